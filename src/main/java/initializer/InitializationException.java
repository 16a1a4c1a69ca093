package initializer;

/**
 * Unchecked, so component creation failures pass through callers without being declared.
 */
public class InitializationException extends RuntimeException {
    // Any value other than 2 carries the bind failure message; 2 leaves the message empty.
    public InitializationException(int kind) {
        super(kind != 2 ? "Failed to bind to the service." : null);
    }

    public InitializationException(String str) {
        super(str);
    }

    public InitializationException(String str, Throwable cause) {
        super(str, cause);
    }

    /**
     * The message becomes the cause's toString, as RuntimeException does.
     */
    public InitializationException(Throwable cause) {
        super(cause);
    }
}
