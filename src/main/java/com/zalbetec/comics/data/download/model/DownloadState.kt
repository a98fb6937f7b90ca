package com.zalbetec.comics.data.download.model

import android.util.SparseBooleanArray

/**
 * Progress of the running download, published by ComicDownloader after every step. status is
 * 102 while downloading, 103 when finished or failed, 104 when cancelled. chapterStates holds one
 * entry per selected chapter order, true once that chapter is downloaded; title is the episode of
 * the chapter in progress and sliceProgress its progress in percent.
 */
class DownloadState {
    var status: Int = 0
    var downloadId: Int = 0
    var comic: DownloadComicData? = null
    var chapterStates: SparseBooleanArray = SparseBooleanArray()
    var chapterIndex: Int = 0
    var title: String? = null
    var sliceIndex: Int = 0
    var sliceProgress: Int = 0

    val selectedCount: Int
        get() = chapterStates.size()

    val downloaded: Int
        get() = (0 until chapterStates.size()).count { chapterStates.valueAt(it) }

    val progressPercent: Int
        get() = sliceProgress
}
