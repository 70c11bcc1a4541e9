/*
 * Lists purchase-order lines chosen by date range, status and a search-by string. The
 * purchase-order panel reports back through doSearch. search adds the status key and search text
 * to the date parameters and queries GetPurchaseOrders. showData refills the list the adapter was
 * built on and notifies the adapter.
 */
package com.lanvania.e3p.android.reports.handler;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.reports.fragment.ConditionPurchaseOrderInfoFragment;
import com.lanvania.e3p.android.reports.view.PurchaseOrderAdapter;
import com.lanvania.e3p.android.reports.vo.PurchaseOrderItem;
import com.lanvania.e3p.android.reports.vo.PurchaseOrderItemList;
import com.lanvania.e3p.android.reports.vo.StatusKeyItem;
import com.lanvania.mobile.android.core.vo.ResponseVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 采购单查询：所选日期内采购单的商品行，含状态、采购与入库数量
 */
public class PurchaseOrderActivity extends ConditionReportActivity {
	// 适配器持有此列表，查询后只更新其内容
	private List<PurchaseOrderItem> items = new ArrayList<PurchaseOrderItem>();
	private PurchaseOrderAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		txtTitle.setText(R.string.report_PurchaseOrder);
	}

	@Override
	protected void inflateLeft() {
		ConditionPurchaseOrderInfoFragment fragment = new ConditionPurchaseOrderInfoFragment();
		fragment.setOnSearchListener(this);
		inflateLeft(fragment);
	}

	@Override
	protected View inflateRight() {
		View view = LayoutInflater.from(this).inflate(R.layout.report_purchase_order, null);
		adapter = new PurchaseOrderAdapter(this, items);
		((ListView) view.findViewById(R.id.report_purchase_order_list)).setAdapter(adapter);
		return view;
	}

	@Override
	protected void search() {
		JSONObject param = param();
		try {
			// The conditions must hold a "status" entry of type StatusKeyItem; if searchby is
			// missing, getString gives null and JSONObject.put with null leaves SearchBy out of
			// the request.
			param.put("Status", ((StatusKeyItem) conditions.getSerializable("status")).getStatusKey());
			param.put("SearchBy", conditions.getString("searchby"));
		} catch (JSONException e) {
		}
		query("GetPurchaseOrders", new TypeToken<ResponseVO<PurchaseOrderItemList>>() {
		}.getType(), param);
	}

	@Override
	protected void showData(Object data) {
		PurchaseOrderItemList list = (PurchaseOrderItemList) data;
		// The list is refilled in place because it is the object passed to the adapter's
		// constructor, and notifyDataSetChanged then redraws the rows.
		items.clear();
		if (list != null && list.getTable() != null) {
			items.addAll(list.getTable());
		}
		adapter.notifyDataSetChanged();
	}
}
