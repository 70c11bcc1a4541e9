/*
 * Screen for picking a custom order date range, with both date pickers starting on today. The
 * title bar's right button builds a Calendar from each picker. If the start is after the end it
 * shows a toast and stays on this screen. Otherwise it passes both days as yyyy/MM/dd strings in
 * the extras startDate and endDate to the result screen. The left title button just goes back.
 */
package com.lanvania.e3p.android.delivery.order.handler;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.common.application.BaseE3PActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class OrderCustomSearchActivity extends BaseE3PActivity {
	@ViewInject(R.id.cmn_title_left) private View btnLeft;
	@ViewInject(R.id.cmn_title) private TextView txtTitle;
	@ViewInject(R.id.cmn_title_right) private Button btnRight;
	@ViewInject(R.id.dtStartTime) private DatePicker dtStart;
	@ViewInject(R.id.dtEndTime) private DatePicker dtEnd;
	private Calendar c;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.order_search_form_custom);
         // Must run after setContentView so the annotated fields and click handlers can find their
         // views; before it every injected field is null.
         ViewUtils.inject(this); //注入view和事件   
         
         btnLeft.setVisibility(View.VISIBLE);
         txtTitle.setText("自定义查询");
         btnRight.setText("查询");  
         
         c = Calendar.getInstance();
         // Calendar months are zero-based, as DatePicker expects, so the value passes straight
         // through; the null listener means no change callbacks.
         dtStart.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), null);
         dtEnd.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), null);
         
	 }
	
	 @OnClick(R.id.cmn_title_left)
	 public void back(View v)
	 {
		 this.onBackPressed();
	 }
	 
	 @OnClick(R.id.cmn_title_right)
	 public void search(View v)
	 {
		 Intent intent = new Intent();
		 intent.setClass(this,OrderCustomSearchResultActivity.class);		 
		 
		 // Locale.US keeps the digits and separators the same whatever the device language is.
		 SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd", java.util.Locale.US);
		 Calendar cStartDate = java.util.Calendar.getInstance();
		 // set(year, month, day) keeps the time of day from getInstance. The start calendar is
		 // created first, so on the same picked day its time is slightly earlier, after() is
		 // false, and a one-day range is accepted.
		 cStartDate.set(dtStart.getYear(), dtStart.getMonth(), dtStart.getDayOfMonth());
		 
		 Calendar cEndDate = java.util.Calendar.getInstance();
		 cEndDate.set(dtEnd.getYear(), dtEnd.getMonth(),dtEnd.getDayOfMonth());
		 
		 if (cStartDate.after(cEndDate))
			 Toast.makeText(this, "开始日期必须在截止日期之前", Toast.LENGTH_LONG).show();
		 else 
		 {
			 intent.putExtra("startDate", formatter.format(cStartDate.getTime()));
			 intent.putExtra("endDate", formatter.format(cEndDate.getTime()));		 
			 startActivity(intent);
		 }
	 }
}
