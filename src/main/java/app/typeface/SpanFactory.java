package app.typeface;

import android.text.style.CharacterStyle;

/**
 * Makes a fresh span from a template span, so one template can be set at several places of a
 * Spannable (a span object set twice moves instead of being copied).
 */
public class SpanFactory {

    /** A new wrapper of a CharacterStyle; any other object is handed back as it is. */
    public static Object create(Object span) {
        if (span instanceof CharacterStyle) {
            return CharacterStyle.wrap((CharacterStyle) span);
        }
        return span;
    }
}
