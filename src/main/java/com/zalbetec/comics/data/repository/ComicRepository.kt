/*
 * Keeps comic details, subscription state and read history in step between the remote ComicApi and
 * the local ProgressDao. Fetched or supplied comics go through syncData from BaseRepository, with
 * ComicDetailMapper turning each Comic into the stored ComicData. Reads come from the DAO as a
 * stream that skips repeated equal values. Subscription changes call the API first and then write
 * the server's reply into the DAO. Read history combines a local and a remote record, either of
 * which falls back to an empty one, and keeps the newer of the two.
 */
package com.zalbetec.comics.data.repository

import timber.log.Timber
import com.zalbetec.comics.data.comic.dto.AuthorData
import com.zalbetec.comics.data.comic.dto.ChapterReadHistory
import com.zalbetec.comics.data.comic.dto.ComicData
import com.zalbetec.comics.data.model.Comic
import com.zalbetec.comics.data.model.ComicReadHistory
import com.zalbetec.comics.data.model.UserAccount
import com.zalbetec.comics.data.repository.api.ComicApi
import com.zalbetec.comics.data.repository.base.BaseRepository
import com.zalbetec.comics.data.repository.base.ResultMapper
import com.zalbetec.comics.data.repository.local.chapter.ProgressDao
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.ComicUtils
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.commons.toInt
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class ComicRepository(
        localSource: ProgressDao,
        remoteSource: ComicApi,
        schedulerTransformers: SchedulerTransformers)
    : BaseRepository<ProgressDao, ComicApi, ComicData, Comic>
    (localSource, remoteSource, schedulerTransformers) {

    /**
     * The callback handed to the mapper stamps the mapped ComicData with the current time in
     * milliseconds whenever it is invoked; its Int argument is ignored.
     */
    override fun createApi(): ResultMapper<Comic, ComicData> =
        ComicDetailMapper(
            { _, result ->
                result.timestamp = System.currentTimeMillis()
            })

    /**
     * Sends a Comic already in memory through the same syncData path that fetchComicDetail uses,
     * without a network call.
     */
    fun wrapComic(comic: Comic) = syncData(
        Single.just(comic))

    fun observeComic(comicAlias: String): Flowable<ComicData> =
        localSource.findByKey(comicAlias)
            .distinctUntilChanged()

    /**
     * The response body is unwrapped to its data before syncData sees it.
     */
    fun fetchComicDetail(comicAlias: String,
                         parameters: RequestBuilder): Single<ComicData> = syncData(
        remoteSource.getComic(comicAlias, parameters.build()).map { it.data })

    fun setSubscribed(comicAlias: String,
                      subscribe: Boolean,
                      parameters: RequestBuilder): Completable {
        // The flag only picks the endpoint; both calls return the comic in the same response
        // shape.
        val request = if (subscribe) {
            remoteSource.subscribeComic(comicAlias, parameters.build())
        } else {
            remoteSource.unsubscribeComic(comicAlias, parameters.build())
        }
        // The stored state comes from the server's reply, not from the requested flag, so the
        // local row matches what the server accepted.
        return request.map { it.data }.flatMapCompletable { comic ->
            Completable.fromCallable {
                localSource.updateProgress(comic.alias, comic.isSubscribe.toInt(), comic.subscribers)
            }
        }
    }

    fun fetchComicInfo(session: Session,
                       comicAlias: String): Maybe<ComicReadHistory> {
        // Both an error and an empty local result become an empty ChapterReadHistory, so the zip
        // below always receives a local value.
        val localHistory = localSource.observeByKey(comicAlias).onErrorReturn { ChapterReadHistory() }.switchIfEmpty(Single.just(ChapterReadHistory()))
        val remoteHistory: Single<ComicReadHistory>
        // Guests get an empty remote history with no network call.
        if (session.isLoggedIn()) {
            val parameters = RequestBuilder(session)
                .add("alias_comic", comicAlias)
            remoteHistory = remoteSource.getHistory(parameters.build())
                .map<ComicReadHistory> {
                    // A null data field throws inside map, which the next onErrorReturn turns into
                    // an empty history.
                    it.data!!
                }
                .onErrorReturn { ComicReadHistory() }
        } else {
            remoteHistory = Single.just(ComicReadHistory())
        }
        return Single.zip(localHistory, remoteHistory, BiFunction<ChapterReadHistory, ComicReadHistory, ComicReadHistory> { localRead, remoteRead ->
            Timber.d("local read status: $localRead")
            Timber.d("remote read status: $remoteRead")
            // keep whichever read history is the more recent one
            if (localRead.comicReadHistory.readTimestamp >= remoteRead.readTimestampMillis) {
                localRead.comicReadHistory
            } else {
                remoteRead
            }
        }).filter(ComicReadHistory::isComplete)
    }

    /**
     * Converts a Comic into ComicData: genres are formatted by ComicUtils.formatTags, authors go
     * through the shared companion authorMapper into a new ArrayList, and a missing first chapter
     * leaves its alias null.
     */
    class ComicDetailMapper(updateTimestamp: (Int, ComicData) -> Unit) : ResultMapper<Comic, ComicData>(updateTimestamp) {

        /**
         * Booleans are stored as 0/1 ints. Days become the first three letters of each title
         * joined by commas, so "Monday" and "Thursday" give "Mon,Thu". With no days this is an
         * empty string.
         */
        public override fun map(value: Comic) = ComicData(
            value.alias,
            value.code,
            value.title,
            value.type,
            value.author,
            value.description,
            value.descriptionShort,
            value.status,
            value.language,
            value.shareUrl,
            ComicUtils.formatTags(value.genres).toString(),
            value.subscribers,
            value.likeCount,
            value.viewCount,
            value.trendingCount,
            value.premiumChapters,
            value.isPremium,
            value.earlyAccess,
            value.isSubscribe.toInt(),
            value.isShort.toInt(),
            value.isActive.toInt(),
            value.releaseDate,
            value.lastUpdate,
            value.image,
            ArrayList<AuthorData>().apply { addAll(value.authors.map { authorMapper.map(it) }) },
            value.firstChapter?.chapterAlias,
            value.days?.joinToString(separator = ",") { it.title.take(3) } ?: "",
            value.orientation,
            value.direction,
            value.point,
            value.countPurchasedChapters,
            value.isAdult)
    }

    companion object {

        /**
         * One instance shared by every ComicDetailMapper; it is built without a callback and
         * copies four UserAccount fields into AuthorData.
         */
        val authorMapper: ResultMapper<UserAccount, AuthorData> = object : ResultMapper<UserAccount, AuthorData>() {
            public override fun map(value: UserAccount) = AuthorData(value.displayName, value.avatar, value.role, value.description)
        }
    }
}
