/*
 * Asks the server once for the home data and, when it answers, fills three lists from it.
 * BaseActivity runs initData before initView, so the request goes out before bottom_list is found;
 * the answer comes back later through onAccessComplete, after onCreate has finished and the view
 * exists. The answer's data object must carry the two settings and the grid, today and tab arrays;
 * a failed parse is caught and printed, leaving the screen partly filled.
 */
package com.talvonex.bc;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.talvonex.bc.adapter.HomeGridAdapter;
import com.talvonex.bc.adapter.HomeTodayAdapter;
import com.talvonex.bc.adapter.MainBottomImageAdapter;
import com.talvonex.bc.dao.BaseActivity;
import com.talvonex.bc.enty.HomeGrid;
import com.talvonex.bc.enty.HomeToday;
import com.talvonex.bc.enty.MainBottomImage;
import com.talvonex.bc.network.MQuery;
import com.talvonex.bc.network.NetAccess;
import com.talvonex.bc.network.NetResult;
import com.talvonex.bc.network.Urls;
import com.talvonex.bc.utils.SPUtils;

/**
 * Home screen: one home request fills the grid, the today list and the bottom tab bar, and saves
 * the two settings that route today-list clicks.
 */
public class MainActivity extends BaseActivity implements NetAccess.NetAccessListener {
    private MQuery mq;
    private RecyclerView bottom_list;
    private MainBottomImageAdapter bottomAdapter;

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
    }

    @Override
    public void initData() {
        mq = new MQuery(this);
        // The "home" flag is what onAccessComplete checks before it reads the answer.
        mq.request().setFlag("home").byPost(Urls.home, this);
    }

    @Override
    public void initView() {
        bottom_list = (RecyclerView) findViewById(R.id.bottom_list);
        bottom_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public void onAccessComplete(boolean access, String info, VolleyError error, String flag) {
        try {
            if (flag.equals("home") && NetResult.isSuccess(this, access, info, error)) {
                JSONObject data = JSONObject.parseObject(info).getJSONObject("data");
                // Settings are stored before any array is read, so a missing "grid" array still
                // saves them but leaves all three lists empty; MQuery.adapter casts home_grid and
                // today_list to AbsListView.
                SPUtils.setPrefString(this, "appopentaobao_onoff", data.getString("appopentaobao_onoff"));
                SPUtils.setPrefString(this, "dg_goods_open_type", data.getString("dg_goods_open_type"));
                mq.id(R.id.home_grid).adapter(new HomeGridAdapter(
                        JSON.parseArray(data.getJSONArray("grid").toJSONString(), HomeGrid.class), this));
                mq.id(R.id.today_list).adapter(new HomeTodayAdapter(
                        JSON.parseArray(data.getJSONArray("today").toJSONString(), HomeToday.class), this));
                bottomAdapter = new MainBottomImageAdapter(this,
                        JSON.parseArray(data.getJSONArray("tab").toJSONString(), MainBottomImage.class));
                bottomAdapter.setOnItemClickListener(new MainBottomImageAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // A tab tap hands its position to the adapter, then redraws every row so
                        // each tab can show its new state.
                        bottomAdapter.setTrue(position);
                        bottomAdapter.notifyDataSetChanged();
                    }
                });
                bottom_list.setAdapter(bottomAdapter);
            }
        } catch (Exception e) {
            // Parse failures end here, with no message to the user.
            e.printStackTrace();
        }
    }
}
