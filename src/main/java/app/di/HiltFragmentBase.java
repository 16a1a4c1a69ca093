/*
 * Base for the fragment component. A single component type implements the injector interface of
 * each of the eight fragments plus Hilt's fragment entry point, so each of those fragments is
 * injected from the same component. Each fragment also asks that component for the inputs to the
 * view model factory.
 */
package app.di;

import app.talvator.nav.AccountSelectFragmentInjector;
import fragmentinjection.HomeFragmentInjector;
import fragmentinjection.LoginNewFragmentInjector;
import app.talvator.nav.NumberSelectFragmentInjector;
import app.talvator.nav.NumberSelectLeaderFragmentInjector;
import app.talvator.nav.SplashFragmentInjector;
import fragmentinjection.TicketAddFragmentInjector;
import app.talvator.nav.TicketDetailFragmentInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltFragmentBase
        implements FragmentComponent,
        AccountSelectFragmentInjector,
        HomeFragmentInjector,
        LoginNewFragmentInjector,
        NumberSelectFragmentInjector,
        NumberSelectLeaderFragmentInjector,
        SplashFragmentInjector,
        TicketAddFragmentInjector,
        TicketDetailFragmentInjector,
        DefaultViewModelFactories.FragmentEntryPoint,
        GeneratedComponent {

}
