/*
 * Supplies an IHistoryOrdersModel by resolving ApiRequests from its provider at each get() and
 * passing it to ModelModule.provideHistoryOrdersModel, then routing the result through
 * Preconditions.checkNotNullFromProvides. The factory stores only the module and the provider, so
 * whether a new model is built per call depends on that module method.
 */
package io.belledex.telematica.thirdparty.dagger.modules;

import javax.inject.Provider;

import io.belledex.telematica.redesign.domain.models.IHistoryOrdersModel;
import io.belledex.telematica.restclient.ApiRequests;

import singleton.Preconditions;

public final class ModelModule_ProvideHistoryOrdersModelFactory implements Provider<IHistoryOrdersModel> {
  private final ModelModule module;

  private final Provider<ApiRequests> apiRequestsProvider;

  public ModelModule_ProvideHistoryOrdersModelFactory(ModelModule module,
      Provider<ApiRequests> apiRequestsProvider) {
    this.module = module;
    this.apiRequestsProvider = apiRequestsProvider;
  }

  @Override
  public IHistoryOrdersModel get() {
    return provideHistoryOrdersModel(module, apiRequestsProvider.get());
  }

  public static ModelModule_ProvideHistoryOrdersModelFactory create(ModelModule module,
      Provider<ApiRequests> apiRequestsProvider) {
    return new ModelModule_ProvideHistoryOrdersModelFactory(module, apiRequestsProvider);
  }

  public static IHistoryOrdersModel provideHistoryOrdersModel(ModelModule instance,
      ApiRequests apiRequests) {
    // The static form lets a caller that already holds an ApiRequests bypass the Provider, and
    // get() also ends here.
    return Preconditions.checkNotNullFromProvides(instance.provideHistoryOrdersModel(apiRequests));
  }
}
