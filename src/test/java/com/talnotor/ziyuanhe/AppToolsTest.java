/*
 * Exercises the tools screens: the tools home with its notice, hot row and recommendations, the
 * super and polymerize grids, ToolDetailActivity, and the actions behind class keys starting with
 * "MainActivity#", such as input dialogs, fixed pages and a clipboard write. heat reads a tool's
 * heat straight from the tool list API, so a test can see the count the app reports when a tool is
 * used. detail builds a tool page from a bare bean and presses its use button; positive and ask
 * fill the newest dialog and press its positive button, and findEdit finds a field that has no id.
 * One test drives an ActivityController to see the tools home lists empty and fill again.
 */
package com.talnotor.ziyuanhe;

import static com.talnotor.ziyuanhe.AppTesting.clickRow;
import static com.talnotor.ziyuanhe.AppTesting.count;
import static com.talnotor.ziyuanhe.AppTesting.next;
import static com.talnotor.ziyuanhe.AppTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.talnotor.ziyuanhe.activity.ImageActivity;
import com.talnotor.ziyuanhe.activity.MainActivity;
import com.talnotor.ziyuanhe.activity.ToolDetailActivity;
import com.talnotor.ziyuanhe.bean.ToolBean;
import com.talnotor.ziyuanhe.fragment.FragmentTools_super;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import standin.StandInServer;

/** Tools home, tool grids, every class key, tool page, QQ dialogs, web keys. */
@RunWith(RobolectricTestRunner.class)
public class AppToolsTest {

    @Before
    public void server() {
        StandInServer.start();
        AppTesting.clicksOn();
    }

    /**
     * Posts typeid 3, page 1 and 100 rows, parses the JSON with Gson and returns the heat of the
     * tool whose id matches, or null when none does.
     */
    private static String heat(String id) throws Exception {
        String json = new OkHttpClient().newCall(new Request.Builder().url("http://app.toolbox.example/api/tool/lists")
                .post(new FormBody.Builder().add("typeid", "3").add("page", "1").add("row", "100").build()).build())
                .execute().body().string();
        for (ToolBean.DataBean.DataListsBean t : new com.google.gson.Gson().fromJson(json, ToolBean.class).getData().getDataLists()) {
            if (t.getId().equals(id)) return t.getHeat();
        }
        return null;
    }

    private static ToolDetailActivity detail(String key) {
        // Only the class key and name are set; the image and type lists are empty lists, not unset
        // ones.
        ToolBean.DataBean.DataListsBean t = new ToolBean.DataBean.DataListsBean();
        t.set_class(key);
        t.setName(key);
        t.setImglist(new java.util.ArrayList<>());
        t.setTypename(new java.util.ArrayList<>());
        // "type" "list" opens the page as a tool list would, and the use button is tapped at once
        // so the key's action runs.
        ToolDetailActivity a = Robolectric.buildActivity(ToolDetailActivity.class,
                new Intent().putExtra("data", t).putExtra("type", "list")).setup().get();
        AppTesting.tap(a.findViewById(R.id.used));
        return a;
    }

    private static void positive(String text) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // A null text leaves the field as the dialog filled it.
        if (text != null) ((EditText) d.findViewById(R.id.etQQhao)).setText(text);
        AppTesting.tap(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void toolsHomeNoticeHotAndRecommendedAndHeatReported() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTesting.tab(a, R.id.tab_tools);
        RecyclerView hot = a.findViewById(R.id.informat_type);
        // The notice text is the first reply waited for; the five hot tools and the 6
        // recommendations follow.
        until(() -> "欢迎使用工具箱，工具每周更新。".equals(((TextView) a.findViewById(R.id.notice)).getText().toString()));
        until(() -> hot.getAdapter().getItemCount() == 5 && count(a.findViewById(R.id.recommend)) == 6);
        // Heat of tool "2" is read before the click so it can be compared afterwards.
        String before = heat("2");
        // Measured and laid out 2000 px wide so the RecyclerView creates its first child.
        hot.measure(0, 0);
        hot.layout(0, 0, 2000, 300);
        hot.getChildAt(0).findViewById(R.id.used).performClick();
        Intent tool = next(a);
        ToolBean.DataBean.DataListsBean bean = (ToolBean.DataBean.DataListsBean) tool.getSerializableExtra("data");
        // The first hot tool opens ToolDetailActivity with the bean whose class key is
        // AnMoQiActivity.
        assertEquals("AnMoQiActivity", bean.get_class());
        // Heat is reported in the background; any exception, such as a null heat or a network
        // error, counts as not yet, so polling goes on until the heat is one higher.
        until(() -> {
            try {
                return Integer.parseInt(heat("2")) == Integer.parseInt(before) + 1;
            } catch (Exception e) {
                return false;
            }
        });

        // the tool page from that intent
        ToolDetailActivity d = Robolectric.buildActivity(ToolDetailActivity.class, tool).setup().get();
        assertEquals("按摩器", ((TextView) d.findViewById(R.id.name)).getText().toString());
        // The 2 type labels and the 1 screenshot come from the bean in the extra.
        assertEquals(2, count(d.findViewById(R.id.gv_type)));
        RecyclerView shots = d.findViewById(R.id.screenshot);
        assertEquals(1, shots.getAdapter().getItemCount());
        shots.measure(0, 0);
        shots.layout(0, 0, 1000, 400);
        // Tapping a screenshot opens ImageActivity.
        shots.getChildAt(0).findViewById(R.id.image).performClick();
        assertEquals(ImageActivity.class.getName(), next(d).getComponent().getClassName());
        AppTesting.tap(d.findViewById(R.id.used));
        // The use button starts an activity whose class name is a fixed package followed by the
        // class key.
        assertEquals("pro4.ld.com.pro4.activity.AnMoQiActivity", next(d).getComponent().getClassName());
    }

    @Test
    public void toolsHomeRowsGoWhenItsListsEmpty() throws Exception {
        // The controller is kept so the activity can be moved through pause, stop and restart.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        AppTesting.tab(c.get(), R.id.tab_tools);
        ViewGroup hot = c.get().findViewById(R.id.informat_type), recommend = c.get().findViewById(R.id.recommend);
        until(() -> hot.getChildCount() > 0 && recommend.getChildCount() == 6);
        // another screen on top empties the lists until the refetch answers: no row is left to tap
        c.pause().stop();
        // The child counts of both ViewGroups stand for rows, so a sum of 0 shows that both
        // emptied.
        until(() -> hot.getChildCount() + recommend.getChildCount() == 0);
        // Restart and resume fetch again and must fill both lists.
        c.restart().resume();
        until(() -> hot.getChildCount() > 0 && recommend.getChildCount() == 6);
        // a refetch that answers with no tools
        try (AutoCloseable none = AppTesting.serve("app.toolbox.example", r -> StandInServer.json("{\"data\":{\"dataLists\":[]}}"))) {
            // Pause then resume, with no stop, also fetches again, and the empty reply must leave
            // both rows gone.
            c.pause().resume();
            until(() -> hot.getChildCount() + recommend.getChildCount() == 0);
        }
    }

    @Test
    public void superTabGridsOpenToolPages() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTesting.tab(a, R.id.tab_super);
        // The three grids hold 31, 29 and 60 tools.
        until(() -> count(a.findViewById(R.id.supertool)) == 31 && count(a.findViewById(R.id.qqtool)) == 29
                && count(a.findViewById(R.id.other)) == 60);
        clickRow(a.findViewById(R.id.qqtool), 0);
        Intent i = next(a);
        assertEquals(ToolDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("QqTxHuoQuActivity", ((ToolBean.DataBean.DataListsBean) i.getSerializableExtra("data")).get_class());
    }

    @Test
    public void polymerizeOpensEveryToolByItsClassKey() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTesting.tab(a, R.id.tab_polymerize);
        AdapterView<?> grid = a.findViewById(R.id.other);
        until(() -> count(grid) == 60);
        // Every row of the grid is clicked in turn.
        for (int i = 0; i < count(grid); i++) {
            String key = ((ToolBean.DataBean.DataListsBean) grid.getAdapter().getItem(i)).get_class();
            // The latest dialog is taken before the click, so a new one can be told apart.
            Dialog before = ShadowDialog.getLatestDialog();
            clickRow(grid, i);
            Intent started = next(a);
            // A plain key must start the activity whose class name ends with "." plus the key; a
            // key starting with "MainActivity#" may open a dialog instead.
            if (!key.startsWith("MainActivity#")) {
                assertNotNull(key, started);
                assertTrue(key, started.getComponent().getClassName().endsWith("." + key));
            } else {
                assertTrue(key, started != null || ShadowDialog.getLatestDialog() != before);
            }
        }
    }

    @Test
    public void qqHelperDialogsAndFixedPages() {
        // the forced-chat dialog holds a bare EditText
        ToolDetailActivity q = detail("MainActivity#qqqzlt");
        AlertDialog chat = (AlertDialog) ShadowDialog.getLatestDialog();
        // This key's dialog holds a field without an id, so it is found by walking the decor view.
        EditText qq = findEdit(chat.getWindow().getDecorView());
        qq.setText("10001");
        AppTesting.tap(chat.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=10001", next(q).getDataString());

        ToolDetailActivity self = detail("MainActivity#qqtjzjwhy");
        // The first positive press takes the number; the dialog then shown holds the generated
        // link in its etQQhao field.
        positive("10001");
        String link = ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etQQhao)).getText().toString();
        assertTrue(link.contains("qq=10001"));
        // Pressing positive again with the field untouched must open exactly that link.
        positive(null);
        assertEquals(link, next(self).getDataString());

        detail("MainActivity#qqegch");
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.etPreName)).setText("小明");
        ((EditText) d.findViewById(R.id.etAfterName)).setText("撤回了一条消息");
        // The copied text is the first field followed directly by the second, with nothing
        // between.
        AppTesting.tap(d.getButton(DialogInterface.BUTTON_POSITIVE));
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("小明撤回了一条消息", cm.getPrimaryClip().getItemAt(0).getText().toString());

        // fixed pages, including the "#dxcyysfcm" key that opens the game anti-addiction page
        assertEquals("https://huifu.qq.com/", next(detail("MainActivity#qqhyqhf")).getDataString());
        assertEquals("http://gamesafe.qq.com/comm_auth.shtml", next(detail("MainActivity#dxcyysfcm")).getDataString());
        assertEquals("http://kf.qq.com/game/lol/block_form.html", next(detail("MainActivity#lolfhss")).getDataString());
    }

    @Test
    public void idAndPhoneLookupsStopOnWrongNumberOrErrorPage() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTesting.tab(a, R.id.tab_polymerize);
        AdapterView<?> grid = a.findViewById(R.id.other);
        until(() -> count(grid) == 60);
        // Scans for the MainActivity#sjhcx row; if the key were absent, getItem would run past the
        // grid's end and throw.
        int row = 0;
        while (!"MainActivity#sjhcx".equals(((ToolBean.DataBean.DataListsBean) grid.getAdapter().getItem(row)).get_class())) row++;
        clickRow(grid, row);
        // The lookup host answers with an error HTML page.
        try (AutoCloseable page = AppTesting.serve("tcc.taobao.com", r -> StandInServer.text("text/html", "<html>error</html>"))) {
            ask("18607551234");
            // The latest alert dialog's view is a TextView, whose text must become "查询失败".
            until(() -> "查询失败".equals(((TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getText().toString()));
        }

        AppTesting.tab(a, R.id.tab_super);
        // Tag "4" is the super tab fragment, whose lookup methods are called directly.
        FragmentTools_super sup = (FragmentTools_super) a.getSupportFragmentManager().findFragmentByTag("4");
        sup.sfzcx();
        // assertSame shows that a wrong number opens no new dialog; a toast asks for a correct
        // number instead.
        assertSame(ask("123"), ShadowDialog.getLatestDialog());
        assertEquals("请输入正确的身份证号码", AppTesting.toast());
        sup.sjhcx();
        // Five digits fail the phone lookup the same way.
        assertSame(ask("12345"), ShadowDialog.getLatestDialog());
        assertEquals("请输入正确的手机号", AppTesting.toast());
    }

    /** Enters the text in the latest dialog's field and presses its positive button. */
    private static Dialog ask(String text) {
        // Returns the dialog so callers can check whether it is still the latest.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        findEdit(d.getWindow().getDecorView()).setText(text);
        AppTesting.tap(d.getButton(DialogInterface.BUTTON_POSITIVE));
        return d;
    }

    private static EditText findEdit(View v) {
        // Depth-first through child order: the first EditText found wins, and null comes back when
        // there is none.
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                EditText e = findEdit(((android.view.ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }
}
