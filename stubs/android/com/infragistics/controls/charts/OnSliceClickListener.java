/*
 * Stand-in for the commercial pie-chart control's slice click listener (com.infragistics), which
 * no registry serves: called when the user taps a slice.
 */
package com.infragistics.controls.charts;

public interface OnSliceClickListener {
	public void onSliceClick(PieChartView pieChart, SliceClickEvent event);
}
