/*
 * Binds payment-method summary rows to a nine-column row layout. The type set before a refresh
 * chooses between department rows, which fill the department name and sign columns, and city rows,
 * which hide them; the six amounts go through ValueHelper. Row views are reused through a
 * ViewHolder kept in the view tag.
 */
package com.lanvania.e3p.android.reports.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.reports.util.ValueHelper;
import com.lanvania.e3p.android.reports.vo.PaymentMethodItem;

import java.util.List;

/**
 * 支付方式汇总：类型0为部门行，类型1为城市行（不显示部门、部门标识两列）
 */
public class PaymentMethodAdapter extends BaseAdapter {
	/**
	 * Starts at 0, so rows show the department columns until setType(1) is called.
	 */
	private int type = 0;
	private LayoutInflater inflater;
	private List<PaymentMethodItem> items;

	public PaymentMethodAdapter(Context context, List<PaymentMethodItem> items) {
		this.inflater = LayoutInflater.from(context);
		// The list is held by reference; its size and rows are read live on each getCount and
		// getView.
		this.items = items;
	}

	/**
	 * Only stores the type; rows already drawn keep their columns until the list is refreshed.
	 */
	public void setType(int type) {
		this.type = type;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return this.items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		if (view != null) {
			viewHolder = (ViewHolder) view.getTag();
		} else {
			view = this.inflater.inflate(R.layout.item_payment_method, null);
			// Each inflated row gets one holder with its nine text views, looked up once and
			// stored in the tag for reuse.
			viewHolder = new ViewHolder();
			viewHolder.txt1 = (TextView) view.findViewById(R.id.item_1);
			viewHolder.txt2 = (TextView) view.findViewById(R.id.item_2);
			viewHolder.txt3 = (TextView) view.findViewById(R.id.item_3);
			viewHolder.txt4 = (TextView) view.findViewById(R.id.item_4);
			viewHolder.txt5 = (TextView) view.findViewById(R.id.item_5);
			viewHolder.txt6 = (TextView) view.findViewById(R.id.item_6);
			viewHolder.txt7 = (TextView) view.findViewById(R.id.item_7);
			viewHolder.txt8 = (TextView) view.findViewById(R.id.item_8);
			viewHolder.txt9 = (TextView) view.findViewById(R.id.item_9);
			view.setTag(viewHolder);
		}

		PaymentMethodItem item = this.items.get(position);
		viewHolder.txt1.setText(item.getCityName());
		// 复用的行可能是另一类型的，两列的显示都要设
		if (this.type == 0) {
			viewHolder.txt2.setText(item.getDepartmentName());
			viewHolder.txt3.setText(item.getDepartmentSign());
			viewHolder.txt2.setVisibility(View.VISIBLE);
			viewHolder.txt3.setVisibility(View.VISIBLE);
		} else {
			// City rows leave the txt2 and txt3 text as it was, since GONE views are neither shown
			// nor measured.
			viewHolder.txt2.setVisibility(View.GONE);
			viewHolder.txt3.setVisibility(View.GONE);
		}
		viewHolder.txt4.setText(ValueHelper.formatToString(item.getPayByCashAmount()));
		viewHolder.txt5.setText(ValueHelper.formatToString(item.getPayByBankCardAmount()));
		viewHolder.txt6.setText(ValueHelper.formatToString(item.getPayByRefillCardAmount()));
		viewHolder.txt7.setText(ValueHelper.formatToString(item.getPayByVoucherAmount()));
		viewHolder.txt8.setText(ValueHelper.formatToString(item.getPayByOnlineAmount()));
		viewHolder.txt9.setText(ValueHelper.formatToString(item.getCostAmount()));

		return view;
	}

	/**
	 * 城市、部门、部门标识、现金、银行卡、储值卡、代金券、网上支付、成本金额
	 */
	class ViewHolder {
		TextView txt1;
		TextView txt2;
		TextView txt3;
		TextView txt4;
		TextView txt5;
		TextView txt6;
		TextView txt7;
		TextView txt8;
		TextView txt9;
	}

}
