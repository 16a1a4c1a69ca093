package app.di;

import app.talvator.nav.AccountSelectFragmentInjector;
import fragmentinjection.HomeFragmentInjector;
import fragmentinjection.LoginNewFragmentInjector;
import app.talvator.nav.NumberSelectFragmentInjector;
import app.talvator.nav.NumberSelectLeaderFragmentInjector;
import app.talvator.nav.SplashFragmentInjector;
import fragmentinjection.TicketAddFragmentInjector;
import app.talvator.nav.TicketDetailFragmentInjector;

import generated.GeneratedComponentHolder;

import hiltviewmodel.ViewModelFactories;

/**
 * The fragment component must implement one injector per fragment. Adding a fragment means adding
 * its interface here and an override in FragmentComponentImpl.
 */
public abstract class HiltFragmentBase
        implements AccountSelectFragmentInjector,
        HomeFragmentInjector,
        LoginNewFragmentInjector,
        NumberSelectFragmentInjector,
        NumberSelectLeaderFragmentInjector,
        SplashFragmentInjector,
        TicketAddFragmentInjector,
        TicketDetailFragmentInjector,
        ViewModelFactories.ViewModelFactoryEntryPoint,
        GeneratedComponentHolder {

}
