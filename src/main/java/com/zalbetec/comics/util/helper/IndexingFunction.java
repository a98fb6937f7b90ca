package com.zalbetec.comics.util.helper;

import io.reactivex.functions.Function;
import kotlin.collections.IndexedValue;

/**
 * Pairs each item of a stream with its position: the first item gets 0, the next 1, and so on.
 * The count lives in the instance, so each stream needs its own.
 */
public class IndexingFunction implements Function<Object, IndexedValue<Object>> {

    private int index = 0;

    @Override
    public IndexedValue<Object> apply(Object value) {
        return new IndexedValue<>(index++, value);
    }
}
