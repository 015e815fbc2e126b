/*
 * Test helpers that find TextViews by exact text through a recursive walk of the view tree, click
 * the first match, read the clipboard's first item and drain the main looper. click and waitFor
 * both call idle, so work that a click or a background reply posts to the main thread runs before
 * the test checks the result.
 */
package pro4.ld.com.pro4.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Small view/clipboard helpers shared by the tool-screen tests. */
final class ToolScreenViews {

    /** Every TextView (buttons included) under root whose text is exactly text, in layout order. */
    static List<TextView> withText(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        return found;
    }

    /**
     * A view is checked before its children, and children are visited in index order, so found
     * comes out in layout order.
     */
    private static void collect(View v, String text, List<TextView> found) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            found.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), text, found);
            }
        }
    }

    /** Clicks the first view showing text and lets the main looper run. */
    static void click(View root, String text) {
        List<TextView> found = withText(root, text);
        assertTrue("no view shows " + text, !found.isEmpty());
        // performClick returns false when no click listener is set, so a label that does nothing
        // fails the test here.
        assertTrue(found.get(0).performClick());
        idle();
    }

    static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // getPrimaryClip is null until something is copied; asserting first gives a clear failure
        // instead of a NullPointerException on the next line.
        assertNotNull(cm.getPrimaryClip());
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Polls (idling the main looper) until cond holds, for at most five seconds. */
    static void waitFor(BooleanSupplier cond) throws InterruptedException {
        // The deadline uses wall-clock time because replies come from real background threads.
        // Each pass idles the looper so their posted callbacks run, then sleeps 50 ms, which
        // allows about 100 checks before the test fails.
        long end = System.currentTimeMillis() + 5000;
        while (!cond.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            Thread.sleep(50);
        }
    }
}
