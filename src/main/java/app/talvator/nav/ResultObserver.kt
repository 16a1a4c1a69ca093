/*
 * Applies the result of one of three requests to a NumberSelectLeaderFragment, with kind choosing
 * the request: 0 is a list of countries with their numbers, 1 is a login session that carries the
 * leaders, and any other value is the outcome of saving contacts. Each Success branch writes
 * straight into the fragment's fields and its binding, so the binding must be non-null when a
 * result arrives. The error variants are handled the same way in all three branches: a connection
 * error shows an info dialog, and a session or server error shows an alert tied to the activity.
 * Any other result, such as a loading state, is ignored.
 */
package app.talvator.nav

import android.app.Dialog
import android.view.Window
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.LeaderNumberAdapter
import result.ApiResult
import com.garvivex.talvator.datasource.retrofit.account.CountryAccount
import com.garvivex.talvator.datasource.retrofit.login.LoginResponse
import com.garvivex.talvator.datasource.retrofit.number.CountryNumber
import com.garvivex.talvator.datasource.retrofit.number.WANumber
import com.garvivex.talvator.ui.fragment.NumberSelectLeaderFragment
import com.garvivex.elvidente.R
import numberapi.LoginSession
import helpers.AppDialogHelper
import utils.DialogCloseListener

class ResultObserver(val fragment: NumberSelectLeaderFragment, val kind: Int) : Observer<Any?> {
    /**
     * The result arrives untyped, so each Success branch casts data to what its kind expects, and
     * a payload of another type fails at that cast.
     */
    override fun onChanged(result: Any?) {
        when (kind) {
            0 -> {
                when (result) {
                    is ApiResult.Success<*> -> {
                        // The cast only checks that the payload is a List, so the element type is
                        // first checked when the loop below reads the countries.
                        fragment.countryNumberList = result.data as List<CountryNumber>
                        // An orientation of 1 is LinearLayoutManager.VERTICAL, and false keeps the
                        // items in normal order.
                        fragment.linearLayoutManager = LinearLayoutManager(fragment.requireContext(), 1, false)
                        fragment.binding!!.recycler.setLayoutManager(fragment.linearLayoutManager)
                        fragment.binding!!.recycler.setHasFixedSize(true)
                        // The list is rebuilt on each result, so a repeated delivery replaces the
                        // rows instead of appending to them.
                        fragment.waNumbers = ArrayList()
                        run {
                            val fab = fragment.binding!!.fab
                            // The button is enabled when at least one country came back, even if
                            // those countries hold no numbers.
                            fab.isEnabled = !fragment.countryNumberList.isEmpty()
                        }
                        // The countries are flattened into one row per number, and each row copies
                        // its country's name and image; for example, countries with 3 and 2
                        // numbers give 5 rows, and count shows "5".
                        for (country in fragment.countryNumberList) {
                            for (number in country.numbers) {
                                fragment.waNumbers.add(
                                        WANumber(number.masterNumberId, 0, number.number,
                                                "", "", "",
                                                country.name, country.imageName, true, false))
                            }
                        }
                        val waNums = fragment.waNumbers
                        // The adapter gets the same list object that the fragment holds in
                        // waNumbers.
                        fragment.adapter = LeaderNumberAdapter(fragment, waNums)
                        fragment.binding!!.recycler.setAdapter(fragment.adapter)
                        fragment.adapter.notifyDataSetChanged()
                        fragment.binding!!.count.setText(fragment.waNumbers.size.toString())
                    }
                    is ApiResult.ConnectionError -> {
                        run {
                            val message = fragment.getString(R.string.ux_error_connect)
                            AppDialogHelper.showInfo(fragment, "CajaMovil", message)
                        }
                    }
                    is ApiResult.SessionError -> {
                        run {
                            val activity = fragment.requireActivity()
                            val message = fragment.getString(R.string.ux_error_session)
                            AppDialogHelper.showAlert(fragment, activity, message)
                        }
                    }
                    is ApiResult.ServerError -> {
                        run {
                            val activity = fragment.requireActivity()
                            val message = fragment.getString(R.string.ux_error_server)
                            AppDialogHelper.showAlert(fragment, activity, message)
                        }
                    }
                    else -> {}
                }
            }
            1 -> {
                when (result) {
                    is ApiResult.Success<*> -> {
                        // This cast runs before any fragment state changes, so a wrong payload
                        // type leaves the fragment as it was.
                        result.data as LoginSession
                        // The masters are copied into a new list, so inserting the placeholder
                        // does not change the session's own list.
                        val leaders = ArrayList<LoginResponse>((result.data as LoginSession).masters)
                        val accounts = ArrayList<CountryAccount>()
                        // The prompt entry at index 0 has id 0 and no accounts, so spinner
                        // position n maps directly to leaders[n] and the real leaders start at 1.
                        leaders.add(0, LoginResponse(0, "Seleccione un maestro", 0, 0, "", "",
                                accounts, false, false, false, ""))
                        fragment.leaders = leaders
                        // If the fragment has no context, the adapter is null and the spinner is
                        // given no adapter.
                        val adapter = fragment.context?.let { ctx ->
                            val names = ArrayList<String>()
                            for (leader in leaders) {
                                names.add(leader.name)
                            }
                            ArrayAdapter(ctx, R.layout.spinner_item_layout, names.toTypedArray())
                        }
                        fragment.binding!!.spinner.setAdapter(adapter)
                    }
                    is ApiResult.ConnectionError -> {
                        run {
                            val message = fragment.getString(R.string.ux_error_connect)
                            AppDialogHelper.showInfo(fragment, "CajaMovil", message)
                        }
                    }
                    is ApiResult.SessionError -> {
                        run {
                            val activity = fragment.requireActivity()
                            val message = fragment.getString(R.string.ux_error_session)
                            AppDialogHelper.showAlert(fragment, activity, message)
                        }
                    }
                    is ApiResult.ServerError -> {
                        run {
                            val activity = fragment.requireActivity()
                            val message = fragment.getString(R.string.ux_error_server)
                            AppDialogHelper.showAlert(fragment, activity, message)
                        }
                    }
                    else -> {}
                }
            }
            else -> {
                when (result) {
                    is ApiResult.Success<*> -> {
                        // The numbers are reloaded after a save, so the list shows the stored
                        // state again.
                        fragment.loadNumbers()
                        // The name is read here because selectedLeader is cleared further down,
                        // and it is empty when no leader is set.
                        val leaderName = fragment.selectedLeader?.name ?: ""
                        val message = "Has actualizado los contactos del maestro(a) $leaderName"
                        val dialog = Dialog(fragment.requireContext())
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        dialog.setContentView(R.layout.dialog_success)
                        dialog.setCancelable(true)
                        // The dialog's current window attributes are copied and only the size is
                        // changed to wrap its content.
                        val params = WindowManager.LayoutParams()
                        params.copyFrom(dialog.window!!.attributes)
                        params.width = WindowManager.LayoutParams.WRAP_CONTENT
                        params.height = WindowManager.LayoutParams.WRAP_CONTENT
                        val tvContent = dialog.findViewById<TextView>(R.id.content)
                        tvContent.text = message
                        val tvTitle = dialog.findViewById<TextView>(R.id.title)
                        tvTitle.text = "Registro exitoso!"
                        val bt = dialog.findViewById<AppCompatButton>(R.id.bt_close)
                        // The close button gets a DialogCloseListener for this dialog, with the
                        // value 1.
                        bt.setOnClickListener(DialogCloseListener(dialog, 1))
                        dialog.show()
                        // The adjusted attributes are applied only after show(), once the dialog's
                        // window is in use.
                        dialog.window!!.attributes = params
                        // The selection is reset after a save, with an empty list, a counter of
                        // "0" and no leader, so the next save starts from nothing.
                        fragment.selectedNumbers = ArrayList()
                        fragment.binding!!.selectedCount.setText("0")
                        fragment.selectedLeader = null
                    }
                    is ApiResult.ConnectionError -> {
                        run {
                            val message = fragment.getString(R.string.ux_error_connect)
                            AppDialogHelper.showInfo(fragment, "CajaMovil", message)
                        }
                    }
                    is ApiResult.SessionError -> {
                        run {
                            val activity = fragment.requireActivity()
                            val message = fragment.getString(R.string.ux_error_session)
                            AppDialogHelper.showAlert(fragment, activity, message)
                        }
                    }
                    is ApiResult.ServerError -> {
                        run {
                            val activity = fragment.requireActivity()
                            val message = fragment.getString(R.string.ux_error_server)
                            AppDialogHelper.showAlert(fragment, activity, message)
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
