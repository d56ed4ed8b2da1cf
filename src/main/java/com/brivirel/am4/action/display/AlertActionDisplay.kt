/*
 * Shows an alert action as a dialog. preprocess must run first: it resolves each text and button
 * list against the rule context and stores the results in the public fields, which start null or
 * empty. show then picks the dialog class from the preferred style, shows it on the host's
 * fragment manager and logs the impression.
 */
package com.brivirel.am4.action.display

import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.InAppActionProcessor
import com.brivirel.am4.action.alert.ActionSheetDialog
import com.brivirel.am4.action.alert.AlertActionDialog
import com.brivirel.am4.core.model.Action
import com.brivirel.am4.core.model.AlertAction
import com.brivirel.am4.core.model.Button
import com.brivirel.am4.core.model.rule.RuleContext

class AlertActionDisplay(
    override val action: AlertAction,
    private val processor: InAppActionProcessor
) : ActionDisplay<AlertAction> {

    /** Title to show */
    var title: String? = null

    /** Message to show */
    var message: String? = null

    /** Left button title */
    var leftButtonTitle: String? = null

    /** Left button style */
    var leftButtonStyle: Button.ButtonStyle? = null

    /** Actions to perform on left button click */
    var leftButtonActions: List<Action> = emptyList()

    /** Right button title */
    var rightButtonTitle: String? = null

    /** Right button style */
    var rightButtonStyle: Button.ButtonStyle? = null

    /** Actions to perform on right button click */
    var rightButtonActions: List<Action> = emptyList()

    override suspend fun preprocess(context: RuleContext) {
        // For each text, the first entry whose rule matches the context wins; if none matches, the
        // field stays null.
        title = action.title.find { it.rule.isCorrect(context) }?.value
        message = action.message.find { it.rule.isCorrect(context) }?.value

        // Button 0 feeds the left fields and button 1 the right ones. With a single button,
        // getOrNull leaves the right title and style null and the right actions empty.
        leftButtonTitle =
            action.buttons.getOrNull(0)?.title?.find { it.rule.isCorrect(context) }?.value
        leftButtonStyle = action.buttons.getOrNull(0)?.style
        // Unlike titles, actions keep every entry whose rule matches, in list order.
        leftButtonActions =
            action.buttons.getOrNull(0)?.actions?.filter { it.rule.isCorrect(context) } ?: emptyList()

        rightButtonTitle =
            action.buttons.getOrNull(1)?.title?.find { it.rule.isCorrect(context) }?.value
        rightButtonStyle = action.buttons.getOrNull(1)?.style
        rightButtonActions =
            action.buttons.getOrNull(1)?.actions?.filter { it.rule.isCorrect(context) } ?: emptyList()
    }

    override fun show(host: InAppActionActivity) {
        val fm = host.supportFragmentManager

        // The when has no else branch and covers each style, so a new style needs its own dialog
        // here.
        val dialog = when (action.preferredStyle) {
            AlertAction.AlertStyle.ALERT -> AlertActionDialog()
            AlertAction.AlertStyle.ACTION_SHEET -> ActionSheetDialog()
        }

        dialog.show(fm, "alertAction")

        impression(processor.context)
    }

    companion object
}
