/*
 * Stand-in for the MZViewHolder interface of the MZBannerView library (com.zhouwei.mzbanner),
 * which no package registry serves. Only the members the app uses.
 */
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

public interface MZViewHolder<T> {

    /** Makes the view of one page. */
    View createView(Context context);

    /** Shows the data of the page at position in the view made by createView. */
    void onBind(Context context, int position, T data);
}
