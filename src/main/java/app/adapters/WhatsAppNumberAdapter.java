/*
 * Shows a flat list of WANumber entries in which some entries are section headers and the rest are
 * number rows. getItemViewType maps isSection() to view type 2 or 1, and onCreateViewHolder builds
 * a SectionViewHolder or a NumberViewHolder for that type. onBindViewHolder fills whichever holder
 * it receives. A header shows the country name and logo. A row shows the number, an optional code,
 * a status badge and a fixed icon. Tapping a row's copy icon goes through an ItemClickListener of
 * kind 1 to OnNumberCopyListener, while the row container gets a listener that does nothing.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.databinding.CountrySectionBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.garvivex.talvator.datasource.retrofit.number.WANumber;
import com.garvivex.talvator.ui.library.customfonts.MyTextViewPoppinsBold;
import com.garvivex.talvator.ui.library.customfonts.MyTextViewPoppinsRegular;
import com.garvivex.talvator.ui.library.customfonts.MyTextViewPoppinsSemiBold;
import com.garvivex.elvidente.R;
import app.bindings.DialogNumberItemBinding;
import helpers.AppDialogHelper;
import app.ticket2.TicketMapper;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;

public final class WhatsAppNumberAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Positions in this list match adapter positions, headers included.
     */
    public final ArrayList<WANumber> numbers;

    public final  OnNumberCopyListener listener;

    public WhatsAppNumberAdapter(
            OnNumberCopyListener listener,
            ArrayList<WANumber> numbers
    ) {

        this.listener = listener;
        this.numbers = numbers;
    }

    @Override
    public int getItemCount() {
        return this.numbers.size();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(
            RecyclerView.ViewHolder holder,
            int position
    ) {
        TicketMapper.checkNotNullParameter(holder, "holder");

        Object item = this.numbers.get(position);
        TicketMapper.checkNotNullMessage(item, "accounts[position]");
        WANumber number = (WANumber) item;

        // Each branch picks a Glide request and a target image view, and the single into() call at
        // the end starts the load for either one.
        RequestBuilder<Drawable> request;
        ImageView target;
        // The holder type follows getItemViewType, so section entries arrive with a
        // SectionViewHolder and any other holder is treated as a NumberViewHolder.
        if (holder instanceof SectionViewHolder) {

            SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
            ((MyTextViewPoppinsSemiBold) sectionViewHolder.binding.countryName).setText(number.getCountryName());

            request = Glide
                    .with(((MyTextViewPoppinsSemiBold) sectionViewHolder
                            .binding.countryName).getContext())
            .load(AppDialogHelper.resolveImageUrl( (WhatsAppNumberAdapter) this, number.getCountryLogo()));

            target = (ImageView) sectionViewHolder
                    .binding.countryImage;
        }
        else {
            NumberViewHolder numberViewHolder = (NumberViewHolder) holder;

            // A non-empty code is added in parentheses. For example, number 5551234 with code AB
            // shows as "5551234 (AB)", and an empty code shows the number alone.
            if (!TicketMapper.areEqual(number.getPintaCod(), "")) {

                numberViewHolder.binding.holderName.setText(number.getNumber() + " ("+ number.getPintaCod()+")");

            } else {

                numberViewHolder.binding.holderName.setText(number.getNumber());

            }

            numberViewHolder.binding.status.setText(number.getStatus());

            // Only the exact status "Contactado" sets the rounded_corner_green background. Other
            // statuses, also in a reused row, get the layout's grey background.
            if(TicketMapper.areEqual(number.getStatus(), "Contactado")) {
                numberViewHolder.binding.status.setBackground(numberViewHolder.binding.status.getContext().getDrawable(R.drawable.rounded_corner_green));
            } else {
                numberViewHolder.binding.status.setBackground(numberViewHolder.binding.status.getContext().getDrawable(R.drawable.rounded_corner_grey));
            }

            // A new listener on each bind captures the current entry, so a recycled row never
            // copies the previous entry's text.
            numberViewHolder.binding.imageCopy.setOnClickListener(new ItemClickListener((WhatsAppNumberAdapter) this, number));
            // Replaces any earlier listener on the row container with the shared one that does
            // nothing.
            numberViewHolder.binding.linearLayout.setOnClickListener(PlaceholderClickListener.INSTANCE_0);

            // Every number row loads the same fixed remote icon, while headers load the entry's
            // own logo.
            request = Glide
                    .with(numberViewHolder
                    .binding.holderName.getContext())
                    .load("http://admin.clientsite.example/images/icons/ic_whatsapp.png");

            target = numberViewHolder
                    .binding.bankImage;
        }

        request.into(target);
    }

    @Override
    public int getItemViewType(int position) {
        WANumber position0 = this.numbers.get(position);
        // Section entries use type 2 and all others use type 1, and onCreateViewHolder relies on
        // exactly these values.
        return position0.isSection() ? 2 : 1;
    }

    @Override
    public  RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType
    ) {
        TicketMapper.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater =  LayoutInflater.from(parent.getContext());

        // Type 1 builds the row binding by hand from child lookups, and any other value inflates
        // the header binding.
        if (viewType == 1) {

            final View layoutView = inflater.inflate(R.layout.fragment_dialog_number_item, parent,false);

            // id names the view being looked up, so the exception reports the first one missing.
            int id = R.id.bankimage;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(layoutView, R.id.bankimage);
            if (imageView != null) {
                id = R.id.holdername;
                MyTextViewPoppinsRegular myTextViewPoppinsRegular = (MyTextViewPoppinsRegular) ViewBindings.findChildViewById(layoutView, R.id.holdername);
                if (myTextViewPoppinsRegular != null) {
                    id = R.id.imageCopy;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(layoutView, R.id.imageCopy);
                    if (imageView2 != null) {
                        id = R.id.linearlayout;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(layoutView, R.id.linearlayout);
                        if (linearLayout != null) {
                            id = R.id.status;
                            MyTextViewPoppinsBold myTextViewPoppinsBold = (MyTextViewPoppinsBold) ViewBindings.findChildViewById(layoutView, R.id.status);
                            if (myTextViewPoppinsBold != null) {
                                DialogNumberItemBinding binding = new DialogNumberItemBinding((LinearLayout) layoutView, imageView, myTextViewPoppinsRegular, imageView2, linearLayout, myTextViewPoppinsBold);
                                return (RecyclerView.ViewHolder) (new NumberViewHolder(binding));
                            }
                        }
                    }
                }
            }
            // Thrown only if one of the five lookups returned null.
            throw new NullPointerException("Missing required view with ID: ".concat(layoutView.getResources().getResourceName(id)));
        } else {
            CountrySectionBinding binding = CountrySectionBinding.inflate(inflater, parent, false);
            return (RecyclerView.ViewHolder) (new SectionViewHolder(binding));
        }
    }


    /**
     * Row holder whose binding gives bind-time access to the number, status, copy icon, container
     * and icon views.
     */
    public final class NumberViewHolder extends RecyclerView.ViewHolder {
        public final DialogNumberItemBinding binding;

        public NumberViewHolder( DialogNumberItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    /**
     * Header holder whose binding shows a country name and logo.
     */
    public final class SectionViewHolder extends RecyclerView.ViewHolder {
        public final CountrySectionBinding binding;

        public SectionViewHolder(CountrySectionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


    /**
     * Receives the text built from an entry when its copy icon is tapped.
     */
    public interface OnNumberCopyListener {
        void onNumberCopied(String textToCopy);
    }

}
