/*
 * Holds the full record of one comic: title, texts, status, counters, dates, images, authors and
 * reading layout settings, with alias as its non-null key defaulting to an empty string.
 */
package com.zalbetec.comics.data.comic.dto

import com.zalbetec.comics.data.model.ComicImages
import com.zalbetec.comics.data.repository.base.LongIdEntity

/**
 * Flags such as subscribed, oneshot and active are Ints defaulting to 0, while orientation and
 * direction default to 1; releaseDate and lastUpdate are Longs defaulting to 0, and genres and
 * days are single nullable strings.
 */
data class ComicData(
    var alias: String="",
    var code: String? = null,
    var title: String?=null,
    var type: String?=null,
    var author: String?=null,
    var description: String?=null,
    var shortDescription: String?=null,
    var status: String?=null,
    var language: String?=null,
    var shareUrl: String?=null,
    var genres: String?=null,
    var subscribersCount: Int=0,
    var likeCount: Int=0,
    var viewCount: Int=0,
    var trendingCount: Int=0,
    var premiumChaptersCount: Int=0,
    var premium: Boolean=false,
    var earlyAccess: Boolean=false,
    var subscribed: Int=0,
    var oneshot: Int=0,
    var active: Int=0,
    var releaseDate: Long=0,
    var lastUpdate: Long=0,
    var image: ComicImages?=null,
    var authors: List<AuthorData>? = null,
    var firstChapterAlias:String?=null,
    var days:String?=null,
    var orientation:Int=1,
    var direction:Int=1,
    var point:Int=0,
    var countPurchasedChapters:Int=0,
    var isAdult:Boolean=false,
)  : LongIdEntity()
