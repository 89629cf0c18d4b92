/*
 * Sets up process-wide services once, when the app process starts: a debugging bridge, the
 * search-history database session, the API client, toast helper, logger and Twitter SDK, then an
 * asynchronous remote config fetch. The application context and DAO session are kept in static
 * fields and handed out by static getters, so they are only valid after onCreate has run. The
 * remote config callback copies feature flags and URLs into AppConfig's static fields, so code
 * reading AppConfig sees its defaults until a fetch succeeds.
 */
package com.sylelor.dianshijumovie;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.facebook.stetho.Stetho;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.sylelor.dianshijumovie.greendao.SearchHistoryDaoMaster;
import com.sylelor.dianshijumovie.greendao.SearchHistorySession;
import com.sylelor.dianshijumovie.network.model.remote.api.ApiClient;
import com.sylelor.dianshijumovie.util.LogUtils;
import com.sylelor.dianshijumovie.widget.ToastHelper;
import com.twitter.sdk.android.core.Twitter;

public class App extends MultiDexApplication {

    /**
     * The application context lives as long as the process, so holding it statically does not keep
     * an Activity alive.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    private static SearchHistorySession daoSession;

    private static FirebaseRemoteConfig remoteConfig;

    @Override
    public void onCreate() {
        super.onCreate();

        // Stored first so the steps below, and any static caller of getAppContext, get a non-null
        // context; before onCreate runs, getAppContext returns null.
        appContext = this.getApplicationContext();

        Stetho.initialize(Stetho.newInitializerBuilder(this)
                .enableDumpapp(Stetho.defaultDumperPluginsProvider(this))
                .enableWebKitInspector(Stetho.defaultInspectorModulesProvider(this))
                .build());

        // Runs synchronously on the main thread, so getDaoSession is ready before any Activity
        // starts.
        initDatabase();

        //初始化API
        ApiClient.initApi();

        ToastHelper.init(appContext);

        //初始化日志
        Logger.init("LogTAG").logLevel(LogLevel.NONE);

        Twitter.initialize(this);

        // Started last; the fetch completes asynchronously, so onCreate returns before any remote
        // value reaches AppConfig.
        initRemoteConfig();
    }

    /**
     * Swallows every failure: a thrown setup error or a failed fetch only logs, leaving AppConfig
     * at its current values.
     */
    private void initRemoteConfig(){
        try{
            //init RemoteConfig
            remoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setDeveloperModeEnabled(false)
                    .build();
            remoteConfig.setConfigSettings(configSettings);

            // Seconds: a fetch within 10 seconds of the last successful one reuses cached values
            // instead of going to the network.
            long cacheExpiration = 10;
            remoteConfig.fetch(cacheExpiration)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            // On failure the else branch logs here and the failure listener below
                            // also fires, so one error produces two log lines.
                            if (task.isSuccessful()) {
                                LogUtils.debug("download remote config success!");
                                // Getters read the active config, so the fetched values are
                                // activated before they are read.
                                remoteConfig.activateFetched();
                                // Each block writes both true and false, so a later fetch can
                                // switch a feature off; the URL is only replaced when the flag is
                                // true, so a disabled flag keeps the previous URL.
                                if (remoteConfig.getBoolean("RMTCONFIG_FORCE_UPDATE_V1")){
                                    AppConfig.forceUpdateEnabled = true;
                                    Log.e("MyFirebaseMsgService", "RMTCONFIG_FORCE_UPDATE enabled!");
                                    AppConfig.forceUpdateUrl = remoteConfig.getString("RMTCONFI_FORCE_UPDATE_URL");
                                } else{
                                    AppConfig.forceUpdateEnabled = false;
                                    Log.e("MyFirebaseMsgService", "RMTCONFIG_FORCE_UPDATE disenabled!");
                                }

                                // Text and URL are read together only when promotion is on, so
                                // both stay empty strings if it was never enabled.
                                if (remoteConfig.getBoolean("PROMOTE_ENABLE")){
                                    AppConfig.promoteEnabled = true;
                                    Log.e("MyFirebaseMsgService", "PROMOTE_ENABLE_KEY enabled!");
                                    AppConfig.promoteUrl = remoteConfig.getString("PROMOTE_URL");
                                    AppConfig.promoteText = remoteConfig.getString("PROMOTE_STRING");
                                } else{
                                    AppConfig.promoteEnabled = false;
                                    Log.e("MyFirebaseMsgService", "PROMOTE_ENABLE_KEY disenabled!");
                                }


                                if (remoteConfig.getBoolean("TEST_MODE")) {
                                    AppConfig.testMode = true;
                                    Log.e("MyFirebaseMsgService", "TEST_MODE_KEY enabled!");
                                } else{
                                    AppConfig.testMode = false;
                                    Log.e("MyFirebaseMsgService", "TEST_MODE_KEY disenabled!");
                                }

                                // Drives AppConfig.adPlayerEnabled, the only ad flag this callback
                                // changes.
                                if (remoteConfig.getBoolean("ad_player_enable")) {
                                    AppConfig.adPlayerEnabled = true;
                                    Log.e("MyFirebaseMsgService", "TEST_MODE_KEY enabled!");
                                } else{
                                    AppConfig.adPlayerEnabled = false;
                                    Log.e("MyFirebaseMsgService", "TEST_MODE_KEY disenabled!");
                                }
                            }else{
                                LogUtils.error("download remote config fail!");
                            }
                        }

                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            LogUtils.debug("fetch remote config error!", "" + e.getMessage());
                        }
                    });
        } catch (Exception e){
            LogUtils.error("_initRemoteConfig error!", "" + e.getMessage());
        }
    }
    /**
     * 获取当前应用上下文
     * @return Context
     */
    public static Context getAppContext(){
        return appContext;
    }


    private void initDatabase(){
        // Opens, or creates on first use, the database file "tv-db"; getWritableDatabase does the
        // disk work here on the main thread.
        SearchHistoryDaoMaster.DevOpenHelper helper = new SearchHistoryDaoMaster.DevOpenHelper(getApplicationContext(), "tv-db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        // One session is created and shared by the whole process through getDaoSession.
        daoSession = new SearchHistoryDaoMaster(db).createSession();
    }

    /**
     * Returns null if called before onCreate has run initDatabase.
     */
    public static SearchHistorySession getDaoSession(){
        return daoSession;
    }

}
