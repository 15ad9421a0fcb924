/*
 * Lists the videos of one YouTube playlist, fetched a page at a time through the Retrofit
 * YouTubeApiService, and opens YouTubePlayActivity for a tapped video. onCreate reads the playlist
 * id from the "param1" argument. onCreateView builds the list and requests the first page. Each
 * response appends its items to mVideoList and saves the next page token. When the scroll listener
 * reaches the end, loadMore asks for the following page, but only if a token remains. isLoading
 * keeps a second request from starting while one is in flight.
 */
package com.ixtezo.pk.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Toast;

import com.ixtezo.pk.AppConfig;
import com.ixtezo.pk.R;
import com.ixtezo.pk.YouTubePlayActivity;
import com.ixtezo.pk.adapters.FeedAdapter;
import com.ixtezo.pk.api.ApiClient;
import com.ixtezo.pk.api.YouTubeApiService;
import com.ixtezo.pk.playlist2.PlaylistItem;
import com.ixtezo.pk.playlist2.PlaylistVideos;
import com.ixtezo.pk.others.EndlessScrollListener;
import com.ixtezo.pk.others.RecyclerItemClickListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class PlaylistVideosFragment extends Fragment {

    RecyclerView mVideoListRecyclerView;
    FeedAdapter mFeedAdapter;
    /**
     * Set true as a request starts and false in both callbacks. onLoadMore checks it so repeated
     * scroll events don't fetch the same page twice.
     */
    boolean isLoading;


    /**
     * Empty for the first page, then replaced by each response. When it is null or empty, loadMore
     * stops requesting.
     */
    private String nextPageToken = "";
    /**
     * Used only when the fragment has no arguments. Otherwise onCreate overwrites it with the
     * "param1" value.
     */
    String playlistId =  "PLbMVogVj5nJQDqoiKtMDO1UK33uV-VEE3";

    /**
     * Adapter rows. A click position is used directly as an index into this list.
     */
    List<PlaylistItem> mVideoList = new ArrayList<>();
    public PlaylistVideosFragment() {
    }

    /**
     * Stores the id under "param1", the key onCreate reads back.
     */
    public static PlaylistVideosFragment newInstance(String playlistId) {
        PlaylistVideosFragment fragment = new PlaylistVideosFragment();
        Bundle args = new Bundle();
        args.putString("param1", playlistId);
        fragment.setArguments(args);
        return fragment;
    }
    private void setNextPageToken(String token){
        nextPageToken = token;
    }


    /**
     * Requests the page named by nextPageToken for playlistId. The callback reads snippet and
     * contentDetails fields from each item, matching the parts named in the request.
     */
    private void loadVideos(){

        isLoading = true;

        YouTubeApiService youTubeApiService = ApiClient.getClient().create(YouTubeApiService.class);
        Call<PlaylistVideos> call = youTubeApiService.playlistItems(
                AppConfig.youtubeRequestParam,
                "YOUR_YOUTUBE_API_KEY",
                AppConfig.youtubeRequestOption,
                nextPageToken,
                playlistId,
                "snippet,contentDetails",
                20
        );
        Log.e("Making Request", "Url: " + call.request().url());
        call.enqueue(new Callback<PlaylistVideos>() {
            @Override
            public void onResponse(Call<PlaylistVideos> call, Response<PlaylistVideos> response) {
                // The flag is cleared before the body check so that an empty reply still ends the
                // loading state and lets scrolling try again.
                isLoading = false;
                if (response.body() == null)
                    return;
                // If the new token is null or empty, later loadMore calls return without a
                // request.
                setNextPageToken(response.body().getNextPageToken());
                if(response.body() != null) {
                    if (response.body().getItems() != null)
                        mVideoList.addAll(response.body().getItems());
                    // Redraws the whole list even though only the new page was appended.
                    mFeedAdapter.notifyDataSetChanged();
                }
                // Logs the title, description, video id and thumbnail URL of each item in this
                // page only.
                for(int i =0;response.body().getItems() != null && i<=response.body().getItems().size()-1;i++){

                    Log.i("Title", "onResponse: "+ response.body().getItems().get(i).getSnippet().getTitle());
                    Log.i("Description", "onResponse: "+response.body().getItems().get(i).getSnippet().getDescription());
                    Log.i("video_id", "onResponse :"+response.body().getItems().get(i).getContentDetails().getVideoId());
                    Log.i("video_thumb_url", "onResponse"+response.body().getItems().get(i).getSnippet().getThumbnails().getThumbnail().getUrl());
                }
            }

            @Override
            public void onFailure(Call<PlaylistVideos> call, Throwable t) {
                isLoading = false;
                // The reply can arrive after the fragment has been removed, so the toast is shown
                // only while it is still attached.
                if (isAdded())
                    Toast.makeText(n(), "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_video_list, container, false);

        // A null id only shows a warning. The view is still built, and the request further down is
        // skipped.
        if(playlistId == null){
            Toast.makeText(n(), "Invalid playlist", Toast.LENGTH_SHORT).show();
        }
        mVideoListRecyclerView = (RecyclerView) v.findViewById(R.id.playlistVideosRecyclerview);
        mFeedAdapter = new FeedAdapter(mVideoList, n());
        mVideoListRecyclerView.setAdapter(mFeedAdapter);
        LayoutAnimationController controller =  AnimationUtils.loadLayoutAnimation(
                n(), R.anim.layout_animation_from_bottom
        );

        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(n(), LinearLayoutManager.VERTICAL, false);

        mVideoListRecyclerView.setLayoutManager(linearLayoutManager);
        mVideoListRecyclerView.setLayoutAnimation(controller);
        // Runs the from-bottom animation when the list first lays out its rows.
        mVideoListRecyclerView.scheduleLayoutAnimation();

        mVideoListRecyclerView.addOnScrollListener(new EndlessScrollListener(linearLayoutManager){
            @Override
            public int getItemLayout(int numItems) {
                return R.layout.add_items;
            }

            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (!isLoading)
                    loadMore();
            }
        });
        mVideoListRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(n(), mVideoListRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(PlaylistVideosFragment.this.n(), YouTubePlayActivity.class);
                intent.putExtra("videoId", mVideoList.get(position).getContentDetails().getVideoId());
                PlaylistVideosFragment.this.startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                Toast.makeText(PlaylistVideosFragment.this.n(), "CLicked " + position, Toast.LENGTH_SHORT).show();

            }
        }));
        // A null or empty id means no request is made, so the list stays empty.
        if(playlistId != null && !playlistId.equals(""))
            loadVideos();
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (l() != null) {
            // Bundle.getString gives null when "param1" is absent, which disables loading in
            // onCreateView.
            playlistId = l().getString("param1");
        }
    }
    public void loadMore(){
        if(nextPageToken == null || nextPageToken.equals(""))
            return;
        Toast.makeText(n(), "Loading more posts...", Toast.LENGTH_SHORT).show();
        loadVideos();
    }
}
