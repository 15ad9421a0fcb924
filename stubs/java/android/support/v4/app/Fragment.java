// Stand-in for the support library's Fragment under its kept name: the same fragment as k.
package android.support.v4.app;

public class Fragment extends k {
}
