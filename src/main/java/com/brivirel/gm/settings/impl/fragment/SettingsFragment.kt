/*
 * Renders the settings screen and sends every user action to an injected
 * SettingsContract.Presenter, which pushes state back through the update methods of
 * SettingsContract.View. The DI component is built and injected before attachViewToPresenter hands
 * this view, the saved state and the arguments to the presenter. The view binding exists only
 * between onCreateView and onDestroyView. Most row clicks open a sub-screen through
 * presenter.navigateToFragment, while premium-gated actions call Sos.show with a screen tag.
 * Turning weather on can first pass through a location dialog and a runtime permission request
 * before the presenter stores the value.
 */
package com.brivirel.gm.settings.impl.fragment

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import com.brivirel.bigfoot.BigFoot
import com.brivirel.gm.anal.event.WakeUpRangeOpenedEvent
import com.brivirel.gm.common.extensions.hide
import com.brivirel.gm.common.extensions.show
import com.brivirel.gm.common.fragment.MessageDialogFragment
import com.brivirel.gm.common.fragment.mvp.MvpFragment
import com.brivirel.gm.di.settings.SettingsComponent
import com.brivirel.gm.di.settings.SettingsModule
import com.brivirel.gm.settings.adapter.SettingsContract
import com.brivirel.gm.settings.adapter.SleepTimerType
import com.brivirel.gm.util.PermissionUtil
import com.brivirel.gm.util.log.L
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.FragmentSettingsBinding
import com.brivirel.sos.Sos
import com.safedk.android.utils.Logger
import javax.inject.Inject

class SettingsFragment : MvpFragment<SettingsContract.Presenter>(),
    SettingsContract.View,
    MessageDialogFragment.Callback {

    /**
     * Set in onCreateView and cleared in onDestroyView; it is read only through binding.
     */
    private var _binding: FragmentSettingsBinding? = null

    /**
     * Lateinit and filled by inject, so any read before injection throws
     * UninitializedPropertyAccessException; the switch listeners below read it only when they
     * fire.
     */
    @Inject
    lateinit var presenter: SettingsContract.Presenter

    @Inject
    lateinit var permissionUtil: PermissionUtil

    /**
     * The switch listeners are kept in fields so the update methods can detach and then reattach
     * the same instance around programmatic isChecked changes.
     */
    private val sleepTimerListener = CompoundButton.OnCheckedChangeListener { _, isChecked -> presenter.activateSleepTimer(isChecked) }
    private val soundRecordingsListener = CompoundButton.OnCheckedChangeListener { _, isChecked -> presenter.setSleepSoundRecordings(isChecked) }
    /**
     * When no location permission is held and either a rationale should be shown or the
     * presenter's first-time flag is set, the toggle is not saved yet. Instead, navigation is
     * disabled, the dialog opens, and onRequestPermissionsResult supplies the final value. In
     * every other case the new state goes straight to setWeather. Example: first launch, no
     * permission, user turns weather on → setNavigationEnable(false), the dialog is shown, and
     * setWeather is not called.
     */
    val weatherListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        if (!permissionUtil.hasAnyLocation() && (permissionUtil.shouldShowAnyLocationRationale(
                activity
            )
                    || presenter.isNeedShowPermissionDecsFirstTime())
        ) {
            val enableCheckBox = false
            presenter.setNavigationEnable(enableCheckBox)
            showPermissionDialog()
        } else {
            presenter.setWeather(isChecked)
        }
    }
    private val tutorialListener = CompoundButton.OnCheckedChangeListener { _, isChecked -> presenter.showTutorialSwitched(isChecked) }

    /**
     * The dialog cannot be cancelled and has only a positive button, so pressing it is the only
     * way out; the request code given to build is the one onMessageDialogButtonClick matches.
     */
    private fun showPermissionDialog() {
        MessageDialogFragment.Builder()
            .setMessage(R.string.location_permission_text)
            .setPositiveBtn(R.string.ok)
            .handleClick(true)
            .setCancelable(false)
            .build(REQUEST_CODE_LOCATION_PERMISSIONS)
            .show(childFragmentManager)
    }

    /**
     * checkNotNull throws IllegalStateException if this is read before onCreateView or after
     * onDestroyView, so presenter callbacks that touch views must arrive while the view exists.
     */
    private val binding get() = checkNotNull(_binding)

    /**
     * presenter must already be injected when this runs, or the lateinit read throws; it receives
     * this view, the saved state and the fragment arguments, and is then returned.
     */
    override fun attachViewToPresenter(savedState: Any?): SettingsContract.Presenter {
        presenter.onViewCreated(this, savedState, arguments)
        return presenter
    }

    override fun buildDiComponent() = activityDiComponent.plusSettingsComponent(SettingsModule())
    /**
     * The cast throws for any component that is not a SettingsComponent, null included.
     */
    override fun inject(diComponent: Any?) {
        (diComponent as SettingsComponent).inject(this)
    }

    /**
     * Ad status can change after onViewCreated, so this can override the premium-based banner
     * visibility set there; it reads binding and therefore needs a live view.
     */
    override fun onAdStatusChanged(isShown: Boolean) {
        super.onAdStatusChanged(isShown)
        if (isShown) {
            binding.bannerContainer.show()
        } else {
            binding.bannerContainer.hide()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        FragmentSettingsBinding.inflate(inflater, container, false).also { _binding = it }.root

    /** Nullify binding reference. */
    override fun onDestroyView() {
        // Clearing the field before super lets the destroyed view hierarchy go; any later binding
        // read throws until the next onCreateView.
        _binding = null
        super.onDestroyView()
    }

    /**
     * Only the location dialog's request code triggers the request, and which is ignored, so
     * pressing the dialog's one button is enough.
     */
    override fun onMessageDialogButtonClick(requestCode: Int, dialog: DialogInterface?, which: Int) {
        if (requestCode == REQUEST_CODE_LOCATION_PERMISSIONS) {
            // Asks only for fine location, under REQUEST_CODE_PERMISSIONS rather than under the
            // dialog's code.
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_CODE_PERMISSIONS)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The isGranted result becomes the saved weather value, and navigation is re-enabled
        // whatever that result is, undoing the setNavigationEnable(false) done in weatherListener.
        val enableCheckBox = permissionUtil.isGranted(grantResults)
        presenter.setWeather(enableCheckBox)
        presenter.setNavigationEnable(true)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Each row click builds a fresh sub-screen fragment and lets the presenter navigate to it.
        binding.sleepGoalContainer.setOnClickListener { presenter.navigateToFragment(SleepGoalFragment()) }
        binding.wakeUpRangeContainer.setOnClickListener {
            // Logs the wake-up range event marked as opened from settings before navigating.
            BigFoot.logEvent(WakeUpRangeOpenedEvent.fromSettings())
            presenter.navigateToFragment(WakeUpRangeFragment())
        }
        binding.sleepAnalysisContainer.setOnClickListener {
            // The current analysis type is read from the presenter at click time and stored in the
            // new fragment's arguments.
            presenter.navigateToFragment(SleepAnalysisTypeFragment.newInstance(presenter.getSleepAnalysisType()))
        }
        binding.autolockContainer.setOnClickListener{ presenter.navigateToFragment(AutoLockFragment()) }
        binding.soundContainer.setOnClickListener { presenter.navigateToFragment(SleepTimerSettingsFragment()) }
        binding.keepRecordingsContainer.setOnClickListener { presenter.navigateToFragment(KeepRecordingsFragment()) }
        binding.remindersContainer.setOnClickListener { presenter.navigateToFragment(RemindersFragment()) }
        binding.helpContainer.setOnClickListener { presenter.navigateToHelp() }
        binding.createSleepContainer.setOnClickListener { presenter.navigateToFragment(CreateSleepFragment()) }
        binding.sleepNotesContainer.setOnClickListener {
            // Non-premium users get Sos.show with the "SleepNotesSettings" tag instead of the
            // notes screen.
            if (presenter.isPremium()) {
                presenter.navigateToFragment(SleepNotesSettingsFragment())
            } else {
                Sos.show("SleepNotesSettings")
            }
        }
        // The listeners are attached once the views exist; the update methods below swap them out
        // for a moment during presenter-driven changes.
        binding.swtNightMusicActivate.setOnCheckedChangeListener(sleepTimerListener)
        binding.swtSleepSoundRecordings.setOnCheckedChangeListener(soundRecordingsListener)
        binding.swtShowTutorial.setOnCheckedChangeListener(tutorialListener)
        binding.swtWeather.setOnCheckedChangeListener(weatherListener)
        binding.rateUpContainer.setOnClickListener {
            // Any exception from starting the store view intent, such as no app being able to
            // handle it, is logged and swallowed so the click cannot crash the screen.
            try {
                startActivityLogged(
                    this@SettingsFragment,
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.alarmclock.smart"))
                )
            } catch (e: Exception) {
                L.printStackTrace(e)
            }
        }
        // Sets the initial banner visibility from the premium state; onAdStatusChanged may change
        // it later.
        if (presenter.isPremium()) {
            binding.bannerContainer.hide()
        } else {
            binding.bannerContainer.show()
        }
        binding.btnSubscribe.setOnClickListener {
            Sos.show("Settings")
        }
    }

    /**
     * The Music type labels the row as music and every other type as sound; a null soundName
     * leaves the selected-sound text empty.
     */
    override fun updateSelectedMusicType(type: SleepTimerType, soundName: String?) {
        if (type == SleepTimerType.Music) {
            binding.tvSoundLabel.setText(R.string.settings_music)
        } else {
            binding.tvSoundLabel.setText(R.string.settings_sound)
        }
        binding.tvSelectedSound.text = soundName
    }

    override fun updateShowTutorial(isChecked: Boolean) {
        // Detaching first keeps this presenter-driven change from firing tutorialListener and
        // echoing back into showTutorialSwitched.
        binding.swtShowTutorial.setOnCheckedChangeListener(null)
        binding.swtShowTutorial.isChecked = isChecked
        binding.swtShowTutorial.setOnCheckedChangeListener(tutorialListener)
    }

    /**
     * Only sets the summary text; the row's click handler asks the presenter for the type again
     * rather than using this value.
     */
    override fun updateSleepAnalysisType(sleepAnalysisType: Int) {
        // 1001 is the microphone analysis type, anything else is the accelerometer
        val sleepAnalysisTypeText =
            if (sleepAnalysisType == 1001) {
                R.string.settings_sleep_analysis_microphone_type
            } else {
                R.string.settings_sleep_analysis_accelerometer_type
            }
        binding.tvSleepAnalysis.setText(sleepAnalysisTypeText)
    }

    override fun updateSleepGoal(time: String) {
        binding.tvSleepGoal.text = time
    }

    /**
     * Uses the same detach, set and reattach pattern as updateShowTutorial, so
     * setSleepSoundRecordings is not called for this update.
     */
    override fun updateSleepRecordingsActivated(isActivated: Boolean) {
        binding.swtSleepSoundRecordings.setOnCheckedChangeListener(null)
        binding.swtSleepSoundRecordings.isChecked = isActivated
        binding.swtSleepSoundRecordings.setOnCheckedChangeListener(soundRecordingsListener)
    }

    /**
     * Besides updating the switch silently, this shows the sound row and its divider only while
     * the timer is active, so the row that opens SleepTimerSettingsFragment is hidden when the
     * timer is off.
     */
    override fun updateTimerActivated(isActivated: Boolean) {
        binding.swtNightMusicActivate.setOnCheckedChangeListener(null)
        binding.swtNightMusicActivate.isChecked = isActivated
        binding.swtNightMusicActivate.setOnCheckedChangeListener(sleepTimerListener)
        if (isActivated) {
            binding.soundDivider.show()
            binding.soundContainer.show()
        } else {
            binding.soundDivider.hide()
            binding.soundContainer.hide()
        }
    }

    override fun updateTotalSnoresFilesSize(sizeString: String) {
        // The caller supplies the size already formatted, and it is inserted as the argument of
        // the settings_total_snores_files_size string.
        binding.tvTotalFileSize.text = getString(R.string.settings_total_snores_files_size, sizeString)
    }

    override fun updateWakeUpRange(range: String) {
        binding.tvWakeUpRange.text = range
    }

    /**
     * weatherListener is not triggered here, so a presenter update never opens the permission
     * dialog.
     */
    override fun updateWeather(isChecked: Boolean) {
        binding.swtWeather.setOnCheckedChangeListener(null)
        binding.swtWeather.isChecked = isChecked
        binding.swtWeather.setOnCheckedChangeListener(weatherListener)
    }

    companion object {
        /**
         * Identifies the explanation dialog in onMessageDialogButtonClick, while
         * REQUEST_CODE_PERMISSIONS tags the runtime permission request.
         */
        private const val REQUEST_CODE_LOCATION_PERMISSIONS = 1
        private const val REQUEST_CODE_PERMISSIONS = 7000

        /** Logs the call and starts the activity; a null intent is ignored. */
        @JvmStatic
        fun startActivityLogged(fragment: Fragment, intent: Intent?) {
            // The log line is written before the null check, so it appears even when nothing is
            // started; exceptions from startActivity reach the caller, which is why the rate click
            // catches them.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            fragment.startActivity(intent)
        }
    }
}
