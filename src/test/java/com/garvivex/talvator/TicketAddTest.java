/*
 * Covers adding a ticket from Home through the account list to one account's form, then filling it
 * and saving it to a StubServer. It also covers an image shared into the app by an ACTION_SEND
 * intent. Helpers register a small PNG behind a content URI, feed the gallery pick's result back
 * to the activity and find the dialogs that matter. Several steps reset ShadowDialog first, so the
 * latest dialog is the one that step caused.
 */
package com.garvivex.talvator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvivex.elvidente.R;
import com.garvivex.talvator.ui.activity.MainActivity;
import com.garvivex.talvator.ui.fragment.AccountSelectFragment;
import com.garvivex.talvator.ui.fragment.HomeFragment;
import com.garvivex.talvator.ui.fragment.TicketAddFragment;
import com.garvivex.talvator.viewmodel.account.AccountViewModel;
import com.garvivex.talvator.viewmodel.ticket.TicketViewModel;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.util.TimeZone;

import app.ticket.UploadSuccessDialog;

/**
 * A ticket added from Home through the account list, and an image shared into the app, from
 * MainActivity against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketAddTest {

    /**
     * The content URI that the shadow content resolver serves once registerPhoto has run.
     */
    private static final Uri PHOTO = Uri.parse("content://media/external/images/media/7");

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Puts a real PNG behind PHOTO and returns its bytes. */
    private static byte[] registerPhoto() {
        // An 8x8 bitmap compressed to PNG gives real image bytes, so any code that decodes or
        // copies the photo gets a valid file. The supplier gives a new stream on each open, so the
        // photo can be read more than once.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] bytes = png.toByteArray();
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(PHOTO, () -> new ByteArrayInputStream(bytes));
        return bytes;
    }

    private static AccountSelectFragment openAccounts(AppDriver app, HomeFragment home) {
        app.click(home.binding.fab);
        app.waitUntil(() -> app.current() instanceof AccountSelectFragment
                && ((AccountSelectFragment) app.current()).adapter != null, "accounts");
        RecyclerView list = ((AccountSelectFragment) app.current()).binding.recyclerView;
        // An exact 1080x5000 layout binds every seeded account row, so
        // findViewHolderForAdapterPosition finds each one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return (AccountSelectFragment) app.current();
    }

    private static View row(AccountSelectFragment accounts, int position) {
        // findViewHolderForAdapterPosition returns null for an unbound row, which would throw
        // here; the tall layout from openAccounts avoids that.
        return accounts.binding.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** From Home through the account list to the form of the account row at position. */
    private static TicketAddFragment openForm(AppDriver app, HomeFragment home, int position) {
        // linearlayout is the row's clickable container; clicking it opens that account's form.
        app.click(row(openAccounts(app, home), position).findViewById(R.id.linearlayout));
        app.waitUntil(() -> app.current() instanceof TicketAddFragment, "ticket form");
        return (TicketAddFragment) app.current();
    }

    /** The showing dialog_imageshared, if any. */
    private static Dialog imageOffer(HomeFragment home) {
        Dialog offer = null;
        // A dialog matches when the first child of its bt_close button's parent is a TextView
        // reading imageshared_title. The last showing match is returned, or null when none is
        // showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View close = d.findViewById(R.id.bt_close);
            View title = close == null ? null : ((android.view.ViewGroup) close.getParent()).getChildAt(0);
            if (d.isShowing() && title instanceof TextView
                    && ((TextView) title).getText().toString().equals(home.getString(R.string.imageshared_title))) {
                offer = d;
            }
        }
        return offer;
    }

    private static void pickPhoto(AppDriver app, TicketAddFragment form) {
        app.click(form.binding.imageIcon);
        // The form asks the gallery for a result with ACTION_PICK. receiveResult hands back PHOTO
        // as the data, and idle lets the form handle it.
        Intent pick = shadowOf(app.activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(app.activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(PHOTO));
        app.idle();
    }

    /** An alert (after ShadowDialog.reset()) tells the server's answer. */
    private static boolean answered() {
        // Only dialogs with an android.R.id.message view count, so the uploading dialog and other
        // custom layouts do not end the wait.
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null;
    }

    private static Fragment dialogOf(TicketAddFragment form) {
        // The UploadSuccessDialog is looked up in the form's child fragment manager under the tag
        // TAGGING; null means no success dialog.
        return form.getChildFragmentManager().findFragmentByTag("TAGGING");
    }

    @Test
    public void filledTicketIsStoredAndTheSuccessDialogShowsItsCode() throws Exception {
        // The default zone is JVM-wide, so it is saved here and restored in finally to keep it
        // from leaking into other tests.
        TimeZone zone = TimeZone.getDefault();
        // West of UTC, where a picked day read in local time would fall on the day before.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Bogota"));
        try (AppDriver app = AppDriver.withServer(null).launch(null)) {
            HomeFragment home = app.login("maestro1", "clave101");
            AccountSelectFragment accounts = openAccounts(app, home);
            // Colombia, its two accounts, then Perú and its account.
            assertEquals(5, accounts.adapter.getItemCount());
            assertEquals("Colombia", text(row(accounts, 0), R.id.countryName));
            // The list shows the holder in capitals, while the form below shows it in mixed case.
            assertEquals("ANA PÉREZ", text(row(accounts, 2), R.id.holdername));
            assertEquals("Perú", text(row(accounts, 3), R.id.countryName));
            app.click(row(accounts, 2).findViewById(R.id.linearlayout));
            app.waitUntil(() -> app.current() instanceof TicketAddFragment, "ticket form");
            TicketAddFragment form = (TicketAddFragment) app.current();
            // The account list's observer went with its view.
            assertFalse(((AccountViewModel) accounts.viewModel.getValue()).accounts.hasObservers());
            assertEquals("Ana Pérez", form.binding.holdername.getText().toString());
            assertEquals("Davivienda", form.binding.bankname.getText().toString());

            registerPhoto();
            pickPhoto(app, form);
            assertEquals(View.VISIBLE, form.binding.rlPreview.getVisibility());

            // The date picker, typed in its text mode (US format) and confirmed.
            app.click(form.binding.dateText);
            MaterialDatePicker<?> picker = null;
            // The picker is looked up among the parent manager's fragments; if several are found,
            // the last one wins.
            for (Fragment f : form.getParentFragmentManager().getFragments()) {
                if (f instanceof MaterialDatePicker) picker = (MaterialDatePicker<?>) f;
            }
            assertEquals(form.getString(R.string.ticket_add_dialog_date),
                    text(picker.requireView(), com.google.android.material.R.id.mtrl_picker_title_text));
            // The header toggle switches the picker from the calendar to text input.
            app.click(picker.requireView().findViewById(com.google.android.material.R.id.mtrl_picker_header_toggle));
            TextInputLayout input = picker.requireView().findViewById(com.google.android.material.R.id.mtrl_picker_text_input_date);
            // Text input reads month, then day, then year. The form writes day, then month, with
            // single digits and two leading spaces, while the success dialog pads both to two
            // digits.
            input.getEditText().setText("05/03/2024");
            app.idle();
            app.click(picker.requireView().findViewById(com.google.android.material.R.id.confirm_button));
            assertEquals("  3/5/2024", form.binding.dateText.getText().toString());

            // The amount is shown again with two decimals in the success dialog, so 150 becomes
            // 150.00.
            form.binding.amountInput.setText("150");
            form.binding.detailInput.setText("DEP-777");
            form.binding.noteInput.setText("P-01");
            app.click(form.binding.buttomsave);
            // The upload is asynchronous; the wait ends when the success dialog is attached under
            // TAGGING.
            app.waitUntil(() -> dialogOf(form) instanceof UploadSuccessDialog, "success dialog");
            UploadSuccessDialog done = (UploadSuccessDialog) dialogOf(form);
            assertEquals("DEP-777", done.binding.code.getText().toString());
            assertEquals("150.00", done.binding.value.getText().toString());
            assertEquals("03/05/2024", done.binding.date.getText().toString());
            assertEquals("Davivienda", done.binding.bankname.getText().toString());
            assertEquals("Ana Pérez", done.binding.bankowner.getText().toString());

            // Below API 26 the dialog reads the same date through java.sql.Date.
            int sdk = Build.VERSION.SDK_INT;
            // The second dialog is built from the first one's ticket, account and master JSON, so
            // the SDK branch is the only difference between them.
            UploadSuccessDialog older = new UploadSuccessDialog(form, done.ticket, done.accountJson, done.masterJson);
            // SDK_INT is forced to 25 only while show and idle run. It is restored in finally so
            // later code sees the real level.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
            try {
                older.show(form.getChildFragmentManager(), "older");
                app.idle();
            } finally {
                ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
            }
            assertEquals("03/05/2024", older.binding.date.getText().toString());
            older.dismiss();
            app.idle();

            // The app is killed while the dialog shows: restored, it shows the same ticket.
            Bundle state = new Bundle();
            // The activity's state is saved and the activity torn down the way the system would do
            // it. A new one is then built from the bundle, so the form and the dialog come back
            // from state rather than from a new upload.
            app.controller.saveInstanceState(state).pause().stop().destroy();
            app.activity = Robolectric.buildActivity(MainActivity.class).setup(state).get();
            app.idle();
            TicketAddFragment restored = (TicketAddFragment) app.current();
            UploadSuccessDialog shown = (UploadSuccessDialog) dialogOf(restored);
            assertEquals("DEP-777", shown.binding.code.getText().toString());
            assertEquals("Davivienda", shown.binding.bankname.getText().toString());

            // The dialog's fab leads Home. The wait covers the list adapter too, since Home loads
            // tickets from the server.
            app.click(shown.binding.fab);
            app.waitUntil(() -> app.current() instanceof HomeFragment
                    && ((HomeFragment) app.current()).binding.recyclerview.getAdapter() != null, "Home");
            // The form's observer went with its view.
            assertFalse(((TicketViewModel) restored.viewModel$delegate.getValue()).getEvent().hasObservers());
            // The stored ticket is in Home's list, which the server makes from what it holds.
            assertEquals(3, ((HomeFragment) app.current()).binding.recyclerview.getAdapter().getItemCount());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void sharedImageIsOfferedOnHomeAndBecomesTheTicketPhotoOnce() throws Exception {
        // The share intent carries the PNG as EXTRA_STREAM and is passed to launch, so the app
        // starts as if an image were shared into it.
        byte[] png = registerPhoto();
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, PHOTO);
        try (AppDriver app = AppDriver.withServer(null).launch(share)) {
            HomeFragment home = app.login("maestro1", "clave101");
            Dialog offer = imageOffer(home);
            // Closing the offer does not discard the image: the next form opened still receives
            // it.
            app.click(offer.findViewById(R.id.bt_close));
            assertFalse(offer.isShowing());

            TicketAddFragment form = openForm(app, home, 1);
            assertEquals(View.VISIBLE, form.binding.rlPreview.getVisibility());
            // The form writes the shared image to its own file, byte for byte.
            assertArrayEquals(png, Files.readAllBytes(form.file.toPath()));

            // The close button returns Home; the account list's back button too.
            app.click(form.binding.btClose);
            app.waitUntil(() -> app.current() instanceof HomeFragment, "Home after close");
            home = (HomeFragment) app.current();
            // The image is taken: Home no longer offers it.
            assertNull(imageOffer(home));
            app.click(openAccounts(app, home).binding.backButton);
            app.waitUntil(() -> app.current() instanceof HomeFragment, "Home after back");
            // The image was taken once: the next form has no photo.
            form = openForm(app, (HomeFragment) app.current(), 1);
            assertEquals(View.GONE, form.binding.rlPreview.getVisibility());
        }
    }

    @Test
    public void saveRules() throws Exception {
        // A ticket of another master without a code makes the stand-in fail on any upload (500).
        String broken = AppDriver.seed().replace("\"code\": \"BN-330102\", ", "");
        try (AppDriver app = AppDriver.withServer(broken).launch(null)) {
            TicketAddFragment form = openForm(app, app.login("maestro1", "clave101"), 1);
            // All fields start filled, so each later step blanks exactly one field.
            form.binding.amountInput.setText("1.250");
            form.binding.detailInput.setText("BC-778812");
            form.binding.dateText.setText("  3/5/2024");
            form.binding.noteInput.setText("P-01");
            String empty = form.getString(R.string.login_error_empty);

            // No image, then each blank field in turn (blank after trimming), give the alert and send nothing.
            app.click(form.binding.buttomsave);
            assertEquals(empty, message(ShadowDialog.getLatestDialog()));
            registerPhoto();
            pickPhoto(app, form);
            TextView[] fields = {form.binding.amountInput, form.binding.detailInput, form.binding.dateText, form.binding.noteInput};
            for (TextView field : fields) {
                // Each field is blanked with spaces, saved and then restored, so each alert is
                // caused by that one field alone.
                CharSequence kept = field.getText().toString();
                field.setText("  ");
                ShadowDialog.reset();
                app.click(form.binding.buttomsave);
                assertEquals(empty, message(ShadowDialog.getLatestDialog()));
                field.setText(kept);
            }
            // No success dialog was ever attached, so nothing was saved.
            assertNull(dialogOf(form));

            // Offline nothing is sent.
            ConnectivityManager connectivity = (ConnectivityManager) app.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The active network is kept so it can be restored afterwards, since the remaining
            // steps need the connection.
            android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
            shadowOf(connectivity).setActiveNetworkInfo(null);
            app.click(form.binding.buttomsave);
            assertEquals(form.getString(R.string.ux_error_connect), message(ShadowDialog.getLatestDialog()));
            assertNull(dialogOf(form));
            shadowOf(connectivity).setActiveNetworkInfo(network);

            // A code the server holds: the uploading dialog closes and ux_error_exists shows.
            ShadowDialog.reset();
            // The detail still holds a code the server already has, so the server answers 409.
            app.click(form.binding.buttomsave);
            app.waitUntil(TicketAddTest::answered, "409");
            assertEquals(form.getString(R.string.ux_error_exists), message(ShadowDialog.getLatestDialog()));
            assertNull(dialogOf(form));

            // A new code meets the server failure: its HTTP code comes in front of ux_error_server.
            form.binding.detailInput.setText("DEP-1");
            ShadowDialog.reset();
            app.click(form.binding.buttomsave);
            app.waitUntil(TicketAddTest::answered, "500");
            // The message is the HTTP code put directly in front of ux_error_server with no
            // separator: "500" followed by that text.
            assertEquals("500" + form.getString(R.string.ux_error_server), message(ShadowDialog.getLatestDialog()));
            assertNull(dialogOf(form));
        }
    }
}
