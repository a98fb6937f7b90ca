/*
 * Builds the app's Room databases and supplies the file names and schema migrations they are
 * opened with. Each migration class adds columns with ALTER TABLE. A getter pairs each migration
 * with a fixed start and end version. The factory methods take those migrations and a file name as
 * parameters and register them on a Room builder, so the caller wires the getters into the
 * factories. The persistence and download databases keep their data across upgrades through these
 * chains, while the BI database is rebuilt when no path exists. selectPersistenceDatabase then
 * picks between two already-built persistence databases.
 */
package com.zalbetec.comics.data.module

import android.app.Application
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zalbetec.comics.data.repository.local.ZalbetecBiDatabase
import com.zalbetec.comics.data.repository.local.ZalbetecDownloadDatabase
import com.zalbetec.comics.data.repository.local.ZalbetecPersistenceDatabase
import com.zalbetec.comics.util.analytics.Session

class DatabaseModule {

    companion object DatabaseFactory{
        /**
         * These names reach the factories only as their databaseName argument. The persistence and
         * awesome names come as a default and an -en pair, giving English its own file beside the
         * default one.
         */
        private const val BI_DB_NAME = "bi.db"

        private const val PERSISTENCE_DB_NAME = "persistence.db"
        private const val PERSISTENCE_EN_DB_NAME = "persistence-en.db"

        private const val AWESOME_DATABASE_NAME = "awesomeciayo.db"
        private const val AWESOME_DATABASE_EN_NAME = "awesomeciayo-en.db"

        /**
         * Room runs this when it opens a file stored at startVersion. SQLite needs a DEFAULT to
         * add a NOT NULL column to a table that already has rows, so existing ReadStatus rows get
         * chapter_order 0 and read_timestamp 0, while first_chapter_alias stays NULL. Room checks
         * each added column's type and nullability against its entity when it opens the file, so
         * these definitions must match the entity fields.
         */
        private class ComicReadStatusMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE ComicData ADD COLUMN first_chapter_alias TEXT DEFAULT NULL")
                database.execSQL("ALTER TABLE ReadStatus ADD COLUMN chapter_order INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE ReadStatus ADD COLUMN read_timestamp INTEGER NOT NULL DEFAULT 0")
            }
        }

        private class ComicOneshotMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE ComicData ADD COLUMN is_oneshot INTEGER NOT NULL DEFAULT 0")
            }
        }

        private class ComicDaysMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE ComicData ADD COLUMN days TEXT DEFAULT NULL")
            }
        }

        /**
         * Comics stored before the upgrade get 1 for both orientation and direction rather than 0.
         */
        private class ComicOrientationMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE ComicData ADD COLUMN orientation INTEGER NOT NULL DEFAULT 1")
                database.execSQL("ALTER TABLE ComicData ADD COLUMN direction INTEGER NOT NULL DEFAULT 1")
            }
        }

        /**
         * This migration touches two tables. Chapter rows already present read as not purchased
         * (0), and every comic's count_purchased_chapters starts at 0.
         */
        private class ComicPurchaseMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE ComicData ADD COLUMN point INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE ChapterListData ADD COLUMN purchased INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE ComicData ADD COLUMN count_purchased_chapters INTEGER NOT NULL DEFAULT 0")
            }
        }

        private class ComicBannerMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE ComicData ADD COLUMN banner_mobile TEXT DEFAULT NULL")
            }
        }

        /**
         * sku_unlock_key is a nullable INTEGER with default 0, unlike the NOT NULL integer columns
         * in the other migrations, so its entity field must also be nullable.
         */
        private class ChapterSkuUnlockMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE ChapterListData ADD COLUMN sku_unlock TEXT DEFAULT NULL")
                database.execSQL("ALTER TABLE ChapterListData ADD COLUMN sku_unlock_key INTEGER DEFAULT 0")
            }
        }

        private class ComicAdultMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE ComicData ADD COLUMN is_adult INTEGER NOT NULL DEFAULT 0")
            }
        }

        /**
         * Each getter builds a new Migration on every read. The version pair is fixed only here,
         * since the classes take startVersion and endVersion as plain constructor arguments.
         */
        @JvmStatic
        val migration1To2: Migration
            get() = ComicReadStatusMigration(1, 2)

        @JvmStatic
        val migration2To3: Migration
            get() = ComicOneshotMigration(2, 3)

        @JvmStatic
        val migration3To4: Migration
            get() = ComicDaysMigration(3, 4)

        @JvmStatic
        val migration4To5: Migration
            get() = ComicOrientationMigration(4, 5)

        @JvmStatic
        val migration5To6: Migration
            get() = ComicPurchaseMigration(5, 6)

        @JvmStatic
        val migration6To7: Migration
            get() = ComicBannerMigration(6, 7)

        @JvmStatic
        val migration7To8: Migration
            get() = ChapterSkuUnlockMigration(7, 8)

        @JvmStatic
        val migration8To9: Migration
            get() = ComicAdultMigration(8, 9)

        /**
         * Room chains registered migrations upward from the stored version: a file at version 5
         * runs 5→6, 6→7, 7→8 and 8→9 in that order. No destructive fallback is set, so a missing
         * link makes Room fail when it opens the file. A fresh install creates the schema directly
         * and runs none of them.
         */
        @JvmStatic
        fun createPersistenceDatabase(
            application: Application,
            databaseName: String,
            migration1To2: Migration,
            migration2To3: Migration,
            migration3To4: Migration,
            migration4To5: Migration,
            migration5To6: Migration,
            migration6To7: Migration,
            migration7To8: Migration,
            migration8To9: Migration,
        ): ZalbetecPersistenceDatabase = Room.databaseBuilder(
            application, ZalbetecPersistenceDatabase::class.java, databaseName
        )
            .addMigrations(migration1To2)
            .addMigrations(migration2To3)
            .addMigrations(migration3To4)
            .addMigrations(migration4To5)
            .addMigrations(migration5To6)
            .addMigrations(migration6To7)
            .addMigrations(migration7To8)
            .addMigrations(migration8To9)
            .build()

        /**
         * Registers the same chain as createPersistenceDatabase. Which file it opens depends only
         * on the databaseName the caller passes, for example persistenceEnDbName.
         */
        @JvmStatic
        fun createPersistenceDatabaseEn(
            application: Application,
            databaseName: String,
            migration1To2: Migration,
            migration2To3: Migration,
            migration3To4: Migration,
            migration4To5: Migration,
            migration5To6: Migration,
            migration6To7: Migration,
            migration7To8: Migration,
            migration8To9: Migration
        ): ZalbetecPersistenceDatabase = Room.databaseBuilder(
            application, ZalbetecPersistenceDatabase::class.java, databaseName
        )
            .addMigrations(migration1To2)
            .addMigrations(migration2To3)
            .addMigrations(migration3To4)
            .addMigrations(migration4To5)
            .addMigrations(migration5To6)
            .addMigrations(migration6To7)
            .addMigrations(migration7To8)
            .addMigrations(migration8To9)
            .build()

        /**
         * When the stored version has no registered migration, Room drops and recreates the
         * tables. BI rows can therefore be lost on an upgrade, while the persistence databases
         * keep theirs.
         */
        @JvmStatic
        fun createBiDatabase(
            application: Application, databaseName: String
        ): ZalbetecBiDatabase = Room.databaseBuilder(
            application, ZalbetecBiDatabase::class.java, databaseName
        )
            .fallbackToDestructiveMigration()
            .build()

        // English sessions use the English database, every other language the default one.
        @JvmStatic
        fun selectPersistenceDatabase(
            session: Session,
            dbId: ZalbetecPersistenceDatabase,
            dbEn: ZalbetecPersistenceDatabase,
        ): ZalbetecPersistenceDatabase = if (session.language == "en") {
            // Reached only when language equals "en" exactly. Values such as "EN" or "en-US" fall
            // through to dbId.
            dbEn
        } else {
            dbId
        }

        /**
         * These getters expose the private names so that code outside the companion can pass them
         * as databaseName.
         */
        @JvmStatic
        val biDbName: String
            get() = BI_DB_NAME
        @JvmStatic
        val persistenceDbName: String
            get() = PERSISTENCE_DB_NAME
        @JvmStatic
        val persistenceEnDbName: String
            get() = PERSISTENCE_EN_DB_NAME
        @JvmStatic
        val awesomeDbName: String
            get() = AWESOME_DATABASE_NAME
        @JvmStatic
        val awesomeEnDbName: String
            get() = AWESOME_DATABASE_EN_NAME

        /**
         * The download chain starts at version 3. A download file stored at version 1 or 2 has no
         * path in this chain.
         */
        private class ChapterDownloadTimestampMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE ChapterDownload ADD COLUMN persistence_timestamp INTEGER NOT NULL DEFAULT 0")
            }
        }

        /**
         * Download rows already present read status as 'normal'. The column is not NOT NULL, so
         * NULL can still be stored in it.
         */
        private class ChapterDownloadStatusMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE ChapterDownload ADD COLUMN status TEXT DEFAULT 'normal'")
            }
        }

        private class ChapterDownloadBannerMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE ChapterDownload ADD COLUMN banner_mobile TEXT DEFAULT NULL")
            }
        }

        /**
         * These pairs chain 3→4→5→6. A file stored at version 4 runs only the status and banner
         * steps.
         */
        @JvmStatic
        val chapterDownloadTimestampMigration: Migration
            get() = ChapterDownloadTimestampMigration(3, 4)

        @JvmStatic
        val chapterDownloadStatusMigration: Migration
            get() = ChapterDownloadStatusMigration(4, 5)

        @JvmStatic
        val chapterDownloadBannerMigration: Migration
            get() = ChapterDownloadBannerMigration(5, 6)

        /**
         * Takes the three download migrations in chain order and registers them on the builder
         * without a destructive fallback.
         */
        @JvmStatic
        fun createDownloadDatabase(
            application: Application,
            databaseName: String,
            migration3To4: Migration,
            migration4To5: Migration,
            migration5To6: Migration
        ): ZalbetecDownloadDatabase = Room.databaseBuilder(
            application, ZalbetecDownloadDatabase::class.java, databaseName
        )
            .addMigrations(migration3To4)
            .addMigrations(migration4To5)
            .addMigrations(migration5To6)
            .build()

        /**
         * Registers exactly what createDownloadDatabase does. It opens a separate file only when
         * the caller passes a different databaseName.
         */
        @JvmStatic
        fun createDownloadDatabaseEn(
            application: Application,
            databaseName: String,
            migration3To4: Migration,
            migration4To5: Migration,
            migration5To6: Migration
        ): ZalbetecDownloadDatabase = Room.databaseBuilder(
            application, ZalbetecDownloadDatabase::class.java, databaseName
        )
            .addMigrations(migration3To4)
            .addMigrations(migration4To5)
            .addMigrations(migration5To6)
            .build()

    }
}
