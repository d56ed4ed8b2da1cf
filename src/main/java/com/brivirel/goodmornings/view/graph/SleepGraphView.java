/*
 * Draws a sleep bar chart. A list of AlarmRecord intervals becomes a row of equal-width rounded
 * bars, one per time unit, whose height follows the phase and steps up or down next to phase
 * changes. setData stores the list, sets the two time labels and requests a layout. onMeasure
 * measures the labels, fixes the view size, then rebuilds the bars and the dashed boundary lines.
 * onLayout places the labels beside those boundaries, and onDraw paints the bars and lines. The
 * bars, boundary segments and paths are state written during measure and read by layout and draw.
 */
package com.brivirel.goodmornings.view.graph;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.ButterKnife;

import com.brivirel.alarmclock.smart.R;
import com.brivirel.goodmornings.util.TimeFormatter;
import com.brivirel.goodmornings.model.AlarmRecord;
import com.brivirel.goodmornings.model.SleepPhase;
import com.brivirel.goodmornings.view.DrawerHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class SleepGraphView extends ViewGroup {

    private List<SleepGraphView.Segment> segments; // graph segments
    private SleepGraphView.Segment leftBoundary; // graph segment used to draw left margin line
    private Path leftLine; // left margin line
    private SleepGraphView.Segment rightBoundary; // graph segment used to draw right margin line
    private Path rightLine; // right margin line

    /**
     * The view's only children: time labels placed next to the first and last phase change.
     */
    private TextView startLabel;
    private TextView endLabel;

    /**
     * Gap in pixels between the labels and the bars; it also sets the dash length. The dimension
     * fields are public because the binder fills them from outside the class.
     */
    @BindDimen(R.dimen.stats_graph_label_margin_bottom)
    public int mLabelMarginBottom;

    /**
     * One fill paint per phase, plus the stroke paint for the dashed boundary lines.
     */
    private Paint awakePaint;
    private Paint litePaint;
    private Paint deepPaint;
    private Paint dashedPaint;

    /**
     * Bar width in pixels. Together with mSpace, it decides how many bars fit across the padded
     * width.
     */
    @BindDimen(R.dimen.graph_unit_width)
    public int mUnitWidth;

    /**
     * Corner radius of each bar. Each bar's bottom also extends this far below the shared
     * baseline.
     */
    @BindDimen(R.dimen.graph_unit_radius)
    public int mUnitRadius;

    @BindDimen(R.dimen.graph_unit_space)
    public int mSpace;

    @BindDimen(R.dimen.graph_awake_height)
    public int mAwakeHeight;

    @BindDimen(R.dimen.graph_light_height)
    public int mLightHeight;

    @BindDimen(R.dimen.graph_deep_height)
    public int mDeepHeight;

    /**
     * Step, in pixels, by which bars beside a phase change are raised or lowered.
     */
    @BindDimen(R.dimen.graph_height_gap)
    public int mHeightGap;

    public SleepGraphView(Context context) {
        this(context, null);
    }

    public SleepGraphView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SleepGraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Resources res = getResources();
        ButterKnife.bind(this, this);

        awakePaint = new Paint();
        awakePaint.setColor(res.getColor(R.color.phaseAwake));
        awakePaint.setAntiAlias(true);

        litePaint = new Paint();
        litePaint.setColor(res.getColor(R.color.phaseLite));
        litePaint.setAntiAlias(true);

        deepPaint = new Paint();
        deepPaint.setColor(res.getColor(R.color.phaseDeep));
        deepPaint.setAntiAlias(true);

        // The dash pattern scales with the label margin: a 34 px margin gives 5 px dashes with 3.5
        // px gaps.
        float dashLength = mLabelMarginBottom / 6.8F;

        dashedPaint = new Paint();
        dashedPaint.setColor(res.getColor(R.color.graphDashedLine));
        dashedPaint.setStyle(Paint.Style.STROKE);
        dashedPaint.setPathEffect(new DashPathEffect(new float[] {
                dashLength, 0.7F * dashLength }, 0));
        dashedPaint.setStrokeWidth(res.getDimensionPixelSize(R.dimen.stats_graph_dash_width));
        dashedPaint.setAntiAlias(true);

        // start label
        Context labelContext = getContext();
        startLabel = new TextView(labelContext);
        startLabel.setGravity(Gravity.CENTER_VERTICAL);
        startLabel.setTypeface(Typeface.create(res.getString(R.string.fontFamily_roboto_regular), Typeface.NORMAL));
        startLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.stats_graph_label_text_size));
        startLabel.setTextColor(res.getColor(R.color.graphLabel));
        startLabel.setCompoundDrawablePadding(res.getDimensionPixelSize(R.dimen.stats_graph_label_icon_padding));
        startLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_graph_zzz, 0, 0, 0);

        LayoutParams startParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Placeholder text gives the labels a measurable size before setData supplies real times.
        startLabel.setText("00:00");
        addView(startLabel, startParams);

        // end label
        Context labelContext2 = getContext();
        endLabel = new TextView(labelContext2);
        endLabel.setGravity(Gravity.CENTER_VERTICAL);
        endLabel.setTypeface(Typeface.create(res.getString(R.string.fontFamily_roboto_regular), Typeface.NORMAL));
        endLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.stats_graph_label_text_size));
        endLabel.setTextColor(res.getColor(R.color.graphLabel));
        endLabel.setCompoundDrawablePadding(res.getDimensionPixelSize(R.dimen.stats_graph_label_icon_padding));
        endLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_graph_alarm, 0, 0, 0);

        LayoutParams endParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        endLabel.setText("00:00");
        addView(endLabel, endParams);

        // A ViewGroup skips onDraw by default; without this call the bars would never be painted.
        setWillNotDraw(false);
    }

    /**
     * Find direction from <code>current</code> to <code>next</code>
     * phase.
     *
     * @param current current phase
     * @param next next phase
     */
    private int phaseDirection(SleepPhase current, SleepPhase next) {
        if (current == null || next == null || current == next)
            return 0;

        // Returns 1 for a move toward waking (anything to AWAKE, or DEEP to LITE). Returns -1 for
        // a move deeper (AWAKE to LITE, or anything to DEEP). Returns 0 for null or unchanged
        // phases.
        switch (next) {
            case AWAKE:
                return 1;
            case LITE:
                return current == SleepPhase.DEEP ? 1 : -1;
            case DEEP:
                return -1;
        }

        return 0;
    }

    /**
     * Return height in pixels for node.
     *
     * @param current current phase
     * @param previous previous phase
     * @param next next phase (can be null if there are no neighbors)
     * @param index index of sub-node
     * @param total total number of sub-nodes
     */
    private int heightOffset(SleepPhase current, SleepPhase previous, SleepPhase next,
            int index, int total) {
        int offset = 0;

        // Runs of one or two bars keep the base height. In runs of three or four, only the first
        // and last bars shift, by one gap. In runs of five or more, the outer bars shift by two
        // gaps and the next ones in by one. For example, in a five-bar LITE run after AWAKE
        // (direction -1), bar 0 is two gaps taller and bar 1 one gap taller than the rest.
        switch (total) {
            case 3:
            case 4:
                if (index == 0) {
                    switch (phaseDirection(previous, current)) {
                        case -1:
                            offset = mHeightGap;
                            break;
                        case 1:
                            offset = -mHeightGap;
                            break;
                    }
                } else if (index == total - 1) {
                    switch (phaseDirection(current, next)) {
                        case -1:
                            offset = -mHeightGap;
                            break;
                        case 1:
                            offset = mHeightGap;
                            break;
                    }
                }
                break;
            default:
                if (total >= 5) {
                    if (index == 0) {
                        switch (phaseDirection(previous, current)) {
                            case -1:
                                offset = 2 * mHeightGap;
                                break;
                            case 1:
                                offset = -2 * mHeightGap;
                                break;
                        }
                    } else if (index == 1) {
                        switch (phaseDirection(previous, current)) {
                            case -1:
                                offset = mHeightGap;
                                break;
                            case 1:
                                offset = -mHeightGap;
                                break;
                        }
                    } else if (index == total - 1) {
                        switch (phaseDirection(current, next)) {
                            case -1:
                                offset = -2 * mHeightGap;
                                break;
                            case 1:
                                offset = 2 * mHeightGap;
                                break;
                        }
                    } else if (index == total - 2) {
                        switch (phaseDirection(current, next)) {
                            case -1:
                                offset = -mHeightGap;
                                break;
                            case 1:
                                offset = mHeightGap;
                                break;
                        }
                    }
                }
        }

        // Adds the phase's base height. Any other phase value keeps only the offset.
        switch (current) {
            case AWAKE:
                return offset + mAwakeHeight;
            case LITE:
                return offset + mLightHeight;
            case DEEP:
                return offset + mDeepHeight;
        }

        return offset;
    }

    /**
     * Get back-ground paint for <code>phase</code>.
     *
     * @param phase phase attributes
     */
    private Paint paintFor(SleepPhase phase) {
        // Any phase other than the three listed falls back to the awake paint.
        switch (phase) {
            case AWAKE:
                return awakePaint;
            case LITE:
                return litePaint;
            case DEEP:
                return deepPaint;
        }

        return awakePaint;
    }

    /**
     * Rebuilds only once a width is known and there is data. Otherwise the previously built bars
     * and lines remain.
     */
    private void relayoutIfMeasured() {
        if (getMeasuredWidth() != 0 && sleepIntervals != null && !sleepIntervals.isEmpty()) {
            // build model
            buildSegments();
            // find elements to draw dashed lines
            updateBoundaryPaths();
        }
    }

    private void buildSegments() {
        // The number of bars that fit. For example, 1000 px of inner width with an 8 px bar and a
        // 2 px space gives 100 bars.
        int availableIntervals =
                (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / (mUnitWidth + mSpace);

        // Bar objects from the last build are reused. When fewer bars fit now, the list becomes a
        // view of its first availableIntervals entries.
        if (segments == null) {
            segments = new ArrayList<Segment>(availableIntervals);
        } else if (segments.size() > availableIntervals) {
            segments = segments.subList(0, availableIntervals);
        }

        // base unit length in milliseconds
        int base = (int)((sleepIntervals.get(sleepIntervals.size() - 1).getEndTime() - sleepIntervals.get(0).getStartTime())
                / availableIntervals);

        // y position
        int y = getPaddingTop()
                + Math.max(startLabel.getMeasuredHeight(), endLabel.getMeasuredHeight())
                + mLabelMarginBottom + mAwakeHeight;

        // start X position
        int x = 0;
        // base, computed above, is the span from the first start to the last end divided by the
        // bar count, so each bar stands for base ms. For example, 28,800,000 ms over 100 bars
        // gives 288,000 ms. leftover carries each interval's remainder into the next, so short
        // pieces still add up to bars. y is the baseline: below the labels, the label margin and
        // room for the awake height.
        int leftover = 0;

        // idx counts the bars written so far. It is both the reuse index and the final size of the
        // list.
        int idx = 0;

        int intervalsSize = sleepIntervals.size();

        Segment previousSegment = null;

        // A first AWAKE interval shorter than base is widened to one bar, and the borrowed time is
        // carried as a negative leftover that shrinks the next interval. For example, 100,000 ms
        // with base 288,000 gives one bar and leftover -188,000.
        for (int i = 0; i < intervalsSize; i++) {
            AlarmRecord current = sleepIntervals.get(i);
            // With base 288,000, a 700,000 ms interval and no carry makes 2 bars and carries
            // 124,000 into the next interval.
            int duration = (int)(current.getEndTime() - current.getStartTime()) + leftover;

            // store leftover
            leftover = duration % base;

            // special handling for the first interval
            if (i == 0 && duration < base && current.getPhase() == SleepPhase.AWAKE) {
                // store leftover
                leftover = -(base - duration);
                // and set minimal node width
                duration = base;
            }

            // special handling for last interval
            if (i == intervalsSize - 2) {
                // On the second-to-last interval, a final AWAKE interval is checked. If the final
                // interval cannot fill a bar, even with the carry, the shortfall `space` is taken
                // from this interval. Continuing the example: a last interval of 100,000 gives
                // space = 288,000 - (100,000 + 124,000) = 64,000. The current interval keeps
                // 636,000 (2 bars) and carries 188,000, so the last interval gets exactly one bar.
                AlarmRecord last = sleepIntervals.get(intervalsSize - 1);
                if (last.getPhase() == SleepPhase.AWAKE) {
                    // remove from previous interval space occupied by the last one
                    int space = base - ((int)(last.getEndTime() - last.getStartTime()) + leftover);
                    if (space > 0) {
                        // if not such small
                        if (duration - space >= base) {
                            leftover += space;
                            duration -= space;
                        } else {
                            // add leftover
                            leftover = duration;
                            // When taking the shortfall would leave less than one bar, the whole
                            // interval goes into the carry and draws no bars.
                            duration = 0;
                        }
                    }
                }
            }

            // Integer division; the remainder is already in leftover.
            int colsCount = duration / base;

            if (colsCount > 0) {
                // Neighbouring phases feed heightOffset. They are null at either end of the list,
                // and phaseDirection maps null to 0, so an end run gets no step on its outer side.
                SleepPhase previousAttrs = null;

                if (i > 0) {
                    previousAttrs = sleepIntervals.get(i - 1).getPhase();
                }

                SleepPhase nextAttrs = null;

                if (i != sleepIntervals.size() - 1) {
                    nextAttrs = sleepIntervals.get(i + 1).getPhase();
                }

                for (int c = 0; c < colsCount; c++) {
                    Segment segment;

                    if (idx < segments.size()) {
                        // reuse existing one
                        segment = segments.get(idx);
                    } else {
                        segment = new Segment();
                        segments.add(segment);
                    }

                    segment.phase = current.getPhase();
                    segment.paint = paintFor(segment.phase);

                    // The first bar starts at the left padding. Each later bar starts mSpace after
                    // the previous bar's right edge, so bars run continuously across interval
                    // boundaries.
                    if (previousSegment == null) {
                        segment.bounds.left = x = getPaddingLeft();
                    } else {
                        segment.bounds.left = x = (int)previousSegment.bounds.right + mSpace;
                    }

                    segment.bounds.right = x + mUnitWidth;

                    segment.bounds.bottom = y;
                    // The top is the baseline minus the phase height plus the offset, so taller
                    // means higher. The bottom is then pushed below the baseline by the corner
                    // radius.
                    segment.bounds.top = y - heightOffset(segment.phase, previousAttrs, nextAttrs, c, colsCount);
                    segment.bounds.bottom += mUnitRadius;

                    idx++;

                    previousSegment = segment;
                }
            }
        }

        // Bars left over from an earlier, longer build are dropped.
        segments.subList(idx, segments.size()).clear();
    }

    /**
     * leftBoundary becomes the last bar of the first run, and rightBoundary the first bar of the
     * last run. For phases A A L L D A, these are bars 1 and 5. When every bar has the same phase,
     * both stay null and no lines are drawn.
     */
    private void updateBoundaryPaths() {
        leftBoundary = null;
        rightBoundary = null;

        // left boundary
        SleepGraphView.Segment previous = null;

        for (SleepGraphView.Segment segment : segments) {
            if (previous != null && previous.phase != segment.phase) {
                leftBoundary = previous;
                break;
            }

            previous = segment;
        }

        // right boundary
        SleepGraphView.Segment next = null;

        for (int i = segments.size() - 1; i >= 0; i--) {
            SleepGraphView.Segment node = segments.get(i);

            if (next != null && next.phase != node.phase) {
                rightBoundary = next;
                break;
            }

            next = node;
        }

        // Each line runs from this height up to its boundary bar's top. Each sits half a gap
        // (integer half of mSpace) inside the bar's edge that faces the phase change.
        int y = getMeasuredHeight() - mAwakeHeight - mLabelMarginBottom;

        if (leftBoundary != null) {
            RectF rect = leftBoundary.bounds;

            if (leftLine == null) {
                leftLine = new Path();
            } else {
                leftLine.reset();
            }

            leftLine.moveTo(rect.right - mSpace / 2, y);
            leftLine.lineTo(rect.right - mSpace / 2, rect.top);
        } else {
            leftLine = null;
        }

        if (rightBoundary != null) {
            RectF rect = rightBoundary.bounds;

            if (rightLine == null) {
                rightLine = new Path();
            } else {
                rightLine.reset();
            }

            rightLine.moveTo(rect.left + mSpace / 2, y);
            rightLine.lineTo(rect.left + mSpace / 2, rect.top);
        } else {
            rightLine = null;
        }
    }

    /**
     * Read as if ordered by time: the first entry's start and the last entry's end set the span
     * that is divided into bars.
     */
    private List<AlarmRecord> sleepIntervals;

    /**
     * Set sleep intervals.
     *
     * @param intervals list of sleep intervals
     * @param timeZoneOffset time zone offset in milliseconds to normalize sleep intervals
     */
    public void setData(List<AlarmRecord> intervals, int timeZoneOffset) {
        // A null or empty list leaves the labels' text unchanged.
        this.sleepIntervals = intervals;

        if (sleepIntervals != null && !sleepIntervals.isEmpty()) {
            int defaultOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
            // The start label shows the first interval's end time, and the end label shows the
            // last interval's start time. Each adds timeZoneOffset and subtracts the device's
            // offset at the current instant. For example, +3 h given against a +1 h device moves
            // both times forward by 2 h.
            startLabel.setText(
                    TimeFormatter.formatTime(sleepIntervals.get(0).getEndTime() + timeZoneOffset - defaultOffset));
            endLabel.setText(
                    TimeFormatter.formatTime(sleepIntervals.get(sleepIntervals.size() - 1).getStartTime() + timeZoneOffset - defaultOffset));
        }

        // A new layout pass makes onMeasure rebuild the bars from the new list.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until the first build has produced bars.
        if (segments == null || segments.isEmpty()) {
            return;
        }

        for (SleepGraphView.Segment segment : segments) {
            canvas.drawRoundRect(segment.bounds, mUnitRadius, mUnitRadius, segment.paint);
        }

        // The dashed lines are drawn after the bars, so they appear on top of them.
        if (leftLine != null) {
            canvas.drawPath(leftLine, dashedPaint);
        }

        if (rightLine != null) {
            canvas.drawPath(rightLine, dashedPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // With fewer than two bars, the labels are not positioned at all. Each label is
        // bottom-aligned to the top padding plus the taller label's height.
        if (segments == null || segments.size() < 2) {
            return;
        }

        int y = getPaddingTop() + Math.max(startLabel.getMeasuredHeight(), endLabel.getMeasuredHeight());

        if (leftBoundary != null) {
            int center = (int)leftBoundary.bounds.right;
            int leftX, rightX;

            // The start label ends at the left boundary's right edge if it fits to the left of it;
            // otherwise it starts there and extends right. For example, an edge at 40 with a 60 px
            // label gives 40 to 100.
            if (center > startLabel.getMeasuredWidth()) {
                leftX = center - startLabel.getMeasuredWidth();
                rightX = center;
            } else {
                leftX = center;
                rightX = center + startLabel.getMeasuredWidth();
            }

            startLabel.layout(leftX, y - startLabel.getMeasuredHeight(), rightX, y);
        }

        if (rightBoundary != null) {
            int center = (int)rightBoundary.bounds.left;
            int leftX, rightX;

            // The end label extends right from the right boundary's left edge when there is room
            // before the right padding. Otherwise it ends at that edge.
            if (getMeasuredWidth() - getPaddingRight() - center > endLabel.getMeasuredWidth()) {
                leftX = center;
                rightX = center + endLabel.getMeasuredWidth();
            } else {
                leftX = center - endLabel.getMeasuredWidth();
                rightX = center;
            }

            endLabel.layout(leftX, y - endLabel.getMeasuredHeight(), rightX, y);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The labels are measured against the view's own specs. Their heights set the minimum
        // height and the baseline used by buildSegments.
        measureChild(startLabel, widthMeasureSpec, heightMeasureSpec);
        measureChild(endLabel, widthMeasureSpec, heightMeasureSpec);

        int topPadding = getPaddingTop() + getPaddingBottom();
        int labelHeight = Math.max(startLabel.getMeasuredHeight(), endLabel.getMeasuredHeight());
        int minHeight = topPadding + labelHeight + mLabelMarginBottom + mAwakeHeight;
        // The width is the spec size whatever its mode. The height is the minimum needed for
        // padding, labels, margin and awake height, passed with the spec to
        // DrawerHelper.resolveSize.
        int width = MeasureSpec.getSize(widthMeasureSpec);

        setMeasuredDimension(width, DrawerHelper.resolveSize(
                heightMeasureSpec, minHeight));

        // Runs after setMeasuredDimension because buildSegments reads getMeasuredWidth. The bars
        // are rebuilt on every measure pass.
        relayoutIfMeasured();
    }

    /**
     * One bar: its phase, its rounded-rectangle bounds in view coordinates, and the paint chosen
     * from that phase.
     */
    private static class Segment {
        public SleepPhase phase;
        public RectF bounds = new RectF();
        public Paint paint;
    }

}
