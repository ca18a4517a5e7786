/*
 * Shows a vehicle's details for one device and lets the user rename it. onCreate fills the fields
 * with intent data and placeholders, then loadVehicle fetches the record and showVehicleInfo
 * overwrites them with the first vehicle returned. Renaming goes from showEditNameDialog to
 * changeName, which starts a request. That request ends in onNameChanged or onChangeNameFailed.
 * mName is the confirmed name and mChangingName is the one in flight; updateUi picks between them
 * and drives the progress bar. Pausing cancels a rename, and destroying cancels the vehicle load.
 */
package io.belledex.telematica.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.ContentLoadingProgressBar;

import okhttp3.ResponseBody;

import io.belledex.telematica.R;
import io.belledex.telematica.app.BaseActivity;
import io.belledex.telematica.broadcast.Broadcast;
import io.belledex.telematica.entities.Vehicle;
import io.belledex.telematica.entities.VehiclesCollection;
import io.belledex.telematica.restclient.ApiRequests;
import io.belledex.telematica.restclient.CallUtil;
import io.belledex.telematica.restclient.DetachableCall;
import io.belledex.telematica.utils.ErrorMessage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CarInfoActivity extends BaseActivity
{
	public static final String EXTRA_DEVICE_ID = "EXTRA_DEVICE_ID";
	public static final String EXTRA_NAME = "EXTRA_NAME";
	public static final String EXTRA_VIN = "EXTRA_VIN";

	/**
	 * Shown only while a rename request is pending; loading the vehicle does not show it.
	 */
	private ContentLoadingProgressBar mProgress;
	
	private int mDeviceId;
	private String mName; // custom name

	private EditText mEditName;
	private EditText mEditVin;
	private EditText mEditBrand;
	private EditText mEditModel;
	private EditText mEditProductionDate;
	private EditText mEditLicensePlate;
	private EditText mEditColor;
	
	private DetachableCall<VehiclesCollection> mGetVehicleCall;
	
	/**
	 * Set only while a rename request runs; it is cleared on success, failure, pause or a reopened
	 * dialog.
	 */
	private String mChangingName;
	private DetachableCall<ResponseBody> mChangeNameCall;

	
	public static void start(Context context, int deviceId, String name, String vin)
	{
		final Intent intent = new Intent(context, CarInfoActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(EXTRA_DEVICE_ID, deviceId);
		intent.putExtra(EXTRA_NAME, name);
		intent.putExtra(EXTRA_VIN, vin);
		context.startActivity(intent);
	}

	
	/*
	 * Activity
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_car_info);

		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null)
			actionBar.setDisplayHomeAsUpEnabled(true);

		Bundle extras;
		if (getIntent().getExtras() != null)
			extras = getIntent().getExtras();
		else
			extras = new Bundle();

		// A missing extra gives device id 0, which is then used for both the fetch and the rename.
		mDeviceId = extras.getInt(EXTRA_DEVICE_ID, 0);
		mName = extras.getString(EXTRA_NAME, null);

		// The name saved before recreation replaces the extra, so a confirmed rename outlives
		// rotation.
		if (savedInstanceState != null)
			mName = savedInstanceState.getString(EXTRA_NAME);

		mProgress	= (ContentLoadingProgressBar) findViewById(R.id.carinfo_progress);

		mEditName				= (EditText) findViewById(R.id.carinfo_name);
		mEditVin				= (EditText) findViewById(R.id.carinfo_vin);
		mEditBrand				= (EditText) findViewById(R.id.carinfo_brand);
		mEditModel				= (EditText) findViewById(R.id.carinfo_model);
		mEditProductionDate		= (EditText) findViewById(R.id.carinfo_production_date);
		mEditLicensePlate		= (EditText) findViewById(R.id.carinfo_license_plate);
		mEditColor				= (EditText) findViewById(R.id.carinfo_color);

		findViewById(R.id.carinfo_change_name).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showEditNameDialog();
			}
		});

		// The VIN from the intent is shown at once; the other fields hold a single-space
		// placeholder until loadVehicle responds.
		setText(mEditName, mName);
		setText(mEditVin, extras.getString(EXTRA_VIN, null));
		setText(mEditBrand, null);
		setText(mEditModel, null);
		setText(mEditProductionDate, null);
		setText(mEditLicensePlate, null);
		setText(mEditColor, null);
		
		loadVehicle();
	}

	@Override
	protected void onDestroy()
	{
		mGetVehicleCall = CallUtil.cancel(mGetVehicleCall);
		super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		// Cancelling here abandons a rename when the screen leaves the foreground; on resume
		// updateUi then shows mName again.
		mChangeNameCall = CallUtil.cancel(mChangeNameCall);
		mChangingName = null;
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		updateUi();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putString(EXTRA_NAME, mName);
	}

	
	/**
	 * Trims the input and ignores it when it is empty or equal to the confirmed name. For example,
	 * " Van " becomes "Van"; if mName is already "Van", nothing is sent.
	 */
	private void changeName(String name)
	{
		name = (name == null) ? null : name.trim();
		
		if (TextUtils.isEmpty(name))
			return;
		
		if (mName != null && mName.equals(name))
			return;
		
		mChangingName = name;
		
		// Any earlier rename is cancelled first, so only the latest name can finish.
		mChangeNameCall = CallUtil.cancel(mChangeNameCall);
		
		mChangeNameCall = new DetachableCall<>(ApiRequests.instance.setCustomName(mDeviceId, name));
		// This copy is needed because name was reassigned above and cannot be captured by the
		// anonymous callback.
		final String newName = name;
		mChangeNameCall.enqueue(new Callback<ResponseBody>() {
			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				// The call field is cleared before the handlers run, so their updateUi hides the
				// progress bar and shows mName.
				mChangeNameCall = null;
				onChangeNameFailed(t);
			}
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				mChangeNameCall = null;
				if (!response.isSuccessful()) {
					onChangeNameFailed(null);
					return;
				}
				onNameChanged(newName);
			}
		});
		// With the call now set, the field shows the pending name and the progress bar appears
		// before the server answers.
		updateUi();
	}
	
	private void loadVehicle()
	{
		mGetVehicleCall = CallUtil.cancel(mGetVehicleCall);
		mGetVehicleCall = new DetachableCall<>(ApiRequests.instance.getVehicleByDeviceId(new ApiRequests.DeviceId(mDeviceId)));
		mGetVehicleCall.enqueue(new Callback<VehiclesCollection>() {
			@Override
			public void onFailure(Call<VehiclesCollection> call, Throwable t) {
				mGetVehicleCall = null;
				showError(t);
			}
			@Override
			public void onResponse(Call<VehiclesCollection> call, Response<VehiclesCollection> response) {
				mGetVehicleCall = null;
				// An unsuccessful response, a null body or an empty vehicle list leaves the
				// placeholders in place without an error; only a transport failure is reported.
				if (!response.isSuccessful())
					return;
				final VehiclesCollection collection = response.body();
				if (collection == null)
					return;
				final Vehicle[] vehicles = collection.vehicles;
				if (vehicles == null || vehicles.length == 0)
					return;
				// Only the first vehicle in the collection is displayed.
				showVehicleInfo(vehicles[0]);
			}
		});
	}
	
	private void onChangeNameFailed(Throwable t)
	{
		mChangingName = null;
		updateUi();
		showError(t);
	}
	
	/**
	 * Commits the new name, then announces it to this app's own receivers with the device id and
	 * the new name as extras.
	 */
	private void onNameChanged(String name)
	{
		mChangingName = null;
		mName = name;
		updateUi();
		sendBroadcast(new Intent(Broadcast.DeviceNameChanged).setPackage(getPackageName()).putExtra("id", mDeviceId).putExtra("newName", mName));
	}
	
	/**
	 * A null or empty value is shown as a single space.
	 */
	private static void setText(EditText edit, String value)
	{
		edit.setText(TextUtils.isEmpty(value) ? " " : value);
	}
	
	@SuppressWarnings("ConstantConditions")
	private void showEditNameDialog()
	{
		// Opening the dialog cancels any rename still in flight, so the prefilled text is the
		// confirmed name.
		mChangeNameCall = CallUtil.cancel(mChangeNameCall);
		mChangingName = null;
		updateUi();
		
		final EditText input = new EditText(this);
		input.setSingleLine(true);
		input.setImeOptions(EditorInfo.IME_ACTION_DONE);
		input.setText(mName);
		// The cursor is placed at the end of the prefilled text.
		input.setSelection(input.getText().toString().length());
		
		final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
		builder.setView(input);
		
		builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				changeName(input.getText().toString());
			}
		});
		
		final AlertDialog dlg = builder.create();
		
		// Asks for the keyboard to open with the dialog; any exception from a missing window is
		// ignored and the dialog still opens.
		try {
			//noinspection ConstantConditions
			dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		}
		catch (Exception ignored) {}
		
		input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@SuppressWarnings("deprecation")
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The keyboard's Done action renames the same way OK does, but it must dismiss the
				// dialog itself.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					changeName(input.getText().toString());
					dlg.dismiss();
					return true;
				}
				return false;
			}
		});
		
		dlg.show();
		
	}
	
	private void showError(Throwable t)
	{
		ErrorMessage.show(this, findViewById(android.R.id.content), t);
	}
	
	
	private void showVehicleInfo(Vehicle veh)
	{
		setText(mEditVin, veh.vin);
		setText(mEditBrand, veh.make);
		setText(mEditModel, veh.model);
		// The year is converted from an int, so a year of 0 shows as "0", not as the blank
		// placeholder.
		setText(mEditProductionDate, Integer.toString(veh.issueYear));
		setText(mEditLicensePlate, veh.number);
		setText(mEditColor, veh.color);
	}
	
	
	private void updateProgress()
	{
		final boolean visible = (mChangeNameCall != null);
		if (visible)
			mProgress.show();
		else
			mProgress.hide();
	}
	
	private void updateUi()
	{
		// Example: mName is "Car" and "Van" is pending, so the field shows "Van"; if the request
		// fails, both call and pending name are null, and the field shows "Car" again.
		final String name = (mChangeNameCall != null && mChangingName != null) ? mChangingName : mName;
		setText(mEditName, name);
		
		updateProgress();
	}
}
