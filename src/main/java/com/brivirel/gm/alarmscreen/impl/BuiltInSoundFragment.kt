/*
 * Lists the built-in alarm sounds from the injected BuiltInSounds collection as a selectable
 * RecyclerView page inside a WakeUpSoundPagerFragment parent. A list position is used directly as
 * an index into builtInAlarms, so the adapter, the preview player and saveSelection all read the
 * same entry through valueAt. On first creation the parent's initial sound is preselected. Tapping
 * a row plays a preview through the parent's player, scrolling stops it, and a selection is
 * reported back to the parent. saveSelection returns the chosen AlarmSound, or null when no valid
 * row is selected.
 */
package com.brivirel.gm.alarmscreen.impl

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.gm.common.fragment.BaseSelectionFragment
import com.brivirel.gm.common.player.BuiltInSounds
import com.brivirel.gm.common.player.SoundPreviewPlayer
import com.brivirel.gm.common.view.SelectableHolder
import com.brivirel.gm.data.domain.entity.AlarmSound
import com.brivirel.goodmornings.R
import javax.inject.Inject

class BuiltInSoundFragment : BaseSelectionFragment() {
    @Inject
    lateinit var builtInSounds: BuiltInSounds

    override fun getLayoutResId(): Int = R.layout.fragment_built_in_sounds

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun inject(o: Any?) {
        activityDiComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val res = super.onCreateView(inflater, container, savedInstanceState)

        // activity!! throws if the fragment is not attached to an activity at this point.
        val context = activity!!
        // The adapter is installed before selectInitialSound runs, because that selection is
        // expressed as a list position.
        setSelectableAdapter(BuiltInAdapter(context), true)

        // The "initialized" flag is written in onSaveInstanceState, so a recreated fragment does
        // not reapply the parent's initial sound over the user's later choice.
        if (savedInstanceState == null || !savedInstanceState.getBoolean("initialized")) {
            selectInitialSound()
        }

        setupScrollListener()

        return res
    }

    private fun setupScrollListener() {
        getRecyclerView()?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Any non-idle state, such as dragging or settling, stops the parent's preview
                // player, so a sound does not keep playing while the list moves.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    (parentFragment as WakeUpSoundPagerFragment?)?.stopPlayer()
                }
            }
        })
    }

    private fun selectInitialSound() {
        // Without a parent fragment, no sound is preselected.
        val pager = parentFragment as WakeUpSoundPagerFragment? ?: return

        if (!pager.initialIsBuiltIn) return

        val id = pager.initialSoundId

        // Negative ids are skipped, so no row is preselected for them.
        if (id < 0) return

        // The sound id is a key in builtInAlarms, and indexOfKey turns it into the index that the
        // adapter uses as a row position.
        val position = builtInSounds.builtInAlarms.indexOfKey(id)

        setSelection(position)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("initialized", true)
    }

    private fun playPreview(position: Int) {
        val pager = parentFragment as WakeUpSoundPagerFragment?
        val player: SoundPreviewPlayer? = pager?.player
        // This relies on the adapter position equalling the index in builtInAlarms.
        val path = builtInSounds.builtInAlarms.valueAt(position).path
        player?.play(path)
    }

    override fun onItemClick(position: Int) {
        playPreview(position)
    }

    /**
     * The parent is told which page made the selection by passing this fragment.
     */
    override fun onItemSelected(position: Int) {
        (parentFragment as WakeUpSoundPagerFragment?)?.onSelectionInFragment(this)
    }

    fun saveSelection(): AlarmSound? {
        val position = getSelectedPosition()
        // A position of -1, or one past the end, gives null. For example, with 5 sounds, positions
        // 0 to 4 return a sound and 5 returns null.
        return if (position >= 0 && position < builtInSounds.builtInAlarms.size()) {
            builtInSounds.builtInAlarms.valueAt(position)
        } else null
    }

    /**
     * The adapter is inner so it can read the fragment's builtInSounds, which keeps it in step
     * with playPreview and saveSelection.
     */
    inner class BuiltInAdapter(private val mContext: Context) : RecyclerView.Adapter<BuiltInHolder>() {

        override fun getItemCount(): Int {
            return builtInSounds.builtInAlarms.size()
        }

        override fun onBindViewHolder(holder: BuiltInHolder, position: Int) {
            val alarmSound = builtInSounds.builtInAlarms.valueAt(position)
            holder.title.text = alarmSound.title
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BuiltInHolder {
            val inflater = LayoutInflater.from(mContext)
            // attachToRoot is false because RecyclerView attaches item views itself.
            val viewHolder = inflater.inflate(R.layout.item_built_in_sounds, parent, false)
            return BuiltInHolder(viewHolder)
        }

    }

    class BuiltInHolder(itemView: View) : SelectableHolder(itemView) {
        var title: TextView = itemView.findViewById<View>(R.id.txtTitle) as TextView
        var button: CompoundButton = itemView.findViewById<View>(R.id.button) as CompoundButton

        /**
         * Selection is shown by checking the row's CompoundButton.
         */
        override fun setSelected(selected: Boolean) {
            button.isChecked = selected
        }
    }

    companion object
}
