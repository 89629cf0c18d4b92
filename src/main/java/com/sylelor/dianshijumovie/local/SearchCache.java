package com.sylelor.dianshijumovie.local;

import android.text.TextUtils;

import com.sylelor.dianshijumovie.App;
import com.sylelor.dianshijumovie.util.ListUtils;
import com.sylelor.dianshijumovie.entity.HotSearchEntity;
import com.sylelor.dianshijumovie.entity.SearchHistoryEntity;
import com.sylelor.dianshijumovie.greendao.SearchHistoryEntityDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide static cache of search data. Each getter replaces a null list with an empty one, so
 * callers never receive null.
 */
public class SearchCache {

    private static List<HotSearchEntity> hotSearches = new ArrayList<>();
    private static List<SearchHistoryEntity> searchHistory = new ArrayList<>();
    private static ArrayList<String> historyTexts = new ArrayList<>();

    public static void loadSearchHistory() {
        // Null entries and entries with empty text are removed from the loaded list. The
        // remaining texts replace historyTexts, in the same order.
        // Newest first (highest id), the order SearchCommonFragment keeps and trims from the end.
        historyTexts.clear();
        List<SearchHistoryEntity> searchHistoryEntities = App.getDaoSession().getSearchHistoryEntityDao().queryBuilder().orderDesc(SearchHistoryEntityDao.Properties.Id).list();
        if (!ListUtils.isEmpty(searchHistoryEntities)) {
            for (int i = 0; i < searchHistoryEntities.size(); i++) {
                if (searchHistoryEntities.get(i) == null || TextUtils.isEmpty(searchHistoryEntities.get(i).getText())) {
                    searchHistoryEntities.remove(i);
                    // the next entry has shifted into this index
                    i--;
                } else {
                    historyTexts.add(searchHistoryEntities.get(i).getText());
                }
            }
        }
        // The filtered list replaces the previous history reference.
        searchHistory = searchHistoryEntities;
    }

    public static List<SearchHistoryEntity> getSearchHistory() {
        if (searchHistory == null) {
            searchHistory = new ArrayList<>();
        }
        return searchHistory;
    }

    public static List<String> getHistoryTexts() {
        if (historyTexts == null) {
            historyTexts = new ArrayList<>();
        }
        return historyTexts;
    }

    public static String query = "";


    public static List<HotSearchEntity> getHotSearches() {
        if (hotSearches == null) {
            hotSearches = new ArrayList<>();
        }
        return hotSearches;
    }
}
