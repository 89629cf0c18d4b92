/*
 * Pager adapter for category tabs: it turns each category into its title and passes the titles
 * with the fragments to FragmentTitlePagerAdapter.
 */
package com.sylelor.dianshijumovie.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.sylelor.dianshijumovie.local.entity.CategoryTypeEntiry;

import java.util.ArrayList;
import java.util.List;

/**
 * Category tabs: the title of tab i is the title of categories.get(i).
 */
public class CategoryPagerAdapter extends FragmentTitlePagerAdapter {

    public CategoryPagerAdapter(FragmentManager fm, List<CategoryTypeEntiry> categories, List<Fragment> fragments) {
        super(fm, titles(categories), fragments);
    }

    /**
     * The helper is static because it must run before the super call. It keeps the input order, so
     * categories and fragments must line up index by index; an empty list gives no titles.
     */
    private static List<String> titles(List<CategoryTypeEntiry> categories) {
        List<String> titles = new ArrayList<>();
        for (CategoryTypeEntiry category : categories) {
            titles.add(category.getTitle());
        }
        return titles;
    }
}
