package com.zalbetec.comics.presentation.notification

import io.reactivex.b_2
import io.reactivex.z
import retrofit2.b.d_2
import retrofit2.b.e_2
import retrofit2.b.f_2
import retrofit2.b.o
import retrofit2.b.u

/**
 * Both calls share one path; the fetch sends the BarCode map, postNotification the map from
 * RequestBuilder.
 */
interface NotificationApi {

    @f_2(a = "users/notification")
    fun fetchNotifications(@u params: Map<String, String>): z<d.e_2>

    @o(a = "users/notification")
    @e_2
    fun postNotification(@d_2 params: Map<String, String>): b_2
}
