/*
 * Shows a list of image URLs as a swipeable gallery with a row of dot indicators, optionally
 * advancing one image every few seconds. setImgUrlList must be called after construction: it
 * builds the adapter, places the gallery deep inside a virtually endless item range, rebuilds the
 * dots and restarts the timer. The adapter maps every gallery position back to a list index by
 * modulo, and the selection listener keeps the highlighted dot in step. A Timer thread posts to a
 * Handler, which moves the selection forward on the handler's thread.
 */
package com.lanvania.mobile.android.core.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lidroid.xutils.BitmapUtils;
import com.lanvania.mobile.android.core.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * app 图像切换控件
 * 
 */

public class ImgSwitcher extends RelativeLayout {

	final static String TAG = "ImgSwitcher";

	Context context;
	GuideGallery ggImgs;
	ImageAdapter adapter;
	LinearLayout llImgs;
	int resDefaultImage;
	int size;
	boolean isFITxy = false;

	List<String> list;
	
	private boolean isLengthZero = false; 
	private boolean isLengthOnly = false;

	int positon;
	Timer mTimer;
	TimerTask mTimerTask;

	/**
	 * Shared by every instance: created once with the first context and cache directory, then
	 * reconfigured with the same default image on each init.
	 */
	private static BitmapUtils bitmapUtils;

	public ImgSwitcher(Context context) {
		super(context);
		init(context,null);
	}

	public ImgSwitcher(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}
	public ImgSwitcher(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}
	
	/**
	 * Returns the list index of the view the adapter most recently built or returned, which can be
	 * a neighbour of the selected image; -1 before any list is set.
	 */
	public int getPotition(){
		return adapter == null?-1:adapter.getTruePotition();
	}
	
	/** 自动播放延时-5秒 */
	long delay = 5000;
	/** 自动播放频率-5秒 */
	long period = 5000;
	@SuppressLint("HandlerLeak")
	private Handler doActionHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			ggImgs.setSelection(ggImgs.getSelectedItemPosition() + 1);
		}
	};

	private void init(Context context, AttributeSet attrs) {
		this.context = context;
		resDefaultImage = R.drawable.ic_product;
		if (bitmapUtils == null) {
			bitmapUtils = new BitmapUtils(context,
					Environment.getExternalStorageDirectory().getAbsolutePath() 
							+ "/MALL/IMAGE/  ");
		}

		bitmapUtils.configDefaultLoadingImage(resDefaultImage);
		bitmapUtils.configDefaultLoadFailedImage(resDefaultImage);
		bitmapUtils.configDiskCacheEnabled(true);

		bitmapUtils.configMemoryCacheEnabled(true);
		bitmapUtils.configDefaultAutoRotation(true);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The inflated layout must contain ggImgs and llImgs, otherwise every later call on these
		// fields fails.
		inflater.inflate(R.layout.view_img_switcher, this, true);
		ggImgs = (GuideGallery) findViewById(R.id.ggImgs);
		llImgs = (LinearLayout) findViewById(R.id.llImgs);

	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
		ggImgs.setOnItemClickListener(itemClickListener);
	}

	public void setImgUrlList(List<String> list, boolean isAutoPlay, boolean isFITxy) {
		// Flags are set before the empty check so that an adapter from an earlier call, whose
		// getCount reads them, reports zero items when a null or empty list is passed; nothing
		// else changes in that case.
		if (list != null && list.size() != 0) {
			if (list.size() == 1) {
				isLengthZero = false;
				isLengthOnly = true;
			}else {
				isLengthZero = false;
				isLengthOnly = false;
			}
		}else {
			isLengthZero = true;
			isLengthOnly = false;
		}
		if (list == null || list.size() <= 0)
			return;
		this.isFITxy = isFITxy;
		this.list = list;
		size = list.size();
		adapter = new ImageAdapter(context, list);
		ggImgs.setAdapter(adapter);
		// Starts deep in the item range so the user can also swipe backwards: with 3 images it
		// selects 300, and 300 % 3 = 0 shows the first image. A single image uses its only
		// position, 0.
		ggImgs.setSelection(isLengthOnly?0:list.size()*100);
		ggImgs.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Converts the gallery position to a list index, e.g. position 301 with 3 images
				// highlights dot 1.
				if(size > 1)
				changePointView(position % size);
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		llImgs.removeAllViews();
		// One dot per image, sized in pixels: the first starts highlighted at 12x12, the rest at
		// 10x10, matching the sizes changePointView swaps between.
		for (int i = 0; i < adapter.getSize(); i++) {
			ImageView pointView = new ImageView(context);
			if (i == 0) {
				LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(
						12, 12);
				para.setMargins(2, 0, 2, 0);
				pointView.setLayoutParams(para);
				pointView.setBackgroundResource(R.drawable.bg_round_darkyellow);
			} else {
				LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(
						10, 10);
				para.setMargins(2, 0, 2, 0);
				pointView.setLayoutParams(para);
				pointView.setBackgroundResource(R.drawable.bg_round_blue);
			}
			llImgs.addView(pointView);
		}
		// The dots start again from the first.
		positon = 0;
		// Both branches cancel the previous timer and task so an earlier list stops scrolling;
		// without autoplay, or with at most one image, the fresh Timer is left with nothing
		// scheduled.
		if (!isAutoPlay || list.size() <= 1) {
			if (mTimer != null) {
				mTimer.cancel();
			}
			mTimer = new Timer();
			if (mTimerTask != null) {
				mTimerTask.cancel();
			}
		
		} else {
			if (mTimer != null) {
				mTimer.cancel();
			}
			mTimer = new Timer();
			if (mTimerTask != null) {
				mTimerTask.cancel();
			}
			mTimerTask = new TimerTask() {
				@Override
				public void run() {
					Message message = new Message();
					doActionHandler.sendMessage(message);
				}
			};
			// First tick after delay milliseconds, then one every period milliseconds; each tick
			// only posts an empty message.
			mTimer.schedule(mTimerTask, delay, period);
		}
	}

	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops the ticks so the timer thread no longer posts selection changes for a detached
		// view.
		if (mTimer != null) {
			mTimer.cancel();
		}
	}

	/**
	 * Un-highlights the dot at positon, highlights the one at cur, then records cur; returns early
	 * when they match or either index has no child.
	 */
	private void changePointView(int cur) {
		if (positon == cur)
			return;
		View view = llImgs.getChildAt(positon);
		View curView = llImgs.getChildAt(cur);
		if (view == null || curView == null)
			return;
		ImageView pointView = (ImageView) view;
		ImageView curPointView = (ImageView) curView;
		LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(10, 10);
		para.setMargins(2, 0, 2, 0);
		pointView.setLayoutParams(para);
		pointView.setBackgroundResource(R.drawable.bg_round_blue);

		LinearLayout.LayoutParams para1 = new LinearLayout.LayoutParams(12,
				12);
		para1.setMargins(2, 0, 2, 0);
		curPointView.setLayoutParams(para1);
		curPointView.setBackgroundResource(R.drawable.bg_round_darkyellow);
		positon = cur;
	}

	/**
	 * Presents the images as an endless sequence: getCount promises a huge count, and each
	 * position is reduced modulo the list size before use.
	 */
	protected class ImageAdapter extends BaseAdapter {
		private int truePosition = -1;
		private List<String> list;
		List<View> listView;
		private Context context;// 运行上下文
		ImageAsyncView imageView;

		public ImageAdapter(Context context, List<String> list) {
			this.context = context;
			// The Handler below needs the adapter itself, since this inside it refers to the
			// Handler.
			self = this;
			this.list = list;
			this.listView = new ArrayList<View>();
		}

		public int getSize() {
			return list.size();
		}

		private ImageAdapter self;

		@SuppressLint("HandlerLeak")
		private Handler mHandler = new Handler() {
			@Override
			public void handleMessage(android.os.Message msg) {
				try {
					switch (msg.what) {
					case 0:
						self.notifyDataSetChanged();
						break;
					default:
						break;
					}
					super.handleMessage(msg);
				} catch (Exception e) {
				}
			}
		};

		@Override
		public int getCount() {
			// Zero for an empty list, one for a single image so it cannot scroll, otherwise
			// Integer.MAX_VALUE so the gallery appears endless.
			return isLengthZero? 0 : isLengthOnly? 1 : Integer.MAX_VALUE;
		}
		
		public int getTruePotition(){
			return truePosition;
		}
		private int resetPosition(int position) {
			// E.g. position 1000 with 3 images gives index 1.
			return position % getSize();
		}

		@Override
		public String getItem(int position) {
			return list.get(resetPosition(position));
		}

		@Override
		public long getItemId(int position) {
			// Returns the raw gallery position, not the list index, so two positions showing the
			// same image get different ids.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// From here on position is the list index.
			position = resetPosition(position);
			truePosition = position;
			View v;
			// Keeps one view per image index in listView, at that index. A new view is built only
			// when the index has none yet, from convertView unless that one is cached already;
			// otherwise the cached view is returned.
			if(position >= listView.size() || listView.get(position) == null){
			// convertView is taken only if it is not already cached for another index, since one
			// view cannot stand for two images.
			if (convertView != null && !listView.contains(convertView)) {
				v = convertView;
			} else {
				v = LayoutInflater.from(context).inflate(
						R.layout.item_img_wsitcher, null);
				Gallery.LayoutParams lp = new Gallery.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				v.setLayoutParams(lp);
			}
			ViewHolder viewHolder = (ViewHolder) v.getTag();
			if (viewHolder == null) {
				viewHolder = new ViewHolder();
				viewHolder.imageView = (ImageAsyncView) v
						.findViewById(R.id.ivItem);
				v.setTag(viewHolder);
			}
			viewHolder.imageView
					.setScaleType(isFITxy ? ImageView.ScaleType.FIT_XY
							: ImageView.ScaleType.FIT_CENTER);
			// Loads through the shared BitmapUtils, which shows the default image while loading
			// and on failure.
			bitmapUtils.display(viewHolder.imageView, list.get(position));
			while (listView.size() <= position) listView.add(null);
			listView.set(position, v);
			}else{
				// A cached view is returned as it is, without reloading its image.
				v = listView.get(position);
			}
			return v;
		}
	}

	/**
	 * Kept in each item view's tag so findViewById runs once per view.
	 */
	public static class ViewHolder {
		protected ImageView imageView;
	}
}
