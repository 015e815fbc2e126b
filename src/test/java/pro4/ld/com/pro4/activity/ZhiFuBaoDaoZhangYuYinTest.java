/*
 * Robolectric test of a payment-arrival voice screen. Generating with a non-numeric amount ends in
 * a failure toast and keeps the play button hidden, while a valid amount reveals it. Playing loads
 * a URL built from the amount, saving writes a file named after it, and a source registered to
 * throw must give a failure toast. The created MediaPlayer is captured through ShadowMediaPlayer's
 * create listener.
 */
package pro4.ld.com.pro4.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pro4.ld.com.pro4.activity.ToolScreenViews.waitFor;

import android.Manifest;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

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

import pro4.ld.com.pro4.R;

/** Alipay arrival voice generated, played and saved; a bad amount generates nothing. */
@RunWith(RobolectricTestRunner.class)
public class ZhiFuBaoDaoZhangYuYinTest {

    private MediaPlayer player;

    @Before
    public void server() {
        standin.StandInServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Any source reports 3000 ms with no preparation delay, so isPlaying is already true right
        // after the click.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
    }

    @Test
    public void generatePlaySave() throws Exception {
        ZhiFuBaoDaoZhangYuYinActivity activity = Robolectric.buildActivity(ZhiFuBaoDaoZhangYuYinActivity.class).setup().get();
        EditText money = activity.findViewById(R.id.etZfbdzyy);
        View play = activity.findViewById(R.id.btBoFang);

        money.setText("abc");
        activity.findViewById(R.id.btShengCheng).performClick();
        // For "abc" the failure arrives as the network-request toast, so the test polls for that
        // toast.
        waitFor(() -> "网络请求失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, play.getVisibility());

        money.setText("12.5");
        activity.findViewById(R.id.btShengCheng).performClick();
        waitFor(() -> play.getVisibility() == View.VISIBLE);
        play.performClick();
        // The amount is appended as typed to the money parameter: 12.5 gives money=12.5.
        assertEquals("https://mm.cqu.cc/share/zhifubaodaozhang/?money=12.5", shadowOf(player).getSourceUri().toString());
        assertTrue(player.isPlaying());

        activity.findViewById(R.id.btSave).performClick();
        // The saved file is named after the amount, so 12.5 gives 12.5.mp3.
        File saved = new File(Environment.getExternalStorageDirectory(), "天下无敌/支付宝到帐语音/12.5.mp3");
        waitFor(() -> ("下载成功,位置:" + saved).equals(ShadowToast.getTextOfLatestToast()));
        // The file is only checked to be longer than 44 bytes, the size of a WAV header.
        assertTrue(saved.length() > 44);

        // an amount whose audio cannot be prepared is reported, not played
        money.setText("");
        // The field is cleared without generating again, so 播放 builds its URL from the current
        // text, ending in "money=" with nothing after it, and that source is made to throw.
        ShadowMediaPlayer.addException(DataSource.toDataSource("https://mm.cqu.cc/share/zhifubaodaozhang/?money="), new IOException("400"));
        play.performClick();
        assertEquals("播放失败", ShadowToast.getTextOfLatestToast());
    }
}
