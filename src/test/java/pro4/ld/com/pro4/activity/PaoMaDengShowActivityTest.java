/*
 * Starts the marquee display screen with the extras the marquee settings screen sends and checks
 * that each is applied. These are the text, the text and background colours parsed from hex
 * strings, the text size in sp, selection so the marquee runs, and a request for landscape
 * orientation.
 */
package pro4.ld.com.pro4.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pro4.ld.com.pro4.R;

@RunWith(RobolectricTestRunner.class)
public class PaoMaDengShowActivityTest {

    @Test
    public void showsTheTextWithItsColoursAndSizeInLandscape() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaoMaDengShowActivity.class)
                .putExtra("content", "跑马灯文字").putExtra("speed", 5).putExtra("textColor", "#ff0000")
                .putExtra("backColor", "#000000").putExtra("textSize", 40);
        PaoMaDengShowActivity a = Robolectric.buildActivity(PaoMaDengShowActivity.class, intent).setup().get();
        TextView tv = a.findViewById(R.id.tvPmdShow);
        assertEquals("跑马灯文字", tv.getText().toString());
        assertEquals(Color.RED, tv.getCurrentTextColor());
        assertEquals(Color.BLACK, ((ColorDrawable) tv.getBackground()).getColor());
        // A textSize of 40 is in sp, so the pixel size is 40 times scaledDensity; a scaledDensity
        // of 2, for example, gives 80 px. The tolerance allows for float rounding.
        assertEquals(40 * a.getResources().getDisplayMetrics().scaledDensity, tv.getTextSize(), 0.01);
        // A TextView's marquee scrolls only while the view is selected, so this checks that the
        // screen selected it.
        assertTrue(tv.isSelected());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
    }
}
