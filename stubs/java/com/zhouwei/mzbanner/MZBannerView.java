/*
 * Stand-in for MZBannerView (com.zhouwei.mzbanner), which no package registry serves.
 * A support ViewPager whose pages come from MZViewHolders and that turns to the next page by
 * itself every few seconds between start() and pause(). Only the members the app uses.
 */
package com.zhouwei.mzbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MZBannerView<T> extends RelativeLayout {

    /** Milliseconds each page stays before the next one. */
    private static final int DELAY = 3000;

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private final ViewPager viewPager;
    private final List<T> datas = new ArrayList<>();
    private MZHolderCreator holderCreator;
    private BannerPageClickListener pageClickListener;
    private boolean running;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            int count = datas.size();
            if (count > 1) {
                // Past the last page this stub jumps straight back to page 0 without the slide
                // animation, unlike MZBannerView, which by default loops with smooth scrolling
                // over an enlarged page count.
                int next = (viewPager.getCurrentItem() + 1) % count;
                viewPager.setCurrentItem(next, next != 0);
            }
            postDelayed(this, DELAY);
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        // Only the ViewPager is added, so this stub draws no page indicator, unlike MZBannerView,
        // which shows indicator dots by default.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows one page per item; each page's view comes from a new holder of the creator. */
    public void setPages(List<T> datas, MZHolderCreator mzHolderCreator) {
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        this.holderCreator = mzHolderCreator;
        viewPager.setAdapter(new BannerAdapter());
    }

    public void setBannerPageClickListener(BannerPageClickListener bannerPageClickListener) {
        this.pageClickListener = bannerPageClickListener;
    }

    /** Starts turning the pages. */
    public void start() {
        removeCallbacks(turn);
        running = true;
        postDelayed(turn, DELAY);
    }

    /** Stops turning the pages. */
    public void pause() {
        running = false;
        removeCallbacks(turn);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            start();
        }
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            MZViewHolder<T> holder = holderCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, datas.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pageClickListener != null) {
                        pageClickListener.onPageClick(v, position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
