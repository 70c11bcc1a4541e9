/*
 * Dialog that lets the user lower an order item's quantity and writes the new quantity and amounts
 * back into that item. OK checks the entered value, updates the item and reports the item and the
 * removed amount through ChangeQtyDialogListener.refreshActivity. A reduce button lowers the field
 * by one, and the last item in an order can't go below 1.
 */
package com.lanvania.e3p.android.delivery.shipping.handler;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.delivery.shipping.vo.OrderItem;

public class ChangeQtyDialog extends Dialog {
	private TextView txtItemName;
	private EditText editQty;
	private Button btnChangeQty;
	Context context;
	ChangeQtyDialogListener changeQtyDialogListener;
	private OrderItem orderItem;
	private TextView qty_change_txtWarning;
	/**
	 * True when this is the order's only item; setting it to 0 is then refused.
	 */
	private Boolean isLastOne;

	public ChangeQtyDialog(Context context,
			ChangeQtyDialogListener _changeQtyDialogListener, OrderItem item,Boolean _isLastOne) {
		super(context);
		this.context = context;
		this.changeQtyDialogListener = _changeQtyDialogListener;
		this.orderItem = item;
		this.isLastOne=_isLastOne;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.shipping_qty_change_dlg);
		final WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		// Stretches the dialog to the full screen width in pixels.
		lp.width = context.getResources().getDisplayMetrics().widthPixels;

		this.getWindow().setAttributes(lp);
		this.txtItemName = (TextView) findViewById(R.id.qty_change_itemName);
		this.editQty = (EditText) findViewById(R.id.qty_change_qty);
		this.qty_change_txtWarning=(TextView) findViewById(R.id.qty_change_txtWarning);

		btnChangeQty = (Button) findViewById(R.id.qty_change_btnReduce);

		final Button btnOk = (Button) findViewById(R.id.qty_change_tablet_ok);

		this.editQty.setText(orderItem.getQty().toString());
		this.txtItemName.setText("名称:"+orderItem.getVariantName());

		// 确定按钮
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Input that can't be parsed is swallowed here and the dialog stays open.
				try {
					
					//如果没有修改数量
					if (Float.parseFloat(editQty.getText().toString()) == orderItem.getQty()) {
						cancel();
						dismiss();
					} 
					//如果修改的数量大于原数量的话
					else if (Float.parseFloat(editQty.getText().toString()) > orderItem.getQty()) {
						qty_change_txtWarning.setText("注意:商品数量不能大于"+orderItem.getQty().toString());
						qty_change_txtWarning.setVisibility(View.VISIBLE);
					} 
					//如果小于0的话直接变成0
					else if (Float.parseFloat(editQty.getText().toString()) < 0) {						
						// A negative value is reset to 0 in the field but nothing is saved; OK
						// must be pressed again.
						editQty.setText("0");
					} 
					else {
						///0的情况排除
						Float qty=Float.parseFloat(editQty.getText().toString());
						if(isLastOne==true && qty==0){
							qty_change_txtWarning.setText("注意:此为最后一件商品，商品数量不能小于1,如需操作请撤销订单");
							qty_change_txtWarning.setVisibility(View.VISIBLE);
							
						}else{
							Float oldAmont = 0f;
							// The amount removed is the dropped quantity times the unit price: qty
							// 3 cut to 1 at 2.5 gives 5.0. At 0 the item's full stored amount is
							// used.
							if (Float.parseFloat(editQty.getText().toString()) != 0) {
								oldAmont = (orderItem.getQty() - Float
										.parseFloat(editQty.getText().toString()))
										* orderItem.getUnitPrice();
							} else {
								oldAmont = orderItem.getAmount();
							}
							float num = Float.parseFloat(editQty.getText().toString());
							orderItem.setRefoundQty(0f);
							orderItem.setQty(num);
							// Amount and AmountDue use the retail unit price, while AmountPaid
							// uses the unit price.
							orderItem.setAmount(orderItem.getQty()* orderItem.getRetailUnitPrice());
							orderItem.setAmountPaid(orderItem.getQty() * orderItem.getUnitPrice());
							orderItem.setAmountDue(orderItem.getQty() * orderItem.getRetailUnitPrice());
							changeQtyDialogListener.refreshActivity(orderItem, oldAmont);
							dismiss();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});

		Button btnCancel = (Button) findViewById(R.id.qty_change_tablet_cancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				cancel();

			}
		});
		btnChangeQty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try {
					if (!isLastOne) {
						// An item that isn't last stops at 0 rather than going lower; the last
						// item stops at 1. A non-numeric field is reset to 0.
						Float num = Float.parseFloat(editQty.getText()
								.toString())==0?0:Float.parseFloat(editQty.getText().toString()) - 1;
						editQty.setText(num.toString());
					} else {
						Float num = Float.parseFloat(editQty.getText().toString());
						num=num==1?1:num-1;
						editQty.setText(num.toString());
					}
				} catch (Exception e) {
					editQty.setText("0");
				}
			}
		});

	}

}
