/*
 * Custom view that turns a record array into doubles through a caller-supplied getter, then
 * redraws itself as connected points.
 */
package com.dratavo.activities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.Arrays;
import java.util.function.ToDoubleFunction;

/** Draws the records' values, in order, as a line graph scaled to the view. */
public class GraphView extends View {

    public double[] values = new double[0];
    private final Paint paint = new Paint();

    public GraphView(Context context) {
        super(context);
        paint.setStrokeWidth(8);
    }

    /** No records (a failed request) draws an empty graph. */
    public <T> void setValues(T[] records, ToDoubleFunction<T> value) {
        values = records == null ? new double[0] : Arrays.stream(records).mapToDouble(value).toArray();
        invalidate();
    }

    protected void onDraw(Canvas canvas) {
        // The range has a tiny floor so equal or single values never divide by zero; such values
        // all land in the bottom band.
        double min = Arrays.stream(values).min().orElse(0), range = Math.max(Arrays.stream(values).max().orElse(0) - min, 1e-9);
        float[] points = new float[values.length * 2];
        for (int i = 0; i < values.length; i++) {
            // Each point sits centred in its own equal-width slot: two values put x at 25% and 75%
            // of the width.
            points[2 * i] = getWidth() * (i + 0.5f) / values.length;
            // The minimum maps to 90% down and the maximum to 10% down; for [82.5, 81] y is 0.1 of
            // the height, then 0.9.
            points[2 * i + 1] = getHeight() * (0.9f - 0.8f * (float) ((values[i] - min) / range));
            if (i > 0) canvas.drawLine(points[2 * i - 2], points[2 * i - 1], points[2 * i], points[2 * i + 1], paint);
        }
        // With no values the array is empty, so nothing is drawn.
        canvas.drawPoints(points, paint);
    }
}
