// Stand-in for Glide's SimpleTarget (shrunk name com.a.a.g.a.f): receives a loaded resource.
package com.a.a.g.a;

import com.a.a.g.b.b_2;

public abstract class f<Z> {

    public abstract void a(Z resource, b_2<? super Z> transition); // onResourceReady
}
