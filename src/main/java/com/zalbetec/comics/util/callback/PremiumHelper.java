package com.zalbetec.comics.util.callback;

import com.zalbetec.comics.R;

/**
 * The Plus packages listed on the premium information screen, and the callback of their rows.
 * Row n of the list shows entry n - 1 of the three arrays (row 0 is the header).
 */
public interface PremiumHelper {

    int[] packageIcons = {R.drawable.ic_comicbadge_lg, R.drawable.ic_notif_new_released};

    int[] packageTitles = {R.string.label_read_exclusive_comics, R.string.label_goplus_to_unlock_all_exclusive};

    int[] packageSubTitles = {R.string.message_exclusive_comics_description, R.string.message_early_access_description};

    int packageCount = packageTitles.length;

    /** A package row was tapped; title is the string resource of its title. Ignored by default. */
    default void onPackageClicked(int title) {
    }
}
