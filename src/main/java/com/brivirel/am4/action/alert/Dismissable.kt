package com.brivirel.am4.action.alert

/**
 * A dialog that can be dismissed without handling the dismiss event that follows.
 */
internal interface Dismissable {

    /**
     * Dismisses UI at once and doesn't handle the subsequent UI dismiss event.
     * Calling this method should achieve the same result as calling [DialogFragment.dismiss()][androidx.fragment.app.DialogFragment.dismiss]
     * except that it won't handle the subsequent dismiss event.
     */
    fun dismissSilently()
}
