/*
 * Reads a user's downloaded chapters of one comic from the local DAO and fetches that comic's
 * chapter list over the network. Each fetched response item becomes a ChapterDownload through the
 * mapper built in createApi. Both paths and the mapper read comicAlias, so it must be set before
 * any of them runs.
 */
package com.zalbetec.comics.data.repository

import com.zalbetec.comics.data.download.model.ChapterDownload
import com.zalbetec.comics.data.model.ChapterDownloadResponse
import com.zalbetec.comics.data.repository.api.ChapterListApi
import com.zalbetec.comics.data.repository.base.BaseRepository
import com.zalbetec.comics.data.repository.base.ResultMapper
import com.zalbetec.comics.data.repository.local.offline.DownloadChapterDao
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.rx.SchedulerTransformers

class ChapterDownloadRepository(
    private val mUserName: String,
    schedulerTransformers: SchedulerTransformers,
    localRepository: DownloadChapterDao,
    networkRepository: ChapterListApi
) : BaseRepository<DownloadChapterDao, ChapterListApi, ChapterDownload, ChapterDownloadResponse>(
    localRepository,
    networkRepository,
    schedulerTransformers
) {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var comicAlias: String

    fun loadDownloadedChapters() = localSource.queryChapters(mUserName, comicAlias)

    /**
     * If the response has null items, the stream fails with a NullPointerException instead of
     * yielding an empty list.
     */
    fun getChapters(zalbetecParameter: RequestBuilder) =
        remoteSource.getChapters(comicAlias, zalbetecParameter.parameters)
            .map { it.items!! }
            .syncDataList()

    // Every mapped entry is stamped with the time it was fetched.
    override fun createApi() = object :
        ResultMapper<ChapterDownloadResponse, ChapterDownload>({ _, chapterDownload ->
            chapterDownload.timestamp = System.currentTimeMillis()
        }) {
        // The id joins the comic and chapter aliases with a dot. For example, comic "abc" and
        // chapter "c1" give "abc.c1".
        override fun map(value: ChapterDownloadResponse) = ChapterDownload(
            "$comicAlias.${value.alias}",
            value.alias,
            value.name,
            value.releaseDate,
            value.episode,
            value.status,
            value.order,
            comicAlias,
            value.image
        )
    }
}
