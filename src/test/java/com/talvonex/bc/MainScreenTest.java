/*
 * Drives MainActivity's home screen against ShopServer's answers and checks what it shows and
 * which intents it starts. openHome launches the activity and holds until the today list has three
 * rows, more than one of them laid out, and the grid has five cells, so each test reads filled
 * views. The first test binds an order beforehand so the bottom bar's badge has a count. The
 * second clicks every grid cell and follows the started intents. The third walks the two stored
 * settings that choose a today row's URL.
 */
package com.talvonex.bc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvonex.bc.adapter.MainBottomImageAdapter;
import com.talvonex.bc.ui.BindingOrderActivity;
import com.talvonex.bc.ui.BrandActivity;
import com.talvonex.bc.ui.HighReturnActivity;
import com.talvonex.bc.ui.MallReturnActivity;
import com.talvonex.bc.utils.SPUtils;

import org.junit.Test;

public class MainScreenTest extends AppTestBase {
    private MainActivity openHome() {
        MainActivity main = launch(MainActivity.class, null);
        ListView today = (ListView) main.findViewById(R.id.today_list);
        // Both the adapter count and the laid-out child counts are checked, because getChildAt
        // returns null for an index the list has not laid out yet.
        waitFor(() -> today.getAdapter() != null && today.getAdapter().getCount() == 3 && today.getChildCount() > 1
                && ((GridView) main.findViewById(R.id.home_grid)).getChildCount() == 5);
        return main;
    }

    /**
     * The cast is unchecked: the id must name a TextView inside that row, or the test ends with an
     * exception.
     */
    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void homeFillsGridTodayListAndTabsAndTheBadgeShowsTheCount() {
        // Binding order 8001 gives this user one order, which ShopServer's getCount turns into
        // is_new 1 and count 1, shown later as the badge on the second tab.
        signIn("home-user");
        BindingOrderActivity bind = launch(BindingOrderActivity.class, null);
        ((EditText) bind.findViewById(R.id.order_name)).setText("8001");
        bind.findViewById(R.id.ok).performClick();
        waitFor(bind::isFinishing);
        // The pref is set to 1 before the home loads, so the later 0 shows that the home answer
        // overwrote it.
        SPUtils.setPrefString(bind, "appopentaobao_onoff", "1");

        MainActivity main = openHome();
        GridView grid = (GridView) main.findViewById(R.id.home_grid);
        assertEquals("超高返", rowText(grid.getChildAt(0), R.id.home_title));
        ListView today = (ListView) main.findViewById(R.id.today_list);
        // Row 0 is expected to show the prefixed price with ll_lq visible; row 1 shows a bare
        // price with ll_lq gone.
        assertEquals("保温杯", rowText(today.getChildAt(0), R.id.today_title));
        assertEquals("返3.2元", rowText(today.getChildAt(0), R.id.fanli_tv));
        assertEquals("券后价¥39.9", rowText(today.getChildAt(0), R.id.today_price));
        assertEquals(View.VISIBLE, today.getChildAt(0).findViewById(R.id.ll_lq).getVisibility());
        assertEquals("¥59", rowText(today.getChildAt(1), R.id.today_price));
        assertEquals(View.GONE, today.getChildAt(1).findViewById(R.id.ll_lq).getVisibility());
        // Passing row 0's view as convertView for position 2 checks that a reused row gets its
        // price rewritten instead of keeping 券后价¥39.9.
        View recycled = today.getAdapter().getView(2, today.getChildAt(0), today);
        assertEquals("¥9.9", rowText(recycled, R.id.today_price));
        assertEquals("0", SPUtils.getPrefString(main, "appopentaobao_onoff", ""));
        assertEquals("0", SPUtils.getPrefString(main, "dg_goods_open_type", ""));

        RecyclerView bar = (RecyclerView) main.findViewById(R.id.bottom_list);
        // Three tab views are expected, and the second tab's badge is filled by a later answer,
        // hence the separate wait.
        waitFor(() -> bar.getChildCount() == 3);
        TextView badge = (TextView) bar.getChildAt(1).findViewById(R.id.tv_msg_num);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
        assertEquals(View.GONE, bar.getChildAt(2).findViewById(R.id.tv_msg_num).getVisibility());

        // Clicking tab 1 moves the selection in isCheckMap from index 0 to 1 and swaps the red and
        // gray1 name colours.
        bar.getChildAt(1).performClick();
        waitFor(() -> bar.getChildCount() == 3);
        MainBottomImageAdapter tabs = (MainBottomImageAdapter) bar.getAdapter();
        assertEquals(false, tabs.isCheckMap.get(0));
        assertEquals(true, tabs.isCheckMap.get(1));
        assertEquals(main.getResources().getColor(R.color.red),
                ((TextView) bar.getChildAt(1).findViewById(R.id.name)).getCurrentTextColor());
        assertEquals(main.getResources().getColor(R.color.gray1),
                ((TextView) bar.getChildAt(0).findViewById(R.id.name)).getCurrentTextColor());
    }

    @Test
    public void gridCellsOpenTheirScreens() throws Exception {
        MainActivity main = openHome();
        GridView grid = (GridView) main.findViewById(R.id.home_grid);
        // One entry per grid cell holds the title, type_one and type_two extras for cells that
        // open HighReturnActivity; cells 1 and 4 are null because they open other screens, checked
        // below.
        String[][] highReturn = {{"超高返", "3", "1"}, null, {"9块9", "1", "2"}, {"天天特价", "7", "3"}, null};
        for (int cell = 0; cell < 5; cell++) {
            grid.getChildAt(cell).performClick();
            // The intent is read right after each click, so every intent is matched to the cell
            // that started it.
            Intent intent = nextStarted(main);
            if (highReturn[cell] != null) {
                assertEquals(HighReturnActivity.class.getName(), intent.getComponent().getClassName());
                assertEquals(highReturn[cell][0], intent.getStringExtra("title"));
                assertEquals(highReturn[cell][1], intent.getStringExtra("type_one"));
                assertEquals(highReturn[cell][2], intent.getStringExtra("type_two"));
                assertEquals("0", intent.getStringExtra("item"));
            }
            if (cell == 0) {
                // Only cell 0's list is opened, and it is expected to show two goods rows.
                Activity list = launch(intent);
                assertEquals("超高返", text(list, R.id.title));
                RecyclerView goods = (RecyclerView) list.findViewById(R.id.goods_list);
                waitFor(() -> goods.getChildCount() == 2);
                assertEquals("帆布鞋", rowText(goods.getChildAt(1), R.id.goods_title));
            }
            if (cell == 1 || cell == 4) {
                Activity page = launch(intent);
                assertEquals(cell == 1 ? BrandActivity.class : MallReturnActivity.class, page.getClass());
                assertEquals(cell == 1 ? "品牌返利" : "商城返利", text(page, R.id.title));
                // The back button must finish the page itself.
                page.findViewById(R.id.back).performClick();
                assertTrue(page.isFinishing());
            }
        }
    }

    @Test
    public void todayRowClickOpensTheUrlThatTheTwoSettingsChoose() {
        MainActivity main = openHome();
        View row = ((ListView) main.findViewById(R.id.today_list)).getChildAt(0);
        // Each row maps appopentaobao_onoff and dg_goods_open_type to the URL expected for item
        // 5501; empty values for both must start nothing.
        String[][] cases = {
                {"0", "0", "https://item.shop.example/high/5501"},
                {"0", "1", "https://item.shop.example/5501"},
                {"1", "0", "https://item.shop.example/yhq/5501"},
                {"1", "1", "https://item.shop.example/detail/5501"},
                {"", "", null}};
        for (String[] c : cases) {
            SPUtils.setPrefString(main, "appopentaobao_onoff", c[0]);
            SPUtils.setPrefString(main, "dg_goods_open_type", c[1]);
            row.performClick();
            if (c[2] == null) {
                // An always-true condition only lets the click's work run once through waitFor
                // before the check that nothing was started.
                waitFor(() -> true);
                assertNull(nextStarted(main));
                continue;
            }
            // A one-slot array is used because a lambda can only capture effectively final locals,
            // yet it has to hand the started intent out.
            Intent[] web = new Intent[1];
            waitFor(() -> (web[0] = nextStarted(main)) != null);
            assertEquals("com.hq.adsdk.main568.WebViewActivity", web[0].getComponent().getClassName());
            assertEquals(c[2], web[0].getStringExtra("url"));
        }
    }
}
