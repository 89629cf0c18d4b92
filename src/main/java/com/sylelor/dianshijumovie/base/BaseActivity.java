/*
 * Base for screens with a presenter: onCreate sets the layout, binds views with ButterKnife, then
 * calls initView, initListeners, initData and setLoading(false) in that order. Requests that
 * compose bindToLifecycle add their subscriptions to one CompositeDisposable, which onDestroy
 * disposes in a single step, so those requests stop delivering once the screen is gone.
 */
package com.sylelor.dianshijumovie.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.sylelor.dianshijumovie.module.me.LoginActivity;

import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the screens with a presenter. Subclasses create the presenter in initListeners.
 */
public abstract class BaseActivity<P> extends AppCompatActivity {

    protected P presenter;

    /**
     * Requests bound through bindToLifecycle; disposed in onDestroy.
     */
    private final CompositeDisposable requests = new CompositeDisposable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // ButterKnife needs the layout set first, and it binds before the init methods so they can
        // use the bound views.
        ButterKnife.bind(this);
        // initView reads the intent, initListeners builds the presenter from it, initData builds
        // the adapter, and only then is the first page requested.
        initView();
        initListeners();
        initData();
        setLoading(false);
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected abstract void initListeners();

    protected abstract void initData();

    /**
     * Requests the first page.
     */
    protected abstract void setLoading(boolean refresh);

    public <T> ObservableTransformer<T, T> bindToLifecycle() {
        // Each request's Disposable is added when it subscribes; a request that subscribes after
        // onDestroy is disposed at once, because the composite is already disposed.
        return upstream -> upstream.doOnSubscribe(requests::add);
    }

    /**
     * Called when an action needs a logged-in user; opens the login screen.
     */
    public void onLoginRequired(boolean isLogin) {
        // isLogin isn't read; every call opens LoginActivity.
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    protected void onDestroy() {
        requests.dispose();
        super.onDestroy();
    }
}
