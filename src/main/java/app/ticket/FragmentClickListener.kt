/*
 * Handles clicks for five screens in one listener class, where each secondary constructor ties a
 * fixed kind from 0 to 4 to one target type. Because the primary constructor is private, kind and
 * the target's type always match, so the cast at the top of each branch in onClick succeeds. The
 * branches close an upload dialog and tell its listener, pop the back stack, check and submit the
 * login form, or navigate home with the fragment's master serialized as JSON.
 */
package app.ticket

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import com.garvivex.talvator.ui.fragment.AccountSelectFragment
import com.garvivex.talvator.ui.fragment.LoginNewFragment
import com.garvivex.talvator.ui.fragment.NumberSelectFragment
import com.garvivex.talvator.ui.fragment.TicketDetailFragment
import com.garvivex.elvidente.R
import app.talvator.nav.NumberSelectToHomeAction
import app.talvator.nav.TicketDetailToHomeAction
import helpers.AppDialogHelper
import app.login.LoginActions
import app.login.LoginSuspendAction
import com.garvivex.talvator.viewmodel.login.LoginViewModel
import kotlinx.coroutines.launch

// kind selects which screen's click handling runs for the held target
class FragmentClickListener private constructor(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val dialog = target as UploadSuccessDialog
                // The dialog state is updated before the listener is told, so the dialog is
                // already changed when onUploadDone runs.
                dialog.updateState(isSuccess = false, showClose = false)
                dialog.listener.onUploadDone()
            }
            1 -> {
                val fragment = target as AccountSelectFragment
                val defaultIndex = AccountSelectFragment.DEFAULT_INDEX
                // This pops one entry, which returns to the previous destination in the navigation
                // graph.
                NavHostFragment.findNavController(fragment).popBackStack()
            }
            2 -> {
                val fragment = target as LoginNewFragment
                val defaultIndex = LoginNewFragment.DEFAULT_INDEX
                val serverConstants = fragment.authHelper
                // Connectivity is checked first, so when offline the form fields are never read
                // and only the connection error is shown.
                if (serverConstants.isConnected(fragment.requireContext())) {
                    fragment.view?.let { v ->
                        fragment.activity?.let {
                            // The keyboard is hidden using the window token of the fragment's
                            // view, and this step is skipped if the view or the activity is gone.
                            val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(v.windowToken, 0)
                        }
                    }
                    val binding = fragment.binding!!
                    val username = binding.login.getText()?.trim().toString()
                    val password = binding.password.getText()!!.trim().toString()
                    // Both values are trimmed above, so input made only of spaces counts as empty
                    // and ends in the error branch.
                    if (username.isNotEmpty() && password.isNotEmpty()) {
                        val vm = fragment.loginViewModel.value as LoginViewModel
                        val action = LoginActions.Login
                        // The login coroutine runs in the view model's scope, so its lifetime
                        // follows the view model rather than the view, and LoginSuspendAction is
                        // its body.
                        vm.viewModelScope.launch(block = LoginSuspendAction(action, vm, username, password))
                    } else {
                        AppDialogHelper.showError(fragment, fragment.requireActivity(), fragment.getString(R.string.login_error_empty))
                        // Both fields are marked with the fragment's defaultKey as their error,
                        // since the empty one is not told apart.
                        binding.login.error = fragment.defaultKey
                        binding.password.error = fragment.defaultKey
                    }
                } else {
                    AppDialogHelper.showError(fragment, fragment.requireActivity(), fragment.getString(R.string.ux_error_connect))
                }
            }
            3 -> {
                val fragment = target as NumberSelectFragment
                val defaultIndex = NumberSelectFragment.DEFAULT_INDEX
                val master = fragment.master
                // The master is serialized to JSON and passed as the first argument of the home
                // action, with null as the second.
                val message = AppDialogHelper.toJson(master)
                AppDialogHelper.navigate(fragment, NumberSelectToHomeAction(message, null))
            }
            else -> {
                val fragment = target as TicketDetailFragment
                val noValue = TicketDetailFragment.NO_VALUE
                val master = fragment.master
                // The same JSON handoff as the number-select branch is used, but with the
                // ticket-detail action toward home.
                val message = AppDialogHelper.toJson(master)
                AppDialogHelper.navigate(fragment, TicketDetailToHomeAction(message, null))
            }
        }
    }

    /**
     * Each constructor fixes the kind that onClick uses to cast target, so a new screen needs both
     * a new constructor and a matching branch.
     */
    constructor(fragment: UploadSuccessDialog) : this(0, fragment)
    constructor(fragment: AccountSelectFragment) : this(1, fragment)
    constructor(fragment: LoginNewFragment) : this(2, fragment)
    constructor(fragment: NumberSelectFragment) : this(3, fragment)
    constructor(fragment: TicketDetailFragment) : this(4, fragment)
}
