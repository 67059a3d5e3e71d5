/*
 * Shows the member level screen: a fixed list of five level perks, plus the user's current level,
 * growth progress and level badges. The level request is sent from initData and again on each tap
 * of the refresh button, signed over the token. Its response, routed by the "getData" flag to
 * onAccessComplete, sets the public static vip_level, the seek bar progress, the growth label and
 * the five badge images.
 */
package com.talvonex.bc.ui;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.talvonex.bc.R;
import com.talvonex.bc.adapter.VipLevelAdapter;
import com.talvonex.bc.dao.BaseActivity;
import com.talvonex.bc.enty.VipLevel;
import com.talvonex.bc.network.MQuery;
import com.talvonex.bc.network.NetAccess;
import com.talvonex.bc.network.NetResult;
import com.talvonex.bc.network.Urls;
import com.talvonex.bc.utils.Sign;
import com.talvonex.bc.utils.Token;
import com.talvonex.bc.widget.MySeekBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VipLevelActivity extends BaseActivity implements View.OnClickListener, NetAccess.NetAccessListener {
    private List<VipLevel> list;
    private MQuery mq;
    private VipLevelAdapter adapter;
    private MySeekBar seekbar;
    /**
     * Growth points from the last response; 0 when the response has no growth value.
     */
    private int pg;
    public static int vip_level;

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_vip_level);
    }

    @Override
    public void initData() {
        mq = new MQuery(this);
        getData();
        mq.id(R.id.back).clicked(this);
        mq.id(R.id.refresh).clicked(this);
        seekbar = (MySeekBar) findViewById(R.id.vip_pg);
    }

    /**
     * vip等级信息
     */
    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Token.getToken(this));
        // The signed string is the name "token" followed by the token value.
        map.put("sign", Sign.getSign("token" + Token.getToken(this)));
        mq.request().setParams(map).setFlag("getData").byPost(Urls.vip_level, this);
    }

    @Override
    public void initView() {
        AddList();
    }

    private void AddList() {
        list = new ArrayList<>();
        // Entries run in level order, first to fifth; only the first uses the member1 icon.
        list.add(new VipLevel(R.drawable.member1, "淘宝订单商品返利3元以内", R.drawable.v1));
        list.add(new VipLevel(R.drawable.member, "淘宝订单商品返利5元以内", R.drawable.v2));
        list.add(new VipLevel(R.drawable.member, "淘宝订单商品返利10元以内", R.drawable.v3));
        list.add(new VipLevel(R.drawable.member, "淘宝订单商品返利20元以内", R.drawable.v4));
        list.add(new VipLevel(R.drawable.member, "淘宝所有订单确认收货后立即返利含超高返", R.drawable.v5));

        adapter = new VipLevelAdapter(list, this);
        mq.id(R.id.vip_list).adapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // Refresh sends the same request again; its response overwrites the level, progress
            // and badges.
            case R.id.refresh:
                getData();
                break;
        }
    }

    @Override
    public void onAccessComplete(boolean isSuccess, String object, VolleyError error, String flag) {
        JSONObject json = JSONObject.parseObject(object);
        if (flag.equals("getData") && NetResult.isSuccess(this, isSuccess, object, error)) {
            JSONObject data = json.getJSONObject("data");
            // Drops the first character of the vip text and parses the rest, so one leading
            // character followed by 3 gives level 3.
            vip_level = Integer.parseInt(data.getString("vip").substring(1));
            if (data.getString("growth") == null) {
                pg = 0;
            } else {
                pg = Integer.parseInt(data.getString("growth"));
            }
            seekbar.setProgress(pg);
            // The label reads growth over the grow value, e.g. growth "120" and grow "500" show
            // 120/500; a missing growth shows 0.
            mq.id(R.id.growth_tv).text(pg+"/"+data.getString("grow"));
            // Level n shows the first n badges in their _ed images and the rest plain, e.g. level
            // 3 lights v1 to v3; a level outside 1 to 5 leaves the badges unchanged.
            if (vip_level == 1) {
                mq.id(R.id.v1).image(R.drawable.vip1_ed);
                mq.id(R.id.v2).image(R.drawable.vip2);
                mq.id(R.id.v3).image(R.drawable.vip3);
                mq.id(R.id.v4).image(R.drawable.vip4);
                mq.id(R.id.v5).image(R.drawable.vip5);
            }
            if (vip_level == 2) {
                mq.id(R.id.v1).image(R.drawable.vip1_ed);
                mq.id(R.id.v2).image(R.drawable.vip2_ed);
                mq.id(R.id.v3).image(R.drawable.vip3);
                mq.id(R.id.v4).image(R.drawable.vip4);
                mq.id(R.id.v5).image(R.drawable.vip5);
            }
            if (vip_level == 3) {
                mq.id(R.id.v1).image(R.drawable.vip1_ed);
                mq.id(R.id.v2).image(R.drawable.vip2_ed);
                mq.id(R.id.v3).image(R.drawable.vip3_ed);
                mq.id(R.id.v4).image(R.drawable.vip4);
                mq.id(R.id.v5).image(R.drawable.vip5);
            }
            if (vip_level == 4) {
                mq.id(R.id.v1).image(R.drawable.vip1_ed);
                mq.id(R.id.v2).image(R.drawable.vip2_ed);
                mq.id(R.id.v3).image(R.drawable.vip3_ed);
                mq.id(R.id.v4).image(R.drawable.vip4_ed);
                mq.id(R.id.v5).image(R.drawable.vip5);
            }
            if (vip_level == 5) {
                mq.id(R.id.v1).image(R.drawable.vip1_ed);
                mq.id(R.id.v2).image(R.drawable.vip2_ed);
                mq.id(R.id.v3).image(R.drawable.vip3_ed);
                mq.id(R.id.v4).image(R.drawable.vip4_ed);
                mq.id(R.id.v5).image(R.drawable.vip5_ed);
            }

        }
    }
}
