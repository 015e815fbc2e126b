/*
 * Exercises the phone-number lookup reached from ToolDetailActivity. The tool bean's class value
 * selects the lookup, and pressing the used view opens a dialog with an input field. ask opens
 * that dialog, enters a number, presses the positive button and drains the main looper, so each
 * call leaves a fresh dialog or toast to check. Empty and short input are refused with toasts, a
 * valid number shows the formatted answer, and an HTML error page from the lookup host must end in
 * the failure text.
 */
package com.talnotor.ziyuanhe.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.talnotor.ziyuanhe.AppTesting.until;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.talnotor.ziyuanhe.AppTesting;
import com.talnotor.ziyuanhe.R;
import com.talnotor.ziyuanhe.bean.ToolBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Phone lookup through the tool detail page's dialog (valid, empty, wrong number). */
@RunWith(RobolectricTestRunner.class)
public class ToolDetailPhoneTest {

    @Before
    public void server() {
        standin.StandInServer.start();
    }

    @Test
    public void phoneLookupDialog() throws Exception {
        ToolBean.DataBean.DataListsBean tool = new ToolBean.DataBean.DataListsBean();
        // The part after the hash picks the phone lookup within the detail page. The image and
        // type lists are given empty lists rather than left null.
        tool.set_class("MainActivity#sjhcx");
        tool.setImglist(new ArrayList<>());
        tool.setTypename(new ArrayList<>());
        Intent intent = new Intent().putExtra("type", "tool").putExtra("data", tool);
        ToolDetailActivity activity = Robolectric.buildActivity(ToolDetailActivity.class, intent).setup().get();

        ask(activity, "");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ask(activity, "12345");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        ask(activity, "18607551234");
        // The dialog's content becomes a TextView once the answer arrives, so the wait is on the
        // view type. The text is then compared with its exact line breaks and tabs.
        until(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView() instanceof TextView);
        TextView result = (TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals("\r\n\t号码： 18607551234\r\n\r\n\t归属地： 广东\r\n\r\n\t卡类型： 中国联通", result.getText().toString());

        // an error page instead of the answer
        try (AutoCloseable page = AppTesting.serve("tcc.taobao.com", r -> standin.StandInServer.text("text/html", "<html>error</html>"))) {
            ask(activity, "18607551234");
            until(() -> "查询失败".equals(((TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getText().toString()));
        }
    }

    /** Opens the tool's dialog, enters the number and presses 查询. */
    private static void ask(ToolDetailActivity activity, String phone) {
        activity.findViewById(R.id.used).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(phone);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the click, so a refusal toast is already shown when ask
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
