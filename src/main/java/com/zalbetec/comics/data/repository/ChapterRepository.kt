/*
 * Loads a comic's chapters from the reading DAO, and fetches or unlocks chapters through the
 * chapter API. Each response is mapped into a ChapterListData row by the mapper from createApi.
 * The private comicAlias is set only by loadChapters and unlockChapter. One of those must run
 * before fetchChapters or any mapping, or the lateinit read throws.
 */
package com.zalbetec.comics.data.repository

import com.zalbetec.comics.data.comic.dto.ChapterListData
import com.zalbetec.comics.data.comic.dto.ChapterReadData
import com.zalbetec.comics.data.model.ChapterResponse
import com.zalbetec.comics.data.repository.api.ChapterApi
import com.zalbetec.comics.data.repository.base.BaseRepository
import com.zalbetec.comics.data.repository.base.ResultMapper
import com.zalbetec.comics.data.repository.local.chapter.ReadingDao
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.commons.toInt
import io.reactivex.Flowable
import io.reactivex.Single

class ChapterRepository(
    localSource: ReadingDao,
    remoteSource: ChapterApi,
    schedulerTransformers: SchedulerTransformers
) : BaseRepository<ReadingDao, ChapterApi, ChapterListData, ChapterResponse>(
    localSource, remoteSource, schedulerTransformers
) {

    companion object

    private lateinit var comicAlias: String

    override fun createApi() = object : ResultMapper<ChapterResponse, ChapterListData>(
        { _, result -> result.timestamp = System.currentTimeMillis() }
    ) {
        // The booleans reactable and purchased become ints through toInt. A missing unlockSku
        // gives a null sku and 0 points, and a missing image gives a null cover. The id joins the
        // aliases with a slash, so "abc" and "c1" give "abc/c1".
        override fun map(value: ChapterResponse): ChapterListData {
            return ChapterListData(
                "$comicAlias/${value.alias}", value.alias, comicAlias,
                value.name, value.releaseDate, value.episode, value.order,
                value.status, value.reactable.toInt(), value.reactionType, value.likeCount,
                value.commentCount, value.image?.cover, value.shareUrl, value.purchased.toInt(), value.unlockSku?.sku, value.unlockSku?.point ?: 0
            )
        }
    }

    fun loadChapters(comicAlias: String, mode: Int): Flowable<List<ChapterReadData>> {
        // Stored because fetchChapters and the mapper read it later.
        this.comicAlias = comicAlias
        // Mode 0 queries by task. Any other value, such as 1 or -1, queries by comic.
        return when (mode) {
            0 -> localSource.queryByTask(comicAlias)
            else -> localSource.queryByComic(comicAlias)
        }
    }

    fun clearAll() = localSource.clearAll()

    // The optional block receives the order of every fetched chapter and whether more pages follow.
    fun fetchChapters(parameters: RequestBuilder,
                      block: ((List<Int>?, Boolean) -> Unit)?
    ) = remoteSource.getChapters(comicAlias, parameters.parameters).map { response ->
        val isMore = response.more
        // Null items fail the stream with a NullPointerException before the block is invoked.
        val chapters = response.items!!
        block?.invoke(chapters.map { it.order }, isMore)
        return@map chapters
    }.syncDataList()

    fun unlockChapter(comicAlias: String?, chapterId: String?, parameters: RequestBuilder): Single<ChapterListData> {
        // A null comicAlias throws here before any request is made. A null chapterId throws in the
        // next statement.
        this.comicAlias = comicAlias!!

        return remoteSource.purchaseChapter(comicAlias, chapterId!!, parameters.parameters).map {
            // Only the data field of the purchase response is passed on to syncData.
            it.data
        }.syncData()
    }
}
