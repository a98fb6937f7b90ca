/*
 * Shows one web page in a WebView, with a progress bar, optional pull-to-refresh and a StateView
 * for the loading and error screens. newInstance packs the token, URL and refresh flag into
 * arguments. onCreate reads them back. onCreateView binds the views and, when a token is present,
 * rebuilds the URL with the token appended. The first load waits in setUserVisibleHint until the
 * fragment is visible and its view exists. Later loads come from pull-to-refresh or the StateView
 * action. Each load reapplies the settings and installs clients that drive the progress bar,
 * loading and error states, and fullscreen video through FullscreenChromeClient.
 */
package com.zalbetec.comics.presentation.webview;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalbetec.comics.R;
import com.zalbetec.commons.stateview.StateView;
import com.facebook.FacebookSdk;

public class WebViewFragment extends Fragment implements StateView.ActionClickListener {
    private WebView webView;
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefresh;
    private StateView stateView;

    /**
     * Token taken from the arguments; when it is non-empty it is appended to the URL and is the
     * text masked in log output.
     */
    private String userToken;
    /**
     * Page address; onCreateView replaces it with the token-bearing form, and every later load
     * uses this field.
     */
    private String url;
    /**
     * Set once the first visible-hint load has run, so later visibility changes do not load the
     * page again.
     */
    private boolean urlLoaded;
    private boolean refreshEnabled;

    /**
     * Stores the three values under the same keys that onCreate reads, so the key strings must
     * match in both places.
     */
    public static WebViewFragment newInstance(String userToken, String url, boolean refreshEnabled) {
        WebViewFragment fragment = new WebViewFragment();

        Bundle args = new Bundle();
        args.putString("user_token", userToken);
        args.putString("url", url);
        args.putBoolean("refresh_enabled", refreshEnabled);
        fragment.setArguments(args);

        return fragment;
    }

    public WebViewFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, all three fields keep their defaults: null token, null URL and
        // refresh disabled.
        if (getArguments() != null) {
            userToken = getArguments().getString("user_token");
            url = getArguments().getString("url");
            refreshEnabled = getArguments().getBoolean("refresh_enabled");
        }

        urlLoaded = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, container, false);

        progressBar = view.findViewById(R.id.progressbar);
        webView = view.findViewById(R.id.webview);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);

        // Attaches the state overlay to the container; this fragment receives its action clicks,
        // and each click reloads the page.
        stateView = StateView.attach(view.findViewById(R.id.frmContainer));
        stateView.setActionClickListener(this);

        timber.log.Timber.e("url 1 %s", url);
        Log.e("saya", "dua");
        if (userToken != null && !userToken.isEmpty()) {
            // The URL is rebuilt from the original argument, not from the current field, so a
            // recreated view does not append the token a second time. Example: url "p" and token
            // "abc" give "p?&webview=true&t=abc".
            url = getArguments().getString("url") + "?&webview=true&t=" + userToken;
            timber.log.Timber.e("url 2 %s", maskToken(url));
        }

        // When refresh is off, the gesture is disabled and no listener is set, so a swipe does
        // nothing.
        if (refreshEnabled) {
            swipeRefresh.setEnabled(true);
            swipeRefresh.setOnRefreshListener(() -> reloadPage());
        } else {
            swipeRefresh.setEnabled(false);
        }

        return view;
    }

    // Hides the user token when a URL is written to the log
    private String maskToken(String s) {
        if (s == null || userToken == null || userToken.isEmpty())
            return s;
        return s.replace(userToken, "***");
    }

    /**
     * Clears the swipe spinner at once; the progress bar and loading state show the reload's
     * progress instead.
     */
    private void reloadPage() {
        swipeRefresh.setRefreshing(false);

        loadUrl(url);
    }

    /**
     * Reapplies all WebView settings on every call, starts the load, then installs the client that
     * tracks page state. It uses webView and stateView, so it can run only after onCreateView.
     */
    private void loadUrl(String url) {
        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // Before API 19 the WebView database needs an explicit path inside the app's private data
        // directory.
        if (Build.VERSION.SDK_INT < 19) // 4.4 or KITKAT
            webSettings.setDatabasePath("/data/data/" + getContext().getPackageName() + "/databases/");

        // Mixed-content mode exists only from API 21; compatibility mode lets an HTTPS page load
        // some HTTP content.
        if (Build.VERSION.SDK_INT >= 21){
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The plain client set here is replaced a few lines below, after the load has started, by
        // the client that updates the progress bar and state view.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new FullscreenChromeClient());

        timber.log.Timber.e("url %s", maskToken(url));
        webView.loadUrl(url);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Passes the fragment's own WebView to super; this client is attached only to that
                // view, so it is the same as the callback argument.
                super.onPageStarted(WebViewFragment.this.webView, url, favicon);

                // Runs for each page start, including links followed inside the page, so the
                // loading overlay and bar reappear for every navigation.
                stateView.showLoading(true);
                progressBar.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(WebViewFragment.this.webView, url);

                // Resets the bar to 0 so the next load starts from empty, then hides it along with
                // the loading overlay.
                progressBar.setProgress(0);
                progressBar.setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);

                stateView.showLoading(false);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                // Failures of sub-resources such as images or scripts are ignored; only a failing
                // main page switches to an error state.
                if (!req.isForMainFrame())
                    return;
                // Redirect to deprecated method, so you can use it in all SDK versions
                onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
            }

            @Override
            public void onReceivedError(WebView view , int errorCode, String description, String failingUrl) {
                view.stopLoading();   // Stop the loading of pages
                // Host lookup failures give error type 0, timeouts give 1 and any other code gives
                // 99. The error screen's action button then calls onActionClick, which loads the
                // page again.
                if (errorCode == ERROR_HOST_LOOKUP) {
                    // No internet connection
                    stateView.showError(0);
                } else if (errorCode == ERROR_TIMEOUT) {
                    // Connection timed out
                    stateView.showError(1);
                } else {
                    // another type of error message
                    stateView.showError(99);
                }

                // The failing URL is masked because it can be the token-bearing page URL.
                timber.log.Timber.d("error: %d / %s / %s", errorCode, description, maskToken(failingUrl));
            }

            // Only logs the clicked link; the super call keeps the WebView's default handling of
            // the navigation.
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                System.out.println("when you click on any interlink on webview that time you got url :-" + url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            // API 24 and later form of the same hook, with the URL read from the request.
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
                System.out.println("when you click on any interlink on webview that time you got url :-" + request.getUrl().toString());
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    /**
     * Loads the page the first time the fragment becomes visible to the user; once urlLoaded is
     * set, later calls do nothing. This hint can arrive before the view exists, so the load is
     * deferred.
     */
    @Override
    public void setUserVisibleHint(boolean isUserVisibleHint) {
        super.setUserVisibleHint(isUserVisibleHint);

        if (isUserVisibleHint && !urlLoaded) {
            // Wait until the view exists before loading the page
            final Handler handler = new Handler();

            // Reposts itself to the current thread's message queue until getView() is non-null,
            // then loads once and records that the page was loaded.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (getView() == null) {
                        handler.post(this);
                    } else {
                        loadUrl(url);

                        urlLoaded = true;
                    }
                }
            });
        }
    }

    /**
     * Action button on the StateView error screen; it retries by loading the current URL.
     */
    @Override
    public void onActionClick(int action, int tag) {
        loadUrl(url);
    }

    /**
     * Sends load progress to the progress bar and shows HTML5 fullscreen video by laying the
     * page's custom view over the activity's decor view. It saves the system UI flags and the
     * requested orientation, and restores them when the view is hidden. customView is non-null
     * only while fullscreen is shown.
     */
    private class FullscreenChromeClient extends WebChromeClient {
        private View customView;
        /**
         * Captured in onShowCustomView and restored in onHideCustomView.
         */
        private int originalOrientation;
        private int originalUiVisibility;

        private WebChromeClient.CustomViewCallback customViewCallback;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            progressBar.setProgress(newProgress);
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            // A poster bitmap is supplied only while a custom view is shown, decoded from a
            // resource through the Facebook SDK's application context; otherwise it returns null.
            if (customView == null) {
                return null;
            } else {
                return BitmapFactory.decodeResource(FacebookSdk.getApplicationContext().getResources(), 2130837573);
            }
        }

        /**
         * Undoes onShowCustomView: removes the view, restores the UI flags and orientation, then
         * tells the WebView through the saved callback that fullscreen has ended. It relies on
         * customViewCallback having been set by onShowCustomView.
         */
        @Override
        public void onHideCustomView() {
            ((FrameLayout) getActivity().getWindow().getDecorView()).removeView(customView);
            customView = null;
            getActivity().getWindow().getDecorView().setSystemUiVisibility(originalUiVisibility);
            getActivity().setRequestedOrientation(originalOrientation);
            this.customViewCallback.onCustomViewHidden();
            this.customViewCallback = null;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // A second show request while a view is already on screen closes the current
            // fullscreen view and does not show the new one.
            if (customView != null) {
                onHideCustomView();
                return;
            }

            customView = view;
            // Saves the current flags and orientation before changing anything, so
            // onHideCustomView can put them back.
            originalUiVisibility = getActivity().getWindow().getDecorView().getSystemUiVisibility();
            originalOrientation = getActivity().getRequestedOrientation();

            this.customViewCallback = callback;

            ((FrameLayout) getActivity().getWindow().getDecorView()).addView(customView,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Hides the status and navigation bars and lays the view out behind them. With the
            // immersive flag, a swipe from the screen edge brings the bars back.
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }
}
