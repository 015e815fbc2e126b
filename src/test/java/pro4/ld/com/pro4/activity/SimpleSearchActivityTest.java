/*
 * Tests two modes of the shared search screen, chosen by the title extra: reading an ID card
 * number and turning lines of text into vertical columns. open starts the screen as the tool pages
 * do. search types the input, taps the button, idles and returns the result text, so each check
 * sees the screen after the click has been handled.
 */
package pro4.ld.com.pro4.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import pro4.ld.com.pro4.R;

@RunWith(RobolectricTestRunner.class)
public class SimpleSearchActivityTest {

    /** Started as the tool pages start it: title, input hint and button text. */
    private SimpleSearchActivity open(String title, String hint, String button) {
        // The toolbar title, input hint and button text are all read from these intent extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleSearchActivity.class)
                .putExtra("title", title).putExtra("etHint", hint).putExtra("btText", button);
        return Robolectric.buildActivity(SimpleSearchActivity.class, intent).setup().get();
    }

    private String search(SimpleSearchActivity a, String input) {
        ((EditText) a.findViewById(R.id.etSimpleSearch)).setText(input);
        a.findViewById(R.id.btSimpleSearchBtn).performClick();
        ToolScreenViews.idle();
        return ((TextView) a.findViewById(R.id.tvSimpleSearShow)).getText().toString();
    }

    @Test
    public void idCardIsReadAndBadInputRefused() {
        SimpleSearchActivity a = open("身份证查询", "输入身份证号码", "查询");
        assertEquals("身份证查询", ((TextView) a.findViewById(R.id.toolBarTitle)).getText().toString());
        assertEquals("输入身份证号码", ((EditText) a.findViewById(R.id.etSimpleSearch)).getHint().toString());
        assertEquals("查询", ((Button) a.findViewById(R.id.btSimpleSearchBtn)).getText().toString());

        // Empty input gives a toast and keeps the result view hidden.
        search(a, "");
        assertEquals("请输入身份证号码", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.tvSimpleSearShow).getVisibility());

        // The toast record is cleared so that the count below covers only the valid search.
        ShadowToast.reset();
        String shown = search(a, "11010519491231002X");
        assertEquals(0, ShadowToast.shownToastCount());
        Calendar now = Calendar.getInstance();
        // The birthday is 31 December, so the age is one year less on every other day. A run in
        // year Y gives Y − 1950, except on 31 December, when it gives Y − 1949.
        int age = now.get(Calendar.YEAR) - 1949 - (now.get(Calendar.MONTH) == 11 && now.get(Calendar.DAY_OF_MONTH) == 31 ? 0 : 1);
        assertTrue(shown, shown.contains("11010519491231002X") && shown.contains("发证地区：北京")
                && shown.contains("出生日期：1949年12月31日") && shown.contains("性别年龄：女   " + age));

        // This number differs only in its last character. It is refused with a toast and leaves
        // the earlier result on screen.
        assertEquals(shown, search(a, "110105194912310021"));
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void verticalTextIsMadeAndCopied() {
        SimpleSearchActivity a = open("竖立文字生成", "输入文字内容", "生成");
        search(a, "");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // The second button stays hidden until some text has been made.
        assertEquals(View.GONE, a.findViewById(R.id.btSimpleSearchBtn2).getVisibility());

        // Input lines become columns read from right to left. Each output row joins one character
        // from each line, last line first, with a space: 床 from 床前, then 举 from 举头.
        assertEquals("床 举\n前 头", search(a, "举头\n床前"));
        Button copy = a.findViewById(R.id.btSimpleSearchBtn2);
        assertEquals("复制", copy.getText().toString());
        copy.performClick();
        ToolScreenViews.idle();
        assertEquals("床 举\n前 头", ToolScreenViews.clipboard());
    }
}
