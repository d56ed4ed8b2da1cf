package com.brivirel.sos.core.ui.fragment

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.brivirel.android.billing.abstraction.Purchase
import com.brivirel.billing.client.billing.ProductsDetails
import com.brivirel.sos.R
import com.brivirel.sos.SosLog
import com.brivirel.sos.core.ui.activity.FragmentContainerActivity
import com.brivirel.sos.core.ui.viewmodel.BaseOfferViewModel

/**
 * Base class for sos fragment. It is strongly coupled with [BaseOfferViewModel] Inheritors should
 * inherit type param of concrete view model. It will avoid manual cast in fragment
 */
abstract class BaseOfferFragment<T : BaseOfferViewModel> : Fragment {

    /**
     * Callback that is responsible for pressing  back button processing
     */
    protected open val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                SosLog.d("SOS fragment : onBackPressed")
                // The offer closes only when the view model's back-press handler returns true.
                // Otherwise the press is consumed and the screen stays open.
                if (viewModel.dispatchBackPressClick()) {
                    closeOffer()
                }
            }
        }

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    /**
     * @return [BaseOfferViewModel] view model for this fragment
     */
    protected abstract val viewModel: T

    /**
     * Closes sos offer screen if current container is [FragmentContainerActivity]
     *
     * @return `true` if was able to close offer and `false` otherwise
     */
    open fun close(): Boolean {
        // When the host is not a FragmentContainerActivity, nothing is finished and false is
        // returned, so closeOffer skips onClosed.
        val activity = requireActivity()
        if (activity is FragmentContainerActivity) {
            activity.finish()
            return true
        }
        return false
    }

    /**
     * Closes SOS offer. If [close] returns`true` method [BaseOfferViewModel.onClosed] is called on
     * [viewModel] to notify that offer has been properly closed
     */
    fun closeOffer() {
        SosLog.d("SOS fragment : close")

        // onClosed is reported only when the host was actually finished.
        if (close()) {
            viewModel.onClosed()
        }
    }

    /**
     * Observes [BaseOfferViewModel] contract.
     */
    protected open fun observeViewModel() {
        // Observers are bound to viewLifecycleOwner, so they are dropped with the view and
        // registered again on each onViewCreated.
        viewModel.errorsLiveData
            .observe(viewLifecycleOwner) {
                onError(it!!)
            }
        viewModel.productDetailsLiveData
            .observe(viewLifecycleOwner) {
                onProductsDetails(it)
            }
        viewModel.purchaseInfoLiveData
            .observe(viewLifecycleOwner) {
                // The pair holds the purchase first and the pending flag second.
                onProductPurchased(it!!.first, it.second)
            }
    }

    @CallSuper
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        SosLog.d("SOS fragment : onActivityResult")
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Notifies [viewModel] that close button is clicked and closes offer
     */
    @CallSuper
    open fun onCloseButtonClick() {
        SosLog.d("SOS fragment : onCloseButtonClick")
        viewModel.onCloseButtonClick()
        closeOffer()
    }

    @CallSuper
    override fun onDestroy() {
        // On the way down the view model is notified before super. On the way up (onStart,
        // onResume) it is notified after super.
        viewModel.onDestroy()
        super.onDestroy()
        SosLog.d("SOS fragment : onDestroy")
    }

    override fun onDestroyView() {
        // The same callback instance is added again on every onViewCreated, so it is detached here
        // when the view goes away.
        backPressedCallback.remove()
        super.onDestroyView()
    }

    /**
     * Processes [viewModel] error. By default closes offer screen on dialog dismiss
     *
     * @param error error to process
     */
    @CallSuper
    open fun onError(error: Throwable) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.sos_dialog_error_title)
            .setMessage(error.localizedMessage)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { di: DialogInterface -> closeOnDismiss(this, di) }
            .create()
            .show()
    }

    @CallSuper
    override fun onPause() {
        viewModel.onPause()
        super.onPause()
        SosLog.d("SOS fragment : onPause")
    }

    /**
     * Processes [viewModel] product purchase. It closes sos screen by default.
     *
     * @param purchase Instance of the order that was purchased.
     * @param pending  `true` if purchase is pending. `false` if purchase was bought fully
     * @see BaseOfferViewModel.purchaseInfoLiveData
     */
    @CallSuper
    open fun onProductPurchased(purchase: Purchase, pending: Boolean) {
        // The offer closes for both pending and completed purchases.
        closeOffer()
    }

    /**
     * Processes [viewModel] product details. Does nothing by default
     *
     * @param details Instance of [ProductsDetails]
     * @see BaseOfferViewModel.productDetailsLiveData
     */
    @CallSuper
    open fun onProductsDetails(details: ProductsDetails) {}

    @CallSuper
    override fun onResume() {
        super.onResume()
        SosLog.d("SOS fragment : onResume")
        viewModel.onResume()
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        SosLog.d("SOS fragment : onStart")
        viewModel.onStart()
    }

    @CallSuper
    override fun onStop() {
        viewModel.onStop()
        super.onStop()
        SosLog.d("SOS fragment : onStop")
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        SosLog.w("SOS fragment : onCreate")
        // Observers are registered before the view model's create steps run. preCreate runs before
        // super.onViewCreated and onCreate after it.
        observeViewModel()
        viewModel.preCreate()
        super.onViewCreated(view, savedInstanceState)
        viewModel.onCreate(savedInstanceState)
        // The host must be an AppCompatActivity, or this cast throws ClassCastException.
        viewModel.initBilling(requireActivity() as AppCompatActivity)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    companion object {
        /**
         * The offer closes whatever the dialog interface is.
         */
        private fun closeOnDismiss(fragment: BaseOfferFragment<*>, di: DialogInterface) {
            fragment.closeOffer()
        }
    }
}
