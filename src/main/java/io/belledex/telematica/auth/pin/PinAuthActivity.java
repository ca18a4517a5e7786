/*
 * PIN entry screen. The keypad adapter forwards digits, backspace and fingerprint taps to the view
 * model, and the circle row shows one circle per entered digit through the pin LiveData. The view
 * model answers through the EventsListener methods below: shake on a wrong PIN, open main, open
 * fingerprint setup, show the biometric prompt, or open the restore screen. Biometric success
 * marks the session authorised in the app's data storage and starts MainActivity in a cleared
 * task. The sensor-driven parallax background is registered on resume and unregistered on pause.
 */
package io.belledex.telematica.auth.pin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.biometric.BiometricPrompt;
import androidx.biometric.BiometricManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import io.belledex.telematica.BR;
import io.belledex.telematica.R;
import io.belledex.telematica.app.MvvmBaseActivity;
import io.belledex.telematica.app.TelematicaApplication;
import io.belledex.telematica.databinding.ActivityPinAuthBinding;
import io.belledex.telematica.main.MainActivity;
import io.belledex.telematica.thirdparty.dagger.Injector;
import io.belledex.telematica.thirdparty.dagger.pin.PinModule;
import io.belledex.telematica.utils.IntentExtKt;
import io.belledex.telematica.view.adapters.PinCircleAdapter;
import io.belledex.telematica.view.adapters.PinInputAdapter;
import io.belledex.telematica.view.decorators.ItemSpaceDecorator;

import java.util.concurrent.Executor;

public class PinAuthActivity extends MvvmBaseActivity<ActivityPinAuthBinding, PinAuthViewModel> implements PinAuthViewModel.EventsListener {

    private static final long PRESS_VIBRATION_TIME = 50L;
    // adapter for circles
    private PinCircleAdapter adapter = new PinCircleAdapter();
    // adapter for pinlocal keys
    private PinInputAdapter inputAdapter;

    private com.schibsted.spain.parallaxlayerlayout.SensorTranslationUpdater sensorTranslationUpdater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // binding variable id of the view model
        mViewModelVariableId = BR.presenter;
        layoutId = R.layout.activity_pin_auth;
        viewModelFactory = Injector.getAppComponent()
            .pinSubcomponent(new PinModule())
            .provideAuthPinPresenter();
        viewModelClass = PinAuthViewModel.class;
        super.onCreate(savedInstanceState);
        // Binding with this activity as listener lets events the view model dispatches reach the
        // EventsListener methods implemented here.
        mViewModel.eventsDispatcher.bind(this, this);
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        mBinding.points.addItemDecoration(new ItemSpaceDecorator(0, getResources().getDimensionPixelSize(R.dimen.auth_pin_circle_space), false));
        // A digit key calls checkPin and vibrates for 50 ms when a vibrator service exists; the
        // fingerprint key opens the prompt; the back key deletes a digit. The fingerprint key's
        // first visibility comes from the view model's flag, and setFingerprintAvailable updates
        // it later.
        inputAdapter = new PinInputAdapter(
            integer -> {
                mViewModel.checkPin(integer);
                if (v != null) {
                    v.vibrate(PRESS_VIBRATION_TIME);
                }

            },
            this::openFingerprint,
            () -> mViewModel.backPressed(),
            mViewModel.isFingerprintAvailable,
                getResources().getBoolean(R.bool.is_pin_back_button_dark)
        );
        mBinding.points.setAdapter(adapter);
        mBinding.pinInput.setAdapter(inputAdapter);

        // One circle per entered character; a null value is shown as no circles.
        mViewModel.pin.observe(this, s -> adapter.setItemCount(s == null ? 0 : s.length()));

        sensorTranslationUpdater = new com.schibsted.spain.parallaxlayerlayout.SensorTranslationUpdater(this);
        mBinding.parallax.setTranslationUpdater(sensorTranslationUpdater);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The scale is (width in dp + 22) / width in dp, which makes the background 22 dp wider
        // than the screen, about 11 dp past each edge around the default centre pivot; a 360 dp
        // screen gives 382 / 360 ≈ 1.061.
        float pixelsDp = metrics.widthPixels / metrics.density;
        float percentToResize = (float)(pixelsDp + 22) / pixelsDp;
        mBinding.backgroundView.setScaleX(percentToResize);
        mBinding.backgroundView.setScaleY(percentToResize);
    }

    @Override
    public void startAnimation() {
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.error_animation);
        mBinding.points.startAnimation(shake);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The sensor listener is only registered between onResume and onPause.
        sensorTranslationUpdater.unregisterSensorManager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sensorTranslationUpdater.registerSensorManager();
        // Fingerprint availability is re-checked on every resume, and the keypad is updated
        // through setFingerprintAvailable.
        mViewModel.checkFingerprint();
    }

    @Override
    public void setFingerprintAvailable(boolean fingerprintAvailable) {
        this.inputAdapter.setFingerprintAvailable(fingerprintAvailable);
    }

    private BiometricPrompt.PromptInfo initBiometricDialog() {
        String title = getString(R.string.prompt_info_title);
        String negativeButtonText = getString(R.string.prompt_info_use_app_password);

        // BiometricPrompt needs a negative button text when device credentials are not allowed;
        // pressing it closes the prompt and the PIN keypad stays in use.
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setDescription("")
                .setSubtitle("")
                .setNegativeButtonText(negativeButtonText)
                .build();
        return promptInfo;
    }

    private void initBiometricLogin() {
        BiometricPrompt.PromptInfo promptInfo = initBiometricDialog();
        // authenticate is called without a CryptoObject, so success depends only on the biometric
        // match.
        initBiometricPrompt().authenticate(promptInfo);
    }

    /**
     * Callbacks run on the main executor. Errors and failed attempts only call the defaults, which
     * keeps the user on the PIN screen; only success moves on.
     */
    private BiometricPrompt initBiometricPrompt() {
        Executor executor = androidx.core.content.ContextCompat.getMainExecutor(this);
        return new BiometricPrompt(PinAuthActivity.this,
                executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode,
                                              CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
            }

            @Override
            public void onAuthenticationSucceeded(
                    BiometricPrompt.AuthenticationResult result) {
                onSuccess();
                super.onAuthenticationSucceeded(result);
            }
        });
    }

    private void onSuccess() {
        // Unlike openMain, this path does not forward the launching intent to MainActivity.
        TelematicaApplication.instance.getDataStorage().pinAuthorized = true;
        Intent intent =  new Intent(mBinding.getRoot().getContext(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public static void start(Context context, Intent extras) {
        Intent starter = new Intent(context, PinAuthActivity.class);
        if (extras != null) {
            // Extras from the incoming intent are copied so that openMain can pass them on to
            // MainActivity through getIntent.
            IntentExtKt.copyFrom(starter, extras);
        }
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    public void openFingerprintCreation() {
        // The PIN was correct, so the session is marked authorised before the fingerprint setup
        // screen starts, since that screen then goes on to main.
        TelematicaApplication.instance.getDataStorage().pinAuthorized = true;
        FingerprintInitActivity.start(this);
    }

    @Override
    public void openLogin() {
        PinRestoreActivity.start(this);
    }

    @Override
    public void openFingerprint() {
        // 0 means biometric authentication is available
        if (BiometricManager.from(getBaseContext()).canAuthenticate() == 0) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment prev = fragmentManager.findFragmentByTag("dialog");
            if (prev != null) {
                transaction.remove(prev);
            }
            transaction.addToBackStack(null);
            initBiometricLogin();
        }
    }

    @Override
    public void openMain() {
      TelematicaApplication.instance.getDataStorage().pinAuthorized = true;
      // Passing this activity's intent forwards the extras copied in start.
      MainActivity.start(this, getIntent());
    }
}
