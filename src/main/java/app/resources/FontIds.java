/*
 * Maps field names to R.font resource ids, which are plain ints. Some fields carry a language name
 * while pointing at a numbered slot resource: englishFont is font_slot3 and gujaratiFont is
 * font_slot19. The field name and the resource name therefore differ for those entries.
 */
package app.resources;

import com.hl.deeniyatsyllabus.R;

/** Font resources loaded by TypefaceHelper. */
public final class FontIds {
    /**
     * urduFont and arabicFont use resources of the same name, unlike the slot entries below them.
     */
    public static int urduFont = R.font.urdu_font;
    public static int arabicFont = R.font.arabic_font;
    public static int fontSlot1 = R.font.font_slot1;
    public static int fontSlot2 = R.font.font_slot2;
    public static int englishFont = R.font.font_slot3;
    public static int fontSlot4 = R.font.font_slot4;
    public static int fontSlot5 = R.font.font_slot5;
    public static int fontSlot6 = R.font.font_slot6;
    public static int fontSlot7 = R.font.font_slot7;
    public static int fontSlot8 = R.font.font_slot8;
    public static int fontSlot9 = R.font.font_slot9;
    public static int fontSlot10 = R.font.font_slot10;
    public static int fontSlot11 = R.font.font_slot11;
    public static int fontSlot12 = R.font.font_slot12;
    public static int fontSlot13 = R.font.font_slot13;
    public static int fontSlot14 = R.font.font_slot14;
    public static int fontSlot15 = R.font.font_slot15;
    public static int fontSlot16 = R.font.font_slot16;
    public static int fontSlot17 = R.font.font_slot17;
    public static int fontSlot18 = R.font.font_slot18;
    public static int gujaratiFont = R.font.font_slot19;

    private FontIds() {
    }
}
