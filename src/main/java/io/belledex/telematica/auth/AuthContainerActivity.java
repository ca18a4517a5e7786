/*
 * Runs the multi-page personal-data wizard of the auth flow inside a ViewPager, one page per
 * AuthStep. The adapter built in setupViews reports each primary page back as mCurrentItem, and
 * the forward, back and navigation handlers all read the current step from it. Step fragments call
 * goToNextFragment to advance, possibly skipping one page, and finishing the last page asks
 * AuthContainerViewModel to register. Errors from that request come back through showError.
 */
package io.belledex.telematica.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import io.belledex.telematica.BR;
import io.belledex.telematica.R;
import io.belledex.telematica.app.MvvmBaseActivity;
import io.belledex.telematica.auth.personaldata.AuthDataPassportFragment;
import io.belledex.telematica.auth.personaldata.AuthDataPersonalFragment;
import io.belledex.telematica.auth.personaldata.AuthDataRegistrationFragment;
import io.belledex.telematica.auth.personaldata.AuthDataStepFragment;
import io.belledex.telematica.auth.personaldata.AuthDataVehicleFragment;
import io.belledex.telematica.databinding.ActivityAuthWizardBinding;
import io.belledex.telematica.entities.auth.AuthStep;
import io.belledex.telematica.thirdparty.dagger.Injector;
import io.belledex.telematica.thirdparty.dagger.autorization.AuthorizationModule;

import rx.functions.Action0;

public class AuthContainerActivity extends MvvmBaseActivity<ActivityAuthWizardBinding, AuthContainerViewModel> implements AuthContainerViewModel.EventListener {

    /**
     * Page positions used by the adapter's getItem; they must follow the declaration order of
     * AuthStep, because setupViews opens the page at startStep.ordinal().
     */
    public static final int PERSONAL_STEP = 0;
    public static final int PASSPORT_STEP = 1;
    public static final int PASSPORT_ADDRESS_STEP = 2;
    public static final int POSTAL_ADDRESS_STEP = 3;
    public static final int VEHICLE_STEP = 4;

    private AuthDataStepFragment mCurrentItem;
    private Action0 mCurrentTracker;

    private static final String StartStep = "StartStep";

    /**
     * Moves back one page only while no tracker is pending and the current step is above the
     * first; the options menu is refreshed either way.
     */
    private void prevClicked() {
        if (mCurrentTracker == null) {
            if (mCurrentItem.getStep() > 0) {
                mBinding.viewPager.setCurrentItem(mCurrentItem.getStep() - 1);
            }
        }
        invalidateOptionsMenu();
    }

    private void setupViews(AuthStep startStep) {
        mBinding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // One page per AuthStep constant.
                return AuthStep.values().length;
            }

            //Returns the fragment to display for that page
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case PERSONAL_STEP:
                        return AuthDataPersonalFragment.newInstance();
                    case PASSPORT_STEP:
                        return AuthDataPassportFragment.newInstance();
                    case PASSPORT_ADDRESS_STEP:
                        return AuthDataRegistrationFragment.newInstance(Boolean.TRUE);
                    case POSTAL_ADDRESS_STEP:
                        return AuthDataRegistrationFragment.newInstance(Boolean.FALSE);
                    // VEHICLE_STEP and any higher position land here.
                    default:
                        return AuthDataVehicleFragment.newInstance();
                }
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                super.setPrimaryItem(container, position, object);
                // The only place mCurrentItem is set, so it always tracks the page the pager last
                // made primary; the cast requires every page to be an AuthDataStepFragment.
                mCurrentItem = (AuthDataStepFragment) object;
            }

            // POSITION_NONE: pages are recreated on notifyDataSetChanged
            @Override
            public int getItemPosition(Object object) {
                // Because every page reports POSITION_NONE, the notifyDataSetChanged call in
                // goToNextFragment destroys the existing pages and rebuilds them through getItem.
                return -2;
            }
        });

        mBinding.viewPager.setCurrentItem(startStep.ordinal());
    }

    public static void start(Context context, AuthStep startStep) {
        Intent starter = new Intent(context, AuthContainerActivity.class);
        // NEW_TASK with CLEAR_TASK starts the wizard as the root of a fresh task and removes
        // whatever the task held before; NEW_TASK also allows a non-activity Context to start it.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        starter.putExtra(StartStep, startStep);
        context.startActivity(starter);
    }

    /**
     * Moves the wizard forward if the given step is the current one, or registers at the last step
     **/
    public void goToNextFragment(int fragmentStep, boolean isSkipForInduvidual) {
        // Calls from a page that is not the current one are ignored, so only the visible step can
        // advance the wizard.
        if (fragmentStep != mCurrentItem.getStep()) {
            return;
        }
        mCurrentTracker = null;
        int nextStep = mCurrentItem.getStep();
        if (nextStep < AuthStep.values().length - 1) {
            mBinding.viewPager.getAdapter().notifyDataSetChanged();
            if (isSkipForInduvidual) {
                // Skipping jumps two pages, e.g. from step 1 (passport) straight to step 3 (postal
                // address), leaving out step 2.
                mBinding.viewPager.setCurrentItem(nextStep + 2);
            } else {
                mBinding.viewPager.setCurrentItem(nextStep + 1);
            }
            invalidateOptionsMenu();
        } else {
            // The current step is the last one, so the wizard registers instead of paging.
            mViewModel.registerQuest();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base-class settings are filled in before super.onCreate, and the code after that
        // call depends on mViewModel and mBinding being ready.
        this.mViewModelVariableId = BR.presenter;
        this.layoutId = R.layout.activity_auth_wizard;
        this.viewModelFactory = Injector.getAppComponent()
                .autorizationSubcomponent(new AuthorizationModule())
                .provideAuthContainerPresenter();
        this.viewModelClass = AuthContainerViewModel.class;
        super.onCreate(savedInstanceState);
        // Makes this activity the listener that receives the view model's showError events.
        mViewModel.eventsDispatcher.bind(this, this);
        AuthStep startStep = (AuthStep) getIntent().getSerializableExtra(StartStep);
        setupViews(startStep);
    }

    @Override
    protected void onDestroy() {
        // A pending tracker is run exactly once and then cleared before the activity goes away.
        if (mCurrentTracker != null) {
            mCurrentTracker.call();
            mCurrentTracker = null;
        }
        super.onDestroy();
    }

    public void onNavigationClick() {
        if (mCurrentItem.getStep() > 0) {
            prevClicked();
        } else {
            // navigate up to the parent activity
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            TaskStackBuilder.create(this)
                    .addNextIntentWithParentStack(upIntent)
                    .startActivities();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        invalidateOptionsMenu();
    }

    @Override
    public void showError(Throwable e) {
        // A null throwable falls back to the generic error text.
        Toast.makeText(this, e == null ? getString(R.string.error_message) : e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
    }
}
