package com.zalbetec.comics.data.download.model

import com.zalbetec.comics.data.model.UserAccount

/**
 * The signed-in user who owns offline downloads (a UserReference row). The five values fill the
 * columns username, display_name, email, phone and avatar in this order; title is the user key.
 */
class ComicSummary(
    var title: String? = null,
    var author: String? = null,
    var description: String? = null,
    var coverUrl: String? = null,
    var status: String? = null
) {
    companion object {
        @JvmStatic
        fun fromDetail(user: UserAccount) =
            ComicSummary(user.username, user.displayName, user.email, user.phone, user.avatar)
    }
}
