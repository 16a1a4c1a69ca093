package inject;

/**
 * A value that is computed when it is first asked for.
 */
public interface LazyValue<T> {
    T get();
}
