// Stand-in for Glide's Transition: no animations are run.
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
