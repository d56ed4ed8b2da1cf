package com.brivirel.sos

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.brivirel.am4.action.ActionContext
import com.brivirel.am4.configuration.AppMessages4Extension
import com.brivirel.am4.core.LinkFormat
import com.brivirel.billing.client.billing.BillingManager
import com.brivirel.sos.core.ui.fragment.BaseOfferFragment
import com.brivirel.sos.variant.FragmentScreenVariant
import com.brivirel.sos.variant.ScreenVariant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * SOS module is integrated through this integration.
 *
 * Before a usage you need to initialize it through [init] method.
 *
 * @see ModuleConfig
 * @see ScreenVariantChooser
 */
object SosManager : CoroutineScope {
    /**
     * Declared with no replay or buffer, so a close event sent while nothing collects [waitClose]
     * is dropped, and [sendClosed] suspends until every active collector has taken it.
     */
    private val spotEvents = MutableSharedFlow<String>()
    /**
     * A StateFlow keeps only the latest chooser and skips a chooser equal to the current one. Null
     * means no chooser has been prepared yet.
     */
    private val chooserFlow = MutableStateFlow<ScreenVariantChooser?>(null)
    /**
     * Starts as null; [observeConfig] skips it, so observers receive nothing until the first [update].
     */
    private val configFlow = MutableStateFlow<Any?>(null)

    private var updateCount = 0L
    private var appliedChooserUpdate = 0L

    /**
     * SupervisorJob keeps one failed launch from cancelling this scope, so later [update] and
     * [show] calls still run.
     */
    private val scopeContext = Dispatchers.Default + SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = scopeContext

    private var currentConfig: ModuleConfig<*>? = null

    /**
     * @see [ModuleConfig]
     */
    val moduleConfig: ModuleConfig<*>?
        get() {
            SosLog.w("[getModuleConfig] dump is initialized %s", isInitialized())
            return currentConfig
        }

    val context: Context?
        get() {
            SosLog.w("[getContext] dump is initialized %s", isInitialized())
            return currentConfig?.context
        }

    /**
     * Creates a Fragment instance from the [FragmentScreenVariant] variant class
     * and adds all arguments (extras, source, and optional payload).
     */
    internal fun createFragment(
        screenVariant: ScreenVariant,
        spot: String,
        payload: Bundle?
    ): Fragment? {
        val fragmentScreenVariant = screenVariant as? FragmentScreenVariant
        if (fragmentScreenVariant == null) {
            SosLog.d("No FragmentScreenVariant found for spot: $spot")
            return null
        }

        return runCatching {
            // The variant class needs a no-argument constructor and must be a BaseOfferFragment. A
            // failed construction or cast is caught below and turns into null.
            val fragment = fragmentScreenVariant.variantClass.newInstance() as BaseOfferFragment
            val arguments = Bundle().apply {
                putAll(fragmentScreenVariant.extras())
                // The payload is added after the extras and "source", so a payload key with the
                // same name overrides either.
                putString("source", spot)

                if (payload != null) putAll(payload)
            }
            fragment.arguments = arguments
            fragment
        }.onFailure { throwable ->
            SosLog.e("Fragment creation failed", throwable)
        }.getOrNull()
    }

    /**
     * @param context Context.
     * @param listener Listener.
     * @return a [BillingManager] instance with correct initialization.
     */
    fun billingManager(context: Context, listener: BillingManager.Listener? = null): BillingManager =
        BillingManager(context, listener)

    private fun registerDeepLinkListener() {
        SosLog.w("[registerDeepLinkListener] dump is initialized %s", isInitialized())
        // With no urlScheme, no deep link listener is registered and [DeepLinkListener] is never
        // called.
        currentConfig?.getUrlScheme()?.let { urlScheme ->
            AppMessages4Extension.setPrimaryDeepLinkListener(LinkFormat(urlScheme, null), DeepLinkListener)
        }
    }

    /**
     * @see [ModuleConfig]
     */
    fun init(config: ModuleConfig<*>) {
        SosLog.w("Sos Initializing...")
        SosLog.d("Initializing...")
        currentConfig = config
        registerDeepLinkListener()

        currentConfig?.getChooserConfig()?.let {
            // [update] runs asynchronously, so the chooser may not be set yet when [init] returns.
            update(it)
        }
    }

    fun isInitialized(): Boolean = currentConfig != null

    /**
     * Returns a Flow with the current [ScreenVariantChooser] object, if you want to make the choice manually.
     */
    fun observeChooser(): Flow<ScreenVariantChooser?> {
        return chooserFlow
    }

    /**
     * Returns a [Flow] with the configs passed to [update]. This config is also
     * used to prepare the chooser. All config changes will be emitted here.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> observeConfig(): Flow<T> {
        return configFlow.filterNotNull() as Flow<T>
    }

    /**
     * Sends a 'spot closed' event.
     *
     * You can filter them out using waitClose method.
     *
     * @param spot 'Spot' name.
     *
     * @see waitClose
     */
    suspend fun sendClosed(spot: String) {
        spotEvents.emit(spot)
    }

    /**
     * Launches the [screenVariant].
     *
     * @param screenVariant ScreenVariant to launch.
     * @param spot 'Spot' name.
     * @param context ActionContext.
     * @param bundle Additional screenVariant extras as a [Bundle].
     */
    fun show(
        screenVariant: ScreenVariant,
        spot: String,
        context: ActionContext? = null,
        bundle: Bundle? = null
    ) {
        screenVariant.launch(spot, context, bundle)
    }

    /**
     * Waits for the first available [ScreenVariantChooser], chooses a variant and launches it
     * on the main dispatcher.
     *
     * @param spot 'Spot' name.
     * @param uri Deep link to use in variant selection.
     * @param bundle Additional screenVariant extras as a [Bundle].
     */
    fun show(
        spot: String,
        uri: Uri? = null,
        bundle: Bundle? = null
    ) {
        launch(Dispatchers.Main) {
            SosLog.w("[show] dump is initialized %s", isInitialized())
            if (!isInitialized()) {
                SosLog.e("Module is not initialized")
                return@launch
            }
            SosLog.d("Spot is called : %s", spot)
            // Suspends until a chooser exists, then uses only the first one. If no chooser ever
            // arrives, this coroutine never finishes.
            chooserFlow.filterNotNull().take(1)
                .map {
                    it.chooseScreenVariant(spot, uri)
                }
                .flowOn(Dispatchers.Default)
                .collectLatest { screenVariant ->
                    if (screenVariant != null) {
                        show(screenVariant, spot, null, bundle)
                    }
                }
        }
    }

    /**
     * Chooses a variant with the current chooser and returns a Fragment instead of launching it.
     */
    fun tryGetFragment(spot: String, deepLink: Uri? = null, payload: Bundle? = null): Fragment? {
        // This checks [isInitialized] but does not wait. It returns null if no chooser has been
        // prepared yet, even right after [init].
        SosLog.w("[show] dump is initialized %s", isInitialized())
        if (!isInitialized()) {
            SosLog.e("Module is not initialized")
            return null
        }
        SosLog.d("Spot is called : %s", spot)

        val chooser = chooserFlow.value ?: return null
        val screenVariant = chooser.chooseScreenVariant(spot, deepLink)
        if (screenVariant == null) {
            SosLog.d("No variant found for spot: $spot")
            return null
        }
        val fragment = createFragment(screenVariant, spot, payload)
        return if (fragment != null) {
            fragment
        } else {
            null
        }
    }

    /**
     * Waits for the first available chooser, chooses a variant and emits a Fragment instead of launching it.
     */
    fun tryGetFragmentFlow(
        spot: String, deepLink: Uri? = null,
        payload: Bundle? = null
    ): Flow<Fragment?> {
        SosLog.d("Spot is called : %s", spot)
        // There is no initialization check and no dispatcher switch here, so the choice and
        // fragment creation run in the collector's context once a chooser appears.
        return chooserFlow.filterNotNull().take(1)
            .map {
                it.chooseScreenVariant(spot, deepLink)
            }
            .map { screenVariant ->
                if (screenVariant != null) {
                    createFragment(screenVariant, spot, payload)
                } else {
                    null
                }
            }
    }

    /**
     * Chooses a variant and tries to return a Fragment instead of launching it.
     * If Fragment creation fails, falls back to launching the screen.
     */
    fun tryGetFragmentOrLaunch(
        spot: String,
        deepLink: Uri? = null,
        payload: Bundle? = null
    ): Fragment? {
        SosLog.w("[show] dump is initialized %s", isInitialized())
        if (!isInitialized()) {
            SosLog.e("Module is not initialized")
            return null
        }
        SosLog.d("Spot is called : %s", spot)

        val chooser = chooserFlow.value ?: return null
        val screenVariant = chooser.chooseScreenVariant(spot, deepLink)
        if (screenVariant == null) {
            SosLog.d("No variant found for spot: $spot")
            return null
        }

        // Try Fragment path
        val fragment = createFragment(screenVariant, spot, payload)
        return if (fragment != null) {
            fragment
        } else {
            // This runs only when the variant is not a FragmentScreenVariant or fragment creation
            // failed. The variant is launched instead, and null is returned to the caller.
            show(screenVariant, spot, bundle = payload)
            null
        }
    }

    /**
     * Chooses a variant and tries to return a Fragment instead of launching it.
     * If Fragment creation fails, falls back to launching the screen.
     */
    fun tryGetFragmentOrLaunchFlow(
        spot: String,
        deepLink: Uri? = null,
        payload: Bundle? = null
    ): Flow<Fragment?> {
        SosLog.d("Spot is called : %s", spot)
        return chooserFlow.filterNotNull().take(1)
            .map {
                it.chooseScreenVariant(spot, deepLink)
            }
            .flowOn(Dispatchers.Default)
            .map { screenVariant ->
                if (screenVariant != null) {
                    val fragment = createFragment(screenVariant, spot, payload)
                    fragment ?: run {
                        show(screenVariant, spot, bundle = payload)
                        null
                    }
                } else {
                    null
                }
            }
            .flowOn(Dispatchers.Main)
    }

    /**
     * Updates the module by the given config object.
     * An update of the config may result in an update of the chooser (it all depends on your specific
     * [ModuleConfig]).
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> update(config: T) {
        // The config is emitted even before [init]. A chooser is prepared only once a
        // ModuleConfig is set.
        val updateNumber = synchronized(this) {
            configFlow.value = config
            ++updateCount
        }
        launch {
            val currentModuleConfig = currentConfig ?: return@launch

            (currentModuleConfig as ModuleConfig<T>).prepareChooser(config)?.let {
                synchronized(this@SosManager) {
                    if (updateNumber > appliedChooserUpdate) {
                        appliedChooserUpdate = updateNumber
                        chooserFlow.value = it
                    }
                }
            }
        }
    }

    /**
     * Filters spot events by spot name.
     *
     * @param spot Spot.
     *
     * @see [sendClosed]
     */
    fun waitClose(spot: String) = spotEvents.filter { it == spot }

    /**
     * Deep Link listener
     */
    private object DeepLinkListener : (String, ActionContext) -> Boolean {
        override fun invoke(deepLink: String, info: ActionContext): Boolean {
            if (!SosManager.isInitialized()) {
                SosLog.e("Module is not initialized")
                return false
            }
            // This uses the chooser present when the link is clicked and does not wait for one.
            val chooser = chooserFlow.value
            if (chooser == null) {
                SosLog.e("Chooser is not initialized")
                return false
            }
            val uri = Uri.parse(deepLink)
            // Returning false leaves the link unhandled by this listener. True is returned only
            // after the variant is launched.
            val screenVariant = chooser.chooseScreenVariant(info.spot, uri) ?: return false
            SosLog.d("Deep link is clicked: %s", deepLink)

            show(screenVariant, info.spot, info)
            return true
        }
    }
}
