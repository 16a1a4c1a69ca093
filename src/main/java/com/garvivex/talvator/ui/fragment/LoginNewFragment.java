/*
 * Runs the login screen. onCreateView inflates the layout and looks up six required child views by
 * id, throwing with the name of the first one it cannot find. With all views present, it builds
 * the binding, shows the app version and registers observers on LoginViewModel and MobileViewModel
 * results, giving each a different index. It also sets the floating button's click handler and
 * launches a MobileLoadTask coroutine in the MobileViewModel scope. Each of the two view models
 * lives in this fragment's own ViewModelStore through its own provider pair. onResume hides the
 * support action bar and onStop shows it again, so the bar stays hidden only while this screen is
 * in front.
 */
package com.garvivex.talvator.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garvivex.talvator.ui.library.customfonts.EditTextPoppinsMedium;
import com.garvivex.talvator.ui.library.customfonts.MyTextViewPoppinsBold;
import com.garvivex.talvator.viewmodel.login.LoginViewModel;
import com.garvivex.talvator.viewmodel.mobile.MobileViewModel;
import com.garvivex.elvidente.R;
import com.scottyab.showhidepasswordedittext.ShowHidePasswordEditText;

import databinding.FragmentLayoutBinding;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.talvator.nav.FragmentResultObserver;
import app.talvator.nav.LoginNewFragmentBase;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.ticket.FragmentClickListener;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import mobile.MobileLoadTask;
import mobile.MobileSource;

import androidx.lifecycle.ViewModelKt;
import androidx.viewbinding.ViewBindings;

import utils.ServerConstants;

/**
 * Login screen.
 */
public final class LoginNewFragment extends LoginNewFragmentBase {
    /**
     * Index passed to the LoginViewModel result observer; the MobileViewModel observer gets 1.
     */
    public static final int DEFAULT_INDEX = 0;
    public FragmentLayoutBinding binding;
    public ServerConstants authHelper;
    public final String defaultKey = "*";
    /**
     * Created lazily and scoped to this fragment through ViewModelStoreProvider2 and
     * FragmentProvider2.
     */
    public final Lazy mobileViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(MobileViewModel.class),
            new ViewModelStoreProvider2(new FragmentProvider2(this)), null);
    /**
     * Scoped to the same fragment store as mobileViewModel, but through its own provider pair.
     */
    public final Lazy loginViewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(LoginViewModel.class),
            new ViewModelStoreProvider(new FragmentProvider(this)), null);

    /**
     * Reads versionName from the package info of this app's own package, with flags 0. Any
     * failure, including the checked NameNotFoundException, is rethrown unchanged through
     * sneakyThrow.
     */
    public final String getVersionName() {
        try {
            String versionName;
            versionName = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0).versionName;
            return versionName;
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw keyword only lets the compiler see
            // that this branch ends.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, without declaring checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is not checked at run time, so the original throwable
        // propagates without a ClassCastException and without being wrapped.
        throw (T) thrown;
    }

    /**
     * 8 is View.GONE, so the progress bar also gives up its layout space. The floating button is
     * set back to full opacity.
     */
    public final void hideProgress() {
        binding.progressBar.setVisibility(8);
        binding.fab.setAlpha(1.0f);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root;
        // Inflated without attaching; the fragment framework adds the returned view to container.
        View inflate = inflater.inflate(R.layout.fragment_login_new, container, false);

        // id always names the view currently being looked up, so the exception at the end reports
        // the first missing one. For example, if fab is found but imghexagon is not, id is
        // R.id.imghexagon when control falls through.
        int id = R.id.fab;
        FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(inflate, R.id.fab);
        if (fab != null) {
            id = R.id.imghexagon;
            ImageView imghexagon = (ImageView) ViewBindings.findChildViewById(inflate, R.id.imghexagon);
            if (imghexagon != null) {
                id = R.id.login;
                EditTextPoppinsMedium login = (EditTextPoppinsMedium) ViewBindings.findChildViewById(inflate, R.id.login);
                if (login != null) {
                    id = R.id.password;
                    ShowHidePasswordEditText password = (ShowHidePasswordEditText) ViewBindings.findChildViewById(inflate, R.id.password);
                    if (password != null) {
                        id = R.id.progress_bar;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.progress_bar);
                        if (progressBar != null) {
                            id = R.id.version;
                            MyTextViewPoppinsBold version = (MyTextViewPoppinsBold) ViewBindings.findChildViewById(inflate, R.id.version);
                            if (version != null) {
                                // Reached only when all six lookups returned non-null views, so
                                // every binding field is set.
                                this.binding = new FragmentLayoutBinding((FrameLayout) inflate, fab, imghexagon, login, password, progressBar, version);
                                root = (FrameLayout) inflate;

                                this.authHelper = new ServerConstants();
                                // The version label color comes from a resource, resolved against
                                // the current context.
                                this.binding.version.setTextColor(ContextCompat.getColor(requireContext(), R.color.versioncolor));
                                // Shows text such as "Ver " followed by the package versionName;
                                // getVersionName rethrows if the package info cannot be read.
                                this.binding.version.setText("Ver " + getVersionName());
                                ((LoginViewModel) this.loginViewModel.getValue()).result.observe(getViewLifecycleOwner(), new FragmentResultObserver(this, DEFAULT_INDEX));
                                ((MobileViewModel) this.mobileViewModel.getValue()).result.observe(getViewLifecycleOwner(), new FragmentResultObserver(this, 1));
                                // The floating button's click is handled by FragmentClickListener,
                                // which receives this fragment.
                                this.binding.fab.setOnClickListener(new FragmentClickListener(this));
                                {
                                    // Starts the mobile load in the view model's scope, so it
                                    // keeps running across view recreation; its result arrives
                                    // through the index-1 observer registered above.
                                    MobileViewModel mobileVM = (MobileViewModel) this.mobileViewModel.getValue();
                                    MobileSource.Scope scope = MobileSource.Scope.INSTANCE;
                                    BuildersKt.launch(ViewModelKt.getViewModelScope(mobileVM), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MobileLoadTask(scope, mobileVM));
                                }
                                return root;
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null. getResourceName gives the full package:type/entry
        // name of the missing id.
        String missingId = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onResume() {
        // The superclass is called first, as Fragment lifecycle overrides require.
        super.onResume();
        // Hide the action bar while the login screen is shown
        ActionBar supportActionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        // The host activity may have no support action bar, in which case nothing is hidden.
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
    }

    @Override
    public void onStop() {
        // The superclass call comes before the action bar is touched.
        super.onStop();
        // Show the action bar again when leaving the login screen
        ActionBar supportActionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (supportActionBar != null) {
            // This mirrors onResume.
            supportActionBar.show();
        }
    }

    /**
     * Supplies this fragment to ViewModelStoreProvider for the LoginViewModel lazy.
     */
    private static final class FragmentProvider extends Lambda implements Function0 {
        private final Fragment fragment;
        FragmentProvider(Fragment fragment) {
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
        /**
         * Wraps a fragment supplier and resolves the store only when invoked.
         */
        ViewModelStoreProvider(Function0 fragmentProvider) {
            super(0);
            this.fragmentProvider = fragmentProvider;
        }
        @Override
        public Object invoke() {
            // The cast holds because the wrapped supplier returns a Fragment, and Fragment
            // implements ViewModelStoreOwner.
            ViewModelStore store = ((ViewModelStoreOwner) fragmentProvider.invoke()).getViewModelStore();
            return store;
        }
    }
    /**
     * Fragment supplier for the MobileViewModel lazy.
     */
    private static final class FragmentProvider2 extends Lambda implements Function0 {
        private final Fragment fragment;
        FragmentProvider2(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
        @Override
        public Object invoke() {
            return fragment;
        }
    }
    private static final class ViewModelStoreProvider2 extends Lambda implements Function0 {
        private final Function0 fragmentProvider;
        /**
         * Second store provider, used only by mobileViewModel.
         */
        ViewModelStoreProvider2(Function0 fragmentProvider) {
            super(0);
            this.fragmentProvider = fragmentProvider;
        }
        @Override
        public Object invoke() {
            // Resolves the same fragment's ViewModelStore as ViewModelStoreProvider, so both view
            // models share one store under different class keys.
            ViewModelStore store = ((ViewModelStoreOwner) fragmentProvider.invoke()).getViewModelStore();
            return store;
        }
    }

}
