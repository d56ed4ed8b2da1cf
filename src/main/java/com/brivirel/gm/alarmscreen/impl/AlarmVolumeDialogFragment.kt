/*
 * Shows a volume dialog with a 0–100 seek bar whose value appears in the title as a percent. On OK
 * the value goes to the target fragment, or failing that to the parent fragment, if it implements
 * Callback. When the user releases the bar and a track path was given, the track loops on the
 * alarm stream at the chosen volume. Before playing, the stream's current volume is saved and the
 * stream is raised to maximum. restoreVolume stops playback and puts the saved volume back; it
 * runs from both onStop and onDestroyView, and the player is destroyed in onDestroyView.
 */
package com.brivirel.gm.alarmscreen.impl

import android.app.Dialog
import android.media.AudioManager
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.brivirel.gm.common.SystemVolumeManager
import com.brivirel.gm.common.fragment.BaseDialogFragment
import com.brivirel.gm.common.player.SoundPreviewPlayer
import com.brivirel.gm.main.impl.MainActivity
import com.brivirel.goodmornings.R
import javax.inject.Inject

class AlarmVolumeDialogFragment : BaseDialogFragment(), SeekBar.OnSeekBarChangeListener {

    interface Callback {
        fun onVolumeSelected(progress: Int)
    }

    @Inject
    lateinit var volumeManager: SystemVolumeManager

    private var seekBar: SeekBar? = null
    private var titleView: TextView? = null
    private var trackPath: String? = null
    private var previewPlayer: SoundPreviewPlayer? = null
    /**
     * Holds the alarm stream volume read before a preview started; it has meaning only while
     * volumeSaved is true.
     */
    private var previousVolume = 0
    private var volumeSaved = false

    override fun inject(o: Any?) {
        (activity as MainActivity).diComponent?.inject(this)
    }

    private fun applyArgumentsToSeekBar() {
        seekBar?.max = 100
        seekBar?.apply {
            progress = arguments!!.getInt(ARG_VOLUME)
        }

        seekBar?.setOnSeekBarChangeListener(this)
    }

    private fun handlePositiveClick() {
        val bar = seekBar ?: return
        val target = targetFragment

        if (target is Callback) {
            target.onVolumeSelected(bar.progress)
        } else {
            val parent = parentFragment
            if (parent is Callback) {
                parent.onVolumeSelected(bar.progress)
            }
        }
    }

    private fun previewVolume(volume: Int) {
        val track = trackPath
        if (track == null) return

        val player = previewPlayer
        // While a preview is already playing, only its volume changes and its timeout restarts, so
        // the stream volume is neither saved again nor changed.
        if(player != null && player.isPlaying) {
            player.setVolume(volume)
            player.resetTimeout()
            return
        }

        if (player == null) {
            previewPlayer = SoundPreviewPlayer(activity).apply{
                setLoopEnabled(true)
            }

        }
        // The old stream volume is saved before the stream is raised to maximum so that
        // restoreVolume can put it back.
        previousVolume = volumeManager.getVolume(AudioManager.STREAM_ALARM)
        volumeSaved = true
        volumeManager.setMaxVolume(AudioManager.STREAM_ALARM)
        previewPlayer?.play(track, volume, AudioManager.STREAM_ALARM)
    }

    private fun showVolumePercent(volume: Int) {
        titleView?.text = "$volume%"
    }

    private fun restoreVolume() {
        previewPlayer?.stop()
        // The flag means a second call, such as onDestroyView after onStop, does not write the
        // saved value again.
        if (volumeSaved) {
            volumeManager.setVolume(AudioManager.STREAM_ALARM, previousVolume)
            volumeSaved = false
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        trackPath = arguments?.getString(ARG_TRACK_PATH)

        val view = View.inflate(activity, R.layout.dialog_volume, null)
        val titleLayout = View.inflate(activity, R.layout.view_volume_dialog_title, null)
        seekBar = view.findViewById(R.id.seekbar)
        titleView = titleLayout.findViewById(R.id.tvVolume)

        // The title is read from the arguments, which onSaveInstanceState updates, so a recreated
        // dialog shows the last chosen value.
        arguments?.apply {
           showVolumePercent(getInt(ARG_VOLUME))
        }
        applyArgumentsToSeekBar()

        val builder = AlertDialog.Builder(activity!!)

        builder.setCustomTitle(titleLayout)
                .setView(view)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    handlePositiveClick()
                }

        return builder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        restoreVolume()
        previewPlayer?.destroy()
    }

    /**
     * Only the label updates while dragging; playback waits until onStopTrackingTouch.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        showVolumePercent(progress)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        seekBar?.apply {
            arguments?.apply {
                putInt(ARG_VOLUME, progress)
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStop() {
        super.onStop()
        restoreVolume()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        previewVolume(seekBar.progress)
    }

    companion object {

        private const val ARG_VOLUME = "volume"
        private const val ARG_TRACK_PATH = "track"

        /**
         * volume is stored as the seek bar's starting progress, so it belongs in the bar's 0..100
         * range.
         */
        fun newInstance(volume: Int, trackPath: String): AlarmVolumeDialogFragment {
            val bundle = Bundle().apply {
                putInt(ARG_VOLUME, volume)
                putString(ARG_TRACK_PATH, trackPath)
            }
            return AlarmVolumeDialogFragment().apply {
                arguments = bundle
            }
        }
    }
}
