/*
 * Shows one flat list of Account entries. Some entries are section headers with a country name and
 * logo; the rest are account rows with holder name, bank name and bank logo. getItemViewType picks
 * the type from isSection, onCreateViewHolder turns that type into a SectionViewHolder or
 * AccountViewHolder, and onBindViewHolder fills whichever holder it gets, so the three must agree.
 * Each bound account row gets a fresh click listener that serializes its Account with
 * AppDialogHelper.toJson and hands the text to the AccountClickListener passed to the constructor.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.garvivex.talvator.datasource.retrofit.account.Account
import com.garvivex.talvator.ui.library.customfonts.MyTextViewPoppinsRegular
import com.garvivex.talvator.ui.library.customfonts.MyTextViewPoppinsSemiBold
import com.garvivex.elvidente.R

import app.databinding.CountrySectionBinding
import app.databinding.LeaderNumberItemBinding
import helpers.AppDialogHelper

import java.util.Locale

/**
 * The selection callback receives the account as JSON, despite its parameter name.
 */
class AccountAdapter(val listener: AccountClickListener, val accounts: ArrayList<Account>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface AccountClickListener {
        fun onItemSelected(position: String)
    }

    inner class AccountViewHolder(val binding: LeaderNumberItemBinding) : RecyclerView.ViewHolder(binding.getRoot())
    inner class SectionViewHolder(val binding: CountrySectionBinding) : RecyclerView.ViewHolder(binding.getRoot())

    // Section headers use view type 2, account rows view type 1
    override fun getItemViewType(position: Int): Int {
        return if (accounts[position].isSection) 2 else 1
    }
    /**
     * Headers and rows share one list, so the count includes both and every position indexes
     * straight into accounts.
     */
    override fun getItemCount(): Int {
        return accounts.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val account = accounts[position]
        if (holder is SectionViewHolder) {
            (holder.binding.countryName as MyTextViewPoppinsSemiBold).setText(account.countryName)
            Glide.with((holder.binding.countryName as MyTextViewPoppinsSemiBold).context).load(AppDialogHelper.resolveImageUrl(this, account.countryLogo)).into(holder.binding.countryImage as ImageView)

        } else {

            // This cast holds only because items with isSection false get view type 1, which
            // onCreateViewHolder turns into an AccountViewHolder.
            val clientMyAccountViewHolder = holder as AccountViewHolder
            (clientMyAccountViewHolder.binding.holdername as MyTextViewPoppinsRegular).setText(account.holderName.uppercase(Locale.getDefault()))
            (clientMyAccountViewHolder.binding.bankname as MyTextViewPoppinsRegular).setText(account.bankName)
            (clientMyAccountViewHolder.binding.linearlayout as LinearLayout).setOnClickListener(ItemClickListener(this, account))
            Glide.with((clientMyAccountViewHolder.binding.holdername as MyTextViewPoppinsRegular).context).load(AppDialogHelper.resolveImageUrl(this, account.bankLogo)).into(clientMyAccountViewHolder.binding.bankimage as ImageView)
        }
    }

    /**
     * Any view type other than 1 produces a section holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder
        if (viewType == 1) {
            // Passing parent with attachToRoot false gives the row the parent's layout params and
            // leaves RecyclerView to attach it.
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.fragment_dialog_country_item,
                                                                                parent, false)
            holder = AccountViewHolder(LeaderNumberItemBinding.bind(view))
        } else {
            holder = SectionViewHolder(CountrySectionBinding.inflate(
                LayoutInflater.from(parent.context), parent, false))
        }

        return holder
    }

    /**
     * A new listener is built on every bind and set with setOnClickListener, which replaces the
     * previous one, so a recycled row reports the account it was last bound to.
     */
    private class ItemClickListener(var adapter: AccountAdapter, var data: Account) : View.OnClickListener {
        override fun onClick(v: View?) {
            // The account is passed as JSON, not the adapter position.
            adapter.listener.onItemSelected(AppDialogHelper.toJson(data))
        }


    }
}
