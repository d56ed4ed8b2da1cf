/*
 * Parses a JSON string into a Config through a Gson instance that has custom adapters for actions,
 * rules and user-property rules.
 */
package com.brivirel.am4.core.model

import com.brivirel.am4.core.model.rule.Rule
import com.brivirel.am4.core.model.rule.RuleDeserializer
import com.brivirel.am4.core.model.rule.UserPropertyRule
import com.brivirel.am4.core.model.rule.UserPropertyRuleDeserializer
import com.google.gson.GsonBuilder

/**
 * A new Gson is built on every call. The registered adapters are what turn polymorphic actions and
 * rules into concrete classes.
 */
fun String.parseConfig(): Config = GsonBuilder()
    .registerTypeAdapter(Action::class.java, ActionDeserializer())
    .registerTypeAdapter(Rule::class.java, RuleDeserializer())
    .registerTypeAdapter(UserPropertyRule::class.java, UserPropertyRuleDeserializer())
    .create()
    .fromJson(this, Config::class.java)
