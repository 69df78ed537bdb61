/*
 * On each draw, sums the values, sizes the pie to leave margins for labels, then walks the list in
 * order, drawing each sector, a two-segment leader line from the sector's middle angle, and its
 * text on the side away from the pie. setData replaces the list and triggers a redraw. mPaint is
 * shared by fills and lines, and its colour is set per sector, so each leader line takes its
 * sector's colour.
 */
package com.mitano.businessspeed.widget.piechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.mitano.businessspeed.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Pie chart: one coloured sector per CakeValue, sized by its share of the total, starting at
 * twelve o'clock and going clockwise. Each sector has a leader line to "label percent" outside
 * the pie.
 */
public class PieChartView extends View {
    /**
     * Starts empty, so a draw before setData draws nothing. setData keeps the caller's list
     * itself, so later changes to that list show on the next draw.
     */
    private List<CakeValue> mData = new ArrayList<>();
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();

    public PieChartView(Context context) {
        this(context, null);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.parseColor("#666666"));
        mTextPaint.setTextSize(UiUtils.dip2px(12));
        mPaint.setStrokeWidth(UiUtils.dip2px(1));
    }

    public void setData(List<CakeValue> data) {
        mData = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int total = 0;
        for (CakeValue value : mData) total += value.getValue();
        // Returning here also keeps the share divisions below from dividing by zero.
        if (total <= 0) return;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // Room is left around the pie for the leader lines and labels.
        float radius = Math.min(Math.min(cx, cy) - UiUtils.dip2px(24), cx - UiUtils.dip2px(90));
        // On a view too small for the margins, the pie fills the smaller half-size, and labels may
        // then fall outside the view.
        if (radius <= 0) radius = Math.min(cx, cy);
        mRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Canvas angles run clockwise from three o'clock, so -90 degrees is twelve o'clock.
        float start = -90;
        for (CakeValue value : mData) {
            // Example: values 1 and 3 give a total of 4, so the sweeps are 90 and 270 degrees.
            float sweep = 360f * value.getValue() / total;
            mPaint.setColor(Color.parseColor(value.getColorHex()));
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawArc(mRect, start, sweep, true, mPaint);

            double angle = Math.toRadians(start + sweep / 2);
            float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
            float x1 = cx + radius * cos, y1 = cy + radius * sin;
            float x2 = cx + (radius + UiUtils.dip2px(12)) * cos, y2 = cy + (radius + UiUtils.dip2px(12)) * sin;
            // The short horizontal tail goes right for sectors on the right half (cos >= 0) and
            // left otherwise; the text alignment below follows the same test.
            float x3 = x2 + (cos >= 0 ? 1 : -1) * UiUtils.dip2px(12);
            canvas.drawLine(x1, y1, x2, y2, mPaint);
            canvas.drawLine(x2, y2, x3, y2, mPaint);
            // Each percentage is rounded on its own, so the shown values need not sum to 100:
            // three equal values show 33% each.
            String text = value.getLabel() + " " + Math.round(100f * value.getValue() / total) + "%";
            mTextPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
            // Ascent is negative and descent positive, so subtracting half their sum centres the
            // text vertically on the tail's y.
            canvas.drawText(text, x3 + (cos >= 0 ? 1 : -1) * UiUtils.dip2px(4), y2 - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
            start += sweep;
        }
    }
}
