/*
 * Checks two screens through MainActivity and a StubServer: an ordinary master's number list, and
 * the lead's screen that hands numbers over to other masters. Helpers open each screen from Home's
 * bottom navigation and lay out its RecyclerView so that every row exists as a child. They also
 * read row texts and colours. serverNumbers logs in over plain HTTP, apart from the app, to read
 * what the server holds after an action. Tests rely on the default seed's masters 101, 103 and
 * 104, or edit the seed as text or JSON first.
 */
package com.garvivex.talvator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvivex.elvidente.R;
import com.garvivex.talvator.ui.fragment.HomeFragment;
import com.garvivex.talvator.ui.fragment.NumberSelectFragment;
import com.garvivex.talvator.ui.fragment.NumberSelectLeaderFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;

import databinding.FragmentNumberSelectLeaderBinding;
import stubserver.StubServer;

/**
 * The WhatsApp numbers and the lead master's hand-over, from MainActivity against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NumbersTest {

    /** The numbers the server holds for a master, "number status" each, as that master sees them. */
    private static List<String> serverNumbers(AppDriver app, String login, String password, int id) throws Exception {
        // Talks to the server with java.net.http outside the app, so the result shows the server's
        // state rather than anything the app keeps. The login answer's token goes as-is into the
        // Authorization header of the numbers request.
        HttpClient http = HttpClient.newHttpClient();
        String body = "{\"login\":\"" + login + "\",\"password\":\"" + password + "\"}";
        HttpResponse<String> answer = http.send(HttpRequest.newBuilder(URI.create(app.server.baseUrl() + "api/login"))
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(body)).build(),
                HttpResponse.BodyHandlers.ofString());
        String token = JsonParser.parseString(answer.body()).getAsJsonObject().get("token").getAsString();
        answer = http.send(HttpRequest.newBuilder(URI.create(app.server.baseUrl() + "api/numbers/" + id))
                .header("Authorization", token).build(), HttpResponse.BodyHandlers.ofString());
        List<String> numbers = new ArrayList<>();
        // The answer is an array of countries, each with a numbers array. Flattening keeps the
        // server's order, country by country, giving one "number status" string per number.
        for (JsonElement country : JsonParser.parseString(answer.body()).getAsJsonArray()) {
            for (JsonElement number : country.getAsJsonObject().get("numbers").getAsJsonArray()) {
                numbers.add(number.getAsJsonObject().get("number").getAsString() + " " + number.getAsJsonObject().get("status").getAsString());
            }
        }
        return numbers;
    }

    /** Lays the list out on a tall screen so that every row has its view. */
    private static RecyclerView laidOut(RecyclerView list) {
        // RecyclerView binds only the rows that fit. An exact 5000-pixel height lets every row of
        // the small seeded lists become a child, so getChildAt(i) matches adapter position i.
        // Calling it again after a click re-lays the rows whose binding changed.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static NumberSelectFragment openNumbers(AppDriver app, HomeFragment home) {
        app.click(home.binding.bottomNavigationView.findViewById(R.id.navigation_numbers));
        // The fragment becomes current before its asynchronous load sets the adapter, so the wait
        // checks both conditions before the list is read.
        app.waitUntil(() -> app.current() instanceof NumberSelectFragment && ((NumberSelectFragment) app.current()).adapter != null, "the numbers");
        return (NumberSelectFragment) app.current();
    }

    private static NumberSelectLeaderFragment openLeader(AppDriver app, HomeFragment home) {
        app.click(home.binding.bottomNavigationView.findViewById(R.id.navigation_leader));
        // The lead screen fills its spinner and its list from separate loads, so both adapters
        // must be set before the screen is used.
        app.waitUntil(() -> app.current() instanceof NumberSelectLeaderFragment
                && ((NumberSelectLeaderFragment) app.current()).getBinding().spinner.getAdapter() != null
                && ((NumberSelectLeaderFragment) app.current()).getBinding().recycler.getAdapter() != null, "the lead's numbers and masters");
        return (NumberSelectLeaderFragment) app.current();
    }

    private static int rowColor(RecyclerView list, int position) {
        // The row colour is read from the numbersToSelectLL background cast to ColorDrawable; any
        // other drawable there would throw a ClassCastException.
        return ((ColorDrawable) list.getChildAt(position).findViewById(R.id.numbersToSelectLL).getBackground()).getColor();
    }

    @Test
    public void copyIconMarksTheNumberOnTheServerAndOpensItsChat() throws Exception {
        try (AppDriver app = AppDriver.withServer(null).launch(null)) {
            NumberSelectFragment numbers = openNumbers(app, app.login("maestro1", "clave101"));
            RecyclerView list = laidOut(numbers.binding.recyclerView);
            // Child 1 is the first number, because child 0 is the country section row.
            app.click(list.getChildAt(1).findViewById(R.id.imageCopy));
            // The chat intent is started asynchronously, so the test waits for it to appear.
            // Afterwards only the tapped number is Contactado on the server; the others stay
            // Nuevo.
            app.waitUntil(() -> shadowOf(app.activity).peekNextStartedActivity() != null, "the WhatsApp chat");
            Intent chat = shadowOf(app.activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, chat.getAction());
            assertEquals("https://api.whatsapp.com/send?phone=573001112233", chat.getDataString());
            assertEquals(List.of("573001112233 Contactado", "573104445566 Nuevo", "51987654321 Nuevo"), serverNumbers(app, "maestro1", "clave101", 101));

            app.click(numbers.binding.backButton);
            // Back returns Home still holding master 101.
            assertEquals(101, ((HomeFragment) app.current()).master.getId());
            // The numbers screen's observers went with its view.
            assertFalse(numbers.getViewModel().countryNumbers.hasObservers());
            assertFalse(numbers.getViewModel().waNumber.hasObservers());
        }
    }

    @Test
    public void leadHandsThePickedNumbersToTheChosenMaster() throws Exception {
        try (AppDriver app = AppDriver.withServer(null).launch(null)) {
            NumberSelectLeaderFragment leader = openLeader(app, app.login("lider1", "clave103"));
            FragmentNumberSelectLeaderBinding binding = leader.getBinding();
            // Position 0 is the prompt, so position 2 is the second master, the one the server
            // check below reads as 104. idle lets the selection listener run.
            binding.spinner.setSelection(2);
            app.idle();
            RecyclerView list = laidOut(binding.recycler);
            // Rows 0 and 3 of the five are picked. The list is laid out again before the second
            // pick because the first click rebinds rows.
            app.click(list.getChildAt(0).findViewById(R.id.numbersToSelectLL));
            app.click(laidOut(list).getChildAt(3).findViewById(R.id.numbersToSelectLL));
            app.click(binding.fab);
            app.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.content) != null, "the success dialog");
            assertEquals("Has actualizado los contactos del maestro(a) María Alejandra Castillo Restrepo",
                    text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.content));
            // After a successful hand-over the list reloads: 5 numbers minus the 2 handed over
            // leaves 3. The selection count, chosen master and picked set are all cleared.
            app.waitUntil(() -> "3".equals(binding.count.getText().toString()), "the numbers reloaded");
            assertEquals("0", binding.selectedCount.getText().toString());
            assertNull(leader.selectedLeader);
            assertTrue(leader.selectedNumbers.isEmpty());
            // Master 104 now holds the two handed-over numbers, each with status Nuevo.
            assertEquals(List.of("573157778899 Nuevo", "584149876543 Nuevo"), serverNumbers(app, "maestro4", "clave104", 104));

            app.click(binding.backButton);
            // Back from the lead screen returns Home for the lead's own master, 103.
            assertEquals(103, ((HomeFragment) app.current()).master.getId());
        }
    }

    @Test
    public void numberRowsAndTheirStatusColour() throws Exception {
        // replaceFirst changes only the first matching number, making it contacted with an empty
        // code. The list then has one row without a bracketed code and others with one.
        String seed = AppDriver.seed().replaceFirst("\"status\": \"Nuevo\", \"pintaCod\": \"P-01\"", "\"status\": \"Contactado\", \"pintaCod\": \"\"");
        try (AppDriver app = AppDriver.withServer(seed).launch(null)) {
            NumberSelectFragment numbers = openNumbers(app, app.login("maestro1", "clave101"));
            RecyclerView list = laidOut(numbers.binding.recyclerView);
            // One section row per country, then its numbers; the code in brackets only when there is one.
            assertEquals(5, list.getChildCount());
            assertEquals("Colombia", text(list.getChildAt(0), R.id.countryName));
            assertEquals("573001112233", text(list.getChildAt(1), R.id.holdername));
            assertEquals("573104445566 (P-01)", text(list.getChildAt(2), R.id.holdername));
            assertEquals("Perú", text(list.getChildAt(3), R.id.countryName));
            assertEquals("51987654321 (P-02)", text(list.getChildAt(4), R.id.holdername));
            assertEquals(2, numbers.master.getCountriesNumbers().size());
            // "Contactado" is green; another status keeps the row's own background.
            assertEquals("Contactado", text(list.getChildAt(1), R.id.status));
            // Comparing ConstantState checks that the same drawable resource is used, since
            // getDrawable gives a new instance on each call.
            assertEquals(numbers.requireContext().getDrawable(R.drawable.rounded_corner_green).getConstantState(),
                    list.getChildAt(1).findViewById(R.id.status).getBackground().getConstantState());
            assertEquals(numbers.requireContext().getDrawable(R.drawable.rounded_corner_grey).getConstantState(),
                    list.getChildAt(2).findViewById(R.id.status).getBackground().getConstantState());
        }
    }

    @Test
    public void onlyContactedNumbersAreGreenAlsoInReusedRows() throws Exception {
        // Twelve numbers of one country, the first six contacted.
        JsonObject seed = JsonParser.parseString(AppDriver.seed()).getAsJsonObject();
        // Only master 104's numbers array is extended; other masters are skipped.
        for (JsonElement master : seed.getAsJsonArray("masters")) {
            if (master.getAsJsonObject().get("id").getAsInt() != 104) continue;
            for (int i = 0; i < 12; i++) {
                JsonObject number = new JsonObject();
                // Ids from 6000 and numbers with suffixes 10 to 21 keep the twelve added entries
                // apart from each other. All twelve go to country 1.
                number.addProperty("masterNumberId", 6000 + i);
                number.addProperty("countryId", 1);
                number.addProperty("number", "5730000000" + (10 + i));
                number.addProperty("status", i < 6 ? "Contactado" : "Nuevo");
                number.addProperty("pintaCod", "");
                number.addProperty("fechaRegistro", "2024-05-02 09:15:00");
                master.getAsJsonObject().getAsJsonArray("numbers").add(number);
            }
        }
        try (AppDriver app = AppDriver.withServer(seed.toString()).launch(null)) {
            RecyclerView list = openNumbers(app, app.login("maestro4", "clave104")).binding.recyclerView;
            // A 200-pixel height shows only a few rows at once, so scrolling makes the
            // RecyclerView reuse row views that were bound earlier.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 200);
            for (int step = 0; step < 12; step++) {
                for (int row = 0; row < list.getChildCount(); row++) {
                    TextView status = list.getChildAt(row).findViewById(R.id.status);
                    // Section rows have no status view, so they are skipped.
                    if (status == null) continue;
                    // The expected background follows the status text the row shows. The actual
                    // one is read through the shadow's source resource id.
                    int background = "Contactado".contentEquals(status.getText()) ? R.drawable.rounded_corner_green : R.drawable.rounded_corner_grey;
                    assertEquals(background, shadowOf(status.getBackground()).getCreatedFromResId());
                }
                // Twelve steps of 100 pixels scroll far enough to reach the end of the list.
                list.scrollBy(0, 100);
                app.idle();
            }
            // Position 12 is the last of thirteen items, one country row and twelve numbers, which
            // proves the scroll reached the end.
            assertEquals(12, list.getChildAdapterPosition(list.getChildAt(list.getChildCount() - 1)));
        }
    }

    @Test
    public void leadRowsSelectionAndSubmitAlerts() throws Exception {
        try (AppDriver app = AppDriver.withServer(null).launch(null)) {
            NumberSelectLeaderFragment leader = openLeader(app, app.login("lider1", "clave103"));
            FragmentNumberSelectLeaderBinding binding = leader.getBinding();
            RecyclerView list = laidOut(binding.recycler);
            // The spinner: the prompt row, then the masters the lead hands numbers to.
            assertEquals(3, binding.spinner.getAdapter().getCount());
            assertEquals("Seleccione un maestro", binding.spinner.getAdapter().getItem(0));
            // One row per number, with its country; the count; the submit button enabled.
            assertEquals("5", binding.count.getText().toString());
            // Five rows for five numbers, with no section rows; each row names its own country
            // instead.
            assertEquals(5, list.getChildCount());
            assertEquals("Venezuela", text(list.getChildAt(4), R.id.countryTV));
            assertEquals("584241112222", text(list.getChildAt(4), R.id.phoneTV));
            assertTrue(binding.fab.isEnabled());

            // No master chosen.
            app.click(list.getChildAt(1).findViewById(R.id.numbersToSelectLL));
            app.click(binding.fab);
            assertEquals("Debe selecionar un maestro", message(ShadowDialog.getLatestDialog()));

            // A tap picks a number (green) and counts it; a second tap drops it (blue).
            assertEquals(0xFF43A047, rowColor(laidOut(list), 1));
            assertEquals(0xFF0D47A1, rowColor(list, 0));
            assertEquals("1", binding.selectedCount.getText().toString());
            app.click(list.getChildAt(1).findViewById(R.id.numbersToSelectLL));
            assertEquals(0xFF0D47A1, rowColor(laidOut(list), 1));
            assertEquals("0", binding.selectedCount.getText().toString());

            // A master chosen, but no number.
            binding.spinner.setSelection(1);
            app.idle();
            assertEquals(101, leader.selectedLeader.getId());
            app.click(binding.fab);
            // The escape keeps the accented letter independent of the source file's encoding.
            assertEquals("Debe selecionar al menos un n\u00famero", message(ShadowDialog.getLatestDialog()));

            // Offline, the hand-over gives the connect error.
            app.click(laidOut(list).getChildAt(2).findViewById(R.id.numbersToSelectLL));
            // With a number and a master chosen, stopping the server makes the request itself fail
            // to connect. The dialog still shows the same connect error text.
            app.server.stop();
            app.click(binding.fab);
            app.waitUntil(() -> leader.getString(R.string.ux_error_connect).equals(message(ShadowDialog.getLatestDialog())), "the connect error");
        }
    }

    @Test
    public void numberErrorsGiveTheirDialogs() throws Exception {
        try (AppDriver app = AppDriver.withServer(null).launch(null)) {
            NumberSelectFragment numbers = openNumbers(app, app.login("maestro1", "clave101"));
            // Offline, the copy icon gives the connect error and opens no chat.
            app.server.stop();
            ShadowDialog.reset();
            app.click(laidOut(numbers.binding.recyclerView).getChildAt(1).findViewById(R.id.imageCopy));
            app.waitUntil(() -> ShadowDialog.getLatestDialog() != null, "the connect error");
            Dialog copyError = ShadowDialog.getLatestDialog();
            assertEquals(numbers.getString(R.string.ux_error_connect), message(copyError));
            // No chat intent was started.
            assertNull(shadowOf(app.activity).getNextStartedActivity());

            // Back Home (offline too: its own connect error); then a server that doesn't know the session: the list
            // gives the session alert.
            app.click(numbers.binding.backButton);
            // Home shows its own connect error. Waiting for a dialog other than copyError shows
            // that Home's load ran before the reset.
            app.waitUntil(() -> ShadowDialog.getLatestDialog() != copyError, "Home's connect error");
            ShadowDialog.reset();
            // The new server is started on the same port so the app's base URL still reaches it,
            // but the app has not logged in to it.
            StubServer restarted = StubServer.start(app.server.port());
            try {
                app.click(((HomeFragment) app.current()).binding.bottomNavigationView.findViewById(R.id.navigation_numbers));
                app.waitUntil(() -> ShadowDialog.getLatestDialog() != null, "the session alert");
                assertEquals(numbers.getString(R.string.ux_error_session), message(ShadowDialog.getLatestDialog()));
            } finally {
                // It is stopped in finally so the port is freed even when the wait fails.
                restarted.stop();
            }
        }
    }
}
