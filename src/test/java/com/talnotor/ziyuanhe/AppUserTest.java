/*
 * Drives the user-centre screens end to end under Robolectric. Each test builds real activities,
 * types into their fields and presses their buttons, then checks the toast, the stored preferences
 * and, through api, the user record the server returns. server runs before every test so each one
 * starts with StandInServer started, AppTesting.clicksOn applied and shared preferences wiped,
 * which keeps the guest state and the signIn calls independent of test order. The helpers text,
 * type and click read, fill and press views by id. click then passes until a check that the latest
 * toast equals the expected text, so each refusal must appear before the next input is typed.
 */
package com.talnotor.ziyuanhe;

import static com.talnotor.ziyuanhe.AppTesting.api;
import static com.talnotor.ziyuanhe.AppTesting.next;
import static com.talnotor.ziyuanhe.AppTesting.signIn;
import static com.talnotor.ziyuanhe.AppTesting.toast;
import static com.talnotor.ziyuanhe.AppTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talnotor.ziyuanhe.activity.LoginActivity;
import com.talnotor.ziyuanhe.activity.MainActivity;
import com.talnotor.ziyuanhe.activity.ModifyPasswordActivity;
import com.talnotor.ziyuanhe.activity.ModifyPhoneActivity;
import com.talnotor.ziyuanhe.activity.SettingActivity;
import com.talnotor.ziyuanhe.tools.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.AppSms;
import standin.StandInServer;

/** User centre, sign-in, nickname, password, phone with a code. */
@RunWith(RobolectricTestRunner.class)
public class AppUserTest {

    @Before
    public void server() {
        StandInServer.start();
        AppTesting.clicksOn();
        // Clearing preferences matters because userid is kept there between activities; without it
        // an earlier test's sign-in would make the user centre open signed in instead of as a
        // guest.
        SPUtils.clear(RuntimeEnvironment.getApplication());
    }

    /**
     * Casts to TextView, so it reads labels, buttons and EditTexts alike by id.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static void click(Activity a, int id, String expectToast) {
        a.findViewById(id).performClick();
        until(() -> expectToast.equals(toast()));
    }

    @Test
    public void userCentreGuestSignInMenusAndSignOut() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTesting.tab(a, R.id.tab_mine);
        // The mine tab starts in the guest state because preferences were cleared: the name begins
        // with the guest prefix and the register view offers sign-in.
        until(() -> text(a, R.id.username).startsWith("游客"));
        assertEquals("登录", text(a, R.id.register));
        AppTesting.tap(a.findViewById(R.id.register));
        // The Intent from next is checked for its target class and then reused to build
        // LoginActivity, so the login screen gets the same extras a real launch would.
        Intent login = next(a);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // sign-in: refusals, then the sign-in
        LoginActivity l = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        // The login checks fire in a fixed order: empty phone, then the five-digit 12345, then a
        // missing password, then the wrong password 000000. Only 123456 succeeds for 13800138000,
        // and each field is filled just far enough to reach the next refusal.
        click(l, R.id.login_button, "请输入手机号");
        type(l, R.id.login_phone, "12345");
        click(l, R.id.login_button, "请输入合法的手机号");
        type(l, R.id.login_phone, "13800138000");
        click(l, R.id.login_button, "请输入密码");
        type(l, R.id.login_password, "000000");
        click(l, R.id.login_button, "手机号或密码错误");
        type(l, R.id.login_password, "123456");
        click(l, R.id.login_button, "登录成功");
        // On success the login screen sets result code 888, finishes and stores userid 1. That
        // stored id is what lets the freshly built MainActivity below show the signed-in name and
        // phone.
        assertEquals(888, shadowOf(l).getResultCode());
        assertTrue(l.isFinishing());
        assertEquals("1", SPUtils.get(l, "userid", "").toString());

        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTesting.tab(m, R.id.tab_mine);
        until(() -> text(m, R.id.username).equals("小软") && text(m, R.id.userphone).equals("13800138000"));
        assertEquals("退出登录", text(m, R.id.register));
        // The password row is visible only after sign-in. Each following tap starts one Intent,
        // and next is read right after it, so the assertions follow the tap order.
        assertEquals(View.VISIBLE, m.findViewById(R.id.rel_password).getVisibility());
        AppTesting.tap(m.findViewById(R.id.setting));
        assertEquals(SettingActivity.class.getName(), next(m).getComponent().getClassName());
        AppTesting.tap(m.findViewById(R.id.rel_phone));
        assertEquals(ModifyPhoneActivity.class.getName(), next(m).getComponent().getClassName());
        AppTesting.tap(m.findViewById(R.id.rel_password));
        assertEquals("修改密码", next(m).getStringExtra("title"));
        // Storage permission is granted before the download row is tapped, so the tap gets as far
        // as starting an ACTION_GET_CONTENT intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        AppTesting.tap(m.findViewById(R.id.rel_download));
        assertEquals(Intent.ACTION_GET_CONTENT, next(m).getAction());

        // Tapping the register view while signed in signs out. userid goes back to empty and the
        // header returns to the guest state in the same activity, without rebuilding it.
        AppTesting.tap(m.findViewById(R.id.register));
        assertEquals("", SPUtils.get(m, "userid", "").toString());
        assertTrue(text(m, R.id.username).startsWith("游客"));
        assertEquals("登录", text(m, R.id.register));
    }

    @Test
    public void nicknameAndPasswordChangesAreStored() throws Exception {
        // User 2 is signed in before the screen is built, so SettingActivity and the getUserInfo
        // calls below all act on id 2.
        signIn("2");
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A single space is refused like an empty nickname, so blank input counts as missing.
        type(s, R.id.setting_nickname, " ");
        click(s, R.id.setting_save, "请输入昵称");
        type(s, R.id.setting_nickname, "新库友");
        click(s, R.id.setting_save, "昵称修改成功");
        // The new nickname must land in two places: the local username preference and the server's
        // user record.
        assertEquals("新库友", SPUtils.get(s, "username", "").toString());
        assertEquals("新库友", api("http://app.softlib.example/api/user/getUserInfo", "{\"id\":\"2\"}")
                .getJSONObject("data").getString("nickname"));

        ModifyPasswordActivity p = Robolectric.buildActivity(ModifyPasswordActivity.class,
                new Intent().putExtra("title", "修改密码")).setup().get();
        // The fields are checked in order: old password, then new password, then the old password
        // against the server. So 111111 with abcdef reaches the wrong-password refusal and 654321
        // succeeds. The change is then proven by logging in with abcdef and expecting code 1.
        click(p, R.id.password_save, "请输入原密码");
        type(p, R.id.password_old, "111111");
        click(p, R.id.password_save, "请输入新密码");
        type(p, R.id.password_new, "abcdef");
        click(p, R.id.password_save, "原密码错误");
        type(p, R.id.password_old, "654321");
        click(p, R.id.password_save, "密码修改成功");
        // The phone is read from the server rather than written out, so the login check holds
        // whatever number user 2 has at that moment.
        String phone = api("http://app.softlib.example/api/user/getUserInfo", "{\"id\":\"2\"}").getJSONObject("data").getString("phone");
        assertEquals("1", api("http://app.api-server.example/api/auth/login",
                "{\"phone\":\"" + phone + "\",\"password\":\"abcdef\"}").getString("code"));
    }

    @Test
    public void phoneChangeNeedsTheSentCode() throws Exception {
        signIn("2");
        ModifyPhoneActivity a = Robolectric.buildActivity(ModifyPhoneActivity.class).setup().get();
        // Both getcode and save check the phone first, so a malformed number blocks save before
        // any code is asked for.
        click(a, R.id.getcode, "请输入手机号");
        type(a, R.id.phone, "12345");
        click(a, R.id.getcode, "请输入合法的手机号");
        click(a, R.id.save, "请输入合法的手机号");
        type(a, R.id.phone, "13700137000");
        click(a, R.id.getcode, "验证码已发送");
        // Once a code is sent, the button text turns into a countdown that ends in 秒.
        assertTrue(((Button) a.findViewById(R.id.getcode)).getText().toString().endsWith("秒"));
        click(a, R.id.save, "请输入验证码");
        type(a, R.id.code, "x");
        click(a, R.id.save, "验证码错误");
        // AppSms.codeFor gives the code issued for 13700137000, so only that value passes where x
        // was refused. The stored phone changes only on this success, and the screen then
        // finishes.
        type(a, R.id.code, AppSms.codeFor("13700137000"));
        click(a, R.id.save, "手机号修改成功");
        assertTrue(a.isFinishing());
        assertEquals("13700137000", api("http://app.softlib.example/api/user/getUserInfo", "{\"id\":\"2\"}")
                .getJSONObject("data").getString("phone"));
    }
}
