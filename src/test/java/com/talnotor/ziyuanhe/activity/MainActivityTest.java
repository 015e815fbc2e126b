/*
 * Checks that MainActivity opens on Home_Fragment and that each of the seven bottom radio buttons
 * shows exactly one fragment of the matching class. ORDER lists the fragment classes in the same
 * order as the children of main_tabs, and the test relies on that index pairing. shown gathers the
 * visible fragments of those classes and fails unless exactly one is visible.
 */
package com.talnotor.ziyuanhe.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.talnotor.ziyuanhe.R;
import com.talnotor.ziyuanhe.fragment.FragmentTools_main;
import com.talnotor.ziyuanhe.fragment.FragmentTools_polymerize;
import com.talnotor.ziyuanhe.fragment.FragmentTools_super;
import com.talnotor.ziyuanhe.fragment.Home_Fragment;
import com.talnotor.ziyuanhe.fragment.Informant_Fragment;
import com.talnotor.ziyuanhe.fragment.Main_Fragment;
import com.talnotor.ziyuanhe.fragment.Software_Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The app starts at MainActivity on the home tab, and each bottom button shows its fragment. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void server() {
        StandInServer.start();
    }

    /**
     * Index i here must match child i of the radio group, so a new tab needs its fragment class
     * added at the same position.
     */
    private static final List<Class<?>> ORDER = Arrays.asList(Home_Fragment.class,
            Software_Fragment.class, Informant_Fragment.class, FragmentTools_main.class,
            FragmentTools_super.class, FragmentTools_polymerize.class, Main_Fragment.class);

    @Test
    public void startsAtHomeAndEachBottomButtonShowsItsFragment() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Home_Fragment.class, shown(a));
        RadioGroup tabs = a.findViewById(R.id.main_tabs);
        assertEquals(ORDER.size(), tabs.getChildCount());
        // Walking from the last tab back to the first means every click moves the selection away
        // from the tab shown before it. Idling the main looper runs the pending fragment
        // transaction before the check.
        for (int i = ORDER.size() - 1; i >= 0; i--) {
            ((RadioButton) tabs.getChildAt(i)).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(ORDER.get(i), shown(a));
        }
    }

    private static Class<?> shown(MainActivity a) {
        List<Class<?>> visible = new ArrayList<>();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Fragments whose class is not in ORDER are ignored, so only tab fragments count
            // toward the single visible one.
            if (f.isVisible() && ORDER.contains(f.getClass())) visible.add(f.getClass());
        }
        // The failure message lists the visible classes, so it shows whether none or several were
        // showing.
        assertEquals(visible.toString(), 1, visible.size());
        return visible.get(0);
    }
}
