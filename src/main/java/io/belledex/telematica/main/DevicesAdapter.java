/*
 * Shows devices in a RecyclerView and narrows them with a text filter. applyFilter rebuilds mShown
 * from mDevices, mFilter and mVehicles. It runs in the constructor, in setFilter and in
 * setVehicle; outside the constructor, notifyDataSetChanged follows it. Each row binds a device
 * together with its DeviceState, looked up by the same index, and its vehicle, looked up by device
 * id. A tap compares the row's device index with the fixed mSelection and calls one of the two
 * abstract callbacks, which a subclass supplies.
 */
package io.belledex.telematica.main;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.belledex.telematica.carstate.DeviceStateHelper;
import io.belledex.telematica.databinding.DeviceItemBinding;
import io.belledex.telematica.databinding.SearchEmptyItemBinding;
import io.belledex.telematica.entities.Device;
import io.belledex.telematica.entities.DeviceState;
import io.belledex.telematica.entities.Vehicle;
import io.belledex.telematica.utils.Formatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the device selector. Positions reported to selectionChanged are indexes into the list
 * given to the constructor, whatever the search filter shows. A filter that matches nothing shows
 * the single search_empty_item row.
 */
abstract class DevicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * View types: a device row, or the single row shown when nothing matches.
   */
  private static final int TYPE_DEVICE = 0;
  private static final int TYPE_EMPTY = 1;

  private final List<Device> mDevices;
  /**
   * Index into mDevices of the selected device; it is fixed for the life of the adapter.
   */
  private final int mSelection;
  /**
   * Indexes into mDevices of the rows shown, in list order.
   */
  private final List<Integer> mShown = new ArrayList<>();
  /**
   * Kept trimmed and lower-cased; an empty value shows every device.
   */
  private String mFilter = "";
  /**
   * Indexed like mDevices; null until setDeviceStates runs.
   */
  private DeviceState[] mDeviceStates;
  private List<Pair<Vehicle, Integer>> mVehicles;

  DevicesAdapter(List<Device> devices, int selection) {
    mDevices = devices;
    mSelection = selection;
    // Fills mShown before the first layout; with the initial empty filter, every device is shown.
    applyFilter();
  }

  /**
   * A device other than the selected one was tapped.
   */
  abstract void selectionChanged(int position);

  /**
   * The already selected device was tapped.
   */
  abstract void selectionNotChanged();

  /**
   * Case-insensitive match on the device name and the licence plate.
   */
  public void setFilter(String filter) {
    // For example, "  AB 12 " becomes "ab 12", and null becomes empty, which shows every device.
    mFilter = filter == null ? "" : filter.trim().toLowerCase(Locale.getDefault());
    applyFilter();
    // Filtering changes the row count and the positions, so the whole list is refreshed.
    notifyDataSetChanged();
  }

  /**
   * One entry per device, in device order; entries may be null.
   */
  public void setDeviceStates(DeviceState[] states) {
    // States do not affect filtering, so mShown is kept and only the rows are redrawn.
    mDeviceStates = states;
    notifyDataSetChanged();
  }

  /**
   * Each pair holds a vehicle and the id of its device.
   */
  public void setVehicle(List<Pair<Vehicle, Integer>> vehicles) {
    mVehicles = vehicles;
    // Plates take part in matching, so the filter is applied again.
    applyFilter();
    notifyDataSetChanged();
  }

  private void applyFilter() {
    mShown.clear();
    for (int i = 0; i < mDevices.size(); i++) {
      // With an empty filter, every index is kept without calling matches.
      if (mFilter.isEmpty() || matches(mDevices.get(i))) {
        mShown.add(i);
      }
    }
  }

  private boolean matches(Device device) {
    // The name is lower-cased with the default locale, the same one used for the filter, so both
    // sides are compared alike.
    if (device.name != null && device.name.toLowerCase(Locale.getDefault()).contains(mFilter)) {
      return true;
    }
    Vehicle vehicle = vehicleOf(device);
    // Spaces are removed from both the plate and the filter, so the filter "a12" matches the plate
    // "A 12 BC" once it becomes "a12bc".
    return vehicle != null && vehicle.number != null
        && vehicle.number.replace(" ", "").toLowerCase(Locale.getDefault()).contains(mFilter.replace(" ", ""));
  }

  private Vehicle vehicleOf(Device device) {
    if (mVehicles != null) {
      for (Pair<Vehicle, Integer> pair : mVehicles) {
        // The null check comes before the comparison, and the first pair matching the device id
        // wins.
        if (pair.second != null && pair.second == device.id) {
          return pair.first;
        }
      }
    }
    return null;
  }

  private DeviceState stateOf(int index) {
    // Returns null when no states were set or when the array is shorter than the device list.
    return mDeviceStates != null && index < mDeviceStates.length ? mDeviceStates[index] : null;
  }

  @Override
  public int getItemViewType(int position) {
    // When nothing matches, the only row is the empty row.
    return mShown.isEmpty() ? TYPE_EMPTY : TYPE_DEVICE;
  }

  @Override
  public int getItemCount() {
    // Never returns 0, because an empty match still yields one empty row.
    return mShown.isEmpty() ? 1 : mShown.size();
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    if (viewType == TYPE_EMPTY) {
      return new EmptyDeviceViewHolder(SearchEmptyItemBinding.inflate(inflater, parent, false));
    }
    return new DeviceViewHolder(DeviceItemBinding.inflate(inflater, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // Only device rows bind data, and the row position is translated through mShown to the device
    // index; the empty row stays as inflated.
    if (holder instanceof DeviceViewHolder) {
      ((DeviceViewHolder) holder).bind(mShown.get(position));
    }
  }

  class DeviceViewHolder extends RecyclerView.ViewHolder {
    private final DeviceItemBinding mBinding;
    /**
     * Device index of this row, updated on each bind so that the click listener of a recycled
     * holder reports the current device.
     */
    private int mIndex;

    DeviceViewHolder(DeviceItemBinding binding) {
      super(binding.getRoot());
      mBinding = binding;
      // The listener is set once per holder and reads mIndex when the click happens.
      itemView.setOnClickListener(v -> {
        // For example, with selection 2 and a filter showing devices 0 and 2, tapping the second
        // row calls selectionNotChanged.
        if (mIndex == mSelection) {
          selectionNotChanged();
        } else {
          selectionChanged(mIndex);
        }
      });
    }

    void bind(int index) {
      mIndex = index;
      Context context = itemView.getContext();
      Device device = mDevices.get(index);
      // States are looked up by device index, not by row position.
      DeviceState state = stateOf(index);
      Vehicle vehicle = vehicleOf(device);

      mBinding.tvName.setText(device.name);
      mBinding.devPackage.setText(Formatter.getComplect(device.packageId));
      // The plate line is hidden unless a vehicle with a number is linked to this device id.
      if (vehicle != null && vehicle.number != null) {
        mBinding.devId.setVisibility(View.VISIBLE);
        mBinding.devIdNumber.setText(Formatter.getCarNumber(vehicle.number));
      } else {
        mBinding.devId.setVisibility(View.GONE);
      }
      // The distance is blank when no state is known for this device.
      mBinding.tvDistance.setText(state != null
          ? Formatter.formatDistanceWithoutFloatingPoint(context, state.canOdometer) : "");
      // state may be null here and is passed to DeviceStateHelper as it is.
      mBinding.signalLevelIcon.setImageResource(DeviceStateHelper.modeSignalLevel(state, false).statusIcon);
      // INVISIBLE, unlike GONE, keeps the marker's space in every row.
      mBinding.selectView.setVisibility(index == mSelection ? View.VISIBLE : View.INVISIBLE);
    }
  }
}
