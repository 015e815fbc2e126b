/*
 * Drives four network-backed tool screens through their empty-input check and their normal path.
 * They cover uploading a picked picture and reading it back through the returned link, loading a
 * video address into a parse page, shortening an address, and fetching and saving an avatar by
 * number. Results that arrive asynchronously are awaited with ToolScreenViews.waitFor before being
 * read.
 */
package pro4.ld.com.pro4.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

import pro4.ld.com.pro4.R;
import pro4.ld.com.pro4.activity.qqhj.QqTxHuoQuActivity;
import pro4.ld.com.pro4.js.CommonJs;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NetToolScreensTest {

    /**
     * Runs before each test, so every test gets standin.StandInServer started. It also grants both
     * storage permissions, which the picking and saving paths ask for.
     */
    @Before
    public void setUp() {
        standin.StandInServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void pictureIsUploadedAndItsDirectLinkCopied() throws Exception {
        TuPianZhiLianHuoQuActivity a = Robolectric.buildActivity(TuPianZhiLianHuoQuActivity.class).setup().get();
        ToolScreenViews.click(a.getWindow().getDecorView(), "上传");
        // With no picture chosen, upload only shows a toast.
        assertEquals("请先选择图片", ShadowToast.getTextOfLatestToast());

        // A 30 x 20 solid blue picture is fed through the picker so that the copy the link serves
        // can be recognised by its size and colour.
        PickAnswers.pickPicture(a, Color.BLUE, 30, 20);
        ToolScreenViews.click(a.getWindow().getDecorView(), "上传");
        TextView link = a.findViewById(R.id.tvTpzlUrl);
        ToolScreenViews.waitFor(() -> link.length() > 0);
        ToolScreenViews.click(a.getWindow().getDecorView(), "复制直链");
        assertEquals(link.getText().toString(), ToolScreenViews.clipboard());
        // Fetching the link and decoding it shows that the upload carried the picked pixels: the
        // width is 30 and the pixel at (5, 5) is blue.
        try (InputStream in = new URL(link.getText().toString()).openStream()) {
            Bitmap served = BitmapFactory.decodeStream(in);
            assertEquals(30, served.getWidth());
            assertEquals(Color.BLUE, served.getPixel(5, 5));
        }
    }

    @Test
    public void videoAddressIsOpenedInTheParsePage() {
        VipShiPinJieXiActivity a = Robolectric.buildActivity(VipShiPinJieXiActivity.class).setup().get();
        WebView wv = a.findViewById(R.id.wvVip);
        // The parse page depends on JavaScript and on a CommonJs object registered under the name
        // "commonJs".
        assertTrue(wv.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(wv).getJavascriptInterface("commonJs") instanceof CommonJs);
        ToolScreenViews.click(a.getWindow().getDecorView(), "解析");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // An empty address must not load anything into the WebView.
        assertNull(shadowOf(wv).getLastLoadedUrl());

        String page = "https://v.example.com/play/1.html?ep=2";
        ((EditText) a.findViewById(R.id.etVipUrl)).setText(page);
        ToolScreenViews.click(a.getWindow().getDecorView(), "解析");
        // The page address goes through Uri.encode, so its ':', '/', '?' and '=' arrive
        // percent-encoded inside the url parameter instead of ending the outer query.
        assertEquals("http://jx.toolbox.example/?url=" + Uri.encode(page), shadowOf(wv).getLastLoadedUrl());
    }

    @Test
    public void addressIsShortenedAndCopied() throws Exception {
        WangZhiFangHongSuoDuanActivity a = Robolectric.buildActivity(WangZhiFangHongSuoDuanActivity.class).setup().get();
        ToolScreenViews.click(a.getWindow().getDecorView(), "生成短网址");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.etWzsd)).setText("http://www.example.com/a?b=1&c=2");
        ToolScreenViews.click(a.getWindow().getDecorView(), "生成短网址");
        TextView shortUrl = a.findViewById(R.id.tvWzsd);
        ToolScreenViews.waitFor(() -> shortUrl.length() > 0);
        // Only the prefix of the short address is checked, since the rest comes from the reply.
        assertTrue(shortUrl.getText().toString(), shortUrl.getText().toString().startsWith("http://dwz.toolbox.example/"));
        ToolScreenViews.click(a.getWindow().getDecorView(), "复制");
        assertEquals(shortUrl.getText().toString(), ToolScreenViews.clipboard());
    }

    @Test
    public void qqAvatarIsShownAndSaved() throws Exception {
        QqTxHuoQuActivity a = Robolectric.buildActivity(QqTxHuoQuActivity.class).setup().get();
        ToolScreenViews.click(a.getWindow().getDecorView(), "获取头像");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.etQqtx)).setText("10001");
        ToolScreenViews.click(a.getWindow().getDecorView(), "获取头像");
        ImageView iv = a.findViewById(R.id.ivQqtx);
        // The avatar loads asynchronously, so saving is tried only once the ImageView holds a
        // drawable.
        ToolScreenViews.waitFor(() -> iv.getDrawable() != null);
        ToolScreenViews.click(a.getWindow().getDecorView(), "保存头像");
        // PickAnswers.saved takes the path from the success toast, so this checks the stored file
        // itself, which must be 100 pixels wide.
        assertEquals(100, PickAnswers.saved().getWidth());
    }
}
