/*
 * Shows the delivery home screen, a menu of four buttons, each of which starts a delivery
 * activity: pending orders, orders in delivery, the order list, and member search. The first two
 * buttons open the same OrderWaitingActivity and differ only in the "Tab" extra they pass. The
 * right title button opens AppInfoActivity.
 */
package com.lanvania.e3p.android.main.handler;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.common.application.BaseE3PActivity;
import com.lanvania.e3p.android.delivery.members.handler.MemberSearchActivity;
import com.lanvania.e3p.android.delivery.order.handler.OrderListActivity;
import com.lanvania.e3p.android.delivery.shipping.handler.OrderWaitingActivity;

public class MainDeliverActivity extends BaseE3PActivity{
	/**
	 * 左上角返回
	 */
	@ViewInject(R.id.cmn_title_left)
	private View btnLeft;
	
	/**
	 * 标题
	 */
	@ViewInject(R.id.cmn_title)
	private TextView txtTitle;
	
	/**
	 * 右上角关于
	 */
	@ViewInject(R.id.cmn_title_right)
	private Button btnRight;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_deliver);
		// Must run after setContentView so the injected title views exist; the @OnClick handlers
		// below are bound by this same call.
		ViewUtils.inject(this);
		
		btnLeft.setVisibility(View.VISIBLE);
		txtTitle.setText(R.string.app_delivery_name);
		// The right button is kept visible and relabelled as the About entry, unlike
		// AppInfoActivity, which hides it.
		btnRight.setText("关于");
	}

	/**
	 * 返回
	 * @param view
	 */
	@OnClick(R.id.cmn_title_left)
	public void back(View view){
		onBackPressed();
	}
	
	/**
	 * 待处理
	 * @param view
	 */
	@OnClick(R.id.button1)
	public void moveToOrderWaiting(View view) {
		// The target screen is the same for buttons 1 and 2; the "Tab" int extra is the only thing
		// that tells it which view was requested.
		Intent intent = new Intent(this,OrderWaitingActivity.class);  
        Bundle bundle = new Bundle();
        
        // 0 is sent for the pending button; moveToOrderRunning sends 1 under the same key.
        bundle.putInt("Tab", 0);
        
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	/**
	 * 配送中
	 * @param view
	 */
	@OnClick(R.id.button2)
	public void moveToOrderRunning(View view) {
		Intent intent = new Intent(this,OrderWaitingActivity.class);  
        Bundle bundle = new Bundle();
        
        bundle.putInt("Tab", 1);
        
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	@OnClick(R.id.button3)
	public void moveToOrderList(View view){
		
		// No extras are passed, so OrderListActivity starts with whatever defaults it sets itself.
		Intent intent = new Intent();
		intent.setClass(this, OrderListActivity.class);
		startActivity(intent);
	}
	
	@OnClick(R.id.button4)
	public void onClick(View v){
		
		// Opens member search with no extras, the same way the order list is opened.
		Intent myIntent = new Intent(this, MemberSearchActivity.class);
		
		startActivity(myIntent);
	}
	
	/**
	 * 关于
	 * 
	 * @param view
	 */
	@OnClick(R.id.cmn_title_right)
	public void about(View view) {
		// Opens the About screen defined in this package.
		Intent intent = new Intent();
		intent.setClass(this, AppInfoActivity.class);
		startActivity(intent);
	}
}
