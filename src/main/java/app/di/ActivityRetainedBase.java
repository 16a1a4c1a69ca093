package app.di;

import generated.GeneratedComponentHolder;

import retainedentry.ActivityRetainedEntry;

/**
 * Base type of ActivityRetainedComponentImpl, which serves every activity built from it.
 */
public abstract class ActivityRetainedBase implements ActivityRetainedEntry, dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3, GeneratedComponentHolder {
}
