package com.talvonex.bc.ui;

import com.talvonex.bc.R;

/**
 * Titled screen with a back button, like BrandActivity.
 */
public class MallReturnActivity extends BrandActivity {
    @Override
    public void initView() {
        mq.id(R.id.title).text("商城返利");
    }
}
