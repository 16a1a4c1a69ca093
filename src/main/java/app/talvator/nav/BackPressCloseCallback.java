package app.talvator.nav;

import androidx.activity.OnBackPressedCallback;

import common.UnitResult;
import functions.SingleArgFunction;
import lambdas.LambdaBase;
import app.ticket2.TicketMapper;

import com.garvivex.talvator.ui.fragment.HomeFragment;

/**
 * Back handler for the home screen. It finishes the whole activity instead of navigating back.
 */
public final class BackPressCloseCallback extends LambdaBase implements SingleArgFunction {
    public final HomeFragment fragment;

    @Override
    public Object invoke(Object obj) {
        OnBackPressedCallback callback = (OnBackPressedCallback) obj;
        TicketMapper.checkNotNullParameter(callback, "$this$addCallback");
        this.fragment.p0().finish();
        return UnitResult.INSTANCE;
    }
    public BackPressCloseCallback(HomeFragment homeFragment) {
        // Arity 1 matches the single callback argument that invoke receives.
        super(1);
        this.fragment = homeFragment;
    }
}
