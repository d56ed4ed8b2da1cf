/*
 * Holds three boolean flags whose setters notify java.util.Observable observers only when the
 * value actually changes, so setting a flag to the value it already has is silent.
 */
package com.brivirel.ads.advertiser.interhelper

import java.util.Observable

class State : Observable() {
    var premium: Boolean = false
        set(value) {
            if(field == value) {
                return
            }

            field = value

            setChanged()
            notifyObservers()
        }

    var paused: Boolean = false
        set(value) {
            if(field == value) {
                return
            }

            field = value

            setChanged()
            notifyObservers()
        }

    var activeUserSession: Boolean = false
        set(value) {
            if(field == value) {
                return
            }

            field = value

            setChanged()
            notifyObservers()
        }

    /**
     * Always notifies, even if nothing changed; if paused was true, observers get two
     * notifications, one from the setter and one from the calls below.
     */
    fun reset() {
        paused = false

        setChanged()
        notifyObservers()
    }

    override fun toString(): String {
        return "State(premium=$premium, paused=$paused, activeUserSession=$activeUserSession)"
    }

}
