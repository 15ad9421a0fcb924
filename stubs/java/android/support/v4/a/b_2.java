// Stand-in for the support library's ContextCompat (shrunk name android.support.v4.a.b_2).
package android.support.v4.a;

import android.content.Context;

public class b_2 {

    public static int c(Context context, int id) { return context.getColor(id); } // getColor
}
