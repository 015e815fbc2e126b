/*
 * Gives each fragment a Handler on the main looper whose messages reach the subclass's handleMsg
 * only while the fragment is attached to an activity.
 */
package com.talnotor.ziyuanhe.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments: a main-thread handler whose messages go to {@link #handleMsg(Message)}.
 */
public abstract class BaseFragment extends Fragment {

    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // getActivity is null once the fragment is detached. Messages arriving then are
            // dropped, so handleMsg can rely on an attached activity.
            if (getActivity() == null) {
                return;
            }
            handleMsg(msg);
        }
    };

    protected abstract void handleMsg(Message msg);
}
