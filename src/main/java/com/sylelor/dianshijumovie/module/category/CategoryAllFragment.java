/*
 * Shows a filterable, paged three-column grid of videos. Four horizontal tab rows set the sort,
 * country, type and year fields, and each tab click calls initData to fetch the first page under
 * the new filters. initData packs country, type and year into selectedFilters and replaces the
 * grid. loadMore is called by the adapter as the user nears the end of the list; it reuses the
 * same sort, filters and shared page counter to append the next page. page is advanced only after
 * a "200" response. Tapping a video opens the player with that video's id.
 */
package com.sylelor.dianshijumovie.module.category;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylelor.dianshijumovie.R;
import com.sylelor.dianshijumovie.adapter.ItemClickListener;
import com.sylelor.dianshijumovie.adapter.SimpleTabAdapter;
import com.sylelor.dianshijumovie.adapter.VideoListAdapter2;
import com.sylelor.dianshijumovie.base.BaseFragment;
import com.sylelor.dianshijumovie.entity.BaseListInfo;
import com.sylelor.dianshijumovie.entity.VideoListEntity;
import com.sylelor.dianshijumovie.local.entity.CategoryTypeEntiry;
import com.sylelor.dianshijumovie.module.player.YouTubePlayerActivity;
import com.sylelor.dianshijumovie.network.model.remote.api.ApiClient;
import com.sylelor.dianshijumovie.util.AssetReader;
import com.sylelor.dianshijumovie.util.JsonUtils;
import com.sylelor.dianshijumovie.util.ListUtils;
import com.sylelor.dianshijumovie.util.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

public class CategoryAllFragment extends BaseFragment {

    private VideoListAdapter2 adapter;
    /**
     * Zero-based index of the next page to request. initData sets it to 0, and each "200" response
     * adds one, so after the first page loadMore asks for page 1.
     */
    private int page;
    /**
     * A response with fewer items than this tells the adapter that nothing more can be loaded.
     */
    private int pageSize = 12;
    /**
     * Sent as-is with every request; it holds "hottest" until a sort tab supplies another value.
     */
    private String sortType = "hottest";
    private String selectedYear;
    private String selectedCountry;
    private String selectedType;
    /**
     * Rebuilt by every initData in the fixed order country, type, year, with null standing for
     * "all". loadMore sends the same list, so appended pages match the first page's filters.
     */
    private List<String> selectedFilters = new LinkedList<>();
    /**
     * The pending page requests. Each fresh load drops them, so that no page asked for under
     * earlier filters lands in the new list; onDestroyView drops them too.
     */
    private final CompositeDisposable requests = new CompositeDisposable();

    @BindView(R.id.recycler_view_state)
    RecyclerView stateRecyclerView;
    @BindView(R.id.recycler_view_country)
    RecyclerView countryRecyclerView;
    @BindView(R.id.recycler_view_type)
    RecyclerView typeRecyclerView;
    @BindView(R.id.recycler_view_year)
    RecyclerView yearRecyclerView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.mEmptyLayout)
    View mEmptyLayout;
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category_all2;
    }

    @Override
    protected void initView() {
        // The fields can keep values from an earlier view of this fragment instance, so each new
        // view starts again from the defaults.
        sortType = "hottest";
        selectedYear = null;
        selectedCountry = null;
        selectedType = null;
        selectedFilters.clear();

        // Builds the year tabs from the current year Y. They are All (value null), Y, Y-1, Y-2,
        // then value Y-3 labelled with the tab_2011 text followed by Y-3, then "2000", then
        // "otherYear".
        int year = Calendar.getInstance().get(Calendar.YEAR);
        List<CategoryTypeEntiry> years = new ArrayList<>();

        // The null value makes this tab clear the year filter, through the isEmpty check in the
        // year click handler.
        years.add(new CategoryTypeEntiry(null, getString(R.string.tab_all)));
        for (int i = 0; i < 3; i++) {
            years.add(new CategoryTypeEntiry(year + "", year + ""));
            year--;
        }

        // After three decrements year is Y-3, so this entry's value and label both use Y-3.
        years.add(new CategoryTypeEntiry(year + "", getString(R.string.tab_2011) + year));
        years.add(new CategoryTypeEntiry("2000", "2000" + getString(R.string.tab_2000)));
        years.add(new CategoryTypeEntiry("otherYear", getString(R.string.tab_other)));


        // The country, sort and type tab rows come from bundled asset JSON files rather than from
        // the network.
        List<CategoryTypeEntiry> countries = JsonUtils.parseList(AssetReader.readAsset(getContext(), "categoryCountries.json"), CategoryTypeEntiry.class);

        List<CategoryTypeEntiry> hots = JsonUtils.parseList(AssetReader.readAsset(getContext(), "categoryHot.json"), CategoryTypeEntiry.class);

        List<CategoryTypeEntiry> types = JsonUtils.parseList(AssetReader.readAsset(getContext(), "categoryStyle.json"), CategoryTypeEntiry.class);


        SimpleTabAdapter stateAdapter = new SimpleTabAdapter(getContext(), hots.size());
        SimpleTabAdapter countryAdapter = new SimpleTabAdapter(getContext(), countries.size());
        SimpleTabAdapter typeAdapter = new SimpleTabAdapter(getContext(), types.size());
        SimpleTabAdapter yearAdapter = new SimpleTabAdapter(getContext(), years.size());

        stateAdapter.setData(hots);
        countryAdapter.setData(countries);
        typeAdapter.setData(types);
        yearAdapter.setData(years);

        stateRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        countryRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        typeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        yearRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        stateRecyclerView.setAdapter(stateAdapter);
        countryRecyclerView.setAdapter(countryAdapter);
        typeRecyclerView.setAdapter(typeAdapter);
        yearRecyclerView.setAdapter(yearAdapter);


        adapter = new VideoListAdapter2(this);
        // Three columns; the row layouts live in VideoListAdapter2.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the fragment's adapter field rather than the callback parameter;
                // position is in its data list.
                VideoListEntity item = CategoryAllFragment.this.adapter.getData().get(position);
                YouTubePlayerActivity.start(getContext(), item.getId(), 0);
            }
        });

        // Binds the load-more callback to recyclerView, so loadMore runs when the adapter asks for
        // the next page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);


        stateAdapter.setOnTabClickListener(new ItemClickListener() {
            @Override
            public void onClick(int position, String label, String value) {
                page = 0;
                // Unlike the other rows, an empty sort value is not turned into null; it is sent
                // unchanged.
                sortType = value;
                initData();

            }
        });

        countryAdapter.setOnTabClickListener(new ItemClickListener() {
            @Override
            public void onClick(int position, String label, String value) {
                page = 0;
                selectedCountry = value;
                // An empty value, such as the "all" tab, becomes null so that the filter list
                // carries null for this slot.
                if (TextUtils.isEmpty(value)) {
                    selectedCountry = null;
                }

                // the type filter only applies to the first three countries
                if (position == 0 || position == 1 || position == 2) {
                    typeRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    // The type filter is cleared when its row is hidden, so a type chosen earlier
                    // is not still sent for a country whose row shows no types.
                    selectedType = null;
                    typeRecyclerView.setVisibility(View.GONE);
                }
                initData();
            }
        });


        typeAdapter.setOnTabClickListener(new ItemClickListener() {
            @Override
            public void onClick(int position, String label, String value) {
                page = 0;
                selectedType = value;
                if (TextUtils.isEmpty(value)) {
                    selectedType = null;

                }
                initData();
            }
        });

        yearAdapter.setOnTabClickListener(new ItemClickListener() {
            @Override
            public void onClick(int position, String label, String value) {
                page = 0;
                selectedYear = value;
                if (TextUtils.isEmpty(value)) {
                    selectedYear = null;
                }
                initData();
            }
        });

    }

    @Override
    protected void initData() {
        // Rebuilt from the current fields on each load. Because the same list object is passed to
        // loadMore, the contents must not change between these two calls.
        selectedFilters.clear();
        selectedFilters.add(selectedCountry);
        selectedFilters.add(selectedType);
        selectedFilters.add(selectedYear);

        page = 0;
        mProgressBar.setVisibility(View.VISIBLE);
        requests.clear();
        // The fourth argument is always null here; page is 0 at this point.
        requests.add(ApiClient.getVideoListBySort(page, pageSize, sortType, null, selectedFilters)
                .subscribeWith(new DisposableSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // The subscriber is raw, so each item is cast to the list response type.
                        onResult((BaseListInfo<VideoListEntity>) o);
                    }

                    public void onResult(BaseListInfo<VideoListEntity> info) {
                        mProgressBar.setVisibility(View.INVISIBLE);
                        // On a non-"200" code the grid is not touched and page is not advanced,
                        // but the empty-state check below still runs.
                        if (info.getCode().equals("200")) {
                            List<VideoListEntity> datas = info.getData();
                            adapter.setNewData(null);
                            adapter.setNewData(datas);
                            // For example, 7 items against a pageSize of 12 ends paging, so
                            // loadMore will not be requested again until the next initData.
                            if (datas.size() < pageSize) {
                                adapter.loadMoreEnd();
                            }
                            page++;
                        }

                        // When there are no results, scroll flags of 0 pin the first app-bar
                        // child, the filter rows, in place. Otherwise SCROLL_FLAG_SCROLL lets
                        // those rows scroll away with the grid.
                        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) mAppBarLayout.getChildAt(0).getLayoutParams();
                        if (ListUtils.isEmpty(info.getData())) {
                            mEmptyLayout.setVisibility(View.VISIBLE);
                            params.setScrollFlags(0);
                            mAppBarLayout.getChildAt(0).setLayoutParams(params);
                        } else {
                            mEmptyLayout.setVisibility(View.INVISIBLE);
                            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
                            mAppBarLayout.getChildAt(0).setLayoutParams(params);
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the progress bar is hidden; the list from the previous load stays
                        // on screen.
                        ToastUtils.showNetworkError();
                        mProgressBar.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }


    protected void loadMore() {
        // No clear here: the request is added to the set, so a later initData or onDestroyView can
        // cancel it. The same selectedFilters list built by initData is reused.
        requests.add(ApiClient.getVideoListBySort(page, pageSize, sortType, null, selectedFilters).subscribeWith(new DisposableSubscriber() {
            @Override
            public void onNext(Object o) {
                onResult((BaseListInfo<VideoListEntity>) o);
            }

            public void onResult(BaseListInfo<VideoListEntity> info) {
                if (info.getCode().equals("200")) {
                    List<VideoListEntity> datas = info.getData();
                    // Appends the page and closes the load-more footer. A short page then marks
                    // the end, for example 5 items against 12.
                    adapter.addData(datas);
                    adapter.loadMoreComplete();
                    if (datas.size() < pageSize) {
                        adapter.loadMoreEnd();
                    }

                    page++;
                } else {
                    // On a non-"200" code page stays the same, so a retried load asks for the same
                    // page again.
                    if (adapter != null) {
                        adapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtils.showNetworkError();
                // On an error the footer is marked failed and page is kept, just as for a
                // non-"200" response.
                if (adapter != null) {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onComplete() {

            }
        }));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending page requests so that no callback touches the views after this point.
        requests.clear();
        if (adapter != null) {
            adapter.setNewData(null);
        }
    }


}
