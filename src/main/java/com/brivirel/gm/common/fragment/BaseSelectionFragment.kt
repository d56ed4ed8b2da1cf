/*
 * Tracks which rows of a vertical RecyclerView list are selected, in either single or multi mode,
 * and shows that state on each SelectableHolder. onCreateView sets up the list, and a subclass
 * then calls setSelectableAdapter, which wraps its adapter in SelectionAdapter. That wrapper
 * registers this fragment as the click listener of each created holder and sets the selected state
 * of each bound row. Clicks come back through onHolderClicked, which updates selectedPosition or
 * selectedItems and calls the open hooks. onSaveInstanceState writes the state for the current
 * mode, and onCreate reads it back.
 */
package com.brivirel.gm.common.fragment

import android.os.Bundle
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.gm.common.fragment.core.BaseFragment
import com.brivirel.gm.common.view.DividerDecoration
import com.brivirel.gm.common.view.SelectableHolder
import com.brivirel.gm.common.view.WrapperRecyclerAdapter
import com.brivirel.goodmornings.R

@Suppress("LeakingThis")
abstract class BaseSelectionFragment : BaseFragment(), SelectableHolder.SelectableHolderListener {
    companion object {
        /**
         * These are the bundle keys for saved state: the single-mode key holds one position and
         * the multi-mode key holds a list of positions.
         */
        private const val KEY_SINGLE_SELECTION = "single selection"
        private const val KEY_MULTI_SELECTION = "multi selection"
    }

    /**
     * This is set by onCreateView or setRecyclerView and is null before then, so calls that touch
     * holders do nothing until the view exists.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Set by setSelectableAdapter, this flag chooses which of the two stores below every method
     * reads and writes.
     */
    private var singleSelection = false

    /**
     * Multi-mode store mapping adapter position to selected; a deselected position stays as a key
     * with value false.
     */
    private val selectedItems: SparseBooleanArray = SparseBooleanArray()
    /**
     * Single-mode store; NO_POSITION (-1) means no selection, which is why the checks below test
     * >= 0.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    fun getRecyclerView() = recyclerView

    protected open fun getLayoutResId(): Int = R.layout.fragment_list_with_toolbar

    /**
     * Builds a new list of only the true keys, in ascending key order; e.g. {2:true, 5:false,
     * 7:true} gives [2, 7].
     */
    protected val selectedPositions: List<Int>
        get() {
            val results = mutableListOf<Int>()
            for (i in 0 until selectedItems.size()) {
                if (selectedItems.valueAt(i)) {
                    results.add(selectedItems.keyAt(i))
                }
            }
            return results

        }

    protected fun getSelectedPosition() = selectedPosition

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both stores are restored whatever the mode, but after a save only the key for the mode
        // then in use is present.
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt(KEY_SINGLE_SELECTION)
            val items = savedInstanceState.getIntegerArrayList(KEY_MULTI_SELECTION)
            if (items != null && items.size > 0) {
                for (pos in items) {
                    selectedItems.put(pos, true)
                }
            }
        }
    }

    /**
     * The layout from getLayoutResId must contain a RecyclerView with id list, because the found
     * view is cast without a null check.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(getLayoutResId(), container, false)
        recyclerView = root.findViewById<View>(R.id.list) as RecyclerView
        recyclerView?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        recyclerView?.setHasFixedSize(true)
        recyclerView?.addItemDecoration(DividerDecoration(activity))
        return root
    }

    /**
     * onItemClick runs on every click, before selection changes. In single mode, clicking the
     * selected row again does nothing more. In multi mode each click toggles the row, e.g.
     * {3:true} then a click on 3 stores false and calls onItemDeselected(3).
     */
    override fun onHolderClicked(holder: SelectableHolder) {
        val position = holder.adapterPosition
        onItemClick(position)
        if (singleSelection) {
            if (selectedPosition != position) {
                if (selectedPosition >= 0) {
                    // This only repaints the old row if its holder is on screen; off-screen rows
                    // get their state when they are bound.
                    setItemSelected(selectedPosition, false)
                }

                holder.setSelected(true)
                selectedPosition = position

                onItemSelected(position)
            }
        } else {
            val isSelected = !selectedItems.get(position)
            holder.setSelected(isSelected)
            selectedItems.put(position, isSelected)
            if (isSelected) {
                onItemSelected(position)
            } else {
                onItemDeselected(position)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (singleSelection) {
            outState.putInt(KEY_SINGLE_SELECTION, selectedPosition)
        } else {
            // An empty multi-selection writes nothing, so onCreate then reads a null list.
            if (selectedItems.size() > 0) {
                outState.putIntegerArrayList(
                    KEY_MULTI_SELECTION,
                    selectedPositions as ArrayList<Int>
                )
            }
        }

    }

    /**
     * Call this after onCreateView; before then recyclerView is null and the wrapped adapter is
     * dropped.
     */
    protected fun setSelectableAdapter(
        adapter: RecyclerView.Adapter<*>,
        singleSelection: Boolean
    ) {
        this.singleSelection = singleSelection

        recyclerView?.adapter = SelectionAdapter(adapter)
    }

    fun setRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
    }

    protected open fun onItemSelected(position: Int) {}

    protected open fun onItemDeselected(position: Int) {}

    protected open fun onItemClick(position: Int) {}

    /**
     * Only acts in single mode, clearing the old row before marking the new one.
     */
    protected fun setSelection(position: Int) {
        if (singleSelection) {
            if (selectedPosition >= 0) {
                setItemSelected(selectedPosition, false)
            }
            selectedPosition = position
            setItemSelected(position, true)
        }
    }

    private fun setItemSelected(position: Int, isSelected: Boolean) {
        (recyclerView?.findViewHolderForAdapterPosition(position) as SelectableHolder?)?.setSelected(
            isSelected
        )
    }

    /**
     * In multi mode this walks only the attached child views; a position with no key reads as
     * false.
     */
    private fun updateVisibleHolders() {
        if (singleSelection) {
            if (selectedPosition >= 0) {
                setItemSelected(selectedPosition, true)
            }
        } else {
            val count = recyclerView?.childCount ?: 0
            for (i in 0 until count) {
                val child = recyclerView?.getChildAt(i)
                val holder = child?.let { recyclerView?.getChildViewHolder(it) as SelectableHolder? }
                holder?.setSelected(selectedItems.get(holder.adapterPosition))
            }
        }
    }

    fun clearSelection() {
        if (singleSelection) {
            if (selectedPosition >= 0) {
                setItemSelected(selectedPosition, false)
                selectedPosition = RecyclerView.NO_POSITION
            }
        } else {
            selectedItems.clear()
            updateVisibleHolders()
        }
    }

    /**
     * Each holder from the wrapped adapter must be a SelectableHolder, since both overrides cast
     * without checking.
     */
    private inner class SelectionAdapter(selectable: RecyclerView.Adapter<*>) :
        WrapperRecyclerAdapter(selectable) {
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
            val selectable = holder as SelectableHolder

            if (singleSelection) {
                selectable.setSelected(position == getSelectedPosition())
            } else {
                selectable.setSelected(selectedItems.get(position))
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val holder = super.onCreateViewHolder(parent, viewType)
            val selectable = holder as SelectableHolder
            selectable.setSelectionListener(this@BaseSelectionFragment)
            return selectable
        }
    }
}
