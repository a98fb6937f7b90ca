package com.zalbetec.comics.presentation.chapterlist;

import io.reactivex.y;

public final class ChapterListActivityInjector {
	/**
	 * Stores uiScheduler on the activity as given; a null value is not rejected.
	 */
	public static void injectMembers(ChapterListActivity instance, y uiScheduler) {
		instance.uiScheduler = uiScheduler;
	}
}
