package com.ixtezo.pk.database;

import com.ixtezo.pk.wordpress.WpPost;

import java.util.List;

/**
 * Saved posts (table `posts`); PostDaoImpl implements it.
 */
public interface PostDao {
    WpPost getPost(int id);

    void delete(WpPost post);

    void insertPosts(WpPost... posts);

    List<WpPost> getAll();
}
