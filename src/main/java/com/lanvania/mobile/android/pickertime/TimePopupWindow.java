/*
 * Bottom popup for picking an hour and minute on a given day. The five-argument showAtLocation
 * loads the date's hour and minute into the pickers and keeps the date. On submit, onClick builds
 * that day at the picked time and passes the milliseconds as text to the listener, or passes a
 * refusal marker for a future time when that is not allowed. Every click, submit or cancel, then
 * dismisses the popup.
 */
package com.lanvania.mobile.android.pickertime;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.lanvania.mobile.android.core.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择器（底部弹出）
 * 
 */
public class TimePopupWindow extends PopupWindow implements View.OnClickListener {

	/** 选择器类型 */
	public enum Type {
		/** 时、分 */
		HOURS_MINS
	}

	/** 不允许选择未来时间时，选中未来时间回调的值 */
	private static final String FUTURE_REFUSED = "1";

	private Context context;
	private NumberPicker hour;
	private NumberPicker min;
	/**
	 * True by default, so future times are accepted unless setCanFuture(false) is called.
	 */
	private boolean canFuture = true;
	/**
	 * Holds the construction time until the five-argument showAtLocation replaces it. The
	 * inherited four-argument overload leaves both this and the pickers untouched.
	 */
	private Date date = new Date();
	private OnTimeSelectListener timeSelectListener;

	/**
	 * Only hours and minutes are picked; the day is the one passed to showAtLocation.
	 */
	public TimePopupWindow(Context context, Type type) {
		super(context);
		this.context = context;
		View rootView = LayoutInflater.from(context).inflate(R.layout.pw_time, null);
		rootView.findViewById(R.id.btnSubmit).setOnClickListener(this);
		rootView.findViewById(R.id.btnCancel).setOnClickListener(this);
		hour = (NumberPicker) rootView.findViewById(R.id.hour);
		hour.setMinValue(0);
		hour.setMaxValue(23);
		min = (NumberPicker) rootView.findViewById(R.id.min);
		min.setMinValue(0);
		min.setMaxValue(59);

		setContentView(rootView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setAnimationStyle(R.style.timepopwindow_anim_style);
		setFocusable(true);
		setOutsideTouchable(true);
		// A non-null background is what lets an outside touch dismiss the popup on older
		// platforms.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	/**
	 * 是否可以选择未来时间
	 */
	public void setCanFuture(boolean canFuture) {
		this.canFuture = canFuture;
	}

	/**
	 * 是否循环滚动
	 */
	public void setCyclic(boolean cyclic) {
		hour.setWrapSelectorWheel(cyclic);
		min.setWrapSelectorWheel(cyclic);
	}

	/**
	 * 弹出时间选择器，选择器从 date 的时、分开始
	 */
	public void showAtLocation(View parent, int gravity, int x, int y, Date date) {
		// The date is kept by reference, and its year, month and day form the result on submit.
		this.date = date;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		hour.setValue(calendar.get(Calendar.HOUR_OF_DAY));
		min.setValue(calendar.get(Calendar.MINUTE));
		// A parent that is not in a window has no token; the popup then shows over the activity.
		if (parent.getWindowToken() == null && context instanceof Activity) {
			parent = ((Activity) context).getWindow().getDecorView();
		}
		showAtLocation(parent, gravity, x, y);
	}

	@Override
	public void onClick(View v) {
		// Cancel, or submit with no listener set, goes straight to dismiss.
		if (v.getId() == R.id.btnSubmit && timeSelectListener != null) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			calendar.set(Calendar.HOUR_OF_DAY, hour.getValue());
			calendar.set(Calendar.MINUTE, min.getValue());
			// Zeroing seconds and milliseconds makes the result exact. For example, picking 14:30
			// gives that day's 14:30:00.000 in local time.
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			long time = calendar.getTimeInMillis();
			// The check uses the computed time, so 09:00 picked today at 08:59 is refused, while
			// any time on a past day passes.
			if (!canFuture && time > System.currentTimeMillis()) {
				// The marker also parses as a number, so listeners must test for it before
				// parsing.
				timeSelectListener.onTimeSelect(FUTURE_REFUSED);
			} else {
				timeSelectListener.onTimeSelect(String.valueOf(time));
			}
		}
		dismiss();
	}

	public interface OnTimeSelectListener {
		/**
		 * @param date
		 *            选中的时间（毫秒数的文本）；不允许未来时间而选中了未来时间时为 "1"
		 */
		public void onTimeSelect(String date);
	}

	public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
		this.timeSelectListener = timeSelectListener;
	}
}
