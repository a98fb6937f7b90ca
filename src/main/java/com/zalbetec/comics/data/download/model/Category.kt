package com.zalbetec.comics.data.download.model

/**
 * A downloaded folder queued for deletion (an OfflineFilesBacklog row). A deleteId of 0 lets
 * SQLite assign the next id.
 */
class Category(var folderPath: String? = null) {
    var deleteId: Int = 0
}
