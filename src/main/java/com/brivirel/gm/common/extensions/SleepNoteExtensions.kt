package com.brivirel.gm.common.extensions

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.brivirel.gm.common.view.SleepNoteProgressView
import com.brivirel.gm.data.domain.entity.SleepNote
import com.brivirel.goodmornings.R

/**
 * Adds one sleep-note chip with the given text at the end of this container.
 */
fun ViewGroup.addSleepNoteView(context: Context, text: String) {
    val padding = dpToPx(context, 8)
    val margin = dpToPx(context, 4)
    val chip = TextView(context).apply {
        this.text = text
        setTextColor(ContextCompat.getColor(context, R.color.white))
        setBackgroundResource(R.drawable.bg_flexbox_sleep_note)
        setPadding(padding, padding / 2, padding, padding / 2)
    }
    addView(chip, ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        setMargins(margin, margin, margin, margin)
    })
}

/**
 * Adds a row with the note's name and its average quality, red below the average of all notes,
 * green above it and blue at it. Adds nothing and returns null for a note without an average or
 * a name.
 */
fun ViewGroup.addSleepNoteProgressView(context: Context, note: SleepNote, average: Int): View? {
    val quality = note.avgQuality ?: return null
    val resourceName = note.resourceIdName
    val title = when {
        resourceName != null -> context.getString(context.resources.getIdentifier(resourceName, null, null))
        else -> note.customName
    } ?: return null
    val colorType = when {
        quality < average -> SleepNoteProgressView.RED_COLOR_TYPE
        quality > average -> SleepNoteProgressView.GREEN_COLOR_TYPE
        else -> SleepNoteProgressView.BLUE_COLOR_TYPE
    }
    val row = SleepNoteProgressView(context)
    row.setData(title, quality, colorType)
    addView(row, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    return row
}
