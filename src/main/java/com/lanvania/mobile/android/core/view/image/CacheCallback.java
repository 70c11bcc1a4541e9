/*
 * Stores and fetches bitmaps by string key; writeCache reports success as a boolean.
 */
package com.lanvania.mobile.android.core.view.image;

import android.graphics.Bitmap;

/**
 * 图片缓存
 * 
 */
public interface CacheCallback {
	public boolean writeCache(String key, Bitmap bitmap);

	public Bitmap readCache(String key);
}
