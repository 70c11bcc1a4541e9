/*
 * Loads one delivery order's confirmation data from the server and shows the customer, the order
 * items, the amount due and a payment breakdown. It lets the courier confirm the delivery time,
 * choose payment methods, sign the order off, reship it or cancel it. onCreate requests
 * GetOrderConfirmInfo and parses the reply into mapOrderInfo. showData reads that map and calls
 * showPaymentMethod to rebuild listPaymentMethod and, for viewType "1", showSomeView to set button
 * state from OrderState. onActivityResult and refreshActivity later rewrite amounts in the same
 * map, which submitOrder finally reads. The first confirm without online payment goes through
 * PaymentMethodActivity, and its result re-enters confirm.
 */
package com.lanvania.e3p.android.delivery.shipping.handler;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.common.application.BaseE3PActivity;
import com.lanvania.e3p.android.common.application.BaseE3PService;
import com.lanvania.e3p.android.delivery.order.vo.Order;
import com.lanvania.e3p.android.delivery.shipping.service.ShippingService;
import com.lanvania.e3p.android.delivery.shipping.view.OrderConfirmAdapter;
import com.lanvania.e3p.android.delivery.shipping.vo.DelayMakeupRule;
import com.lanvania.e3p.android.delivery.shipping.vo.OrderItem;
import com.lanvania.e3p.android.delivery.shipping.vo.PaymentMethod;
import com.lanvania.e3p.android.delivery.shipping.vo.PaymentMethodEnum;
import com.lanvania.e3p.android.delivery.util.JsonUtil;
import com.lanvania.mobile.android.core.exception.ServiceException;
import com.lanvania.mobile.android.core.service.ServiceCallBackListener;
import com.lanvania.mobile.android.core.util.NumberUtil;
import com.lanvania.mobile.android.core.util.StringUtil;
import com.lanvania.mobile.android.core.vo.ResponseVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This activity is passed to ChangeQtyDialog as its ChangeQtyDialogListener, and refreshActivity
 * is its override of that interface.
 */
@SuppressLint("DefaultLocale")
public class OrderConfirmActivity extends BaseE3PActivity implements ChangeQtyDialogListener {
	private Handler mHandler;
	private ProgressDialog progressDialog;
	/**
	 * Result code checked in onActivityResult before the request code; when it comes back, only
	 * the promotion code and the coupon-validity flag are taken from the result.
	 */
	public static final int PMA_CALLBACK_KEY = 888;
	/**
	 * Payment method id given to the voucher lines built in showPaymentMethod, and compared with
	 * each server payment line to see whether a voucher line is already present.
	 */
	public static long PAYMENT_METHOD_VOUCHER = 4;
	/**
	 * HTML fragment that is rendered into txtCapion through Html.fromHtml after the "提示：" prefix.
	 */
	private String StringtxtCapion;// 保存提示信息的文字
	private OrderConfirmAdapter adapter;
	@ViewInject(R.id.listItem)
	private ListView listView;// 订单项列表
	// 头部view
	@ViewInject(R.id.cmn_title)
	private TextView txtTitle;
	@ViewInject(R.id.cmn_title_left)
	private View btnLeft;
	@ViewInject(R.id.cmn_title_right)
	private Button btnRight;

	private String orderCode, orderShippingID;
	private String checkMemberFlag = "0";
	// 顾客信息view
	@ViewInject(R.id.txtOrderCode)
	private TextView txtOrderCode;// 订单编号

	@ViewInject(R.id.confirm_txtCustomerName)
	private TextView txtCustomerName;// 顾客姓名

	@ViewInject(R.id.confirm_txtPhone)
	private TextView txtPhone;// 顾客电话
	@ViewInject(R.id.txtAntiFakeLockCode)
	private TextView txtAntiFakeLockCode;// 防伪锁编码
	// 底部view

	@ViewInject(R.id.confirm_txtAmountDue)
	private TextView txtAmountDue;// 应收金额

	@ViewInject(R.id.confirm_txtPayAmount)
	private TextView txtPayAmount;// 实收金额
	@ViewInject(R.id.confirm_txtMemberCardCode)
	private TextView txtMemberCardCode;// 会员卡号
	@ViewInject(R.id.confirm_txtCustomerGrade)
	private TextView txtCustomerGrade;// 会员级别
	@ViewInject(R.id.confirm_0)
	private Button btn_shippingTime;// 延时送达
	@ViewInject(R.id.confirm_1)
	private Button btn_affirm_sign;// 确认送达签收
	/**
	 * Request code for AffirmShippingActivity; onActivityResult uses it to apply the
	 * delay-adjusted amount due.
	 */
	private final int ASA = 1001;
	@ViewInject(R.id.confirm_lay)
	private View layConfirm;
	@ViewInject(R.id.Capion)
	private TextView txtCapion;
	private String amountDue;
	/**
	 * Delivery-state flag set from OrderState (1 to 4) in showSomeView and set to 2 after a delay
	 * is confirmed. confirm refuses on 1 and 4, and affirmShippingTime acts only on 1. It stays 0
	 * when showSomeView does not run or sees another state, and confirm then proceeds.
	 */
	private int isbtn_shippingTime;
	/**
	 * Read as an int extra and turned into text, so it is compared with "1" and "2"; a missing
	 * extra gives "0".
	 */
	private String viewType = "";// 是从哪个界面跳到确认界面来的，配送清单、派送中清单、其它（含手机APP未配送）
	private ShippingService service;
	/**
	 * Order data produced by JsonUtil.orderInfoView, keyed by server field name, with the item
	 * list under "list", payment entries under "paymentList" and rules under
	 * "DelayMakeupRuleList"; amounts in it are overwritten as the courier edits the order.
	 */
	private HashMap<String, Object> mapOrderInfo;
	/**
	 * Payment lines sent with the confirmation; rebuilt by showPaymentMethod and replaced by the
	 * payment-screen result in onActivityResult.
	 */
	private List<PaymentMethod> listPaymentMethod;
	private boolean isFirstTime = true;// 本界面是否第一次进来，也表示是否第一次进入支付界面
	private ArrayList<DelayMakeupRule> delayMakeupRuleList;// 赔偿规则
	private ArrayList<OrderItem> listItem;// 订单项
	private boolean ifFromSubmit = false;// 点击确认操作之前先进入支付方式界面，为真时进入支付方式后再执行确定操作
	private String string_green = "<font color='#048616'>%s</font>";
	private String string_red = "<font color='red'>未支付</font>";
	private String string_blue = "<font color='blue'>请确认送达时间</font>";
	/**
	 * Only ever assigned true, in showPaymentMethod, when some payment line is online; once set it
	 * keeps the payment screen from opening for this activity.
	 */
	boolean isNet = false;// 记录是否有线上支付
	private String result = "";
	private String memberCode = "";
	/**
	 * Parsed from the payment-screen result and sent as DelayMakeUpAmount; a positive value also
	 * replaces AmountDue with the returned amount.
	 */
	private Float discountMoney = 0f;
	private Float deposit = (float) 0;
	private Float OnlinePaymentAmount = (float) 0;// 线上支付金额
	private boolean isOnlinePayment = false;
	private String isDiscountAmount = "";// 赔付金额，
																// 如果显示“”就表示没有赔付
	public AdapterView.OnItemLongClickListener changeQtyClickListener = new AdapterView.OnItemLongClickListener() {
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			Boolean isLastOne = false;
			// With a single order item, its quantity cannot be lowered to 0.
			if (OrderConfirmActivity.this.listItem.size() == 1) {
				isLastOne = true;
			}
			// The item is taken from the list adapter at the pressed position, so it is the same
			// object shown in that row.
			OrderItem entityItem = (OrderItem) listView
					.getItemAtPosition(position);
			// 如果是促销品修改数量后无效，直接返回
			Long pid = entityItem.getPromotionItemID();
			if (pid != null && pid > 0) {

			} else {
				new ChangeQtyDialog(OrderConfirmActivity.this, OrderConfirmActivity.this, entityItem, isLastOne).show();
			}
			return false;
		}
	};
	/**
	 * Passed to PaymentMethodActivity and updated from both payment-result paths in
	 * onActivityResult.
	 */
	private boolean isOlinePromotionCode = true;// 记录优惠券是否有效
	/**
	 * Set after the first positive discountMoney result, so later results no longer add
	 * discountMoney to sumDiscount; it is counted once.
	 */
	boolean isMolinged = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shipping_order_confirm);
		ViewUtils.inject(this);
		// 加载头部
		btnRight.setVisibility(View.GONE);
		btnLeft.setVisibility(View.VISIBLE);
		btn_affirm_sign.setVisibility(View.VISIBLE);

		// Shared service used by submitOrder, reship and cancelOrder, each of which sets its own
		// callback on it.
		service = new ShippingService(this, new TypeToken<String>() {
		}.getType());
		// 初始化数据
		orderCode = (String) getIntent().getSerializableExtra("OrderCode");
		orderShippingID = (String) getIntent().getSerializableExtra(
				"OrderShippingID");
		// getIntExtra returns 0 when the extra is absent, so viewType becomes "0" and the
		// read-only layout is used.
		viewType = getIntent().getIntExtra("viewType", 0) + "";

		mHandler = new Handler();
		progressDialog = new ProgressDialog(this);
		// This dialog is dismissed by both callbacks of the load request.
		progressDialog = ProgressDialog.show(this, "数据加载", "数据加载中，请稍后..");
		txtOrderCode.setText("订单编号:" + orderCode);
		txtTitle.setText("订单详情");
		// This local service shadows the field of the same name and is used only for the initial
		// GetOrderConfirmInfo load.
		BaseE3PService service = new BaseE3PService(this,
				new TypeToken<ResponseVO<String>>() {
				}.getType());
		service.setCallBack(new ServiceCallBackListener() {

			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(ResponseVO t) {
				OrderConfirmActivity.this.progressDialog.dismiss();
				// OrderItem.class tells the parser which type the order items take; showData then
				// reads every field from this map.
				mapOrderInfo = (HashMap<String, Object>) JsonUtil
						.orderInfoView(t.getData().toString(), OrderItem.class);

				Log.d("订单数据", t.getData().toString());

				showData();

			}

			@Override
			public void onFailure(final ServiceException e) {
				OrderConfirmActivity.this.progressDialog.dismiss();
				Toast.makeText(OrderConfirmActivity.this, e.getMessage(), Toast.LENGTH_LONG)
						.show();
			}
		});

		// Param is sent as a JSON text together with Method=GetOrderConfirmInfo; a JSONException
		// while filling it is ignored.
		JSONObject param = new JSONObject();
		try {
			param.put("OrderCode", orderCode);
			param.put("OrderShippingID", orderShippingID);
		} catch (JSONException e) {
		}
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("Method", "GetOrderConfirmInfo"));
		parameters.add(new BasicNameValuePair("Param", param.toString()));
		// The callback is registered before this request is sent.
		service.getDataNoConvert(parameters);
	}

	@OnClick(R.id.cmn_title_left)
	public void back(View v) {
		onBackPressed();
	}

	@OnClick(R.id.confirm_0)
	public void affirmShippingTime(View v) {// 延时送达操作
		// Only in state 1 (配送中) does the delay button open AffirmShippingActivity; in the other
		// states the press does nothing.
		if (1 == isbtn_shippingTime) {
			Intent intent = new Intent(this, AffirmShippingActivity.class);
			intent.putExtra("delayMakeupRuleList", delayMakeupRuleList);
			intent.putExtra("amountDue", amountDue);
			intent.putExtra("mapOrderInfo", mapOrderInfo);
			intent.putExtra("orderCode", orderCode);
			startActivityForResult(intent, ASA);

			// Passing 0 and 0 turns off the transition animation between the two screens.
			OrderConfirmActivity.this.overridePendingTransition(0, 0);
		}
	}

	// 赔付之前刷新“提示”提示为签收方式
	public void setTextCapion() {
		// Resets button backgrounds and builds StringtxtCapion without rendering it; showSomeView
		// and the ASA result path render it afterwards. If AmountPaid formats as "50.00" and
		// DiscountAmount as "5.00", the green text becomes "已线上支付50.00,次日退款5.00".
		btn_shippingTime.setBackground(getResources().getDrawable(
				R.drawable.bg_btn));
		btn_affirm_sign.setBackground(getResources().getDrawable(
				R.drawable.bg_btn_blue));
		btn_affirm_sign.setVisibility(View.VISIBLE);
		// 是否需要赔付
		String strAdd = "已线上支付";
		// Object.equals with the text "1" matches only when the stored value is the text "1"; any
		// other value takes the red 未支付 branch.
		if ("1".equals(mapOrderInfo.get("IsOnlinePayment"))) {
			// 赔付金额不为0时追加已付金额和次日退款金额
			if (!"0.00".equals(NumberUtil.moneyFormat(mapOrderInfo
					.get("DiscountAmount") + ""))) {
				strAdd = strAdd
						+ NumberUtil.moneyFormat(mapOrderInfo.get("AmountPaid")
								.toString()) + ",次日退款"
						+ NumberUtil.moneyFormat(mapOrderInfo
								.get("DiscountAmount") + "");
			}
			StringtxtCapion = String.format(string_green, strAdd);
		} else {
			// 线下支付时不显示赔付信息
			StringtxtCapion = string_red;
		}
	}

	private void showSomeView() {
		// OrderState must be present, since its toString is switched on; unknown states leave
		// every button as it is.
		switch (mapOrderInfo.get("OrderState").toString()) {
		// Delivery in progress: the sign button is greyed, the blue prompt asks for the delivery
		// time, and state 1 makes the delay button active while confirm refuses.
		case "1":// 配送中
			btn_affirm_sign.setBackground(getResources().getDrawable(
					R.drawable.bg_btn));
			StringtxtCapion = string_blue;
			isbtn_shippingTime = 1;
			btn_shippingTime.setVisibility(View.VISIBLE);
			break;
		// Delivery time already confirmed: the delay button stays visible, relabelled, and no
		// longer reacts.
		case "2":
			setTextCapion();
			btn_shippingTime.setVisibility(View.VISIBLE);
			isbtn_shippingTime = 2;
			btn_shippingTime.setText("已确认送达时间");
			break;
		case "3":
			setTextCapion();
			isbtn_shippingTime = 3;
			btn_shippingTime.setVisibility(View.GONE);
			break;

		// Already signed: both buttons are greyed and confirm only shows a toast.
		case "4":
			isbtn_shippingTime = 4;
			btn_affirm_sign.setText("此订单已签收");
			StringtxtCapion = "<font color='red'>此订单已签收!</font>";
			btn_affirm_sign.setBackground(getResources().getDrawable(
					R.drawable.bg_btn));
			btn_shippingTime.setBackground(getResources().getDrawable(
					R.drawable.bg_btn));
			break;
		default:
			break;

		}
		// Each case above only sets StringtxtCapion; it is rendered once here.
		txtCapion.setText(Html.fromHtml("提示：" + StringtxtCapion));
	}

	// 数据展示
	@SuppressWarnings("unchecked")
	private void showData() {

		// A fresh list is needed because showPaymentMethod calls clear on it before filling it.
		listPaymentMethod = new ArrayList<PaymentMethod>();
		if (result.equals("failure")) {
			Toast.makeText(OrderConfirmActivity.this, "数据读取失败,服务器异常",
					Toast.LENGTH_LONG).show();
		} else if (result.equals("net_exception")) {
			Toast.makeText(OrderConfirmActivity.this, "数据读取失败,网络异常",
					Toast.LENGTH_LONG).show();
		} else {
			// 支付方式列表

			String payMentMethodsSorce = showPaymentMethod(mapOrderInfo);
			// 根据类型设置界面
			if (viewType.equals("1")) {
				// 配送清单时
				txtTitle.setText("订单确认");
				layConfirm.setVisibility(View.VISIBLE);
				listView.setOnItemLongClickListener(changeQtyClickListener);
				showSomeView();
				txtAmountDue.setText("应收："
						+ NumberUtil.moneyFormat(mapOrderInfo.get(
								"ActualAmountPaid").toString()));
			} else {
				btn_shippingTime.setVisibility(View.GONE);
				btn_affirm_sign.setVisibility(View.GONE);
				// viewType "2" shows the payment breakdown in place of the amount and hides the
				// prompt.
				if (viewType.equals("2")) {
					txtAmountDue.setText(payMentMethodsSorce);
					txtCapion.setVisibility(View.GONE);
				} else {
					txtAmountDue.setText("应收："
							+ NumberUtil.moneyFormat(mapOrderInfo.get(
									"ActualAmountPaid").toString()));
					// Here toString is used, so both a text and a numeric 1 select the
					// online-payment wording.
					if ("1".equals(mapOrderInfo.get("IsOnlinePayment")
							.toString())) {

						String strAdd = "已线上支付";
						if (!"0.00".equals(NumberUtil.moneyFormat(mapOrderInfo
								.get("DiscountAmount") + ""))) {
							strAdd = strAdd
									+ NumberUtil.moneyFormat(mapOrderInfo.get(
											"AmountPaid").toString())
									+ ",次日退款"
									+ NumberUtil.moneyFormat(mapOrderInfo
											.get("DiscountAmount") + "");
						}
						StringtxtCapion = String.format(string_green, strAdd);
					} else {
						StringtxtCapion = String.format(string_green, "已经线下支付");
					}

					txtCapion.setText(Html.fromHtml("提示：" + StringtxtCapion));
				}
			}
			// isDiscountAmount holds the formatted compensation, or "" when it formats to "0.00".
			if (!"0.00".equals(NumberUtil.moneyFormat(mapOrderInfo.get(
					"DiscountAmount").toString()))) {
				isDiscountAmount = NumberUtil.moneyFormat(mapOrderInfo.get(
						"DiscountAmount").toString());
			} else {
				isDiscountAmount = "";
			}
			delayMakeupRuleList = (ArrayList<DelayMakeupRule>) mapOrderInfo
					.get("DelayMakeupRuleList");
			listItem = (ArrayList<OrderItem>) mapOrderInfo.get("list");
			txtCustomerName.setText("姓名:"
					+ mapOrderInfo.get("ReceiverCustomerName").toString());
			txtPhone.setText("电话:"
					+ mapOrderInfo.get("ReceiverCustomerPhone").toString());
			// A JSON null arrives as the text "null", so the member number and grade are shown
			// only when real values exist.
			if (!mapOrderInfo.get("MemberCode").toString().equals("null")) {
				txtMemberCardCode.setText("会员号:"
						+ mapOrderInfo.get("MemberCode").toString());
				memberCode = mapOrderInfo.get("MemberCode").toString();
			}
			if (!mapOrderInfo.get("CustomerGrade").toString().equals("null")) {
				txtCustomerGrade.setText("会员级别:"
						+ mapOrderInfo.get("CustomerGrade").toString());
			}
			// Formatted amount due, later passed to AffirmShippingActivity.
			amountDue = NumberUtil.moneyFormat(mapOrderInfo.get(
					"ActualAmountPaid").toString());

			adapter = new OrderConfirmAdapter(listItem, this);
			listView.setAdapter(adapter);
			txtPayAmount.setVisibility(View.VISIBLE);
			// 赋值防伪锁编码
			String code = mapOrderInfo.get("AntiFakeLockCode").toString();
			// The anti-fake lock code is shown only when it is neither empty nor the text "null".
			if (!TextUtils.isEmpty(code) && !"null".equals(code)) {
				txtAntiFakeLockCode.setVisibility(View.VISIBLE);
				txtAntiFakeLockCode.setText("防伪锁编码:" + code);
			}else{
				txtAntiFakeLockCode.setVisibility(View.GONE);
			}

		}

	}

	@OnClick(R.id.confirm_1)
	public void confirm(View v) {// 确认操作
		if (isbtn_shippingTime == 1) {
			toast("请先确认送达时间");
		} else {
			if (isbtn_shippingTime == 4) {
				toast("此订单已签收！");
			} else {
				// 出现支付方式界面
				if (isFirstTime && !isNet) {// 第一次进来且无线上支付时先进入支付方式界面
					ifFromSubmit = true;
					payment();
				} else {
					submit();
				}
			}
		}
	}

	/**
	 * The dialog shown here is dismissed at once; submitOrder shows the one that stays up until
	 * the server answers.
	 */
	private void submit() {
		progressDialog = new ProgressDialog(this);
		progressDialog = ProgressDialog.show(this, "数据加载", "数据加载中，请稍后..");
		progressDialog.dismiss();
		submitOrder();
	}

	/**
	 * Builds the confirmation map and an Order from mapOrderInfo and the logged-in user, then
	 * sends both with the item list through service.confirmOrder.
	 */
	private void submitOrder() {
		progressDialog = new ProgressDialog(this);
		progressDialog = ProgressDialog.show(this, "数据加载", "数据加载中，请稍后..");
		Map<String, Object> mapConfirm = new HashMap<String, Object>();
		mapConfirm.put("UserID", this.app.getBestUser().getUserID()); // 配送人员ID
		/*------------------------- 订单配送信息 ------------------------------ */
		mapConfirm.put("OrderShippingID", mapOrderInfo.get("OrderShippingID"));
		/*------------------------- 支付信息 ------------------------------*/
		mapConfirm.put("PaymemtMethod", listPaymentMethod);
		// AmountDue may already have been replaced by the payment-screen result.
		mapConfirm.put("Amount", mapOrderInfo.get("AmountDue").toString());
		/*------------------------- 应收应付多还少补信息 ------------------------------ */
		mapConfirm.put("OrderCode", orderCode);
		mapConfirm.put("DelayMakeUpAmount", discountMoney.toString());
		// With containsKey, a key that is present but null is sent as null; only a missing key
		// becomes "".
		if (mapOrderInfo.containsKey("PromotionCouponCode")) {
			mapConfirm.put("PromotionCouponCode",
					mapOrderInfo.get("PromotionCouponCode"));
		} else {
			mapConfirm.put("PromotionCouponCode", "");
		}
		mapConfirm.put("MemberCode", memberCode);

		Order order = new Order();
		order.setOrderCode(orderCode);
		order.setCasherEmployeeID(Long.valueOf(this.app.getBestUser()
				.getEmployeeID()));
		order.setPayeeChainUnitID(Long.parseLong(this.app.getBestUser()
				.getDepartmentID()));
		order.setSalesEmployeeID(Long.parseLong(this.app.getBestUser()
				.getEmployeeID()));
		order.setSaleChannelID(mapOrderInfo.get("SaleChannelID").toString());
		// Discount card and discount amount are always sent as 0.
		order.setDiscountCardID(0l);
		order.setDiscountAmount(0);
		// customerId is optional; when it is absent the Order's customer id is not set.
		if (mapOrderInfo.get("customerId") != null) {
			order.setCustomerID(Long.parseLong(mapOrderInfo.get("customerId")
					.toString()));
		}

		order.setAmountDue(Float.parseFloat(mapOrderInfo.get("AmountDue")
				.toString()));

		order.setCreatedByChainUnitID(Long.valueOf(mapOrderInfo.get(
				"CreatedByChainUnitID").toString()));
		// The cast requires IsHanded to be a Boolean (or null) in the parsed map.
		order.setIsHanded((Boolean) mapOrderInfo.get("IsHanded"));
		order.setSaleProductTypeCount(Integer.valueOf(mapOrderInfo.get(
				"SaleProductTypeCount").toString()));
		order.setItemQty(Float.valueOf(mapOrderInfo.get("ItemQty").toString()));
		order.setChangeFund(Float.valueOf(mapOrderInfo.get("ChangeFund")
				.toString()));
		order.setWipingZero(Float.valueOf(mapOrderInfo.get("WipingZero")
				.toString()));
		order.setBranchID(Long.parseLong(this.app.getBestUser().getBranchID()));
		order.setVersion(Integer.parseInt(mapOrderInfo.get("Version")
				.toString()));
		// Both amount paid and amount receivable come from ActualAmountPaid.
		order.setAmountPaid(Float.parseFloat(mapOrderInfo
				.get("ActualAmountPaid").toString()));
		order.setAmountReceivables(Float.parseFloat(mapOrderInfo.get(
				"ActualAmountPaid").toString()));
		order.setSaleTypeID(1);
		// Flag is "1" only when the payment screen reported a chosen member through checkMember.
		if (checkMemberFlag.equals("1")) {
			mapConfirm.put("Flag", "1");
		} else {
			mapConfirm.put("Flag", "0");
		}
		try {

			this.service
					.setCallBack(new ServiceCallBackListener() {

						public void onSuccess(ResponseVO response) {
							OrderConfirmActivity.this.progressDialog.dismiss();
							// Only response code "0" is parsed. The "data" field is itself JSON
							// text and is parsed a second time. Code 1 finishes the activity, and
							// 2 to 5 and 10 show their messages. Any other code leaves the screen
							// unchanged.
							if (("0").equals(response.getCode()))
								try {
									JSONObject json = new JSONObject(response
											.getData().toString());
									JSONObject data = new JSONObject(
											json.getString("data"));
									switch (data.getInt("Code")) {
									case 1:
										Toast.makeText(
												OrderConfirmActivity.this,
												"签收成功",
												Toast.LENGTH_LONG).show();
										OrderConfirmActivity.this.finish();
										break;
									case 2:

										Toast.makeText(
												OrderConfirmActivity.this,
												"订单数据不是最新，请重新进入派送列表",
												Toast.LENGTH_LONG).show();
										break;
									case 3:

										Toast.makeText(
												OrderConfirmActivity.this,
												"此订单已在其他渠道签收，请勿重复签收",
												Toast.LENGTH_LONG).show();
										break;
									case 4:
										Toast.makeText(
												OrderConfirmActivity.this,
												"促销券信息验证失败，请退出程序重新签收",
												Toast.LENGTH_LONG).show();
										break;

									case 5:
										Toast.makeText(
												OrderConfirmActivity.this,
												"订单金额校验失败，请退出程序重新签收",
												Toast.LENGTH_LONG).show();
										break;
									case 10:
										Toast.makeText(
												OrderConfirmActivity.this,
												"签收异常，请联系管理员处理  其他：未知错误",
												Toast.LENGTH_LONG).show();
										break;
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
						}

						@Override
						public void onFailure(ServiceException arg0) {
							OrderConfirmActivity.this.progressDialog.dismiss();
							Toast.makeText(getApplicationContext(),
									arg0.getMessage(), Toast.LENGTH_SHORT)
									.show();
						}
					});
			this.service.confirmOrder(mapConfirm, order,
					(List<OrderItem>) mapOrderInfo.get("list"));
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

	}

	// 显示支付方式界面
	public void payment() {
		// The payment screen gets the current amounts, coupon, items and existing payment lines so
		// it can start from them.
		if (!isNet) {// 无线上支付时进入支付方式界面
			Intent intent = new Intent();
			intent.setClass(OrderConfirmActivity.this,
					PaymentMethodActivity.class);
			// PromotionCouponCode, customerId and DiscountAmount must be present, since toString
			// is called on each.
			intent.putExtra("PromotionCouponCode",
					mapOrderInfo.get("PromotionCouponCode").toString());
			intent.putExtra("AmountPaid", mapOrderInfo.get("ActualAmountPaid")
					.toString());
			intent.putExtra("AmountPaidOld",
					mapOrderInfo.get("AmountPaid").toString());
			intent.putExtra("OrderCode", orderCode);
			intent.putExtra("customerId", mapOrderInfo.get("customerId")
					.toString());
			intent.putExtra("isOlinePromotionCode", isOlinePromotionCode);
			// Each payment line becomes a PaymentMethodEnum with an empty name, keeping id, amount
			// and online flag.
			List<PaymentMethodEnum> Listmap = new ArrayList<PaymentMethodEnum>();
			PaymentMethodEnum temp;
			for (PaymentMethod item : listPaymentMethod) {
				temp = new PaymentMethodEnum(item.getPaymentMethodID(), "",
						item.getPaymentAmount(), item.getIsOnline());
				Listmap.add(temp);
			}
			intent.putExtra("DiscountAmount", mapOrderInfo.get("DiscountAmount")
					.toString());
			intent.putExtra("paymentMethods", (Serializable) Listmap);
			// Items are sent as an Object[], and the result reads them back as an Object[] under
			// "listItem".
			intent.putExtra("itemList", listItem.toArray());
			intent.putExtra("deposit", deposit.toString());
			intent.putExtra("memberCode", memberCode);
			intent.putExtra("discountMoney", discountMoney.toString());
			intent.putExtra("isFirstTime", isFirstTime);
			// Request code 4 is handled by the default branch of onActivityResult.
			startActivityForResult(intent, 4);
		} else if (isNet) {// 有线上支付时不允许修改支付方式
			// With online payment, isFirstTime is cleared so that the confirm called from the
			// dialog goes straight to submit.
			isFirstTime = false;
			AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
			builder1 = new AlertDialog.Builder(this);
			builder1.setMessage("手机ＡＰＰ下单在网上或者京东到家支付后，在手机配送端配送时不允许修改支付方式");
			builder1.setTitle("提示");
			builder1.setInverseBackgroundForced(true);
			builder1.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							confirm(btnRight);
						}
					});

			builder1.show();
		}
	}

	@OnClick(R.id.confirm_2)
	public void editOrder(View v) {// 修改清单操作
	}

	@OnClick(R.id.confirm_3)
	public void reship(View v) {// 重新配送
		AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
		builder1 = new AlertDialog.Builder(this);
		builder1.setMessage("确认重新配送?");
		builder1.setTitle("提示");
		builder1.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						reship();
					}
				});

		builder1.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		AlertDialog alert = builder1.create();
		alert.show();
	}

	/**
	 * Parses customerId and the branch id before the request, so both must be numeric; the request
	 * is sent with the "reSend" action.
	 */
	private void reship() {
		progressDialog = new ProgressDialog(this);
		progressDialog = ProgressDialog.show(this, "数据加载", "数据加载中，请稍后..");
		String phoneNum = mapOrderInfo.get("ReceiverCustomerPhone").toString();
		Long customerId = Long.parseLong(mapOrderInfo.get("customerId")
				.toString());
		Long CorperationId = Long.parseLong(this.app.getBestUser().getBranchID()
				.toString());

		this.service.cancelOrder(orderCode, this.app.getBestUser().getUserID(),
				"reSend", CorperationId, phoneNum, customerId, this.app
						.getBestUser().getBranchID(),
				mapOrderInfo.get("OrderShippingID").toString());
		service.setCallBack(new ServiceCallBackListener() {

			@Override
			public void onSuccess(ResponseVO response) {
				progressDialog.dismiss();
				// Success means the response data reads "TRUE" when upper-cased.
				if (response != null && response.getData() != null
						&& response.getData().toString().toUpperCase().equals("TRUE")) {
					Toast.makeText(OrderConfirmActivity.this, "重新配送成功!",
							Toast.LENGTH_LONG).show();
					finish();
				} else {
					Toast.makeText(OrderConfirmActivity.this, "重新配送失败!",
							Toast.LENGTH_LONG).show();
				}

			}

			@Override
			public void onFailure(ServiceException arg0) {
				progressDialog.dismiss();
				Toast.makeText(OrderConfirmActivity.this.getApplicationContext(),
						arg0.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void cancelOrder() {
		progressDialog = new ProgressDialog(this);
		progressDialog = ProgressDialog.show(this, "数据加载", "数据加载中，请稍后..");
		// The same service call as reship, with the "cancel" action and no phone, customer or
		// corporation values.
		this.service.cancelOrder(orderCode, this.app.getBestUser().getUserID(),
				"cancel", null, null, null, this.app.getBestUser().getBranchID(),
				mapOrderInfo.get("OrderShippingID").toString());
		service.setCallBack(new ServiceCallBackListener() {

			@Override
			public void onSuccess(ResponseVO response) {
				progressDialog.dismiss();
				if (response != null && response.getData() != null
						&& response.getData().toString().toUpperCase().equals("TRUE")) {
					Toast.makeText(OrderConfirmActivity.this, "订单撤销成功!",
							Toast.LENGTH_LONG).show();
					finish();
				} else {
					Toast.makeText(OrderConfirmActivity.this, "订单撤销失败!",
							Toast.LENGTH_LONG).show();

				}

			}

			@Override
			public void onFailure(ServiceException arg0) {
				progressDialog.dismiss();
				Toast.makeText(OrderConfirmActivity.this.getApplicationContext(),
						arg0.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});

	}

	@OnClick(R.id.confirm_4)
	public void cancelOrder(View v) {// 订单撤销
		AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
		builder1 = new AlertDialog.Builder(this);
		builder1.setMessage("确认撤销订单?");
		builder1.setTitle("提示");
		builder1.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						cancelOrder();
					}
				});

		builder1.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		AlertDialog alert = builder1.create();
		alert.show();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled child screen leaves every field unchanged.
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		// This result code is handled whatever the request code was.
		if (resultCode == PMA_CALLBACK_KEY) {
			mapOrderInfo.put("PromotionCouponCode",
					data.getStringExtra("promotionCode"));
			isOlinePromotionCode = data.getBooleanExtra(
					"isOlinePromotionCode", true);
		} else {
			switch (requestCode) {
			case ASA:
				// A null amountDue means nothing was confirmed, so the state and amounts stay as
				// they were.
				String amountDue = data.getStringExtra("amountDue");
				String DiscountAmount = data.getStringExtra("DiscountAmount");
				if (amountDue != null) {
					isbtn_shippingTime = 2;
					mapOrderInfo.put("DiscountAmount", DiscountAmount);

					setTextCapion();
					txtCapion.setText(Html.fromHtml("提示：" + StringtxtCapion));
					mapOrderInfo.put("ActualAmountPaid", amountDue);
					// put returns the value it replaces, which the put just above set to
					// amountDue, so the new amount is what gets displayed.
					txtAmountDue.setText("应收："+ NumberUtil
							.moneyFormat(mapOrderInfo.put(
									"ActualAmountPaid", amountDue)
									.toString()));

					// Recomputed so the cash line matches the new ActualAmountPaid.
					showPaymentMethod(mapOrderInfo);
				}
				break;
			default:
				isFirstTime = false;// 已经使用过支付方式界面转跳(不能在点击事件中修改，在此保证先修改支付方式后确认)

				Bundle bundle = data.getExtras();
				checkMemberFlag = bundle.getString("checkMember");// 标记是否选取了会员
				deposit = Float.parseFloat(bundle.getString("deposit"));
				// Payment lines are replaced wholesale by the ones returned, with orderCode filled
				// in and postID null.
				listPaymentMethod = new ArrayList<PaymentMethod>();// 每次都先清空线下支付集合，再重新添加
				String PaymentContent = "";
				ArrayList<PaymentMethodEnum> itemPayment = (ArrayList<PaymentMethodEnum>) bundle
						.getSerializable("paymentMethods");
				for (int i = 0; i < itemPayment.size(); i++) {
					PaymentMethodEnum item = itemPayment.get(i);
					PaymentContent = PaymentContent
							+ String.format("%s:%.2f ",
									item.getPaymentMethod(),
									item.getPaymentAmount());
					PaymentMethod pm = new PaymentMethod();
					pm.setOrderCode(orderCode);
					pm.setDescription("");
					pm.setPaymentAmount(item.getPaymentAmount());
					pm.setPostID(null);
					pm.setPaymentMethodID(item.getPaymentMethodID());
					listPaymentMethod.add(pm);
				}
				// When a member was chosen, items, amounts and customer come from the settled
				// result rather than from the server data.
				if (checkMemberFlag.equals("1")) {
					// 记录结算之后的订单项
					listItem = new ArrayList<OrderItem>();
					Object[] items = (Object[]) bundle.getSerializable("listItem");
					OrderItem item;
					for (int i = 0; i < items.length; i++) {
						item = (OrderItem) items[i];
						listItem.add(item);
					}
					// 解决应收未改变问题
					mapOrderInfo.put("AmountDue", bundle.getString("amount"));
					mapOrderInfo.put("ActualAmountPaid", bundle
							.getString("amount"));
					mapOrderInfo.put("list", listItem);
					mapOrderInfo.put("customerId",
							bundle.getString("customerId").toString());
					adapter = new OrderConfirmAdapter(listItem, this);
					listView.setAdapter(adapter);
					txtCustomerName.setText("姓名:"
							+ mapOrderInfo.get("ReceiverCustomerName")
									.toString());
					txtPhone.setText("电话:"
							+ mapOrderInfo.get("ReceiverCustomerPhone")
									.toString());
					if (!bundle.getString("memberCode").toString()
							.equals("null")) {
						txtMemberCardCode.setText("会员号:"
								+ bundle.getString("memberCode").toString());
					}
					if (!bundle.getString("memberCode").toString()
							.equals("null")) {
						memberCode = bundle.getString("memberCode").toString();
					}
					if (!bundle.getString("customerGrade").toString()
							.equals("null")) {
						txtCustomerGrade.setText("会员级别:"
								+ bundle.getString("customerGrade").toString());
					}
					// 应该多还少补后再重新计算应收金额
					txtAmountDue.setText("现金："
							+ NumberUtil.moneyFormat(mapOrderInfo.get(
									"AmountDue").toString()));
					// 优惠=零售单价-应收
					Float sumDiscount = Float.parseFloat(mapOrderInfo.get(
							"RetailUnitPrice").toString())
							- Float.parseFloat(mapOrderInfo.get("AmountDue")
									.toString());
					mapOrderInfo.put("sumDiscount", sumDiscount);
				}

				mapOrderInfo.put("PromotionCouponCode",
						bundle.getString("promotionCode"));
				isOlinePromotionCode = bundle.getBoolean("isOlinePromotionCode");
				discountMoney = Float.parseFloat(bundle
						.getString("discountMoney"));
				// With sumDiscount at 12 and discountMoney at 3, the first such result stores
				// "15.0"; later results store the value unchanged because isMolinged is then true.
				if (discountMoney > 0) {
					mapOrderInfo.put("AmountDue", bundle.getString("amount")
							.toString());
					mapOrderInfo.put("Amount", bundle.getString("amount")
							.toString());
					Float sumDiscount = Float.parseFloat(mapOrderInfo.get(
							"sumDiscount").toString());
					if (isMolinged == false) {
						sumDiscount = sumDiscount + discountMoney;
					}
					mapOrderInfo.put("sumDiscount", sumDiscount.toString());
					txtAmountDue.setText("现金："
							+ NumberUtil.moneyFormat(mapOrderInfo.get(
									"AmountDue").toString()));
					isMolinged = true;
				}
				// Resumes the confirm that opened the payment screen; isFirstTime is now false, so
				// confirm goes on to submit.
				if (ifFromSubmit) {
					ifFromSubmit = false;
					confirm(btnRight);
				}
				break;
			}
		}
	}

	// 修改数量后刷新订单项，应收减去减少的金额
	@Override
	public void refreshActivity(Object item, Float oldAmount) {
		// Each of the three amounts drops by the removed value: AmountDue "100.0" with oldAmount
		// 20 becomes "80.0", stored as text.
		for (String key : new String[] { "AmountDue", "AmountPaid", "ActualAmountPaid" }) {
			mapOrderInfo.put(key, Float.parseFloat(mapOrderInfo.get(key).toString()) - oldAmount + "");
		}
		amountDue = NumberUtil.moneyFormat(mapOrderInfo.get("ActualAmountPaid").toString());
		txtAmountDue.setText("应收：" + amountDue);
		adapter.refreshDate(listItem);
		// Rebuilds the payment lines so the cash line follows the lowered ActualAmountPaid.
		showPaymentMethod(mapOrderInfo);
	}

	private void refresh() {
		finish();
		Intent intent = new Intent(this, OrderConfirmActivity.class);
		intent.putExtra("OrderCode", orderCode);
		intent.putExtra("viewType", viewType);
		startActivity(intent);
	}

	/**
	 * Without server payment entries, one cash line for ActualAmountPaid is built, plus a voucher
	 * line when a coupon code exists. Otherwise one line is built per entry, and a voucher line is
	 * added for online orders that have a coupon but no voucher entry. Lines join
	 * listPaymentMethod only for viewType "1", except that online voucher line. Returns the
	 * display text.
	 */
	@SuppressWarnings("unchecked")
	private String showPaymentMethod(Map<String, Object> map) {
		listPaymentMethod.clear();
		List<PaymentMethodEnum> listP = (List<PaymentMethodEnum>) map
				.get("paymentList");
		String PaymentContent = "";
		if (listP == null || (listP != null && listP.size() == 0)) {

			float voucher = 0;
			// A non-numeric voucher gives an amount of 0, while the displayed text still formats
			// the raw value.
			if (StringUtil.isNumber(map.get("voucher").toString())) {
				voucher = Float.parseFloat(map.get("voucher").toString());
			}
			// 此订单现金支付
			PaymentMethod pm = new PaymentMethod();
			pm.setOrderCode(orderCode);
			pm.setDescription("");
			pm.setPaymentAmount(Float.parseFloat(map.get("ActualAmountPaid")
					.toString()));
			pm.setPostID(null);
			pm.setPaymentMethodID(1L);
			if (viewType.equals("1")) {
				listPaymentMethod.add(pm);
			}

			// An ActualAmountPaid of "88" produces "现金：88.00   " followed by a newline.
			PaymentContent = PaymentContent
					+ String.format("%s：%.2f   ", "现金",
							Float.parseFloat(map.get("ActualAmountPaid")
									.toString()))
					+ "\n";
			// -------------------------------- 这里加入代金券的具体金额
			// ------------------------------------
			if (map.get("PromotionCouponCode") != null
					&& map.get("PromotionCouponCode").toString().length() > 0) {
				PaymentContent = PaymentContent
						+ String.format("%s：%s  ", "代金券",
								NumberUtil.moneyFormat(map.get("voucher")
										.toString())) + "\n";
				PaymentMethod pm1 = new PaymentMethod();
				pm1.setOrderCode(orderCode);
				pm1.setDescription("");
				pm1.setPaymentAmount(voucher);
				pm1.setPostID(null);
				pm1.setPaymentMethodID(PAYMENT_METHOD_VOUCHER);
				if (viewType.equals("1")) {
					listPaymentMethod.add(pm1);
				}
			}

		} else {
			boolean hasCouponMethod = false;// 记录支付方式中是否有代金券
			for (PaymentMethodEnum p : listP) {
				PaymentMethod pm = new PaymentMethod();
				pm.setOrderCode(orderCode);
				pm.setDescription("");
				pm.setPaymentAmount(p.getPaymentAmount());
				pm.setPostID(null);
				pm.setPaymentMethodID(p.getPaymentMethodID());
				if (viewType.equals("1")) {
					listPaymentMethod.add(pm);
				}
				PaymentContent = PaymentContent
						+ String.format(
								"%s：%s  ",
								p.getPaymentMethod(),
								NumberUtil.moneyFormat(String.valueOf(p
										.getPaymentAmount())))
						+ "\n";
				// 线上支付
				if (p.getIsOnline()) {
					isNet = true;
					// With several online lines, the last one's amount is kept.
					OnlinePaymentAmount = p.getPaymentAmount();// 更新线上支付的金额
				}
				if (p.getPaymentMethodID() == PAYMENT_METHOD_VOUCHER) {
					hasCouponMethod = true;
				}
			}
			// isNet is the field, so an online line seen on an earlier call also satisfies this
			// check.
			if (isNet) {
				if (mapOrderInfo.get("PromotionCouponCode") != null
						&& mapOrderInfo.get("PromotionCouponCode").toString()
								.length() > 0 && !hasCouponMethod) {
					PaymentMethod pm = new PaymentMethod();
					pm.setOrderCode(orderCode);
					pm.setDescription("");
					pm.setPaymentAmount(Float.parseFloat(mapOrderInfo.get(
							"voucher").toString()));
					pm.setPostID(null);
					pm.setPaymentMethodID(PAYMENT_METHOD_VOUCHER);
					listPaymentMethod.add(pm);
					PaymentContent = PaymentContent
							+ String.format("%s：%s  ", "代金券",
									NumberUtil.moneyFormat(mapOrderInfo.get(
											"voucher").toString())) + "\n";
				}
			}
		}
		return PaymentContent;

	}
}
