/*
 * Gives each screen a Handler bound to the main looper, so a message sent from any thread runs on
 * the UI thread through the subclass's handleMsg. onDestroy drops every pending message and
 * callback, so none reaches a finished screen. CheckBack looks up the title bar's back view, so
 * call it after setContentView, when that layout is in place.
 */
package com.talnotor.ziyuanhe.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.talnotor.ziyuanhe.R;

/**
 * Base of the app's screens: a main-thread handler whose messages go to {@link #handleMsg(Message)},
 * and {@link #CheckBack()} for the back button of the title bar.
 */
public abstract class BaseAppActivity extends AppCompatActivity {

    /**
     * Bound explicitly to the main looper, so messages sent from worker threads are handled on the
     * UI thread in the order they are sent.
     */
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            handleMsg(msg);
        }
    };

    protected abstract void handleMsg(Message msg);

    /** Makes R.id.rl_back of the current layout close the screen. */
    public void CheckBack() {
        // findViewById returns null when the current layout has no rl_back, and then nothing is
        // wired.
        View back = findViewById(R.id.rl_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Passing null matches every token, so all queued messages and posted Runnables are
        // removed. This runs before super.onDestroy, and handleMsg never runs for a destroyed
        // screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
