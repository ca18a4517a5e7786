/*
 * Shows the offer-agreement screen: two agreement rows, each with a caption, a checkbox and a
 * button that opens a document URL in a browser. Ticking a box rebuilds the options menu, whose
 * Next item is enabled only while every visible checkbox is ticked; pressing it asks
 * AuthOfferAgreementViewModel to accept. The view model calls back through
 * AuthOfferAgreementViewModel.EventListener to close the screen, save the accepted state, start
 * authorization or show an error dialog. The launching intent's FROM_REGISTRATION extra decides
 * which acceptance path the view model takes and whether Back also finishes the task's other
 * activities.
 */
package io.belledex.telematica.auth;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Browser;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import io.belledex.telematica.BR;
import io.belledex.telematica.R;
import io.belledex.telematica.app.MvvmBaseActivity;
import io.belledex.telematica.app.Preferences;
import io.belledex.telematica.databinding.ActivityAuthOfferAgreementBinding;
import io.belledex.telematica.main.AppConfig;
import io.belledex.telematica.thirdparty.dagger.Injector;
import io.belledex.telematica.thirdparty.dagger.autorization.AuthorizationModule;
import io.belledex.telematica.utils.ErrorMessage;

import java.util.ArrayList;

import rx.functions.Action1;

public class AuthOfferAgreementActivity extends MvvmBaseActivity<ActivityAuthOfferAgreementBinding, AuthOfferAgreementViewModel> implements AuthOfferAgreementViewModel.EventListener {
    /**
     * Intent extra key; a missing extra is read as false, the same as a launch from app start.
     */
    private static final String FROM_REGISTRATION = "FROM_REGISTRATION_KEY";

    private boolean mFromRegistration;
    private Preferences preferences;
    private static String TAG = AuthOfferAgreementActivity.class.getSimpleName();

    /**
     * Holds only the checkboxes that were visible when setupViews ran, so hidden ones never block
     * Next.
     */
    ArrayList<CheckBox> checkBoxList = new ArrayList<>();

    /**
     * Binds the two agreement rows by position: ids, titlesResId and listeners are parallel
     * arrays, so index 0 is the license row opening auth_eula_url and index 1 the user-agreement
     * row opening auth_rules_url. Rows absent from the layout are skipped, and every found
     * checkbox, visible or not, gets the listener that rebuilds the menu.
     */
    private void setupViews() {
        final int[] ids = {R.id.agreementContract, R.id.agreementPersonalData}
                ;
        final int[] titlesResId = {
                R.string.agreement_title_license,
                R.string.agreement_title_user_agreement,
        };

        final View.OnClickListener[] listeners = {
                v -> startUrl(R.string.auth_eula_url),
                v -> startUrl(R.string.auth_rules_url),
        };
        // titleResIndex advances with i, so it always equals i; adding a row means extending all
        // three arrays together.
        for (int i = 0, titleResIndex = 0; i < ids.length; i++, titleResIndex++) {
            final View v = findViewById(ids[i]);
            if (v != null) {
                ((TextView) v.findViewById(R.id.tvCaption)).setText(titlesResId[titleResIndex]);
                CheckBox cb = v.findViewById(R.id.agreementCheckBox);
                if (cb != null) {
                    if(cb.getVisibility() == View.VISIBLE){
                        checkBoxList.add(cb);
                    }
                    cb.setOnCheckedChangeListener(onCheckChangeListener);
                }
                v.findViewById(R.id.btn).setOnClickListener(listeners[i]);
            }
        }
    }

    /**
     * Launches without the registration flag, so acceptance is only saved locally and Back
     * finishes the whole task.
     */
    public static void startFromAppLaunch(Context context) {
        Intent intent = new Intent(context, AuthOfferAgreementActivity.class);
        intent.putExtra(FROM_REGISTRATION, false);
        context.startActivity(intent);
    }

    /**
     * Launches with the flag set, so acceptance sends the registration request and Back returns to
     * the previous screen.
     */
    public static void startFromRegistration(Context context) {
        Intent intent = new Intent(context, AuthOfferAgreementActivity.class);
        intent.putExtra(FROM_REGISTRATION, true);
        context.startActivity(intent);
    }

    ///listeners
    private final CompoundButton.OnCheckedChangeListener onCheckChangeListener = (buttonView, isChecked) -> invalidateOptionsMenu();

    /**
     * Returns true when no listed box is unchecked, including when the list is empty. With
     * isNeedToHighlight, each unchecked box that has no animation attached blinks: alpha 0 to 1
     * over 50 ms after a 20 ms offset, reversed and repeated 5 times, so 6 passes of about 300 ms
     * in total plus the offset. The loop keeps going after the first unchecked box so that all of
     * them blink.
     */
    boolean agreementChecksAllChecked(boolean isNeedToHighlight) {
        if(checkBoxList != null && !checkBoxList.isEmpty()) {
            boolean isAllUnchecked = false;
            for (CheckBox checkBox : checkBoxList) {
                if (!checkBox.isChecked()) {
                    isAllUnchecked = true;
                    if(isNeedToHighlight){
                        if (checkBox.getAnimation() == null) {
                            Animation anim = new AlphaAnimation(0.0f, 1.0f);
                            anim.setDuration(50); //You can manage the time of the blink with this parameter
                            anim.setStartOffset(20);
                            anim.setRepeatMode(Animation.REVERSE);
                            anim.setRepeatCount(5);
                            checkBox.startAnimation(anim);
                        }
                    }
                }
            }
            if (isAllUnchecked) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishAffinity also closes the activities below this one in the task, so at app launch
        // Back leaves the app instead of reaching them.
        if(!mFromRegistration) {
            finishAffinity();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The flag is read before the view model exists and handed to it once super.onCreate has
        // run.
        mFromRegistration = getIntent().getBooleanExtra(FROM_REGISTRATION, false);
        // Layout, binding variable id, factory and view model class are assigned before
        // super.onCreate, and mViewModel is used only after that call returns.
        mViewModelVariableId = BR.presenter;
        layoutId = R.layout.activity_auth_offer_agreement;
        viewModelFactory = Injector.getAppComponent().autorizationSubcomponent(new AuthorizationModule())
                .provideAuthOfferPresenter();
        viewModelClass = AuthOfferAgreementViewModel.class;
        super.onCreate(savedInstanceState);
        mViewModel.eventsDispatcher.bind(this, this);
        mViewModel.setFromRegistration(mFromRegistration);
        setupViews();
        preferences = new Preferences(getApplicationContext());
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // With the config flag off no menu is shown, so this screen offers no Next item in the
        // toolbar.
        if(!AppConfig.useTopMenuNextButtonInAuthOfferAgreement){
            return false;
        }
        MenuItem item = menu.add(R.string.next);

        // The action view layout and the enabled state come from the same check, run without
        // highlighting; the menu is rebuilt on every checkbox change through
        // invalidateOptionsMenu.
        if(agreementChecksAllChecked(false)) {
            item.setActionView(R.layout.auth_next_menu_item_view);
        } else {
            item.setActionView(R.layout.auth_next_menu_item_view_disable);
        }
        item.setEnabled(agreementChecksAllChecked(false));

        if (item.getActionView() != null) {
            // A custom action view does not trigger the normal item click, so its click is
            // forwarded through performIdentifierAction to onOptionsItemSelected.
            item.getActionView().setOnClickListener(v -> menu.performIdentifierAction(item.getItemId(), 0));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // The Next item is added with menu.add(int), which gives it no id, so it lands in
            // default; the check here highlights, blinking any unticked box.
            default:
                // Next: enabled only when every box is ticked (onCreateOptionsMenu).
                if (agreementChecksAllChecked(true)) {
                    mViewModel.onAcceptClick();
                    return true;
                }
                return super.onOptionsItemSelected(item);
            case android.R.id.home:
                // Toolbar Up behaves like Back, including the task close at app launch.
                onBackPressed();
                return true;
        }
    }

    @Override
    public void setAgreementOfferState() {
        // Stores the accepted state; the view model asks for this after a successful registration.
        preferences.saveOfferAgreementState(true);
    }

    @Override
    public void showError(Errors error) {
        // The dialog's OK button runs the enum's action with this activity as the Context; for
        // Phone that returns to login.
        new AlertDialog.Builder(this, R.style.AlertDialog)
                .setMessage(error.res)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> error.action.call(AuthOfferAgreementActivity.this))
                .create().show();
    }

    @Override
    public void startAuthorize() {
        AuthAuthorizeActivity.startWithPassword(this);
    }

    /**
     * Opens the URL from the given string resource in an external viewer; the
     * Browser.EXTRA_HEADERS bundle asks a browser to send Accept-Language and Content-Language set
     * to the app's localization string. buildUpon().build() yields an equivalent Uri.
     */
    void startUrl(@StringRes int rulesUrlStringRes) {
        Uri uri = Uri.parse(getString(rulesUrlStringRes))
                .buildUpon()
                .build();
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uri);
        Bundle headers = new Bundle();
        headers.putString("Accept-Language", getString(R.string.localization));
        headers.putString("Content-Language", getString(R.string.localization));
        launchBrowser.putExtra(Browser.EXTRA_HEADERS, headers);
        startActivity(launchBrowser);
    }

    /**
     * Registration error kinds, each pairing a dialog message with the screen opened once the user
     * taps OK. The package errors pass their message as the second argument of
     * AuthPackageActivationActivity.start and Imei passes it as the third, with null in the other
     * slot.
     */
    enum Errors {
        Phone(R.string.wrong_phone_number, v->AuthAuthorizeActivity.fallToLogin(v)),
        PackageId(R.string.wrong_package_id, v->AuthPackageActivationActivity.start(v, v.getString(R.string.wrong_package_id), null)),
        UsedPackageId(R.string.used_package_id, v->AuthPackageActivationActivity.start(v, v.getString(R.string.used_package_id), null)),
        Imei(R.string.wrong_imei, v->AuthPackageActivationActivity.start(v, null, v.getString(R.string.wrong_imei)));

        final int res;
        final Action1<Context> action;

        Errors(int res, Action1<Context> action) {
            this.res = res;
            this.action = action;
        }
    }

    @Override
    public void showError(Throwable e) {
        // Receives transport failures, conversion failures and unrecognised error bodies, the last
        // arriving as null.
        ErrorMessage.showIfNotNull(this, e);
    }
}
