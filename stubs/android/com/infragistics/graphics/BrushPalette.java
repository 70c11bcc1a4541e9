/*
 * Stand-in for the commercial pie-chart control's brush palette (com.infragistics), which no
 * registry serves: the brushes the slices take in order, wrapping round when there are more
 * slices than brushes.
 */
package com.infragistics.graphics;

import java.util.ArrayList;
import java.util.List;

public class BrushPalette {
	private final List<SolidColorBrush> brushes = new ArrayList<SolidColorBrush>();

	public List<SolidColorBrush> getBrushes() {
		return brushes;
	}
}
