/*
 * Stand-in for the AMap SDK (a map renderer, a device's location and a map server): a plain view
 * that holds an AMap. It draws nothing; it reports its first layout as "map loaded", hands touches,
 * taps, long presses and drags to the map, and keeps the camera across a saved state.
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
	private final AMap map;
	private final GestureDetector gestures;
	private boolean loaded;
	private boolean dragging;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		map = new AMap(this);
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				map.tapped((int) e.getX(), (int) e.getY());
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				map.longPressed((int) e.getX(), (int) e.getY());
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				dragging = true;
				map.dragged(dx, dy);
				return true;
			}
		});
	}

	public AMap getMap() {
		return map;
	}

	public void onCreate(Bundle savedInstanceState) {
		map.restore(savedInstanceState);
	}

	/** 此替身没有绘制线程，无需暂停或恢复 */
	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
		map.destroy();
	}

	public void onSaveInstanceState(Bundle outState) {
		map.save(outState);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (!loaded && getWidth() > 0 && getHeight() > 0) {
			loaded = true;
			map.loaded();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		map.touched(event);
		gestures.onTouchEvent(event);
		if (event.getActionMasked() == MotionEvent.ACTION_UP && dragging) {
			dragging = false;
			map.dragEnded();
		}
		return true;
	}
}
