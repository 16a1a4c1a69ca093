/*
 * Loads one ticket of the master passed in the arguments and fills the detail views from it. The
 * observer on tickets is registered first, then a coroutine collects the repository's getTickets
 * flow into that LiveData, so each emission is drawn while the view exists.
 */
package com.garvivex.talvator.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.talvator.nav.MasterTypeToken
import app.talvator.nav.TicketDetailFragmentBase
import app.ticket.FragmentClickListener
import com.bumptech.glide.Glide
import com.garvivex.elvidente.R
import com.garvivex.talvator.domain.login.Master
import com.garvivex.talvator.viewmodel.ticket.TicketViewModel
import com.google.gson.Gson
import databinding.FragmentTicketDetailBinding
import helpers.AppDialogHelper
import kotlinx.coroutines.launch
import result.ApiResult

/**
 * One ticket of the master, as the server holds it. The back view returns home.
 */
class TicketDetailFragment : TicketDetailFragmentBase() {
    companion object {
        const val NO_VALUE = 0
    }

    lateinit var master: Master
    var binding: FragmentTicketDetailBinding? = null
    /**
     * Scoped to this fragment by viewModels(), so it and its tickets survive a configuration
     * change.
     */
    private val viewModel: TicketViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentTicketDetailBinding.inflate(inflater, container, false)
        this.binding = binding
        master = Gson().fromJson(requireArguments().getString("master"), MasterTypeToken().type)
        // Both arguments must be present: a missing ticketId throws at !!, and a non-numeric one
        // such as 12a throws NumberFormatException.
        val ticketId = requireArguments().getString("ticketId")!!.toInt()
        binding.backButton.setOnClickListener(FragmentClickListener(this))
        // Only the first ticket of a success is drawn, and an empty list leaves the views
        // unchanged; any ApiResult kind not named here is ignored.
        viewModel.tickets.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ApiResult.Success -> result.data.firstOrNull()?.let { ticket ->
                    binding.code.text = ticket.code
                    binding.value.text = ticket.valueFormat
                    binding.bankname.text = ticket.bankName
                    binding.holdername.text = ticket.accountHolderName
                    binding.date.text = ticket.releaseDate
                    binding.status.text = ticket.ticketTypeName
                    Glide.with(binding.bankimage.context).load(AppDialogHelper.resolveImageUrl(this, ticket.bankImage)).into(binding.bankimage)
                }
                is ApiResult.ConnectionError -> AppDialogHelper.showInfo(this, "CajaMovil", getString(R.string.ux_error_connect))
                is ApiResult.SessionError -> AppDialogHelper.showAlert(this, requireActivity(), getString(R.string.ux_error_session))
                is ApiResult.ServerError, is ApiResult.ServerCodeError -> AppDialogHelper.showAlert(this, requireActivity(), getString(R.string.ux_error_server))
                else -> {}
            }
        }
        viewModel.viewModelScope.launch {
            // collect suspends for the life of the flow. Setting value needs the main thread,
            // which viewModelScope's default dispatcher gives, and the job belongs to the
            // ViewModel, not to the view.
            viewModel.repository.getTickets(master.token, ticketId).collect { viewModel.tickets.value = it }
        }
        return binding.root
    }
}
