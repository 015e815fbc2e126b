/*
 * Robolectric test of a text-to-speech screen. Empty text is refused; then the URL of the spoken
 * text, the saved file and a chunked download are checked, and a failing source must give a toast.
 * Before each test, ShadowMediaPlayer is set to prepare any source at once and to hand every
 * created MediaPlayer to the player field. The test polls that field with waitFor because replies
 * arrive on background threads.
 */
package pro4.ld.com.pro4.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pro4.ld.com.pro4.activity.ToolScreenViews.waitFor;

import android.Manifest;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import com.talnotor.ziyuanhe.AppTesting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;

import okhttp3.mockwebserver.MockResponse;

import pro4.ld.com.pro4.R;

/** Text spoken (token, then the audio) and saved; empty text refused. */
@RunWith(RobolectricTestRunner.class)
public class WenZiZhuanYuYinTest {

    /**
     * volatile, so a player stored by the create listener is seen by the polling lambda whatever
     * thread stored it.
     */
    private volatile MediaPlayer player;

    @Before
    public void server() {
        standin.StandInServer.start();
        // Storage permissions are granted up front, so saving can write under external storage
        // without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Every source reports 1000 ms and a zero preparation delay, so prepare finishes at once
        // and playback can start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
    }

    @Test
    public void speakAndSave() throws Exception {
        WenZiZhuanYuYinActivity activity = Robolectric.buildActivity(WenZiZhuanYuYinActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        ToolScreenViews.click(root, "播放");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // Refused input creates no MediaPlayer at all.
        assertNull(player);

        ((EditText) activity.findViewById(R.id.etWZZYY)).setText("你好世界");
        ToolScreenViews.click(root, "播放");
        waitFor(() -> player != null && player.isPlaying());
        Uri played = shadowOf(player).getSourceUri();
        assertEquals("tsn.baidu.com", played.getHost());
        // The text travels URL-encoded in the tex parameter; per must be 0 and tok must be
        // non-empty.
        assertEquals("你好世界", URLDecoder.decode(played.getQueryParameter("tex"), "UTF-8"));
        assertEquals("0", played.getQueryParameter("per"));
        assertTrue(!played.getQueryParameter("tok").isEmpty());

        ToolScreenViews.click(root, "保存");
        File saved = new File(Environment.getExternalStorageDirectory(), "天下无敌/文字转语音/你好世界.mp3");
        // With four characters the file should be 44 + 8 × (500 + 250 × 4) = 44 + 12000 = 12044
        // bytes.
        waitFor(() -> ("下载成功,位置:" + saved).equals(ShadowToast.getTextOfLatestToast()));
        // the served audio: a WAV of 8000 bytes a second, half a second plus a quarter per character
        assertEquals(44 + 8 * (500 + 250 * 4), saved.length());

        // audio sent without a Content-Length (chunked) is saved all the same
        ShadowToast.reset();
        // While this is open, the host answers with the 12-byte body "RIFF-chunked" sent in 5-byte
        // chunks. The toasts were reset first so the wait cannot match the identical toast left by
        // the first save. The same file is overwritten, so its length becomes 12.
        try (AutoCloseable chunked = AppTesting.serve("tsn.baidu.com", r -> new MockResponse().setChunkedBody("RIFF-chunked", 5))) {
            ToolScreenViews.click(root, "保存");
            waitFor(() -> ("下载成功,位置:" + saved).equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals(12, saved.length());

        // audio that cannot be prepared is reported, not played
        ShadowMediaPlayer.addException(DataSource.toDataSource(played.toString()), new IOException("unreachable"));
        ToolScreenViews.click(root, "播放");
        // The toast is read straight after the click, because click has already idled the main
        // looper.
        assertEquals("播放失败", ShadowToast.getTextOfLatestToast());
    }
}
