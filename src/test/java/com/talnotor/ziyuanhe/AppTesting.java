/*
 * Static helpers that all the app tests share. until is the one way tests wait: it idles the main
 * looper, tries the condition and sleeps briefly until a deadline, because replies come on worker
 * threads and reach views through posts to the main looper. tab, tap and clickRow each end with an
 * idle so posted work such as ButterKnife handlers runs before the next step. serve swaps the part
 * answering a host on the running StandInServer and returns a handle that puts the previous part
 * back, and field reads private members by reflection.
 */
package com.talnotor.ziyuanhe;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.talnotor.ziyuanhe.tools.CryptAES;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Shared steps of the app tests: waiting for replies, clicking list rows, asking the stand-in. */
public final class AppTesting {

    /** Idles the main looper until the condition holds (replies come on worker threads). */
    public static void until(BooleanSupplier condition) {
        // Eight seconds of wall time bounds every wait.
        long end = System.currentTimeMillis() + 8000;
        while (true) {
            // Running everything posted so far lets reply callbacks update views before the
            // condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.getAsBoolean()) return;
            } catch (RuntimeException ignored) {
                // views not there yet
            }
            // Checked after the condition, so a condition that holds right at the deadline still
            // passes; the AssertionError is not a RuntimeException, so it escapes the catch above
            // and ends the test.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // A real sleep gives worker threads time to receive replies; the looper is idled
                // again on the next pass.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Clicks a bottom tab of MainActivity and lets the fragment come up. */
    public static void tab(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * ButterKnife lets one click through per main-looper turn (a static flag it sets back with a
     * posted runnable); a test that ended before that turn would leave the next test's clicks off.
     */
    public static void clicksOn() {
        try {
            // The field is static, so null is passed as the instance.
            Field f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A tap: the click, then the main looper's turn (ButterKnife and dialog buttons need it). */
    public static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static int count(View list) {
        // A list with no adapter yet counts as 0, so callers can compare counts before the first
        // reply instead of failing on a null adapter.
        return ((AdapterView<?>) list).getAdapter() == null ? 0 : ((AdapterView<?>) list).getAdapter().getCount();
    }

    /** Clicks row i of a ListView/GridView as a tap does. */
    public static void clickRow(View list, int i) {
        AdapterView<?> v = (AdapterView<?>) list;
        // The row view comes from getView with no convertView, and the position doubles as the id,
        // so the adapter's getItemId is not consulted.
        v.performItemClick(v.getAdapter().getView(i, null, v), i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static Intent next(Activity a) {
        // Robolectric pops the next started intent from a queue, so each call consumes one and
        // returns null once none are left.
        return shadowOf(a).getNextStartedActivity();
    }

    public static Object field(Object o, Class<?> c, String name) {
        try {
            // Looked up on the given class rather than on o's runtime class, so a private field
            // declared in a superclass is reached by passing that superclass.
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Asks the stand-in as the app does (encrypted "data") and gives back the decrypted reply. */
    public static JSONObject api(String url, String json) throws Exception {
        // A synchronous call on the test thread: the JSON is sent encrypted in the form field
        // "data", and the reply body is decrypted before parsing.
        String reply = new OkHttpClient().newCall(new Request.Builder().url(url)
                .post(new FormBody.Builder().add("data", CryptAES.AES_Encrypt(json)).build()).build())
                .execute().body().string();
        return new JSONObject(CryptAES.AES_Decrypt(reply));
    }

    /**
     * Lets the given part answer the host instead of its own until the returned handle is closed
     * (an error page, or {@link #failing} for a request that fails).
     */
    public static AutoCloseable serve(String host, StandInServer.Part part) {
        StandInServer server = StandInServer.start();
        // The current part is read before registering so the returned handle can restore it;
        // nested calls come out right only when closed in reverse order, as try-with-resources
        // does.
        StandInServer.Part own = server.part(host);
        server.register(part, host);
        return () -> server.register(own, host);
    }

    /** A part whose every reply is a server error: the app's request fails as with no network. */
    public static final StandInServer.Part failing = r -> new MockResponse().setResponseCode(500);

    public static void signIn(String userid) {
        // Stores the id under the key "userid" through SPUtils, using the application context.
        com.talnotor.ziyuanhe.tools.SPUtils.put(RuntimeEnvironment.getApplication(), "userid", userid);
    }
}
