/*
 * Tab layout that, after the standard ViewPager setup, rebuilds its tabs from the adapter's page
 * titles and applies its typeface to each tab's title view when a typeface is set.
 */
package com.zalbetec.comics.util.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * TabLayout that applies a custom typeface to its tab titles.
 */
public class TypeFaceTabLayout extends TabLayout {

    private Typeface typeface;
    public TypeFaceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    private void initialize(Context context) {
    }

    @Override
    public void setupWithViewPager(ViewPager viewPager) {
        super.setupWithViewPager(viewPager);
        if(typeface != null) {
            // Rebuild the tabs from the adapter's page titles and apply the typeface
            this.removeAllTabs();
            // Child 0 is taken as the strip holding the tab views, and child 1 of each tab view as
            // its title text; a different internal layout would throw ClassCastException or
            // NullPointerException.
            ViewGroup slidingTabStrip = (ViewGroup) getChildAt(0);
            androidx.viewpager.widget.PagerAdapter adapter = viewPager.getAdapter();
            // The pager must have an adapter at this point.
            int count = adapter.getCount();
            for(int j = 0; j < count; j++) {
                this.addTab(newTab().setText(adapter.getPageTitle(j)));
                ViewGroup tab = (ViewGroup) slidingTabStrip.getChildAt(j);
                AppCompatTextView tabTitleTextView = (AppCompatTextView) tab.getChildAt(1);
                tabTitleTextView.setTypeface(typeface);
            }
        }
    }
}
