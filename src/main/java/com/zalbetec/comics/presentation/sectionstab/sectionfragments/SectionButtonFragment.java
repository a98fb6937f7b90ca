/*
 * Shows a single button for a parcelled Section and opens ChallengeGenreTabActivity with that
 * section when the button is tapped. newInstance stores the section in the arguments under
 * "section", and onCreate reads it back. onCreateView labels the button and routes taps through
 * onButtonClick to startSection, so the section has to be read before the view is built.
 */
package com.zalbetec.comics.presentation.sectionstab.sectionfragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.zalbetec.comics.R;
import com.zalbetec.comics.data.model.Section;
import com.zalbetec.comics.presentation.challenge.genretab.ChallengeGenreTabActivity;

public class SectionButtonFragment extends Fragment {

    /**
     * Stays null when the fragment has no arguments, and both places that use it check for that.
     */
    private Section section;

    public static SectionButtonFragment newInstance(Section section) {

        SectionButtonFragment fragment = new SectionButtonFragment();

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
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_section_button, parent, false);

        Button button = view.findViewById(R.id.button);

        button.setOnClickListener(this::onButtonClick);

        if (section != null) {
            // The label is the title of the first ActionLink in the section's extras, so a section
            // given here is expected to carry at least one extra.
            button.setText(section.getExtras().get(0).getTitle());
        }

        return view;
    }

    private void onButtonClick(View v) {
        startSection();
    }

    void startSection() {
        // Without a section there is nothing to hand to the next screen, so the tap is ignored.
        if (section == null)
            return;

        Intent intent = new Intent(getActivity(), ChallengeGenreTabActivity.class);
        intent.putExtra("section", section);
        getActivity().startActivity(intent);
    }
}
