/*
 * Hosts the search entry screen: a search text that opens SearchActivity, plus two child
 * fragments. The category list always gets the id of the first entry in categoryCountries.json as
 * its "type" argument. The history and hot-search fragment is added, and the category list is
 * loaded with null, only when the default locale's country is not CN.
 */
package com.sylelor.dianshijumovie.module.search;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.sylelor.dianshijumovie.R;
import com.sylelor.dianshijumovie.base.BaseFragment;
import com.sylelor.dianshijumovie.local.entity.CategoryTypeEntiry;
import com.sylelor.dianshijumovie.util.AssetReader;
import com.sylelor.dianshijumovie.util.JsonUtils;

import java.util.List;
import java.util.Locale;

public class SearchMainFragment extends BaseFragment {

    private MSearchCategoryListFragment categoryFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_main;
    }

    @Override
    protected void initView() {
        List<CategoryTypeEntiry> countries = JsonUtils.parseList(AssetReader.readAsset(getContext(), "categoryCountries.json"), CategoryTypeEntiry.class);
        // Outside CN, SearchCommonFragment fills search_common_container; in CN that container
        // stays empty.
        if (!"CN".equals(Locale.getDefault().getCountry())) {
            getChildFragmentManager().beginTransaction().add(R.id.search_common_container, new SearchCommonFragment()).commit();
        }

        Bundle data = new Bundle();
        // Assumes the asset list has at least one entry; an empty list throws here.
        data.putString("type", countries.get(0).getId());
        categoryFragment = new MSearchCategoryListFragment();
        categoryFragment.setArguments(data);

        getChildFragmentManager().beginTransaction().add(R.id.search_hot_search_container, categoryFragment).commit();


    }

    @Override
    protected void initData() {
        if (!"CN".equals(Locale.getDefault().getCountry())) {
            // Relies on categoryFragment having been created in initView.
            categoryFragment.loadCategory(null);
        }

    }

    @OnClick(R.id.search_text)
    public void onViewClicked() {
        startActivity(new Intent(getContext(), SearchActivity.class));
    }
}
