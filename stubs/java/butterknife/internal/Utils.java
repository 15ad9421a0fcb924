// Stand-in for ButterKnife's internal Utils: finds the views the generated bindings require.
package butterknife.internal;

import android.view.View;

public final class Utils {

    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("Required view '" + source.getResources().getResourceEntryName(id)
                    + "' with ID " + id + " for " + who + " was not found.");
        }
        return view;
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        // A view of the wrong type throws ClassCastException here, where ButterKnife throws
        // IllegalStateException instead.
        return cls.cast(findRequiredView(source, id, who));
    }
}
