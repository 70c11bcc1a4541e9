/*
 * ImageView subclass that adds only the two constructors needed to create it in code or from XML
 * layouts.
 */
package com.lanvania.mobile.android.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 异步加载的图片控件，图片由 BitmapUtils 加载
 * 
 */
public class ImageAsyncView extends ImageView {

	public ImageAsyncView(Context context) {
		super(context);
	}

	public ImageAsyncView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
