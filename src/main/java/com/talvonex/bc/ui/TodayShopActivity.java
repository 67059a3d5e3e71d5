/*
 * Runs a three-tab flash-sale screen. A classify request fetches three dates with their time ids,
 * writes the dates into the tab headers and starts the goods list of the first tab. Header taps
 * and swipes both set switch_page and recolour the headers, and the first visit to tab 1 or 2
 * sends that tab's list request once its time id is known. Every response comes back to
 * onAccessComplete, which routes it by flag: "classify" for the dates, "get" plus a tab index for
 * a first page, and "add" plus a tab index for a following page appended by load-more.
 */
package com.talvonex.bc.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvonex.bc.R;
import com.talvonex.bc.adapter.SearchGoodsListAdapter;
import com.talvonex.bc.adapter.TodayAdapter;
import com.talvonex.bc.dao.BaseActivity;
import com.talvonex.bc.enty.SearchList;
import com.talvonex.bc.network.MQuery;
import com.talvonex.bc.network.NetAccess;
import com.talvonex.bc.network.NetResult;
import com.talvonex.bc.network.Urls;
import com.talvonex.bc.utils.Sign;
import com.talvonex.bc.utils.Token;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Flash-sale screen with three date tabs, each a ViewPager page holding its own goods list. Tab i
 * maps to view i, list i, adapter i, page counter i and time id i. switch_page holds the current
 * tab index (0 to 2); each list request carries the index of the tab that sent it, and its response
 * goes to that tab's list.
 */
public class TodayShopActivity extends BaseActivity implements View.OnClickListener, NetAccess.NetAccessListener{
    /**
     * Request and view helper; all three request methods send through it with this activity as
     * listener, so every response arrives in onAccessComplete.
     */
    private MQuery mq;
    private ViewPager viewPager;
    private TodayAdapter adapter;
    private RecyclerView today_list_1,today_list_2,today_list_3;
    /**
     * Page views in tab order; TodayAdapter receives this list, so an index here is the ViewPager
     * position.
     */
    private List<View> lists = new ArrayList<>();
    private View view1,view2,view3,loadMoreView;
    private TextView today1,today2,today3;
    private List<SearchList> list1,list2,list3;
    private SearchGoodsListAdapter adapter1,adapter2,adapter3;
    /**
     * Page counters start at 1 because each tab's first request asks for the first page; addData
     * increments before sending, so the first load-more on a tab asks for page 2.
     */
    private int page1 = 1,page2 = 1,page3 = 1 ,switch_page = 0;
    /**
     * Filled from the classify response in the order of its data array; they stay null until that
     * response arrives, which the tab handlers check before requesting.
     */
    private String time_id1,time_id2,time_id3;
    /**
     * Set once a tab's first list request has been sent, so tabs 1 and 2 fetch on first visit (or,
     * if shown before the dates arrive, from the classify response) and never again. Tab 0 needs no
     * flag because its list is requested from the classify response.
     */
    private boolean init_list2 = false ,init_list3 = false ;

    @Override
    public void createActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_today_shop);
    }

    @Override
    public void initData() {
        mq = new MQuery(this);
        mq.id(R.id.title).text("限时抢购");
        mq.id(R.id.back).clicked(this);
    }

    @Override
    public void initView() {
        // All three pages come from the same layout with no parent, so each holds its own
        // RecyclerView, found below under the same id.
        view1 = LayoutInflater.from(this).inflate(R.layout.item_today_shop, null);
        view2 = LayoutInflater.from(this).inflate(R.layout.item_today_shop, null);
        view3 = LayoutInflater.from(this).inflate(R.layout.item_today_shop, null);
        today1 = (TextView) findViewById(R.id.today_one);
        today2 = (TextView) findViewById(R.id.today_two);
        today3 = (TextView) findViewById(R.id.today_three);
        loadMoreView = getLayoutInflater().inflate(R.layout.load_more_test, null);
        today_list_1 = (RecyclerView) view1.findViewById(R.id.today_list);
        today_list_2 = (RecyclerView) view2.findViewById(R.id.today_list);
        today_list_3= (RecyclerView) view3.findViewById(R.id.today_list);
        today_list_1.setLayoutManager(new LinearLayoutManager(this));
        today_list_2.setLayoutManager(new LinearLayoutManager(this));
        today_list_3.setLayoutManager(new LinearLayoutManager(this));
        // Sends the classify request; its response supplies the dates and time ids and starts the
        // list of tab 0.
        getDate();
        lists.add(view1);
        lists.add(view2);
        lists.add(view3);
        adapter = new TodayAdapter(lists);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(adapter);

        //页面切换监听
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps switch_page in step with a swipe, so that a tab shown before the dates
                // arrive is loaded with them.
                switch_page = position;
                // The chosen header gets a red background with white text, the other two black
                // with gray text.
                switch (position) {
                    case 0:
                        today1.setBackgroundResource(R.color.red);
                        today2.setBackgroundResource(R.color.black);
                        today3.setBackgroundResource(R.color.black);
                        today1.setTextColor(getResources().getColor(R.color.white));
                        today2.setTextColor(getResources().getColor(R.color.gray));
                        today3.setTextColor(getResources().getColor(R.color.gray));
                        break;
                    case 1:
                        today1.setBackgroundResource(R.color.black);
                        today2.setBackgroundResource(R.color.red);
                        today3.setBackgroundResource(R.color.black);
                        today1.setTextColor(getResources().getColor(R.color.gray));
                        today2.setTextColor(getResources().getColor(R.color.white));
                        today3.setTextColor(getResources().getColor(R.color.gray));
                        // The time id check defers the request until the classify response; that
                        // response then loads this tab, because switch_page already equals 1.
                        if (!init_list2 && time_id2 != null) {
                            init_list2 = true ;
                            getData(time_id2, 1);
                        }
                        break;
                    case 2:
                        today1.setBackgroundResource(R.color.black);
                        today2.setBackgroundResource(R.color.black);
                        today3.setBackgroundResource(R.color.red);
                        today1.setTextColor(getResources().getColor(R.color.gray));
                        today2.setTextColor(getResources().getColor(R.color.gray));
                        today3.setTextColor(getResources().getColor(R.color.white));
                        // The flag is set before sending, so selecting the third tab again never
                        // sends a second request.
                        if (!init_list3 && time_id3 != null){
                            init_list3 = true;
                            getData(time_id3, 2);
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Header taps recolour the headers and set switch_page directly, then move the pager.
        today1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch_page = 0 ;
                today1.setBackgroundResource(R.color.red);
                today2.setBackgroundResource(R.color.black);
                today3.setBackgroundResource(R.color.black);
                today1.setTextColor(getResources().getColor(R.color.white));
                today2.setTextColor(getResources().getColor(R.color.gray));
                today3.setTextColor(getResources().getColor(R.color.gray));
                // Tab 0 needs no request here; its list comes from the classify response.
                viewPager.setCurrentItem(0);
            }
        });

        today2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch_page = 1 ;
                today1.setBackgroundResource(R.color.black);
                today2.setBackgroundResource(R.color.red);
                today3.setBackgroundResource(R.color.black);
                today1.setTextColor(getResources().getColor(R.color.gray));
                today2.setTextColor(getResources().getColor(R.color.white));
                today3.setTextColor(getResources().getColor(R.color.gray));
                // Setting init_list2 before setCurrentItem means the onPageSelected call it
                // triggers finds the flag set, so only one request leaves.
                if (!init_list2 && time_id2 != null){
                    init_list2 = true;
                    getData(time_id2, 1);
                }
                viewPager.setCurrentItem(1);
            }
        });

        today3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch_page = 2 ;
                today1.setBackgroundResource(R.color.black);
                today2.setBackgroundResource(R.color.black);
                today3.setBackgroundResource(R.color.red);
                today1.setTextColor(getResources().getColor(R.color.gray));
                today2.setTextColor(getResources().getColor(R.color.gray));
                today3.setTextColor(getResources().getColor(R.color.white));
                if (!init_list3 && time_id3 != null){
                    init_list3 = true;
                    getData(time_id3, 2);
                }
                viewPager.setCurrentItem(2);
            }
        });
    }

    /**
     * 获取网络数据
     */
    private void getDate() {
        HashMap<String, String> map = new HashMap<>();
        // Type 6 selects the date list; the signed string is the parameter name joined to its
        // value, "type6".
        map.put("type", "6");
        map.put("sign", Sign.getSign("type6"));
        mq.request().setFlag("classify").setParams(map).byPost(Urls.classify, this);
    }

    /**
     * 获取列表数据
     */
    private void getData(String id, int tab){
        // No "p" is sent, so this returns the first page. The response replaces the list of tab.
        HashMap<String, String> map = new HashMap<>();
        map.put("time_id",id);
        map.put("type", "4");
        map.put("sort", "1");
        map.put("token", Token.getNewToken());
        // The flag carries the tab, so a request for tab 1 is answered under "get1"; type and sort
        // are the same for all three tabs.
        mq.request().setFlag("get" + tab).setParams3(map).byPost(Urls.goods, this);
    }

    /**
     * 加载下一页列表数据
     */
    private void addData(String id, int tab) {
        // Only the asking tab's counter advances, and it is incremented before the request: after
        // two load-more requests on the second tab, page2 is 3. A failed request takes it back.
        int page = 1;
        if (tab == 0) {
            page1++;
            page = page1;
        } else if (tab == 1) {
            page2++;
            page = page2;
        } else if (tab == 2) {
            page3++;
            page = page3;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("time_id",id);
        // The page goes out as text, e.g. "2" for the first load-more on a tab that has loaded
        // only its first page.
        map.put("p", page + "");
        map.put("type", "4");
        map.put("sort", "1");
        map.put("token", Token.getNewToken());
        // Flag "add" plus the tab routes the response to that tab's append branch.
        mq.request().setFlag("add" + tab).setParams3(map).byPost(Urls.goods, this);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener; the tab headers have their own.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void onAccessComplete(boolean isSuccess, String object, VolleyError error, String flag) {
        // Every response path runs in one try block, so any parse or lookup error is printed and
        // the rest of this method is skipped.
        try {
            JSONObject json = JSONObject.parseObject(object);
            // The data array must hold at least three entries, read in order as tabs 0 to 2; each
            // gives a time id and the date text for that header.
            if (flag.equals("classify") && NetResult.isSuccess(this, isSuccess, object, error)) {
                JSONArray jsonArrayData = json.getJSONArray("data");
                JSONObject data1 = jsonArrayData.getJSONObject(0);
                time_id1 = data1.getString("time_id");
                today1.setText(data1.getString("date"));
                JSONObject data2 = jsonArrayData.getJSONObject(1);
                time_id2 = data2.getString("time_id");
                today2.setText(data2.getString("date"));
                JSONObject data3 = jsonArrayData.getJSONObject(2);
                time_id3 = data3.getString("time_id");
                today3.setText(data3.getString("date"));
                // The first tab is loaded now, and a tab already shown; the others wait for their
                // first visit.
                getData(time_id1, 0);
                if (switch_page == 1 && !init_list2) {
                    init_list2 = true;
                    getData(time_id2, 1);
                }
                if (switch_page == 2 && !init_list3) {
                    init_list3 = true;
                    getData(time_id3, 2);
                }
            }
            // A first page builds a new adapter each time, so another get response for the same
            // tab replaces its items instead of adding to them.
            if (flag.startsWith("get") && NetResult.isSuccess(this, isSuccess, object, error)) {
                JSONArray jsonArrayData = json.getJSONArray("data");
                    if (flag.equals("get0")) {
                        list1 = JSON.parseArray(jsonArrayData.toJSONString(), SearchList.class);
                        adapter1 = new SearchGoodsListAdapter(this,R.layout.item_home_high, list1);
                        // The empty view shows when the first page holds no items.
                        adapter1.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty,null));
                        today_list_1.setAdapter(adapter1);
                        // The listener reads time_id1 only when load-more fires, and is bound to
                        // today_list_1, so reaching the end of that list triggers it.
                        adapter1.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                            @Override
                            public void onLoadMoreRequested() {
                                addData(time_id1, 0);
                            }
                        }, today_list_1);
                    }
                    if (flag.equals("get1")) {
                        list2 = JSON.parseArray(jsonArrayData.toJSONString(), SearchList.class);
                        adapter2 = new SearchGoodsListAdapter(this,R.layout.item_home_high, list2);
                        adapter2.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty,null));
                        today_list_2.setAdapter(adapter2);
                        adapter2.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                            @Override
                            public void onLoadMoreRequested() {
                                addData(time_id2, 1);
                            }
                        }, today_list_2);
                    }
                    if (flag.equals("get2")) {
                        list3 = JSON.parseArray(jsonArrayData.toJSONString(), SearchList.class);
                        adapter3 = new SearchGoodsListAdapter(this,R.layout.item_home_high, list3);
                        adapter3.setEmptyView(LayoutInflater.from(this).inflate(R.layout.view_empty,null));
                        today_list_3.setAdapter(adapter3);
                        adapter3.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                            @Override
                            public void onLoadMoreRequested() {
                                addData(time_id3, 2);
                            }
                        }, today_list_3);
                    }
            }
            if (flag.startsWith("add") && !NetResult.isSuccess(this, isSuccess, object, error)) {
                // A failed page ends the loading state, and the next load-more asks for it again.
                if (flag.equals("add0")) {
                    page1--;
                    adapter1.loadMoreFail();
                }
                if (flag.equals("add1")) {
                    page2--;
                    adapter2.loadMoreFail();
                }
                if (flag.equals("add2")) {
                    page3--;
                    adapter3.loadMoreFail();
                }
            } else if (flag.startsWith("add")) {
                JSONArray jsonArrayData = json.getJSONArray("data");
                if (flag.equals("add0")) {
                    // An empty page marks the end, so the adapter stops asking for more; a
                    // non-empty page clears the loading state and is appended, e.g. ten items
                    // after twenty show thirty.
                    if (jsonArrayData.size() > 0){
                        adapter1.loadMoreComplete();
                        adapter1.addData(JSON.parseArray(jsonArrayData.toJSONString(), SearchList.class));
                    }else {
                        adapter1.loadMoreEnd();
                    }
                }
                if (flag.equals("add1")) {
                    if (jsonArrayData.size() > 0){
                        adapter2.loadMoreComplete();
                        adapter2.addData(JSON.parseArray(jsonArrayData.toJSONString(), SearchList.class));
                    }else {
                        adapter2.loadMoreEnd();
                    }
                }
                if (flag.equals("add2")) {
                    if (jsonArrayData.size() > 0){
                        adapter3.loadMoreComplete();
                        adapter3.addData(JSON.parseArray(jsonArrayData.toJSONString(), SearchList.class));
                    }else {
                        adapter3.loadMoreEnd();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
