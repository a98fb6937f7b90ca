package com.zalbetec.comics.data.download.model

/**
 * Where an offline comic, chapter or slice lies on disk; embedded in the OfflineComic,
 * OfflineChapter and OfflineSlice rows (folder_path, meta_path, created_at, encryption_level).
 * For a slice, folderPath is the image file itself.
 */
class Metadata {
    var folderPath: String? = null
    var metaPath: String? = null
    var createdAt: Long = 0
    var encryptionLevel: Int = 0
}
