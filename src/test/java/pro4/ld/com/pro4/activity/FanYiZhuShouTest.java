/*
 * Checks the translation screen. Empty input is refused with a toast and the copy button stays
 * hidden. Two language pairs, chosen by spinner position, must each produce the expected
 * translation, and the copy button must put the shown result on the clipboard. A failing
 * translation host must lead to a network-error toast. waitFor is used for the results because the
 * translation arrives after the click has returned.
 */
package pro4.ld.com.pro4.activity;

import static org.junit.Assert.assertEquals;
import static pro4.ld.com.pro4.activity.ToolScreenViews.waitFor;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.talnotor.ziyuanhe.AppTesting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import pro4.ld.com.pro4.R;

/** Translation shown and copied; empty text refused. */
@RunWith(RobolectricTestRunner.class)
public class FanYiZhuShouTest {

    @Before
    public void server() {
        standin.StandInServer.start();
    }

    @Test
    public void translatesShowsAndCopies() throws Exception {
        FanYiZhuShou activity = Robolectric.buildActivity(FanYiZhuShou.class).setup().get();
        View root = activity.getWindow().getDecorView();
        TextView result = activity.findViewById(R.id.tvfanyineirong);
        // The translate button is found by its visible text once and reused for every click below.
        View translate = ToolScreenViews.withText(root, "翻译").get(0);

        translate.performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.btCopy).getVisibility());

        // 英语 -> 德语, then 自动检测 -> 中文
        ((Spinner) activity.findViewById(R.id.fanyiFrom)).setSelection(2);
        ((Spinner) activity.findViewById(R.id.fanyiTo)).setSelection(12);
        ((EditText) activity.findViewById(R.id.fanyineirong)).setText("apple water");
        translate.performClick();
        waitFor(() -> "Apfel Wasser".contentEquals(result.getText()));

        ((Spinner) activity.findViewById(R.id.fanyiFrom)).setSelection(0);
        ((Spinner) activity.findViewById(R.id.fanyiTo)).setSelection(0);
        ((EditText) activity.findViewById(R.id.fanyineirong)).setText("thank you");
        translate.performClick();
        waitFor(() -> "谢谢".contentEquals(result.getText()));

        // Copy is pressed only after the second translation, so the clipboard must hold the latest
        // result, not the first.
        activity.findViewById(R.id.btCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("谢谢", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // Inside the block the translation host is served AppTesting.failing, and the same button
        // must then report a network error.
        try (AutoCloseable down = AppTesting.serve("api.fanyi.baidu.com", AppTesting.failing)) {
            translate.performClick();
            waitFor(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        }
    }
}
