/*
 * Shows a list of Ticket rows, all of one view type. Each row has the bank name, bank image,
 * holder name in title case, the whole-number part of the formatted value and a status label.
 * onCreateViewHolder always builds a TicketViewHolder, so the cast in onBindViewHolder holds for
 * every position. The status background is set on every bind, green for the "Aprobado" type name
 * and grey otherwise, and a click hands the ticket id to the TicketClickListener passed to the
 * constructor.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.garvivex.talvator.ui.library.customfonts.MyTextViewPoppinsBold
import com.garvivex.talvator.ui.library.customfonts.MyTextViewPoppinsRegular
import com.garvivex.talvator.ui.library.customfonts.MyTextViewPoppinsSemiBold
import com.garvivex.elvidente.R

import app.data.Ticket
import app.databinding.FragmentLayoutBinding
import helpers.AppDialogHelper

import java.util.Locale

class TicketAdapter(
    val listener: TicketClickListener,
    val tickets: List<Ticket>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface TicketClickListener {
        fun onItemSelected(position: String)
    }

    inner class TicketViewHolder(val binding: FragmentLayoutBinding) :
        RecyclerView.ViewHolder(binding.getRoot())

    override fun getItemCount(): Int {
        return tickets.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val ticket = tickets[position]
        val holder1 = holder as TicketViewHolder
        (holder1.binding.bankname as MyTextViewPoppinsRegular).setText(ticket.bankName)
        (holder1.binding.title as MyTextViewPoppinsBold).setText(toTitleCase(ticket.accountHolderName))

        (holder1.binding.value as MyTextViewPoppinsSemiBold).setText(ticket.valueFormat.split(".").first())
        (holder1.binding.linearlayout as LinearLayout).setOnClickListener(ItemClickListener(this, ticket))

        // bankImage must be non-null here, since the !! throws otherwise.
        Glide.with((holder1.binding.bankname as MyTextViewPoppinsRegular).context).load(AppDialogHelper.resolveImageUrl(this, ticket.bankImage!!))
            .into(holder1.binding.imagebank as ImageView)

        holder1.binding.status.text = ticket.ticketTypeName
        if (ticket.ticketTypeName == "Aprobado") {
            holder1.binding.status.background = holder1.binding.status.context.getDrawable(R.drawable.rounded_corner_green)


        } else {
            // A reused row that showed "Aprobado" gets the layout's grey background back.
            holder1.binding.status.background = holder1.binding.status.context.getDrawable(R.drawable.rounded_corner_grey)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.fragment_ticket_item_v2, parent, false)
        return TicketViewHolder(FragmentLayoutBinding.bind(view))
    }

    // Lower-cases the text, capitalizes each space-separated word and drops trailing whitespace
    private fun toTitleCase(str: String): String {
        // Every word is appended with a trailing space, which trimEnd removes at the end. Runs of
        // spaces survive as empty words, so "ANA  RUIZ" becomes "Ana  Ruiz".
        var result = ""
        for (word in str.lowercase(Locale.getDefault()).split(" ")) {
            val locale = Locale.getDefault()
            var capitalized = word
            if (word.isNotEmpty()) {
                val firstChar = word[0]
                if (firstChar.isLowerCase()) {
                    val titleChar = firstChar.titlecaseChar()
                    // For a few characters, such as the digraph 'ǆ', the title-case form differs
                    // from the upper-case one and is used. Otherwise the first character is
                    // upper-cased with the default locale.
                    val head = if (titleChar != firstChar.uppercaseChar()) titleChar.toString()
                    else word.substring(0, 1).uppercase(locale)
                    capitalized = head + word.substring(1)
                }
            }
            result = "$result$capitalized "
        }
        return result.trimEnd()
    }

    private class ItemClickListener(var adapter: TicketAdapter, var data: Ticket) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            // The ticket id is reported as text.
            adapter.listener.onItemSelected(data.ticketId.toString())
        }
    }
}
