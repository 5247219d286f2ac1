/*
 * Serves a fixed list of page fragments to a ViewPager and remembers the tag each page was
 * attached under, so that refreshFragments can later find the live month and week fragments
 * through the FragmentManager and tell them to redraw. instantiateItem records the tags in the
 * same format FragmentPagerAdapter itself uses to tag its fragments.
 */
package com.fenvavan.wlxteacher.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.fenvavan.wlxteacher.view.fragment.WLXMonthFragment;
import com.fenvavan.wlxteacher.view.fragment.WLXWeekFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

public class MainFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Insertion-ordered and duplicate-free, so a page that is instantiated again does not add a
     * second entry.
     */
    private LinkedHashSet<String> instantiatedTags = new LinkedHashSet<String>();
    private ArrayList<Fragment> fragments;
    private FragmentManager fragmentManager;

    public MainFragmentPagerAdapter(FragmentManager fragmentManager,
                                    ArrayList<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
        this.fragmentManager = fragmentManager;
    }

    private String makeFragmentTag(int vpId, int position) {
        // For container id 7 and item id 1 this yields android:switcher:7:1.
        return "android:switcher:" + vpId + ":" + position;
    }


    public void refreshFragments() {
        Iterator<String> iterator = instantiatedTags.iterator();
        while (iterator.hasNext()) {
            String tag = iterator.next();
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            // Stops at the first tag that has no fragment, which skips any tags after it and also
            // skips the notifyDataSetChanged call.
            if(fragment == null) {
                return;
            }
            if(fragment instanceof WLXMonthFragment) {
                ((WLXMonthFragment) fragment).refreshGrid();
            } else if (fragment instanceof WLXWeekFragment) {
                ((WLXWeekFragment) fragment).refreshWeek();
            }
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int arg0) {
        return fragments.get(arg0);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // getItemId is not overridden, so it returns the position. The tag is recorded before the
        // superclass looks up or adds the fragment.
        String tag = makeFragmentTag(container.getId(),(int) getItemId(position));
        instantiatedTags.add(tag);
        return super.instantiateItem(container, position);
    }
}
