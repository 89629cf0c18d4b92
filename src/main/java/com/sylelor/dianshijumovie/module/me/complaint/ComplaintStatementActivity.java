/*
 * Shows the complaint statement page from its own layout, binding only the title and clear button
 * and hiding the clear button, which this page never uses.
 */
package com.sylelor.dianshijumovie.module.me.complaint;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sylelor.dianshijumovie.R;
import com.sylelor.dianshijumovie.base.BaseActivity;

/**
 *  投诉声明页面
 */
public class ComplaintStatementActivity extends BaseActivity {

    @BindView(R.id.title)
    public TextView toolbar;

    @BindView(R.id.btn_clear)
    public TextView btnClear;

    @Override
    protected void setLoading(boolean refresh) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complaint_statement;
    }

    @Override
    protected void initData() {

        // INVISIBLE keeps the button's space in the title bar.
        btnClear.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListeners() {

    }
}
