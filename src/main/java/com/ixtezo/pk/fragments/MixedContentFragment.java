/*
 * Shows the home feed as one vertical list built from a ContentLoader reply. The list holds an
 * optional row of chosen categories, then the reply's sections in order, then an add card.
 * loadContent fetches and appends these rows. showChosenCategories rebuilds the categories row
 * from SharedPreferences flags and notifies HomeAdapter, and onResume repeats that step. The first
 * load runs in onCreateView when the "forceload" argument is set, otherwise the first time the
 * fragment becomes visible; pull-to-refresh clears the list and fetches again.
 */
package com.ixtezo.pk.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.formats.NativeAd;
import com.ixtezo.pk.AppConfig;
import com.ixtezo.pk.MainApplication;
import com.ixtezo.pk.R;
import com.ixtezo.pk.adapters.HomeAdapter;
import com.ixtezo.pk.adapters.PostListAdapter;
import com.ixtezo.pk.api.ApiClient;
import com.ixtezo.pk.api.ApiService;
import com.ixtezo.pk.api.ContentLoader;
import com.ixtezo.pk.category.FieldOptions;
import com.ixtezo.pk.api.model.UpdateResponse;
import com.synnapps.carouselview.CarouselView;

import java.util.ArrayList;
import java.util.List;

public class MixedContentFragment extends Fragment {

    @BindView(R.id.swipeToRefresh)
    public SwipeRefreshLayout swipeRefreshLayout;
    private static final Integer ITEM_LIMIT = 6;
    private boolean forceLoad;
    private CarouselView carouselView;
    private boolean loaded;
    HomeAdapter adapter;

    private List<NativeAd> nativeAds = new ArrayList<>();

    /**
     * One FieldOptions per category name from the last reply; its required flag is used as the
     * on/off switch read from preferences.
     */
    List<FieldOptions> items=new ArrayList<>();
    // The categories row: the names in items that are switched on.
    private List<String> chosenCategories = new ArrayList<>();
    /**
     * Mixed-type list shared with HomeAdapter: first the chosen categories, then each section in
     * reply order, then the add card (an Integer).
     */
    List<Object> adapterItems=new ArrayList<>();

    /**
     * Stores forceLoad under "forceload", the key onCreate reads back.
     */
    public static MixedContentFragment newInstance(boolean forceLoad) {
        MixedContentFragment fragment = new MixedContentFragment();
        Bundle args = new Bundle();
        args.putBoolean("forceload", forceLoad);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Appends to adapterItems instead of replacing it, so it needs an empty list to start from:
     * the refresh listener clears it first, and before the first load it has never been filled.
     */
    private void loadContent(){
        swipeRefreshLayout.setRefreshing(true);
        ApiService service = ApiClient.getClient().create(ApiService.class);
        // A new ApiService and ContentLoader are built on every call; the previous loader is not
        // kept.
        ContentLoader loader = new ContentLoader(service, n());
        loader.setListener(new ContentLoader.LoadCallback() {
            @Override
            public void onLoaded(UpdateResponse response) {
                // Pull-to-refresh stays enabled, so later swipes reach the refresh listener.
                if(swipeRefreshLayout.isRefreshing()){
                    swipeRefreshLayout.setRefreshing(false);
                    swipeRefreshLayout.setEnabled(true);
                }
                items.clear();
                // Every category starts switched on here; showChosenCategories then overwrites
                // each flag from preferences.
                for (String name : response.getCategories())
                    items.add(new FieldOptions(name, true));
                // With three sections in the reply, adapterItems becomes [s1, s2, s3, 0], and the
                // categories row is then put in front of them.
                adapterItems.addAll(response.getSections());
                adapterItems.add(Integer.valueOf(0));
                showChosenCategories();
            }

            @Override
            public void onError(String msg) {
                // Only the spinner is stopped; after a refresh the cleared list stays empty until
                // the next successful load.
                swipeRefreshLayout.setRefreshing(false);

            }
        });
        loader.load();
    }
    /**
     * Puts the categories switched on in AddContentActivity (a name never chosen counts as on) first
     * in the list; with none on, the categories row is left out.
     */
    private void showChosenCategories() {
        SharedPreferences prefs = n().getSharedPreferences(AppConfig.PREFS_NAME, Context.MODE_PRIVATE);
        // The row is taken out before it is rebuilt, and put back at index 0 only when it has
        // names, so the list holds at most one categories row.
        adapterItems.remove(chosenCategories);
        chosenCategories.clear();
        for (FieldOptions option : items) {
            // For a category named News the flag is read from the key "content_News".
            option.setRequired(prefs.getBoolean("content_" + option.getKey(), true));
            if (option.isRequired())
                chosenCategories.add(option.getKey());
        }
        if (!chosenCategories.isEmpty())
            adapterItems.add(0, chosenCategories);
        // The whole list is redrawn because the row may appear, vanish or change length.
        adapter.notifyDataSetChanged();
    }

    /**
     * Skipping while adapterItems is empty keeps the categories row from showing alone before
     * content has loaded or while a refresh runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Choices changed in AddContentActivity show on return.
        if (!adapterItems.isEmpty())
            showChosenCategories();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view =inflater.inflate(R.layout.fragment_mixed_content, container, false);
        ButterKnife.bind(this,view);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        Log.e("Section Count",MainApplication.sections.size()+"");
        carouselView = (CarouselView) view.findViewById(R.id.mainCarouselView);
        swipeRefreshLayout.setColorSchemeColors(
                q().getColor(R.color.colorAccent),
                q().getColor(R.color.md_green_500),
                q().getColor(R.color.md_deep_purple_500),
                q().getColor(R.color.md_deep_orange_500),
                q().getColor(R.color.md_yellow_500)
        );
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                                                    @Override
                                                    public void onRefresh() {
                                                        // Cleared and redrawn before fetching because
                                                        // loadContent's callback appends to this list.
                                                        adapterItems.clear();
                                                        adapter.notifyDataSetChanged();
                                                        loadContent();
                                                    }
                                                }
        );
        // Orientation 1 is LinearLayoutManager.VERTICAL, and the list is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(n(),1,false));
        adapter = new HomeAdapter(adapterItems,p());

        recyclerView.setAdapter(adapter);
        adapter.setCategoryListener(new PostListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

            }
        });
        // loaded is set before loading, so a later visibility hint does not load a second time.
        if(forceLoad){
            loaded = true;
            loadContent();
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the arguments set by newInstance
        if (l() != null) {
            forceLoad = l().getBoolean("forceload");
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Starts the first load once the page becomes visible
        if (isAdded() && isVisibleToUser && !loaded) {
           loadContent();
            loaded=true;
        }
    }
}
