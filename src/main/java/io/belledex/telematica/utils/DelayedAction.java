/*
 * Wraps an optional action so it runs later on a Handler's thread, and each new call() replaces a
 * run still pending, which debounces repeated calls when a delay is set. All scheduling uses one
 * Runnable kept for the object's life, so cancel() removes exactly the posts this object made.
 * Exceptions from the action go to a replaceable error handler. The other constructors and the set
 * overloads adapt Runnable or Func0 into Action0, and toFunc and toRunnable hand the delayed
 * call() to APIs that expect those types.
 */
package io.belledex.telematica.utils;

import android.os.Handler;
import android.util.Log;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func0;

@SuppressWarnings("UnusedDeclaration")
public final class DelayedAction implements Action0 {

    /**
     * Used until setErrorHandler is given a non-null handler, and again after it is given null; it
     * logs through Log.wtf under the tag DelayedCall.
     */
    private static final Action1<Throwable> DEFAULT_ERROR_HANDLER = new Action1<Throwable>() {
        @Override
        public final void call(Throwable e) {
            Log.wtf("DelayedCall", e);
        }
    };

    private final Handler mHandler;
    private Action1<Throwable> mErrorHandler;
    private final Runnable mRunnable;
    private Action0 mAction;
    private long mDelayMilliseconds;

    public DelayedAction() {
        // The casts pick the Handler and Action0 constructor among two-argument overloads that
        // would be ambiguous for bare nulls.
        this((Handler) null, (Action0) null);
    }

    public DelayedAction(Runnable runnable) {
        this(null, toAction(runnable));
    }

    public DelayedAction(Action0 function) {
        this(null, function);
    }

    public <R> DelayedAction(Func0<R> func) {
        this(null, toAction(func));
    }

    public DelayedAction(Handler handler, Runnable runnable) {
        this(handler, toAction(runnable));
    }

    public <R> DelayedAction(Handler handler, Func0<R> func) {
        this(handler, toAction(func));
    }

    public DelayedAction(Handler handler, Action0 function) {
        // new Handler() binds to the Looper of the constructing thread, so by default the action
        // runs on that thread.
        this.mHandler = handler != null ? handler : new Handler();
        this.mErrorHandler = DEFAULT_ERROR_HANDLER;
        // Created once and reused, because removeCallbacks matches by identity and a fresh
        // Runnable per post could not be cancelled.
        this.mRunnable = new Runnable() {
            @Override
            public void run() {
                callNow();
            }
        };
        this.mAction = function;
    }

    @Override
    public void call() {
        // Removing the pending post first means only the latest call runs: with a 300 ms delay,
        // calls at 0 and 200 ms give a single run near 500 ms.
        cancel();
        // A zero delay still posts, so the action runs after the current message rather than
        // inside call().
        if (mDelayMilliseconds == 0) {
            mHandler.post(mRunnable);
        } else {
            mHandler.postDelayed(mRunnable, mDelayMilliseconds);
        }
    }

    public void callNow() {
        // Cancelling first keeps a queued run from repeating the action that is about to execute.
        cancel();
        try {
            // A local copy makes the null check and the call see the same value.
            final Action0 function = mAction;
            if (function != null) {
                function.call();
            }
        } catch (final Exception ex) {
            mErrorHandler.call(ex);
        }
    }

    public void cancel() {
        mHandler.removeCallbacks(mRunnable);
    }

    public void clear() {
        // With the action cleared, a run that was already under way finds nothing to call.
        mAction = null;
        cancel();
    }

    public boolean empty() {
        return mAction == null;
    }

    public void set(Runnable runnable) {
        set(toAction(runnable));
    }

    public <R> void set(Func0<R> func) {
        set(toAction(func));
    }

    public void set(Action0 value) {
        mAction = value;
    }

    /**
     * Read on each call(), so a change affects only later scheduling.
     */
    public void setDelayMilliseconds(long milliseconds) {
        mDelayMilliseconds = milliseconds;
    }

    public void setErrorHandler(Action1<Throwable> value) {
        mErrorHandler = (value != null) ? value : DEFAULT_ERROR_HANDLER;
    }

    public Func0<Void> toFunc() {
        final Action0 that = this;
        return new Func0<Void>() {
            @Override
            public Void call() {
                that.call();
                return null;
            }
        };
    }

    public Runnable toRunnable() {
        final Action0 that = this;
        return new Runnable() {
            @Override
            public void run() {
                that.call();
            }
        };
    }

    private static Action0 toAction(Runnable runnable) {
        return runnable == null
                ? null
                : new Action0() {
            @Override
            public void call() {
                runnable.run();
            }
        };
    }

    private static <R> Action0 toAction(Func0<R> func) {
        return func == null
                ? null
                : new Action0() {
            @Override
            public void call() {
                func.call();
            }
        };
    }
}
