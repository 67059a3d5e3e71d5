/*
 * Sends one signed goods request built from the Intent's extras, then shows the answer as rows.
 * BaseActivity runs initData first, so the request leaves before goods_list is found; the answer
 * is delivered later, after initView has set it.
 */
package com.talvonex.bc.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.talvonex.bc.R;
import com.talvonex.bc.adapter.SearchGoodsListAdapter;
import com.talvonex.bc.dao.BaseActivity;
import com.talvonex.bc.enty.SearchList;
import com.talvonex.bc.network.MQuery;
import com.talvonex.bc.network.NetAccess;
import com.talvonex.bc.network.NetResult;
import com.talvonex.bc.network.Urls;

import java.util.HashMap;

/**
 * Goods list of one type: the "title" extra is shown, "type_one" is the type asked for and
 * "type_two" its sort.
 */
public class HighReturnActivity extends BaseActivity implements View.OnClickListener, NetAccess.NetAccessListener {
    private MQuery mq;
    private RecyclerView goods_list;

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_high_return);
    }

    @Override
    public void initData() {
        mq = new MQuery(this);
        mq.id(R.id.title).text(getIntent().getStringExtra("title"));
        mq.id(R.id.back).clicked(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("type", getIntent().getStringExtra("type_one"));
        map.put("sort", getIntent().getStringExtra("type_two"));
        // setParams3 adds the token when someone is signed in, then a sign over type, sort and
        // that token.
        mq.request().setParams3(map).setFlag("goods").byPost(Urls.goods, this);
    }

    @Override
    public void initView() {
        goods_list = (RecyclerView) findViewById(R.id.goods_list);
        goods_list.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onAccessComplete(boolean access, String info, VolleyError error, String flag) {
        // The goods flag is not checked, since this screen sends only one request.
        if (NetResult.isSuccess(this, access, info, error)) {
            // Here data must be an array of goods, unlike the home answer's object; it is written
            // back to text so fastjson can build typed SearchList rows.
            String goods = JSONObject.parseObject(info).getJSONArray("data").toJSONString();
            goods_list.setAdapter(new SearchGoodsListAdapter(this, R.layout.item_home_high,
                    JSON.parseArray(goods, SearchList.class)));
        }
    }
}
