/*
 * Lists payment methods, each with its ID, name, online flag and an editable amount field. Rows
 * are recycled through convertView, with a ViewHolder stored in the view tag so the field lookups
 * run only once per inflated view. Each bind refills every field, sets whether the amount can be
 * edited, and attaches a focus listener that formats the amount.
 */
package com.lanvania.e3p.android.delivery.shipping.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.delivery.shipping.vo.PaymentMethodEnum;
import com.lanvania.mobile.android.core.util.NumberUtil;

import java.util.List;

public class PaymentMethodAdapter extends BaseAdapter{
	private Context context = null;
	private List<PaymentMethodEnum> list;
	public PaymentMethodAdapter(List<PaymentMethodEnum> list,Context context){
		this.list =  list;
		this.context = context;
	}
	@Override
	public int getCount() {
		// The list must not be null; count and items come straight from it.
		return list.size();
	}

	@Override
	public Object getItem(int pos) {
		return list.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return 0;
	}

	@Override
	public View getView(int pos, View v, ViewGroup vg) {
		
		PaymentMethodEnum item = list.get(pos);
		// A fresh holder is created on every call, but on the recycled path it is replaced by the
		// one stored in the tag.
		ViewHolder viewHolder  = new ViewHolder();
		
		if(v == null){
			v= LayoutInflater.from(context).inflate(R.layout.item_payment, null);
			 viewHolder.tvPaymentID = (TextView)v.findViewById(R.id.tvPaymentID);
			 viewHolder.tvPaymentName = (TextView)v.findViewById(R.id.tvPaymentName);
			 viewHolder.edPayMethod = (EditText)v.findViewById(R.id.edPayment);		         
			 viewHolder.tvIsOnline = (TextView)v.findViewById(R.id.tvIsOnline);
			 v.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)v.getTag();
		}
		viewHolder.tvPaymentID.setText(String.format("%s",item.getPaymentMethodID()));
		viewHolder.tvIsOnline.setText(String.format("%s",item.getIsOnline()));
		//折扣券 //代金券
		if("折扣券".equals(item.getPaymentMethod()) 
				|| "代金券".equals(item.getPaymentMethod())){
			// The two voucher methods named in the check above get a read-only amount field.
			viewHolder.edPayMethod.setFocusable(false);
			viewHolder.edPayMethod.setFocusableInTouchMode(false);
		}else{
			// Focusability is set back explicitly because a recycled row may still be locked from
			// a voucher item it showed earlier.
			viewHolder.edPayMethod.setFocusable(true);
			viewHolder.edPayMethod.setFocusableInTouchMode(true);
		}
		viewHolder.tvPaymentName .setText(String.format("%s",item.getPaymentMethod()));
		String moneyformat =NumberUtil.moneyFormat(item.getPaymentAmount()+"");
		// An amount of exactly 0.0 shows an empty field; any other amount shows the
		// money-formatted text.
		viewHolder.edPayMethod .setText(String.format("%s", item.getPaymentAmount()==0.0f?"":moneyformat));
		
		//EditText 获取或失去焦点的处理事件
		viewHolder.edPayMethod.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// On gaining focus a "0.00" value is cleared so typing starts fresh. On losing
				// focus an empty field becomes "0.00" and anything else is reformatted. Any
				// exception thrown while doing this resets the field to "0.00".
				EditText edit = (EditText) v;
				try {
					if(hasFocus){
					  if(edit.getText().toString().equals("0.00")){
						  edit.setText("");
					  }
					}else{
					 if (edit.getText() == null || edit.getText().toString().equals("")) {
						  edit.setText("0.00");
					  }else{
					     edit.setText(NumberUtil.moneyFormat(edit.getText().toString()));
					  }
					}
				} catch (Exception e) {
				
					edit.setText("0.00");
				}
			}
		});
		return v;
	}
	
	/**
	 * Caches the four child views of a row so a recycled row can be refilled without repeated
	 * findViewById calls.
	 */
	private class ViewHolder{
		private TextView tvPaymentID;
		private TextView tvPaymentName;
		private EditText edPayMethod;
		private TextView tvIsOnline;
	}

}
