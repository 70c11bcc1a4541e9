/*
 * Stand-in for the commercial pie-chart control's slice click event (com.infragistics), which no
 * registry serves: reads and sets the exploded and selected state of the tapped slice.
 */
package com.infragistics.controls.charts;

public class SliceClickEvent {
	private final PieChartView chart;
	private final int index;

	SliceClickEvent(PieChartView chart, int index) {
		this.chart = chart;
		this.index = index;
	}

	public boolean getIsExploded() {
		return chart.exploded.contains(index);
	}

	/**
	 * Ignored unless the chart allows slice explosion.
	 */
	public void setIsExploded(boolean exploded) {
		if (!chart.allowSliceExplosion) {
			return;
		}
		chart.exploded.remove(Integer.valueOf(index));
		if (exploded) {
			chart.exploded.add(index);
		}
		chart.invalidate();
	}

	public boolean getIsSelected() {
		return chart.selected.contains(index);
	}

	public void setIsSelected(boolean selected) {
		chart.selected.remove(Integer.valueOf(index));
		if (selected) {
			chart.selected.add(index);
		}
		chart.invalidate();
	}
}
