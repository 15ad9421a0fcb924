/*
 * Shows one image from a URL with Glide, plus a button that sets the same image as the device
 * wallpaper. The URL arrives as the "ARG_IMAGE" argument, read in onCreate before onCreateView
 * loads it into the ImageView. Pressing the button loads the image again as a Bitmap and passes it
 * to WallpaperManager once Glide delivers it.
 */
package com.ixtezo.pk.fragments;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixtezo.pk.R;

import java.io.IOException;

public class WallpaperFragment extends Fragment {
    private ImageView imageView;
    private Button wallpaperButton;
    /**
     * Read from the "ARG_IMAGE" argument in onCreate. It stays null when the fragment has no
     * arguments.
     */
    private String imageUrl;

    public static WallpaperFragment newInstance(String image) {
        WallpaperFragment fragment = new WallpaperFragment();
        Bundle args = new Bundle();
        args.putString("ARG_IMAGE", image);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The bitmap arrives asynchronously, so a "Please wait" toast is shown first and the outcome
     * is reported later from the callback.
     */
    private void setWallpaper(){
        Toast.makeText(p(), "Please wait...", Toast.LENGTH_SHORT).show();
        Glide.with(p())
                .asBitmap()
                .load(imageUrl)
                .into(new SimpleTarget<Bitmap>() {
                    // Glide calls this with the decoded full bitmap, and only then is the
                    // wallpaper set.
                    @Override
                    public void onResourceReady(final Bitmap bitmap, Transition<? super Bitmap> transition) {
                        // setBitmap can throw IOException; the failure is printed and told to the
                        // user instead of the success message.
                        try {
                            WallpaperManager.getInstance(WallpaperFragment.this.n()).setBitmap(bitmap);
                            Toast.makeText(WallpaperFragment.this.p(), "Wallpaper set successfully", Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(WallpaperFragment.this.p(), "Failed to set wallpaper", Toast.LENGTH_SHORT).show();

                        }

                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_image, container, false);
        imageView = (ImageView)v.findViewById(R.id.imageView);
        wallpaperButton = (Button)v.findViewById(R.id.wallpaperBtn);
        wallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWallpaper();
            }
        });
        // Loads the image for display. setWallpaper fetches it separately as a Bitmap.
        Glide.with(p())
                .load(imageUrl)
                .into(imageView);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so imageUrl is set by the time the image is loaded.
        if (l() != null) {
            this.imageUrl = l().getString("ARG_IMAGE");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
