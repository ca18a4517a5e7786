/*
 * Screen where the user picks a color for one device from a three-column grid. The device id comes
 * from the launching intent, the color choice is written to Settings under that id as soon as it
 * is tapped, and on each creation the grid is preselected from the value Settings holds. The
 * custom name is carried through saved state. The pending-call fields are only cancelled in
 * onPause and onDestroy.
 */
package io.belledex.telematica.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import okhttp3.ResponseBody;

import io.belledex.telematica.R;
import io.belledex.telematica.app.BaseActivity;
import io.belledex.telematica.app.Settings;
import io.belledex.telematica.auth.CarColorsListAdapter;
import io.belledex.telematica.entities.Vehicle;
import io.belledex.telematica.entities.VehiclesCollection;
import io.belledex.telematica.restclient.CallUtil;
import io.belledex.telematica.restclient.DetachableCall;

public class CarColorActivity extends BaseActivity
{
	public static final String EXTRA_DEVICE_ID = "EXTRA_DEVICE_ID";
	public static final String EXTRA_NAME = "EXTRA_NAME";
	public static final String EXTRA_VIN = "EXTRA_VIN";

	
	private int mDeviceId;
	private String mName; // custom name
	
	private DetachableCall<VehiclesCollection> mGetVehicleCall;
	
	private String mChangingName;
	private DetachableCall<ResponseBody> mChangeNameCall;

	
	/**
	 * The new-task flag lets a non-activity context start this screen; deviceId selects which
	 * stored color is read and written.
	 */
	public static void start(Context context, int deviceId, String name, String vin)
	{
		final Intent intent = new Intent(context, CarColorActivity.class);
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

		setContentView(R.layout.activity_car_color);

		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null)
			actionBar.setDisplayHomeAsUpEnabled(true);

		Bundle extras;
		if (getIntent().getExtras() != null)
			extras = getIntent().getExtras();
		else
			extras = new Bundle();

		// A missing extra gives device id 0, and colors are then stored under 0.
		mDeviceId = extras.getInt(EXTRA_DEVICE_ID, 0);
		mName = extras.getString(EXTRA_NAME, null);

		// A name saved by the previous instance overrides the intent extra after recreation.
		if (savedInstanceState != null)
			mName = savedInstanceState.getString(EXTRA_NAME);

		final RecyclerView recycler = (RecyclerView) findViewById(R.id.car_colors_list);
		
		recycler.setLayoutManager(new GridLayoutManager(this, 3));
		
		final CarColorsListAdapter adapter = new CarColorsListAdapter(this,
				new CarColorsListAdapter.CarColorChooseListener() {
					@Override
					public void onCarColorChoosedListener(CarColorsListAdapter.CarColorMeta carcolor) {
						// The choice is saved immediately on tap, keyed by device id; there is no
						// confirm step.
						Settings.saveChoosedCarColor(getApplicationContext(), mDeviceId, carcolor.colorID);
					}
				});
		
		recycler.setAdapter(adapter);
		
		// Reading back from Settings makes the highlighted cell match the last saved choice for
		// this device.
		final int preferedColorID = Settings.getChoosedCarColorId(getApplicationContext(), mDeviceId);
		adapter.setSelectedColorId(preferedColorID);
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
		// The rename call and its pending name are dropped together, so no half-finished rename
		// survives a pause.
		mChangeNameCall = CallUtil.cancel(mChangeNameCall);
		mChangingName = null;
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Only the name is saved; the color needs no saved state because it lives in Settings.
		outState.putString(EXTRA_NAME, mName);
	}


	private void showVehicleInfo(Vehicle veh)
	{

	}
}
