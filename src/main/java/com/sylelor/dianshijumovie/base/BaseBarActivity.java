/*
 * Base for list screens on activity_base_bar: onCreate finds the title, list, progress bar and
 * empty layout, wires back to finish and clear to onClearClicked, then calls initBar before
 * initData. Paging is left to subclasses through loadMore.
 */
package com.sylelor.dianshijumovie.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sylelor.dianshijumovie.R;

/**
 * List screen on activity_base_bar: a title bar with back and clear buttons, a list, a progress
 * bar and an empty layout.
 */
public abstract class BaseBarActivity extends AppCompatActivity {

    protected TextView toolbar;
    protected RecyclerView recyclerView;
    protected ProgressBar mProgressBar;
    protected View mEmptyLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_bar);
        // Plain findViewById fills these fields before initBar and initData run, so subclasses can
        // use them there.
        toolbar = findViewById(R.id.title);
        recyclerView = findViewById(R.id.recycler_view);
        mProgressBar = findViewById(R.id.mProgressBar);
        mEmptyLayout = findViewById(R.id.mEmptyLayout);
        // Back closes the screen directly; what clear does is left entirely to the subclass.
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_clear).setOnClickListener(v -> onClearClicked());
        // initBar builds the adapter that initData fills with the first page.
        initBar();
        initData();
    }

    protected abstract void initBar();

    /**
     * Requests the first page.
     */
    protected abstract void initData();

    /**
     * Requests the next page; subclasses call it when the list reaches its end.
     */
    protected abstract void loadMore();

    protected abstract void onClearClicked();
}
