/*
 * Shows the devices passed in its arguments as a searchable bottom-sheet list, and passes the
 * chosen device's id to MainActivity.changeDevice. newInstance packs the devices and the selected
 * position into arguments, and onCreateView unpacks them into mDevices, builds the adapter, starts
 * the statistics requests and zips the device-state and vehicle requests into the adapter. The
 * show listener in onCreateDialog reads mDevices, so it relies on onCreateView having run before
 * the dialog is shown. That listener binds the AnchorSheetBehavior, whose callback restyles the
 * background and dismisses the sheet when it collapses or is dragged almost out of view. Search
 * focus switches the container between full display height and its saved height, and onDestroyView
 * cancels every pending call and subscription.
 */
package io.belledex.telematica.main;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Pair;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.belledex.telematica.R;
import io.belledex.telematica.app.TimeZones;
import io.belledex.telematica.databinding.DialogDevicesBinding;
import io.belledex.telematica.entities.Device;
import io.belledex.telematica.entities.DeviceState;
import io.belledex.telematica.entities.DeviceStatesCollectionMessage;
import io.belledex.telematica.entities.Statistic;
import io.belledex.telematica.entities.Vehicle;
import io.belledex.telematica.restclient.ApiRequests;
import io.belledex.telematica.restclient.CallUtil;
import io.belledex.telematica.view.AnchorSheetBehavior;
import io.belledex.telematica.view.bottomsheet.AnchorBottomSheetDialog;
import io.belledex.telematica.view.bottomsheet.AnchorBottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Dialog for selecting device
 */
public class DevicesDialogFragment extends AnchorBottomSheetDialogFragment {

  /**
   * Argument keys written by newInstance; onCreateView reads the selection and device keys back.
   */
  private static final String ARG_SELECTION_POS = "selectionPos";

  private static final String ARG_DEVICE_IDS = "deviceIds";

  private static final String ARG_HEIGHT = "height";

  /**
   * Pixel threshold for onSlide. For example, a slideOffset of -0.98 with a root 800 px tall gives
   * 0.02 * 800 = 16, which is below 20, so the sheet dismisses.
   */
  private static final float HIDDEN_HEIGHT = 20f;

  /**
   * Built in onCreateView. Its indices are the adapter positions and also the slots of the
   * device-state array.
   */
  private List<Device> mDevices;

  /**
   * A non-null value makes loadDeviceStates return an empty result instead of requesting again.
   * onDestroyView cancels it.
   */
  private Call<DeviceStatesCollectionMessage> mLoadDeviceStatesCall;

  /**
   * Holds the statistics requests still in flight. Each finished request removes itself, and the
   * field goes back to null once none remain.
   */
  private List<Call<Statistic>> mLoadStatisticsCalls;

  private DialogDevicesBinding mBinding;

  /**
   * Container height saved by openSearch and restored by closeSearch.
   */
  private int oldHeight;

  /**
   * Sheet state saved by openSearch. closeSearch treats zero as not recorded.
   */
  private int mLastState;

  /**
   * Every subscription added here is unsubscribed in onDestroyView.
   */
  private List<Subscription> subscribtions = new ArrayList<>();

  /**
   * Stays null until the dialog's show listener finds the bottom sheet, so every use checks for
   * null first.
   */
  AnchorSheetBehavior behaviour;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // setStyle must run before onCreateDialog builds the dialog, which is why it is called here.
    setStyle(STYLE_NORMAL, R.style.DeviceDialogTheme);
  }

  static DevicesDialogFragment newInstance(Device[] ids, int selection, int screenHeight) {
    DevicesDialogFragment fragment = new DevicesDialogFragment();

    Bundle args = new Bundle();
    float[] fuelRanges = new float[ids.length];
    boolean[] provideFuelLevels = new boolean[ids.length];
    boolean[] canViews = new boolean[ids.length];
    int i = 0;
    for (Device device : ids) {
      fuelRanges[i] = device.fuelTankCapacity / device.fuelConsumption;
      provideFuelLevels[i] = device.provideFuelLevel;
      canViews[i] = device.canView;
      i++;
    }
    args.putInt(ARG_SELECTION_POS, selection);
    // Read back in onCreateView. Entries that are not a Device are skipped.
    args.putParcelableArray(ARG_DEVICE_IDS, ids);
    args.putInt(ARG_HEIGHT, screenHeight);
    fragment.setArguments(args);

    return fragment;
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);

    // The bottom sheet view exists only once the dialog is shown, so the behaviour is bound here
    // and not at creation.
    dialog.setOnShowListener(di -> {
      FrameLayout bottomSheet = ((AnchorBottomSheetDialog) di).findViewById(R.id.design_bottom_sheet);
      if (bottomSheet != null) {
        behaviour = AnchorSheetBehavior.from(bottomSheet);
        // With a peek height of 0 and hiding enabled, the sheet can be dragged fully out of view.
        behaviour.setPeekHeight(0);
        behaviour.setHideable(true);
        // More than six devices open the sheet in STATE_ANCHORED at the anchor offset. Smaller
        // lists open in STATE_EXPANDED.
        if (mDevices.size() > 6) {
          behaviour.setAnchorOffset(getResources().getDimensionPixelSize(R.dimen.devices_bottom_sheet_offset));
          behaviour.setState(AnchorSheetBehavior.STATE_ANCHORED);
        }
        else {
          behaviour.setState(AnchorSheetBehavior.STATE_EXPANDED);
        }
        behaviour.setAnchorSheetCallback(new AnchorSheetBehavior.AnchorSheetCallback() {
          @Override
          public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Each state change picks the background again, because the white background applies
            // only in the states that isStateExpanded checks.
            boundsUpdate();
            // Reaching STATE_COLLAPSED closes the dialog.
            if (newState == AnchorSheetBehavior.STATE_COLLAPSED) {
              dismiss();
            }
          }

          @Override
          public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            if ((slideOffset + 1) * mBinding.getRoot().getHeight() < HIDDEN_HEIGHT) {
              dismiss();
            }
          }
        });
      }
    });

    // ADJUST_RESIZE shrinks the window when the keyboard opens, which keeps the search field and
    // the list in view.
    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();

    dialog.getWindow().setAttributes(wmlp);

    return dialog;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_devices, container, false);

    mBinding.rvCarSelector.setLayoutManager(new LinearLayoutManager(getContext()));

    Bundle args = getArguments();
    Parcelable[] deviceIds = args != null ? args.getParcelableArray(ARG_DEVICE_IDS) : null;
    mDevices = new ArrayList<>();
    // The per-entry type check keeps a wrongly typed entry from failing the cast.
    if (deviceIds != null) {
      for (Parcelable deviceId : deviceIds) {
        if (deviceId instanceof Device) {
          mDevices.add((Device) deviceId);
        }
      }
    }

    // The position marked as selected in the adapter when the list first appears.
    int selection = args.getInt(ARG_SELECTION_POS);

    DevicesAdapter adapter = new DevicesAdapter(mDevices, selection) {
      @Override
      void selectionChanged(int position) {
        // The position indexes mDevices. The dialog is dismissed before the device is changed.
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
          dismiss();
          activity.changeDevice(mDevices.get(position).id);
        }
      }

      @Override
      void selectionNotChanged() {
        dismiss();
      }
    };
    mBinding.rvCarSelector.setAdapter(adapter);

    // Sends one statistics request per device. A second call does nothing while earlier requests
    // are still pending.
    loadStatistics();

    // zip emits only when both sources have emitted. The states were already applied in
    // loadDeviceStates' doOnNext, so only the vehicle list is used here. An error from either
    // source reaches the empty handler, and the vehicles are not updated.
    Observable zip = Observable.zip(loadDeviceStates(), loadVehicles(mDevices), Pair::new);
    subscribtions.add(zip
      .subscribe(o -> {
        Pair pair = (Pair) o;
        getDevicesAdapter().setVehicle((List<Pair<Vehicle, Integer>>) pair.second);
      }, e -> {
      }));

    // Each layout pass can change the parent's top, so the background is checked again every time.
    mBinding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(() -> {
      boundsUpdate();
    });

    // Keeps the query field open instead of shrinking it to an icon.
    mBinding.searchView.setIconifiedByDefault(false);

    // Clears the search text field's own background so the sheet background shows through.
    mBinding.searchView.findViewById(R.id.search_src_text).setBackgroundColor(Color.TRANSPARENT);

    mBinding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

      @Override
      public boolean onQueryTextChange(String newText) {
        adapter.setFilter(newText);
        // Returning false leaves SearchView's default handling in place. Filtering happens on each
        // keystroke, not on submit.
        return false;
      }

      @Override
      public boolean onQueryTextSubmit(String query) {
        return false;
      }
    });
    // Gaining focus switches to full-height search, and losing it restores the earlier layout.
    mBinding.searchView.setOnQueryTextFocusChangeListener((v, hasFocus) -> {
      if (hasFocus) {
        openSearch();
      } else {
        closeSearch();
      }
    });
    mBinding.searchView.setQueryHint(getResources().getString(R.string.search_hint));

    return mBinding.getRoot();
  }

  private void boundsUpdate() {
    // Callbacks can arrive after the fragment is detached, and getResources needs an attached
    // fragment.
    if (!isAdded()) {
      return;
    }
    if (null != behaviour && isStateExpanded(behaviour.getState())) {
      mBinding.getRoot().setBackground(new ColorDrawable(Color.WHITE));
    } else {
      mBinding.getRoot().setBackground(getResources().getDrawable(R.drawable.bottom_sheet_background));
    }
  }

  /**
   * True only for STATE_EXPANDED or STATE_COLLAPSED while the sheet's parent sits at the very top.
   * Only then is the plain white background used instead of the bottom_sheet_background drawable.
   */
  private Boolean isStateExpanded(int state) {
    return ((state == AnchorSheetBehavior.STATE_EXPANDED
            || state == AnchorSheetBehavior.STATE_COLLAPSED) &&
            (((View) mBinding.getRoot().getParent()).getTop() == 0)
    );
  }

  @Override
  public void onDestroyView() {
    // Cancels the pending requests and subscriptions so their callbacks stop updating views whose
    // binding is being released.
    CallUtil.cancel(mLoadDeviceStatesCall);
    CallUtil.cancel(mLoadStatisticsCalls);
    for (Subscription subscription : subscribtions) {
      subscription.unsubscribe();
    }
    super.onDestroyView();
  }

  @Override
  public void onDialogClose() {
    // Removes the show listener and the sheet callback so they no longer fire once the dialog
    // closes.
    getDialog().setOnShowListener(null);
    if (null != behaviour) {
      behaviour.setAnchorSheetCallback(null);
    }
    super.onDialogClose();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    // Hiding the fragment closes the dialog instead of keeping it in the background.
    if (hidden) {
      dismiss();
    }
  }

  private DevicesAdapter getDevicesAdapter() {
    return (DevicesAdapter) mBinding.rvCarSelector.getAdapter();
  }

  private Observable<DeviceStatesCollectionMessage> loadDeviceStates() {
    if (mLoadDeviceStatesCall != null) {
      return Observable.just(null);
    }

    // Holds positions in mDevices, not device ids. Only devices with canView are requested.
    List<Integer> deviceIds = new ArrayList<>(mDevices.size());

    for (int i = 0; i < mDevices.size(); i++) {
      if (mDevices.get(i).canView) {
        deviceIds.add(i);
      }
    }
    if (deviceIds.isEmpty()) {
      // With no viewable device, the adapter gets an all-null array of mDevices' length and no
      // request is sent.
      getDevicesAdapter().setDeviceStates(new DeviceState[mDevices.size()]);
      return Observable.just(null);
    }

    // Spreads the response back over device positions. For example, with devices [A viewable, B
    // not, C viewable], deviceIds is [0, 2], and a reply of two states s0 and s1 becomes [s0,
    // null, s1]. A reply already as long as mDevices is used as it is.
    Action1 call = (Action1<DeviceState[]>) states -> {
      DeviceState[] fullStatesList = states;
      if (mDevices.size() != states.length) {
        fullStatesList = new DeviceState[mDevices.size()];
        int i = 0;
        for (DeviceState state : states) {
          fullStatesList[deviceIds.get(i++)] = state;
        }
      }
      getDevicesAdapter().setDeviceStates(fullStatesList);
    };

    int[] ids = new int[deviceIds.size()];
    for (int i = 0; i < ids.length; i++) {
      // Turns each recorded position into that device's id for the request.
      ids[i] = mDevices.get(deviceIds.get(i)).id;
    }

    // The request runs on the shared io scheduler, and results are delivered on the main
    // thread, where the states are placed at their device positions.
    Observable<DeviceStatesCollectionMessage> statesByIds = ApiRequests.instance.getDevicesStatesRx(ids, true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(message -> call.call(message.data));
    return statesByIds;
  }

  private void loadStatistics() {
    if (mLoadStatisticsCalls != null) {
      return;
    }

    TimeZones zomes = new TimeZones();
    mLoadStatisticsCalls = new ArrayList<>(mDevices.size());

    for (int i = 0; i < mDevices.size(); i++) {
      Integer deviceId = mDevices.get(i).id;
      final Call<Statistic> call =
              ApiRequests.instance.getStatisticsForDevice(deviceId, false, false, true);

      mLoadStatisticsCalls.add(call);

      call.enqueue(new Callback<Statistic>() {

        @Override
        public void onResponse(Call<Statistic> finishedCall, Response<Statistic> response) {
          // Removes the request captured at enqueue time, whether it succeeded or not.
          mLoadStatisticsCalls.remove(call);
          if (mLoadStatisticsCalls.isEmpty()) {
            mLoadStatisticsCalls = null;
          }

          if (!response.isSuccessful()) {
            return;
          }

          Statistic stats = response.body();
        }

        @Override
        public void onFailure(Call<Statistic> finishedCall, Throwable t) {
          mLoadStatisticsCalls.remove(call);
          if (mLoadStatisticsCalls.isEmpty()) {
            mLoadStatisticsCalls = null;
          }
        }
      });
    }
  }

  private Observable<List<Pair<Vehicle, Integer>>> loadVehicles(List<Device> devices) {
    List<Observable<Pair<Vehicle, Integer>>> vehiclesObservable = new ArrayList<>();
    for (Device device :
      devices) {
      // The result for each device is its first vehicle paired with the device id, or null when
      // the device has no vehicles.
      Observable<Pair<Vehicle,Integer>> observable = ApiRequests.instance.getVehicleByDeviceIdRx(new ApiRequests.DeviceId(device.id))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map(collection -> collection.vehicles != null && collection.vehicles.length != 0 ? new Pair<>(collection.vehicles[0], device.id) : null)
        .doOnError(result -> {
                   });

      vehiclesObservable.add(observable);
    }
    // The combined list is emitted once every device's request has emitted. Null entries are
    // dropped, so devices without a vehicle are left out.
    return Observable.zip(vehiclesObservable, objects -> {
      List<Pair<Vehicle, Integer>> valid = new ArrayList<>();
      for (Object object : Arrays.asList(objects)) {
        if (object != null) {
          valid.add((Pair<Vehicle, Integer>) object);
        }
      }
      return valid;
    });
  }

  private void openSearch() {
    ViewGroup.LayoutParams params = mBinding.container.getLayoutParams();
    // Saves the current height so closeSearch can restore it.
    oldHeight = params.height;
    Display display = getActivity().getWindowManager().getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);

    // Makes the container as tall as the whole display so the list fills the screen during search.
    params.height = size.y;
    mBinding.container.setLayoutParams(params);
    if (null != behaviour) {
      mLastState = behaviour.getState();
      behaviour.setState(AnchorSheetBehavior.STATE_EXPANDED);
    }
  }

  private void closeSearch() {
    ViewGroup.LayoutParams params = mBinding.container.getLayoutParams();
    params.height = oldHeight;
    mBinding.container.setLayoutParams(params);
    if (null != behaviour) {
      // A zero state is replaced by the current state, which leaves the sheet where it is.
      if (mLastState == 0) {
        mLastState = behaviour.getState();
      }
      behaviour.setState(mLastState);
    }
  }
}
