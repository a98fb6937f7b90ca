package com.zalbetec.comics.data.module

import com.zalbetec.comics.data.repository.local.ZalbetecDownloadDatabase
import com.zalbetec.comics.util.analytics.Session
import dagger.Module
import dagger.Provides

/**
 * Picks the download database of the session's language, like DatabaseModule does for the
 * persistence database: English sessions use the English file, every other language the default.
 */
@Module
class DownloadDatabaseModule {

    @Provides
    fun provideDownloadDatabase(
        session: Session,
        dbId: ZalbetecDownloadDatabase,
        dbEn: ZalbetecDownloadDatabase
    ): ZalbetecDownloadDatabase = if (session.language == "en") dbEn else dbId
}
