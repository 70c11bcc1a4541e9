/*
 * Stand-in for the commercial pie-chart control's brush (com.infragistics), which no registry
 * serves: one solid colour that a pie slice is filled with.
 */
package com.infragistics.graphics;

public class SolidColorBrush {
	private int color;

	public void setColor(int color) {
		this.color = color;
	}

	public int getColor() {
		return color;
	}
}
