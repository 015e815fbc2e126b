/*
 * Checks that the cinema screen sets its toolbar title, loads its fixed page in the WebView wvCyy
 * and turns JavaScript on. The loaded page is read from Robolectric's WebView shadow as the last
 * loaded URL.
 */
package pro4.ld.com.pro4.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pro4.ld.com.pro4.R;

@RunWith(RobolectricTestRunner.class)
public class ChunYingYuanActivityTest {

    @Test
    public void opensTheCinemaPageWithScripts() {
        ChunYingYuanActivity a = Robolectric.buildActivity(ChunYingYuanActivity.class).setup().get();
        WebView wv = a.findViewById(R.id.wvCyy);
        assertEquals("纯影院", ((TextView) a.findViewById(R.id.toolBarTitle)).getText().toString());
        assertEquals("http://www.i52q.cn/", shadowOf(wv).getLastLoadedUrl());
        assertTrue(wv.getSettings().getJavaScriptEnabled());
    }
}
