/*
 * Supplies typefaces, locale contexts and styled text for the UI. Fonts load lazily from resource
 * ids through loadTypeface into static fields, and a per-language map sits in front of them,
 * filled on first lookup or by cacheTypeface. The chosen language is a code string in default
 * shared preferences under PREF_LANGUAGE: saveLanguagePreference writes it, and getCurrentTypeface
 * and createSavedLanguageContext read it back. Text helpers swap certain marks for ligature code
 * points, put Urdu-font spans over fixed phrases and ligatures, then add caller-supplied spans
 * over regex matches. Digit helpers map each decimal digit through a resource string array.
 */
package app.typeface;

import app.resources.DigitArrayIds;
import app.resources.FontIds;
import app.resources.StringIds;

import app.core.AppApplication;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.LocaleList;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TypefaceHelper {
    /**
     * Each font field stays null until its getter first asks loadTypeface for it; the getter keeps
     * the result for later calls, and a null result makes the next call try again.
     */
    private static Typeface urduFont;
    private static Typeface fontSlot1;
    private static Typeface fontSlot2;
    private static Typeface arabicFont;
    private static Typeface englishFont;
    private static Typeface fontSlot4;
    private static Typeface fontSlot5;
    private static Typeface fontSlot6;
    private static Typeface fontSlot7;
    private static Typeface fontSlot8;
    private static Typeface fontSlot9;
    private static Typeface fontSlot10;
    private static Typeface fontSlot11;
    private static Typeface fontSlot12;
    private static Typeface fontSlot13;
    private static Typeface fontSlot14;
    private static Typeface fontSlot15;
    private static Typeface fontSlot16;
    private static Typeface fontSlot17;
    private static Typeface fontSlot18;
    private static Typeface gujaratiFont;

    public static Typeface getGujaratiFont() {
        if (gujaratiFont == null) {
            gujaratiFont = loadTypeface(FontIds.gujaratiFont);
        }
        return gujaratiFont;
    }

    public static Typeface getFontSlot9() {
        if (fontSlot9 == null) {
            fontSlot9 = loadTypeface(FontIds.fontSlot9);
        }
        return fontSlot9;
    }

    public static Typeface getFontSlot8() {
        if (fontSlot8 == null) {
            fontSlot8 = loadTypeface(FontIds.fontSlot8);
        }
        return fontSlot8;
    }

    public static Typeface getFontSlot4() {
        if (fontSlot4 == null) {
            fontSlot4 = loadTypeface(FontIds.fontSlot4);
        }
        return fontSlot4;
    }

    public static Typeface getFontSlot10() {
        if (fontSlot10 == null) {
            fontSlot10 = loadTypeface(FontIds.fontSlot10);
        }
        return fontSlot10;
    }

    public static Typeface getFontSlot17() {
        if (fontSlot17 == null) {
            fontSlot17 = loadTypeface(FontIds.fontSlot17);
        }
        return fontSlot17;
    }

    public static Typeface getFontSlot18() {
        if (fontSlot18 == null) {
            fontSlot18 = loadTypeface(FontIds.fontSlot18);
        }
        return fontSlot18;
    }

    public static Typeface getFontSlot16() {
        if (fontSlot16 == null) {
            fontSlot16 = loadTypeface(FontIds.fontSlot16);
        }
        return fontSlot16;
    }

    /**
     * Maps a language to the typeface for its UI text, filled lazily by getTypefaceForLanguage or
     * ahead of time by cacheTypeface; ConcurrentHashMap rejects null keys and values, so neither
     * may be null here.
     */
    private static final Map<Language, Typeface> typefaceCache = new ConcurrentHashMap<>();

    /**
     * An entry put here replaces any earlier one and is returned as is by getTypefaceForLanguage,
     * bypassing its Urdu, Arabic or default choice.
     */
    public static void cacheTypeface(Language language,
            Typeface typeface) {
        typefaceCache.put(language, typeface);
    }

    /**
     * Only the text of sb is used and a new builder is returned, so spans already on sb are not
     * carried over; null or empty input gives an empty builder.
     */
    public static SpannableStringBuilder decorateArabicSpannable(SpannableStringBuilder sb) {
        if (TextUtils.isEmpty(sb))
            return new SpannableStringBuilder("");
        return decorateArabicString(
                sb.toString()
        );
    }

    /**
     * Returns a new builder over str in which each occurrence of the listed phrases and ligature
     * code points carries a TextStyler with the Urdu font; null or empty input gives an empty
     * builder.
     */
    public static SpannableStringBuilder decorateArabicString(String str) {
        if (TextUtils.isEmpty(str))
            return new SpannableStringBuilder("");

        // Swap these marks for their ligature code points before styling
        char[] replacements = {'\u0606', '\u0607', '\u0605', '\u0604', '\u0608', '\uE001'};
        // Paired by position with replacements, so both arrays must keep the same length and
        // order; every target here also appears in the pattern list below, so a swapped mark ends
        // up styled.
        char[] replaceWith = {'\uFDDF', '\uFDE1', '\uFDDD', '\uFDDB', '\uFDE3', '\uFDE4'};

        for (int i = 0; i < replacements.length; i++) {
            str = str.replace(replacements[i], replaceWith[i]);
        }

        // Built after the swaps, so offsets found by searching str below line up with the
        // builder's text.
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);

        // Honorific phrases and ligatures that are drawn with the Urdu font
        List<String> patterns = new ArrayList<>();
        patterns.add("\u0635\u0644\u06cc \u0627\u0644\u0644\u06c1 \u0639\u0644\u06cc\u06c1 \u0648\u0633\u0644\u0645");
        patterns.add("\u0635\u0644\u06cc \u0627\u0644\u0644\u06c1 \u062a\u0639\u0627\u0644\u06cc\u0670 \u0639\u0644\u06cc\u06c1 \u0648\u0633\u0644\u0645");
        patterns.add("\u0631\u0636\u06cc \u0627\u0644\u0644\u06c1 \u0639\u0646\u06c1\u0645\u0627");
        patterns.add("\u0631\u0636\u06cc \u0627\u0644\u0644\u06c1 \u062a\u0639\u0627\u0644\u06cc\u0670 \u0639\u0646\u06c1\u0645\u0627");
        patterns.add("\u0631\u0636\u06cc \u0627\u0644\u0644\u06c1 \u0639\u0646\u06c1\u0645");
        patterns.add("\u0631\u0636\u06cc \u0627\u0644\u0644\u06c1 \u062a\u0639\u0627\u0644\u06cc\u0670 \u0639\u0646\u06c1\u0645");
        patterns.add("\u0631\u0636\u06cc \u0627\u0644\u0644\u06c1 \u0639\u0646\u06c1\u0627");
        patterns.add("\u0631\u0636\u06cc \u0627\u0644\u0644\u06c1 \u062a\u0639\u0627\u0644\u06cc\u0670 \u0639\u0646\u06c1\u0627");
        patterns.add("\u0631\u0636\u06cc \u0627\u0644\u0644\u06c1 \u0639\u0646\u06c1");
        patterns.add("\u0631\u0636\u06cc \u0627\u0644\u0644\u06c1 \u062a\u0639\u0627\u0644\u06cc\u0670 \u0639\u0646\u06c1");
        patterns.add("\u0631\u062d\u0645\u062a \u0627\u0644\u0644\u06c1 \u0639\u0644\u06cc\u06c1");
        patterns.add("\u0639\u0644\u06cc\u06c1 \u0627\u0644\u0633\u0644\u0627\u0645");
        patterns.add("\u0639\u0644\u06cc\u06c1\u0645 \u0627\u0644\u0633\u0644\u0627\u0645");
        patterns.add("\uFDFA");
        patterns.add("\uFDDF");
        patterns.add("\uFDE0");
        patterns.add("\uFDE1");
        patterns.add("\uFDE2");
        patterns.add("\uFDDD");
        patterns.add("\uFDDE");
        patterns.add("\uFDDB");
        patterns.add("\uFDDC");
        patterns.add("\uFDEB");
        patterns.add("\uFDEC");
        patterns.add("\uFDE3");
        patterns.add("\uFDE4");
        patterns.add("\uFDE6");
        patterns.add("\uFDE7");
        patterns.add("\uFDE8");

        // Each pattern is searched on its own, so where one listed pattern lies inside another,
        // text matching the longer one also gets a span from the shorter, in the same font. Within
        // one pattern the search resumes at endIndex, so occurrences never overlap: a 3-char match
        // at index 4 spans 4 to 7 and the next search starts at 7.
        for (String searchString : patterns) {
            int index = str.indexOf(searchString);
            while (index >= 0) {
                int length = searchString.length();
                int endIndex = index + length;
                // urduFont() is only loaded once a first match is found; a new TextStyler is
                // constructed for every occurrence.
                ssb.setSpan(new TextStyler(urduFont()), index, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                index = str.indexOf(searchString, endIndex);
            }
        }

        return ssb;
    }

    /**
     * commit() writes synchronously and its boolean result is not checked; getLanguagePreference
     * and getLanguagePreferenceFrom read the same key back.
     */
    public static void saveLanguagePreference(String language) {
        SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(AppApplication.getContext()).edit();
        prefsEditor.putString("PREF_LANGUAGE", language);
        prefsEditor.commit();
    }

    /**
     * Chooses locale fields for a language code: the transliteration and English (India) codes
     * both map to the English code with country IN, Turkish passes the string TR as the language,
     * which Locale lowercases, and any other code is used as is with no country. language must be
     * non-null, since equals is called on it.
     */
    public
    static Context createLanguageContext(Context context, String language) {
        if (
                language.equals(Language.LANGUAGE_TRANSLITERATION.getCode()) ||
                        language.equals(Language.LANGUAGE_ENGLISH_INDIA.getCode())
        ) {

            return createLocaleContext(context, Language.LANGUAGE_ENGLISH.getCode(), "IN");
        } else if (language.equals(Language.LANGUAGE_TURKISH.getCode())) {

            return createLocaleContext(context, "TR", "");
        } else {
            return createLocaleContext(context, language, "");
        }
    }

    /**
     * Besides building the returned context, this sets the JVM default Locale and the default
     * LocaleList, so later formatting that relies on defaults follows this language across the
     * process.
     */
    private static Context createLocaleContext(Context context, String langString, String countryString) {
        Locale locale = new Locale(langString, countryString);
        // Copies the context's current configuration, so only the locale differs in the returned
        // context and the source context keeps its own settings.
        Configuration config = new Configuration(context.getResources().getConfiguration());

        Locale.setDefault(locale);
        LocaleList localeList = new LocaleList(locale);
        LocaleList.setDefault(localeList);

        config.setLocale(locale);
        config.setLocales(localeList);

        return context.createConfigurationContext(config);
    }

    /**
     * Reads the saved code through the given context instead of AppApplication.getContext().
     */
    public static Context createSavedLanguageContext(Context context) {
        return TypefaceHelper.createLanguageContext(
                context,
                getLanguagePreferenceFrom(context)
        );
    }

    /**
     * The preference is read on each call, so a view styled after saveLanguagePreference gets the
     * new language's typeface while views styled earlier keep theirs.
     */
    public static void applyTypeface(TextView textView) {
        textView.setTypeface(getCurrentTypeface());
    }

    /**
     * The span covers the whole title with INCLUSIVE_INCLUSIVE flags, so text later inserted at
     * either end also takes the current typeface.
     */
    public static void decorateMenuItem(MenuItem menuItem) {
        SpannableString spannableString = new SpannableString(menuItem.getTitle());
        spannableString.setSpan(
                new TextStyler(getCurrentTypeface()),
                0, spannableString.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
        );
        menuItem.setTitle(spannableString);
    }

    /**
     * String.valueOf keeps a minus sign, which passes through unchanged: -305 becomes the minus
     * sign followed by localizedDigits[3], [0] and [5].
     */
    public static String localizeNumber(Context context, int number) {
        return localizeDigits(context, String.valueOf(number));
    }

    public static String localizeDigits(Context context, String input) {
        StringBuilder sb = new StringBuilder();
        // The resource array is indexed by digit value, so it needs at least ten entries, for 0
        // through 9.
        String[] localizedDigits = context.getResources().getStringArray(DigitArrayIds.localizedDigits);

        for (int i = 0; i < input.length(); i++) {
            String currentChar = input.substring(i, i + 1);
            // One char is tested at a time; TextUtils.isDigitsOnly relies on Character.isDigit, so
            // a digit of any script is mapped by its numeric value and every other char is copied
            // unchanged.
            if (TextUtils.isDigitsOnly(currentChar)) {
                int index = Integer.valueOf(currentChar);
                sb.append(localizedDigits[index]);
            } else {
                sb.append(currentChar);
            }
        }
        return sb.toString();
    }

    public static String localizeNumberAlt(Context context, int number) {
        return localizeDigitsAlt(context, String.valueOf(number));
    }

    /**
     * Same loop as localizeDigits; only the digit array resource differs.
     */
    public static String localizeDigitsAlt(Context context, String input) {
        StringBuilder sb = new StringBuilder();
        String[] localizedDigits = context.getResources().getStringArray(DigitArrayIds.localizedDigitsAlt);

        for (int i = 0; i < input.length(); i++) {
            String currentChar = input.substring(i, i + 1);
            if (TextUtils.isDigitsOnly(currentChar)) {
                int index = Integer.valueOf(currentChar);
                sb.append(localizedDigits[index]);
            } else {
                sb.append(currentChar);
            }
        }

        return sb.toString();
    }

    /**
     * Any exception from ResourcesCompat.getFont, such as a missing font resource, is replaced by
     * Typeface.DEFAULT, so the getters get the default font rather than an exception.
     */
    public static Typeface loadTypeface(int typefaceId) {
        Typeface typeface = null;
        try {
            typeface = ResourcesCompat.getFont(AppApplication.getContext(), typefaceId);
        } catch (Exception e) {
            typeface = Typeface.DEFAULT;
        }
        return typeface;
    }

    /**
     * Runs decorateArabicString before the quote regex, so quoted runs keep any Urdu-font spans
     * and gain the caller's spans on top.
     */
    public static SpannableStringBuilder formatQuotedText(String text, Object... styleSpans) {
        if (TextUtils.isEmpty(text))
            return new SpannableStringBuilder("");

        // Turns each literal backslash followed by n into a newline before any offsets are
        // computed.
        text = text.replace("\\n", "\n");

        // Text between doubled right and left single quotation marks gets the given spans
        String quoteStartEndCharsRegex = "\u2019\u2019(.*?)\u2018\u2018";
        // The regex is non-greedy and its dot does not match line breaks, so each quote closes at
        // the first pair of left marks after it and cannot span lines; spans include the marks, so
        // with marks at 2-3 and 5-6 around a letter at 4, the span covers 2 to 7.
        SpannableStringBuilder spannableStringBuilder = decorateArabicString(
                text
        );
        return applySpansToMatches(
                spannableStringBuilder, quoteStartEndCharsRegex, styleSpans);
    }

    public static SpannableStringBuilder applySpansToMatches(
            SpannableStringBuilder spannableStringBuilder,
            String regex, Object... styleSpans) {

        // Compiled outside the try, so an invalid regex throws PatternSyntaxException to the
        // caller.
        Pattern pattern = Pattern.compile(regex);
        // Matching runs over the builder itself; setSpan never changes its text, so match offsets
        // stay valid while spans are added.
        Matcher matcher = pattern.matcher(spannableStringBuilder);
        while (matcher.find()) {
            // SpanFactory.create is called for every match and every entry, so each range gets
            // whatever create returns for it; setting the very same object on a Spannable a second
            // time would move it rather than add another range.
            for (Object span : styleSpans) {
                try {
                    spannableStringBuilder.setSpan(
                            SpanFactory.create(span),
                            matcher.start(),
                            matcher.end(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                } catch (Exception e) {
                    // A failure for one span is printed and skipped, and the remaining spans and
                    // matches are still applied.
                    e.printStackTrace();
                }
            }
        }
        return spannableStringBuilder;
    }

    /**
     * textToConvertToSpans is used as a regular expression, not literal text, so characters such
     * as . ( or * keep their regex meaning. Unlike formatQuotedText, no Urdu-font decoration or
     * line-break replacement happens here; empty text gives an empty builder, and an empty pattern
     * or no spans returns the text unstyled.
     */
    public static SpannableStringBuilder applySpansToPatternText(String text, String textToConvertToSpans,
                                                                 Object... styleSpans) {

        if (TextUtils.isEmpty(text))
            return new SpannableStringBuilder("");
        else if (TextUtils.isEmpty(textToConvertToSpans))
            return new SpannableStringBuilder(text);
        else if (styleSpans.length == 0)
            return new SpannableStringBuilder(text);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);

        return applySpansToMatches(spannableStringBuilder, textToConvertToSpans, styleSpans);
    }

    /**
     * Shared with getTypefaceForLanguage, which caches this same instance for LANGUAGE_ARABIC.
     */
    public static Typeface getArabicFont() {
        if (arabicFont == null) {
            arabicFont = loadTypeface(FontIds.arabicFont);
        }
        return arabicFont;
    }

    public static Typeface getFontSlot2() {
        if (fontSlot2 == null) {
            fontSlot2 = loadTypeface(FontIds.fontSlot2);
        }
        return fontSlot2;
    }

    public static Typeface getFontSlot11() {
        if (fontSlot11 == null) {
            fontSlot11 = loadTypeface(FontIds.fontSlot11);
        }
        return fontSlot11;
    }

    public static Typeface getFontSlot6() {
        if (fontSlot6 == null) {
            fontSlot6 = loadTypeface(FontIds.fontSlot6);
        }
        return fontSlot6;
    }

    public static Typeface getFontSlot13() {
        if (fontSlot13 == null) {
            fontSlot13 = loadTypeface(FontIds.fontSlot13);
        }
        return fontSlot13;
    }

    public static Typeface getFontSlot7() {
        if (fontSlot7 == null) {
            fontSlot7 = loadTypeface(FontIds.fontSlot7);
        }
        return fontSlot7;
    }

    /**
     * getTypefaceForLanguage does not use this font: English resolves to Typeface.DEFAULT there
     * unless cacheTypeface stored another.
     */
    public static Typeface getEnglishFont() {
        if (englishFont == null) {
            englishFont = loadTypeface(FontIds.englishFont);
        }
        return englishFont;
    }

    /**
     * Serves both the honorific spans in decorateArabicString and the Urdu entry of
     * getTypefaceForLanguage, so both share one loaded instance.
     */
    public static Typeface urduFont() {
        if (urduFont == null) {
            urduFont = loadTypeface(FontIds.urduFont);
        }
        return urduFont;
    }

    /**
     * Falls back to the defaultLanguage string resource when nothing was saved; same key and
     * default as getLanguagePreferenceFrom, but read through the application context.
     */
    public static String getLanguagePreference() {
        return PreferenceManager.getDefaultSharedPreferences(AppApplication.getContext()).getString("PREF_LANGUAGE", AppApplication.getContext().getString(StringIds.defaultLanguage));
    }

    public static String getLanguagePreferenceFrom(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("PREF_LANGUAGE", context.getString(StringIds.defaultLanguage));
    }

    /**
     * Re-reads the preference on every call; only the typeface behind each language is cached.
     */
    public static Typeface getCurrentTypeface() {
        return getTypefaceForLanguage(Language.fromCode(getLanguagePreference()));
    }

    /**
     * Only LANGUAGE_URDU and LANGUAGE_ARABIC get bundled fonts, and every other language resolves
     * to Typeface.DEFAULT. The choice is cached on first lookup, so later calls skip this branch
     * until cacheTypeface replaces the entry.
     */
    public static Typeface getTypefaceForLanguage(Language language) {
        Typeface typeface = typefaceCache.get(language);

        if (typeface == null) {
            if (language == Language.LANGUAGE_URDU)
                typeface = urduFont();
            else if (language == Language.LANGUAGE_ARABIC)
                typeface = getArabicFont();
            else
                typeface = Typeface.DEFAULT;

            cacheTypeface(language, typeface);
        }
        return typeface;
    }

    /**
     * getTypefaceForLanguage never consults the numbered slot getters; callers pick a slot
     * directly.
     */
    public static Typeface getFontSlot12() {
        if (fontSlot12 == null) {
            fontSlot12 = loadTypeface(FontIds.fontSlot12);
        }
        return fontSlot12;
    }

    public static Typeface getFontSlot5() {
        if (fontSlot5 == null) {
            fontSlot5 = loadTypeface(FontIds.fontSlot5);
        }
        return fontSlot5;
    }

    public static Typeface getFontSlot1() {
        if (fontSlot1 == null) {
            fontSlot1 = loadTypeface(FontIds.fontSlot1);
        }
        return fontSlot1;
    }

    public static Typeface getFontSlot14() {
        if (fontSlot14 == null) {
            fontSlot14 = loadTypeface(FontIds.fontSlot14);
        }
        return fontSlot14;
    }

    public static Typeface getFontSlot15() {
        if (fontSlot15 == null) {
            fontSlot15 = loadTypeface(FontIds.fontSlot15);
        }
        return fontSlot15;
    }
}
