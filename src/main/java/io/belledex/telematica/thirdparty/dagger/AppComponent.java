/*
 * Dagger root component. Its inject methods fill the @Inject fields of the listed activities,
 * fragments, view holder and view model. Its factory methods build subcomponents for
 * authorization, PIN, car state, car map and time-zone settings, each from a module instance
 * passed in. Injector holds the instance that callers read; for example, the PIN settings activity
 * calls pinSubcomponent on it to get its view-model factory.
 */
package io.belledex.telematica.thirdparty.dagger;

import dagger.Component;
import io.belledex.telematica.alerts.AlertsFragment;
import io.belledex.telematica.app.BaseActivity;
import io.belledex.telematica.carstate.CarStateFragment;
import io.belledex.telematica.carstate.automation.CarStateAutomationViewHolder;
import io.belledex.telematica.dashboard.DashboardFragment;
import io.belledex.telematica.main.MainActivity;
import io.belledex.telematica.redesign.presentation.historyOrders.HistoryOrdersViewModel;
import io.belledex.telematica.settings.SettingsFragment;
import io.belledex.telematica.thirdparty.dagger.autorization.AuthorizationModule;
import io.belledex.telematica.thirdparty.dagger.autorization.AutorizationSubcomponent;
import io.belledex.telematica.thirdparty.dagger.carmap.CarMapModule;
import io.belledex.telematica.thirdparty.dagger.carmap.CarMapSubcomponent;
import io.belledex.telematica.thirdparty.dagger.carstate.CarStateModule;
import io.belledex.telematica.thirdparty.dagger.carstate.CarStateSubcomponent;
import io.belledex.telematica.thirdparty.dagger.pin.PinModule;
import io.belledex.telematica.thirdparty.dagger.pin.PinSubcomponent;
import io.belledex.telematica.thirdparty.dagger.settings.TimeZonesSettingsModule;
import io.belledex.telematica.thirdparty.dagger.settings.TimeZonesSettingsSubcomponent;

@Component
public interface AppComponent {

    void inject(MainActivity mainActivity);
    void inject(BaseActivity baseActivity);
    void inject(DashboardFragment dashboardFragment);
    void inject(AlertsFragment alertsFragment);
    void inject(SettingsFragment alertsFragment);
    void inject(CarStateAutomationViewHolder carStateAutomationViewHolder);
    void inject(CarStateFragment carStateFragment);
    void inject(HistoryOrdersViewModel historyOrdersViewModel);


    /**
     * Every call builds a new subcomponent from the given module instance, and its objects are
     * separate from those of earlier calls.
     */
    AutorizationSubcomponent autorizationSubcomponent(AuthorizationModule AuthorizationModule);

    PinSubcomponent pinSubcomponent(PinModule pinModule);

    CarStateSubcomponent carStateSubcomponent(CarStateModule carStateModule);

    CarMapSubcomponent carMapSubcomponent(CarMapModule carMapModule);

    TimeZonesSettingsSubcomponent settingsSubcomponent(TimeZonesSettingsModule timeZonesSettingsModule);

}
