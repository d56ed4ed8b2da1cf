/*
 * Open class that adds nothing, relying on the interface's default members.
 */
package com.brivirel.android.init

open class DefaultPlatformsInfrastructureConfigProvider : PlatformsInfrastructureConfigProvider
