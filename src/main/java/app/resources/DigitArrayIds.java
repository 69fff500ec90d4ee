package app.resources;

import com.hl.deeniyatsyllabus.R;

/** String arrays of the ten digits 0-9 in other scripts, used by TypefaceHelper.localizeDigits. */
public final class DigitArrayIds {
    public static int localizedDigits = R.array.localized_digits;
    public static int localizedDigitsAlt = R.array.localized_digits_alt;

    private DigitArrayIds() {
    }
}
