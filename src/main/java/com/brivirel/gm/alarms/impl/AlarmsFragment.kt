/*
 * Shows the alarm screen: the selected alarm's time picker, on/off switch, weekday picker, wake-up
 * range text, an expandable weather panel, a sleep-tracking button and a tutorial overlay. It is
 * the view half of an MVP pair: user input goes to the presenter, and the presenter drives the
 * screen back through the AlarmsContract.View overrides such as updateAlarm, showWeather and the
 * tutorial methods. Views are reached through a binding that only exists between onCreateView and
 * onDestroyView. The flags dayPickerNeedsUpdate, viewStateInitialized and lastLeftSleepTime limit
 * work that repeated presenter calls would otherwise redo. Starting tracking goes from
 * alarmIsValid through the record-audio dialog and onRequestPermissionsResult, and each branch
 * ends in presenter.startSleepTracking.
 */
package com.brivirel.gm.alarms.impl

import android.Manifest
import android.app.AlarmManager
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.brivirel.bigfoot.BigFoot
import com.brivirel.gm.alarm.domain.AlarmMaster
import com.brivirel.gm.alarm.impl.TimeProvider
import com.brivirel.gm.alarms.adapter.AlarmsContract
import com.brivirel.gm.alarmscreen.impl.EditAlarmFragment
import com.brivirel.gm.anal.event.WakeUpRangeOpenedEvent
import com.brivirel.gm.common.extensions.hide
import com.brivirel.gm.common.extensions.show
import com.brivirel.gm.common.fragment.MessageDialogFragment
import com.brivirel.gm.common.fragment.mvp.MvpFragment
import com.brivirel.gm.common.navigation.Navigator
import com.brivirel.gm.data.domain.entity.Alarm
import com.brivirel.gm.data.domain.entity.WeatherHour
import com.brivirel.gm.data.domain.entity.WeekDays
import com.brivirel.gm.di.alarms.AlarmsScreenComponent
import com.brivirel.gm.di.alarms.AlarmsScreenModule
import com.brivirel.gm.main.impl.MainActivity
import com.brivirel.gm.settings.impl.Settings
import com.brivirel.gm.settings.impl.dialog.WakeUpDialogFragment
import com.brivirel.gm.sleep.impl.SleepConfig
import com.brivirel.gm.util.AlarmManagerCompat
import com.brivirel.gm.util.PermissionUtil
import com.brivirel.gm.util.TimeFormatter
import com.brivirel.gm.weather.impl.WeatherViewHolder
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.FragmentAlarmsBinding
import com.brivirel.goodmornings.databinding.ViewWeatherBinding

import java.util.Calendar
import javax.inject.Inject

/**
 * Besides the contract view, it receives button clicks from MessageDialogFragment dialogs, told
 * apart by the integer id passed to build, and range changes from WakeUpDialogFragment.
 */
class AlarmsFragment : MvpFragment<AlarmsContract.Presenter>(), AlarmsContract.View,
    MessageDialogFragment.Callback, WakeUpDialogFragment.Callback {

    @Inject
    lateinit var alarmMaster: AlarmMaster

    @Inject
    lateinit var alarmsViewHelper: AlarmsScreenViewHelper

    /**
     * Created in setupWeatherView on each onCreateView; it is fed the latest forecast by
     * pushWeatherToViewHolder.
     */
    private var weatherViewHolder: WeatherViewHolder? = null
    /**
     * Set once the weather panel's initial state has been prepared for the current view;
     * onCreateView clears it so a recreated view is prepared again.
     */
    private var viewStateInitialized = false
    /**
     * Becomes true on the first showWeather call and is never cleared, so a recreated view can be
     * prepared from the stored weatherHours.
     */
    private var weatherLoaded = false
    /**
     * Last forecast from the presenter; may be null, and is passed on to WeatherViewHolder as is.
     */
    private var weatherHours: List<WeatherHour>? = null

    private var _binding: FragmentAlarmsBinding? = null

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var permissionUtil: PermissionUtil

    @Inject
    lateinit var presenter: AlarmsContract.Presenter

    @Inject
    lateinit var settings: Settings

    @Inject
    lateinit var sleepConfig: SleepConfig

    @Inject
    lateinit var timeFormatter: TimeFormatter

    @Inject
    lateinit var timeProvider: TimeProvider

    /**
     * When true, the next updateAlarm decides whether the day picker is shown, based on whether
     * the alarm has any weekday set. It is set by onCreateView and by setAlarm when the selected
     * alarm id changes.
     */
    private var dayPickerNeedsUpdate = true

    /**
     * Holds the month argument of the last updateLeftSleepTime call that refreshed the top text;
     * -1 forces the next call to refresh it. updateAlarm, an active-alarm bottom description and
     * switching the alarm on all reset it.
     */
    private var lastLeftSleepTime = -1

    /**
     * Resolved on first use through requireContext, so the first access must happen while the
     * fragment is attached.
     */
    private val alarmManagerLazy = lazy {
        requireContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }

    /**
     * Kept in a field so updateAlarm can detach it and attach the same instance again.
     */
    private val switchCheckedListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
        onAlarmSwitchChanged(button, isChecked)
    }

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding: FragmentAlarmsBinding
        get() = _binding!!

    // region Lifecycle methods

    override fun inject(component: Any?) {
        (component as AlarmsScreenComponent).inject(this)
    }

    /**
     * Builds the screen's subcomponent from the activity component; inject expects that component
     * to be an AlarmsScreenComponent.
     */
    override fun buildDiComponent(): Any? = getActivityDiComponent()
        .plusAlarmsScreenComponent(AlarmsScreenModule())

    /**
     * Hands the presenter this view, the saved state and the fragment arguments before returning
     * it to the base class.
     */
    override fun attachViewToPresenter(savedState: Any?): AlarmsContract.Presenter {
        presenter.onViewCreated(this, savedState, arguments)
        return presenter
    }

    override fun getAlarmsMenuMode(): Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false so the fragment framework adds the root to the
        // container itself.
        _binding = FragmentAlarmsBinding.inflate(inflater, container, false)
        val root = binding.root
        // Resetting both flags makes the new view hierarchy get its day-picker visibility and
        // weather initial state again, even though the fragment instance stays the same.
        dayPickerNeedsUpdate = true
        viewStateInitialized = false

        // init view
        alarmsViewHelper.init(root)
        // Must run after alarmsViewHelper.init, because it uses the helper's
        // expandableWeatherView.
        setupWeatherView(inflater)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.imvSettings.setOnClickListener { onAlarmSettingsClicked() }
        binding.switchAlarm.apply {
            setOnCheckedChangeListener(switchCheckedListener)
        }
        // Any weekday change goes straight to the presenter, which owns the alarm data.
        binding.dayPickerView.onDaysChanged { weekDays: WeekDays ->
            presenter.updateWeekDays(weekDays)
        }
        // AM/PM and time changes both rebuild a 24-hour time from the picker.
        binding.alarmPicker.setOnAmPmChangedListener { onAmPmChanged() }
        binding.alarmPicker.setOnTimeChangedListener { onTimeChanged() }
        binding.btnStartTracking.setOnClickListener { onStartTrackingClicked() }
        binding.vTutorialShadow.setOnClickListener { onTutorialShadowTapped() }
    }

    override fun onDestroyView() {
        // Cleared so the binding does not keep the destroyed views alive; later binding access
        // would throw.
        _binding = null
        super.onDestroyView()
    }

    /**
     * While the tutorial shadow is visible, back is consumed and advances the tutorial through the
     * presenter rather than leaving the screen.
     */
    override fun onBackPressed(): Boolean {
        val tutorialAvailable = binding.vTutorialShadow.visibility == View.VISIBLE
        if (tutorialAvailable) {
            presenter.onTutorialClick()
        }
        return tutorialAvailable || super.onBackPressed()
    }

    //endregion Lifecycle methods

    private fun setupWeatherView(inflater: LayoutInflater) {
        // Inflated without a parent, so layout params have to be set by hand before the view is
        // added to the expandable container.
        val vb = ViewWeatherBinding.inflate(inflater)
        weatherViewHolder = WeatherViewHolder(vb, timeFormatter)
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
        vb.root.layoutParams = layoutParams

        alarmsViewHelper.expandableWeatherView.addWeatherView(vb.root, R.dimen.weather_view_bottom)
        // Tapping the panel's bottom strip toggles it between expanded and collapsed.
        alarmsViewHelper.expandableWeatherView.findViewById<View>(R.id.bottomContainer)!!
            .setOnClickListener {
                toggleExpandableWeather()
            }
        alarmsViewHelper.expandableWeatherView.stateListener = object :
            ExpandableWeatherView.ExpandableWeatherViewListener {
            // The activity's alarm menu is enabled only in the collapsed state; every other state
            // disables it.
            override fun onStateChanged(state: ExpandableWeatherView.ExpandableWeatherViewState) {
                when (state) {
                    ExpandableWeatherView.ExpandableWeatherViewState.STATE_COLLAPSED ->
                        MainActivity.setAlarmMenuEnabled(activity, true)
                    else -> MainActivity.setAlarmMenuEnabled(activity, false)
                }
            }
        }
    }

    private fun toggleExpandableWeather() {
        alarmsViewHelper.expandableWeatherView.toggle()
    }

    private fun onAlarmSettingsClicked() {
        presenter.onAlarmSettingsClick()
    }

    private fun onAmPmChanged() {
        updateTimeFromPicker()
    }

    private fun onTimeChanged() {
        updateTimeFromPicker()
    }

    private fun onStartTrackingClicked() {
        presenter.onStartSleepTrackingClick()
    }

    private fun onTutorialShadowTapped() {
        onTutorialShadowClick()
    }

    /**
     * Asks the user to grant the exact-alarm special access; the switch has already been refused
     * at this point.
     */
    private fun showExactAlarmDialog() {
        AlertDialog.Builder(context)
            .setTitle(R.string.dialog_alarms_app_access_title)
            .setMessage(R.string.dialog_alarms_app_access_message)
            .setPositiveButton(R.string.dialog_special_access_positive, this::onExactAlarmAccepted)
            .setNegativeButton(R.string.dialog_special_access_negative, this::onExactAlarmCancelled)
            .show()
    }

    private fun onExactAlarmAccepted(dialog: DialogInterface, which: Int) {
        // Opens the system settings screen for exact-alarm scheduling access for this app.
        startActivity(Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM"))
        dialog.dismiss()
    }

    private fun onExactAlarmCancelled(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }


    /**
     * The picker reports a 12-hour hour when it is not in 24-hour format, so it is converted with
     * isAm first. For example, 7 with isAm false is expected to become 19 before reaching the
     * presenter.
     */
    private fun updateTimeFromPicker() {
        var hour = binding.alarmPicker.hour
        if (!binding.alarmPicker.is24Format) {
            hour = timeFormatter.getHour24(hour, binding.alarmPicker.isAm)
        }
        val minute = binding.alarmPicker.minute
        presenter.updateTime(hour, minute)
    }

    /**
     * The minutes value is formatted into the range message; the dialog is not cancelable, and its
     * id 3 has no branch in onMessageDialogButtonClick.
     */
    override fun alarmIsInvalid(minutes: Int) {
        MessageDialogFragment.Builder()
            .setMessageString(getString(R.string.you_need_set_alarm_in_range, minutes))
            .setPositiveBtn(R.string.ok)
            .handleClick(true)
            .setCancelable(false)
            .build(3) // invalid alarm dialog id
            .show(childFragmentManager)
    }

    /**
     * Builds the bottom text and the tracking button label from the alarm's active state and the
     * wake-up range in settings.
     */
    private fun updateBottomDescription(alarm: Alarm) {
        if (alarm.isActive) {
            // With no range the bottom text is hidden, but the button label below is still set for
            // the active case.
            if (settings.alarmRange == 0) { //checking for "no smart range"
                binding.tvAlarmBottomDesc.hide(true)
            } else {
                // The provider's calendar is set to the current time before it is used as the base
                // for the next ring.
                val calendar = timeProvider.calendar
                calendar.timeInMillis = timeProvider.currentTimeMillis()
                val nextRingTimestamp = Alarm.calculateNextRingTime(alarm, calendar, timeProvider)
                val time = timeFormatter.formatToHoursAndMinutes(nextRingTimestamp)
                // The range start is the next ring minus alarmRange minutes. For example, a range
                // of 30 and a ring at 07:00 give 07:00 minus 1,800,000 ms, so the text reads 06:30
                // to 07:00.
                val startTime = timeFormatter.formatToHoursAndMinutes(
                    nextRingTimestamp - (settings.alarmRange * 60000L)
                )
                val description = getString(R.string.alarm_wake_up_between, startTime, time)
                val clickableSpan: ClickableSpan = object : ClickableSpan() {
                    // Logs the range-opened event and shows the range dialog; this fragment
                    // implements its callback, and onWakeUpRangeUpdated rebuilds this text.
                    override fun onClick(widget: View) {
                        BigFoot.logEvent(WakeUpRangeOpenedEvent.fromAlarms())
                        WakeUpDialogFragment().show(
                            childFragmentManager,
                            WakeUpDialogFragment::class.java.simpleName
                        )
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // The span can be drawn after the fragment detaches, so when context is
                        // null the color falls back to blue instead of the theme accent.
                        val fragmentContext = this@AlarmsFragment.context
                        ds.color = if (fragmentContext != null) ContextCompat.getColor(
                            fragmentContext,
                            R.color.colorAccent
                        ) else Color.BLUE
                        ds.isUnderlineText = false
                        ds.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                    }
                }

                val spannableString = SpannableString(description)
                // The link runs from just after the first ':' in the formatted text to its end. If
                // there is no ':', indexOf gives -1, so the span starts at 0 and covers the whole
                // text.
                spannableString.setSpan(
                    clickableSpan,
                    spannableString.indexOf(":") + 1,
                    spannableString.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )


                binding.tvAlarmBottomDesc.text = spannableString
                // Without LinkMovementMethod the TextView would not send taps to the
                // ClickableSpan; the transparent highlight hides the tap highlight.
                binding.tvAlarmBottomDesc.movementMethod = LinkMovementMethod.getInstance()
                binding.tvAlarmBottomDesc.highlightColor = Color.TRANSPARENT
                binding.tvAlarmBottomDesc.show()
            }
            binding.btnStartTracking.text = getString(R.string.track_with_alarm)
            lastLeftSleepTime = -1
        } else {
            // For an inactive alarm, the top text is set here to the off message;
            // lastLeftSleepTime is left unchanged.
            binding.tvAlarmBottomDesc.text = getString(R.string.alarm_end_manually)
            binding.tvAlarmBottomDesc.show()
            binding.tvAlarmTopDesc.text = getString(R.string.alarm_is_off)
            binding.btnStartTracking.text = getString(R.string.track_without_alarm)
        }
    }

    /**
     * Tracking starts straight away when audio recording is already allowed. If it is not, the
     * explanation dialog is shown only when the system asks for a rationale or the presenter
     * reports the first-time case; otherwise tracking starts without asking.
     */
    override fun alarmIsValid() {
        if (!permissionUtil.hasRecordAudio()) {
            val needRequestPermission: Boolean =
                permissionUtil.shouldShowRecordAudioRationale(activity)
            if (needRequestPermission || presenter.isNeedShowPermissionDecsFirstTime()) {
                showPermissionDialog()
                return
            }
        }
        presenter.startSleepTracking()
    }

    private fun showPermissionDialog() {
        MessageDialogFragment.Builder()
            .setMessage(R.string.record_audio_permission_text)
            .setPositiveBtn(R.string.ok)
            .handleClick(true)
            .setCancelable(false)
            .build(1) // record audio permission dialog id
            .show(childFragmentManager)
    }

    /**
     * Switching on needs exact-alarm scheduling access. Without it the dialog is shown and the
     * switch is set back to false. Since the listener is still attached, that reset comes back
     * here with checked false, which deactivates the alarm and shows the off text.
     */
    private fun onAlarmSwitchChanged(button: CompoundButton, checked: Boolean) {
        if (checked) {
            if (AlarmManagerCompat.canScheduleAlarm(getAlarmManager())) {
                // Reset so the next updateLeftSleepTime rewrites the top text for the alarm just
                // activated.
                lastLeftSleepTime = -1
                presenter.activateSelectedAlarm()
            } else {
                showExactAlarmDialog()
                binding.switchAlarm.isChecked = false
            }
        } else {
            presenter.deactivateSelectedAlarm()
            binding.tvAlarmTopDesc.text = getString(R.string.alarm_is_off)
        }
    }

    private fun pushWeatherToViewHolder() {
        weatherViewHolder?.showWeather(weatherHours)
    }

    /**
     * Waits for the first forecast, because the initial panel state depends on how full the
     * forecast is, and runs at most once per view.
     */
    private fun prepareWeatherViewOnce() {
        if (!viewStateInitialized && weatherLoaded) {
            viewStateInitialized = true
            alarmsViewHelper.prepareViewInitialState(getWeatherState())
        }
    }

    // 31 when the full forecast is available, 30 otherwise
    private fun getWeatherState(): Int =
        if (WeatherViewHolder.isForecastFull(weatherHours)) 31 else 30

    /**
     * The shadow covers the screen, and the alarm controls are raised above it with translationZ
     * 100. They are enabled so they look active but not clickable, so the user can see them
     * without changing them.
     */
    override fun showAlarmsTutorialFirstPage() {
        MainActivity.tutorialModeOn(activity)
        binding.firstTutorialPageGroup.show()
        binding.vTutorialShadow.show()
        binding.alarmPicker.isEnabled = true
        binding.dayPickerView.isEnabled = true
        binding.alarmPicker.isClickable = false
        binding.switchAlarm.isClickable = false
        binding.dayPickerView.isClickable = false
        ViewCompat.setTranslationZ(binding.alarmContainer, 100f)
        ViewCompat.setTranslationZ(binding.alarmPicker, 100f)
        ViewCompat.setTranslationZ(binding.switchAlarm, 100f)
        ViewCompat.setTranslationZ(binding.tvAlarmTopDesc, 100f)
        ViewCompat.setTranslationZ(binding.dayPickerView, 100f)
    }

    /**
     * When isAlarm is false, the pickers are enabled only while the alarm is active; when it is
     * true, their enabled state is left as it is.
     */
    private fun applyAlarmEnabledState(alarm: Alarm, isAlarm: Boolean) {
        val visible = alarm.isActive
        if (!isAlarm) {
            binding.alarmPicker.isEnabled = visible
            binding.dayPickerView.isEnabled = visible
        }
        updateBottomDescription(alarm)
    }

    override fun showAlarmsTutorialSecondPage(
        isAlarm: Boolean,
        canScheduleAlarm: Boolean,
        minutes: Int
    ) {
        // A minutes value of 0 picks the wording without a smart range; otherwise the range length
        // is formatted into the description.
        if (isAlarm) {
            if (minutes == 0) {
                binding.tvSecondTutorialDesc.text =
                    getString(R.string.alarms_tutorial_track_desc_without_smart_range)
                binding.tvSecondTutorial.text = getString(R.string.alarms_tutorial_track)
            } else {
                binding.tvSecondTutorial.text = getString(R.string.alarms_tutorial_track_with_alarm)
                binding.tvSecondTutorialDesc.text =
                    getString(R.string.alarms_tutorial_track_desc, minutes.toString())
            }
        } else {
            binding.tvSecondTutorial.text =
                getString(R.string.alarms_tutorial_track_without_alarm)
            binding.tvSecondTutorialDesc.text =
                getString(R.string.alarms_tutorial_track_desc_without_alarm)
        }
        MainActivity.tutorialModeOn(activity)
        binding.secondTutorialPageGroup.show()
        binding.vTutorialShadow.show()
        // When exact alarms cannot be scheduled, the tracking button is dimmed to half opacity and
        // made not clickable; hideAlarmsTutorial restores both.
        if (!canScheduleAlarm) {
            binding.btnStartTracking.isClickable = false
            binding.btnStartTracking.alpha = .5f
        }
        ViewCompat.setTranslationZ(binding.btnStartTracking, 100f)
        ViewCompat.setTranslationZ(binding.tvAlarmBottomDesc, 100f)
        binding.tvAlarmBottomDesc.alpha = 1f
    }

    override fun showAlarmsTutorialThirdPage() {
        MainActivity.showThirdTutorialPage(activity)
    }

    /**
     * Undoes both tutorial pages: it lowers every raised view back to translationZ 0, makes the
     * controls clickable again and restores the bottom text's 0.6 alpha.
     */
    override fun hideAlarmsTutorial() {
        MainActivity.tutorialModeOff(activity)
        binding.firstTutorialPageGroup.hide()
        binding.secondTutorialPageGroup.hide()
        binding.vTutorialShadow.hide()
        ViewCompat.setTranslationZ(binding.alarmContainer, 0f)
        ViewCompat.setTranslationZ(binding.alarmPicker, 0f)
        ViewCompat.setTranslationZ(binding.switchAlarm, 0f)
        ViewCompat.setTranslationZ(binding.tvAlarmTopDesc, 0f)
        ViewCompat.setTranslationZ(binding.dayPickerView, 0f)
        binding.alarmPicker.isClickable = true
        binding.switchAlarm.isClickable = true
        binding.dayPickerView.isClickable = true
        ViewCompat.setTranslationZ(binding.tvAlarmBottomDesc, 0f)
        ViewCompat.setTranslationZ(binding.btnStartTracking, 0f)
        binding.tvAlarmBottomDesc.alpha = 0.6f
        binding.btnStartTracking.alpha = 1f
        binding.btnStartTracking.isClickable = true
    }

    /**
     * The first forecast prepares the panel's initial state; later ones only switch its state. The
     * holder is refreshed with the new hours before either happens.
     */
    override fun showWeather(hours: List<WeatherHour>?) {
        weatherLoaded = true
        weatherHours = hours
        pushWeatherToViewHolder()
        if (!viewStateInitialized) {
            prepareWeatherViewOnce()
        } else {
            alarmsViewHelper.changeWeatherState(getWeatherState())
        }
    }

    /**
     * Copies the alarm into the pickers and switch, and then refreshes the enabled state, the
     * bottom text and the weekdays.
     */
    override fun updateAlarm(alarm: Alarm, isAlarm: Boolean) {
        lastLeftSleepTime = -1

        var hour: Int = alarm.getHour24()
        val minute: Int = alarm.getMinute()
        // A 24-hour alarm hour is split into a 12-hour value plus an AM/PM flag when the device
        // uses 12-hour time, which is the reverse of updateTimeFromPicker.
        if (!timeFormatter.is24Format) {
            binding.alarmPicker.isAm = timeFormatter.isAm(hour)
            hour = timeFormatter.getHour12(hour)
        }

        binding.alarmPicker.hour = hour
        binding.alarmPicker.minute = minute

        // The listener is detached while the switch is set from data, so this change does not call
        // activate or deactivate on the presenter.
        binding.switchAlarm.setOnCheckedChangeListener(null)
        // The switch shows as on only when the alarm is active and exact alarms can be scheduled.
        binding.switchAlarm.isChecked =
            alarm.isActive && AlarmManagerCompat.canScheduleAlarm(getAlarmManager())
        binding.switchAlarm.setOnCheckedChangeListener(switchCheckedListener)

        // The visibility is decided only once after a view creation or an alarm change, so later
        // updates of the same alarm keep whatever visibility the picker has.
        if (dayPickerNeedsUpdate) {
            if (alarm.getWeekDays().hasTrueDays()) {
                binding.dayPickerView.show()
            } else {
                binding.dayPickerView.hide(true)
            }
            dayPickerNeedsUpdate = false
        }

        applyAlarmEnabledState(alarm, isAlarm)
        binding.dayPickerView.updateWeekDays(alarm.getWeekDays())
    }

    /**
     * The top text is recomputed only when month differs from the last stored value; year and
     * dayOfMonth are not read. The text shows the milliseconds from now to the next ring as a
     * formatted duration, and only for an active alarm.
     */
    override fun updateLeftSleepTime(year: Int, month: Int, dayOfMonth: Int) {
        if (lastLeftSleepTime != month) {
            lastLeftSleepTime = month
            val alarm = presenter.selectedAlarm
            if (alarm != null && alarm.isActive) {
                val calendar = timeProvider.calendar
                calendar.timeInMillis = timeProvider.currentTimeMillis()
                val nextRingTime = Alarm.calculateNextRingTime(alarm, calendar, timeProvider)
                val ringMinus = nextRingTime - timeProvider.currentTimeMillis()
                binding.tvAlarmTopDesc.text =
                    getString(R.string.alarm_will_ring, timeFormatter.formatDuration(ringMinus))
            }
        }
    }

    /**
     * The minute argument is not read; updateBottomDescription reads the range again from
     * settings.
     */
    override fun onWakeUpRangeUpdated(minute: Int) {
        presenter.selectedAlarm?.let {
            updateBottomDescription(it)
        }
    }

    override fun showMicrophoneUnavailableAlert() {
        MessageDialogFragment.Builder()
            .setTitle(R.string.microphone_unavailable_title)
            .setMessage(R.string.microphone_unavailable_desc)
            .setPositiveBtn(R.string.ok)
            .handleClick(true)
            .setCancelable(false)
            .build(4) // microphone unavailable dialog id
            .show(childFragmentManager)
    }

    override fun openAlarmEditScreen(alarmId: Long, isFail: Boolean) {
        navigator.replaceFragment(EditAlarmFragment.newInstance(alarmId, isFail))
    }

    override fun showSleepTracking() {
        MainActivity.showSleepTracking(activity, true)
    }

    /**
     * Called from outside the contract. When the alarm id differs from the presenter's current
     * selection (-1 when none is selected), the day-picker visibility is decided now and flagged
     * for the next updateAlarm. The alarm is then handed to the presenter.
     */
    fun setAlarm(alarm: Alarm, withExtendRange: Boolean) {
        val alarmId = alarm.getAlarmId()
        val alarmIdOld: Long = presenter.selectedAlarm?.alarmId ?: -1L
        if (alarmId != alarmIdOld) {
            dayPickerNeedsUpdate = true
            if (alarm.getWeekDays().hasTrueDays()) {
                binding.dayPickerView.show()
            } else {
                binding.dayPickerView.hide(true)
            }
        }
        presenter.onAlarmSelected(alarm, withExtendRange)
    }

    private fun getAlarmManager(): AlarmManager = alarmManagerLazy.value

    /**
     * The id is the one passed to build on each dialog. Ids 3 and 4 fall through with no action.
     */
    override fun onMessageDialogButtonClick(id: Int, dialog: DialogInterface?, which: Int) {
        when (id) {
            // record audio permission dialog
            1 -> {
                // Asks the system for microphone permission; the answer arrives in
                // onRequestPermissionsResult.
                requestPermissions(
                    arrayOf(Manifest.permission.RECORD_AUDIO),
                    7010
                )
            }

            // no microphone access dialog
            2 -> {
                // which is the DialogInterface button constant: -1 is the positive button (OK), so
                // tracking starts anyway, and -2 is the negative button (Settings), which opens
                // this app's system details screen.
                when (which) {
                    -1 -> presenter.startSleepTracking()
                    -2 -> {
                        val i = Intent()
                        i.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                        i.data = Uri.fromParts("package", activity?.packageName, null)
                        context?.startActivity(i)
                    }
                }
            }
        }
    }

    /**
     * The request code is not checked, so any permission result lands in the same flow.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Tracking starts when the permission is granted and also when the system still offers a
        // rationale. Only a denial with no rationale shows dialog 2, whose buttons are handled
        // above.
        if (permissionUtil.isGranted(grantResults)) {
            presenter.startSleepTracking()
        } else {
            val needViewRationale = permissionUtil.shouldShowRecordAudioRationale(activity)
            if (needViewRationale) {
                presenter.startSleepTracking()
            } else {
                MessageDialogFragment.Builder()
                    .setTitle(R.string.no_microphone_access_title)
                    .setMessage(R.string.no_microphone_access_desc)
                    .setPositiveBtn(R.string.ok)
                    .setNegativeBtn(R.string.settings_btn)
                    .handleClick(true)
                    .setCancelable(false)
                    .build(2) // no microphone access dialog id
                    .show(childFragmentManager)
            }
        }
    }

    /**
     * Public entry points that forward panel collapse and tutorial shadow taps to the presenter.
     */
    fun onExpandableViewCollapsed() {
        presenter.onExpandableViewCollapsed()
    }

    fun onTutorialShadowClick() {
        presenter.onTutorialClick()
    }

    companion object
}
