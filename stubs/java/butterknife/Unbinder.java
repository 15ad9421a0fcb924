// Stand-in for ButterKnife's Unbinder: both methods default, as the generated bindings implement one or none.
package butterknife;

public interface Unbinder {

    default void unbind() { }

    default void a() { }
}
