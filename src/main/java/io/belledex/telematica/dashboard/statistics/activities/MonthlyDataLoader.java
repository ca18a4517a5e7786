/*
 * Caches one asynchronous request per calendar month, keyed by the month's first instant in the
 * subclass's calendar, and reports each finished request to a single listener. Subclasses build
 * the request in startLoadTask and pass it to setupCallback with a converter. The callback clears
 * the task's call, stores the converted data and notifies the listener, routing any error to the
 * failure path. A task with a call is in flight, a task with data is done, and a task with neither
 * has failed or was cancelled and is restarted by the next ensureDataLoaded.
 */
package io.belledex.telematica.dashboard.statistics.activities;

import io.belledex.telematica.restclient.CallUtil;
import io.belledex.telematica.restclient.DetachableCall;
import io.belledex.telematica.utils.DateUtil;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class MonthlyDataLoader {
    private Map<Date, LoadTask> mLoadTasks;
    private LoadListener mLoadListener;

    public MonthlyDataLoader() {
        mLoadTasks = new HashMap<>();
        setLoadListener(null);
    }

    protected abstract void startLoadTask(LoadTask task, LoadListener listener);

    protected abstract Calendar getCalendar();

    protected static void setupCallback(final LoadTask task, final LoadListener loadListener,
                                        final ResponseToData responseToData) {
        task.call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Any exception from the converter or the listener goes to onFailure, which
                // reports the error with null data.
                try {
                    task.call = null;
                    task.data = responseToData.convert(response);
                    loadListener.onFinished(task.fromDate, null, task.data);
                } catch (Throwable error) {
                    onFailure(call, error);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                task.call = null;
                loadListener.onFinished(task.fromDate, t, null);
            }
        });
    }

    public void cancelAllTasks() {
        for (LoadTask task : mLoadTasks.values()) {
            if (task != null) {
                task.call = CallUtil.cancel(task.call);
            }
        }
    }

    /**
     * Every date in a month maps to the same key, so two dates in one month share one task and one
     * request.
     */
    public final void ensureDataLoaded(Date date) {
        Calendar calendar = getCalendar();
        calendar.setTime(date);
        DateUtil.setBeginOfMonth(calendar);
        Date beginDate = calendar.getTime();
        LoadTask task = mLoadTasks.get(beginDate);
        if (task != null && (task.data != null || task.call != null)) {
            return;
        }
        // A failed task is reused with its stored range; only a month seen for the first time gets
        // a new task and end date.
        if (task == null) {
            DateUtil.setEndOfMonth(calendar);
            task = new LoadTask();
            task.fromDate = beginDate;
            task.toDate = calendar.getTime();
            mLoadTasks.put(beginDate, task);
        }
        startLoadTask(task, mLoadListener);
    }

    /**
     * The month must be the exact begin-of-month Date used as the key; any other date in that
     * month finds nothing.
     */
    public final Object getData(Date month) {
        LoadTask task = mLoadTasks.get(month);
        return task == null ? null : task.data;
    }

    public final LoadTask getLoadTask(Date month) {
        return mLoadTasks.get(month);
    }

    public final boolean hasActiveTask() {
        for (LoadTask task : mLoadTasks.values()) {
            if (task.call != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null listener is replaced by a no-op, so the callbacks never need a null check.
     */
    public final <Data> void setLoadListener(LoadListener<Data> loadListener) {
        mLoadListener = loadListener == null ? new LoadListener<Data>() {
            @Override
            public void onFinished(Date month, Throwable error, Data data) {
            }
        } : loadListener;
    }

    protected interface ResponseToData {
        Object convert(Response response) throws IOException;
    }

    public interface LoadListener<Data> {
        void onFinished(Date month, Throwable error, Data data);
    }

    public static final class LoadTask {
        public Date fromDate;
        public Date toDate;
        public DetachableCall call;
        public Object data;
    }
}
