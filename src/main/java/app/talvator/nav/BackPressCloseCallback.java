/*
 * A one-argument Kotlin function used as the home screen's back-press callback. Each call checks
 * the callback argument, finishes the activity hosting the held HomeFragment and returns Unit.
 */
package app.talvator.nav;

import androidx.activity.OnBackPressedCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.ticket2.TicketMapper;

import com.garvivex.talvator.ui.fragment.HomeFragment;

public final class BackPressCloseCallback extends Lambda implements Function1 {
    public final HomeFragment fragment;

    @Override
    public Object invoke(Object obj) {
        OnBackPressedCallback callback = (OnBackPressedCallback) obj;
        TicketMapper.checkNotNullParameter(callback, "$this$addCallback");
        this.fragment.requireActivity().finish();
        return Unit.INSTANCE;
    }
    public BackPressCloseCallback(HomeFragment homeFragment) {
        // Arity 1 tells the Kotlin Lambda base that invoke takes one argument.
        super(1);
        this.fragment = homeFragment;
    }
}
