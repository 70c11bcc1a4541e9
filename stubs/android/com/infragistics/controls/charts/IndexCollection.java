/*
 * Stand-in for the commercial pie-chart control's index collection (com.infragistics), which no
 * registry serves: a list of slice indexes.
 */
package com.infragistics.controls.charts;

import java.util.ArrayList;

public class IndexCollection extends ArrayList<Integer> {
	private static final long serialVersionUID = 1L;
}
