// Stand-in for Iconics' IconicsDrawable: draws its text in its colour at its size.
package com.mikepenz.iconics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class IconicsDrawable extends Drawable {
    private final Context context;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private int size;

    public IconicsDrawable(Context context) {
        this.context = context;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public IconicsDrawable iconText(String icon) {
        text = icon;
        invalidateSelf();
        return this;
    }

    public IconicsDrawable color(int color) {
        paint.setColor(color);
        invalidateSelf();
        return this;
    }

    /** The text size. */
    public IconicsDrawable sizeDp(int dp) {
        size = Math.round(dp * context.getResources().getDisplayMetrics().density);
        paint.setTextSize(size);
        setBounds(0, 0, getIntrinsicWidth(), size);
        return this;
    }

    @Override
    public int getIntrinsicWidth() {
        return Math.max(size, (int) Math.ceil(paint.measureText(text)));
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.drawText(text, b.exactCenterX(), b.exactCenterY() - (fm.ascent + fm.descent) / 2, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
