/*
 * Simulates a telematics backend in-process. performRequest hands an OkHttp Request to a chain of
 * URL matchers and returns the first canned HTTP 200 response, or null when nothing matches or a
 * handler throws. Most bodies are built with Gson from fixed entities. Journeys, info events and
 * reports come from strings loaded by DemoStubJsons, so DemoStubJsons.initConstants must run
 * before those requests. One DeviceState, seeded in the static initializer, is the shared state:
 * command requests schedule a delayed change to it, and device-state requests serialize it under
 * the same class lock that guards those changes.
 */
package io.belledex.telematica.democlient;

import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import io.belledex.telematica.entities.Device;
import io.belledex.telematica.entities.DeviceCollectionMessage;
import io.belledex.telematica.entities.DeviceState;
import io.belledex.telematica.entities.DeviceStatesCollectionMessage;
import io.belledex.telematica.entities.OrdersCollectionMessage;
import io.belledex.telematica.entities.Profile;
import io.belledex.telematica.entities.Statistic;
import io.belledex.telematica.entities.Vehicle;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LocalStubClient {
    static final String TAG = "LocalStubClient";

    static List<Request> requests = new ArrayList<>();
    static List<Response> responces  = new ArrayList<>();
    /**
     * The single simulated vehicle state. The DevicesStates handler returns this object and
     * makeChangesOnCommand mutates it, so it persists for the life of the process.
     */
    static DeviceState deviceState1 = null;
    static Handler currentHandler = null;

    static {
        // Seeds the demo state. deviceID equals the id of the one device built by
        // perfomDevicesRequest, so the device list and the state list describe the same unit.
        DeviceState deviceState = new DeviceState();
        deviceState1 = deviceState;
        deviceState.altitude = 587;
        deviceState.autoStartOn = false;
        deviceState.azimuth = 85;
        deviceState.backlightTurnedOn = false;
        deviceState.canOdometer = 28672000L;
        deviceState.centralLockOn = true;
        deviceState.checkEngine = false;
        deviceState.deviceID = 100035;
        deviceState.fuelLevel = 40;
        deviceState.gsmQualityBER = 221;
        deviceState.gsmQualityRSSI = 66;
        deviceState.glonassNum = 4;
        deviceState.gpsNum = 7;
        deviceState.guardOn = false;
        deviceState.ignitionOn = false;

        deviceState.lat = 557898200;
        deviceState.lon = 378011967;
        deviceState.occurrenceTime = 1509471316;
        deviceState.odometer = 14041770;
        deviceState.powerOn = true;
        deviceState.receiveTime = 1509471320;
        deviceState.satNum = 11;
        deviceState.serviceOn = false;
        deviceState.speed = 0;
        deviceState.temperature = 24;
        deviceState.unlockTrunk = false;
        deviceState.updateTime = 1509471320;
        deviceState.vin = "XTAGFL120GY001924";
        deviceState.voltage = 12964;
        deviceState.webastoOn = false;
    }

    /**
     * Inverse of serialize: rebuilds an object from Java serialization bytes. It throws
     * ClassNotFoundException when the class named in the stream cannot be loaded.
     */
    public static Object deserialize(byte[] data) throws IOException, ClassNotFoundException {
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        ObjectInputStream is = new ObjectInputStream(in);
        return is.readObject();
    }

    /**
     * Synchronized on the class, so it never runs while perfomDeviceStatesRequest is converting
     * deviceState1 to JSON. Most commands toggle a flag. LockTrunk only ever sets unlockTrunk to
     * true, RunStop only clears autoStartOn, and the settings commands change nothing except the
     * timestamps.
     */
    static synchronized void makeChangesOnCommand(String requestUrl, String requestData) {
        if (requestUrl.contains("/LockDoor")) {
            deviceState1.centralLockOn = !deviceState1.centralLockOn;
        } else if (requestUrl.contains("/LockTrunk")) {
            deviceState1.unlockTrunk = true;
        } else if (requestUrl.contains("/RunStop")) {
            deviceState1.autoStartOn = false;
        } else if (requestUrl.contains("/Run")) {
           deviceState1. ignitionOn = !deviceState1.ignitionOn;
        } else if (requestUrl.contains("/Webasto")) {
            deviceState1.webastoOn = !deviceState1.webastoOn;
        } else if (requestUrl.contains("/SetGuardMode")) {
            deviceState1.guardOn = !deviceState1.guardOn;
        } else if (requestUrl.contains("/Backlight")) {
            deviceState1.backlightTurnedOn = !deviceState1.backlightTurnedOn;
        } else if (requestUrl.contains("/SetServiceMode")) {
            deviceState1.serviceOn = !deviceState1.serviceOn;
        } else if (requestUrl.contains("/customName")) {
            // settings commands change no simulated state
        } else if (requestUrl.contains("/autorunEngineDelayInSeconds")) {
        } else if (requestUrl.contains("/webastoPeriodInSeconds")) {
        }

        // Timestamps are whole seconds, and updateTime is taken from a moment one second later.
        // For example, at 10500 ms occurrenceTime becomes 10 and updateTime becomes 11.
        deviceState1.occurrenceTime = (int) (System.currentTimeMillis() / 1000);
        deviceState1.updateTime = (int) ((System.currentTimeMillis() + 1000) / 1000);
    }

    /**
     * Answers any URL containing tasks/device with the body [], built from an empty list.
     */
    static Response perfomAutomationRequest(Request request) throws IOException {
        if (request.url().toString().contains("tasks/device")) {
            List<Object> tasks = new ArrayList<>();

            return new Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .body(ResponseBody.create(MediaType.parse("application/json"), new Gson().toJson(tasks)))
                    .message("demo")
                    .code(200)
                    .build();
        }
        return null;
    }

    /**
     * Acknowledges a command at once with the JSON body null, since Gson renders a null object
     * that way. The command is applied to the simulated state two seconds later, so a client
     * polling device states sees the change arrive after a delay.
     */
    static Response perfomCommandsRequest(Request request) throws IOException {
        if (request.url().toString().contains("/LockDoor") ||
                request.url().toString().contains("/LockTrunk") ||
                request.url().toString().contains("/Run") ||
                request.url().toString().contains("/RunStop") ||
                request.url().toString().contains("/Webasto") ||
                request.url().toString().contains("/SetGuardMode") ||
                request.url().toString().contains("/Backlight") ||
                request.url().toString().contains("/SetServiceMode") ||
                request.url().toString().contains("/customName") ||
                request.url().toString().contains("/autorunEngineDelayInSeconds") ||
                request.url().toString().contains("/webastoPeriodInSeconds") ) {

            // The URL and body text are captured as final locals so the TimerTask can still read
            // them after this method returns. makeChangesOnCommand decides only by the URL.
            final String url = new String(request.url().toString());
            final String data = request.body() != null ? new String(request.body().toString()) : null;
            // This is a daemon timer, so a pending change never keeps the process alive. The task
            // cancels its own timer after its single run, which ends that timer's thread.
            final Timer timer = new Timer(true);
            // apply the command to the simulated state after a short delay
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    makeChangesOnCommand(url, data);
                    timer.cancel();
                }
            }, 2000);

            return new Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .body(ResponseBody.create(MediaType.parse("application/json"), new Gson().toJson(null)))
                    .message("demo")
                    .code(200)
                    .build();
        }
        return null;
    }

    static Response perfomDeviceStatesRequest(Request request) throws IOException {
        if (request.url().toString().contains("api/v2/DevicesStates")) {
            DeviceStatesCollectionMessage ds = new DeviceStatesCollectionMessage();
            // Wraps the live shared object rather than a snapshot, so the response reflects every
            // command applied so far.
            ds.data = new DeviceState[]{deviceState1};
            String json;
            // Holds the same class lock as makeChangesOnCommand, so the JSON never mixes fields
            // from before and after a command.
            synchronized (LocalStubClient.class) {
                json = new Gson().toJson(ds);
            }
            return new Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .body(ResponseBody.create(MediaType.parse("application/json"), json))
                    .message("demo")
                    .code(200)
                    .build();
        }
        return null;
    }

    static Response perfomDevicesRequest(Request request) throws IOException {
        // The match is case-sensitive. api/v2/DevicesStates does not contain api/v2/devices, so
        // device-state requests fall through to the next handler even though this one is tried
        // first.
        if (request.url().toString().contains("api/v2/devices")) {
            DeviceCollectionMessage dc = new DeviceCollectionMessage();

            // A fresh Device is built on every call. Its name and settings therefore stay fixed
            // even after customName or delay commands succeed.
            Device device = new Device();
            device.autorunEngineDelayInSeconds = 60;
            device.canAutorun = false;
            device.canAutorunStop = true;
            device.canBacklight = true;
            device.canCANOdometer = true;
            device.canGuardMode = false;
            device.canLockDoors = true;
            device.canLockTrunk = true;
            device.canManage = true;
            device.canServiceMode = true;
            device.canView = true;
            device.canWebasto = true;
            device.fuelConsumption = 9.3f;
            device.fuelTankCapacity = 57.0f;
            device.id = 100035;
            device.isOwner = false;
            device.name = "Demo Device1";
            device.packageId = 2;
            device.provideFuelLevel = true;
            device.supportAutorunEngineDelay = true;
            device.temperatureUnitId = 1;
            device.utcTimeOffsetInMinutes = 180;
            device.webastoPeriodInSeconds = 600;

            dc.data = new Device[]{device};

            return new Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .body(ResponseBody.create(MediaType.parse("application/json"), new Gson().toJson(dc)))
                    .message("demo")
                    .code(200)
                    .build();
        }
        return null;
    }

    static Response perfomInfoEventsRequest(Request request) throws IOException {
        // Serves the DemoStubJsons text unchanged. The journeys handler below works the same way.
        if (request.url().toString().contains("/InfoEvents")) {
            return new Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .body(ResponseBody.create(MediaType.parse("application/json"), DemoStubJsons.InfoEvents))
                    .message("demo")
                    .code(200)
                    .build();
        }
        return null;
    }

    static Response perfomJourneysRequest(Request request) throws IOException {
        if (request.url().toString().contains("/journeys")) {
            return new Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .body(ResponseBody.create(MediaType.parse("application/json"), DemoStubJsons.Journeys))
                    .message("demo")
                    .code(200)
                    .build();
        }
        return null;
    }

    static Response perfomOrdersRequest(Request request) throws IOException {
        // Replies with an OrdersCollectionMessage whose fields are left at their defaults.
        if (request.url().toString().contains("/Orders/New")) {
            OrdersCollectionMessage occ = new OrdersCollectionMessage();

            return new Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .body(ResponseBody.create(MediaType.parse("application/json"), new Gson().toJson(occ)))
                    .message("demo")
                    .code(200)
                    .build();
        }
        return null;
    }

    static Response perfomProfileRequest(Request request) throws IOException {
        // Returns a fixed demo identity. No request data affects it.
        if (request.url().toString().contains("/Profile")) {
            Profile profile = new Profile();

            profile.firstName = "Demo";
            profile.middleName = "";
            profile.lastName = "User";
            profile.email = "demo@demo.example";

            return new Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .body(ResponseBody.create(MediaType.parse("application/json"), new Gson().toJson(profile)))
                    .message("demo")
                    .code(200)
                    .build();
        }
        return null;
    }

    static Response perfomReportsRequest(Request request) throws IOException {
        if (request.url().toString().contains("/reports")) {
            String json = null;
            // The unit query text picks the month or day payload. A reports URL with neither
            // leaves json null.
            if (request.url().toString().contains("unit=Month")) {
                json = DemoStubJsons.ReportsMonth;
            } else if (request.url().toString().contains("unit=Day")) {
                json = DemoStubJsons.ReportsDay;
            }
            return new Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .body(ResponseBody.create(MediaType.parse("application/json"), json))
                    .message("demo")
                    .code(200)
                    .build();
        }
        return null;
    }

    static Response perfomStatisticRequest(Request request) throws IOException {
        if (request.url().toString().contains("/statistics")) {
            // The statistics are constants. They do not follow the journeys payload or the
            // simulated odometer.
            Statistic s = new Statistic();
            s.distance = 38135192;
            s.duration = 2138412;
            s.penalties = 29485.380859375;
            s.score = 84.0f;
            s.totalJourneysCount = 1258;

            return new Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .body(ResponseBody.create(MediaType.parse("application/json"), new Gson().toJson(s)))
                    .message("demo")
                    .code(200)
                    .build();
        }
        return null;
    }

    static Response perfomVehicleRequest(Request request) throws IOException {
        if (request.url().toString().contains("/Vehicle")) {
            // Vehicle details are fixed and built anew on each request.
            Vehicle v = new Vehicle();
            v.number = "D 674 SS";
            v.vin = "vim";
            v.color = "gray";
            v.issueYear = 2015;
            v.model = "VESTA";
            v.make = "LADA";

            return new Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .body(ResponseBody.create(MediaType.parse("application/json"), new Gson().toJson(v)))
                    .message("demo")
                    .code(200)
                    .build();
        }
        return null;
    }

    /**
     * Handlers are tried in a fixed order, and the first non-null response wins. A URL matching
     * several patterns therefore goes to the earliest one; for example, a URL containing both
     * /statistics and /journeys gets the statistics body. Any Throwable from a handler is
     * swallowed and yields null, just like an unmatched URL.
     */
    public static Response performRequest(Request request) {
        try {
            Response resp = perfomDevicesRequest(request);
            if (resp != null) return resp;

            resp = perfomDeviceStatesRequest(request);
            if (resp != null) return resp;

            resp = perfomCommandsRequest(request);
            if (resp != null) return resp;

            resp = perfomStatisticRequest(request);
            if (resp != null) return resp;

            resp = perfomJourneysRequest(request);
            if (resp != null) return resp;

            resp = perfomInfoEventsRequest(request);
            if (resp != null) return resp;

            resp = perfomReportsRequest(request);
            if (resp != null) return resp;

            resp = perfomOrdersRequest(request);
            if (resp != null) return resp;

            resp = perfomProfileRequest(request);
            if (resp != null) return resp;

            resp = perfomVehicleRequest(request);
            if (resp != null) return resp;

            resp = perfomAutomationRequest(request);
            if (resp != null) return resp;
        } catch (Throwable th) {
        }
        return null;
    }

    /**
     * Logs the response summary at info level. Any Throwable, including the one from a null
     * response, is caught so logging never propagates a failure.
     */
    public static void performResponse(Response response) {
        try {
            Log.i(TAG, response.toString());
        } catch (Throwable th) {
        }
    }

    /**
     * flush pushes the ObjectOutputStream's buffered data into the byte stream before toByteArray
     * reads it. Closing a ByteArrayOutputStream leaves its contents readable.
     */
    public static byte[] serialize(Serializable object) throws IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        ObjectOutput out = new ObjectOutputStream(stream);
        out.writeObject(object);
        out.flush();
        stream.close();
        return stream.toByteArray();
    }
}
