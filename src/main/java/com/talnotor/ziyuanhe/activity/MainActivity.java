/*
 * Switches the top-level fragments in main_container from the bottom RadioGroup. A checked button
 * is turned into its index in TAB_IDS. showTab hides the visible fragment and then shows the
 * chosen one. The chosen fragment is taken from the array cache, or found by its index tag, or
 * created and added. Fragments are therefore never replaced, and each keeps its state while
 * hidden.
 */
package com.talnotor.ziyuanhe.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.talnotor.ziyuanhe.R;
import com.talnotor.ziyuanhe.base.BaseAppActivity;
import com.talnotor.ziyuanhe.fragment.FragmentTools_main;
import com.talnotor.ziyuanhe.fragment.FragmentTools_polymerize;
import com.talnotor.ziyuanhe.fragment.FragmentTools_super;
import com.talnotor.ziyuanhe.fragment.Home_Fragment;
import com.talnotor.ziyuanhe.fragment.Informant_Fragment;
import com.talnotor.ziyuanhe.fragment.Main_Fragment;
import com.talnotor.ziyuanhe.fragment.Software_Fragment;

/**
 * The launcher: the top fragments in one container, switched by the bottom RadioGroup. Each
 * fragment is added (tagged with its index) the first time its button is checked and later only
 * shown or hidden; a re-created screen finds the restored fragments again by their tags.
 */
public class MainActivity extends BaseAppActivity {

    /**
     * The position here is the tab index. newFragment builds index i, and i as a string is the
     * fragment tag, so both must be reordered together. tab_mine, at index 6, falls to
     * newFragment's default case.
     */
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_software, R.id.tab_info,
            R.id.tab_tools, R.id.tab_super, R.id.tab_polymerize, R.id.tab_mine};

    /**
     * One cache slot per tab. A slot stays null until its tab is first shown.
     */
    Fragment[] fragments = new Fragment[TAB_IDS.length];
    /**
     * The fragment shown last, which the next switch hides.
     */
    Fragment current;
    RadioGroup tabs;

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabs = findViewById(R.id.main_tabs);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A linear search turns the checked id into an index; for example, tab_info gives
                // 2, which shows Informant_Fragment.
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        showTab(i);
                    }
                }
            }
        });
        // Checking a button fires the listener above, so the home tab is shown on start.
        tabs.check(R.id.tab_home);
    }

    /**
     * Index 6 (tab_mine), and any index without a case, builds Main_Fragment.
     */
    private Fragment newFragment(int index) {
        switch (index) {
            case 0:
                return new Home_Fragment();
            case 1:
                return new Software_Fragment();
            case 2:
                return new Informant_Fragment();
            case 3:
                return new FragmentTools_main();
            case 4:
                return new FragmentTools_super();
            case 5:
                return new FragmentTools_polymerize();
            default:
                return new Main_Fragment();
        }
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        if (fragments[index] == null) {
            // After the activity is re-created the array starts empty, but the fragment manager
            // has restored the earlier fragments. Finding them by tag stops a second copy from
            // being added.
            fragments[index] = getSupportFragmentManager().findFragmentByTag(String.valueOf(index));
        }
        if (fragments[index] == null) {
            fragments[index] = newFragment(index);
            // The tag is the index as a string, for example "3", which is what the lookup above
            // searches for.
            transaction.add(R.id.main_container, fragments[index], String.valueOf(index));
        } else {
            transaction.show(fragments[index]);
        }
        // This is recorded before commit, so the next switch hides this fragment even if the
        // transaction has not run yet.
        current = fragments[index];
        // Allows a switch after the state has been saved; such a switch can be lost if the
        // activity is later restored.
        transaction.commitAllowingStateLoss();
    }
}
