// Stand-in for the app's backend: the in-memory state behind BackendServer (not the real car-command server).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Users and their devices as generic JSON objects, in the wire shapes the app parses. reset() brings
 * back the test account: one user with profile, passport, addresses, a vehicle, a contract and one
 * device with its state, 60 daily journeys, info events, an unpaid and a paid order.
 */
final class BackendData {
    static final String TEST_PHONE = "79161234567";
    static final String TEST_CODE = "123456";
    static final String[] REPORT_TYPES = {"Distance", "Duration", "ByScoring", "FuelCost", "FuelConsumption",
            "Speeding", "Cornering", "Braking", "Accelerating"};
    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    static final class User {
        final int id;
        final String phone;
        JsonObject profile, passport, passportAddress, postalAddress, register;
        String pushToken;
        final List<JsonObject> vehicles = new ArrayList<>(), contracts = new ArrayList<>(), orders = new ArrayList<>(),
                appeals = new ArrayList<>(), confirmations = new ArrayList<>(), answers = new ArrayList<>();

        User(int id, String phone) {
            this.id = id;
            this.phone = phone;
        }
    }

    static final class Dev {
        final int id;
        final User owner;
        final int vehicleId;
        JsonObject device, state, settings;
        boolean silent;
        /** Report types the server has values for only from that day on (e.g. FuelCost once a fuel price was entered). */
        final Map<String, LocalDate> reportSince = new LinkedHashMap<>();
        final List<JsonObject> tasks = new ArrayList<>(), journeys = new ArrayList<>(), infoEvents = new ArrayList<>(),
                notes = new ArrayList<>(), confidants = new ArrayList<>(), attributeGroups = new ArrayList<>(),
                shares = new ArrayList<>();

        Dev(int id, User owner, int vehicleId) {
            this.id = id;
            this.owner = owner;
            this.vehicleId = vehicleId;
        }
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<Integer, Dev> devices = new LinkedHashMap<>();
    /** Trouble bubbles shown to everyone, signed in or not. */
    final List<JsonObject> confirmations = new ArrayList<>();
    /** Most points the geocoder resolves per request; 0 for no limit. */
    int geocodeLimit;
    private int nextUserId, nextDeviceId, nextId;

    void reset() {
        users.clear();
        devices.clear();
        confirmations.clear();
        geocodeLimit = 0;
        nextUserId = 1;
        nextDeviceId = 100001;
        nextId = 1000;
        User u = addUser(TEST_PHONE);
        u.profile = obj("firstName", "Ivan", "middleName", "Ivanovich", "lastName", "Petrov",
                "email", "ivan.petrov@example.com", "phone", TEST_PHONE,
                "birthDate", date(15, 5, 1985), "drivingLicenceDate", date(20, 6, 2005));
        u.passport = obj("emitent", "OVD Tverskoy", "emitentCode", "770-001", "number", "654321", "seria", "4510",
                "issueDate", date(10, 7, 2010));
        u.passportAddress = obj("region", "Moscow", "subject", "Moscow", "cityType", "city", "cityName", "Moscow",
                "streetName", "Tverskaya", "building", "1", "flat", "10", "postCode", 125009);
        u.postalAddress = u.passportAddress.deepCopy();
        int vehicleId = addVehicle(u, obj("number", "A123BC77", "make", "LADA", "model", "Vesta", "color", "White",
                "vin", "XTAGFL120GY001924", "issueYear", 2019));
        addContract(u, vehicleId, 2, 180, true);
        Dev d = addDevice(u, vehicleId, 2);
        long now = now();
        u.orders.add(obj("orderId", nextId++, "amount", 99000, "created", now - 86400, "closed", null, "deviceId", d.id,
                "displayDescription", "Annual service", "paymentDescription", "Telematics service, 1 year",
                "statusId", "1", "typeId", 1));
        u.orders.add(obj("orderId", nextId++, "amount", 49000, "created", now - 40 * 86400L, "closed", now - 39 * 86400L,
                "deviceId", d.id, "displayDescription", "Installation", "paymentDescription", "Device installation",
                "statusId", "3", "typeId", 2));
    }

    User addUser(String phone) {
        User u = new User(nextUserId++, phone);
        users.put(phone, u);
        return u;
    }

    int addVehicle(User u, JsonObject vehicle) {
        int id = nextId++;
        vehicle.addProperty("id", id);
        u.vehicles.add(vehicle);
        return id;
    }

    JsonObject vehicle(User u, int id) {
        for (JsonObject v : u.vehicles) {
            if (v.get("id").getAsInt() == id) return v;
        }
        return null;
    }

    void addContract(User u, int vehicleId, int packageId, int utcOffsetMinutes, boolean allowInfoMessages) {
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        JsonObject signed = date(today.getDayOfMonth(), today.getMonthValue(), today.getYear());
        u.contracts.add(obj("contractNumber", "TM-" + (nextId++), "signedDate", signed, "beginDate", signed.deepCopy(),
                "cancelDate", null, "balance", 0, "utcOffsetMinutes", utcOffsetMinutes, "allowInfoMessages", allowInfoMessages,
                "vehicleId", vehicleId, "packageId", packageId,
                "contractSnapshot", obj("productName", "Telematics package " + packageId)));
    }

    /** A new device of the user, bound to the vehicle, with a parked, locked, guarded state. */
    Dev addDevice(User u, int vehicleId, int packageId) {
        Dev d = new Dev(nextDeviceId++, u, vehicleId);
        JsonObject v = vehicle(u, vehicleId);
        long now = now();
        d.device = obj("id", d.id, "name", str(v, "make") + " " + str(v, "model"), "canAutorun", true,
                "canAutorunStop", true, "canServiceMode", true, "canLockDoors", true, "canLockTrunk", true,
                "canGuardMode", true, "canCANOdometer", true, "fuelTankCapacity", 55, "fuelConsumption", 8.5,
                "canManage", true, "canView", true, "isOwner", true, "provideFuelLevel", true, "fuelCurrency", "RUB",
                "utcOffsetInMinutes", 180, "supportAutorunEngineDelay", true, "autorunEngineDelayInSeconds", 600,
                "unitClassId", "1", "canWebasto", true, "webastoPeriodInSeconds", 900, "packageId", packageId,
                "temperatureUnitId", 1, "canBacklight", true, "flags", new JsonObject());
        d.state = obj("deviceId", d.id, "vin", str(v, "vin"), "powerOn", true, "ignitionOn", false,
                "backlightTurnedOn", false, "autoStartOn", false, "guardOn", true, "serviceOn", false,
                "centralLockOn", true, "checkEngine", false, "webastoOn", false, "handsFree", false, "unlockTrunk", false,
                "canOdometer", 28672000, "odometer", 14041770, "voltage", 12600, "fuelLevel", 40, "temperature", 21,
                "lat", 557558000, "lon", 376173000, "altitude", 150, "azimuth", 85, "speed", 0, "gpsNum", 7,
                "glonassNum", 4, "gsmQualityRSSI", 66, "gsmQualityBER", 0, "satNum", 11, "occurrenceTime", now,
                "receiveTime", now, "updateTime", now, "dtcCodes", new JsonArray());
        d.settings = obj("device_id", d.id, "push_events", arr(32, 41, 46, 60), "sms_events", arr(32),
                "push_intrusion_flags", 0, "sms_intrusion_flags", 0);
        d.confidants.add(obj("id", nextId++, "name", "Anna Petrova", "description", "Family", "priority", 1,
                "phones", arr(obj("id", nextId++, "value", "+79161112233"))));
        d.attributeGroups.add(obj("id", nextId++, "kind", "Insurance", "name", "OSAGO", "attributes", arr(
                obj("id", nextId++, "name", "Policy", "type", "text", "format", "", "value", "XXX 0123456789", "order", 1),
                obj("id", nextId++, "name", "Phone", "type", "phone", "format", "", "value", "+78001234567", "order", 2),
                obj("id", nextId++, "name", "E-mail", "type", "email", "format", "", "value", "help@insurer.example", "order", 3))));
        for (int k = 0; k < 60; k++) {
            d.journeys.add(journey(d, k, now - k * 86400L - 3 * 3600));
        }
        addInfoEvent(d, "1001", "2", "Device activated", "The device is active", now - 60 * 86400L);
        addInfoEvent(d, "65", "1", "Check engine", "The check engine light came on", now - 3 * 86400L);
        addInfoEvent(d, "32", "0", "Intrusion", "The alarm went off", now - 86400);
        devices.put(d.id, d);
        return d;
    }

    void addInfoEvent(Dev d, String type, String group, String header, String text, long created) {
        int id = nextId++;
        JsonObject event = obj("id", id, "type", type, "occurrenceTime", created, "receiveTime", created,
                "lat", d.state.get("lat"), "lon", d.state.get("lon"), "speed", 0);
        d.infoEvents.add(0, obj("id", id, "deviceId", d.id, "eventId", id, "event", event, "type", type,
                "created", created, "header", header, "text", text, "isRead", false, "group", group));
    }

    void addNote(Dev d, String text) {
        d.notes.add(obj("id", nextId++, "created", iso(now()), "noteText", text));
    }

    int nextId() {
        return nextId++;
    }

    /** Journey k of a device: a start, a mid-way speeding (every 3rd) and braking (every 4th) event, a finish. */
    static JsonObject journey(Dev d, int k, long start) {
        long id = d.id * 1000L + k;
        int duration = 1200 + k % 5 * 300, distance = 12000 + k % 7 * 2500;
        int lat = d.state.get("lat").getAsInt() + k * 1000, lon = d.state.get("lon").getAsInt();
        boolean speeding = k % 3 == 0, braking = k % 4 == 1;
        double sp = speeding ? 6 : 0, br = braking ? 4 : 0;
        JsonArray events = arr(
                event(id * 10, "4", start, lat, lon, 0, null),
                event(id * 10 + 1, "17", start + duration / 3, lat + 50000, lon + 70000, speeding ? 77 : 55,
                        speeding ? obj("speeding", obj("speeding", 12, "speedLimit", 60, "speedLimitExceedingMax", 5, "penalty", sp)) : null),
                event(id * 10 + 2, "11", start + duration * 2 / 3, lat + 100000, lon + 140000, 40,
                        braking ? obj("braking", obj("penalty", br)) : null),
                event(id * 10 + 3, "5", start + duration, lat + 150000, lon + 200000, 0, null));
        int fuelCl = (int) (distance * 0.0085);
        JsonObject stat = obj("fuelConsumption", fuelCl, "fuelCost", fuelCl * 55, "fuelCostCurrencyCode", "RUB",
                "startTime", start, "finishTime", start + duration, "duration", duration, "idlingTime", 120,
                "distance", distance, "urbanDistance", distance / 2, "urbanDuration", duration / 2,
                "startLat", lat, "startLon", lon, "finishLat", lat + 150000, "finishLon", lon + 200000,
                "brakingNum", braking ? 1 : 0, "accelerationNum", 0, "corneringLeftNum", 0, "corneringRightNum", 0,
                "corneringUnknownNum", 0, "maxSpeed", speeding ? 77 : 60, "avgSpeed", distance * 36 / duration / 10,
                "nightDuration", 0, "nightDistance", 0);
        JsonObject scoring = obj("speedings", obj("eventsCount", speeding ? 1 : 0, "totalPenalty", sp),
                "cornerings", obj("eventsCount", 0, "totalPenalty", 0), "brakings", obj("eventsCount", braking ? 1 : 0, "totalPenalty", br),
                "accelerations", obj("eventsCount", 0, "totalPenalty", 0), "others", obj("eventsCount", 0, "totalPenalty", 0),
                "score", 100 - sp - br, "penalties", sp + br);
        return obj("id", id, "journey", obj("deviceID", d.id, "events", events, "stat", stat), "scoring", scoring);
    }

    private static JsonObject event(long id, String type, long time, int lat, int lon, int speed, JsonObject penalties) {
        return obj("id", id, "type", type, "speed", speed, "maxSpeed", speed, "occurrenceTime", time, "receiveTime", time,
                "lat", lat, "lon", lon, "altitude", 150, "azimuth", 45, "satNum", 11, "gpsNum", 7, "glonassNum", 4,
                "roadInfo", obj("speedLimit", 60, "regionID", 77, "flags", 0), "penalties", penalties);
    }

    static long start(JsonObject journey) {
        return journey.getAsJsonObject("journey").getAsJsonObject("stat").get("startTime").getAsLong();
    }

    /** Sums over the journeys starting in [from, to] seconds; a null bound is open. */
    static JsonObject statistic(Dev d, Long from, Long to) {
        int count = 0, distance = 0, duration = 0;
        double score = 0, penalties = 0;
        for (JsonObject j : d.journeys) {
            long t = start(j);
            if ((from != null && t < from) || (to != null && t > to)) continue;
            JsonObject stat = j.getAsJsonObject("journey").getAsJsonObject("stat"), sc = j.getAsJsonObject("scoring");
            count++;
            distance += stat.get("distance").getAsInt();
            duration += stat.get("duration").getAsInt();
            score += sc.get("score").getAsDouble();
            penalties += sc.get("penalties").getAsDouble();
        }
        return obj("score", count == 0 ? 0 : score / count, "penalties", penalties, "totalJourneysCount", count,
                "distance", distance, "duration", duration);
    }

    /** One value per local day (or month) from..to inclusive, for each requested type, from the journeys. */
    static JsonArray reports(Dev d, LocalDate from, LocalDate to, boolean byMonth, List<String> types, int offsetMinutes) {
        List<LocalDate> buckets = new ArrayList<>();
        for (LocalDate b = byMonth ? from.withDayOfMonth(1) : from; !b.isAfter(to); b = byMonth ? b.plusMonths(1) : b.plusDays(1)) {
            buckets.add(b);
        }
        JsonArray reports = new JsonArray();
        for (String name : types) {
            int type = List.of(REPORT_TYPES).indexOf("Scoring".equals(name) ? "ByScoring" : name);
            if (type < 0) continue;
            double[] values = new double[buckets.size()];
            int[] counts = new int[buckets.size()];
            for (JsonObject j : d.journeys) {
                LocalDate day = Instant.ofEpochSecond(start(j) + offsetMinutes * 60L).atOffset(ZoneOffset.UTC).toLocalDate();
                int i = buckets.indexOf(byMonth ? day.withDayOfMonth(1) : day);
                if (i < 0) continue;
                JsonObject stat = j.getAsJsonObject("journey").getAsJsonObject("stat"), sc = j.getAsJsonObject("scoring");
                counts[i]++;
                values[i] += switch (type) {
                    case 0 -> stat.get("distance").getAsDouble();
                    case 1 -> stat.get("duration").getAsDouble();
                    case 2 -> sc.get("score").getAsDouble();
                    case 3 -> stat.get("fuelCost").getAsDouble() / 100;
                    case 4 -> stat.get("fuelConsumption").getAsDouble() / 100;
                    case 5 -> sc.getAsJsonObject("speedings").get("eventsCount").getAsDouble();
                    case 6 -> sc.getAsJsonObject("cornerings").get("eventsCount").getAsDouble();
                    case 7 -> sc.getAsJsonObject("brakings").get("eventsCount").getAsDouble();
                    default -> sc.getAsJsonObject("accelerations").get("eventsCount").getAsDouble();
                };
            }
            JsonArray arr = new JsonArray();
            double sum = 0;
            LocalDate since = d.reportSince.get(name);
            for (int i = 0; i < values.length; i++) {
                if (since != null && buckets.get(i).isBefore(byMonth ? since.withDayOfMonth(1) : since)) continue;
                double value = type == 2 ? (counts[i] == 0 ? 0 : values[i] / counts[i]) : values[i];
                arr.add(value);
                sum += value;
            }
            reports.add(obj("type", String.valueOf(type), "from", from + "T00:00:00Z", "upTo", to + "T00:00:00Z",
                    "unit", byMonth ? "1" : "0", "values", arr, "sum", sum));
        }
        return reports;
    }

    /** Through java.time, so Robolectric's fake clock (it rewrites System.currentTimeMillis calls) is not used. */
    static long now() {
        return Instant.now().getEpochSecond();
    }

    static String iso(long seconds) {
        return ISO.format(Instant.ofEpochSecond(seconds));
    }

    static JsonObject date(int day, int month, int year) {
        return obj("day", day, "month", month, "year", year);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], json(kv[i + 1]));
        }
        return o;
    }

    static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object item : items) a.add(json(item));
        return a;
    }

    private static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return new JsonPrimitive(v.toString());
    }
}
