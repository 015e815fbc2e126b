/*
 * Robolectric tests of a text-generation menu activity and the two screens it opens. Dialog steps
 * go through enter, which fills the latest AlertDialog's EditText, presses its positive button and
 * returns the newest dialog afterward. Each result is checked on screen and then, after the copy
 * button is pressed, on the clipboard through ToolScreenViews.
 */
package pro4.ld.com.pro4.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import pro4.ld.com.pro4.R;

@RunWith(RobolectricTestRunner.class)
public class WenZiShengChengHeJiActivityTest {

    /** Types text into the latest dialog's field, presses 生成 and returns the dialog shown next. */
    private AlertDialog enter(String text) {
        // Call this only right after a dialog has opened, because the field is taken to be that
        // dialog's custom view.
        AlertDialog input = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(input).getView()).setText(text);
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ToolScreenViews.idle();
        // If the input is refused, no new dialog appears, so this returns the same input dialog;
        // the first test relies on that to detect a refusal.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void strikeThroughAndVerticalDialogsCopyTheirResult() {
        WenZiShengChengHeJiActivity a = Robolectric.buildActivity(WenZiShengChengHeJiActivity.class).setup().get();
        View root = a.getWindow().getDecorView();

        ToolScreenViews.click(root, "删除线文字生成");
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        // A single space counts as empty: the same dialog stays the latest one and a toast is
        // shown.
        assertSame(first, enter(" "));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        ToolScreenViews.click(root, "删除线文字生成");
        AlertDialog result = enter("删除我");
        EditText shown = (EditText) shadowOf(result).getView();
        assertEquals("删除我", shown.getText().toString());
        // The strike-through comes from the paint flag, not from added characters, so the shown
        // text equals the input.
        assertTrue((shown.getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        result.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ToolScreenViews.idle();
        assertEquals("删除我", ToolScreenViews.clipboard());

        ToolScreenViews.click(root, "竖立文字生成");
        result = enter("ab\ncd");
        // Lines become columns read from the last line up. For "ab\ncd", row 0 takes index 0 of
        // "cd" and then of "ab", giving "c a", and row 1 gives "d b".
        assertEquals("c a\nd b", ((EditText) shadowOf(result).getView()).getText().toString());
        result.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ToolScreenViews.idle();
        assertEquals("c a\nd b", ToolScreenViews.clipboard());
    }

    @Test
    public void specialCharactersScreenMakesCopyableVariants() {
        WenZiShengChengHeJiActivity a = Robolectric.buildActivity(WenZiShengChengHeJiActivity.class).setup().get();
        ToolScreenViews.click(a.getWindow().getDecorView(), "特殊文字字体生成");
        // The menu item starts the screen by Intent, which Robolectric records instead of
        // launching, so the test builds that activity from the recorded intent.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(TeShuWenZiZiTiShengChengActivity.class.getName(), intent.getComponent().getClassName());

        TeShuWenZiZiTiShengChengActivity t = Robolectric.buildActivity(TeShuWenZiZiTiShengChengActivity.class, intent).setup().get();
        ToolScreenViews.click(t.getWindow().getDecorView(), "生成");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // With empty input, no adapter is set on the list.
        assertEquals(null, ((ListView) t.findViewById(R.id.lvTswz)).getAdapter());

        ((EditText) t.findViewById(R.id.etTswz)).setText("字a");
        ToolScreenViews.click(t.getWindow().getDecorView(), "生成");
        ListView lv = t.findViewById(R.id.lvTswz);
        // "字a" yields seven variants. Item 0 puts the combining long stroke overlay U+0336 after
        // each character, and item 1 puts the combining low line U+0332 after each.
        assertEquals(7, lv.getAdapter().getCount());
        assertEquals("字\u0336a\u0336", lv.getAdapter().getItem(0));
        assertEquals("字\u0332a\u0332", lv.getAdapter().getItem(1));
        View row = lv.getAdapter().getView(5, null, lv);
        assertEquals("♥字♥a♥", ((TextView) row).getText().toString());
        // Clicking row 5 copies that variant, which has a heart before and after every character.
        lv.performItemClick(row, 5, 5);
        ToolScreenViews.idle();
        assertEquals("♥字♥a♥", ToolScreenViews.clipboard());
    }

    @Test
    public void floodScreenRepeatsTheTextAndCopiesIt() {
        WenZiShengChengHeJiActivity a = Robolectric.buildActivity(WenZiShengChengHeJiActivity.class).setup().get();
        ToolScreenViews.click(a.getWindow().getDecorView(), "刷屏专用文字");
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(ShuaPingZhuanYongWenZiActivity.class.getName(), intent.getComponent().getClassName());

        ShuaPingZhuanYongWenZiActivity s = Robolectric.buildActivity(ShuaPingZhuanYongWenZiActivity.class, intent).setup().get();
        View root = s.getWindow().getDecorView();
        ((EditText) s.findViewById(R.id.etSpwz)).setText("刷屏");
        ToolScreenViews.click(root, "生成");
        // Without a repeat count nothing is generated, and the copy button stays GONE.
        assertEquals("请输入重复次数", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, s.findViewById(R.id.btSpCopy).getVisibility());

        ((EditText) s.findViewById(R.id.etSpcs)).setText("3");
        ToolScreenViews.click(root, "生成");
        // Copies are joined by newlines with none at the end, so a count of 3 gives two
        // separators.
        assertEquals("刷屏\n刷屏\n刷屏", ((TextView) s.findViewById(R.id.tvSpwz)).getText().toString());
        ToolScreenViews.click(root, "复制");
        assertEquals("刷屏\n刷屏\n刷屏", ToolScreenViews.clipboard());
    }
}
