/*
 * Base for the YouTube player screen, built on the YouTube player library's YouTubeBaseActivity.
 * onCreate sets the layout, binds views, then calls initView, initData, initEvents and
 * setLoading(false) in that order. bindToLifecycle collects each request's Disposable, and
 * onDestroy disposes them all together.
 */
package com.sylelor.dianshijumovie.base;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.sylelor.dianshijumovie.util.UserSession;

import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the player screen. Subclasses create the presenter in initData.
 */
public abstract class BasePlayerActivity<P> extends YouTubeBaseActivity {

    protected P presenter;

    /**
     * Requests bound through bindToLifecycle; disposed in onDestroy.
     */
    private final CompositeDisposable requests = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // initView reads the intent, initData builds the presenter and adapter from it, initEvents
        // starts the screen's requests, and setLoading loads the first page.
        initView();
        initData();
        initEvents();
        setLoading(false);
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected abstract void initData();

    protected abstract void initEvents();

    protected abstract void setLoading(boolean isLoadMore);

    protected boolean isLoggedIn() {
        // UserSession is read on every call, so a login made on another screen shows up without
        // restarting this one.
        return UserSession.isLoggedIn();
    }

    public <T> ObservableTransformer<T, T> bindToLifecycle() {
        return upstream -> upstream.doOnSubscribe(requests::add);
    }

    @Override
    protected void onDestroy() {
        // Requests are disposed before super.onDestroy, so no bound request delivers while the
        // activity tears down.
        requests.dispose();
        super.onDestroy();
    }
}
