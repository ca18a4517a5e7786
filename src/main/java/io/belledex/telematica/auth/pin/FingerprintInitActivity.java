/*
 * Asks the user whether to turn fingerprint unlock on, saves the choice to Preferences and moves
 * on. Both buttons save a status and call goNext. goNext finishes back to the caller when the
 * screen was opened from settings, and otherwise opens the main screen.
 */
package io.belledex.telematica.auth.pin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import io.belledex.telematica.R;
import io.belledex.telematica.app.BaseActivity;
import io.belledex.telematica.app.Preferences;
import io.belledex.telematica.databinding.ActivityPinInitBinding;
import io.belledex.telematica.entities.PinStatus;
import io.belledex.telematica.main.MainActivity;

public class FingerprintInitActivity extends BaseActivity {

  private static final String EXTRA_FROM_SETTINGS = "extra_from_settings";
  ActivityPinInitBinding mBinding;
  private boolean mIsFromSettings = false;

  public static void start(Context context) {
    Intent starter = new Intent(context, FingerprintInitActivity.class);
    // Clearing the task leaves this screen alone in a new task, so Back cannot return to the PIN
    // screen that started it.
    starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(starter);
  }

  public static void startFromSettings(Activity context, int requestCode) {
    Intent starter = new Intent(context, FingerprintInitActivity.class);
    // Only this entry point sets the extra; start leaves it out, so the flag reads its default of
    // false.
    starter.putExtra(EXTRA_FROM_SETTINGS, true);
    context.startActivityForResult(starter, requestCode);
  }

  private void getIsFromSettingsFlag() {
    if (getIntent() != null) {
      mIsFromSettings = getIntent().getBooleanExtra(EXTRA_FROM_SETTINGS, false);
    }
  }

  private void goNext() {
    if (mIsFromSettings) {
      finish();
    } else {
      MainActivity.start(this);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mBinding = DataBindingUtil.setContentView(this, R.layout.activity_pin_init);
    mBinding.skip.setOnClickListener(view -> skip());
    mBinding.turnOn.setOnClickListener(view -> turnOn());
    // Clicks are delivered later on the main thread, so reading the flag after the listeners are
    // attached still comes before any click is handled.
    getIsFromSettingsFlag();
  }

  private void skip() {
    new Preferences(this).saveFingerprint(PinStatus.FINGERPRINT_DISABLED);
    goNext();
  }

  private void turnOn() {
    new Preferences(this).saveFingerprint(PinStatus.FINGERPRINT_ENABLED);
    goNext();
  }
}
