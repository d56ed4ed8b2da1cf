/*
 * Builds a row of seven square text labels in code, each showing the uppercased first letter of a
 * short weekday name, and keeps their colors in step with a WeekDays object. Label positions start
 * at the calendar's first day of the week. populateDayNames, onDayClicked and updateWeekDays each
 * map a position to a WeekDays index with the same wrap-around formula, so these three must change
 * together. updateWeekDays supplies the WeekDays instance, and a click flips one index in that
 * same instance, recolors the label and passes the instance to the listener set by onDaysChanged.
 * While disabled, the view blocks clicks by intercepting touches.
 */
package com.brivirel.gm.alarms.impl

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.brivirel.gm.data.domain.entity.WeekDays
import com.brivirel.goodmornings.R
import java.text.DateFormatSymbols
import java.util.Calendar

/**
 * Row of seven toggleable day labels, ordered from the locale's first day of the week.
 */
class DayPickerView : ConstraintLayout {

    /**
     * Each label gets a generated id because ConstraintSet connects and chains views by id only.
     */
    private val dayLabel0 = TextView(context).apply { id = ViewCompat.generateViewId() }
    private val dayLabel1 = TextView(context).apply { id = ViewCompat.generateViewId() }
    private val dayLabel2 = TextView(context).apply { id = ViewCompat.generateViewId() }
    private val dayLabel3 = TextView(context).apply { id = ViewCompat.generateViewId() }
    private val dayLabel4 = TextView(context).apply { id = ViewCompat.generateViewId() }
    private val dayLabel5 = TextView(context).apply { id = ViewCompat.generateViewId() }
    private val dayLabel6 = TextView(context).apply { id = ViewCompat.generateViewId() }

    /**
     * Indexed by label position, not by Calendar day; populateDayNames fills all seven slots
     * before setupDayViews reads them as label text.
     */
    private val dayNames = arrayOfNulls<String>(7)

    private val accentColor: Int = ContextCompat.getColor(context, R.color.colorAccent)
    private val inactiveColor: Int = ContextCompat.getColor(context, R.color.white_40)
    private val textSizeSp: Float = 14f
    /**
     * 24dp converted to pixels and used for both the width and the height of every label; at
     * density 2.0 this is 48 px.
     */
    private val buttonSizePx =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics).toInt()
    private val marginPx = resources.getDimension(R.dimen.margin_x0_5).toInt()
    private val selectableBackground = TypedValue().apply {
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, this, true)
    }
    /**
     * Array order is display order: slot 0 is the locale's first weekday, and indexOf on this
     * array turns a clicked view back into its position.
     */
    private val dayViews =
        arrayOf(dayLabel0, dayLabel1, dayLabel2, dayLabel3, dayLabel4, dayLabel5, dayLabel6)

    private var daysChangedListener: ((WeekDays) -> Unit)? = null
    /**
     * Must be set through updateWeekDays before any label is clicked, because onDayClicked reads
     * it and reading an unset lateinit throws.
     */
    private lateinit var weekDays: WeekDays

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * This block runs after the property initializers above, so the labels, colors and sizes
     * already exist. The labels must be added as children before layoutDayViews clones and applies
     * constraints to them.
     */
    init {
        populateDayNames()
        setupDayViews()
        layoutDayViews()
    }

    private fun layoutDayViews() {
        // clone starts from the constraints the child labels already carry; applyTo at the end
        // writes the edited set back onto them by id.
        val set = ConstraintSet().apply {
            clone(this@DayPickerView)
        }

        // first view - start margin to parent
        set.connect(dayLabel0.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        set.connect(
            dayLabel0.id,
            ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM
        )
        set.connect(
            dayLabel0.id,
            ConstraintSet.START,
            ConstraintSet.PARENT_ID,
            ConstraintSet.START,
            marginPx
        )
        set.connect(dayLabel0.id, ConstraintSet.END, dayLabel1.id, ConstraintSet.START, marginPx)

        // other views
        set.connect(dayLabel1.id, ConstraintSet.TOP, dayLabel0.id, ConstraintSet.TOP)
        set.connect(dayLabel1.id, ConstraintSet.BOTTOM, dayLabel0.id, ConstraintSet.BOTTOM)
        set.connect(dayLabel1.id, ConstraintSet.START, dayLabel0.id, ConstraintSet.END)
        set.connect(dayLabel1.id, ConstraintSet.END, dayLabel2.id, ConstraintSet.START, marginPx)

        set.connect(dayLabel2.id, ConstraintSet.TOP, dayLabel0.id, ConstraintSet.TOP)
        set.connect(dayLabel2.id, ConstraintSet.BOTTOM, dayLabel0.id, ConstraintSet.BOTTOM)
        set.connect(dayLabel2.id, ConstraintSet.START, dayLabel1.id, ConstraintSet.END)
        set.connect(dayLabel2.id, ConstraintSet.END, dayLabel3.id, ConstraintSet.START, marginPx)

        set.connect(dayLabel3.id, ConstraintSet.TOP, dayLabel0.id, ConstraintSet.TOP)
        set.connect(dayLabel3.id, ConstraintSet.BOTTOM, dayLabel0.id, ConstraintSet.BOTTOM)
        set.connect(dayLabel3.id, ConstraintSet.START, dayLabel2.id, ConstraintSet.END)
        set.connect(dayLabel3.id, ConstraintSet.END, dayLabel4.id, ConstraintSet.START, marginPx)

        set.connect(dayLabel4.id, ConstraintSet.TOP, dayLabel0.id, ConstraintSet.TOP)
        set.connect(dayLabel4.id, ConstraintSet.BOTTOM, dayLabel0.id, ConstraintSet.BOTTOM)
        set.connect(dayLabel4.id, ConstraintSet.START, dayLabel3.id, ConstraintSet.END)
        set.connect(dayLabel4.id, ConstraintSet.END, dayLabel5.id, ConstraintSet.START, marginPx)

        set.connect(dayLabel5.id, ConstraintSet.TOP, dayLabel0.id, ConstraintSet.TOP)
        set.connect(dayLabel5.id, ConstraintSet.BOTTOM, dayLabel0.id, ConstraintSet.BOTTOM)
        set.connect(dayLabel5.id, ConstraintSet.START, dayLabel4.id, ConstraintSet.END)
        set.connect(dayLabel5.id, ConstraintSet.END, dayLabel6.id, ConstraintSet.START, marginPx)

        //last view - no end margin to parent
        set.connect(dayLabel6.id, ConstraintSet.TOP, dayLabel0.id, ConstraintSet.TOP)
        set.connect(dayLabel6.id, ConstraintSet.BOTTOM, dayLabel0.id, ConstraintSet.BOTTOM)
        set.connect(dayLabel6.id, ConstraintSet.START, dayLabel5.id, ConstraintSet.END)
        set.connect(dayLabel6.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

        // form chain
        set.createHorizontalChain(
            ConstraintSet.PARENT_ID,
            ConstraintSet.LEFT,
            ConstraintSet.PARENT_ID,
            ConstraintSet.RIGHT,
            dayViews.map { it.id }.toIntArray(),
            null,
            ConstraintSet.CHAIN_PACKED
        )

        // The packed chain created just above holds the seven labels together between the parent's
        // edges; applyTo writes every connection and the chain in one pass.
        set.applyTo(this)
    }

    /**
     * Fill [dayNames] based on locale.
     */
    private fun populateDayNames() {
        // Calendar numbers days from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives the offset
        // from Sunday; a Monday-first locale yields 1.
        val firstDayOfWeek = Calendar.getInstance().firstDayOfWeek - 1
        // shortWeekdays holds Sunday through Saturday at indices 1 to 7 and leaves index 0 unused,
        // which is why the loop starts at 1.
        val symbols = DateFormatSymbols().shortWeekdays
        for (i in 1 until symbols.size) {
            // Wraps past Saturday: with offset 1, i = 1 gives 2 (Monday) for slot 0, and i = 7
            // gives 8 - 7 = 1 (Sunday) for slot 6.
            val fi = (i + firstDayOfWeek).let { if (it > 7) it - 7 else it }
            // Only the first character is kept, so two days that share a first letter show the
            // same label.
            dayNames[i - 1] = symbols[fi].first().uppercaseChar().toString()
        }
    }

    /**
     * Sets up and adds the text views that display the names of the days.
     */
    private fun setupDayViews() {
        for (i in dayViews.indices) {
            val dayLabel = dayViews[i].apply {
                setTextColor(inactiveColor)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp)
                setWidth(buttonSizePx)
                setHeight(buttonSizePx)
                text = dayNames[i]
                gravity = Gravity.CENTER
                setBackgroundResource(R.drawable.bg_day_picker_button)
                isClickable = true
                // Every click goes through onDayClicked with this picker, which finds the label's
                // position by identity in dayViews.
                setOnClickListener { onDayClicked(this@DayPickerView, it) }
            }
            addView(dayLabel)
        }
    }

    /**
     * Click handler for changing the day state.
     */
    private fun onDayClicked(dayPicker: DayPickerView, view: View) {
        // Get the index of the view that was clicked
        // The views were added in order, but starting with the first day of the week for the
        // current locale, so the UI will match.
        val dayPos = dayPicker.dayViews.indexOf(view)

        // Figure out what day we are toggling
        val firstDayOfWeek = Calendar.getInstance().firstDayOfWeek - 1
        // Same mapping as populateDayNames with the +1 applied afterwards: in a Monday-first
        // locale, position 0 gives 0 + 1 + 1 = 2 and position 6 gives 7 + 1 - 7 = 1.
        val dp = (dayPos + firstDayOfWeek).let { if (it + 1 > 7) it + 1 - 7 else it + 1 }

        // Toggle the identified day
        val isEnabled = dayPicker.weekDays.get(dp)
        // Change view color to match the new state: accent when enabled, white 40 when disabled
        if (isEnabled) dayPicker.dayViews[dayPos].setTextColor(inactiveColor) else dayPicker.dayViews[dayPos].setTextColor(
            accentColor
        )
        // The color is chosen from the value read before this flip, so the label ends up accent
        // when the day becomes set and inactive when it is cleared.
        dayPicker.weekDays.set(dp, !isEnabled)

        // The listener receives the same WeekDays instance this view holds, read after the change;
        // nothing is called if onDaysChanged was never used.
        dayPicker.daysChangedListener?.invoke(dayPicker.weekDays)
    }

    fun onDaysChanged(block: (WeekDays) -> Unit) {
        // Only one listener is kept, so a later call replaces the earlier block.
        this.daysChangedListener = block
    }

    /**
     * Returning true while disabled routes the whole gesture to this layout instead of its labels,
     * so no label click listener fires.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        //intercept touches if locked (non-enabled)
        if (!isEnabled) return true
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Clickable also drives enabled, and with it the touch lock, but not the alpha: the
     * tutorial locks the picker while it still renders normally.
     */
    override fun setClickable(clickable: Boolean) {
        super.setClickable(clickable)
        // Calling the superclass setEnabled bypasses the override below, which is what leaves
        // alpha unchanged.
        super.setEnabled(clickable)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // A disabled picker draws at 40% opacity.
        alpha = if (enabled) 1f else 0.4f
    }

    /**
     * Keeps the caller's instance by reference, so later clicks call set on that same object. Each
     * label then takes the accent or inactive color from its mapped index.
     */
    fun updateWeekDays(weekDays: WeekDays) {
        this.weekDays = weekDays
        val firstDay = Calendar.getInstance().firstDayOfWeek - 1
        for (index in 1..7) {
            // Same wrap as populateDayNames: index runs from 1 to 7 and label index - 1 shows day
            // i; with offset 1, the last label shows day 1.
            val i = (index + firstDay).let { if (it > 7) it - 7 else it }
            if (weekDays.get(i)) {
                this.dayViews[index - 1].setTextColor(accentColor)
            } else {
                this.dayViews[index - 1].setTextColor(inactiveColor)
            }
        }
    }
}
