/*
 * Checks two pieces that need no home screen: the binding of the invited-friends ranking row, and
 * the static helpers in the two AllIntentUntil classes that start pages. BrandActivity is launched
 * only to supply a Context and a caller whose started intents can be read. open matches each
 * started intent to the expected class, makes sure it resolves, and launches it. loadedUrl then
 * reads what that page's WebView loaded last.
 */
package com.talvonex.bc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvonex.bc.adapter.InvitedFriendsRankAdapter;
import com.talvonex.bc.enty.InvitedFriend;
import com.talvonex.bc.ui.BrandActivity;
import com.talvonex.bc.ui.GuideActivity;

import java.util.Arrays;

import org.junit.Test;

public class PagesTest extends AppTestBase {
    @Test
    public void invitedFriendsRankBindsNamePhoneCountAndMoney() {
        Activity screen = launch(BrandActivity.class, null);
        // The one-item list is parsed with fastjson straight from a JSON literal.
        InvitedFriendsRankAdapter adapter = new InvitedFriendsRankAdapter(R.layout.item_invited_friends_rank,
                JSON.parseArray("[{\"nickname\":\"小林\",\"phone\":\"138****0001\",\"count\":\"3\",\"returnf\":\"12.5\"}]",
                        InvitedFriend.class));
        // This RecyclerView is never attached to the screen; it only serves as the parent for
        // createViewHolder.
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        BaseViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        String[] shown = new String[4];
        int[] ids = {R.id.user_name, R.id.user_phone, R.id.count, R.id.money};
        for (int i = 0; i < 4; i++) {
            shown[i] = ((TextView) row.itemView.findViewById(ids[i])).getText().toString();
        }
        // The adapter is expected to append 单 to the count and 元 to the money, and to leave the
        // name and phone unchanged.
        assertEquals("[小林, 138****0001, 3单, 12.5元]", Arrays.toString(shown));
    }

    /** Checks the helper's intent against the manifest, starts it as the host does, and returns the page. */
    private static Activity open(Activity caller, String screen) throws Exception {
        Intent intent = nextStarted(caller);
        assertEquals(screen, intent.getComponent().getClassName());
        assertNotNull(caller.getPackageManager().resolveActivity(intent, 0));
        return launch(intent);
    }

    private static String loadedUrl(Activity page) {
        // This assumes the page's content view is the WebView itself, as the first child of
        // android.R.id.content; any other layout fails the cast.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void pageHelpersOpenTheirDeclaredTargets() throws Exception {
        Activity caller = launch(BrandActivity.class, null);
        String url = "https://item.shop.example/5501";

        com.hq.adsdk.main568.AllIntentUntil.goMainActivity(caller);
        assertEquals(GuideActivity.class, open(caller, GuideActivity.class.getName()).getClass());
        com.hq.adsdk.maindafa.AllIntentUntil.goMainActivity(caller);
        // This helper's page is not opened; only the url extra its intent carries is checked.
        assertEquals("http://www.tiku.cn/", nextStarted(caller).getStringExtra("url"));

        com.hq.adsdk.main568.AllIntentUntil.goHqMWeb(caller, url);
        assertEquals(url, loadedUrl(open(caller, "com.hq.adsdk.main568.WebViewActivity")));
        com.hq.adsdk.maindafa.AllIntentUntil.goHqMWeb(caller, url);
        assertEquals(url, loadedUrl(open(caller, "com.hq.adsdk.maindafa.WebViewActivity")));
        com.hq.adsdk.maindafa.AllIntentUntil.goXiaoZhuHqMWeb(caller, url);
        assertEquals(url, loadedUrl(open(caller, "com.hq.adsdk.maindafa.HqMWeb")));

        // The register and login pages are only checked to resolve and launch.
        com.hq.adsdk.maindafa.AllIntentUntil.goRegisterActivity(caller);
        open(caller, "com.hq.adsdk.maindafa.HqRegisterWebActivity");
        com.hq.adsdk.maindafa.AllIntentUntil.goLoginActivity(caller);
        open(caller, "com.hq.adsdk.maindafa.HqLoginWebActivity");
    }
}
