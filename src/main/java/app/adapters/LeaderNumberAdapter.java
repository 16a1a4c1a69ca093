/*
 * Shows a list of WANumber entries as tappable rows, each with a country name, a number, a flag
 * image and a background that marks whether the entry was selected. onCreateViewHolder inflates
 * the row layout and builds a LeaderNumberItemBinding by looking up each child view.
 * onBindViewHolder fills the row from the list position and attaches an ItemClickListener of kind
 * 2, which sends the entry's copy text to the listener. The list is kept by reference, so later
 * changes to it show only after the caller notifies the adapter.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garvivex.talvator.datasource.retrofit.number.WANumber;
import com.garvivex.talvator.ui.library.customfonts.MyTextViewPoppinsBold;
import com.garvivex.talvator.ui.library.customfonts.MyTextViewPoppinsSemiBold;
import com.garvivex.elvidente.R;
import helpers.AppDialogHelper;
import app.rowbindings.LeaderNumberItemBinding;
import app.ticket2.TicketMapper;
import androidx.viewbinding.ViewBindings;

import java.util.List;

public final class LeaderNumberAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The size and order of this list define the rows one to one.
     */
    public final List<WANumber> numbers;
    public final OnLeaderNumberSelectedListener listener;

    public LeaderNumberAdapter(
            OnLeaderNumberSelectedListener listener,
            List<WANumber> list
    ) {
        super();
        // Only the list is checked here, and the listener is first used when a row is clicked.
        TicketMapper.checkNotNullParameter(list, "list");
        this.listener = listener;
        this.numbers = list;
    }

    @Override
    public int getItemCount() {
        return this.numbers.size();
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBindViewHolder(
            RecyclerView.ViewHolder holder,
            int position
    ) {
        TicketMapper.checkNotNullParameter(holder, "holder");


        // The cast to LeaderViewHolder holds because onCreateViewHolder returns only that type,
        // whatever viewType is.
        WANumber number = (WANumber)this.numbers.get(position);
        LeaderViewHolder leaderViewHolder = (LeaderViewHolder) holder;

        ((MyTextViewPoppinsSemiBold)leaderViewHolder.binding.countryName).setText((CharSequence)number.getCountryName());
        ((MyTextViewPoppinsBold)leaderViewHolder.binding.phoneNumber).setText((CharSequence)number.getNumber());
        // Both branches set a color, so a recycled row never keeps the previous entry's selected
        // color.
        if (number.getWasSelected()) {
            ((LinearLayout)leaderViewHolder.binding.numbersToSelect).setBackgroundColor(Color.parseColor("#43A047"));
        } else {
            ((LinearLayout)leaderViewHolder.binding.numbersToSelect).setBackgroundColor(Color.parseColor("#0D47A1"));
        }

        ((LinearLayout)leaderViewHolder.binding.numbersToSelect).setOnClickListener((View.OnClickListener)(new ItemClickListener((LeaderNumberAdapter) this, number)));
        // The logo value goes through AppDialogHelper.resolveImageUrl with this adapter before
        // Glide loads it, and the request is tied to the image view's context.
        Glide.with(((ImageView)leaderViewHolder.binding.countryImage).getContext()).load(AppDialogHelper.resolveImageUrl((LeaderNumberAdapter) this, number.getCountryLogo())).into((ImageView)leaderViewHolder.binding.countryImage);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType
    ) {
        TicketMapper.checkNotNullParameter(parent, "parent");
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            View numberItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_number_select_leader_item, parent, false);
            // id tracks the view currently being looked up, so the exception below names the first
            // missing one. For example, if countryTV is found but countryimage is not, id is still
            // countryimage when the chain stops.
            int id = R.id.countryTV;
            MyTextViewPoppinsSemiBold myTextViewPoppinsSemiBold = (MyTextViewPoppinsSemiBold)ViewBindings.findChildViewById(numberItemView, R.id.countryTV);
            if (myTextViewPoppinsSemiBold != null) {
                id = R.id.countryimage;
                ImageView imageView = (ImageView)ViewBindings.findChildViewById(numberItemView, R.id.countryimage);
                if (imageView != null) {
                    id = R.id.numbersToSelectLL;
                    LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(numberItemView, R.id.numbersToSelectLL);
                    if (linearLayout != null) {
                        id = R.id.phoneTV;
                        MyTextViewPoppinsBold myTextViewPoppinsBold = (MyTextViewPoppinsBold)ViewBindings.findChildViewById(numberItemView, R.id.phoneTV);
                        if (myTextViewPoppinsBold != null) {
                            LeaderNumberItemBinding binding = new LeaderNumberItemBinding((ConstraintLayout)numberItemView, myTextViewPoppinsSemiBold, imageView, linearLayout, myTextViewPoppinsBold);

              return (RecyclerView.ViewHolder) (new LeaderViewHolder(binding));
                        }
                    }
                }
            }
            // Reached only when one of the four lookups returned null.
            throw new NullPointerException("Missing required view with ID: ".concat(numberItemView.getResources().getResourceName(id)));
    }


    /**
     * Holds the binding so onBindViewHolder reaches the child views without new lookups.
     */
    public final class LeaderViewHolder extends RecyclerView.ViewHolder {
        public final LeaderNumberItemBinding binding;

        public LeaderViewHolder(LeaderNumberItemBinding binding) {
            // Assumes the layout's root is a ConstraintLayout, the same cast used when the binding
            // was built.
            super((ConstraintLayout)binding.root);
            this.binding = binding;
        }
    }

    /**
     * Receives the text built from a tapped entry.
     */
    public interface OnLeaderNumberSelectedListener {
        void onLeaderNumberSelected(String textToCopy);
    }

}
