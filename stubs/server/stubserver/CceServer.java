/*
 * Stand-in for the app's REST server, which can't be had here: a small HTTP server on this machine
 * only, written from the app's own callers (retro/IRetro, the models and the tasks). It keeps the
 * users, surveys, photos and dry weights it is sent while it runs; crop and village names come from
 * the app's bundle database (target/assets/cce_bundle.db, built from src/main/db/cce_bundle.sql).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CceServer {

    public static final int DEFAULT_PORT = 8085;
    public static final String DEFAULT_BUNDLE_DB = "target/assets/cce_bundle.db";

    private static final int LANGUAGE_ENGLISH = 1;
    private static final int LANGUAGE_GUJARATI = 2;
    private static final int DATA_TYPE_VILLAGE = 3;
    private static final int DATA_TYPE_CROP = 10;

    private final Gson gson = new Gson();
    private final HttpServer http;
    private final String bundleDbUrl;
    private final File uploadDir;

    private final Map<String, JsonObject> usersByMobile = new LinkedHashMap<>();
    private final Map<String, Survey> surveysByUniqueNo = new LinkedHashMap<>();
    private int nextSurveyNumber = 1;
    private int versionCode = 1;
    private String versionName = "1.0";
    private boolean uploadsRefused;

    /** A survey as the app sent it (CCESend keys), with what came later for it. */
    private static class Survey {
        JsonObject data;
        boolean submitted;
        Double dryWeight;
        final Map<String, List<String>> files = new HashMap<>();
    }

    private CceServer(int port, String bundleDbPath) throws IOException {
        this.bundleDbUrl = "jdbc:sqlite:" + new File(bundleDbPath).getAbsolutePath();
        this.uploadDir = Files.createTempDirectory("cce-server-uploads").toFile();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    public static CceServer start(int port, String bundleDbPath) throws IOException {
        CceServer server = new CceServer(port, bundleDbPath);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The version the server offers to the app's version check. */
    public synchronized void setVersion(int code, String name) {
        versionCode = code;
        versionName = name;
    }

    /** While set, every file upload fails with HTTP 500, as on a server whose storage is full. */
    public synchronized void refuseUploads(boolean refused) {
        uploadsRefused = refused;
    }

    /** A registered user as createuser stored it, or null. */
    public synchronized JsonObject user(String mobile) {
        return usersByMobile.get(mobile);
    }

    /** The files stored for a survey under one upload kind ("field", "formone", ...). */
    public synchronized List<String> storedFiles(String uniqueNo, String kind) {
        Survey survey = surveysByUniqueNo.get(uniqueNo);
        return survey == null ? new ArrayList<>() : survey.files.getOrDefault(kind, new ArrayList<>());
    }

    /** Usage: CceServer [port] [bundle db]; the offered version comes from -Dversion.code and -Dversion.name. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        CceServer server = start(port, args.length > 1 ? args[1] : DEFAULT_BUNDLE_DB);
        server.setVersion(Integer.getInteger("version.code", 1), System.getProperty("version.name", "1.0"));
        System.out.println("CCE server stand-in listening on " + server.baseUrl());
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        JsonObject answer;
        try {
            switch (path) {
                case "/service/getloginv2":
                    answer = login(query);
                    break;
                case "/service/createuser":
                    answer = createUser(readJson(exchange));
                    break;
                case "/files/addccedatav2":
                    answer = addSurvey(readJson(exchange));
                    break;
                case "/files/addFieldImages":
                    answer = upload(exchange, "field");
                    break;
                case "/files/formone":
                    answer = upload(exchange, "formone");
                    break;
                case "/files/formtwo":
                    answer = upload(exchange, "formtwo");
                    break;
                case "/files/formthree":
                    answer = upload(exchange, "formthree");
                    break;
                case "/files/addDryingWeight":
                    answer = addDryWeight(readJson(exchange));
                    break;
                case "/service/getccedatatypewise":
                    answer = surveysOfType(Integer.parseInt(query.get("user_id")), Integer.parseInt(query.get("type")));
                    break;
                case "/files/getmobileversion":
                    answer = versionConfig();
                    break;
                default:
                    send(exchange, 404, "{}");
                    return;
            }
        } catch (SQLException | RuntimeException e) {
            send(exchange, 500, gson.toJson(envelope(500, String.valueOf(e), null)));
            return;
        }
        send(exchange, 200, gson.toJson(answer));
    }

    private JsonObject login(Map<String, String> query) throws SQLException {
        JsonObject user = usersByMobile.get(query.get("contact_no"));
        if (user == null)
            return envelope(202, "This mobile number is not registered", null);
        if (!user.get("password").getAsString().equals(query.get("password")))
            return envelope(201, "Wrong password", null);
        JsonArray users = new JsonArray();
        // One entry per assigned taluka; registration assigns one.
        JsonObject entry = new JsonObject();
        entry.addProperty("userid", user.get("userid").getAsInt());
        entry.addProperty("name", string(user, "user_name"));
        entry.addProperty("mobileno", string(user, "user_mobile"));
        entry.addProperty("password", string(user, "password"));
        entry.addProperty("emailid", string(user, "user_email"));
        int organizationId = integer(user, "organization_id");
        entry.addProperty("organisation", lookup("SELECT organization FROM Organization WHERE od_id = ?", organizationId));
        entry.addProperty("designation", lookup("SELECT designation FROM Organization WHERE od_id = ?", integer(user, "designation_id")));
        int taluka = integer(user, "user_taluka_id");
        entry.addProperty("taluka", taluka);
        String district = lookup("SELECT t_district_id FROM c_taluk_Master WHERE t_id = ?", taluka);
        entry.addProperty("district", district == null ? integer(user, "user_district_id") : Integer.parseInt(district));
        entry.addProperty("language", integer(user, "lang_type"));
        users.add(entry);
        return envelope(200, "Login successful", users);
    }

    private JsonObject createUser(JsonObject registration) {
        String mobile = string(registration, "user_mobile");
        if (mobile.isEmpty())
            return envelope(201, "Mobile number is required", null);
        JsonObject known = usersByMobile.get(mobile);
        if (known != null && !string(known, "password").equals(string(registration, "password")))
            return envelope(203, "This mobile number is already registered", null);
        // A known mobile with its own password is the signed-in user's profile screen: update it.
        registration.addProperty("userid", known == null ? usersByMobile.size() + 1 : known.get("userid").getAsInt());
        usersByMobile.put(mobile, registration);
        return envelope(200, known == null ? "Registered" : "Profile updated", registration);
    }

    private JsonObject addSurvey(JsonObject sent) {
        String uniqueNo = string(sent, "unique_identification");
        Survey survey = surveysByUniqueNo.get(uniqueNo);
        if (survey == null) {
            if (!uniqueNo.isEmpty())
                return envelope(201, "Unknown unique number " + uniqueNo, null);
            survey = new Survey();
            uniqueNo = String.format("CCE%06d", nextSurveyNumber++);
            surveysByUniqueNo.put(uniqueNo, survey);
        }
        sent.addProperty("unique_identification", uniqueNo);
        survey.data = sent;
        survey.submitted = survey.submitted || (sent.has("sent_data") && sent.get("sent_data").getAsBoolean());
        JsonObject response = new JsonObject();
        response.addProperty("unique_no", uniqueNo);
        return envelope(200, survey.submitted ? "Survey submitted" : "Survey saved", response);
    }

    private JsonObject upload(HttpExchange exchange, String kind) throws IOException {
        if (uploadsRefused)
            throw new IllegalStateException("No space left for uploads");
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        String uniqueNo = null;
        List<String> stored = new ArrayList<>();
        for (Part part : Part.parse(readBytes(exchange), contentType)) {
            if ("param1".equals(part.name)) {
                uniqueNo = new String(part.body, StandardCharsets.UTF_8).trim();
            } else if ("file".equals(part.name)) {
                File file = new File(uploadDir, System.nanoTime() + "-" + new File(part.fileName).getName());
                Files.write(file.toPath(), part.body);
                stored.add(file.getAbsolutePath());
            }
        }
        Survey survey = surveysByUniqueNo.get(uniqueNo);
        if (survey == null)
            return envelope(201, "Unknown unique number " + uniqueNo, null);
        survey.files.computeIfAbsent(kind, k -> new ArrayList<>()).addAll(stored);
        return envelope(200, stored.size() + " files stored", null);
    }

    private JsonObject addDryWeight(JsonObject dryWeight) {
        String uniqueNo = string(dryWeight, "unique_identification");
        Survey survey = surveysByUniqueNo.get(uniqueNo);
        if (survey == null || !survey.submitted)
            return envelope(201, "No submitted survey has the unique number " + uniqueNo, null);
        survey.dryWeight = dryWeight.get("produce_dry_weight_grm").getAsDouble();
        JsonObject response = new JsonObject();
        response.addProperty("unique_no", uniqueNo);
        return envelope(200, "Dry weight saved", response);
    }

    private JsonObject surveysOfType(int userId, int type) throws SQLException {
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, Survey> entry : surveysByUniqueNo.entrySet()) {
            Survey survey = entry.getValue();
            if (integer(survey.data, "user_id") != userId)
                continue;
            boolean wanted = type == 1 ? survey.submitted && survey.dryWeight == null
                    : type == 2 ? survey.submitted && survey.dryWeight != null
                    : type == 3 && !survey.submitted;
            if (wanted)
                rows.add(type == 3 ? draftRow(survey.data) : submittedRow(entry.getKey(), survey, type == 1));
        }
        return envelope(200, rows.size() + " surveys", rows);
    }

    /** A survey kept as a draft, in CCEReceive's keys, for the app's re-sync. */
    private JsonObject draftRow(JsonObject data) throws SQLException {
        JsonObject row = data.deepCopy();
        row.remove("sent_data");
        rename(row, "random", "random_no");
        rename(row, "farmer_mobile_no", "super_co_mob_no");
        rename(row, "length_of_field", "lngth_of_field");
        // The app sends the year itself; its local rows keep the year's id.
        String yearId = lookup("SELECT id FROM Year WHERE year = ?", integer(data, "year"));
        row.addProperty("year", yearId == null ? 0 : Integer.parseInt(yearId));
        row.addProperty("date_lk_harvest", date(data));
        return row;
    }

    private JsonObject submittedRow(String uniqueNo, Survey survey, boolean withForms) throws SQLException {
        JsonObject data = survey.data;
        int cropId = integer(data, "crop_id");
        int villageId = integer(data, "village_id");
        JsonObject row = new JsonObject();
        row.addProperty("survey_no", string(data, "survey_no"));
        row.addProperty("crop_id", cropId);
        row.addProperty("crop_name", name(cropId, DATA_TYPE_CROP, LANGUAGE_ENGLISH));
        row.addProperty("crop_name_guj", name(cropId, DATA_TYPE_CROP, LANGUAGE_GUJARATI));
        row.addProperty("weight", Double.parseDouble(string(data, "wet_weigth_grm")));
        row.addProperty("unique_no", uniqueNo);
        row.addProperty("date_of_harvesting", date(data));
        row.addProperty("village_name", name(villageId, DATA_TYPE_VILLAGE, LANGUAGE_ENGLISH));
        row.addProperty("village_name_guj", name(villageId, DATA_TYPE_VILLAGE, LANGUAGE_GUJARATI));
        if (withForms) {
            row.addProperty("village_id", villageId);
            row.addProperty("form_one", survey.files.containsKey("formone"));
            row.addProperty("form_two", survey.files.containsKey("formtwo"));
            row.addProperty("form_three", survey.files.containsKey("formthree"));
        }
        return row;
    }

    private JsonObject versionConfig() {
        JsonObject version = new JsonObject();
        version.addProperty("ccem_vc", versionCode);
        version.addProperty("ccem_vn", versionName);
        JsonArray list = new JsonArray();
        list.add(version);
        return envelope(200, "Version", list);
    }

    private String name(int generalId, int dataType, int language) throws SQLException {
        return lookup("SELECT name FROM c_language_data_master WHERE general_id = ? AND data_type_id = ? AND language_id = ?",
                generalId, dataType, language);
    }

    private String lookup(String sql, int... values) throws SQLException {
        try (Connection connection = DriverManager.getConnection(bundleDbUrl);
             PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++)
                statement.setInt(i + 1, values[i]);
            try (ResultSet result = statement.executeQuery()) {
                return result.next() ? result.getString(1) : null;
            }
        }
    }

    private JsonObject envelope(int code, String message, JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("responseCode", code);
        body.addProperty("responseMessage", message);
        body.add("data", data);
        return body;
    }

    /** The harvest date as yyyy-MM-dd; the app sends yyyy-MM-dd HH:mm:ss. */
    private static String date(JsonObject data) {
        String date = string(data, "date_lk_harvest");
        // A survey sent without a harvest date has none: null, left out of the JSON.
        return date.isEmpty() ? null : date.length() > 10 ? date.substring(0, 10) : date;
    }

    private static void rename(JsonObject row, String from, String to) {
        JsonElement value = row.remove(from);
        if (value != null)
            row.add(to, value);
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int integer(JsonObject object, String key) {
        String value = string(object, key);
        return value.isEmpty() ? 0 : (int) Double.parseDouble(value);
    }

    private JsonObject readJson(HttpExchange exchange) throws IOException {
        return gson.fromJson(new String(readBytes(exchange), StandardCharsets.UTF_8), JsonObject.class);
    }

    private static byte[] readBytes(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null)
            return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** One part of a multipart/form-data body. */
    private static class Part {
        String name;
        String fileName;
        byte[] body;

        static List<Part> parse(byte[] body, String contentType) {
            List<Part> parts = new ArrayList<>();
            String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
            byte[] delimiter = ("\r\n" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, boundary.getBytes(StandardCharsets.ISO_8859_1), 0) + boundary.length();
            while (start >= boundary.length() && start + 2 <= body.length && body[start] == '\r') {
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int end = indexOf(body, delimiter, headersEnd);
                if (headersEnd < 0 || end < 0)
                    break;
                String headers = new String(body, start + 2, headersEnd - start - 2, StandardCharsets.UTF_8);
                Part part = new Part();
                part.name = attribute(headers, "name");
                part.fileName = attribute(headers, "filename");
                part.body = java.util.Arrays.copyOfRange(body, headersEnd + 4, end);
                parts.add(part);
                start = end + delimiter.length;
            }
            return parts;
        }

        private static String attribute(String headers, String key) {
            int at = headers.indexOf(" " + key + "=\"");
            if (at < 0)
                at = headers.indexOf(";" + key + "=\"");
            if (at < 0)
                return null;
            int from = at + key.length() + 3;
            return headers.substring(from, headers.indexOf('"', from));
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++)
                    if (data[i + j] != pattern[j])
                        continue outer;
                return i;
            }
            return -1;
        }
    }
}
