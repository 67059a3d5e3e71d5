/*
 * Shows a fixed title and closes when back is tapped; mq is protected so subclasses can reuse it
 * in initView, which runs after initData and can replace the title.
 */
package com.talvonex.bc.ui;

import android.os.Bundle;
import android.view.View;

import com.talvonex.bc.R;
import com.talvonex.bc.dao.BaseActivity;
import com.talvonex.bc.network.MQuery;

/**
 * Titled screen with a back button.
 */
public class BrandActivity extends BaseActivity implements View.OnClickListener {
    protected MQuery mq;

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_title_page);
    }

    @Override
    public void initData() {
        mq = new MQuery(this);
        mq.id(R.id.title).text("品牌返利");
        mq.id(R.id.back).clicked(this);
    }

    @Override
    public void initView() {
    }

    @Override
    public void onClick(View v) {
        // Every registered view closes the screen; only back is registered.
        finish();
    }
}
