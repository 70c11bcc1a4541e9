/*
 * Stand-in for the commercial pie-chart control (com.infragistics), a renderer that no registry
 * serves: a plain view that keeps its data source, brushes, member paths and slice click
 * listener, and draws one plain slice per item of the data source. Each item's value and label
 * are read through the member paths (a getter named get<path>, else a field named <path>, in
 * any case); slices take the brushes' colours in order, starting at the top and going clockwise.
 * A tap on a slice calls the slice click listener.
 */
package com.infragistics.controls.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.infragistics.graphics.BrushPalette;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class PieChartView extends View {
	private List<?> dataSource;
	private BrushPalette brushes;
	private String labelMemberPath;
	private String valueMemberPath;
	private LabelsPosition labelsPosition = LabelsPosition.BESTFIT;
	private double explodedRadius = 0.2;
	private double radiusFactor = 0.9;
	private OnSliceClickListener onSliceClickListener;
	boolean allowSliceExplosion;
	final IndexCollection exploded = new IndexCollection();
	final IndexCollection selected = new IndexCollection();

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();

	public PieChartView(Context context) {
		super(context);
	}

	public void setDataSource(List<?> dataSource) {
		this.dataSource = dataSource;
		exploded.clear();
		selected.clear();
		invalidate();
	}

	public void setBrushes(BrushPalette brushes) {
		this.brushes = brushes;
		invalidate();
	}

	public void setLabelMemberPath(String labelMemberPath) {
		this.labelMemberPath = labelMemberPath;
		invalidate();
	}

	public void setValueMemberPath(String valueMemberPath) {
		this.valueMemberPath = valueMemberPath;
		invalidate();
	}

	public void setAllowSliceExplosion(boolean allowSliceExplosion) {
		this.allowSliceExplosion = allowSliceExplosion;
	}

	/**
	 * Kept only: the stand-in always draws a label inside its slice.
	 */
	public void setLabelsPosition(LabelsPosition labelsPosition) {
		this.labelsPosition = labelsPosition;
	}

	/**
	 * How far an exploded slice moves out, as a share of the radius.
	 */
	public void setExplodedRadius(double explodedRadius) {
		this.explodedRadius = explodedRadius;
		invalidate();
	}

	/**
	 * The pie's radius as a share of half the view's shorter side.
	 */
	public void setRadiusFactor(double radiusFactor) {
		this.radiusFactor = radiusFactor;
		invalidate();
	}

	public void setOnSliceClickListener(OnSliceClickListener onSliceClickListener) {
		this.onSliceClickListener = onSliceClickListener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Square from the width when the height is left open.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? width
				: MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		double[] values = values();
		double total = 0;
		for (double value : values) {
			total += value;
		}
		if (total <= 0) {
			return;
		}
		float radius = radius();
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(radius / 8);
		float start = -90;
		for (int i = 0; i < values.length; i++) {
			float sweep = (float) (values[i] / total * 360);
			double middle = Math.toRadians(start + sweep / 2);
			float cx = getWidth() / 2f;
			float cy = getHeight() / 2f;
			if (exploded.contains(i)) {
				cx += (float) (Math.cos(middle) * radius * explodedRadius);
				cy += (float) (Math.sin(middle) * radius * explodedRadius);
			}
			oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(brushColor(i));
			canvas.drawArc(oval, start, sweep, true, paint);
			if (selected.contains(i)) {
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(3);
				paint.setColor(Color.BLACK);
				canvas.drawArc(oval, start, sweep, true, paint);
				paint.setStyle(Paint.Style.FILL);
			}
			Object label = read(dataSource.get(i), labelMemberPath);
			if (label != null && sweep > 0) {
				paint.setColor(Color.BLACK);
				canvas.drawText(label.toString(), cx + (float) (Math.cos(middle) * radius * 0.6),
						cy + (float) (Math.sin(middle) * radius * 0.6), paint);
			}
			start += sweep;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (onSliceClickListener == null) {
			return super.onTouchEvent(event);
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			int index = sliceAt(event.getX(), event.getY());
			if (index >= 0) {
				onSliceClickListener.onSliceClick(this, new SliceClickEvent(this, index));
			}
		}
		return true;
	}

	/**
	 * The index of the slice under the point, or -1 when there is none.
	 */
	private int sliceAt(float x, float y) {
		double[] values = values();
		double total = 0;
		for (double value : values) {
			total += value;
		}
		float dx = x - getWidth() / 2f;
		float dy = y - getHeight() / 2f;
		if (total <= 0 || Math.hypot(dx, dy) > radius() * (1 + explodedRadius)) {
			return -1;
		}
		// Degrees clockwise from the top, where the first slice starts.
		double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 90 + 360) % 360;
		double end = 0;
		for (int i = 0; i < values.length; i++) {
			end += values[i] / total * 360;
			if (values[i] > 0 && angle < end) {
				return i;
			}
		}
		return -1;
	}

	private float radius() {
		return (float) (Math.min(getWidth(), getHeight()) / 2f * radiusFactor);
	}

	private int brushColor(int index) {
		if (brushes == null || brushes.getBrushes().isEmpty()) {
			return Color.GRAY;
		}
		return brushes.getBrushes().get(index % brushes.getBrushes().size()).getColor();
	}

	/**
	 * Each item's value through the value member path; a missing or negative value counts as 0.
	 */
	private double[] values() {
		int count = dataSource == null ? 0 : dataSource.size();
		double[] values = new double[count];
		for (int i = 0; i < count; i++) {
			Object value = read(dataSource.get(i), valueMemberPath);
			if (value instanceof Number) {
				values[i] = Math.max(0, ((Number) value).doubleValue());
			}
		}
		return values;
	}

	private static Object read(Object item, String path) {
		if (item == null || path == null) {
			return null;
		}
		try {
			for (Method method : item.getClass().getMethods()) {
				if (method.getParameterTypes().length == 0
						&& method.getName().equalsIgnoreCase("get" + path)) {
					return method.invoke(item);
				}
			}
			for (Class<?> type = item.getClass(); type != null; type = type.getSuperclass()) {
				for (Field field : type.getDeclaredFields()) {
					if (field.getName().equalsIgnoreCase(path)) {
						field.setAccessible(true);
						return field.get(item);
					}
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("cannot read " + path + " of " + item, e);
		}
		return null;
	}
}
