/*
 * Binds PostListActivity's toolbar and title TextView from source by id into the activity's
 * fields, and clears them again on unbind. A missing or wrongly typed view makes the lookup throw.
 */
package com.ixtezo.pk;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PostListActivity_ViewBinding implements Unbinder {
    private PostListActivity target;

    public PostListActivity_ViewBinding(PostListActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbarPostList, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        PostListActivity target = this.target;
        // Unbinding twice throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.toolbarTitle = null;
    }
}
