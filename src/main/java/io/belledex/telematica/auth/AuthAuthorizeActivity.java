/*
 * Phone-number and PIN login screen. onCreate loads country dialling codes from a CSV asset into a
 * picker dialog and re-applies the remembered country. It attaches a formatting watcher to the
 * phone field and a watcher on the PIN field that sends each edit to AuthInputPhoneViewModel. The
 * view model answers through the EventsListener callbacks overridden here: errors, the picker
 * dialog, PIN hints and login. On a successful login, tokens are stored through Settings and
 * MainActivity replaces this screen. A global layout listener infers whether the soft keyboard is
 * open and reshapes the layout to match.
 */
package io.belledex.telematica.auth;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.Browser;
import android.text.Editable;
import android.util.DisplayMetrics;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.Unit;

import io.belledex.telematica.BR;
import io.belledex.telematica.R;
import io.belledex.telematica.alerts.infoevents.ReadStorage;
import io.belledex.telematica.app.MvvmBaseActivity;
import io.belledex.telematica.app.Settings;
import io.belledex.telematica.databinding.AuthInputPhoneViewBinding;
import io.belledex.telematica.databinding.DialogAuthPickerBinding;
import io.belledex.telematica.entities.Country;
import io.belledex.telematica.entities.LoggedInInfo;
import io.belledex.telematica.entities.PhoneFormat;
import io.belledex.telematica.main.MainActivity;
import io.belledex.telematica.main.MainViewModel;
import io.belledex.telematica.thirdparty.dagger.Injector;
import io.belledex.telematica.thirdparty.dagger.autorization.AuthorizationModule;
import io.belledex.telematica.troublebubble.TroubleBubbleActivity;
import io.belledex.telematica.utils.Formatter;
import io.belledex.telematica.utils.PhoneUtility;
import io.belledex.telematica.view.textwatchers.AfterTextChangeWatcher;
import io.belledex.telematica.view.textwatchers.PhoneNumberTextWatcher;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class AuthAuthorizeActivity extends MvvmBaseActivity<AuthInputPhoneViewBinding, AuthInputPhoneViewModel>
        implements AuthInputPhoneViewModel.EventsListener {

    private static final String LOG_TAG = AuthAuthorizeActivity.class.getName();
    /**
     * Used both as the vibration length in milliseconds and as the delay before updatePinHint
     * restores the normal PIN hint, so the two end together.
     */
    private static final long WRONG_PASSWORD_VIBRATION_TIME = 1500;
    /**
     * Intent extra read in onCreate. When it is absent it counts as true, and it also decides
     * where the preselected country comes from.
     */
    private static final String CLEAR_PHONE = "CLEAR_PHONE_KEY";
    private static final String COUNTRYS_FILE_NAME = "country_codes.csv";
    private static final String SPLIT = ";";

    private static final String ARG_PHONE_NUMBER = "ARG_PHONE_NUMBER";

    @Nullable
    private PhoneCodePickerAdapter adapter;
    private DialogAuthPickerBinding dialogAuthPickerBinding;

    private PhoneNumberTextWatcher phoneNumberTextWatcher = new PhoneNumberTextWatcher();

    @Nullable
    private Dialog mDialog;
    @Nullable
    private Long mPhoneNumber;
    private boolean focusFlag = false;
    private com.schibsted.spain.parallaxlayerlayout.SensorTranslationUpdater sensorTranslationUpdater;
    private boolean clearPhone;
    boolean firstTransaction = true;

    AppBarLayout appBarLayout;

    /**
     * Called only on a fresh start, not on recreation, so the trouble screen is not launched again
     * after a rotation. The callback opens TroubleBubbleActivity with the list it receives and
     * returns Unit.INSTANCE because the callback is a Kotlin function type.
     */
    private void checkTroubleBubbles(){
        ViewModelProvider mainViewModelProvider = new ViewModelProvider(AuthAuthorizeActivity.this);
        MainViewModel mainViewModel = mainViewModelProvider.get(MainViewModel.class);
        mainViewModel.getTroubleBubblesJava(getApplicationContext(), list -> {
            TroubleBubbleActivity.Companion.start(AuthAuthorizeActivity.this, list);
            return Unit.INSTANCE;
        });
    }

    public interface OnInputPhoneNumberListener {
        void onInputPhoneNumber(@NonNull CheckedPhoneNumber fragment);
    }

    /**
     * Immutable pair of a phone number and whether it is registered. Its constructor is
     * package-private, so only code in this package can create one.
     */
    public static final class CheckedPhoneNumber {
        public final long phoneNumber;
        public final boolean isRegistered;

        CheckedPhoneNumber(final long phoneNumber, final boolean isRegistered) {
            this.phoneNumber = phoneNumber;
            this.isRegistered = isRegistered;
        }
    }

    /**
     * Every callback declines. Returning false from onCreateActionMode means the action mode is
     * not started, so a field using this callback shows no text-selection toolbar.
     */
    @NonNull
    private static ActionMode.Callback createDummyActionModeCallback() {
        return new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(final ActionMode mode, final Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(final ActionMode mode, final Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(final ActionMode mode, final MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(final ActionMode mode) {}
        };
    }

    /**
     * Starts a fresh task that holds only this screen and asks for the phone to be cleared. The
     * country therefore comes from the system locale.
     */
    public static void fallToLogin(@NonNull Context context){
        final Intent authIntent = new Intent(context, AuthAuthorizeActivity.class);
        authIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        authIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        authIntent.putExtra(CLEAR_PHONE, true);
        context.startActivity(authIntent);
    }

    /**
     * Also clears the task, but with CLEAR_PHONE false, so the AuthorizationModule gets false and
     * the picker preselects the country saved in Settings.
     */
    public static void startWithPassword(@NonNull Context context) {
        final Intent authIntent = new Intent(context, AuthAuthorizeActivity.class);
        authIntent.putExtra(CLEAR_PHONE, false);
        authIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(authIntent);
    }

    public static void startWithLogin(@NonNull Context context) {
        final Intent authIntent = new Intent(context, AuthAuthorizeActivity.class);
        authIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        authIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        authIntent.putExtra(CLEAR_PHONE, true);
        context.startActivity(authIntent);
    }

    @Override
    public void updateOptionMenu() {}

    /**
     * The base activity needs its variable id, layout, factory and class before super.onCreate.
     * mViewModel and mBinding are touched only after that call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        clearPhone = getIntent().getBooleanExtra(CLEAR_PHONE, true);
        mViewModelVariableId = BR.presenter;
        layoutId = R.layout.auth_input_phone_view;
        // clearPhone reaches the dependency graph here, so the view model is built knowing whether
        // to keep the stored phone.
        viewModelFactory = Injector.getAppComponent()
                .autorizationSubcomponent(new AuthorizationModule(clearPhone))
                .provideAuthInputPhonePresenterFactory();
        viewModelClass = AuthInputPhoneViewModel.class;

        super.onCreate(savedInstanceState);

        // Registers this activity as the receiver of the view model's EventsListener callbacks.
        mViewModel.eventsDispatcher.bind(this, this);

        // Must run before the watcher is attached and the number restored, because it installs the
        // PhoneFormat that the watcher uses.
        phoneCodesInit();

        mBinding.editPhoneNumber.addTextChangedListener(phoneNumberTextWatcher);
        // Posted so the restore runs after the current setup pass, once the formatting watcher is
        // already attached and can format the restored text.
        mBinding.editPhoneNumber.post(() -> setPhoneNumberToTextEdit(mBinding.editPhoneNumber, mViewModel.getPhoneNumber()));

        mBinding.editCodeNumber.addTextChangedListener(new AfterTextChangeWatcher(editable -> onPinChanged()));
        // Runs on every layout pass, so each branch must be safe to repeat.
        mBinding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            final Rect r = new Rect();
            /* Ищем область окна приложения */
            mBinding.getRoot().getWindowVisibleDisplayFrame(r);
            final int screenHeight = mBinding.getRoot().getRootView().getHeight();

            /* Вычисляем разность. */
            final int keypadHeight = screenHeight - r.bottom;

            if (keypadHeight > screenHeight * 0.15) { // если отличается больше, чем на 15% — знач клавиатура на экране
                // keyboard is opened
                mBinding.demoModeButton.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBinding.space.getLayoutParams();

                // A weight of zero collapses the spacer so the input fields move up above the
                // keyboard. The closed branch puts the weight back to 1.
                params.weight = 0.0f;
                mBinding.space.setLayoutParams(params);
                mBinding.phoneLine.setVisibility(View.VISIBLE);
                mBinding.spaceLine.setVisibility(View.GONE);
                // While the PIN field is showing, focus is left on it instead of being pulled back
                // to the phone field.
                if(mBinding.editCodeNumber.getVisibility()!=View.VISIBLE){
                    mBinding.editPhoneNumber.requestFocus();//keyboard going to open and show
                }
                focusFlag = true;
            } else {
                // keyboard is closed
                mBinding.demoModeButton.setVisibility(View.VISIBLE);
                mBinding.phoneLine.setVisibility(View.GONE);
                mBinding.spaceLine.setVisibility(View.VISIBLE);
                // focusFlag records that the keyboard was open. Focus is therefore cleared only
                // once per close, and not on every later layout pass.
                if(focusFlag){// if it is second keybpard hide
                    mBinding.editPhoneNumber.clearFocus();
                    focusFlag = false;
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBinding.space.getLayoutParams();
                params.weight = 1.0f;
                mBinding.space.setLayoutParams(params);
            }
        });

        // Moves focus to the PIN field once the view model reveals it. A null value is ignored.
        mViewModel.isCodeVisible.observe(this, visible -> {
            if (visible == null) {
                return;
            }
            if (visible) {
                mBinding.editCodeNumber.requestFocus();
            }
        });

        // The sensor updater shifts the parallax layers. It is registered in onResume and
        // unregistered in onPause.
        sensorTranslationUpdater = new com.schibsted.spain.parallaxlayerlayout.SensorTranslationUpdater(this);
        mBinding.parallax.setTranslationUpdater(sensorTranslationUpdater);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float px = displayMetrics.widthPixels;
        // Widens the background by 22 dp relative to the screen width. For example, 1080 px at
        // density 3 is 360 dp, and 382/360 gives a scale of about 1.061 on both axes.
        float dp = px / displayMetrics.density;
        float newdp = dp + 22;
        float scale = newdp / dp;
        mBinding.backgroundView.setScaleX(scale);
        mBinding.backgroundView.setScaleY(scale);

        // Runs on every creation, including recreation, so no PIN carries over into a new
        // instance.
        mViewModel.deletePin();
        if (savedInstanceState == null) {
            checkTroubleBubbles();
        }
    }

    /**
     * Picks whichever input field has focus. If neither has focus, null is passed on.
     */
    public void hideKeyboard() {
        View v = null;
        if (mBinding.editPhoneNumber.hasFocus()) {
            v = mBinding.editPhoneNumber;
        } else if (mBinding.editCodeNumber.hasFocus()) {
            v = mBinding.editCodeNumber;
        }
        AuthPackageActivationActivity.tryHideSoftKeyboard(v);
    }

    /**
     * Each asset line is split on ';'. Field 0 serves as both the country code and the key for the
     * localized name, and field 2 is the dialling code. A line needs at least three fields,
     * because fewer throws ArrayIndexOutOfBoundsException, which the IOException catch does not
     * cover.
     */
    private void phoneCodesInit() {
        final List<Country> countries = new ArrayList<>();
        try {
            final InputStream raw = mBinding.getRoot().getContext().getAssets().open(COUNTRYS_FILE_NAME);

            final InputStreamReader inputStreamReader = new InputStreamReader(raw);
            final BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line = bufferedReader.readLine();
            while (line != null) {
                final String[] temp = line.split(SPLIT);
                final String localizedCountry = getLocalizedCountry(temp[0]);
                countries.add(new Country(temp[0], localizedCountry, temp[2]));
                line = bufferedReader.readLine();
            }
            raw.close();

        } catch (final IOException e) {
            // When reading fails, the picker is still built from whatever countries were read
            // before the error, possibly none.
            Timber.d(e, "Error on read countries csv");
        }

        dialogAuthPickerBinding = DataBindingUtil.inflate(LayoutInflater.from(mBinding.getRoot().getContext()), R.layout.dialog_auth_picker, null, false);
        adapter = new PhoneCodePickerAdapter(countries);
        dialogAuthPickerBinding.recyclerView.setAdapter(adapter);
        // Cancel only closes the dialog. Pick applies the selected country through
        // updateSelectedCountry, which closes it as well.
        dialogAuthPickerBinding.cancelButton.setOnClickListener(v -> mDialog.dismiss());
        dialogAuthPickerBinding.pickButton.setOnClickListener(v -> updateSelectedCountry());

        final String localCode;

        // When the phone is being cleared, the system locale's country is preselected. Otherwise
        // the country saved by the last pick is used.
        if(clearPhone){
            localCode = getResources().getConfiguration().locale.getCountry();
        } else {
            localCode = Settings.loadLocale(mBinding.getRoot().getContext());
        }

        final LinearLayoutManager layoutManager = (LinearLayoutManager) dialogAuthPickerBinding.recyclerView.getLayoutManager();
        // setLocalCode returns the adapter position for the code. The list is scrolled to it and
        // it is marked selected, so the dialog opens on that country.
        final int pos = adapter.setLocalCode(localCode);
        layoutManager.scrollToPosition(pos);
        adapter.setSelectedPosition(pos);

        mDialog = new AlertDialog.Builder(mBinding.getRoot().getContext()).setView(dialogAuthPickerBinding.getRoot()).create();
        // Applies the preselected country straight away, so the phone code and format are set even
        // if the user never opens the picker.
        updateSelectedCountry();
    }

    /**
     * Combines the current language with the CSV region code. For example, language "en" with code
     * "DE" gives "Germany".
     */
    private String getLocalizedCountry(String code) {
        final Locale locale = new Locale(Locale.getDefault().getLanguage(), code);
        return locale.getDisplayCountry();
    }

    /**
     * Set a phone number to {@link EditText}.
     * Call {@link EditText#setText(CharSequence)} only when getText() and phone is different.
     */
    private static void setPhoneNumberToTextEdit(@NonNull final EditText editPhoneNumber, @Nullable final String phoneNumber) {
        final String oldPhoneNumber = Formatter.getDigitsOnly(editPhoneNumber.getText().toString());
        final String newPhoneNumber = Formatter.getDigitsOnly(phoneNumber);
        // Comparing digits only means a change in formatting alone does not call setText. This
        // avoids running the watcher again and resetting the cursor.
        if (!oldPhoneNumber.equals(newPhoneNumber)) {
            editPhoneNumber.setText(newPhoneNumber);
        }
    }

    private void updateSelectedCountry() {
        final Country country = adapter.getSelectedConutry();
        // The dialling code selects the PhoneFormat. Its length goes to the view model and the
        // whole format goes to the text watcher.
        final PhoneFormat phoneFormat = PhoneUtility.phoneLength(country.phoneCode);

        mViewModel.setPhoneCode("+" + country.phoneCode, phoneFormat.length);
        phoneNumberTextWatcher.setPhoneFormat(phoneFormat);


        final String numder = mBinding.editPhoneNumber.getText().toString();
        // Setting the same text again makes the watcher reformat the existing digits with the new
        // format.
        mBinding.editPhoneNumber.setText(numder);
        final String phoneFiltered = mBinding.editPhoneNumber.getText().toString();
        // setText leaves the cursor at the start, so it is moved to the end of the reformatted
        // text.
        mBinding.editPhoneNumber.setSelection(phoneFiltered.length());

        // Saving the country code makes showPickDialog and later non-clearing launches preselect
        // this country.
        Settings.saveLocale(mBinding.getRoot().getContext(), country.code);

        // Called on the first pass from phoneCodesInit as well, before the dialog has ever been
        // shown.
        mDialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUI();
        sensorTranslationUpdater.registerSensorManager();
        // Asks the view model to re-evaluate the current number each time the screen comes back.
        mViewModel.onPhoneNumberChanged();
    }

    private void updateUI() {
    }

    @Override
    public void onPause() {
        super.onPause();
        sensorTranslationUpdater.unregisterSensorManager();
    }

    @Override
    public void onRegisterClick(long phoneNumber) {
        hideKeyboard();
        AuthPackageActivationActivity.start(this);
    }

    /**
     * Stores the access and refresh tokens through the application context, but not a user id. It
     * then opens MainActivity with a plain intent and finishes.
     */
    public void onLoggedIn(AuthInputPinFragment.LoggedInInfo loggedInInfo) {
        Context context = getApplicationContext();
        // Stored read markers from an earlier session are removed before the new tokens are saved.
        ReadStorage.removeAll(context);
        Settings.saveAccessToken(context, loggedInInfo.accessToken);
        Settings.saveRefreshToken(context, loggedInInfo.refreshToken);
        final Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(mainIntent);
        finish();
    }

    private void onPinChanged() {
        final String pin = mBinding.editCodeNumber.getText().toString();
        mViewModel.checkPin(pin);
    }

    /**
     * Unlike the overload above, this one hides the keyboard and also saves the user id. It
     * finishes so that Back from MainActivity does not return to login.
     */
    @Override
    public void onLoggedIn(LoggedInInfo loggedInInfo){
        hideKeyboard();
        final Context context = mBinding.getRoot().getContext();
        ReadStorage.removeAll(context);
        Settings.saveAccessToken(context, loggedInInfo.accessToken);
        Settings.saveRefreshToken(context, loggedInInfo.refreshToken);
        Settings.saveUserId(context, loggedInInfo.userId);
        MainActivity.start(this);
        finish();
    }

    /**
     * Rebuilds the picker if it does not exist yet. It always reselects the saved country, so the
     * dialog reopens on the last pick.
     */
    @Override
    public void showPickDialog() {
        if (dialogAuthPickerBinding == null) {
            phoneCodesInit();
        }
        final String localCode = Settings.loadLocale(mBinding.getRoot().getContext());
        final LinearLayoutManager layoutManager = (LinearLayoutManager) dialogAuthPickerBinding.recyclerView.getLayoutManager();
        final int pos = adapter.setLocalCode(localCode);
        layoutManager.scrollToPosition(pos);
        adapter.setSelectedPosition(pos);

        mDialog.show();
    }

    @Override
    public void showError(@Nullable Integer errorText) {
        // A null resource id falls back to the generic error_message string.
        Toast.makeText(mBinding.getRoot().getContext(), getString(errorText == null ? R.string.error_message : errorText), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(@NonNull String errorTitle) {
        Toast.makeText(mBinding.getRoot().getContext(), errorTitle, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updatePinHint(@Nullable Integer errorText){
        final TextInputLayout textInputLayout = mBinding.editCodeNumberLayout;
        if (errorText != null) {
            final ColorStateList redColorStateList = ColorStateList.valueOf(getResources().getColor(R.color.auth_error_color));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                textInputLayout.setHint(getString(errorText));
                mBinding.editCodeNumber.setBackgroundTintList(redColorStateList);
                textInputLayout.setHintTextAppearance(R.style.error_appearance);
            } else {
                textInputLayout.setError(getString(errorText));
            }
        }
        final Vibrator vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(WRONG_PASSWORD_VIBRATION_TIME);
        }
        // After the same 1500 ms, the handler restores the normal auth_code hint, the blue tint
        // and the hint style, or turns the error off on older versions.
        new Handler().postDelayed(() -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                textInputLayout.setHint(getString(R.string.auth_code));
                final ColorStateList blueColorStateList = ColorStateList.valueOf(getResources().getColor(R.color.colorAccentBlue));
                mBinding.editCodeNumber.setBackgroundTintList(blueColorStateList);
                textInputLayout.setHintTextAppearance(R.style.TextAppearance_AuthHint);
            } else {
                textInputLayout.setErrorEnabled(false);
            }
        }, WRONG_PASSWORD_VIBRATION_TIME);
    }

    @Override
    public void onDemoModePressed() {
        // buildUpon().build() leaves the URI as it is. The tariffs address comes from a string
        // resource.
        final Uri uri = Uri.parse(getString(R.string.auth_tariffs))
                .buildUpon()
                .build();

        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        // Browser.EXTRA_HEADERS asks the browser to send both language headers with the
        // localization string, so the page opens in the app's language.
        final Bundle headerBundle = new Bundle();
        headerBundle.putString("Accept-Language", getString(R.string.localization));
        headerBundle.putString("Content-Language", getString(R.string.localization));
        intent.putExtra(Browser.EXTRA_HEADERS, headerBundle);

        startActivity(intent);
    }
}
