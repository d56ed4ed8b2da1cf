package com.brivirel.gm.common.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row that can be selected. A click on the row is passed to the selection listener, which
 * decides the new state and calls setSelected.
 */
abstract class SelectableHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    interface SelectableHolderListener {
        fun onHolderClicked(holder: SelectableHolder)
    }

    private var listener: SelectableHolderListener? = null

    init {
        itemView.setOnClickListener(this)
    }

    fun setSelectionListener(listener: SelectableHolderListener) {
        this.listener = listener
    }

    abstract fun setSelected(selected: Boolean)

    override fun onClick(v: View) {
        listener?.onHolderClicked(this)
    }
}
