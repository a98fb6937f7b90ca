/*
 * Renders one SectionGroup, read from the arguments in onCreate, as a vertical stack of child
 * fragments, one per Section, picked by each section's view type. Each child gets its own
 * FrameLayout in linContainer and is tagged with its list index, which lets a recreated view reuse
 * the children that the child fragment manager kept. The image.wrapcontent type instead hides the
 * scroll view, shows a web view fragment in the single-section frame and stops the build. The
 * Session that supplies the user token is assigned from outside through SectionFragmentInjector.
 */
package com.zalbetec.comics.presentation.sectionstab.section;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.zalbetec.comics.R;
import com.zalbetec.comics.data.model.ActionLink;
import com.zalbetec.comics.data.model.Section;
import com.zalbetec.comics.data.model.SectionGroup;
import com.zalbetec.comics.presentation.base.BaseFragment;
import com.zalbetec.comics.presentation.sectionstab.sectionfragments.SectionButtonFragment;
import com.zalbetec.comics.presentation.sectionstab.sectionfragments.SectionImageFragment;
import com.zalbetec.comics.presentation.sectionstab.sectionfragments.SectionTitleFragment;
import com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.SectionBannerFragment;
import com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview.SectionRecyclerFragment;
import com.zalbetec.comics.presentation.webview.WebViewFragment;
import com.zalbetec.comics.util.analytics.Session;

import timber.log.Timber;

import java.util.List;

public class SectionFragment extends BaseFragment {

    /**
     * Package-private so that SectionFragmentInjector can assign it; it is read only for the user
     * token passed to the web view.
     */
    Session preferences;

    //UI components
    private LinearLayout linContainer;

    //Members
    private SectionGroup section;

    public SectionFragment() {
    }

    public static SectionFragment newInstance(SectionGroup section) {
        SectionFragment fragment = new SectionFragment();
        Bundle args = new Bundle();
        args.putParcelable("section_tab", section);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void injectDependencies() {
        dagger.android.support.AndroidSupportInjection.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the section stays null, and onCreateView returns an empty stack.
        if (getArguments() != null) {
            this.section = getArguments().getParcelable("section_tab");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_section, container, false);

        linContainer = rootView.findViewById(R.id.linContainer);

        // The scroll view holds the multi-section stack, and the frame hosts one full-page
        // section. The frame starts hidden and is shown only for image.wrapcontent.
        NestedScrollView scrollView = rootView.findViewById(R.id.scrollMultipleSections);
        FrameLayout frmSingleSection = rootView.findViewById(R.id.frmSingleScrollableSection);
        frmSingleSection.setVisibility(View.GONE);

        if (section != null) {
            List<Section> sections = section.getSections();
            // The loop index doubles as the child fragment tag, so sections [title, banner] get
            // tags "0" and "1". List order sets on-screen order.
            for (int i = 0, s = sections.size(); i < s; ++i) {
                Section section = sections.get(i);
                String viewType = section.getViewType();
                Timber.d("%d: add %s", i, viewType);
                // A view type that matches no case adds nothing, and later sections keep their own
                // list index as tag, so the tags can have gaps.
                switch (viewType) {
                    case "title":
                    case "title_link":
                        addSectionFragment(SectionTitleFragment.newInstance(section), i);
                        break;
                    case "banner":
                        addSectionFragment(SectionBannerFragment.newInstance(section), i);
                        break;
                    case "button":
                        addSectionFragment(SectionButtonFragment.newInstance(section), i);
                        break;
                    case "button.image8x3":
                    case "button.imageh70":
                        // Image buttons need at least one extra; a section with none is skipped.
                        if (section.getExtras().size() > 0)
                            addSectionFragment(SectionImageFragment.newInstance(section), i);
                        break;
                    case "linear_list":
                    case "grid_list":
                    case "winner_list":
                        addSectionFragment(SectionRecyclerFragment.newInstance(section), i);
                        break;
                    // The first image.wrapcontent ends the build. Children already added stay
                    // inside the now hidden scroll view, and later sections are never processed.
                    case "image.wrapcontent":
                        //add single fragment
                        String url = "";
                        // The image of the first extra, cast to ActionLink, becomes the URL; with
                        // no extras the URL stays empty.
                        if (section.getExtras().size() > 0) {
                            url = ((ActionLink) section.getExtras().get(0)).getImage();
                        }
                        WebViewFragment webViewFragment = WebViewFragment.newInstance(preferences.getUserToken(), url, false);
                        scrollView.setVisibility(View.GONE);
                        frmSingleSection.setVisibility(View.VISIBLE);
                        // Uses replace, not add, so whatever the frame already holds is swapped
                        // for this new fragment. It is tagged with the section's index, like the
                        // stacked children.
                        this.getChildFragmentManager().beginTransaction().replace(
                                R.id.frmSingleScrollableSection,
                                webViewFragment,
                                String.valueOf(i)
                        ).commit();
                        // Marks the web view as user-visible at once, since it is the only visible
                        // content.
                        webViewFragment.setUserVisibleHint(true);
                        return rootView;
                }
            }
        }

        return rootView;
    }

    private void addSectionFragment(Fragment fragment, int index) {
        // Each new child gets a fresh container with a generated id, so no two fragments share a
        // host view. A child kept from an earlier view gets a container with its old id back.
        FrameLayout frameLayout = new FrameLayout(this.getActivity());
        // The child fragment manager keeps a fragment under this tag across view recreation;
        // giving the new container its old id lets it attach there.
        Fragment restored = this.getChildFragmentManager().findFragmentByTag(String.valueOf(index));
        frameLayout.setId(restored != null ? restored.getId() : View.generateViewId());
        this.linContainer.addView(frameLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Adding again would create a second child under the same tag. The kept child is used
        // instead, and the fragment passed in is dropped.
        if (restored != null) {
            return;
        }
        // commit is asynchronous, so the child's view appears when the transaction runs, not
        // during onCreateView.
        this.getChildFragmentManager().beginTransaction().add(
                frameLayout.getId(),
                fragment,
                String.valueOf(index)
        ).commit();
    }


}
