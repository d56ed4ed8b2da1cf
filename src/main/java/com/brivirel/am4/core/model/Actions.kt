package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule

/**
 * The actions whose displays read one or two fields of their own; each JSON "type" picks its class
 * in ActionDeserializer.
 */
@Keep
class VariantAction(
    override val id: String,
    override val type: ActionType,
    override val rule: Rule,
    val variant: String
) : Action()

@Keep
class RateReviewAction(
    override val id: String,
    override val type: ActionType,
    override val rule: Rule
) : Action()

@Keep
class OpenUrlAction(
    override val id: String,
    override val type: ActionType,
    override val rule: Rule,
    val url: String
) : Action()

@Keep
class SpotAction(
    override val id: String,
    override val type: ActionType,
    override val rule: Rule,
    val spot: String?
) : Action()

@Keep
class TargetingVariantAction(
    override val id: String,
    override val type: ActionType,
    override val rule: Rule,
    val variant: String
) : Action()

@Keep
class UserPropertyAction(
    override val id: String,
    override val type: ActionType,
    override val rule: Rule,
    val key: String?,
    val value: String?
) : Action()

@Keep
class SubScreenAction(
    override val id: String,
    override val type: ActionType,
    override val rule: Rule,
    val screen: String
) : Action()

@Keep
class ModuleTriggerAction(
    override val id: String,
    override val type: ActionType,
    override val rule: Rule,
    val url: String
) : Action()

/**
 * A web page campaign: the first page whose rule holds is shown, with the products whose rules
 * hold; the page calls its named [actions] through the web bridge.
 */
@Keep
class WebViewAction(
    override val id: String,
    override val type: ActionType,
    override val rule: Rule,
    val pages: List<Value>,
    val products: List<WebProduct>?,
    val actions: Map<String, InnerActions>?
) : Action() {

    @Keep
    class InnerActions(val actions: List<Action>)
}
