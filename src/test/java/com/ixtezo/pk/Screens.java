/*
 * Test helpers that work on a live view tree. One lays out an activity's decor view at a fixed
 * size and draws it into a bitmap, one writes a bitmap as a PNG, and one gathers the texts of
 * visible text views in tree order. Rendering first clears the animations on every view, so the
 * drawn frame is a still one.
 */
package com.ixtezo.pk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** Test helper: render an activity's decor view to a Bitmap / PNG, collect visible texts. */
final class Screens {
    private Screens() {}

    static Bitmap render(Activity activity, int width, int height) {
        View root = activity.getWindow().getDecorView();
        stopAnimations(root);
        // EXACTLY specs force the given size whatever the window is, so the layout matches the
        // bitmap made below, e.g. 1080 by 1920.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        return bmp;
    }

    /** A still frame: views drawn outside the frame loop would stay at their animations' first frame. */
    private static void stopAnimations(View v) {
        v.clearAnimation();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Nulling the layout animation keeps children from animating in on the layout pass
            // that follows.
            g.setLayoutAnimation(null);
            for (int i = 0; i < g.getChildCount(); i++) stopAnimations(g.getChildAt(i));
        }
    }

    static File writePng(Bitmap bmp, File file) throws IOException {
        // Resolved to an absolute path first, so a bare file name still has a parent; the result
        // of mkdirs is ignored, and an existing directory is fine.
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(file)) {
            // compress signals failure by returning false, which is turned into an IOException;
            // quality 100 has no effect on lossless PNG.
            if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, os)) throw new IOException("compress failed");
        }
        return file;
    }

    static List<String> visibleTexts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is not VISIBLE hides its whole subtree, so the walk stops here.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // Empty texts are skipped, so index 0 is the first non-empty visible text, which the
            // tests use as a row's title.
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
