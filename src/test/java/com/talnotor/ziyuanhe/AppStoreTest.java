/*
 * Covers the store side: the home feed and its banner, the home shortcuts, the software tab with
 * its pages and categories, the category and ranking activities, and TopApplyAdapter on its own.
 * Tests wait for adapter counts filled by StandInServer replies, follow each queued intent into
 * the next activity, and check paging by scrolling to the bottom. refreshFails is the shared
 * failure check: it points a host at AppTesting.failing, clears the last toast and any pending
 * refresh end, pulls to refresh, and requires both the error toast and a stopped spinner.
 * scrollToBottom jumps to the top first so that every call is a real change of position.
 */
package com.talnotor.ziyuanhe;

import static com.talnotor.ziyuanhe.AppTesting.clickRow;
import static com.talnotor.ziyuanhe.AppTesting.count;
import static com.talnotor.ziyuanhe.AppTesting.field;
import static com.talnotor.ziyuanhe.AppTesting.next;
import static com.talnotor.ziyuanhe.AppTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talnotor.ziyuanhe.activity.ApplyPageActivity;
import com.talnotor.ziyuanhe.activity.GameCateActivity;
import com.talnotor.ziyuanhe.activity.GameRankActivity;
import com.talnotor.ziyuanhe.activity.InformantContentActivity;
import com.talnotor.ziyuanhe.activity.MainActivity;
import com.talnotor.ziyuanhe.activity.RecommendGameActivity;
import com.talnotor.ziyuanhe.activity.RecommendSoftActivity;
import com.talnotor.ziyuanhe.adapter.TopApplyAdapter;
import com.talnotor.ziyuanhe.bean.TopApplyBean;
import com.talnotor.ziyuanhe.fragment.Home_Fragment;
import com.zhouwei.mzbanner.MZBannerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Home feed, home shortcuts, software tab, category and ranking lists, top rows. */
@RunWith(RobolectricTestRunner.class)
public class AppStoreTest {

    @Before
    public void server() {
        StandInServer.start();
        AppTesting.clicksOn();
    }

    /** A pull-to-refresh while the host fails: the spinner stops and the user is told. */
    private static void refreshFails(View layout, String host) throws Exception {
        // The cast fails at once if the view passed in is not the refresh layout, which is why one
        // caller passes a list's parent.
        SmartRefreshLayout refresh = (SmartRefreshLayout) layout;
        try (AutoCloseable down = AppTesting.serve(host, AppTesting.failing)) {
            // Cleared first so a toast shown earlier in the test cannot satisfy the wait below.
            ShadowToast.reset();
            // Idling here, before autoRefresh, keeps that pending call from ending the new refresh
            // and letting the isRefreshing check pass without the failure path.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the last reply's delayed finishRefresh
            refresh.autoRefresh();
            until(() -> "网络错误".equals(AppTesting.toast()));
            // Idled again so a finishRefresh posted with a delay after the failure has run before
            // isRefreshing is read.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertFalse(refresh.isRefreshing());
        }
    }

    private static void scrollToBottom(NestedScrollView scroll) {
        // View.scrollTo reports a change only when the position moves, so going to 0 first makes
        // the second call fire the scroll listener even when the view already sat at the bottom.
        scroll.scrollTo(0, 0);
        // The bottom offset is the content child's measured height minus the scroll view's own;
        // for example, 2400 and 800 give 1600.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
    }

    @Test
    public void homeFeedBannerTopFivePagedListAndRefresh() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        View top5 = a.findViewById(R.id.top5), list = a.findViewById(R.id.recycler_view);
        // 26 apps: the top 5, then the list from page 2 of 20 rows
        until(() -> count(top5) == 5 && count(list) == 6);
        MZBannerView<?> banner = a.findViewById(R.id.mzbanner);
        // Three banner pages are expected, one for each kind of link tried below.
        until(() -> ((ViewPager) banner.getChildAt(0)).getAdapter().getCount() == 3);
        // The click listener is private to MZBannerView, so it is read by reflection and called
        // with a page index, as a tap on that page would call it.
        MZBannerView.BannerPageClickListener click =
                (MZBannerView.BannerPageClickListener) field(banner, MZBannerView.class, "pageClickListener");
        click.onPageClick(banner, 0);
        Intent i = next(a);
        // Page 0 is a web link, opened with ACTION_VIEW and the page URL as its data.
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("http://app.example/page/week.html", i.getDataString());
        click.onPageClick(banner, 1);
        i = next(a);
        // Page 1 opens the app page and page 2 the article page, each with the id "1".
        assertEquals(ApplyPageActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("1", i.getStringExtra("appid"));
        click.onPageClick(banner, 2);
        i = next(a);
        assertEquals(InformantContentActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("1", i.getStringExtra("info_id"));
        clickRow(top5, 0);
        assertEquals(ApplyPageActivity.class.getName(), next(a).getComponent().getClassName());

        // scrolled to the bottom: the next page (empty here) is loaded; a refresh then starts again at page 2
        Object home = a.getSupportFragmentManager().getFragments().get(0);
        // The fragment replaces applyData with each page reply, so holding the old reference and
        // waiting for a different object proves the next-page reply was handled even though it
        // adds no rows.
        Object lastPage = field(home, Home_Fragment.class, "applyData");
        NestedScrollView scroll = a.findViewById(R.id.scrollview);
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        // The row count stays at 6 because the page asked for is empty.
        until(() -> field(home, Home_Fragment.class, "applyData") != lastPage && count(list) == 6);
        // The first top-5 item is kept by reference; the refresh counts as applied once that slot
        // holds a different object.
        Object firstTop = ((AdapterView<?>) top5).getAdapter().getItem(0);
        SmartRefreshLayout refresh = a.findViewById(R.id.m_refreshLayout);
        refresh.autoRefresh();
        until(() -> ((AdapterView<?>) top5).getAdapter().getItem(0) != firstTop);
        until(() -> !refresh.isRefreshing());
        // After the refresh the counts are back to 5 and 6, so the lists were replaced and not
        // added to.
        until(() -> count(top5) == 5 && count(list) == 6);
    }

    @Test
    public void homeShortcutsOpenSoftwareAndGameLists() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The shortcut queues the RecommendSoftActivity intent, which is then used to build that
        // activity so it gets the same extras.
        a.findViewById(R.id.essential).performClick();
        Intent soft = next(a);
        assertEquals(RecommendSoftActivity.class.getName(), soft.getComponent().getClassName());
        RecommendSoftActivity s = Robolectric.buildActivity(RecommendSoftActivity.class, soft).setup().get();
        assertEquals("应用库", ((TextView) s.findViewById(R.id.top_title)).getText().toString());
        // The software list holds 17 rows.
        until(() -> count(s.findViewById(R.id.cate_list)) == 17);
        // Both shortcut pages fetch from app.api-server.example, so that is the host made to fail.
        refreshFails(s.findViewById(R.id.m_refreshLayout), "app.api-server.example");

        a.findViewById(R.id.concentration).performClick();
        RecommendGameActivity g = Robolectric.buildActivity(RecommendGameActivity.class, next(a)).setup().get();
        // The game list behind the concentration shortcut holds 9 rows, and its first row opens
        // the app page.
        until(() -> count(g.findViewById(R.id.cate_list)) == 9);
        refreshFails(g.findViewById(R.id.m_refreshLayout), "app.api-server.example");
        clickRow(g.findViewById(R.id.cate_list), 0);
        assertEquals(ApplyPageActivity.class.getName(), next(g).getComponent().getClassName());
    }

    @Test
    public void softwareTabRecommendRankingAndCategories() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTesting.tab(a, R.id.tab_software);
        // Both the recommended row and the 20-row software list are awaited before anything is
        // tapped.
        until(() -> count(a.findViewById(R.id.software_recyclerview)) == 9);
        until(() -> count(a.findViewById(R.id.software_list)) == 20);
        // tap rather than performClick, because the handler is a ButterKnife click that needs a
        // looper turn; the hot button opens the ranking with "type" "1".
        AppTesting.tap(a.findViewById(R.id.hot));
        Intent hot = next(a);
        assertEquals(GameRankActivity.class.getName(), hot.getComponent().getClassName());
        assertEquals("1", hot.getStringExtra("type"));
        // the pages are the software tab's own fragments; they still show after leaving the tab and coming back
        AppTesting.tab(a, R.id.tab_home);
        AppTesting.tab(a, R.id.tab_software);
        assertTrue(a.findViewById(R.id.software_list).isShown());
        // Tag "1" finds the software tab's fragment in the activity's manager, and its child
        // manager holds the list pages.
        List<android.support.v4.app.Fragment> pages =
                a.getSupportFragmentManager().findFragmentByTag("1").getChildFragmentManager().getFragments();
        for (android.support.v4.app.Fragment f : pages) {
            // Each list page's download button is tapped, and the next queued intent must be the
            // ranking with "type" "2".
            if (f instanceof com.talnotor.ziyuanhe.fragment.Software_List_Fragment) AppTesting.tap(f.getView().findViewById(R.id.download));
        }
        assertEquals("2", next(a).getStringExtra("type"));
        for (android.support.v4.app.Fragment f : pages) {
            // Every page's own refresh layout must handle a failure of the softstore host.
            refreshFails(f.getView().findViewById(R.id.m_refreshLayout), "app.softstore.example");
        }

        ((RadioGroup) a.findViewById(R.id.software_top_group)).check(R.id.software_rb_classify);
        // Classify shows 6 categories; row 4, the fifth, must open GameCateActivity with "cate"
        // "5" and its title as extras.
        until(() -> count(a.findViewById(R.id.software_cate)) == 6);
        clickRow(a.findViewById(R.id.software_cate), 4);
        Intent cate = next(a);
        assertEquals(GameCateActivity.class.getName(), cate.getComponent().getClassName());
        assertEquals("5", cate.getStringExtra("cate"));
        assertEquals("休闲游戏", cate.getStringExtra("title"));
        // The category list sits directly inside its refresh layout, so its parent is what
        // refreshFails casts.
        refreshFails((View) a.findViewById(R.id.software_cate).getParent(), "app.softlib.example");
    }

    @Test
    public void categoryAndRankingListsFollowTheirExtras() throws Exception {
        // The extras are set by hand to the values the category row sent above.
        Intent cate = new Intent().putExtra("cate", "5").putExtra("title", "休闲游戏");
        GameCateActivity c = Robolectric.buildActivity(GameCateActivity.class, cate).setup().get();
        // Category "5" lists 4 games, and the title extra is shown as the page title.
        until(() -> count(c.findViewById(R.id.cate_list)) == 4);
        assertEquals("休闲游戏", ((TextView) c.findViewById(R.id.top_title)).getText().toString());
        refreshFails(c.findViewById(R.id.m_refreshLayout), "app.backend.example");

        GameRankActivity r = Robolectric.buildActivity(GameRankActivity.class,
                new Intent().putExtra("type", "2").putExtra("title", "下载榜")).setup().get();
        View list = r.findViewById(R.id.cate_list);
        until(() -> count(list) == 20);
        // download ranking: most downloads first
        long first = Long.parseLong(((com.talnotor.ziyuanhe.bean.ApplyBean.DataBean.DataListsBean)
                ((android.widget.AdapterView<?>) list).getAdapter().getItem(0)).getApp_down());
        long second = Long.parseLong(((com.talnotor.ziyuanhe.bean.ApplyBean.DataBean.DataListsBean)
                ((android.widget.AdapterView<?>) list).getAdapter().getItem(1)).getApp_down());
        assertTrue(first >= second);

        // a failed next page is asked for again; reaching the bottom twice while it loads asks once
        NestedScrollView scroll = r.findViewById(R.id.cate_scrollview);
        // Cleared so that only a toast from the failing page request can end the wait.
        ShadowToast.reset();
        try (AutoCloseable down = AppTesting.serve("app.backend.example", AppTesting.failing)) {
            // With the host failing, reaching the bottom asks for the next page and must end in
            // the error toast.
            scrollToBottom(scroll);
            until(() -> "网络错误".equals(AppTesting.toast()));
        }
        // The host is back to normal; the first scroll asks for that page again and the second
        // arrives while it loads, so it must not send another request.
        scrollToBottom(scroll);
        scrollToBottom(scroll);
        // Real time for replies to reach the worker thread before until idles the looper and
        // applies them together.
        Thread.sleep(500);
        // 26 is the first 20 rows plus the 6 of the next page; the same page appended twice would
        // give 32, and the wait would never see 26.
        until(() -> count(list) == 26);
        refreshFails(r.findViewById(R.id.m_refreshLayout), "app.backend.example");
    }

    @Test
    public void topApplyRowsShowTitles() {
        // Two beans, the second with an empty title, so a reused row can be checked for being
        // overwritten.
        List<TopApplyBean.DataBean.BannerListsBean> rows = new ArrayList<>();
        for (String t : new String[] {"数独", ""}) {
            TopApplyBean.DataBean.BannerListsBean b = new TopApplyBean.DataBean.BannerListsBean();
            b.setTitle(t);
            rows.add(b);
        }
        TopApplyAdapter adapter = new TopApplyAdapter(RuntimeEnvironment.getApplication(), rows);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        assertEquals(2, adapter.getCount());
        // A null convertView makes the adapter inflate a new row.
        View row = adapter.getView(0, null, parent);
        assertEquals("数独", ((TextView) row.findViewById(R.id.apply_name)).getText().toString());
        // Row 0 is passed back as the convertView for position 1, so the check fails if a reused
        // row keeps the earlier title.
        assertEquals("", ((TextView) adapter.getView(1, row, parent).findViewById(R.id.apply_name)).getText().toString());
    }
}
