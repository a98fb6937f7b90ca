package com.zalbetec.comics.presentation.subscription

import d.e_2
import io.reactivex.Single
import retrofit2.b.f_2
import retrofit2.b.u

interface SubscriptionApi {

    @f_2(a = "comics/subscribe")
    fun subscribe(@u parameters: Map<String, String>): Single<e_2>

}
