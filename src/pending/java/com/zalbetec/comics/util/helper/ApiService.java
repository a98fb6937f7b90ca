package com.zalbetec.comics.util.helper;

import io.reactivex.z;

import java.util.Map;

import retrofit2.b.f_2;
import retrofit2.b.s;
import retrofit2.b.u;

/**
 * The caller supplies the whole request path and every query value at call time.
 */
public interface ApiService {
    @f_2(a = "{apiPath}")
    z<d.e_2> fetchUrl(@s(a = "apiPath") String apiPath, @u Map<String, String> queries);
}
