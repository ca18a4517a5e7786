/*
 * Covers the dashboard tab, the monthly statistics screens and the incidents screen under
 * Robolectric, on a 1200dp-tall screen configuration. openDashboard logs in, opens the main screen
 * and waits for the cards. The tests then read the views, start the screens that clicks recorded,
 * and match the backend's recorded requests by path end and query. Dates are built in the device
 * zone (UTC+3) for the dashboard, but in UTC for screens opened through statistics, which sets the
 * device zone to 0. The helpers are static and take the test or the backend as an argument, so no
 * instance of this class is needed to call them.
 */
package io.belledex.telematica;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import backend.BackendServer;
import io.belledex.telematica.alerts.infoevents.ReadStorage;
import io.belledex.telematica.app.Preferences;
import io.belledex.telematica.app.TimeZones;
import io.belledex.telematica.dashboard.DashboardFragment;
import io.belledex.telematica.dashboard.statistics.activities.BaseStatisticsActivity;
import io.belledex.telematica.dashboard.statistics.activities.FuelCostActivity;
import io.belledex.telematica.dashboard.statistics.activities.FuelUsagePer100kmActivity;
import io.belledex.telematica.dashboard.statistics.activities.GradientStatisticsActivity;
import io.belledex.telematica.dashboard.statistics.activities.IncidentsActivity;
import io.belledex.telematica.dashboard.statistics.activities.MileageActivity;
import io.belledex.telematica.entities.PinStatus;
import io.belledex.telematica.main.MainActivity;
import io.belledex.telematica.view.AnchorSheetBehavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The dashboard tab, the monthly statistics and the driving incidents. */
@Config(qualifiers = "h1200dp")
public class DashboardJobsTest extends AppTestBase {

    /**
     * Device id the test user has; it appears in paths, queries and intent extras.
     */
    static final int DEVICE = 100001;
    /** The test device reports in UTC+3 (utcOffsetInMinutes 180). */
    static final ZoneOffset DEVICE_ZONE = ZoneOffset.ofHours(3);

    /** Logs in (PIN off), opens the main screen and returns the dashboard cards once they have loaded. */
    static RecyclerView openDashboard(AppTestBase test) throws Exception {
        // The PIN is switched off so the main screen opens without a lock screen.
        test.loginAsTestUser();
        new Preferences(test.app).saveFingerprint(PinStatus.DISABLED);
        MainActivity main = test.start(MainActivity.class);
        test.waitForRequest("v2/journeys");
        View root = null;
        // The dashboard fragment is found by type among the attached fragments.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof DashboardFragment) root = f.getView();
        RecyclerView cards = root.findViewById(R.id.recyclerView);
        // Three or more cards, with a last card showing more than two texts, means the journey
        // card is bound and not just a placeholder.
        waitUntil("dashboard cards", () -> cards.getChildCount() >= 3 && texts(cards.getChildAt(cards.getChildCount() - 1)).size() > 2);
        return cards;
    }

    /** The last request to this path whose query holds the given text, or null. */
    static BackendServer.Call last(BackendServer backend, String pathEnd, String queryPart) {
        // Walks from the newest call; calls without a query are skipped.
        List<BackendServer.Call> calls = backend.requests();
        for (int i = calls.size() - 1; i >= 0; i--) {
            BackendServer.Call c = calls.get(i);
            if (c.path.endsWith(pathEnd) && c.query != null && c.query.contains(queryPart)) return c;
        }
        return null;
    }

    private static String firstOfMonth() {
        return LocalDate.now(DEVICE_ZONE).withDayOfMonth(1).toString();
    }

    @Test
    public void dashboardLoadsScoreReportsLastJourneyAndInsuranceSheet() throws Exception {
        RecyclerView cards = openDashboard(this);
        waitForRequest("/scoring/" + DEVICE);
        waitForRequest("/devices/" + DEVICE + "/attributes/groups");
        // From is the 1st of the previous month and UpTo is today, so on the 15th the range covers
        // the whole previous month plus fifteen days.
        String range = "From=" + LocalDate.now(DEVICE_ZONE).withDayOfMonth(1).minusMonths(1) + "&UpTo=" + LocalDate.now(DEVICE_ZONE);
        assertTrue(last(backend, "v2/reports", range + "&unit=Month&types=Distance&types=FuelConsumption&types=Scoring").query.endsWith("UtcOffsetInMinutes=180"));
        assertTrue(last(backend, "v2/reports", range + "&unit=Day&types=Distance&types=Duration&types=FuelConsumption&types=FuelCost") != null);
        // Journeys are asked for as the first 20, newest first.
        assertTrue(last(backend, "v2/journeys", "devices=" + DEVICE).query.endsWith("Page=0&PerPage=20&sort=-startTime"));

        View scoreCard = cards.getChildAt(0);
        assertTrue(texts(cards.getChildAt(1)).contains(app.getString(R.string.chart_title_fuel_cost)));
        // The latest journey (12 km, 20 min) is the last card.
        assertTrue(texts(cards.getChildAt(cards.getChildCount() - 1)).contains("12.0 km in 20 min"));

        // The device has an insurance group, so the score card opens the insurance sheet.
        assertEquals(app.getString(R.string.score_your_insurance_scoring), texts(scoreCard).get(0));
        scoreCard.findViewById(R.id.btnAction).performClick();
        idle();
        View sheet = ((View) cards.getParent()).findViewById(R.id.insurance_bottom_sheet);
        // Waits for the sheet's behaviour to reach state 6.
        waitUntil("sheet anchored", () -> AnchorSheetBehavior.from(sheet).getState() == 6);
        assertTrue(texts(sheet).contains("XXX 0123456789"));
    }

    @Test
    public void chartCardsOpenTheMonthlyStatistics() throws Exception {
        RecyclerView cards = openDashboard(this);
        ViewPager charts = cards.getChildAt(1).findViewById(R.id.view_pager);
        // The second text of the first chart page is the fuel cost value, kept for the comparison
        // with the fuel cost screen.
        String fuelCostCard = texts(currentPage(charts)).get(1);
        List<Intent> opened = new ArrayList<>();
        for (int i = 0; i < charts.getAdapter().getCount(); i++) {
            // Paging without animation and idling lets the new page settle, so currentPage finds
            // it by scroll offset before the click.
            charts.setCurrentItem(i, false);
            idle();
            currentPage(charts).performClick();
            opened.add(nextStarted());
        }
        List<String> names = new ArrayList<>();
        // Package prefixes are stripped so that only simple class names are compared.
        for (Intent intent : opened) names.add(intent.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals(List.of("FuelCostActivity", "MileageActivity", "FuelUsageActivity", "DrivingDurationActivity"), names);

        // Fuel per 100 km has no card: it is opened through its own intent.
        GradientStatisticsActivity.startAnimated(FuelUsagePer100kmActivity.class, cards.getContext(), DEVICE);
        opened.add(nextStarted());
        // A statistics screen asks for the whole current month, from the 1st to the last day, by
        // day.
        String month = "From=" + firstOfMonth() + "&UpTo=" + LocalDate.now(DEVICE_ZONE).withDayOfMonth(LocalDate.now(DEVICE_ZONE).lengthOfMonth())
                + "&unit=Day&types=Distance&types=Duration&types=FuelConsumption&types=FuelCost";
        for (Intent intent : opened) {
            // Only requests made after this screen starts count, so earlier dashboard queries
            // cannot satisfy the wait.
            int before = backend.requests().size();
            Activity screen = start(activityClass(intent), intent);
            waitUntil(intent.getComponent().getShortClassName() + " month report", () ->
                    backend.requests().subList(before, backend.requests().size()).stream().anyMatch(c -> c.query != null && c.query.contains(month)));
            // The current month's fuel cost matches the dashboard card.
            if (screen instanceof FuelCostActivity) waitUntil("fuel cost", () -> texts(screen.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith(fuelCostCard)));
        }
    }

    /** The page the pager shows. */
    static View currentPage(ViewPager pager) {
        // The pager keeps neighbouring pages attached in no fixed order, so the shown page is the
        // child whose left edge equals the scroll offset.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        throw new AssertionError("no page shown");
    }

    /** The intent a statistics screen is opened with for the test device, whose zone is taken as UTC here. */
    private Intent statistics(Class<? extends Activity> cls) {
        // Zone offset 0 makes these screens compute months in UTC, which is what the tests using
        // this intent build their queries with.
        new TimeZones().setDeviceTimeZone(DEVICE, 0);
        return new Intent(app, cls).putExtra(BaseStatisticsActivity.class.getName() + ".deviceId", DEVICE);
    }

    /** The numbers k of the stand-in's daily journeys (started k days and 3 hours before now) of this month. */
    static List<Integer> journeysThisMonth() {
        // Checks 60 journeys, each starting k days and 3 hours before now, converted to the device
        // zone. At 01:00 device time on the 1st, k = 0 starts at 22:00 on the previous day and is
        // left out.
        long now = Instant.now().getEpochSecond();
        List<Integer> r = new ArrayList<>();
        for (int k = 0; k < 60; k++) {
            LocalDate day = Instant.ofEpochSecond(now - k * 86400L - 3 * 3600).atOffset(DEVICE_ZONE).toLocalDate();
            if (!day.isBefore(LocalDate.now(DEVICE_ZONE).withDayOfMonth(1))) r.add(k);
        }
        return r;
    }

    /** The first view of this class under root (breadth first), or fails. */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> cls) {
        // Removing from the front of the list makes the search breadth first, so the shallowest
        // match wins.
        List<View> queue = new ArrayList<>(List.of(root));
        while (!queue.isEmpty()) {
            View v = queue.remove(0);
            if (cls.isInstance(v)) return (T) v;
            if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) queue.add(((ViewGroup) v).getChildAt(i));
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
    }

    @Test
    public void scoreCardOpensIncidentsWhenNotInsured() throws Exception {
        // Without attribute groups the device has no insurance, so the score card shows its
        // details title and opens the incidents screen.
        backend.clearAttributeGroups(DEVICE);
        RecyclerView cards = openDashboard(this);
        View scoreCard = cards.getChildAt(0);
        assertEquals(app.getString(R.string.score_view_tab_title_score_details), texts(scoreCard).get(0));
        scoreCard.findViewById(R.id.btnAction).performClick();
        IncidentsActivity incidents = startNext(IncidentsActivity.class);
        View page = currentPage(find(incidents.getWindow().getDecorView(), ViewPager.class));
        waitUntil("incidents loaded", () -> find(page, ProgressBar.class).getVisibility() == View.GONE);
        assertTrue(last(backend, "v2/reports", "From=" + firstOfMonth()).query
                .contains("unit=Month&types=Speeding&types=Cornering&types=Accelerating&types=Braking"));
        // The stand-in's daily journeys: every third one has a speeding, every fourth from the second a braking.
        List<Integer> month = journeysThisMonth();
        List<String> counts = texts(page);
        // Each row has its title; a month with incidents shows no ideal-journey line.
        assertFalse(counts.contains(app.getString(R.string.ideal_journey)));
        assertEquals(app.getString(R.string.journey_speeding), counts.get(0));
        // Speeding count: journeys with k divisible by 3, such as 0, 3 and 6.
        assertEquals(String.valueOf(month.stream().filter(k -> k % 3 == 0).count()), counts.get(1));
        // Braking count, the last text: journeys with k % 4 == 1, such as 1, 5 and 9.
        assertEquals(String.valueOf(month.stream().filter(k -> k % 4 == 1).count()), counts.get(counts.size() - 1));
    }

    @Test
    public void noCurrentDeviceLoadsNothing() throws Exception {
        // A new user with no device; once the profile answer is handled, no report, journey or
        // attribute request may go out, and the dashboard adapter stays empty.
        String phone = "79160000001";
        backend.addUser(phone);
        loginAs(phone);
        new Preferences(app).saveFingerprint(PinStatus.DISABLED);
        MainActivity main = start(MainActivity.class);
        waitForRequest("v2/Profile");
        idle();
        assertNull(backend.lastRequest("v2/reports"));
        assertNull(backend.lastRequest("v2/journeys"));
        assertNull(backend.lastRequest("attributes/groups"));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DashboardFragment) assertEquals(0, ((RecyclerView) f.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        }
    }

    @Test
    public void monthWithReportSeriesOfWrongLengthShowsNoData() throws Exception {
        // Fuel costs are known only from the 2nd, so this month's FuelCost series is a day shorter than the others.
        backend.setReportSince(DEVICE, "FuelCost", LocalDate.now(ZoneOffset.UTC).withDayOfMonth(2));
        loginAsTestUser();
        MileageActivity screen = start(MileageActivity.class, statistics(MileageActivity.class));
        String month = "From=" + LocalDate.now(ZoneOffset.UTC).withDayOfMonth(1) + "&";
        waitUntil("months loaded", () -> last(backend, "v2/reports", month) != null
                && screen.findViewById(R.id.loading_view).getVisibility() == View.GONE);
        assertTrue(last(backend, "v2/reports", month).query.contains("unit=Day"));
        // The whole month is dropped: no month totals and no average marker on the chart.
        List<String> shown = texts(screen.getWindow().getDecorView());
        // Every text after the whole-month label must read "...", meaning the month's totals were
        // dropped.
        for (String value : shown.subList(shown.indexOf(app.getString(R.string.driving_report_whole_month)) + 1, shown.size())) assertEquals("...", value);
        ViewGroup chart = screen.findViewById(R.id.chart_view);
        // The first child of the chart's second child is the average marker, which is hidden when
        // the month has no data.
        assertEquals(View.INVISIBLE, ((ViewGroup) chart.getChildAt(1)).getChildAt(0).getVisibility());
    }

    @Test
    public void incidentsWithoutReportsShowNoCounts() throws Exception {
        backend.clearJourneys(DEVICE);
        loginAsTestUser();
        IncidentsActivity incidents = start(IncidentsActivity.class, statistics(IncidentsActivity.class));
        View page = currentPage(find(incidents.getWindow().getDecorView(), ViewPager.class));
        // The answer carries no reports array, so the month fails ("No journey."): the page drops its
        // spinner, shows no counts and stops asking.
        String month = "From=" + LocalDate.now(ZoneOffset.UTC).withDayOfMonth(1) + "&";
        ProgressBar spinner = find(page, ProgressBar.class);
        // The spinner disappears when the month has been answered, even though it failed.
        waitUntil("month answered", () -> spinner.getVisibility() == View.GONE);
        for (String count : texts(page)) assertFalse(count.matches(".*\\d.*"));
        Supplier<Long> asked = () -> backend.requests().stream().filter(c -> c.query != null && c.query.contains(month)).count();
        settle();
        // Two settle rounds with the same request count show that the failed month is not asked
        // for again.
        long before = asked.get();
        settle();
        assertEquals(before, (long) asked.get());
    }

    @Test
    public void deletedJourneyIsHiddenOnTheDashboard() throws Exception {
        // Id DEVICE × 1000 is 100001000, stored as deleted; the dashboard then shows the next
        // journey instead of the latest.
        ReadStorage.addDeletedJourney(app, DEVICE * 1000L);
        RecyclerView cards = openDashboard(this);
        List<String> card = texts(cards.getChildAt(cards.getChildCount() - 1));
        assertFalse(card.contains("12.0 km in 20 min"));
        assertTrue(card.contains("14.5 km in 25 min"));
    }
}
