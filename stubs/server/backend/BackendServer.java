// Stand-in for the app's backend: a small local HTTP server answering the app's REST calls (not the real car-command server).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static backend.BackendData.arr;
import static backend.BackendData.obj;
import static backend.BackendData.str;

/**
 * Each API lives under the path of its URL resource (url_api = http://127.0.0.1:8089/api/, url_auth =
 * /auth/, url_granta_controls = /controls/, url_automation = /automation/, url_sound = /sound/,
 * catalog_api = /catalog/, location_sharing_url = /sharing/, notifications_http_url =
 * /notifications/; map tiles under /tiles/ or ending in .png). Authorized routes answer 401 unless
 * "Authorization: bearer <access token>" carries a valid token (the app adds it after a 401).
 * Tokens are HS256 JWTs whose payload holds uid, typ and exp (seconds); access tokens last
 * -Dbackend.tokenSeconds (default 3600).
 */
public final class BackendServer {
    public static final String TEST_PHONE = BackendData.TEST_PHONE;
    public static final String TEST_CODE = BackendData.TEST_CODE;

    /** One recorded request: method, decoded path, raw query and body text. */
    public static final class Call {
        public final String method, path, query, body;

        Call(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body);
        }
    }

    private interface Handler {
        Object handle(Ctx c) throws Exception;
    }

    private enum Auth { NONE, OPTIONAL, REQUIRED }

    private record Route(String method, Pattern path, Auth auth, Handler handler) {
    }

    @SuppressWarnings("serial")
    private static final class Fail extends RuntimeException {
        final int code;
        final JsonElement body;

        Fail(int code, JsonElement body) {
            super(null, null, false, false);
            this.code = code;
            this.body = body;
        }
    }

    private final class Ctx {
        Matcher m;
        Map<String, List<String>> query = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        JsonElement body = JsonNull.INSTANCE;
        BackendData.User user;

        int id(int group) {
            return Integer.parseInt(m.group(group));
        }

        String q(String key) {
            List<String> v = query.get(key);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<Integer> ints(String key) {
            List<Integer> r = new ArrayList<>();
            for (String v : query.getOrDefault(key, List.of())) r.add(Integer.parseInt(v));
            return r;
        }

        int qi(String key, int def) {
            String v = q(key);
            return v == null ? def : Integer.parseInt(v);
        }

        JsonObject obj() {
            return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        String text() {
            return body.isJsonPrimitive() ? body.getAsString() : null;
        }

        BackendData.Dev dev(int id) {
            BackendData.Dev d = data.devices.get(id);
            if (d == null || d.owner != user) throw fail(404);
            return d;
        }
    }

    private static BackendServer instance;
    private static final byte[] KEY = "telematica-stand-in-backend".getBytes(StandardCharsets.UTF_8);
    private static final JsonObject OK = new JsonObject();

    private final BackendData data = new BackendData();
    private final List<Route> routes = new ArrayList<>();
    private final List<Call> calls = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;
    private final byte[] tile;

    private BackendServer(int port) throws IOException {
        data.reset();
        tile = tilePng();
        routes();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts the server once per JVM on 127.0.0.1:${backend.port:-8089} and returns it. */
    public static synchronized BackendServer startDefault() {
        if (instance == null) {
            try {
                instance = new BackendServer(Integer.getInteger("backend.port", 8089));
            } catch (IOException e) {
                // Also the case when another class loader (e.g. a second Robolectric sandbox) started it.
                throw new IllegalStateException("Backend stand-in cannot listen on its port", e);
            }
        }
        return instance;
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = startDefault();
        System.out.println("Backend stand-in on http://127.0.0.1:" + s.port() + "/");
        Thread.currentThread().join();
    }

    // ---- hooks for tests ----

    public int port() {
        return server.getAddress().getPort();
    }

    /** Back to the initial state: only the test account with its one device; request log cleared. */
    public void reset() {
        synchronized (data) {
            data.reset();
        }
        calls.clear();
    }

    /** A new user (signs in with TEST_CODE) with no profile and no devices; returns the user id. */
    public int addUser(String phone) {
        synchronized (data) {
            return data.addUser(digits(phone)).id;
        }
    }

    /** A further device (with its own vehicle and state) of the user with this phone; returns its id. */
    public int addDevice(String phone) {
        synchronized (data) {
            BackendData.User u = data.users.get(digits(phone));
            int vehicleId = data.addVehicle(u, obj("number", "B456EK77", "make", "LADA", "model", "Granta",
                    "color", "Grey", "vin", "XTA219000K0000001", "issueYear", 2020));
            return data.addDevice(u, vehicleId, 2).id;
        }
    }

    /** Sets a flag of a device's v2/devices entry (e.g. "isOwner", false). */
    public void setDeviceField(int deviceId, String name, boolean value) {
        synchronized (data) {
            data.devices.get(deviceId).device.addProperty(name, value);
        }
    }

    /** Merges fields into a device's v2/devices entry (e.g. "flags") or, with state true, into its current state. */
    public void updateDevice(int deviceId, boolean state, JsonObject fields) {
        synchronized (data) {
            BackendData.Dev d = data.devices.get(deviceId);
            merge(state ? d.state : d.device, fields);
        }
    }

    /** While false the device has not reported: DevicesStates leaves its state out. */
    public void setReporting(int deviceId, boolean reporting) {
        synchronized (data) {
            data.devices.get(deviceId).silent = !reporting;
        }
    }

    /** A further journey of the device, made like its first ones, starting at this epoch second. */
    public void addJourney(int deviceId, long start) {
        synchronized (data) {
            BackendData.Dev d = data.devices.get(deviceId);
            d.journeys.add(BackendData.journey(d, d.journeys.size(), start));
        }
    }

    /** The device has no attribute groups (no insurance policy). */
    public void clearAttributeGroups(int deviceId) {
        synchronized (data) {
            data.devices.get(deviceId).attributeGroups.clear();
        }
    }

    /** The device has no journeys (it has not driven yet): v2/reports then answers without a reports array. */
    public void clearJourneys(int deviceId) {
        synchronized (data) {
            data.devices.get(deviceId).journeys.clear();
        }
    }

    /** The server has values of this report type (e.g. "FuelCost") only from that day on: v2/reports starts that series there. */
    public void setReportSince(int deviceId, String type, LocalDate since) {
        synchronized (data) {
            data.devices.get(deviceId).reportSince.put(type, since);
        }
    }

    /** The geocoder resolves at most this many points per request and leaves out the rest (0: no limit). */
    public void setGeocodeLimit(int limit) {
        synchronized (data) {
            data.geocodeLimit = limit;
        }
    }

    /** A copy of a device's current state (the DevicesStates entry). */
    public JsonObject deviceState(int deviceId) {
        synchronized (data) {
            return data.devices.get(deviceId).state.deepCopy();
        }
    }

    /** Adds an unread info event (type and group as the wire codes, e.g. "68", "1") to a device, created now; returns its id. */
    public int addInfoEvent(int deviceId, String type, String group, String header) {
        synchronized (data) {
            BackendData.Dev d = data.devices.get(deviceId);
            data.addInfoEvent(d, type, group, header, "", BackendData.now());
            return d.infoEvents.get(0).get("id").getAsInt();
        }
    }

    /** Adds an active trouble bubble (UserConfirmations) for the user with this phone, or for everyone when null. */
    public int addUserConfirmation(String phone, String title, String text, int type) {
        synchronized (data) {
            int id = data.nextId();
            JsonObject c = obj("id", id, "title", title, "body", obj("rawText", text, "htmlText", null, "textWithImage", null),
                    "userConfirmationType", String.valueOf(type), "isActive", true, "parameters", null);
            (phone == null ? data.confirmations : data.users.get(digits(phone)).confirmations).add(c);
            return id;
        }
    }

    /** All requests since start or the last reset, oldest first. */
    public List<Call> requests() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    /** The last request whose path ends with pathEnd (e.g. "/LockDoor"), or null. */
    public Call lastRequest(String pathEnd) {
        synchronized (calls) {
            for (int i = calls.size() - 1; i >= 0; i--) {
                if (calls.get(i).path.endsWith(pathEnd)) return calls.get(i);
            }
        }
        return null;
    }

    // ---- routing ----

    /** Base path of the routes being added: the path of the app's URL resource for that API. */
    private String base = "";

    private void on(String method, String regex, Auth auth, Handler h) {
        routes.add(new Route(method, Pattern.compile("^/" + base + "(?:" + regex + ")/?$"), auth, h));
    }

    private void routes() {
        base = "auth/"; // url_auth
        on("GET", "sms/DoesUserExist", Auth.NONE, c -> String.valueOf(data.users.containsKey(digits(c.q("phone")))));
        on("POST", "sms/Login", Auth.NONE, c -> {
            BackendData.User u = data.users.get(digits(str(c.obj(), "phone")));
            if (u == null || !TEST_CODE.equals(str(c.obj(), "password"))) throw fail(400, "Password", "Wrong phone or code");
            return tokens(u);
        });
        on("PUT", "sms/Register", Auth.NONE, c -> {
            if (!data.users.containsKey(digits(c.text()))) data.addUser(digits(c.text()));
            return OK;
        });
        on("POST", "sms/RequestResetPassword", Auth.NONE, c -> {
            if (!data.users.containsKey(digits(c.text()))) throw fail(400, "Phone", "Unknown phone");
            return OK;
        });
        on("GET", "Refresh/([^/]+)", Auth.NONE, c -> {
            JsonObject p = verify(c.m.group(1), "refresh");
            BackendData.User u = p == null ? null : userById(p.get("uid").getAsInt());
            if (u == null) throw fail(401);
            return tokens(u);
        });

        base = "api/"; // url_api (also the leading-slash /api/... paths of ApiRequests)
        on("GET", "v2/devices", Auth.REQUIRED, c -> {
            JsonArray list = new JsonArray();
            for (BackendData.Dev d : userDevices(c)) list.add(d.device);
            return obj("pagingInfo", obj("totalCount", list.size()), "cursorInfo", obj("currentOffset", 0, "itemsLeft", 0),
                    "data", list);
        });
        on("GET", "v2/DevicesStates", Auth.REQUIRED, c -> {
            JsonArray list = new JsonArray();
            for (int id : c.ints("devices")) {
                BackendData.Dev d = data.devices.get(id);
                if (d == null || d.owner != c.user || d.silent) continue;
                JsonObject s = d.state.deepCopy();
                if (!"true".equals(c.q("includeDiagnostics"))) s.remove("dtcCodes");
                list.add(s);
            }
            return obj("data", list);
        });
        on("GET", "v2/statistics", Auth.REQUIRED, c -> BackendData.statistic(c.dev(c.qi("devices", 0)),
                c.q("From") == null ? null : seconds(c.q("From")), c.q("UpTo") == null ? null : seconds(c.q("UpTo"))));
        on("GET", "v2/Orders/New", Auth.REQUIRED, c -> obj("data", orders(c, List.of(1), c.q("deviceId"))));
        on("GET", "v3/Orders/All", Auth.REQUIRED, c -> obj("data", orders(c, c.ints("statuses"), null)));
        on("GET", "v2/Profile/DeletionReasons", Auth.REQUIRED, c -> obj("data", arr(
                obj("id", 1, "text", "I sold the car", "isCustom", false),
                obj("id", 2, "text", "I do not use the app", "isCustom", false),
                obj("id", 3, "text", "Other", "isCustom", true))));
        on("DELETE", "v2/Profile", Auth.REQUIRED, c -> {
            data.users.remove(c.user.phone);
            data.devices.values().removeIf(d -> d.owner == c.user);
            return OK;
        });
        section("v2/Profile", (u, v) -> u.profile = licenceNotInFuture(v), u -> u.profile);
        section("v2/Passport", (u, v) -> u.passport = v, u -> u.passport);
        section("v2/Passport/Address", (u, v) -> u.passportAddress = v, u -> u.passportAddress);
        section("v2/Address", (u, v) -> u.postalAddress = v, u -> u.postalAddress);
        on("GET", "v2/Vehicles", Auth.REQUIRED, c -> vehicles(c.user.vehicles));
        on("POST", "v2/Vehicles", Auth.REQUIRED, c -> {
            BackendData.Dev d = c.dev(c.obj().get("deviceId").getAsInt());
            return vehicles(List.of(data.vehicle(c.user, d.vehicleId)));
        });
        on("PUT", "v2/Vehicles", Auth.REQUIRED, c -> {
            JsonObject v = c.obj().deepCopy();
            data.addVehicle(c.user, v);
            return v;
        });
        on("POST", "v2/Vehicles/(\\d+)", Auth.REQUIRED, c -> {
            JsonObject v = data.vehicle(c.user, c.id(1));
            if (v == null) throw fail(404);
            merge(v, c.obj());
            v.addProperty("id", c.id(1));
            return v;
        });
        on("GET", "v2/Contracts", Auth.REQUIRED, c -> obj("contracts", list(c.user.contracts)));
        on("PUT", "v2/Contracts", Auth.REQUIRED, c -> {
            JsonObject b = c.obj();
            int packageId = b.has("packageId") ? b.get("packageId").getAsInt() : 0;
            int vehicleId = b.has("vehicleId") ? b.get("vehicleId").getAsInt() : 0;
            if (packageId == 0) throw fail(400, "PackageId", "Unknown package");
            if (data.vehicle(c.user, vehicleId) == null) throw fail(400, "VehicleId", "Unknown vehicle");
            data.addContract(c.user, vehicleId, packageId, b.has("utcOffsetMinutes") ? b.get("utcOffsetMinutes").getAsInt() : 0,
                    b.has("allowInfoMessages") && b.get("allowInfoMessages").getAsBoolean());
            data.addDevice(c.user, vehicleId, packageId);
            return OK;
        });
        on("POST", "v2/Register", Auth.NONE, c -> {
            String phone = digits(str(c.obj(), "phone"));
            if (phone.isEmpty() || data.users.containsKey(phone)) throw fail(400, "Phone", "This phone is already registered");
            if (str(c.obj(), "imei").isEmpty()) throw fail(400, "IMEI", "IMEI is required");
            for (BackendData.User u : data.users.values()) {
                if (u.register != null && str(c.obj(), "imei").equals(str(u.register, "imei"))) throw fail(400, "IMEI", "This device is already registered");
            }
            data.addUser(phone).register = c.obj().deepCopy();
            return OK;
        });
        on("POST", "v2/confidants", Auth.REQUIRED, c -> obj("data", list(c.dev(c.obj().get("deviceId").getAsInt()).confidants)));
        on("GET", "v2/journeys", Auth.REQUIRED, this::journeys);
        on("GET", "v2/InfoEvents", Auth.REQUIRED, this::infoEvents);
        on("GET", "v2/reports", Auth.REQUIRED, c -> {
            JsonArray all = new JsonArray();
            boolean driven = false;
            for (int id : c.ints("devices")) {
                driven |= !c.dev(id).journeys.isEmpty();
                all.addAll(BackendData.reports(c.dev(id), LocalDate.parse(c.q("From").substring(0, 10)),
                        LocalDate.parse(c.q("UpTo").substring(0, 10)), "Month".equals(c.q("unit")),
                        c.query.getOrDefault("types", List.of()), c.qi("UtcOffsetInMinutes", 0)));
            }
            return driven ? obj("reports", all) : new JsonObject();
        });
        on("GET", "devices/(\\d+)/attributes/groups", Auth.REQUIRED, c -> obj("data", list(c.dev(c.id(1)).attributeGroups)));
        on("GET", "scoring/(\\d+)", Auth.REQUIRED, c ->
                new JsonPrimitive(Math.round(BackendData.statistic(c.dev(c.id(1)), null, null).get("score").getAsDouble())));
        on("POST", "v[23]/Devices/(\\d+)/(\\w+)", Auth.REQUIRED, c -> command(c, c.dev(c.id(1)), c.m.group(2)));
        on("POST", "v3/Appeal", Auth.REQUIRED, c -> {
            if (str(c.obj(), "comment").isBlank()) throw fail(400, "Comment", "A comment is required");
            c.user.appeals.add(c.obj().deepCopy());
            return OK;
        });
        on("GET", "v2/UserConfirmations", Auth.OPTIONAL, c -> {
            JsonArray r = new JsonArray();
            for (JsonObject b : data.confirmations) if (c.user == null || !answered(c.user, b)) r.add(b);
            if (c.user != null) for (JsonObject b : c.user.confirmations) if (!answered(c.user, b)) r.add(b);
            return r;
        });
        on("POST", "v2/UserConfirmations/Answer", Auth.REQUIRED, c -> {
            boolean open = false;
            for (List<JsonObject> l : List.of(data.confirmations, c.user.confirmations)) {
                for (JsonObject b : l) open |= b.get("id").equals(c.obj().get("userConfirmationId")) && !answered(c.user, b);
            }
            if (!open) throw fail(400, "UserConfirmationId", "No such open confirmation");
            c.user.answers.add(c.obj().deepCopy());
            return obj("stub", 0);
        });
        on("POST", "v2/Geocode", Auth.REQUIRED, c -> {
            JsonArray r = new JsonArray();
            for (JsonElement l : c.obj().getAsJsonArray("locations")) {
                if (data.geocodeLimit > 0 && r.size() == data.geocodeLimit) break;
                r.add(l.isJsonNull() ? obj("text", null) : obj("text", String.format(java.util.Locale.ROOT, "Moscow, %.5f, %.5f",
                        l.getAsJsonObject().get("lat").getAsDouble(), l.getAsJsonObject().get("lon").getAsDouble())));
            }
            return r;
        });

        base = "controls/"; // url_granta_controls
        on("POST", "(BacklightOn|BacklightOff|GuardOn|GuardOff|OpenTrunk|ForceAutoRun|ForceAutoStop)", Auth.REQUIRED,
                c -> command(c, c.dev(c.qi("DeviceId", 0)), c.m.group(1)));

        base = "automation/"; // url_automation
        on("GET", "tasks/services", Auth.REQUIRED, c -> services());
        on("GET", "tasks/device/(\\d+)", Auth.REQUIRED, c -> list(c.dev(c.id(1)).tasks));
        on("POST", "tasks/device/(\\d+)", Auth.REQUIRED, this::setTask);
        on("POST", "tasks/enable/(\\d+)", Auth.REQUIRED, c -> {
            task(c, c.id(1)).addProperty("isEnabled", true);
            return OK;
        });
        on("POST", "tasks/disable/?(\\d+)", Auth.REQUIRED, c -> {
            task(c, c.id(1)).addProperty("isEnabled", false);
            return OK;
        });
        on("DELETE", "tasks/(\\d+)", Auth.REQUIRED, c -> {
            JsonObject t = task(c, c.id(1));
            data.devices.get(t.get("deviceId").getAsInt()).tasks.remove(t);
            return OK;
        });

        base = "sound/"; // url_sound
        on("GET", "GetNotes", Auth.REQUIRED, c -> {
            long last = Long.parseLong(c.q("LastNoteId") == null ? "0" : c.q("LastNoteId"));
            int interval = c.qi("Interval", 0);
            JsonArray r = new JsonArray();
            for (JsonObject n : c.dev(c.qi("DeviceId", 0)).notes) {
                if (n.get("id").getAsLong() <= last) continue;
                if (interval > 0 && Instant.parse(n.get("created").getAsString()).getEpochSecond() < BackendData.now() - interval) continue;
                r.add(n);
            }
            return obj("data", r);
        });
        on("POST", "ForceUpdate", Auth.REQUIRED, c -> {
            touch(c.dev(c.qi("DeviceId", 0)));
            return OK;
        });

        base = "catalog/"; // catalog_api
        on("GET", "CarBrands", Auth.NONE, c -> arr(obj("id", 1, "carBrandId", 1, "carTypeId", 1, "name", "LADA"),
                obj("id", 2, "carBrandId", 2, "carTypeId", 1, "name", "Renault")));
        on("GET", "CarModels/ByCarBrandId/(\\d+)", Auth.NONE, c -> {
            String[] models = c.id(1) == 1 ? new String[] {"Vesta", "Granta", "Niva"} : c.id(1) == 2 ? new String[] {"Logan", "Duster"} : new String[0];
            JsonArray r = new JsonArray();
            for (int i = 0; i < models.length; i++) r.add(obj("id", c.id(1) * 100 + i, "carBrandId", c.id(1), "carTypeId", 1, "name", models[i]));
            return r;
        });

        base = "sharing/"; // location_sharing_url
        on("POST", "ref/monitoring", Auth.REQUIRED, c -> {
            BackendData.Dev d = c.dev(c.obj().get("deviceId").getAsInt());
            String ref = "ref" + data.nextId();
            d.shares.add(obj("refId", ref, "duration", c.obj().get("duration"), "created", BackendData.iso(BackendData.now())));
            return obj("refId", ref, "refUrl", "http://127.0.0.1:" + port() + "/share/" + ref);
        });
        on("POST", "ref/cancel", Auth.REQUIRED, c -> {
            String ref = str(c.obj(), "refId");
            boolean removed = false;
            for (BackendData.Dev d : userDevices(c)) removed |= d.shares.removeIf(s -> ref.equals(str(s, "refId")));
            if (!removed) throw fail(404);
            return obj("refId", ref, "cancelledAt", BackendData.iso(BackendData.now()));
        });

        base = "notifications/"; // notifications_http_url: the access token travels in the body as auth_token
        on("POST", "GetSettings", Auth.NONE, c -> {
            BackendData.User u = bodyUser(c);
            JsonArray r = new JsonArray();
            for (JsonElement id : c.obj().getAsJsonArray("device_ids")) {
                BackendData.Dev d = data.devices.get(id.getAsInt());
                if (d != null && d.owner == u) r.add(d.settings);
            }
            return r;
        });
        on("POST", "UpdateSettings", Auth.NONE, c -> {
            BackendData.User u = bodyUser(c);
            for (JsonElement e : c.obj().getAsJsonArray("requests")) {
                BackendData.Dev d = data.devices.get(e.getAsJsonObject().get("device_id").getAsInt());
                if (d == null || d.owner != u) throw fail(404);
                d.settings = e.getAsJsonObject().deepCopy();
            }
            return OK;
        });
        on("POST", "UpdatePushToken", Auth.NONE, c -> {
            String push = str(c.obj(), "push_token");
            if (str(c.obj(), "auth_token").isEmpty()) {
                for (BackendData.User u : data.users.values()) if (push.equals(u.pushToken)) u.pushToken = null;
            } else {
                bodyUser(c).pushToken = push.isEmpty() ? null : push;
            }
            return OK;
        });

        base = ""; // map tiles: anything under /tiles/ or ending in .png
        on("GET", "tiles/.*|.*\\.png", Auth.NONE, c -> tile);
    }

    private interface Setter {
        void set(BackendData.User u, JsonObject v);
    }

    private interface Getter {
        JsonObject get(BackendData.User u);
    }

    /** GET answers 404 until the object exists; PUT and POST both write (fields merged over a copy of the old ones, so a setter may refuse). */
    private void section(String path, Setter set, Getter get) {
        on("GET", path, Auth.REQUIRED, c -> {
            if (get.get(c.user) == null) throw fail(404);
            return get.get(c.user);
        });
        Handler write = c -> {
            JsonObject v = get.get(c.user) == null ? new JsonObject() : get.get(c.user).deepCopy();
            merge(v, c.obj());
            set.set(c.user, v);
            return OK;
        };
        on("PUT", path, Auth.REQUIRED, write);
        on("POST", path, Auth.REQUIRED, write);
    }

    /** A driving licence dated in a later year is refused under the server's field name. */
    private static JsonObject licenceNotInFuture(JsonObject profile) {
        JsonElement d = profile.get("drivingLicenceDate");
        if (d != null && d.isJsonObject() && d.getAsJsonObject().get("year").getAsInt() > LocalDate.now().getYear()) {
            throw fail(400, "DrivingLicenceDate.Year", "The licence year is in the future");
        }
        return profile;
    }

    private void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath(), raw = ex.getRequestURI().getRawQuery();
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        calls.add(new Call(method, path, raw, text));
        if (calls.size() > 500) calls.remove(0);
        int code = 200;
        Object result;
        synchronized (data) {
            try {
                result = dispatch(ex, method, path, raw, text);
            } catch (Fail f) {
                code = f.code;
                result = f.body;
            } catch (Exception e) {
                code = 500;
                result = obj("message", String.valueOf(e));
            }
        }
        byte[] out;
        String type = "application/json; charset=utf-8";
        if (result instanceof byte[]) {
            out = (byte[]) result;
            type = "image/png";
        } else if (result instanceof String) {
            out = ((String) result).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        } else {
            out = (result == null ? "" : result.toString()).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object dispatch(HttpExchange ex, String method, String path, String raw, String text) throws Exception {
        for (Route r : routes) {
            Matcher m = r.path.matcher(path);
            if (!r.method.equals(method) || !m.find()) continue;
            Ctx c = new Ctx();
            c.m = m;
            if (raw != null) {
                for (String kv : raw.split("&")) {
                    int eq = kv.indexOf('=');
                    String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8);
                    c.query.computeIfAbsent(k, x -> new ArrayList<>())
                            .add(eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            if (!text.isBlank()) {
                try {
                    c.body = JsonParser.parseString(text);
                } catch (RuntimeException notJson) {
                    c.body = new JsonPrimitive(text);
                }
            }
            if (r.auth != Auth.NONE) {
                String h = ex.getRequestHeaders().getFirst("Authorization");
                if (h != null && h.regionMatches(true, 0, "bearer ", 0, 7)) {
                    JsonObject p = verify(h.substring(7).trim(), "access");
                    c.user = p == null ? null : userById(p.get("uid").getAsInt());
                    if (c.user == null) throw fail(401);
                } else if (r.auth == Auth.REQUIRED) {
                    throw fail(401);
                }
            }
            return r.handler.handle(c);
        }
        throw fail(404);
    }

    // ---- handlers ----

    private Object command(Ctx c, BackendData.Dev d, String cmd) {
        JsonObject s = d.state, b = c.obj();
        switch (cmd) {
            case "LockDoor" -> s.addProperty("centralLockOn", c.body.getAsBoolean());
            case "LockTrunk" -> s.addProperty("unlockTrunk", !c.body.getAsBoolean());
            case "OpenTrunk" -> s.addProperty("unlockTrunk", true);
            case "Run", "ForceAutoRun", "RunStop", "ForceAutoStop" -> {
                boolean on = cmd.endsWith("Run");
                s.addProperty("ignitionOn", on);
                s.addProperty("autoStartOn", on);
            }
            case "Webasto" -> s.addProperty("webastoOn", b.has("on") && b.get("on").getAsBoolean());
            case "SetGuardMode" -> s.addProperty("guardOn", c.body.getAsBoolean());
            case "GuardOn", "GuardOff" -> s.addProperty("guardOn", cmd.endsWith("On"));
            case "Backlight" -> s.addProperty("backlightTurnedOn", b.has("on") && b.get("on").getAsBoolean());
            case "BacklightOn", "BacklightOff" -> s.addProperty("backlightTurnedOn", cmd.endsWith("On"));
            case "SetServiceMode" -> {
                boolean on = c.body.getAsBoolean();
                s.addProperty("serviceOn", on);
                data.addInfoEvent(d, on ? "33" : "34", "2", on ? "Service mode on" : "Service mode off", "", BackendData.now());
            }
            case "HandsFree" -> s.addProperty("handsFree", c.body.getAsBoolean());
            case "Horn" -> { }
            case "customName" -> d.device.addProperty("name", c.text());
            case "autorunEngineDelayInSeconds" -> d.device.add("autorunEngineDelayInSeconds", b.get("delay"));
            case "webastoPeriodInSeconds" -> d.device.add("webastoPeriodInSeconds", b.get("period"));
            default -> throw fail(404);
        }
        touch(d);
        data.addNote(d, cmd + " done");
        return OK;
    }

    private static void touch(BackendData.Dev d) {
        long now = BackendData.now();
        d.state.addProperty("occurrenceTime", now);
        d.state.addProperty("receiveTime", now);
        d.state.addProperty("updateTime", now);
    }

    private Object journeys(Ctx c) {
        BackendData.Dev d = c.dev(c.qi("devices", 0));
        Long from = c.q("From") == null ? null : seconds(c.q("From")), to = c.q("UpTo") == null ? null : seconds(c.q("UpTo"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject j : d.journeys) {
            long t = BackendData.start(j);
            if ((from == null || t >= from) && (to == null || t <= to)) found.add(j);
        }
        found.sort((a, b) -> Long.compare(BackendData.start(a), BackendData.start(b)) * ("-startTime".equals(c.q("sort")) ? -1 : 1));
        int perPage = c.qi("PerPage", 20), skip = c.qi("Page", 0) * perPage;
        JsonArray page = new JsonArray();
        for (int i = skip; i < Math.min(found.size(), skip + perPage); i++) {
            JsonObject j = found.get(i).deepCopy(), inner = j.getAsJsonObject("journey");
            if ("true".equals(c.q("excludeEvents"))) inner.add("events", new JsonArray());
            if ("true".equals(c.q("excludeStat"))) inner.remove("stat");
            page.add(j);
        }
        return obj("data", page, "pagingInfo", obj("totalCount", found.size()),
                "cursorInfo", obj("currentOffset", skip, "itemsLeft", Math.max(0, found.size() - skip - page.size())));
    }

    private Object infoEvents(Ctx c) {
        BackendData.Dev d = c.dev(c.qi("Devices", 0));
        Long from = c.q("From") == null ? null : seconds(c.q("From")), to = c.q("UpTo") == null ? null : seconds(c.q("UpTo"));
        List<Integer> groups = c.ints("Groups");
        List<JsonObject> found = new ArrayList<>();
        int unread = 0;
        for (JsonObject e : d.infoEvents) {
            long t = e.get("created").getAsLong();
            if ((from != null && t < from) || (to != null && t > to)) continue;
            if (!groups.isEmpty() && !groups.contains(e.get("group").getAsInt())) continue;
            found.add(e);
            if (!e.get("isRead").getAsBoolean()) unread++;
        }
        found.sort((a, b) -> Long.compare(a.get("created").getAsLong(), b.get("created").getAsLong())
                * ("-Created".equals(c.q("Sort")) ? -1 : 1));
        int skip = c.qi("Skip", 0), take = c.qi("Take", found.size());
        return obj("data", list(found.subList(Math.min(skip, found.size()), Math.min(found.size(), skip + take))),
                "pagingInfo", obj("totalCount", found.size(), "unread", unread),
                "cursorInfo", obj("currentOffset", skip, "itemsLeft", Math.max(0, found.size() - skip - take)));
    }

    private JsonArray orders(Ctx c, List<Integer> statuses, String deviceId) {
        JsonArray r = new JsonArray();
        for (JsonObject o : c.user.orders) {
            if (!statuses.isEmpty() && !statuses.contains(o.get("statusId").getAsInt())) continue;
            if (deviceId != null && o.get("deviceId").getAsInt() != Integer.parseInt(deviceId)) continue;
            r.add(o);
        }
        return r;
    }

    private static JsonArray services() {
        String[][] s = {{"1", "LOW_TEMPERATURE", "Start at low temperature"}, {"2", "LOW_VOLTAGE", "Start at low battery"},
                {"3", "SCHEDULE_ENGINE", "Engine start by schedule"}, {"4", "SCHEDULE_WEBASTO", "Heater start by schedule"}};
        JsonArray r = new JsonArray();
        for (String[] x : s) {
            r.add(obj("serviceId", Integer.parseInt(x[0]), "serviceCode", x[1], "serviceName", x[2], "isEnabled", true,
                    "inactivityPeriodInMinutes", 60, "minABVoltage", 11.5, "minFuelLevel", 10));
        }
        return r;
    }

    /** Creates a task, or updates the one whose id the body names; answers the stored task. */
    private Object setTask(Ctx c) {
        BackendData.Dev d = c.dev(c.id(1));
        JsonObject b = c.obj(), t = null;
        if (b.has("id") && !b.get("id").isJsonNull()) {
            for (JsonObject x : d.tasks) if (x.get("id").getAsInt() == b.get("id").getAsInt()) t = x;
        }
        if (t == null) {
            t = obj("id", data.nextId(), "deviceId", d.id, "isEnabled", true, "abVoltageThreshold", 0, "cooldownTimeInMinutes", 0,
                    "inactivityPeriodinMinutes", 60, "minABVoltage", 11.5, "minFuelLevel", 10, "scheduleTime", null,
                    "temperatureThreshold", 0, "utcOffSetInMinutes", 0, "weekDays", null);
            d.tasks.add(t);
        }
        int id = t.get("id").getAsInt();
        merge(t, b);
        t.addProperty("id", id);
        for (JsonElement s : services()) {
            if (s.getAsJsonObject().get("serviceId").equals(t.get("serviceId"))) {
                t.add("serviceCode", s.getAsJsonObject().get("serviceCode"));
                t.add("serviceName", s.getAsJsonObject().get("serviceName"));
            }
        }
        t.addProperty("updateDateTime", BackendData.iso(BackendData.now()));
        return t;
    }

    private JsonObject task(Ctx c, int id) {
        for (BackendData.Dev d : userDevices(c)) {
            for (JsonObject t : d.tasks) if (t.get("id").getAsInt() == id) return t;
        }
        throw fail(404);
    }

    private List<BackendData.Dev> userDevices(Ctx c) {
        List<BackendData.Dev> r = new ArrayList<>();
        for (BackendData.Dev d : data.devices.values()) if (d.owner == c.user) r.add(d);
        return r;
    }

    private static boolean answered(BackendData.User u, JsonObject bubble) {
        for (JsonObject a : u.answers) if (a.get("userConfirmationId").equals(bubble.get("id"))) return true;
        return false;
    }

    private BackendData.User bodyUser(Ctx c) {
        JsonObject p = verify(str(c.obj(), "auth_token"), "access");
        BackendData.User u = p == null ? null : userById(p.get("uid").getAsInt());
        if (u == null) throw fail(401);
        return u;
    }

    private BackendData.User userById(int id) {
        for (BackendData.User u : data.users.values()) if (u.id == id) return u;
        return null;
    }

    // ---- tokens ----

    private JsonObject tokens(BackendData.User u) {
        long now = BackendData.now();
        return obj("access_token", jwt(obj("uid", u.id, "phone", u.phone, "typ", "access", "iat", now,
                        "exp", now + Long.getLong("backend.tokenSeconds", 3600), "jti", data.nextId())),
                "refresh_token", jwt(obj("uid", u.id, "typ", "refresh", "iat", now, "exp", now + 30 * 86400L, "jti", data.nextId())),
                "profile", obj("id", u.id, "name", u.profile == null ? "" : (str(u.profile, "firstName") + " " + str(u.profile, "lastName")).trim(),
                        "email", u.profile == null ? "" : str(u.profile, "email"), "description", "", "phone", u.phone, "isLocked", false));
    }

    private static String jwt(JsonObject payload) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String head = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + b64.encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8));
        return head + "." + b64.encodeToString(hmac(head));
    }

    /** The payload of a well-signed, unexpired token of this typ, else null. */
    private static JsonObject verify(String token, String typ) {
        String[] parts = token == null ? new String[0] : token.split("\\.");
        if (parts.length != 3) return null;
        if (!Base64.getUrlEncoder().withoutPadding().encodeToString(hmac(parts[0] + "." + parts[1])).equals(parts[2])) return null;
        JsonObject p = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        return typ.equals(str(p, "typ")) && p.get("exp").getAsLong() > BackendData.now() ? p : null;
    }

    private static byte[] hmac(String s) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
            return mac.doFinal(s.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- helpers ----

    private static Fail fail(int code) {
        return new Fail(code, new JsonObject());
    }

    private static Fail fail(int code, String field, String message) {
        return new Fail(code, obj(field, arr(message)));
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    /** "yyyy-MM-dd" (start of day, UTC) or an ISO instant such as 2016-01-01T18:31:00.000Z, in epoch seconds. */
    private static long seconds(String s) {
        return s.length() <= 10 ? LocalDate.parse(s).toEpochDay() * 86400 : Instant.parse(s).getEpochSecond();
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            if (!e.getValue().isJsonNull()) into.add(e.getKey(), e.getValue().deepCopy());
        }
    }

    private static JsonArray list(List<JsonObject> items) {
        JsonArray r = new JsonArray();
        items.forEach(r::add);
        return r;
    }

    private static JsonObject vehicles(List<JsonObject> items) {
        return obj("data", list(items));
    }

    /** A plain light-grey 256x256 greyscale PNG. */
    private static byte[] tilePng() throws IOException {
        byte[] rows = new byte[256 * 257];
        for (int i = 0; i < rows.length; i++) rows[i] = (byte) (i % 257 == 0 ? 0 : 0xEE);
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
            z.write(rows);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(256).putInt(256).put(new byte[] {8, 0, 0, 0, 0}).array());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(body);
        out.write(ByteBuffer.allocate(4).putInt(body.length).array());
        out.write(type.getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
