/*
 * Drives the ticket-add screen's upload feedback and image pick. onChanged reacts to the upload's
 * ApiResult: Loading creates and shows an uploading dialog stored in the fragment's loadingDialog.
 * Each later outcome dismisses that dialog before showing an error or the success dialog, so a
 * Loading result has to come before any outcome. onActivityResult hands a picked image URI to the
 * fragment.
 */
package app.talvator.nav;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import helpers.AppDialogHelper;
import retrofit2.HttpException;
import result.ApiResult;
import app.ticket.TicketUploadingDialog;
import app.ticket.UploadSuccessDialog;
import app.ticket2.TicketMapper;

import com.garvivex.talvator.datasource.retrofit.ticket.TicketJson;
import com.garvivex.talvator.ui.fragment.TicketAddFragment;
import com.garvivex.elvidente.R;

/**
 * One instance serves a single fragment as both LiveData observer and activity-result callback.
 */
public final class TicketAddFragmentObserver implements Observer, ActivityResultCallback {
    public final TicketAddFragment fragment;

    public TicketAddFragmentObserver(TicketAddFragment fragment, int mode) {
        this.fragment = fragment;
    }

    /**
     * The picked URI reaches loadImageFromUri only when the result value is -1 and a URI is present.
     */
    @Override
    public final void onActivityResult(Object obj) {
        TicketAddFragment ticketAddFragment = this.fragment;
        ActivityResult result = (ActivityResult) obj;
        int i = TicketAddFragment.DEFAULT_FLAG;
        TicketMapper.checkNotNullParameter(ticketAddFragment, "this$0");
        if (result.getResultCode() == -1) {
            Intent intent = result.getData();
            Uri uri = intent == null ? null : intent.getData();
            if (uri != null) {
                ticketAddFragment.loadImageFromUri(uri);
            }
        }
    }


    @Override
    public final void onChanged(Object obj) {
        TicketAddFragment ticketAddFragment = this.fragment;
        ApiResult apiResult = (ApiResult) obj;
        int i = TicketAddFragment.DEFAULT_FLAG;
        TicketMapper.checkNotNullParameter(ticketAddFragment, "this$0");
        // The new dialog replaces any earlier one in loadingDialog, and the outcome branches
        // dismiss only this latest one.
        if (apiResult instanceof ApiResult.Loading) {
            TicketUploadingDialog uploadingDialog = new TicketUploadingDialog();
            ticketAddFragment.loadingDialog = uploadingDialog;
            uploadingDialog.show(ticketAddFragment.getChildFragmentManager(), "TAGGING");
        } else if (!(apiResult instanceof ApiResult.Success)) {
            // str starts as the null-check text for the session message and is used there; the
            // server branch overwrites it with the HTTP status code.
            String str = "getString(R.string.ux_error_session)";
            // Connection errors and conflicts show error dialogs, while bad requests and session
            // errors show alerts, each with its own string.
            if (apiResult instanceof ApiResult.ConnectionError) {
                DialogFragment dialog = ticketAddFragment.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    String message = ticketAddFragment.getString(R.string.ux_error_connect);
                    TicketMapper.checkNotNullMessage(message, "getString(R.string.ux_error_connect)");
                    AppDialogHelper.showError(ticketAddFragment, ticketAddFragment.requireActivity(), message);
                    return;
                }
                // Reaching here means no Loading result has set the dialog;
                // throwUninitializedProperty is called and throw null raises a
                // NullPointerException either way.
                TicketMapper.throwUninitializedProperty("loadingDialog");
                throw null;
            } else if (apiResult instanceof ApiResult.BadRequest) {
                DialogFragment dialog = ticketAddFragment.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    String message = ticketAddFragment.getString(R.string.ux_error_bad_request);
                    TicketMapper.checkNotNullMessage(message, "getString(R.string.ux_error_bad_request)");
                    AppDialogHelper.showAlert(ticketAddFragment, ticketAddFragment.requireActivity(), message);
                    return;
                }
                TicketMapper.throwUninitializedProperty("loadingDialog");
                throw null;
            } else if (apiResult instanceof ApiResult.SessionError) {
                DialogFragment dialog = ticketAddFragment.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    String message = ticketAddFragment.getString(R.string.ux_error_session);
                    TicketMapper.checkNotNullMessage(message, str);
                    AppDialogHelper.showAlert(ticketAddFragment, ticketAddFragment.requireActivity(), message);
                    return;
                }
                TicketMapper.throwUninitializedProperty("loadingDialog");
                throw null;
            } else if (apiResult instanceof ApiResult.Conflict) {
                DialogFragment dialog = ticketAddFragment.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    String message = ticketAddFragment.getString(R.string.ux_error_exists);
                    TicketMapper.checkNotNullMessage(message, "getString(R.string.ux_error_exists)");
                    AppDialogHelper.showError(ticketAddFragment, ticketAddFragment.requireActivity(), message);
                    return;
                }
                TicketMapper.throwUninitializedProperty("loadingDialog");
                throw null;
            } else if (apiResult instanceof ApiResult.ServerError) {
                // For an HttpException the status code, such as 500, goes to stringPlus ahead of
                // the server-error string; any other exception passes an empty string instead.
                Exception exc = ((ApiResult.ServerError) apiResult).exception;
                if (exc instanceof HttpException) {
                    str = String.valueOf(((HttpException) exc).code());
                } else {
                    str = "";
                }
                DialogFragment dialog = ticketAddFragment.loadingDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    AppDialogHelper.showError(ticketAddFragment, ticketAddFragment.requireActivity(), TicketMapper.stringPlus(str, ticketAddFragment.getString(R.string.ux_error_server)));
                    return;
                }
                TicketMapper.throwUninitializedProperty("loadingDialog");
                throw null;
            }
        } else {
            // On success the dialog is dismissed, and an UploadSuccessDialog is shown with the
            // returned TicketJson and the account and master arguments the screen was opened with.
            DialogFragment dialog = ticketAddFragment.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
                String account = ticketAddFragment.getArgs().getAccount();
                TicketMapper.checkNotNullMessage(account, "args.account");
                String master = ticketAddFragment.getArgs().getMaster();
                TicketMapper.checkNotNullMessage(master, "args.master");
                new UploadSuccessDialog(ticketAddFragment, (TicketJson) ((ApiResult.Success) apiResult).data, account, master).show(ticketAddFragment.getChildFragmentManager(), "TAGGING");
                return;
            }
            TicketMapper.throwUninitializedProperty("loadingDialog");
            throw null;
        }
    }
}
