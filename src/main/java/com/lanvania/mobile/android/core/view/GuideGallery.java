/*
 * Plain Gallery subclass with the two standard constructors, so it can be created in code or
 * inflated from XML.
 */
package com.lanvania.mobile.android.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * 图像切换控件（ImgSwitcher）中的画廊
 * 
 */
@SuppressWarnings("deprecation")
public class GuideGallery extends Gallery {

	public GuideGallery(Context context) {
		super(context);
	}

	public GuideGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
