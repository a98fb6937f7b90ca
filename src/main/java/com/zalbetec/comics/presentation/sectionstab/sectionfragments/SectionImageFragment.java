/*
 * Builds a row of tappable images, one for each ActionLink in a parcelled Section, and opens
 * SingleFragmentActivity for the image that is tapped. onCreateView inflates the layout, sets the
 * container and the margin, and then passes the section's view type and extras to addImages.
 * addImages picks an aspect ratio from the view type, loads each image with Glide and attaches a
 * listener that calls openItem. The container and margin must be set before addImages runs, and
 * the order in onCreateView ensures this.
 */
package com.zalbetec.comics.presentation.sectionstab.sectionfragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.zalbetec.comics.R;
import com.zalbetec.comics.data.model.ActionLink;
import com.zalbetec.comics.data.model.Section;
import com.zalbetec.comics.presentation.singlefragment.SingleFragmentActivity;
import com.zalbetec.comics.util.glide.GlideApp;
import com.zalbetec.commons.RatioImageView;

import java.util.List;

public class SectionImageFragment extends Fragment {


    /**
     * Horizontal layout that receives every image. It is assigned again on each onCreateView, so
     * images are always added to a freshly inflated row.
     */
    private LinearLayout container;
    private Section section;
    /**
     * Pixel size of section_image_margin, applied to both the start and the end of every image, so
     * two neighbouring images sit twice this distance apart.
     */
    private int imageMargin;

    public static SectionImageFragment newInstance(Section section) {

        SectionImageFragment fragment = new SectionImageFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("section", section);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null)
            section = getArguments().getParcelable("section");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_section_button_image_h70, parent, false);

        container = view.findViewById(R.id.linContainer);
        imageMargin = getResources().getDimensionPixelSize(R.dimen.section_image_margin);

        if (section != null) {
            addImages(section.getViewType(), section.getExtras());
        }

        return view;
    }

    private void addImages(String viewType, List<ActionLink> extras) {

        int ratioW;
        int ratioH;

        int count = extras.size();

        // Only these two view types produce images. For example, "button.imageh70" gives a 160:70
        // ratio, while any other type returns here and leaves the row empty.
        if ("button.image8x3".equals(viewType)) {
            ratioW = 8;
            ratioH = 3;
        } else if ("button.imageh70".equals(viewType)) {
            ratioW = 160;
            ratioH = 70;
        } else {
            return;
        }

        for (int i = 0; i < count; i++) {


            ActionLink link = extras.get(i);

            RatioImageView imageView = new RatioImageView(getActivity());

            /** Adjusting the width and height.*/
            imageView.setWidthRatio(ratioW);
            imageView.setHeightRatio(ratioH);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // A zero width with weight 1 splits the row equally: with three links, each image gets
            // a third of the width left after the margins. The height is left to WRAP_CONTENT
            // together with the ratios set above.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            params.setMarginStart(imageMargin);
            params.setMarginEnd(imageMargin);

            /** Loading image.*/
            imageView.setLayoutParams(params);
            GlideApp.with(getActivity())
                    .load(link.getImage())
                    .centerCrop()
                    .dontAnimate()
                    .into(imageView);

            // The lambda captures this iteration's link, so each image opens its own entry.
            imageView.setOnClickListener(v -> openItem(link, v));

            container.addView(imageView);
        }
    }

    private void openItem(ActionLink link, View v) {

        Intent intent;
        String actionType = link.getActionType();
        intent = new Intent(getActivity(), SingleFragmentActivity.class);

        // Title and reference are copied straight from the tapped link under these keys.
        intent.putExtra("title", link.getTitle());
        intent.putExtra("reference", link.getReference());

        // Only the "webview" action type sends link_type 0; every other value, null included,
        // sends 2.
        if ("webview".equals(actionType))
            intent.putExtra("link_type", 0);
        else
            intent.putExtra("link_type", 2);

        getActivity().startActivity(intent);
    }
}
