/*
 * Onboarding view and presenter types, adding nothing to the base contracts.
 */
package com.zalbetec.comics.presentation.onboarding

import com.zalbetec.comics.presentation.base.Contract

interface OnboardingContract {
    interface View : Contract.View2
    interface Presenter : Contract.Presenter<View>
}
