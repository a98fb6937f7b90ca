// Stand-in for com.nytimes.android.external.store3.middleware.GsonParserFactory (Store 3
// middleware3, not served here), for tests and local runs: a store3 Parser that reads JSON from an
// okio BufferedSource with Gson into the given type.
package com.nytimes.android.external.store3.middleware;

import com.google.gson.Gson;
import com.nytimes.android.external.store3.base.Parser;
import com.nytimes.android.external.store3.util.ParserException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import okio.BufferedSource;

public final class GsonParserFactory {

    private GsonParserFactory() {
    }

    public static <T> Parser<BufferedSource, T> createSourceParser(final Gson gson, final Type type) {
        if (gson == null) throw new NullPointerException("gson cannot be null.");
        if (type == null) throw new NullPointerException("type cannot be null.");
        return new Parser<BufferedSource, T>() {
            @Override
            public T apply(BufferedSource source) throws ParserException {
                try (Reader reader = new InputStreamReader(source.inputStream(), StandardCharsets.UTF_8)) {
                    return gson.fromJson(reader, type);
                } catch (IOException e) {
                    throw new ParserException(e.getMessage(), e);
                }
            }
        };
    }
}
