/*
 * Hosts one content fragment in postListFrame, chosen from Intent extras. When youtubeFrag is set
 * it shows a playlist-videos or playlist list; otherwise it shows a post list filtered by
 * category, search query and exclusions. Theme and locale are applied before super.onCreate. The
 * toolbar shows the category name, and its menu holds a search item wired to searchView.
 * Submitting a search in YouTube mode swaps in a playlist fragment for that query.
 */
package com.ixtezo.pk;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.ixtezo.pk.fragments.PlaylistVideosFragment;
import com.ixtezo.pk.fragments.PostListFragment;
import com.ixtezo.pk.fragments.SimpleHomeWithSliderFragment;
import com.ixtezo.pk.others.LocaleHelper;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PostListActivity extends AppCompatActivity {

    String category, searchQuery, exclude, categoryName, postsCount, imgUrl;
    String playlistId, channelId;
    int postsCountValue;
    boolean youtubeFrag, ytPlaylist, ytVideos;
    @BindView
    Toolbar toolbar;
    @BindView
    TextView toolbarTitle;
    MaterialSearchView searchView;

    private void logFlags() {
        boolean visitorsMode = AppConfig.visitorsMode;
    }

    /**
     * Replaces whatever is in frameId and adds the transaction to the back stack, so Back undoes
     * each replacement in turn.
     */
    protected void replaceFragment(int frameId, Fragment fragment, String tag, String backStackStateName) {
        getSupportFragmentManager().beginTransaction().replace(frameId, fragment, tag).addToBackStack(null).commit();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Theme and locale are set before super.onCreate and setContentView, so the views inflated
        // below use them.
        setTheme(AppConfig.themes[AppConfig.themeIndex]);
        String lang;
        // A languageIndex of -1 falls back to the first entry of language_locale.
        if (AppConfig.languageIndex != -1)
            lang = getResources().getStringArray(R.array.language_locale)[AppConfig.languageIndex];
        else
            lang = getResources().getStringArray(R.array.language_locale)[0];
        LocaleHelper.setLocale(this, LocaleHelper.parseLocale(lang));

        AppConfig.load(getApplicationContext());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_list);

        ButterKnife.bind(this);
        // Extras that are missing leave null strings, 0 and false as the values.
        if (getIntent() != null) {
            categoryName = getIntent().getStringExtra("category_name");
            postsCount = getIntent().getStringExtra("posts_count");
            imgUrl = getIntent().getStringExtra("img_url");
            category = getIntent().getStringExtra("category");
            searchQuery = getIntent().getStringExtra("search_query");
            exclude = getIntent().getStringExtra("exclude");
            postsCountValue = getIntent().getIntExtra("posts_count", 0);

            youtubeFrag = getIntent().getBooleanExtra("youtubeFrag", false);
            ytPlaylist = getIntent().getBooleanExtra("yt_playlist", false);
            ytVideos = getIntent().getBooleanExtra("yt_videos", false);
            playlistId = getIntent().getStringExtra("playlistId");
            // The extra key is spelled "chanelId", and a sender must use exactly that key.
            channelId = getIntent().getStringExtra("chanelId");
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_chevron_left));
        // categoryName is null when the extra is absent, and the title then shows empty.
        toolbarTitle.setText(categoryName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        searchView = (MaterialSearchView) findViewById(R.id.search_view);
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Outside YouTube mode a submitted query triggers nothing in this listener.
                if (youtubeFrag) {
                    new PlaylistFragment();
                    replaceFragment(R.id.postListFrame, PlaylistFragment.newInstance(channelId, query), "MyTag", null);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
            }

            @Override
            public void onSearchViewClosed() {
            }
        });
        if (youtubeFrag) {
            // ytVideos wins when both flags are set. With neither set, no fragment is added and
            // the frame stays empty.
            if (ytVideos) {
                new PlaylistVideosFragment();
                replaceFragment(R.id.postListFrame, PlaylistVideosFragment.newInstance(playlistId), "MyTag", null);
            } else if (ytPlaylist) {
                new PlaylistFragment();
                replaceFragment(R.id.postListFrame, PlaylistFragment.newInstance(channelId, null), "MyTag", null);
            }
        } else { //if not youtubeFrag
            Fragment fragment;
            // A count of 0, which is also the default when the extra is missing, selects the
            // slider home fragment; any other count goes to PostListFragment.
            if (postsCountValue == 0) {
                new SimpleHomeWithSliderFragment();
                fragment = SimpleHomeWithSliderFragment.newInstance(category, searchQuery, exclude, true);
            } else {
                new PostListFragment();
                fragment = PostListFragment.newInstance(postsCountValue, category, searchQuery, exclude, 0, true);
            }
            replaceFragment(R.id.postListFrame, fragment, "MyTag", null);
        }

        logFlags();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        MenuItem item = menu.findItem(R.id.action_search_material);
        item.setVisible(true);
        // Giving the item to searchView lets a tap on it open the search bar. searchView is
        // already assigned, because onCreate runs before the options menu is built.
        searchView.setMenuItem(item);
        return true;
    }


}
