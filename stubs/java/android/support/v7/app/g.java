// Stand-in for the support library's AppCompatDelegate (shrunk name g): keeps the default night mode.
package android.support.v7.app;

public class g {
    private static int nightMode = -1; // -1 = follow the system (MODE_NIGHT_FOLLOW_SYSTEM)

    /** setDefaultNightMode: 2 night, 1 day; activities attached afterwards use it. */
    public static void d(int mode) { nightMode = mode; }
    public static int getDefaultNightMode() { return nightMode; }
}
