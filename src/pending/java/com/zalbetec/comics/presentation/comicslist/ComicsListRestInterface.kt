package com.zalbetec.comics.presentation.comicslist

import io.reactivex.Single
import retrofit2.b.f
import retrofit2.b.u

/**
 * The params map comes from BarCode.toQueryMap() and supplies the request parameters of the comics
 * call.
 */
interface ComicsListRestInterface {
    @f(a = "comics")
    fun fetchComics(@u params: Map<String, String>): Single<d.e>
}
