package com.zalbetec.comics.presentation.earlyaccess

import io.reactivex.Single
import retrofit2.b.f_2
import retrofit2.b.u

interface EarlyAccessApi {
    /**
     * Each entry of params, taken from the BarCode query map, is sent with the comics request.
     */
    @f_2(a = "comics")
    fun getComics(@u params: Map<String, String>): Single<d.e_2>
}
