/*
 * Routes clicks on the ticket-add screen by the type given at construction. Type 0 navigates away
 * with the master string from the fragment arguments, type 1 opens a date picker, types 2 and 3
 * launch the gallery image picker, and any other type validates the form and submits a new ticket.
 * The submit path needs a loaded image, four non-blank fields, a network connection and the
 * fragment's imagePicker, account and file fields set. It then builds a TicketAddRequest and runs
 * a TicketSubmitTask in the view model's coroutine scope.
 */
package app.talvator.nav;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.ticket2.TicketMapper;

import binding.TicketAddBinding;

import com.garvivex.talvator.datasource.retrofit.account.Account;
import com.garvivex.talvator.domain.login.Master;
import com.garvivex.talvator.ui.fragment.TicketAddFragment;
import com.garvivex.talvator.viewmodel.ticket.TicketViewModel;
import com.garvivex.elvidente.R;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.gson.Gson;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import helpers.AppDialogHelper;
import request.TicketAddRequest;
import ticket.TicketRequestType;
import ticket.TicketSubmitTask;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import utils.ServerConstants;

public final class TicketAddClickListener
  implements
  View.OnClickListener {
  /**
   * 0 navigates, 1 opens the date picker, 2 and 3 pick an image, and anything else submits.
   */
  public final int type;

  public final TicketAddFragment fragment;

  public TicketAddClickListener(final TicketAddFragment ticketAddFragment, final int n) {
    this.type = n;
    this.fragment = ticketAddFragment;
  }

  @Override
  public final void onClick(final View view) {
    // Every branch runs inside this try so that checked exceptions, such as the one from date
    // parsing, can leave a method whose signature declares none.
    try {
      switch (this.type) {
        case 0: {
          final TicketAddFragment ticketAddFragment = this.fragment;
          final int default_FLAG = TicketAddFragment.DEFAULT_FLAG;
          final String master = ticketAddFragment.getArgs().getMaster();
          // The master string is passed on as it arrived in the arguments, without parsing; the
          // second argument is null.
          AppDialogHelper.navigate(ticketAddFragment, new TicketAddNavAction(master, null));
          return;
        }
        case 1: {
          final TicketAddFragment fragment = this.fragment;
          final int value = TicketAddFragment.DEFAULT_FLAG;
          final MaterialDatePicker<Long> datePicker = MaterialDatePicker.Builder.datePicker().setTitleText(R.string.ticket_add_dialog_date).build();
          // The chosen date goes to TicketAddDateListener, which holds the fragment; the picker's
          // own toString serves as its fragment manager tag.
          datePicker.addOnPositiveButtonClickListener(new TicketAddDateListener(fragment));
          datePicker.show(fragment.getParentFragmentManager(), datePicker.toString());
          return;
        }
        case 2:
        case 3: {
          final TicketAddFragment fragment2 = this.fragment;
          final int default_FLAG2 = TicketAddFragment.DEFAULT_FLAG;
          // ACTION_PICK on the external images URI asks the system for one image; the result
          // returns through the fragment's pickImageLauncher, not through this listener.
          final Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
          fragment2.pickImageLauncher.launch(intent, null);
          return;
        }
        default: {
          final TicketAddFragment ticketAddFragment2 = this.fragment;
          final int default_FLAG3 = TicketAddFragment.DEFAULT_FLAG;
          // Stays 0 unless the image is loaded and all four fields pass; for example an amount of
          // three spaces trims to length 0, amountEmpty becomes true, and the alert branch runs.
          int allFilled = 0;
          if (ticketAddFragment2.imageLoaded) {
            final TicketAddBinding binding = ticketAddFragment2.binding;
            TicketMapper.checkNotNull(binding);
            final Editable text = binding.amountInput.getText();
            // Left null when the Editable itself is null; since areEqual(null, true) is false, a
            // null text counts as filled, not empty, and the same holds for the other three
            // fields.
            Boolean amountEmpty = null;
            if (text != null) {
              final CharSequence trimmed = StringsKt.trim(text);
              if (trimmed != null) {
                amountEmpty = trimmed.length() == 0;
              }
            }
            if (!TicketMapper.areEqual(amountEmpty, true)) {
              final TicketAddBinding binding2 = ticketAddFragment2.binding;
              TicketMapper.checkNotNull(binding2);
              final Editable text2 = binding2.detailInput.getText();
              Boolean detailEmpty = null;
              if (text2 != null) {
                final CharSequence trimmed2 = StringsKt.trim(text2);
                if (trimmed2 != null) {
                  detailEmpty = trimmed2.length() == 0;
                }
              }
              if (!TicketMapper.areEqual(detailEmpty, true)) {
                final TicketAddBinding binding3 = ticketAddFragment2.binding;
                TicketMapper.checkNotNull(binding3);
                final CharSequence text3 = binding3.dateText.getText();
                Boolean dateEmpty = null;
                if (text3 != null) {
                  final CharSequence trimmed3 = StringsKt.trim(text3);
                  if (trimmed3 != null) {
                    dateEmpty = trimmed3.length() == 0;
                  }
                }
                if (!TicketMapper.areEqual(dateEmpty, true)) {
                  final TicketAddBinding binding4 = ticketAddFragment2.binding;
                  TicketMapper.checkNotNull(binding4);
                  final Editable text4 = binding4.noteInput.getText();
                  Boolean noteEmpty = null;
                  if (text4 != null) {
                    final CharSequence trimmed4 = StringsKt.trim(text4);
                    if (trimmed4 != null) {
                      noteEmpty = trimmed4.length() == 0;
                    }
                  }
                  if (!TicketMapper.areEqual(noteEmpty, true)) {
                    allFilled = 1;
                  }
                }
              }
            }
          }
          if (allFilled != 0) {
            final ServerConstants serverConstants = ticketAddFragment2.imagePicker;
            // The fragment's imagePicker field is the ServerConstants whose isConnected gates the
            // request; an unset field ends in throwUninitializedProperty and a throw.
            if (serverConstants == null) {
              TicketMapper.throwUninitializedProperty("serverConstants");
              throw null;
            }
            if (serverConstants.isConnected(ticketAddFragment2.requireContext())) {
              final String masterJson = ticketAddFragment2.getArgs().getMaster();
              TicketMapper.checkNotNullMessage(masterJson, "args.master");
              // The master travels as a JSON string in the arguments and is parsed with Gson using
              // the type from MasterTypeRef; its token and numeric id become the first two request
              // fields.
              final Master master = (Master) new Gson().fromJson(masterJson, new MasterTypeRef().getType());
              final String token = master.getToken();
              final String masterId = String.valueOf(master.getId());
              final Account account = ticketAddFragment2.account;
              if (account == null) {
                TicketMapper.throwUninitializedProperty("account");
                throw null;
              }
              final String accountId = String.valueOf(account.getAccountId());
              final TicketAddBinding binding5 = ticketAddFragment2.binding;
              TicketMapper.checkNotNull(binding5);
              // Every field goes into the request as a string; the amount comes from the input's
              // getCleanIntValue rather than from its raw text.
              final String amount = String.valueOf(binding5.amountInput.getCleanIntValue());
              final TicketAddBinding binding6 = ticketAddFragment2.binding;
              TicketMapper.checkNotNull(binding6);
              final Editable text5 = binding6.detailInput.getText();
              // The ternary has type CharSequence, so String.valueOf(Object) turns a null Editable
              // into the four-letter string "null"; validation above lets a null text through, so
              // that string can reach the request.
              final String detail = String.valueOf((text5 == null) ? null : StringsKt.trim(text5));
              final TicketAddBinding binding7 = ticketAddFragment2.binding;
              TicketMapper.checkNotNull(binding7);
              final Editable text6 = binding7.noteInput.getText();
              final String note = String.valueOf((text6 == null) ? null : StringsKt.trim(text6));
              final TicketAddBinding binding8 = ticketAddFragment2.binding;
              TicketMapper.checkNotNull(binding8);
              final CharSequence text7 = binding8.dateText.getText();
              final String dateText = String.valueOf((text7 == null) ? null : StringsKt.trim(text7));
              final String dateFormat = ticketAddFragment2.dateFormat;
              final Locale us = Locale.US;
              // The shown date is parsed with the fragment's dateFormat under Locale.US; text that
              // does not match throws ParseException, which leaves onClick before any request is
              // built.
              final Date parsedDate = new SimpleDateFormat(dateFormat, us).parse(dateText);
              TicketMapper.checkNotNullMessage(parsedDate, "format.parse(input)");
              final String ticketDateFormat = ticketAddFragment2.dateTimeFormat;
              // The parsed date is written out again with dateTimeFormat in the default locale, so
              // the ticket date and createdAt share one pattern.
              final String ticketDate = new SimpleDateFormat(ticketDateFormat).format(parsedDate);
              TicketMapper.checkNotNullMessage(ticketDate, "format.format(newDate)");
              final String dateTimeFormat = ticketAddFragment2.dateTimeFormat;
              final Locale defaultLocale = Locale.getDefault();
              // createdAt is the current device time in that same pattern.
              final String createdAt = new SimpleDateFormat(dateTimeFormat, defaultLocale).format(new Date());
              final File file = ticketAddFragment2.file;
              if (file == null) {
                TicketMapper.throwUninitializedProperty("file");
                throw null;
              }
              TicketMapper.checkNotNullMessage(createdAt, "format(Date())");
              // Argument order: token, master id, account id, detail, amount, note, ticket date,
              // creation time, image file.
              final TicketAddRequest request = new TicketAddRequest(token, masterId, accountId, detail, amount, note, ticketDate, createdAt, file);
              final TicketViewModel ticketViewModel = (TicketViewModel) ticketAddFragment2.viewModel$delegate.getValue();
              final TicketRequestType.Add addType = TicketRequestType.Add.INSTANCE;
              Objects.requireNonNull(ticketViewModel);
              // The task is launched in the view model's scope, so the submission is not tied to
              // this click or the fragment view and is cancelled only when the view model is
              // cleared.
              BuildersKt.launch(ViewModelKt.getViewModelScope(ticketViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TicketSubmitTask(addType, ticketViewModel, request));
            }
            else {
              final FragmentActivity activity = ticketAddFragment2.requireActivity();
              final String message = ticketAddFragment2.getString(R.string.ux_error_connect);
              TicketMapper.checkNotNullMessage(message, "getString(R.string.ux_error_connect)");
              // Without a connection an error dialog is shown and nothing is sent.
              AppDialogHelper.showError(ticketAddFragment2, activity, message);
            }
          }
          else {
            final FragmentActivity activity = ticketAddFragment2.requireActivity();
            final String message = ticketAddFragment2.getString(R.string.login_error_empty);
            TicketMapper.checkNotNullMessage(message, "getString(R.string.login_error_empty)");
            // Any failed check shows an alert with the empty-fields message, and the form is left
            // unchanged.
            AppDialogHelper.showAlert(ticketAddFragment2, activity, message);
          }
          return;
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any throwable, including checked ones such as ParseException, unchanged.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
