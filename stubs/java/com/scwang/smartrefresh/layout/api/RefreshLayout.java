/*
 * Stand-in for the RefreshLayout interface of SmartRefreshLayout (com.scwang.smartrefresh),
 * which no package registry serves. Only the members the app uses.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends the refresh indicator after the given milliseconds. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends loading more after the given milliseconds. */
    RefreshLayout finishLoadMore(int delayed);
}
