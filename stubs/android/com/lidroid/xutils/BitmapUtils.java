/*
 * Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: loads an image URL off
 * the main thread into an ImageView, showing the default image while loading and the failed
 * image when the load fails, with a memory cache and a disk cache in the given folder.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapUtils {
	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
	/**
	 * The memory cache is a plain map with no size bound, unlike xUtils, whose memory cache is an
	 * LRU cache limited in size.
	 */
	private final Map<String, Bitmap> memoryCache = new HashMap<String, Bitmap>();
	private final Handler main = new Handler(Looper.getMainLooper());
	private final File diskCacheDir;
	private int loadingImage;
	private int failedImage;
	private boolean diskCacheEnabled;
	private boolean memoryCacheEnabled;

	public BitmapUtils(Context context, String diskCachePath) {
		diskCacheDir = new File(diskCachePath.trim());
	}

	public void configDefaultLoadingImage(int resId) {
		loadingImage = resId;
	}

	public void configDefaultLoadFailedImage(int resId) {
		failedImage = resId;
	}

	public void configDiskCacheEnabled(boolean enabled) {
		diskCacheEnabled = enabled;
	}

	public void configMemoryCacheEnabled(boolean enabled) {
		memoryCacheEnabled = enabled;
	}

	/** Bitmaps are decoded as they are stored, so there is no orientation to apply. */
	public void configDefaultAutoRotation(boolean autoRotation) {
	}

	public void display(final ImageView view, final String url) {
		Bitmap cached = memoryCacheEnabled ? memoryCache.get(url) : null;
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		view.setImageResource(loadingImage);
		view.setTag(url);
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = load(url);
				main.post(new Runnable() {
					@Override
					public void run() {
						if (bitmap != null && memoryCacheEnabled) memoryCache.put(url, bitmap);
						if (!url.equals(view.getTag())) return;
						if (bitmap != null) view.setImageBitmap(bitmap);
						else view.setImageResource(failedImage);
					}
				});
			}
		});
	}

	private Bitmap load(String url) {
		// Disk cache files are named by the hex of the URL's hashCode and are never evicted,
		// unlike xUtils, whose disk cache is an LRU cache with a size limit.
		File cacheFile = new File(diskCacheDir, Integer.toHexString(url.hashCode()));
		try {
			byte[] bytes;
			if (diskCacheEnabled && cacheFile.isFile()) {
				bytes = read(new java.io.FileInputStream(cacheFile));
			} else {
				bytes = read(new URL(url).openStream());
				if (diskCacheEnabled && (diskCacheDir.isDirectory() || diskCacheDir.mkdirs())) {
					FileOutputStream out = new FileOutputStream(cacheFile);
					out.write(bytes);
					out.close();
				}
			}
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (Exception e) {
			return null;
		}
	}

	private static byte[] read(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
		in.close();
		return out.toByteArray();
	}
}
