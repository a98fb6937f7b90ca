/*
 * Hosts one screen chosen by the link_type intent extra: a web view, a sections tab, a trending
 * genre list, or a StateView error. onCreate reads the title, link_type and reference extras into
 * fields. showContent then either swaps a fragment into fragmentContainer or shows an error on the
 * StateView attached to that container. The StateView's action button calls showContent again with
 * the same fields, so a retry rebuilds the same screen.
 */
package com.zalbetec.comics.presentation.singlefragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zalbetec.comics.R;
import com.zalbetec.comics.presentation.base.BaseInjectActivity;
import com.zalbetec.comics.presentation.genre.GenreFragment;
import com.zalbetec.comics.presentation.sectionstab.SectionsTabFragment;
import com.zalbetec.comics.presentation.webview.WebViewFragment;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.callback.OnFragmentListener;
import com.zalbetec.commons.stateview.StateView;

import dagger.android.AndroidInjection;

public class SingleFragmentActivity extends BaseInjectActivity implements OnFragmentListener, StateView.ActionClickListener {

    private String title;
    /**
     * Defaults to -1 when the extra is absent, which showContent routes to its default error
     * branch.
     */
    private int linkType;
    private String reference;

    private StateView stateView;

    @Override
    public void injectDependencies() {
        AndroidInjection.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);
        Toolbar toolbar = findViewById(R.id.toolbar);
        stateView = StateView.attach(findViewById(R.id.fragmentContainer));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        linkType = intent.getIntExtra("link_type", -1);
        reference = intent.getStringExtra("reference");

        setTitle(title);
        // Runs on every onCreate, including recreation, so for link types 0, 2 and 4 any restored
        // fragment in the container is replaced by a new one.
        showContent();

        stateView.setActionClickListener(this);
    }

    private void showContent() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        switch (linkType) {
            case 0://open web fragment
                // Link type 0 loads reference in a web view using the injected session's access
                // token; this commit tolerates state loss and the fragment is marked user-visible
                // right after.
                stateView.showLoading(false);

                WebViewFragment webViewFrag =
                        WebViewFragment.newInstance(userSession.getAccessToken(), reference, true);

                fragmentTransaction.replace(R.id.fragmentContainer, webViewFrag);
                fragmentTransaction.commitAllowingStateLoss();
                webViewFrag.setUserVisibleHint(true);
                break;
            case 2://open sections tab fragment

                Fragment fragment = SectionsTabFragment.newInstance(title, reference);
                fragmentTransaction.replace(R.id.fragmentContainer, fragment);
                fragmentTransaction.commit();
                break;
            case 3:
                // Link type 3 hosts no fragment: it resets the title to the app name, removes the
                // up arrow and shows StateView error 7.
                setTitle(R.string.app_name);
                getSupportActionBar().setDisplayShowHomeEnabled(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                stateView.showError(7);
                break;
            case 4:
                // Link type 4 sets a fixed toolbar title but still hands the intent title to
                // GenreFragment along with the value 2.
                setTitle(R.string.title_activity_trending_comics);
                fragment = GenreFragment.newInstance(title, 2);
                fragmentTransaction.replace(R.id.fragmentContainer, fragment);

                if (fragment != null) {
                    fragmentTransaction.hide(fragment);
                }

                fragmentTransaction.show(fragment);
                fragmentTransaction.commit();
                break;
            default:
                // Any other link type, including the -1 default, shows StateView error 2; a retry
                // comes back here because the fields never change after onCreate.
                stateView.showError(2);
                break;
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Only SectionsTabFragment instances get onHiddenChanged(false). Other fragments are left as they are.
        if (fragment instanceof SectionsTabFragment) {

            SectionsTabFragment sectionsTabFragment = (SectionsTabFragment) fragment;
            sectionsTabFragment.onHiddenChanged(false);
        }
    }

    @Override
    public void onActionClick(int actionType, int viewType) {
        // Ignores both arguments and re-runs showContent with the extras captured in onCreate.
        showContent();
    }

    /**
     * Package-private so SingleFragmentActivityInjector can assign it; showContent reads it only
     * for link type 0.
     */
    Session userSession;
}
