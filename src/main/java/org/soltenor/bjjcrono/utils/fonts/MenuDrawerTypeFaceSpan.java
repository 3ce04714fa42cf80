package org.soltenor.bjjcrono.utils.fonts;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Draws a menu item's title in the given typeface, which a MenuItem can't take directly.
 */
public class MenuDrawerTypeFaceSpan extends TypefaceSpan {

    private final Typeface typeface;

    public MenuDrawerTypeFaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    private void apply(Paint paint) {
        paint.setTypeface(typeface);
    }
}
