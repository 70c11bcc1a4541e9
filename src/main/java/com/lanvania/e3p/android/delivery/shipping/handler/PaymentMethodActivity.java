/*
 * Shows the payment screen for one order: it reads the total, preselected payment amounts, order
 * items, member code, rounding discount and promotion code from the launching intent, then loads
 * the order's payment methods from the service into the list. The user can round the total down,
 * check a member, which reprices items and recomputes the total, or check a promotion coupon,
 * which refills the voucher, cash and discount coupon rows. Confirm gathers the nonzero row
 * amounts and returns them only when they match the total. The fields amount, isMolinged,
 * promotionCode and isOlinePromotionCode are shared by all these handlers, so each handler sees
 * the others' latest changes.
 */
package com.lanvania.e3p.android.delivery.shipping.handler;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.common.application.BaseE3PActivity;
import com.lanvania.e3p.android.common.application.BaseE3PService;
import com.lanvania.e3p.android.delivery.members.handler.MemberSearchActivity;
import com.lanvania.e3p.android.delivery.shipping.view.MyListView;
import com.lanvania.e3p.android.delivery.shipping.view.PaymentMethodAdapter;
import com.lanvania.e3p.android.delivery.shipping.vo.MemberListVO;
import com.lanvania.e3p.android.delivery.shipping.vo.MemberVO;
import com.lanvania.e3p.android.delivery.shipping.vo.OrderItem;
import com.lanvania.e3p.android.delivery.shipping.vo.PaymentMethodEnum;
import com.lanvania.e3p.android.delivery.shipping.vo.PaymentMethodVO;
import com.lanvania.mobile.android.core.exception.ServiceException;
import com.lanvania.mobile.android.core.service.ServiceCallBackListener;
import com.lanvania.mobile.android.core.util.NumberUtil;
import com.lanvania.mobile.android.core.util.StringUtil;
import com.lanvania.mobile.android.core.vo.ResponseVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentMethodActivity extends BaseE3PActivity {

	/**
	 * Parsed from a string extra that must be present, because parseFloat throws on null; setData
	 * and checkMember subtract it from the cash row and put it in the discount coupon row, and
	 * getPaymentList gives it to method ID 12.
	 */
	private float DiscountAmount;
	 
	@ViewInject(R.id.lvPaymentList)
	private MyListView lvPaymentList;
	@ViewInject(R.id.cmn_title_left)
	private View btnLeft;
	@ViewInject(R.id.cmn_title_right)
	private Button btnRight;
	@ViewInject(R.id.cmn_title)
	private TextView txtTitle;
	
	@ViewInject(R.id.payment_txtAmount)
	private TextView txtAmount;
	@ViewInject(R.id.payment_txtChange)
	private TextView txtDeposit;
	@ViewInject(R.id.payment_zero_txt)
	private TextView txtZero;
	@ViewInject(R.id.payement_editMemberCode)
	private EditText editMemberCode;
	@ViewInject(R.id.payment_checkMember)
	private Button btnCheckMember;
	@ViewInject(R.id.payment_btnGetDelayDiscount)
	private Button btnGetDelayDiscountRate;
	@ViewInject(R.id.payement_editPromotionCode)
	private EditText edtPromotionCode;
	@ViewInject(R.id.ll_payement_editPromotionCode)
	private View ll_payement_editPromotionCode;
	@ViewInject(R.id.txtDiscountInfo)
	private TextView txtDiscountInfo;
	
	/**
	 * Methods and amounts passed in by the caller; getPaymentList copies their amounts onto the
	 * server rows with the same method ID.
	 */
	private List<PaymentMethodEnum> seletedListPayment;
 
	/**
	 * Stays "0" until checkMember succeeds and sets it to "1"; confirm sends the member fields and
	 * repriced items only in that case.
	 */
	private String checkMemberFlag = "0";
	private String customerId = "";
	private String memberCode = "";
	private String customerGrade="";
	private String orderCode = "";
	private MemberVO memberVO;
	/**
	 * Total due. Rounding replaces it with its floor, and a member check replaces it with the
	 * member-priced sum; confirm compares the entered payments against it.
	 */
	private Float amount;

	private Float discountMoney=0.0f;
	private Float deposit=0.0f;//存入余额
	/**
	 * Set by the first rounding so that later clicks do nothing; a member check or a coupon
	 * response resets it, so the rounding can be applied again.
	 */
	boolean isMolinged=false;
	private List<OrderItem> listItem;//原商品列表
	/**
	 * Built only by checkMember, so it is non-null whenever confirm reads it under checkMemberFlag
	 * "1".
	 */
	private List<OrderItem> listItemNew;//转会员价商品列表

	private List<PaymentMethodEnum> listPayment ;
	private PaymentMethodAdapter paymentMethodAdapter;
	private String promotionCode="";
	
	/**
	 * Defaults to true when the extra is absent. A coupon that passes checkPromotion sets it to
	 * false, and a false value with a non-blank code makes getPaymentList run the coupon check
	 * again.
	 */
	private boolean isOlinePromotionCode;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shipping_payment);
		ViewUtils.inject(this);
		
		DiscountAmount = Float.parseFloat(getIntent().getStringExtra("DiscountAmount"));
		//获取传递过来的数据
		btnLeft.setVisibility(View.VISIBLE);
		txtTitle.setText("支付方式");
		btnRight.setText("确定");
		
		String PromotionCouponCode = getIntent().getStringExtra("PromotionCouponCode");
		isOlinePromotionCode = getIntent().getBooleanExtra("isOlinePromotionCode", true);
		edtPromotionCode.setText(PromotionCouponCode);
		// A code that arrives marked online hides the entry row, but the code still stays in the
		// field and in promotionCode.
		if(!StringUtil.isBlank(PromotionCouponCode) && isOlinePromotionCode) {
			ll_payement_editPromotionCode.setVisibility(View.GONE); 
		}
		promotionCode = edtPromotionCode.getText().toString();
		
		// The amount extras arrive as Serializable values and are parsed from their text, so any
		// value whose toString is numeric, such as "12.5", works; "AmountPaidOld" and "OrderCode"
		// must be present.
		amount=Float.parseFloat(getIntent().getSerializableExtra("AmountPaidOld").toString());
		orderCode=getIntent().getSerializableExtra("OrderCode").toString();
		customerId=getIntent().getStringExtra("customerId"); 
		txtAmount.setText("总金额:"+ NumberUtil.moneyFormat(amount.toString()));
		
		seletedListPayment=(List<PaymentMethodEnum>)getIntent().getSerializableExtra("paymentMethods");
		listPayment = new ArrayList<PaymentMethodEnum>();
		
		
		// The adapter holds listPayment while it is still empty; getPaymentList fills the list
		// later and notifies the adapter.
		paymentMethodAdapter=new PaymentMethodAdapter( listPayment,this);
		 lvPaymentList.setAdapter(paymentMethodAdapter); 
		 lvPaymentList.clearFocus();
		
		if(getIntent().getSerializableExtra("deposit")!=null){
			deposit=Float.parseFloat(getIntent().getSerializableExtra("deposit").toString());
		}
		//得到传递过来的会员代码
		memberCode=getIntent().getStringExtra("memberCode");
		// A member code passed in locks the field and hides the check button, so checkMember
		// cannot be started from that button.
		if(!TextUtils.isEmpty(memberCode)){
			editMemberCode.setText(getIntent().getSerializableExtra("memberCode").toString());
			editMemberCode.setEnabled(false);
			btnCheckMember.setVisibility(View.INVISIBLE);
		}
		
		// Only a positive discount is kept and shown, rounded to two digits.
		if(getIntent().getSerializableExtra("discountMoney")!=null){
			float dis= Float.parseFloat(getIntent().getSerializableExtra("discountMoney").toString());
			if(dis>0){
				dis=NumberUtil.formatDigits(dis,2);
				discountMoney=dis;
				txtZero.setText("抹零:"+NumberUtil.moneyFormat(dis+""));
			}
		}
		if(deposit>0){
			txtDeposit.setText("存入金额:"+deposit.toString());
		}
		listItem=new ArrayList<OrderItem>();
		// Items arrive as an Object array and each element is cast to OrderItem; listItem is the
		// base that checkMember reprices.
		Object []listItems=(Object[])getIntent().getSerializableExtra("itemList");
		if(listItems!=null){
			for(int i=0;i<listItems.length;i++){
				OrderItem orderItem=(OrderItem)listItems[i];
				listItem.add(orderItem);
			}
		}
		// Runs last, so the callback sees the preselected methods, DiscountAmount and
		// promotionCode that were set above.
		getPaymentList();
	}

	
	

    
	/**
	 * 返回上页界面
	 * 
	 * @param v
	 */ 
	@OnClick(R.id.cmn_title_left)
	public void back(View v) {
		onBackPressed();
	}
    
    @Override
    public void onBackPressed() {
    	Intent intent = new Intent();
    	intent.putExtra("promotionCode", promotionCode);
    	intent.putExtra("isOlinePromotionCode", isOlinePromotionCode);
    	// Even on cancel, the caller receives the promotion code and its online flag, so it keeps
    	// a coupon that was verified on this screen.
    	setResult(OrderConfirmActivity.PMA_CALLBACK_KEY, intent);
    	super.onBackPressed();
    }
	
	/**
	 * 抹零
	 * @param v
	 */
	@OnClick(R.id.payment_moling_btn)
	public void moling(View v) {
		// Example: amount 123.45 has floor 123, and the float difference is rounded to 0.45 before
		// it is stored. The total becomes 123.00, and the payment rows are left unchanged.
		if(!isMolinged) {
			double newAmount=Math.floor(amount);
			float dis=(float) (amount-newAmount);
			
			dis=NumberUtil.formatDigits(dis,2);
			discountMoney=dis;
			txtZero.setText("抹零:" + NumberUtil.moneyFormat(discountMoney+""));
			amount=(float) newAmount;
			amount=NumberUtil.formatDigits(amount,2);
			txtAmount.setText("总金额:"+ NumberUtil.moneyFormat(amount.toString()));
		
			
		}
		isMolinged=true;
	}
	
	/**
	 * 会员查询
	 * @param v
	 */
	@OnClick(R.id.payment_btnSelectMember)
	public void selectMember(View v){
		Intent intent = new Intent(this, MemberSearchActivity.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("canSelect", true);
		intent.putExtras(bundle);
		// Request code 99 is matched in onActivityResult.
		startActivityForResult(intent, 99);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode != RESULT_OK) return;
		if(requestCode == 99) {
			// Only fills in the code; the member still has to be verified with checkMember.
			editMemberCode.setText(data.getStringExtra("MemberCode"));
			editMemberCode.requestFocus();
		}
	}
	
	/**
	 * 确定
	 * @param v
	 */
	@OnClick(R.id.cmn_title_right)
	public void confirm(View v){
		Intent intent=new Intent();
		Float sum=0f;
		List<PaymentMethodEnum> Listmap = new ArrayList<PaymentMethodEnum>();
		// Reads each row view currently attached to the list: the entered amount, plus the method
		// name, ID and online flag held in that row's text views.
		for(int i=0;i<lvPaymentList.getChildCount();i++){
			LinearLayout layout=(LinearLayout) lvPaymentList.getChildAt(i);
			EditText et=(EditText)layout.findViewById(R.id.edPayment);
			TextView tvPayment=(TextView)layout.findViewById(R.id.tvPaymentName);
			TextView tvPaymentID=(TextView)layout.findViewById(R.id.tvPaymentID);
			TextView tvIsOnline=(TextView)layout.findViewById(R.id.tvIsOnline);
			String amount=et.getText().toString();
			
			boolean isOnline = false;
			try {
				// isOnline is true only for the text "true" in any case; it stays false if reading
				// the row fails.
				isOnline = Boolean.parseBoolean(tvIsOnline.getText().toString());
			} catch(Exception e) {
				
			}
			
			
			// Blank, non-numeric and zero entries such as "0.00" are left out of both the sum and
			// the returned methods.
			if(StringUtil.isNumber(amount)&&Float.parseFloat(amount)!=0f){
				sum+=Float.parseFloat(amount);
				Listmap.add(new PaymentMethodEnum(Integer.parseInt(tvPaymentID.getText().toString()),tvPayment.getText().toString(), Float.parseFloat(amount),isOnline));
			}
				
		}
		// Set before validation, but the intent is delivered only when the checks below pass.
		intent.putExtra("paymentMethods", (Serializable)Listmap);

		
		//比较应收金额和支付金额
		if(!NumberUtil.moneyFormat(amount.toString()).equals(
				NumberUtil.moneyFormat(sum.toString()))) {
			Toast.makeText(this, "支付金额应等于应收金额", Toast.LENGTH_LONG).show();
			return;
		}
		
		//输入任意会员跳转过来 就传递listItem
		if(checkMemberFlag.equals("1")){
			intent.putExtra("listItem", listItemNew.toArray());
			intent.putExtra("customerId", customerId);
			intent.putExtra("memberCode", memberCode);
			intent.putExtra("customerGrade", customerGrade);
		}
		
		intent.putExtra("amount" ,amount.toString());
		intent.putExtra("checkMember",checkMemberFlag);
		// The rounded-off amount is reported only while the rounding is still in effect; otherwise
		// "0" is sent.
		intent.putExtra("discountMoney", isMolinged? discountMoney.toString():"0");
		intent.putExtra("deposit",deposit.toString());
		
		
		intent.putExtra("promotionCode", promotionCode);
        intent.putExtra("isOlinePromotionCode", isOlinePromotionCode);
        
		intent.setClass(this, OrderConfirmActivity.class);
		// Result code 4 tells the caller that the payment was confirmed.
		setResult(4, intent);
		finish();
	}
	
	@OnClick(R.id.payment_btnCheckPromotion)
	public void checkPromotion(View v) {
		checkPromotion();
	}
	
	/**
	 * Distributes a coupon value over the rows by name: rows containing "代金券" (voucher) get the
	 * coupon value, "现金" (cash) gets the rest, "折扣券" (discount coupon) gets DiscountAmount, and
	 * any other row is cleared. Example: amount 100, coupon 20 and DiscountAmount 5 give cash
	 * 75.00.
	 */
	private void setData(String jine) {
			//计算方法：优惠金额、现金
			float j = Float.valueOf(jine);
			for(int i=0;i<lvPaymentList.getChildCount();i++){
				LinearLayout layout=(LinearLayout) lvPaymentList.getChildAt(i);
				EditText et=(EditText)layout.findViewById(R.id.edPayment);
				TextView tvPayment=(TextView)layout.findViewById(R.id.tvPaymentName);
				if (tvPayment.getText().toString().contains("代金券")) {
				    et.setText(NumberUtil.moneyFormat(jine));
				} else if (tvPayment.getText().toString().contains("现金")) {
			    	et.setText(NumberUtil.moneyFormat(amount - j - DiscountAmount + ""));
				} else if(tvPayment.getText().toString().contains("折扣券")){
			    	et.setText(NumberUtil.moneyFormat(DiscountAmount + ""));
				} else {
				    et.setText("");
				}
			}
		
	}
	
	/**
	 * 验证为优惠券
	 */
	private void checkPromotion() {
		//首先验证促销券号
		if (TextUtils.isEmpty(edtPromotionCode.getText().toString())) {
			Toast.makeText(this, "请输入促销券NO", Toast.LENGTH_LONG).show();
			return;
		}
		// The response data is parsed as JSON from its text form, which gives the coupon value and
		// the error message.
		BaseE3PService service = new BaseE3PService(this, new TypeToken<ResponseVO<MemberListVO>>() { }.getType());
		service.setCallBack(new ServiceCallBackListener() {
					@Override
					public void onSuccess(ResponseVO t) {
						try {
							isMolinged = false;
							JSONObject json = new JSONObject(t.getData().toString());
							String jine = json.getString("PromotionCouponValue");
							String msg = json.getString("ErrorMessage");
							
							// An empty ErrorMessage means the coupon is valid. A non-numeric value
							// only shows a toast, while an error message resets the rows with a
							// zero coupon and clears promotionCode.
							if (TextUtils.isEmpty(msg)) {
								if(!StringUtil.isNumber(jine)){
									toast("促销券金额错误");
								}else{
									setData(jine);
									promotionCode = edtPromotionCode.getText().toString();
									// Marks the code as verified on this screen; onBackPressed and
									// confirm return this flag to the caller.
									isOlinePromotionCode = false;
									Toast.makeText(PaymentMethodActivity.this, "促销券验证成功", Toast.LENGTH_LONG).show();
								}
							}else{
								setData("0.00");
								promotionCode = "";
								Toast.makeText(PaymentMethodActivity.this, msg, Toast.LENGTH_LONG).show();
							}
						} catch (JSONException e) {
						}
					}
					@Override
					public void onFailure(ServiceException e) {
						Toast.makeText(PaymentMethodActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
					}
				});
		
		JSONObject param = new JSONObject();
		try {
			param.put("PromotionCouponCode", edtPromotionCode.getText().toString());
			param.put("CustomerID", customerId);
			param.put("OrderCode", orderCode);
			// The department of the logged-in user is sent along with the code, customer and
			// order.
			param.put("DepartmentID",app.getBestUser().getDepartmentID());
		} catch (JSONException e) {
		}
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("Method", "CheckPromotion"));
		parameters.add(new BasicNameValuePair("Param", param.toString()));
		service.getDataNoConvert(parameters);
	}
	
	private void getPaymentList() {
		BaseE3PService service = new BaseE3PService(this, new TypeToken<ResponseVO<PaymentMethodVO>>() { }.getType());
		service.setCallBack(new ServiceCallBackListener() {
					@Override
					public void onSuccess(ResponseVO t) {
						try {
							PaymentMethodVO vo=(PaymentMethodVO)t.getData();
							listPayment.clear();
							// For each server method, copies the amount from every preselected
							// entry with the same ID, so when IDs repeat, the last match wins.
							for(PaymentMethodEnum paymentMethodEnum:vo.getTable()){
								for(PaymentMethodEnum selectedItem:seletedListPayment){
									if(selectedItem.getPaymentMethodID()==paymentMethodEnum.getPaymentMethodID()){
										paymentMethodEnum.setPaymentAmount(selectedItem.getPaymentAmount());
									}
								}
								// The discount coupon row takes the discount, whether or not
								// methods were preselected.
								if(paymentMethodEnum.getPaymentMethodID()==12&&DiscountAmount!=0){
									paymentMethodEnum.setPaymentAmount(DiscountAmount);
									paymentMethodEnum.setCanClick(true);
								}
								listPayment.add(paymentMethodEnum);
							}
							paymentMethodAdapter.notifyDataSetChanged();
							// Re-verifies a coupon carried in from an earlier visit once the list
							// has been filled, because setData writes into the row views.
							if(!StringUtil.isBlank(promotionCode) && !isOlinePromotionCode) {
								checkPromotion();
							}
							
						} catch (Exception e) {
							toast(e.getMessage());
						}
					}
					@Override
					public void onFailure(ServiceException e) {
						toast(e.getMessage());						
					}
				}); 
		JSONObject param = new JSONObject();
		try {
			param.put("OrderCode", orderCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("Method", "GetPaymentMethodList"));
		parameters.add(new BasicNameValuePair("Param", param.toString()));
		service.getData(parameters);
	}
	
	/**
	 * 验证会员
	 * @param v
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@OnClick(R.id.payment_checkMember)
	public void checkMember(View v){
		if(editMemberCode.getText().toString().equals("")||editMemberCode.getText()==null){
			Toast.makeText(PaymentMethodActivity.this,"请输入会员号", Toast.LENGTH_LONG).show();
		}else{
			BaseE3PService service = new BaseE3PService(this, new TypeToken<ResponseVO<MemberListVO>>() { }.getType()); 
			service.setCallBack(new ServiceCallBackListener() {
						@Override
						public void onSuccess(ResponseVO t) {	
							MemberListVO vo=(MemberListVO)t.getData();
							
							if(vo==null||vo.getTable()==null||vo.getTable().size()<=0){
								Toast.makeText(PaymentMethodActivity.this,"无此会员信息，请核实后输入", Toast.LENGTH_LONG).show();
								return;
							}
							// Only the first matching member is used.
							memberVO=vo.getTable().get(0);
							isMolinged=false;
							checkMemberFlag="1";
							amount=0f;
							 listItemNew=new ArrayList<OrderItem>();
							for(int i=0;i<listItem.size();i++){
								OrderItem item=listItem.get(i);
								// Refill, member-card, promotion and gift items keep their unit
								// price, and all other items switch to RetailMemberPrice. Example:
								// qty 2 at member price 8 plus a refill of qty 1 at 50 gives
								// amount 66. Items are changed in place, so listItem and
								// listItemNew hold the same objects.
								if(item.ProductTypeKey.equals("Refill")||item.ProductTypeKey.equals("MemberCard")||item.PromotionItemID!=null||item.PromotionGiftItemID!=null){
									item.setAmount(item.getUnitPrice()*item.getQty());
									item.setAmountDue(item.getUnitPrice()*item.getQty());
									item.setAmountPaid(item.getUnitPrice()*item.getQty());
									listItemNew.add(item);
									amount+=item.getUnitPrice()*item.getQty();
								}else{
									item.setUnitPrice(item.getRetailMemberPrice());
									item.setAmount(item.getRetailMemberPrice()*item.getQty());
									item.setAmountDue(item.getRetailMemberPrice()*item.getQty());
									item.setAmountPaid(item.getRetailMemberPrice()*item.getQty());
									
									listItemNew.add(item);
									amount+=item.getRetailMemberPrice()*item.getQty();
								}
							}
							txtAmount.setText("总金额:"+ NumberUtil.moneyFormat(amount.toString()));
							
							// Resets the rows for the new total: cash gets amount minus
							// DiscountAmount, the discount coupon row gets DiscountAmount, and
							// every other row, including a voucher row, gets 0.00.
							for(int i=0;i<lvPaymentList.getChildCount();i++){
								LinearLayout layout=(LinearLayout) lvPaymentList.getChildAt(i);
								EditText et=(EditText)layout.findViewById(R.id.edPayment);
								TextView tvPayment=(TextView)layout.findViewById(R.id.tvPaymentName);
								//计算方法：优惠金额、现金
								if (tvPayment.getText().toString().contains("现金")) {
								    et.setText(NumberUtil.moneyFormat((amount - DiscountAmount) + ""));
								} else if(tvPayment.getText().toString().contains("折扣券")){
							    	et.setText(NumberUtil.moneyFormat(DiscountAmount + ""));
								} else {
								    et.setText("0.00");
								}
							}
							
							// Later coupon checks send this customer ID, and confirm returns these
							// member fields.
							customerId=memberVO.getCustomerId();
							memberCode=memberVO.getMemberCode();
							customerGrade=memberVO.getCustomerGrade();
							Toast.makeText(PaymentMethodActivity.this,"会员验证成功", Toast.LENGTH_LONG).show();
						}
						@Override
						public void onFailure(ServiceException e) {
							Toast.makeText(PaymentMethodActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
						}
					});
			JSONObject param = new JSONObject();
			try {
				param.put("MemberCode", editMemberCode.getText().toString());
				// The lookup is limited to the logged-in user's branch.
				param.put("BranchID", app.getBestUser().getBranchID());
			} catch (JSONException e) {
			}
			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("Method", "CheckMember"));
			parameters.add(new BasicNameValuePair("Param", param.toString()));
			service.getData(parameters);
		}
		
	}
}
