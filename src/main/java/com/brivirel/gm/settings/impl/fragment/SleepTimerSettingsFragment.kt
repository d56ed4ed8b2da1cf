/*
 * Builds the sleep timer audio screen, where the user picks built-in sounds or a personal playlist
 * from two tabs that share one RecyclerView. Taps, drags, tab changes and scrolling are forwarded
 * to the injected presenter. The presenter answers through the View methods, which swap the
 * RecyclerView's adapter and toggle the empty-playlist group. Both adapters are created in
 * onViewCreated, and every call on them goes through ?., so presenter callbacks that arrive
 * earlier do nothing. The binding is usable only between onCreateView and onDestroyView.
 */
package com.brivirel.gm.settings.impl.fragment

import android.os.Bundle
import android.util.LongSparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivirel.gm.common.extensions.hide
import com.brivirel.gm.common.extensions.show
import com.brivirel.gm.common.fragment.mvp.MvpFragment
import com.brivirel.gm.data.domain.entity.MusicTrack
import com.brivirel.gm.di.sleeptimersettings.SleepTimerSettingsComponent
import com.brivirel.gm.di.sleeptimersettings.SleepTimerSettingsModule
import com.brivirel.gm.settings.adapter.SleepTimerSettingsContract
import com.brivirel.gm.settings.adapter.SleepTimerType
import com.brivirel.gm.settings.impl.MutableMusicAdapter
import com.brivirel.gm.settings.impl.Settings
import com.brivirel.gm.settings.impl.SoundsAdapter
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.SleepTimerSettingsBinding
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject

class SleepTimerSettingsFragment : MvpFragment<SleepTimerSettingsContract.Presenter>(),
    SleepTimerSettingsContract.View {

    /**
     * Must be injected through inject() before any listener or selectSleepTimerTab runs, otherwise
     * the lateinit access throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: SleepTimerSettingsContract.Presenter

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views after they
     * are destroyed.
     */
    private var _binding: SleepTimerSettingsBinding? = null

    private val tabLayoutListener = object : TabLayout.OnTabSelectedListener {

        override fun onTabReselected(tab: TabLayout.Tab?) = Unit

        override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

        // Passes the raw tab index: 0 is the sounds tab and 1 is the music tab, following the
        // addTab order in onViewCreated.
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.let {
                presenter.setSelectedPlayerTab(it.position)
            }
        }
    }

    /**
     * Stays null if no context was available in onViewCreated.
     */
    private var soundsAdapter: SoundsAdapter? = null

    private val soundClickListener = object : SoundsAdapter.SoundsClickListener {
        override fun sleepTimerDurationPlusClick() {
            presenter.sleepTimerDurationPlus()
        }

        override fun sleepTimerDurationMinusClick() {
            presenter.sleepTimerDurationMinus()
        }

        // The id argument is ignored; only the track reaches the presenter.
        override fun onSoundHolderClicked(sound: MusicTrack, id: Int) {
            presenter.selectSound(sound)
        }
    }

    private var musicAdapter: MutableMusicAdapter? = null

    private val musicClickListener = object : MutableMusicAdapter.MusicHolderListener {

        override fun playListModeClick() {
            presenter.changePlaylistMode()
        }

        override fun onMusicHolderClicked(track: MusicTrack) {
            presenter.playTrack(track)
        }

        override fun onMusicHolderStopClicked() {
            presenter.stopPlayer()
        }

        override fun addMusicClick() {
            presenter.addMusicToPlaylist()
        }

        override fun sleepTimerDurationPlusClick() {
            presenter.sleepTimerDurationPlus()
        }

        override fun sleepTimerDurationMinusClick() {
            presenter.sleepTimerDurationMinus()
        }

        override fun onDeleteClick(track: MusicTrack) {
            presenter.deleteClick(track)
        }

        override fun onMove(isMoving: Boolean) {
            presenter.setMoving(isMoving)
        }

        // Receives the list in its new order; onMove above reports whether a drag is currently in
        // progress.
        override fun onReorderingFinished(newTracks: List<MusicTrack>) {
            presenter.onReorderingFinished(newTracks)
        }
    }

    /**
     * The saved type Music maps to index 1 and any other type maps to index 0. The explicit
     * presenter call matters for index 0: the first added tab is already selected, so select()
     * reaches only the no-op onTabReselected. For index 1 the presenter is told twice, once
     * through onTabSelected.
     */
    private fun selectSleepTimerTab() {
        if (presenter.getSleepTimerType() == SleepTimerType.Music) {
            val tab = binding.tabLayout.getTabAt(1)
            tab?.select()
            presenter.setSelectedPlayerTab(1)
        } else {
            val tab = binding.tabLayout.getTabAt(0)
            tab?.select()
            presenter.setSelectedPlayerTab(0)
        }
    }

    private fun addRecyclerScrollListener() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Any non-idle state, dragging or settling, stops playback, so a preview ends as
                // soon as the list moves.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    presenter.stopPlayer()
                }
            }
        })
    }

    /**
     * Throws NullPointerException if used before onCreateView or after onDestroyView.
     */
    private val binding: SleepTimerSettingsBinding
        get() = _binding!!

    override fun getTitleRes(): Int {
        return R.string.settings_night_music
    }

    override fun getToolbarBackMode(): Int {
        return 1
    }

    override fun buildDiComponent(): Any? {
        return activityDiComponent.plusSleepTimerSettingsComponent(SleepTimerSettingsModule())
    }

    override fun inject(daggerComponent: Any?) {
        (daggerComponent as SleepTimerSettingsComponent).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The whole inflated view is returned, but the binding covers only the
        // sleep_timer_settings subtree. The !! throws if the layout lacks that id.
        val view = inflater.inflate(R.layout.fragment_sleep_timer_settings, container, false)
        val settingsBinding = SleepTimerSettingsBinding.bind(
            view.findViewById(R.id.sleep_timer_settings)!!
        )
        _binding = settingsBinding
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val constraintGroup = binding.topMenuGroup


        // Hidden here, and nothing in this class shows it again.
        constraintGroup.hide()

        binding.btnAddMusic.setOnClickListener { onAddMusicClick(it) }

        // This order fixes the indices used by selectSleepTimerTab and the tab listener: sound is
        // 0 and my music is 1.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.settings_sound))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.settings_my_music))

        // The premium flag is read once here and later changed only through onAdStatusChanged.
        context?.let { context ->
            soundsAdapter = SoundsAdapter(soundClickListener, presenter.isPremium(), context)
            musicAdapter = MutableMusicAdapter(musicClickListener, context)
        }

        val layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        // No adapter is set yet; showMusicUi or showSoundUi attaches one when the presenter
        // reports which content to show.
        binding.recyclerView.setHasFixedSize(true)
        musicAdapter?.attachTouchHelperToRecyclerView(binding.recyclerView)
        binding.tabLayout.addOnTabSelectedListener(tabLayoutListener)

        // This runs after the tab listener is registered, so selecting tab 1 also reaches the
        // presenter through onTabSelected.
        selectSleepTimerTab()
        addRecyclerScrollListener()
        context?.let { context ->
            val dividerItemDecoration = DividerItemDecoration(
                context,
                layoutManager.orientation
            )
            // If the drawable cannot be loaded, the decoration keeps its default divider.
            ContextCompat.getDrawable(context, R.drawable.transparent_divider)
                ?.let { drawable ->
                    dividerItemDecoration.setDrawable(drawable)
                }
            binding.recyclerView.addItemDecoration(dividerItemDecoration)
        }
    }

    private fun onAddMusicClick(view: View) {
        presenter.addMusicToPlaylist()
    }

    override fun soundsLoaded(
        sounds: LongSparseArray<MusicTrack>,
        id: Long,
        isPremium: Boolean
    ) {
        soundsAdapter?.setSounds(sounds, id, isPremium)
    }

    /**
     * Both adapters get the same text, so either one shows the current duration when it is
     * attached.
     */
    override fun updateTimerDuration(text: String) {
        soundsAdapter?.setSelectedTimerDuration(text)
        musicAdapter?.setSelectedTimerDuration(text)
    }

    override fun applyPlayListMode(mode: Settings.PlaylistMode) {
        musicAdapter?.setPlaylistMode(mode)
    }

    override fun showEmptyMusicUi() {
        binding.emptyPlayListGroup.show()
        binding.recyclerViewContainer.hide()
    }

    /**
     * The adapter is attached before it is filled. It receives a mutable copy, so drag reordering
     * changes that copy, not the presenter's list.
     */
    override fun showMusicUi(sounds: List<MusicTrack>) {
        binding.emptyPlayListGroup.hide()
        binding.recyclerViewContainer.show()
        binding.recyclerView.adapter = musicAdapter
        musicAdapter?.setPlaylist(sounds.toMutableList())
    }

    override fun showSoundUi() {
        binding.emptyPlayListGroup.hide()
        binding.recyclerViewContainer.show()
        // Reattaching the adapter and notifying redraws the sound rows from whatever data the
        // adapter currently holds.
        binding.recyclerView.adapter = soundsAdapter
        soundsAdapter?.notifyDataSetChanged()
    }

    override fun showSelectedSound(soundId: Long) {
        soundsAdapter?.setSelectedSoundId(soundId)
    }

    override fun onAdStatusChanged(isAdAvailable: Boolean) {
        super.onAdStatusChanged(isAdAvailable)
        // Premium is the inverse of ad availability: if ads are available, the user is treated as
        // not premium.
        soundsAdapter?.setPremium(!isAdAvailable)
    }

    /**
     * Hands the presenter this view, the retained state and the fragment arguments, then returns
     * the same injected instance.
     */
    override fun attachViewToPresenter(retainedState: Any?): SleepTimerSettingsContract.Presenter {
        presenter.onViewCreated(this, retainedState, arguments)
        return presenter
    }

    override fun playerStopped() {
        musicAdapter?.playerStopped()
    }

    /**
     * The binding is dropped before super so that no reference to the destroyed views is kept; the
     * adapters and listeners stay alive with the fragment.
     */
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
