/*
 * Stands in for the app's own backend, which can't be had. A small HTTP server on 127.0.0.1 (NanoHTTPD) that serves
 * exactly the paths of the app's Retrofit interfaces (accountapi, loginapi, masterapi, mobileapi, numberapi,
 * ticketapi) and answers 404 to anything else. It works from the seed data in seed.json beside it, kept in memory
 * for the life of the server: login checks the password (400 when wrong) and issues a random token per login; every
 * other call but the version check wants that token in the Authorization header (401 when it is missing or wrong, or
 * when it belongs to another master than the one in the path or form). Uploaded tickets and profile photos are kept
 * with their image; a ticket code that exists gives 409; a malformed body or a missing part gives 400.
 *
 * The ticket summary of a master, from the seed's "settings": total = sum of all the master's tickets; dollars =
 * total / dollarRate; bonus = total * bonusPercent / 100; the recognition is active when total >= recognitionTotal;
 * the production alert is active with type "B" when total < productionLow, "P" when total < productionMedium. The
 * weekly chart sums the tickets registered on each day of the current week, Saturday to Friday.
 *
 * Alone: java -Delvidente.stub.port=8080 -cp <target/test-classes and the test-scope jars> stubserver.StubServer
 * (port 8080 when the property is not set; runs until killed).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Response;
import fi.iki.elonen.NanoHTTPD.Response.Status;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.TextStyle;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    // ----- the seed (and the state it becomes) -----

    static final class Seed {
        Mobile mobile;
        Settings settings;
        List<Country> countries;
        List<Master> masters;
        List<Ticket> tickets;
    }

    static final class Mobile {
        int id;
        String check;
        String version;
    }

    static final class Settings {
        double dollarRate;
        double bonusPercent;
        double recognitionTotal;
        double productionLow;
        double productionMedium;
    }

    static final class Country {
        int countryId;
        String name;
        String imageName;
    }

    static final class Master {
        int id;
        String login;
        String password;
        String name;
        String groupName;
        int profileId;
        int groupId;
        boolean showWhatsapp;
        boolean isVenezuelan;
        boolean isLead;
        String url;
        List<Integer> handsNumbersTo;
        List<Account> accounts;
        List<WaNumber> numbers;
    }

    static final class Account {
        int accountId;
        int countryId;
        String holderName;
        String bankName;
        String bankLogo;
    }

    static final class WaNumber {
        long masterNumberId;
        int countryId;
        String number;
        String status;
        String pintaCod;
        String fechaRegistro;
    }

    static final class Ticket {
        int ticketId;
        int masterId;
        int accountId;
        String code;
        double value;
        String pinta;
        String releaseDate;
        String registerDate;
        String ticketTypeName;
        String image;
    }

    /** Ends a request with an HTTP error status. */
    static final class Fail extends RuntimeException {
        final Status status;

        Fail(Status status) {
            super(status.getDescription());
            this.status = status;
        }
    }

    private static final Gson GSON = new Gson();
    private static final DateTimeFormatter SENT_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter ISO_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private final Seed data;
    private final Map<String, Master> tokens = new HashMap<>();
    /** Uploaded images by their relative url (the app puts its image host in front). */
    private final Map<String, byte[]> images = new HashMap<>();
    private final NanoHTTPD http;

    private StubServer(int port, String seedJson) {
        data = GSON.fromJson(seedJson, Seed.class);
        http = new NanoHTTPD("127.0.0.1", port) {
            @Override
            public Response serve(IHTTPSession session) {
                return handle(session);
            }
        };
    }

    /** Starts on the port (0 = any free port) with seed.json from the class path. */
    public static StubServer start(int port) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            return start(port, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    public static StubServer start(int port, String seedJson) throws IOException {
        StubServer server = new StubServer(port, seedJson);
        server.http.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        return server;
    }

    public int port() {
        return http.getListeningPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop();
    }

    public static void main(String[] args) throws Exception {
        StubServer server = start(Integer.parseInt(System.getProperty("elvidente.stub.port", "8080")));
        System.out.println("StubServer on " + server.baseUrl());
        Thread.currentThread().join();
    }

    // ----- routing -----

    private static final Pattern ACCOUNTS = Pattern.compile("/api/accounts/(\\d+)");
    private static final Pattern NUMBERS = Pattern.compile("/api/numbers/(\\d+)");
    private static final Pattern LEAD = Pattern.compile("/api/numbers/(\\d+)/masters");
    private static final Pattern SUMMARY = Pattern.compile("/api/tickets/summary/(\\d+)");
    private static final Pattern TICKET = Pattern.compile("/api/tickets/(\\d+)");

    private synchronized Response handle(IHTTPSession s) {
        Map<String, String> files = new HashMap<>();
        try {
            // The body is read first, whatever the answer, so that a kept-alive connection stays in step.
            String body = "";
            if (s.getHeaders().getOrDefault("content-type", "").startsWith("multipart/form-data")) {
                s.parseBody(files);
            } else {
                byte[] bytes = new byte[Integer.parseInt(s.getHeaders().getOrDefault("content-length", "0"))];
                new DataInputStream(s.getInputStream()).readFully(bytes);
                body = new String(bytes, StandardCharsets.UTF_8);
            }
            String method = s.getMethod().name();
            String path = s.getUri();
            Matcher m;
            if (method.equals("POST") && path.equals("/api/login")) return ok(login(json(body).getAsJsonObject()));
            if (method.equals("GET") && path.equals("/api/mobile/version")) return ok(mobile());
            if (method.equals("GET") && (m = ACCOUNTS.matcher(path)).matches()) {
                return ok(accountsByCountry(session(s, id(m))));
            }
            if (method.equals("POST") && path.equals("/api/masters/photo")) return ok(uploadPhoto(s, files));
            if (method.equals("GET") && (m = NUMBERS.matcher(path)).matches()) {
                return ok(numbersByCountry(session(s, id(m))));
            }
            if (method.equals("PUT") && (m = NUMBERS.matcher(path)).matches()) {
                return ok(markNumber(session(s, id(m)), json(body).getAsJsonObject()));
            }
            if (method.equals("GET") && (m = LEAD.matcher(path)).matches()) return ok(leadConfig(session(s, id(m))));
            if (method.equals("PUT") && (m = LEAD.matcher(path)).matches()) {
                return ok(handNumbers(session(s, id(m)), json(body).getAsJsonArray()));
            }
            if (method.equals("GET") && (m = SUMMARY.matcher(path)).matches()) return ok(summary(session(s, id(m))));
            if (method.equals("GET") && (m = TICKET.matcher(path)).matches()) return ok(tickets(session(s), id(m)));
            if (method.equals("POST") && path.equals("/api/tickets")) return ok(uploadTicket(s, files));
            return error(Status.NOT_FOUND);
        } catch (Fail e) {
            return error(e.status);
        } catch (NanoHTTPD.ResponseException | IOException | JsonParseException | IllegalStateException
                 | UnsupportedOperationException | NumberFormatException | DateTimeParseException e) {
            // Gson's getAs...() throw IllegalStateException or UnsupportedOperationException on the wrong JSON shape
            return error(Status.BAD_REQUEST);
        } catch (RuntimeException e) {
            // A fault of the server itself answers 500, as a backend does, instead of dropping the connection.
            return error(Status.INTERNAL_ERROR);
        }
    }

    private static Response ok(JsonElement answer) {
        return NanoHTTPD.newFixedLengthResponse(Status.OK, "application/json; charset=utf-8", GSON.toJson(answer));
    }

    private static Response error(Status status) {
        return NanoHTTPD.newFixedLengthResponse(status, NanoHTTPD.MIME_PLAINTEXT, status.getDescription());
    }

    private static int id(Matcher m) {
        return Integer.parseInt(m.group(1));
    }

    private static JsonElement json(String body) {
        JsonElement element = JsonParser.parseString(body);
        if (element.isJsonNull()) throw new Fail(Status.BAD_REQUEST);
        return element;
    }

    /** A required member of a JSON object. */
    private static JsonElement member(JsonObject object, String name) {
        JsonElement element = object.get(name);
        if (element == null || element.isJsonNull()) throw new Fail(Status.BAD_REQUEST);
        return element;
    }

    /** A required text part of a multipart form (NanoHTTPD keeps a part that has a Content-Type in a temp file). */
    private static String part(IHTTPSession s, Map<String, String> files, String name) throws IOException {
        if (files.containsKey(name)) return Files.readString(Paths.get(files.get(name)));
        List<String> values = s.getParameters().get(name);
        if (values == null || values.get(0) == null) throw new Fail(Status.BAD_REQUEST);
        return values.get(0);
    }

    /** The "ImageFile" part, kept under images/{folder}/{name}{extension of the sent file name}. */
    private String saveImage(IHTTPSession s, Map<String, String> files, String folder, String name) throws IOException {
        List<String> fileNames = s.getParameters().get("ImageFile");
        if (!files.containsKey("ImageFile") || fileNames == null || fileNames.get(0) == null) {
            throw new Fail(Status.BAD_REQUEST);
        }
        String fileName = fileNames.get(0);
        int dot = fileName.lastIndexOf('.');
        String url = "images/" + folder + "/" + name + (dot >= 0 ? fileName.substring(dot) : "");
        images.put(url, Files.readAllBytes(Paths.get(files.get("ImageFile"))));
        return url;
    }

    // ----- sessions -----

    private Master session(IHTTPSession s) {
        Master master = tokens.get(s.getHeaders().get("authorization"));
        if (master == null) throw new Fail(Status.UNAUTHORIZED);
        return master;
    }

    private Master session(IHTTPSession s, int masterId) {
        Master master = session(s);
        if (master.id != masterId) throw new Fail(Status.UNAUTHORIZED);
        return master;
    }

    private JsonObject login(JsonObject request) {
        String login = member(request, "login").getAsString();
        String password = member(request, "password").getAsString();
        for (Master master : data.masters) {
            if (master.login.equals(login) && master.password.equals(password)) {
                String token = UUID.randomUUID().toString();
                tokens.put(token, master);
                return loginResponse(master, token);
            }
        }
        throw new Fail(Status.BAD_REQUEST);
    }

    private JsonObject loginResponse(Master master, String token) {
        JsonObject answer = new JsonObject();
        answer.addProperty("id", master.id);
        answer.addProperty("name", master.name);
        answer.addProperty("profileId", master.profileId);
        answer.addProperty("groupId", master.groupId);
        answer.addProperty("groupName", master.groupName);
        answer.addProperty("token", token);
        answer.add("countriesAccounts", accountsByCountry(master));
        answer.addProperty("showWhatsapp", master.showWhatsapp);
        answer.addProperty("isVenezuelan", master.isVenezuelan);
        answer.addProperty("isLead", master.isLead);
        answer.addProperty("url", master.url);
        return answer;
    }

    private JsonObject mobile() {
        JsonObject answer = new JsonObject();
        answer.addProperty("id", data.mobile.id);
        answer.addProperty("check", data.mobile.check);
        answer.addProperty("version", data.mobile.version);
        return answer;
    }

    private JsonObject uploadPhoto(IHTTPSession s, Map<String, String> files) throws IOException {
        Master master = session(s);
        if (master.id != Integer.parseInt(part(s, files, "MasterId").trim())) throw new Fail(Status.UNAUTHORIZED);
        // a new name for every upload (the image count only grows), so the app's image cache sees a new url
        master.url = saveImage(s, files, "masters", master.id + "-" + images.size());
        return loginResponse(master, s.getHeaders().get("authorization"));
    }

    // ----- accounts and numbers -----

    private Country country(int countryId) {
        for (Country country : data.countries) {
            if (country.countryId == countryId) return country;
        }
        throw new IllegalArgumentException("seed: no country " + countryId);
    }

    private JsonObject countryJson(Country country) {
        JsonObject answer = new JsonObject();
        answer.addProperty("countryId", country.countryId);
        answer.addProperty("name", country.name);
        answer.addProperty("imageName", country.imageName);
        return answer;
    }

    private JsonArray accountsByCountry(Master master) {
        JsonArray answer = new JsonArray();
        for (Country country : data.countries) {
            JsonArray accounts = new JsonArray();
            for (Account account : master.accounts) {
                if (account.countryId != country.countryId) continue;
                JsonObject item = new JsonObject();
                item.addProperty("accountId", account.accountId);
                item.addProperty("holderName", account.holderName);
                item.addProperty("bankLogo", account.bankLogo);
                item.addProperty("bankName", account.bankName);
                item.addProperty("countryName", country.name);
                item.addProperty("countryLogo", country.imageName);
                accounts.add(item);
            }
            if (accounts.size() == 0) continue;
            JsonObject group = countryJson(country);
            group.add("accounts", accounts);
            answer.add(group);
        }
        return answer;
    }

    private static JsonObject numberJson(WaNumber number, Master owner) {
        JsonObject answer = new JsonObject();
        answer.addProperty("masterNumberId", number.masterNumberId);
        answer.addProperty("masterId", owner.id);
        answer.addProperty("number", number.number);
        answer.addProperty("status", number.status);
        answer.addProperty("pintaCod", number.pintaCod);
        answer.addProperty("fechaRegistro", number.fechaRegistro);
        return answer;
    }

    private JsonArray numbersByCountry(Master master) {
        JsonArray answer = new JsonArray();
        for (Country country : data.countries) {
            JsonArray numbers = new JsonArray();
            for (WaNumber number : master.numbers) {
                if (number.countryId == country.countryId) numbers.add(numberJson(number, master));
            }
            if (numbers.size() == 0) continue;
            JsonObject group = countryJson(country);
            group.add("numbers", numbers);
            answer.add(group);
        }
        return answer;
    }

    /** The master's number with the masterNumberId of the sent WANumber (400 when it is not theirs). */
    private static WaNumber ownNumber(Master master, JsonObject sent) {
        long masterNumberId = member(sent, "masterNumberId").getAsLong();
        for (WaNumber number : master.numbers) {
            if (number.masterNumberId == masterNumberId) return number;
        }
        throw new Fail(Status.BAD_REQUEST);
    }

    private JsonObject markNumber(Master master, JsonObject sent) {
        WaNumber number = ownNumber(master, sent);
        number.status = "Contactado";
        return numberJson(number, master);
    }

    private JsonObject leadConfig(Master lead) {
        JsonArray masters = new JsonArray();
        for (int id : lead.handsNumbersTo) masters.add(loginResponse(master(id), ""));
        JsonObject answer = new JsonObject();
        answer.add("masters", masters);
        return answer;
    }

    private Master master(int id) {
        for (Master master : data.masters) {
            if (master.id == id) return master;
        }
        throw new Fail(Status.BAD_REQUEST);
    }

    /** Each sent WANumber carries in masterId the master that receives it; all are checked before any moves. */
    private JsonElement handNumbers(Master lead, JsonArray sent) {
        List<WaNumber> numbers = new ArrayList<>();
        List<Master> receivers = new ArrayList<>();
        for (JsonElement element : sent) {
            JsonObject item = element.getAsJsonObject();
            numbers.add(ownNumber(lead, item));
            int receiver = member(item, "masterId").getAsInt();
            if (!lead.handsNumbersTo.contains(receiver)) throw new Fail(Status.BAD_REQUEST);
            receivers.add(master(receiver));
        }
        for (int i = 0; i < numbers.size(); i++) {
            lead.numbers.remove(numbers.get(i));
            receivers.get(i).numbers.add(numbers.get(i));
        }
        return GSON.toJsonTree(true);
    }

    // ----- tickets -----

    private static String format(double value) {
        return String.format(Locale.US, "%,.2f", value);
    }

    private Account account(int accountId) {
        for (Master master : data.masters) {
            for (Account account : master.accounts) {
                if (account.accountId == accountId) return account;
            }
        }
        throw new IllegalArgumentException("seed: no account " + accountId);
    }

    private JsonObject ticketJson(Ticket ticket) {
        Account account = account(ticket.accountId);
        Country country = country(account.countryId);
        JsonObject answer = new JsonObject();
        answer.addProperty("ticketId", ticket.ticketId);
        answer.addProperty("value", ticket.value);
        answer.addProperty("valueFormat", format(ticket.value));
        answer.addProperty("code", ticket.code);
        answer.addProperty("image", ticket.image);
        answer.addProperty("pinta", ticket.pinta);
        answer.addProperty("releaseDate", ticket.releaseDate);
        answer.addProperty("registerDate", ticket.registerDate);
        answer.addProperty("ticketTypeName", ticket.ticketTypeName);
        answer.addProperty("accountId", account.accountId);
        answer.addProperty("accountHolderName", account.holderName);
        answer.addProperty("bankName", account.bankName);
        answer.addProperty("bankImage", account.bankLogo);
        answer.addProperty("countryName", country.name);
        answer.addProperty("countryImage", country.imageName);
        return answer;
    }

    /** The master's tickets, newest first. */
    private List<Ticket> ticketsOf(Master master) {
        List<Ticket> answer = new ArrayList<>();
        for (Ticket ticket : data.tickets) {
            if (ticket.masterId == master.id) answer.add(ticket);
        }
        answer.sort(Comparator.comparingInt((Ticket ticket) -> ticket.ticketId).reversed());
        return answer;
    }

    private JsonArray tickets(Master master, int ticketId) {
        JsonArray answer = new JsonArray();
        for (Ticket ticket : ticketsOf(master)) {
            if (ticket.ticketId == ticketId) answer.add(ticketJson(ticket));
        }
        return answer;
    }

    private JsonObject summary(Master master) {
        Settings settings = data.settings;
        List<Ticket> tickets = ticketsOf(master);
        JsonArray reports = new JsonArray();
        double total = 0;
        for (Ticket ticket : tickets) {
            reports.add(ticketJson(ticket));
            total += ticket.value;
        }
        JsonArray chart = new JsonArray();
        LocalDate day = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.SATURDAY));
        for (int i = 1; i <= 7; i++, day = day.plusDays(1)) {
            double dayTotal = 0;
            for (Ticket ticket : tickets) {
                if (LocalDateTime.parse(ticket.registerDate).toLocalDate().equals(day)) dayTotal += ticket.value;
            }
            JsonObject point = new JsonObject();
            point.addProperty("dateTicketTotalResponseId", i);
            point.addProperty("dayName", day.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.US));
            point.addProperty("ticketsTotal", Math.round(dayTotal));
            chart.add(point);
        }
        JsonObject recognition = new JsonObject();
        recognition.addProperty("masterRecognitionId", master.id);
        recognition.addProperty("value", total);
        recognition.addProperty("valueFormat", format(total));
        recognition.addProperty("isActive", total >= settings.recognitionTotal);
        String level = total < settings.productionLow ? "B" : total < settings.productionMedium ? "P" : "";
        JsonObject production = new JsonObject();
        production.addProperty("ticketAlertProductionJsonId", master.id);
        production.addProperty("value", total);
        production.addProperty("valueFormat", format(total));
        production.addProperty("isActive", !level.isEmpty());
        production.addProperty("type", level);

        JsonObject answer = new JsonObject();
        answer.addProperty("ticketResponseViewModelJsonId", master.id);
        answer.add("reports", reports);
        answer.addProperty("total", total);
        answer.addProperty("totalFormat", format(total));
        answer.addProperty("dolaresFormat", format(total / settings.dollarRate));
        answer.addProperty("bonoFormat", format(total * settings.bonusPercent / 100));
        answer.add("chartDataList", chart);
        answer.add("masterRecognition", recognition);
        answer.add("ticketAlertProduction", production);
        return answer;
    }

    private JsonObject uploadTicket(IHTTPSession s, Map<String, String> files) throws IOException {
        Master master = session(s);
        if (master.id != Integer.parseInt(part(s, files, "MasterId").trim())) throw new Fail(Status.UNAUTHORIZED);
        int accountId = Integer.parseInt(part(s, files, "AccountId").trim());
        Account account = null;
        for (Account own : master.accounts) {
            if (own.accountId == accountId) account = own;
        }
        String code = part(s, files, "Code").trim();
        if (account == null || code.isEmpty()) throw new Fail(Status.BAD_REQUEST);
        Ticket ticket = new Ticket();
        ticket.value = Double.parseDouble(part(s, files, "Value").trim());
        ticket.pinta = part(s, files, "Pinta").trim();
        // sent as "yyyy-MM-dd hh:mm:ss", answered as "yyyy-MM-ddTHH:mm:ss"
        ticket.releaseDate = LocalDateTime.parse(part(s, files, "ReleaseDate").trim(), SENT_DATE).format(ISO_DATE);
        ticket.registerDate = LocalDateTime.parse(part(s, files, "RegisterDate").trim(), SENT_DATE).format(ISO_DATE);
        for (Ticket other : data.tickets) {
            if (other.code.equals(code)) throw new Fail(Status.CONFLICT);
            ticket.ticketId = Math.max(ticket.ticketId, other.ticketId);
        }
        ticket.ticketId++;
        ticket.masterId = master.id;
        ticket.accountId = accountId;
        ticket.code = code;
        ticket.ticketTypeName = "Pendiente";
        ticket.image = saveImage(s, files, "tickets", String.valueOf(ticket.ticketId));
        data.tickets.add(ticket);
        return ticketJson(ticket);
    }
}
