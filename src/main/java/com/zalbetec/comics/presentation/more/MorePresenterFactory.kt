/*
 * Builds the presenter from its four dependencies.
 */
package com.zalbetec.comics.presentation.more

import com.zalbetec.comics.data.model.UserAccount
import com.zalbetec.comics.util.ServicesApi
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.BarCode
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.commons.data.DataResponse
import com.nytimes.android.external.store3.base.impl.Store

class MorePresenterFactory {

    fun createPresenter(
        getProfileStore: Store<DataResponse<UserAccount>, BarCode>,
        session: Session,
        schedulerTransformers: SchedulerTransformers,
        zalbetecServerRestInterface: ServicesApi
    ): MoreContract.Presenter {
        // Returns the concrete MorePresenter typed as MoreContract.Presenter, so callers depend
        // only on the contract.
        return MorePresenter(
            getProfileStore,
            session,
            schedulerTransformers,
            zalbetecServerRestInterface
        )
    }

}
