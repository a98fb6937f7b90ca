package com.zalbetec.comics.util.helper;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Key of a Store request: the request type name, the path keys (e.g. comicAlias, chapterAlias,
 * apiPath) and the query parameters taken from a RequestBuilder when the key is made. Two keys are
 * equal when all three are equal, so each type, path and parameter set is cached on its own.
 */
public class BarCode {

    private final String type;
    private final Map<String, String> paths;
    private final Map<String, String> query;

    public BarCode(RequestBuilder builder, String type) {
        this(builder, type, null);
    }

    public BarCode(RequestBuilder builder, String type, Map<String, String> keys) {
        this.type = type;
        this.paths = keys == null
                ? Collections.<String, String>emptyMap()
                : Collections.unmodifiableMap(new LinkedHashMap<>(keys));
        this.query = Collections.unmodifiableMap(builder.build());
    }

    /** The value of a path key, or null when the key was not given. */
    public String getPath(String name) {
        return paths.get(name);
    }

    // Other names the callers use for the path key lookup.

    public String getParam(String name) {
        return getPath(name);
    }

    public String param(String name) {
        return getPath(name);
    }

    public String get(String name) {
        return getPath(name);
    }

    public String getParameter(String name) {
        return getPath(name);
    }

    /** The query parameters (read-only). */
    public Map<String, String> getParams() {
        return query;
    }

    // Other names the callers use for the query parameters.

    public Map<String, String> params() {
        return query;
    }

    public Map<String, String> getParameters() {
        return query;
    }

    public Map<String, String> getQuery() {
        return query;
    }

    public Map<String, String> getQueryMap() {
        return query;
    }

    public Map<String, String> getQueryParams() {
        return query;
    }

    public Map<String, String> getValue() {
        return query;
    }

    public Map<String, String> getKey() {
        return query;
    }

    public Map<String, String> toMap() {
        return query;
    }

    public Map<String, String> toQueryMap() {
        return query;
    }

    public Map<String, String> build() {
        return query;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BarCode)) return false;
        BarCode other = (BarCode) o;
        return type.equals(other.type) && paths.equals(other.paths) && query.equals(other.query);
    }

    @Override
    public int hashCode() {
        return 31 * (31 * type.hashCode() + paths.hashCode()) + query.hashCode();
    }

    @Override
    public String toString() {
        return type + paths + query;
    }
}
