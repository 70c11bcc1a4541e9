/*
 * Serializable, and so are its rows, which lets the whole list go through an Intent extra. A row
 * type that is not Serializable would break that.
 */
package com.lanvania.e3p.android.reports.vo;

import java.io.Serializable;
import java.util.List;

/**
 * ProductSaleByCategory的结果：Table为类别行；以"data"传给明细界面
 */
public class ProductSaleByCategoryItemList implements Serializable {

	private List<ProductSaleByCategoryItem> Table;

	public List<ProductSaleByCategoryItem> getTable() {
		return Table;
	}
}
