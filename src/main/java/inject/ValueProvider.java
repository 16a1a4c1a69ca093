package inject;

/**
 * Gives a value each time it is asked.
 */
public interface ValueProvider<T> {
    T provide();
}
