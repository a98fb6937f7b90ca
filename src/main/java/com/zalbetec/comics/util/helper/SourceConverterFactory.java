/*
 * Lets Retrofit return a response body as an unread BufferedSource, as ChapterApi.fetchChapter
 * declares; any other return type is left to the next converter factory.
 */
package com.zalbetec.comics.util.helper;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import okio.BufferedSource;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class SourceConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        if (!BufferedSource.class.equals(type)) {
            return null;
        }

        return new Converter<ResponseBody, BufferedSource>() {

            @Override
            public BufferedSource convert(ResponseBody value) throws IOException {
                // Returns the body's stream without reading it, so the consumer must read and
                // close it.
                return value.source();
            }
        };
    }
}
