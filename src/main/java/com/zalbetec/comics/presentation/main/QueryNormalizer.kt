/*
 * Normalizes search text for the Rx search pipeline: each query is lower-cased and then trimmed.
 * The shared String instance is what MainActivity passes to map().
 */
package com.zalbetec.comics.presentation.main

import io.reactivex.functions.Function

internal class QueryNormalizer<T, R> : Function<T, R> {
    companion object {

        val instance = QueryNormalizer<String, String>()
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(Exception::class)
    override fun apply(t: T): R {
        return trimQuery(t as String) as R // Cast to R
    }

    // Lower-cases the query and strips leading and trailing characters up to ' '
    private fun trimQuery(searchQuery: String): String {
        var start = 0
        var trimmed = searchQuery.toLowerCase()
        var end = trimmed.length - 1
        var startFound = false

        // Leading characters are skipped first, then trailing ones. For example, "  Naruto\n"
        // becomes "naruto", and an all-blank string becomes "".
        while (start <= end) {
            val index = if (!startFound) start else end
            val match = trimmed[index] <= ' '

            if (!startFound) {
                if (!match)
                    startFound = true
                else
                    start += 1
            } else {
                if (!match)
                    break
                else
                    end -= 1
            }
        }

        return trimmed.subSequence(start, end + 1).toString()
    }
}
