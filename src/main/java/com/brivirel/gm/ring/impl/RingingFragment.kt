/*
 * The alarm ringing screen shows the current time and a weather summary with a background that
 * matches it. It also has a hold-to-stop button and a snooze button that turns into a countdown
 * while the alarm is snoozed. The presenter drives the screen through showTime, showWeather,
 * showRingingStatus and showRemainingTime, and user actions go back to it as onSnoozeClick and
 * onStopClick. The binding exists only from onCreateView to onDestroyView, so view calls outside
 * that window throw through mBinding. Between onStart and onStop the fragment sends volume keys to
 * the alarm stream, keeps the screen on and sets ScreenLockState.shouldSkipScreenLock, and onStop
 * undoes all three.
 */
package com.brivirel.gm.ring.impl

import android.graphics.Rect
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivirel.gm.alarm.impl.TimeProvider
import com.brivirel.gm.app.App
import com.brivirel.gm.common.ScreenLockManager
import com.brivirel.gm.common.extensions.hide
import com.brivirel.gm.common.extensions.show
import com.brivirel.gm.common.fragment.mvp.MvpFragment
import com.brivirel.gm.common.navigation.Navigator
import com.brivirel.gm.common.view.ViewUtils
import com.brivirel.gm.data.domain.entity.WeatherHour
import com.brivirel.gm.di.ring.RingScreenComponent
import com.brivirel.gm.di.ring.RingScreenModule
import com.brivirel.gm.ring.adapter.RingContract
import com.brivirel.gm.ring.adapter.RingPresenter
import com.brivirel.gm.ring.impl.view.FillingHoldButton
import com.brivirel.gm.statistic.impl.fragment.SleepResultFragment
import com.brivirel.gm.util.TimeFormatter
import com.brivirel.gm.weather.impl.WeatherViewHolder
import com.brivirel.goodmornings.R
import com.brivirel.goodmornings.databinding.FragmentRingingBinding
import java.util.Locale
import javax.inject.Inject

class RingingFragment : MvpFragment<RingContract.Presenter>(), RingContract.View,
    FillingHoldButton.Callback {

    @Inject
    lateinit var presenter: RingContract.Presenter

    @Inject
    lateinit var timeProvider: TimeProvider

    @Inject
    lateinit var timeFormatter: TimeFormatter

    @Inject
    lateinit var screenLockManager: ScreenLockManager

    @Inject
    lateinit var navigator: Navigator
    /**
     * lastHour and lastMinute cache the minute last drawn by showTime; the starting hour of -1
     * makes sure the first call always draws.
     */
    private var lastHour: Int = -1
    private var lastMinute: Int = 0
    private var is24Hour: Boolean = false
    /**
     * Holds the snooze text size from before fitSnoozeTextSize shrinks the paint, so
     * showRingingStatus can put it back when the alarm rings again.
     */
    private var defaultSnoozeTextSize: Float? = null
    private var binding: FragmentRingingBinding? = null

    /**
     * Throws a NullPointerException if used while the view is not created, for example after
     * onDestroyView.
     */
    private val mBinding: FragmentRingingBinding
        get() = binding!!

    private fun handleSnoozeClick(fragment: RingingFragment, view: View) {
        fragment.presenter.onSnoozeClick()
    }

    override fun getBottomMenuMode() = false

    override fun hasToolbar() = false

    override fun buildDiComponent(): Any? {
        return activityDiComponent.plusRingScreenComponent(RingScreenModule())
    }

    override fun inject(diComponent: Any) {
        (diComponent as RingScreenComponent).inject(this)
    }

    /**
     * Gives the presenter this view, any restored state and the arguments from newInstance, which
     * carry the snoozed alarm id.
     */
    override fun attachViewToPresenter(state: Any?): RingContract.Presenter {
        presenter.onViewCreated(this, state, arguments)
        return presenter
    }

    // Shrinks the snooze text until the widest countdown fits on the button
    private fun fitSnoozeTextSize() {
        val textPaint = mBinding.btnSnooze.paint
        // Usable width is the display width minus the start margin and start padding, each counted
        // for both sides; for example 1080 - 2*48 - 2*24 = 936 px.
        val textMaxWidth =
            ViewUtils.DISPLAY_WIDTH - (mBinding.btnSnooze.layoutParams as ConstraintLayout.LayoutParams).marginStart * 2 -
                    mBinding.btnSnooze.paddingStart * 2

        // The text is measured with "99:99" as the widest two-digit countdown, so every value
        // showRemainingTime formats below 100 minutes fits.
        val text = getString(R.string.remaining_snoozing_pattern, "99:99")
        val textBounds = Rect()

        // Each pass lowers the paint size by 1 px until the text plus a 10 px slack fits. With a
        // limit of 936, a measured width of 950 keeps shrinking until it reaches 926 or less.
        while (true) {
            textPaint.getTextBounds(text, 0, text.length, textBounds)
            if (textBounds.width() + 10 <= textMaxWidth) {
                break
            }
            textPaint.textSize -= 1f
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRingingBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        // Clearing the clock cache lets the next view draw the time at once, without waiting for
        // the minute to change.
        binding = null
        super.onDestroyView()
        lastHour = -1
        lastMinute = 0
    }

    override fun onStart() {
        super.onStart()
        is24Hour = timeProvider.is24Format()
        activity?.volumeControlStream = AudioManager.STREAM_ALARM
        // The lock-skip flag is set only while the fragment is started; onStop clears it again.
        ScreenLockState.shouldSkipScreenLock = true
        screenLockManager.keepScreenOn(true)
    }

    override fun onStop() {
        super.onStop()
        activity?.volumeControlStream = AudioManager.STREAM_SYSTEM
        screenLockManager.keepScreenOn(false)
        ScreenLockState.shouldSkipScreenLock = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.btnStop.setCallback(this)
        // Snooze is a plain tap that goes straight to the presenter, while stop needs the hold
        // handled in onButtonHeld.
        mBinding.btnSnooze.setOnClickListener { view1 -> handleSnoozeClick(this, view1) }
        // Read here, before any fitting, so this is the size from the layout.
        defaultSnoozeTextSize = mBinding.btnSnooze.paint.textSize
    }

    override fun openNightStatsScreen(sleepId: Long) {
        navigator.replaceFragment(SleepResultFragment.newInstance(sleepId))
    }

    override fun openMainScreen() {
        navigator.showMainFragment()
    }

    override fun savePresenterState(outState: Bundle, state: Any?) {
        // Only alarmId is kept; when the state is null nothing is written.
        state?.let { outState.putLong(EXTRA_ALARM_ID, (state as RingPresenter.State).alarmId) }
    }

    override fun restorePresenterState(savedStateBundle: Bundle): Any? {
        // A missing alarmId key comes back as 0.
        return savedStateBundle?.let {
            RingPresenter.State().apply {
                alarmId = savedStateBundle.getLong(EXTRA_ALARM_ID, 0)
            }
        }
    }

    override fun onButtonHeld() {
        presenter.onStopClick()
    }

    override fun showTime(hour: Int, minute: Int, second: Int) {
        // For the 12-hour label, hourAdjusted passes through getHour12 again in the else branch.
        // isAM always uses the raw 0–23 hour.
        val hourAdjusted = if (is24Hour) hour else timeFormatter.getHour12(hour)
        val isAM = timeFormatter.isAm(hour)

        // Redraws only when the hour or minute changes, so the seconds never update the display.
        if (lastHour != hour || lastMinute != minute) {
            lastHour = hour
            lastMinute = minute

            if (is24Hour) {
                mBinding.tvClock.text = timeFormatter.formatToHoursAndMinutes(hourAdjusted, minute)
                mBinding.tvTimeUnit.hide()
            } else {
                val hours = timeFormatter.withZero(timeFormatter.getHour12(hourAdjusted))
                val minutes = timeFormatter.withZero(minute)
                mBinding.tvClock.text = "$hours:$minutes"
                // The AM/PM marker comes from resources and is uppercased in the device's default
                // locale.
                mBinding.tvTimeUnit.text =
                    if (isAM) resources.getString(R.string.am).uppercase(Locale.getDefault()) else resources.getString(
                        R.string.pm
                    ).uppercase(Locale.getDefault())
                mBinding.tvTimeUnit.show()
            }

        }
    }

    override fun showWeather(weather: List<WeatherHour>?) {
        // An incomplete forecast falls back to the sunny background and hides the weather group;
        // otherwise entry 0 is treated as the current hour.
        if (!WeatherViewHolder.isForecastFull(weather)) {
            mBinding.background.setImageResource(R.drawable.bg_alarm_sunny)
            mBinding.weatherGroup.hide(true)
        } else {
            weather?.let {
                val tempUnit = App.get().settings.tempUnit
                val windSpeedUnit = App.get().settings.windUnit
                val nowWeather = it[0]

                // The converted value is cut, not rounded, by toInt, so 21.8 shows as "21".
                mBinding.tvNowTemp.text = WeatherViewHolder.convertTemp(
                    nowWeather.tempF,
                    tempUnit
                ).toInt().toString()
                // Unit 1 means Celsius and any other value means Fahrenheit.
                mBinding.tvNowTempUnit.text =
                    if (tempUnit == 1) "\u00B0C" else "\u00B0F"

                mBinding.tvNowWind.text = WeatherViewHolder.convertWindSpeed(
                    nowWeather.windSpeed,
                    windSpeedUnit
                ).toInt().toString()
                // Unit 0 is mph, 2 is m/s and any other value is km/h.
                mBinding.tvNowWindUnit.setText(
                    when (windSpeedUnit) {
                        0 -> R.string.wind_mph
                        2 -> R.string.wind_ms
                        else -> R.string.wind_kmh
                    }
                )
                mBinding.imvNowState.setImageResource(WeatherViewHolder.getStateIcon(nowWeather))
                val weatherState = WeatherViewHolder.getWeatherState(nowWeather)
                mBinding.background.setImageResource(weatherState.imageId)
                mBinding.weatherGroup.show()
            }

        }

    }

    /**
     * A null status changes nothing. Ringing enables the button with its label and original size;
     * otherwise the button is cleared, disabled and shrunk for the countdown.
     */
    override fun showRingingStatus(status: RingingStatus?) {
        status?.let {
            if (status.isRinging) {
                mBinding.btnSnooze.isEnabled = true
                mBinding.btnSnooze.setText(R.string.snooze_alarm)
                defaultSnoozeTextSize?.let { mBinding.btnSnooze.paint.textSize = it }
            } else {
                mBinding.btnSnooze.text = null
                mBinding.btnSnooze.isEnabled = false
                fitSnoozeTextSize()
            }
        }
    }

    override fun showRemainingTime(remaining: Long) {
        // A disabled snooze button marks the snoozed state, so the countdown is drawn only then
        // and only while time remains. For example, 125500 ms gives 2 minutes and (125500 -
        // 120000) / 1000 = 5 seconds, shown as "02:05".
        if (!mBinding.btnSnooze.isEnabled && remaining > 0) {
            val minutes = (remaining / 60000L).toInt()
            val seconds = ((remaining - minutes * 60000L) / 1000).toInt()
            val builder = StringBuilder()
            if (minutes < 10) {
                builder.append("0")
            }
            builder.append(minutes)
            builder.append(":")

            if (seconds < 10) {
                builder.append("0")
            }
            builder.append(seconds)
            mBinding.btnSnooze.text =
                getString(R.string.remaining_snoozing_pattern, builder.toString())
        }
    }

    fun setFragmentRecreating(fragmentRecreating: Boolean) {
        // Forwards to the presenter whether the screen is being recreated.
        presenter.setScreenRecreating(fragmentRecreating)
    }

    companion object {

        private const val EXTRA_ALARM_ID = "alarmId"
        private const val KEY_SNOOZED_ALARM_ID = "snoozed_alarm_id"

        /**
         * The snoozed alarm id goes into the arguments and defaults to 0; attachViewToPresenter
         * passes these arguments to the presenter.
         */
        fun newInstance(snoozedAlarmId: Long = 0L): RingingFragment = RingingFragment().apply {
            arguments = Bundle().apply { putLong(KEY_SNOOZED_ALARM_ID, snoozedAlarmId) }
        }
    }
}
