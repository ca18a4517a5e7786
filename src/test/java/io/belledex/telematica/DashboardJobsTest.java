package io.belledex.telematica;

import org.junit.Test;

import io.belledex.telematica.app.Preferences;
import io.belledex.telematica.entities.PinStatus;
import io.belledex.telematica.main.MainActivity;

public class DashboardJobsTest extends AppTestBase {

    @Test
    public void probe() throws Exception {
        loginAsTestUser();
        new Preferences(app).saveFingerprint(PinStatus.DISABLED);
        MainActivity main = start(MainActivity.class);
        waitForRequest("v2/devices");
        waitForRequest("v2/journeys");
        for (int i = 0; i < 30; i++) idle();
        androidx.fragment.app.Fragment f = null;
        for (androidx.fragment.app.Fragment x : main.getSupportFragmentManager().getFragments()) if (x instanceof io.belledex.telematica.dashboard.DashboardFragment) f = x;
        androidx.recyclerview.widget.RecyclerView rv = f.getView().findViewById(R.id.recyclerView);
        System.out.println("DASH count=" + rv.getAdapter().getItemCount() + " children=" + rv.getChildCount() + " w=" + rv.getWidth() + " h=" + rv.getHeight());
        System.out.println("TEXTS " + texts(f.getView()));
        android.view.ViewGroup ll = (android.view.ViewGroup) main.findViewById(R.id.mainViewPager).getParent();
        for (int i = 0; i < ll.getChildCount(); i++) System.out.println("LL " + ll.getChildAt(i).getClass().getName() + " " + ll.getChildAt(i).getWidth() + "x" + ll.getChildAt(i).getHeight() + " vis=" + ll.getChildAt(i).getVisibility());
        for (android.view.ViewParent v = rv; v instanceof android.view.View; v = v.getParent()) System.out.println("CHAIN " + v.getClass().getName() + " " + ((android.view.View) v).getWidth() + "x" + ((android.view.View) v).getHeight() + " vis=" + ((android.view.View) v).getVisibility());
        System.out.println("REQS " + backend.requests());
        System.out.println("NEXT " + org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity());
    }
}
