package com.lanvania.e3p.android.delivery.shipping.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.delivery.shipping.util.InfiniteCountDownTimer;
import com.umeng.common.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class CountDownTimeView extends LinearLayout {

	private TextView tv_remainShippingTimeName;
	private TextView tv_remainShippingTimeNum;
	private MyCountDownTimer mc;
	private long distination;
	/**
	 * Only the letters are pattern symbols; 分 and 秒 are literal. A span of 125000 ms therefore
	 * formats as "分05秒", which holds only the seconds part.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("分ss秒");

	public CountDownTimeView(Context context) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_countdowntime, this, true);
	}

	public CountDownTimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_countdowntime, this, true);
		// Formats each span as a UTC instant, so the device's own time zone is not applied to it.
		sdf.setTimeZone(TimeZone.getTimeZone("GMT+0"));
		inView();
	}

	public CountDownTimeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@SuppressLint("NewApi")
	public CountDownTimeView(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * Sets only the label, based on whether the target has passed, and shows a placeholder in
	 * place of a number.
	 */
	public void setTV(long distination) {
		long nowTime = new Date().getTime();
		String head;
		if (distination - nowTime <= 0) {
			head = "超时时间：";
		} else {
			head = "剩余时间：";
		}
		tv_remainShippingTimeName.setText(head);
		tv_remainShippingTimeNum.setText("－－");
	}

	private void inView() {
		tv_remainShippingTimeName = (TextView) findViewById(R.id.tv_remainShippingTimeName);
		tv_remainShippingTimeNum = (TextView) findViewById(R.id.tv_remainShippingTimeNum);
	}

	/**
	 * 通过距离目标的时间日期计算时长（相差时间）并倒计时
	 * 
	 * @param distination
	 *            目标时间
	 */
	public void startCountDownTimer(long distination) {
		this.distination = distination;
		long nowTime = new Date().getTime();
		// The span is negative when the target has already passed. onTick treats a span of zero or
		// less as overdue.
		long millisToCount = distination - nowTime;
		Log.d("相差时间", "millisToCount" + millisToCount + "distination"
				+ distination + "nowTime" + nowTime);
		// The earlier timer is cancelled first so that only one timer writes to the views.
		if (mc == null) {
			mc = new MyCountDownTimer(millisToCount, 1000);
		} else {
			mc.cancel();
			mc = new MyCountDownTimer(millisToCount, 1000);
		}

		mc.start();
	}

	/** A running count-down stops while the view is off the window and goes on when it is back. */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Restarts only if a count-down was ever started, and works out the span again from the
		// current time.
		if (mc != null) startCountDownTimer(distination);
	}

	@Override
	protected void onDetachedFromWindow() {
		if (mc != null) mc.cancel();
		super.onDetachedFromWindow();
	}

	// 手工设置显示内容
	public void setTV(String head, String middle) {

		tv_remainShippingTimeName.setText(head);
		tv_remainShippingTimeNum.setText(middle);
	}

	// 去掉不足时间前面多余的00分00秒
	public String shortageTime(String time) {

		// Removes a leading "00" plus the character after it while more than three characters
		// remain. For example "00分05秒" becomes "05秒".
		if (time.startsWith("00") && time.length() > 3) {
			time = time.substring(3, time.length());
			time = shortageTime(time);
		}
		return time;
	}

	class MyCountDownTimer extends InfiniteCountDownTimer {

		public MyCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {

			String head;
			if (millisUntilFinished <= 0) {
				// The overdue amount is shown as a positive span in red under the overdue label.
				millisUntilFinished = Math.abs(millisUntilFinished);
				tv_remainShippingTimeNum.setTextColor(getResources().getColor(
						R.color.text_red));
				head = "超时时间：";
			} else {
				// At 300000 ms (five minutes) or more the value is green, and below that it is
				// orange.
				if (millisUntilFinished >= 300000) {
					tv_remainShippingTimeNum.setTextColor(getResources()
							.getColor(R.color.text_green));
				} else {
					tv_remainShippingTimeNum.setTextColor(getResources()
							.getColor(R.color.text_orange));
				}
				head = "剩余时间：";
			}

			String time = sdf.format(millisUntilFinished);

			// Whole minutes. At 1000 or more, about 16.7 hours, a black placeholder is shown in
			// place of the time, which also overrides the red used for overdue times.
			long minTime = millisUntilFinished / 1000 / 60;
			if (minTime >= 1000) {
				tv_remainShippingTimeNum.setTextColor(getResources().getColor(
						R.color.black));
				tv_remainShippingTimeNum.setText("－－");
			} else if (minTime == 0) {
				// Under a minute only seconds are shown, for example 42000 ms gives "42秒".
				tv_remainShippingTimeNum.setText(millisUntilFinished / 1000
						+ "秒");
			} else {
				// For example 125000 ms gives minTime 2 and time "分05秒", so the text is "2分05秒".
				tv_remainShippingTimeNum.setText(shortageTime(minTime + time));
			}

			tv_remainShippingTimeName.setText(head);

		}

		@Override
		public void onFinish() {
			tv_remainShippingTimeNum.setText("时间到");
		}
	}
}
