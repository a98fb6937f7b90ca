/*
 * Pairs the referral screen's presenter and view types and adds no methods beyond the base
 * Contract ones.
 */
package com.zalbetec.comics.presentation.referralregister

import com.zalbetec.comics.presentation.base.Contract

interface ReferralRegisterContract {

    interface ReferralRegisterPresenterContract : Contract.Presenter<ReferralRegisterView>

    interface ReferralRegisterView : Contract.View2
}
