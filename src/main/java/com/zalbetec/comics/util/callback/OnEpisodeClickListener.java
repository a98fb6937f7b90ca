/*
 * Callback fired when an episode's reading position is tapped, with the list index.
 */
package com.zalbetec.comics.util.callback;

import com.zalbetec.comics.data.download.model.ReadingPosition;

public interface OnEpisodeClickListener {

    void onEpisodeClick(ReadingPosition readingPosition, int position);
}
