/*
 * Store fetcher that calls the chapter-detail endpoint, taking the comic and chapter aliases and
 * the query map from the BarCode key, and returns the unparsed body for the Store's parser.
 */
package com.zalbetec.comics.presentation.readpage

import com.zalbetec.comics.util.helper.BarCode
import com.nytimes.android.external.store3.base.Fetcher
import okio.BufferedSource
import io.reactivex.Single

class ChapterDetailFetcher(private val api: ReadPageRestInterface) : Fetcher<BufferedSource, BarCode> {

    override fun fetch(key: BarCode): Single<BufferedSource> {
        return fetchChapterDetail(key)
    }


    private fun fetchChapterDetail(barCode: BarCode): Single<BufferedSource> {
        return api.getChapterDetail(
                comicAlias = barCode.getParam("comicAlias"),
                chapterAlias = barCode.getParam("chapterAlias"),
                query = barCode.getQuery()
        )
    }

}
