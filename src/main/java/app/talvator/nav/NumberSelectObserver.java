/*
 * Lifecycle Observer shared by two results on the number-selection screen, with type choosing
 * which one. Type 0 receives the country list, stores it on the fragment's master, and rebuilds
 * the RecyclerView with one header row per country followed by that country's numbers. Any other
 * type receives a single number and opens a WhatsApp chat for it through a view intent. Both
 * branches turn connection, session and server errors into messages and ignore any other result.
 */
package app.talvator.nav;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvivex.talvator.datasource.retrofit.number.CountryNumber;
import com.garvivex.talvator.datasource.retrofit.number.WANumber;
import com.garvivex.talvator.domain.login.Master;
import com.garvivex.talvator.ui.fragment.NumberSelectFragment;
import com.garvivex.elvidente.R;

import java.util.ArrayList;
import java.util.List;

import app.adapters.WhatsAppNumberAdapter;
import bindings.AccountSelectBinding;
import helpers.AppDialogHelper;
import result.ApiResult;

public final class NumberSelectObserver implements Observer {
    /**
     * The value 0 handles the country-list result; any other value handles the single-number
     * result.
     */
    public final int type;
    public final NumberSelectFragment fragment;

    public NumberSelectObserver(NumberSelectFragment numberSelectFragment, int i) {
        this.type = i;
        this.fragment = numberSelectFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                NumberSelectFragment numberSelectFragment = this.fragment;
                // Assumes every emitted value is an ApiResult; anything else throws
                // ClassCastException.
                ApiResult apiResult = (ApiResult) obj;
                int i = NumberSelectFragment.DEFAULT_INDEX;
                if (apiResult instanceof ApiResult.Success) {
                    Master master = numberSelectFragment.master;
                    // The success data is treated as the list of CountryNumber that the loop below
                    // reads back through the master.
                    master.setCountriesNumbers((List) ((ApiResult.Success) apiResult).data);
                    // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed. A new manager
                    // is created on every success and replaces any earlier one.
                    numberSelectFragment.linearLayoutManager = new LinearLayoutManager(numberSelectFragment.requireContext(), 1, false);
                    AccountSelectBinding accountSelectBinding = numberSelectFragment.binding;
                    RecyclerView recyclerView = (RecyclerView) accountSelectBinding.recyclerView;
                    LinearLayoutManager linearLayoutManager = numberSelectFragment.linearLayoutManager;
                    recyclerView.setLayoutManager(linearLayoutManager);
                    // Fixed size tells the RecyclerView that item changes do not alter its own
                    // size, so it can skip some layout passes.
                    AccountSelectBinding accountSelectBinding2 = numberSelectFragment.binding;
                    ((RecyclerView) accountSelectBinding2.recyclerView).setHasFixedSize(true);
                    // Example: two countries with 3 and 2 numbers give 7 rows: a header, 3
                    // numbers, a header, then 2 numbers.
                    ArrayList arrayList = new ArrayList();
                    Master master2 = numberSelectFragment.master;
                    // Each country gets a header row followed by its numbers.
                    for (CountryNumber countryNumber : master2.getCountriesNumbers()) {
                        // The header is a WANumber with zero ids and empty text fields, holding
                        // only the country name, the image name and the two flags.
                        arrayList.add(new WANumber(0L, 0, "", "", "", "", countryNumber.getName(), countryNumber.getImageName(), true, false));
                        arrayList.addAll(countryNumber.getNumbers());
                    }
                    // Each success builds a new adapter that replaces the previous one instead of
                    // updating it.
                    numberSelectFragment.adapter = new WhatsAppNumberAdapter(numberSelectFragment, arrayList);
                    AccountSelectBinding accountSelectBinding3 = numberSelectFragment.binding;
                    RecyclerView recyclerView2 = (RecyclerView) accountSelectBinding3.recyclerView;
                    WhatsAppNumberAdapter whatsAppNumberAdapter = numberSelectFragment.adapter;
                    recyclerView2.setAdapter(whatsAppNumberAdapter);
                    WhatsAppNumberAdapter whatsAppNumberAdapter2 = numberSelectFragment.adapter;
                    // Tells the newly attached adapter to rebind every row.
                    whatsAppNumberAdapter2.notifyDataSetChanged();
                    return;
                } else if (apiResult instanceof ApiResult.ConnectionError) {
                    String message = numberSelectFragment.getString(R.string.ux_error_connect);
                    // A connection error shows a plain message. Session and server errors below
                    // use an alert with requireActivity() instead.
                    AppDialogHelper.showMessage(numberSelectFragment, "CajaMovil", message);
                    return;
                } else if (apiResult instanceof ApiResult.SessionError) {
                    String message = numberSelectFragment.getString(R.string.ux_error_session);
                    AppDialogHelper.showAlert(numberSelectFragment, numberSelectFragment.requireActivity(), message);
                    return;
                } else if (apiResult instanceof ApiResult.ServerError) {
                    String message = numberSelectFragment.getString(R.string.ux_error_server);
                    AppDialogHelper.showAlert(numberSelectFragment, numberSelectFragment.requireActivity(), message);
                    return;
                } else {
                    // Any ApiResult subtype not tested above leaves the screen unchanged.
                    return;
                }
            }
            default: {
                // Only Fragment methods are used in this branch.
                Fragment hostFragment = this.fragment;
                ApiResult apiResult = (ApiResult) obj;
                int i = NumberSelectFragment.DEFAULT_INDEX;
                if (apiResult instanceof ApiResult.Success) {
                    // The number from the successful result is appended as-is as the phone query
                    // parameter of a WhatsApp send URL.
                    String url = "https://api.whatsapp.com/send?phone=" + ((WANumber) ((ApiResult.Success) apiResult).data).getNumber();
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    // Hands the VIEW intent to the system, which opens whichever app handles that
                    // URL.
                    hostFragment.startActivity(intent);
                    return;
                } else if (apiResult instanceof ApiResult.ConnectionError) {
                    // Same error-to-message mapping as the country-list branch.
                    String message = hostFragment.getString(R.string.ux_error_connect);
                    AppDialogHelper.showMessage(hostFragment, "CajaMovil", message);
                    return;
                } else if (apiResult instanceof ApiResult.SessionError) {
                    String message = hostFragment.getString(R.string.ux_error_session);
                    AppDialogHelper.showAlert(hostFragment, hostFragment.requireActivity(), message);
                    return;
                } else if (apiResult instanceof ApiResult.ServerError) {
                    String message = hostFragment.getString(R.string.ux_error_server);
                    AppDialogHelper.showAlert(hostFragment, hostFragment.requireActivity(), message);
                    return;
                } else {
                    return;
                }
            }
        }
    }
}
