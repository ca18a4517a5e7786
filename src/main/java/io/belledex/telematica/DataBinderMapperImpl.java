/*
 * Turns Android layout resource IDs and root-view tags into concrete ViewDataBinding objects for
 * 68 data-bound layouts, and answers the reverse and name lookups that the data binding library
 * asks of a mapper. A static block loads INTERNAL_LAYOUT_ID_LOOKUP, which maps each R.layout ID to
 * a dense local ID from 1 to 68. getDataBinder translates the incoming ID, requires a non-null
 * root tag, and hands off to one of two switch methods chosen by 50-ID chunk; each switch case
 * accepts the view only when its tag equals the expected "layout/<name>_0" string and otherwise
 * throws. getLayoutId maps such a tag string back to its R.layout ID through InnerLayoutIdLookup,
 * convertBrIdToString maps numeric variable IDs to names through InnerBrLookup, and
 * collectDependencies supplies the base-adapters mapper. All tables are static and filled during
 * class initialization, so instances hold no state of their own.
 */
package io.belledex.telematica;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.belledex.telematica.databinding.ActivityAuthOfferAgreementBindingImpl;
import io.belledex.telematica.databinding.ActivityAuthOfferAgreementItemBindingImpl;
import io.belledex.telematica.databinding.ActivityAuthOfferContractBindingImpl;
import io.belledex.telematica.databinding.ActivityAuthPackageActivationBindingImpl;
import io.belledex.telematica.databinding.ActivityAuthWizardBindingImpl;
import io.belledex.telematica.databinding.ActivityAuthWizardIntroBindingImpl;
import io.belledex.telematica.databinding.ActivityCarMapBindingImpl;
import io.belledex.telematica.databinding.ActivityHistoryOrdersBindingImpl;
import io.belledex.telematica.databinding.ActivityJourneyMapBindingImpl;
import io.belledex.telematica.databinding.ActivityJourneyOverviewBindingImpl;
import io.belledex.telematica.databinding.ActivityJourneysBindingImpl;
import io.belledex.telematica.databinding.ActivityMainBindingImpl;
import io.belledex.telematica.databinding.ActivityPinAuthBindingImpl;
import io.belledex.telematica.databinding.ActivityPinCreateBindingImpl;
import io.belledex.telematica.databinding.ActivityPinInitBindingImpl;
import io.belledex.telematica.databinding.ActivityPinSettingsBindingImpl;
import io.belledex.telematica.databinding.ActivityTimeZoneSelectBindingImpl;
import io.belledex.telematica.databinding.AuthInputPhoneViewBindingImpl;
import io.belledex.telematica.databinding.AuthOfferAgreementItemBindingImpl;
import io.belledex.telematica.databinding.CalendarItemBindingImpl;
import io.belledex.telematica.databinding.CarcontrolToastBindingImpl;
import io.belledex.telematica.databinding.CarstateAutoAddItemBindingImpl;
import io.belledex.telematica.databinding.CarstateAutoBatteryItemBindingImpl;
import io.belledex.telematica.databinding.CarstateAutoEmptyBindingImpl;
import io.belledex.telematica.databinding.CarstateAutoTempItemBindingImpl;
import io.belledex.telematica.databinding.CarstateAutoTimeEngineItemBindingImpl;
import io.belledex.telematica.databinding.CarstateAutoTimeHeaterItemBindingImpl;
import io.belledex.telematica.databinding.CarstateAutomationBindingImpl;
import io.belledex.telematica.databinding.CarstateCarControlsButtonBindingImpl;
import io.belledex.telematica.databinding.CarstateCarControlsLineBindingImpl;
import io.belledex.telematica.databinding.CarstateSwitchItemBindingImpl;
import io.belledex.telematica.databinding.CustomSwitchBarOnBindingImpl;
import io.belledex.telematica.databinding.DeviceItemBindingImpl;
import io.belledex.telematica.databinding.DialogAuthPickerBindingImpl;
import io.belledex.telematica.databinding.DialogDevicesBindingImpl;
import io.belledex.telematica.databinding.DialogEmailEditBindingImpl;
import io.belledex.telematica.databinding.DialogJourneyBindingImpl;
import io.belledex.telematica.databinding.DialogJourneyLoadingBindingImpl;
import io.belledex.telematica.databinding.DialogStatusDetailsBindingImpl;
import io.belledex.telematica.databinding.EmptyTripsItemBindingImpl;
import io.belledex.telematica.databinding.FragmentAuthDataStep1BindingImpl;
import io.belledex.telematica.databinding.FragmentAuthDataStep2BindingImpl;
import io.belledex.telematica.databinding.FragmentAuthDataStep3BindingImpl;
import io.belledex.telematica.databinding.FragmentAuthDataStep4BindingImpl;
import io.belledex.telematica.databinding.FragmentAutomationBatteryBindingImpl;
import io.belledex.telematica.databinding.FragmentAutomationSelectBindingImpl;
import io.belledex.telematica.databinding.FragmentAutomationTemperatureBindingImpl;
import io.belledex.telematica.databinding.FragmentAutomationTimeBindingImpl;
import io.belledex.telematica.databinding.FragmentAutomationTimeHeaterBindingImpl;
import io.belledex.telematica.databinding.FragmentCarstateBindingImpl;
import io.belledex.telematica.databinding.FragmentDashboardBindingImpl;
import io.belledex.telematica.databinding.FragmentJourneyEventBindingImpl;
import io.belledex.telematica.databinding.FragmentPinRestoreBindingImpl;
import io.belledex.telematica.databinding.ItemCarMarkBindingImpl;
import io.belledex.telematica.databinding.ItemDrawableBindingImpl;
import io.belledex.telematica.databinding.ItemFingerprintBindingImpl;
import io.belledex.telematica.databinding.ItemHistoryOrderBindingImpl;
import io.belledex.telematica.databinding.ItemInputDrawableBindingImpl;
import io.belledex.telematica.databinding.ItemInsuranceAttributeBindingImpl;
import io.belledex.telematica.databinding.ItemPhoneCodeSelectorBindingImpl;
import io.belledex.telematica.databinding.ItemPinButtonBindingImpl;
import io.belledex.telematica.databinding.ItemPinNumberBindingImpl;
import io.belledex.telematica.databinding.ItemTimeZoneBindingImpl;
import io.belledex.telematica.databinding.ScrollSelectorViewBindingImpl;
import io.belledex.telematica.databinding.SearchEmptyItemBindingImpl;
import io.belledex.telematica.databinding.StatusIconsBindingImpl;
import io.belledex.telematica.databinding.TimePickerViewBindingImpl;
import io.belledex.telematica.databinding.ViewInsuranceDetailsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of the library's DataBinderMapper; every override reads only the static tables below,
 * so any number of instances behave the same and can be created freely.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local IDs are numbered 1 to 68 without gaps, in alphabetical order of the layout names. Zero
   * is never used as a local ID because SparseIntArray.get returns 0 for a key it does not hold,
   * and getDataBinder relies on that 0 to mean the layout is not one of these. Inserting or
   * renumbering an entry means updating this constant list, the static block, the matching switch
   * method and the chunk arithmetic together.
   */
  private static final int LAYOUT_ACTIVITYAUTHOFFERAGREEMENT = 1;

  private static final int LAYOUT_ACTIVITYAUTHOFFERAGREEMENTITEM = 2;

  private static final int LAYOUT_ACTIVITYAUTHOFFERCONTRACT = 3;

  private static final int LAYOUT_ACTIVITYAUTHPACKAGEACTIVATION = 4;

  private static final int LAYOUT_ACTIVITYAUTHWIZARD = 5;

  private static final int LAYOUT_ACTIVITYAUTHWIZARDINTRO = 6;

  private static final int LAYOUT_ACTIVITYCARMAP = 7;

  private static final int LAYOUT_ACTIVITYHISTORYORDERS = 8;

  private static final int LAYOUT_ACTIVITYJOURNEYMAP = 9;

  private static final int LAYOUT_ACTIVITYJOURNEYOVERVIEW = 10;

  private static final int LAYOUT_ACTIVITYJOURNEYS = 11;

  private static final int LAYOUT_ACTIVITYMAIN = 12;

  private static final int LAYOUT_ACTIVITYPINAUTH = 13;

  private static final int LAYOUT_ACTIVITYPINCREATE = 14;

  private static final int LAYOUT_ACTIVITYPININIT = 15;

  private static final int LAYOUT_ACTIVITYPINSETTINGS = 16;

  private static final int LAYOUT_ACTIVITYTIMEZONESELECT = 17;

  private static final int LAYOUT_AUTHINPUTPHONEVIEW = 18;

  private static final int LAYOUT_AUTHOFFERAGREEMENTITEM = 19;

  private static final int LAYOUT_CALENDARITEM = 20;

  private static final int LAYOUT_CARCONTROLTOAST = 21;

  private static final int LAYOUT_CARSTATEAUTOADDITEM = 22;

  private static final int LAYOUT_CARSTATEAUTOBATTERYITEM = 23;

  private static final int LAYOUT_CARSTATEAUTOEMPTY = 24;

  private static final int LAYOUT_CARSTATEAUTOTEMPITEM = 25;

  private static final int LAYOUT_CARSTATEAUTOTIMEENGINEITEM = 26;

  private static final int LAYOUT_CARSTATEAUTOTIMEHEATERITEM = 27;

  private static final int LAYOUT_CARSTATEAUTOMATION = 28;

  private static final int LAYOUT_CARSTATECARCONTROLSBUTTON = 29;

  private static final int LAYOUT_CARSTATECARCONTROLSLINE = 30;

  private static final int LAYOUT_CARSTATESWITCHITEM = 31;

  private static final int LAYOUT_CUSTOMSWITCHBARON = 32;

  private static final int LAYOUT_DEVICEITEM = 33;

  private static final int LAYOUT_DIALOGAUTHPICKER = 34;

  private static final int LAYOUT_DIALOGDEVICES = 35;

  private static final int LAYOUT_DIALOGEMAILEDIT = 36;

  private static final int LAYOUT_DIALOGJOURNEY = 37;

  private static final int LAYOUT_DIALOGJOURNEYLOADING = 38;

  private static final int LAYOUT_DIALOGSTATUSDETAILS = 39;

  private static final int LAYOUT_EMPTYTRIPSITEM = 40;

  private static final int LAYOUT_FRAGMENTAUTHDATASTEP1 = 41;

  private static final int LAYOUT_FRAGMENTAUTHDATASTEP2 = 42;

  private static final int LAYOUT_FRAGMENTAUTHDATASTEP3 = 43;

  private static final int LAYOUT_FRAGMENTAUTHDATASTEP4 = 44;

  private static final int LAYOUT_FRAGMENTAUTOMATIONBATTERY = 45;

  private static final int LAYOUT_FRAGMENTAUTOMATIONSELECT = 46;

  private static final int LAYOUT_FRAGMENTAUTOMATIONTEMPERATURE = 47;

  private static final int LAYOUT_FRAGMENTAUTOMATIONTIME = 48;

  private static final int LAYOUT_FRAGMENTAUTOMATIONTIMEHEATER = 49;

  /**
   * Highest ID served by internalGetViewDataBinding0: (50 - 1) / 50 = 0. If this value became 51
   * it would be routed to the second switch method, which has no case for it, and getDataBinder
   * would return null for this layout.
   */
  private static final int LAYOUT_FRAGMENTCARSTATE = 50;

  /**
   * Lowest ID served by internalGetViewDataBinding1: (51 - 1) / 50 = 1, which selects case 1 in
   * getDataBinder's dispatch.
   */
  private static final int LAYOUT_FRAGMENTDASHBOARD = 51;

  private static final int LAYOUT_FRAGMENTJOURNEYEVENT = 52;

  private static final int LAYOUT_FRAGMENTPINRESTORE = 53;

  private static final int LAYOUT_ITEMCARMARK = 54;

  private static final int LAYOUT_ITEMDRAWABLE = 55;

  private static final int LAYOUT_ITEMFINGERPRINT = 56;

  private static final int LAYOUT_ITEMHISTORYORDER = 57;

  private static final int LAYOUT_ITEMINPUTDRAWABLE = 58;

  private static final int LAYOUT_ITEMINSURANCEATTRIBUTE = 59;

  private static final int LAYOUT_ITEMPHONECODESELECTOR = 60;

  private static final int LAYOUT_ITEMPINBUTTON = 61;

  private static final int LAYOUT_ITEMPINNUMBER = 62;

  private static final int LAYOUT_ITEMTIMEZONE = 63;

  private static final int LAYOUT_SCROLLSELECTORVIEW = 64;

  private static final int LAYOUT_SEARCHEMPTYITEM = 65;

  private static final int LAYOUT_STATUSICONS = 66;

  private static final int LAYOUT_TIMEPICKERVIEW = 67;

  /**
   * Highest local ID; (68 - 1) / 50 = 1, so it also lands in the second method. A local ID of 101
   * or more would compute index 2, for which getDataBinder has no case, so such a layout would
   * need a third switch method and a new dispatch case.
   */
  private static final int LAYOUT_VIEWINSURANCEDETAILS = 68;

  /**
   * Keys are R.layout resource IDs and values are the local IDs above. The 68 passed to the
   * constructor is only an initial capacity; SparseIntArray grows on its own if more entries are
   * put. A layout ID that was never put reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(68);

  static {
    // Runs once when the class is first initialized, before any method can read the table. Each
    // put pairs one R.layout constant with its local ID; putting the same key twice keeps only the
    // later value, so each layout must appear exactly once here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.activity_auth_offer_agreement, LAYOUT_ACTIVITYAUTHOFFERAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.activity_auth_offer_agreement_item, LAYOUT_ACTIVITYAUTHOFFERAGREEMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.activity_auth_offer_contract, LAYOUT_ACTIVITYAUTHOFFERCONTRACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.activity_auth_package_activation, LAYOUT_ACTIVITYAUTHPACKAGEACTIVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.activity_auth_wizard, LAYOUT_ACTIVITYAUTHWIZARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.activity_auth_wizard_intro, LAYOUT_ACTIVITYAUTHWIZARDINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.activity_car_map, LAYOUT_ACTIVITYCARMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.activity_history_orders, LAYOUT_ACTIVITYHISTORYORDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.activity_journey_map, LAYOUT_ACTIVITYJOURNEYMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.activity_journey_overview, LAYOUT_ACTIVITYJOURNEYOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.activity_journeys, LAYOUT_ACTIVITYJOURNEYS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.activity_pin_auth, LAYOUT_ACTIVITYPINAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.activity_pin_create, LAYOUT_ACTIVITYPINCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.activity_pin_init, LAYOUT_ACTIVITYPININIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.activity_pin_settings, LAYOUT_ACTIVITYPINSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.activity_time_zone_select, LAYOUT_ACTIVITYTIMEZONESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.auth_input_phone_view, LAYOUT_AUTHINPUTPHONEVIEW);
    // auth_offer_agreement_item (local ID 19) is a separate layout from
    // activity_auth_offer_agreement_item (local ID 2); each has its own resource ID, tag string
    // and binding class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.auth_offer_agreement_item, LAYOUT_AUTHOFFERAGREEMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.calendar_item, LAYOUT_CALENDARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.carcontrol_toast, LAYOUT_CARCONTROLTOAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.carstate_auto_add_item, LAYOUT_CARSTATEAUTOADDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.carstate_auto_battery_item, LAYOUT_CARSTATEAUTOBATTERYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.carstate_auto_empty, LAYOUT_CARSTATEAUTOEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.carstate_auto_temp_item, LAYOUT_CARSTATEAUTOTEMPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.carstate_auto_time_engine_item, LAYOUT_CARSTATEAUTOTIMEENGINEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.carstate_auto_time_heater_item, LAYOUT_CARSTATEAUTOTIMEHEATERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.carstate_automation, LAYOUT_CARSTATEAUTOMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.carstate_car_controls_button, LAYOUT_CARSTATECARCONTROLSBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.carstate_car_controls_line, LAYOUT_CARSTATECARCONTROLSLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.carstate_switch_item, LAYOUT_CARSTATESWITCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.custom_switch_bar_on, LAYOUT_CUSTOMSWITCHBARON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.device_item, LAYOUT_DEVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.dialog_auth_picker, LAYOUT_DIALOGAUTHPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.dialog_devices, LAYOUT_DIALOGDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.dialog_email_edit, LAYOUT_DIALOGEMAILEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.dialog_journey, LAYOUT_DIALOGJOURNEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.dialog_journey_loading, LAYOUT_DIALOGJOURNEYLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.dialog_status_details, LAYOUT_DIALOGSTATUSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.empty_trips_item, LAYOUT_EMPTYTRIPSITEM);
    // The four step layouts take consecutive IDs 41 to 44, all within the first 50 and so handled
    // by internalGetViewDataBinding0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.fragment_auth_data_step_1, LAYOUT_FRAGMENTAUTHDATASTEP1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.fragment_auth_data_step_2, LAYOUT_FRAGMENTAUTHDATASTEP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.fragment_auth_data_step_3, LAYOUT_FRAGMENTAUTHDATASTEP3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.fragment_auth_data_step_4, LAYOUT_FRAGMENTAUTHDATASTEP4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.fragment_automation_battery, LAYOUT_FRAGMENTAUTOMATIONBATTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.fragment_automation_select, LAYOUT_FRAGMENTAUTOMATIONSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.fragment_automation_temperature, LAYOUT_FRAGMENTAUTOMATIONTEMPERATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.fragment_automation_time, LAYOUT_FRAGMENTAUTOMATIONTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.fragment_automation_time_heater, LAYOUT_FRAGMENTAUTOMATIONTIMEHEATER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.fragment_carstate, LAYOUT_FRAGMENTCARSTATE);
    // fragment_dashboard is the first entry whose local ID, 51, crosses into the second chunk.
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.fragment_dashboard, LAYOUT_FRAGMENTDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.fragment_journey_event, LAYOUT_FRAGMENTJOURNEYEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.fragment_pin_restore, LAYOUT_FRAGMENTPINRESTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.item_car_mark, LAYOUT_ITEMCARMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.item_drawable, LAYOUT_ITEMDRAWABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.item_fingerprint, LAYOUT_ITEMFINGERPRINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.item_history_order, LAYOUT_ITEMHISTORYORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.item_input_drawable, LAYOUT_ITEMINPUTDRAWABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.item_insurance_attribute, LAYOUT_ITEMINSURANCEATTRIBUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.item_phone_code_selector, LAYOUT_ITEMPHONECODESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.item_pin_button, LAYOUT_ITEMPINBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.item_pin_number, LAYOUT_ITEMPINNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.item_time_zone, LAYOUT_ITEMTIMEZONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.scroll_selector_view, LAYOUT_SCROLLSELECTORVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.search_empty_item, LAYOUT_SEARCHEMPTYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.status_icons, LAYOUT_STATUSICONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.time_picker_view, LAYOUT_TIMEPICKERVIEW);
    // Last put: view_insurance_details gets 68, which equals the entry count and is the highest
    // key handled by internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.belledex.telematica.R.layout.view_insurance_details, LAYOUT_VIEWINSURANCEDETAILS);
  }

  /**
   * Single-root overload. It returns null when the layout is not in this mapper's table, throws
   * RuntimeException when the root view carries no tag, and otherwise returns whatever the chunk
   * method produces, which is either a new binding or an IllegalArgumentException for a mismatched
   * tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the resource ID into a local ID. Example: an ID that was never put in the static
    // block reads as 0, fails the test below, and the method returns null without touching the
    // view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read from the root view passed in; the chunk methods compare it with the
      // expected "layout/<name>_0" string to confirm the view was inflated from the layout it is
      // being bound as.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag is reported with a plain RuntimeException, distinct from the
        // IllegalArgumentException the chunk methods throw for a tag that is present but wrong.
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split into chunks of 50 per lookup method
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked values: local ID 1 gives (1 - 1) / 50 = 0, ID 50 gives 0, ID 51 gives 1, ID 68
      // gives 1. There is no default branch; an index of 2 or more would skip both cases and end
      // at the null return below.
      switch(methodIndex) {
        case 0: {
          // Passes the local ID rather than the resource ID, because the switch inside compares
          // against the LAYOUT_ constants.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Same hand-off for local IDs 51 to 68.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unknown layouts, and for any chunk index that matches neither case.
    return null;
  }

  /**
   * Multi-root overload taking an array of root views. It returns null for a null or empty array,
   * throws when a known layout's first root has no tag, and returns null on every other path, so
   * no layout in this table is bound through it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before the lookup so that views[0] below is always a valid index.
    if(views == null || views.length == 0) {
      // An empty or missing array is answered with null rather than an exception.
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read; the tags of the remaining views in the array are not
      // examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Thrown only when the layout is known; for an unknown layout the tag is never read.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here.
    return null;
  }

  /**
   * Reverse of the mapping used by getDataBinder: given a tag string such as
   * "layout/activity_main_0" it returns R.layout.activity_main. A null tag and any string not in
   * the table both yield 0, which this mapper uses to mean no layout.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // HashMap.get with a null key would also find nothing here, so the early return gives the
      // same 0 while skipping the lookup.
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys triggers that nested class's initialization,
    // so its HashMap is filled on the first call here rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check avoids a NullPointerException from unboxing when the tag is absent from the
    // map.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a numeric binding-variable ID to its name. IDs 0 to 23 come back as the strings in
   * InnerBrLookup; SparseArray.get returns null for any other ID. As with getLayoutId, the first
   * call triggers the nested class's initialization.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // No fallback name is substituted; a null from the lookup reaches the caller unchanged.
    return tmpVal;
  }

  /**
   * Builds a new list on every call holding one new base-adapters mapper from the data binding
   * library, declaring it as this mapper's only dependency.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Handles local IDs 1 to 50. Each case accepts the view only when the tag equals the layout's
   * expected string, returning a newly constructed binding built from the given component and
   * view; any other tag, including a non-String object, fails equals and leads to
   * IllegalArgumentException naming the layout and the received tag. The expected strings must
   * match the keys in InnerLayoutIdLookup, since getLayoutId maps those same strings back to
   * layouts.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Switches on the local ID, not the resource ID; the case labels are the constants declared
    // above, so those values must stay unique within this method.
    switch(internalId) {
      case  LAYOUT_ACTIVITYAUTHOFFERAGREEMENT: {
        // The literal is the receiver of equals, so the comparison works for any tag object; a tag
        // with the same text but of another type, such as a StringBuilder, still fails because
        // String.equals requires a String.
        if ("layout/activity_auth_offer_agreement_0".equals(tag)) {
          // A new binding object is built on every successful call and nothing is cached here, so
          // two calls for the same view give two separate instances.
          return new ActivityAuthOfferAgreementBindingImpl(component, view);
        }
        // The received tag is appended through string concatenation, so the message shows its
        // toString form, which tells which layout the view actually came from.
        throw new IllegalArgumentException("The tag for activity_auth_offer_agreement is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUTHOFFERAGREEMENTITEM: {
        if ("layout/activity_auth_offer_agreement_item_0".equals(tag)) {
          return new ActivityAuthOfferAgreementItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_auth_offer_agreement_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUTHOFFERCONTRACT: {
        if ("layout/activity_auth_offer_contract_0".equals(tag)) {
          return new ActivityAuthOfferContractBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_auth_offer_contract is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUTHPACKAGEACTIVATION: {
        if ("layout/activity_auth_package_activation_0".equals(tag)) {
          return new ActivityAuthPackageActivationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_auth_package_activation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUTHWIZARD: {
        if ("layout/activity_auth_wizard_0".equals(tag)) {
          return new ActivityAuthWizardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_auth_wizard is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUTHWIZARDINTRO: {
        if ("layout/activity_auth_wizard_intro_0".equals(tag)) {
          return new ActivityAuthWizardIntroBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_auth_wizard_intro is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCARMAP: {
        if ("layout/activity_car_map_0".equals(tag)) {
          return new ActivityCarMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_car_map is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHISTORYORDERS: {
        if ("layout/activity_history_orders_0".equals(tag)) {
          return new ActivityHistoryOrdersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_history_orders is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYJOURNEYMAP: {
        if ("layout/activity_journey_map_0".equals(tag)) {
          return new ActivityJourneyMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_journey_map is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYJOURNEYOVERVIEW: {
        if ("layout/activity_journey_overview_0".equals(tag)) {
          return new ActivityJourneyOverviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_journey_overview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYJOURNEYS: {
        if ("layout/activity_journeys_0".equals(tag)) {
          return new ActivityJourneysBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_journeys is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPINAUTH: {
        if ("layout/activity_pin_auth_0".equals(tag)) {
          return new ActivityPinAuthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pin_auth is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPINCREATE: {
        if ("layout/activity_pin_create_0".equals(tag)) {
          return new ActivityPinCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pin_create is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPININIT: {
        if ("layout/activity_pin_init_0".equals(tag)) {
          return new ActivityPinInitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pin_init is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPINSETTINGS: {
        if ("layout/activity_pin_settings_0".equals(tag)) {
          return new ActivityPinSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pin_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTIMEZONESELECT: {
        if ("layout/activity_time_zone_select_0".equals(tag)) {
          return new ActivityTimeZoneSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_time_zone_select is invalid. Received: " + tag);
      }
      case  LAYOUT_AUTHINPUTPHONEVIEW: {
        if ("layout/auth_input_phone_view_0".equals(tag)) {
          return new AuthInputPhoneViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for auth_input_phone_view is invalid. Received: " + tag);
      }
      case  LAYOUT_AUTHOFFERAGREEMENTITEM: {
        if ("layout/auth_offer_agreement_item_0".equals(tag)) {
          return new AuthOfferAgreementItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for auth_offer_agreement_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CALENDARITEM: {
        if ("layout/calendar_item_0".equals(tag)) {
          return new CalendarItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for calendar_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CARCONTROLTOAST: {
        if ("layout/carcontrol_toast_0".equals(tag)) {
          return new CarcontrolToastBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for carcontrol_toast is invalid. Received: " + tag);
      }
      case  LAYOUT_CARSTATEAUTOADDITEM: {
        if ("layout/carstate_auto_add_item_0".equals(tag)) {
          return new CarstateAutoAddItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for carstate_auto_add_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CARSTATEAUTOBATTERYITEM: {
        if ("layout/carstate_auto_battery_item_0".equals(tag)) {
          return new CarstateAutoBatteryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for carstate_auto_battery_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CARSTATEAUTOEMPTY: {
        if ("layout/carstate_auto_empty_0".equals(tag)) {
          return new CarstateAutoEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for carstate_auto_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_CARSTATEAUTOTEMPITEM: {
        if ("layout/carstate_auto_temp_item_0".equals(tag)) {
          return new CarstateAutoTempItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for carstate_auto_temp_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CARSTATEAUTOTIMEENGINEITEM: {
        if ("layout/carstate_auto_time_engine_item_0".equals(tag)) {
          return new CarstateAutoTimeEngineItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for carstate_auto_time_engine_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CARSTATEAUTOTIMEHEATERITEM: {
        if ("layout/carstate_auto_time_heater_item_0".equals(tag)) {
          return new CarstateAutoTimeHeaterItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for carstate_auto_time_heater_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CARSTATEAUTOMATION: {
        if ("layout/carstate_automation_0".equals(tag)) {
          return new CarstateAutomationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for carstate_automation is invalid. Received: " + tag);
      }
      case  LAYOUT_CARSTATECARCONTROLSBUTTON: {
        if ("layout/carstate_car_controls_button_0".equals(tag)) {
          return new CarstateCarControlsButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for carstate_car_controls_button is invalid. Received: " + tag);
      }
      case  LAYOUT_CARSTATECARCONTROLSLINE: {
        if ("layout/carstate_car_controls_line_0".equals(tag)) {
          return new CarstateCarControlsLineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for carstate_car_controls_line is invalid. Received: " + tag);
      }
      case  LAYOUT_CARSTATESWITCHITEM: {
        if ("layout/carstate_switch_item_0".equals(tag)) {
          return new CarstateSwitchItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for carstate_switch_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMSWITCHBARON: {
        if ("layout/custom_switch_bar_on_0".equals(tag)) {
          return new CustomSwitchBarOnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_switch_bar_on is invalid. Received: " + tag);
      }
      case  LAYOUT_DEVICEITEM: {
        if ("layout/device_item_0".equals(tag)) {
          return new DeviceItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for device_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGAUTHPICKER: {
        if ("layout/dialog_auth_picker_0".equals(tag)) {
          return new DialogAuthPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_auth_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDEVICES: {
        if ("layout/dialog_devices_0".equals(tag)) {
          return new DialogDevicesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_devices is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGEMAILEDIT: {
        if ("layout/dialog_email_edit_0".equals(tag)) {
          return new DialogEmailEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_email_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGJOURNEY: {
        if ("layout/dialog_journey_0".equals(tag)) {
          return new DialogJourneyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_journey is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGJOURNEYLOADING: {
        if ("layout/dialog_journey_loading_0".equals(tag)) {
          return new DialogJourneyLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_journey_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSTATUSDETAILS: {
        if ("layout/dialog_status_details_0".equals(tag)) {
          return new DialogStatusDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_status_details is invalid. Received: " + tag);
      }
      case  LAYOUT_EMPTYTRIPSITEM: {
        if ("layout/empty_trips_item_0".equals(tag)) {
          return new EmptyTripsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for empty_trips_item is invalid. Received: " + tag);
      }
      // Each step layout checks its own numbered tag, so a view inflated from step 2 but passed
      // with step 1's layout ID throws instead of being bound with the wrong class.
      case  LAYOUT_FRAGMENTAUTHDATASTEP1: {
        if ("layout/fragment_auth_data_step_1_0".equals(tag)) {
          return new FragmentAuthDataStep1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_auth_data_step_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAUTHDATASTEP2: {
        if ("layout/fragment_auth_data_step_2_0".equals(tag)) {
          return new FragmentAuthDataStep2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_auth_data_step_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAUTHDATASTEP3: {
        if ("layout/fragment_auth_data_step_3_0".equals(tag)) {
          return new FragmentAuthDataStep3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_auth_data_step_3 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAUTHDATASTEP4: {
        if ("layout/fragment_auth_data_step_4_0".equals(tag)) {
          return new FragmentAuthDataStep4BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_auth_data_step_4 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAUTOMATIONBATTERY: {
        if ("layout/fragment_automation_battery_0".equals(tag)) {
          return new FragmentAutomationBatteryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_automation_battery is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAUTOMATIONSELECT: {
        if ("layout/fragment_automation_select_0".equals(tag)) {
          return new FragmentAutomationSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_automation_select is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAUTOMATIONTEMPERATURE: {
        if ("layout/fragment_automation_temperature_0".equals(tag)) {
          return new FragmentAutomationTemperatureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_automation_temperature is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAUTOMATIONTIME: {
        if ("layout/fragment_automation_time_0".equals(tag)) {
          return new FragmentAutomationTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_automation_time is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAUTOMATIONTIMEHEATER: {
        if ("layout/fragment_automation_time_heater_0".equals(tag)) {
          return new FragmentAutomationTimeHeaterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_automation_time_heater is invalid. Received: " + tag);
      }
      // Last case in this method, local ID 50; IDs from 51 upward are handled by
      // internalGetViewDataBinding1.
      case  LAYOUT_FRAGMENTCARSTATE: {
        if ("layout/fragment_carstate_0".equals(tag)) {
          return new FragmentCarstateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_carstate is invalid. Received: " + tag);
      }
    }
    // Reached only when the local ID matches no case here, for example an ID from the second chunk
    // passed in directly.
    return null;
  }

  /**
   * Handles local IDs 51 to 68 with the same tag check as internalGetViewDataBinding0;
   * getDataBinder routes here when (id - 1) / 50 equals 1.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Every case label here must lie between 51 and 100; a constant outside that range would never
    // be routed to this method by getDataBinder.
    switch(internalId) {
      // First case of the second chunk, local ID 51, reached because (51 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTDASHBOARD: {
        if ("layout/fragment_dashboard_0".equals(tag)) {
          return new FragmentDashboardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTJOURNEYEVENT: {
        if ("layout/fragment_journey_event_0".equals(tag)) {
          return new FragmentJourneyEventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_journey_event is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPINRESTORE: {
        if ("layout/fragment_pin_restore_0".equals(tag)) {
          return new FragmentPinRestoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pin_restore is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCARMARK: {
        if ("layout/item_car_mark_0".equals(tag)) {
          return new ItemCarMarkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_car_mark is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDRAWABLE: {
        if ("layout/item_drawable_0".equals(tag)) {
          return new ItemDrawableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_drawable is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFINGERPRINT: {
        if ("layout/item_fingerprint_0".equals(tag)) {
          return new ItemFingerprintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fingerprint is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHISTORYORDER: {
        if ("layout/item_history_order_0".equals(tag)) {
          return new ItemHistoryOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_history_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINPUTDRAWABLE: {
        if ("layout/item_input_drawable_0".equals(tag)) {
          return new ItemInputDrawableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_input_drawable is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINSURANCEATTRIBUTE: {
        if ("layout/item_insurance_attribute_0".equals(tag)) {
          return new ItemInsuranceAttributeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_insurance_attribute is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPHONECODESELECTOR: {
        if ("layout/item_phone_code_selector_0".equals(tag)) {
          return new ItemPhoneCodeSelectorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_phone_code_selector is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPINBUTTON: {
        if ("layout/item_pin_button_0".equals(tag)) {
          return new ItemPinButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pin_button is invalid. Received: " + tag);
      }
      // item_pin_number and item_pin_button are separate layouts with separate tags; a view from
      // one passed with the other's layout ID throws here.
      case  LAYOUT_ITEMPINNUMBER: {
        if ("layout/item_pin_number_0".equals(tag)) {
          return new ItemPinNumberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pin_number is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTIMEZONE: {
        if ("layout/item_time_zone_0".equals(tag)) {
          return new ItemTimeZoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_time_zone is invalid. Received: " + tag);
      }
      case  LAYOUT_SCROLLSELECTORVIEW: {
        if ("layout/scroll_selector_view_0".equals(tag)) {
          return new ScrollSelectorViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for scroll_selector_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHEMPTYITEM: {
        if ("layout/search_empty_item_0".equals(tag)) {
          return new SearchEmptyItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_empty_item is invalid. Received: " + tag);
      }
      case  LAYOUT_STATUSICONS: {
        if ("layout/status_icons_0".equals(tag)) {
          return new StatusIconsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for status_icons is invalid. Received: " + tag);
      }
      case  LAYOUT_TIMEPICKERVIEW: {
        if ("layout/time_picker_view_0".equals(tag)) {
          return new TimePickerViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for time_picker_view is invalid. Received: " + tag);
      }
      // Highest local ID, 68, and the last layout in both lookup tables.
      case  LAYOUT_VIEWINSURANCEDETAILS: {
        if ("layout/view_insurance_details_0".equals(tag)) {
          return new ViewInsuranceDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_insurance_details is invalid. Received: " + tag);
      }
    }
    // Reached when the local ID matches none of the 18 cases above.
    return null;
  }

  /**
   * Holder for the table of binding-variable names, filled when convertBrIdToString first touches
   * it. Keys run from 0 to 23 without gaps, and the names after "_all" are in alphabetical order.
   */
  private static class InnerBrLookup {
    /**
     * Initial capacity 24 equals the number of puts below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(24);

    static {
      // ID 0 is "_all", the library's name for the ID that stands for every property at once; IDs
      // 1 to 23 carry the individual variable names.
      sKeys.put(0, "_all");
      sKeys.put(1, "background");
      sKeys.put(2, "checkedChangeListener");
      sKeys.put(3, "code");
      sKeys.put(4, "drawable");
      sKeys.put(5, "image");
      sKeys.put(6, "imageBackground");
      sKeys.put(7, "isChecked");
      sKeys.put(8, "isEnabled");
      sKeys.put(9, "linkText");
      sKeys.put(10, "name");
      sKeys.put(11, "number");
      sKeys.put(12, "onClickListener");
      sKeys.put(13, "order");
      sKeys.put(14, "presenter");
      sKeys.put(15, "switchDescription");
      sKeys.put(16, "switchLabel");
      sKeys.put(17, "text");
      sKeys.put(18, "timeZone");
      sKeys.put(19, "title");
      sKeys.put(20, "utils");
      sKeys.put(21, "value");
      sKeys.put(22, "view");
      // Highest key, 23; convertBrIdToString returns null for 24 and above.
      sKeys.put(23, "viewModel");
    }
  }

  /**
   * Holder for the tag-to-layout table used by getLayoutId. It mirrors INTERNAL_LAYOUT_ID_LOOKUP
   * but is keyed by tag string instead of resource ID and yields resource IDs instead of local
   * IDs, with one entry per layout, 68 in all.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 68 is only an initial capacity hint for the HashMap, matching the entry count.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(68);

    static {
      // Every key has the form "layout/" + layout name + "_0", the same literal the switch case
      // for that layout compares against; if a key and its case literal ever differ, getLayoutId
      // and getDataBinder would disagree about the same view.
      sKeys.put("layout/activity_auth_offer_agreement_0", io.belledex.telematica.R.layout.activity_auth_offer_agreement);
      sKeys.put("layout/activity_auth_offer_agreement_item_0", io.belledex.telematica.R.layout.activity_auth_offer_agreement_item);
      sKeys.put("layout/activity_auth_offer_contract_0", io.belledex.telematica.R.layout.activity_auth_offer_contract);
      sKeys.put("layout/activity_auth_package_activation_0", io.belledex.telematica.R.layout.activity_auth_package_activation);
      sKeys.put("layout/activity_auth_wizard_0", io.belledex.telematica.R.layout.activity_auth_wizard);
      sKeys.put("layout/activity_auth_wizard_intro_0", io.belledex.telematica.R.layout.activity_auth_wizard_intro);
      sKeys.put("layout/activity_car_map_0", io.belledex.telematica.R.layout.activity_car_map);
      sKeys.put("layout/activity_history_orders_0", io.belledex.telematica.R.layout.activity_history_orders);
      sKeys.put("layout/activity_journey_map_0", io.belledex.telematica.R.layout.activity_journey_map);
      sKeys.put("layout/activity_journey_overview_0", io.belledex.telematica.R.layout.activity_journey_overview);
      sKeys.put("layout/activity_journeys_0", io.belledex.telematica.R.layout.activity_journeys);
      sKeys.put("layout/activity_main_0", io.belledex.telematica.R.layout.activity_main);
      sKeys.put("layout/activity_pin_auth_0", io.belledex.telematica.R.layout.activity_pin_auth);
      sKeys.put("layout/activity_pin_create_0", io.belledex.telematica.R.layout.activity_pin_create);
      sKeys.put("layout/activity_pin_init_0", io.belledex.telematica.R.layout.activity_pin_init);
      sKeys.put("layout/activity_pin_settings_0", io.belledex.telematica.R.layout.activity_pin_settings);
      sKeys.put("layout/activity_time_zone_select_0", io.belledex.telematica.R.layout.activity_time_zone_select);
      sKeys.put("layout/auth_input_phone_view_0", io.belledex.telematica.R.layout.auth_input_phone_view);
      sKeys.put("layout/auth_offer_agreement_item_0", io.belledex.telematica.R.layout.auth_offer_agreement_item);
      sKeys.put("layout/calendar_item_0", io.belledex.telematica.R.layout.calendar_item);
      sKeys.put("layout/carcontrol_toast_0", io.belledex.telematica.R.layout.carcontrol_toast);
      sKeys.put("layout/carstate_auto_add_item_0", io.belledex.telematica.R.layout.carstate_auto_add_item);
      sKeys.put("layout/carstate_auto_battery_item_0", io.belledex.telematica.R.layout.carstate_auto_battery_item);
      sKeys.put("layout/carstate_auto_empty_0", io.belledex.telematica.R.layout.carstate_auto_empty);
      sKeys.put("layout/carstate_auto_temp_item_0", io.belledex.telematica.R.layout.carstate_auto_temp_item);
      sKeys.put("layout/carstate_auto_time_engine_item_0", io.belledex.telematica.R.layout.carstate_auto_time_engine_item);
      sKeys.put("layout/carstate_auto_time_heater_item_0", io.belledex.telematica.R.layout.carstate_auto_time_heater_item);
      sKeys.put("layout/carstate_automation_0", io.belledex.telematica.R.layout.carstate_automation);
      sKeys.put("layout/carstate_car_controls_button_0", io.belledex.telematica.R.layout.carstate_car_controls_button);
      sKeys.put("layout/carstate_car_controls_line_0", io.belledex.telematica.R.layout.carstate_car_controls_line);
      sKeys.put("layout/carstate_switch_item_0", io.belledex.telematica.R.layout.carstate_switch_item);
      sKeys.put("layout/custom_switch_bar_on_0", io.belledex.telematica.R.layout.custom_switch_bar_on);
      sKeys.put("layout/device_item_0", io.belledex.telematica.R.layout.device_item);
      sKeys.put("layout/dialog_auth_picker_0", io.belledex.telematica.R.layout.dialog_auth_picker);
      sKeys.put("layout/dialog_devices_0", io.belledex.telematica.R.layout.dialog_devices);
      sKeys.put("layout/dialog_email_edit_0", io.belledex.telematica.R.layout.dialog_email_edit);
      sKeys.put("layout/dialog_journey_0", io.belledex.telematica.R.layout.dialog_journey);
      sKeys.put("layout/dialog_journey_loading_0", io.belledex.telematica.R.layout.dialog_journey_loading);
      sKeys.put("layout/dialog_status_details_0", io.belledex.telematica.R.layout.dialog_status_details);
      sKeys.put("layout/empty_trips_item_0", io.belledex.telematica.R.layout.empty_trips_item);
      sKeys.put("layout/fragment_auth_data_step_1_0", io.belledex.telematica.R.layout.fragment_auth_data_step_1);
      sKeys.put("layout/fragment_auth_data_step_2_0", io.belledex.telematica.R.layout.fragment_auth_data_step_2);
      sKeys.put("layout/fragment_auth_data_step_3_0", io.belledex.telematica.R.layout.fragment_auth_data_step_3);
      sKeys.put("layout/fragment_auth_data_step_4_0", io.belledex.telematica.R.layout.fragment_auth_data_step_4);
      sKeys.put("layout/fragment_automation_battery_0", io.belledex.telematica.R.layout.fragment_automation_battery);
      sKeys.put("layout/fragment_automation_select_0", io.belledex.telematica.R.layout.fragment_automation_select);
      sKeys.put("layout/fragment_automation_temperature_0", io.belledex.telematica.R.layout.fragment_automation_temperature);
      sKeys.put("layout/fragment_automation_time_0", io.belledex.telematica.R.layout.fragment_automation_time);
      sKeys.put("layout/fragment_automation_time_heater_0", io.belledex.telematica.R.layout.fragment_automation_time_heater);
      sKeys.put("layout/fragment_carstate_0", io.belledex.telematica.R.layout.fragment_carstate);
      sKeys.put("layout/fragment_dashboard_0", io.belledex.telematica.R.layout.fragment_dashboard);
      sKeys.put("layout/fragment_journey_event_0", io.belledex.telematica.R.layout.fragment_journey_event);
      sKeys.put("layout/fragment_pin_restore_0", io.belledex.telematica.R.layout.fragment_pin_restore);
      sKeys.put("layout/item_car_mark_0", io.belledex.telematica.R.layout.item_car_mark);
      sKeys.put("layout/item_drawable_0", io.belledex.telematica.R.layout.item_drawable);
      sKeys.put("layout/item_fingerprint_0", io.belledex.telematica.R.layout.item_fingerprint);
      sKeys.put("layout/item_history_order_0", io.belledex.telematica.R.layout.item_history_order);
      sKeys.put("layout/item_input_drawable_0", io.belledex.telematica.R.layout.item_input_drawable);
      sKeys.put("layout/item_insurance_attribute_0", io.belledex.telematica.R.layout.item_insurance_attribute);
      sKeys.put("layout/item_phone_code_selector_0", io.belledex.telematica.R.layout.item_phone_code_selector);
      sKeys.put("layout/item_pin_button_0", io.belledex.telematica.R.layout.item_pin_button);
      sKeys.put("layout/item_pin_number_0", io.belledex.telematica.R.layout.item_pin_number);
      sKeys.put("layout/item_time_zone_0", io.belledex.telematica.R.layout.item_time_zone);
      sKeys.put("layout/scroll_selector_view_0", io.belledex.telematica.R.layout.scroll_selector_view);
      sKeys.put("layout/search_empty_item_0", io.belledex.telematica.R.layout.search_empty_item);
      sKeys.put("layout/status_icons_0", io.belledex.telematica.R.layout.status_icons);
      sKeys.put("layout/time_picker_view_0", io.belledex.telematica.R.layout.time_picker_view);
      // Last entry, the layout that holds the highest local ID, 68, in the other table.
      sKeys.put("layout/view_insurance_details_0", io.belledex.telematica.R.layout.view_insurance_details);
    }
  }
}
