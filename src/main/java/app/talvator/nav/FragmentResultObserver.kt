/*
 * Turns API results delivered to an androidx Observer into UI changes on two fragments: a login
 * result, an app version check and an account list. Each instance is bound to one fragment and one
 * kind when it is built. Every onChanged call switches on that kind, casts the target and value
 * back to their expected types, and reacts to the ApiResult subtype. A successful login stores the
 * serialized data in shared preferences before navigating. Each account success rebuilds the
 * RecyclerView's layout manager and adapter, and failures show messages through AppDialogHelper.
 */
package app.talvator.nav

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AccountAdapter
import app.adapters.ItemClickListener
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.garvivex.talvator.datasource.retrofit.account.Account
import com.garvivex.talvator.datasource.retrofit.account.CountryAccount
import com.garvivex.talvator.domain.mobile.Mobile
import com.garvivex.talvator.ui.activity.MainActivity
import com.garvivex.talvator.ui.fragment.AccountSelectFragment
import com.garvivex.talvator.ui.fragment.LoginNewFragment
import com.garvivex.elvidente.R
import helpers.AppDialogHelper
import result.ApiResult

/**
 * Observes API results for the login and account selection screens.
 * [kind] selects the handler: 0 handles the login result, 1 the app version check,
 * any other value the account list of [AccountSelectFragment].
 */
class FragmentResultObserver : Observer<Any> {
    /**
     * Held as Any, so each branch of onChanged casts it; the cast only succeeds when the
     * constructor paired this fragment type with that kind.
     */
    val target: Any
    val kind: Int

    constructor(target: AccountSelectFragment)
    {
        this.target = target
        // Fixed at 2, so this target always reaches the else branch of onChanged.
        this.kind = 2
    }

    /**
     * For this fragment, onChanged handles only kind 0 (login) and kind 1 (version check).
     */
    constructor(target: LoginNewFragment, kind: Int)
    {
        this.target = target
        this.kind = kind
    }

    override fun onChanged(value: Any)
    {
        when (kind) {
            0 -> {
                val fragment: LoginNewFragment = target as LoginNewFragment
                // Every branch casts the incoming value to ApiResult before testing its subtype.
                val result: ApiResult<*> = value as ApiResult<*>

                if (result is ApiResult.Success<*>) {
                    (fragment.requireActivity() as MainActivity).isLoggedIn = true

                    val success: ApiResult.Success<*> = result as ApiResult.Success<*>

                    // The result data is turned into a string so it can be saved in preferences;
                    // apply writes it asynchronously.
                    val masterJson: String = AppDialogHelper.serialize(success.data)

                    val sharedPreferences = fragment.requireContext().getSharedPreferences("PREFERENCE_HELPER", Context.MODE_PRIVATE)
                    val editor = sharedPreferences.edit()
                    editor.putString("MASTER", masterJson)
                    editor.apply()

                    // The data is serialized again to pass as the navigation argument, with null
                    // as the second argument.
                    val masterArgument: String = AppDialogHelper.serialize(success.data)

                    AppDialogHelper.navigate(fragment, LoginSuccessDirections(masterArgument, null))
                } else if (result is ApiResult.Loading) {
                    (fragment.binding!!.progressBar as ProgressBar).visibility = View.VISIBLE
                    (fragment.binding!!.fab as FloatingActionButton).alpha = 0f
                } else if (result is ApiResult.ConnectionError) {
                    fragment.hideProgress()
                    val message: String = fragment.getString(R.string.ux_error_connect)
                    AppDialogHelper.showMessage(fragment, "CajaMovil", message)
                } else if (result is ApiResult.BadRequest) {
                    fragment.hideProgress()
                    val activity: FragmentActivity = fragment.requireActivity()
                    val message: String = fragment.getString(R.string.login_error_request)
                    AppDialogHelper.showError(fragment, activity, message)
                } else if (result is ApiResult.ServerError) {
                    val activity: FragmentActivity = fragment.requireActivity()
                    val message: String = fragment.getString(R.string.ux_error_server)
                    AppDialogHelper.showError(fragment, activity, message)
                    // Here the error dialog is requested before the progress bar is hidden, unlike
                    // the connection and bad-request branches.
                    fragment.hideProgress()
                } else {
                    // Any result subtype not matched above, such as SessionError, only hides the
                    // progress bar.
                    fragment.hideProgress()
                }
            }

            1 -> {
                val fragment: LoginNewFragment = target as LoginNewFragment
                val result: ApiResult<*> = value as ApiResult<*>

                if (result is ApiResult.Success<*>) {
                    val mobile: Mobile = result.data as Mobile

                    // The dialog appears only when check is exactly "1" and the server version
                    // differs as a string, so "2.1" and "2.1.0" count as different.
                    if (mobile.check == "1" && mobile.version != fragment.versionName)
                    {
                        (fragment.binding!!.fab as FloatingActionButton).visibility = View.INVISIBLE

                        val context: Context = fragment.requireContext()
                        val dialog: Dialog = Dialog(context)

                        // 1 is Window.FEATURE_NO_TITLE, which Android requires to be requested
                        // before setContentView.
                        dialog.requestWindowFeature(1)
                        dialog.setContentView(R.layout.dialog_googleplay)
                        dialog.setCancelable(true)

                        val params: WindowManager.LayoutParams = WindowManager.LayoutParams()
                        // Copies the window's current attributes so that only width and height
                        // change; -2 is WRAP_CONTENT.
                        params.copyFrom(dialog.window!!.attributes)
                        params.width = -2
                        params.height = -2

                        val view: AppCompatButton = dialog.findViewById<View>(R.id.bt_close) as AppCompatButton
                        // The close button's listener receives both the fragment and the dialog.
                        view.setOnClickListener(ItemClickListener(fragment, dialog))

                        dialog.show()
                        // The sized parameters are assigned to the window after show.
                        dialog.window!!.attributes = params
                    }
                }
            }

            else -> {
                val fragment: AccountSelectFragment = target as AccountSelectFragment
                val result: ApiResult<*> = value as ApiResult<*>

                if (result is ApiResult.Success<*>) {
                    // Stores the country list on the fragment's master object, so it is available
                    // outside this call.
                    fragment.master.countriesAccounts = result.data as List<CountryAccount>

                    // 1 is VERTICAL and false means not reversed; a new manager is created on
                    // every success.
                    fragment.linearLayoutManager = LinearLayoutManager(fragment.requireContext(), 1, false)
                    (fragment.binding!!.recyclerView as RecyclerView).layoutManager = fragment.linearLayoutManager
                    (fragment.binding!!.recyclerView as RecyclerView).setHasFixedSize(true)

                    val list = ArrayList<Account>()

                    for (account: CountryAccount in fragment.master.countriesAccounts)
                    {
                        val name: String = account.name
                        val imageName: String = account.imageName

                        // Adds a header row for each country: id 0, blank strings, the country's
                        // name and image, and a final flag of true. For example, countries with 2
                        // and 1 accounts give five rows: header, account, account, header,
                        // account.
                        list.add(Account(0, "", "", "", name, imageName, true))
                        list.addAll(account.accounts)
                    }

                    fragment.adapter = AccountAdapter(fragment, list)
                    (fragment.binding!!.recyclerView as RecyclerView).adapter = fragment.adapter
                    // Called right after the new adapter is attached. Result subtypes not matched
                    // below leave the list unchanged.
                    fragment.adapter.notifyDataSetChanged()
                } else if (result is ApiResult.ConnectionError) {
                    val message: String = fragment.getString(R.string.ux_error_connect)
                    AppDialogHelper.showMessage(fragment, "CajaMovil", message)
                } else if (result is ApiResult.SessionError) {
                    val activity: FragmentActivity = fragment.requireActivity()
                    val message: String = fragment.getString(R.string.ux_error_session)
                    AppDialogHelper.showError(fragment, activity, message)
                } else if (result is ApiResult.ServerError) {
                    val activity: FragmentActivity = fragment.requireActivity()
                    val message: String = fragment.getString(R.string.ux_error_server)
                    AppDialogHelper.showError(fragment, activity, message)
                }
            }
        }
    }
}
