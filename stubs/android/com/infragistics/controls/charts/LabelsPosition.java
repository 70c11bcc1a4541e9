/*
 * Stand-in for the commercial pie-chart control's label placement (com.infragistics), which no
 * registry serves. The stand-in draws each label inside its slice.
 */
package com.infragistics.controls.charts;

public enum LabelsPosition {
	BESTFIT
}
