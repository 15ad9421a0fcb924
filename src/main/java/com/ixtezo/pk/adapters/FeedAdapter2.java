/*
 * Turns each list element into a row. getItemViewType maps the element's class to a type number,
 * onCreateViewHolder inflates the layout and holder for that number, and onBindViewHolder casts
 * the element and the holder back by the same number and fills the row. For the two Google ad
 * rows, the holder constructor registers the layout's child views with the ad view, and the bind
 * method reads them back through the getters. The context field is set only in onCreateViewHolder
 * and read while binding, and RecyclerView always creates a holder before it binds one.
 */
package com.ixtezo.pk.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.ixtezo.pk.R;
import com.ixtezo.pk.wordpress.Category;
import com.ixtezo.pk.wordpress.WpPost;

import org.jsoup.Jsoup;

import java.util.List;

/**
 * Adapter for a mixed feed. Each element of items is a WpPost, one of the two native ad classes
 * from com.google.android.gms.ads.formats, or a Facebook NativeAd. getItemViewType picks the row kind from the
 * element's class.
 */
public class FeedAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Elements of mixed classes, shared with the caller. A null list counts as empty in
     * getItemCount, while the other methods index into it directly.
     */
    private List<Object> items;
    /**
     * Context of the RecyclerView's parent, taken again on each onCreateViewHolder call. Glide and
     * the Facebook renderer use it during binds.
     */
    private Context context;

    public FeedAdapter2(List<Object> posts){
        this.items = posts;
    }

    /**
     * The icon is read without a null check, so the ad needs one. Price, store and star rating are
     * optional. A null value hides its view with INVISIBLE, which keeps its space so the row does
     * not reflow. A present value makes the view VISIBLE again, because a recycled view may still
     * be hidden from an earlier ad.
     */
    private void bindAppInstallAd(NativeAppInstallAd ad,
                                  NativeAppInstallAdView adView) {
        ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adView.getBodyView()).setText(ad.getBody());
        ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());

        if (ad.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(ad.getPrice());
        }

        if (ad.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(ad.getStore());
        }

        // getStarRating() is a Double, and floatValue() narrows it for the RatingBar, so 4.5
        // becomes 4.5f.
        if (ad.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(ad.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // The ad is attached to the view only after every asset view holds its value.
        adView.setNativeAd(ad);
    }

    /**
     * Only the first image of the ad is shown. With an empty image list, the image view is left as
     * it was. The optional logo is handled like the app install assets: INVISIBLE when null,
     * VISIBLE with its drawable otherwise.
     */
    private void bindContentAd(NativeContentAd ad, NativeContentAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adView.getBodyView()).setText(ad.getBody());
        ((TextView) adView.getCallToActionView()).setText(ad.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(ad.getAdvertiser());

        List<NativeAd.Image> images = ad.getImages();

        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        NativeAd.Image logoImage = ad.getLogo();

        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(ad);
    }

    @Override
    public int getItemCount() {
        if(items == null) return 0;
        return items.size();
    }

    /**
     * The switch uses the holder's view type, which getItemViewType derived from this element, so
     * each case's casts match both the element and the holder built for that number.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (viewHolder.getItemViewType()) {
            case 1:
                WpPost post = (WpPost) items.get(position);
                PostHolder holder = (PostHolder) viewHolder;
                // Jsoup parses the rendered title as HTML, and text() keeps only the text with
                // entities decoded. For example, "A &amp; <em>B</em>" becomes "A & B".
                holder.title.setText(Jsoup.parse(post.getTitle().getRendered()).text());

                // Only the post's first category is shown. A missing or empty category list sets
                // null text, which clears any category left from the post this recycled holder
                // showed before.
                if(post.getCategoriesDetail()!= null && post.getCategoriesDetail().size() > 0 ){
                    holder.category.setText(Jsoup.parse(((Category) post.getCategoriesDetail().get(0)).getName()).text());
                }
                else
                    holder.category.setText(null);

                // Without a featured image the drawable is cleared, so a recycled row does not
                // keep showing the previous post's image.
                if(post.getBetterFeaturedImage() != null)
                {
                    Glide.with(context).load(post.getBetterFeaturedImage().getSourceUrl()).into(holder.image);
                    Log.e("Image URL", "Image: " + post.getBetterFeaturedImage().getSourceUrl());
                }
                else
                    holder.image.setImageDrawable(null);

                break;
            case 4:
                bindAppInstallAd((NativeAppInstallAd) items.get(position),
                        (NativeAppInstallAdView) viewHolder.itemView);
                break;
            case 5:
                bindContentAd((NativeContentAd) items.get(position),
                        (NativeContentAdView) viewHolder.itemView);
                break;
            // NativeAdView.render builds a new view from the ad using the HEIGHT_300 template. The
            // view is added to the row's LinearLayout container.
            case 8:
                com.facebook.ads.NativeAd ad = (com.facebook.ads.NativeAd) items.get(position);
                View linearLayoutNative = NativeAdView.render(context,ad,
                        NativeAdView.Type.HEIGHT_300);
                MediaHolder mediaHolder = ( MediaHolder) viewHolder;
                mediaHolder.container.addView(linearLayoutNative);
                break;
        }
    }

    /**
     * Types are WpPost 1, NativeAppInstallAd 4, NativeContentAd 5 and Facebook NativeAd 8. Any
     * other class falls through to the base adapter, which returns 0.
     */
    @Override
    public int getItemViewType(int position) {
        Object object = items.get(position);
        if(object instanceof WpPost)
            return 1;
        if (object instanceof NativeAppInstallAd) {
            return 4;
        } else if(object instanceof NativeContentAd){
            return 5;
        }
        else if(object instanceof com.facebook.ads.NativeAd)
            return 8;
        return super.getItemViewType(position);
    }

    /**
     * The type numbers here must stay in step with getItemViewType and onBindViewHolder. Unlisted
     * types return null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        View v1;
        context = parent.getContext();
        switch (itemType){
            case 1:
                v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.dummy_item, parent, false);
                return new PostHolder(v1);
            case 4:
                v1 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ad_app_install, parent, false);
                return new AppInstallAdHolder(v1);
            case 5:
                v1 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ad_content, parent, false);
                return new ContentAdHolder(v1);
            case 8:
                v1 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fb_native_ad_container, parent, false);
                return new MediaHolder(v1);
        }
        return null;
    }

    /**
     * The {@link RecyclerView.ViewHolder} for an app install ad.
     */
    public class AppInstallAdHolder extends RecyclerView.ViewHolder {

        /**
         * The inflated ad_app_install root must be a NativeAppInstallAdView. The child views are
         * registered once per holder, and bindAppInstallAd reads them back on every bind.
         */
        AppInstallAdHolder(View v) {
            super(v);
            NativeAppInstallAdView adView = (NativeAppInstallAdView) v;
            adView.setMediaView((MediaView) adView.findViewById(R.id.appinstall_media));
            adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
            adView.setBodyView(adView.findViewById(R.id.appinstall_body));
            adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
            adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
            adView.setPriceView(adView.findViewById(R.id.appinstall_price));
            adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
            adView.setStoreView(adView.findViewById(R.id.appinstall_store));
        }
    }

    /**
     * The {@link RecyclerView.ViewHolder} for a content ad.
     */
    public class ContentAdHolder extends RecyclerView.ViewHolder {

        /**
         * The ad_content root must be a NativeContentAdView. Its child views are registered once
         * here for bindContentAd.
         */
        ContentAdHolder(View v) {
            super(v);
            NativeContentAdView adView = (NativeContentAdView) v;
            adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
            adView.setImageView(adView.findViewById(R.id.contentad_image));
            adView.setBodyView(adView.findViewById(R.id.contentad_body));
            adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
            adView.setLogoView(adView.findViewById(R.id.contentad_logo));
            adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));
        }
    }

    public class PostHolder extends RecyclerView.ViewHolder{
        TextView title;
        ImageView image;
        TextView category;

        public PostHolder(View itemView) {
            super(itemView);
            title=(TextView)itemView.findViewById(R.id.vl_title);
            category=(TextView)itemView.findViewById(R.id.vl_category);
            this.image = (ImageView) itemView.findViewById(R.id.featImg);
        }
    }

    /**
     * The fb_native_ad_container root must itself be a LinearLayout, because it is cast to one and
     * serves as the container for rendered Facebook ads.
     */
    public class MediaHolder extends RecyclerView.ViewHolder{
        LinearLayout  container;

        public MediaHolder(View v) {
            super(v);
            container = (LinearLayout) v;
        }
    }

}
