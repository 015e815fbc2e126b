/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh), which no package registry serves.
 * Built on the support SwipeRefreshLayout (one scrolling child): pulling down refreshes through
 * the listener's onRefresh. The app pages its lists itself (its onLoadMore bodies are empty), so
 * nothing here starts a load-more. Only the members the app uses, plus autoRefresh() to start a
 * refresh in code.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    private OnRefreshLoadMoreListener listener;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shows the refresh indicator and asks the listener to refresh, as a pull-down does. */
    public boolean autoRefresh() {
        setRefreshing(true);
        if (listener != null) {
            listener.onRefresh(this);
        }
        return true;
    }

    /** Hides the refresh indicator after the given milliseconds. */
    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setRefreshing(false);
            }
        }, delayed);
        return this;
    }

    /** Ends loading more; nothing is shown for it, so there is nothing to hide. */
    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        // Returns at once and ends nothing, unlike SmartRefreshLayout, which ends its footer's
        // load-more state after the delay.
        return this;
    }
}
