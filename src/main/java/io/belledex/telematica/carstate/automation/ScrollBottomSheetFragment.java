/*
 * Builds a bottom sheet that edits one automation task with two horizontal snapping selectors (one
 * for a value, one for a cooldown time), an enable switch and a card menu. Subclasses supply the
 * title lists and how a task value maps to a list position. init must run with the inflated
 * content view before the sheet resumes, since it fills the view fields that onResume uses.
 * Toggling the switch writes straight into the task and closes the sheet a second later.
 */
package io.belledex.telematica.carstate.automation;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.belledex.telematica.R;
import io.belledex.telematica.entities.automation.AutomationTask;
import io.belledex.telematica.utils.DisplayUtil;
import io.belledex.telematica.view.CustomSwitchView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class ScrollBottomSheetFragment extends BaseBottomSheetFragment {
    protected CenterLayoutManager layoutManager;
    protected ScrollSelectorAdapter tempAdapter;
    protected ScrollSelectorAdapter timeAdapter;

    protected CustomSwitchView switchView;
    protected ImageView cardMenu;
    protected RecyclerView tempScroll;
    protected RecyclerView timeScroll;
    /**
     * Inset that lets the end items reach the centre: (1080 - 200) / 2 = 440 px for a 1080 px
     * screen and 200 px items.
     */
    protected int scrollPadding;

    protected abstract List<String> getValueTitles();

    protected abstract List<String> getTimeTitles();

    protected abstract int getValuePosition(float value);

    protected abstract float getValueFromTask(AutomationTask task);

    protected void init(View contentView) {
        tempScroll = (RecyclerView) contentView.findViewById(R.id.temp_scroll);
        timeScroll = (RecyclerView) contentView.findViewById(R.id.time_scroll);
        switchView = contentView.findViewById(R.id.switchView);
        cardMenu = contentView.findViewById(R.id.card_menu);
        task = getArguments().getParcelable("TASK_TAG");

        int width = DisplayUtil.getDisplayWidth(getContext());
        int itemWidth = getResources().getDimensionPixelSize(R.dimen.automation_scroll_item_width);
        scrollPadding = (width - getResources().getDimensionPixelSize(R.dimen.automation_scroll_item_width)) / 2;

        layoutManager = new CenterLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        tempAdapter = new ScrollSelectorAdapter(getValueTitles(), width / 2, itemWidth, scrollPadding, false);
        tempScroll.setAdapter(tempAdapter);
        tempScroll.setLayoutManager(layoutManager);
        tempScroll.addOnScrollListener(new ScrollSelectorListener(tempAdapter, (LinearLayoutManager) tempScroll.getLayoutManager()));
        tempScroll.addItemDecoration(new ScrollSelectorDecorator(scrollPadding));
        tempScroll.setOnTouchListener(new ScrollSelectorTouchListener(layoutManager, tempScroll, scrollPadding));
        // Value selector overrides: side items shift up to half an item width away from the
        // centre, and scale falls from 1.56 at the centre to about 0.57 at the screen edge.
        tempAdapter.transactionFunc = (percentage) -> (float) (-0.5 * Math.sin(percentage * Math.PI / 2));
        tempAdapter.scaleFunc = (percentage) -> (float) (Math.exp(1 - Math.sqrt(percentage)) / Math.E) * 1.56f;


        timeAdapter = new ScrollSelectorAdapter(getTimeTitles(), width / 2, itemWidth, scrollPadding, false);
        CenterLayoutManager timeLayoutManager = new CenterLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        timeScroll.setAdapter(timeAdapter);
        timeScroll.setLayoutManager(timeLayoutManager);
        timeScroll.addOnScrollListener(new ScrollSelectorListener(timeAdapter, (LinearLayoutManager) timeScroll.getLayoutManager()));
        timeScroll.addItemDecoration(new ScrollSelectorDecorator(scrollPadding));
        timeScroll.setOnTouchListener(new ScrollSelectorTouchListener(timeLayoutManager, timeScroll, scrollPadding));


        int tempPosition = getValuePosition(getValueFromTask(task));
        // Minutes become whole hours minus 3, clamped at 0: 300 gives 2, and 120 gives -1 and so
        // 0.
        int timePosition = Math.max(0,task.cooldownTimeInMinutes/60 - 3);

        // An item whose leading edge sits at scrollPadding is centred. setScrollPercentage gives
        // the adapter the same selection, since no scroll event has run yet to style the items.
        layoutManager.scrollToPositionWithOffset(tempPosition, scrollPadding);
        tempAdapter.setScrollPercentage(tempPosition, scrollPadding);

        timeLayoutManager.scrollToPositionWithOffset(timePosition, scrollPadding);
        timeAdapter.setScrollPercentage(timePosition, scrollPadding);

        switchView.select(task.isEnabled);
        cardMenu.setOnClickListener((v) ->
                showPopUpMenu(v, task, (task) -> {
                    isDeleted = true;
                    dismiss();
                }));

        switchView.setDragEnabled();
        switchView.setCallbackListener(new CustomSwitchView.CallbackListener() {

            // Pending delayed dismiss, shared by both callbacks so that a new change or a new drag
            // can cancel it.
            Subscription subscription;

            @Override
            public void onStateChange(boolean newState) {
                if (subscription != null) {
                    subscription.unsubscribe();
                }
                // The sheet closes one second after the last change that differs from the task; a
                // state equal to the task's only cancels the pending dismiss, and timer errors are
                // ignored.
                if (newState != task.isEnabled) {
                    task.isEnabled = newState;
                    subscription = Observable.timer(1, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((t) -> dismiss()
                                    , (e) -> {
                                    });
                }
            }

            @Override
            public void startMove() {
                // A new drag keeps the sheet open by cancelling the pending dismiss.
                if (subscription != null) {
                    subscription.unsubscribe();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding restyles the items from the positions the adapters hold.
        tempScroll.getAdapter().notifyDataSetChanged();
        timeScroll.getAdapter().notifyDataSetChanged();
    }
}
