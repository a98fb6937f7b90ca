/*
 * Describes one chapter in a comic's chapter list, tied to its comic by comicAlias and carrying
 * counts, cover, share link and unlock details.
 */
package com.zalbetec.comics.data.comic.dto

import com.zalbetec.comics.data.repository.base.LongIdEntity

/**
 * Declares its own String id defaulting to empty on top of LongIdEntity; Int flags such as
 * purchased and reactable default to 0, while unlockSkuKey stays null until set.
 */
data class ChapterListData(
    var id: String="",
    var alias: String?=null,
    var comicAlias: String?=null,
    var name: String?=null,
    var releaseDate: Long=0,
    var episode: String?=null,
    var order: Int=0,
    var status: String?=null,
    var reactable: Int=0,
    var reaction_type: Int=0,
    var likeCount: Int=0,
    var commentCount: Int=0,
    var cover: String?=null,
    var shareUrl: String?=null,
    var purchased: Int=0,
    var unlockSku: String?=null,
    var unlockSkuKey: Int?=null
) : LongIdEntity()
