/*
 * Builds a home screen from a list of mixed items. Section objects become titled rows that hold
 * their own inner RecyclerView of posts, or a carousel. Non-empty lists become a category list,
 * Google native ads become ad rows, and Integer items become an "add" card. getItemViewType picks
 * a number from each item's class and, for sections, from getType(), and onCreateViewHolder and
 * onBindViewHolder switch on the same numbers. Each section bind gives its inner list a new layout
 * manager, a new PostListAdapter wired to categoryListener, and a layout animation. Horizontal
 * section rows save their inner scroll position in onViewRecycled, keyed by adapter position, and
 * the next bind of that position scrolls back to it.
 */
package com.ixtezo.pk.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.ixtezo.pk.AddContentActivity;
import com.ixtezo.pk.DetailActivity;
import com.ixtezo.pk.PostListActivity;
import com.ixtezo.pk.R;
import com.ixtezo.pk.api.model.PostSummary;
import com.ixtezo.pk.api.model.Section;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ViewListener;

import org.jsoup.Jsoup;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set from the parent in onCreateViewHolder. Inner layout managers and the category-list
     * adapter are built with it, while Glide, animations and intents use the constructor's
     * context.
     */
    private Context viewContext;
    private List<Object> items;
    private Context context;
    /**
     * Holds the inner adapter bound most recently. Every section or category bind replaces it, so
     * it is only meaningful in the lines right after its assignment.
     */
    private PostListAdapter categoryAdapter;
    private PostListAdapter.OnItemClickListener categoryListener;
    /**
     * Reloaded from the same animation resource on every section bind.
     */
    private LayoutAnimationController layoutAnimation;
    /**
     * Static, so one value is shared by all HomeAdapter instances. When true, horizontal sections
     * use the same PostListAdapter constructor that type 3 rows use.
     */
    private static boolean compactMode;
    /**
     * Holds the position read from scrollPositions during the latest section bind.
     */
    int scrollOffset;

    /**
     * Maps the adapter position of a horizontal section row to the first inner item that was
     * visible when its holder was recycled. A position with no entry reads as 0, the start of the
     * inner list.
     */
    private SparseIntArray scrollPositions = new SparseIntArray();

    /**
     * Activities are started from this context without FLAG_ACTIVITY_NEW_TASK, which Android
     * allows only for an Activity context.
     */
    public HomeAdapter(List<Object> posts, Context context){
        this.items = posts;
        this.context = context;
    }

    /**
     * Registers the ad_content child views with the NativeContentAdView root once per holder, so
     * bindContentAd can read them back through the getters.
     */
    public class ContentAdHolder extends RecyclerView.ViewHolder {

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

    /**
     * Registers the ad_app_install child views, including the media view, with the
     * NativeAppInstallAdView root once per holder, for bindAppInstallAd.
     */
    public class AppInstallAdHolder extends RecyclerView.ViewHolder {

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
     * The icon is read without a null check, so the ad needs one. Price, store and rating use
     * INVISIBLE when null, keeping the row's layout fixed. They are shown again otherwise, because
     * a recycled view may still be hidden from an earlier ad.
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

        if (ad.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(ad.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(ad);
    }

    /**
     * Shows only the first image and leaves the image view unchanged when the list is empty. The
     * logo uses INVISIBLE when the ad has none.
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
     * Only horizontal section rows (type 1) save state. Ad rows and the add card also reach the
     * base call, while every other type, including 3, 7 and 99, returns before it.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder){
        switch (viewHolder.getItemViewType()){
            case 1:
                // remember the horizontal scroll position of the section
                int itemPosition = viewHolder.getAdapterPosition();
                // The cast holds because onBindViewHolder always gives type 1 rows a
                // LinearLayoutManager. The key taken from getAdapterPosition() must agree with the position
                // onBindViewHolder reads back with.
                int firstVisibleItemPosition = ((LinearLayoutManager) ( (HomeAdapter.SectionHolder) viewHolder).list.getLayoutManager()).findFirstVisibleItemPosition();
                // The next bind of this same position reads the value back. For example, a section
                // at position 2, recycled while inner item 5 is first visible, stores 2 → 5.
                // findFirstVisibleItemPosition gives -1 when no inner item is visible, and the
                // bind skips that value.
                scrollPositions.put(itemPosition,firstVisibleItemPosition);
                break;
            case 4:
            case 5:
            case 9:
                break;
            default:
                return;
        }

        super.onViewRecycled(viewHolder);
    }


    /**
     * Cases: 1 and 3 build a section's inner list, 4 and 5 fill ads, 7 builds a category list, 9
     * wires the add card, and 99 a carousel. Each case casts the item and holder to what
     * getItemViewType and onCreateViewHolder chose for that number.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        switch (viewHolder.getItemViewType()) {
            case 1:
                final Section section1 = (Section) items.get(position);
                HomeAdapter.SectionHolder section_holder1 = (HomeAdapter.SectionHolder)viewHolder;
                section_holder1.title.setText(section1.getTitle());
                // A section without an image uses GONE, which frees the space. A recycled holder
                // therefore needs VISIBLE set again when the next section has an image.
                if(section1.getImage() != null)
                {
                    section_holder1.image.setVisibility(View.VISIBLE);
                    Glide.with(context).load(section1.getImage()).into(section_holder1.image);
                }
                else
                    section_holder1.image.setVisibility(View.GONE);
                // Tells RecyclerView that adapter changes cannot change the inner list's own size,
                // so it can skip relayout of the list itself.
                section_holder1.list.setHasFixedSize(true);
                // A new horizontal manager on every bind also drops the inner list's scroll state.
                // The saved position applied at the end of this case restores it.
                LinearLayoutManager layoutManager1 = new LinearLayoutManager(viewContext);
                layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                section_holder1.list.setLayoutManager(layoutManager1);
                // Load the layout animation
                layoutAnimation = AnimationUtils.loadLayoutAnimation(context,
                        R.anim.layout_animation_from_bottom);
                // Set layout animation to recycler view
                section_holder1.list.setLayoutAnimation(layoutAnimation);
                // compactMode chooses between the title-and-3 PostListAdapter constructor, which
                // type 3 rows also use, and the two-argument form.
                if(this.compactMode)
                    categoryAdapter = new PostListAdapter(section1.getPosts(), section1.getTitle(), 3, context);
                else
                    categoryAdapter = new PostListAdapter(section1.getPosts(), context);
                section_holder1.list.setAdapter(categoryAdapter);
                categoryAdapter.setOnItemClickListener(this.categoryListener);
                // Runs the layout animation on the inner list's next layout, which shows the newly
                // set adapter.
                section_holder1.list.scheduleLayoutAnimation();
                // section1 is final so the anonymous listener can capture it. The click opens
                // PostListActivity with the category id and title as string extras. For example,
                // id 12 becomes "12", and a null title becomes "null" through string
                // concatenation.
                section_holder1.moreButton.setOnClickListener( new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        Intent intent = new Intent(context, PostListActivity.class);
                        intent.putExtra("category","" + section1.getCategoryId());
                        intent.putExtra("category_name","" +section1.getTitle());
                        context.startActivity(intent);
                    }
                });
                // A negative category id hides and disables the button. The click listener is
                // still attached; setting it made the button clickable again for any other id.
                if(section1.getCategoryId() < 0) {
                    section_holder1.moreButton.setVisibility(View.INVISIBLE);
                    section_holder1.moreButton.setClickable(false);
                } else
                    section_holder1.moreButton.setVisibility(View.VISIBLE);
                // A position with no saved entry gives 0. A saved -1 fails the check, and the list
                // stays where the new layout manager placed it.
                scrollOffset = scrollPositions.get(position, 0);
                if(scrollOffset >= 0 )
                    section_holder1.list.scrollToPosition(scrollOffset);
                break;
            // Same as type 1, but the inner list is vertical and always uses the constructor
            // taking the title and 3. onViewRecycled saves nothing for type 3 rows, so the lookup below only
            // finds an entry saved while a type 1 row held this position.
            case 3:
                final Section section = (Section) items.get(position);
                HomeAdapter.SectionHolder section_holder = (HomeAdapter.SectionHolder)viewHolder;
                section_holder.title.setText(section.getTitle());
                if(section.getImage() != null)
                {
                    section_holder.image.setVisibility(View.VISIBLE);
                    Glide.with(context).load(section.getImage()).into(section_holder.image);
                }
                else
                    section_holder.image.setVisibility(View.GONE);
                section_holder.list.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(viewContext);
                boolean compactMode = this.compactMode;
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                section_holder.list.setLayoutManager(layoutManager);
                // Load the layout animation
                layoutAnimation = AnimationUtils.loadLayoutAnimation(context,
                        R.anim.layout_animation_from_bottom);
                // Set layout animation to recycler view
                section_holder.list.setLayoutAnimation(layoutAnimation);
                categoryAdapter = new PostListAdapter(section.getPosts(), section.getTitle(), 3, context);
                section_holder.list.setAdapter(categoryAdapter);
                categoryAdapter.setOnItemClickListener(this.categoryListener);
                section_holder.list.scheduleLayoutAnimation();
                section_holder.moreButton.setOnClickListener( new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        Intent intent = new Intent(context, PostListActivity.class);
                        intent.putExtra("category","" + section.getCategoryId());
                        intent.putExtra("category_name","" +section.getTitle());
                        context.startActivity(intent);
                    }
                });
                if(section.getCategoryId() < 0) {
                    section_holder.moreButton.setVisibility(View.INVISIBLE);
                    section_holder.moreButton.setClickable(false);
                } else
                    section_holder.moreButton.setVisibility(View.VISIBLE);
                scrollOffset = scrollPositions.get(position, 0);
                if(scrollOffset >= 0 )
                    section_holder.list.scrollToPosition(scrollOffset);
                break;
            case 4:
                bindAppInstallAd((NativeAppInstallAd) items.get(position),
                        (NativeAppInstallAdView) viewHolder.itemView);
                break;
            case 5:
                bindContentAd((NativeContentAd) items.get(position),
                        (NativeContentAdView) viewHolder.itemView);
                break;
            // Builds a vertical inner list of the row's category names. No click listener is
            // attached here.
            case 7:
                // getItemViewType returned 7 only for a List whose first element is non-null. The
                // cast to List<String> is unchecked, so nothing here verifies the element types.
                HomeAdapter.CategoryHolder catHolder = (HomeAdapter.CategoryHolder) viewHolder;
                catHolder.recyclerView.setHasFixedSize(true);
                LinearLayoutManager layoutManager2 = new LinearLayoutManager(viewContext);
                layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
                catHolder.recyclerView.setLayoutManager(layoutManager2);
                // This adapter is built with viewContext and type 7, and unlike the section rows,
                // no click listener is set on it.
                categoryAdapter = new PostListAdapter((List<String>) items.get(position),viewContext,7);
                catHolder.recyclerView.setAdapter(categoryAdapter);
                catHolder.recyclerView.scheduleLayoutAnimation();
                break;
            case 9:
                // Only the item's class matters here, and the Integer's value is never read. The
                // card's listener is replaced on every bind.
                HomeAdapter.AddItemHolder addHolder = (HomeAdapter.AddItemHolder) viewHolder;
                addHolder.card.setOnClickListener( new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        Intent intent = new Intent(context, AddContentActivity.class);
                        context.startActivity(intent);
                    }
                });
                break;
            case 99:
                final Section section99 = (Section) items.get(position);
                final LayoutInflater inflater = (LayoutInflater) context.
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                HomeAdapter.CarouselHolder carouselHolder = (HomeAdapter.CarouselHolder) viewHolder;
                // The carousel asks for each page through this listener, so slides are inflated
                // lazily from section99's posts whenever a page is needed.
                carouselHolder.carousel.setViewListener(new ViewListener() {
                    @Override
                    public View setViewForPosition(int position) {
                        // Here position is the carousel page index, which shadows the adapter
                        // position. Each post is cast to PostSummary.
                        final PostSummary slide = (PostSummary) section99.getPosts().get(position);
                        // Inflated without a parent, because the view is returned to the carousel
                        // to place.
                        View customView = inflater.inflate(R.layout.slider_item_layout, null);
                        ImageView imageView = (ImageView) customView.findViewById(R.id.sliderImageView);
                        TextView titleView = (TextView) customView.findViewById(R.id.sliderTitleView);
                        TextView catTitle = (TextView) customView.findViewById(R.id.sliderCategoryTitle);
                        // loading the image
                        if(slide.getImg()!= null)
                        {
                            // A slide without an image loads the md_red_200 colour resource in its
                            // place.
                            Glide.with(context).load(slide.getImg()).into(imageView);
                        }
                        else {
                            Glide.with(context).load(Integer.valueOf(R.color.md_red_200)).into(imageView);
                        }

                        // Titles are stripped of HTML by Jsoup. A section without a title hides
                        // the category label with GONE.
                        titleView.setText(Jsoup.parse(slide.getTitle()).text());
                        if(section99.getTitle() != null)
                            catTitle.setText(Jsoup.parse(section99.getTitle()).text());
                        else
                            catTitle.setVisibility(View.GONE);

                        // image click event
                        customView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, DetailActivity.class);
                                // The detail screen receives the post id and the raw, unstripped
                                // title. The image extra is added only when the slide has an
                                // image.
                                intent.putExtra("ARG_POSTID",slide.getId());
                                intent.putExtra("ARG_TITLE",slide.getTitle());
                                if(slide.getImg() != null)
                                    intent.putExtra("ARG_IMAGE",slide.getImg());
                                context.startActivity(intent);
                            }
                        });
                        return customView;
                    }
                });
                // Pages index into getPosts(), so getPostCount() must not exceed that list's size.
                carouselHolder.carousel.setPageCount(section99.getPostCount());
                break;
        }
    }





    /**
     * The listener is read at each section bind, so setting it affects only sections bound
     * afterwards.
     */
    public void setCategoryListener(PostListAdapter.OnItemClickListener onItemClickListener) {
        this.categoryListener = onItemClickListener;
    }



    /**
     * A List of two strings gives 7, while an empty List or one whose first element is null gives
     * 0. A Section whose getType() is 1 gives 99, 2 gives 3, and any other value gives 1. An
     * Integer gives 9, and unmatched classes give 0.
     */
    @Override
    public int getItemViewType(int position) {
        Object object = items.get(position);
        if(object instanceof List){
            List posts = (List) object;
            if(posts.size() > 0 && posts.get(0) != null) {
                return 7;
            }else{
                return 0;
            }
        }
        else if(object instanceof Section)
        {
            Section section = (Section) object;
            if(section.getType() == 1)
                return 99;
            if(section.getType() == 2)
                return 3;
            else
                return 1;
        }
        else if (object instanceof NativeAppInstallAd) {
            return 4;
        } else if(object instanceof NativeContentAd){
            return 5;
        }
        else if(object instanceof Integer){
            return 9;
        }
        return 0;
    }

    /**
     * Records the parent's context in viewContext, then inflates the layout for the type. Types 1
     * and 3 share list_item_vertical and differ only in the bind. Unlisted types return null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        View v1;
        viewContext = parent.getContext();
        switch (itemType){
            case 1:
                v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_vertical, parent, false);
                return new HomeAdapter.SectionHolder(v1, 1);
            case 3: // categorical post list section
                v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_vertical, parent, false);
                return new HomeAdapter.SectionHolder(v1, 3);
            case 4:
                v1 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ad_app_install, parent, false);
                return new HomeAdapter.AppInstallAdHolder(v1);
            case 5:
                v1 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ad_content, parent, false);
                return new HomeAdapter.ContentAdHolder(v1);
            case 7:
                v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_container, parent, false);
                return new HomeAdapter.CategoryHolder(v1);
            case 9:
                v1 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.add_items, parent, false);
                return new HomeAdapter.AddItemHolder(v1);
            case 99:
                v1 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.carousel_slider, parent, false);
                return new HomeAdapter.CarouselHolder(v1);

        }
        return null;
    }

    /**
     * Views of a list_item_vertical row. sectionType is not stored, so types 1 and 3 build
     * identical holders.
     */
    private class SectionHolder extends RecyclerView.ViewHolder{
        private TextView title;
        private ImageView image;
        private RecyclerView list;
        private Button moreButton;
        private CardView moreContainer;

        public SectionHolder(View v, int sectionType){
            super(v);
            title = (TextView) v.findViewById(R.id.title);
            image = (ImageView) v.findViewById(R.id.image_section);
            list = (RecyclerView) v.findViewById(R.id.recyclerViewCell);
            moreButton = (Button) v.findViewById(R.id.morePosts);
            moreContainer = (CardView) v.findViewById(R.id.morePostsBtnContainer);

        }
    }

    /**
     * Holds the inner list of a category_container row.
     */
    private class CategoryHolder extends RecyclerView.ViewHolder{
        RecyclerView recyclerView;

        public CategoryHolder(View v){
            super(v);
            recyclerView = (RecyclerView) v.findViewById(R.id.catListRecyclerView);
        }
    }

    /**
     * Holds the CarouselView of a carousel_slider row. Its pages come from the listener set in the
     * type 99 bind.
     */
    private class CarouselHolder extends RecyclerView.ViewHolder{
        private CarouselView carousel;

        public CarouselHolder(View v){
            super(v);
            carousel = (CarouselView) v.findViewById(R.id.carouselView);

        }
    }

    /**
     * Holds the card of an add_items row, whose click listener is set in the type 9 bind.
     */
    private class AddItemHolder extends RecyclerView.ViewHolder{
        private CardView card;

        public AddItemHolder(View v){
            super(v);
            card = (CardView) v.findViewById(R.id.add_item_card);
        }
    }


}
