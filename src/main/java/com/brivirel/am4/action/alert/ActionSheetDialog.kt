/*
 * Renders the session's current alert display as a bottom sheet. onCreate picks the sheet style
 * from the host theme, and onCreateView reads the alert from SessionManager and fills in the
 * title, the message and any buttons that have titles. Each button click passes that button's
 * action list to the host InAppActionActivity. The flag set by dismissSilently tells onDismiss
 * whether closing the sheet should also dismiss the host activity.
 */
package com.brivirel.am4.action.alert

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.brivirel.goodmornings.R
import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.display.AlertActionDisplay
import com.brivirel.am4.core.model.Action
import com.brivirel.am4.core.model.Button.ButtonStyle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Shows an alert as a bottom sheet dialog with up to two buttons.
 */
internal class ActionSheetDialog : BottomSheetDialogFragment(), Dismissable {

    /**
     * Set in onCreateView from the session's current action. It stays null when there is no
     * session or action, or when the current display isn't an AlertActionDisplay.
     */
    private var actionDisplay: AlertActionDisplay? = null
    /**
     * Only dismissSilently sets this, and only onDismiss reads it.
     */
    private var dismissedSilently = false

    private fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.layout_action_sheet_dialog, container, false)
        view.findViewById<TextView>(R.id.tvTitle)!!.text = actionDisplay?.title ?: ""
        view.findViewById<TextView>(R.id.tvMessage)!!.text = actionDisplay?.message ?: ""
        // A button is set up only when its title is non-null. Otherwise it keeps whatever state
        // the inflated layout gives it.
        actionDisplay?.leftButtonTitle?.let {
            setupButton(
                view.findViewById<Button>(R.id.btnLeft)!!,
                it,
                actionDisplay?.leftButtonStyle,
                actionDisplay?.leftButtonActions ?: emptyList()
            )
        }
        actionDisplay!!.rightButtonTitle?.let {
            setupButton(
                view.findViewById<Button>(R.id.btnRight)!!,
                it,
                actionDisplay?.rightButtonStyle,
                actionDisplay?.rightButtonActions ?: emptyList()
            )
        }
        return view
    }

    private fun setupButton(
        button: Button,
        title: String,
        style: ButtonStyle?,
        actions: List<Action>
    ) {
        // The button is made visible explicitly, so a titled button appears whatever visibility
        // the layout assigns it.
        button.visibility = View.VISIBLE
        button.text = title
        button.applyStyle(style)
        // The click only forwards the actions; nothing here dismisses the sheet.
        button.setOnClickListener {
            handleActions(actions)
        }
    }

    private fun handleActions(actions: List<Action>) {
        getInAppActionActivity()?.handle(actions)
    }

    /**
     * This is null when the fragment is detached or hosted by any other activity, and then handle
     * and dismiss calls are skipped.
     */
    private fun getInAppActionActivity() = activity as? InAppActionActivity

    override fun dismissSilently() {
        dismissedSilently = true
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 means the normal dialog style. The theme comes from the host theme's
        // amBottomSheetAlertStyle, or AmBottomSheetStyle if that can't be resolved.
        setStyle(0, resolveStyle(R.attr.amBottomSheetAlertStyle, R.style.AmBottomSheetStyle))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The safe cast turns any non-alert display into null, which leads to the drop path below.
        actionDisplay = SessionManager.session?.currentAction?.currentDisplay as? AlertActionDisplay

        return actionDisplay?.let {
            createContentView(inflater, container)
        } ?: run {
            // no alert to show, so the dialog is dropped
            showsDialog = false
            dismiss()
            null
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // If there is no InAppActionActivity, the comparison with false fails, so nothing is
        // dismissed.
        if (getInAppActionActivity()?.isFinishing == false && !dismissedSilently) {
            // a dismissal that didn't come from dismissSilently() closes the host activity too
            getInAppActionActivity()?.dismiss()
        }
        super.onDismiss(dialog)
    }
}
