/*
 * Shows an animated rings screen while it polls the device list every five seconds. Once the
 * server reports at least one device, it waits the animation length, turns on every push
 * notification type and opens the main screen in a fresh task. Requests run on this activity's own
 * single-thread executor, and results are delivered on the main thread. A failure is logged, and
 * after the same interval the whole chain is resubscribed, so polling does not stop. The
 * subscription lives from onResume to onPause, and onPause also drops a launch that is still
 * waiting, so a later resume can schedule it again.
 */
package io.belledex.telematica.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import io.belledex.telematica.R;
import io.belledex.telematica.alerts.notifevents.NotificationType;
import io.belledex.telematica.entities.DeviceCollectionMessage;
import io.belledex.telematica.fcm.NotificationMgr;
import io.belledex.telematica.main.MainActivity;
import io.belledex.telematica.notifications.NotificationsServiceClient;
import io.belledex.telematica.restclient.ApiRequests;
import io.belledex.telematica.settings.SettingsNotificationTypes;
import io.belledex.telematica.view.RingsView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DeviceActivationActivity extends AppCompatActivity {

	private static final String TAG = DeviceActivationActivity.class.getSimpleName();
	/**
	 * Used both as the polling period and as the wait before a retry after an error; the first
	 * poll fires at once because the interval's initial delay is 0.
	 */
	private static final int IntervalSeconds = 5;
	/**
	 * The same value sets the RingsView animation and the delay before the main screen opens.
	 */
	private static final int ANIMATION_DURATION_MILLISECONDS = 3900;
	private Subscription subscription;
	private Runnable pendingLaunch;

	/**
	 * Owned by this activity and shut down in onDestroy; the scheduler below wraps it, so every
	 * subscription of the pipeline shares this one worker thread.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	private final Scheduler scheduler = Schedulers.from(executor);

	private final Action1<Throwable> errorHandler = new Action1<Throwable>() {
		@Override
		public void call(Throwable throwable) {
			Log.e(TAG, "onError", throwable);
		}
	};

	/**
	 * Each subscribe starts a separate polling run from tick 0. After an error, retryWhen waits
	 * five seconds and resubscribes from the top, which restarts the interval. The filter passes
	 * only messages whose data array holds at least one entry, so an empty list keeps the screen
	 * polling.
	 */
	private final Observable<DeviceCollectionMessage> observable = Observable.interval(0, IntervalSeconds, TimeUnit.SECONDS)
			.flatMap(new Func1<Long, Observable<DeviceCollectionMessage>>() {
				@Override
				public Observable<DeviceCollectionMessage> call(Long aLong) {
					return ApiRequests.instance.getDevicesRx();
				}
			})
			.subscribeOn(scheduler)
			.observeOn(AndroidSchedulers.mainThread())
			.doOnError(errorHandler)
			.retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
				@Override
				public Observable<?> call(Observable<? extends Throwable> attempts) {
					return attempts.flatMap(new Func1<Throwable, Observable<?>>() {
						@Override
						public Observable<?> call(Throwable throwable) {
							return Observable.timer(IntervalSeconds, TimeUnit.SECONDS);
						}
					});
				}
			})
			.filter(new Func1<DeviceCollectionMessage, Boolean>() {
				@Override
				public Boolean call(DeviceCollectionMessage deviceCollectionMessage) {
					return deviceCollectionMessage != null && deviceCollectionMessage.data.length > 0;
				}
			});

	private void setupViews() {
		setContentView(R.layout.activity_auth_device_activation);

		RingsView ringsView = findViewById(R.id.ringsView);
		ringsView.reconfigure(0.475f, ANIMATION_DURATION_MILLISECONDS);
		ringsView.setAnimatedRingsColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccentBlue));
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, DeviceActivationActivity.class);
		// Clearing the task leaves this activity as the only one in it, so Back cannot return to
		// the screens that started it.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(intent);
	}

	private Subscription subscribe(Action1<DeviceCollectionMessage> onNext) {
		Log.d(TAG, "subscribe");
		return observable.subscribe(onNext, errorHandler);
	}

	/**
	 * Collects every type from SettingsNotificationTypes(true). A type's id joins pushEvents only
	 * when it has a push event, while every type's intrusion flag is merged into one mask.
	 */
	private void turnOnAllPushNotifications(){
		NotificationsServiceClient.Settings settings = new NotificationsServiceClient.Settings();
		NotificationType[][] items = new SettingsNotificationTypes(true).items;

		for (NotificationType[] group : items){
			for (NotificationType type : group) {
				if (type.event(true) != null) {
					settings.pushEvents.add(type.type);
				}
				// Bitwise OR accumulates flags, so repeats across groups change nothing; for
				// example 0b01, 0b10 and 0b01 give 0b11.
				settings.pushIntrusionFlags |= type.intrusionFlag(true);
			}
		}
		NotificationMgr.instance.updateSettings(settings, new Action0() {
			@Override
			public void call() {

			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {

			}
		});
	};

	private void unsubscribe(Subscription subscription) {
		Log.d(TAG, "unsubscribe");
		subscription.unsubscribe();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setupViews();
	}

	@Override
	protected void onDestroy() {
		// onPause has already cancelled the subscription by the time this runs, so the executor is
		// idle when it is shut down.
		executor.shutdown();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Polling stops whenever the screen is not in front. Setting the field to null lets the
		// next onResume start a new subscription.
		unsubscribe(subscription);
		subscription = null;
		if (pendingLaunch != null) {
			// The runnable is posted on the content view's handler. Removing it keeps the main
			// screen from opening after the user has left, and clearing the field lets a later
			// resume post a new one.
			findViewById(android.R.id.content).removeCallbacks(pendingLaunch);
			pendingLaunch = null;
		}

		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// subscribe to the API to check device ready state
		subscription = subscribe(new Action1<DeviceCollectionMessage>() {
			@Override
			public void call(DeviceCollectionMessage deviceCollectionMessage) {

				// Polling keeps running after the first hit, so without this guard every later
				// tick (one every five seconds) would post another launch.
				if (pendingLaunch != null) {
					return;
				}
				pendingLaunch = new Runnable() {@Override public void run() {

					turnOnAllPushNotifications();

					Intent intent = new Intent(getApplicationContext(), MainActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
				}};
				// For example, if the device first appears on the second poll at about 5 s, the
				// main screen opens at about 8.9 s.
				findViewById(android.R.id.content).postDelayed(pendingLaunch, ANIMATION_DURATION_MILLISECONDS);
			}
		});
	}
}
