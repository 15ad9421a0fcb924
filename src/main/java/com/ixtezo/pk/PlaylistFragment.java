/*
 * Fetches a YouTube channel's playlists through a Retrofit service and shows them in a
 * RecyclerView. Tapping a row opens PostListActivity for that playlist. newInstance stores the
 * channel id and query as arguments, and onCreate reads them back. onCreateView builds the list
 * and starts the request. A null query calls the playlists endpoint; otherwise the search endpoint
 * is called with type "playlist". Each callback fills playlistIds and titles in response order and
 * then sets an adapter over the same items.
 */
package com.ixtezo.pk;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ixtezo.pk.adapters.VideoAdapter;
import com.ixtezo.pk.api.ApiClient;
import com.ixtezo.pk.api.YouTubeApiService;
import com.ixtezo.pk.api.playlist.PlaylistItem;
import com.ixtezo.pk.api.playlist.PlaylistResponse;
import com.ixtezo.pk.api.search.SearchResponse;
import com.ixtezo.pk.others.RecyclerItemClickListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the playlists of a YouTube channel, or with a query the channel's playlists matching it.
 * A tap opens the playlist's videos.
 */
public class PlaylistFragment extends Fragment {

    /**
     * Both fields stay null unless set from arguments "param1" and "param2". A null query selects
     * the playlists request instead of search.
     */
    String channelId, query;
    RecyclerView recyclerView;
    // Index-aligned with the adapter rows.
    List<String> playlistIds = new ArrayList<>();
    /**
     * Filled only by the response callbacks, in the same order as playlistIds, so one row position
     * indexes both lists.
     */
    List<String> titles = new ArrayList<>();

    public PlaylistFragment() {
    }

    /**
     * The values go into the argument Bundle rather than fields, so onCreate can read them back
     * when the framework recreates the fragment.
     */
    public static PlaylistFragment newInstance(String channelId, String query) {
        PlaylistFragment fragment = new PlaylistFragment();
        Bundle args = new Bundle();
        args.putString("param1", channelId);
        args.putString("param2", query);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values are read only when l() returns non-null. Otherwise query stays null and the
        // playlists request is used.
        if (l() != null) {
            channelId = l().getString("param1");
            query = l().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_video_list, container, false);
        recyclerView = (RecyclerView) v.findViewById(R.id.playlistVideosRecyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(n()));
        // The click position is the adapter row index and is used directly as an index into
        // playlistIds and titles.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(n(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(n(), PostListActivity.class);
                intent.putExtra("youtubeFrag", true);
                intent.putExtra("yt_videos", true);
                // The playlist id and its title are what the opened activity receives to identify
                // the selection.
                intent.putExtra("playlistId", playlistIds.get(position));
                intent.putExtra("category_name", titles.get(position));
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
        // Runs after recyclerView is assigned, because the callbacks set its adapter.
        loadPlaylists();
        return v;
    }

    private void loadPlaylists() {
        YouTubeApiService service = ApiClient.getClient().create(YouTubeApiService.class);
        if (query == null) {
            // Only this one request is made, with 50 passed as the result count, so later result
            // pages are never fetched.
            service.playlists(AppConfig.youtubeApiUrl + "playlists", "YOUR_YOUTUBE_API_KEY", channelId,
                    "snippet,contentDetails", 50).enqueue(new Callback<PlaylistResponse>() {
                @Override
                public void onResponse(Call<PlaylistResponse> call, Response<PlaylistResponse> response) {
                    // Retrofit gives a null body for unsuccessful HTTP responses. The list then
                    // stays empty and no message is shown.
                    if (response.body() == null)
                        return;
                    for (PlaylistItem item : response.body().getItems()) {
                        playlistIds.add(item.getId());
                        titles.add(item.getSnippet().getTitle());
                    }
                    // The adapter gets the same item list that was just copied, keeping row i
                    // aligned with index i of playlistIds and titles.
                    recyclerView.setAdapter(new VideoAdapter(response.body().getItems(), n()));
                }

                @Override
                public void onFailure(Call<PlaylistResponse> call, Throwable t) {
                    // Network or parsing failures only show a toast, and the lists remain
                    // unchanged.
                    Toast.makeText(n(), "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            service.search(AppConfig.youtubeApiUrl + "search", "YOUR_YOUTUBE_API_KEY", channelId, query,
                    "playlist", "snippet", 50).enqueue(new Callback<SearchResponse>() {
                @Override
                public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                    if (response.body() == null)
                        return;
                    for (com.ixtezo.pk.api.search.PlaylistItem item : response.body().getItems()) {
                        // Search results nest the playlist id under getId().getPlaylistId(),
                        // unlike playlist items, whose getId() is the id itself.
                        playlistIds.add(item.getId().getPlaylistId());
                        titles.add(item.getSnippet().getTitle());
                    }
                    recyclerView.setAdapter(new VideoAdapter(response.body().getItems(), n(), true));
                }

                @Override
                public void onFailure(Call<SearchResponse> call, Throwable t) {
                    Toast.makeText(n(), "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
