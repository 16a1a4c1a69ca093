package app.di;

import activityinjection.ActivityInjector;

import generated.GeneratedComponentHolder;

/**
 * Base type of ActivityComponentImpl, combining the activity injector with the component holder.
 */
public abstract class HiltActivityBase implements ActivityInjector, dagger.hilt.android.internal.managers.f_2.a_2, GeneratedComponentHolder {
}
