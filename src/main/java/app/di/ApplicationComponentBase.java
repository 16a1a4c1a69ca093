package app.di;

import generated.GeneratedComponentHolder;

/**
 * Base of ApplicationComponentImpl. It carries ApplicationInjector, the type
 * HiltApplication.onCreate casts the component to.
 */
public abstract class ApplicationComponentBase implements ApplicationInjector, dagger.hilt.android.internal.managers.c_2.a_2, GeneratedComponentHolder {
}
