// Stand-in for the support library's AppCompatDelegate: keeps the default night mode.
package android.support.v7.app;

public class AppCompatDelegate {
    public static final int MODE_NIGHT_FOLLOW_SYSTEM = -1;
    public static final int MODE_NIGHT_NO = 1;
    public static final int MODE_NIGHT_YES = 2;
    private static int nightMode = MODE_NIGHT_FOLLOW_SYSTEM;

    /** Activities attached afterwards use it. */
    public static void setDefaultNightMode(int mode) { nightMode = mode; }
    public static int getDefaultNightMode() { return nightMode; }
}
