/*
 * Takes a bitmap and returns a transformed bitmap in its place.
 */
package com.lanvania.mobile.android.core.view.image;

import android.graphics.Bitmap;

/**
 * 图片处理方式
 * 
 */
public interface ImageProcessor {
	public Bitmap processImage(Bitmap bitmap);
}
