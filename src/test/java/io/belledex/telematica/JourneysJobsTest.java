/*
 * Drives the journey screens under Robolectric against the test backend, reaching them the way a
 * user does: from the dashboard's journey card or a JourneysActivity intent, then the overview,
 * then the map at the speeding event. Each test checks both what the app asked the backend for
 * (journey pages, date ranges, geocoding, appeals, tiles) and what the screens then show. The
 * before hook clears the process-wide tiles holder so every test builds its provider on its own
 * Application. The maps preference is written before a screen opens, since it decides which
 * geocoder the overview uses.
 */
package io.belledex.telematica;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Instant;
import java.time.LocalDate;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.IntStream;

import io.belledex.telematica.alerts.infoevents.ReadStorage;
import io.belledex.telematica.app.TilesProviderHolder;
import io.belledex.telematica.app.TimeZones;
import io.belledex.telematica.data.preferences.JourneyEventAppealStatusPreferences;
import io.belledex.telematica.journeys.JourneyMapActivity;
import io.belledex.telematica.journeys.JourneyOverviewActivity;
import io.belledex.telematica.journeys.JourneysActivity;
import io.belledex.telematica.tiles.Mercator;
import io.belledex.telematica.tiles.TileKey;
import io.belledex.telematica.tiles.TilesProvider;

import static io.belledex.telematica.DashboardJobsTest.DEVICE;
import static io.belledex.telematica.DashboardJobsTest.DEVICE_ZONE;
import static io.belledex.telematica.DashboardJobsTest.find;
import static io.belledex.telematica.DashboardJobsTest.journeysThisMonth;
import static io.belledex.telematica.DashboardJobsTest.last;
import static io.belledex.telematica.DashboardJobsTest.openDashboard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The journeys list, the journey overview and map, the appeal, geocoding and the tile cache. */
@Config(qualifiers = "h1200dp")
public class JourneysJobsTest extends AppTestBase {

    /** The latest stand-in journey (number 0): start point, speeding point and finish point. */
    private static final long JOURNEY = DEVICE * 1000L;
    /**
     * The address texts the overview and the map cards show when the backend geocoder answers;
     * openMapAtSpeeding waits for START to know geocoding has finished.
     */
    private static final String START = "Moscow, 55.75580, 37.61730", FINISH = "Moscow, 55.77080, 37.63730";

    /**
     * The tiles holder is process-wide and keeps the first Application it saw, whose cache folder
     * Robolectric removes after that test: each test starts with a fresh one.
     */
    @Before
    public void freshTilesHolder() throws Exception {
        // getDeclaredField plus setAccessible reaches the static field; set with a null receiver
        // because a static field belongs to no instance, so the next use of the holder creates a
        // new one.
        Field instance = TilesProviderHolder.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The maps preference (Settings → maps) picks the geocoder: "0" the backend one, "1" the platform one. */
    private void useMapsPreference(String value) {
        // commit writes synchronously, so the value is already stored when the next screen reads
        // the preference; UseMapboxInitialized is written in the same edit.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("UseMapboxInitialized", true)
                .putString(app.getString(R.string.preference_maps), value).commit();
    }

    /** The journeys list for the test device, opened with its own intent (the dashboard test covers the card). */
    private RecyclerView openJourneysList() throws Exception {
        loginAsTestUser();
        // The device's offset is given in milliseconds: 3 × 3600 × 1000 = 10 800 000, three hours.
        new TimeZones().setDeviceTimeZone(DEVICE, 3 * 3600 * 1000);
        JourneysActivity list = start(JourneysActivity.class, new Intent(app, JourneysActivity.class).putExtra(JourneysActivity.DeviceId, DEVICE));
        RecyclerView journeys = list.findViewById(R.id.rv_journeys);
        // More than one laid-out row means the list has loaded; callers then tap child 0, the
        // latest journey.
        waitUntil("journeys", () -> journeys.getChildCount() > 1);
        return journeys;
    }

    /** Taps the latest journey of a list and opens the overview it starts. */
    private JourneyOverviewActivity openOverview(View journeyItem) {
        // The click must come first: the overview is started from the intent this click produces.
        journeyItem.performClick();
        return startNext(JourneyOverviewActivity.class);
    }

    /** From the dashboard's journey card through the overview's speeding row to the journey map. */
    private JourneyMapActivity openMapAtSpeeding() throws Exception {
        useMapsPreference("0");
        RecyclerView cards = openDashboard(this);
        // On the dashboard the journey card is the last child of the card list.
        JourneyOverviewActivity overview = openOverview(cards.getChildAt(cards.getChildCount() - 1));
        // The speeding row opens the map with the speeding event selected (the map test expects
        // card 1).
        overview.findViewById(R.id.incidents_report_item_speeding).performClick();
        JourneyMapActivity map = startNext(JourneyMapActivity.class);
        // Reading START on the map's cards proves the backend geocode has answered before a test
        // inspects the map.
        waitUntil("addresses on the cards", () -> texts(map.getWindow().getDecorView()).contains(START));
        return map;
    }

    @Test
    public void allJourneysPagesThroughTheMonth() throws Exception {
        // 25 more journeys in the last minutes, so the month needs more than one page of 20.
        long now = Instant.now().getEpochSecond();
        // Start times 10 s to 250 s before now, one every 10 s, so all fall in the current month
        // in ordinary runs.
        for (int i = 1; i <= 25; i++) backend.addJourney(DEVICE, now - i * 10L);
        // 25 added plus the month's seeded journeys: more than 20, so the list needs at least a
        // second page.
        int expected = 25 + journeysThisMonth().size();
        RecyclerView cards = openDashboard(this);
        cards.getChildAt(cards.getChildCount() - 1).findViewById(R.id.btnAction).performClick();
        Intent next = nextStarted();
        // getIntExtra falls back to 0, so a card that passed no device id would fail here rather
        // than open an empty list.
        assertEquals(DEVICE, next.getIntExtra(JourneysActivity.DeviceId, 0));
        JourneysActivity list = start(JourneysActivity.class, next);

        // Midnight on the 1st of the month in the device zone, formatted as the app's From
        // parameter.
        String monthStart = minute(LocalDate.now(DEVICE_ZONE).withDayOfMonth(1).atStartOfDay());
        waitUntil("first page", () -> last(backend, "v2/journeys", "From=" + monthStart) != null);
        // The first request for the month is kept so the later check can tell a second page from a
        // repeat of this one.
        String first = last(backend, "v2/journeys", "From=" + monthStart).query;
        // Page 0, 20 per page, newest start time first.
        assertTrue(first.endsWith("Page=0&PerPage=20&sort=-startTime"));
        // Scrolling to the end loads the older pages; binds near the end while a page is loading start no second load.
        RecyclerView journeys = list.findViewById(R.id.rv_journeys);
        // Each poll scrolls to the last item, which makes the list load the next page, until the
        // adapter holds every journey of the month.
        waitUntil("all pages", () -> {
            journeys.scrollToPosition(journeys.getAdapter().getItemCount() - 1);
            return journeys.getAdapter().getItemCount() == expected;
        });
        // Ten more idles give any duplicate load time to land; the count staying at expected shows
        // no page was appended twice.
        for (int i = 0; i < 10; i++) idle();
        assertEquals(expected, journeys.getAdapter().getItemCount());
        // A month request whose query differs from the first one can only be a later page.
        assertTrue(backend.requests().stream().anyMatch(c -> c.path.endsWith("v2/journeys") && c.query.contains("From=" + monthStart) && !c.query.equals(first)));
    }

    /** A device-local time as the app sends it (UTC, URL-encoded), up to the minute: the app sets hours and minutes only. */
    private static String minute(java.time.LocalDateTime local) {
        // Instant.toString gives the form yyyy-MM-ddTHH:mm:ssZ; substring(0, 16) cuts it after the
        // minutes, every colon becomes %3A and a trailing %3A is added, so the result is a prefix
        // that stops where the seconds begin.
        return local.atOffset(DEVICE_ZONE).toInstant().toString().substring(0, 16).replace(":", "%3A") + "%3A";
    }
    @Test
    public void calendarRangeReloadsTheList() throws Exception {
        // One extra journey a minute ago; whether it counts as today is decided in the device zone
        // below, since near midnight it may fall on the previous day.
        long added = Instant.now().getEpochSecond() - 60;
        backend.addJourney(DEVICE, added);
        RecyclerView journeys = openJourneysList();
        JourneysActivity list = (JourneysActivity) journeys.getContext();
        MaterialCalendarView calendar = list.findViewById(R.id.calendarView);
        CalendarDay today = CalendarDay.today();
        // Clearing first makes the range exactly one day, today, whatever the calendar had
        // selected.
        calendar.clearSelection();
        calendar.selectRange(today, today);
        list.findViewById(R.id.date_button).performClick();
        // The calendar's days are the phone's; the range is asked for in the device's zone.
        LocalDate day = LocalDate.now();
        // From 00:00 to 23:59 of the phone's date, each converted through the device offset by
        // minute().
        String from = minute(day.atStartOfDay()), to = minute(day.atTime(23, 59));
        // The regex allows any seconds after each prefix ([^&]*) but needs UpTo to follow From
        // directly.
        waitUntil("range request", () -> backend.requests().stream().anyMatch(c -> c.path.endsWith("v2/journeys")
                && c.query.matches(".*From=" + from + "[^&]*&UpTo=" + to + ".*")));
        // Counts the instants k days and 3 hours before now, for k from 0 to 59, whose device-zone
        // date is today; the expected count is built on seeded journeys at those instants.
        long todays = IntStream.range(0, 60).filter(k -> Instant.now().minusSeconds(k * 86400L + 3 * 3600).atOffset(DEVICE_ZONE).toLocalDate().equals(day)).count();
        // The extra journey adds 1 only if its device-zone date is also today; just after midnight
        // it would belong to yesterday.
        long expected = todays + (Instant.ofEpochSecond(added).atOffset(DEVICE_ZONE).toLocalDate().equals(day) ? 1 : 0);
        waitUntil("today's journeys", () -> journeys.getAdapter().getItemCount() == expected);
    }

    @Test
    public void journeyCardOpensOverviewWithTileMapAndBackendAddresses() throws Exception {
        useMapsPreference("0");
        RecyclerView cards = openDashboard(this);
        // Requests before this index came from the dashboard; the tile check below looks only at
        // ones the overview made.
        int before = backend.requests().size();
        JourneyOverviewActivity overview = openOverview(cards.getChildAt(cards.getChildCount() - 1));
        waitUntil("addresses", () -> START.equals(((TextView) overview.findViewById(R.id.tvStart)).getText().toString()));
        assertEquals(FINISH, ((TextView) overview.findViewById(R.id.tvFinish)).getText().toString());
        // The 12.0 km journey had one speeding; every row has its title.
        assertEquals(List.of(app.getString(R.string.journey_speeding), "1", app.getString(R.string.journey_cornering), "0",
                app.getString(R.string.journey_acceleration), "0", app.getString(R.string.journey_braking), "0"),
                texts(overview.findViewById(R.id.incidentsReport)));
        // One Geocode request carries both ends of the journey: its locations array has the start
        // and the finish.
        JsonObject geocode = JsonParser.parseString(backend.lastRequest("v2/Geocode").body).getAsJsonObject();
        assertEquals(2, geocode.getAsJsonArray("locations").size());
        // The static map fetches its tiles from the tiles_url server (the stand-in) and draws them.
        waitUntil("tiles", () -> backend.requests().subList(before, backend.requests().size()).stream()
                .anyMatch(c -> c.path.matches("/tiles/\\d+/\\d+/\\d+\\.png")));
        // The ImageView only gets a drawable once the fetched tiles have been drawn into it.
        waitUntil("map drawn", () -> ((ImageView) overview.findViewById(R.id.mapView)).getDrawable() != null);
    }

    @Test
    public void mapsPreferenceOnePicksThePlatformGeocoder() throws Exception {
        // Value "1" selects the platform geocoder for the overview opened next.
        useMapsPreference("1");
        JourneyOverviewActivity overview = openOverview(openJourneysList().getChildAt(0));
        // The platform geocoder, with no address yet, answers: not the backend.
        waitUntil("error shown", () -> texts(overview.getWindow().getDecorView()).contains(app.getString(R.string.error_message)));
        // With the platform geocoder no v2/Geocode request is made at all.
        assertNull(backend.lastRequest("v2/Geocode"));
        assertEquals("", ((TextView) overview.findViewById(R.id.tvStart)).getText().toString());

        // Given an address (the host's part), a pull to refresh shows it at both ends.
        Address address = new Address(Locale.US);
        address.setFeatureName("Red Square");
        address.setAdminArea("Moscow");
        address.setCountryName("Russia");
        address.setAddressLine(0, "Red Square, Moscow");
        // The chain mGeocoder, then mImpl, then mGeocoder reaches the android Geocoder instance so
        // its shadow can be given results.
        Object appGeocoder = ReflectionHelpers.getField(ReflectionHelpers.getField(overview, "mGeocoder"), "mImpl");
        // The shadow returns the same one-address list for every location, so start and finish get
        // the same text.
        shadowOf((Geocoder) ReflectionHelpers.getField(appGeocoder, "mGeocoder")).setFromLocation(List.of(address));
        SwipeRefreshLayout refresh = overview.findViewById(R.id.journey_overview_swipe_refresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        waitUntil("platform address", () -> "Red Square, Moscow, Russia".equals(((TextView) overview.findViewById(R.id.tvStart)).getText().toString()));
        assertEquals("Red Square, Moscow, Russia", ((TextView) overview.findViewById(R.id.tvFinish)).getText().toString());
    }

    @Test
    public void geocoderAnswerWithTooFewResultsFailsEveryAddress() throws Exception {
        useMapsPreference("0");
        // The backend now returns at most one result, fewer than the two locations asked for.
        backend.setGeocodeLimit(1);
        JourneyOverviewActivity overview = openOverview(openJourneysList().getChildAt(0));
        waitUntil("error shown", () -> texts(overview.getWindow().getDecorView()).contains(app.getString(R.string.error_message)));
        // The request still asks for both ends; only the answer is short.
        assertEquals(2, JsonParser.parseString(backend.lastRequest("v2/Geocode").body).getAsJsonObject().getAsJsonArray("locations").size());
        // A short answer leaves both fields empty rather than filling the start alone.
        assertEquals("", ((TextView) overview.findViewById(R.id.tvStart)).getText().toString());
        assertEquals("", ((TextView) overview.findViewById(R.id.tvFinish)).getText().toString());
    }

    @Test
    public void hideJourneyStoresItLocally() throws Exception {
        JourneyOverviewActivity overview = openOverview(openJourneysList().getChildAt(0));
        overview.findViewById(R.id.journey_overview_btn_hide).performClick();
        // The hide button opens a confirmation; the journey is stored as deleted only after the
        // positive button.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(app.getString(R.string.hide_journey_title), shadowOf(confirm).getTitle().toString());
        assertFalse(ReadStorage.containsDeletedJourney(app, JOURNEY));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(ReadStorage.containsDeletedJourney(app, JOURNEY));
        // After confirming, the overview closes itself.
        assertTrue(overview.isFinishing());
    }

    @Test
    public void journeyMapShowsEventCardsAndPansAlongTheRoute() throws Exception {
        JourneyMapActivity activity = openMapAtSpeeding();
        ViewPager cards = activity.findViewById(R.id.viewPager);
        // Start, speeding and finish cards; the overview's speeding row opens the speeding card.
        assertEquals(3, cards.getAdapter().getCount());
        assertEquals(1, cards.getCurrentItem());
        AtomicReference<MapboxMap> map = new AtomicReference<>();
        find(activity.getWindow().getDecorView(), MapView.class).getMapAsync(map::set);
        // The markers are added asynchronously, so the test waits for all three before reading
        // positions.
        waitUntil("map", () -> map.get() != null && map.get().getMarkers().size() == 3);
        // Marker order matches card order: index 1 is the speeding point, 2 the finish.
        LatLng speeding = map.get().getMarkers().get(1).getPosition(), finish = map.get().getMarkers().get(2).getPosition();
        // The camera starts centred on the selected speeding marker, to within 1e-9 degrees.
        assertEquals(speeding.getLatitude(), map.get().getCameraPosition().target.getLatitude(), 1e-9);

        // Dragging towards the finish card moves the camera along the route (PositionCalculator).
        cards.beginFakeDrag();
        // A negative drag of a third of the page width moves towards the next page, the finish.
        cards.fakeDragBy(-cards.getWidth() / 3f);
        // The latitude is read mid-drag, before endFakeDrag lets the pager settle on a page.
        double lat = map.get().getCameraPosition().target.getLatitude();
        cards.endFakeDrag();
        // Strictly between the two latitudes shows the camera is interpolated along the route
        // rather than jumping; this needs the finish north of the speeding point, as in the
        // coordinates of START and FINISH.
        assertTrue(lat > speeding.getLatitude() && lat < finish.getLatitude());
    }

    @Test
    public void speedingAppealIsPostedAndRemembered() throws Exception {
        JourneyMapActivity map = openMapAtSpeeding();
        View appeal = map.findViewById(R.id.challenge_button);
        assertEquals(View.VISIBLE, appeal.getVisibility());
        appeal.performClick();
        idle();
        // The appeal sheet is shown as a DialogFragment under the tag "dialog".
        DialogFragment sheet = (DialogFragment) map.getSupportFragmentManager().findFragmentByTag("dialog");
        ((EditText) sheet.getDialog().findViewById(R.id.comment)).setText("I was overtaking");
        sheet.getDialog().findViewById(R.id.send_btn).performClick();
        // A dismissed fragment may have no dialog left, so null also counts as closed.
        waitUntil("sheet closed", () -> sheet.getDialog() == null || !sheet.getDialog().isShowing());

        JsonObject body = JsonParser.parseString(backend.lastRequest("v3/Appeal").body).getAsJsonObject();
        // The journey id carries the current device id in its upper half.
        assertEquals((long) DEVICE << 32 | JOURNEY, body.get("journeyId").getAsLong());
        // JOURNEY × 10 + 1 is the speeding event's id; the same string keys the saved appeal
        // status checked below.
        assertEquals(JOURNEY * 10 + 1, body.get("eventId").getAsLong());
        assertEquals("I was overtaking", body.get("comment").getAsString());
        assertEquals("Speeding", body.get("type").getAsString());
        // A successful appeal hides the appeal button and shows the info view instead.
        assertEquals(View.GONE, appeal.getVisibility());
        assertEquals(View.VISIBLE, map.findViewById(R.id.info_view).getVisibility());
        assertTrue(new JourneyEventAppealStatusPreferences(app).isAppealSaved(String.valueOf(JOURNEY * 10 + 1)));
    }

    @Test
    public void refusedAppealShowsFailureDialog() throws Exception {
        JourneyMapActivity map = openMapAtSpeeding();
        map.findViewById(R.id.challenge_button).performClick();
        idle();
        DialogFragment sheet = (DialogFragment) map.getSupportFragmentManager().findFragmentByTag("dialog");
        // The stand-in refuses an appeal without a comment.
        sheet.getDialog().findViewById(R.id.send_btn).performClick();
        // Both null checks are needed: there may be no dialog yet, or one without a title.
        waitUntil("failure dialog", () -> ShadowAlertDialog.getLatestDialog() != null && shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle() != null
                && app.getString(R.string.journey_challenge_fail_title).equals(shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle().toString()));
        // The request was made; the failure comes from the answer, not from skipping the call.
        assertNotNull(backend.lastRequest("v3/Appeal"));
        assertFalse(new JourneyEventAppealStatusPreferences(app).isAppealSaved(String.valueOf(JOURNEY * 10 + 1)));
        // Nothing is saved and the button stays visible, so the user can appeal again.
        assertEquals(View.VISIBLE, map.findViewById(R.id.challenge_button).getVisibility());
    }

    @Test
    public void tileIsServedFromTheDatabaseCacheWithoutHttp() {
        // The key covers x 4951, y 2562 at zoom 13, which the server is asked for as
        // /tiles/13/4951/2562.png.
        TileKey key = Mercator.normalKey(4951, 2562, 13);
        AtomicInteger loaded = new AtomicInteger();
        // The first callback counts finished tile loads; the second does nothing.
        TilesProvider first = new TilesProvider(app, loaded::incrementAndGet, () -> { });
        // A miss returns null and starts a fetch in the background; the tile is only there on a
        // later call.
        assertNull(first.acquireTile(key));
        waitUntil("tile over http", () -> loaded.get() == 1);
        assertNotNull(first.acquireTile(key));
        // One HTTP request for this tile so far.
        assertEquals(1, backend.requests().stream().filter(c -> c.path.equals("/tiles/13/4951/2562.png")).count());

        // A provider with an empty memory cache finds the tile in the database.
        TilesProvider second = new TilesProvider(app, loaded::incrementAndGet, () -> { });
        assertNull(second.acquireTile(key));
        waitUntil("tile from the cache", () -> loaded.get() == 2);
        assertNotNull(second.acquireTile(key));
        // Still one HTTP request: the second load came from the database the first provider
        // filled.
        assertEquals(1, backend.requests().stream().filter(c -> c.path.equals("/tiles/13/4951/2562.png")).count());
    }
}
