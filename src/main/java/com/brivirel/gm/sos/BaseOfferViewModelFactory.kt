/*
 * Creates offer-screen view models by reflection, giving each one the same screen extras and
 * application.
 */
package com.brivirel.gm.sos

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BaseOfferViewModelFactory(
    private val screenExtras: Bundle?,
    val application: Application
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any requested class must declare a public (Bundle, Application) constructor, or
        // getConstructor throws NoSuchMethodException.
        return modelClass.getConstructor(
            Bundle::class.java,
            Application::class.java
        ).newInstance(screenExtras, application)
    }
}
