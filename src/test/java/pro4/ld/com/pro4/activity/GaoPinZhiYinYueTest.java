/*
 * Drives the music tool through search, paging, playback and download. Setup grants storage
 * permissions and hooks ShadowMediaPlayer so that every source reports a 3000 ms length. The same
 * hook stores each created player in the player field, which the test reads to check the source,
 * state and position of whichever player the activity made last. The search fills twenty rows and
 * load more adds five. Tapping a row plays it, the play button toggles pause, dragging the seek
 * bar to the end seeks to 3000, and the download button writes the track under external storage.
 * Later row taps must release the earlier players and report a track that cannot be prepared.
 */
package pro4.ld.com.pro4.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pro4.ld.com.pro4.activity.ToolScreenViews.waitFor;

import android.Manifest;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talnotor.ziyuanhe.AppTesting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;

import pro4.ld.com.pro4.R;

/** Music search, load more, pick a track, play/pause and seek, download to storage. */
@RunWith(RobolectricTestRunner.class)
public class GaoPinZhiYinYueTest {

    /**
     * Set by the create listener, so it always holds the most recently created MediaPlayer;
     * earlier players must be kept in locals before the next row tap.
     */
    private MediaPlayer player;

    @Before
    public void server() {
        standin.StandInServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric plays no real media: give every source a three-second length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
    }

    @Test
    public void searchMorePlayPauseSeekDownload() throws Exception {
        GaoPinZhiYinYueActivity activity = Robolectric.buildActivity(GaoPinZhiYinYueActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lvGpzyy);
        ((EditText) activity.findViewById(R.id.et_gpzyy)).setText("月光");
        ToolScreenViews.click(activity.getWindow().getDecorView(), "搜索");
        // Twenty rows is the first page. The adapter can still be null before the first answer is
        // bound, hence the null check.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 20);
        activity.findViewById(R.id.tvLoadMore).performClick();
        waitFor(() -> list.getAdapter().getCount() == 25);
        // Row 24 is the last of the 25, and its name shows the second page was appended after the
        // first rather than replacing it.
        TextView row = list.getAdapter().getView(24, null, list).findViewById(R.id.tvYinYueName);
        assertEquals("月光曲 No.25", row.getText().toString());

        // The progress thread posts to the main looper without pause while playing, so run
        // single tasks until the track has started, then drag the bar to its end to stop it.
        list.performItemClick(null, 0, 0);
        TextView total = activity.findViewById(R.id.tv_music_total);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 5000;
        // The loop ends when the total shows 00:03, the 3000 ms length formatted, or after five
        // seconds. It sleeps while the looper is idle because work still arrives from other
        // threads, and otherwise runs one task at a time, since idle() would not return while the
        // progress thread keeps posting.
        while (!"00:03".contentEquals(total.getText()) && System.currentTimeMillis() < end) {
            if (looper.isIdle()) Thread.sleep(20);
            else looper.runOneTask();
        }
        assertEquals("00:03", total.getText().toString());
        assertEquals("http://m.music-api.example/audio/1101.wav", shadowOf(player).getSourceUri().toString());
        assertTrue(player.isPlaying());
        activity.findViewById(R.id.ibPlayOrPause).performClick();
        assertFalse(player.isPlaying());
        SeekBar bar = activity.findViewById(R.id.sb_music);
        // Setting progress alone is not enough here: onStopTrackingTouch stands for the end of a
        // drag. The short sleep plus idle then lets the resulting work reach the main looper.
        bar.setProgress(bar.getMax());
        activity.onStopTrackingTouch(bar);
        Thread.sleep(100);
        looper.idle();
        // 3000 is the full length set in setup, so the bar's maximum maps to the end of the track.
        assertEquals(3000, player.getCurrentPosition());
        activity.findViewById(R.id.ibPlayOrPause).performClick();
        assertTrue(player.isPlaying());

        activity.findViewById(R.id.ibDowload).performClick();
        // The file is named after row 0's track plus .mp3, in a fixed folder under external
        // storage, and the toast must carry the same full path.
        String path = Environment.getExternalStorageDirectory() + "/天下无敌/高品质音乐/月光曲 No.1.mp3";
        waitFor(() -> ("下载成功,位置:" + path).equals(ShadowToast.getTextOfLatestToast()));
        byte[] saved = Files.readAllBytes(new File(path).toPath());
        // Only the first four bytes are checked. RIFF shows that the served bytes were written as
        // received, even though the name ends in .mp3.
        assertEquals("RIFF", new String(saved, 0, 4, "US-ASCII"));

        // a track sent without a Content-Length (chunked) is saved all the same
        ShadowToast.reset();
        // The body is sent in chunks of at most five bytes with no length header, and the file
        // must be overwritten with exactly those twelve bytes.
        try (AutoCloseable chunked = AppTesting.serve("m.music-api.example", r -> new MockResponse().setChunkedBody("RIFF-chunked", 5))) {
            activity.findViewById(R.id.ibDowload).performClick();
            waitFor(() -> ("下载成功,位置:" + path).equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals("RIFF-chunked", new String(Files.readAllBytes(new File(path).toPath()), "US-ASCII"));

        // the next track releases the old player; one that cannot be prepared is refused
        MediaPlayer first = player;
        list.performItemClick(null, 1, 1);
        waitFor(() -> player != first && player.isPlaying());
        MediaPlayer second = player;
        // Registering an IOException for row 2's source makes its preparation fail. Both earlier
        // players must then be in END, so each was released when the next row was tapped.
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://m.music-api.example/audio/1103.wav"), new IOException("expired"));
        list.performItemClick(null, 2, 2);
        waitFor(() -> "当前音乐无法播放，请选择其他".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
    }
}
