/*
 * Base for screens with a fixed startup order and no request handling; unlike BaseActivity, it
 * disposes nothing on destroy.
 */
package com.sylelor.dianshijumovie.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of the screens without a presenter: sets the layout, binds the views, then runs initView
 * and initData.
 */
public abstract class WBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Used as the log tag.
     */
    protected String getPageName() {
        // getSimpleName drops the package, so a class com.example.FooActivity yields FooActivity.
        return getClass().getSimpleName();
    }
}
