/*
 * Gives callers one SearchHistoryEntityDao bound to a session and built from the master's shared
 * config map. The constructor clones that config, so each session gets its own identity scope
 * without changing the master's copy.
 */
package com.sylelor.dianshijumovie.greendao;

import com.sylelor.dianshijumovie.entity.SearchHistoryEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session holding the search history DAO, in the form greenDAO's generator writes.
 */
public class SearchHistorySession extends AbstractDaoSession {

    private final SearchHistoryEntityDao searchHistoryEntityDao;

    public SearchHistorySession(Database db, IdentityScopeType type,
                                Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Throws a NullPointerException if the master never registered this DAO class.
        DaoConfig searchHistoryEntityDaoConfig = daoConfigMap.get(SearchHistoryEntityDao.class).clone();
        searchHistoryEntityDaoConfig.initIdentityScope(type);
        searchHistoryEntityDao = new SearchHistoryEntityDao(searchHistoryEntityDaoConfig, this);
        // Registering lets the session's generic entity calls find this DAO by entity class.
        registerDao(SearchHistoryEntity.class, searchHistoryEntityDao);
    }

    public SearchHistoryEntityDao getSearchHistoryEntityDao() {
        return searchHistoryEntityDao;
    }
}
