// Stand-in for ButterKnife's internal Utils under its shrunk name butterknife.a.b_2.
package butterknife.a;

import android.view.View;

import butterknife.internal.Utils;

public final class b_2 {

    /** findRequiredViewAsType. */
    public static <T> T a(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}
