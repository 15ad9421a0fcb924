package com.ixtezo.pk.api;

import com.ixtezo.pk.api.model.UpdateResponse;
import com.ixtezo.pk.comment.Comment;
import com.ixtezo.pk.media.Media;
import com.ixtezo.pk.models.category.Category;
import com.ixtezo.pk.wordpress.WpPost;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The site's WordPress REST API (wp-json/wp/v2) and the app's update endpoint. Null query values
 * are left out of the URL. Lists carry X-WP-Total and X-WP-TotalPages headers.
 */
public interface ApiService {

    @GET("wp-json/wp/v2/posts")
    Call<List<WpPost>> getPosts(@Query("page") int page, @Query("per_page") int perPage,
                               @Query("categories") String categories, @Query("search") String search,
                               @Query("exclude") String exclude);

    @GET("wp-json/wp/v2/posts/{id}")
    Call<WpPost> getPost(@Path("id") int id);

    @GET("wp-json/wp/v2/categories")
    Call<List<Category>> getCategories(@Query("page") int page, @Query("per_page") int perPage);

    @GET("wp-json/wp/v2/media")
    Call<List<Media>> getMedia(@Query("page") int page, @Query("per_page") int perPage);

    /** The replies to a comment, or a post's top-level comments for parent 0. */
    @GET("wp-json/wp/v2/comments")
    Call<List<Comment>> getComments(@Query("post") int post, @Query("parent") int parent,
                                   @Query("per_page") int perPage);

    @FormUrlEncoded
    @POST("wp-json/wp/v2/comments")
    Call<Comment> addComment(@Field("post") int post, @Field("parent") int parent,
                            @Field("author_name") String authorName,
                            @Field("author_email") String authorEmail,
                            @Field("content") String content);

    /** Home content: category names and the home sections. */
    @GET("wp-json/app/v1/update")
    Call<UpdateResponse> getUpdate();
}
