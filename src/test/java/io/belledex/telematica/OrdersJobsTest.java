/*
 * Robolectric tests that drive the logged-in app against the in-process test backend, checking
 * both the screens and the calls the backend recorded. startMain brings the test user to the main
 * screen once a current device is known. From there, openSelector opens the device-selector dialog
 * and startPayment walks the unpaid-orders sheet up to the payment intent; startBubble instead
 * opens a trouble bubble built in the test. Compose content is read and tapped through
 * composeTexts and composeClick, classic views through texts and performClick. Steps wait on a
 * visible condition with waitUntil rather than on a fixed number of idles.
 */
package io.belledex.telematica;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import client.PaymentActivity;
import io.belledex.telematica.app.Preferences;
import io.belledex.telematica.app.TelematicaApplication;
import io.belledex.telematica.entities.Order;
import io.belledex.telematica.entities.PinStatus;
import io.belledex.telematica.entities.TroubleBubbleBody;
import io.belledex.telematica.entities.TroubleBubbleData;
import io.belledex.telematica.entities.UserConfirmationType;
import io.belledex.telematica.events.CurrentDeviceChangeEvent;
import io.belledex.telematica.main.MainActivity;
import io.belledex.telematica.payments.PaymentResultActivity;
import io.belledex.telematica.payments.PaymentUtils;
import io.belledex.telematica.promos.AssetPromoDetailsActivity;
import io.belledex.telematica.promos.NewsActivity;
import io.belledex.telematica.promos.NewsStubActivity;
import io.belledex.telematica.troublebubble.TroubleBubbleActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Device selector, unpaid orders and payment, trouble bubbles, news and promos. */
public class OrdersJobsTest extends AppTestBase {

    @Test
    public void deviceSelectorPicksAnotherDevice() throws Exception {
        // addDevice returns the new device's id, so the test user now has two devices: 100001,
        // which the query check below expects first, and this one, shown as "LADA Granta".
        int second = backend.addDevice(BackendServer.TEST_PHONE);
        MainActivity main = startMain();
        DeviceChanges subscriber = new DeviceChanges();
        // Registered before the selector opens so the event posted by the row tap is caught; the
        // finally block unregisters it so a failed assertion does not leave it on the process-wide
        // bus.
        EventBus.getDefault().register(subscriber);
        try {
            RecyclerView list = openSelector(main);
            // The dev_id view turning visible in the row is the sign that states and vehicles have
            // been merged into it.
            waitUntil("states and vehicles", () -> row(list, "LADA Granta").findViewById(R.id.dev_id).getVisibility() == View.VISIBLE);
            // Both devices go into one states call as repeated devices parameters, the first
            // device first.
            assertTrue(requested("v2/DevicesStates", "devices=100001&devices=" + second));
            assertTrue(requested("v2/statistics", "devices=" + second));
            // The vehicles call carries the ids in its body, not its query, so the body is
            // searched instead.
            assertTrue(backend.requests().stream().anyMatch(c -> c.path.endsWith("v2/Vehicles") && c.body.contains(String.valueOf(second))));
            row(list, "LADA Granta").performClick();
            // The selector dialog is found by its "dialog" tag; a row tap dismisses it, so the tag
            // lookup turns null.
            waitUntil("selector closed", () -> main.getSupportFragmentManager().findFragmentByTag("dialog") == null);
            // The tap updates three places: the stored current device, the label on btnSelectCar
            // and a CurrentDeviceChangeEvent on the bus.
            assertEquals(second, TelematicaApplication.instance.getDataStorage().mCurrentDevice.id);
            assertEquals("LADA Granta", ((Button) main.findViewById(R.id.btnSelectCar)).getText().toString());
            assertTrue(subscriber.ids.contains(second));
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    @Test
    public void selectorSearchFiltersAndShowsEmptyRow() throws Exception {
        // A second device gives two rows, so the filter has a row to drop.
        backend.addDevice(BackendServer.TEST_PHONE);
        RecyclerView list = openSelector(startMain());
        SearchView search = ((View) list.getParent()).findViewById(R.id.search_view);
        // Submit is false, so the list filters as the query text changes, with no search
        // submitted.
        search.setQuery("granta", false);
        waitUntil("one row", () -> list.getChildCount() == 1 && texts(list).contains("LADA Granta"));
        search.setQuery("zzz", false);
        // With no match the adapter keeps one placeholder row that has no tvName, so the child
        // count stays 1 instead of dropping to 0.
        waitUntil("empty row", () -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.tvName) == null);
        assertEquals(1, list.getAdapter().getItemCount());
    }



    /**
     * The SDK activity is run with the captured intent and its result handed back to main with
     * receiveResult, as the framework would on return; main then opens the result screen.
     */
    @Test
    public void unpaidOrderIsPaidThroughSdkThatAnswersNotAvailable() throws Exception {
        MainActivity main = startMain();
        Intent pay = startPayment(main);
        Order order = TelematicaApplication.instance.getDataStorage().mOrders.get(0);
        Activity sdk = start(PaymentActivity.class, pay);
        shadowOf(main).receiveResult(pay, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
        PaymentResultActivity screen = startNext(PaymentResultActivity.class);
        // The result screen's title is the order caption formatted with the order id; the error
        // text and the unpaid state come from the SDK's answer.
        assertEquals(main.getString(R.string.order_caption_fmt, order.orderId), screen.getTitle().toString());
        assertTrue(((TextView) screen.findViewById(R.id.errorView)).getText().toString().contains("not available"));
        assertFalse(PaymentUtils.isPaid(order));
    }

    @Test
    public void paymentResultOtherThanOkOr500IsIgnored() throws Exception {
        MainActivity main = startMain();
        Intent pay = startPayment(main);
        // A cancelled result with no data must start nothing; idling first lets any posted start
        // happen before the check.
        shadowOf(main).receiveResult(pay, Activity.RESULT_CANCELED, null);
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void troubleBubbleOnFreshStartIsAnswered() throws Exception {
        int id = backend.addUserConfirmation(BackendServer.TEST_PHONE, "Installation survey", "Was the installation fine?", 3);
        startMain();
        // A pending confirmation on the backend makes the main screen open the bubble by itself on
        // a fresh start.
        TroubleBubbleActivity bubble = startNext(TroubleBubbleActivity.class);
        View root = bubble.getWindow().getDecorView();
        waitUntil("bubble shown", () -> composeTexts(root).contains("Was the installation fine?"));
        assertTrue(composeTexts(root).contains("Installation survey"));
        composeClick(root, bubble.getString(R.string.media_trouble_bubble_submit));
        waitUntil("bubble closed", bubble::isFinishing);
        // The answer names the confirmation by the id addUserConfirmation returned.
        assertTrue(backend.lastRequest("UserConfirmations/Answer").body.contains("\"userConfirmationId\":" + id));
    }

    @Test
    public void bubbleWithoutTokenPostsNothing() {
        // No login happens here, so there is no token and submitting closes the bubble without
        // posting an answer.
        TroubleBubbleActivity bubble = startBubble(42);
        composeClick(bubble.getWindow().getDecorView(), bubble.getString(R.string.media_trouble_bubble_submit));
        waitUntil("bubble skipped", bubble::isFinishing);
        assertNull(backend.lastRequest("UserConfirmations/Answer"));
    }


    @Test
    public void bubbleThatFailsToPostStaysOpen() throws Exception {
        loginAsTestUser();
        TroubleBubbleActivity bubble = startBubble(42); // the backend offers no bubble 42, so it rejects the answer
        View root = bubble.getWindow().getDecorView();
        String submit = bubble.getString(R.string.media_trouble_bubble_submit);
        composeClick(root, submit);
        // Both conditions are needed: the request being recorded shows the answer was sent, and
        // submit becoming clickable again shows the bubble has handled the rejection.
        waitUntil("answer rejected", () -> backend.lastRequest("UserConfirmations/Answer") != null && clickable(root, submit) != null);
        idle();
        assertFalse(bubble.isFinishing());
        assertTrue(composeTexts(root).contains("Bubble 42"));
    }

    @Test
    public void newsTabsReadAssetsAndCardOpensStub() {
        // A "type" of "news" makes NewsActivity open on tab index 2, which the pager check below
        // waits for.
        Bundle data = new Bundle();
        data.putString("type", "news");
        NewsActivity news = start(NewsActivity.class,
                new Intent(app, NewsActivity.class).putExtra(AssetPromoDetailsActivity.EXTRA_ASSET_DATA, data));
        ViewPager pager = news.findViewById(R.id.container);
        waitUntil("news tab", () -> pager.getCurrentItem() == 2);
        Fragment tab = ((NewsActivity.SectionsPagerAdapter) pager.getAdapter()).getItem(2);
        waitUntil("news card", () -> tab.getView() != null && texts(tab.getView()).contains("Trips are now scored"));
        // "Winter check-up" is the promo read in promoDetailsReadAssets; it must not appear among
        // the news cards.
        assertFalse(texts(tab.getView()).contains("Winter check-up"));
        tab.getView().findViewById(R.id.dashboard_score_incidents_report_card_view).performClick();
        // The card starts NewsStubActivity with LAYOUT_RES_ID set to promo_stub_3; starting that
        // intent by hand checks the stub inflates a layout holding the promo_actions text.
        Intent stub = nextStarted();
        assertEquals(NewsStubActivity.class.getName(), stub.getComponent().getClassName());
        assertEquals(R.layout.promo_stub_3, stub.getIntExtra("LAYOUT_RES_ID", 0));
        NewsStubActivity screen = start(NewsStubActivity.class, stub);
        assertTrue(texts(screen.getWindow().getDecorView()).contains(app.getString(R.string.promo_actions)));
    }

    @Test
    public void promoDetailsReadAssets() {
        Bundle data = new Bundle();
        // The bundle gives the title as text and the image and details as asset paths, both read
        // from the app's assets.
        data.putString("title", "Winter check-up");
        data.putString("imageAsset", "promos_dashboard/winter.png");
        data.putString("detailsAsset", "promos_dashboard/winter.html");
        AssetPromoDetailsActivity details = start(AssetPromoDetailsActivity.class,
                new Intent(app, AssetPromoDetailsActivity.class).putExtra(AssetPromoDetailsActivity.EXTRA_ASSET_DATA, data));
        assertEquals("Winter check-up", ((TextView) details.findViewById(R.id.promo_title)).getText().toString());
        String text = ((TextView) details.findViewById(R.id.promo_details)).getText().toString();
        // The details are HTML rendered to text, so the first paragraph's words lead and no <p>
        // tag is left.
        assertTrue(text.startsWith("Until the end of November") && !text.contains("<p>"));
        assertNotNull(((ImageView) details.findViewById(R.id.promo_image)).getDrawable());
    }

    public static class DeviceChanges {
        final List<Integer> ids = new ArrayList<>();

        @Subscribe
        public void on(CurrentDeviceChangeEvent event) {
            ids.add(event.id);
        }
    }

    /** The logged-in test user with PIN protection off, on the main screen once the devices arrived. */
    private MainActivity startMain() throws Exception {
        loginAsTestUser();
        new Preferences(app).saveFingerprint(PinStatus.DISABLED);
        MainActivity main = start(MainActivity.class);
        // A non-null current device in the data storage is the sign that the device list has
        // arrived.
        waitUntil("devices", () -> TelematicaApplication.instance.getDataStorage().mCurrentDevice != null);
        return main;
    }

    /**
     * Waits until the car button is clickable before tapping it, then until the dialog's list has
     * exactly two rows, matching the two devices the callers set up; any other device count makes
     * this wait time out.
     */
    private RecyclerView openSelector(MainActivity main) {
        Button select = main.findViewById(R.id.btnSelectCar);
        waitUntil("selector enabled", select::isClickable);
        select.performClick();
        waitUntil("selector rows", () -> main.getSupportFragmentManager().findFragmentByTag("dialog") != null
                && ((RecyclerView) main.getSupportFragmentManager().findFragmentByTag("dialog").requireView()
                .findViewById(R.id.rvCarSelector)).getChildCount() == 2);
        return main.getSupportFragmentManager().findFragmentByTag("dialog").requireView().findViewById(R.id.rvCarSelector);
    }

    /**
     * Matches a path suffix and a query substring, skipping calls without a query. Being a
     * substring test, "devices=1" would also match "devices=100001".
     */
    private boolean requested(String pathEnd, String query) {
        return backend.requests().stream().anyMatch(c -> c.path.endsWith(pathEnd) && c.query != null && c.query.contains(query));
    }

    /**
     * Searches only the attached child rows, returning the first whose texts contain the name; on
     * a miss it fails with every text in the list.
     */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(name)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + name + " in " + texts(list));
    }

    /** Opens the unpaid-orders sheet from the banner and taps the order; returns the payment screen's intent. */
    private Intent startPayment(MainActivity main) {
        View decor = main.getWindow().getDecorView();
        waitUntil("orders banner", () -> main.findViewById(R.id.order).getVisibility() == View.VISIBLE
                && composeTexts(main.findViewById(R.id.order)).contains(main.getString(R.string.invoices)));
        composeClick(main.findViewById(R.id.order), main.getString(R.string.pay_invoices));
        // The open sheet is recognised by any semantics node offering the Dismiss action.
        waitUntil("orders sheet up", () -> composeNodes(decor).stream()
                .anyMatch(n -> n.getConfig().contains(SemanticsActions.INSTANCE.getDismiss())));
        assertTrue(composeTexts(decor).contains("Annual service"));
        composeClick(decor, main.getString(R.string.pay_invoice));
        // The order's title disappearing is the sign that the sheet has closed after pay_invoice.
        waitUntil("orders sheet closed", () -> !composeTexts(decor).contains("Annual service"));
        Intent pay = nextStarted();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        return pay;
    }

    private TroubleBubbleActivity startBubble(int id) {
        // Builds one TroubleBubbleData whose title is "Bubble " plus the id and whose body text is
        // "Any trouble?", passed as an array in the "data" extra; the wait below uses the body
        // text to know it is drawn.
        TroubleBubbleActivity bubble = start(TroubleBubbleActivity.class, new Intent(app, TroubleBubbleActivity.class)
                .putExtra("data", new TroubleBubbleData[] {new TroubleBubbleData(id, "Bubble " + id,
                        new TroubleBubbleBody("Any trouble?", null, null), UserConfirmationType.Feedback, true, null)}));
        waitUntil("bubble shown", () -> composeTexts(bubble.getWindow().getDecorView()).contains("Any trouble?"));
        return bubble;
    }
}
