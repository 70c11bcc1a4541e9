/*
 * Orders SumRegionSaleTop rows by one of four rank fields chosen at construction.
 */
package com.lanvania.e3p.android.reports.vo;

import java.util.Comparator;

public class SumRegionSaleTopCompare implements Comparator<SumRegionSaleTop> {

	private int type;
	private boolean asc;
	
	public SumRegionSaleTopCompare(int type, boolean asc) {
		this.type = type;
		this.asc = asc;
	}
	
	@Override
	public int compare(SumRegionSaleTop data1, SumRegionSaleTop data2) {
		long value1 = 0;
		long value2 = 0;
		// Type 0 or 2 picks the sale ranks and 1 or 3 the receivable ranks; asc picks top over
		// bottom, and any other type leaves both values 0, so all rows compare equal.
		if((type == 0 || type ==2) && asc) {
			value1 = data1.getTopSaleAmountRank();
			value2 = data2.getTopSaleAmountRank();
		} else if((type == 0  || type ==2) && !asc) {
			value1 = data1.getBottomSaleAmountRank();
			value2 = data2.getBottomSaleAmountRank();
		} else if((type == 1  || type ==3) && asc) {
			value1 = data1.getTopReceivableAmountRank();
			value2 = data2.getTopReceivableAmountRank();
		} else if((type == 1  || type ==3) && !asc) {
			value1 = data1.getBottomReceivableAmountRank();
			value2 = data2.getBottomReceivableAmountRank();
		}
		// For example, type 0 with asc true and top sale ranks 3 and 5 gives -2, so data1 sorts
		// first.
		return (int)(value1-value2);
	}

}
