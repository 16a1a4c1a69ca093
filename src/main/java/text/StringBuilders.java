package text;

public final class StringBuilders {
    private StringBuilders() {
    }

    /**
     * Appends the last value and the closing character, and returns the built string.
     */
    public static String finish(StringBuilder builder, String value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
