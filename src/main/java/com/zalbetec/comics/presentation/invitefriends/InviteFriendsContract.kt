/*
 * Pairs the invite presenter, which starts the load, with the view that receives the combined
 * InviteFriendsResult.
 */
package com.zalbetec.comics.presentation.invitefriends

import com.zalbetec.comics.presentation.base.Contract

interface InviteFriendsContract {

    interface Presenter : Contract.Presenter<View2> {
        fun loadInvites()
    }

    interface View2 : Contract.View2 {
        fun onInvitesLoaded(result: InviteFriendsResult)
    }
}
