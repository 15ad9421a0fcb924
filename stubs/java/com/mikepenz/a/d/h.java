// Stand-in for FastAdapter's OnClickListener (shrunk name com.mikepenz.a.d.h): a click on a row.
package com.mikepenz.a.d;

import android.view.View;

import com.mikepenz.a.c_2;
import com.mikepenz.a.l;

public interface h<Item extends l> {
    boolean a(View v, c_2<Item> adapter, Item item, int position);
}
