package com.lanvania.mobile.android.core.base;

import android.support.v4.app.FragmentActivity;

/**
 * 含Fragment的Activity基类
 */
public class BaseFragmentActivity extends FragmentActivity {
}
