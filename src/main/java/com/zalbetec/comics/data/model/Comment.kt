/*
 * Holds one comment parsed by Gson, with its vote counts, the vote state in likeStatus, its author
 * and nested replies. Counts, likeStatus and user can change only through applyVote and
 * setPlaceholderUser, and the replies list is created lazily.
 */
package com.zalbetec.comics.data.model

import com.google.gson.annotations.SerializedName

class Comment {
    @SerializedName("id")
    val id: String? = null

    @SerializedName("like_count")
    var likeCount: Int = 0
        private set

    @SerializedName("dislike_count")
    var dislikeCount: Int = 0
        private set

    @SerializedName("reply_count")
    val replyCount: Int = 0

    @SerializedName("like_status")
    var likeStatus: Int = 0
        private set

    @SerializedName("text")
    val text: String? = null

    @SerializedName("is_deletable")
    val deletable: Boolean = false

    @SerializedName("is_top")
    val top: Boolean = false

    @SerializedName("timestamp")
    val timestamp: Long = 0

    @SerializedName("user")
    var user: UserAccount? = null
        private set

    @SerializedName("replies")
    private var repliesList: MutableList<Comment>? = null

    val replies: MutableList<Comment>
        get() {
            // repliesList stays null when the JSON has no replies, so the getter creates an empty
            // list once and returns that same instance afterwards, letting callers add replies to
            // it.
            if (repliesList == null) {
                repliesList = ArrayList()
            }
            return repliesList!!
        }

    @Transient
    var index: Int = 0

    // likeStatus: 1 = liked, -1 = disliked, 0 = no vote
    fun applyVote(upvote: Boolean) {
        // Each branch moves likeStatus to its new state and adjusts both counts to match: with
        // likeStatus -1, likeCount 4 and dislikeCount 2, an upvote gives likeCount 5, dislikeCount
        // 1 and status 1, while repeating the same kind of vote clears the status back to 0.
        if (upvote) {
            when (likeStatus) {
                0 -> {
                    likeCount += 1
                    likeStatus = 1
                }
                1 -> {
                    likeCount -= 1
                    likeStatus = 0
                }
                else -> {
                    dislikeCount -= 1
                    likeCount += 1
                    likeStatus = 1
                }
            }
        } else {
            when (likeStatus) {
                0 -> {
                    dislikeCount += 1
                    likeStatus = -1
                }
                -1 -> {
                    dislikeCount -= 1
                    likeStatus = 0
                }
                else -> {
                    likeCount -= 1
                    dislikeCount += 1
                    likeStatus = -1
                }
            }
        }
    }

    fun incrementIndex() { index++ }

    fun setPlaceholderUser() {
        user = UserAccount().also {
            it.displayName = ""
            it.avatar = ""
        }
    }

    companion object
}
