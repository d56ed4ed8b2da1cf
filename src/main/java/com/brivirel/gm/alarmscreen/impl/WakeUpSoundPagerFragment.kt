/*
 * Hosts two pages, built-in sounds at index 0 and the user's audio files at index 1, and collects
 * the chosen alarm sound from them. The starting sound arrives in the arguments from newInstance.
 * The child pages read initialSoundPath and initialIsBuiltIn from this fragment, and a
 * non-built-in sound opens the second tab. One SoundPreviewPlayer is created lazily through player
 * and shared by the pages; it is stopped on page changes and destroyed with the view. When the
 * screen result is saved, the first child that has a selection supplies the AlarmSound.
 */
package com.brivirel.gm.alarmscreen.impl

import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.brivirel.gm.common.fragment.BaseSelectionFragment
import com.brivirel.gm.common.fragment.core.BaseFragment
import com.brivirel.gm.common.player.SoundPreviewPlayer
import com.brivirel.gm.data.domain.entity.AlarmSound
import com.brivirel.gm.util.ScreenResultManager
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.FragmentWakeUpSoundBinding
import javax.inject.Inject

class WakeUpSoundPagerFragment : BaseFragment() {

    @Inject
    lateinit var screenResultManager: ScreenResultManager
    private var soundPlayer: SoundPreviewPlayer? = null
    var initialSoundPath: String? = null
        private set
    var initialIsBuiltIn = false
        private set
    var initialSoundId: Long = 0
        private set

    private var binding: FragmentWakeUpSoundBinding? = null
    private val mBinding get() = binding!!

    override fun getTitleRes(): Int = R.string.title_alarm_sound

    override fun getToolbarBackMode(): Int = 1

    override fun inject(inject: Any?) {
        getActivityDiComponent().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also {
            initialIsBuiltIn = it.getBoolean(EXTRA_SOUND_IS_BUILT_IN)
            initialSoundId = it.getLong(EXTRA_SOUND_ID)
            initialSoundPath = it.getString(EXTRA_SOUND_PATH)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWakeUpSoundBinding.inflate(inflater, container, false)
        val view = mBinding.root
        // While this view exists the volume keys adjust the music stream; onDestroyView sets them
        // back to the system stream.
        activity?.volumeControlStream = AudioManager.STREAM_MUSIC
        return view
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
        // Releasing the player and setting it to null means the next access to player builds a new
        // one.
        soundPlayer?.destroy()
        soundPlayer = null
        activity?.volumeControlStream = AudioManager.STREAM_SYSTEM
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.pager.adapter = SoundPagerAdapter()
        mBinding.tabs.setupWithViewPager(binding?.pager)
        // A non-built-in sound starts on the second tab, because page 0 holds the built-in sounds.
        if (!initialIsBuiltIn) {
            mBinding.pager.currentItem = 1
        }
        attachPageListener()
    }

    /**
     * Children are asked in fragment-manager order, and the first non-null AlarmSound ends the
     * loop and is stored under "alarmSound"; if no child has a selection, nothing is stored.
     */
    override fun saveScreenResult() {
        var alarmSound: AlarmSound? = null
        for (f in childFragmentManager.fragments) {
            if (f is BuiltInSoundFragment) {
                alarmSound = f.saveSelection()
            } else if (f is UserSoundFragment) {
                alarmSound = f.saveSelection()
            }
            if (alarmSound != null) {
                break
            }
        }
        if (alarmSound != null) {
            screenResultManager.put("alarmSound", alarmSound)
        }
    }

    private fun attachPageListener() {
        mBinding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // no-op
            }

            // Switching tabs stops any preview started on the page being left.
            override fun onPageSelected(position: Int) {
                stopPlayer()
            }

            override fun onPageScrollStateChanged(state: Int) {
                // no-op
            }
        })
    }

    /**
     * Called by a child when it selects a row; every other BaseSelectionFragment child, compared
     * by identity, has its selection cleared.
     */
    fun onSelectionInFragment(fragment: Fragment) {
        for (f in childFragmentManager.fragments) {
            if (f !== fragment && f is BaseSelectionFragment) {
                f.clearSelection()
            }
        }
    }

    /**
     * Goes through player, so it creates a player first if none exists and then stops it.
     */
    fun stopPlayer() = player?.stop()

    /**
     * Creates the preview player for the current activity on first access, and again after
     * onDestroyView has set it to null.
     */
    val player: SoundPreviewPlayer?
        get() {
            if (soundPlayer == null) {
                soundPlayer = SoundPreviewPlayer(activity)
            }
            return soundPlayer
        }

    private inner class SoundPagerAdapter : FragmentPagerAdapter(childFragmentManager) {

        override fun getItem(position: Int): Fragment =
            when (position) {
                0 -> BuiltInSoundFragment()
                1 -> UserSoundFragment()
                else -> UserSoundFragment()
            }

        override fun getCount() = 2

        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                0 -> getString(R.string.page_built_in_sound)
                1 -> getString(R.string.page_user_sound)
                else -> null
            }
        }
    }

    companion object {
        const val EXTRA_SOUND_IS_BUILT_IN = "sound_is_built_in"
        const val EXTRA_SOUND_ID = "sound_id"
        const val EXTRA_SOUND_PATH = "sound_path"
        /**
         * Packs the starting sound into the arguments that onCreate reads back; the path is stored
         * even for a built-in sound.
         */
        fun newInstance(
            isBuiltIn: Boolean,
            soundId: Long,
            path: String
        ): WakeUpSoundPagerFragment {
            return WakeUpSoundPagerFragment()
                .apply {
                    arguments = Bundle().apply {
                        putBoolean(EXTRA_SOUND_IS_BUILT_IN, isBuiltIn)
                        putLong(EXTRA_SOUND_ID, soundId)
                        putString(EXTRA_SOUND_PATH, path)
                    }
                }
        }
    }
}
