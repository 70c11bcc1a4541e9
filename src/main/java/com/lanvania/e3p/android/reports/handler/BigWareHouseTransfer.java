/*
 * Shows central-warehouse transfer lines per department in a ListView. The product-sale panel is
 * the condition pane, and it reports back through this activity's doSearch. search builds the
 * date-range parameters from the shared conditions, adds the selected category and queries
 * BigWareHouseTransfer. showData then turns each returned row into a map for a SimpleAdapter.
 */
package com.lanvania.e3p.android.reports.handler;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.google.gson.reflect.TypeToken;
import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.reports.fragment.ConditionProductSaleFragment;
import com.lanvania.e3p.android.reports.util.ValueHelper;
import com.lanvania.e3p.android.reports.vo.BigWareHouseTransferItem;
import com.lanvania.e3p.android.reports.vo.BigWareHouseTransferItemList;
import com.lanvania.mobile.android.core.vo.ResponseVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 大仓调拨统计：中心仓调往各部门的商品数量与金额
 */
public class BigWareHouseTransfer extends ConditionReportActivity {
	private ListView lstView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		txtTitle.setText(R.string.report_BigWareHouseTransfer);
	}

	@Override
	protected void inflateLeft() {
		ConditionProductSaleFragment fragment = new ConditionProductSaleFragment();
		fragment.setOnSearchListener(this);
		inflateLeft(fragment);
	}

	@Override
	protected View inflateRight() {
		View view = LayoutInflater.from(this).inflate(R.layout.report_big_warehouse_stock_transfer, null);
		lstView = (ListView) view.findViewById(R.id.report_big_warehouse_list);
		return view;
	}

	@Override
	protected void search() {
		// param() already holds StartDate and EndDate, and the category id from the conditions
		// bundle is added on top of them.
		JSONObject param = param();
		try {
			param.put("ProductCategoryID", categoryId());
		} catch (JSONException e) {
		}
		query("BigWareHouseTransfer", new TypeToken<ResponseVO<BigWareHouseTransferItemList>>() {
		}.getType(), param);
	}

	@Override
	protected void showData(Object data) {
		BigWareHouseTransferItemList list = (BigWareHouseTransferItemList) data;
		// The rows are rebuilt and a new adapter is set for every result, so a null list or a null
		// table shows an empty list, not the previous result.
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		if (list != null && list.getTable() != null) {
			for (BigWareHouseTransferItem item : list.getTable()) {
				Map<String, String> row = new HashMap<String, String>();
				row.put("depart", item.getDepartmentName());
				row.put("code", item.getProductCode());
				row.put("name", item.getProductName());
				// The keys put here are matched to the view ids below by position: the first key
				// fills the first id, the second key the second id, and so on.
				row.put("qty", ValueHelper.formatToString(item.getQty()));
				row.put("amount", ValueHelper.formatToString(item.getAmount()));
				rows.add(row);
			}
		}
		lstView.setAdapter(new SimpleAdapter(this, rows, R.layout.item_big_warehouse_transfer,
				new String[] { "depart", "code", "name", "qty", "amount" },
				new int[] { R.id.report_big_warehouse_transfer_inpart,
						R.id.report_big_warehouse_transfer_product_code,
						R.id.report_big_warehouse_transfer_productname,
						R.id.report_big_warehouse_transfer_qty,
						R.id.report_big_warehouse_transfer_Amount }));
	}
}
