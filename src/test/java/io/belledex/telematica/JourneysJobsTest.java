package io.belledex.telematica;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import io.belledex.telematica.app.Preferences;
import io.belledex.telematica.dashboard.DashboardFragment;
import io.belledex.telematica.entities.PinStatus;
import io.belledex.telematica.journeys.JourneysActivity;
import io.belledex.telematica.journeys.JourneyOverviewActivity;
import io.belledex.telematica.journeys.JourneyMapActivity;
import io.belledex.telematica.main.MainActivity;

import static org.robolectric.Shadows.shadowOf;

/** Jobs 19-22, 42, 43: the journeys list, the journey overview and map, the appeal, geocoding and tiles. */
@Config(qualifiers = "h1200dp")
public class JourneysJobsTest extends AppTestBase {

    private RecyclerView openDashboard() throws Exception {
        loginAsTestUser();
        new Preferences(app).saveFingerprint(PinStatus.DISABLED);
        MainActivity main = start(MainActivity.class);
        waitForRequest("v2/journeys");
        View root = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof DashboardFragment) root = f.getView();
        RecyclerView cards = root.findViewById(R.id.recyclerView);
        waitUntil("dashboard cards", () -> texts(cards).size() > 3);
        return cards;
    }

    @Test
    public void probe() throws Exception {
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("UseMapboxInitialized", true).putString(app.getString(R.string.preference_maps), "0").commit();
        RecyclerView cards = openDashboard();
        View journeyCard = cards.getChildAt(cards.getChildCount() - 1);
        journeyCard.findViewById(R.id.btnAction).performClick();
        Intent list = nextStarted();
        System.out.println("J list intent " + list + " " + list.getExtras());
        JourneysActivity journeys = start(JourneysActivity.class, list);
        for (int i = 0; i < 20; i++) idle();
        RecyclerView rv = journeys.findViewById(R.id.rv_journeys);
        System.out.println("J list count " + rv.getAdapter().getItemCount() + " texts " + texts(rv));
        com.prolificinteractive.materialcalendarview.MaterialCalendarView cal = journeys.findViewById(R.id.calendarView);
        System.out.println("J cal selected " + cal.getSelectedDates());
        journeys.findViewById(R.id.date_button).performClick();
        for (int i = 0; i < 20; i++) idle();
        System.out.println("J after date " + backend.lastRequest("v2/journeys"));
        rv.getChildAt(0).performClick();
        Intent overviewIntent = nextStarted();
        JourneyOverviewActivity overview = start(JourneyOverviewActivity.class, overviewIntent);
        for (int i = 0; i < 40; i++) idle();
        System.out.println("J overview texts " + texts(overview.getWindow().getDecorView()));
        overview.findViewById(R.id.incidents_report_item_speeding).performClick();
        Intent mapIntent = nextStarted();
        System.out.println("J map intent " + mapIntent.getExtras());
        JourneyMapActivity map = start(JourneyMapActivity.class, mapIntent);
        for (int i = 0; i < 40; i++) idle();
        System.out.println("J map texts " + texts(map.getWindow().getDecorView()));
        View challenge = map.findViewById(R.id.challenge_button);
        System.out.println("J challenge " + (challenge == null ? null : challenge.getVisibility()));
        challenge.performClick();
        idle();
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment) map.getSupportFragmentManager().findFragmentByTag("dialog");
        System.out.println("J sheet " + texts(sheet.getDialog().getWindow().getDecorView()));
        ((EditText) sheet.getDialog().findViewById(R.id.comment)).setText("I was overtaking");
        sheet.getDialog().findViewById(R.id.send_btn).performClick();
        waitForRequest("v3/Appeal");
        for (int i = 0; i < 20; i++) idle();
        System.out.println("J appeal " + backend.lastRequest("v3/Appeal") + " sheetShowing=" + (sheet.getDialog() != null && sheet.getDialog().isShowing()) + " challenge=" + challenge.getVisibility() + " info=" + map.findViewById(R.id.info_view).getVisibility());
        System.out.println("J pref " + androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).getAll());
        System.out.println("REQS " + backend.requests().stream().filter(c -> !c.path.contains("DevicesStates")).map(Object::toString).collect(java.util.stream.Collectors.joining("\n")));
    }
}
