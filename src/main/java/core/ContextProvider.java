package core;

import android.content.Context;

import inject.ValueProvider;

/**
 * A provider of a context.
 */
public interface ContextProvider extends ValueProvider<Context> {
}
