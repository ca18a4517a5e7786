/*
 * Lets the user pick one of six durations, 5 to 30 minutes in 5-minute steps, for either the
 * engine autostart delay or the preheater period of the current device, and sends each choice to
 * the server. Kind bundles the texts, the request builder and the Device getter and setter, so one
 * screen serves both settings. After the first layout, spacers centre the items and the strip
 * scrolls to the saved value. Scrolling highlights the nearest item and may start a request, and
 * releasing a touch snaps to an item. A success stores the value on the device; a failure scrolls
 * back to the saved value and shows an error.
 */
package io.belledex.telematica.carstate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import okhttp3.ResponseBody;

import io.belledex.telematica.R;
import io.belledex.telematica.app.BaseActivity;
import io.belledex.telematica.entities.AutorunEngineDelayInSecondsMessage;
import io.belledex.telematica.entities.Device;
import io.belledex.telematica.entities.WebastoPeriodInSecondsMessage;
import io.belledex.telematica.restclient.ApiRequests;
import io.belledex.telematica.restclient.CallUtil;
import io.belledex.telematica.restclient.DetachableCall;
import io.belledex.telematica.utils.ErrorMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.functions.Action2;
import rx.functions.Func1;
import rx.functions.Func2;

public class AutostartSettingsActivity extends BaseActivity {

    private static final int MinMinutes = 5;
    private static final int StepMinutes = 5;
    private static final int DurationsCount = 6;
    /**
     * 5 + 5 * 5 = 30 minutes, the value of the last item.
     */
    private static final int MaxMinutes = MinMinutes + StepMinutes * (DurationsCount - 1);

    private static final String ParamKind = "ParamKind";

    /**
     * Each constant gives the title, the description, a builder for the request from a device id
     * and a value in seconds, and a setter and getter for that value on Device, also in seconds.
     */
    public enum Kind {
        Autostart(R.string.autostart, R.string.autostart_duration, (id, delayInSeconds) -> {
            AutorunEngineDelayInSecondsMessage message = new AutorunEngineDelayInSecondsMessage();
            message.delay = delayInSeconds;
            return ApiRequests.instance.setAutorunEngineDelayInSeconds(id, message);
        }, (device, v) -> device.autorunEngineDelayInSeconds = v, device -> device.autorunEngineDelayInSeconds),
        Preheater(R.string.preheater, R.string.preheater_duration, (id, delayInSeconds) -> {
            WebastoPeriodInSecondsMessage message = new WebastoPeriodInSecondsMessage();
            message.period = delayInSeconds;
            return ApiRequests.instance.setWebastoPeriodInSeconds(id, message);
        }, (device, v) -> device.webastoPeriodInSeconds = v, device -> device.webastoPeriodInSeconds);

        private final int titleRes;
        private final int descriptionRes;

        private final Func2<Integer, Integer, Call<ResponseBody>> apiCall;

        private final Action2<Device, Integer> setter;
        private final Func1<Device, Integer> getter;

        Kind(int titleRes, int descriptionRes, Func2<Integer, Integer, Call<ResponseBody>> apiCall, Action2<Device, Integer> setter, Func1<Device, Integer> getter) {
            this.titleRes = titleRes;
            this.descriptionRes = descriptionRes;
            this.apiCall = apiCall;
            this.setter = setter;
            this.getter = getter;
        }
    }

    /**
     * Read from the intent in onCreate; start is the only place that puts it there.
     */
    private Kind kind;
    private ContentLoadingProgressBar progressBar;

    private HorizontalScrollView svDuration;
    private LinearLayout llDuration;
    private final TextView[] tvDurations = new TextView[DurationsCount];

    /**
     * Scroll distance per item; the index and snap arithmetic takes each inflated item to be
     * exactly this wide.
     */
    private float itemWidth;
    private int spaceWidth;

    private Device device;

    private DetachableCall<ResponseBody> setAutorunEngineDelayCall;
    /**
     * Minutes of the request in flight, or 0 when none is in flight, which makes calledIx (0 - 5)
     * / 5 = -1, an index no item has.
     */
    private int calledDelayInMinutes;

    /**
     * Converts the stored seconds to an item index. For example, 0 s clamps to 5 min and gives
     * index 0, 1300 s gives 21 min and (21 - 5) / 5 = 3, and 3600 s clamps to 30 and gives 5.
     */
    private int savedIx() {
        // saved value is clamped to the range shown in the picker
        int delayInMinutes = kind.getter.call(device) / 60;
        int d = Math.min(Math.max(delayInMinutes, MinMinutes), MaxMinutes);
        return (d - MinMinutes) / StepMinutes;
    }

    private int calledIx() {
        return (calledDelayInMinutes - MinMinutes) / StepMinutes;
    }

    /**
     * Because the left spacer is half of the free width, scrolling by ix item widths centres item
     * ix.
     */
    private void scrollTo(int ix) {
        int scrollX = (int) (ix * itemWidth);
        svDuration.setScrollX(scrollX);
    }

    /**
     * Any index outside 0..5, such as one from overscroll, leaves every caption dark grey.
     */
    private void changeSelection(int selectedIx) {
        int ix = 0;
        for (TextView tv : tvDurations) {
            tv.setTextColor(selectedIx == ix ? ContextCompat.getColor(this, R.color.colorAccentBlue) : 0xff2e2e2e);
            ix++;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_autostart_settings);

        this.kind = (Kind) getIntent().getSerializableExtra(ParamKind);

        setTitle(kind.titleRes);

        TextView tvDescription = findViewById(R.id.tvDescription);
        tvDescription.setText(kind.descriptionRes);

        progressBar = findViewById(R.id.progressBar);
        progressBar.hide();

        svDuration = findViewById(R.id.svDuration);
        llDuration = findViewById(R.id.llDuration);

        itemWidth = getResources().getDimensionPixelSize(R.dimen.autostart_duration_item_width);

        // Without a device, setupDuration never runs, so no listener is installed.
        device = DeviceStateObserver.instance.getCurrentDevice();
        if (device == null) {
            finish();
            return;
        }

        setupDuration();
    }

    private void setupDuration() {
        View vLeftSpace = new View(this);
        llDuration.addView(vLeftSpace);

        LayoutInflater inflater = getLayoutInflater();

        int minutes = MinMinutes;
        for (int i = 0; i < DurationsCount; i++) {
            View view = inflater.inflate(R.layout.autostart_duration_item, llDuration, false);

            TextView tv = view.findViewById(R.id.tvCaption);
            tv.setText(Integer.toString(minutes));

            tvDurations[i] = tv;

            llDuration.addView(view);

            minutes += StepMinutes;
        }

        View vRightSpace = new View(this);
        llDuration.addView(vRightSpace);

        // The first item stays highlighted until the saved value is scrolled into view.
        changeSelection(0);

        ViewTreeObserver viewTreeObserver = svDuration.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Widths are known only after layout, and removing the listener makes the setup
                // run once.
                svDuration.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // For example, a 1080 px strip and 200 px items give 440 px spacers, so item 0 is
                // centred at scroll 0 and item 5 at scroll 1000.
                spaceWidth = (int) ((svDuration.getWidth() - itemWidth) / 2);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(spaceWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                vLeftSpace.setLayoutParams(lp);
                vRightSpace.setLayoutParams(lp);

                // The scroll is deferred to a later message, after the layout pass that is running
                // now.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        showSavedDuration();
                    }
                });
            }
        });
        viewTreeObserver.addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Rounds to the nearest item: 290 / 200 = 1.45 gives index 1, and 310 / 200 = 1.55
                // gives 2.
                float scaledScrollX = svDuration.getScrollX() / itemWidth;
                int ix = (int) (scaledScrollX + 0.5f);

                changeSelection(ix);

                // Nothing is sent for the index already being sent. Otherwise a request goes out
                // when the index differs from the saved one, or when one is pending, so that
                // returning to the saved value overrides it. Scrolling to the saved value with
                // nothing pending sends nothing.
                if (ix != calledIx() && (ix != savedIx() || setAutorunEngineDelayCall != null)) {
                    int minutes = ix * StepMinutes + MinMinutes;
                    setAutorunEngineDelay(minutes);
                }
            }
        });
        // Returning true on release keeps the event from the scroll view, so its own fling does
        // not start; the smooth scroll passes item indexes on its way, and onScrollChanged may
        // send a request for each.
        svDuration.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // snap to the nearest item
                    float scaledScrollX = svDuration.getScrollX() / itemWidth;
                    int ix = (int) (scaledScrollX + 0.5f);

                    int scrollX = (int) (ix * itemWidth);
                    svDuration.smoothScrollTo(scrollX, 0);
                    return true;
                }
                return false;
            }
        });
    }

    private void showSavedDuration() {
        scrollTo(savedIx());
    }

    private void setAutorunEngineDelay(int minutes) {
        // Any earlier request is handed to CallUtil.cancel before the new one is built.
        setAutorunEngineDelayCall = CallUtil.cancel(setAutorunEngineDelayCall);

        calledDelayInMinutes = minutes;

        progressBar.show();

        final int v = minutes;

        // The server takes seconds, so 15 minutes is sent as 900.
        Call<ResponseBody> call = kind.apiCall.call(device.id, v * 60);

        setAutorunEngineDelayCall = new DetachableCall<>(call);
        setAutorunEngineDelayCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Clearing these makes the next scroll compare against the saved value alone.
                setAutorunEngineDelayCall = null;

                progressBar.hide();

                calledDelayInMinutes = 0;

                if (response.isSuccessful()) {
                    // Updates the cached device so that savedIx now points at the new value.
                    kind.setter.call(device, v * 60);
                }
                else {
                    // This scroll lands on savedIx with nothing pending, so it starts no new
                    // request.
                    showSavedDuration();

                    showError(null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable err) {
                setAutorunEngineDelayCall = null;

                progressBar.hide();

                calledDelayInMinutes = 0;
                showSavedDuration();

                showError(err);
            }
        });
    }

    private void showError(Throwable err) {
        View view = findViewById(android.R.id.content);
        ErrorMessage.show(this, view, err);
    }

    @Override
    protected void onDestroy() {
        setAutorunEngineDelayCall = CallUtil.cancel(setAutorunEngineDelayCall);

        super.onDestroy();
    }

    /**
     * The Kind travels as a Serializable extra and is read back in onCreate.
     */
    public static void start(Context context, Kind kind) {
        Intent intent = new Intent(context, AutostartSettingsActivity.class);
        intent.putExtra(ParamKind, kind);

        context.startActivity(intent);
    }
}
