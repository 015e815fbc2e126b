/*
 * Stand-in for the OnRefreshLoadMoreListener interface of SmartRefreshLayout
 * (com.scwang.smartrefresh), which no package registry serves. Only the members the app uses.
 */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener {

    void onRefresh(@NonNull RefreshLayout refreshLayout);

    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
