// Stand-in for ButterKnife's Unbinder: the generated bindings implement unbind.
package butterknife;

public interface Unbinder {

    void unbind();
}
