package providers;

/**
 * A value that a DelegatingProvider hands on as it is.
 */
public interface ProvidedValue {
}
