/*
 * Builds the category screen from the bundled categoryCountries1.json. The first entry gets a
 * CategoryAllFragment with the filter rows; each later entry gets a CategoryListFragment whose
 * "type" argument is that entry's id. Both lists go to CategoryPagerAdapter, the sliding tab
 * layout follows the pager, and a 50-high banner ad is then placed in banner_container. initData
 * does nothing, because the child fragments load their own data.
 */
package com.sylelor.dianshijumovie.module.category;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.flyco.tablayout.SlidingTabLayout;
import com.sylelor.dianshijumovie.AppConfig;
import com.sylelor.dianshijumovie.R;
import com.sylelor.dianshijumovie.adapter.CategoryPagerAdapter;
import com.sylelor.dianshijumovie.base.BaseFragment;
import com.sylelor.dianshijumovie.local.entity.CategoryTypeEntiry;
import com.sylelor.dianshijumovie.util.AssetReader;
import com.sylelor.dianshijumovie.util.JsonUtils;
import com.sylelor.dianshijumovie.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class CategoryMainFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;
    private AdView adView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category_main;
    }

    @Override
    protected void initView() {
        List<CategoryTypeEntiry> categoryTypes = JsonUtils.parseList(AssetReader.readAsset(getContext(), "categoryCountries1.json"), CategoryTypeEntiry.class);
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < categoryTypes.size(); i++) {
            // Index 0 always gets the filter fragment, so the first JSON entry's id is never
            // passed on.
            if (i == 0) {
                fragments.add(new CategoryAllFragment());
            } else {
                CategoryTypeEntiry entiry = categoryTypes.get(i);
                Bundle bundle = new Bundle();
                bundle.putString("type", entiry.getId());
                CategoryListFragment fragment = new CategoryListFragment();
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }
        // categoryTypes and fragments have the same length and order, so the tab at index i shows
        // fragments[i].
        CategoryPagerAdapter adapter = new CategoryPagerAdapter(getChildFragmentManager(), categoryTypes, fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);

        // The placement id comes from AppConfig. A new AdView is created on each initView.
        adView = new AdView(getActivity(), AppConfig.fbPlacementId3, AdSize.BANNER_HEIGHT_50);
        loadBannerAd(adView);

    }

    @Override
    protected void initData() {


    }

    public void loadBannerAd(AdView adView) {
        // getView() is dereferenced before the try, so this method needs the fragment's view to
        // already exist.
        LinearLayout adContainer = getView().findViewById(R.id.banner_container);
        // Failures while adding or loading the ad are logged and swallowed, so the category tabs
        // keep working without a banner.
        try {
            adContainer.addView(adView);

            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Load errors are only logged with their code; no retry is made.
                    android.util.Log.d("DETAIL", "adError code is " + adError.getErrorCode());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
            // Request an ad
            adView.loadAd();
        } catch (Exception e) {
            Log.e("DETAIL", "updateAds error", e);
        }
    }

}
