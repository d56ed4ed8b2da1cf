/*
 * Builds an AppCompat AlertDialog from the session's current alert display. The left title becomes
 * the negative button and the right title the positive one, and each passes its action list to the
 * host InAppActionActivity. onCreateDialog reads the display and builds the dialog. onStart then
 * styles the buttons, because getButton only returns them once the dialog has been created. A flag
 * set by dismissSilently decides in onDismiss whether the host activity is dismissed as well.
 */
package com.brivirel.am4.action.alert

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.brivirel.goodmornings.R
import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.display.AlertActionDisplay
import com.brivirel.am4.core.model.Action

/**
 * Shows an alert as an [AlertDialog] with up to two buttons, the left one as the negative button,
 * the right one as the positive button.
 */
internal class AlertActionDialog : DialogFragment(), Dismissable {

    private var actionDisplay: AlertActionDisplay? = null
    private var dismissedSilently = false
    private fun getInAppActionActivity() = activity as? InAppActionActivity

    private fun handleActions(actions: List<Action>) {
        getInAppActionActivity()?.handle(actions)
    }

    /**
     * Right maps to positive and left to negative, matching the builder calls in onCreateDialog.
     */
    private fun applyButtonStyles(dialog: AlertDialog) {
        val rightButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        val leftButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)

        rightButton.applyStyle(actionDisplay?.rightButtonStyle)
        leftButton.applyStyle(actionDisplay?.leftButtonStyle)
    }

    override fun dismissSilently() {
        dismissedSilently = true
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // There is no alert when the session, the action or an AlertActionDisplay is missing.
        actionDisplay = SessionManager.session?.currentAction?.currentDisplay as? AlertActionDisplay
        if (actionDisplay == null) {
            // no alert to show, so the dialog is dropped
            showsDialog = false
            dismiss()
            // A plain base Dialog is still returned, because this method must return non-null.
            // Setting showsDialog to false keeps that dialog from being shown.
            return super.onCreateDialog(savedInstanceState)
        }

        val activity = activity!!
        // If the host theme doesn't set amAlertStyle, this falls back to the AppCompat DayNight
        // alert theme.
        val style = resolveStyle(
            R.attr.amAlertStyle,
            androidx.appcompat.R.style.Theme_AppCompat_DayNight_Dialog_Alert
        )
        val builder = AlertDialog.Builder(activity, style)

        builder.setTitle(actionDisplay!!.title)
        builder.setMessage(actionDisplay!!.message)
        actionDisplay!!.leftButtonTitle?.let {
            // AlertDialog closes itself after a button click. That leads to onDismiss, which
            // dismisses the host activity unless dismissSilently ran first.
            builder.setNegativeButton(it) { _, _ ->
                handleActions(actionDisplay!!.leftButtonActions)
            }
        }
        actionDisplay!!.rightButtonTitle?.let {
            builder.setPositiveButton(it) { _, _ ->
                handleActions(actionDisplay!!.rightButtonActions)
            }
        }
        return builder.create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (getInAppActionActivity()?.isFinishing == false && !dismissedSilently) {
            // a dismissal that didn't come from dismissSilently() closes the host activity too
            getInAppActionActivity()?.dismiss()
        }
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // The dialog is null when the no-alert path turned showsDialog off, so styling is skipped.
        val dialog = dialog as AlertDialog? ?: return
        applyButtonStyles(dialog)
    }
}
