package com.zalbetec.comics.util.callback;

import com.zalbetec.comics.data.model.Comment;

/**
 * Actions on a list row; position identifies the affected row.
 */
public interface OnChapterActionListener {

    void onChapterSelected(Comment comment);

    void onChapterChanged(Comment comment, boolean isInToReadingList, int position);

    void onChapterDownload(Comment comment, int position);
}
