/*
 * Checks the vibration screen. The seek bar sets the vibration length shown in tvProgress, and the
 * start button vibrates with a repeating pattern. The stop button cancels and restores the start
 * label, and tearing the activity down while it vibrates stops the vibrator. Buttons are found
 * through ToolScreenViews by their visible text, so the label swap between start and stop is what
 * lets the second click reach the stop action.
 */
package pro4.ld.com.pro4.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVibrator;

import pro4.ld.com.pro4.R;

@RunWith(RobolectricTestRunner.class)
public class AnMoQiActivityTest {

    @Test
    public void sliderSetsThePatternAndTheButtonStartsAndStops() {
        ActivityController<AnMoQiActivity> screen = Robolectric.buildActivity(AnMoQiActivity.class).setup();
        AnMoQiActivity a = screen.get();
        View root = a.getWindow().getDecorView();
        ((SeekBar) a.findViewById(R.id.seekBar)).setProgress(10);
        assertEquals("振动频率:500", ((TextView) a.findViewById(R.id.tvProgress)).getText().toString());

        ToolScreenViews.click(root, "点击启动");
        ShadowVibrator vibrator = shadowOf((Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE));
        assertTrue(vibrator.isVibrating());
        // The pattern is: wait 0 ms, vibrate 500 ms, pause 90 ms. Repeat index 0 loops it from the
        // start until it is cancelled.
        assertArrayEquals(new long[]{0, 500, 90}, vibrator.getPattern());
        assertEquals(0, vibrator.getRepeat());

        ToolScreenViews.click(root, "点击停止");
        assertTrue(vibrator.isCancelled());
        assertEquals(1, ToolScreenViews.withText(root, "点击启动").size());

        // closing the screen while it vibrates stops the vibration
        ToolScreenViews.click(root, "点击启动");
        assertTrue(vibrator.isVibrating());
        // Pause, stop and destroy run in lifecycle order, and the vibrator must be off afterwards,
        // so one of those callbacks has to cancel it.
        screen.pause().stop().destroy();
        assertFalse(vibrator.isVibrating());
    }
}
