/*
 * Declares an injector type for WebViewActivity, with a Builder whose inherited create(activity)
 * returns that injector.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.presentation.webview.WebViewActivity;

import dagger.android.AndroidInjector;

public abstract class WebViewModule {
    public interface WebViewSubcomponent extends AndroidInjector<WebViewActivity> {
        interface Builder extends AndroidInjector.Factory<WebViewActivity> {
        }
    }
}
