/*
 * Writes the activity's uiScheduler field directly, so that field cannot be private.
 */
package com.zalbetec.comics.presentation.chapterlist;

import io.reactivex.Scheduler;

public final class ChapterListActivityInjector {
	public static void injectMembers(ChapterListActivity instance, Scheduler uiScheduler) {
		instance.uiScheduler = uiScheduler;
	}
}
