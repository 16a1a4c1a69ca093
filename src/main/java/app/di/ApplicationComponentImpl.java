/*
 * Wires the app's dependency graph by hand for Hilt's runtime: the application component holds
 * singletons that are built lazily, and nested classes form the child scopes that builders create
 * on demand. Control runs from the application component to the retained component, then the
 * activity component, then the fragment component. The fragment component hands Hilt a view model
 * builder, whose component maps view model class names to providers. Every singleton sits in a
 * volatile field that starts as a MemoizedSentinel and is filled once by double-checked locking on
 * that sentinel. Repositories live at application level, so each provider call returns a new view
 * model over a shared repository.
 */
package app.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.MapBuilder;

import com.garvivex.talvator.MyApplication;
import com.garvivex.talvator.ui.activity.MainActivity;
import com.garvivex.talvator.ui.fragment.AccountSelectFragment;
import com.garvivex.talvator.ui.fragment.HomeFragment;
import com.garvivex.talvator.ui.fragment.LoginNewFragment;
import com.garvivex.talvator.ui.fragment.NumberSelectFragment;
import com.garvivex.talvator.ui.fragment.NumberSelectLeaderFragment;
import com.garvivex.talvator.ui.fragment.SplashFragment;
import com.garvivex.talvator.ui.fragment.TicketAddFragment;
import com.garvivex.talvator.ui.fragment.TicketDetailFragment;
import com.garvivex.talvator.viewmodel.account.AccountViewModel;
import com.garvivex.talvator.viewmodel.login.LoginViewModel;
import com.garvivex.talvator.viewmodel.master.MasterViewModel;
import com.garvivex.talvator.viewmodel.mobile.MobileViewModel;
import com.garvivex.talvator.viewmodel.number.NumberViewModel;
import com.garvivex.talvator.viewmodel.ticket.TicketViewModel;

import accountrepo.AccountRepository;
import loginrepo.LoginRepository;
import masterrepo.MasterRepository;
import mobilerepo.MobileRepository;
import app.repository.number.NumberRepository;
import ticketrepo.TicketRepository;


import retrofit2.Retrofit;

import javax.inject.Provider;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import okhttp3.OkHttpClient;

import accountapi.AccountRetrofit;
import loginapi.LoginRetrofit;
import masterapi.MasterRetrofit;
import mobileapi.MobileRetrofit;
import numberapi.NumberRetrofit;
import ticketapi.TicketRetrofit;

import app.ticket2.TicketMapper;
import mapper.Mapper;
import network.HttpClientFactory;
import network.RetrofitBuilderFactory;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;

/**
 * The unchecked casts below hold only while provider ids and class-name keys match the classes
 * they build.
 */
@SuppressWarnings("unchecked")
public final class ApplicationComponentImpl extends ApplicationComponentBase {

    /**
     * Wraps the Application; the OkHttpClient getter and the view model factory both read the
     * context back from it through ApplicationContextModule_ProvideContextFactory.
     */
    public final ApplicationContextModule contextModule;

    /**
     * Holds its sentinel until getRetrofitBuilder first runs, then the object returned by
     * HttpClientFactory.createHttpClient.
     */
    public volatile Object retrofitBuilderSingleton = new MemoizedSentinel();
    /**
     * Each field gets its own new sentinel object, so each first build locks on its own monitor
     * and building one singleton does not block the others.
     */
    public volatile Object sessionManagerSingleton = new MemoizedSentinel();
    /**
     * Caches the single Retrofit.Builder that all six service getters build from.
     */
    public volatile Object retrofitBuilderHolder = new MemoizedSentinel();
    /**
     * One cached service per feature, filled by the matching getter below and read when that
     * feature's repository is created.
     */
    public volatile Object accountRetrofitHolder = new MemoizedSentinel();
    public volatile Object loginRetrofitHolder = new MemoizedSentinel();
    public volatile Object masterRetrofitHolder = new MemoizedSentinel();
    public volatile Object mobileRetrofitHolder = new MemoizedSentinel();
    public volatile Object numberRetrofitHolder = new MemoizedSentinel();
    public volatile Object ticketRetrofitHolder = new MemoizedSentinel();
    /**
     * Repository caches sit on the application component rather than on a view model component, so
     * one repository per feature outlives and is shared by every view model of that kind.
     */
    public volatile Object accountRepositoryHolder = new MemoizedSentinel();
    public volatile Object loginRepositoryHolder = new MemoizedSentinel();
    public volatile Object masterRepositoryHolder = new MemoizedSentinel();
    public volatile Object mobileRepositoryHolder = new MemoizedSentinel();
    public volatile Object numberRepositoryHolder = new MemoizedSentinel();
    public volatile Object ticketRepositoryHolder = new MemoizedSentinel();

    /**
     * Passed to child builders so every child scope reaches these same application singletons.
     */
    public final ApplicationComponentImpl self = this;

    /**
     * Only the context module is set here; every other field stays a sentinel until first use, so
     * creating the component builds no network objects.
     */
    public ApplicationComponentImpl(ApplicationContextModule contextModuleParam) {
        this.contextModule = contextModuleParam;
    }

    /**
     * Each call returns a new builder, and each build from it a new retained component over this
     * same application component.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ApplicationComponentBuilder(self);
    }

    @Override
    public void injectApplication(MyApplication myApplication) {
    }

    /**
     * Needs no input beyond the application component, so build() can be called straight away.
     */
    public static final class ApplicationComponentBuilder implements ActivityRetainedComponentBuilder {
        public final ApplicationComponentImpl applicationComponent;

        public ApplicationComponentBuilder(ApplicationComponentImpl applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public ActivityRetainedComponent build() {
            return new ActivityRetainedComponentImpl(applicationComponent);
        }
    }

    /**
     * Returns the application's one Retrofit.Builder, built on the first call. On that call the
     * locks are taken in this order: this field's sentinel, then the client field's sentinel, then
     * the OkHttpClient field's sentinel inside getSessionManager. Service getters take their own
     * lock before calling here, which keeps the same order.
     */
    public final Retrofit.Builder getRetrofitBuilder() {
        Object localInstance = retrofitBuilderHolder;
        // Fast path: once the field holds a real value, the volatile read is enough and no lock is
        // taken.
        if (localInstance instanceof MemoizedSentinel) {
            // Locks on the sentinel object itself; the second read inside the lock picks up a
            // value stored by a thread that held the lock first, so the value is built once.
            synchronized (localInstance) {
                localInstance = retrofitBuilderHolder;
                if (localInstance instanceof MemoizedSentinel) {
                    // The HTTP client is created lazily under its own lock
                    Object httpClient = retrofitBuilderSingleton;
                    if (httpClient instanceof MemoizedSentinel) {
                        synchronized (httpClient) {
                            httpClient = retrofitBuilderSingleton;
                            if (httpClient instanceof MemoizedSentinel) {
                                httpClient = HttpClientFactory.createHttpClient();
                                // DoubleCheck.reentrantCheck throws IllegalStateException if
                                // building the value stored a different instance in the same field
                                // through a recursive call; every cached field in this file uses
                                // the same guard.
                                DoubleCheck.reentrantCheck(retrofitBuilderSingleton, httpClient);
                                retrofitBuilderSingleton = httpClient;
                            }
                        }
                    }
                    // Combines the cached client object with the OkHttpClient from
                    // getSessionManager; both are singletons, so every path sees a builder over
                    // the same instances.
                    localInstance = RetrofitBuilderFactory.createRetrofitBuilder((Gson) httpClient, getSessionManager());
                    DoubleCheck.reentrantCheck(retrofitBuilderHolder, localInstance);
                    // Writing the field last publishes the finished builder; threads that read it
                    // afterwards skip both locks.
                    retrofitBuilderHolder = localInstance;
                }
            }
        }
        return (Retrofit.Builder) localInstance;
    }

    /**
     * Returns the application's single OkHttpClient, made on the first call from a plain
     * OkHttpClient.Builder with its default settings.
     */
    public final OkHttpClient getSessionManager() {
        Object localInstance = sessionManagerSingleton;
        if (localInstance instanceof MemoizedSentinel) {
            synchronized (localInstance) {
                localInstance = sessionManagerSingleton;
                if (localInstance instanceof MemoizedSentinel) {
                    // A null context throws NullPointerException with this message before any
                    // client is built, and the field stays a sentinel.
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(contextModule);
                    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
                    localInstance = new OkHttpClient.Builder().build();
                    DoubleCheck.reentrantCheck(sessionManagerSingleton, localInstance);
                    sessionManagerSingleton = localInstance;
                }
            }
        }
        return (OkHttpClient) localInstance;
    }

    /**
     * Builds a new Retrofit from the shared builder and creates the account service from it once;
     * later calls return the cached instance. The login, master, mobile, number and ticket getters
     * below repeat these steps with their own field and interface.
     */
    public final AccountRetrofit getAccountRetrofit() {
        Object localInstance = accountRetrofitHolder;
        if (localInstance instanceof MemoizedSentinel) {
            synchronized (localInstance) {
                localInstance = accountRetrofitHolder;
                if (localInstance instanceof MemoizedSentinel) {
                    // If this throws, the field keeps its sentinel, so the next call starts again
                    // from the top.
                    localInstance = getRetrofitBuilder().build().create(AccountRetrofit.class);
                    DoubleCheck.reentrantCheck(accountRetrofitHolder, localInstance);
                    accountRetrofitHolder = localInstance;
                }
            }
        }
        return (AccountRetrofit) localInstance;
    }

    public final LoginRetrofit getLoginRetrofit() {
        Object localInstance = loginRetrofitHolder;
        if (localInstance instanceof MemoizedSentinel) {
            synchronized (localInstance) {
                localInstance = loginRetrofitHolder;
                if (localInstance instanceof MemoizedSentinel) {
                    localInstance = getRetrofitBuilder().build().create(LoginRetrofit.class);
                    DoubleCheck.reentrantCheck(loginRetrofitHolder, localInstance);
                    loginRetrofitHolder = localInstance;
                }
            }
        }
        return (LoginRetrofit) localInstance;
    }

    public final MasterRetrofit getMasterRetrofit() {
        Object localInstance = masterRetrofitHolder;
        if (localInstance instanceof MemoizedSentinel) {
            synchronized (localInstance) {
                localInstance = masterRetrofitHolder;
                if (localInstance instanceof MemoizedSentinel) {
                    localInstance = getRetrofitBuilder().build().create(MasterRetrofit.class);
                    DoubleCheck.reentrantCheck(masterRetrofitHolder, localInstance);
                    masterRetrofitHolder = localInstance;
                }
            }
        }
        return (MasterRetrofit) localInstance;
    }

    public final MobileRetrofit getMobileRetrofit() {
        Object localInstance = mobileRetrofitHolder;
        if (localInstance instanceof MemoizedSentinel) {
            synchronized (localInstance) {
                localInstance = mobileRetrofitHolder;
                if (localInstance instanceof MemoizedSentinel) {
                    localInstance = getRetrofitBuilder().build().create(MobileRetrofit.class);
                    DoubleCheck.reentrantCheck(mobileRetrofitHolder, localInstance);
                    mobileRetrofitHolder = localInstance;
                }
            }
        }
        return (MobileRetrofit) localInstance;
    }

    public final NumberRetrofit getNumberRetrofit() {
        Object localInstance = numberRetrofitHolder;
        if (localInstance instanceof MemoizedSentinel) {
            synchronized (localInstance) {
                localInstance = numberRetrofitHolder;
                if (localInstance instanceof MemoizedSentinel) {
                    localInstance = getRetrofitBuilder().build().create(NumberRetrofit.class);
                    DoubleCheck.reentrantCheck(numberRetrofitHolder, localInstance);
                    numberRetrofitHolder = localInstance;
                }
            }
        }
        return (NumberRetrofit) localInstance;
    }

    public final TicketRetrofit getTicketRetrofit() {
        Object localInstance = ticketRetrofitHolder;
        if (localInstance instanceof MemoizedSentinel) {
            synchronized (localInstance) {
                localInstance = ticketRetrofitHolder;
                if (localInstance instanceof MemoizedSentinel) {
                    localInstance = getRetrofitBuilder().build().create(TicketRetrofit.class);
                    DoubleCheck.reentrantCheck(ticketRetrofitHolder, localInstance);
                    ticketRetrofitHolder = localInstance;
                }
            }
        }
        return (TicketRetrofit) localInstance;
    }

    /**
     * Retained scope for one activity: it owns its lifecycle object and builds the activity
     * components and view model components below it.
     */
    public static final class ActivityRetainedComponentImpl extends ActivityRetainedBase {
        public final ApplicationComponentImpl applicationComponent;
        public final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

        public ActivityRetainedComponentImpl(ApplicationComponentImpl applicationComponent) {
            this.applicationComponent = applicationComponent;

        }

        /**
         * One ActivityRetainedLifecycle per retained component, created on first request.
         */
        public volatile Object lifecycleHolder = new MemoizedSentinel();

        /**
         * Uses the same sentinel-and-lock caching as the application singletons, but per retained
         * component, so each retained scope gets its own lifecycle object.
         */
        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            Object localInstance = lifecycleHolder;
            if (localInstance instanceof MemoizedSentinel) {
                synchronized (localInstance) {
                    localInstance = lifecycleHolder;
                    if (localInstance instanceof MemoizedSentinel) {
                        localInstance = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
                        DoubleCheck.reentrantCheck(lifecycleHolder, localInstance);
                        lifecycleHolder = localInstance;
                    }
                }
            }
            return (ActivityRetainedLifecycle) localInstance;
        }

        /**
         * Each call gives a new activity builder tied to this retained component, so every
         * activity component built from it shares this retained scope.
         */
        @Override
        public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
            return new ActivityComponentBuilder(applicationComponent, activityRetainedComponentImpl);
        }

        /**
         * Collects a SavedStateHandle and then builds one view model component; if
         * savedStateHandle was never called, the field is still null when build passes it on.
         */
        public static final class ViewModelCBuilder implements ViewModelComponentBuilder {
            public final ApplicationComponentImpl applicationComponent;
            public final ActivityRetainedComponentImpl activityRetainedComponent;
            public SavedStateHandle savedStateHandle;

            public ViewModelCBuilder(ApplicationComponentImpl applicationComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
                this.applicationComponent = applicationComponent;
                this.activityRetainedComponent = activityRetainedComponent;
            }

            /**
             * Returns this builder, so savedStateHandle(...).build() can be chained.
             */
            @Override
            public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                this.savedStateHandle = handle;
                return this;
            }

            /**
             * Each build makes a new view model component that shares the application and retained
             * components.
             */
            @Override
            public ViewModelComponent build() {
                return new ViewModelCImpl(applicationComponent, activityRetainedComponent, savedStateHandle);
            }

        }

        /**
         * Per-view-model scope: it creates its six providers lazily and reaches repositories only
         * through the application component.
         */
        public static final class ViewModelCImpl extends ViewModelEntryPointBase {
            public final ApplicationComponentImpl applicationComponent;
            public final ActivityRetainedComponentImpl activityRetainedComponent;
            public final ViewModelCImpl viewModelCImpl = this;

            public ViewModelCImpl(ApplicationComponentImpl applicationComponent, ActivityRetainedComponentImpl activityRetainedComponent, SavedStateHandle savedStateHandle) {
                this.applicationComponent = applicationComponent;
                this.activityRetainedComponent = activityRetainedComponent;
            }


            /**
             * Each provider starts null, is created on the first getHiltViewModelMap call, and is
             * reused on later calls for this component.
             */
            public volatile Provider<AccountViewModel> accountViewModelProvider;
            public volatile Provider<LoginViewModel> loginViewModelProvider;
            public volatile Provider<MasterViewModel> masterViewModelProvider;
            public volatile Provider<MobileViewModel> mobileViewModelProvider;
            public volatile Provider<NumberViewModel> numberViewModelProvider;
            public volatile Provider<TicketViewModel> ticketViewModelProvider;

            /**
             * Builds a NumberViewModel over the application-wide NumberRepository, creating that
             * repository on first use with the service from getNumberRetrofit. Locks are taken in
             * order: repository sentinel, service sentinel, then the builder locks.
             */
            public static NumberViewModel createNumberViewModel(ViewModelCImpl viewModelComponent) {
                ApplicationComponentImpl applicationComponent = viewModelComponent.applicationComponent;
                Object localInstance = applicationComponent.numberRepositoryHolder;
                if (localInstance instanceof MemoizedSentinel) {
                    synchronized (localInstance) {
                        localInstance = applicationComponent.numberRepositoryHolder;
                        if (localInstance instanceof MemoizedSentinel) {
                            // If this constructor or the service getter throws, the holder keeps
                            // its sentinel, and the next view model request tries again.
                            localInstance = new NumberRepository(applicationComponent.getNumberRetrofit());
                            DoubleCheck.reentrantCheck(applicationComponent.numberRepositoryHolder, localInstance);
                            applicationComponent.numberRepositoryHolder = localInstance;
                        }
                    }
                }
                return new NumberViewModel((NumberRepository) localInstance);
            }

            /**
             * Builds a TicketViewModel over the shared TicketRepository, which is created once
             * from the ticket service, a TicketMapper and a Mapper.
             */
            public static TicketViewModel createTicketViewModel(ViewModelCImpl viewModelComponent) {
                ApplicationComponentImpl applicationComponent = viewModelComponent.applicationComponent;
                Object localInstance = applicationComponent.ticketRepositoryHolder;
                if (localInstance instanceof MemoizedSentinel) {
                    synchronized (localInstance) {
                        localInstance = applicationComponent.ticketRepositoryHolder;
                        if (localInstance instanceof MemoizedSentinel) {
                            localInstance = new TicketRepository(
                                    applicationComponent.getTicketRetrofit(),
                                    new TicketMapper(9),
                                    new Mapper(12)
                            );
                            DoubleCheck.reentrantCheck(applicationComponent.ticketRepositoryHolder, localInstance);
                            applicationComponent.ticketRepositoryHolder = localInstance;
                        }
                    }
                }
                // The view model gets a new TicketMapper of its own, separate from the one inside
                // the shared repository.
                return new TicketViewModel((TicketRepository) localInstance, new TicketMapper(9));
            }

            /**
             * Returns six entries, each keyed by a view model's fully qualified class name and
             * mapped to a SwitchingProvider whose id picks the class in SwitchingProvider.get. The
             * keys must equal the names listed in getHiltInternalFactoryFactory.
             */
            @Override
            public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
                // Sized for exactly the six puts below.
                MapBuilder mapBuilder = MapBuilder.newMapBuilder(6);
                Provider<AccountViewModel> accountProvider = accountViewModelProvider;
                // Two threads racing here may each create a provider, and the last write wins; a
                // provider holds only this component and its id, so either one gives the same
                // result.
                if (accountProvider == null) {
                    accountProvider = new SwitchingProvider<>(applicationComponent, activityRetainedComponent, viewModelCImpl, 0);
                    accountViewModelProvider = accountProvider;
                }
                mapBuilder.put("com.garvivex.talvator.viewmodel.account.AccountViewModel", accountProvider);
                Provider<LoginViewModel> loginProvider = loginViewModelProvider;
                if (loginProvider == null) {
                    loginProvider = new SwitchingProvider<>(applicationComponent, activityRetainedComponent, viewModelCImpl, 1);
                    loginViewModelProvider = loginProvider;
                }
                mapBuilder.put("com.garvivex.talvator.viewmodel.login.LoginViewModel", loginProvider);
                Provider<MasterViewModel> masterProvider = masterViewModelProvider;
                if (masterProvider == null) {
                    masterProvider = new SwitchingProvider<>(applicationComponent, activityRetainedComponent, viewModelCImpl, 2);
                    masterViewModelProvider = masterProvider;
                }
                mapBuilder.put("com.garvivex.talvator.viewmodel.master.MasterViewModel", masterProvider);
                Provider<MobileViewModel> mobileProvider = mobileViewModelProvider;
                if (mobileProvider == null) {
                    mobileProvider = new SwitchingProvider<>(applicationComponent, activityRetainedComponent, viewModelCImpl, 3);
                    mobileViewModelProvider = mobileProvider;
                }
                mapBuilder.put("com.garvivex.talvator.viewmodel.mobile.MobileViewModel", mobileProvider);
                Provider<NumberViewModel> numberProvider = numberViewModelProvider;
                if (numberProvider == null) {
                    numberProvider = new SwitchingProvider<>(applicationComponent, activityRetainedComponent, viewModelCImpl, 4);
                    numberViewModelProvider = numberProvider;
                }
                mapBuilder.put("com.garvivex.talvator.viewmodel.number.NumberViewModel", numberProvider);
                Provider<TicketViewModel> ticketProvider = ticketViewModelProvider;
                if (ticketProvider == null) {
                    ticketProvider = new SwitchingProvider<>(applicationComponent, activityRetainedComponent, viewModelCImpl, 5);
                    ticketViewModelProvider = ticketProvider;
                }
                mapBuilder.put("com.garvivex.talvator.viewmodel.ticket.TicketViewModel", ticketProvider);
                // Each call builds a new map, but it reuses the providers already cached in the
                // fields above.
                return mapBuilder.build();
            }

            /**
             * Chooses by id which view model to build. Each get call returns a new view model, but
             * the repository behind it is created once and shared across the whole application.
             */
            public static final class SwitchingProvider<T> implements Provider<T> {
                public final ViewModelCImpl viewModelComponent;
                /**
                 * Set once at construction: 0 account, 1 login, 2 master, 3 mobile, 4 number, 5
                 * ticket, in the same order as the puts in getHiltViewModelMap.
                 */
                public final int id;

                public SwitchingProvider(ApplicationComponentImpl applicationComponent, ActivityRetainedComponentImpl activityRetainedComponent, ViewModelCImpl viewModelComponent, int id) {
                    this.viewModelComponent = viewModelComponent;
                    this.id = id;
                }

                @Override
                public T get() {
                    ApplicationComponentImpl applicationComponent = viewModelComponent.applicationComponent;
                    // Example: the provider stored under the LoginViewModel key has id 1, so get
                    // takes case 1 and returns a new LoginViewModel over the cached
                    // LoginRepository.
                    switch (id) {
                        case 0:
                            // localInstance is declared in case 0 but its scope is the whole
                            // switch block, so the later cases assign it without redeclaring it.
                            Object localInstance = applicationComponent.accountRepositoryHolder;
                            if (localInstance instanceof MemoizedSentinel) {
                                synchronized (localInstance) {
                                    localInstance = applicationComponent.accountRepositoryHolder;
                                    if (localInstance instanceof MemoizedSentinel) {
                                        localInstance = new AccountRepository(applicationComponent.getAccountRetrofit());
                                        DoubleCheck.reentrantCheck(applicationComponent.accountRepositoryHolder, localInstance);
                                        applicationComponent.accountRepositoryHolder = localInstance;
                                    }
                                }
                            }
                            // The unchecked cast holds because only the provider stored under the
                            // AccountViewModel key is created with id 0.
                            return (T) new AccountViewModel((AccountRepository) localInstance);
                        case 1:
                            localInstance = applicationComponent.loginRepositoryHolder;
                            if (localInstance instanceof MemoizedSentinel) {
                                synchronized (localInstance) {
                                    localInstance = applicationComponent.loginRepositoryHolder;
                                    if (localInstance instanceof MemoizedSentinel) {
                                        // The login repository and the login view model each
                                        // receive their own new Mapper.
                                        localInstance = new LoginRepository(applicationComponent.getLoginRetrofit(), new Mapper(10));
                                        DoubleCheck.reentrantCheck(applicationComponent.loginRepositoryHolder, localInstance);
                                        applicationComponent.loginRepositoryHolder = localInstance;
                                    }
                                }
                            }
                            return (T) new LoginViewModel((LoginRepository) localInstance, new Mapper(10));
                        case 2:
                            localInstance = applicationComponent.masterRepositoryHolder;
                            if (localInstance instanceof MemoizedSentinel) {
                                synchronized (localInstance) {
                                    localInstance = applicationComponent.masterRepositoryHolder;
                                    if (localInstance instanceof MemoizedSentinel) {
                                        // Master uses a TicketMapper instead of a Mapper, again
                                        // with one for the repository and a separate one for the
                                        // view model.
                                        localInstance = new MasterRepository(applicationComponent.getMasterRetrofit(), new TicketMapper(8));
                                        DoubleCheck.reentrantCheck(applicationComponent.masterRepositoryHolder, localInstance);
                                        applicationComponent.masterRepositoryHolder = localInstance;
                                    }
                                }
                            }
                            return (T) new MasterViewModel((MasterRepository) localInstance, new TicketMapper(8));
                        case 3:
                            localInstance = applicationComponent.mobileRepositoryHolder;
                            if (localInstance instanceof MemoizedSentinel) {
                                synchronized (localInstance) {
                                    localInstance = applicationComponent.mobileRepositoryHolder;
                                    if (localInstance instanceof MemoizedSentinel) {
                                        localInstance = new MobileRepository(applicationComponent.getMobileRetrofit(), new Mapper(11));
                                        DoubleCheck.reentrantCheck(applicationComponent.mobileRepositoryHolder, localInstance);
                                        applicationComponent.mobileRepositoryHolder = localInstance;
                                    }
                                }
                            }
                            return (T) new MobileViewModel((MobileRepository) localInstance);
                        // Number and ticket delegate to the static helpers on ViewModelCImpl,
                        // which use the same cached-repository steps.
                        case 4:
                            return (T) ViewModelCImpl.createNumberViewModel(viewModelComponent);
                        case 5:
                            return (T) ViewModelCImpl.createTicketViewModel(viewModelComponent);
                        // Any id outside 0 to 5 throws AssertionError carrying that id.
                        default:
                            throw new AssertionError(id);
                    }
                }
            }
        }

        /**
         * Collects the Activity and builds one activity component under the given retained
         * component.
         */
        public static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
            public final ApplicationComponentImpl applicationComponent;
            public final ActivityRetainedComponentImpl activityRetainedComponent;
            public Activity activityParam;

            public ActivityComponentBuilder(ApplicationComponentImpl applicationComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
                this.applicationComponent = applicationComponent;
                this.activityRetainedComponent = activityRetainedComponent;
            }

            /**
             * Returns this builder, so activity(...).build() can be chained.
             */
            @Override
            public dagger.hilt.android.internal.builders.ActivityComponentBuilder activity(Activity activity) {
                this.activityParam = activity;
                return this;
            }

            /**
             * Each build call makes a new activity component over the same parent components.
             */
            @Override
            public ActivityComponent build() {
                return new ActivityComponentImpl(applicationComponent, activityRetainedComponent, activityParam);
            }

        }

        /**
         * Activity scope: it holds its parents and builds fragment components, and it has no
         * cached bindings of its own.
         */
        public static final class ActivityComponentImpl extends HiltActivityBase {
            public final ApplicationComponentImpl applicationComponent;
            public final ActivityRetainedComponentImpl activityRetainedComponent;
            public final ActivityComponentImpl activityComponentImpl = this;

            public ActivityComponentImpl(ApplicationComponentImpl applicationComponent, ActivityRetainedComponentImpl activityRetainedComponent, Activity activityParam) {
                this.applicationComponent = applicationComponent;
                this.activityRetainedComponent = activityRetainedComponent;
            }


            /**
             * Each call yields a new fragment builder bound to this activity component and its two
             * parents.
             */
            @Override
            public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
                return new FragmentComponentBuilder(applicationComponent, activityRetainedComponent, activityComponentImpl);
            }

            @Override
            public void injectMainActivity(MainActivity mainActivity) {
            }

            /**
             * Collects the Fragment and builds one fragment component; all three parent components
             * are passed through.
             */
            public static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
                public final ApplicationComponentImpl applicationComponent;
                public final ActivityRetainedComponentImpl activityRetainedComponent;
                public final ActivityComponentImpl activityComponent;
                public Fragment fragmentParam;

                public FragmentComponentBuilder(ApplicationComponentImpl applicationComponent, ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent) {
                    this.applicationComponent = applicationComponent;
                    this.activityRetainedComponent = activityRetainedComponent;
                    this.activityComponent = activityComponent;
                }

                @Override
                public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragment(Fragment fragment) {
                    this.fragmentParam = fragment;
                    return this;
                }

                @Override
                public FragmentComponent build() {
                    return new FragmentComponentImpl(applicationComponent, activityRetainedComponent, activityComponent, fragmentParam);
                }

            }

            /**
             * Fragment scope shared by the eight fragment types; its one method with a body
             * supplies the inputs for Hilt's view model factory.
             */
            public static final class FragmentComponentImpl extends HiltFragmentBase {
                /**
                 * The fragment component reaches the application and retained components through
                 * this reference.
                 */
                public final ActivityComponentImpl activityComponent;

                public FragmentComponentImpl(ApplicationComponentImpl applicationComponent, ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent, Fragment fragmentParam) {
                    this.activityComponent = activityComponent;
                }


                @Override
                public void injectSplashFragment(SplashFragment component) {
                }

                @Override
                public void injectLoginNewFragment(LoginNewFragment component) {
                }

                @Override
                public void injectHomeFragment(HomeFragment component) {
                }

                @Override
                public void injectNumberSelectLeaderFragment(NumberSelectLeaderFragment component) {
                }

                @Override
                public void inject(AccountSelectFragment component) {
                }

                @Override
                public void inject(NumberSelectFragment component) {
                }

                @Override
                public void injectTicketAddFragment(TicketAddFragment component) {
                }

                @Override
                public void inject(TicketDetailFragment component) {
                }

                /**
                 * Gives Hilt's fragment view model factory three things: the Application, the set
                 * of view model class names to build, and a new ViewModelCBuilder over this
                 * activity's retained component. Each view model therefore gets its own
                 * ViewModelCImpl, while the repositories stay shared.
                 */
                @Override
                public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
                    // Takes the module's context, gets its application context and casts it; if
                    // that is not an Application, the cast throws ClassCastException.
                    Application applicationParam = (Application) ApplicationContextModule_ProvideContextFactory.provideContext(activityComponent.applicationComponent.contextModule).getApplicationContext();
                    Object participate = applicationParam;
                    // A null application context stops here with NullPointerException instead of
                    // reaching the factory.
                    if (participate == null) {
                        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                    }
                    // These six names repeat the keys in getHiltViewModelMap; adding a view model
                    // means adding it here, there, and as a SwitchingProvider case.
                    List<String> viewModelClassKeys = new ArrayList<>(6);
                    viewModelClassKeys.add("com.garvivex.talvator.viewmodel.account.AccountViewModel");
                    viewModelClassKeys.add("com.garvivex.talvator.viewmodel.login.LoginViewModel");
                    viewModelClassKeys.add("com.garvivex.talvator.viewmodel.master.MasterViewModel");
                    viewModelClassKeys.add("com.garvivex.talvator.viewmodel.mobile.MobileViewModel");
                    viewModelClassKeys.add("com.garvivex.talvator.viewmodel.number.NumberViewModel");
                    viewModelClassKeys.add("com.garvivex.talvator.viewmodel.ticket.TicketViewModel");
                    // Chooses a set by size: no names give Collections.emptySet, one gives a
                    // singleton, and more give an unmodifiable HashSet. With the six names above
                    // the size is 6, so the HashSet branch runs.
                    Set<String> viewModelClassKeys2;
                    if (viewModelClassKeys.isEmpty()) {
                        viewModelClassKeys2 = Collections.emptySet();
                    } else {
                        if (viewModelClassKeys.size() != 1) {
                            viewModelClassKeys2 = (Set<String>) Collections.unmodifiableSet(new HashSet(viewModelClassKeys));
                        } else {
                            viewModelClassKeys2 = (Set<String>) Collections.singleton((String) viewModelClassKeys.get(0));
                        }
                    }
                    // A new ViewModelCBuilder is made on each call, and it reaches the application
                    // and retained components through the activity component.
                    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(applicationParam, viewModelClassKeys2, new ViewModelCBuilder(activityComponent.applicationComponent, activityComponent.activityRetainedComponent));
                }
            }
        }
    }
}
