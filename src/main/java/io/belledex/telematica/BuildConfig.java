package io.belledex.telematica;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  
  public static final String APPLICATION_ID = "io.belledex.telematica";
  
  public static final String BUILD_TYPE = "release";
  
  public static final String FLAVOR = "elementGoogle";
  
  public static final int VERSION_CODE = 4500002;
  
  public static final String VERSION_NAME = "1.45.4500002 2022-11-10";
  
  public static final boolean IS_FIREBASE_ENABLED = true;
  
  public static final boolean IS_LOGGING_ENABLED = false;
  
  public static final boolean IS_MOCKING_ENABLED = false;
  
  public static final String FLAVOR_tier = "element";
  
  public static final String FLAVOR_store = "google";
  
  public static final String MAPBOX_ACCESS_TOKEN = "YOUR_MAPBOX_ACCESS_TOKEN";
  
  public static final boolean IS_SMS_NOTIFICATION_SETTINGS_ENABLED = false;
}
