/*
 * Stacks a full-size black dim overlay and one replaceable weather view. The weather view slides
 * vertically between a collapsed translation, which leaves only weatherOffset pixels of its bottom
 * visible, and a translation of 0. expand, collapse and toggle start 200 ms Scroller animations,
 * and computeScroll replays each frame through setTranslationYToWeatherView, which also fades the
 * overlay, the weather background and the info image. A four-value state tracks resting and moving
 * phases, tells stateListener of each change and settles when the scroller stops. onLayout
 * recomputes the bounds, and a tap outside an open weather view collapses it.
 */
package com.brivirel.gm.alarms.impl

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.Scroller
import androidx.annotation.DimenRes
import androidx.core.view.ViewCompat
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import com.brivirel.goodmornings.R

/**
 * Custom view that has expandable weather view
 */
class ExpandableWeatherView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) :
    FrameLayout(context, attrs, defStyle) {

    /**
     * COLLAPSING and EXPANDING last only while the scroller runs; computeScroll then moves them to
     * COLLAPSED and EXPANDED, and touch interception does nothing during them.
     */
    enum class ExpandableWeatherViewState {
        STATE_COLLAPSING, STATE_COLLAPSED, STATE_EXPANDED, STATE_EXPANDING
    }

    interface ExpandableWeatherViewListener {
        /** method get called every time weather view state has changed
         * @param newState new state
         */
        fun onStateChanged(newState: ExpandableWeatherViewState)
    }

    private companion object

    /**
     * Weather view that could be expanded
     */
    private var weatherView: View? = null
    /**
     * Background of the weather view's container child, or null if it has none; its alpha follows
     * the open fraction, from 0 when collapsed to 255 when expanded.
     */
    private var weatherBackground: Drawable? = null

    /**
     * Fade view. Used to make content under weather view less visible
     */
    private val dimView: View

    /**
     * Current state of expandable view
     */
    private var state: ExpandableWeatherViewState

    /**
     * Listener that get called when state of weather view changed
     */
    var stateListener: ExpandableWeatherViewListener? = null
    /**
     * Weather offset. How many pixels of the weather view's bottom content will be seen
     */
    private var weatherOffset: Int = 0

    /**
     * Weather hit rect. Used to check if touched inside view
     */
    private val weatherHitRect: Rect

    private val touchSlop: Float

    /**
     * Set by a down touch that lands on the weather view or arrives while expanded; onTouchEvent
     * ignores events unless it is set.
     */
    private var tracking: Boolean = false

    /**
     * Holds whether the last recorded down touch fell outside the weather view's hit rect; it is
     * read on up or cancel to decide whether to collapse.
     */
    private var touchedOutside: Boolean = false

    /**
     * Translation y weather view offset when it's in collapsed state
     */
    private var collapsedTranslationY: Int = 0
    /**
     * Translation y weather view offset when it's in expanded state
     */
    private var expandedTranslationY: Int = 0


    private val minFlingVelocity: Int
    private val maxFlingVelocity: Int
    private val scroller: Scroller

    /**
     * Check if touched inside weather view
     */
    private fun isTouchOnWeatherView(x: Float, y: Float): Boolean {
        // getHitRect gives the bounds in this layout's coordinates including translation, so the
        // test follows the slid position; with no weather view, the rect is not refreshed.
        weatherView?.getHitRect(weatherHitRect)
        return weatherHitRect.contains(x.toInt(), y.toInt())
    }

    val isExpanded: Boolean get() = state == ExpandableWeatherViewState.STATE_EXPANDED

    val isExpanding: Boolean get() = state == ExpandableWeatherViewState.STATE_EXPANDING

    private fun stopScroll() {
        scroller.forceFinished(true)
    }

    private fun updateState(newState: ExpandableWeatherViewState) {
        val oldState = state
        state = newState
        // The listener fires only on a real change, so setting the same state again stays silent.
        if (newState != oldState) {
            stateListener?.onStateChanged(newState)
        }
    }

    private fun setTranslationYToWeatherView(offset: Float) {
        weatherView?.translationY = offset
        // Open fraction, running from 0 at the collapsed bound to 1 at the expanded bound: with
        // bounds -320 and 0, an offset of -160 gives 0.5. The clamped branches also keep the
        // division from running when both bounds are 0, as they are before the first layout.
        val diff = if (offset <= collapsedTranslationY) {
            0f
        } else if (offset >= expandedTranslationY) {
            1f
        } else {
            kotlin.math.abs((offset - collapsedTranslationY) / (expandedTranslationY - collapsedTranslationY))
        }
        // update dim view alpha based on weather view offset. Max alpha is 0.7f
        dimView.alpha = 0.7f * diff
        // At half open this gives background alpha 127 and info image alpha 0.5, so the info image
        // fades out as the rest fades in.
        weatherBackground?.alpha = (diff * 255).toInt()
        weatherView?.findViewById<View>(R.id.imvInfo)?.alpha = 1f - 1f * diff
    }

    /**
     *  Add weather view to layout, replacing the previous one
     */
    fun addWeatherView(weatherView: View, @DimenRes weatherOffsetDimenId: Int) {
        // Only the earlier weather view is removed; the dim overlay from init stays and, having
        // been added first, draws beneath the new view.
        this.weatherView?.let { removeView(it) }
        this.weatherView = weatherView
        this.weatherOffset = resources.getDimensionPixelOffset(weatherOffsetDimenId)
        weatherBackground = this.weatherView?.findViewById<View>(R.id.container)?.background
        // Starts transparent, matching fraction 0 of the initial collapsed state; the view's
        // position comes from the next onLayout, not from this method.
        weatherBackground?.alpha = 0
        this.addView(weatherView)
    }

    /**
     * Collapse weather view if it's expanded
     */
    fun collapse() {
        when (state) {
            ExpandableWeatherViewState.STATE_EXPANDED, ExpandableWeatherViewState.STATE_EXPANDING -> {
                stopScroll()
                updateState(ExpandableWeatherViewState.STATE_COLLAPSING)

                // Starting from the current translation lets a collapse begin mid-expansion
                // without a jump; from fully open at 0 with bounds -320, dy is -320.
                val startY = weatherView?.translationY?.toInt() ?: 0
                val dy = collapsedTranslationY - startY
                scroller.startScroll(0, startY, 0, dy, 200)
                // The animation advances only when computeScroll runs on redraw, which this call
                // requests.
                ViewCompat.postInvalidateOnAnimation(this)
            }
            else -> {
                // ignore
            }
        }
    }

    override fun computeScroll() {
        if (weatherView == null) return
        // Each active frame applies currY and requests another frame; the first call after the
        // scroller stops turns a moving state into its resting state.
        if (scroller.computeScrollOffset()) {
            setTranslationYToWeatherView(scroller.currY.toFloat())
            ViewCompat.postInvalidateOnAnimation(this)
        } else {
            if (state === ExpandableWeatherViewState.STATE_COLLAPSING) {
                updateState(ExpandableWeatherViewState.STATE_COLLAPSED)
            } else if (state === ExpandableWeatherViewState.STATE_EXPANDING) {
                updateState(ExpandableWeatherViewState.STATE_EXPANDED)
            }
        }
    }

    fun expand() {
        when (state) {
            ExpandableWeatherViewState.STATE_COLLAPSED, ExpandableWeatherViewState.STATE_COLLAPSING -> {
                stopScroll()
                // Mirror of collapse that targets expandedTranslationY; from EXPANDED or EXPANDING
                // nothing happens.
                updateState(ExpandableWeatherViewState.STATE_EXPANDING)

                val startY = weatherView?.translationY?.toInt() ?: 0
                val dy = expandedTranslationY - startY
                scroller.startScroll(0, startY, 0, dy, 200)
                ViewCompat.postInvalidateOnAnimation(this)
            }
            else -> {
            }
        }
    }

    /**
     * Moving states count toward their target, so EXPANDING collapses back and COLLAPSING expands
     * again.
     */
    fun toggle() {
        when (state) {
            ExpandableWeatherViewState.STATE_EXPANDED, ExpandableWeatherViewState.STATE_EXPANDING -> collapse()
            ExpandableWeatherViewState.STATE_COLLAPSED, ExpandableWeatherViewState.STATE_COLLAPSING -> expand()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Reached only for events that no child consumed. Without tracking, the view declines the
        // gesture; with tracking, it returns true on the down, so the rest of the gesture,
        // including the up that may collapse, arrives here.
        if (!tracking) {
            return false
        }
        when (ev.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (touchedOutside && (isExpanded || isExpanding)) {
                    collapse()
                }
                tracking = false
            }
        }
        return true
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Returns false on every path, so this method never claims the gesture; it only records
        // tracking and touchedOutside for onTouchEvent.
        if (visibility == View.VISIBLE) {
            if (state === ExpandableWeatherViewState.STATE_EXPANDING || state === ExpandableWeatherViewState.STATE_COLLAPSING) {
                return false
            }

            val x = ev.x
            val y = ev.y
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    val onWeatherView = isTouchOnWeatherView(x, y)
                    // A down outside the weather view is tracked only while fully expanded, so a
                    // collapsed view lets outside touches pass.
                    if (onWeatherView || state === ExpandableWeatherViewState.STATE_EXPANDED) {
                        touchedOutside = false
                        stopScroll()
                        tracking = true
                    }
                    // remember whether the down touch was outside the weather view
                    touchedOutside = !onWeatherView
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    tracking = false
                }
            }
        }
        return false
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // The collapsed bound is computed from the weather view's top and measured height in this
        // layout's coordinates, while the expanded bound is always 0.
        weatherView?.let { weather ->
            val newCollapsedTranslationY = weatherOffset - weather.measuredHeight - weather.top
            if (changed || newCollapsedTranslationY != collapsedTranslationY ||
                state == ExpandableWeatherViewState.STATE_COLLAPSED || state == ExpandableWeatherViewState.STATE_EXPANDED) {
                // This shifts the view up so that only weatherOffset pixels of its bottom stay
                // visible. With top 0, height 400 and offset 80, the result is -320. Animations
                // restart only when the layout or the collapsed offset changed.
                collapsedTranslationY = newCollapsedTranslationY
                expandedTranslationY = 0

                // Resting states snap straight to the new bound without updating the alphas.
                // Moving states are reset to their starting state and restarted, so the listener
                // sees that starting state before the moving one again.
                when (state) {
                    ExpandableWeatherViewState.STATE_COLLAPSED -> {
                        if (weather.translationY != collapsedTranslationY.toFloat()) weather.translationY = collapsedTranslationY.toFloat()
                    }
                    ExpandableWeatherViewState.STATE_EXPANDED -> {
                        if (weather.translationY != expandedTranslationY.toFloat()) weather.translationY =
                            expandedTranslationY.toFloat()
                    }
                    ExpandableWeatherViewState.STATE_COLLAPSING -> {
                        stopScroll()
                        updateState(ExpandableWeatherViewState.STATE_EXPANDED)
                        // collapse acts only from EXPANDED or EXPANDING, which is why the state is
                        // set to EXPANDED first; the restart runs from the current translation
                        // toward the new collapsed bound.
                        collapse()
                    }
                    ExpandableWeatherViewState.STATE_EXPANDING -> {
                        stopScroll()
                        updateState(ExpandableWeatherViewState.STATE_COLLAPSED)
                        expand()
                    }
                }
            }
        }
    }

    init {

        state = ExpandableWeatherViewState.STATE_COLLAPSED
        weatherHitRect = Rect()
        dimView = View(context)
        dimView.setBackgroundColor(resources.getColor(android.R.color.black))

        // add dim view
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT)
        dimView.layoutParams = params
        dimView.alpha = 0f
        // Added before any weather view, so it draws beneath the weather view and over whatever
        // lies behind this layout.
        addView(dimView)

        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop.toFloat()
        minFlingVelocity = configuration.scaledMinimumFlingVelocity
        maxFlingVelocity = configuration.scaledMaximumFlingVelocity

        scroller = Scroller(context, FastOutLinearInInterpolator())
    }
}
