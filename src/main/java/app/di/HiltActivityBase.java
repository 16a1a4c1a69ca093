/*
 * Base for the activity component: Hilt's activity component plus activity injection and the entry
 * point for building fragment components.
 */
package app.di;

import activityinjection.ActivityInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class HiltActivityBase implements ActivityComponent, ActivityInjector, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        GeneratedComponent {
}
