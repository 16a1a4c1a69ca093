/*
 * Shows a non-cancellable dialog confirming an uploaded ticket: the account's holder, bank name
 * and bank logo, plus the ticket's code, formatted value and release date. The data comes in as a
 * TicketJson and two JSON strings, and the constructor also saves all three as strings in the
 * fragment arguments. When the framework re-creates the fragment through the no-argument
 * constructor, onCreateView finds the ticket null, builds a complete instance from those arguments
 * with the parent fragment as listener, shows it under the same tag and dismisses itself.
 * Otherwise it binds the views, decodes the account JSON, fills the texts and the logo, and wires
 * the button.
 */
package app.ticket;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garvivex.talvator.datasource.retrofit.account.Account;
import com.garvivex.talvator.datasource.retrofit.ticket.TicketJson;
import com.garvivex.talvator.domain.login.Master;
import com.garvivex.talvator.ui.library.customfonts.MyTextViewPoppinsBold;
import com.garvivex.talvator.ui.library.customfonts.MyTextViewPoppinsSemiBold;
import com.garvivex.elvidente.R;

import com.google.gson.Gson;
import helpers.AppDialogHelper;

import java.sql.Date;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import androidx.viewbinding.ViewBindings;
import com.google.gson.reflect.TypeToken;
import app.databinding.UploadSuccessBinding;

public final class UploadSuccessDialog extends DialogFragment {

    /**
     * Any argument may be null; the no-argument constructor passes four nulls, and onCreateView
     * uses the null ticket to tell such an instance apart.
     */
    public UploadSuccessDialog(UploadSuccessListener listener, TicketJson ticketUploaded, String accountJson, String masterJson) {
        super();

        this.listener = listener;
        this.ticket = ticketUploaded;
        this.accountJson = accountJson;
        this.masterJson = masterJson;
        // Both date branches in onCreateView use this pattern, showing a two-digit day, a
        // two-digit month and a four-digit year separated by slashes.
        this.datePattern = "dd/MM/yyyy";

        // Saved with the dialog, so that a copy can be shown when the framework re-creates it.
        Bundle arguments = new Bundle();
        // The ticket is saved as Gson JSON text and read back into TicketJson in onCreateView, so
        // its fields must be ones Gson can write and read again.
        arguments.putString("ticket", new Gson().toJson(ticketUploaded));
        arguments.putString("accountJson", accountJson);
        arguments.putString("masterJson", masterJson);
        // Arguments set here are kept by the framework and are all a re-created instance has to
        // work with.
        setArguments(arguments);
    }

    /**
     * The framework re-creates a shown dialog through this constructor when it restores the screen.
     * Its fields stay empty: onCreateView shows a copy made from the saved arguments, with the parent
     * fragment as listener, and closes this one.
     */
    public UploadSuccessDialog() {
        this(null, null, null, null);
    }
    public final UploadSuccessListener listener;
    /**
     * Null only in an instance built through the no-argument constructor, which is the signal
     * onCreateView checks first.
     */
    public final TicketJson ticket;
    public final String datePattern;
    /**
     * Raw JSON that onCreateView decodes with Gson through the type tokens declared at the end of
     * the class.
     */
    public final String accountJson;
    public final String masterJson;
    /**
     * Set in onCreateView once all nine required child views are found; it stays null in an
     * instance that rebuilds itself and returns no view.
     */
    public UploadSuccessBinding binding;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Full width but only as tall as its content, unlike the full-screen window of the
            // uploading dialog.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null ticket means the framework restored this fragment through the no-argument
        // constructor, so the final fields hold nothing to display.
        if (ticket == null) {
            Bundle arguments = requireArguments();
            // requireParentFragment throws IllegalStateException when this dialog was not shown
            // from a child fragment manager, and the cast needs that parent to implement
            // UploadSuccessListener.
            new UploadSuccessDialog((UploadSuccessListener) requireParentFragment(),
                    new Gson().fromJson(arguments.getString("ticket"), TicketJson.class),
                    arguments.getString("accountJson"), arguments.getString("masterJson"))
                    .show(getParentFragmentManager(), getTag());
            // Dismissing this instance after queuing the rebuilt one leaves only the rebuilt
            // dialog on screen, and returning null gives this one no content view.
            dismiss();
            return null;
        }

        View viewRoot = inflater.inflate(R.layout.fragment_dialog_upload_success, container, false);

        int id;

        // The required views are checked one by one in a fixed order; the first missing id stops
        // inflation with a NullPointerException naming that resource, and a view of the wrong type
        // fails at its cast.
        id = R.id.animationView;
        Object foundView;
        LottieAnimationView animationView = (LottieAnimationView) (foundView = ViewBindings.findChildViewById(viewRoot, id));
        if (foundView == null) {
            String missingId = viewRoot.getResources().getResourceName(id);

            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {


            id = R.id.bankimage;
            ImageView bankimage = (ImageView) (foundView = ViewBindings.findChildViewById(viewRoot, id));
            if (foundView == null) {
                String missingId = viewRoot.getResources().getResourceName(id);

                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            } else {


                id = R.id.bankname;
                MyTextViewPoppinsSemiBold bankname = (MyTextViewPoppinsSemiBold) (foundView = ViewBindings.findChildViewById(viewRoot, id));
                if (foundView == null) {
                    String missingId = viewRoot.getResources().getResourceName(id);

                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                } else {


                    id = R.id.bankowner;
                    MyTextViewPoppinsBold bankowner = (MyTextViewPoppinsBold) (foundView = ViewBindings.findChildViewById(viewRoot, id));
                    if (foundView == null) {
                        String missingId = viewRoot.getResources().getResourceName(id);

                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                    } else {


                        id = R.id.code;
                        MyTextViewPoppinsBold code = (MyTextViewPoppinsBold) (foundView = ViewBindings.findChildViewById(viewRoot, id));
                        if (foundView == null) {
                            String missingId = viewRoot.getResources().getResourceName(id);

                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                        } else {


                            id = R.id.date;
                            MyTextViewPoppinsBold date = (MyTextViewPoppinsBold) (foundView = ViewBindings.findChildViewById(viewRoot, id));
                            if (foundView == null) {
                                String missingId = viewRoot.getResources().getResourceName(id);

                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                            } else {


                                id = R.id.fab;
                                FloatingActionButton fab = (FloatingActionButton) (foundView = ViewBindings.findChildViewById(viewRoot, id));
                                if (foundView == null) {
                                    String missingId = viewRoot.getResources().getResourceName(id);

                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                } else {


                                    id = R.id.time;
                                    MyTextViewPoppinsBold time = (MyTextViewPoppinsBold) (foundView = ViewBindings.findChildViewById(viewRoot, id));
                                    if (foundView == null) {
                                        String missingId = viewRoot.getResources().getResourceName(id);

                                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                    } else {


                                        id = R.id.value;
                                        MyTextViewPoppinsBold value = (MyTextViewPoppinsBold) (foundView = ViewBindings.findChildViewById(viewRoot, id));
                                        if (foundView == null) {
                                            String missingId = viewRoot.getResources().getResourceName(id);

                                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                        } else {


                                            // The root cast needs a RelativeLayout at the top of
                                            // the layout, and the nine views are passed in the
                                            // order the binding's constructor takes them.
                                            this.binding = new UploadSuccessBinding(
                                                    (RelativeLayout) viewRoot,
                                                    animationView, bankimage, bankname, bankowner, code, date, fab, time, value
                                            );

                                            RelativeLayout root = (RelativeLayout) viewRoot;

                                            // The dialog must not be dismissed by the user
                                            setCancelable(false);

                                            // Gson builds the object from the type captured by the
                                            // token; a null or empty JSON string yields null, and
                                            // the account getters below would then throw
                                            // NullPointerException.
                                            Account account = (Account) new Gson().fromJson(accountJson, new AccountTypeToken().getType());
                                            Master master = (Master) new Gson().fromJson(masterJson, new MasterTypeToken().getType());

                                            binding.bankowner
                                                     .setText(account.getHolderName());

                                            // getContext returns null when the fragment is not
                                            // attached; in that case the logo load is skipped and
                                            // the image keeps whatever the layout gives it.
                                            Context context = getContext();
                                            if (context != null) {
                                                // The logo value passes through
                                                // AppDialogHelper.resolveImageUrl first, and Glide
                                                // then loads the result into bankimage in the
                                                // background.
                                                RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                                                        .load(AppDialogHelper.resolveImageUrl(this, account.getBankLogo()));
                                                requestBuilder.into(binding.bankimage);
                                            }

                                            binding.bankname
                                                     .setText(account.getBankName());

                                            // The code and the already formatted value come
                                            // straight from the ticket and are set as they are.
                                            binding.code
                                                    .setText(ticket.getCode());
                                            binding.value
                                                    .setText(ticket.getValueFormat());

                                            // java.time is only available from API 26 (Android O)
                                            // on; older devices take the SimpleDateFormat branch
                                            // below.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                                                // Parse the input
                                                LocalDateTime datetime = LocalDateTime.parse(ticket.getReleaseDate());

                                                // Obtain a Formatter
                                                DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern(this.datePattern);

                                                // Format the resulting LocalDateTime
                                                if (datetime != null) {
                                                    // LocalDateTime.parse needs ISO text with a date, a
                                                    // T and a time, and throws DateTimeParseException
                                                    // otherwise; only the day, month and year are shown.
                                                    binding.date
                                                            .setText(datetime.format(dateFormatter));
                                                }

                                            } else {
                                                // Create an instance of SimpleDateFormat used for formatting
                                                // the string representation of date (day/month/year)
                                                DateFormat df = new SimpleDateFormat(this.datePattern);

                                                // Only the first ten characters, the yyyy-MM-dd part
                                                // of an ISO date-time, are kept;
                                                // java.sql.Date.valueOf throws
                                                // IllegalArgumentException for any other shape, and
                                                // text shorter than ten characters throws from
                                                // substring.
                                                binding.date
                                                        .setText(df.format(Date.valueOf(ticket.getReleaseDate().substring(0, 10))));
                                            }

                                            // FragmentClickListener receives this dialog, and what
                                            // a click on the button does is set inside that class.
                                            binding.fab
                                                    .setOnClickListener(new FragmentClickListener(this));

                                            // root is the same inflated view the binding holds,
                                            // returned as the dialog's content.
                                            return root;


                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The parent fragment must implement this type, because onCreateView casts the parent to it
     * when it rebuilds a restored dialog.
     */
    public interface UploadSuccessListener {
        void onUploadDone();
    }

    /**
     * Subclassing TypeToken captures the type argument, so getType returns the Master type for
     * Gson's fromJson.
     */
    public static final class MasterTypeToken extends TypeToken<Master> {
    }

    /**
     * Gives Gson the Account type through getType when it decodes accountJson.
     */
    public static final class AccountTypeToken extends TypeToken<Account> {
    }
}
