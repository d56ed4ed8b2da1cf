/*
 * Shows help pages in a WebView: on every resume it loads an HTML file from the app's assets for a
 * locale, and the HelpCallback methods can instead load the remote help URL with or without the
 * HTTP cache. A HelpWebViewClient built from the URL handler list reports finished pages through
 * onPageLoaded, which scrolls to a pending anchor and may run the page's showGdpr() script. The
 * webView field exists only after onCreateView, so most loaders check it for null, and
 * scrollContentTo parks an anchor id in anchorUrlIdToLoad when no view exists yet.
 */
package com.brivirel.helpmorelib.help;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.brivirel.ads.AdsManager;
import com.brivirel.helpmorelib.HelpConfig;
import com.brivirel.helpmorelib.R;
import com.brivirel.helpmorelib.d.Premium;
import com.brivirel.helpmorelib.e.HelpCallback;
import com.brivirel.helpmorelib.e.HelpLog;
import com.brivirel.helpmorelib.e.HelpUrls;
import com.brivirel.helpmorelib.e.HelpUtils;
import com.brivirel.helpmorelib.e.JsInterface;
import com.mopub.common.ClientMetadata;
import com.mopub.common.MoPub;
import com.mopub.common.privacy.PersonalInfoManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HelpFragment extends Fragment implements HelpCallback, HelpWebViewClient.Listener {

    /**
     * Bundle key shared by newInstance and onCreate for the overscroll flag.
     */
    private static final String OVERSCROLL = "overScrollMode";

    private WebView webView;
    /**
     * Set by scrollContentTo while webView is null; consumed and cleared by onHelpLoaded after the
     * next page load.
     */
    private String anchorUrlIdToLoad = null;
    /**
     * Filled from the arguments in onCreate and read in setupWebView; stays false when no
     * arguments were set.
     */
    boolean overScrollMode = false;
    /**
     *
     * @param overScrollMode default false; if true, will support overscroll mode
     */
    public static HelpFragment newInstance(boolean overScrollMode) {
        HelpFragment fragment = new HelpFragment();
        Bundle args = new Bundle();
        args.putBoolean(OVERSCROLL, overScrollMode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs the delayed scroll once: clearing the id afterwards keeps later page loads from jumping
     * back to it.
     */
    private void onHelpLoaded() {
        if(anchorUrlIdToLoad != null) {
            HelpLog.a("start delayed: " + anchorUrlIdToLoad);
            webView.loadUrl("javascript:document.getElementById('" + anchorUrlIdToLoad + "').scrollIntoView();");
            anchorUrlIdToLoad = null;
        }
    }

    /**
     * True only when every check passes: MoPub's manager exists, gdprApplies() is non-null and
     * true, AdsManager.j().b().d() is true, Premium.c().e() is false and the advertising info does
     * not report do-not-track. A null gdprApplies() counts as false.
     */
    private boolean shouldShowGdprText() {
        PersonalInfoManager personalInfoManager = MoPub.getPersonalInformationManager();
        if (personalInfoManager != null) {
            if (personalInfoManager.gdprApplies() != null && personalInfoManager.gdprApplies()) {
                if (AdsManager.j().b().d()) {
                    if (!Premium.c().e()) {
                        return !ClientMetadata.getInstance(getContext()).getMoPubIdentifier().getAdvertisingInfo().isDoNotTrack();
                    }
                }
            }
        }
        return false;
    }

    /**
     * showGdpr() must be defined by the loaded page; KitKat and later use evaluateJavascript,
     * older versions a javascript: URL, and no result is read either way.
     */
    private void showGdprText(@NonNull WebView view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.evaluateJavascript("showGdpr();", null);
        } else {
            view.loadUrl("javascript:showGdpr();");
        }
    }

    /**
     * Handlers go to HelpWebViewClient in the order default, anchor, link; subclasses can override
     * this to change the set.
     */
    @NonNull
    protected List<UrlHandler> createUrlHandlers() {
        return new ArrayList<UrlHandler>() {{
            add(new DefaultUrlHandler());
            add(new AnchorUrlHandler());
            add(new LinkUrlHandler());
        }};
    }

    protected WebViewClient createWebViewClient() {
        return new HelpWebViewClient(this, this, createUrlHandlers());
    }


    /**
     * Same URL as loadWeb(), but the WebView may serve cached content and only falls back to the
     * network when none is present.
     */
    @Override
    public void loadCache() {
        if(webView != null){
            HelpLog.a("loadCache");
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webView.loadUrl(HelpUrls.c(HelpConfig.b().b()));
        }
    }

    /**
     * Shows the asset file folder/HelpUrls.a(locale) with a base URL inside that asset folder, so
     * relative links and images in the HTML resolve there. A null or empty locale is replaced by
     * HelpUrls.b(). If the file cannot be opened it retries with "en": a missing "de" file leads
     * to one call with "en", and if that fails too the recursion stops because the locale already
     * equals "en".
     */
    @Override
    public void loadFromResources(String locale) {
        HelpLog.a("loadFromResources");
        if(locale == null || TextUtils.isEmpty(locale)){
            HelpLog.a("LOAD FROM RES, locale failed");
            locale = HelpUrls.b();
        }
        HelpLog.a("LOAD FROM RES " + locale);
        String folder = HelpConfig.b().a();
        try {
            Context context = getActivity();
            if(context == null) return;
            String data = null;
            Resources resources = context.getResources();
            if (resources != null) {
                AssetManager assets = resources.getAssets();
                if (assets != null) {
                    final String fileName = HelpUrls.a(locale);
                    data = HelpUtils.d(assets.open(folder + "/" + fileName));
                } else {
                    return;
                }
            }else {
                return;
            }

            webView.loadDataWithBaseURL("file:///android_asset/" + folder + "/", data, "text/html", "UTF-8", null);
        } catch (IOException e) {
            e.printStackTrace();
            if (!"en".equals(locale)) {
                loadFromResources("en");
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bypasses the cache so the remote page is fetched from the network each time.
     */
    public void loadWeb() {
        if(webView != null){
            HelpLog.a("loadWeb");
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            String url = HelpUrls.c(HelpConfig.b().b());
            HelpLog.a("###URL: " + url);
            webView.loadUrl(url);
        }
    }

    /**
     * A null locale falls back to loadWeb(); otherwise the URL also carries the locale, again
     * without the cache.
     */
    @Override
    public void loadWeb(String locale) {
        if(locale==null){
            loadWeb();
        }else {
            if (webView != null) {
                HelpLog.a("loadWeb with locale");
                webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                String url = HelpUrls.d(HelpConfig.b().b(), locale);
                HelpLog.a("###URL: " + url);
                webView.loadUrl(url);
            }
        }
    }

    /**
     * True when the WebView history had a page to return to, false so the caller handles back.
     * Expects onCreateView to have run, since webView is read directly.
     */
    public boolean onBackPressed() {
        if(webView.canGoBack()){
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        if (extras != null) {
            overScrollMode = extras.getBoolean(OVERSCROLL);
        }
        HelpLog.a("onCreate");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HelpLog.a("onCreateView");
        View view = inflater.inflate(R.layout.help_fragment, container, false);
        // webView must be assigned before setupWebView, which configures it directly.
        webView = (WebView) view.findViewById(R.id.web_view);
        setupWebView();
        return view;
    }

    @Override
    public void onPageLoaded() {
        onHelpLoaded();
        if (shouldShowGdprText()) {
            showGdprText(webView);
        }
    }

    /**
     * Reloads the local asset page on every resume, so the WebView returns to the start page
     * whenever the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        HelpLog.a("onResume");
        loadFromResources(HelpUrls.b());
        HelpUtils.a(this);
    }

    /**
     * The id is placed into the script string unchanged; with no WebView yet it is stored and
     * applied after the next page load.
     */
    public void scrollContentTo(final String id){
        if(webView != null){
            HelpLog.a("scrollContentTo: " + id);
            webView.loadUrl("javascript:document.getElementById('" + id + "').scrollIntoView();");
        }else {
            HelpLog.a("scrollContentTo: delayed" + id);
            anchorUrlIdToLoad = id;
        }
    }

    /**
     * Needs an attached activity for the cache path and the JS interface. JavaScript is enabled
     * because scrolling and showGdpr run as scripts; the optional JsInterface from HelpConfig is
     * exposed to page scripts under the name in its b field, and overscroll is switched off unless
     * the argument asked for it.
     */
    protected void setupWebView() {
        HelpLog.a("setupWebView");
        WebSettings webSettings = webView.getSettings();
        webSettings.setAppCachePath(getActivity().getCacheDir().getAbsolutePath());
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        JsInterface jsInterface = HelpConfig.b().e();
        if(jsInterface != null) {
            jsInterface.a(getActivity());
            webView.addJavascriptInterface(jsInterface, jsInterface.b);
        }
        if(!overScrollMode){
            webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        }
        webView.setBackgroundColor(HelpConfig.b().f());
        webView.setWebViewClient(createWebViewClient());
    }

}
