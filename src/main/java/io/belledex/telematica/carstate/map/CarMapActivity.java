/*
 * Shows one vehicle's last known position on a map, with an overlay marker and tooltip that follow
 * the camera, and offers routing, location sharing and broadcast-link actions. onCreate reads the
 * device and its state from the start intent, builds the view model, inflates one of two map
 * layouts and configures the map asynchronously. Once the map is ready it creates the markers,
 * refreshes them and starts reverse geocoding, and the resulting address feeds back into the
 * markers. While the activity is resumed, each non-null state from DeviceStateObserver replaces
 * mDeviceState and triggers another marker refresh and geocode. The map view's lifecycle calls are
 * forwarded from the matching activity callbacks, and any pending geocode is cancelled on stop.
 */
package io.belledex.telematica.carstate.map;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.annotations.Icon;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.maps.UiSettings;

import io.belledex.telematica.BR;
import io.belledex.telematica.R;
import io.belledex.telematica.app.MvvmBaseActivity;
import io.belledex.telematica.app.Settings;
import io.belledex.telematica.app.TimeZones;
import io.belledex.telematica.carstate.DeviceStateHelper;
import io.belledex.telematica.carstate.DeviceStateObserver;
import io.belledex.telematica.databinding.ActivityCarMapBinding;
import io.belledex.telematica.entities.Device;
import io.belledex.telematica.entities.DeviceState;
import io.belledex.telematica.entities.Vehicle;
import io.belledex.telematica.entities.VehiclesCollection;
import io.belledex.telematica.geocoder.Geocoder;
import io.belledex.telematica.geocoder.GeocoderFactory;
import io.belledex.telematica.restclient.ApiRequests;
import io.belledex.telematica.restclient.DetachableCall;
import io.belledex.telematica.thirdparty.dagger.Injector;
import io.belledex.telematica.thirdparty.dagger.carmap.CarMapModule;
import io.belledex.telematica.utils.AnalyticManager;
import io.belledex.telematica.utils.DisplayUtil;
import io.belledex.telematica.utils.ErrorMessage;
import io.belledex.telematica.utils.TransitionUtil;
import io.belledex.telematica.utils.permission.PermissionDialog;
import io.belledex.telematica.view.MapboxMapView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.mapbox.android.core.permissions.PermissionsManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscription;
import rx.functions.Action1;

public class CarMapActivity
		extends MvvmBaseActivity<ActivityCarMapBinding, CarMapViewModel>
		implements CarMapViewModel.EventsListener
{
	/**
	 * Pattern for the timestamp in the shared location message: two-digit day, full month name,
	 * year, then 24-hour time with seconds, formatted in the default locale.
	 */
	private static final String DATE_FORMAT = "dd MMMM yyyy HH:mm:ss";

	/**
	 * The constant names serve as the intent extra keys, so start and getIntentData stay in step
	 * by using the same constants.
	 */
	private enum Param
	{
		Device,
		DeviceState,
	}

	/**
	 * update is expected to re-read the activity's current mDeviceState and mAddress each time it
	 * is called, so callers just invoke it after changing either field.
	 */
	public interface CarMarker
	{
		void update();
	}

	private CoordinatorLayout mCoordinatorLayout;
	private Device 			  mDevice;

	private Subscription	  mSubscription;

	/**
	 * Replaced by every non-null state delivered while resumed; latLng, isCarOnline and the
	 * markers always read the latest value.
	 */
	private DeviceState 	  mDeviceState;
	private String  		  mAddress;
	private MapboxMapView	  mMapView;
	private MapboxMap 		  mMapboxMap;

	/**
	 * Stays null until the map callback runs; updateMarker checks for null so that geocode results
	 * or state updates arriving earlier do nothing.
	 */
	private CarMarker  		  mCarMarker;

	/**
	 * Non-null only while a reverse geocode is pending; startGeocode uses it to refuse to start a
	 * second request.
	 */
	private Geocoder.Task 	  mGeocodeCall;
	private Geocoder 		  mGeocoder;

	/**
	 * Position whose address is currently held in mAddress; set only when geocoding produced data,
	 * so a failed lookup is retried.
	 */
	private LatLng			  mGeocodedLatLng;
	/**
	 * Position of the request in flight, cleared when the result arrives or the activity stops.
	 */
	private LatLng  		  mInGeocodingLatLng;

	private PermissionDialog  mPermissionDialog;

	/**
	 * Device is cast to Parcelable to pick that putExtra overload; getIntentData reads the state
	 * back with getSerializableExtra.
	 */
	public static void start(
			Context     context, 
			Device 	    device, 
			DeviceState deviceState
	)
	{
		Intent intent = new Intent(context, CarMapActivity.class);

		intent.putExtra(Param.Device.name(),      (Parcelable)device);
		intent.putExtra(Param.DeviceState.name(), deviceState);

		context.startActivity(intent);
	}

	private void getIntentData()
	{
		Intent intent = getIntent();

		mDevice 	  	   = intent.getParcelableExtra(Param.Device.name());
		mDeviceState	   = (DeviceState)intent.getSerializableExtra(Param.DeviceState.name());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Must run first, because the view model factory below needs mDevice.id.
		getIntentData();

		// data binding variable id of the view model
		mViewModelVariableId = BR.viewModel;
		// These fields are assigned before super.onCreate; mBinding and mViewModel are used only
		// after that call.
		layoutId 			 = R.layout.activity_car_map;
		viewModelClass 		 = CarMapViewModel.class;
		viewModelFactory 	 =
				Injector
				.getAppComponent()
				.carMapSubcomponent(new CarMapModule(mDevice.id))
				.provideCarMapViewModelFactory();

		TransitionUtil.requestTranstionsFeature(this);

		super.onCreate(savedInstanceState);

		// The Mapbox instance is initialised before any map view is inflated or created below, and
		// telemetry is switched off.
		Mapbox.getInstance(this, "YOUR_MAPBOX_ACCESS_TOKEN");
		Mapbox.getTelemetry().setUserTelemetryRequestState(false);

		mCoordinatorLayout = mBinding.coordinatorLayout;
		
		setupToolbar();

		// The setting chooses both the inflated layout here and the map style and logo/attribution
		// handling in setupMap.
		boolean useMapbox = Settings.doUseMapbox(getApplicationContext());
		int layoutRes = useMapbox 
				? R.layout.carmap_mapbox 
				: R.layout.carmap_sdl;

		mMapView 		   = (MapboxMapView)LayoutInflater
				.from(this)
				.inflate(layoutRes, mCoordinatorLayout, false);
		// Index 0 puts the map first among the coordinator's children, so it is drawn beneath the
		// toolbar, buttons and overlay markers added later.
		mCoordinatorLayout.addView(mMapView, 0);

		mMapView.onCreate(savedInstanceState);

		setTitle(mDevice.name);

		// The camera is centred on the car only on a fresh start; after recreation the map view
		// receives the saved bundle in onCreate, and the camera position is left as restored.
		boolean centerCamera = savedInstanceState == null;
		setupMap(useMapbox, centerCamera);

		mPermissionDialog = new PermissionDialog(
				this, 
				new String[]{Manifest.permission.ACCESS_FINE_LOCATION}
		);
		
		// With permission granted, the camera frames both the car and the user; without a known
		// user location it just pans to the car. Without permission, it asks again instead of
		// moving.
		mBinding.locationButton.setOnClickListener(view ->
		{
			if(mMapboxMap != null)
			{
				if(PermissionsManager.areLocationPermissionsGranted(this))
				{
					CameraUpdate cameraUpdate;

					Location myLocation =
							mMapboxMap
							.getLocationComponent()
							.getLastKnownLocation();

					if(myLocation != null)
					{
						LatLngBounds latLngBounds =
								new LatLngBounds.Builder()
								.include(latLng())
								.include(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()))
								.build();

						// The bottom padding is doubled, leaving extra room at the bottom edge,
						// where the route snackbar appears.
						int padding =
								getResources()
								.getDimensionPixelSize(R.dimen.carstate_padding);

						cameraUpdate = 
								CameraUpdateFactory.newLatLngBounds(
										latLngBounds,
										padding,
										padding,
										padding,
										padding * 2
										);
					}
					else
					{
						cameraUpdate = CameraUpdateFactory.newLatLng(latLng());
					}

					mMapboxMap.animateCamera(cameraUpdate);
				}
				else
				{
					mPermissionDialog.startRequestPermission();
				}

				// Runs whether or not the camera moved, so every tap brings the route snackbar
				// back.
				showRouteSnackbar();
			}
		});

		mBinding.shareLocationButton.setOnClickListener(v -> createShareLocationMessage());

		mGeocoder = GeocoderFactory.create(getApplicationContext());

		showRouteSnackbar();

		mViewModel.eventsDispatcher.bind(this, this);
	}

	private void setupMap(
			final boolean useMapbox, 
			final boolean centerCamera
	)
	{
		// Everything below runs only once the map is available; this callback is where mMapboxMap
		// first becomes non-null.
		mMapView.getMapAsync((MapboxMap mapboxMap) ->
		{
			int mapStyleId =
					useMapbox
					? R.string.mapbox_map_style_mapbox
					: R.string.mapbox_map_style_sdl;

			// The location component needs a loaded style, so it is enabled inside the style
			// callback rather than right after setStyle.
			mapboxMap.setStyle(
					getString(mapStyleId),
					(Style style) ->
			{
				UiSettings uiSettings = mapboxMap.getUiSettings();

				if (useMapbox)
				{
					uiSettings.setAttributionEnabled(true);
					uiSettings.setAttributionGravity(Gravity.TOP);
					uiSettings.setLogoEnabled(true);
					uiSettings.setLogoGravity(Gravity.TOP);
				}
				else
				{
					uiSettings.setAttributionEnabled(false);
					uiSettings.setLogoEnabled(false);
				}

				// Rotation and tilt are disabled, keeping the map north-up and flat while the
				// overlay car view is turned separately by the azimuth.
				uiSettings.setRotateGesturesEnabled(false);
				uiSettings.setTiltGesturesEnabled(false);

				enableLocationComponent(style);
			});

			// Assigned before the marker setup because the marker classes and calcMarkerScale call
			// methods on mMapboxMap.
			CarMapActivity.this.mMapboxMap = mapboxMap;

			setupCarMarker();
			updateMarker();
			startGeocode();

			if(centerCamera)
			{
				mapboxMap.setCameraPosition(
						new CameraPosition.Builder()
						.target(latLng())
						.zoom(16.0)
						.build()
				);
			}

			// Asks for fine location each time the map becomes ready, in addition to the request
			// from enableLocationComponent.
			mPermissionDialog.startRequestPermission();
		});
	}

	/**
	 * The lint check is suppressed because activation only happens after
	 * PermissionsManager.areLocationPermissionsGranted succeeds.
	 */
	@SuppressLint("MissingPermission")
	private void enableLocationComponent(Style style)
	{
		if (PermissionsManager.areLocationPermissionsGranted(this))
		{
			LocationComponent locationComponent =
					mMapboxMap.getLocationComponent();

			locationComponent
			.activateLocationComponent(
					LocationComponentActivationOptions
					.builder(this, style)
					.build()
			);

			locationComponent.setLocationComponentEnabled(true);
		}
		else
		{
			// Without permission the component stays off; onRequestPermissionsResult calls back
			// here once the user grants it.
			mPermissionDialog.startRequestPermission();
		}
	}

	@Override
	public void onRequestPermissionsResult(
			int requestCode, 
			String[] permissions,
			int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Location is enabled only when fine location was granted and the map and its style
		// already exist; otherwise the style callback in setupMap will handle it later.
		if (mPermissionDialog.onRequestPermissionsResult(
						requestCode, 
						permissions, 
						grantResults
				).contains(Manifest.permission.ACCESS_FINE_LOCATION) 
				&& mMapboxMap != null
				&& mMapboxMap.getStyle() != null)
		{
			enableLocationComponent(mMapboxMap.getStyle());
		}
	}

	/**
	 * Beacon units count as online whatever the helper says, so they never get the stale-data
	 * snippet or offline styling.
	 */
	private boolean isCarOnline()
	{
		return DeviceStateHelper.isCarOnline(getApplicationContext(), mDeviceState) 
				|| mDevice.unitClassId == Device.UnitClass.Beacon;
	}

	// coordinates are stored as degrees multiplied by 1e7
	private LatLng latLng()
	{
		// For example, a stored lat of 557558000 becomes 55.7558 degrees.
		return new LatLng(mDeviceState.lat / 1e7, mDeviceState.lon / 1e7);
	}
	
	private PointF convertToScreenPosition(LatLng latLng)
	{
		return mMapboxMap.getProjection().toScreenLocation(latLng);
	}
	
	/**
	 * Maps the camera zoom linearly onto a marker scale between 0.6 and 1. Zoom 13.5 gives (13.5 -
	 * 11) / 5 * 0.4 + 0.6 = 0.8; zoom 8 clamps to 11 and gives 0.6; zoom 18 clamps to 16 and gives
	 * 1.
	 */
	private float calcMarkerScale()
	{
		final float MUN_ZOOM = 11;
		final float MAX_ZOOM = 16;
		
		final float MIN_SCALE = 0.6f;
		final float MAX_SCALE = 1f;
		
		double zoom = 
				mMapboxMap
				.getCameraPosition()
				.zoom;
		
		zoom = Math.max(MUN_ZOOM, Math.min(MAX_ZOOM, zoom));
		
		return Math.max(
				MIN_SCALE, 
				Math.min(
						MAX_SCALE, 
						((float)zoom - MUN_ZOOM) / (MAX_ZOOM - MUN_ZOOM)
						* (MAX_SCALE - MIN_SCALE) + MIN_SCALE
				)
		);
	}

	/**
	 * Builds two overlay views on the coordinator, a drawn car and a tooltip, and returns one
	 * CarMarker that updates both.
	 */
	private CarMarker createCustomCarMarker()
	{
		View appBar =
				findViewById(R.id.appBarLayout);

		final float topMarkerOffset;

		// The app bar is measured with unspecified constraints to get its natural height, which is
		// then added to every marker and tooltip y position; with no app bar the offset is 0.
		if (appBar != null)
		{
			appBar.measure(
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

			topMarkerOffset =
					appBar.getMeasuredHeight();
		}
		else
		{
			topMarkerOffset = 0;
		}

		// Draws the car with its own view instead of a map annotation, repositioning and rescaling
		// it on every camera move.
		class CustomCarMarker implements CarMarker
		{
			private final Context 			 mContext = getApplicationContext();

			private final CarMarkerView 	 mCarMarkerView = new CarMarkerView(getApplicationContext());

			/**
			 * Stays false until the 500 ms delayed task runs, so headlight rays never show right
			 * after creation even when the ignition is on.
			 */
			private boolean mIsCarLightRaysEnabled;

			public CustomCarMarker()
			{
				mCarMarkerView.setVisibility(View.INVISIBLE);
				mCarMarkerView.setAnimated(false);

				// The car view is a fixed 144 dp square; the position set on it and the scale
				// decide where the car appears.
				int measure = (int)DisplayUtil.dipToPixels(mContext, 144);
				mCoordinatorLayout.addView(mCarMarkerView, measure, measure);

				mMapboxMap.addOnCameraMoveListener(() ->
				{
					updateMarkerPos();
					updateMarkerSize();
				});

				// The view starts invisible and fades in over 200 ms after a 250 ms delay, giving
				// the first update time to position it.
				mCarMarkerView.postDelayed(
						new Runnable()
						{
							@Override
							public void run()
							{
								mCarMarkerView.setVisibility(View.VISIBLE);
								mCarMarkerView.setAlpha(0f);
								mCarMarkerView
								.animate()
								.alpha(1.f)
								.setDuration(200)
								;
							}
						},

						250
				);

				mCarMarkerView.postDelayed(
						new Runnable()
						{
							@Override
							public void run()
							{
								mIsCarLightRaysEnabled = true;
								updateCarLight();
							}
						},

						500
				);
			}

			/**
			 * Converts the car coordinates to screen pixels and adds the app bar offset, so this
			 * must run again after each camera move or state change.
			 */
			private void updateMarkerPos()
			{
				PointF markerPos = 
						convertToScreenPosition(latLng());
				
				markerPos.y += topMarkerOffset;

				mCarMarkerView.setCarPosition(markerPos);
			}

			private void updateMarkerSize()
			{
				float scale = calcMarkerScale();

				mCarMarkerView.setScaleX(scale);
				mCarMarkerView.setScaleY(scale);
			}

			/**
			 * Ring colour follows the state, and the animated rings run only while the car counts
			 * as online.
			 */
			private void updateMarkerBackground()
			{
				mCarMarkerView.clearAnimation();
				mCarMarkerView.setAnimatedRingsColor(
						DeviceStateHelper.getPulsarColor(mContext, mDeviceState)
				);
				mCarMarkerView.setAnimated(isCarOnline());
			}

			private void updateCarAngle()
			{
				mCarMarkerView.setCarAngle(mDeviceState.azimuth);
			}
			
			/**
			 * Treats a null state as ignition off; smoke follows the ignition, rays also need the
			 * delayed flag.
			 */
			private void updateCarLight()
			{
				boolean cartLightsOn = 
						mDeviceState != null 
						&& mDeviceState.ignitionOn;
				
				boolean cartLightRaysOn =
						mIsCarLightRaysEnabled
						&& cartLightsOn;

				mCarMarkerView.setCarLightsOn(cartLightsOn, cartLightRaysOn);
				mCarMarkerView.setCarSmokeOn(cartLightsOn);
			}

			/**
			 * Refreshes the position first, then colour, heading, lights and scale from the
			 * current state.
			 */
			@Override
			public void update()
			{
				updateMarkerPos();
				updateMarkerBackground();
				updateCarAngle();
				updateCarLight();
				updateMarkerSize();
			}
		}

		// Shows the geocoded address and, for offline cars, a stale-data time in a tooltip docked
		// above the car.
		class TooltipMarker implements CarMarker
		{
			/**
			 * The tap target is a 70 dp square centred on the car; the negative offset lifts the
			 * tooltip 35 dp above the car point.
			 */
			private final float 		 mClickAreaSide = DisplayUtil.dipToPixels(getApplicationContext(), 70);
			private final float 		 mTooltipOffset = DisplayUtil.dipToPixels(getApplicationContext(), -35);

			private final CarTooltipView mTooltipView   = new CarTooltipView(getApplicationContext());

			public TooltipMarker()
			{
				mTooltipView.setVisibility(View.GONE);
				mCoordinatorLayout.addView(mTooltipView);

				// Every map click is consumed. A visible tooltip is hidden by any click; otherwise
				// it is shown only when the click falls within the target square and there is text
				// to show.
				mMapboxMap.addOnMapClickListener((LatLng latLng) ->
				{
					if(mTooltipView.getVisibility() == View.VISIBLE)
					{
						mTooltipView.hideAnimated();

						return true;
					}

					PointF clickedPnt = convertToScreenPosition(latLng);

					PointF markerDockPnt  = 
							convertToScreenPosition(latLng());

					// Half-side of the square: 35 dp each way from the car's screen point.
					float 	hs 	    = mClickAreaSide / 2;

					RectF   border = new RectF(
							markerDockPnt.x - hs,
							markerDockPnt.y - hs,
							markerDockPnt.x + hs,
							markerDockPnt.y + hs
					);

					if(!border.contains(clickedPnt.x, clickedPnt.y))
					{
						mTooltipView.hideAnimated();

						return true;
					}

					if(mTooltipView.isEmpty())
					{
						mTooltipView.hideAnimated();
					}
					else
					{
						mTooltipView.showAnimated();
					}

					showRouteSnackbar();

					return true;
				});

				mMapboxMap.addOnCameraMoveListener(() -> updateMarkerPos());
			}

			private void updateMarkerPos()
			{
				PointF p = 
						convertToScreenPosition(latLng());
				
				// Moves the tooltip closer to the car as the marker shrinks. At scale 1 it sits 35
				// dp above; at scale 0.6 the shift is -35 + 35 * 0.4 * 2/3, about -25.7 dp.
				p.y +=    topMarkerOffset 
						+ mTooltipOffset 
						- mTooltipOffset * (1f - calcMarkerScale()) * 2f / 3f;

				mTooltipView.setDockPoint(p);
			}

			private void updateTexts()
			{
				mTooltipView.setTexts(getTitle(), getSnippet());
			}

			private String getTitle()
			{
				return mAddress;
			}

			/**
			 * Returns null for online cars; otherwise formats the state time in the device's own
			 * time zone.
			 */
			private String getSnippet()
			{
				String snippet = null;

				if(!isCarOnline())
				{
					DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
					df.setTimeZone(new TimeZones().getDeviceTimeZone(mDeviceState.deviceID));
					// occurrenceTime is in seconds, so it is multiplied by 1000 as a long for
					// Date.
					Date date = new Date(mDeviceState.occurrenceTime * 1000L);
					snippet = getString(R.string.stale_data_fmt, df.format(date));
				}

				return snippet;
			}

			@Override
			public void update()
			{
				updateTexts();
				updateMarkerPos();
			}
		}
		
		final CarMarker cusstomMarker = new CustomCarMarker();
		final CarMarker tooltipMarker = new TooltipMarker();

		// Each update of the combined marker updates the car view first, then the tooltip.
		return () -> 
		{
			cusstomMarker.update();
			tooltipMarker.update();
		};
	}

	/**
	 * Alternative that draws the car as a native map marker, with a bitmap icon rebuilt on every
	 * update.
	 */
	private CarMarker createMapboxCarMarker()
	{
		return new CarMarker()
		{
			private Marker 	mMarker;
			private Context mContext = CarMapActivity.this;

			// Draws the car icon on a circle badge: filled circles in state colours when online,
			// outlined offline circles otherwise. The car bitmap is centred and rotated by the
			// azimuth about the badge centre.
			private Icon createIcon()
			{
				Resources res = getResources();

				int carIconId =
						R.drawable.carstate_car_map_on;

				Bitmap marker =
						BitmapFactory
						.decodeResource(res, carIconId);

				float w   = marker.getWidth();
				float h   = marker.getHeight();

				int dDiam =
						res.getDimensionPixelSize(R.dimen.map_outer_blue_car_circle_diameter);

				float dInnrDiam =
						res.getDimension(R.dimen.map_inner_blue_car_circle_diameter);

				float dRad = dDiam / 2f;

				Bitmap icon =
						Bitmap.createBitmap(dDiam, dDiam, Bitmap.Config.ARGB_8888);

				Canvas canvas =
						new Canvas(icon);

				Paint paint =
						new Paint();

				paint.setAntiAlias(true);

				{
					boolean online = isCarOnline();

					if (online)
					{
						paint.setColor(DeviceStateHelper.outerCircleColor(getApplicationContext(), mDeviceState));

						canvas.drawCircle(dRad, dRad, dRad, paint);

						paint.setColor(DeviceStateHelper.innerCircleColor(getApplicationContext(), mDeviceState));

						canvas.drawCircle(dRad, dRad, dInnrDiam / 2f, paint);
					}
					else
					{
						paint.setStyle(Paint.Style.STROKE);
						paint.setStrokeWidth(res.getDimension(R.dimen.map_outer_offline_car_circle_width));
						paint.setColor(ContextCompat.getColor(mContext, R.color.carcontrol_offline_outer_circle));

						canvas.drawCircle(dRad, dRad, dRad, paint);

						paint.setStrokeWidth(res.getDimension(R.dimen.map_inner_offline_car_circle_width));
						paint.setColor(ContextCompat.getColor(mContext, R.color.carcontrol_offline_inner_circle));

						canvas.drawCircle(dRad, dRad, dInnrDiam / 2f, paint);
					}

					// save and restore keep the rotation to the car bitmap alone.
					canvas.save();
					canvas.rotate(mDeviceState.azimuth, dRad, dRad);
					canvas.drawBitmap(marker, (dDiam - w) / 2f, (dDiam - h) / 2f, null);
					canvas.restore();
				}

				return IconFactory
						.getInstance(mMapView.getContext().getApplicationContext())
						.fromBitmap(icon);
			}

			@Override
			public void update()
			{
				Icon iconCompat = createIcon();

				// The title is set only when the marker is created, so the marker is removed and
				// rebuilt whenever the address differs from it, a null address included; otherwise
				// only its position and icon change.
				if (this.mMarker == null 
						|| (this.mMarker.getTitle() != null 
						? !(this.mMarker.getTitle().equals(mAddress)) 
						: mAddress != null))
				{
					if (this.mMarker != null)
					{
						mMapboxMap.removeMarker(this.mMarker);
					}

					MarkerOptions mo = 
							new MarkerOptions()
							.position(latLng())
							.icon(iconCompat)
							.title(mAddress);

					// The stale-data snippet is computed the same way as in the tooltip, and only
					// on rebuild.
					if (!isCarOnline())
					{
						DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
						df.setTimeZone(new TimeZones().getDeviceTimeZone(mDeviceState.deviceID));
						Date date = new Date(mDeviceState.occurrenceTime * 1000L);
						mo.snippet(getString(R.string.stale_data_fmt, df.format(date)));
					}

					this.mMarker = 
							mMapboxMap.addMarker(mo);

				}
				else
				{
					this.mMarker.setPosition(latLng());
					this.mMarker.setIcon(iconCompat);
				}

				// The click listener is replaced on every update; returning false lets the map
				// also run its default marker click handling.
				mMapboxMap.setOnMarkerClickListener(new MapboxMap.OnMarkerClickListener()
				{
					@Override
					public boolean onMarkerClick(Marker marker)
					{
						if (marker == mMarker)
						{
							showRouteSnackbar();
						}

						return false;
					}
				});
			}
		};
	}
	
	/**
	 * Copies the field to a local before the null check, so the check and the call use the same
	 * marker.
	 */
	private void updateMarker()
	{
		CarMarker marker = mCarMarker;

		if(marker != null) marker.update();
	}

	private void setupCarMarker()
	{
		mCarMarker = createCustomCarMarker();
	}

	private void setupToolbar()
	{
		setSupportActionBar(mBinding.toolbar);

		ActionBar actionBar =
				getSupportActionBar();

		if (actionBar != null)
		{
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeAsUpIndicator(R.drawable.ic_close_white);
		}
	}

	private void showError(Throwable exception)
	{
		ErrorMessage.show(this, findViewById(android.R.id.content), exception);
	}

	/**
	 * Builds a geo: URI that searches for the car coordinates and returns null when no installed
	 * app can handle it.
	 */
	private Intent mapIntent()
	{
		Intent intent = new Intent(
				Intent.ACTION_VIEW, 
				Uri.parse(
						"geo:0,0?q=" 
								+ latLng().getLatitude() + 
								"," + latLng().getLongitude()
				)
		);
		
		if (intent.resolveActivity(getPackageManager()) != null)
		{
			return intent;
		}

		return null;
	}

	/**
	 * The snackbar is indefinite and shows only when a map app exists; the action resolves the
	 * intent again before launching it.
	 */
	private void showRouteSnackbar()
	{
		if (this.mapIntent() != null)
		{
			Snackbar
				.make(mCoordinatorLayout, R.string.build_route, Snackbar.LENGTH_INDEFINITE)
				.setAction(
					android.R.string.yes, 
					v -> 
					{
						Intent mapIntent = mapIntent();
						if(mapIntent != null)
						{
							startActivity(mapIntent);
						}
					}
				)
				.show();
		}
	}

	/**
	 * Skips the request when one is already pending, when the address for this position is already
	 * known, or when this position is being looked up.
	 */
	private void startGeocode()
	{
		if(mGeocodeCall != null)
		{
			return;
		}

		if(mGeocodedLatLng != null && mGeocodedLatLng.equals(latLng()))
		{
			return;
		}

		if(mInGeocodingLatLng != null && mInGeocodingLatLng.equals(latLng()))
		{
			return;
		}

		// At this point mGeocodeCall is already null, so this simply stores the cancel helper's
		// result before the new request.
		mGeocodeCall = Geocoder.cancel(mGeocodeCall);

		mInGeocodingLatLng =
				latLng();

		mGeocodeCall = 
				mGeocoder
				.getAddressByLocation(
						new Geocoder.Location(
								mInGeocodingLatLng.getLatitude(), 
								mInGeocodingLatLng.getLongitude()
						), 
						new Geocoder.Callback<Geocoder.Result<Geocoder.Address>>()
						{
							@Override
							public void onDone(Geocoder.Result<Geocoder.Address> result)
							{
								mGeocodeCall    = null;
								// On a null result the address and geocoded position are cleared,
								// so the marker loses its title and a later startGeocode tries
								// again.
								mGeocodedLatLng = result.data == null ? null : mInGeocodingLatLng;
								mAddress        = result.data == null ? null : result.data.text;

								mInGeocodingLatLng = null;

								updateMarker();
							}
						}
				);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		
		mMapView.onResume();

		// Each onResume creates a new subscription, and onPause removes it.
		mSubscription =
				DeviceStateObserver.instance.subscribe(
						new Action1<DeviceState>()
						{
							@Override
							public void call(DeviceState dstate)
							{
								// Null states are ignored, keeping the last valid state and
								// position.
								if(dstate == null)
								{
									return;
								}

								CarMapActivity.this.mDeviceState = dstate;

								// Before the map is ready only the state is stored; setupMap
								// applies it when the map arrives.
								if(CarMapActivity.this.mMapboxMap != null)
								{
									CarMapActivity.this.updateMarker();
									CarMapActivity.this.startGeocode();
								}
							}
						}
				);
	}

	@Override
	protected void onPause()
	{
		DeviceStateObserver.instance.unsubscribe(mSubscription);

		mMapView.onPause();
		
		super.onPause();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		
		mMapView.onStart();

		if(mMapboxMap != null)
		{
			startGeocode();
		}
	}

	@Override
	protected void onStop()
	{
		// Cancelling and clearing the in-flight position lets onStart issue a fresh request for
		// the current position.
		mGeocodeCall = Geocoder.cancel(mGeocodeCall);
		mInGeocodingLatLng = null;
		
		mMapView.onStop();
		
		super.onStop();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if(TransitionUtil.onOptionsItemSelected(this, item))
		{
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		mMapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy()
	{
		mMapView.onDestroy();
		
		super.onDestroy();
	}

	@Override
	public void onLowMemory()
	{
		super.onLowMemory();
		
		mMapView.onLowMemory();
	}
	
	/**
	 * Fetches the vehicle for the current device, builds a text message with make, model, number,
	 * time and a web maps link, and offers it through a share chooser, copying it to the clipboard
	 * when no app can receive it.
	 */
	private void createShareLocationMessage()
	{
		AnalyticManager.sendEvent(AnalyticManager.AnalyticsEvent.SHARE_LOCATION);

		ApiRequests.DeviceId deviceId =
				new ApiRequests.DeviceId(
						mDeviceState
						.deviceID
				);

		new DetachableCall<>(
				ApiRequests
				.instance
				.getVehicleByDeviceId(
						deviceId
				)
		)
		.enqueue(
				new Callback<VehiclesCollection>()
				{
					@Override
					public void onFailure(
							Call<VehiclesCollection> call, 
							Throwable t
					)
					{
						showError(t);
					}

					@Override
					public void onResponse(
							Call<VehiclesCollection> call, 
							Response<VehiclesCollection> response
					)
					{
						// An unsuccessful response, an empty body or an empty vehicle list ends
						// silently; only transport failures reach showError.
						if (response.isSuccessful())
						{
							VehiclesCollection collection =
									response.body();
							
							if (collection != null
									&& collection.vehicles != null
									&& collection.vehicles.length > 0)
							{
								// Only the first vehicle returned is used.
								Vehicle vehicle = 
										collection
										.vehicles[0];

								String nowStr =
										new SimpleDateFormat(DATE_FORMAT, Locale.getDefault())
										.format(new Date());

								String message =
										new StringBuilder()
										.append(getString(R.string.location))
										.append("\n")
										.append(vehicle.make)
										.append(" ")
										.append(vehicle.model)
										.append(" ")
										.append(vehicle.number)
										.append("\n")
										.append(nowStr)
										.append("\n")
										.append(createLocationShareLink())
										.toString();

								// Nothing is shared unless the map has been set up.
								if (mMapboxMap != null)
								{
									Intent sendIntent =
											new Intent(
													android.content.Intent.ACTION_SEND);

									sendIntent.setType("text/plain");

									sendIntent.putExtra(
											Intent.EXTRA_TEXT,
											message
									);

									Intent chooser =
											Intent.createChooser(
													sendIntent,
													getString(R.string.send_location)
											);

									if(chooser.resolveActivity(getPackageManager()) != null) 
									{
										startActivity(chooser);
									} 
									else 
									{
										copyTextToClipboard(message);
									}
								}
							}
						}
					}
				}
		);
	}

	/**
	 * Builds a web maps search link for the raw coordinates. The empty path segment adds a
	 * trailing slash, and the query is the encoded "lat, lon" pair.
	 */
	private String createLocationShareLink()
	{
		double lat = mDeviceState.lat / 1e7d;
		double lon = mDeviceState.lon / 1e7d;

		Uri.Builder builder = new Uri.Builder();

		String coord = new StringBuilder()
				.append(String.valueOf(lat))
				.append(", ")
				.append(String.valueOf(lon))
				.toString();

		builder
		.scheme("https")
		.authority("www.google.com")
		.appendPath("maps")
		.appendPath("search")
		.appendPath("")
		.appendQueryParameter("api", "1")
		.appendQueryParameter("query", coord)
		;

		Uri uri = builder.build();
		
		return uri.toString();
	}

	/**
	 * Shows the copied toast even when the clipboard service is unavailable.
	 */
	private void copyTextToClipboard(String text) 
	{
		ClipboardManager clipboard =
				(ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
		
		ClipData clip =
				ClipData.newPlainText("message", text);
		
		if(clipboard != null) 
		{
			clipboard.setPrimaryClip(clip);
		}
		
		Toast.makeText(this, getString(R.string.message_copied), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Unlike copyTextToClipboard, the toast appears only when the copy actually happened.
	 */
	@Override
	public void copyUrl(String url)
	{
		ClipboardManager clipboard = 
				(ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
		
		ClipData clip = 
				ClipData.newPlainText(getString(R.string.broadcast_url), url);
		
		if(clipboard != null)
		{
			clipboard.setPrimaryClip(clip);

			Toast
			.makeText(getApplicationContext(), R.string.copied, Toast.LENGTH_LONG)
			.show();
		}
	}

	/**
	 * The chosen item is kept in BroadcastTimes as the user taps; Cancel turns sharing off in the
	 * view model, and OK requests a monitoring link for the selected duration in seconds.
	 */
	@Override
	public void showDialog()
	{
		BroadcastTimes times = new BroadcastTimes();
		
		new AlertDialog.Builder(CarMapActivity.this)
		.setTitle(R.string.location_sharing_select_time)
		.setSingleChoiceItems(
				times.getStringArray(CarMapActivity.this), 
				times.getSelectedIndex(), 
				(DialogInterface dialog, int item) -> times.setSelectedIndex(item)

		)
		
		.setNegativeButton(
				android.R.string.cancel, 
				(DialogInterface dialog, int id) ->
				mViewModel.isShareLocationEnabled.setValue(false)
		)
		
		.setPositiveButton(android.R.string.ok, (dialog, id) -> 
				{
					int requestedTime = times.getSelectedTime().toSeconds();

					mViewModel.getMonitoringLink(requestedTime);
				}
		)
		
		.show()
		;
	}

	@Override
	public void showError(String errorMessage)
	{
		Toast.makeText(
				getApplicationContext(), 
				errorMessage, 
				Toast.LENGTH_LONG
		)
		.show();
	}
}
