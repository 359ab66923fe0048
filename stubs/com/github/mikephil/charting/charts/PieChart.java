// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.PieChart (no registry here
// serves MPAndroidChart): a small view that draws one slice an entry, sized by its share of the
// values, in the data set's colours, with a hole holding the centre text in its colour.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends View {
    public final Description description = new Description();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public PieData data;
    public boolean drawEntryLabels = true;
    public CharSequence centerText = "";
    public int centerTextColor = Color.BLACK;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public void setData(PieData data) {
        this.data = data;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    /**
     * A null text is stored as is here, and onDraw then fails on toString; MPAndroidChart's
     * PieChart stores an empty text for null.
     */
    public void setCenterText(CharSequence text) {
        centerText = text;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight()), cx = getWidth() / 2f, cy = getHeight() / 2f;
        RectF oval = new RectF(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 12);
        if (data != null) {
            PieDataSet set = data.dataSet;
            float sum = 0;
            for (PieEntry entry : set.entries)
                sum += entry.value;
            float angle = -90;
            for (int i = 0; i < set.entries.size() && sum > 0; i++) {
                PieEntry entry = set.entries.get(i);
                float sweep = entry.value / sum * 360;
                paint.setColor(set.colors.isEmpty() ? Color.GRAY : set.colors.get(i % set.colors.size()));
                canvas.drawArc(oval, angle, sweep, true, paint);
                double middle = Math.toRadians(angle + sweep / 2);
                float x = cx + (float) Math.cos(middle) * size * 0.37f, y = cy + (float) Math.sin(middle) * size * 0.37f;
                paint.setColor(Color.WHITE);
                if (drawEntryLabels && entry.label != null)
                    canvas.drawText(entry.label, x, y, paint);
                if (set.drawValues)
                    canvas.drawText(String.valueOf(entry.value), x, y + paint.getTextSize(), paint);
                angle += sweep;
            }
        }
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, size / 4, paint);
        paint.setColor(centerTextColor);
        canvas.drawText(centerText.toString(), cx, cy + paint.getTextSize() / 3, paint);
    }
}
