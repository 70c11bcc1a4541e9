/*
 * Confirms the actual delivery time for one order and works out the late-delivery discount before
 * sending it to the server. Order data arrives in the launching intent and is read once in
 * inView/inData, which fill the amount and payment views. Picking a time runs onTimeSelect, then
 * countShippingTime, then countDelayMakeupRule, and these set the delay minutes, the matched rule,
 * DiscountRate and DiscountAmount. The OK button uploads only after a time was picked and the
 * typed minutes match the shown delay. A server reply with inner code "1" sends the discount and
 * the new amount due back to the caller.
 */
package com.lanvania.e3p.android.delivery.shipping.handler;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.common.application.BaseE3PActivity;
import com.lanvania.e3p.android.common.vo.OutPutPara;
import com.lanvania.e3p.android.delivery.shipping.service.UploadingService;
import com.lanvania.e3p.android.delivery.shipping.vo.DelayMakeupRule;
import com.lanvania.mobile.android.core.exception.ServiceException;
import com.lanvania.mobile.android.core.service.ServiceCallBackListener;
import com.lanvania.mobile.android.core.util.NumberUtil;
import com.lanvania.mobile.android.core.vo.ResponseVO;
import com.lanvania.mobile.android.pickertime.TimePopupWindow;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认送达时间
 *
 */
public class AffirmShippingActivity extends BaseE3PActivity implements
		TimePopupWindow.OnTimeSelectListener,View.OnClickListener {
	private EditText et_time;
	private Button btn_ok;
	private Button btn_back;
	private Button btn_tv_shippingtime;
	private UploadingService service;
	private HashMap<String, Object> mapOrderInfo;

	private String orderCode;
	private double amountDue;
	private int IsOnlinePayment;
	/**
	 * Format template for the payment status; setPayStatus puts the status text and any refund
	 * note into the %s.
	 */
	private String string_green = "<font color='#048616'>%s</font>";
	private String string_red = "<font color='red'>未支付</font>";
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
	private double DiscountAmount;
	private Float DiscountRate;
	private ArrayList<DelayMakeupRule> delayMakeupRuleList;
	/**
	 * The rule matched by the last chosen time, or null when none applies; its id is uploaded with
	 * the time.
	 */
	DelayMakeupRule DelayMakeupRulevo=null;
	/**
	 * Expected arrival as epoch milliseconds, parsed from the order map; it stays 0 if parsing
	 * fails.
	 */
	private long ExpectedArrivalTime;
	private TextView tv_delaytime_value,tv_discount_value,after_discount_money_value,before_discount_money_value,discount_money_value,pay_status_value;
	/**
	 * Set by countShippingTime; the OK button refuses to upload until a time has been picked.
	 */
	private boolean isAffirmTime=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_affirmshipping);
		inView();
	}

	private void inView() {
		btn_tv_shippingtime = (Button) findViewById(R.id.btn_tv_shippingtime);
		et_time = (EditText) findViewById(R.id.et_time);
		btn_ok = (Button) findViewById(R.id.btn_ok);
		btn_back= (Button) findViewById(R.id.btn_back);
		btn_tv_shippingtime.setText("请选择送达时间");
		btn_tv_shippingtime.setOnClickListener(this);
		btn_ok.setOnClickListener(this);
		btn_back.setOnClickListener(this);
		tv_delaytime_value = (TextView) findViewById(R.id.tv_delaytime_value);
		tv_delaytime_value.setText("0");
		tv_discount_value = (TextView) findViewById(R.id.tv_discount_value);
		tv_discount_value.setText("无折扣");
		before_discount_money_value = (TextView) findViewById(R.id.before_discount_money_value);
		discount_money_value = (TextView) findViewById(R.id.discount_money_value);
		after_discount_money_value = (TextView) findViewById(R.id.after_discount_money_value);
		pay_status_value = (TextView) findViewById(R.id.pay_status_value);
		// The plain background marks OK as not yet usable; countShippingTime switches it to the
		// blue one.
		btn_ok.setBackground(getResources().getDrawable(R.drawable.bg_btn));
		inData();
	}

	private void inData() {
		Intent intent = getIntent();
		//获取上一个页面传递过来的数据
		orderCode=intent.getStringExtra("orderCode");
		// amountDue comes in as a string extra and must parse as a number, or the screen fails to
		// open.
		amountDue=Double.parseDouble(intent.getStringExtra("amountDue"));
		mapOrderInfo = (HashMap<String, Object>) intent.getSerializableExtra("mapOrderInfo");
		IsOnlinePayment = Integer.parseInt(mapOrderInfo.get("IsOnlinePayment").toString());
		// Until a time is picked, the discount shown is the one already stored on the order.
		DiscountAmount = Double.parseDouble(mapOrderInfo.get("DiscountAmount").toString());
		delayMakeupRuleList = (ArrayList<DelayMakeupRule>) intent.getSerializableExtra("delayMakeupRuleList");
		try {
			ExpectedArrivalTime = sdf1.parse((String) mapOrderInfo.get("ExpectedArrivalTime")).getTime();
		} catch (ParseException e) {
			toast("日期解析异常");
			e.printStackTrace();
		}
		before_discount_money_value.setText(NumberUtil.moneyFormat((amountDue)+""));
		discount_money_value.setText((DiscountAmount)+"");
		after_discount_money_value.setText(NumberUtil.moneyFormat((amountDue-DiscountAmount)+""));
		setPayStatus("");
	}
	
	/**
	 * 设置支付状态
	 * 
	 * @param str
	 */
	private void setPayStatus(String str) {
		// Any value other than 1 or 0 leaves the status view unchanged.
		switch (IsOnlinePayment) {
		case 1:
			// 0为货到付款 1 为在线支付
			pay_status_value.setText(Html.fromHtml(String.format(string_green, "已线上支付"+str)));
			break;
		case 0:
			pay_status_value.setText(Html.fromHtml(string_red));
			break;
		}
	}
	//初始化时间选择器
	private void initWheeTime() {
		// Hour-and-minute picker opened at the current time; its result arrives in onTimeSelect.
		TimePopupWindow pwTime = new TimePopupWindow(this, TimePopupWindow.Type.HOURS_MINS);
		// 时间选择后回调
		pwTime.setCanFuture(false);
		pwTime.setCyclic(true);
		pwTime.setOnTimeSelectListener(this);
		// 弹出时间选择器
		View parentView = getLayoutInflater().inflate(R.layout.shipping_order_confirm, null);
		Date date = new Date();
		pwTime.showAtLocation(parentView, Gravity.BOTTOM, 0, 0, date);
	}
	
	//时间选择完毕后回调
	@Override
	public void onTimeSelect(String date) {
		// The picker's "1" value is ignored, so nothing is recalculated.
		if ("1".equals(date)) {
			return;
		}
		// The picker returns epoch milliseconds as a string, shown here as yyyy-MM-dd HH:mm;
		// uploadShippingTime later sends this text.
		String tiemDate = sdf.format(new Date(Long.parseLong(date)));
		btn_tv_shippingtime.setText(tiemDate);
		countShippingTime(date);
		// Discount is the share of amountDue that DiscountRate leaves off, cut to one decimal by
		// int truncation and integer division. For 12.34 at rate 90: 12.34*10 = 123.4 becomes 123,
		// then 123/10 = 12, then 12/10f = 1.2. At rate 100 the discount is 0.
		float discount_money =(int)(amountDue*(100-DiscountRate))/10/10f;
		DiscountAmount=discount_money;
		discount_money_value.setText(NumberUtil.moneyFormat((DiscountAmount)+""));
		after_discount_money_value.setText(NumberUtil.moneyFormat((amountDue-discount_money)+""));
		if(DiscountAmount!=0.0d){
			setPayStatus(",次日退款"+DiscountAmount+"元");
		}else{
			setPayStatus("");
		}
	}

	/**
	 * 计算延迟时间
	 */
	public void countShippingTime(String date){
		// Delay in whole minutes, truncated: arriving 90 000 ms after the expected time gives 1.
		// An early time gives a negative value; the view shows 0, and countDelayMakeupRule sees
		// the negative value and applies no discount.
		Long ShipTime = Long.valueOf(date);
		ShipTime=(ShipTime-ExpectedArrivalTime)/1000/60;
		if(ShipTime<0){
			tv_delaytime_value.setText("0");
		}else{
			tv_delaytime_value.setText(ShipTime+"");
		}
		isAffirmTime  = true;
		btn_ok.setBackground(getResources().getDrawable(R.drawable.bg_btn_blue));
		countDelayMakeupRule(ShipTime);
	}
	/**
	 * 计算优惠规则
	 */
	public void countDelayMakeupRule(long ShipTime){
		DelayMakeupRule vo = null ;
		// A delay of 0 or less never matches a rule. Otherwise the first rule whose min..max range
		// holds the delay, both ends included, wins.
		if(ShipTime>0){
			for (int i = 0; i < delayMakeupRuleList.size(); i++) {
				vo = delayMakeupRuleList.get(i);
				if ((ShipTime) <= vo.getDelayTimeMax() && (ShipTime) >= vo.getDelayTimeMin()) {
					DiscountRate=vo.getDiscountRate();
					DelayMakeupRulevo=vo;
					// The rate is shown divided by ten, so a rate of 90 is shown as "9.0折".
					tv_discount_value.setText(((DiscountRate/10.0)+"")+"折");
					return;
				}
			}
			tv_discount_value.setText("无折扣");
			DelayMakeupRulevo=null;
			// 100 means no discount, which makes the calculation in onTimeSelect give 0.
			DiscountRate=100f;
		}else{
			tv_discount_value.setText("无折扣");
			DelayMakeupRulevo=null;
			DiscountRate=100f;
		}
	}
	@Override
	public void finish() {
		super.finish();
		// Passing 0 for both animations closes the screen with no transition.
		overridePendingTransition(0, 0);
	}
	/**
	 * 上传送达时间
	 */
	public void uploadShippingTime() {
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("CustomerID",mapOrderInfo.get("customerid"));
			jsonObject.put("OrderCode", orderCode);
			jsonObject.put("OrderShippingID", mapOrderInfo.get("OrderShippingID"));
			// 0 is sent as the rule id when no delay rule applies.
			if(DelayMakeupRulevo==null){
				jsonObject.put("DelayMakeupRuleID", 0);
			}else{
				jsonObject.put("DelayMakeupRuleID", DelayMakeupRulevo.getDelayMakeupRuleID());
			}
			jsonObject.put("DiscountAmount", DiscountAmount);
			jsonObject.put("ActualArrivalTime", btn_tv_shippingtime.getText().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// 将参数设置到Post中
		parameters.add(new BasicNameValuePair("Param", jsonObject.toString()));
		Log.e("uploadingAddress", jsonObject.toString());
		getService().uploadingShipinggTime(parameters);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_tv_shippingtime://选择时间
			initWheeTime();
			break;
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_ok:
			if(!isAffirmTime){
				toast("请先选择送达时间");
				return;
			}else{
				// The delay minutes must be typed by hand and match the shown delay as text before
				// the upload runs.
				if (tv_delaytime_value.getText().equals(et_time.getText().toString())) {//防止误操作
					uploadShippingTime();
				} else {
					toast("延迟分钟数和填写的不一致");
				}
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Returns the discount (money formatted) and the amount due after the discount to the caller
	 * as string extras, then closes.
	 */
	private void CallBack() {
		showToast("保存成功");
		Intent intent = new Intent();
		intent.putExtra("DiscountAmount",NumberUtil.moneyFormat(DiscountAmount+""));
		intent.putExtra("amountDue",(amountDue-DiscountAmount)+"");
		setResult(RESULT_OK,intent);
		finish();
	}
	/**
	 * 获取服务
	 */
	private UploadingService getService() {
		// Created once and reused, so the callback is attached only once.
		if (service == null) {
			service = new UploadingService(this, new TypeToken<ResponseVO<OutPutPara>>() {
			}.getType());
			service.setCallBack(new ServiceCallBackListener() {
				@Override
				public void onSuccess(ResponseVO response) {
					// Only a top-level code of "0" is acted on; the inner code then picks success
					// ("1"), a rejected discount ("2") or a time already confirmed ("3"), and
					// other codes do nothing.
					if ("0".equals(response.getCode())) {
						OutPutPara param = (OutPutPara) response.getData();
						switch (param.getCode()) {
						case "1":
							// 调用回调
							CallBack();
							break;
						case "2":
							showToast("折扣金额校验失败");
							break;
						case "3":
							showToast("已经确认过送达时间，本次操作无效");
							break;
						default:
							break;
						}
					}
				}

				@Override
				public void onFailure(ServiceException error) {
					showToast(error.toString());
				}
			});
		}
		return service;
	}
}
