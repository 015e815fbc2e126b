/*
 * Checks that the clock screen fills its two text views once started. The time view must show
 * hour, minute and second separated by colons. The date view must show today's calendar fields
 * followed by a weekday character.
 */
package pro4.ld.com.pro4.activity;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import pro4.ld.com.pro4.R;

@RunWith(RobolectricTestRunner.class)
public class JianYueShiZhongActivityTest {

    @Test
    public void clockShowsTimeAndDate() throws Exception {
        JianYueShiZhongActivity a = Robolectric.buildActivity(JianYueShiZhongActivity.class).setup().get();
        TextView time = a.findViewById(R.id.date1);
        TextView date = a.findViewById(R.id.date2);
        // The date view is filled after setup, so the test waits for its text before reading
        // either view.
        ToolScreenViews.waitFor(() -> date.getText().length() > 0);
        // Each part may have one or two digits, so times without zero padding still match.
        assertTrue(time.getText().toString(), time.getText().toString().matches("\\d{1,2}:\\d{1,2}:\\d{1,2}"));
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so 1 is added; for example, a MONTH field of 2 becomes
        // 3月.
        String day = c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DAY_OF_MONTH) + "日星期";
        assertTrue(date.getText().toString(), date.getText().toString().matches(day + "[一二三四五六日]"));
    }
}
