// Stand-in for ButterKnife: constructs the target's generated <class name>_ViewBinding by reflection.
package butterknife;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.InvocationTargetException;

/**
 * Builds the target's own generated binding by reflection, with no caching; ButterKnife also tries
 * each superclass before returning an empty unbinder.
 */
public final class ButterKnife {

    public static Unbinder bind(Object target, View source) {
        Class<?> type = target.getClass();
        try {
            Class<?> binding = Class.forName(type.getName() + "_ViewBinding", true, type.getClassLoader());
            return (Unbinder) binding.getConstructor(type, View.class).newInstance(target, source);
        } catch (ClassNotFoundException e) {
            return new Unbinder() {
                @Override
                public void unbind() {
                }
            };
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
            throw new RuntimeException("Unable to create binding instance.", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to find binding constructor for " + type.getName(), e);
        }
    }

    /** Binds against the decor view. */
    public static Unbinder bind(Activity target) { return bind(target, target.getWindow().getDecorView()); }
}
