package com.brivirel.gm.common.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.animation.Animation
import java.text.DateFormatSymbols
import java.util.Calendar

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * keepSpace hides the view but keeps its place in the layout (INVISIBLE); otherwise it is GONE.
 */
fun View.hide(keepSpace: Boolean = false) {
    visibility = if (keepSpace) View.INVISIBLE else View.GONE
}

fun dpToPx(context: Context, dp: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

@JvmName("contextDpToPx")
fun Context.dpToPx(dp: Int): Int = dpToPx(this, dp)

/**
 * Short name of a day of the week (Calendar.SUNDAY..SATURDAY) in the default locale, "Mon" for
 * Calendar.MONDAY in English.
 */
fun Calendar.getDayShortName(dayOfWeek: Int): String = DateFormatSymbols.getInstance().shortWeekdays[dayOfWeek]

/**
 * Runs doOnStart when the animator starts and doOnEnd when it ends; either may be null.
 */
fun Animator.addAnimatorListener(doOnStart: (() -> Unit)? = null, doOnEnd: (() -> Unit)? = null) {
    addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            doOnStart?.invoke()
        }

        override fun onAnimationEnd(animation: Animator) {
            doOnEnd?.invoke()
        }
    })
}

/**
 * Sets a listener that runs doOnStart when the animation starts and doOnEnd when it ends.
 */
fun Animation.animationListener(doOnStart: (() -> Unit)? = null, doOnEnd: (() -> Unit)? = null) {
    setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
            doOnStart?.invoke()
        }

        override fun onAnimationEnd(animation: Animation) {
            doOnEnd?.invoke()
        }

        override fun onAnimationRepeat(animation: Animation) {
        }
    })
}
