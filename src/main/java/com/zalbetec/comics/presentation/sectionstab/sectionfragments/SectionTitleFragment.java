/*
 * Shows a section header made of the section's title and an optional link that opens a list screen
 * for the whole section. onCreate reads the section from the arguments and keeps the first
 * ActionLink of its extras. onCreateView shows the link only when that first item exists. A tap
 * goes through onLinkClick to openLink, which picks the target activity from the first item's
 * action type.
 */
package com.zalbetec.comics.presentation.sectionstab.sectionfragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalbetec.comics.R;
import com.zalbetec.comics.data.model.ActionLink;
import com.zalbetec.comics.data.model.Section;
import com.zalbetec.comics.presentation.challenge.genretab.ChallengeGenreTabActivity;
import com.zalbetec.comics.presentation.challenge.seeall.SeeAllChallengeActivity;

import java.util.List;

public class SectionTitleFragment extends Fragment {

    private Section section;
    private TextView titleView, linkView;
    /**
     * First entry of the section's extras, or null when the extras are null or empty. It decides
     * both whether the link is shown and which screen it opens.
     */
    private ActionLink firstItem;

    public static SectionTitleFragment newInstance(Section section) {

        SectionTitleFragment fragment = new SectionTitleFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("section", section);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            section = getArguments().getParcelable("section");
        }

        // Requires a section in the arguments, as newInstance provides, because the extras are
        // read from it directly.
        List<ActionLink> extras = section.getExtras();
        if (extras != null && extras.size() > 0) {
            firstItem = extras.get(0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_section_title, parent, false);

        titleView = view.findViewById(R.id.txvTitle);
        linkView = view.findViewById(R.id.txvLinkExtra);

        linkView.setOnClickListener(this::onLinkClick);

        titleView.setText(section.getTitle());
        if (firstItem != null) {
            // With no first item the link is GONE, so a tap can reach openLink only when firstItem
            // is set, and openLink relies on that.
            linkView.setVisibility(View.VISIBLE);
            linkView.setText(firstItem.getTitle());
        } else {
            linkView.setVisibility(View.GONE);
        }

        return view;
    }

    private void onLinkClick(View v) {
        openLink();
    }

    void openLink() {
        Intent intent;
        // An action type of "comic_list" opens SeeAllChallengeActivity, and any other value, null
        // included, opens ChallengeGenreTabActivity. Both receive the full section.
        if ("comic_list".equals(firstItem.getActionType()))
            intent = new Intent(getActivity(), SeeAllChallengeActivity.class);
        else
            intent = new Intent(getActivity(), ChallengeGenreTabActivity.class);

        intent.putExtra("section", section);
        getActivity().startActivity(intent);
    }
}
