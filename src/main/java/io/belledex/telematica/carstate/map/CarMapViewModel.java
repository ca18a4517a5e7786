/*
 * Manages location sharing for one device. Construction reads the repository for an active share,
 * its URL and the remaining seconds, then restarts the countdown. A share click either asks the
 * view for a dialog or cancels sharing. getMonitoringLink requests a link, then publishes the URL,
 * starts the countdown and shows the link. The countdown publishes the formatted remaining time
 * every second and turns sharing off when it ends. onCleared disposes the requests and the timer.
 */
package io.belledex.telematica.carstate.map;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.Observable;
import io.belledex.telematica.data.api.entities.CancelMonitoringResponse;
import io.belledex.telematica.data.api.entities.MonitoringLinkResponse;
import io.belledex.telematica.data.repositories.CarMapRepository;
import io.belledex.telematica.thirdparty.dagger.EventsDispatcher;
import io.belledex.telematica.utils.Formatter;

import java.util.concurrent.TimeUnit;

public class CarMapViewModel extends ViewModel {

	private static final int TIMER_START_DELAY = 0;
	private static final int TIMER_PERIOD = 1;

	private int mDeviceId;
	private Disposable mTimerDisposable;
	private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
	public MutableLiveData<Boolean> isShareLocationEnabled = new MutableLiveData<>();
	public MutableLiveData<Boolean> isLinkShowed = new MutableLiveData<>();
	public MutableLiveData<String> monitoringUrl = new MutableLiveData<>();
	public MutableLiveData<String> monitoringTimer = new MutableLiveData<>();
	private CarMapRepository mCarMapRepository;

	EventsDispatcher<EventsListener> eventsDispatcher;

	public CarMapViewModel(int deviceId, CarMapRepository carMapRepository,
						   EventsDispatcher<EventsListener> eventsDispatcher) {
		this.mDeviceId = deviceId;
		this.mCarMapRepository = carMapRepository;
		this.eventsDispatcher = eventsDispatcher;
		// init calls LiveData setValue, which requires the main thread, so the view model must be
		// built there.
		init();
	}

	private void init() {
		boolean isMonitoring = mCarMapRepository.isMonitoring(mDeviceId);
		String monitoringUrl = mCarMapRepository.getReferenceUrl(mDeviceId);
		int timerDiffInSeconds = mCarMapRepository.getDiffTimeInSeconds(mDeviceId);
		isShareLocationEnabled.setValue(isMonitoring);
		isLinkShowed.setValue(isMonitoring);
		if (isMonitoring) {
			this.monitoringUrl.setValue(monitoringUrl);
			initTimer(timerDiffInSeconds);
		}
	}

	public void shareLocationClicked() {
		// A null value counts as false; true dispatches showDialog, while false or null cancels
		// monitoring.
		boolean isEnabled = isShareLocationEnabled.getValue() != null
				? isShareLocationEnabled.getValue()
				: false;
		if (isEnabled) {
			eventsDispatcher.dispatchEvent(EventsListener::showDialog);
		} else {
			cancelMonitoring();
		}
	}

	private void cancelMonitoring() {
		// The flags are cleared before the request, so the UI stays off even if cancelling fails;
		// failures are only logged.
		isShareLocationEnabled.setValue(false);
		isLinkShowed.setValue(false);
		mCompositeDisposable.add(mCarMapRepository.cancelMonitoring(mDeviceId)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(response -> {
				}, timber.log.Timber::e));
	}

	/**
	 * timerInSeconds is both the link lifetime sent to the repository and the length of the local
	 * countdown.
	 */
	public void getMonitoringLink(int timerInSeconds) {
		mCompositeDisposable.add(mCarMapRepository.getMonitoringLink(mDeviceId, timerInSeconds)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(response -> {
							monitoringUrl.setValue(response.refUrl);
							initTimer(timerInSeconds);
							isLinkShowed.setValue(true);
						},
						e -> {
							// On failure both flags are reset and the error message goes to the
							// listener through showError.
							isShareLocationEnabled.setValue(false);
							isLinkShowed.setValue(false);
							timber.log.Timber.e(e);
							eventsDispatcher.dispatchEvent(listener -> listener.showError(e.getMessage()));
						}));
	}

	public void copyClicked() {
		eventsDispatcher.dispatchEvent(listener -> listener.copyUrl(monitoringUrl.getValue()));
	}

	private void initTimer(long timerInSeconds) {
		// The previous countdown is disposed so that only one timer writes to monitoringTimer.
		if (mTimerDisposable != null) {
			mTimerDisposable.dispose();
		}
		// intervalRange emits 0 through n-1 at one-second steps, starting immediately, then
		// completes. Remaining time is n minus the emitted value: for n = 600 the values are 600,
		// 599, ... down to 1, so 0 is never shown. A count of zero emits nothing.
		mTimerDisposable = Observable.intervalRange(0, timerInSeconds, TIMER_START_DELAY, TIMER_PERIOD, TimeUnit.SECONDS)
				.subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.map(onNewValue -> onNewValue != null ? onNewValue : timerInSeconds)
				.map(onNewValue -> timerInSeconds - onNewValue)
				.map(Formatter::formatTime)
				.subscribe(timer -> monitoringTimer.setValue(timer),
						e -> {
							isShareLocationEnabled.setValue(false);
							isLinkShowed.setValue(false);
							timber.log.Timber.e(e);
						}, () -> {
							// Completion of the countdown switches sharing and the link off, the
							// same as an error does.
							isShareLocationEnabled.setValue(false);
							isLinkShowed.setValue(false);
						});
	}

	@Override
	protected void onCleared() {
		super.onCleared();
		// The timer is not in the composite, so it is disposed separately.
		mCompositeDisposable.dispose();
		if (mTimerDisposable != null) {
			mTimerDisposable.dispose();
		}
	}

	interface EventsListener {
		void showDialog();

		void showError(String error);

		void copyUrl(String url);
	}
}
