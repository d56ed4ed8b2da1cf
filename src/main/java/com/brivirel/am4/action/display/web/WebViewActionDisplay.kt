/*
 * Shows an in-app campaign as a web page in a WebView, optionally offering store products to that
 * page. preprocess picks the first page whose rule matches the context. It starts billing and the
 * product lookup on an IO scope while the page loads on the main thread, and sends product JSON
 * into the page once both are done. show attaches the loaded WebView to the host activity, or
 * dismisses the host if the view is missing or the page load failed. Purchases and external links
 * requested by the page go through purchase and openExternalUrl, and billing callbacks report
 * results back into the page as amBridge JavaScript calls.
 */
package com.brivirel.am4.action.display.web

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.annotation.UiThread
import com.brivirel.goodmornings.R
import com.brivirel.am4.action.InAppActionActivity
import com.brivirel.am4.action.InAppActionProcessor
import com.brivirel.am4.action.display.ActionDisplay
import com.brivirel.am4.core.model.WebProduct
import com.brivirel.am4.core.model.WebViewAction
import com.brivirel.am4.core.model.rule.RuleContext
import com.brivirel.am4.util.Am4Log
import com.brivirel.android.AppContext
import com.brivirel.android.billing.BillingListener
import com.brivirel.android.utils.defaultDisplayWindowContext
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

internal class WebViewActionDisplay(
    override val action: WebViewAction,
    private val processor: InAppActionProcessor
) : ActionDisplay<WebViewAction>, BillingListener {

    /**
     * Product id and page-supplied extras from the latest purchase request, echoed back in the
     * JavaScript purchase callbacks.
     */
    data class PurchaseContext(val productId: String, val extras: String)

    /**
     * SupervisorJob keeps a failing child coroutine from cancelling the other coroutines launched
     * on this scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    internal var webView: WebView? = null
    private var webActionClient: WebActionClient? = null
    private var purchaseContext: PurchaseContext? = null
    /**
     * Set to true by onInitialized; preprocess waits on it before requesting product JSON.
     */
    private val ready = MutableStateFlow(false)
    private var billingManager: WebBillingManager? = null
    /**
     * Weak so this display does not keep the activity alive; it stays null until show runs, so
     * dismissals and URL opening before then do nothing.
     */
    private var activityRef: WeakReference<InAppActionActivity>? = null

    private var products: List<WebProduct> = listOf()

    override suspend fun preprocess(context: RuleContext) {
        billingManager = WebBillingManager(context)
        // we do not show empty campaign
        var page = action.pages.firstOrNull { it.rule.isCorrect(context) } ?: return
        products = action.products?.filter { it.rule.isCorrect(context) } ?: listOf()
        // Runs alongside the page load and yields null when no products match or anything throws.
        // If billing is not ready within 2000 ms, the wait ends and the JSON is still requested.
        val deferredProductsJsonString = scope.async {
            try {
                if (products.isEmpty()) return@async null

                billingManager?.initBilling(this@WebViewActionDisplay)
                withTimeoutOrNull(2000) { ready.first { it } }
                return@async billingManager?.getProductsJson(products)
            } catch (e: Throwable) {

            }
            null
        }
        // must be called from main thread
        val wv = withContext(Dispatchers.Main) {
            suspendCancellableCoroutine { cont ->
                loadPage(page.value, cont)
            }
        }

        // Products go in only after the page has finished loading, so the page's amBridge exists
        // to receive them; a JSON value like a'b is sent as a\'b.
        deferredProductsJsonString.await()?.let { productsJsonString ->
            Am4Log.d("WebViewAction products: $productsJsonString")
            withContext(Dispatchers.Main) {
                wv.evaluateJavascript(
                    "amBridge.loadProducts('${productsJsonString.escapeForJs()}');",
                    null
                )
            }
        }

    }

    @UiThread
    override fun show(host: InAppActionActivity) {
        // The errorOccurred flag covers load errors that happened before show, when activityRef
        // was still null and onError could not dismiss anything.
        if (webView == null || webActionClient == null || webActionClient?.errorOccurred == true) {
            // if the page was loaded with error then just dismiss the campaign
            Am4Log.d("WebAction did not initialized correctly - try to dismiss campaign")
            host.dismiss()
        } else {
            // Stored first so that later page-driven calls such as purchase and close can reach
            // this activity.
            activityRef = WeakReference(host)
            val root = host.findViewById<ViewGroup>(R.id.root)!!
            webView?.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            root.addView(webView)
            // An impression is recorded only when the page is actually attached.
            impression(processor.context)
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun loadPage(url: String, cont: CancellableContinuation<WebView>) {
        // Built on the default display's window context rather than an activity, so it can be
        // created during preprocess before any host exists.
        val currentWebView = WebView(AppContext.app.defaultDisplayWindowContext())
        currentWebView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        currentWebView.settings.javaScriptEnabled = true
        currentWebView.settings.useWideViewPort = true
        currentWebView.settings.loadWithOverviewMode = true
        currentWebView.settings.displayZoomControls = false
        currentWebView.settings.domStorageEnabled = true
        currentWebView.settings.allowFileAccess = true
        currentWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        currentWebView.setBackgroundColor(Color.TRANSPARENT)
        currentWebView.webChromeClient = WebChromeClient()
        webActionClient = WebActionClient(
            onFinish = {
                if (cont.isActive) cont.resume(currentWebView)
            },
            onError = {
                // error occurred - close the campaign
                Am4Log.d("Error occurred during web campaign page loading - try to dismiss campaign")
                activityRef?.get()?.dismiss()
            }
        )
        currentWebView.webViewClient = webActionClient as WebViewClient
        // Page scripts reach this display and the processor through this bridge object under the
        // name appMessagesBridge.
        currentWebView.addJavascriptInterface(
            AppMessagesWebBridge(
                actionDisplay = this,
                processor = processor
            ), "appMessagesBridge"
        )
        currentWebView.loadUrl(url)
        // Assigned right away, before loading finishes, so show can find it once preprocess
        // returns.
        webView = currentWebView
    }

    @UiThread
    fun close() {
        // Billing is torn down before the host is dismissed.
        billingManager?.destroyBilling()
        activityRef?.get()?.dismiss()
    }

    @UiThread
    fun purchase(id: String, offerId: String?, extras: String) {
        // Saved before launching so the success or error callback can echo these extras; a newer
        // request replaces them.
        purchaseContext = PurchaseContext(id, extras)
        // Runs on the IO scope; an exception while starting the purchase is logged and reported to
        // the page as a purchase error.
        scope.launch {
            try {
                billingManager?.purchase(id, offerId, products, activityRef?.get()!!)
            } catch (e: Exception) {
                Am4Log.e("Unable to purchase product $id", e)
                sendPurchaseError()
            }
        }
    }

    @UiThread
    fun openExternalUrl(url: String) {
        try {
            val activity = activityRef?.get()
            if (activity != null) {
                activity.startActivity(createViewIntent(url))
            }
        } catch (e: java.lang.Exception) {
            Am4Log.e("Unable to open url $url", e)
        }
    }

    override fun onInitialized() {
        ready.value = true
    }

    /**
     * Billing callbacks can arrive off the main thread; the send helpers switch to Main before
     * touching the WebView.
     */
    override fun onProductPurchased(product: String) {
        sendPurchaseSuccess(product)
    }

    override fun onPurchaseError(errorCode: Int, error: Throwable?) {
        sendPurchaseError()
    }

    private fun createViewIntent(url: String) = Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse(url)
    }

    // escapes a value placed inside a single-quoted JavaScript string literal
    private fun String.escapeForJs() = replace("\\", "\\\\").replace("'", "\\'")

    private fun sendPurchaseError() {
        // Empty strings are sent for the product id and extras when no purchase was requested.
        scope.launch(Dispatchers.Main) {
            webView?.evaluateJavascript(
                "amBridge.onPurchaseError('${(purchaseContext?.productId ?: "").escapeForJs()}', '${(purchaseContext?.extras ?: "").escapeForJs()}');",
                null
            )
        }
    }

    private fun sendPurchaseSuccess(product: String) {
        scope.launch(Dispatchers.Main) {
            webView?.evaluateJavascript(
                "amBridge.onPurchaseSuccess('${product.escapeForJs()}', '${(purchaseContext?.extras ?: "").escapeForJs()}');",
                null
            )
        }
    }
}
