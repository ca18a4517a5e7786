/*
 * Base for schedule editor sheets. init reads the task from the arguments, marks its weekdays in a
 * Monday-first calendar, sets the timer from its "HH:mm" time and keeps the title in step as the
 * days or the time change. Subclasses assign the view fields before calling init and override
 * getTitleId. Deleting through the card menu, or leaving the switch unchanged for one second after
 * a change, dismisses the sheet; isDeleted lets subclasses skip their upload.
 */
package io.belledex.telematica.carstate.automation;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import io.belledex.telematica.R;
import io.belledex.telematica.entities.automation.AutomationTask;
import io.belledex.telematica.view.CustomSwitchView;
import io.belledex.telematica.view.CustomTimerView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TimeBottomSheetFragment extends BaseBottomSheetFragment {

    protected TextView title;
    protected CustomSwitchView switchView;
    protected CustomTimerView time;
    protected RecyclerView weak;
    boolean[] selection;
    protected CalendarAdapter adapter;
    protected ImageView cardMenu;
    /**
     * Set only by the card menu's delete callback, just before dismiss.
     */
    protected boolean isDeleted = false;

    /**
     * Monday-first day names: digit d in a weekday string maps to days[(d + 6) % 7], so 1 is
     * Monday and 0 is Sunday.
     */
    int[] days = new int[]{R.string.calendar_mon, R.string.calendar_tue, R.string.calendar_wed, R.string.calendar_thu,
            R.string.calendar_fri, R.string.calendar_sat, R.string.calendar_sun};

    @Nullable
    protected String getWeekTitle(String s) {
        // Without a context it returns null, because the day names need resources; a null string
        // gives an empty title.
        if (getContext() == null) return null;
        if (s == null) return "";
        StringBuilder result = new StringBuilder();
        selection = new boolean[7];
        for (int i = 0; i < 7; i++) {
            // Each digit from 0 to 6 is looked for anywhere in s, so "15" yields the Monday and
            // Friday names, each followed by a space; selection is rebuilt here indexed by the
            // digit itself.
            selection[i] = s.contains(Integer.toString(i));
            if (selection[i]) {
                result.append(getResources().getString(days[(i + 6) % 7])).append(" ");
            }
        }
        return result.toString();
    }

    protected void init() {
        task = getArguments().getParcelable("TASK_TAG");
        selection = new boolean[7];
        for (int i = 0; i < 7; i++) {
            // Digit i goes to index (i + 6) % 7, so the adapter's array starts with Monday: digit
            // 1 goes to 0 and digit 0 to 6; task.weekDays must not be null here.
            selection[(i + 6) % 7] = task.weekDays.contains(Integer.toString(i));
        }
        adapter = new CalendarAdapter(R.color.calendar_text_color_selector_engine, selection);

        // Each callback rebuilds the title from the other input's current value and skips the
        // update once the fragment has no context.
        adapter.setCallbackListener(s -> {
            if (getContext() != null)
                setTitle(time.getTime(), getWeekTitle(s));
        });

        time.setCallbackListener(time1 -> {
            if (getContext() != null)
                setTitle(time1, getWeekTitle(adapter.getSelectionString()));
        });
        final int decoratorSize = getResources().getDimensionPixelOffset(R.dimen.automation_scroll_calendar_decoration);

        weak.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every calendar day item gets the same spacing on its left and right.
                outRect.left = decoratorSize;
                outRect.right = outRect.left;
            }
        });
        // Expects "HH:mm" with two-digit fields: "07:30" gives 7 and 30. A shorter string such as
        // "0:0" leaves the timer unchanged, and the title then shows "00:00".
        if (task.scheduleTime != null && task.scheduleTime.length() >= 5) {
            int hours = Integer.parseInt(task.scheduleTime.substring(0, 2));
            int minutes = Integer.parseInt(task.scheduleTime.substring(3, 5));
            time.setTime(hours, minutes);
        }
        setTitle(task.scheduleTime != null && task.scheduleTime.length() > 4 ? task.scheduleTime.substring(0, 5) : "00:00", getWeekTitle(task.weekDays));
        weak.setAdapter(adapter);
        switchView.select(task.isEnabled);
        cardMenu.setOnClickListener(v -> {
            // isDeleted is set before dismiss so that the subclass's close handler skips the
            // upload.
            showPopUpMenu(v, task, (aTask) -> {
                isDeleted = true;
                dismiss();
            });
        });

        switchView.setDragEnabled();
        switchView.setCallbackListener(new CustomSwitchView.CallbackListener() {
            Subscription subscription;

            @Override
            public void startMove() {
                if (subscription != null)
                    subscription.unsubscribe();
            }

            @Override
            public void onStateChange(boolean isSelect) {
                if (subscription != null)
                    subscription.unsubscribe();
                subscription = Observable.timer(1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            dismiss();
                        }, throwable -> {

                        });
            }
        });
    }

    protected void setTitle(String time, @Nullable String days) {
        // The title string takes the time and the day list as its two format arguments.
        title.setText(getResources().getString(getTitleId(), time, days));
    }

    /**
     * Default title; subclasses override it for their own schedule type.
     */
    protected int getTitleId() {
        return R.string.automatization_time_engine_text;
    }
}
