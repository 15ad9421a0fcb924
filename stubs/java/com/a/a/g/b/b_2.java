// Stand-in for Glide's Transition (shrunk name com.a.a.g.b.b_2): no animations are run.
package com.a.a.g.b;

public interface b_2<R> {
}
