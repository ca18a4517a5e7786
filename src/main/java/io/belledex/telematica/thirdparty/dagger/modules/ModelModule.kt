/*
 * Dagger module that builds a HistoryOrdersModel from the injected ApiRequests and exposes it only
 * as IHistoryOrdersModel.
 */
package io.belledex.telematica.thirdparty.dagger.modules

import dagger.Module
import dagger.Provides
import io.belledex.telematica.redesign.domain.models.HistoryOrdersModel
import io.belledex.telematica.redesign.domain.models.IHistoryOrdersModel
import io.belledex.telematica.restclient.ApiRequests

@Module
class ModelModule {

    /**
     * This provider has no scope annotation, so each injection of IHistoryOrdersModel gets a new
     * HistoryOrdersModel.
     */
    @Provides
    fun provideHistoryOrdersModel(apiRequests: ApiRequests): IHistoryOrdersModel {
        return HistoryOrdersModel(apiRequests)
    }

}
