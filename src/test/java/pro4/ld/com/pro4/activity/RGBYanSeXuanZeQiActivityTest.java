/*
 * Checks the RGB colour picker's plus and minus buttons at the limits of each channel. Values stay
 * between 0 and 255, and the text fields and the preview background follow them. Copying then
 * gives the lowercase hex code.
 */
package pro4.ld.com.pro4.activity;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import pro4.ld.com.pro4.R;

@RunWith(RobolectricTestRunner.class)
public class RGBYanSeXuanZeQiActivityTest {

    @Test
    public void plusMinusChangeTheColourAndCopyGivesItsCode() {
        RGBYanSeXuanZeQiActivity a = Robolectric.buildActivity(RGBYanSeXuanZeQiActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        // Both lists are in layout order, taken here to be R, G, B.
        List<? extends View> plus = ToolScreenViews.withText(root, "+");
        List<? extends View> minus = ToolScreenViews.withText(root, "-");
        for (int i = 0; i < 3; i++) plus.get(0).performClick();   // R 3
        ((SeekBar) a.findViewById(R.id.sbB)).setProgress(255);
        plus.get(2).performClick();                                // B stays 255
        minus.get(1).performClick();                               // G stays 0
        minus.get(2).performClick();                               // B 254
        assertEquals("3", ((EditText) a.findViewById(R.id.etR)).getText().toString());
        assertEquals("0", ((EditText) a.findViewById(R.id.etG)).getText().toString());
        assertEquals("254", ((EditText) a.findViewById(R.id.etB)).getText().toString());
        // The preview background must follow the three channel values.
        assertEquals(Color.rgb(3, 0, 254), ((ColorDrawable) a.findViewById(R.id.tvBJQ).getBackground()).getColor());

        ToolScreenViews.click(root, "复制颜色值");
        // Each channel is written as two lowercase hex digits: 3 becomes 03, 0 becomes 00 and 254
        // becomes fe.
        assertEquals("#0300fe", ToolScreenViews.clipboard());
    }
}
