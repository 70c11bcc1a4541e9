/*
 * Callback through which a caller receives PositionEntity results, one through each method.
 */
package com.lanvania.e3p.android.delivery.shipping.view;

import com.lanvania.e3p.android.delivery.shipping.vo.PositionEntity;

public interface OnLocationGetListener {
	public void onLocationGet(PositionEntity entity);

	public void onRegecodeGet(PositionEntity result);
}
