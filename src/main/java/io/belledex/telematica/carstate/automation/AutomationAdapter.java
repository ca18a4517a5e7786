/*
 * Shows a vehicle's automation tasks in a RecyclerView, one row per task, with each row's layout
 * chosen by the task's service code. When the list is empty a single "add" placeholder row is
 * shown, and a trailing spacer row can be added while a new task is being inserted. Rows switch
 * tasks on and off through enable/disable requests and offer edit and delete through a popup menu.
 * The two-argument constructor registers the adapter as the AutomationHelper listener, so saved
 * and deleted tasks come back through updateTask and deleteTask, which change mList and notify the
 * view. After list changes, the CarStateAdapter is told whether any temperature or battery tasks
 * remain.
 */
package io.belledex.telematica.carstate.automation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.belledex.telematica.R;
import io.belledex.telematica.carstate.bottomsheet.CarStateAdapter;
import io.belledex.telematica.entities.Device;
import io.belledex.telematica.entities.automation.AutomationTask;
import io.belledex.telematica.restclient.AutomationRequest;
import io.belledex.telematica.view.CustomSwitchView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AutomationAdapter extends RecyclerView.Adapter<AutomationAdapter.ViewHolder> implements AutomationHelper.AutomationHelperListener {

    /**
     * Layout resource ids double as view type ids, so onCreateViewHolder inflates the view type it
     * receives directly.
     */
    private static final int ADD_ITEM = R.layout.carstate_auto_add_item;
    private static final int TIME_ENGINE_ITEM = R.layout.carstate_auto_time_engine_item;
    private static final int TIME_HEATHER_ITEM = R.layout.carstate_auto_time_heater_item;
    private static final int EMPTY_ITEM = R.layout.carstate_auto_empty;
    static final int TEMPERATURE_ITEM = R.layout.carstate_auto_temp_item;
    static final int BATTERY_ITEM = R.layout.carstate_auto_battery_item;
    /**
     * Duration in milliseconds of the switch and fade animation run by updateWithAnimation.
     */
    private final long SELECTOR_MOVE_DURATION = 500;

    List<AutomationTask> mList = new ArrayList<>();
    List<Subscription> subscriptions = new ArrayList<>();
    Action1<AutomationTask> openTask;
    Device device;
    Set<Integer> deletableItems = new HashSet<>();
    /**
     * Row index whose next bind animates a changed enabled flag, or -1 for none. updateTask sets
     * it and bind clears it after use.
     */
    int animationPosition = -1;
    /**
     * While true, one extra row after the last task counts in getItemCount and reports EMPTY_ITEM.
     * updateTask sets it while a new task waits on its timer.
     */
    boolean emptyItem = false;
    /**
     * Monday-first day-name strings, indexed in updateInstant through (i + 6) % 7.
     */
    int[] days = {R.string.calendar_mon, R.string.calendar_tue, R.string.calendar_wed, R.string.calendar_thu,
            R.string.calendar_fri, R.string.calendar_sat, R.string.calendar_sun
    };

    private Action1<Throwable> onError;
    private CarStateAdapter carStateAdapter;

    /**
     * Returns true at the first task whose layout is the temperature card, and false for an empty
     * list.
     */
    private boolean hasTemperatureTasks(List<AutomationTask> tasks) {
        for (int i = 0; i < tasks.size(); i++) {
            if( tasks.get(i).serviceCode.layoutId == TEMPERATURE_ITEM )
                return true;
        }

        return false;
    }

    private boolean hasVoltageTasks(List<AutomationTask> tasks) {
        for (int i = 0; i < tasks.size(); i++) {
            if( tasks.get(i).serviceCode.layoutId == BATTERY_ITEM )
                return true;
        }

        return false;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout container;
        private TextView title;
        private CustomSwitchView switchView;
        private View hand;
        private View longHand;
        private View menu;
        private AutomationTask task;
        private ValueAnimator mValueAnimator;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            switchView = itemView.findViewById(R.id.switchView);
            title = itemView.findViewById(R.id.title);
            hand = itemView.findViewById(R.id.hand);
            longHand = itemView.findViewById(R.id.hand_long);
            menu = itemView.findViewById(R.id.card_menu);
        }

        /**
         * Runs 0→1 for a task that became enabled and 1→0 for one that became disabled. Alpha
         * follows 0.5 + state/2, so a halfway state of 0.5 gives 0.75. At the end the switch snaps
         * to the final flag, and the animator is nulled so later binds style the row instantly
         * again.
         */
        private void updateWithAnimation(final int position, final int viewType) {
            task = mList.get(position);
            float startState = task.isEnabled ? 0 : 1;
            float toState = task.isEnabled ? 1 : 0;

            mValueAnimator = ValueAnimator.ofFloat(startState, toState);
            mValueAnimator.setDuration(SELECTOR_MOVE_DURATION);
            mValueAnimator.setInterpolator(new LinearInterpolator());

            mValueAnimator.addUpdateListener(animation -> {
                float state = (float) animation.getAnimatedValue();

                container.setAlpha(0.5f + state/2);
                switchView.setState(state);
            });
            mValueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    switchView.select(task.isEnabled);
                    mValueAnimator = null;
                }
            });
            mValueAnimator.start();

        }

        @SuppressLint("ClickableViewAccessibility")
        public void bind(final int position , final int viewType)
        {
            // Starts the animation first, then lets updateInstant set the text and listeners.
            // Resetting to -1 makes only this one bind animate.
            if( animationPosition == position) {
                updateWithAnimation(position, viewType);
                updateInstant(position, viewType);
                animationPosition = -1;
            }
            else {
                if( viewType == ADD_ITEM)
                {
                    // Without a device, or without canManage, the placeholder shows the other text
                    // and hides both hand views.
                    boolean canAddAutomation = device != null && device.canManage;

                    title.setText(canAddAutomation ? R.string.task_empty_manage : R.string.task_emty);

                    hand.setVisibility(canAddAutomation ? View.VISIBLE : View.INVISIBLE);
                    longHand.setVisibility(canAddAutomation ? View.VISIBLE : View.INVISIBLE);
                } else {
                    updateInstant(position, viewType);
                    // Skipped while this holder's animator is running, so an instant restyle does
                    // not cut the animation short.
                    if (mValueAnimator == null ) {
                        switchView.select(task.isEnabled);
                        container.setAlpha(task.isEnabled ? 1.f : 0.5f);
                    }
                }
            }
        }

        private void updateInstant(final int position, int viewType) {
            task = mList.get(position);
            switchView.setSwitchMargin(R.dimen.custom_switch_margin);

            if( viewType == TEMPERATURE_ITEM) {
                String text = title.getResources().getString(R.string.automatization_card_temp_text, task.temperatureThreshold);
                // Cooldown minutes are integer-divided into hours, so 90 minutes shows 1 hour and
                // anything under 60 shows 0.
                text += " " + title.getResources().getQuantityString(R.plurals.hours, task.cooldownTimeInMinutes / 60, task.cooldownTimeInMinutes / 60);
                title.setText(text);
            }
            else if( viewType == BATTERY_ITEM) {
                String text = title.getResources().getString(R.string.automatization_battery_text2, task.abVoltageThreshold);
                text += " " + title.getResources().getQuantityString(R.plurals.hours, task.cooldownTimeInMinutes / 60, task.cooldownTimeInMinutes / 60);
                title.setText(text);
            }
            else {
                String date = "";
                if(task.weekDays != null) {
                    // Day codes run "0" to "6", and (i + 6) % 7 maps code 0 to the Sunday string
                    // and code 1 to Monday. Because the loop starts at 0, a Sunday entry is listed
                    // first.
                    for (int i = 0; i < 7; i++)
                        if (task.weekDays.contains(Integer.toString(i)))
                            date += title.getResources().getString(days[(i + 6) % 7]) + " ";
                }
                int resurce = viewType == TIME_ENGINE_ITEM ? R.string.automatization_time_engine_text : R.string.automatization_time_heather_text;
                String time = "00:00";
                // Takes the first five characters, so "07:30:00" becomes "07:30". Null or shorter
                // values fall back to "00:00".
                if(task.scheduleTime != null && task.scheduleTime.length() > 4)
                    time = task.scheduleTime.substring(0,5);

                // Drops the trailing space, then puts the `and` string before the last day, so
                // "Mon Tue Wed" becomes "Mon Tue <and> Wed". A single day has no space and stays
                // as is.
                if( !date.isEmpty()) date = date.substring(0, date.length() - 1);
                int spaceIndex = date.lastIndexOf(" ");
                if( spaceIndex > 0 )
                    date = date.substring(0, spaceIndex)
                            + " " + switchView.getContext().getResources().getString(R.string.and)
                            + date.substring(spaceIndex, date.length());

                title.setText(title.getResources().getString(resurce, time, date));
            }

            switchView.setTexts(R.string.empty_string, R.string.empty_string);
            switchView.setStrings(R.string.on, R.string.off);
            switchView.setTextVisibility(false);
            switchView.setStringsPadding(switchView.getContext().getResources().getDimensionPixelOffset(R.dimen.custom_switch_text_padding2));

            // The task is captured when toggled and its row is looked up by id. The flag is set
            // before the request; on failure it is flipped back, and the row is rebound either way.
            switchView.setCallbackListener(new CustomSwitchView.CallbackListener() {
                @Override
                public void onStateChange(boolean state) {
                    final AutomationTask toggled = task;
                    toggled.isEnabled = state;
                    int index = searchTask(toggled.id);
                    if (index >= 0) mList.get(index).isEnabled = state;
                    Observable observable =
                            state  ? AutomationRequest.instance.enableTask(toggled.id)
                                    : AutomationRequest.instance.disableTask(toggled.id);

                    // Each request runs on the shared io scheduler. Its subscription is
                    // kept so clear() can unsubscribe it.
                    subscriptions.add(observable
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                setTaskEnabled(toggled, state);
                            }, error -> {
                                setTaskEnabled(toggled, !state);
                            }));
                }

                @Override
                public void startMove() {

                }
            });

            // Tapping the card opens the task only for devices the user can manage.
            container.setOnClickListener(view -> {
                if( device != null && device.canManage) openTask.call(task);
            });

            // Only layouts that have a card menu reach this branch. Non-managers get the switch
            // and menu as INVISIBLE, so they keep their space in the layout.
            if(menu != null) {
                boolean canEdit = device != null && device.canManage;
                switchView.setVisibility(canEdit ? View.VISIBLE : View.INVISIBLE);
                menu.setVisibility(canEdit ? View.VISIBLE : View.INVISIBLE);
                menu.setOnClickListener(view -> showPopUpMenu(view, task));
            }
        }
    }

    /**
     * Linear search by id that returns the first match, or -1 when no task has that id.
     */
    private int searchTask(int id) {
        for (int i = 0; i < mList.size(); i++) {
            if( id == mList.get(i).id) return i;
        }

        return -1;
    }

    /**
     * Always updates the captured object. The list entry is updated and its row rebound only if a
     * task with that id is still listed; after a deletion, no row is notified.
     */
    private void setTaskEnabled(AutomationTask toggled, boolean enabled) {
        toggled.isEnabled = enabled;
        int index = searchTask(toggled.id);
        if (index >= 0) {
            mList.get(index).isEnabled = enabled;
            notifyItemChanged(index);
        }
    }

    private void showPopUpMenu(View view, AutomationTask task) {
        PopupMenu popupMenu = new PopupMenu(view.getContext(), view) {
        };

        popupMenu.inflate(R.menu.card_menu);
        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.action_edit:
                    // Edit hands openTask a new AutomationTask built from the row's task.
                    openTask.call(new AutomationTask(task));
                    return true;
                case R.id.action_delete:
                    // Deletion calls AutomationRequest directly and removes the row through
                    // deleteTask on success. Errors are only logged with Timber and never reach
                    // onError.
                    subscriptions.add(AutomationRequest.instance.deleteTask(task.id)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(r -> {
                                deleteTask(task.id);
                            },
                            error -> {timber.log.Timber.e(error);}));
                    return true;
                default:
                    return false;
            }
        });

        popupMenu.show();
    }

    /**
     * Needs carStateAdapter, which only the two-argument constructor sets.
     */
    private void updateCarStateAdapter() {
        carStateAdapter.setHasTemperatureTasks(hasTemperatureTasks(mList));
        carStateAdapter.setHasVoltageTasks(hasVoltageTasks(mList));
    }

    public AutomationAdapter(Action1<AutomationTask> openTask) {
        this.openTask = openTask;
    }

    public AutomationAdapter(RecyclerView recyclerView, CarStateAdapter carStateAdapter) {
        AutomationHelper.instance.setListener(this);
        this.recyclerView = recyclerView;
        this.carStateAdapter = carStateAdapter;
    }

    private RecyclerView recyclerView;

    @Override
    public int getItemViewType(int position) {
        // An empty list always reports ADD_ITEM, which takes precedence over the spacer row.
        if( mList.size() == 0) return ADD_ITEM;
        if( emptyItem && position == mList.size() ) return EMPTY_ITEM;
        return mList.get(position).serviceCode.layoutId;
    }

    public AutomationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new AutomationAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AutomationAdapter.ViewHolder holder, int position) {
        // The spacer row has no views to fill, so it is never bound.
        if(holder.getItemViewType() == EMPTY_ITEM) return;
        holder.bind(position, getItemViewType(position));
    }

    @Override
    public int getItemCount() {
        // With 0 tasks the count is 1 for the placeholder. With 3 tasks and the spacer active it
        // is 4.
        return Math.max(mList.size(), 1) + (emptyItem ? 1 : 0);
    }

    /**
     * Appends without updating the CarStateAdapter flags.
     */
    public void addItem(AutomationTask task) {
        mList.add(task);
        notifyItemInserted(mList.size() - 1);
    }

    public void clear() {
        for (Subscription s: subscriptions) {
            s.unsubscribe();
        }
    }
    @Override
    public void deleteTask(int id) {
        // After a removal, the rows now at pos and pos - 1 are rebound so the neighbours redraw.
        // If the last task is removed, row 0 becomes the ADD_ITEM placeholder, so it is changed
        // rather than removed and the count stays 1.
        int pos = searchTask(id);
        if( pos >= 0) {
            mList.remove(pos);
            if(mList.size() > 0) {
                notifyItemRemoved(pos);
                notifyItemChanged(pos);
                notifyItemChanged(pos - 1);
            }
            else notifyItemChanged(0);
        }
        updateCarStateAdapter();
    }

    @Override
    public void updateTask(AutomationTask task) {
        // Full refresh before deciding between an insert and a replace.
        notifyDataSetChanged();
        int index = searchTask(task.id);
        // Unknown id means a new task. If rows already exist, a spacer is appended at
        // mList.size(), the old last row is rebound, and the list scrolls to the spacer.
        if( index < 0) {
            if( mList.size() > 0) {
                emptyItem = true;
                notifyItemInserted(mList.size());
                notifyItemChanged(mList.size() - 1);
                recyclerView.smoothScrollToPosition(mList.size());
            }
            LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
            int pos = lm.findFirstVisibleItemPosition();
            // Delay grows with the distance from the first visible row: 4 tasks with row 1 first
            // visible gives (4 + 1 - 1) * 50 = 200 ms. When it fires, the task takes the spacer's
            // index, so that position is rebound as the task, and the spacer flag is cleared.
            subscriptions.add(Observable.timer((mList.size() + 1 - pos) * 50, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(t -> {
                        mList.add(task);
                        updateCarStateAdapter();
                        if(mList.size() != 1) notifyItemChanged(mList.size() - 1);
                        else notifyItemChanged(0);
                        emptyItem = false;
                    }));
        } else {
            // Known id: the entry is replaced, and a change in the enabled flag marks that row to
            // animate on its next bind.
            boolean isEnabled = mList.get(index).isEnabled;

            mList.set(index, task);
            if(isEnabled != task.isEnabled) animationPosition = index;

            notifyItemChanged(index);
        }
        // For a new task, mList is unchanged until the timer fires, which reports the flags again.
        updateCarStateAdapter();
    }

    public void setOnError(Action1<Throwable> onError) {
        this.onError = onError;
    }

    @Override
    public void automationError(Throwable e) {
        // Helper errors reach the screen only if setOnError was called.
        if( onError != null) onError.call(e);
    }

    /**
     * Replaces the whole list and refreshes the car-state flags and every row.
     */
    public void setList(List<AutomationTask> automationTasks) {
        mList.clear();
        mList.addAll(automationTasks);
        updateCarStateAdapter();
        notifyDataSetChanged();
    }
}
