/*
 * Shows one post, chosen by id from the fragment arguments. The post is fetched through PostLoader
 * over the API or, when the offline flag is set, read from PostsDatabase by StoredPostTask. Both
 * paths store it in the post field, hide the loading view, fill the header views in bindPost, then
 * rewrite the HTML with Jsoup and load it into the WebView in renderPost. Loading starts in
 * onCreateView while MainApplication.postsLoaded is still false, or otherwise when
 * setUserVisibleHint reports the fragment visible, and loadedDirectly keeps that second path from
 * loading twice. A floating button menu and the options menu both lead to share, save and
 * text-to-speech actions, which need the post to be loaded first.
 */
package com.ixtezo.pk.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.OnInitListener;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixtezo.pk.AppConfig;
import com.ixtezo.pk.CommentActivity;
import com.ixtezo.pk.MainApplication;
import com.ixtezo.pk.R;
import com.ixtezo.pk.database.PostsDatabase;
import com.ixtezo.pk.api.ApiClient;
import com.ixtezo.pk.api.ApiService;
import com.ixtezo.pk.network.PostLoader;
import com.ixtezo.pk.webview.ContentWebViewClient;
import com.ixtezo.pk.webview.JavaScriptBridge;
import com.ixtezo.pk.wordpress.WpPost;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements OnInitListener so that the TextToSpeech engine created in onCreateView reports its
 * startup result to onInit.
 */
public class PostFragment extends Fragment implements OnInitListener {
    /**
     * Null until a load finishes; sharing, saving, speech and the comment card each check it
     * before use.
     */
    private WpPost post;
    private int postId;
    private int commentCount;
    private String postDate;
    /**
     * True while the three secondary buttons are shown; toggleFabMenu flips it and picks the
     * animations from it.
     */
    private boolean fabMenuOpen;
    /**
     * loadedDirectly marks that a load was started through onCreateView or setUserVisibleHint;
     * resumed follows onResume and onPause; offline comes from the arguments and switches loading
     * to the database and skips related posts.
     */
    private boolean loadedDirectly, resumed, offline;
    /**
     * ButterKnife.bind in onCreateView fills these annotated fields through
     * PostFragment_ViewBinding, while the plain view fields further down are looked up by hand.
     */
    @BindView(R.id.relatedPostsLayout)LinearLayout relatedPostsLayout;
    @BindView(R.id.relatedPostsFrame)FrameLayout relatedPostsFrame;

    @BindView(R.id.fab)FloatingActionButton fab;

    @BindView(R.id.fab1)FloatingActionButton fab1;

    @BindView(R.id.fab2)FloatingActionButton fab2;

    @BindView(R.id.fab3)FloatingActionButton fab3;

    @BindView(R.id.commentCard)CardView cardView;

    @BindView(R.id.commentCountTextView)TextView commentCountTextView;

    @BindView(R.id.aboveWebview) ImageView aboveWebview;
    @BindView(R.id.belowWebview)ImageView belowWebview;

    /**
     * Assigned with findViewById in onCreateView, so they are null before that runs.
     */
    private WebView webView;
    private ProgressBar progressBar;
    private ImageView featuredImageView;
    private TextView authorDateView, postTitleView;



    /**
     * Created in onCreateView with this fragment as the init listener, and stopped and shut down
     * in onDestroy.
     */
    private TextToSpeech textToSpeech;
    private Animation fabHideAnim, fabShowAnim;
    private Animation rotateForwardAnim, rotateBackwardAnim;
    private LinearLayout loadingView;
    private AdView adView;
    private AdView secondAdView;

    /**
     * Image sources in document order, passed to the WebView client and the JavaScript bridge so
     * that the index in imageClicked(i) can be matched to a source.
     */
    private List<String> imageUrls = new ArrayList<>();

    /**
     * Only ARG_POSTID is stored, so a fragment made here reads ARG_OFFLINE as false in onCreate,
     * because Bundle.getBoolean returns false for a missing key.
     */
    public static PostFragment newInstance(int postId) {
        PostFragment postFragment = new PostFragment();
        Bundle args = new Bundle();
        args.putInt("ARG_POSTID", postId);
        postFragment.setArguments(args);
        return postFragment;

    }

    private void renderPost(WpPost post) {
        String styling;

        // In dark theme an inline rule on every element forces a dark background and white text
        // over the stylesheet.
        if(AppConfig.darkTheme){
            styling = "<link rel=\"stylesheet\" href=\"defaultstyles.css\" >" +
                    "<script src=\"script.js\"></script>" +
                    "<style>*{background-color:#33343B;color:#fff!important;}</style>";
        }else {
            styling = "<link rel=\"stylesheet\" href=\"defaultstyles.css\" >" +
                    "<script src=\"script.js\"></script>";
        }
        String html = styling + post.getContent().getRendered();
        Document document = Jsoup.parse(html);

        Elements images = document.select("img");
        // Each image adds its src to imageUrls and gets onclick imageClicked(i); with three images
        // the handlers are imageClicked(0), imageClicked(1) and imageClicked(2).
        for (int i = 0; i < images.size(); i++) {
            String urlString = images.get(i).attr("src");
            imageUrls.add(urlString);

            images.get(i).attr("onclick", "imageClicked(" + i + ")");
        }

        // Links to the own site are handled inside the app instead of being followed
        Elements aElements = document.select("a[href^=\"" + AppConfig.siteUrl +"\"]");
        for (Element aElement : aElements) {
            // Backslashes are doubled before quotes are escaped, because the other order would
            // double the backslash just added; a href a'b becomes a\'b inside
            // siteUrlClicked('...'). The href is then set to # so the tap does not navigate.
            String href = aElement.attr("href").replace("\\", "\\\\").replace("'", "\\'");
            aElement.attr("onclick", "siteUrlClicked('" + href + "')");
            aElement.attr("href", "#");
        }

        // bindPost already shows the featured image above the WebView, so the first content image
        // is removed when its src equals the featured image URL exactly.
        if(post.getBetterFeaturedImage() != null){
            Element image = document.selectFirst("img");
            if (image != null) {
                if (image.attr("src").equals(post.getBetterFeaturedImage().getSourceUrl())) {
                    image.remove();
                }
            }
        }

        webView.setWebViewClient(new ContentWebViewClient(p(), imageUrls));
        webView.addJavascriptInterface(new JavaScriptBridge(p(), webView, imageUrls), "Android");
        // JavaScript must be enabled for the injected onclick handlers, and the bridge is
        // reachable from page script under the name Android.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.loadDataWithBaseURL("file:///android_asset/", document.outerHtml(), "text/html", "UTF-8", null);
        webView.setVisibility(View.VISIBLE);

        // Offline posts skip the related-posts section.
        if (!offline)
            loadRelatedPosts();

    }

    /**
     * Trims the brackets from Arrays.toString to get a comma-separated list: categories 3 and 7
     * give "[3, 7]" and then "3, 7", and an empty list gives "[]" and then an empty string.
     */
    private String getCategoryIds(){
        String names= Arrays.toString(post.getCategories().toArray(new Integer[post.getCategories().size()]));
        String cateIds= names.substring(1, names.length()-1);
        Log.e("Categories",""+cateIds);
        return cateIds;

    }

    /**
     * Passes 10, the category ids and this post's id as text to RelatedPostsFragment.newInstance,
     * puts the result into relatedPostsFrame, and makes the surrounding layout visible 2000 ms
     * later.
     */
    private void loadRelatedPosts(){
        RelatedPostsFragment relatedPostsFragment = new RelatedPostsFragment();
        replaceFragment(R.id.relatedPostsFrame, relatedPostsFragment.newInstance(10, getCategoryIds(), postId+""), "relatedPost", null);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                relatedPostsLayout.setVisibility(View.VISIBLE);
            }
        }, 2000);
    }

    /**
     * Stops speech that is playing; otherwise reads the post as plain text, with tags stripped by
     * Jsoup, and QUEUE_FLUSH drops anything still queued. With no post and no speech it does
     * nothing.
     */
    private void toggleSpeech() {
        if (textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        } else {
            if (post != null) {
                String html = Jsoup.parse(post.getContent().getRendered()).text();
                textToSpeech.speak(html, TextToSpeech.QUEUE_FLUSH, null);
                Toast.makeText(p(), "Initializing the reader...", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // A post without a featured image shares its title and link alone.
    private void sharePost() {
        // With a featured image the file is first fetched in the background and shared as a
        // stream; otherwise only the title and link are shared at once.
        if (post == null) {
            Toast.makeText(p(), "Post not loaded", Toast.LENGTH_SHORT).show();
        } else if (post.getBetterFeaturedImage() != null) {
            new SharePostTask(p())
                    .execute(post.getBetterFeaturedImage().getSourceUrl());
        } else {
            new SharePostTask(p()).shareImage(null);
        }
    }

    private void savePost() {
        if (post != null) {
            // The insert runs in SavePostTask off the main thread.
            new SavePostTask().execute(post);
        } else {
            Toast.makeText(p(), "Post not loaded", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the featured image through Glide on a worker thread, then on the main thread wraps
     * the file in a FileProvider URI and opens a share chooser; a failed download falls back to a
     * text-only share.
     */
    class SharePostTask extends AsyncTask<String,Integer, File> {
        private final Context context;

        public SharePostTask(Context context) {
            this.context = context;
        }

        @Override
        protected File doInBackground(String... params) {
            return downloadImage(params);
        }

        @Override
        protected void onPostExecute(File result) {
            onImageDownloaded(result);
        }

        protected File downloadImage(String... params) {
            String url = params[0];

            try {
                // Integer.MIN_VALUE for both sizes is Glide's original-size marker, so no resizing
                // is asked for; get() blocks, which is acceptable only because this runs in
                // doInBackground.
                return (File) Glide.with(context)
                        .downloadOnly()
                        .load(url)
                        .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .get();
            } catch (Exception e) {
                // The failure is logged and becomes a null result, which onImageDownloaded turns
                // into a text-only share.
                Log.w("SHARE", "Sharing  failed", e);
            }
            return null;
        }

        protected void onImageDownloaded(File imageFile) {
            if (imageFile == null) {
                shareImage(null);
                return;
            }
            Toast.makeText(context, "Choose app to share with", Toast.LENGTH_SHORT).show();

            // The authority is the package name plus ".provider" and must match a declared
            // FileProvider whose paths cover the cached file, or getUriForFile throws
            // IllegalArgumentException.
            Uri imageUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", imageFile);
            shareImage(imageUri);
        }

        private void shareImage(Uri image) {
            Intent share = new Intent(Intent.ACTION_SEND);
            // image/jpeg when a stream is attached, otherwise text/plain; the subject holds the
            // title and the text holds the title, a newline and the link.
            share.setType(image != null ? "image/jpeg" : "text/plain");
            share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            share.putExtra(Intent.EXTRA_SUBJECT, post.getTitle().getRendered());
            share.putExtra(Intent.EXTRA_TEXT, post.getTitle().getRendered() + "\n" + post.getLink());
            if (image != null)
                share.putExtra(Intent.EXTRA_STREAM, image);

            startActivity(Intent.createChooser(share, "Share post"));
        }
    }

    /**
     * Inserts only the first post given to execute into PostsDatabase on a worker thread; with no
     * argument nothing is inserted, yet the success toast still appears.
     */
    public class SavePostTask extends AsyncTask<WpPost, Void, Void> {
        @Override
        protected Void doInBackground(WpPost... posts) {
            if (posts.length > 0) {
                PostsDatabase.getInstance(p())
                        .getPostDao()
                        .insertPosts(new WpPost[]{posts[0]});
                Log.e("PostsDao", "Added " + posts.length + " posts");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            onSaveFinished(aVoid);
        }


        /**
         * Runs from onPostExecute on the main thread, which is where the Toast has to be shown.
         */
        protected void onSaveFinished(Void aVoid) {
            super.onPostExecute(aVoid);
            Toast.makeText(p(), "Saved successfully", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Sends a separate AdRequest to each of the two banner views and shows them; it runs at the
     * end of every onCreateView.
     */
    private void setupAds(View view){
        adView = view.findViewById(R.id.adView);
        secondAdView = view.findViewById(R.id.adView2);

        AdRequest adRequest= new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setVisibility(View.VISIBLE);

        AdRequest secondRequest= new AdRequest.Builder().build();
        secondAdView.loadAd(secondRequest);
        secondAdView.setVisibility(View.VISIBLE);

    }

    private void bindPost(WpPost post) {
        // Jsoup text() strips tags and decodes entities, so a title containing &amp; displays as
        // &.
        String tittle = Jsoup.parse(post.getTitle().getRendered()).text();
        postTitleView.setText(tittle);
        commentCount = post.getCommentCount();
        // Exactly one comment picks the singular string resource; zero and every other count use
        // the plural one.
        if(post.getCommentCount()==1){
            commentCountTextView.setText(getString(R.string.comment_count, commentCount));
        }else{
            commentCountTextView.setText(getString(R.string.comments_count, commentCount));
        }

        if (post.getBetterFeaturedImage() != null) {
            Glide.with(p())
                    .load(post.getBetterFeaturedImage().getSourceUrl())
                    .into(featuredImageView);
        }
        postDate = post.getDate();
        // A value matching yyyy-MM-dd'T'HH:mm:ss is parsed in the device's default zone and shown
        // as abbreviated month, day, year and 12-hour time with AM or PM; an unparsable value is
        // shown unchanged by the catch branch.
        SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        try {
            Date date = serverFormat.parse(post.getDate());
            SimpleDateFormat displayFormat = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss aaa", Locale.ENGLISH);
            String authorDateString = displayFormat.format(date);
            authorDateView.setText(getString(R.string.posted_on_meta, authorDateString));
        } catch (ParseException e) {
            e.printStackTrace();

            authorDateView.setText(getString(R.string.posted_on_meta, post.getDate()));
        }
    }

    /**
     * Offline fragments read the post from the database; otherwise PostLoader fetches it by postId
     * and answers through the listener. A null result in either path leaves the loading view
     * showing.
     */
    private void loadPost() {
        if (offline) {
            new StoredPostTask().execute();
            return;
        }
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        PostLoader loader = new PostLoader(apiService, p());
        loader.setPostId(postId);
        loader.setOnPostLoadedListener(new PostLoader.OnPostLoadedListener() {
            @Override
            public void onPostLoaded(WpPost post) {
                if (post != null) {
                    PostFragment.this.post = post;
                    loadingView.setVisibility(View.GONE);
                    bindPost(post);
                    renderPost(post);
                }
            }

            @Override
            public void onError(String errorMessage) {
                // Errors produce only a toast, and the loading view stays visible.
                Toast.makeText(p(), "Error: " + errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
        loader.load();


    }

    /**
     * Reads the saved post (ARG_OFFLINE) from PostsDatabase off the main thread.
     */
    class StoredPostTask extends AsyncTask<Void, Void, WpPost> {
        @Override
        protected WpPost doInBackground(Void... params) {
            return PostsDatabase.getInstance(p()).getPostDao().getPost(postId);
        }

        @Override
        protected void onPostExecute(WpPost stored) {
            // A missing row leaves post null and the loading view in place.
            if (stored != null) {
                post = stored;
                loadingView.setVisibility(View.GONE);
                bindPost(stored);
                renderPost(stored);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_post, container, false);
        ButterKnife.bind(this, view);
        Toolbar mToolbar = view.findViewById(R.id.toolbarPost);
        ((AppCompatActivity)p()).setSupportActionBar(mToolbar);
        ((AppCompatActivity)p()).getSupportActionBar().setTitle("");
        ((AppCompatActivity)p()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable drawable = q().getDrawable(R.drawable.ic_chevron_left);
        ((AppCompatActivity)p()).getSupportActionBar().setHomeAsUpIndicator(drawable);
        mToolbar.setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish activity
                p().finish();
            }
        });

        postTitleView= view.findViewById(R.id.postTitleView);
        authorDateView= view.findViewById(R.id.autorDateView);
        webView= view.findViewById(R.id.postWebView);
        featuredImageView= view.findViewById(R.id.postFeatImageView);
        progressBar= view.findViewById(R.id.postProgressBar);
        loadingView= view.findViewById(R.id.loadingView);

        fabShowAnim = AnimationUtils.loadAnimation(p(), R.anim.fab_open);
        fabHideAnim = AnimationUtils.loadAnimation(p(), R.anim.fab_close);
        rotateForwardAnim = AnimationUtils.loadAnimation(p(), R.anim.rotate_forward);
        rotateBackwardAnim = AnimationUtils.loadAnimation(p(), R.anim.rotate_backward);

        // MainApplication.postsLoaded is global, so only the first fragment created while it is
        // false loads here; later fragments wait for setUserVisibleHint.
        if(!MainApplication.postsLoaded){
            Toast.makeText(p(), "Loading Directly", Toast.LENGTH_SHORT).show();
            loadPost();
            MainApplication.postsLoaded = true;
            loadedDirectly=true;
        }
        // Engine startup is asynchronous and finishes in onInit.
        textToSpeech = new TextToSpeech(p(), this);

        fab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleFabMenu();
            }
        });
        // Each action button also closes the menu by toggling it.
        fab1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePost();
                toggleFabMenu();
            }
        });

        fab2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                savePost();
                toggleFabMenu();
            }
        });
        fab3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSpeech();
                toggleFabMenu();
            }
        });

        // The comment screen always gets the post id, and gets allow_comments true only when the
        // comment status is exactly "open"; otherwise that extra is absent.
        cardView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(post!=null){
                    Intent intent = new Intent(p(),CommentActivity.class);
                    if(post.getCommentStatus().equals("open")){
                        intent.putExtra("allow_comments",true);
                    }
                    intent.putExtra("comment_post",postId);
                    startActivity(intent);
                }
            }
        });
        setupAds(view);
        return view;
    }

    @Override
    public void onDestroy() {
        // textToSpeech is null only if onCreateView never ran.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Uses the child fragment manager so that the related-posts fragment lives inside this one;
     * the transaction is added to the back stack with a null name.
     */
    protected void replaceFragment(int viewId, Fragment fragment, String fragmentTag, String backStackStateName) {
        getChildFragmentManager().beginTransaction().replace(viewId, fragment, fragmentTag)
                .addToBackStack(null).commit();    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called; missing argument keys read as 0 and false.
        setHasOptionsMenu(true);
        if(l()!=null){
            postId = l().getInt("ARG_POSTID");
            offline = l().getBoolean("ARG_OFFLINE");
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.action_menu, menu);
        // Makes the speak, save and share items visible.
        menu.findItem(R.id.action_speak).setVisible(true);
        menu.findItem(R.id.action_save).setVisible(true);
        menu.findItem(R.id.action_share).setVisible(true);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handled items return true; unknown ids fall through to the superclass.
        switch (item.getItemId())
        {
            case R.id.action_share:
                sharePost();
                break;
            case R.id.action_save:
                savePost();
                break;
            case R.id.action_speak:
                toggleSpeech();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }


    @Override public void onResume() {
        super.onResume();
        resumed = true;
        // The null check covers calls that come before onCreateView has assigned the WebView.
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * Opening rotates the main button forward and shows the three actions, and closing does the
     * reverse. setClickable is needed because view animations change only the drawing, not whether
     * a hidden button still takes taps.
     */
    public void toggleFabMenu() {
        if (fabMenuOpen) {
            fab.startAnimation(rotateBackwardAnim);
            fab1.startAnimation(fabHideAnim);
            fab2.startAnimation(fabHideAnim);
            fab3.startAnimation(fabHideAnim);
            fab1.setClickable(false);
            fab2.setClickable(false);
            fab3.setClickable(false);
            fabMenuOpen = false;
        } else {
            fab.startAnimation(rotateForwardAnim);
            fab1.startAnimation(fabShowAnim);
            fab2.startAnimation(fabShowAnim);
            fab3.startAnimation(fabShowAnim);
            fab1.setClickable(true);
            fab2.setClickable(true);
            fab3.setClickable(true);
            fabMenuOpen = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);

        // Once the fragment is added and marked visible, the post loads, but only if no load has
        // started yet.
        if (isAdded() && isVisibleToUser) {
            if(!loadedDirectly){
                loadPost();
                loadedDirectly=true;
            }
        }
    }

    @Override
    public void onInit(int status) {
        // On success the default locale is tried; missing language data or an unsupported language
        // only produces a toast.
        if (status == TextToSpeech.SUCCESS) {

            int result = textToSpeech.setLanguage(Locale.getDefault());
            if(result==TextToSpeech.LANG_MISSING_DATA || result==TextToSpeech.LANG_NOT_SUPPORTED){
                Toast.makeText(p(), "This Language is not supported: "+Locale.getDefault(), Toast.LENGTH_SHORT).show();

            }


        } else {
            Log.e("TTS", "Initilization Failed!");
        }

    }
}
