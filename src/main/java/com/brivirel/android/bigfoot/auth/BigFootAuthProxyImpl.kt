/*
 * Reports login, logout and registration to BigFoot as events tagged with the caller's source.
 * Each public method converts the caller's AuthSystemKind into BigFoot's type through a private
 * mapper and sends one event. Login and register also map an AuthTypeKind, while logout carries no
 * type.
 */
package com.brivirel.android.bigfoot.auth

import androidx.annotation.Keep
import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.model.events.withSource
import com.brivirel.bigfoot.model.events.auth.AuthSystem
import com.brivirel.bigfoot.model.events.auth.AuthType
import com.brivirel.bigfoot.model.events.auth.LogInAuthEvent
import com.brivirel.bigfoot.model.events.auth.LogoutAuthEvent
import com.brivirel.bigfoot.model.events.auth.RegisterAuthEvent

/**
 * Wrapper around [BigFoot].
 */
@Keep
internal class BigFootAuthProxyImpl : AuthProxy {

    override fun logIn(system: AuthSystemKind, type: AuthTypeKind, authId: String, source: String) {
        BigFoot.event(
            LogInAuthEvent(
                type = bigFootType(type),
                authId = authId,
                authSystem = bigFootSystem(system)
            ).withSource(source)
        )
    }

    override fun logOut(system: AuthSystemKind, authId: String, source: String) {
        BigFoot.event(
            LogoutAuthEvent(
                authId = authId,
                authSystem = bigFootSystem(system)
            ).withSource(source)
        )
    }

    override fun register(system: AuthSystemKind, type: AuthTypeKind, authId: String, source: String) {
        BigFoot.event(
            RegisterAuthEvent(
                type = bigFootType(type),
                authId = authId,
                authSystem = bigFootSystem(system)
            ).withSource(source)
        )
    }

    /**
     * The when has no else branch, so it compiles only while Custom is the only case to cover. A
     * new AuthTypeKind subtype needs its own branch here, and the same holds for bigFootSystem
     * below. Custom keeps its string value unchanged.
     */
    private fun bigFootType(type: AuthTypeKind): AuthType {
        return when(type) {
            is AuthTypeKind.Custom -> AuthType.Custom(type.value)
        }
    }

    private fun bigFootSystem(system: AuthSystemKind): AuthSystem {
        return when(system) {
            is AuthSystemKind.Custom -> AuthSystem.Custom(system.value)
        }
    }
}
