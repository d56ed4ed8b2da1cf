/*
 * Keeps one help WebView per process and decides which page it shows. init subscribes to session
 * events and content-change notices. updateConfiguration must follow before getConfig or
 * initWebView, or their checks throw. A session start asks WebStorage to update the help cache. A
 * content change runs reloadHelpContent, which prefers a cached local help file over a bundled
 * asset page and loads it on the main thread. PageLoadCallback publishes the load result through
 * helpPageStateLiveData and falls back from a failed cached page to the assets page.
 */
package com.brivirel.android.web.help

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.view.Display
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import androidx.core.hardware.display.DisplayManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brivirel.android.PlatformsSdk
import com.brivirel.android.config.HelpWebConfig
import com.brivirel.android.config.PremiumConfiguration
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.utils.defaultDisplayWindowContext
import com.brivirel.android.web.AppConfigurationListenerService
import com.brivirel.android.web.WebStorage
import com.brivirel.device.info.DeviceInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@SuppressLint("CheckResult", "StaticFieldLeak")
object HelpManager {

    /**
     * Read only in setupWebView, so a replacement factory must be set before initWebView first
     * creates the view.
     */
    var webViewFactory: WebViewFactory = DefaultWebViewFactory()

    /**
     * checkReady needs both flags: initialized is set at the end of init and configured by
     * updateConfiguration.
     */
    private var configured: Boolean = false
    private var initialized: Boolean = false

    // help config
    private var config: HelpConfig? = null
    internal lateinit var helpWebConfig: HelpWebConfig
    private lateinit var app: Application
    /**
     * Assigned only inside reloadHelpContent, and read by its main-thread step and by
     * onCachedPageLoadError.
     */
    private lateinit var lastHelpContentInfo: HelpContentInfo

    var helpWebView: WebView? = null
        private set

    var isDoNotTrack: Boolean = false
        private set

    var gpsAdid: String? = null
        private set

    /**
     * Set only when a page finishes loading; reloadHelpContent skips loadUrl when the chosen URL
     * equals it.
     */
    private var lastLoadedUrl: String? = null
    /**
     * With a SupervisorJob, a failing child coroutine does not cancel the scope, so later launches
     * still run.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Default + job)

    internal var sessionStarted = false

    /**
     * Lazy because app is lateinit; the first access must happen after init has assigned it.
     */
    private val helpPathBuilder by lazy {
        HelpPathBuilder.build(app)
    }

    val pageLoadListener: HelpWebViewClient.PageLoadListener = PageLoadCallback()
    /**
     * Starts as NOT_LOADED; the callbacks use postValue, so they can update it from any thread.
     */
    private val pageStateData: MutableLiveData<HelpPageState> = MutableLiveData(HelpPageState.NOT_LOADED)

    val helpPageStateLiveData: LiveData<HelpPageState> = pageStateData

    fun getConfig(): HelpConfig {
        checkReady()
        // Safe to unwrap: checkReady passed, so updateConfiguration has stored a non-null config.
        return config!!
    }

    internal fun init(
        app: Application,
        helpWebConfig: HelpWebConfig,
    ) {
        this.app = app
        this.helpWebConfig = helpWebConfig

        // 101: session started, 202: session interrupted
        val sessionTrackerCallback: (Int?) -> Unit = { event ->
            when (event) {
                // sessionStarted is set before updateHelp, because updateHelp returns early while
                // it is false.
                101 -> {
                    sessionStarted = true
                    updateHelp()
                    AppConfigurationListenerService.startService(app)
                }
                202 -> {
                    AppConfigurationListenerService.stopService(app)
                    sessionStarted = false
                }
            }
        }

        SessionTracker.getInstance().asObservable().subscribe(sessionTrackerCallback)

        WebStorage.addContentInfoDataListener(
            object : WebStorage.ContentInfoDataListener {
                override fun onContentInfoDataChanged() {
                    reloadHelpContent()
                }
            },
        )

        loadDeviceInfo()

        initialized = true
        log("help manager initialized")
    }

    private fun checkConfigured() {
        check(configured) {
            "Before use help module you have to configure it through call 'updateConfiguration' method"
        }
    }

    private fun checkInitialized() {
        check(initialized) {
            "Help module not initialized. Check your web/web_config.json"
        }
    }

    private fun checkReady() {
        checkInitialized()
        checkConfigured()
    }

    private fun getPathBuilder(): HelpPathBuilder {
        return helpPathBuilder
    }

    fun updateConfiguration(config: HelpConfig) {
        // Only initialization is required here, since this is the call that makes the manager
        // configured.
        checkInitialized()

        val oldHelpScriptInterface = this.config?.helpScriptInterface

        this.config = config
        configured = true

        // The old interface is removed by its own name first, so a renamed interface does not
        // leave the old binding on the page.
        oldHelpScriptInterface?.let { interf ->
            helpWebView?.removeJavascriptInterface(interf.name)
        }

        config.helpScriptInterface?.let { interf ->
            helpWebView?.addJavascriptInterface(interf, interf.name)
            // Reloads only when a new interface is added, so the page script can see it. If the
            // WebView does not exist yet, setupWebView adds the interface when it creates it.
            helpWebView?.reload()
        }

        log("help configuration changed: $config")

        updateHelp()
    }

    private fun loadDeviceInfo() {
        // Runs on Dispatchers.Default. Until it finishes, isDoNotTrack reads false and gpsAdid
        // reads null.
        scope.launch {
            isDoNotTrack = DeviceInfo.isLimitAdTrackingEnabled
            // gpsAdid stays null whenever limit-ad-tracking is on.
            gpsAdid = DeviceInfo.idfa.takeUnless { isDoNotTrack }
        }
    }

    @Synchronized
    private fun setupWebView() {
        log("start setup WebView")
        try {
            val bounds = getWindowBounds()
            // helpWebView is assigned only after apply completes, so an exception in creation or
            // setup leaves the previous value, normally null, and later helpWebView?. calls do
            // nothing.
            helpWebView = webViewFactory.createWebView(
                context = app.defaultDisplayWindowContext()
            ).apply {
                // The view gets an exact size equal to the window bounds and is laid out at the
                // origin, so it has dimensions without a parent layout placing it.
                measure(
                    View.MeasureSpec.makeMeasureSpec(bounds.width(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(bounds.height(), View.MeasureSpec.EXACTLY),
                )
                layout(0, 0, measuredWidth, measuredHeight)
                settings.javaScriptEnabled = true
                settings.allowFileAccess = true
            }
        } catch (e: Throwable) {
            log(e)
            log("error setup WebView")
            return
        }

        config?.helpScriptInterface?.let { interf ->
            helpWebView?.addJavascriptInterface(interf, interf.name)
        }
        resetWebViewClient()
        log("finish setup WebView")
    }

    fun initWebView() {
        checkReady()
        // Double-checked locking: only a caller that saw null outside the lock goes on to reload
        // content, and setupWebView runs at most once while it succeeds.
        if (helpWebView == null) {
            synchronized(this@HelpManager) {
                if (helpWebView == null) {
                    setupWebView()
                }
            }
            reloadHelpContent()
        }
    }

    internal fun resetWebViewClient() {
        helpWebView?.webViewClient = HelpWebViewClient(
            context = app,
            pageListener = pageLoadListener,
            urlHandlers = emptyList(),
        )
    }

    fun updateHelp() {
        if (!sessionStarted) {
            log("skip update help, session not started")
            return
        }
        WebStorage.updateCache(buildUrl(), "help", helpWebConfig.version)
    }

    private fun reloadHelpContent() {
        // Cancels an earlier reload that is still running, so only the latest one assigns
        // lastHelpContentInfo. This applies to every child of job, including a pending
        // loadDeviceInfo launch.
        job.cancelChildren()
        scope.launch {
            // Delete old help webfiles versions
            WebStorage.deleteNotActualVersions("help", helpWebConfig.version)

            log("start update help content info")

            val url = buildUrl()
            // Any null along the chain gives no cached file: no content info, no local page
            // directory, or no entry that HelpPathBuilder accepts as a help file.
            val file = WebStorage.getContentInfo(url)?.localPageFile?.listFiles()?.firstOrNull { HelpPathBuilder.isHelpFile(it) }?.takeIf { it.exists() }
            val path =
                if (file != null) {
                    "file:///${file.path.removePrefix("/")}"
                } else {
                    null
                }

            val assetsPath = getPathBuilder().buildAssetsPath(isPremium())

            lastHelpContentInfo = HelpContentInfo(
                assetsPath = "file:///android_asset/$assetsPath",
                cachePath = path,
            )
            log("finish update help content info")

            // The WebView is touched on the main thread. The cached path wins over the assets path
            // when present.
            withContext(Dispatchers.Main) {
                val url = lastHelpContentInfo.cachePath ?: lastHelpContentInfo.assetsPath
                // The check uses lastLoadedUrl, which is set only by onPageLoaded, so a URL that
                // failed to load is tried again.
                if (lastLoadedUrl != url) {
                    helpWebView?.loadUrl(url)
                } else {
                    log("skip reload page. Reason: successfully loaded: $url")
                }
            }
        }
    }

    private fun buildUrl(): String = getPathBuilder().buildWebUrl(helpWebConfig, isPremium())

    internal fun isPremium(): Boolean {
        // Any premium configuration other than FREE counts as premium, both for the web URL and
        // for the assets path.
        return PlatformsSdk.infrastructureConfigProvider.getCurrentPremiumConfiguration() != PremiumConfiguration.FREE
    }

    fun log(message: String) {
        Timber.tag("WebHelp").d(message)
    }

    fun log(error: Throwable) {
        Timber.tag("WebHelp").e(error)
    }

    private fun getWindowBounds(): Rect {
        val context = app.defaultDisplayWindowContext()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            wm.currentWindowMetrics.bounds
        } else {
            // If the default display cannot be found on pre-R devices, a fixed 1080x1920 rectangle
            // is used.
            val display = DisplayManagerCompat.getInstance(context).getDisplay(Display.DEFAULT_DISPLAY) ?: return Rect(0, 0, 1080, 1920)
            val size = Point()
            display.getSize(size)
            Rect(0, 0, size.x, size.y)
        }
    }

    interface WebViewFactory {
        fun createWebView(context: Context): WebView
    }

    class DefaultWebViewFactory : WebViewFactory {
        override fun createWebView(context: Context): WebView {
            return WebView(context)
        }
    }

    private class PageLoadCallback : HelpWebViewClient.PageLoadListener {

        override fun onAssetsPageLoadError(url: String) {
            log("fail to load assets: $url")
            // Loading from assets has no further fallback, so the state stays NOT_LOADED.
            pageStateData.postValue(HelpPageState.NOT_LOADED)
        }

        override fun onCachedPageLoadError(url: String) {
            log("fail to load cached resource: $url")
            // A failed cached page falls back to the bundled assets page; its success later posts
            // LOADED.
            helpWebView?.loadUrl(lastHelpContentInfo.assetsPath)
            pageStateData.postValue(HelpPageState.NOT_LOADED)
        }

        override fun onPageLoaded(url: String) {
            log("help load successfully: $url")
            // Recording the URL lets reloadHelpContent skip reloading the same page.
            lastLoadedUrl = url
            pageStateData.postValue(HelpPageState.LOADED)
        }
    }

    data class HelpContentInfo(
        val assetsPath: String,
        val cachePath: String?,
    )

    enum class HelpPageState {
        LOADED,
        NOT_LOADED,
    }
}
