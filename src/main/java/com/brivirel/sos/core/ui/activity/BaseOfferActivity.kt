package com.brivirel.sos.core.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.brivirel.android.billing.abstraction.Purchase
import com.brivirel.billing.client.billing.ProductsDetails
import com.brivirel.sos.R
import com.brivirel.sos.SosLog
import com.brivirel.sos.core.ui.viewmodel.BaseOfferViewModel

/**
 * Base Activity with simple life cycle logs and view model support.
 * Supports calling actions when closing: [onCloseButtonClick] by user, using [onBackPressed] and by ViewModel,
 * handles errors using [onError] which is chosen by view model,
 * calls [onProductsDetails] method on view model [BaseOfferViewModel.productDetailsLiveData]
 * and [onProductPurchased] method on view model [BaseOfferViewModel.purchaseInfoLiveData]
 *
 * @param T view model type
 */
abstract class BaseOfferActivity<T : BaseOfferViewModel> : AppCompatActivity() {

    /**
     * View model of current activity.
     */
    protected abstract val viewModel: T

    /**
     * Sets up views to current screen
     */
    protected abstract fun setupViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        SosLog.w("SOS activity : onCreate")

        super.onCreate(savedInstanceState)

        // Observers are attached first. The view model's preCreate runs before the views are set
        // up, its onCreate runs after, and billing is initialised last.
        observeViewModel()
        viewModel.preCreate()
        setupViews()
        viewModel.onCreate(savedInstanceState)
        viewModel.initBilling(this)
    }

    /**
     * Sets up listening view model LiveData events
     */
    protected open fun observeViewModel() {
        // These observers are bound to this activity, so values arrive only while it is at least
        // started, and the observers are removed on destroy.
        viewModel.errorsLiveData.observe(this, FunctionObserver(ErrorHandler()))
        viewModel.productDetailsLiveData.observe(
            this,
            FunctionObserver(ProductDetailsHandler())
        )
        viewModel.purchaseInfoLiveData.observe(this, FunctionObserver(PurchaseHandler()))
    }

    /**
     * Calls viewModel onStart
     */
    override fun onStart() {
        super.onStart()
        SosLog.d("SOS activity : onStart")

        viewModel.onStart()
    }

    /**
     * Calls viewModel onResume
     */
    override fun onResume() {
        super.onResume()
        SosLog.d("SOS activity : onResume")

        viewModel.onResume()
    }

    /**
     * Calls viewModel onPause
     */
    override fun onPause() {
        // The view model hears teardown events before super, but start and resume events after
        // super.
        viewModel.onPause()

        super.onPause()
        SosLog.d("SOS activity : onPause")
    }

    /**
     * Calls viewModel onStop
     */
    override fun onStop() {
        viewModel.onStop()

        super.onStop()
        SosLog.d("SOS activity : onStop")
    }

    /**
     * Calls viewModel onDestroy
     */
    override fun onDestroy() {
        viewModel.onDestroy()

        super.onDestroy()
        SosLog.d("SOS activity : onDestroy")
    }

    /**
     * Dispatches back click, calls [closeOffer] if [BaseOfferViewModel.dispatchBackPressClick] returns true
     */
    override fun onBackPressed() {
        SosLog.d("SOS activity : onBackPressed")

        // super.onBackPressed is never called, so a false result leaves the screen open and does
        // nothing.
        if (viewModel.dispatchBackPressClick()) {
            closeOffer()
        }
    }

    /**
     * Calls [close] and notifies view model if it returns true.
     */
    fun closeOffer() {
        SosLog.d("SOS activity : close")

        // onClosed is reported only when close() returns true. An override that returns false
        // keeps the screen open and skips the notification.
        if (close()) {
            viewModel.onClosed()
        }
    }

    /**
     * Dispatches close offer [closeOffer].
     */
    open fun onCloseButtonClick() {
        SosLog.d("SOS activity : onCloseButtonClick")

        // The view model hears about the click before the offer is closed.
        viewModel.onCloseButtonClick()
        closeOffer()
    }

    /**
     * Notifies that products details have been acquired.
     *
     * @param details acquired product details
     */
    open fun onProductsDetails(details: ProductsDetails) {}

    /**
     * Notifies that product have been purchased
     *
     * @param purchase purchase item
     * @param isSuccess is purchase successful
     */
    open fun onProductPurchased(purchase: Purchase, isSuccess: Boolean) {
        // The default closes the offer whether or not the purchase succeeded.
        closeOffer()
    }

    /**
     * Notifies about occurred error
     *
     * @param error error throwable to handle
     */
    open fun onError(error: Throwable) {
        // Any dismissal of the dialog, by OK or otherwise, closes the offer.
        AlertDialog.Builder(this)
            .setTitle(R.string.sos_dialog_error_title)
            .setMessage(error.localizedMessage)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { closeOffer() }
            .create()
            .show()
    }

    /**
     * Finishes current screen.
     * @return true if can close view, false otherwise
     */
    open fun close(): Boolean {
        finish()
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        SosLog.d("SOS activity : onActivityResult")

        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Native function handler
     */
    private class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T?> {
        /**
         * Adapts a plain function to a LiveData Observer.
         */
        @Suppress("UNCHECKED_CAST")
        override fun onChanged(t: T?) = function(t as T)
    }

    /**
     * These handlers are inner classes so that they call the overridable methods of this instance.
     */
    private inner class ErrorHandler : (Throwable) -> Unit {
        override fun invoke(t: Throwable) {
            onError(t)
        }
    }

    private inner class ProductDetailsHandler : (ProductsDetails) -> Unit {
        override fun invoke(detail: ProductsDetails) {
            onProductsDetails(detail)
        }
    }

    private inner class PurchaseHandler : (Pair<Purchase, Boolean>) -> Unit {
        override fun invoke(info: Pair<Purchase, Boolean>) {
            onProductPurchased(info.first, info.second)
        }
    }

    companion object {

        const val EXTRA_SERIES_ID = "series_id"
        /**
         * The key contains a space, so senders must use this constant exactly.
         */
        const val EXTRA_SCREEN_VARIANT = "screen variant"
        const val EXTRA_SOURCE = "source"
    }
}
