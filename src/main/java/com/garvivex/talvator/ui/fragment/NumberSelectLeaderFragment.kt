/*
 * Lists the numbers of one master, passed as JSON in the navigation arguments, and lets the user
 * flag some of them and pick a target in a spinner. onCreateView decodes that master and
 * subscribes three view-model results and two buttons to shared observer and listener classes,
 * told apart by index. It then starts the lead-config query and the number load with the master's
 * token and id. The selection lives in the wasSelected flags of waNumbers; taps flip them and
 * redraw the list.
 */
package com.garvivex.talvator.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.LeaderNumberAdapter
import app.number.tasks.CountryQuery
import app.number.tasks.MasterLeadConfigTask
import app.talvator.nav.HomeFragmentArgs
import app.talvator.nav.MasterTypeToken
import app.talvator.nav.NumberSelectLeaderClickListener
import app.talvator.nav.NumberSelectLeaderFragmentBase
import app.talvator.nav.ResultObserver
import com.garvivex.talvator.datasource.retrofit.login.LoginResponse
import com.garvivex.talvator.datasource.retrofit.number.CountryNumber
import com.garvivex.talvator.datasource.retrofit.number.WANumber
import com.garvivex.talvator.domain.login.Master
import com.garvivex.talvator.viewmodel.number.NumberViewModel
import com.google.gson.Gson
import databinding.FragmentNumberSelectLeaderBinding
import kotlinx.coroutines.launch

/**
 * A lead master's numbers: the lead picks numbers by tapping them and a master in the spinner,
 * then hands the picked numbers to that master.
 */
class NumberSelectLeaderFragment : NumberSelectLeaderFragmentBase(), LeaderNumberAdapter.OnLeaderNumberSelectedListener {
    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Set in onCreateView; onLeaderNumberSelected dereferences it with !!, so a tap before the
     * view exists throws.
     */
    var binding: FragmentNumberSelectLeaderBinding? = null
    lateinit var master: Master
    lateinit var countryNumberList: List<CountryNumber>
    lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Must be assigned before the first tap, since onLeaderNumberSelected calls
     * notifyDataSetChanged on it and reading an unset lateinit throws.
     */
    lateinit var adapter: LeaderNumberAdapter
    @JvmField
    var waNumbers = ArrayList<WANumber>()
    @JvmField
    var selectedNumbers = ArrayList<WANumber>()
    @JvmField
    var selectedLeader: LoginResponse? = null
    /**
     * Indexes must line up with the spinner rows, position 0 being the prompt, so leaders[0] is
     * never picked.
     */
    var leaders = ArrayList<LoginResponse>()
    val viewModel: NumberViewModel by viewModels()
    private val args: HomeFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentNumberSelectLeaderBinding.inflate(inflater, container, false)
        this.binding = binding
        master = Gson().fromJson(args.master, MasterTypeToken().type)
        // These observers are bound to viewLifecycleOwner, so they drop when the view is destroyed
        // and are added again on the next onCreateView. The indexes 0, 1 and 2 keep the three
        // sources apart.
        viewModel.countryNumbers.observe(viewLifecycleOwner, ResultObserver(this, 0))
        viewModel.loginState.observe(viewLifecycleOwner, ResultObserver(this, 1))
        viewModel.numberCheck.observe(viewLifecycleOwner, ResultObserver(this, 2))
        binding.backButton.setOnClickListener(NumberSelectLeaderClickListener(this, 0))
        binding.fab.setOnClickListener(NumberSelectLeaderClickListener(this, 1))
        // Position 0 is the prompt row, so it selects no master.
        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectedLeader = if (position > 0) leaders[position] else null
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                selectedLeader = null
            }
        }
        // Runs in the view model's scope, so the query survives view recreation and stops only
        // when the ViewModel is cleared.
        viewModel.viewModelScope.launch {
            MasterLeadConfigTask(CountryQuery.MasterLeadConfig, viewModel, master.token, master.id).run()
        }
        loadNumbers()
        return binding.root
    }

    fun loadNumbers() {
        viewModel.getNumbersCountry(CountryQuery.CountryQueryReady, master.token, master.id)
    }

    /**
     * A tapped row switches that number in or out of the selection.
     */
    override fun onLeaderNumberSelected(textToCopy: String) {
        // The tap arrives as a WANumber in JSON, and the decoded object is a new copy, so the
        // match is by masterNumberId. For example, tapping number 7 twice sets and then clears
        // wasSelected on the waNumbers entry with id 7; an unknown id changes nothing.
        val tapped = Gson().fromJson(textToCopy, WANumber::class.java)
        waNumbers.firstOrNull { it.masterNumberId == tapped.masterNumberId }?.let { it.wasSelected = !it.wasSelected }
        adapter.notifyDataSetChanged()
        // Recounted from all flags, so three flagged entries show 3.
        binding!!.selectedCount.text = waNumbers.count { it.wasSelected }.toString()
    }
}
