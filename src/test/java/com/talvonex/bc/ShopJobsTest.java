/*
 * Runs the order-binding, VIP-level and flash-sale screens against ShopServer and checks their
 * toasts, finishing and loaded rows. bind fills the order field and clicks ok without waiting, so
 * each test waits on the toast or on finishing itself. Two tests stop ShopServer to force failures
 * and restart it in finally. start reuses the port already in shop.base, so the app's addresses
 * stay valid for later tests. field and rows read TodayShopActivity's private lists and page
 * counters through reflection.
 */
package com.talvonex.bc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.talvonex.bc.network.NetAccess;
import com.talvonex.bc.network.NetResult;
import com.talvonex.bc.network.Urls;
import com.talvonex.bc.ui.BindingOrderActivity;
import com.talvonex.bc.ui.TodayShopActivity;
import com.talvonex.bc.ui.VipLevelActivity;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import shop.ShopServer;

public class ShopJobsTest extends AppTestBase {
    private static BindingOrderActivity bind(String order) {
        BindingOrderActivity screen = launch(BindingOrderActivity.class, null);
        ((EditText) screen.findViewById(R.id.order_name)).setText(order);
        screen.findViewById(R.id.ok).performClick();
        return screen;
    }

    /**
     * Only the latest toast is compared, so an older toast with this text stops counting once
     * another has followed.
     */
    private static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void bindOrderBindsOnceAndRefusesEmptyRepeatedOrSignedOut() {
        // ShopServer answers 请先登录 to bind_order when the token is empty, and the screen must stay
        // open.
        BindingOrderActivity signedOut = bind("7002");
        waitForToast("请先登录");
        assertFalse(signedOut.isFinishing());

        signIn("bind-user");
        // The empty-order toast is checked without waiting, so it must be raised before any
        // request is sent.
        BindingOrderActivity empty = bind("");
        assertEquals("订单号不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(empty.isFinishing());

        BindingOrderActivity first = bind("7001");
        waitFor(first::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());

        // ShopServer looks for the order in every token's list, so a repeat is refused whichever
        // user bound the order first.
        BindingOrderActivity again = bind("7001");
        waitForToast("该订单已绑定");
        assertFalse(again.isFinishing());
    }

    @Test
    public void networkFailureAndBadSignAreReportedAndNotTakenForSuccess() throws Exception {
        signIn("offline-user");
        ShopServer.stop();
        try {
            BindingOrderActivity screen = bind("7101");
            waitForToast("网络连接失败，请稍后重试");
            assertFalse(screen.isFinishing());
        } finally {
            ShopServer.start();
        }

        // ShopServer hashes type6 followed by sign_key, with the sign pair adding nothing, and
        // compares the result with this sign. They do not match, so it answers success 0 with
        // 签名错误; only a request with no parameters skips the check.
        Activity screen = launch(BindingOrderActivity.class, null);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "6");
        params.put("sign", "0123456789abcdef0123456789abcdef");
        // The holder starts null so the wait can tell "no answer yet" from a false result.
        Boolean[] success = new Boolean[1];
        new NetAccess(screen).setParams(params).byPost(Urls.classify,
                (access, info, error, flag) -> success[0] = NetResult.isSuccess(screen, access, info, error));
        waitFor(() -> success[0] != null);
        assertFalse(success[0]);
        assertEquals("签名错误", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Robolectric's drawable shadow reports the resource id that the ImageView's drawable was
     * created from.
     */
    private static int iconRes(Activity screen, int id) {
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void vipLevelShowsGrowthAndIconsAndRefreshAfterABinding() {
        signIn("vip-user");
        VipLevelActivity vip = launch(VipLevelActivity.class, null);
        // The level list is expected to have five rows.
        assertEquals(5, ((ListView) vip.findViewById(R.id.vip_list)).getAdapter().getCount());
        waitFor(() -> text(vip, R.id.growth_tv).equals("0/100"));
        assertEquals(R.drawable.vip1_ed, iconRes(vip, R.id.v1));
        assertEquals(R.drawable.vip2, iconRes(vip, R.id.v2));

        // Binding one order for this token raises the growth that ShopServer computes as order
        // count times growth_per_order, and refresh must fetch it again.
        waitFor(bind("7201")::isFinishing);
        vip.findViewById(R.id.refresh).performClick();
        // ShopServer counts the vip_grow thresholds at or below the growth to get the level, and
        // sends the threshold at that index, capped to the last one, as grow.
        waitFor(() -> text(vip, R.id.growth_tv).equals("100/300"));
        assertEquals(100, ((SeekBar) vip.findViewById(R.id.vip_pg)).getProgress());
        assertEquals(R.drawable.vip2_ed, iconRes(vip, R.id.v2));
        assertEquals(R.drawable.vip3, iconRes(vip, R.id.v3));
    }

    /**
     * Reflection failures are rethrown unchecked so the helper can be called inside lambdas.
     */
    private static Object field(Object screen, String name) {
        try {
            Field field = TodayShopActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int rows(TodayShopActivity screen, String list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) field(screen, list)).getAdapter();
        // -1 marks a list whose adapter is not set yet, which the checks below use to tell a tab
        // that has not loaded.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    @Test
    public void flashSaleTabsLoadOnFirstVisitAndPageUntilAnEmptyPage() {
        TodayShopActivity sale = launch(TodayShopActivity.class, null);
        // The three tab labels are expected once the first answer arrives.
        waitFor(() -> text(sale, R.id.today_one).equals("10:00"));
        assertEquals("15:00", text(sale, R.id.today_two));
        assertEquals("20:00", text(sale, R.id.today_three));

        // page 1 has two goods, load-more appends page 2's one, and the empty page 3 ends loading
        waitFor(() -> rows(sale, "today_list_1") == 3 && (int) field(sale, "page1") == 3);
        ((RecyclerView) field(sale, "today_list_1")).getAdapter().notifyDataSetChanged();
        // Another pass after the empty page must not ask again, so page1 stays at 3.
        waitFor(() -> true);
        assertEquals(3, (int) field(sale, "page1"));
        // The second tab is not loaded before it is first visited.
        assertEquals(-1, rows(sale, "today_list_2"));

        sale.findViewById(R.id.today_two).performClick();
        // After its first visit, the second tab holds one row and its counter has moved on to page
        // 2.
        waitFor(() -> rows(sale, "today_list_2") == 1 && (int) field(sale, "page2") == 2);

        ((ViewPager) sale.findViewById(R.id.viewPager)).setCurrentItem(2);
        // The third tab's answer is empty, so only the R.id.empty view is shown.
        RecyclerView third = (RecyclerView) field(sale, "today_list_3");
        waitFor(() -> third.getChildCount() == 1);
        assertEquals(R.id.empty, third.getChildAt(0).getId());
    }

    @Test
    public void flashSaleAnswersFillTheTabThatAskedAndAFailedPageIsAskedAgain() throws Exception {
        // The activity is only created, not started, so the second tab can be clicked before
        // resume.
        ActivityController<TodayShopActivity> screen = Robolectric.buildActivity(TodayShopActivity.class).create();
        TodayShopActivity sale = screen.get();
        sale.findViewById(R.id.today_two).performClick();
        waitFor(() -> rows(sale, "today_list_1") == 2 && rows(sale, "today_list_2") == 1);
        ShopServer.stop();
        try {
            // Starting and resuming with ShopServer down is expected to fail two requests, one
            // toast each, and to leave both page counters at 1.
            screen.start().resume().visible();
            waitFor(() -> ShadowToast.shownToastCount() == 2);
            assertEquals(1, (int) field(sale, "page1"));
            assertEquals(1, (int) field(sale, "page2"));
        } finally {
            ShopServer.start();
        }
        ((RecyclerView) field(sale, "today_list_1")).getAdapter().notifyDataSetChanged();
        ((RecyclerView) field(sale, "today_list_2")).getAdapter().notifyDataSetChanged();
        // With ShopServer back, the relayout must make the first tab ask for its failed page again
        // and reach three rows and page 3, while the second tab keeps its one row at page 2.
        waitFor(() -> rows(sale, "today_list_1") == 3 && (int) field(sale, "page1") == 3 && (int) field(sale, "page2") == 2);
        assertEquals(1, rows(sale, "today_list_2"));
    }
}
