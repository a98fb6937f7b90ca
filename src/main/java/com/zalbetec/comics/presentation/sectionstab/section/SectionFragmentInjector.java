/*
 * Assigns a SectionFragment's Session field directly; this is the member-injection step that fills
 * preferences.
 */
package com.zalbetec.comics.presentation.sectionstab.section;

import com.zalbetec.comics.util.analytics.Session;

public final class SectionFragmentInjector {
  public static void injectPreferences(SectionFragment instance, Session preferences) {
    instance.preferences = preferences;
  }
}
