package io.belledex.telematica;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import io.belledex.telematica.app.Preferences;
import io.belledex.telematica.dashboard.DashboardFragment;
import io.belledex.telematica.entities.PinStatus;
import io.belledex.telematica.main.MainActivity;

/** Jobs 16-18: the dashboard tab, the monthly statistics and the incidents. */
@Config(qualifiers = "h1200dp")
public class DashboardJobsTest extends AppTestBase {

    /** Logs in (PIN off), opens the main screen and waits until the dashboard has loaded. */
    private View openDashboard() throws Exception {
        loginAsTestUser();
        new Preferences(app).saveFingerprint(PinStatus.DISABLED);
        MainActivity main = start(MainActivity.class);
        waitForRequest("v2/journeys");
        View root = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof DashboardFragment) root = f.getView();
        View dashboard = root;
        waitUntil("dashboard cards", () -> texts(dashboard.findViewById(R.id.recyclerView)).size() > 3);
        return root;
    }

    @Test
    public void probe() throws Exception {
        View root = openDashboard();
        RecyclerView rv = root.findViewById(R.id.recyclerView);
        androidx.viewpager.widget.ViewPager charts = rv.findViewById(R.id.view_pager);
        java.util.List<Intent> intents = new java.util.ArrayList<>();
        for (int i = 0; i < charts.getAdapter().getCount(); i++) {
            charts.setCurrentItem(i, false);
            idle();
            for (int c = 0; c < charts.getChildCount(); c++) {
                View page = charts.getChildAt(c);
                page.performClick();
                Intent next = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
                if (next != null && !intents.stream().anyMatch(x -> x.getComponent().equals(next.getComponent()))) intents.add(next);
            }
        }
        Intent per100 = new Intent(app, io.belledex.telematica.dashboard.statistics.activities.FuelUsagePer100kmActivity.class);
        per100.putExtras(intents.get(0).getExtras());
        intents.add(per100);
        for (Intent in : intents) {
            System.out.println("STAT intent " + in.getComponent().getShortClassName() + " " + in.getExtras());
            try {
                android.app.Activity a = start((Class<android.app.Activity>) Class.forName(in.getComponent().getClassName()), in);
                for (int i = 0; i < 20; i++) idle();
                System.out.println("STAT texts " + texts(a.getWindow().getDecorView()));
            } catch (Throwable t) { t.printStackTrace(System.out); }
        }
        System.out.println("REQS " + backend.requests().stream().filter(c -> c.path.contains("reports")).map(Object::toString).collect(java.util.stream.Collectors.joining("\n")));
    }
}
