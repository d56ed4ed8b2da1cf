/*
 * Shows the shared web view held by HelpManager inside this fragment's container and gives it a
 * client built with URL handlers. onCreate reads the overscroll flag from the arguments and asks
 * HelpManager to initialise the web view. onViewCreated then configures that view, detaches it
 * from any earlier parent and adds it, or calls onWebViewInstantiateError when none exists. It
 * also observes HelpManager's page state and runs showGdpr in the page once it has loaded, if
 * GdprUrlHandler asks for it. onDestroyView resets the client and removes the view, leaving the
 * shared instance free to be attached again.
 */
package com.brivirel.android.web.help

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.brivirel.android.web.databinding.FragmentHelpBinding
import com.brivirel.android.web.help.urlhandler.ActionViewUrlHandler
import com.brivirel.android.web.help.urlhandler.GdprUrlHandler
import com.brivirel.android.web.help.urlhandler.MailToUrlHandler
import com.brivirel.android.web.help.urlhandler.UrlHandler

open class HelpFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding throws a
     * NullPointerException outside that window.
     */
    private var binding: FragmentHelpBinding? = null
    private val requireBinding: FragmentHelpBinding
        get() = binding!!

    private var overScrollEnabled: Boolean = false

    private fun showGdpr2() {
        HelpManager.helpWebView?.evaluateJavascript("showGdpr();", null)
    }

    /**
     * Builds a new list on each call, so each client created gets its own handler instances.
     */
    open fun createUrlHandlers(): List<UrlHandler> =
        object : ArrayList<UrlHandler>() {
            init {
                add(ActionViewUrlHandler())
                add(MailToUrlHandler())
                add(GdprUrlHandler())
            }
        }

    /**
     * Needs an attached context, since requireContext throws otherwise.
     */
    open fun createWebViewClient(): HelpWebViewClient {
        return HelpWebViewClient(
            requireContext(),
            HelpManager.pageLoadListener,
            createUrlHandlers()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            overScrollEnabled = it.getBoolean(EXTRA_OVERSCROLL_MODE, false)
        }
        // Must run before onViewCreated, which reads HelpManager.helpWebView and falls back to
        // onWebViewInstantiateError when it is null.
        HelpManager.initWebView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHelpBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The client is reset and the container emptied before binding is cleared, because
        // requireBinding throws once it is null.
        HelpManager.resetWebViewClient()
        requireBinding.webViewContainer.removeAllViews()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        HelpManager.helpWebView?.let { webView ->
            if (!overScrollEnabled) {
                webView.overScrollMode = View.OVER_SCROLL_NEVER
            }
            getBackgroundColor()?.let {
                webView.setBackgroundColor(it)
            }

            webView.webViewClient = createWebViewClient()
            (webView.parent as ViewGroup?)?.removeAllViews()

            // A view can have only one parent, so the old parent is emptied first; otherwise
            // addView throws an IllegalStateException.
            requireBinding.webViewContainer.addView(webView)
        } ?: run {
            onWebViewInstantiateError()
            // Returning here skips the page state observer when there is no web view.
            return
        }

        // LiveData hands the current value to a new observer, so a page that has already loaded
        // still triggers showGdpr. Observation stops with viewLifecycleOwner.
        HelpManager.helpPageStateLiveData
            .observe(viewLifecycleOwner) { pageState ->
                if (pageState == HelpManager.HelpPageState.LOADED && GdprUrlHandler.shouldShowGdprText()) {
                    showGdpr2()
                }
            }
    }

    /**
     * Resolves windowBackground and follows references. A color theme background yields its ARGB
     * int, while a drawable background yields null, and the web view then keeps its own
     * background.
     */
    open fun getBackgroundColor(): Int? {
        val outValue = TypedValue()
        requireContext().theme.resolveAttribute(android.R.attr.windowBackground, outValue, true)
        // Only a plain color background can be applied to the web view
        return if (outValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && outValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            outValue.data
        } else {
            null
        }
    }

    /**
     * Does nothing by default; override it to react when HelpManager has no web view.
     */
    open fun onWebViewInstantiateError() = Unit

    /**
     * Subclasses can add entries by extending buildBundle. build always returns a plain
     * HelpFragment.
     */
    open class Builder {

        var overScrollEnabled = false
            private set

        open fun buildBundle(): Bundle {
            return Bundle().apply {
                putBoolean(EXTRA_OVERSCROLL_MODE, overScrollEnabled)
            }
        }

        open fun build(): Fragment {
            return HelpFragment().apply {
                arguments = buildBundle()
            }
        }

        /**
         * Returns this for chaining, e.g. Builder().overScrollEnabled(true).build().
         */
        fun overScrollEnabled(value: Boolean): Builder {
            overScrollEnabled = value
            return this
        }
    }

    companion object {
        /**
         * Key shared by Builder.buildBundle and onCreate; a missing key reads as false.
         */
        private const val EXTRA_OVERSCROLL_MODE = "overScrollMode"
    }
}
