/*
 * Applies the typeface to both the draw state and the measure state, so text is laid out at the
 * same width it is drawn with. A null typeface leaves the paint's own typeface.
 */
package app.typeface;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * A span that draws and measures its text in the given typeface.
 */
public class TextStyler extends MetricAffectingSpan {

    private final Typeface typeface;

    public TextStyler(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        // Measuring in the same typeface keeps line breaks consistent with the glyphs that are
        // drawn.
        apply(paint);
    }

    private void apply(Paint paint) {
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
    }
}
