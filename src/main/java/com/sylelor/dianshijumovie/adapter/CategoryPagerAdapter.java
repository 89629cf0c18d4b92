package com.sylelor.dianshijumovie.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.sylelor.dianshijumovie.local.entity.CategoryTypeEntiry;

import java.util.List;

/**
 * Category tabs: the title of tab i is the title of categories.get(i).
 */
public class CategoryPagerAdapter extends FragmentPagerAdapter {

    private final List<CategoryTypeEntiry> categories;
    private final List<Fragment> fragments;

    public CategoryPagerAdapter(FragmentManager fm, List<CategoryTypeEntiry> categories, List<Fragment> fragments) {
        super(fm);
        this.categories = categories;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getTitle();
    }
}
