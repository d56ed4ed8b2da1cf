/*
 * Hosts an offer screen whose behaviour comes from two classes chosen at runtime, a ScreenVariant
 * and an OfferDelegate, each resolved by name from the saved state first, then the launch intent,
 * with the delegate falling back to SosManager. onCreate builds the delegate, configurator and UI,
 * registers with the BillingManager and, when billing is ready, loads product details for the
 * subclass's handleDetails. Lifecycle events, purchase results and errors are forwarded to the
 * delegate, and a successful purchase closes the screen. onSaveInstanceState writes both class
 * names back under the same keys, so a recreated activity resolves the same classes.
 */
package com.brivirel.sos.core;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.brivirel.am3.Am3;
import com.brivirel.am3.model.AmDeepLink;
import com.brivirel.sos.OfferConfigurator;
import com.brivirel.sos.R;
import com.brivirel.sos.OfferDelegate;
import com.brivirel.sos.core.f.BillingManager;
import com.brivirel.sos.core.f.ProductDetailsResult;
import com.brivirel.sos.core.f.PurchaseInfo;
import com.brivirel.sos.core.f.SkuPurchaseInfo;
import com.brivirel.sos.core.f.AvailableProducts;
import com.brivirel.sos.core.f.DetailsRequest;
import com.brivirel.sos.core.exceptions.CommonErrorException;
import com.brivirel.sos.core.exceptions.OfferException;
import com.brivirel.sos.core.exceptions.PurchaseErrorException;
import com.brivirel.sos.core.exceptions.ServicesWarningException;
import com.brivirel.sos.core.exceptions.SubscriptionsNotSupportedException;
import com.brivirel.sos.SosProvider;
import com.brivirel.sos.SosManager;
import com.brivirel.sos.variant.ScreenVariant;

import i.a.c0.b;

public abstract class BaseOfferActivity<T extends OfferConfigurator> extends AppCompatActivity implements BillingManager.Listener {

    /**
     * These keys serve both as intent extras and as saved-state keys; the delegate and variant
     * values are fully qualified class names for Class.forName.
     */
    public static final String EXTRA_DELEGATE = "delegate";
    public static final String EXTRA_SCREEN_VARIANT = "screen variant";
    public static final String EXTRA_SOURCE = "source";
    public static final String EXTRA_DEEP_LINK = "deep link";

    /**
     * Both analytics fields are set in initAnalyticsParams and copied into each DetailsRequest and
     * purchase info.
     */
    private String analyticsSource;
    private String analyticsScreenId;

    private SosManager sosManager;
    private T configurator;
    private OfferDelegate<T> delegate;
    @Nullable
    private Class<ScreenVariant> screenVariant;
    private DeepLinkStatsHelper deepLinkStatsHelper;
    /**
     * Holds the product-details subscription so onDestroy can dispose it.
     */
    private b compositeDisposable = new b();

    /**
     * Empty and null are treated alike, so an empty saved value falls through to the intent extra;
     * the result is null or empty when neither source has one.
     */
    @Nullable
    private String getVariantClassName(@Nullable Intent intent, @Nullable Bundle savedInstanceState) {
        p.a.a.h("SOS").o("SOS activity : receive variantClassName from savedInstanceState");
        String variantClassName = getVariantClassNameFromSavedInstanceState(savedInstanceState);
        if (TextUtils.isEmpty(variantClassName)) {
            p.a.a.h("SOS").o("SOS activity : variantClassName from savedInstanceState is null or empty");
            p.a.a.h("SOS").o("SOS activity : receive variantClassName from intent extras");
            variantClassName = getVariantClassNameFromIntent(intent);
        }
        if (TextUtils.isEmpty(variantClassName)) {
            p.a.a.h("SOS").o("SOS activity : variantClassName from intent extras is null or empty");
        }
        return variantClassName;
    }

    @Nullable
    private String getVariantClassNameFromIntent(@Nullable Intent intent) {
        if (intent != null) {
            return intent.getStringExtra(EXTRA_SCREEN_VARIANT);
        }
        p.a.a.h("SOS").o("SOS activity : intent is null");
        return null;
    }

    @Nullable
    private String getVariantClassNameFromSavedInstanceState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            return savedInstanceState.getString(EXTRA_SCREEN_VARIANT);
        }
        p.a.a.h("SOS").o("SOS activity : savedInstanceState is null");
        return null;
    }

    /**
     * A name that fails to load is only logged and then also falls back to
     * sosManager.d(screenVariant): an intent extra naming an absent class yields the manager's
     * class instead of an error. Requires sosManager and screenVariant to be set first.
     */
    @Nullable
    private Class getDelegateClass(@Nullable Intent intent, @Nullable Bundle savedInstanceState) {
        String delegateClassName = getDelegateClassName(intent, savedInstanceState);

        Class delegateClass = null;
        if (TextUtils.isEmpty(delegateClassName)) {
            p.a.a.h("SOS").o("SOS activity : delegateClassName from intent is null or empty");
        } else {
            try {
                delegateClass = Class.forName(delegateClassName);
            } catch (IllegalArgumentException | ClassNotFoundException e) {
                p.a.a.h("SOS").e(e, "Delegate class " + delegateClassName + " not found. Put to \"delegate\" arg a valid class name");
            }
        }

        if (delegateClass == null) {
            p.a.a.h("SOS").o("SOS activity : delegateClass from intent and savedInstanceState is null or empty");
            p.a.a.h("SOS").o("SOS activity : receive delegateClass from SOS");
            delegateClass = sosManager.d(screenVariant);
        }
        return delegateClass;
    }

    /**
     * Unlike the variant lookup, only null falls through to the intent; an empty saved string is
     * returned as is and later treated as missing by getDelegateClass.
     */
    @Nullable
    private String getDelegateClassName(@Nullable Intent intent, @Nullable Bundle savedInstanceState) {
        p.a.a.h("SOS").o("SOS activity : receive delegateClassName from savedInstanceState");
        String delegateClassName = getDelegateClassNameFromSavedInstanceState(savedInstanceState);
        if (delegateClassName == null) {
            p.a.a.h("SOS").o("SOS activity : delegateClassName from savedInstanceState is null or empty");
            p.a.a.h("SOS").o("SOS activity : receive delegateClassName from intent");
            delegateClassName = getDelegateClassNameFromIntent(intent);
        }
        return delegateClassName;
    }

    @Nullable
    private String getDelegateClassNameFromIntent(@Nullable Intent intent) {
        if (intent != null) {
            return intent.getStringExtra(EXTRA_DELEGATE);
        }
        p.a.a.h("SOS").o("SOS activity : intent is null");
        return null;
    }

    @Nullable
    private String getDelegateClassNameFromSavedInstanceState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            return savedInstanceState.getString(EXTRA_DELEGATE);
        }
        p.a.a.h("SOS").o("SOS activity : savedInstanceState is null");
        return null;
    }

    /**
     * Throws NullPointerException when no name is found and IllegalArgumentException when
     * Class.forName fails, so onCreate stops before the delegate is built. The cast is unchecked,
     * so a class that is not a ScreenVariant is not rejected here.
     */
    private void initScreenVariant(@Nullable Intent intent, @Nullable Bundle savedInstanceState) {
        String variantClassName = getVariantClassName(intent, savedInstanceState);
        if (TextUtils.isEmpty(variantClassName)) {
            throw new NullPointerException("SOS activity : variantClassName is null or empty");
        }

        try {
            screenVariant = (Class<ScreenVariant>) Class.forName(variantClassName);
        } catch (IllegalArgumentException | ClassNotFoundException e) {
            throw new IllegalArgumentException("Variant class " + variantClassName + " not found. Put to \"screen variant\" arg a valid class name", e);
        }
    }

    /**
     * Uses the no-argument constructor; any failure, such as an inaccessible constructor, is
     * rethrown as IllegalArgumentException.
     */
    private void initDelegate(@Nullable Intent intent, @Nullable Bundle savedInstanceState) {
        Class delegateClass = getDelegateClass(intent, savedInstanceState);

        if (delegateClass == null) {
            throw new NullPointerException("SOS activity : delegateClass is null");
        }

        try {
            //noinspection unchecked
            delegate = (OfferDelegate<T>) delegateClass.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("SOS activity : cannot create delegate", e);
        }
    }

    /**
     * Registers this listener before the checks so billing callbacks can reach it. Products load
     * at once only when SosManager.b().f() and billingManager().s() are both true; f() true with
     * s() false sends a ServicesWarningException to the delegate, and with f() false nothing loads
     * here, leaving onInitialized as the other path that loads products.
     */
    private void initBilling() {
        billingManager().j(this);

        if (SosManager.b().f()) {
            if (billingManager().s()) {
                loadProductsData();
            } else {
                onError(new ServicesWarningException(getString(R.string.sos_services_warning)));
            }
        }
    }

    /**
     * Must follow initDelegate, since the screen id comes from the delegate; the source is null
     * when the intent lacks EXTRA_SOURCE.
     */
    private void initAnalyticsParams() {
        analyticsScreenId = delegate.f();
        analyticsSource = getIntent().getStringExtra(EXTRA_SOURCE);
        p.a.a.h("SOS").a("SOS activity analytics: screenId=%s  source=%s", analyticsScreenId, analyticsSource);
    }

    /**
     * The helper is built even when the intent carries no deep link, and then receives null.
     */
    private void initDeepLink() {
        AmDeepLink deepLink = getIntent().getParcelableExtra(EXTRA_DEEP_LINK);
        deepLinkStatsHelper = new DeepLinkStatsHelper(deepLink);
    }

    /**
     * Every billing call in this class goes through this method, so an override swaps the manager
     * everywhere.
     */
    @NonNull
    protected BillingManager billingManager() {
        return SosProvider.a();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        p.a.a.h("SOS").o("SOS activity : onCreate");

        // Order matters: sosManager feeds the delegate fallback, the variant feeds
        // getDelegateClass, and the theme from delegate.g() must be set before super.onCreate so
        // it applies to views built afterwards.
        sosManager = SosManager.b();

        initScreenVariant(getIntent(), savedInstanceState);
        initDelegate(getIntent(), savedInstanceState);
        delegate.a(this);
        delegate.u();

        configurator = createConfigurator();
        setTheme(delegate.g());
        super.onCreate(savedInstanceState);

        // Analytics and deep link are read before initUi, so subclass UI code can use their
        // getters.
        initAnalyticsParams();
        initDeepLink();
        initUi();

        delegate.m(configurator, savedInstanceState);

        initBilling();

        // Only on first creation, so recreation after a configuration change does not repeat this
        // delegate call.
        if (savedInstanceState == null) {
            getOfferDelegate().e(analyticsScreenId, analyticsSource);
        }
        Am3.e();
    }

    @NonNull
    protected abstract AvailableProducts getAvailableProducts();

    @NonNull
    protected abstract T createConfigurator();

    @NonNull
    protected String getAnalyticsScreenId() {
        return analyticsScreenId;
    }

    @NonNull
    public String getAnalyticsSource() {
        return analyticsSource;
    }

    @NonNull
    public T getConfigurator() {
        return configurator;
    }

    @NonNull
    public OfferDelegate getOfferDelegate() {
        return delegate;
    }

    @NonNull
    public DeepLinkStatsHelper getDeepLinkStatsHelper() {
        return deepLinkStatsHelper;
    }

    protected abstract void initUi();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        p.a.a.h("SOS").a("SOS activity : onActivityResult");
        delegate.k(requestCode, resultCode, data);
    }

    /**
     * The screen closes only when delegate.c() returns true; super.onBackPressed is never called,
     * so otherwise the key does nothing here.
     */
    @Override
    public void onBackPressed() {
        p.a.a.h("SOS").a("SOS activity : onBackPressed");
        if (delegate.c()) {
            finish();
        }
    }

    /**
     * Disposing first keeps a late product-details result from reaching handleDetails after
     * destruction.
     */
    @Override
    protected void onDestroy() {
        Am3.f();
        compositeDisposable.dispose();

        billingManager().S(this);
        super.onDestroy();
        p.a.a.h("SOS").a("SOS activity : onDestroy");
        delegate.n();
    }

    /**
     * Loads products only when billingManager().t() is true; otherwise the delegate receives a
     * SubscriptionsNotSupportedException.
     */
    @Override
    public void onInitialized() {
        p.a.a.h("SOS").o("SOS activity : onInitialized");

        if (billingManager().t()) {
            loadProductsData();
        } else {
            onError(new SubscriptionsNotSupportedException(getString(R.string.sos_subscriptions_not_supported)));
        }
    }

    /**
     * Handles loaded details.
     *
     * @param result loaded data
     */
    protected abstract void handleDetails(@NonNull ProductDetailsResult result);

    /**
     * Requests details for the subclass's products with the current screen id and source; success
     * goes to handleDetails and any error, whatever its cause, becomes a CommonErrorException with
     * the generic message. The subscription is handed to compositeDisposable.
     */
    private void loadProductsData() {
        compositeDisposable.b(billingManager().m(getAvailableProducts(), new DetailsRequest(analyticsScreenId, analyticsSource))
                .z(i.a.j0.a.c()).q(i.a.b0.b.a.a())
                .x(this::handleDetails, e -> {
                    onError(new CommonErrorException(getString(R.string.sos_common_error_message)));
                }));
    }

    /**
     * deepLinkStatsHelper.b() runs before finish on every close, including the one after a
     * purchase.
     */
    public void close() {
        p.a.a.h("SOS").a("SOS activity : close");
        deepLinkStatsHelper.b();
        finish();
    }

    public void onCloseButtonClick() {
        p.a.a.h("SOS").a("SOS activity : onCloseButtonClick");
        delegate.l();
        close();
    }

    /**
     * Both builders pass null as the fourth argument; only isSubscription separates purchase from
     * subscribe.
     */
    protected PurchaseInfo purchaseInfo(@NonNull String sku, boolean isSubscription) {
        return new PurchaseInfo(sku, getAnalyticsScreenId(), getAnalyticsSource(), null, isSubscription);
    }

    protected SkuPurchaseInfo skuDetailsPurchaseInfo(@NonNull SkuDetails details, boolean isSubscription) {
        return new SkuPurchaseInfo(details, getAnalyticsScreenId(), getAnalyticsSource(), null, isSubscription);
    }

    protected void onError(OfferException e) {
        p.a.a.h("SOS").c("SOS activity : onError %s", e.getMessage());
        delegate.o(e);
    }

    public void onVariantConfigurationChanged(@NonNull T config) {
    }

    /**
     * The String overloads return the manager's Boolean stream from P, the SkuDetails overloads
     * its immediate result from Q; each pair differs only in the subscription flag.
     */
    public i.a.w<Boolean> purchase(@NonNull String sku) {
        return billingManager().P(this, purchaseInfo(sku, false));
    }

    public boolean purchase(@NonNull SkuDetails details) {
        return billingManager().Q(this, skuDetailsPurchaseInfo(details, false));
    }

    public i.a.w<Boolean> subscribe(@NonNull String sku) {
        return billingManager().P(this, purchaseInfo(sku, true));
    }

    public boolean subscribe(@NonNull SkuDetails details) {
        return billingManager().Q(this, skuDetailsPurchaseInfo(details, true));
    }

    /**
     * The purchase's i() value goes to the delegate's j for subscriptions and i for one-time
     * products, then the screen closes.
     */
    @Override
    public void onProductPurchased(@NonNull Purchase purchase, boolean isSubscription) {
        if (isSubscription) {
            getOfferDelegate().j(purchase.i());
        } else {
            getOfferDelegate().i(purchase.i());
        }
        close();
    }

    /**
     * Only the listed codes reach the delegate, as a PurchaseErrorException carrying the code; any
     * other code, such as 0 or 7, is ignored here.
     */
    @Override
    public void onPurchaseError(int billingResponse, @Nullable Throwable throwable) {
        // billing response codes that are reported as purchase errors
        if (billingResponse == 3 ||
                billingResponse == 5 ||
                billingResponse == 6 ||
                billingResponse == -2 ||
                billingResponse == 4 ||
                billingResponse == -1) {
            onError(new PurchaseErrorException(getString(R.string.sos_common_error_message), billingResponse));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        p.a.a.h("SOS").a("SOS activity : onPause");
        delegate.p();
    }

    @Override
    protected void onResume() {
        super.onResume();
        p.a.a.h("SOS").a("SOS activity : onResume");
        delegate.q();
    }

    /**
     * The delegate's actual class is saved even when it came from the SosManager fallback, so
     * recreation loads it directly; the variant is saved only when set.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        p.a.a.h("SOS").o("SOS activity : onSaveInstanceState");

        if (screenVariant != null) {
            p.a.a.h("SOS").o("SOS activity : onSaveInstanceState put variantClassName");
            outState.putString(EXTRA_SCREEN_VARIANT, screenVariant.getName());
        }

        p.a.a.h("SOS").o("SOS activity : onSaveInstanceState put delegateClassName");
        outState.putString(EXTRA_DELEGATE, delegate.getClass().getName());
        delegate.r(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        p.a.a.h("SOS").a("SOS activity : onStart");
        delegate.s();
        Am3.e();
    }

    @Override
    protected void onStop() {
        super.onStop();
        p.a.a.h("SOS").a("SOS activity : onStop");
        delegate.t();
    }

    /**
     * onDismiss runs on every dismissal, including the OK button whose own listener is null, so it
     * must not be null.
     */
    public void showErrorDialog(String text, Runnable onDismiss) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.sos_dialog_error_title)
                .setMessage(text)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> onDismiss.run())
                .create()
                .show();
    }

}
