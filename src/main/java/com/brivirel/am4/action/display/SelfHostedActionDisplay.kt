/*
 * A marker interface with no members; the displays shown implementing it also override show().
 */
package com.brivirel.am4.action.display

interface SelfHostedActionDisplay
