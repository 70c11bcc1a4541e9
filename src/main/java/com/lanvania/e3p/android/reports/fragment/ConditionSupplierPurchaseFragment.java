/*
 * Supplier purchase condition panel that adds supplier and product keywords to the branch and
 * dates. Search writes the keys "supplier" and "product", which are the keys onCreateView reads
 * from the fragment arguments, so a previous search can prefill the fields. With no listener, the
 * keywords travel in the date Bundle to SupplierPurchaseActivity. Otherwise they go to the
 * listener as separate strings, along with the start and end in epoch milliseconds and the branch
 * ID.
 */
package com.lanvania.e3p.android.reports.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.reports.handler.SupplierPurchaseActivity;

/**
 * 供应商采购统计的条件面板：分公司、起止日期、供应商与商品关键字
 */
public class ConditionSupplierPurchaseFragment extends BaseCondition {
	@ViewInject(R.id.condition_company_name)
	protected TextView txtBranchName;
	@ViewInject(R.id.condition_searchby_supplier)
	private EditText edtSupplier;
	@ViewInject(R.id.condition_searchby_product)
	private EditText edtProduct;
	private OnSupplierPurchaseSearch listener;

	public void setOnSearchListener(OnSupplierPurchaseSearch listener) {
		this.listener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initDates();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.report_condition_supplier_purchase, container, false);
		ViewUtils.inject(this, v);
		txtBranchName.setText(getBranchName());
		bindDates(v);
		// Arguments are optional; without them both fields start blank.
		if (getArguments() != null) {
			edtSupplier.setText(getArguments().getString("supplier"));
			edtProduct.setText(getArguments().getString("product"));
		}
		return v;
	}

	@Override
	void setBranchText(String text) {
		if (txtBranchName != null) {
			txtBranchName.setText(text);
		}
	}

	@OnClick(R.id.condition_company_lay)
	public void selectGongsi(View v) {
		selectBranch();
	}

	@OnClick(R.id.condition_search)
	public void search(View v) {
		if (!checkDates()) {
			return;
		}
		// Both keywords are trimmed and may be empty; nothing requires either one.
		String supplier = edtSupplier.getText().toString().trim();
		String product = edtProduct.getText().toString().trim();
		if (listener == null) {
			Bundle b = dateArguments();
			b.putString("supplier", supplier);
			b.putString("product", product);
			Intent intent = new Intent(getActivity(), SupplierPurchaseActivity.class);
			intent.putExtras(b);
			startActivity(intent);
		} else {
			listener.doSearch(pStart.getTimeInMillis(), pEnd.getTimeInMillis(), branchId,
					supplier, product);
		}
	}
}
