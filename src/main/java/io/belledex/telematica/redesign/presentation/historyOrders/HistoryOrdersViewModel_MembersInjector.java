/*
 * Dagger members injector that fills the historyOrdersModel field of a HistoryOrdersViewModel.
 * create wraps a provider, and injectMembers asks that provider for an instance and passes it to
 * the static setter. The setter writes the field directly from this class, so the field must stay
 * visible to this package and cannot be private.
 */
package io.belledex.telematica.redesign.presentation.historyOrders;

import dagger.MembersInjector;

import javax.inject.Provider;

import io.belledex.telematica.redesign.domain.models.IHistoryOrdersModel;

public final class HistoryOrdersViewModel_MembersInjector implements MembersInjector<HistoryOrdersViewModel> {
    private final Provider<IHistoryOrdersModel> historyOrdersModelProvider;

    public HistoryOrdersViewModel_MembersInjector(Provider<IHistoryOrdersModel> provider) {
        this.historyOrdersModelProvider = provider;
    }

    public static MembersInjector<HistoryOrdersViewModel> create(Provider<IHistoryOrdersModel> provider) {
        return new HistoryOrdersViewModel_MembersInjector(provider);
    }

    public void injectMembers(HistoryOrdersViewModel historyOrdersViewModel) {
        // get() is called on every injection, so whether view models share one model depends on
        // the provider's scope.
        injectHistoryOrdersModel(historyOrdersViewModel, this.historyOrdersModelProvider.get());
    }

    public static void injectHistoryOrdersModel(HistoryOrdersViewModel historyOrdersViewModel, IHistoryOrdersModel iHistoryOrdersModel) {
        historyOrdersViewModel.historyOrdersModel = iHistoryOrdersModel;
    }
}
