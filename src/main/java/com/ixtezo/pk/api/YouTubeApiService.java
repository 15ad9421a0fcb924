/*
 * Declares three YouTube Data API requests: the items of one playlist, a channel's playlists, and
 * a search within a channel. Each method takes the full endpoint URL first, which replaces the
 * client's base URL, followed by the key and the query parameters. Retrofit leaves null query
 * values out of the request.
 */
package com.ixtezo.pk.api;

import com.ixtezo.pk.api.playlist.PlaylistResponse;
import com.ixtezo.pk.api.search.SearchResponse;
import com.ixtezo.pk.playlist2.PlaylistVideos;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * YouTube Data API v3. Each call takes the endpoint's absolute URL (AppConfig.youtubeApiUrl +
 * resource name), so ApiClient's site client serves it too.
 */
public interface YouTubeApiService {

    /**
     * pageToken takes the previous page's nextPageToken, fields trims the response to the listed
     * fields, and maxResults caps the items per page.
     */
    @GET
    Call<PlaylistVideos> playlistItems(@Url String url, @Query("key") String key,
                                      @Query("fields") String fields,
                                      @Query("pageToken") String pageToken,
                                      @Query("playlistId") String playlistId,
                                      @Query("part") String part,
                                      @Query("maxResults") int maxResults);

    /**
     * part decides which resource parts, such as snippet or contentDetails, each returned playlist
     * carries.
     */
    @GET
    Call<PlaylistResponse> playlists(@Url String url, @Query("key") String key,
                                    @Query("channelId") String channelId,
                                    @Query("part") String part,
                                    @Query("maxResults") int maxResults);

    /**
     * type limits the results to one kind of resource; SearchResponse parses every item as a
     * playlist result.
     */
    @GET
    Call<SearchResponse> search(@Url String url, @Query("key") String key,
                               @Query("channelId") String channelId, @Query("q") String q,
                               @Query("type") String type, @Query("part") String part,
                               @Query("maxResults") int maxResults);
}
