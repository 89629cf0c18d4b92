/*
 * Wires the search-history database together: the master registers its one DAO class, each session
 * clones that DAO's configuration, and the open helpers create or rebuild the table. A caller
 * opens the database through an OpenHelper, wraps it in this master, then calls newSession or
 * createSession to reach the DAO. All table work is delegated to the static methods of
 * SearchHistoryEntityDao.
 */
package com.sylelor.dianshijumovie.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1), in the form greenDAO's generator writes.
 */
public class SearchHistoryDaoMaster extends AbstractDaoMaster {

    /**
     * Passed to both the master and the open helper; raising it makes a DevOpenHelper drop and
     * recreate the table, losing every stored search.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        SearchHistoryEntityDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        SearchHistoryEntityDao.dropTable(db, ifExists);
    }

    public SearchHistoryDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public SearchHistoryDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Must run in the constructor so that daoConfigMap holds this DAO's config before any
        // session looks it up and clones it.
        registerDaoClass(SearchHistoryEntityDao.class);
    }

    /**
     * Same as newSession(): a session-scoped identity map.
     */
    public SearchHistorySession createSession() {
        return newSession();
    }

    @Override
    public SearchHistorySession newSession() {
        return new SearchHistorySession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public SearchHistorySession newSession(IdentityScopeType type) {
        return new SearchHistorySession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false gives a plain CREATE TABLE, since onCreate runs only on a freshly created
            // database.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all tables on upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // true avoids an error if the table is missing; the onCreate that follows rebuilds it
            // empty, at the current schema.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
