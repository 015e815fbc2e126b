/*
 * Covers the search screen's network-backed modes: phone number lookup, cover address lookup and
 * site record lookup. search types and taps without idling and returns the result view, so each
 * test waits with waitFor for the asynchronous reply before checking it. standin.StandInServer is
 * started before every test. AppTesting.serve briefly replaces one host's reply to reach the error
 * path.
 */
package pro4.ld.com.pro4.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pro4.ld.com.pro4.activity.ToolScreenViews.waitFor;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talnotor.ziyuanhe.AppTesting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import pro4.ld.com.pro4.R;

/** The network lookups of SimpleSearchActivity (phone, bilibili cover, site record). */
@RunWith(RobolectricTestRunner.class)
public class SimpleSearchTest {

    @Before
    public void server() {
        standin.StandInServer.start();
    }

    private SimpleSearchActivity open(String title) {
        // No component is set here; buildActivity fills it in from the class.
        Intent intent = new Intent().putExtra("title", title).putExtra("etHint", "输入").putExtra("btText", "查询");
        return Robolectric.buildActivity(SimpleSearchActivity.class, intent).setup().get();
    }

    /**
     * Returns the view rather than its text, so callers can wait on later changes.
     */
    private static TextView search(SimpleSearchActivity activity, String input) {
        ((EditText) activity.findViewById(R.id.etSimpleSearch)).setText(input);
        activity.findViewById(R.id.btSimpleSearchBtn).performClick();
        return activity.findViewById(R.id.tvSimpleSearShow);
    }

    @Test
    public void phoneLookup() throws Exception {
        SimpleSearchActivity activity = open("手机号查询");
        TextView show = search(activity, "");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        search(activity, "13800138000");
        // The reply arrives asynchronously, so the test waits for the region to appear before
        // comparing the full formatted text.
        waitFor(() -> show.getText().toString().contains("北京"));
        assertEquals("\r\n\t号码： 13800138000\r\n\r\n\t归属地： 北京\r\n\r\n\t卡类型： 中国移动", show.getText().toString());

        // A seven-digit number is refused with a toast, and the previous result stays shown.
        search(activity, "1380013");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(show.getText().toString().contains("13800138000"));

        // an error page instead of the reply
        try (AutoCloseable page = AppTesting.serve("tcc.taobao.com", r -> standin.StandInServer.text("text/html", "<html>error</html>"))) {
            // While the replacement is active, an HTML error page comes back, and the screen must
            // show 暂无结果 instead of a result. Closing the try block restores the normal reply.
            search(activity, "13800138000");
            waitFor(() -> "暂无结果".contentEquals(show.getText()));
        }
    }

    @Test
    public void bilibiliCover() throws Exception {
        SimpleSearchActivity activity = open("哔哩哔哩封面获取");
        search(activity, "26784025");
        View open = activity.findViewById(R.id.btSimpleSearchBtn2);
        // The open button appears only after the lookup has succeeded.
        waitFor(() -> open.getVisibility() == View.VISIBLE);
        open.performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The image address is built from the entered number.
        assertEquals("http://i0.hdslb.com/bfs/archive/av26784025.png", browser.getDataString());
    }

    @Test
    public void siteRecord() throws Exception {
        SimpleSearchActivity activity = open("网站备案查询");
        TextView show = search(activity, "example.com");
        // The result view becomes visible once the reply is handled, even when there is no record.
        waitFor(() -> show.getVisibility() == View.VISIBLE);
        assertEquals("暂无结果", show.getText().toString());
    }
}
