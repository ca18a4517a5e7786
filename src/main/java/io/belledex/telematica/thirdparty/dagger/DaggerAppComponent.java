/*
 * Wires the app's object graph together. The Builder collects six modules, the constructor keeps
 * the context module, and initialize turns each app-wide binding into a memoized provider that the
 * rest of the class hands out. Screens and view holders receive shared instances through the
 * inject overloads, which write fields straight from those providers. The five subcomponent
 * methods return nested implementations that keep a back reference to this component and build a
 * new view-model factory on every call, mixing the parent's singletons with objects made from
 * their own module. Every provider must be assigned, in dependency order, before any inject or
 * subcomponent call reads it; the constructor ensures this by running initialize before it
 * returns.
 */
package io.belledex.telematica.thirdparty.dagger;

import android.content.Context;

import androidx.biometric.BiometricManager;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import io.belledex.telematica.alerts.AlertsFragment;
import io.belledex.telematica.alerts.AlertsFragment_MembersInjector;
import io.belledex.telematica.app.BaseActivity;
import io.belledex.telematica.app.BaseActivity_MembersInjector;
import io.belledex.telematica.app.Preferences;
import io.belledex.telematica.auth.RegisterQuest;
import io.belledex.telematica.auth.pin.CryptoHelper;
import io.belledex.telematica.carstate.CarStateFragment;
import io.belledex.telematica.carstate.CarStateFragment_MembersInjector;
import io.belledex.telematica.carstate.automation.CarStateAutomationViewHolder;
import io.belledex.telematica.carstate.automation.CarStateAutomationViewHolder_MembersInjector;
import io.belledex.telematica.dashboard.DashboardFragment;
import io.belledex.telematica.dashboard.DashboardFragment_MembersInjector;
import io.belledex.telematica.data.api.DeviceStateApi;
import io.belledex.telematica.data.api.LocationSharingApi;
import io.belledex.telematica.data.api.NotificationApi;
import io.belledex.telematica.data.managers.DeviceRepository;
import io.belledex.telematica.data.managers.DeviceStateManager;
import io.belledex.telematica.data.managers.NotificationManager;
import io.belledex.telematica.data.managers.TimeZonesRepository;
import io.belledex.telematica.data.preferences.CarStatePreferences;
import io.belledex.telematica.data.preferences.DevicePreferences;
import io.belledex.telematica.data.preferences.MonitoringPreferences;
import io.belledex.telematica.data.preferences.NotificationPreferences;
import io.belledex.telematica.data.preferences.SettingsPreferences;
import io.belledex.telematica.data.repositories.CarMapRepository;
import io.belledex.telematica.data.repositories.CarStateRepository;
import io.belledex.telematica.data.storage.NotificationsStorage;
import io.belledex.telematica.entities.AuthStorage;
import io.belledex.telematica.main.MainActivity;
import io.belledex.telematica.main.MainActivity_MembersInjector;
import io.belledex.telematica.redesign.domain.models.IHistoryOrdersModel;
import io.belledex.telematica.redesign.presentation.historyOrders.HistoryOrdersViewModel;
import io.belledex.telematica.redesign.presentation.historyOrders.HistoryOrdersViewModel_MembersInjector;
import io.belledex.telematica.restclient.ApiRequests;
import io.belledex.telematica.restclient.AuthRequest;
import io.belledex.telematica.restclient.AutoCatalogApi;
import io.belledex.telematica.settings.SettingsFragment;
import io.belledex.telematica.settings.SettingsFragment_MembersInjector;
import io.belledex.telematica.thirdparty.dagger.autorization.AuthorizationModule;
import io.belledex.telematica.thirdparty.dagger.autorization.AuthorizationModule_ProvideAuthContainerPresenterFactory;
import io.belledex.telematica.thirdparty.dagger.autorization.AuthorizationModule_ProvideAuthDataPassportPresenterFactory;
import io.belledex.telematica.thirdparty.dagger.autorization.AuthorizationModule_ProvideAuthDataPersonalPresenterFactory;
import io.belledex.telematica.thirdparty.dagger.autorization.AuthorizationModule_ProvideAuthDataRegistrationPresenterFactory;
import io.belledex.telematica.thirdparty.dagger.autorization.AuthorizationModule_ProvideAuthDataVehiclePresenterFactory;
import io.belledex.telematica.thirdparty.dagger.autorization.AuthorizationModule_ProvideAuthInputPhoneViewModelFactoryFactory;
import io.belledex.telematica.thirdparty.dagger.autorization.AuthorizationModule_ProvideAuthIntroPresenterFactory;
import io.belledex.telematica.thirdparty.dagger.autorization.AuthorizationModule_ProvideAuthOfferPresenterFactory;
import io.belledex.telematica.thirdparty.dagger.autorization.AuthorizationModule_ProvideAuthPackageActivationPresenterFactory;
import io.belledex.telematica.thirdparty.dagger.autorization.AuthorizationModule_ProvideBaseViewModelFactoryFactory;
import io.belledex.telematica.thirdparty.dagger.autorization.AuthorizationModule_ProvideRegisterQuestFactory;
import io.belledex.telematica.thirdparty.dagger.autorization.AutorizationSubcomponent;
import io.belledex.telematica.thirdparty.dagger.carmap.CarMapModule;
import io.belledex.telematica.thirdparty.dagger.carmap.CarMapModule_ProvideCarMapRepositoryFactory;
import io.belledex.telematica.thirdparty.dagger.carmap.CarMapModule_ProvideCarMapViewModelFactory;
import io.belledex.telematica.thirdparty.dagger.carmap.CarMapModule_ProvideLocationSharingApiFactory;
import io.belledex.telematica.thirdparty.dagger.carmap.CarMapModule_ProvideMonitoringPreferencesFactory;
import io.belledex.telematica.thirdparty.dagger.carmap.CarMapSubcomponent;
import io.belledex.telematica.thirdparty.dagger.carstate.CarStateModule;
import io.belledex.telematica.thirdparty.dagger.carstate.CarStateModule_ProvideCarStatePreferencesFactory;
import io.belledex.telematica.thirdparty.dagger.carstate.CarStateModule_ProvideCarStateRepositoryFactory;
import io.belledex.telematica.thirdparty.dagger.carstate.CarStateModule_ProvideCarStateViewModelFactory;
import io.belledex.telematica.thirdparty.dagger.carstate.CarStateSubcomponent;
import io.belledex.telematica.thirdparty.dagger.modules.ContextModule;
import io.belledex.telematica.thirdparty.dagger.modules.ContextModule_ProvideAuthStorageFactory;
import io.belledex.telematica.thirdparty.dagger.modules.ContextModule_ProvideBiometricManagerFactory;
import io.belledex.telematica.thirdparty.dagger.modules.ContextModule_ProvideContextFactory;
import io.belledex.telematica.thirdparty.dagger.modules.ContextModule_ProvideCryptoHelperFactory;
import io.belledex.telematica.thirdparty.dagger.modules.ContextModule_ProvideMainThreadExecutorFactory;
import io.belledex.telematica.thirdparty.dagger.modules.ContextModule_ProvidePreferencesFactory;
import io.belledex.telematica.thirdparty.dagger.modules.DeviceModule;
import io.belledex.telematica.thirdparty.dagger.modules.DeviceModule_ProvideDevicePreferencesFactory;
import io.belledex.telematica.thirdparty.dagger.modules.DeviceModule_ProvideDeviceRepositoryFactory;
import io.belledex.telematica.thirdparty.dagger.modules.DeviceModule_ProvideDeviceStateApiFactory;
import io.belledex.telematica.thirdparty.dagger.modules.DeviceModule_ProvideDeviceStateManagerFactory;
import io.belledex.telematica.thirdparty.dagger.modules.ModelModule;
import io.belledex.telematica.thirdparty.dagger.modules.ModelModule_ProvideHistoryOrdersModelFactory;
import io.belledex.telematica.thirdparty.dagger.modules.NetworkModule;
import io.belledex.telematica.thirdparty.dagger.modules.NetworkModule_ProvideApiHttpClientFactory;
import io.belledex.telematica.thirdparty.dagger.modules.NetworkModule_ProvideApiRequestFactory;
import io.belledex.telematica.thirdparty.dagger.modules.NetworkModule_ProvideAuthRequestFactory;
import io.belledex.telematica.thirdparty.dagger.modules.NetworkModule_ProvideAutoCatalogApiFactory;
import io.belledex.telematica.thirdparty.dagger.modules.NotificationsModule;
import io.belledex.telematica.thirdparty.dagger.modules.NotificationsModule_ProvideNotificationApiFactory;
import io.belledex.telematica.thirdparty.dagger.modules.NotificationsModule_ProvideNotificationManagerFactory;
import io.belledex.telematica.thirdparty.dagger.modules.NotificationsModule_ProvideNotificationPreferencesFactory;
import io.belledex.telematica.thirdparty.dagger.modules.NotificationsModule_ProvideNotificationStorageFactory;
import io.belledex.telematica.thirdparty.dagger.modules.SettingsModule;
import io.belledex.telematica.thirdparty.dagger.modules.SettingsModule_ProvidesSettingsPreferencesFactory;
import io.belledex.telematica.thirdparty.dagger.modules.SettingsModule_ProvidesTimeZonesManagerFactory;
import io.belledex.telematica.thirdparty.dagger.pin.PinModule;
import io.belledex.telematica.thirdparty.dagger.pin.PinModule_ProvideAuthPinPresenterFactory;
import io.belledex.telematica.thirdparty.dagger.pin.PinModule_ProvidePinCreatePresenterFactory;
import io.belledex.telematica.thirdparty.dagger.pin.PinModule_ProvidePinSettingsViewModelFactory;
import io.belledex.telematica.thirdparty.dagger.pin.PinSubcomponent;
import io.belledex.telematica.thirdparty.dagger.settings.TimeZonesSettingsModule;
import io.belledex.telematica.thirdparty.dagger.settings.TimeZonesSettingsModule_ProvideTimeZoneSelectViewModelFactoryFactory;
import io.belledex.telematica.thirdparty.dagger.settings.TimeZonesSettingsSubcomponent;

/**
 * Each instance is its own graph: two components built from builders hold separate copies of every
 * provider-backed singleton, so objects are shared only within one component.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Handed to every subcomponent so the nested classes can read this component's provider fields
   * and contextModule directly.
   */
  private final DaggerAppComponent appComponent = this;

  /**
   * Every provider field below is assigned once in initialize and wrapped in DoubleCheck, so it
   * creates its object lazily on the first get() and returns that same object on every later get()
   * for the life of this component.
   */
  private Provider<Preferences> providePreferencesProvider;

  /**
   * One HTTP client serves the notification, request, auto-catalog and device-state bindings here,
   * and the car-map subcomponent's location-sharing API as well.
   */
  private Provider<OkHttpClient> provideApiHttpClientProvider;

  private Provider<DevicePreferences> provideDevicePreferencesProvider;

  /**
   * Feeds most of the preference, API, biometric and crypto bindings, so initialize must assign it
   * before any provider that takes it as an argument.
   */
  private Provider<Context> provideContextProvider;

  private Provider<NotificationApi> provideNotificationApiProvider;

  private Provider<NotificationsStorage> provideNotificationStorageProvider;

  private Provider<NotificationPreferences> provideNotificationPreferencesProvider;

  private Provider<NotificationManager> provideNotificationManagerProvider;

  private Provider<SettingsPreferences> providesSettingsPreferencesProvider;

  /**
   * A single TimeZonesRepository goes to five injected UI classes and to the time-zone settings
   * subcomponent, so all of them work on one shared object within this component.
   */
  private Provider<TimeZonesRepository> providesTimeZonesManagerProvider;

  private Provider<ApiRequests> provideApiRequestProvider;

  private Provider<IHistoryOrdersModel> provideHistoryOrdersModelProvider;

  private Provider<AuthRequest> provideAuthRequestProvider;

  private Provider<AuthStorage> provideAuthStorageProvider;

  private Provider<AutoCatalogApi> provideAutoCatalogApiProvider;

  private Provider<DeviceRepository> provideDeviceRepositoryProvider;

  private Provider<BiometricManager> provideBiometricManagerProvider;

  private Provider<CryptoHelper> provideCryptoHelperProvider;

  private Provider<DeviceStateApi> provideDeviceStateApiProvider;

  private Provider<DeviceStateManager> provideDeviceStateManagerProvider;

  /**
   * Kept as a field, unlike the other modules, because the subcomponents call the main-thread
   * executor method on it directly for each view-model factory. That binding has no provider
   * field, so nothing in this class caches its result.
   */
  private final ContextModule contextModule;

  /**
   * Private so that components come only from Builder.build, which makes sure all six modules are
   * non-null before initialize runs.
   */
  private DaggerAppComponent(
      ContextModule contextModuleParam,
      NetworkModule networkModuleParam,
      NotificationsModule notificationsModuleParam,
      DeviceModule deviceModuleParam,
      SettingsModule settingsModuleParam,
      ModelModule modelModuleParam) {
    this.contextModule = contextModuleParam;
    // Runs inside the constructor so every provider field is set before the object reaches any
    // caller; reading a provider earlier would find null.
    initialize(
        contextModuleParam,
        networkModuleParam,
        notificationsModuleParam,
        deviceModuleParam,
        settingsModuleParam,
        modelModuleParam);
  }

  /**
   * Entry point for creating the component; a ContextModule must be set on the returned builder
   * before build is called.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns the providers so that each one a factory depends on is already set when it is passed
   * in. For example, provideContextProvider is set before provideDevicePreferencesProvider
   * captures it; moving the context line lower would hand that factory null instead of a provider.
   * Creating providers builds no objects yet, because construction waits for the first get().
   */
  private void initialize(
      final ContextModule contextModuleParam,
      final NetworkModule networkModuleParam,
      final NotificationsModule notificationsModuleParam,
      final DeviceModule deviceModuleParam,
      final SettingsModule settingsModuleParam,
      final ModelModule modelModuleParam) {
    this.providePreferencesProvider =
        dagger.internal.DoubleCheck.provider(ContextModule_ProvidePreferencesFactory.create(contextModuleParam));
    this.provideContextProvider =
        dagger.internal.DoubleCheck.provider(ContextModule_ProvideContextFactory.create(contextModuleParam));
    // The HTTP client needs nothing else from the graph, so it is set before the API bindings
    // further down that capture it.
    this.provideApiHttpClientProvider =
        dagger.internal.DoubleCheck.provider(NetworkModule_ProvideApiHttpClientFactory.create(networkModuleParam));
    this.provideDevicePreferencesProvider =
        dagger.internal.DoubleCheck.provider(
            DeviceModule_ProvideDevicePreferencesFactory.create(
                deviceModuleParam, provideContextProvider));
    this.provideNotificationApiProvider =
        dagger.internal.DoubleCheck.provider(
            NotificationsModule_ProvideNotificationApiFactory.create(
                notificationsModuleParam, provideApiHttpClientProvider));
    this.provideNotificationStorageProvider =
        dagger.internal.DoubleCheck.provider(
            NotificationsModule_ProvideNotificationStorageFactory.create(
                notificationsModuleParam));
    this.provideNotificationPreferencesProvider =
        dagger.internal.DoubleCheck.provider(
            NotificationsModule_ProvideNotificationPreferencesFactory.create(
                notificationsModuleParam, provideContextProvider));
    // Needs four providers, all assigned above it. Its first get() cascades: it builds the
    // notification API (and, through it, the HTTP client), the notification storage, the
    // notification preferences and the device preferences, each exactly once.
    this.provideNotificationManagerProvider =
        dagger.internal.DoubleCheck.provider(
            NotificationsModule_ProvideNotificationManagerFactory.create(
                notificationsModuleParam,
                provideNotificationApiProvider,
                provideNotificationStorageProvider,
                provideNotificationPreferencesProvider,
                provideDevicePreferencesProvider));
    this.providesSettingsPreferencesProvider =
        dagger.internal.DoubleCheck.provider(
            SettingsModule_ProvidesSettingsPreferencesFactory.create(
                settingsModuleParam, provideContextProvider));
    // Takes the settings preferences provider assigned on the line just before, so these two lines
    // must stay in this order.
    this.providesTimeZonesManagerProvider =
        dagger.internal.DoubleCheck.provider(
            SettingsModule_ProvidesTimeZonesManagerFactory.create(
                settingsModuleParam, providesSettingsPreferencesProvider));
    // Built from the context and the shared HTTP client. It also feeds the history-orders model,
    // the device repository, several authorization factories and the PIN auth factory, so they all
    // talk through one request object.
    this.provideApiRequestProvider =
        dagger.internal.DoubleCheck.provider(
            NetworkModule_ProvideApiRequestFactory.create(
                networkModuleParam, provideContextProvider, provideApiHttpClientProvider));
    this.provideHistoryOrdersModelProvider =
        dagger.internal.DoubleCheck.provider(
            ModelModule_ProvideHistoryOrdersModelFactory.create(
                modelModuleParam, provideApiRequestProvider));
    // Unlike the other network bindings, the auth request takes only the context and not the
    // shared HTTP client.
    this.provideAuthRequestProvider =
        dagger.internal.DoubleCheck.provider(
            NetworkModule_ProvideAuthRequestFactory.create(
                networkModuleParam, provideContextProvider));
    this.provideAuthStorageProvider =
        dagger.internal.DoubleCheck.provider(ContextModule_ProvideAuthStorageFactory.create(contextModuleParam));
    this.provideAutoCatalogApiProvider =
        dagger.internal.DoubleCheck.provider(
            NetworkModule_ProvideAutoCatalogApiFactory.create(
                networkModuleParam, provideContextProvider, provideApiHttpClientProvider));
    // Combines the request client and the device preferences, so both providers must already be
    // assigned when this line runs.
    this.provideDeviceRepositoryProvider =
        dagger.internal.DoubleCheck.provider(
            DeviceModule_ProvideDeviceRepositoryFactory.create(
                deviceModuleParam, provideApiRequestProvider, provideDevicePreferencesProvider));
    this.provideBiometricManagerProvider =
        dagger.internal.DoubleCheck.provider(
            ContextModule_ProvideBiometricManagerFactory.create(
                contextModuleParam, provideContextProvider));
    this.provideCryptoHelperProvider =
        dagger.internal.DoubleCheck.provider(
            ContextModule_ProvideCryptoHelperFactory.create(
                contextModuleParam, provideContextProvider));
    // The device-state API reuses the shared HTTP client, so it sits after the client assignment.
    this.provideDeviceStateApiProvider =
        dagger.internal.DoubleCheck.provider(
            DeviceModule_ProvideDeviceStateApiFactory.create(
                deviceModuleParam, provideApiHttpClientProvider));
    // Set last because it needs both the device preferences and the device-state API; the
    // car-state subcomponent reaches it through its repository.
    this.provideDeviceStateManagerProvider =
        dagger.internal.DoubleCheck.provider(
            DeviceModule_ProvideDeviceStateManagerFactory.create(
                deviceModuleParam, provideDevicePreferencesProvider, provideDeviceStateApiProvider));
  }

  @Override
  public AutorizationSubcomponent autorizationSubcomponent(
      AuthorizationModule authorizationModule) {
    // A null module is rejected here, before any subcomponent holds it. Every call returns a new
    // subcomponent: objects made from the module are not shared between calls, while app-wide
    // singletons stay shared.
    dagger.internal.Preconditions.checkNotNull(authorizationModule);
    return new AutorizationSubcomponentImpl(appComponent, authorizationModule);
  }

  @Override
  public CarMapSubcomponent carMapSubcomponent(CarMapModule carMapModule) {
    // The car-map subcomponent reads the HTTP client and the context from this component but
    // builds its own repository chain.
    dagger.internal.Preconditions.checkNotNull(carMapModule);
    return new CarMapSubcomponentImpl(appComponent, carMapModule);
  }

  @Override
  public CarStateSubcomponent carStateSubcomponent(CarStateModule carStateModule) {
    // The car-state subcomponent reaches into three app-wide singletons of this component: device
    // preferences, the notification manager and the device-state manager.
    dagger.internal.Preconditions.checkNotNull(carStateModule);
    return new CarStateSubcomponentImpl(appComponent, carStateModule);
  }

  @Override
  public PinSubcomponent pinSubcomponent(PinModule pinModule) {
    // The PIN subcomponent uses the shared Preferences, crypto helper and biometric manager, so
    // PIN screens see the same instances as the rest of the app.
    dagger.internal.Preconditions.checkNotNull(pinModule);
    return new PinSubcomponentImpl(appComponent, pinModule);
  }

  @Override
  public TimeZonesSettingsSubcomponent settingsSubcomponent(
      TimeZonesSettingsModule timeZonesSettingsModule) {
    // Although it is exposed as settingsSubcomponent, the object returned serves only the
    // time-zone selection factory.
    dagger.internal.Preconditions.checkNotNull(timeZonesSettingsModule);
    return new TimeZonesSettingsSubcomponentImpl(appComponent, timeZonesSettingsModule);
  }

  /**
   * Members injection writes fields on an instance the caller already created. The providers are
   * read at call time, so the first injection to touch a binding may build its whole dependency
   * chain.
   */
  private AlertsFragment injectAlertsFragment(AlertsFragment instance) {
    AlertsFragment_MembersInjector.injectMNotificationsManager(
        instance, provideNotificationManagerProvider.get());
    AlertsFragment_MembersInjector.injectMTimeZonesManager(
        instance, providesTimeZonesManagerProvider.get());
    return instance;
  }

  /**
   * Only the Preferences field is set; subclasses with more fields need their own overload.
   */
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    BaseActivity_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
    return instance;
  }

  private CarStateAutomationViewHolder injectCarStateAutomationViewHolder(
      CarStateAutomationViewHolder instance) {
    CarStateAutomationViewHolder_MembersInjector.injectTimeZonesManager(
        instance, providesTimeZonesManagerProvider.get());
    return instance;
  }

  private CarStateFragment injectCarStateFragment(CarStateFragment instance) {
    CarStateFragment_MembersInjector.injectTimeZonesManager(
        instance, providesTimeZonesManagerProvider.get());
    return instance;
  }

  private DashboardFragment injectDashboardFragment(DashboardFragment instance) {
    DashboardFragment_MembersInjector.injectTimeZonesRepository(
        instance, providesTimeZonesManagerProvider.get());
    return instance;
  }

  /**
   * The view model receives the single history-orders model, which in turn holds the shared
   * request client.
   */
  private HistoryOrdersViewModel injectHistoryOrdersViewModel(HistoryOrdersViewModel instance) {
    HistoryOrdersViewModel_MembersInjector.injectHistoryOrdersModel(
        instance, provideHistoryOrdersModelProvider.get());
    return instance;
  }

  /**
   * Writes the same Preferences field that BaseActivity receives, then MainActivity's own
   * device-preferences and notification-manager fields; all three are the component-wide
   * instances.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseActivity_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
    MainActivity_MembersInjector.injectMDevicePreferences(instance, provideDevicePreferencesProvider.get());
    MainActivity_MembersInjector.injectMNotificationManager(
        instance, provideNotificationManagerProvider.get());
    return instance;
  }

  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragment_MembersInjector.injectMTimeZonesManager(
        instance, providesTimeZonesManagerProvider.get());
    return instance;
  }

  /**
   * Java picks among these overloads by the argument's declared type. A MainActivity passed
   * through a BaseActivity-typed reference therefore gets only the Preferences field and misses
   * its two extra fields.
   */
  @Override
  public void inject(BaseActivity activity) {
    injectBaseActivity(activity);
  }

  @Override
  public void inject(AlertsFragment alertsFragment) {
    injectAlertsFragment(alertsFragment);
  }

  /**
   * A view model is injected after construction like a UI class, so its model field stays unset
   * until this runs.
   */
  @Override
  public void inject(HistoryOrdersViewModel historyOrdersViewModel) {
    injectHistoryOrdersViewModel(historyOrdersViewModel);
  }

  @Override
  public void inject(DashboardFragment dashboardFragment) {
    injectDashboardFragment(dashboardFragment);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    injectSettingsFragment(settingsFragment);
  }

  @Override
  public void inject(CarStateFragment carStateFragment) {
    injectCarStateFragment(carStateFragment);
  }

  /**
   * Use this overload for MainActivity so that its device-preferences and notification-manager
   * fields are filled as well as Preferences.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(CarStateAutomationViewHolder carStateAutomationViewHolder) {
    injectCarStateAutomationViewHolder(carStateAutomationViewHolder);
  }

  /**
   * Collects module instances. Setters may be called in any order and more than once, and the last
   * value set wins.
   */
  public static final class Builder {
    private ContextModule contextModule;

    private NetworkModule networkModule;

    private NotificationsModule notificationsModule;

    private DeviceModule deviceModule;

    private SettingsModule settingsModule;

    private ModelModule modelModule;

    private Builder() {}

    public AppComponent build() {
      // contextModule must be set; the remaining modules fall back to defaults
      dagger.internal.Preconditions.checkBuilderRequirement(contextModule, ContextModule.class);
      // Each default is written back into its builder field, so a second build reuses the same
      // module objects but creates a new component with its own set of singletons.
      if(networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if(notificationsModule == null) {
        this.notificationsModule = new NotificationsModule();
      }
      if(deviceModule == null) {
        this.deviceModule = new DeviceModule();
      }
      if(settingsModule == null) {
        this.settingsModule = new SettingsModule();
      }
      if(modelModule == null) {
        this.modelModule = new ModelModule();
      }
      // The modules are passed in the constructor's parameter order; because each has a distinct
      // type, a mix-up fails to compile rather than mis-wiring.
      return new DaggerAppComponent(contextModule, networkModule, notificationsModule, deviceModule, settingsModule, modelModule);
    }

    /**
     * Setters reject null at once, so the failure shows up at the call site. contextModule is the
     * only module with no default to fall back on.
     */
    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = dagger.internal.Preconditions.checkNotNull(contextModule);
      return this;
    }

    /**
     * A NetworkModule given here replaces the no-argument default that build would otherwise
     * create.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = dagger.internal.Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder notificationsModule(NotificationsModule notificationsModule) {
      this.notificationsModule = dagger.internal.Preconditions.checkNotNull(notificationsModule);
      return this;
    }

    public Builder deviceModule(DeviceModule deviceModule) {
      this.deviceModule = dagger.internal.Preconditions.checkNotNull(deviceModule);
      return this;
    }

    public Builder settingsModule(SettingsModule settingsModule) {
      this.settingsModule = dagger.internal.Preconditions.checkNotNull(settingsModule);
      return this;
    }

    public Builder modelModule(ModelModule modelModule) {
      this.modelModule = dagger.internal.Preconditions.checkNotNull(modelModule);
      return this;
    }
  }

  /**
   * Authorization bindings: each provide method builds a new ViewModelFactory from the
   * authorization module, the parent's singletons and a main-thread executor fetched on that call.
   */
  private static final class AutorizationSubcomponentImpl implements AutorizationSubcomponent {
    private final AuthorizationModule authorizationModule;

    private final DaggerAppComponent appComponent;

    private final AutorizationSubcomponentImpl autorizationSubcomponentImpl = this;

    private AutorizationSubcomponentImpl(DaggerAppComponent appComponent,
        AuthorizationModule authorizationModuleParam) {
      this.appComponent = appComponent;
      this.authorizationModule = authorizationModuleParam;

    }

    /**
     * Not memoized: each call invokes the module method again with the shared context and auth
     * storage. The container, intro and package-activation factories therefore each get their own
     * call's result.
     */
    private RegisterQuest registerQuest() {
      return AuthorizationModule_ProvideRegisterQuestFactory.provideRegisterQuest(authorizationModule, appComponent.provideContextProvider.get(), appComponent.provideAuthStorageProvider.get());
    }

    @Override
    public ViewModelFactory provideAuthContainerPresenter() {
      // The executor comes straight from the context module method rather than from a provider, so
      // it is requested anew for each factory.
      return AuthorizationModule_ProvideAuthContainerPresenterFactory.provideAuthContainerPresenter(authorizationModule, ContextModule_ProvideMainThreadExecutorFactory.provideMainThreadExecutor(appComponent.contextModule), registerQuest());
    }

    @Override
    public ViewModelFactory provideAuthDataPassportPresenter() {
      return AuthorizationModule_ProvideAuthDataPassportPresenterFactory.provideAuthDataPassportPresenter(authorizationModule, ContextModule_ProvideMainThreadExecutorFactory.provideMainThreadExecutor(appComponent.contextModule), appComponent.provideApiRequestProvider.get(), appComponent.provideAuthStorageProvider.get());
    }

    @Override
    public ViewModelFactory provideAuthDataPersonalPresenter() {
      return AuthorizationModule_ProvideAuthDataPersonalPresenterFactory.provideAuthDataPersonalPresenter(authorizationModule, ContextModule_ProvideMainThreadExecutorFactory.provideMainThreadExecutor(appComponent.contextModule), appComponent.provideAuthStorageProvider.get(), appComponent.provideApiRequestProvider.get());
    }

    @Override
    public ViewModelFactory provideAuthDataRegistrationPresenter() {
      return AuthorizationModule_ProvideAuthDataRegistrationPresenterFactory.provideAuthDataRegistrationPresenter(authorizationModule, ContextModule_ProvideMainThreadExecutorFactory.provideMainThreadExecutor(appComponent.contextModule), appComponent.provideApiRequestProvider.get(), appComponent.provideAuthStorageProvider.get());
    }

    @Override
    public ViewModelFactory provideAuthDataVehiclePresenter() {
      return AuthorizationModule_ProvideAuthDataVehiclePresenterFactory.provideAuthDataVehiclePresenter(authorizationModule, ContextModule_ProvideMainThreadExecutorFactory.provideMainThreadExecutor(appComponent.contextModule), appComponent.provideApiRequestProvider.get(), appComponent.provideAutoCatalogApiProvider.get(), appComponent.provideAuthStorageProvider.get());
    }

    @Override
    public ViewModelFactory provideAuthInputPhonePresenterFactory() {
      // The argument order differs from its siblings, with the auth request before the executor.
      // This is the only authorization factory here that uses AuthRequest.
      return AuthorizationModule_ProvideAuthInputPhoneViewModelFactoryFactory.provideAuthInputPhoneViewModelFactory(authorizationModule, appComponent.provideAuthRequestProvider.get(), ContextModule_ProvideMainThreadExecutorFactory.provideMainThreadExecutor(appComponent.contextModule), appComponent.provideAuthStorageProvider.get(), appComponent.providePreferencesProvider.get());
    }

    @Override
    public ViewModelFactory provideAuthIntroPresenter() {
      // Pairs a fresh RegisterQuest result with the shared device repository, so the intro flow
      // sees the same device data as the time-zone settings.
      return AuthorizationModule_ProvideAuthIntroPresenterFactory.provideAuthIntroPresenter(authorizationModule, ContextModule_ProvideMainThreadExecutorFactory.provideMainThreadExecutor(appComponent.contextModule), registerQuest(), appComponent.provideDeviceRepositoryProvider.get());
    }

    @Override
    public ViewModelFactory provideAuthOfferPresenter() {
      return AuthorizationModule_ProvideAuthOfferPresenterFactory.provideAuthOfferPresenter(authorizationModule, ContextModule_ProvideMainThreadExecutorFactory.provideMainThreadExecutor(appComponent.contextModule), appComponent.provideApiRequestProvider.get(), appComponent.provideAuthStorageProvider.get(), appComponent.providePreferencesProvider.get());
    }

    @Override
    public ViewModelFactory provideAuthPackageActivationPresenter() {
      // The only authorization factory here that also takes the context itself besides the auth
      // storage and RegisterQuest.
      return AuthorizationModule_ProvideAuthPackageActivationPresenterFactory.provideAuthPackageActivationPresenter(authorizationModule, ContextModule_ProvideMainThreadExecutorFactory.provideMainThreadExecutor(appComponent.contextModule), appComponent.provideContextProvider.get(), appComponent.provideAuthStorageProvider.get(), registerQuest());
    }

    @Override
    public ViewModelFactory provideBasePresenterFactory() {
      // Needs nothing but the authorization module, so no singleton of the parent is touched when
      // it is requested.
      return AuthorizationModule_ProvideBaseViewModelFactoryFactory.provideBaseViewModelFactory(authorizationModule);
    }
  }

  /**
   * Builds the car-map factory through a three-step chain: the location-sharing API and the
   * monitoring preferences feed the repository, which feeds the factory.
   */
  private static final class CarMapSubcomponentImpl implements CarMapSubcomponent {
    private final CarMapModule carMapModule;

    private final DaggerAppComponent appComponent;

    private final CarMapSubcomponentImpl carMapSubcomponentImpl = this;

    private CarMapSubcomponentImpl(DaggerAppComponent appComponent, CarMapModule carMapModuleParam) {
      this.appComponent = appComponent;
      this.carMapModule = carMapModuleParam;

    }

    private LocationSharingApi locationSharingApi() {
      // Wraps the parent's shared HTTP client; the API object itself is requested from the module
      // on each call.
      return CarMapModule_ProvideLocationSharingApiFactory.provideLocationSharingApi(carMapModule, appComponent.provideApiHttpClientProvider.get());
    }

    private MonitoringPreferences monitoringPreferences() {
      return CarMapModule_ProvideMonitoringPreferencesFactory.provideMonitoringPreferences(carMapModule, appComponent.provideContextProvider.get());
    }

    /**
     * Both inputs are requested anew on each call; only the HTTP client and the context beneath
     * them are shared with the parent.
     */
    private CarMapRepository carMapRepository() {
      return CarMapModule_ProvideCarMapRepositoryFactory.provideCarMapRepository(carMapModule, locationSharingApi(), monitoringPreferences());
    }

    @Override
    public ViewModelFactory provideCarMapViewModelFactory() {
      return CarMapModule_ProvideCarMapViewModelFactory.provideCarMapViewModel(carMapModule, ContextModule_ProvideMainThreadExecutorFactory.provideMainThreadExecutor(appComponent.contextModule), carMapRepository());
    }
  }

  private static final class CarStateSubcomponentImpl implements CarStateSubcomponent {
    private final CarStateModule carStateModule;

    private final DaggerAppComponent appComponent;

    private final CarStateSubcomponentImpl carStateSubcomponentImpl = this;

    private CarStateSubcomponentImpl(DaggerAppComponent appComponent,
        CarStateModule carStateModuleParam) {
      this.appComponent = appComponent;
      this.carStateModule = carStateModuleParam;

    }

    private CarStatePreferences carStatePreferences() {
      return CarStateModule_ProvideCarStatePreferencesFactory.provideCarStatePreferences(carStateModule, appComponent.provideContextProvider.get());
    }

    /**
     * Mixes one per-call input, the car-state preferences, with three app-wide singletons. Each
     * factory request gets a new repository, but the shared parts underneath stay the same
     * objects.
     */
    private CarStateRepository carStateRepository() {
      return CarStateModule_ProvideCarStateRepositoryFactory.provideCarStateRepository(carStateModule, appComponent.provideDevicePreferencesProvider.get(), carStatePreferences(), appComponent.provideNotificationManagerProvider.get(), appComponent.provideDeviceStateManagerProvider.get());
    }

    @Override
    public ViewModelFactory provideCarStateViewModelFactory() {
      return CarStateModule_ProvideCarStateViewModelFactory.provideCarStateViewModel(carStateModule, ContextModule_ProvideMainThreadExecutorFactory.provideMainThreadExecutor(appComponent.contextModule), carStateRepository());
    }
  }

  /**
   * Has no private helpers: every dependency comes straight from the parent's providers, plus an
   * executor requested on each call.
   */
  private static final class PinSubcomponentImpl implements PinSubcomponent {
    private final PinModule pinModule;

    private final DaggerAppComponent appComponent;

    private final PinSubcomponentImpl pinSubcomponentImpl = this;

    private PinSubcomponentImpl(DaggerAppComponent appComponent, PinModule pinModuleParam) {
      this.appComponent = appComponent;
      this.pinModule = pinModuleParam;

    }

    @Override
    public ViewModelFactory provideAuthPinPresenter() {
      // The auth-pin factory is the only PIN factory that also takes the request client; the
      // create and settings factories work from local preferences and biometrics.
      return PinModule_ProvideAuthPinPresenterFactory.provideAuthPinPresenter(pinModule, ContextModule_ProvideMainThreadExecutorFactory.provideMainThreadExecutor(appComponent.contextModule), appComponent.provideApiRequestProvider.get(), appComponent.provideBiometricManagerProvider.get(), appComponent.providePreferencesProvider.get(), appComponent.provideCryptoHelperProvider.get());
    }

    @Override
    public ViewModelFactory providePinCreatePresenter() {
      return PinModule_ProvidePinCreatePresenterFactory.providePinCreatePresenter(pinModule, ContextModule_ProvideMainThreadExecutorFactory.provideMainThreadExecutor(appComponent.contextModule), appComponent.providePreferencesProvider.get(), appComponent.provideCryptoHelperProvider.get(), appComponent.provideBiometricManagerProvider.get());
    }

    @Override
    public ViewModelFactory providePinSettingsViewModel() {
      // Needs no crypto helper, unlike the other two PIN factories, only Preferences and the
      // biometric manager.
      return PinModule_ProvidePinSettingsViewModelFactory.providePinSettingsViewModel(pinModule, ContextModule_ProvideMainThreadExecutorFactory.provideMainThreadExecutor(appComponent.contextModule), appComponent.providePreferencesProvider.get(), appComponent.provideBiometricManagerProvider.get());
    }
  }

  /**
   * Holds only its module and the parent reference; everything else is read from the parent when
   * the factory is requested.
   */
  private static final class TimeZonesSettingsSubcomponentImpl implements TimeZonesSettingsSubcomponent {
    private final TimeZonesSettingsModule timeZonesSettingsModule;

    private final DaggerAppComponent appComponent;

    private final TimeZonesSettingsSubcomponentImpl timeZonesSettingsSubcomponentImpl = this;

    private TimeZonesSettingsSubcomponentImpl(DaggerAppComponent appComponent,
        TimeZonesSettingsModule timeZonesSettingsModuleParam) {
      this.appComponent = appComponent;
      this.timeZonesSettingsModule = timeZonesSettingsModuleParam;

    }

    @Override
    public ViewModelFactory provideTimeZoneSelectViewModelFactory() {
      // Combines the device repository and the time-zone repository, both singletons shared with
      // the rest of this component, so any update to either object is seen everywhere.
      return TimeZonesSettingsModule_ProvideTimeZoneSelectViewModelFactoryFactory.provideTimeZoneSelectViewModelFactory(timeZonesSettingsModule, ContextModule_ProvideMainThreadExecutorFactory.provideMainThreadExecutor(appComponent.contextModule), appComponent.provideDeviceRepositoryProvider.get(), appComponent.providesTimeZonesManagerProvider.get());
    }
  }
}
