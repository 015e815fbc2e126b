/*
 * The adapter builds each page on demand as an ImageView. Glide fills it from the matching entry
 * of urls. The page is removed from the container when the pager drops it, so only the pages near
 * the current one exist at a time. Every page carries the same tap handler, which ends the screen.
 */
package com.talnotor.ziyuanhe.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talnotor.ziyuanhe.R;
import com.talnotor.ziyuanhe.base.BaseAppActivity;

import java.util.ArrayList;

/**
 * Shows the pictures of the "urls" extra full screen, starting at "position"; swiping turns to
 * the next one and a tap closes the screen.
 */
public class ImageActivity extends BaseAppActivity {

    ViewPager pager;
    /**
     * Starts as an empty list, so getCount returns 0 instead of failing when the "urls" extra is
     * missing.
     */
    ArrayList<String> urls = new ArrayList<>();

    /**
     * This screen posts nothing to the handler.
     */
    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        pager = findViewById(R.id.image_pager);
        // A missing extra keeps the empty list, and the pager then shows no pages.
        if (getIntent().getStringArrayListExtra("urls") != null) {
            urls = getIntent().getStringArrayListExtra("urls");
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImageActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // Glide is tied to this activity, so loads still running stop when the activity is
                // destroyed.
                Glide.with(ImageActivity.this).load(urls.get(position)).into(imageView);
                // Each page fills the pager, and FIT_CENTER above keeps the whole picture visible.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Undoes the addView in instantiateItem; object is the ImageView returned there.
                container.removeView((View) object);
            }
        });
        // Opens at the tapped picture. For example, with three urls and position 2, the third
        // picture shows first. A missing extra starts at 0.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
