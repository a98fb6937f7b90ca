/*
 * Pairs a view that is told when the profile has loaded with a presenter that starts that load.
 */
package com.zalbetec.comics.presentation.more

import com.zalbetec.comics.presentation.base.Contract

interface MoreContract {

    interface View2 : Contract.View2 {

        fun onProfileLoaded()

    }

    interface Presenter : Contract.Presenter<View2> {

        fun fetchProfile()

    }

}
