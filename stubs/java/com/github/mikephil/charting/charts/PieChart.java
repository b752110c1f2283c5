// Stand-in for MPAndroidChart 2.x's PieChart (a chart renderer no usable registry build serves): draws
// the given entries as slices in the data set's colours with their values, an optional hole and centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;

/**
 * Draws each entry as a slice, starting at the top and going clockwise, with sweeps proportional
 * to values; then an optional hole, value and x-label texts at mid-slice, centre text and a bottom
 * description; each setter stores its value and redraws.
 */
public class PieChart extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PieData data;
    private String description, centerText;
    private boolean drawHole = true, drawSliceText = true, drawCenterText = true;
    private float holeRadius = 50, transparentCircleRadius = 55, centerTextSize = 12;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
        invalidate();
    }

    /**
     * The durations are ignored, and the chart redraws at once, unlike MPAndroidChart, whose
     * animateXY animates the chart over the given milliseconds.
     */
    public void animateXY(int durationX, int durationY) {
        invalidate();
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
        invalidate();
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
        invalidate();
    }

    public void setDrawSliceText(boolean enabled) {
        drawSliceText = enabled;
        invalidate();
    }

    public void setCenterText(String text) {
        centerText = text;
        invalidate();
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
        invalidate();
    }

    public void setCenterTextSize(float sizeDp) {
        centerTextSize = sizeDp;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        RectF box = new RectF(cx - r, cy - r, cx + r, cy + r);
        float total = 0;
        for (Entry e : data.getDataSet().getEntries()) {
            total += e.getVal();
        }
        int[] colors = data.getDataSet().getColors();
        float start = 270;
        for (int i = 0; i < data.getDataSet().getEntries().size(); i++) {
            float sweep = total == 0 ? 0 : 360 * data.getDataSet().getEntries().get(i).getVal() / total;
            paint.setColor(colors[i % colors.length]);
            canvas.drawArc(box, start, sweep, true, paint);
            start += sweep;
        }
        if (drawHole) {
            paint.setColor(0x64FFFFFF);
            canvas.drawCircle(cx, cy, r * transparentCircleRadius / 100, paint);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, r * holeRadius / 100, paint);
        }
        paint.setColor(Color.BLACK);
        paint.setTextSize(12 * density);
        float labelRadius = drawHole ? r * (1 + holeRadius / 100) / 2 : r * 0.6f;
        for (Entry e : data.getDataSet().getEntries()) {
            float sweep = total == 0 ? 0 : 360 * e.getVal() / total;
            String label = data.getValueFormatter() == null ? String.valueOf(e.getVal())
                    : data.getValueFormatter().getFormattedValue(e.getVal());
            if (drawSliceText) {
                label += " " + data.getXVals().get(e.getXIndex());
            }
            double mid = Math.toRadians(start + sweep / 2);
            canvas.drawText(label, cx + labelRadius * (float) Math.cos(mid), cy + labelRadius * (float) Math.sin(mid), paint);
            start += sweep;
        }
        if (drawCenterText && centerText != null) {
            paint.setTextSize(centerTextSize * density);
            canvas.drawText(centerText, cx, cy + paint.getTextSize() / 3, paint);
        }
        if (description != null) {
            paint.setTextSize(10 * density);
            canvas.drawText(description, cx, getHeight() - 4 * density, paint);
        }
    }
}
