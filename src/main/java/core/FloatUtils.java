/*
 * Static helpers; formatFixed formats with Locale.ROOT, so its decimal separator is a dot in every
 * locale.
 */
package core;

import java.util.Locale;

import app.ui.util.ComposeUtilsKt;

public final class FloatUtils {
    private FloatUtils() {
    }

    /**
     * The value with the given number of decimals, rounded half up, e.g. 1.25f with 1 gives "1.3".
     */
    public static String formatFixed(float value, int digits) {
        // A negative digits value makes a malformed pattern, and String.format throws.
        return String.format(Locale.ROOT, "%." + digits + "f", value);
    }

    public static long packFloats(float first, float second) {
        return ComposeUtilsKt.packFloats(first, second);
    }
}
