/*
 * Shows a screen for picking one client account for a master. onCreateView inflates the layout and
 * rebuilds the master from a JSON string in the navigation arguments. It then observes the account
 * list held by AccountViewModel and starts a coroutine in that view model's scope to load accounts
 * with the master's token and id. When the adapter reports a pick, onItemSelected turns the master
 * back into JSON and navigates with both JSON strings. onItemSelected reads master, so it depends
 * on onCreateView having set that field first.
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

import accounts.AccountsLoadTask;
import accounts.AuthSource;

import app.adapters.AccountAdapter;

import bindings.AccountSelectBinding;

import com.google.gson.Gson;
import com.garvivex.talvator.domain.login.Master;
import com.garvivex.talvator.ui.library.customfonts.MyTextViewPoppinsBold;
import com.garvivex.talvator.viewmodel.account.AccountViewModel;
import com.garvivex.elvidente.R;

import app.talvator.nav.AccountSelectFragmentBase;
import app.talvator.nav.AccountSelectToTicketAddAction;
import app.talvator.nav.FragmentResultObserver;
import app.talvator.nav.HomeFragmentArgs;
import app.talvator.nav.MasterLoader;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.ticket.FragmentClickListener;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

import helpers.AppDialogHelper;

/**
 * Displays a list of client accounts for selection.
 * On item selection, navigates onward with the master and the chosen account.
 */
public final class AccountSelectFragment extends AccountSelectFragmentBase implements AccountAdapter.AccountClickListener {
    public static final int DEFAULT_INDEX = 0;

    public AccountSelectBinding binding;
    public LinearLayoutManager linearLayoutManager;
    public AccountAdapter adapter;
    public Master master;

    /**
     * Created on the first getValue call and cached after that. The store comes from
     * ViewModelStoreProvider wrapping FragmentProvider, so the view model is scoped to this
     * fragment. The null factory argument leaves the default factory in use.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(AccountViewModel.class),
            new ViewModelStoreProvider(new FragmentProvider(this)), null);

    /**
     * Parsed lazily into HomeFragmentArgs on the first getValue call. ArgumentsProvider throws if
     * the fragment was started without an arguments bundle.
     */
    public final NavArgsLazy args = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(HomeFragmentArgs.class),
            new ArgumentsProvider(this));

    // -------------------------------------------------------------------------
    // Fragment lifecycle
    // -------------------------------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToParent false, because the fragment framework adds the returned
        // view to container itself.
        binding = AccountSelectBinding.inflate(inflater, container, false);
        FrameLayout root = (FrameLayout) binding.root;

        // Deserialize master from nav args
        master = new Gson().fromJson(
                ((HomeFragmentArgs) args.getValue()).getMaster(),
                new MasterLoader().getType());

        // Set screen title
        ((MyTextViewPoppinsBold) binding.titleText).setText(getString(R.string.account_select_title));

        // Observe account list result from ViewModel
        ((AccountViewModel) viewModel.getValue()).accounts.observe(
                getViewLifecycleOwner(), new FragmentResultObserver(this));

        // Trigger account load
        AccountViewModel vm = (AccountViewModel) viewModel.getValue();
        // master must be non-null here; if the argument string did not parse to a Master, the
        // getToken call below fails.
        AuthSource.Scope scope = AuthSource.Scope.INSTANCE;
        String token = master.getToken();
        int masterId = master.getId();
        // The load runs in the view model's scope, so it outlives a view recreation and is
        // cancelled only when the view model is cleared. Its result reaches the screen through the
        // observer registered above, which stops delivering once the view lifecycle is destroyed.
        BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new AccountsLoadTask(scope, vm, token, masterId));

        // Back button
        binding.backButton.setOnClickListener(new FragmentClickListener(this));

        // The root is the binding's FrameLayout, so the whole inflated layout becomes the
        // fragment's view.
        return root;
    }

    // -------------------------------------------------------------------------
    // AccountClickListener
    // -------------------------------------------------------------------------

    @Override
    public void onItemSelected(String accountJson) {
        // The master is sent on as a JSON string because the navigation action carries it as a
        // String argument.
        String masterJson = AppDialogHelper.toJson(master);
        // The third action argument is passed as null.
        AccountSelectToTicketAddAction action = new AccountSelectToTicketAddAction(masterJson, accountJson, null);
        AppDialogHelper.navigate(this, action);
    }

    // -------------------------------------------------------------------------
    // Helper providers
    // -------------------------------------------------------------------------

    private static final class FragmentProvider extends Lambda implements Function0 {
        /**
         * Holds the fragment so that the view model lazy can fetch it only when the view model is
         * first requested.
         */
        private final Fragment fragment;

        FragmentProvider(Fragment fragment) {
            // Arity 0 for the Kotlin Lambda base, matching Function0's no-argument invoke.
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Object invoke() {
            return fragment;
        }
    }

    /**
     * Adapts a fragment supplier into the ViewModelStore supplier that createViewModelLazy
     * expects.
     */
    private static final class ViewModelStoreProvider extends Lambda implements Function0 {
        private final Function0 fragmentProvider;

        ViewModelStoreProvider(Function0 fragmentProvider) {
            super(0);
            this.fragmentProvider = fragmentProvider;
        }

        @Override
        public Object invoke() {
            // The cast holds because FragmentProvider returns a Fragment, and Fragment implements
            // ViewModelStoreOwner.
            ViewModelStore store = ((ViewModelStoreOwner) fragmentProvider.invoke()).getViewModelStore();
            return store;
        }
    }

    /**
     * Supplies the raw Bundle that NavArgsLazy turns into HomeFragmentArgs.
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
            // A missing bundle fails loudly here instead of yielding args with no master.
            throw new IllegalStateException("Fragment " + fragment + " has null arguments");
        }
    }
}
