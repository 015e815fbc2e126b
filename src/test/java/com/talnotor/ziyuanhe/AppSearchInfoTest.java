/*
 * Drives the search screens, the articles tab and the article page under Robolectric, with every
 * app request answered by StandInServer. Each test builds an activity and then polls with
 * AppTesting.until while the main looper runs, because replies land on worker threads and reach
 * views only through posted callbacks. Assertions read adapter counts, view visibility and the
 * intents queued by clicks, which AppTesting.next pops one at a time. Where a reply must differ,
 * AppTesting.serve swaps the host's part inside try-with-resources, so closing the block puts the
 * usual part back even when an assertion inside it fails.
 */
package com.talnotor.ziyuanhe;

import static com.talnotor.ziyuanhe.AppTesting.clickRow;
import static com.talnotor.ziyuanhe.AppTesting.count;
import static com.talnotor.ziyuanhe.AppTesting.field;
import static com.talnotor.ziyuanhe.AppTesting.next;
import static com.talnotor.ziyuanhe.AppTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talnotor.ziyuanhe.activity.InformantContentActivity;
import com.talnotor.ziyuanhe.activity.MainActivity;
import com.talnotor.ziyuanhe.activity.SearchActivity;
import com.talnotor.ziyuanhe.activity.SearchAllActivity;
import com.talnotor.ziyuanhe.activity.ToolDetailActivity;
import com.talnotor.ziyuanhe.bean.InfoListBean;
import com.talnotor.ziyuanhe.bean.SearchAllBean;
import com.talnotor.ziyuanhe.tools.CryptAES;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhouwei.mzbanner.MZBannerView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Search over everything, app search with paging, articles tab, article page. */
@RunWith(RobolectricTestRunner.class)
public class AppSearchInfoTest {

    @Before
    public void server() {
        // Runs before each test so the hosts are answered; clicksOn turns ButterKnife clicks back
        // on in case the previous test ended while they were blocked.
        StandInServer.start();
        AppTesting.clicksOn();
    }

    @Test
    public void searchAllRecommendsThenFillsThreeTabsAndClears() throws Exception {
        SearchAllActivity a = Robolectric.buildActivity(SearchAllActivity.class).setup().get();
        // setup() takes the activity through create, start and resume, but the recommended
        // keywords arrive later, so the test waits for all 16 rows instead of checking at once.
        until(() -> count(a.findViewById(R.id.recommend_search)) == 16);
        // typed on quickly: the late reply for the earlier keyword leaves the results alone
        StandInServer.Part own = StandInServer.start().part("app.search.example");
        // The delay is chosen per request by decrypting its "data" form field: a request whose
        // text contains "游戏" gets its body 500 ms late and any other gets it at once, so the first
        // keyword's reply arrives after the second's.
        try (AutoCloseable slow = AppTesting.serve("app.search.example", r -> own.serve(r).setBodyDelay(
                CryptAES.AES_Decrypt(r.param("data")).contains("游戏") ? 500 : 0, TimeUnit.MILLISECONDS))) {
            ((EditText) a.findViewById(R.id.search_text)).setText("游戏");
            ((EditText) a.findViewById(R.id.search_text)).setText("翻译");
            // A fixed 1500 ms of wall time, with the looper idled throughout by until, gives the
            // 500 ms late reply time to arrive and be handled before the results are checked;
            // waiting on a condition instead could pass before it lands.
            long late = System.currentTimeMillis() + 1500;
            until(() -> System.currentTimeMillis() > late);
        }
        // The lists are checked only after the late reply has been handled, so these counts show
        // that it did not replace the later keyword's rows.
        until(() -> count(a.findViewById(R.id.search_yingyong_list)) == 1 && count(a.findViewById(R.id.search_xianbao_list)) == 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.lin_results).getVisibility());
        ((RadioGroup) a.findViewById(R.id.software_top_group)).check(R.id.rb_gongju);
        // Checking rb_gongju brings up the tools results, which are waited for because the list
        // may fill after the switch.
        until(() -> count(a.findViewById(R.id.search_gongju_list)) == 1);
        clickRow(a.findViewById(R.id.search_gongju_list), 0);
        // The tool row opens ToolDetailActivity with "type" set to "search" and the row's
        // SearchAllBean tool as the serialized "data" extra, whose class key is then checked.
        Intent tool = next(a);
        assertEquals(ToolDetailActivity.class.getName(), tool.getComponent().getClassName());
        assertEquals("search", tool.getStringExtra("type"));
        assertEquals("FanYiZhuShou", ((SearchAllBean.DataBean.ToolslistBean) tool.getSerializableExtra("data")).get_class());

        // One click on the empty view must reset the whole screen: blank text, recommendations
        // shown again, results block gone.
        a.findViewById(R.id.empty).performClick();
        assertEquals("", ((EditText) a.findViewById(R.id.search_text)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.recommend).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.lin_results).getVisibility());
    }

    @Test
    public void appSearchPagesByTen() {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        until(() -> count(a.findViewById(R.id.recommend_search)) == 16);
        ((EditText) a.findViewById(R.id.search_text)).setText("游"); // typed on: only the last keyword's rows
        ((EditText) a.findViewById(R.id.search_text)).setText("游戏");
        View list = a.findViewById(R.id.searchlist);
        // The first page holds 10 rows.
        until(() -> count(list) == 10);
        NestedScrollView sv = a.findViewById(R.id.search_scrollview);
        // NestedScrollView keeps the activity's scroll listener in a private field, so it is read
        // by reflection and called directly with scrollY set to the child's measured height minus
        // the view's own, the bottom offset a real scroll to the end would report.
        NestedScrollView.OnScrollChangeListener l =
                (NestedScrollView.OnScrollChangeListener) field(sv, NestedScrollView.class, "mOnScrollChangeListener");
        l.onScrollChange(sv, 0, sv.getChildAt(0).getMeasuredHeight() - sv.getMeasuredHeight(), 0, 0);
        // Reaching the bottom asks for page 2, which adds one row: 10 + 1 = 11.
        until(() -> count(list) == 11);
        clickRow(list, 0);
        // A row click starts the app page with an "appid" extra.
        assertTrue(next(a).hasExtra("appid"));
    }

    @Test
    public void articlesTabTypesBannerListAndSwitching() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTesting.tab(a, R.id.tab_info);
        RecyclerView types = a.findViewById(R.id.informat_type);
        View list = a.findViewById(R.id.informat_list);
        // The three article types and the three rows of the first type must both be in before the
        // fragment is searched.
        until(() -> types.getAdapter().getItemCount() == 3 && count(list) == 3);
        View frag = null;
        // The articles fragment's root view is found among the activity's fragments, because the
        // banner and the refresh layout are looked up inside it.
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.talnotor.ziyuanhe.fragment.Informant_Fragment) frag = f.getView();
        }
        MZBannerView<?> b = frag.findViewById(R.id.mzbanner);
        // The banner's first child is its ViewPager, whose adapter count is the number of banner
        // pages.
        until(() -> ((android.support.v4.view.ViewPager) b.getChildAt(0)).getAdapter().getCount() == 2);
        // The list starts on type "1", seen through its first item's cate_id.
        assertEquals("1", ((InfoListBean.DataBean.DataListsBean) ((android.widget.AdapterView<?>) list).getAdapter().getItem(0)).getCate_id());

        // A RecyclerView makes child views only when measured and laid out, so without these two
        // calls getChildAt would return null.
        types.measure(0, 0);
        types.layout(0, 0, 1000, 100);
        types.getChildAt(2).findViewById(R.id.title).performClick();
        // Clicking the third type reloads the list and the banner for type "3"; the list is
        // checked by cate_id because its size stays at 3.
        until(() -> count(list) == 3 && "3".equals(((InfoListBean.DataBean.DataListsBean)
                ((android.widget.AdapterView<?>) list).getAdapter().getItem(0)).getCate_id()));
        until(() -> ((android.support.v4.view.ViewPager) b.getChildAt(0)).getAdapter().getCount() == 1);
        clickRow(list, 0);
        Intent info = next(a);
        assertEquals(InformantContentActivity.class.getName(), info.getComponent().getClassName());
        // The article opened from the type-3 list carries an "info_id" string extra that parses to
        // at least 7.
        assertTrue(Integer.parseInt(info.getStringExtra("info_id")) >= 7);

        // a type without banners takes the old banner pages away
        StandInServer.Part own = StandInServer.start().part("api.example");
        // Only the banner request is replaced, with an encrypted empty dataLists; the type list
        // and every other path still go to the kept part.
        try (AutoCloseable none = AppTesting.serve("api.example", r -> r.path.endsWith("getInfoBanner") ? StandInServer.text("text/plain",
                CryptAES.AES_Encrypt("{\"code\":\"1\",\"data\":{\"dataLists\":[]}}")) : own.serve(r))) {
            types.getChildAt(1).findViewById(R.id.title).performClick();
            // Banner pages must drop to 0, so an empty banner reply clears the pages left over
            // from type 3.
            until(() -> ((android.support.v4.view.ViewPager) b.getChildAt(0)).getAdapter().getCount() == 0);
        }
        // a refresh that fails ends and says so
        SmartRefreshLayout refresh = frag.findViewById(R.id.m_refreshLayout);
        // With every request to the host failing, the wait needs both the stopped spinner and the
        // "网络错误" toast, so a refresh that only stops, or only shows the toast, does not pass.
        try (AutoCloseable down = AppTesting.serve("api.example", AppTesting.failing)) {
            refresh.autoRefresh();
            until(() -> !refresh.isRefreshing() && "网络错误".equals(AppTesting.toast()));
        }
    }

    @Test
    public void articlePageShowsTitleAndBody() {
        // Only an "info_id" string extra is given, so the title and body must come from the page's
        // own request.
        InformantContentActivity a = Robolectric.buildActivity(InformantContentActivity.class,
                new Intent().putExtra("info_id", "7")).setup().get();
        until(() -> ((TextView) a.findViewById(R.id.info_title)).getText().toString().equals("数独入门技巧"));
        // The WebView's rendered body is not readable in Robolectric, so the shadow's record of
        // the last loadDataWithBaseURL call supplies the HTML that was passed in.
        String body = shadowOf((android.webkit.WebView) a.findViewById(R.id.info_body)).getLastLoadDataWithBaseURL().data;
        assertTrue(body.contains("从唯一候选数开始"));
    }
}
