package io.belledex.telematica;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

import io.belledex.telematica.app.Preferences;
import io.belledex.telematica.entities.PinStatus;
import io.belledex.telematica.main.MainActivity;
import io.belledex.telematica.main.Pages;

public class CarStateJobsTest extends AppTestBase {

    private MainActivity main;

    private View carState() throws Exception {
        loginAsTestUser();
        new Preferences(app).saveFingerprint(PinStatus.DISABLED);
        main = start(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.mainViewPager);
        pager.setCurrentItem(Pages.CarState.ordinal());
        waitForRequest("v2/DevicesStates");
        View root = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof io.belledex.telematica.carstate.CarStateFragment).findFirst().get().getView();
        waitUntil("state", () -> root.findViewById(R.id.doorsButtonRoot).getVisibility() == View.VISIBLE);
        return root;
    }

    private void hold(View button) {
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int i = 0; i < 25; i++) idle();
        button.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
    }

    @Test
    public void probe() throws Exception {
        View root = carState();
        System.out.println("TEXTS " + texts(root));
        androidx.recyclerview.widget.RecyclerView rv = root.findViewById(R.id.recyclerView);
        View sheet = root.findViewById(R.id.bottom_sheet);
        System.out.println("RV " + rv.getChildCount() + " h=" + rv.getHeight() + " sheetTop=" + sheet.getTop() + " rootH=" + root.getHeight() + " vis=" + sheet.getVisibility()+" shown="+sheet.isShown()+ " rvTexts=" + texts(rv));
        View pg = main.findViewById(R.id.mainViewPager);
        System.out.println("DECOR " + main.getWindow().getDecorView().getHeight() + " pager=" + pg.getWidth() + "x" + pg.getHeight() + " pagerVis=" + pg.isShown() + " rootParent=" + root.getParent() + " rootW=" + root.getWidth()+ " scroll=" + pg.getScrollX());
        android.view.ViewGroup ll = (android.view.ViewGroup) pg.getParent();
        for (int i = 0; i < ll.getChildCount(); i++) System.out.println("CHILD " + ll.getChildAt(i) + " h=" + ll.getChildAt(i).getHeight());
        hold(root.findViewById(R.id.doorsButtonRoot).findViewById(R.id.clickAbleArea));
        waitForRequest("/LockDoor");
        idle();
        System.out.println("TEXTS2 " + texts(root));
        System.out.println("REQS " + backend.requests());
        for (int i = 0; i < 50; i++) idle();
        waitUntil("poll", () -> texts(root).contains("Lock doors"));
        System.out.println("TEXTS3 " + texts(root));
    }
}
