/*
 * Robolectric tests for the app details page and the two pages it leads to. Each test opens an
 * activity with intent extras, waits with until() for content that arrives asynchronously, drives
 * views by clicking, and asserts on texts, toasts, started intents and started services. Comment
 * actions are checked against the server's state by reopening the page and counting rows again.
 * Each test starts from server(), which starts StandInServer, enables AppTesting.clicksOn and
 * grants storage write permission.
 */
package com.talnotor.ziyuanhe;

import static com.talnotor.ziyuanhe.AppTesting.clickRow;
import static com.talnotor.ziyuanhe.AppTesting.count;
import static com.talnotor.ziyuanhe.AppTesting.next;
import static com.talnotor.ziyuanhe.AppTesting.signIn;
import static com.talnotor.ziyuanhe.AppTesting.toast;
import static com.talnotor.ziyuanhe.AppTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talnotor.ziyuanhe.activity.ApplyPageActivity;
import com.talnotor.ziyuanhe.activity.DownloadApplyActivity;
import com.talnotor.ziyuanhe.activity.ImageActivity;
import com.talnotor.ziyuanhe.activity.QuestionShowActivity;
import com.talnotor.ziyuanhe.bean.CommentBean;
import com.talnotor.ziyuanhe.service.DownloadAppService;
import com.talnotor.ziyuanhe.tools.SPUtils;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** App page, screenshots, download page, error page. */
@RunWith(RobolectricTestRunner.class)
public class AppPageTest {

    @Before
    public void server() {
        StandInServer.start();
        AppTesting.clicksOn();
        // Granting write access up front means storage permission checks pass without a request
        // during the download test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * A non-empty app name marks the details response as bound. Screenshots and comments load
     * separately, so each test waits for those on its own.
     */
    private static ApplyPageActivity open(String appid) {
        ApplyPageActivity a = Robolectric.buildActivity(ApplyPageActivity.class,
                new Intent().putExtra("appid", appid)).setup().get();
        until(() -> ((TextView) a.findViewById(R.id.app_name)).getText().length() > 0);
        return a;
    }

    /**
     * Returns the adapter's data bean, so assertions read the comment fields rather than the row
     * views.
     */
    private static CommentBean.DataBean.DataListBean row(ListView list, int i) {
        return (CommentBean.DataBean.DataListBean) list.getAdapter().getItem(i);
    }

    /**
     * Works on the most recently shown dialog, so it must follow the click that opens the comment
     * dialog.
     */
    private static void send(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.dialog_comment_et)).setText(text);
        d.findViewById(R.id.dialog_comment_bt).performClick();
    }

    @Test
    public void detailsScreenshotsAndSimilarApps() {
        ApplyPageActivity a = open("1");
        assertEquals("清理小助手", ((TextView) a.findViewById(R.id.app_name)).getText().toString());
        assertEquals("4.7M", ((TextView) a.findViewById(R.id.appsize)).getText().toString());
        assertTrue(((TextView) a.findViewById(R.id.app_title)).getText().toString().startsWith("系统工具|"));
        assertEquals(3, count(a.findViewById(R.id.recommend_list)));
        RecyclerView shots = a.findViewById(R.id.screenshot);
        // Both the item count and a laid-out child are needed before getChildAt(0) can be clicked.
        until(() -> shots.getAdapter().getItemCount() == 3 && shots.getChildCount() > 0);
        shots.getChildAt(0).findViewById(R.id.image).performClick();
        Intent img = next(a);
        assertEquals(ImageActivity.class.getName(), img.getComponent().getClassName());
        assertEquals("http://app.example/img/shot/app1_1.png", img.getStringArrayListExtra("urls").get(0));
        // Starting ImageActivity with that same intent checks that its pager gets one page per
        // screenshot URL.
        ImageActivity i = Robolectric.buildActivity(ImageActivity.class, img).setup().get();
        assertEquals(3, ((android.support.v4.view.ViewPager) i.findViewById(R.id.image_pager)).getAdapter().getCount());
        // Tapping the first similar app must open the page for appid 2.
        clickRow(a.findViewById(R.id.recommend_list), 0);
        assertEquals("2", next(a).getStringExtra("appid"));
    }

    @Test
    public void commentsAddReplyLikeDeleteAndRefusals() {
        // Clearing SPUtils' stored data first means the first like below runs without a signed-in
        // user.
        SPUtils.clear(RuntimeEnvironment.getApplication());
        ApplyPageActivity a = open("1");
        ListView list = a.findViewById(R.id.commentlist);
        until(() -> count(list) >= 2);
        // like while signed out
        list.getAdapter().getView(0, null, list).findViewById(R.id.comment_laud).performClick();
        assertEquals("请登录再点赞", toast());

        // From here on, actions run as user 1, which is what makes row 1 an own comment.
        signIn("1");
        // empty comment
        a.findViewById(R.id.comment).performClick();
        send("  ");
        assertEquals("评论内容不能为空", toast());
        // own comment (row 1 is user 1's): no reply
        clickRow(list, 1);
        assertEquals("不要自己给自己评论呦", toast());
        // reply to user 2's comment
        int before = count(list);
        clickRow(list, 0);
        send("谢谢推荐");
        // The reply is appended after the existing rows, so it is read at index before.
        until(() -> count(list) == before + 1);
        CommentBean.DataBean.DataListBean mine = row(list, before);
        assertEquals("谢谢推荐", mine.getContent());
        assertEquals("1", mine.getReplyid());

        // like, then unlike
        String up = row(list, 0).getUp();
        list.getAdapter().getView(0, null, list).findViewById(R.id.comment_laud).performClick();
        until(() -> row(list, 0).getIs_up().equals("1"));
        assertEquals(Integer.parseInt(up) + 1, Integer.parseInt(row(list, 0).getUp()));
        list.getAdapter().getView(0, null, list).findViewById(R.id.comment_laud).performClick();
        until(() -> row(list, 0).getIs_up().equals("2"));
        assertEquals(up, row(list, 0).getUp());

        // delete own comment
        list.getOnItemLongClickListener().onItemLongClick(list, null, before, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> count(list) == before);
        // A fresh page refetches the comments, so an equal count there shows the delete reached
        // the server and not only the local list.
        ApplyPageActivity again = open("1");
        ListView fresh = again.findViewById(R.id.commentlist);
        until(() -> count(fresh) == before);
    }

    @Test
    public void downloadApkThroughServiceElseBrowser() throws Exception {
        // the FileProvider's "external" root is the folder that holds Download
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        // tapped before the details came (here they fail): nothing starts
        try (AutoCloseable down = AppTesting.serve("app.example", AppTesting.failing)) {
            ApplyPageActivity early = Robolectric.buildActivity(ApplyPageActivity.class,
                    new Intent().putExtra("appid", "1")).setup().get();
            early.findViewById(R.id.download).performClick();
            assertEquals(null, shadowOf(early).getNextStartedService());
        }
        ApplyPageActivity a = open("1");
        a.findViewById(R.id.download).performClick();
        Intent service = shadowOf(a).getNextStartedService();
        assertEquals(DownloadAppService.class.getName(), service.getComponent().getClassName());
        assertEquals("http://app.example/apk/app1.apk", service.getDataString());
        // handleIntent runs the service's work on the test thread, so the APK file exists as soon
        // as it returns.
        Robolectric.buildIntentService(DownloadAppService.class, service).handleIntent();
        // The saved name is the app name asserted in the first test plus .apk, inside Downloads.
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "清理小助手.apk");
        assertTrue(apk.length() > 0);
        // The install intent is started asynchronously after the download, hence the wait before
        // next(a).
        until(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent install = next(a);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());

        // For appid 3, the same button yields an ACTION_VIEW intent to an HTML page instead of a
        // service start.
        ApplyPageActivity page = open("3");
        page.findViewById(R.id.download).performClick();
        Intent browser = next(page);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://app.example/page/app3.html", browser.getDataString());
    }

    @Test
    public void downloadPageAndErrorPage() {
        DownloadApplyActivity d = Robolectric.buildActivity(DownloadApplyActivity.class,
                new Intent().putExtra("url", "http://app.example/page/app3.html")).setup().get();
        // The WebView shadow records loadUrl calls, so this checks that the url extra reached the
        // WebView.
        assertEquals("http://app.example/page/app3.html",
                shadowOf((android.webkit.WebView) d.findViewById(R.id.webview)).getLastLoadedUrl());
        QuestionShowActivity q = Robolectric.buildActivity(QuestionShowActivity.class,
                new Intent().putExtra("question", "网络错误")).setup().get();
        assertEquals("网络错误", ((TextView) q.findViewById(R.id.tv_question_show)).getText().toString());
        // Without a question extra, the page falls back to 未知错误.
        q = Robolectric.buildActivity(QuestionShowActivity.class).setup().get();
        assertEquals("未知错误", ((TextView) q.findViewById(R.id.tv_question_show)).getText().toString());
    }
}
