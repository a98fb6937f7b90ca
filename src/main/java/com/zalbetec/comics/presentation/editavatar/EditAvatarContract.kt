/*
 * Pairs the avatar screen's view, which shows borders and the saved user, with a presenter that
 * loads borders and submits the chosen border and avatar.
 */
package com.zalbetec.comics.presentation.editavatar

import com.zalbetec.comics.data.model.AvatarBorder
import com.zalbetec.comics.data.model.UserAccount
import com.zalbetec.comics.presentation.base.Contract
import java.io.File

interface EditAvatarContract {
    interface View : Contract.View2 {
        fun showAvatarBorders(avatarBorders: MutableList<AvatarBorder>)
        fun showUser(user: UserAccount)
    }

    interface Presenter : Contract.Presenter<View> {
        fun loadAvatarBorders()
        fun uploadAvatar(avatarBorderId: String, file: File?, removeAvatar: Boolean)
    }
}
