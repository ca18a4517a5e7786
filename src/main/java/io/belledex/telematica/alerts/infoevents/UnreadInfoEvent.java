package io.belledex.telematica.alerts.infoevents;

import io.belledex.telematica.entities.InfoEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The group of the most important unread info event, shared by every instance: the alerts screen
 * sets it, and the tab marker of the main screen follows it. Started instances hear every change.
 * Used on the main thread only.
 */
public class UnreadInfoEvent {

    public interface Listener {
        void onChanged(UnreadInfoEvent source);
    }

    private static InfoEvent.InfoEventGroup sUnreadEventGroup;
    private static final List<UnreadInfoEvent> sStarted = new ArrayList<>();

    private Listener mListener;

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void start() {
        if (!sStarted.contains(this)) {
            sStarted.add(this);
        }
    }

    public void stop() {
        sStarted.remove(this);
    }

    /**
     * Null when nothing is unread.
     */
    public InfoEvent.InfoEventGroup getUnreadEventGroup() {
        return sUnreadEventGroup;
    }

    /**
     * Notifies the listeners of all started instances when the group changes.
     */
    public void setUnreadEventGroup(InfoEvent.InfoEventGroup group) {
        if (sUnreadEventGroup == group) {
            return;
        }
        sUnreadEventGroup = group;
        for (UnreadInfoEvent instance : new ArrayList<>(sStarted)) {
            if (instance.mListener != null) {
                instance.mListener.onChanged(instance);
            }
        }
    }
}
