/*
 * Restores access when the PIN is forgotten, by signing in again with a phone number and a code
 * through the shared `AuthInputPhoneViewModel`. A country list is read from a semicolon-separated
 * asset and shown in a picker dialog. The chosen dial code and number format are pushed into the
 * view model and into the phone text watcher, and each change to the code field goes to
 * `checkPin`. When the view model reports a login, the stored PIN and read markers are removed,
 * the new tokens and user id are saved, and the main screen opens. Errors appear as toasts, or as
 * a short red hint on the code field together with a vibration.
 */
package io.belledex.telematica.auth.pin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.textfield.TextInputLayout;

import io.belledex.telematica.BR;
import io.belledex.telematica.R;
import io.belledex.telematica.alerts.infoevents.ReadStorage;
import io.belledex.telematica.app.MvvmBaseActivity;
import io.belledex.telematica.app.Settings;
import io.belledex.telematica.auth.AuthInputPhoneViewModel;
import io.belledex.telematica.auth.PhoneCodePickerAdapter;
import io.belledex.telematica.databinding.DialogAuthPickerBinding;
import io.belledex.telematica.databinding.FragmentPinRestoreBinding;
import io.belledex.telematica.entities.Country;
import io.belledex.telematica.entities.LoggedInInfo;
import io.belledex.telematica.entities.PhoneFormat;
import io.belledex.telematica.main.MainActivity;
import io.belledex.telematica.thirdparty.dagger.Injector;
import io.belledex.telematica.thirdparty.dagger.autorization.AuthorizationModule;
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

public class PinRestoreActivity extends MvvmBaseActivity<FragmentPinRestoreBinding, AuthInputPhoneViewModel>
        implements AuthInputPhoneViewModel.EventsListener {

    private final static String LOG_TAG = PinRestoreActivity.class.getName();
    private PhoneNumberTextWatcher phoneNumberTextWatcher = new PhoneNumberTextWatcher();
    private static final String COUNTRYS_FILE_NAME = "country_codes.csv";
    private static final String SPLIT = ";";
    /**
     * Used both as the vibration length and as the delay before the normal code hint comes back,
     * so both last 1.5 s.
     */
    private static final long WRONG_PASSWORD_VIBRATION_TIME = 1500;
    private PhoneCodePickerAdapter adapter;
    private Dialog mDialog;
    private DialogAuthPickerBinding dialogAuthPickerBinding;
    private static final String ARG_PHONE_NUMBER = "ARG_PHONE_NUMBER";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mViewModelVariableId = BR.presenter;
        layoutId = R.layout.fragment_pin_restore;
        viewModelFactory = Injector.getAppComponent().autorizationSubcomponent(new AuthorizationModule()).provideAuthInputPhonePresenterFactory();
        viewModelClass = AuthInputPhoneViewModel.class;
        super.onCreate(savedInstanceState);
        mViewModel.eventsDispatcher.bind(this, this);
        // Runs before the stored number is written into the field. It ends in
        // `updateSelectedCountry`, which sets the dial code and the number format first.
        phoneCodesInit();
        mBinding.toolbar.setTitle(R.string.auth_pin_restore_title);
        setSupportActionBar(mBinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mBinding.toolbar.setNavigationOnClickListener(v -> onBackPressed());


        EditText editText = mBinding.editPhoneNumber;
        // A null transformation method shows the digits exactly as typed.
        editText.setTransformationMethod(null);
        // no long-press or text selection on the phone field
        editText.setLongClickable(false);
        editText.setTextIsSelectable(false);

        //remove menu
        editText.setCustomSelectionActionModeCallback(createDummyActionModeCallback());
        if (Build.VERSION.SDK_INT >= 23) {
            editText.setCustomInsertionActionModeCallback(createDummyActionModeCallback());
        }

        editText.addTextChangedListener(phoneNumberTextWatcher);
        // Posted, so the stored number is written after `onCreate` returns and the watcher is
        // already attached.
        editText.post(() -> {
            setPhoneNumberToTextEdit(editText, mViewModel.getPhoneNumber());
        });

        mBinding.editCodeNumber.addTextChangedListener(new AfterTextChangeWatcher(editable -> onPinChanged()));
        // A null visibility value is treated as hidden, and the focus stays on the phone field.
        mViewModel.isCodeVisible.observe(this, isVisible -> {
            if (isVisible != null && isVisible) {
                mBinding.editCodeNumber.requestFocus();
            }
        });
        mBinding.editPhoneNumber.requestFocus();
    }

    /**
     * Returning false from `onCreateActionMode` cancels the action mode before any menu is shown.
     */
    private static ActionMode.Callback createDummyActionModeCallback() {
        return new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // do nothing
            }
        };
    }

    private static void setPhoneNumberToTextEdit(EditText editText, String phoneNumber) {
        // Compares digits only, so a number that differs from the field just in formatting is left
        // untouched. `setText` runs only when the digits differ.
        String editDigits = Formatter.getDigitsOnly(editText.getText().toString());
        String newDigits = Formatter.getDigitsOnly(phoneNumber);
        if (!editDigits.equals(newDigits)) {
            editText.setText(newDigits);
        }
    }

    private void updateUI() {
        setPhoneNumberToTextEdit(mBinding.editPhoneNumber, mViewModel.getPhoneNumber());
    }

    @Override
    public void onLoggedIn(LoggedInInfo info) {
        // Clears local data first: the PIN through the view model, then the read markers. The
        // tokens and user id from the login are saved before the main screen starts and this one
        // finishes.
        mViewModel.deletePin();
        Context context = mBinding.getRoot().getContext();
        ReadStorage.removeAll(context);
        Settings.saveAccessToken(context, info.accessToken);
        Settings.saveRefreshToken(context, info.refreshToken);
        Settings.saveUserId(context, info.userId);
        startActivity(new Intent(context, MainActivity.class));
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUI();
        // Refreshes the field from the view model's number on every resume, then lets the view
        // model re-check it.
        mViewModel.onPhoneNumberChanged();
    }

    @Override
    public void showError(Integer resId) {
        Toast.makeText(mBinding.getRoot().getContext(), getString(resId), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updatePinHint(final Integer resId) {
        final TextInputLayout pinLayout = mBinding.editCodeNumberLayout;
        // A null `resId` changes no text, but the field still vibrates and its normal hint is
        // restored after the delay.
        if (resId != null) {
            ColorStateList colorStateList = ColorStateList.valueOf(getResources().getColor(R.color.auth_error_color));
            // From Lollipop on, the hint shows the error message with a red tint and the error
            // style. Before Lollipop the layout's error text is used instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                pinLayout.setHint(getString(resId));
                mBinding.editCodeNumber.setBackgroundTintList(colorStateList);
                pinLayout.setHintTextAppearance(R.style.error_appearance);
            } else {
                pinLayout.setError(getString(resId));

            }
        }

        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (v != null) {
            v.vibrate(WRONG_PASSWORD_VIBRATION_TIME);
        }

        // After 1500 ms this restores the normal code hint, the accent tint and the hint style, or
        // turns off the error on older versions.
        new Handler().postDelayed(() -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                pinLayout.setHint(getString(R.string.auth_code));
                ColorStateList colorStateList = ColorStateList.valueOf(getResources().getColor(R.color.colorAccentBlue));
                mBinding.editCodeNumber.setBackgroundTintList(colorStateList);
                pinLayout.setHintTextAppearance(R.style.TextAppearance_AuthHint);
            } else {
                pinLayout.setErrorEnabled(false);
            }
        }, WRONG_PASSWORD_VIBRATION_TIME);
    }

    @Override
    public void showError(String message) {
        Toast.makeText(mBinding.getRoot().getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRegisterClick(long demoPin) {
    }

    @Override
    public void onDemoModePressed() {
    }

    @Override
    public void updateOptionMenu() {
        invalidateOptionsMenu();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PinRestoreActivity.class);
        context.startActivity(intent);
    }

    private void phoneCodesInit() {
        List<Country> countryList = new ArrayList<>();
        try {
            AssetManager am = mBinding.getRoot().getContext().getAssets();
            InputStream is = am.open(COUNTRYS_FILE_NAME);
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String line;
            String[] rowData;
            // Each row is split on ";". Column 0 is a region code, turned into a localized country
            // name, and column 2 is the dial code. An `IOException` is only logged, so the list
            // may be partial or empty.
            while ((line = br.readLine()) != null) {
                rowData = line.split(SPLIT);
                String countryName = getLocalizedCountry(rowData[0]);
                countryList.add(new Country(rowData[0], countryName, rowData[2]));
            }
            is.close();
        } catch (IOException e) {
            timber.log.Timber.d(e, "Error on read countries csv");
        }

        LayoutInflater layoutInflater = LayoutInflater.from(mBinding.getRoot().getContext());
        dialogAuthPickerBinding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_auth_picker, null, false);

        adapter = new PhoneCodePickerAdapter(countryList);
        dialogAuthPickerBinding.recyclerView.setAdapter(adapter);
        dialogAuthPickerBinding.cancelButton.setOnClickListener(v -> mDialog.dismiss());
        dialogAuthPickerBinding.pickButton.setOnClickListener(v -> updateSelectedCountry());
        // The first selection comes from the device locale's country. `showPickDialog` later
        // selects the code saved by `updateSelectedCountry` instead.
        String localeCode = getResources().getConfiguration().locale.getCountry();
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) dialogAuthPickerBinding.recyclerView.getLayoutManager();
        int position = adapter.setLocalCode(localeCode);
        linearLayoutManager.scrollToPosition(position);
        adapter.setSelectedPosition(position);
        mDialog = new AlertDialog.Builder(mBinding.getRoot().getContext())
                .setView(dialogAuthPickerBinding.getRoot())
                .create();
        // Applies the initially selected country at once, so the view model has a dial code before
        // the dialog is ever opened. This also dismisses the dialog just created.
        updateSelectedCountry();
    }

    private String getLocalizedCountry(String countryName) {
        // Builds a locale from the current language and the region code. For example, language
        // "en" with region "DE" displays as "Germany" in the default locale.
        Locale loc = new Locale(Locale.getDefault().getLanguage(), countryName);
        return loc.getDisplayCountry();
    }

    /**
     * True only when both the code field and the phone field contain text.
     */
    boolean nextButtonEnable() {
        return !mBinding.editCodeNumber.getText().toString().isEmpty() && !mBinding.editPhoneNumber.getText().toString().isEmpty();
    }

    @Override
    public void showPickDialog() {
        // The picker is rebuilt if it was never created, so `dialogAuthPickerBinding` and
        // `mDialog` exist before use.
        if (dialogAuthPickerBinding == null) {
            phoneCodesInit();
        }
        // Selects the region code saved by the last `updateSelectedCountry` and scrolls the list
        // to it before showing the dialog.
        String locale = Settings.loadLocale(mBinding.getRoot().getContext());
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) dialogAuthPickerBinding.recyclerView.getLayoutManager();
        int position = adapter.setLocalCode(locale);
        linearLayoutManager.scrollToPosition(position);
        adapter.setSelectedPosition(position);
        mDialog.show();
    }

    private void updateSelectedCountry() {
        Country country = adapter.getSelectedConutry();
        // The dial code gets a "+" prefix. The format's expected length goes to the view model,
        // and the whole format goes to the text watcher.
        PhoneFormat phoneFormat = PhoneUtility.phoneLength(country.phoneCode);
        mViewModel.setPhoneCode("+" + country.phoneCode, phoneFormat.length);
        phoneNumberTextWatcher.setPhoneFormat(phoneFormat);
        String phoneNumber = mBinding.editPhoneNumber.getText().toString();
        // Setting the same text again makes the watcher re-format it with the new format. The
        // cursor is then moved to the end of the re-read text.
        mBinding.editPhoneNumber.setText(phoneNumber);
        phoneNumber = mBinding.editPhoneNumber.getText().toString();
        mBinding.editPhoneNumber.setSelection(phoneNumber.length());
        // Saves the region code so `showPickDialog` selects the same country next time.
        Settings.saveLocale(mBinding.getRoot().getContext(), country.code);
        mDialog.dismiss();
    }

    private void onPinChanged() {
        // Every edit of the code field, including deletions, passes the full current text to the
        // view model.
        String newPin = mBinding.editCodeNumber.getText().toString();
        mViewModel.checkPin(newPin);
    }
}
