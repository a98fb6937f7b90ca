package com.zalbetec.comics.presentation.webview;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.zalbetec.comics.R;
import com.zalbetec.comics.presentation.base.BaseInjectActivity;
import com.zalbetec.comics.util.analytics.Session;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

/**
 * Shows one web page in a WebViewFragment under a toolbar that carries the "title" extra. The
 * "url" extra is loaded with the session's access token, the same way SingleFragmentActivity hosts
 * the fragment for its web links.
 */
public class WebViewActivity extends BaseInjectActivity {

    private String url;
    private String title;

    @Override
    public void injectDependencies() {
        AndroidInjection.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        // An empty title (the fallback of Navigator.openUrl) leaves the toolbar without text.
        title = intent.getStringExtra("title");

        setTitle(title != null ? title : "");

        // A recreated activity keeps the fragment the manager restores, so it is added only once.
        if (savedInstanceState == null) {
            showContent();
        }
    }

    private void showContent() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // Reads session here, so it must already be injected when the page is shown.
        WebViewFragment webViewFrag = WebViewFragment.newInstance(session.getAccessToken(), url, true);

        fragmentTransaction.replace(R.id.fragmentContainer, webViewFrag);
        fragmentTransaction.commitAllowingStateLoss();
        // The fragment loads its page on the first visible hint.
        webViewFrag.setUserVisibleHint(true);
    }

    /**
     * Left package-private so WebViewActivityMembersInjector can assign it directly.
     */
    @Inject
    Session session;
}
