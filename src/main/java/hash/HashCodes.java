package hash;

public final class HashCodes {
    private HashCodes() {
    }

    /**
     * One step of a field-by-field hash: adds the string's hash to the hash so far and multiplies
     * the sum by the multiplier.
     */
    public static int combine(String value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }
}
