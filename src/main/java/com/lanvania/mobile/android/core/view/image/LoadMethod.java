/*
 * Produces a bitmap from a URL string, however the implementation fetches it.
 */
package com.lanvania.mobile.android.core.view.image;

import android.graphics.Bitmap;

/**
 * 图片加载回调方式
 * 
 */
public interface LoadMethod {
	public Bitmap load(String urlstring);
}
