/*
 * Draws one night's sleep as a row of rounded vertical bars, one per equal time slice, coloured
 * and sized by sleep phase. A time label and a dashed marker sit where the first phase run ends
 * and where the last phase run begins. setData stores the intervals and requests layout; onMeasure
 * sets the size and calls updateLayout, which rebuilds the bars in buildUnits and then the markers
 * in updatePaths. onLayout places the two labels against the boundary bars, and onDraw paints bars
 * then markers. The bars, boundary bars and paths are refreshed only from onMeasure.
 */
package com.brivirel.gm.statistic.impl.graph;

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
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.ButterKnife;

import com.brivirel.alarmclock.smart.R;
import com.brivirel.gm.app.App;
import com.brivirel.gm.common.view.MeasureUtils;
import com.brivirel.gm.data.domain.entity.SleepInterval;
import com.brivirel.gm.data.domain.entity.SleepPhase;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class SleepGraphView extends ViewGroup {

    @BindDimen(R.dimen.stats_graph_label_margin_bottom) public int mLabelMarginBottom;


    /**
     * Bar width, corner radius, gap between bars, per-phase base heights, and the step by which
     * bars near a phase change are raised or lowered.
     */
    @BindDimen(R.dimen.graph_unit_width) public int mUnitWidth;
    @BindDimen(R.dimen.graph_unit_radius) public int mUnitRadius;
    @BindDimen(R.dimen.graph_unit_space) public int mSpace;
    @BindDimen(R.dimen.graph_awake_height) public int mAwakeHeight;
    @BindDimen(R.dimen.graph_light_height) public int mLightHeight;
    @BindDimen(R.dimen.graph_deep_height) public int mDeepHeight;
    @BindDimen(R.dimen.graph_height_gap) public int mHeightGap;


    private TextView leftLabel;
    private TextView rightLabel;

    private Paint awakePaint;
    private Paint litePaint;
    private Paint deepPaint;
    private Paint dashPaint;

    /**
     * Last bar of the first phase run and first bar of the last phase run, both elements of units.
     * Each is null when every bar shares one phase.
     */
    private Unit leftBoundary;
    private Unit rightBoundary;

    /**
     * Dashed vertical markers at the two boundaries, null whenever the matching boundary is null.
     */
    private Path leftPath;
    private Path rightPath;

    /**
     * Bars are reused across rebuilds so their RectF bounds are not reallocated; only buildUnits
     * resizes this list.
     */
    private List<Unit> units;
    private List<SleepInterval> intervals;

    public SleepGraphView(Context context) {
        this(context, null);
    }

    public SleepGraphView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SleepGraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Resources resources = getResources();

        // Fills the @BindDimen fields from resources. This must precede the dash setup below,
        // which divides mLabelMarginBottom.
        ButterKnife.bind(this, this);

        awakePaint = new Paint();
        awakePaint.setColor(resources.getColor(R.color.phaseAwake));
        awakePaint.setAntiAlias(true);

        litePaint = new Paint();
        litePaint.setColor(resources.getColor(R.color.phaseLite));
        litePaint.setAntiAlias(true);

        deepPaint = new Paint();
        deepPaint.setColor(resources.getColor(R.color.phaseDeep));
        deepPaint.setAntiAlias(true);

        // Dash and gap scale with the label margin: a 34 px margin gives 5 px dashes with 3.5 px
        // gaps.
        float unit = mLabelMarginBottom / 6.8f;
        dashPaint = new Paint();
        dashPaint.setColor(resources.getColor(R.color.graphDashedLine));
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setPathEffect(new DashPathEffect(new float[]{unit, 0.7f * unit}, 0));
        dashPaint.setStrokeWidth(resources.getDimensionPixelSize(R.dimen.stats_graph_dash_width));
        dashPaint.setAntiAlias(true);

        Context ctx = getContext();
        leftLabel = new TextView(ctx);
        leftLabel.setGravity(Gravity.CENTER_VERTICAL);
        leftLabel.setTypeface(Typeface.create(resources.getString(R.string.font_roboto_regular), Typeface.NORMAL));
        leftLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.stats_graph_label_text_size));
        leftLabel.setTextColor(resources.getColor(R.color.graphLabel));
        leftLabel.setCompoundDrawablePadding(resources.getDimensionPixelSize(R.dimen.stats_graph_label_icon_padding));
        leftLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_graph_zzz, 0, 0, 0);

        ViewGroup.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Placeholder until setData supplies the first interval's end time.
        leftLabel.setText("00:00");
        addView(leftLabel, layoutParams);

        ctx = getContext();
        rightLabel = new TextView(ctx);
        rightLabel.setGravity(Gravity.CENTER_VERTICAL);
        rightLabel.setTypeface(Typeface.create(resources.getString(R.string.font_roboto_regular), Typeface.NORMAL));
        rightLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.stats_graph_label_text_size));
        rightLabel.setTextColor(resources.getColor(R.color.graphLabel));
        rightLabel.setCompoundDrawablePadding(resources.getDimensionPixelSize(R.dimen.stats_graph_label_icon_padding));
        rightLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_graph_alarm, 0, 0, 0);

        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Placeholder until setData supplies the last interval's start time.
        rightLabel.setText("00:00");
        addView(rightLabel, layoutParams);
        // A ViewGroup skips onDraw by default; without this the bars and markers would not be
        // painted.
        setWillNotDraw(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Labels are measured against the parent's full spec, so either may take the whole width.
        measureChild(leftLabel, widthMeasureSpec, heightMeasureSpec);
        measureChild(rightLabel, widthMeasureSpec, heightMeasureSpec);
        // Reserves one label row, the label margin and mAwakeHeight for the bars, plus vertical
        // padding.
        int wantedHeight = getPaddingTop() + getPaddingBottom()
                + Math.max(leftLabel.getMeasuredHeight(),
                rightLabel.getMeasuredHeight()) + mLabelMarginBottom
                + mAwakeHeight;

        //noinspection SuspiciousNameCombination
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), MeasureUtils.measureHeight(heightMeasureSpec, wantedHeight));
        // Bars depend on the measured width just set, so they are rebuilt here rather than in
        // setData.
        updateLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // With fewer than two bars the labels are not positioned, so they keep their previous
        // layout.
        if (units == null || units.size() < 2) {
            return;
        }

        // Both labels share this bottom edge: the top padding plus the taller label's height.
        int bottom = getPaddingTop() + Math.max(leftLabel.getMeasuredHeight(), rightLabel.getMeasuredHeight());
        if (leftBoundary != null) {
            int left = (int) leftBoundary.bounds.right;
            int right;
            // The left label ends at the boundary bar's right edge when it fits to the left, and
            // otherwise starts there. With an 80 px label, an edge at 120 gives 40 to 120, and an
            // edge at 50 gives 50 to 130.
            if (left > leftLabel.getMeasuredWidth()) {
                right = left;
                left = right - leftLabel.getMeasuredWidth();
            } else {
                right = left + leftLabel.getMeasuredWidth();
            }
            leftLabel.layout(left, bottom - leftLabel.getMeasuredHeight(), right, bottom);
        }

        if (rightBoundary != null) {
            int left = (int) rightBoundary.bounds.left;
            int right;
            // The right label extends right from the boundary bar's left edge while it fits before
            // the right padding; otherwise it ends at that edge.
            if ((getMeasuredWidth() - getPaddingRight() - left) > rightLabel.getMeasuredWidth()) {
                right = left + rightLabel.getMeasuredWidth();
            } else {
                right = left;
                left = right - rightLabel.getMeasuredWidth();
            }
            rightLabel.layout(left, bottom - rightLabel.getMeasuredHeight(), right, bottom);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (units == null || units.isEmpty()) {
            return;
        }

        // Bars are drawn first so the dashed markers paint over them.
        for (Unit unit : units) {
            canvas.drawRoundRect(unit.bounds, mUnitRadius, mUnitRadius, unit.paint);
        }

        if (leftPath != null) {
            canvas.drawPath(leftPath, dashPaint);
        }

        if (rightPath != null) {
            canvas.drawPath(rightPath, dashPaint);
        }
    }

    /**
     * Labels show the first interval's end and the last interval's start, shifted by
     * dayStartOffset and by minus the default time zone's offset at the current moment. Null or
     * empty input leaves the label texts, and, through updateLayout's early return, the bars as
     * they were.
     */
    public void setData(List<SleepInterval> intervals, int dayStartOffset) {
        this.intervals = intervals;
        if (this.intervals != null && !this.intervals.isEmpty()) {
            final int tz = TimeZone.getDefault().getOffset(System.currentTimeMillis());
            leftLabel.setText(App.getInstance().getTimeFormatter().format(intervals.get(0).getEndTime() + dayStartOffset - tz));
            rightLabel.setText(App.getInstance().getTimeFormatter().format(intervals.get(intervals.size() - 1).getStartTime() + dayStartOffset - tz));
        }

        requestLayout();
        invalidate();
    }

    private void updateLayout() {
        // Without a width or data, the bars and paths from the previous build stay as they are.
        if (getMeasuredWidth() == 0 || intervals == null || intervals.isEmpty()) {
            // There is no way to correct layout
            return;
        }

        // updatePaths reads the finished bars, so buildUnits must run first.
        buildUnits();
        updatePaths();
    }

    /**
     * Splits the span from the first interval's start to the last interval's end into equal
     * slices, one bar each, and turns each interval into a whole number of bars. Time below one
     * slice is carried into the next interval, so short phases can still add up to bars.
     */
    private void buildUnits() {
        // Counts the bars that fit in the content width: 330 px with 8 px bars and 3 px gaps gives
        // 30. A width below one bar plus one gap gives 0, and the division below then throws
        // ArithmeticException.
        final int maxUnits = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / (mUnitWidth + mSpace);
        if (units == null) {
            units = new ArrayList<>(maxUnits);
        } else if (units.size() > maxUnits) {
            // Drops bars beyond the new maximum by keeping a view of the first maxUnits entries.
            units = units.subList(0, maxUnits);
        }

        int duration;
        final long startTime = intervals.get(0).getStartTime();
        // Slice length in the intervals' time unit: a span of 300 over 30 bars gives 10 per bar. A
        // span shorter than maxUnits gives 0, and the modulo below then throws
        // ArithmeticException.
        final int unitDuration = (int) ((intervals.get(intervals.size() - 1).getEndTime() - startTime) / maxUnits);

        int unitIdx = 0;
        int phaseUnits;
        Unit prevUnit = null;

        // Shared baseline of all bars, below the label row, the label margin and the mAwakeHeight
        // bar area.
        int bottom = getPaddingTop() + Math.max(leftLabel.getMeasuredHeight(), rightLabel.getMeasuredHeight()) + mLabelMarginBottom + mAwakeHeight;
        SleepPhase prevPhase;
        SleepPhase nextPhase;

        int processedTime = 0;
        int size = intervals.size();
        for (int i = 0; i < size; i++) {
            SleepInterval interval = intervals.get(i);
            // duration now includes the carry from earlier intervals, which is negative after
            // first-interval padding.
            duration = (int) (interval.getEndTime() - interval.getStartTime());
            duration += processedTime;

            // With 10-minute slices, a 25-minute interval yields 2 bars and carries 5 minutes into
            // the next.
            processedTime = duration % unitDuration;
            // A first AWAKE interval shorter than one slice is padded to a full bar, and the
            // borrowed time is charged to the next interval as a negative carry. For example, 4
            // minutes becomes 1 bar with a carry of -6.
            if (i == 0 && duration < unitDuration && interval.getPhase() == SleepPhase.AWAKE) {
                int half = unitDuration - duration;
                processedTime = -half;
                duration += half;
            }
            // If a final AWAKE interval plus the carry falls short of a slice, the shortfall moves
            // from this interval into the carry. For example, with a 27-minute interval and a
            // 1-minute final AWAKE, the carry is 7 and the shortfall is 2. This interval then
            // keeps 25 (2 bars) and carries 9, and the final interval reaches 10 (1 bar). If less
            // than one slice would remain here, all of it becomes carry.
            if (i == size - 2) {
                SleepInterval intervalNext = intervals.get(size - 1);
                if (intervalNext.getPhase() == SleepPhase.AWAKE) {
                    int half = unitDuration - ((int) (intervalNext.getEndTime() - intervalNext.getStartTime()) + processedTime);
                    if (half > 0) {
                        if (duration - half >= unitDuration) {
                            duration -= half;
                            processedTime += half;
                        } else {
                            processedTime = duration;
                            duration = 0;
                        }
                    }
                }
            }

            // Intervals too short for a bar add no bars but still pass their time on through the
            // carry.
            phaseUnits = duration / unitDuration;
            if (phaseUnits <= 0) {
                continue;
            }

            // Neighbour phases come from the adjacent intervals, even when those produced no bars.
            prevPhase = null;
            if (i > 0) {
                prevPhase = intervals.get(i - 1).getPhase();
            }
            nextPhase = null;
            if (i != intervals.size() - 1) { // Not last phase
                nextPhase = intervals.get(i + 1).getPhase();
            }

            for (int u = 0; u < phaseUnits; u++, unitIdx++) {
                Unit unit;
                // Reuses an existing bar at this index before allocating a new one.
                if (unitIdx < units.size()) {
                    unit = units.get(unitIdx);
                } else {
                    unit = new Unit();
                    units.add(unit);
                }

                unit.phase = interval.getPhase();
                unit.paint = getPaint(unit.phase);
                if (prevUnit == null) {
                    // Bars are packed from the left padding, one gap apart, regardless of the
                    // intervals' actual times.
                    unit.bounds.left = getPaddingLeft();
                } else {
                    unit.bounds.left = prevUnit.bounds.right + mSpace;
                }
                unit.bounds.right = unit.bounds.left + mUnitWidth;
                unit.bounds.bottom = bottom;
                unit.bounds.top = unit.bounds.bottom - computeUnitHeight(unit.phase, prevPhase, nextPhase, u, phaseUnits);
                // Extending the bottom by the corner radius puts the lower rounded corners below
                // the baseline, so each bar keeps straight sides down to it.
                unit.bounds.bottom += mUnitRadius;

                prevUnit = unit;
            }
        }
        // Removes reused bars left over from a previous, longer build.
        if (units.size() > unitIdx) {
            units.subList(unitIdx, units.size()).clear();
        }
    }


    /**
     * Returns the phase's base height plus a step that ramps an interval's bars toward the
     * neighbouring phases. Runs of one or two bars get no step. Runs of three or four shift their
     * first and last bar by one mHeightGap, and longer runs shift the first two and last two by
     * two, then one, gaps. A five-bar LITE run between AWAKE and DEEP gets LITE+2g, LITE+g, LITE,
     * LITE-g, LITE-2g. Phases outside the switch start from 0.
     */
    private int computeUnitHeight(SleepPhase phase, SleepPhase prevPhase, SleepPhase nextPhase, int unitIndex, int phaseUnits) {
        int height = 0;
        int heightDelta = 0;
        if (phaseUnits == 3 || phaseUnits == 4) {
            if (unitIndex == 0) {
                // A negative result means this phase comes later in comparePhases' order than the
                // previous one, which raises the bar.
                int state = comparePhases(prevPhase, phase);
                if (state < 0) {
                    heightDelta = mHeightGap;
                } else if (state > 0) {
                    heightDelta = -mHeightGap;
                }
            } else if (unitIndex == (phaseUnits - 1)) {
                int state = comparePhases(phase, nextPhase);
                if (state < 0) {
                    heightDelta = -mHeightGap;
                } else if (state > 0) {
                    heightDelta = mHeightGap;
                }
            }
        } else if (phaseUnits >= 5) {
            if (unitIndex == 0) {
                int state = comparePhases(prevPhase, phase);
                if (state < 0) {
                    heightDelta = 2 * mHeightGap;
                } else if (state > 0) {
                    heightDelta = -2 * mHeightGap;
                }
            } else if (unitIndex == 1) {
                int state = comparePhases(prevPhase, phase);
                if (state < 0) {
                    heightDelta = mHeightGap;
                } else if (state > 0) {
                    heightDelta = -mHeightGap;
                }
            } else if (unitIndex == (phaseUnits - 1)) {
                int state = comparePhases(phase, nextPhase);
                if (state < 0) {
                    heightDelta = -2 * mHeightGap;
                } else if (state > 0) {
                    heightDelta = 2 * mHeightGap;
                }
            } else if (unitIndex == (phaseUnits - 2)) {
                int state = comparePhases(phase, nextPhase);
                if (state < 0) {
                    heightDelta = -mHeightGap;
                } else if (state > 0) {
                    heightDelta = mHeightGap;
                }
            }
        }

        switch (phase) {
            case AWAKE:
                height = mAwakeHeight;
                break;
            case LITE:
                height = mLightHeight;
                break;
            case DEEP:
                height = mDeepHeight;
                break;
        }

        return height + heightDelta;
    }

    /**
     * Finds the bar before the first phase change and the bar after the last one, and rebuilds a
     * dashed marker at each.
     */
    private void updatePaths() {
        this.leftBoundary = null;
        this.rightBoundary = null;
        Unit prevUnit = null;
        for (Unit unit : units) {
            // Walking forward, the boundary is the bar just before the first phase change.
            if (prevUnit != null && prevUnit.phase != unit.phase) {
                this.leftBoundary = prevUnit;
                break;
            }

            prevUnit = unit;
        }

        prevUnit = null;
        for (int i = units.size() - 1; i >= 0; i--) {
            Unit unit = units.get(i);
            // Walking backward, prevUnit is the later bar, so the boundary is the first bar after
            // the last phase change.
            if (prevUnit != null && prevUnit.phase != unit.phase) {
                this.rightBoundary = prevUnit;
                break;
            }

            prevUnit = unit;
        }

        // When the measured height equals the wanted height, this is the label row's bottom plus
        // the bottom padding. The marker runs from there to the boundary bar's top.
        int bottom = getMeasuredHeight() - mAwakeHeight - mLabelMarginBottom;
        if (leftBoundary != null) {
            RectF bounds = leftBoundary.bounds;
            if (leftPath == null) {
                leftPath = new Path();
            } else {
                leftPath.reset();
            }

            // mSpace / 2 is integer division, so a 3 px gap gives a 1 px inset.
            leftPath.moveTo(bounds.right - mSpace / 2, bottom);
            leftPath.lineTo(bounds.right - mSpace / 2, bounds.top);
        } else {
            // Clearing the path stops onDraw from drawing a stale marker.
            leftPath = null;
        }

        if (rightBoundary != null) {
            RectF bounds = rightBoundary.bounds;
            if (rightPath == null) {
                rightPath = new Path();
            } else {
                rightPath.reset();
            }

            rightPath.moveTo(bounds.left + mSpace / 2, bottom);
            rightPath.lineTo(bounds.left + mSpace / 2, bounds.top);
        } else {
            rightPath = null;
        }
    }

    /**
     * Orders phases AWAKE, LITE, DEEP. It returns -1 when second comes later in that order than
     * one, 1 when earlier, and 0 when either is null or both match.
     */
    private int comparePhases(SleepPhase one, SleepPhase second) {
        if (one == null || second == null || one == second) {
            return 0; // missing or equal
        }

        int result = 1;
        switch (second) {
            case AWAKE:
                break;
            case LITE:
                if (one != SleepPhase.DEEP) {
                    result = -1;
                }

                break;
            case DEEP:
                result = -1;
                break;
            default:
                result = 0;
        }
        return result;
    }

    /**
     * Phases outside the three cases fall back to the awake paint.
     */
    private Paint getPaint(SleepPhase phase) {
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
     * One bar: its rectangle in view coordinates, its phase, and the paint chosen for that phase.
     * Instances are reused across rebuilds.
     */
    private static class Unit {
        public RectF bounds = new RectF();
        public SleepPhase phase;
        public Paint paint;
    }
}
