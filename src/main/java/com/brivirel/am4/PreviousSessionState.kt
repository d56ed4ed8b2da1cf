/*
 * Holds what carries over from an earlier session: an optional action processor, whether
 * activations were on, and queued actions.
 */
package com.brivirel.am4

import com.brivirel.am4.action.InAppActionProcessor
import com.brivirel.am4.core.model.Action
import java.util.concurrent.LinkedBlockingDeque

class PreviousSessionState(
    val action: InAppActionProcessor? = null,
    val isActivationsEnabled: Boolean = true,
    val actionsToExecute: LinkedBlockingDeque<Action> = LinkedBlockingDeque()
)
