/*
 * Sets the activity's scheduler field, which observeOn in subscribeFillRate uses, from outside the
 * class.
 */
package com.zalbetec.comics.presentation.offlineread;

import io.reactivex.Scheduler;

public final class OfflineReadActivityMembersInjector {
	 public static void injectScheduler(OfflineReadActivity instance, Scheduler scheduler) {
	 	instance.scheduler = scheduler;
	 }
}
