/*
 * Feeds the sections tab pager one SectionFragment per SectionGroup, all built up front in the
 * constructor, and labels each tab with its group's title.
 */
package com.zalbetec.comics.presentation.sectionstab.section;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalbetec.comics.data.model.SectionGroup;

import java.util.ArrayList;
import java.util.List;

public class SectionPagerAdapter extends FragmentPagerAdapter {

    private List<SectionGroup> sections;
    private List<Fragment> fragments;

    public SectionPagerAdapter(FragmentManager fm, List<SectionGroup> sections) {
        super(fm, 1);
        this.fragments = new ArrayList<>();
        this.sections = sections;
        for (int i = 0; i < this.sections.size(); ++i) {
            this.fragments.add(SectionFragment.newInstance(this.sections.get(i)));
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Positions at or past the end of the list yield null instead of throwing.
        if (position < fragments.size()) {
            return this.fragments.get(position);
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Reads the group list directly, so an out-of-range position throws
        // IndexOutOfBoundsException. That list has the same length as the fragment list that
        // getCount reports.
        return this.sections.get(position).getTitle();
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }
}
