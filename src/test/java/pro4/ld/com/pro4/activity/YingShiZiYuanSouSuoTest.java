/*
 * Robolectric test of a video search screen whose results arrive asynchronously, so each step
 * waits with waitFor for the adapter count. A blank query is refused, a search fills a page of 10
 * rows and shows the load-more view, a click on it adds 5 rows, and a new query replaces the list.
 */
package pro4.ld.com.pro4.activity;

import static org.junit.Assert.assertEquals;
import static pro4.ld.com.pro4.activity.ToolScreenViews.waitFor;

import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import pro4.ld.com.pro4.R;

/** Video search and load more; empty keyword refused. */
@RunWith(RobolectricTestRunner.class)
public class YingShiZiYuanSouSuoTest {

    @Before
    public void server() {
        standin.StandInServer.start();
    }

    @Test
    public void searchAndLoadMore() throws Exception {
        YingShiZiYuanSouSuoActivity activity = Robolectric.buildActivity(YingShiZiYuanSouSuoActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.glYszyss);
        View more = activity.findViewById(R.id.tvLoadMore);

        // Called directly: a single space is treated as empty, and the load-more view stays GONE.
        activity.onQueryTextSubmit(" ");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, more.getVisibility());

        ((SearchView) activity.findViewById(R.id.svSearch)).setQuery("星河", true);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        assertEquals(View.VISIBLE, more.getVisibility());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("星河漫游 第01集.mp4 [1080P]", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());

        more.performClick();
        // Load more adds to the existing rows, 10 + 5 = 15, instead of replacing them.
        waitFor(() -> list.getAdapter().getCount() == 15);
        // Passing the earlier row as convertView checks that the title is also set on a reused
        // row.
        row = list.getAdapter().getView(14, row, list);
        assertEquals("星河漫游 第15集.mp4 [1080P]", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());

        ((SearchView) activity.findViewById(R.id.svSearch)).setQuery("漫游 第02", true);
        // The new query replaces the list: only episode 02 matches, so the count drops from 15 to
        // 1.
        waitFor(() -> list.getAdapter().getCount() == 1);
        row = list.getAdapter().getView(0, row, list);
        assertEquals("星河漫游 第02集.mp4 [1080P]", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
    }
}
