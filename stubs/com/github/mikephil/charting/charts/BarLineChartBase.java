// Stand-in for MPAndroidChart (com.github.mikephil.charting), which Maven Central does not serve.
// A chart with an x axis and a left and right y axis: it lays out the content area, draws the
// axes, grid lines and labels, and leaves the data to its subclass.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<?>> extends View {
    /**
     * The description and legend are plain components that this stub never draws, while the
     * library's chart draws its description text and legend.
     */
    private final ComponentBase description = new ComponentBase();
    private final ComponentBase legend = new ComponentBase();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Transformer leftTransformer = new Transformer(viewPortHandler);
    private final Transformer rightTransformer = new Transformer(viewPortHandler);
    private XAxisRenderer xAxisRenderer = new XAxisRenderer(viewPortHandler, xAxis, leftTransformer);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat valueFormat = new DecimalFormat("#.#");
    private float[] customOffsets;
    private float extraBottomOffset;
    /**
     * The grid background is on by default in this stub; in the library it stays off until
     * setDrawGridBackground(true) is called.
     */
    private boolean drawGridBackground = true;
    /**
     * The flag is only stored: this stub handles no touches, so there is none of the library's
     * dragging, zooming or highlighting.
     */
    private boolean touchEnabled = true;
    private T data;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public T getData() {
        return data;
    }

    /**
     * This stub only stores the data and redraws, recomputing ranges and offsets on every draw,
     * while the library works them out when the data is set.
     */
    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public ComponentBase getDescription() {
        return description;
    }

    public ComponentBase getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? leftTransformer : rightTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        xAxisRenderer = renderer;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** Fixed offsets in pixels around the content, in place of the ones the axes need. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        customOffsets = new float[]{left, top, right, bottom};
        invalidate();
    }

    /** The offset in pixels. */
    public float getExtraBottomOffset() {
        return extraBottomOffset;
    }

    /** The offset in dp, added below the x axis labels. */
    public void setExtraBottomOffset(float offsetDp) {
        extraBottomOffset = Utils.convertDpToPixel(offsetDp);
    }

    /** Room in x units added on each side of the data's x range when the axis sets no range. */
    protected float getXRangePadding() {
        return 0f;
    }

    /** Draws the data inside the content rectangle. */
    protected abstract void drawData(Canvas canvas);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing at all, where the library shows its no-data text.
        if (data == null) {
            return;
        }
        float padding = getXRangePadding();
        xAxis.calculate(data.getXMin() - padding, data.getXMax() + padding);
        axisLeft.calculate(data.getYMin(), data.getYMax());
        axisRight.calculate(data.getYMin(), data.getYMax());
        layoutContent();
        leftTransformer.prepareMatrixValuePx(xAxis.getAxisMinimum(), xAxis.getAxisMaximum() - xAxis.getAxisMinimum(),
                axisLeft.getAxisMinimum(), axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum());
        rightTransformer.prepareMatrixValuePx(xAxis.getAxisMinimum(), xAxis.getAxisMaximum() - xAxis.getAxisMinimum(),
                axisRight.getAxisMinimum(), axisRight.getAxisMaximum() - axisRight.getAxisMinimum());

        RectF content = viewPortHandler.getContentRect();
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawXAxisLines(canvas, content);
        drawYAxis(canvas, axisLeft, leftTransformer, content.left, content);
        drawYAxis(canvas, axisRight, rightTransformer, content.right, content);
        xAxisRenderer.renderAxisLabels(canvas);

        int save = canvas.save();
        canvas.clipRect(content);
        drawData(canvas);
        canvas.restoreToCount(save);
    }

    private void layoutContent() {
        viewPortHandler.setChartDimens(getWidth(), getHeight());
        if (customOffsets != null) {
            viewPortHandler.restrainViewPort(customOffsets[0], customOffsets[1], customOffsets[2], customOffsets[3]);
            return;
        }
        float left = axisLeft.isEnabled() ? axisLeft.getRequiredWidthSpace(paint) : 0f;
        float right = axisRight.isEnabled() ? axisRight.getRequiredWidthSpace(paint) : 0f;
        float top = Math.max(axisLeft.isEnabled() ? axisLeft.getTextSize() / 2f : 0f,
                axisRight.isEnabled() ? axisRight.getTextSize() / 2f : 0f);
        float bottom = top;
        if (xAxis.isEnabled()) {
            paint.setTextSize(xAxis.getTextSize());
            float labelHeight = paint.getFontMetrics().descent - paint.getFontMetrics().ascent + xAxis.getYOffset();
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom = Math.max(bottom, labelHeight);
            } else {
                top = Math.max(top, labelHeight);
            }
        }
        viewPortHandler.restrainViewPort(left, top, right, bottom + extraBottomOffset);
    }

    private void drawXAxisLines(Canvas canvas, RectF content) {
        if (!xAxis.isEnabled()) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(xAxis.getGridColor());
        paint.setStrokeWidth(xAxis.getGridLineWidth());
        if (xAxis.isDrawGridLinesEnabled()) {
            for (float value : xAxis.getLabelValues()) {
                float x = leftTransformer.pixelX(value);
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? content.bottom : content.top;
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, Transformer transformer, float axisX, RectF content) {
        if (!axis.isEnabled()) {
            return;
        }
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(axis.getGridColor());
        paint.setStrokeWidth(axis.getGridLineWidth());
        if (axis.isDrawAxisLineEnabled()) {
            canvas.drawLine(axisX, content.top, axisX, content.bottom, paint);
        }
        for (float value : axis.getLabelValues()) {
            float y = transformer.pixelY(value);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(axis.getGridColor());
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(axis.getTextColor());
            paint.setTextSize(axis.getTextSize());
            paint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = left ? axisX - axis.getXOffset() : axisX + axis.getXOffset();
            canvas.drawText(axis.getFormattedLabel(value), x, y + axis.getTextSize() / 3f, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }

    /** Bars centred on their x, barWidth wide; a stacked bar draws its segments bottom up. */
    protected void drawBars(Canvas canvas, BarData barData) {
        // Every bar and line here goes through the left axis transformer, unlike the library,
        // which maps each data set by the axis it depends on.
        Transformer transformer = leftTransformer;
        float halfWidth = barData.getBarWidth() / 2f;
        for (BarDataSet set : barData.getDataSets()) {
            List<BarEntry> entries = set.getEntries();
            for (int i = 0; i < entries.size(); i++) {
                BarEntry entry = entries.get(i);
                float left = transformer.pixelX(entry.getX() - halfWidth);
                float right = transformer.pixelX(entry.getX() + halfWidth);
                paint.setStyle(Paint.Style.FILL);
                float[] stack = entry.getYVals();
                if (stack == null) {
                    paint.setColor(set.getColor(i));
                    canvas.drawRect(left, transformer.pixelY(entry.getY()), right, transformer.pixelY(0f), paint);
                } else {
                    float base = 0f;
                    for (int s = 0; s < stack.length; s++) {
                        paint.setColor(set.getColor(s));
                        canvas.drawRect(left, transformer.pixelY(base + stack[s]), right, transformer.pixelY(base), paint);
                        base += stack[s];
                    }
                }
                drawExtras(canvas, set.isDrawValuesEnabled(), set.isDrawIconsEnabled(), entry,
                        (left + right) / 2f, transformer.pixelY(entry.getY()));
            }
        }
    }

    /** Lines through the entries with a value, straight or as a smooth curve. */
    protected void drawLines(Canvas canvas, LineData lineData) {
        Transformer transformer = leftTransformer;
        for (LineDataSet set : lineData.getDataSets()) {
            Path path = new Path();
            float previousX = 0f;
            float previousY = 0f;
            boolean started = false;
            for (Entry entry : set.getEntries()) {
                if (Float.isNaN(entry.getY())) {
                    continue;
                }
                float x = transformer.pixelX(entry.getX());
                float y = transformer.pixelY(entry.getY());
                if (!started) {
                    path.moveTo(x, y);
                    started = true;
                } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    float control = (x - previousX) / 2f;
                    path.cubicTo(previousX + control, previousY, x - control, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
                previousX = x;
                previousY = y;
            }
            if (!started) {
                continue;
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                RectF content = viewPortHandler.getContentRect();
                fill.lineTo(previousX, content.bottom);
                fill.lineTo(transformer.pixelX(set.getEntryForIndex(0).getX()), content.bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor());
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth());
            canvas.drawPath(path, paint);
            for (Entry entry : set.getEntries()) {
                if (Float.isNaN(entry.getY())) {
                    continue;
                }
                float x = transformer.pixelX(entry.getX());
                float y = transformer.pixelY(entry.getY());
                if (set.isDrawCirclesEnabled()) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(x, y, set.getCircleRadius(), paint);
                    if (set.isDrawCircleHoleEnabled()) {
                        paint.setColor(Color.WHITE);
                        canvas.drawCircle(x, y, set.getCircleRadius() / 2f, paint);
                    }
                }
                drawExtras(canvas, set.isDrawValuesEnabled(), set.isDrawIconsEnabled(), entry, x, y);
            }
        }
    }

    private void drawExtras(Canvas canvas, boolean values, boolean icons, Entry entry, float x, float y) {
        if (values) {
            paint.setStyle(Paint.Style.FILL);
            // Values are always black at 9 dp in this stub, whereas the library takes each data
            // set's value color and size.
            paint.setColor(Color.BLACK);
            paint.setTextSize(Utils.convertDpToPixel(9f));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(valueFormat.format(entry.getY()), x, y - Utils.convertDpToPixel(4f), paint);
            paint.setTextAlign(Paint.Align.LEFT);
        }
        Drawable icon = entry.getIcon();
        if (icons && icon != null) {
            int save = canvas.save();
            canvas.translate(x, y);
            icon.draw(canvas);
            canvas.restoreToCount(save);
        }
    }
}
