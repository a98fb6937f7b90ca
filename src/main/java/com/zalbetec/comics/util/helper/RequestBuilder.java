package com.zalbetec.comics.util.helper;

import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.commons.data.CollectionCursor;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Fluent builder of the query or form parameters of one request. It starts with the session's
 * defaults (the content language). Values are sent as their text ("true", "1", "0.5"); a null
 * value leaves the key out, and a key added twice keeps the last value.
 */
public class RequestBuilder {

    private static final MediaType TEXT = MediaType.parse("text/plain");

    private final Map<String, String> parameters = new LinkedHashMap<>();

    public RequestBuilder(Session session) {
        add("language", session.getLanguage());
    }

    public RequestBuilder add(String key, Object value) {
        if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, String.valueOf(value));
        }
        return this;
    }

    /** Adds the cursor's fields (previous, current, next, count) that are set. */
    public RequestBuilder add(CollectionCursor cursor) {
        if (cursor != null) parameters.putAll(cursor.toMap());
        return this;
    }

    // The callers use several names for the same two operations.

    public RequestBuilder put(String key, Object value) {
        return add(key, value);
    }

    public RequestBuilder addParam(String key, Object value) {
        return add(key, value);
    }

    public RequestBuilder param(String key, Object value) {
        return add(key, value);
    }

    public RequestBuilder with(String key, Object value) {
        return add(key, value);
    }

    public RequestBuilder put(CollectionCursor cursor) {
        return add(cursor);
    }

    public RequestBuilder withCursor(CollectionCursor cursor) {
        return add(cursor);
    }

    public RequestBuilder addCursor(CollectionCursor cursor) {
        return add(cursor);
    }

    public RequestBuilder setCursor(CollectionCursor cursor) {
        return add(cursor);
    }

    public RequestBuilder setCollectionCursor(CollectionCursor cursor) {
        return add(cursor);
    }

    /** A copy of the parameters; later changes to the builder do not reach it. */
    public Map<String, String> build() {
        return new LinkedHashMap<>(parameters);
    }

    public Map<String, String> toMap() {
        return build();
    }

    public Map<String, String> getParameters() {
        return build();
    }

    /** The parameters as the text parts of a multipart request. */
    public Map<String, RequestBody> toMultipart() {
        Map<String, RequestBody> parts = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            parts.put(entry.getKey(), RequestBody.create(TEXT, entry.getValue()));
        }
        return parts;
    }
}
