/*
 * Drives the alarm edit screen by loading the stored alarm, or building a default one, and showing
 * it as an AlarmSelection on the view. Create, back and delete write through the use cases on the
 * io scheduler and refresh the alarm service on error or completion. Three pieces of state are
 * shared across calls: the loaded alarm, the selection captured when the view is destroyed, and
 * the single-alarm flag. onViewCreated must read the arguments before loading, and create or save
 * do nothing until the alarm has loaded.
 */
package com.brivirel.gm.alarmscreen.adapter

import android.os.Bundle
import com.brivirel.gm.ad.AdManager
import com.brivirel.gm.alarm.impl.AlarmServiceLauncher
import com.brivirel.gm.alarm.impl.TimeProvider
import com.brivirel.gm.alarmscreen.domain.CreateAlarmUseCase
import com.brivirel.gm.alarmscreen.domain.DeleteAlarmUseCase
import com.brivirel.gm.alarmscreen.domain.GetAlarmUseCase
import com.brivirel.gm.alarmscreen.domain.UpdateAlarmUseCase
import com.brivirel.gm.alarmscreen.impl.AlarmToastHelper
import com.brivirel.gm.common.player.BuiltInSounds
import com.brivirel.gm.data.domain.entity.Alarm
import com.brivirel.gm.data.domain.entity.AlarmSound
import com.brivirel.gm.data.domain.entity.WeekDays
import com.brivirel.gm.settings.impl.Settings
import com.brivirel.gm.util.ScreenResultManager
import com.brivirel.gm.util.log.L
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EditAlarmPresenter(private val getAlarmUseCase: GetAlarmUseCase,
                         private val createAlarmUseCase: CreateAlarmUseCase,
                         private val updateAlarmUseCase: UpdateAlarmUseCase,
                         private val deleteAlarmUseCase: DeleteAlarmUseCase,
                         private val screenResultManager: ScreenResultManager,
                         private val timeProvider: TimeProvider,
                         private val builtInSounds: BuiltInSounds,
                         private val settings: Settings,
                         private val alarmServiceLauncher: AlarmServiceLauncher,
                         private val adManager: AdManager,
                         private val alarmToastHelper: AlarmToastHelper): EditAlarmContract.Presenter() {

    /**
     * Null until loadAlarm finishes; create and save skip the write while it is null, and
     * updateAlarm changes this object in place.
     */
    private var alarm: Alarm? = null
    /**
     * Captured in onDestroyView so a recreated view shows the user's unsaved edits instead of the
     * stored alarm.
     */
    private var saveState: AlarmSelection? = null
    /**
     * Read from the "isOneAtList" argument; it hides the save/edit menu and makes delete swap in
     * an inactive default alarm.
     */
    private var oneEnabledAlarm: Boolean = false

    /**
     * For example, alarmId 0 (no argument given) counts as new, and 5 counts as existing.
     */
    override fun isNewAlarm(): Boolean = alarmId <= 0

    /**
     * An existing alarm is saved on back and the event is consumed; a new alarm falls through to
     * the base handling without being created.
     */
    override fun onBackPressed(): Boolean {
        if (!isNewAlarm()) {
            saveAndFinish()
            return true
        }
        return super.onBackPressed()
    }

    override fun onCreateOptionsMenu() {
        if (isNewAlarm()) {
            view.showCreateUi()
        } else {
            if (!oneEnabledAlarm) {
                view.showSaveEditUi()
            }
        }
    }

    override fun onSoundButtonClick() {
        view.openSoundScreen()
    }

    override fun onViewCreated(view: EditAlarmContract.View, saveState: Any?, arguments: Bundle?) {
        super.onViewCreated(view, saveState, arguments)

        // Read before loading, because loadAlarm branches on alarmId; a missing key yields 0 and
        // false, so the screen then handles a new alarm.
        if (arguments != null) {
            alarmId = arguments.getLong("alarmId")
            oneEnabledAlarm = arguments.getBoolean("isOneAtList")
        }

        // With a restored selection, it is shown at once and the alarm is loaded without
        // redrawing, so the restored values are not overwritten.
        if (saveState != null) {
            showAlarmParams((saveState as AlarmSelection?))
            // Pending results come after the params so the returned days and sound override the
            // shown ones.
            showPendingResults()
            if (alarm == null) {
                loadAlarm {}
            }
        } else {
            // The presenter kept its state while the view was recreated, so it shows what it holds
            // instead of reloading.
            if (this.saveState != null || this.alarm != null) {
                showCurrentParams()
                showPendingResults()
            } else {
                loadAlarm { showCurrentParams() }
            }
        }
    }

    // Loads the edited alarm, or makes a default one for a new alarm, then runs onLoaded.
    private fun loadAlarm(onLoaded: () -> Unit) {
        // take(1) uses only the first emission, and a missing stored value is replaced by a
        // default alarm; the subscription is tied to the view through addViewDisposable.
        if (alarmId > 0) {
            addViewDisposable(getAlarmUseCase.execute(alarmId)
                    .subscribeOn(Schedulers.io())
                    .map({it.value ?: Alarm.createDefaultAlarm(settings, builtInSounds, timeProvider)})
                    .observeOn(AndroidSchedulers.mainThread())
                    .take(1)
                    .subscribe({
                        alarm = it
                        onLoaded()
                    }))
        } else {
            alarm = Alarm.createDefaultAlarm(settings, builtInSounds, timeProvider)
            onLoaded()
        }
    }

    /**
     * The selection is applied to the loaded alarm and stamped, and the screen closes right away
     * without waiting for the write; an emitted result shows the toast for its id, while error or
     * completion refreshes the service.
     */
    override fun onCreateButtonClick() {
        if (alarm != null) {
            val selection = view.obtainAlarmParams()
            createAlarmUseCase.execute(getNewAlarm(selection))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        alarmToastHelper.show(it.alarmId)
                    }, {
                        alarmServiceLauncher.refresh(0L)
                    }, {
                        alarmServiceLauncher.refresh(0L)
                    })
            goBack(true)
        } else {
            goBack(false)
        }
    }

    override fun onDeleteButtonClick() {
        // A new alarm has nothing stored, so the screen only closes, as it does in every branch.
        if (alarmId > 0) {
            if (oneEnabledAlarm) {
                val originalAlarm = alarm
                if (originalAlarm != null) {
                    val newAlarm = Alarm.createDefaultAlarm(settings, builtInSounds, timeProvider)
                    newAlarm.isActive = false

                    // flatMap runs the delete only after the create emits, so a stored alarm
                    // remains once the original is removed; if the alarm has not loaded, nothing
                    // is deleted.
                    createAlarmUseCase.execute(newAlarm)
                            .flatMap { deleteAlarmUseCase.execute(originalAlarm.alarmId) }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError {
                                alarmServiceLauncher.refresh(0L)
                            }
                            .doOnComplete {
                                alarmServiceLauncher.refresh(0L)
                            }
                            .subscribe({}, { L.e(it, it.message) })
                }
            } else {
                deleteAlarmUseCase.execute(alarmId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError {
                            alarmServiceLauncher.refresh(0L)
                        }
                        .doOnComplete {
                            alarmServiceLauncher.refresh(0L)
                        }
                        .subscribe({}, { L.e(it, it.message) })
            }
        }
        goBack(false)
    }

    override fun onDestroyView() {
        // The selection is captured before the base call, while the view is still attached.
        saveState = view.obtainAlarmParams()
        super.onDestroyView()
    }

    override fun saveState(): Any? {
        // Once the view is gone, the selection captured in onDestroyView is returned; otherwise
        // the live values are read from the view.
        return if (view == null) saveState else view?.obtainAlarmParams()
    }

    private fun showCurrentParams() {
        view?.let {
            val selection = saveState
            // A captured selection takes priority over the alarm model.
            if (selection == null) {
                alarm?.let {alarm -> it.showAlarmParams(selectionFromAlarm(alarm)) }
            } else {
                it.showAlarmParams(selection)
            }
        }
    }

    private fun showAlarmParams(saveState: AlarmSelection?) {
        view?.showAlarmParams(saveState)
    }

    private fun saveAndFinish() {
        val currentAlarm = alarm
        if (currentAlarm != null) {
            val selection = view.obtainAlarmParams()
            // Computed before updateEditedAlarm copies the selection into alarm, because
            // afterwards the two would match and this would be false.
            val hasChanges = hasChanges(selection)

            // The update is sent even when nothing changed, so editedAt always moves; the toast
            // appears only on completion.
            updateAlarmUseCase.execute(updateEditedAlarm(selection))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError {
                        alarmServiceLauncher.refresh(0L)
                    }
                    .doOnComplete {
                        alarmServiceLauncher.refresh(0L)
                        alarmToastHelper.show(currentAlarm.alarmId)
                    }
                    .subscribe({}, { L.e(it, it.message) })
            goBack(hasChanges)
        } else {
            goBack(false)
        }
    }

    private fun goBack(save: Boolean) {
        view.back()
    }

    private fun showPendingResults() {
        // pop removes each result, so a returned value is applied only once.
        val daysResult = screenResultManager.pop("alarmDays") as WeekDays?
        if (daysResult != null) {
            view.showDays(daysResult)
        }

        val soundResult = screenResultManager.pop("alarmSound") as AlarmSound?
        if (soundResult != null) {
            view.showSound(soundResult)
        }
    }

    /**
     * Mutates the alarm field itself and gives createdAt and editedAt the same timestamp; returns
     * null if no alarm is loaded.
     */
    private fun getNewAlarm(selection: AlarmSelection?) : Alarm? {
        val londonAlarm = alarm
        if (londonAlarm != null) {
            if (selection != null) {
                updateAlarm(londonAlarm, selection)
            }
            londonAlarm.createdAt = timeProvider.currentTimeMillis()
            londonAlarm.editedAt = londonAlarm.createdAt
        }
        return alarm
    }

    /**
     * Unlike getNewAlarm, only editedAt is stamped, so createdAt keeps its original value.
     */
    private fun updateEditedAlarm(selection: AlarmSelection?): Alarm? {
        val londonAlarm = alarm
        if (londonAlarm != null) {
            if (selection != null) {
                updateAlarm(londonAlarm, selection)
            }
            londonAlarm.editedAt = timeProvider.currentTimeMillis()
        }
        return alarm
    }

    private fun updateAlarm(londonAlarm: Alarm, selection: AlarmSelection): Alarm {
        // Changing the time clears the last ring record, for example 7:30 to 7:45; changing only
        // the description keeps it.
        if ((londonAlarm.hour24 != selection.hour24 || londonAlarm.minute != selection.minute)) {
            londonAlarm.lastRingTime = 0L
        }
        londonAlarm.hour24 = selection.hour24
        londonAlarm.minute = selection.minute
        londonAlarm.description = selection.description
        londonAlarm.weekDays = selection.weekDays
        londonAlarm.volume = selection.volume
        londonAlarm.isVibrationEnabled = selection.isVibrationEnabled
        londonAlarm.isFadeInEnabled = selection.isFadeInEnabled
        londonAlarm.snoozeLength = selection.snoozeLength
        londonAlarm.sound = selection.alarmSound
        return londonAlarm
    }

    /**
     * Mirrors updateAlarm field for field, so converting an alarm to a selection and back leaves
     * the same values.
     */
    private fun selectionFromAlarm(alarm: Alarm) : AlarmSelection {
        val selection = AlarmSelection()
        selection.hour24 = alarm.hour24
        selection.minute = alarm.minute
        selection.description = alarm.description
        selection.weekDays = alarm.weekDays
        selection.volume = alarm.volume
        selection.isVibrationEnabled = alarm.isVibrationEnabled
        selection.isFadeInEnabled = alarm.isFadeInEnabled
        selection.snoozeLength = alarm.snoozeLength
        selection.alarmSound = alarm.sound
        return selection
    }

    private fun hasChanges(selection: AlarmSelection?): Boolean {
        val originalAlarm = alarm
        // Without both sides, the result is treated as unchanged.
        if (originalAlarm == null || selection == null) {
            return false
        }
        // The sound is compared by its isBuiltIn flag and id, and the week days by their bitDays
        // value.
        return originalAlarm.hour24 != selection.hour24 ||
                originalAlarm.minute != selection.minute ||
                originalAlarm.isFadeInEnabled != selection.isFadeInEnabled ||
                originalAlarm.isVibrationEnabled != selection.isVibrationEnabled ||
                originalAlarm.snoozeLength != selection.snoozeLength ||
                originalAlarm.volume != selection.volume ||
                originalAlarm.description != selection.description ||
                originalAlarm.sound.isBuiltIn != selection.alarmSound.isBuiltIn ||
                originalAlarm.sound.id != selection.alarmSound.id ||
                originalAlarm.weekDays.bitDays != selection.weekDays.bitDays
    }
}
