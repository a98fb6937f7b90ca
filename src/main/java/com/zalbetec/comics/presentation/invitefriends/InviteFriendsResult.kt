/*
 * Holds both responses of the invite load so the view gets them in a single callback.
 */
package com.zalbetec.comics.presentation.invitefriends

import com.zalbetec.comics.data.model.Banner
import com.zalbetec.comics.data.model.PointBalance
import com.zalbetec.commons.data.DataResponse
import com.zalbetec.commons.data.PagedResponse

/**
 * inviteFriends carries the invite count and points earned; banners holds the optional banner
 * items.
 */
class InviteFriendsResult(
    val inviteFriends: DataResponse<PointBalance>,
    val banners: PagedResponse<Banner>
) {
    companion object
}
