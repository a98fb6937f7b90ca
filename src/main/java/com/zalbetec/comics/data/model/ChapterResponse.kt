/*
 * Models a full chapter read by Gson from JSON, linking it to its comic, to neighbouring chapters
 * through nested ChapterResponse objects, and to its page slices, panel links and recommended
 * comics. Non-null strings default to empty and numbers to zero when an instance is built in code.
 */
package com.zalbetec.comics.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only reactionType, likeCount and purchased are var, so those can be updated on a loaded chapter
 * while every other field stays read-only.
 */
data class ChapterResponse(
    @field:SerializedName("alias")
    val alias: String = "",
    @field:SerializedName("name")
    val name: String = "",
    @field:SerializedName("release_date")
    val releaseDate: Long = 0L,
    @field:SerializedName("episode")
    val episode: String = "",
    @field:SerializedName("order")
    val order: Int = 0,
    @field:SerializedName("share_url")
    val shareUrl: String = "",
    @field:SerializedName("comment_count")
    val commentCount: Int = 0,
    @field:SerializedName("status")
    val status: String = "",
    @field:SerializedName("is_reactable")
    val reactable: Boolean = false,

    @field:SerializedName("reaction_type")
    var reactionType: Int = 0,
    @field:SerializedName("like_count")
    var likeCount: Int = 0,

    @field:SerializedName("image")
    val image: ComicImages? = null,
    @field:SerializedName("comic")
    val comic: Comic? = null,
    @field:SerializedName("next")
    val next: ChapterResponse? = null,
    @field:SerializedName("previous")
    val previous: ChapterResponse? = null,
    @field:SerializedName("slices")
    val slices: List<Page>? = null,
    @field:SerializedName("links")
    val links: List<Panel>? = null,
    @field:SerializedName("recommendation")
    val recommendation: List<Comic>? = null,

    @field:SerializedName("has_purchased")
    var purchased: Boolean = false,
    @field:SerializedName("point")
    val point: Int = 0,
    @field:SerializedName("sku_to_unlock")
    val unlockSku: ProductResponse? = null,
) {
    // Empty, so anything attached to the companion has to be declared as an extension.
    companion object
}
