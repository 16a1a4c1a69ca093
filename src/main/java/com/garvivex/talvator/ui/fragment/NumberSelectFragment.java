/*
 * Shows WhatsApp numbers for a master and lets the user pick one to update the master's number.
 * onCreateView reuses the account-select layout and rebuilds the master from a JSON string in the
 * navigation arguments. It then observes two NumberViewModel LiveData values with indexes 0 and 1
 * and asks the view model for numbers in the CountryQueryReady state. When the adapter reports a
 * copied number, onNumberCopied parses it from JSON and launches UpdateMasterNumberTask in the
 * view model scope with the UpdateMasterNumber state. Both methods read master, so onCreateView
 * must run before onNumberCopied.
 */
package com.garvivex.talvator.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavArgsLazy;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapters.WhatsAppNumberAdapter;

import bindings.AccountSelectBinding;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvivex.talvator.datasource.retrofit.number.WANumber;
import com.garvivex.talvator.domain.login.Master;
import com.garvivex.talvator.ui.library.customfonts.MyTextViewPoppinsBold;
import com.garvivex.talvator.viewmodel.number.NumberViewModel;
import com.garvivex.elvidente.R;

import app.talvator.nav.HomeFragmentArgs;
import app.talvator.nav.MasterSaver;
import app.talvator.nav.NumberSelectFragmentBase;
import app.talvator.nav.NumberSelectObserver;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.ticket.FragmentClickListener;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

import app.number.tasks.CountryQuery;
import app.number.tasks.UpdateMasterNumberTask;

/**
 * Displays a list of WhatsApp numbers.
 * On number selection, updates the master's number via the ViewModel.
 */
public final class NumberSelectFragment extends NumberSelectFragmentBase implements WhatsAppNumberAdapter.OnNumberCopyListener {
    public static final int DEFAULT_INDEX = 0;

    /**
     * This screen uses the same binding class as the account-select screen, so it shares that
     * layout's title text and back button.
     */
    public AccountSelectBinding binding;
    public LinearLayoutManager linearLayoutManager;
    public WhatsAppNumberAdapter adapter;
    public Master master;

    /**
     * Created lazily on first use and scoped to this fragment through ViewModelStoreProvider and
     * FragmentProvider; getViewModel is the typed accessor.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(NumberViewModel.class),
            new ViewModelStoreProvider(new FragmentProvider(this)), null);

    /**
     * Parsed lazily into HomeFragmentArgs; ArgumentsProvider throws if the fragment has no
     * arguments bundle.
     */
    public final NavArgsLazy args = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(HomeFragmentArgs.class),
            new ArgumentsProvider(this));

    // -------------------------------------------------------------------------
    // Fragment lifecycle
    // -------------------------------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment framework adds the returned root to container.
        binding = AccountSelectBinding.inflate(inflater, container, false);
        FrameLayout root = (FrameLayout) binding.root;

        // Deserialize master from nav args
        master = new Gson().fromJson(
                ((HomeFragmentArgs) args.getValue()).getMaster(),
                new MasterSaver().getType());

        // Set screen title
        ((MyTextViewPoppinsBold) binding.titleText).setText(getString(R.string.number_select_title));

        // Observe ViewModel results
        getViewModel().countryNumbers.observe(getViewLifecycleOwner(),
                new NumberSelectObserver(this, DEFAULT_INDEX));
        // Index 1 marks waNumber updates, while countryNumbers uses DEFAULT_INDEX 0, so the
        // observer class can tell the two sources apart.
        getViewModel().waNumber.observe(getViewLifecycleOwner(),
                new NumberSelectObserver(this, 1));

        // Trigger ViewModel to fetch numbers
        NumberViewModel vm = getViewModel();
        // The first fetch passes CountryQueryReady. The update in onNumberCopied passes
        // UpdateMasterNumber instead.
        CountryQuery state = CountryQuery.CountryQueryReady.INSTANCE;
        // master must be non-null here; if the argument string did not parse to a Master, this
        // call fails.
        String token = master.getToken();
        int masterId = master.getId();
        // Called directly on the view model, whereas the update in onNumberCopied is launched as a
        // coroutine from this fragment.
        vm.getNumbersCountry(state, token, masterId);

        // Back button
        binding.backButton.setOnClickListener(new FragmentClickListener(this));

        // The returned root is the binding's FrameLayout.
        return root;
    }

    // -------------------------------------------------------------------------
    // OnNumberCopyListener
    // -------------------------------------------------------------------------

    @Override
    public void onNumberCopied(String waNumberJson) {
        // Parse the WhatsApp number from JSON passed by adapter
        WANumber waNumber = new Gson().fromJson(waNumberJson, new WaNumberTypeToken().getType());

        // Returns the same cached instance on each call once the lazy has created it.
        NumberViewModel vm = getViewModel();
        CountryQuery state = CountryQuery.UpdateMasterNumber.INSTANCE;
        String token = master.getToken();
        int masterId = master.getId();
        // Runs in the view model's scope, so the update continues across view recreation. Its
        // outcome is delivered through the observers registered in onCreateView.
        BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new UpdateMasterNumberTask(state, vm, token, waNumber, masterId));
    }

    // -------------------------------------------------------------------------
    // Helpers
    // -------------------------------------------------------------------------

    public final NumberViewModel getViewModel() {
        // The Lazy creates the view model on the first call and returns the cached instance after
        // that.
        return (NumberViewModel) viewModel.getValue();
    }

    // -------------------------------------------------------------------------
    // Helper providers
    // -------------------------------------------------------------------------

    /** Used to deserialize WANumber from JSON string. */
    private static final class WaNumberTypeToken extends TypeToken<WANumber> {}

    /**
     * Supplies this fragment to ViewModelStoreProvider when the view model is first requested.
     */
    private static final class FragmentProvider extends Lambda implements Function0 {
        private final Fragment fragment;

        FragmentProvider(Fragment fragment) {
            // Arity 0 for the Kotlin Lambda base, matching Function0.
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Object invoke() {
            return fragment;
        }
    }

    private static final class ViewModelStoreProvider extends Lambda implements Function0 {
        private final Function0 fragmentProvider;

        ViewModelStoreProvider(Function0 fragmentProvider) {
            super(0);
            this.fragmentProvider = fragmentProvider;
        }

        @Override
        public Object invoke() {
            // The cast holds because the supplier returns a Fragment, which implements
            // ViewModelStoreOwner.
            ViewModelStore store = ((ViewModelStoreOwner) fragmentProvider.invoke()).getViewModelStore();
            return store;
        }
    }

    /**
     * Supplies the raw Bundle that NavArgsLazy parses into HomeFragmentArgs.
     */
    private static final class ArgumentsProvider extends Lambda implements Function0 {
        private final Fragment fragment;

        ArgumentsProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Object invoke() {
            Bundle args = fragment.getArguments();
            if (args != null) return args;
            // A missing bundle fails here before any master JSON is read.
            throw new IllegalStateException("Fragment " + fragment + " has null arguments");
        }
    }
}
