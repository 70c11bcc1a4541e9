/*
 * Callback that gets an item after its quantity changed and the amount removed.
 */
package com.lanvania.e3p.android.delivery.shipping.handler;

public interface ChangeQtyDialogListener {
	public void refreshActivity(Object item,Float oldAmount);
}
