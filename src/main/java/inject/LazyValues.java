package inject;

public final class LazyValues {
    private LazyValues() {
    }

    /**
     * The first get asks the provider; every later get returns that same value.
     */
    public static <T> LazyValue<T> wrap(final ValueProvider<T> provider) {
        return new LazyValue<T>() {
            private boolean provided;
            private T value;

            @Override
            public synchronized T get() {
                if (!this.provided) {
                    this.value = provider.provide();
                    this.provided = true;
                }
                return this.value;
            }
        };
    }
}
