/*
 * Loads genre lists from GenreApi and stores them through TagDao. The private genreType field is
 * shared state: observeGenres sets it, fetchGenres reads it to pick between the genre and schedule
 * endpoints and to key the saved tags, and the mapper's callback writes it into each result.
 * observeGenres therefore has to run before fetchGenres for the wanted type, or the default of 0
 * is used. Trending genres are only mapped and bypass syncDataList.
 */
package com.zalbetec.comics.data.repository

import com.zalbetec.comics.data.comic.dto.GenreData
import com.zalbetec.comics.data.model.Genre
import com.zalbetec.comics.data.repository.api.GenreApi
import com.zalbetec.comics.data.repository.base.BaseRepository
import com.zalbetec.comics.data.repository.base.ResultMapper
import com.zalbetec.comics.data.repository.local.chapter.TagDao
import com.zalbetec.comics.util.helper.RequestBuilder
import com.zalbetec.comics.util.rx.SchedulerTransformers
import io.reactivex.Flowable
import io.reactivex.Single

class GenreRepository(
        localSource: TagDao,
        remoteSource: GenreApi,
        schedulerTransformers: SchedulerTransformers
) : BaseRepository<TagDao, GenreApi, GenreData, Genre>(localSource, remoteSource, schedulerTransformers) {

    /**
     * Defaults to 0, which selects getGenres in fetchGenres.
     */
    private var genreType = 0

    /**
     * When invoked, the callback uses its Int argument as the order and the current genreType as
     * the type, read at call time rather than when the mapper was built.
     */
    val genreMapper: ResultMapper<Genre, GenreData> = object : ResultMapper<Genre, GenreData>({ type, result ->
        result.order = type
        result.type = genreType
        result.timestamp = System.currentTimeMillis()
    }) {

        public override fun map(value: Genre) = GenreData(value.alias, value.color, value.title, value.name, value.total, 0)
    }

    override fun createApi() = genreMapper

    fun observeGenres(type: Int): Flowable<List<GenreData>> {
        genreType = type
        return localSource.queryByPage(type).distinctUntilChanged()
    }

    /**
     * A null items list fails the Single; results are mapped but not passed through syncDataList
     * or saveTags.
     */
    fun fetchTrendingGenres(parameters: RequestBuilder): Single<List<GenreData>> =
        remoteSource.getTrendingGenres(parameters.build())
            .map { it.items!! }
            .map { listGenre -> listGenre.map { genre -> genreMapper.map(genre) } }

    fun fetchGenres(parameters: RequestBuilder): Single<List<GenreData>> =
        (if (genreType == 0) {
            remoteSource.getGenres(parameters.build())
        } else {
            remoteSource.getSchedule(parameters.build())
        }).map { it.items!! }.run {
            // The aliases are saved under the current genreType in the order the server returned
            // them.
            syncDataList(this, { genres ->
                localSource.saveTags(genreType, genres.map { genre -> genre.alias })
            })
        }
}
