/*
 * Runs the app end to end for Home, its profile photo dialog and the ticket detail. Each test
 * opens an AppDriver with the default seed or an edited one, logs in, waits for Home's summary
 * text, and then inspects views, dialogs and navigation. Seeds are edited as Gson JsonObjects
 * before withServer, because the seed is handed to the server when it starts. ShadowDialog's list
 * of shown dialogs grows across relaunches within a test until reset, so the tests compare message
 * lists either exactly or only by their last entry. The helpers openTicket, backHome and pickPhoto
 * each return the newest fragment or dialog, because navigation replaces Home with a new instance.
 */
package com.garvivex.talvator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.garvivex.elvidente.R;
import com.garvivex.talvator.domain.login.Master;
import com.garvivex.talvator.ui.fragment.HomeFragment;
import com.garvivex.talvator.ui.fragment.TicketDetailFragment;
import com.garvivex.talvator.viewmodel.master.MasterViewModel;
import com.garvivex.talvator.viewmodel.ticket.TicketViewModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PointValue;

/**
 * Home's summary, the profile photo and the ticket detail, from MainActivity against the stand-in.
 * A phone-sized screen, so the ticket list has room; real image decoding, so a picked file that is no image fails.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

    /**
     * Fails with a ClassCastException if the id is not a TextView.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The messages of the dialogs shown so far that have one. */
    private static List<String> messages() {
        // Dialogs with custom layouts have no android.R.id.message view and are skipped; the
        // remaining messages keep the order in which they were shown.
        List<String> answer = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(android.R.id.message);
            if (message != null) answer.add(message.getText().toString());
        }
        return answer;
    }

    /** Waits until Glide has given up on the image (its host doesn't exist here): the view keeps the placeholder. */
    private static void waitForFailedLoad(AppDriver app, ImageView view) {
        // A new target over the same view reads the request Glide already stored on it, without
        // starting a new load.
        Request load = new DrawableImageViewTarget(view).getRequest();
        // Neither running nor complete means the load ended without a result.
        app.waitUntil(() -> !load.isRunning() && !load.isComplete(), "the image load to fail");
        assertEquals(R.drawable.ic_baseline_person_24, shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    /** Adds to the seed a ticket of the master on the account, a copy of the first seeded one. */
    private static JsonObject addTicket(JsonObject seed, int ticketId, int masterId, int accountId) {
        // A deep copy, so editing the clone leaves the first seeded ticket unchanged.
        JsonObject ticket = seed.getAsJsonArray("tickets").get(0).getAsJsonObject().deepCopy();
        ticket.addProperty("ticketId", ticketId);
        ticket.addProperty("masterId", masterId);
        ticket.addProperty("accountId", accountId);
        // The code is made from the id, so each added ticket has its own code.
        ticket.addProperty("code", "BC-" + ticketId);
        // Appended to the seed in place and returned, so callers can override further fields.
        seed.getAsJsonArray("tickets").add(ticket);
        return ticket;
    }

    private static HomeFragment loginAndWaitForSummary(AppDriver app, String user, String password) {
        HomeFragment home = app.login(user, password);
        // login already waits for the summary answer; this also waits until the count text has
        // been set from it.
        app.waitUntil(() -> home.binding.ticketCount.getText().length() > 0, "summary");
        return home;
    }

    /** Taps the ticket row at the position and waits for its detail. */
    private static TicketDetailFragment openTicket(AppDriver app, HomeFragment home, int position) {
        RecyclerView list = home.binding.recyclerview;
        // The row must already be laid out, otherwise findViewHolderForAdapterPosition returns
        // null and the tap fails with a NullPointerException.
        app.click(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.linearlayout));
        TicketDetailFragment detail = (TicketDetailFragment) app.current();
        // The code text stays empty until the detail answer has been shown.
        app.waitUntil(() -> detail.getBinding().code.getText().length() > 0, "ticket detail");
        return detail;
    }

    /** Back from the detail, and the new Home once it has its summary. */
    private static HomeFragment backHome(AppDriver app, TicketDetailFragment detail) {
        // Back builds a new Home, so callers must use the returned fragment rather than the old
        // one.
        app.click(detail.getBinding().backButton);
        HomeFragment home = (HomeFragment) app.current();
        app.waitUntil(() -> home.binding.ticketCount.getText().length() > 0, "summary again");
        return home;
    }

    @Test
    public void masterWithStoredTicketsSeesCountTotalsAndList() throws Exception {
        try (AppDriver app = AppDriver.withServer(null).launch(null)) {
            HomeFragment home = loginAndWaitForSummary(app, "maestro1", "clave101");
            assertEquals("Ana Pérez", home.binding.nombre.getText().toString());
            assertEquals("Grupo Norte", home.binding.grupo.getText().toString());
            waitForFailedLoad(app, home.binding.imageProfile);
            // Two tickets whose values 500 and 750 sum to the total, which is shown with a
            // grouping separator as 1,250.
            assertEquals("2", home.binding.ticketCount.getText().toString());
            assertEquals("1,250", home.binding.totalText.getText().toString());
            assertEquals("31", home.binding.dollarsText.getText().toString());
            assertEquals("125", home.binding.bonusText.getText().toString());
            assertEquals(View.VISIBLE, home.binding.optionalRow.getVisibility());
            // For this master the bottom navigation item at index 2 is disabled.
            assertFalse(home.binding.bottomNavigationView.getMenu().getItem(2).isEnabled());

            // Newest first: holder title-cased, value before the ".", the green background for "Aprobado".
            RecyclerView list = home.binding.recyclerview;
            // Both seeded tickets are listed, and the phone-sized screen gives both of them a
            // holder.
            assertEquals(2, list.getAdapter().getItemCount());
            View pending = list.findViewHolderForAdapterPosition(0).itemView;
            assertEquals("Vidente Perú Sac", text(pending, R.id.title));
            assertEquals("BCP", text(pending, R.id.bankname));
            assertEquals("500", text(pending, R.id.value));
            assertEquals("Pendiente", text(pending, R.id.status));
            View approved = list.findViewHolderForAdapterPosition(1).itemView;
            assertEquals("Inversiones Vidente Sas", text(approved, R.id.title));
            assertEquals("750", text(approved, R.id.value));
            assertEquals("Aprobado", text(approved, R.id.status));
            assertEquals(R.drawable.rounded_corner_green,
                    shadowOf(approved.findViewById(R.id.status).getBackground()).getCreatedFromResId());

            // Back finishes the activity.
            app.activity.getOnBackPressedDispatcher().onBackPressed();
            // Back on Home finishes the activity rather than returning to the login screen.
            assertTrue(app.activity.isFinishing());
        }
    }

    /** Opens the profile dialog and answers the gallery with a PNG file, or with a file that is no image. */
    private static Dialog pickPhoto(AppDriver app, HomeFragment home, boolean image) throws Exception {
        app.click(home.binding.imageProfile);
        Dialog profile = ShadowDialog.getLatestDialog();
        // The dialog's own load of the stored photo is left to fail first, so the image view holds
        // only the placeholder when the pick arrives.
        waitForFailedLoad(app, profile.findViewById(R.id.profileImg));
        File png = new File(app.activity.getCacheDir(), "nueva.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            if (image) {
                // A real 8×8 PNG; native graphics mode lets the app decode it.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            } else {
                // Plain text bytes, so decoding the picked file fails.
                out.write("no es una imagen".getBytes());
            }
        }
        app.click(profile.findViewById(R.id.profileImg));
        // Tapping the image asks for a pick-for-result; the shadow records the intent instead of
        // opening a gallery.
        Intent pick = shadowOf(app.activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Delivers RESULT_OK with the file's URI, as a gallery would.
        shadowOf(app.activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Lets the result handler run and update the dialog.
        app.idle();
        return profile;
    }

    @Test
    public void pickedPhotoUploadsAndTheMastersUrlChanges() throws Exception {
        try (AppDriver app = AppDriver.withServer(null).launch(null)) {
            HomeFragment home = loginAndWaitForSummary(app, "maestro1", "clave101");
            app.click(home.binding.imageProfile);
            Dialog profile = ShadowDialog.getLatestDialog();
            // The dialog's texts are found through the window's decor view.
            assertEquals("Ana Pérez", text(profile.getWindow().getDecorView(), R.id.nombre));
            assertEquals("Grupo Norte", text(profile.getWindow().getDecorView(), R.id.grupo));
            // The save button stays hidden until a photo has been chosen.
            assertEquals(View.GONE, profile.findViewById(R.id.bt_profile).getVisibility());
            app.click(profile.findViewById(R.id.bt_close));
            assertFalse(profile.isShowing());

            profile = pickPhoto(app, home, true);
            assertEquals(View.VISIBLE, profile.findViewById(R.id.bt_profile).getVisibility());
            Bitmap shown = ((BitmapDrawable) ((ImageView) profile.findViewById(R.id.profileImg)).getDrawable()).getBitmap();
            // The fragment keeps the very Bitmap object the dialog shows.
            assertSame(home.getProfileBitmap(), shown);
            // A width of 8 shows that the picked file was decoded.
            assertEquals(8, shown.getWidth());

            app.click(profile.findViewById(R.id.bt_profile));
            // The upload reply gives the master a new path, different from the seeded one, so the
            // wait ends only after Home's master has been updated.
            app.waitUntil(() -> "images/masters/101-0.png".equals(home.master.getUrl()), "the new photo url");
        }
    }

    @Test
    public void tappedTicketShowsItsDetailAndBackReturnsHome() throws Exception {
        try (AppDriver app = AppDriver.withServer(null).launch(null)) {
            HomeFragment home = loginAndWaitForSummary(app, "maestro1", "clave101");
            // The view models are captured before navigating away, so their observers can be
            // checked once Home's view is gone.
            TicketViewModel tickets = new ViewModelProvider(home).get(TicketViewModel.class);
            MasterViewModel masters = new ViewModelProvider(home).get(MasterViewModel.class);
            // Position 1 is the older, approved ticket.
            TicketDetailFragment detail = openTicket(app, home, 1);
            // Home's observers went with its view.
            assertFalse(tickets.getTicketState().hasObservers());
            assertFalse(masters.getMasterState().hasObservers());
            assertEquals("BC-778812", detail.getBinding().code.getText().toString());
            // The detail shows the raw stored values: two decimals, the holder's name as stored
            // rather than title-cased as in the list, and the unformatted date.
            assertEquals("750.00", detail.getBinding().value.getText().toString());
            assertEquals("Bancolombia", detail.getBinding().bankname.getText().toString());
            assertEquals("Inversiones Vidente SAS", detail.getBinding().holdername.getText().toString());
            assertEquals("2024-05-06T10:30:00", detail.getBinding().date.getText().toString());
            assertEquals("Aprobado", detail.getBinding().status.getText().toString());

            HomeFragment again = backHome(app, detail);
            // The new Home keeps the same logged-in master and reloads its summary.
            assertEquals(101, again.master.getId());
            assertEquals("2", again.binding.ticketCount.getText().toString());
        }
    }

    @Test
    public void longNameIsShortenedAndVenezuelanMastersHaveNoOptionalRow() throws Exception {
        try (AppDriver app = AppDriver.withServer(null).launch(null)) {
            HomeFragment home = loginAndWaitForSummary(app, "maestro4", "clave104");
            // A name that is too long is cut and ends in " ...".
            assertEquals("María Alejandr ...", home.binding.nombre.getText().toString());
            assertEquals(View.VISIBLE, home.binding.optionalRow.getVisibility());

            // Relaunching builds a new activity on the same server, so the second login starts
            // again from the login screen.
            home = loginAndWaitForSummary(app.launch(null), "maestro2", "clave102");
            assertEquals("Carlos Rodríguez", home.binding.nombre.getText().toString());
            // The optional row depends on the master: it is visible for the first and gone for
            // this one.
            assertEquals(View.GONE, home.binding.optionalRow.getVisibility());
        }
    }

    @Test
    public void startupDialogsByLevelAndOnlyForTheFirstSummary() throws Exception {
        try (AppDriver app = AppDriver.withServer(null).launch(null)) {
            // No tickets: low production.
            HomeFragment home = loginAndWaitForSummary(app, "maestro4", "clave104");
            // The expected text is built the way the dialog renders it: the string resource
            // formatted with the total as "0.0", passed through Html.fromHtml, then reduced to
            // plain text.
            assertTrue(messages().contains(Html.fromHtml(home.getString(R.string.dialog_vidente_mess_low, "0.0"), 0).toString()));

            // 500 in tickets: medium production, and no dialog for the next summary of the activity.
            ShadowDialog.reset();
            home = loginAndWaitForSummary(app.launch(null), "maestro2", "clave102");
            assertTrue(messages().contains(Html.fromHtml(home.getString(R.string.dialog_vidente_mess_medium, "500.0"), 0).toString()));
            int shown = ShadowDialog.getShownDialogs().size();
            backHome(app, openTicket(app, home, 0));
            // Returning to Home in the same activity loads a new summary but shows no further
            // dialog.
            assertEquals(shown, ShadowDialog.getShownDialogs().size());

            // 2,500 in tickets: the recognition, no production dialog.
            ShadowDialog.reset();
            home = loginAndWaitForSummary(app.launch(null), "lider1", "clave103");
            // An exact list: the recognition is the only dialog with a message.
            assertEquals(List.of(Html.fromHtml(home.getString(R.string.dialog_vidente_mess_congrat, "2500.0"), 0).toString()), messages());

            // 1,250 in tickets: above both production levels and below the recognition.
            ShadowDialog.reset();
            loginAndWaitForSummary(app.launch(null), "maestro1", "clave101");
            // A total of 1,250 falls between the levels, so no dialog with a message appears at
            // all.
            assertEquals(List.of(), messages());
        }
    }

    @Test
    public void onlyApprovedRowsAreGreenAlsoInReusedRows() throws Exception {
        // Twelve tickets, the six newest (on top) approved.
        JsonObject seed = JsonParser.parseString(AppDriver.seed()).getAsJsonObject();
        for (int i = 0; i < 12; i++) {
            // Ticket ids 10 to 21; the six with the higher ids are approved, and they sit at the
            // top of the list.
            addTicket(seed, 10 + i, 104, 4001).addProperty("ticketTypeName", i < 6 ? "Pendiente" : "Aprobado");
        }
        try (AppDriver app = AppDriver.withServer(seed.toString()).launch(null)) {
            RecyclerView list = loginAndWaitForSummary(app, "maestro4", "clave104").binding.recyclerview;
            // Eight scroll steps of 150 pixels; each step checks every attached row, so a recycled
            // holder that kept the green background would be caught.
            for (int step = 0; step < 8; step++) {
                for (int row = 0; row < list.getChildCount(); row++) {
                    TextView status = list.getChildAt(row).findViewById(R.id.status);
                    int background = "Aprobado".contentEquals(status.getText()) ? R.drawable.rounded_corner_green : R.drawable.rounded_corner_grey;
                    assertEquals(background, shadowOf(status.getBackground()).getCreatedFromResId());
                }
                list.scrollBy(0, 150);
                app.idle();
            }
            // The last attached row is adapter position 11, meaning the list has reached the end
            // of its 12 tickets.
            assertEquals(11, list.getChildAdapterPosition(list.getChildAt(list.getChildCount() - 1)));
        }
    }

    @Test
    public void chartPointMovesToTheDaysAmount() throws Exception {
        JsonObject seed = JsonParser.parseString(AppDriver.seed()).getAsJsonObject();
        // A single ticket of 15.0 dated today at 08:00, so exactly one day of the week has an
        // amount.
        JsonObject ticket = addTicket(seed, 9, 104, 4001);
        ticket.addProperty("value", 15.0);
        ticket.addProperty("registerDate", LocalDate.now() + "T08:00:00");
        try (AppDriver app = AppDriver.withServer(seed.toString()).launch(null)) {
            HomeFragment home = loginAndWaitForSummary(app, "maestro4", "clave104");
            // One second of looper time lets delayed chart updates run.
            app.idleFor(1000);
            // Points run Saturday (0) to Friday (6).
            int today = (LocalDate.now().getDayOfWeek().getValue() + 1) % 7;
            List<PointValue> points = home.binding.chart.getLineChartData().getLines().get(0).getValues();
            for (int day = 0; day < 7; day++) {
                assertEquals("day " + day, day == today ? 15f : 0f, points.get(day).getY(), 0.001f);
                assertEquals(day, points.get(day).getX(), 0.001f);
            }
        }
    }

    @Test
    public void offlineHomeAndSaveGiveTheConnectErrorAndAskNothing() throws Exception {
        try (AppDriver app = AppDriver.withServer(null).launch(null)) {
            HomeFragment home = loginAndWaitForSummary(app, "maestro1", "clave101");
            // Read while Home is still attached, before the network is taken away.
            String connect = home.getString(R.string.ux_error_connect);
            TicketDetailFragment detail = openTicket(app, home, 0);
            ConnectivityManager connectivity = (ConnectivityManager) app.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no active network, the app sees itself as offline.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            app.click(detail.getBinding().backButton);
            HomeFragment offline = (HomeFragment) app.current();
            // Returning to Home offline shows only the connect error.
            assertEquals(List.of(connect), messages());

            Dialog profile = pickPhoto(app, offline, true);
            app.click(profile.findViewById(R.id.bt_profile));
            // Saving the photo offline adds a second connect error.
            assertEquals(List.of(connect, connect), messages());
            app.idleFor(1000);
            // Even after a second of looper time the summary is empty and the path unchanged, so
            // no request was answered.
            assertEquals("", offline.binding.ticketCount.getText().toString());
            assertEquals("images/masters/101.png", offline.master.getUrl());
        }
    }

    @Test
    public void failuresGiveTheirDialogs() throws Exception {
        // A stored ticket of maestro2 on an account the server doesn't know breaks its summary on the server.
        JsonObject seed = JsonParser.parseString(AppDriver.seed()).getAsJsonObject();
        // A ticket of master 102 on account 9999, which the seed does not contain.
        addTicket(seed, 9, 102, 9999);
        try (AppDriver app = AppDriver.withServer(seed.toString()).launch(null)) {
            HomeFragment home = loginAndWaitForSummary(app, "maestro1", "clave101");
            String session = home.getString(R.string.ux_error_session);

            // A picked file that is no image: the error, and no save button.
            Dialog profile = pickPhoto(app, home, false);
            // An exact list, because the file error is the first dialog in this test to carry a
            // message.
            assertEquals(List.of("file!!!"), messages());
            assertEquals(View.GONE, profile.findViewById(R.id.bt_profile).getVisibility());
            // Dismissed so that the next steps begin with no dialog open.
            profile.dismiss();

            // A token the server doesn't take: the detail, then the summary, then the photo upload give the session alert.
            home.setMaster(new Gson().fromJson(new Gson().toJson(home.master).replace(home.master.getToken(), "caducado"), Master.class));
            // Tapped directly rather than through openTicket, whose wait for a code would never
            // end here.
            app.click(home.binding.recyclerview.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linearlayout));
            TicketDetailFragment detail = (TicketDetailFragment) app.current();
            app.waitUntil(() -> messages().contains(session), "detail session alert");
            assertEquals("", detail.getBinding().code.getText().toString());
            app.click(detail.getBinding().backButton);
            HomeFragment refused = (HomeFragment) app.current();
            // Three messages: the file error, the detail session alert and now the summary session
            // alert.
            app.waitUntil(() -> messages().size() == 3, "summary session alert");
            assertEquals(session, last(messages()));
            assertEquals("", refused.binding.ticketCount.getText().toString());
            app.click(pickPhoto(app, refused, true).findViewById(R.id.bt_profile));
            app.waitUntil(() -> messages().size() == 4, "upload session alert");
            assertEquals(session, last(messages()));
            // The rejected upload leaves the seeded path in place.
            assertEquals("images/masters/101.png", refused.master.getUrl());

            // The server fails on maestro2's summary: the server alert.
            home = app.launch(null).login("maestro2", "clave102");
            String server = home.getString(R.string.ux_error_server);
            app.waitUntil(() -> server.equals(last(messages())), "summary server alert");
            assertEquals("", home.binding.ticketCount.getText().toString());
        }
    }

    /**
     * Fails with an IndexOutOfBoundsException on an empty list.
     */
    private static String last(List<String> list) {
        return list.get(list.size() - 1);
    }
}
