package com.zalbetec.comics.data.module

import com.zalbetec.comics.util.helper.BarCode
import com.nytimes.android.external.fs3.PathResolver
import com.nytimes.android.external.store3.base.Persister
import dagger.Module
import dagger.Provides
import io.reactivex.Maybe
import io.reactivex.Single
import okio.BufferedSource
import okio.Okio
import java.io.File
import java.net.URLEncoder
import java.security.MessageDigest

/**
 * The disk cache of the Stores: each raw reply is kept as one file per key under the given
 * directory, and read back from there before it is parsed.
 */
@Module
abstract class ComicStoreModule {
    companion object {
        /**
         * The file name of a key: its type, path keys and query, URL-encoded. A name longer than a
         * file system takes (255 bytes) keeps its start and ends with the SHA-256 of the whole key.
         */
        @Provides
        @JvmStatic
        fun provideComicStore(): PathResolver<BarCode> =
            PathResolver { key ->
                val name = URLEncoder.encode(key.toString(), "UTF-8")
                if (name.length <= 120) name
                else name.take(56) + "-" + MessageDigest.getInstance("SHA-256")
                    .digest(name.toByteArray()).joinToString("") { "%02x".format(it) }
            }

        @Provides
        @JvmStatic
        fun providePersistentComicStore(
            directory: File,
            pathResolver: PathResolver<BarCode>
        ): Persister<BufferedSource, BarCode> = SourcePersister(directory, pathResolver)
    }

    /**
     * read() completes empty when nothing is stored for the key. write() stores the whole source
     * in a temporary file first and then renames it, so a reader never sees half a reply.
     */
    private class SourcePersister(
        private val directory: File,
        private val pathResolver: PathResolver<BarCode>
    ) : Persister<BufferedSource, BarCode> {

        override fun read(key: BarCode): Maybe<BufferedSource> = Maybe.defer {
            val file = fileOf(key)
            if (file.exists()) Maybe.just(Okio.buffer(Okio.source(file))) else Maybe.empty()
        }

        override fun write(key: BarCode, source: BufferedSource): Single<Boolean> = Single.fromCallable {
            val file = fileOf(key)
            directory.mkdirs()
            val temporary = File.createTempFile(file.name.take(32), ".tmp", directory)
            source.use { input -> Okio.buffer(Okio.sink(temporary)).use { it.writeAll(input) } }
            val stored = temporary.renameTo(file)
            if (!stored) temporary.delete()
            stored
        }

        private fun fileOf(key: BarCode) = File(directory, pathResolver.resolve(key))
    }
}
