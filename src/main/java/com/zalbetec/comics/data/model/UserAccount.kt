package com.zalbetec.comics.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * User account data class.
 *
 */
@Parcelize
data class UserAccount(
    /** Id. */
    @SerializedName("id")
    var id: String? = null,
    /** Username. */
    @SerializedName("username")
    var username: String? = null,
    /** Display name. */
    @SerializedName("display_name")
    var displayName: String? = null,
    /** Avatar image. */
    @SerializedName("avatar")
    var avatar: String? = null,
    /** User account avatar border. */
    @SerializedName("avatar_border")
    var avatarBorder: String? = null,
    /** User account role. */
    @SerializedName("role")
    var role: String? = null,
    /** Email. */
    @SerializedName("email")
    var email: String? = null,
    /** Phone. */
    @SerializedName("phone")
    var phone: String? = null,
    /** Description. */
    @SerializedName("description")
    var description: String? = null,
    /** Account title. */
    @SerializedName("account_title")
    var accountTitle: String? = null,
    /** Gender. */
    @SerializedName("gender")
    var gender: String? = null,
    /** Birth date. */
    @SerializedName("birthdate")
    var birthDate: String? = null,
    /** Is author. */
    @SerializedName("is_author")
    var isAuthor: Boolean = false,
    /** Is account confirmed. */
    @SerializedName("is_confirmed")
    var isConfirmed: Boolean = false,
    /** Is account premium. */
    @SerializedName("is_premium")
    var isPremium: Boolean = false,
    /** Login type. */
    @SerializedName("login_type")
    var loginType: String = "email",
    /** Account's possessing point. */
    @SerializedName("point")
    var point: Int = 0,
    /** Referral code. */
    @SerializedName("referral_code")
    var referralCode: String? = null,
    /** This flag will be true if the account was created recently. */
    @SerializedName("recently_created")
    var recentlyCreated: Boolean = false,
    /** This flag will be true if the account can claim points. */
    @SerializedName("can_claim_points")
    var canClaimPoints: Boolean = false,
    /** This flag will be true if the account has a bundle key. */
    @SerializedName("have_bundle_key")
    var haveBundleKey: Boolean = false,
    /** This flag will be true if the account can claim a bundle key. */
    @SerializedName("can_claim_bundle_key")
    var canClaimBundleKey: Boolean = false,
    /** Expired point value. */
    @SerializedName("expired_point")
    var expiredPoint: Int = 0,
    /** The date when the point expires. */
    @SerializedName("expiry_date_point")
    var expiryDatePoint: String? = null
) : Parcelable {

    // Empty companion object, so extension functions can be declared on UserAccount.Companion.
    companion object
}
