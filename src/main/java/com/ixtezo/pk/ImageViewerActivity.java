/*
 * Shows a swipeable set of images passed as intent extras, each page a WallpaperFragment for one
 * image string. The page count comes from "size", and page n reads the extra "image_n". With a
 * size of 0 the pager is empty.
 */
package com.ixtezo.pk;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.ixtezo.pk.fragments.WallpaperFragment;

/**
 * Pages through the images "image_0".."image_{size-1}", starting at "index".
 */
public class ImageViewerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(AppConfig.themes[AppConfig.themeIndex]);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);
        final Intent intent = getIntent();
        final int size = intent.getIntExtra("size", 0);

        ViewPager pager = (ViewPager) findViewById(R.id.imageViewPager);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return WallpaperFragment.newInstance(intent.getStringExtra("image_" + position));
            }

            @Override
            public int getCount() {
                return size;
            }
        });
        // Set after the adapter so the index can take effect; ViewPager clamps an index beyond
        // size-1 to the last page.
        pager.setCurrentItem(intent.getIntExtra("index", 0));
    }
}
