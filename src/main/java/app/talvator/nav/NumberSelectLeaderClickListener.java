/*
 * Click handler shared by two buttons of the leader number-selection screen, with type choosing
 * the behavior. Type 0 serializes the screen's master to JSON and navigates home with it. Any
 * other type assigns every ticked number to the chosen leader and starts a background update
 * through the screen's view model. If no leader or no number is chosen, it shows an alert instead.
 * It reads and writes the fragment's fields directly.
 */
package app.talvator.nav;

import android.view.View;

import com.garvivex.talvator.datasource.retrofit.login.LoginResponse;
import com.garvivex.talvator.datasource.retrofit.number.WANumber;
import com.garvivex.talvator.domain.login.Master;
import com.garvivex.talvator.ui.fragment.NumberSelectLeaderFragment;
import com.garvivex.talvator.viewmodel.number.NumberViewModel;

import java.util.ArrayList;

import androidx.lifecycle.ViewModelKt;

import app.number.tasks.CountryQuery;
import app.number.tasks.UpdateMasterNumberFromLeadTask;
import helpers.AppDialogHelper;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class NumberSelectLeaderClickListener implements View.OnClickListener {
    /**
     * The value 0 selects the navigation branch; every other value goes to the default branch.
     */
    public final int type;
    public final NumberSelectLeaderFragment fragment;

    public NumberSelectLeaderClickListener(NumberSelectLeaderFragment numberSelectLeaderFragment, int i) {
        this.type = i;
        this.fragment = numberSelectLeaderFragment;
    }

    @Override
    public final void onClick(View view) {
        String message;
        switch (this.type) {
            case 0:
                NumberSelectLeaderFragment numberSelectLeaderFragment = this.fragment;
                int i = NumberSelectLeaderFragment.INITIAL_INDEX;
                Master master = numberSelectLeaderFragment.master;
                String encodedMaster = AppDialogHelper.toJson(master);
                AppDialogHelper.navigate(numberSelectLeaderFragment, new NumberSelectLeaderToHomeArgs(encodedMaster, null));
                return;
            default:
                NumberSelectLeaderFragment numberSelectLeaderFragment2 = this.fragment;
                int i2 = NumberSelectLeaderFragment.INITIAL_INDEX;
                if (numberSelectLeaderFragment2.selectedLeader != null) {
                    // A new list is made on each click, so repeated clicks do not pile up numbers
                    // from earlier clicks.
                    numberSelectLeaderFragment2.selectedNumbers = new ArrayList<>();
                    for (Object next : numberSelectLeaderFragment2.waNumbers) {
                        WANumber wANumber = (WANumber) next;
                        if (wANumber.getWasSelected()) {
                            LoginResponse loginResponse = numberSelectLeaderFragment2.selectedLeader;
                            // This changes the WANumber inside waNumbers itself, so the leader id
                            // stays on it after this click.
                            wANumber.setMasterId(loginResponse.getId());
                            numberSelectLeaderFragment2.selectedNumbers.add(wANumber);
                        }
                    }
                    // Example: three numbers with two ticked give a list of size 2 and start the
                    // update. With none ticked, control falls through to the alert.
                    if (numberSelectLeaderFragment2.selectedNumbers.size() > 0) {
                        NumberViewModel viewModel = numberSelectLeaderFragment2.getViewModel();
                        CountryQuery updateMasterNumberFromLeadTask = CountryQuery.UpdateMasterNumberFromLead.INSTANCE;
                        Master master2 = numberSelectLeaderFragment2.master;
                        String token2 = master2.getToken();
                        ArrayList<WANumber> arrayList = numberSelectLeaderFragment2.selectedNumbers;
                        Master master3 = numberSelectLeaderFragment2.master;
                        int id = master3.getId();
                        // Runs the update in the view model's scope, so it is cancelled when that
                        // view model is cleared. The token and id come from the master, and the
                        // list from this click.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateMasterNumberFromLeadTask(updateMasterNumberFromLeadTask, viewModel, token2, arrayList, id));
                        return;
                    }
                    message = "Debe selecionar al menos un n\u00famero";
                } else {
                    message = "Debe selecionar un maestro";
                }
                // Reached only when the leader is missing or the selection is empty; a started
                // update returns before this point.
                AppDialogHelper.showAlert(numberSelectLeaderFragment2, numberSelectLeaderFragment2.requireActivity(), message);
                return;
        }
    }
}
