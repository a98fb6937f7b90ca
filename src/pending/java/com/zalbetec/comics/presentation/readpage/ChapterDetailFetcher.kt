package com.zalbetec.comics.presentation.readpage

import com.zalbetec.comics.util.helper.BarCode
import com.nytimes.android.external.store3.base.Fetcher
import d.e_2
import io.reactivex.Single

/**
 * Network source for the chapter Store; the BarCode supplies both path aliases and the query map.
 */
class ChapterDetailFetcher(private val api: ReadPageRestInterface) : Fetcher<e_2, BarCode> {

    override fun fetch(key: BarCode): Single<e_2> {
        return fetchChapterDetail(key)
    }


    private fun fetchChapterDetail(barCode: BarCode): Single<e_2> {
        return api.getChapterDetail(
                comicAlias = barCode.getParam("comicAlias"),
                chapterAlias = barCode.getParam("chapterAlias"),
                query = barCode.getQuery()
        )
    }

}
