// Stand-in for Calligraphy's CalligraphyContextWrapper: a plain ContextWrapper (no custom font is configured).
package uk.co.chrisjenx.calligraphy;

import android.content.Context;
import android.content.ContextWrapper;

public class CalligraphyContextWrapper {

    public static ContextWrapper wrap(Context base) { return new ContextWrapper(base); }
}
