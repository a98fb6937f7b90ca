/*
 * Declares the Retrofit GET call that fetches one chapter by comic alias and chapter alias, plus
 * any extra query parameters, and returns the body as a raw BufferedSource.
 */
package com.zalbetec.comics.service.download;

import io.reactivex.Single;
import java.util.Map;
import okio.BufferedSource;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface ChapterApi {

  @GET("comics/{comicAlias}/chapters/{chapterAlias}")
  Single<BufferedSource> fetchChapter(@Path("comicAlias") String comicAlias,
      @Path("chapterAlias") String chapterAlias, @QueryMap Map<String, String> queries);
}
