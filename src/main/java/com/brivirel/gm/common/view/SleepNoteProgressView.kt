/*
 * A compound view that inflates its own layout into itself in every constructor and shows one
 * labelled percentage. setData fills the title, a percent text and the progress bar, and picks the
 * bar's drawable from a color code.
 */
package com.brivirel.gm.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.brivirel.goodmornings.R

class SleepNoteProgressView : ConstraintLayout {
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.view_sleep_note_progress, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.view_sleep_note_progress, this)
    }

    constructor(
            context: Context,
            attrs: AttributeSet,
            defStyle: Int
    ) : super(context, attrs, defStyle) {
        inflate(context, R.layout.view_sleep_note_progress, this)
    }

    /**
     * The text shows progress unchanged, so 75 gives "75%", while ProgressBar keeps the drawn
     * value within its own min and max.
     */
    fun setData(title: String, progress: Int, colorType: Int) {
        findViewById<TextView>(R.id.tvTitle)!!.text = title
        findViewById<TextView>(R.id.tvProgress)!!.text = "$progress%"
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)!!
        progressBar.progress = progress

        // A colorType other than the three constants leaves the current drawable in place.
        when (colorType) {
            RED_COLOR_TYPE -> {
                progressBar.progressDrawable =
                        ContextCompat.getDrawable(context, R.drawable.bg_sleep_note_progress_red)
            }
            BLUE_COLOR_TYPE -> {
                progressBar.progressDrawable =
                        ContextCompat.getDrawable(context, R.drawable.bg_sleep_note_progress_blue)
            }
            GREEN_COLOR_TYPE -> {
                progressBar.progressDrawable =
                        ContextCompat.getDrawable(context, R.drawable.bg_sleep_note_progress_green)
            }
        }
    }

    /**
     * The values setData accepts as colorType.
     */
    companion object {
        const val RED_COLOR_TYPE = 0
        const val BLUE_COLOR_TYPE = 1
        const val GREEN_COLOR_TYPE = 2
    }
}
