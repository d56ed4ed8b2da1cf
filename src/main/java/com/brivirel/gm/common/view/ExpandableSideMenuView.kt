/*
 * Hosts a side menu that slides horizontally over a black scrim, between a collapsed position
 * where only a thin strip stays on screen and fully open at translationX 0. Touches are claimed in
 * onInterceptTouchEvent once a drag passes the touch slop and are then followed in onTouchEvent.
 * On release, settle picks an end from the fling speed or the nearest edge, and collapse, expand
 * and toggle start the same Scroller animation from code. computeScroll feeds each animated
 * position into setTranslationXToSideMenuView, which also fades the scrim and header/footer views
 * and rounds the container card, and it turns a moving state into its resting one. onLayout
 * recomputes both end positions whenever the bounds change.
 */
package com.brivirel.gm.common.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.Scroller
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import com.brivirel.goodmornings.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class ExpandableSideMenuView : FrameLayout {

    /**
     * Added first in the constructor, so a menu added later by addSideMenuView draws above it; its
     * alpha follows how far the menu is open.
     */
    private val scrimView = View(context)
    /**
     * Set by addSideMenuView; computeScroll does nothing while it is null.
     */
    private var sideMenuView: View? = null

    var stateListener: ExpandableSideMenuViewListener? = null
    /**
     * Only changed through updateState, so the listener hears each change.
     */
    private var state = ExpandableSideMenuViewState.STATE_COLLAPSED
    /**
     * Menu translation when collapsed, recomputed in onLayout: a 300 px wide menu at left 0 with
     * visibleWidth 8 gives -292, leaving 8 px on screen.
     */
    private var collapsedX = 0
    private var expandedX = 0
    /**
     * X of the down event, used for the slop test; lastX is the previous move position, used for
     * per-event drag deltas.
     */
    private var downX = 0f
    private var lastX = 0f

    private val menuHitRect = Rect()
    private val containerHitRect = Rect()
    private val visibleWidth: Int
    private val maxCornerRadius: Int

    private val touchSlop: Float
    private val minFlingVelocity: Int
    private val maxFlingVelocity: Int
    private var velocityTracker: VelocityTracker? = null

    /**
     * Set on each down event to whether it landed outside the menu; a release without dragging
     * then closes an open menu.
     */
    private var collapseOnRelease: Boolean = false
    /**
     * True from a down event the menu should follow until up or cancel; onTouchEvent ignores
     * events while it is false.
     */
    private var touchTracking: Boolean = false
    /**
     * Becomes true once the finger moves past touchSlop from downX; until then a release counts as
     * a tap.
     */
    private var dragged: Boolean = false

    private val scroller: Scroller

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, defStyleAttr = 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Both defaults are raw pixels, not dp: an 8 px visible strip and a 48 px corner radius.
        val array = context.obtainStyledAttributes(attrs, R.styleable.ExpandableSideMenuView, defStyleAttr, 0)
        visibleWidth = array.getDimensionPixelOffset(
            R.styleable.ExpandableSideMenuView_visibleWidth,
            8
        )
        maxCornerRadius = array.getDimensionPixelOffset(
            R.styleable.ExpandableSideMenuView_maxCornerRadius,
            48
        )
        array.recycle()

        scrimView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.black))
        scrimView.layoutParams =
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        scrimView.alpha = 0f
        addView(scrimView)

        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop.toFloat()
        minFlingVelocity = configuration.scaledMinimumFlingVelocity
        maxFlingVelocity = configuration.scaledMaximumFlingVelocity

        scroller = Scroller(context, FastOutLinearInInterpolator())
    }

    /**
     * Velocity is in px per second, capped at maxFlingVelocity; with no tracker, as after a tap,
     * it is 0 and the nearest-edge branch runs.
     */
    private fun settle() {
        val velocity = velocityTracker?.run {
            computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
            xVelocity
        } ?: 0f

        val startPos = sideMenuView?.translationX?.toInt() ?: 0
        val endPos: Int
        val duration: Float
        if (abs(velocity) >= minFlingVelocity) {
            // Fling: follow the swipe direction
            endPos = if (velocity < 0) {
                updateState(ExpandableSideMenuViewState.STATE_COLLAPSING)
                collapsedX
            } else {
                updateState(ExpandableSideMenuViewState.STATE_EXPANDING)
                expandedX
            }
            // The time the release speed would need to cover the distance, capped at 200 ms: from
            // -292 to 0 at 2000 px/s gives 146 ms.
            duration = min(1000f * abs((endPos - startPos) / velocity), DURATION_ANIMATION)
        } else {
            // Slow release: snap to the nearest edge
            endPos = if (abs(expandedX - startPos) < abs(collapsedX - startPos)) {
                updateState(ExpandableSideMenuViewState.STATE_EXPANDING)
                expandedX
            } else {
                updateState(ExpandableSideMenuViewState.STATE_COLLAPSING)
                collapsedX
            }
            duration = DURATION_ANIMATION
        }

        // The state was set to a moving value above; computeScroll turns it into the resting state
        // once the scroller finishes.
        scroller.startScroll(startPos, 0, endPos - startPos, 0, duration.toInt())
        ViewCompat.postInvalidateOnAnimation(this)
    }

    /**
     * Clears an existing tracker or obtains a new one, so velocity is measured only from where the
     * drag began.
     */
    private fun resetVelocityTracker() {
        velocityTracker?.clear()
        velocityTracker = velocityTracker ?: VelocityTracker.obtain()
    }

    /**
     * Uses the menu's hit rect in this layout's coordinates, which follows its translation. When
     * collapsed, the right edge is tripled and the height comes from the container card, so a 300
     * px menu at -292 spans -292..8 and then -292..24.
     */
    private fun isTouchInsideMenu(x: Float, y: Float): Boolean = sideMenuView.let {
        it?.getHitRect(menuHitRect)
        if (state == ExpandableSideMenuViewState.STATE_COLLAPSED) {
            // Widen the touch area of the collapsed menu to the container's height
            menuHitRect.right *= 3
            // getHitRect gives the card's bounds in its own parent's coordinates, and only its top
            // and bottom are borrowed.
            this@ExpandableSideMenuView.findViewById<CardView>(R.id.cvContainer)!!
                .getHitRect(containerHitRect)
            menuHitRect.top = containerHitRect.top
            menuHitRect.bottom = containerHitRect.bottom
            menuHitRect.contains(x.toInt(), y.toInt())
        } else {
            menuHitRect.contains(x.toInt(), y.toInt())
        }

    }

    private fun recycleVelocityTracker() {
        velocityTracker?.recycle()
        velocityTracker = null
    }

    private fun stopScroller() {
        scroller.forceFinished(true)
    }

    /**
     * With collapsedX -292, a position of -300 becomes -292 and 10 becomes 0.
     */
    private fun dragTo(position: Float) {
        var newPos = position

        when {
            newPos < collapsedX.toFloat() -> newPos = collapsedX.toFloat()
            newPos > expandedX.toFloat() -> newPos = expandedX.toFloat()
        }

        setTranslationXToSideMenuView(newPos)
    }

    /**
     * Notifies only on a real change, and before the field is stored, so a listener that calls
     * collapse, expand or toggle still sees the old state.
     */
    private fun updateState(value: ExpandableSideMenuViewState) {
        if (value != state) {
            stateListener?.onStateChanged(value)
        }
        state = value
    }

    /**
     * Every effect follows one fraction, 0 collapsed and 1 open: at -146 of -292 it is 0.5, giving
     * scrim alpha 0.35, text alpha 0.3 and radius 0. Text alpha turns positive above 0.35 and
     * reaches 1 at 0.85, while the radius reaches 0 at 0.5.
     */
    private fun setTranslationXToSideMenuView(newPos: Float) {
        sideMenuView?.translationX = newPos
        val swipePercent = when {
            newPos <= collapsedX -> 0f
            newPos >= expandedX -> 1f
            else -> abs((newPos - collapsedX) / (expandedX - collapsedX))
        }
        scrimView.alpha = swipePercent * 0.7f
        val alphaText = min((swipePercent * 2) - 0.7f, 1f)
        // These ids are looked up among this layout's descendants on every call.
        findViewById<View>(R.id.imvHeader).apply { alpha = alphaText }
        findViewById<View>(R.id.tvHeader).apply { alpha = alphaText }
        findViewById<View>(R.id.vFooter).apply { alpha = alphaText }
        findViewById<View>(R.id.tvFooter).apply { alpha = alphaText }
        findViewById<CardView>(R.id.cvContainer)!!.radius =
            max(maxCornerRadius - maxCornerRadius * swipePercent * 2, 0f)
    }

    /**
     * Replaces any earlier menu; its position is set by the next onLayout with changed bounds.
     */
    fun addSideMenuView(sideMenuView: View) {
        this.sideMenuView?.let { removeView(it) }
        this.sideMenuView = sideMenuView
        addView(this.sideMenuView)
    }

    /**
     * Acts only when open or opening and restarts the scroller from the current translation, so a
     * call mid-opening reverses from where the menu is, always over the full 200 ms.
     */
    fun collapse() {
        if (state == ExpandableSideMenuViewState.STATE_EXPANDED ||
            state == ExpandableSideMenuViewState.STATE_EXPANDING
        ) {
            stopScroller()
            updateState(ExpandableSideMenuViewState.STATE_COLLAPSING)
            val startPos = sideMenuView?.translationX?.toInt() ?: 0
            scroller.startScroll(
                startPos,
                0,
                collapsedX - startPos,
                0,
                DURATION_ANIMATION.toInt()
            )
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    /**
     * Runs during drawing: each frame applies the scroller position and requests another frame
     * until the scroller finishes, then COLLAPSING becomes COLLAPSED or EXPANDING becomes
     * EXPANDED.
     */
    override fun computeScroll() {
        sideMenuView ?: return
        if (scroller.computeScrollOffset()) {
            setTranslationXToSideMenuView(scroller.currX.toFloat())
            ViewCompat.postInvalidateOnAnimation(this)
        } else {
            when (state) {
                ExpandableSideMenuViewState.STATE_COLLAPSING -> updateState(
                    ExpandableSideMenuViewState.STATE_COLLAPSED
                )
                ExpandableSideMenuViewState.STATE_EXPANDING -> updateState(
                    ExpandableSideMenuViewState.STATE_EXPANDED
                )
                else -> Unit
            }
        }
    }

    /**
     * Mirror of collapse: acts only when closed or closing and animates from the current
     * translation to expandedX.
     */
    fun expand() {
        if (state == ExpandableSideMenuViewState.STATE_COLLAPSED ||
            state == ExpandableSideMenuViewState.STATE_COLLAPSING
        ) {
            stopScroller()
            updateState(ExpandableSideMenuViewState.STATE_EXPANDING)
            val startPos = sideMenuView?.translationX?.toInt() ?: 0
            scroller.startScroll(
                startPos,
                0,
                expandedX - startPos,
                0,
                DURATION_ANIMATION.toInt()
            )
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    /**
     * Returns true only once a tracked move passes touchSlop; from then on the gesture goes to
     * onTouchEvent.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (visibility != View.VISIBLE) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val insideView = isTouchInsideMenu(event.x, event.y)
                // Tracking starts for a down inside the menu, or anywhere while fully open so an
                // outside drag can close it; collapseOnRelease then records whether the down was
                // outside.
                if (insideView || state == ExpandableSideMenuViewState.STATE_EXPANDED) {
                    collapseOnRelease = false
                    stopScroller()
                    lastX = event.x
                    downX = lastX
                    touchTracking = true
                }
                collapseOnRelease = !insideView
            }
            MotionEvent.ACTION_MOVE -> {
                if (touchTracking) {
                    lastX = event.x
                    // lastX is kept current here, so the first delta in onTouchEvent starts from
                    // the last intercepted position.
                    if (Math.abs(downX - lastX) > touchSlop) {
                        dragged = true
                        resetVelocityTracker()
                        velocityTracker?.addMovement(event)
                        return true
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touchTracking = false
                dragged = false
            }
        }

        return false
    }

    /**
     * Recomputes both ends only when the bounds changed. Resting states snap translation and
     * corner radius directly, leaving the scrim as it was. A running animation is restarted toward
     * the new end; the state is first set to the opposite resting value because collapse and
     * expand only act from there, so the listener briefly hears EXPANDED or COLLAPSED.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        sideMenuView?.let {
            if (changed) {
                collapsedX = visibleWidth - it.measuredWidth - it.left
                expandedX = 0
                when (state) {
                    ExpandableSideMenuViewState.STATE_COLLAPSED -> if (it.translationX != collapsedX.toFloat()) {
                        it.translationX = collapsedX.toFloat()
                        it.findViewById<CardView>(R.id.cvContainer)!!.radius =
                            maxCornerRadius.toFloat()
                    }
                    ExpandableSideMenuViewState.STATE_EXPANDED -> if (it.translationX != expandedX.toFloat()) {
                        it.translationX = expandedX.toFloat()
                        it.findViewById<CardView>(R.id.cvContainer)!!.radius = 0f
                    }
                    ExpandableSideMenuViewState.STATE_COLLAPSING -> {
                        stopScroller()
                        updateState(ExpandableSideMenuViewState.STATE_EXPANDED)
                        collapse()
                    }
                    ExpandableSideMenuViewState.STATE_EXPANDING -> {
                        stopScroller()
                        updateState(ExpandableSideMenuViewState.STATE_COLLAPSED)
                        expand()
                    }
                }
            }
        }
    }

    /**
     * When no child consumes the down event, this returns true for it and later events arrive here
     * without passing through onInterceptTouchEvent, so the slop check is repeated below.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!touchTracking || !isEnabled) return false

        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                if (touchTracking) {
                    if (dragged) {
                        val delta = event.x - lastX
                        dragTo((sideMenuView?.translationX ?: 0f) + delta)
                        velocityTracker?.addMovement(event)
                    } else if (Math.abs(event.x - downX) > touchSlop) {
                        dragged = true
                        val delta = event.x - lastX
                        dragTo((sideMenuView?.translationX ?: 0f) + delta)
                        resetVelocityTracker()
                        velocityTracker?.addMovement(event)
                    }

                    lastX = event.x
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A tap outside the menu closes an open menu; any other release, including a tap
                // inside, goes through settle, which snaps to the nearest edge.
                if (!dragged && collapseOnRelease) {
                    if (state == ExpandableSideMenuViewState.STATE_EXPANDED ||
                        state == ExpandableSideMenuViewState.STATE_EXPANDING
                    ) {
                        collapse()
                    } else {
                        settle()
                    }
                } else {
                    settle()
                }

                touchTracking = false
                dragged = false
                // Released here and obtained again only when the next drag starts.
                recycleVelocityTracker()
            }
        }
        return true
    }

    /**
     * A moving state counts with its target, so toggling during opening closes the menu again.
     */
    fun toggle() {
        if (state == ExpandableSideMenuViewState.STATE_EXPANDED ||
            state == ExpandableSideMenuViewState.STATE_EXPANDING
        ) {
            collapse()
        } else if (state == ExpandableSideMenuViewState.STATE_COLLAPSED ||
            state == ExpandableSideMenuViewState.STATE_COLLAPSING
        ) {
            expand()
        }
    }

    interface ExpandableSideMenuViewListener {
        fun onStateChanged(state: ExpandableSideMenuViewState)
    }

    enum class ExpandableSideMenuViewState {
        STATE_COLLAPSING, STATE_COLLAPSED, STATE_EXPANDED, STATE_EXPANDING
    }

    private companion object {
        /**
         * Milliseconds; also the upper bound on fling duration in settle.
         */
        private const val DURATION_ANIMATION = 200f
    }
}
