/*
 * Stand-in for the MZHolderCreator interface of the MZBannerView library (com.zhouwei.mzbanner),
 * which no package registry serves. Only the members the app uses.
 */
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {

    /** A new holder for each page. */
    VH createViewHolder();
}
