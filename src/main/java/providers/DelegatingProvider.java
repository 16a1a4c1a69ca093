/*
 * Wraps another ValueProvider and, on each provide call, builds a value from it according to the
 * kind and variant fixed at construction. An int kind of 1 gives variant 0 and any other kind
 * gives variant 3. The byte[], char[] and short[] overloads give kind 1 with variants 1, 2 and 3.
 */
package providers;

import android.content.Context;

import core.ContextBinding;
import core.ContextProvider;
import core.Dependency;
import core.DependencyAdapter;
import core.DependencyHandler;
import core.LazyBinding;
import inject.LazyValue;
import inject.LazyValues;
import inject.ValueProvider;
import services.ContextService;

import java.util.Objects;

public final class DelegatingProvider implements ValueProvider<Object> {
    public final int kind;
    public final ValueProvider source;
    public final int variant;

    /**
     * Kind 0 gets variant 3, which provide turns into a ContextService over the source's Context.
     * Kind 1 yields a DependencyAdapter, and any other kind yields a DependencyHandler.
     */
    public DelegatingProvider(ValueProvider source, int kind) {
        this.kind = kind;
        if (kind != 1) {
            this.variant = 3;
            this.source = source;
            return;
        }
        this.variant = 0;
        this.source = source;
    }

    @Override
    public final Object provide() {
        switch (this.kind) {
            case 0:
                switch (this.variant) {
                    case 0:
                        Object value = (ProvidedValue) this.source.provide();
                        Objects.requireNonNull(value, "Cannot return null from a non-@Nullable @Provides method");
                        return value;
                    case 1:
                        Objects.requireNonNull((UnsupportedProvider) this.source);
                        throw new NullPointerException();
                    case 2:
                        Objects.requireNonNull((UnsupportedProvider) this.source);
                        throw new NullPointerException();
                    default:
                        return new ContextService((Context) this.source.provide());
                }
            default:
                switch (this.variant) {
                    case 0:
                        return new DependencyAdapter((Dependency) this.source.provide());
                    case 1:
                        LazyValue lazy = LazyValues.wrap(this.source);
                        return new LazyBinding(lazy);
                    case 2:
                        // The source itself is cast to ContextProvider, and the result of its
                        // provide is bound, so this variant needs a ContextProvider source.
                        return new ContextBinding(((ContextProvider) this.source).provide());
                    default:
                        return new DependencyHandler((Dependency) this.source.provide());
                }
        }
    }

    /**
     * The marker array is never read; only its type selects this overload. A null marker therefore
     * needs a cast to that array type.
     */
    public DelegatingProvider(ValueProvider source, byte[] marker) {
        this.kind = 1;
        this.variant = 1;
        this.source = source;
    }

    public DelegatingProvider(ValueProvider source, char[] marker) {
        this.kind = 1;
        this.variant = 2;
        this.source = source;
    }

    public DelegatingProvider(ValueProvider source, short[] marker) {
        this.kind = 1;
        this.variant = 3;
        this.source = source;
    }
}
