package com.zalbetec.comics.presentation.changepassword

import com.zalbetec.comics.data.model.UserAccount
import com.zalbetec.commons.data.DataResponse
import io.reactivex.z
import retrofit2.b.d_2
import retrofit2.b.e_2
import retrofit2.b.o

public interface ChangePasswordApi {
    @o(a = "users")
    @e_2
    public fun updateUser(
            @d_2 mapParams: Map<String, @JvmSuppressWildcards String?>
    ): z<DataResponse<UserAccount>>
}
