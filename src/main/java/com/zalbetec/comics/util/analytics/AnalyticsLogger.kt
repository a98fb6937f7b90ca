package com.zalbetec.comics.util.analytics

import android.content.Context
import android.os.Bundle
import com.zalbetec.comics.data.comic.dto.ComicData
import com.zalbetec.commons.attributes.CryptoUtils
import com.crashlytics.android.Crashlytics
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import timber.log.Timber
import java.util.Calendar
import java.util.TimeZone

/**
 * Every public logger builds its own Bundle and sends only when a Context is given. The only
 * computed parameter is the UTC hour of day.
 */
object AnalyticsLogger {

    /**
     * The hour is taken in UTC rather than the device time zone, so values from different users
     * line up. For example, 07:15 on a device at UTC+7 is logged as 0. The getter recomputes on
     * every read, so each event records the hour at the moment it is built, in the range 0 to 23.
     */
    private val currentHourOfDay: Int
        get() {
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            val currentHourOfDay = calendar.get(Calendar.HOUR_OF_DAY)
            Timber.d("getCurrentHourOfDay: %d", currentHourOfDay)
            return currentHourOfDay
        }

    /**
     * The Firebase instance is looked up on every call. This object keeps no reference to it.
     */
    private fun logFirebaseEvent(context: Context, event: String, params: Bundle) {
        FirebaseAnalytics.getInstance(context).logEvent(event, params)
    }

    /**
     * Called right after logEvent with the same Bundle, so both services see identical parameter
     * keys and values.
     */
    private fun logFacebookEvent(context: Context, event: String, params: Bundle) {
        AppEventsLogger.newLogger(context).logEvent(event, params)
    }

    /**
     * Only Firebase is reached through this path. Facebook is called separately, and only by
     * read_comic, exclusive_comic and comic_subscribe.
     */
    private fun logEvent(context: Context, event: String, params: Bundle) {
        logFirebaseEvent(context, event, params)
    }

    /**
     * Reading a chapter in a comic
     *
     * @param context       : Nothing is logged when NULL
     * @param comicAlias    : alias of the comic
     * @param chapterAlias  : alias of the chapter
     * @param comicType     : type of the comic
     */
    @JvmStatic
    fun logReadChapterEvent(
        context: Context?,
        comicAlias: String,
        chapterAlias: String,
        comicType: String
    ) {

        Timber.d(
            "logReadChapterEvent() called with: comicAlias = [%s], chapterAlias = [%s], comicType = [%s]",
            comicAlias,
            chapterAlias,
            comicType
        )

        val event = "read_comic"
        val params = Bundle()
        params.putString("comic_alias", comicAlias)
        // chapter_alias holds "comic/chapter", not the bare chapter alias. For example, comic
        // "abc" with chapter "ep-1" gives "abc/ep-1". continue_read, book_format_read, the unlock
        // events and share_comics store the bare chapter alias under this same key.
        val typeReference =
            String.format("%1\$s/%2\$s", comicAlias, chapterAlias)
        params.putString("chapter_alias", typeReference)
        params.putString("type", comicType)
        params.putInt("hour_of_day", currentHourOfDay)
        // The Bundle and the hour are built even when context is null. The null check only decides
        // whether anything is sent, and when it passes, both Firebase and Facebook receive the
        // event.
        if (context != null) {
            logEvent(context, event, params)
            logFacebookEvent(context, event, params)
        }
    }

    /**
     * Open an exclusive comic
     *
     * @param context     : Nothing is logged when NULL
     * @param comicAlias  : alias of the comic
     * @param position    : The position of the comic on UI
     *
     */
    @JvmStatic
    fun logExclusiveComicEvent(context: Context?, comicAlias: String, position: Int) {

        Timber.d(
            "logExclusiveComicEvent() called with: comicAlias = [%s], position = [%s]",
            comicAlias,
            position
        )

        val event = "exclusive_comic"
        val params = Bundle()
        params.putString("comic_alias", comicAlias)
        params.putInt("position", position)
        if (context != null) {
            logEvent(context, event, params)
            logFacebookEvent(context, event, params)
        }
    }

    /**
     * Like a chapter in a comic
     *
     * @param context       : Nothing is logged when NULL
     * @param comicAlias    : alias of the comic
     * @param chapterAlias  : alias of the chapter
     * @param comicType     : type of the comic
     */
    @JvmStatic
    fun logLikeChapterEvent(
        context: Context?,
        comicAlias: String,
        chapterAlias: String,
        comicType: String
    ) {

        Timber.d(
            "logLikeChapterEvent() called with: comicAlias = [%s], chapterAlias = [%s], comicType = [%s]",
            comicAlias,
            chapterAlias,
            comicType
        )

        val event = "chapter_like"
        val params = Bundle()
        params.putString("comic_alias", comicAlias)
        // The same "comic/chapter" form as read_comic, so likes and reads can be matched on
        // chapter_alias.
        val typeReference =
            String.format("%1\$s/%2\$s", comicAlias, chapterAlias)
        params.putString("chapter_alias", typeReference)

        params.putString("type", comicType)
        params.putInt("hour_of_day", currentHourOfDay)
        if (context != null) {
            logEvent(context, event, params)
        }
    }

    /**
     * Remove a like reaction from a chapter in a comic
     *
     * @param context       : Nothing is logged when NULL
     * @param comicAlias    : alias of the comic
     * @param chapterAlias  : alias of the chapter
     * @param comicType     : type of the comic
     */
    @JvmStatic
    fun logUnlikeChapterEvent(
        context: Context?,
        comicAlias: String,
        chapterAlias: String,
        comicType: String
    ) {

        Timber.d(
            "logUnlikeChapterEvent() called with: comicAlias = [%s], chapterAlias = [%s], comicType = [%s]",
            comicAlias,
            chapterAlias,
            comicType
        )

        val event = "chapter_unlike"
        val params = Bundle()
        params.putString("comic_alias", comicAlias)
        // The same "comic/chapter" form as chapter_like, so a like and its removal carry matching
        // values.
        val typeReference =
            String.format("%1\$s/%2\$s", comicAlias, chapterAlias)
        params.putString("chapter_alias", typeReference)

        params.putString("type", comicType)
        params.putInt("hour_of_day", currentHourOfDay)
        if (context != null) {
            logEvent(context, event, params)
        }
    }

    /**
     * Write a comment at a chapter in a comic
     *
     * @param context       : Nothing is logged when NULL
     * @param comicAlias    : alias of the comic
     * @param chapterAlias  : alias of the chapter
     * @param comicType     : type of the comic
     * @param text          : The text content of the comment
     */
    @JvmStatic
    fun logWriteCommentEvent(
        context: Context?,
        comicAlias: String,
        chapterAlias: String,
        comicType: String,
        text: String?
    ) {
        Timber.d(
            "logWriteCommentEvent() called with: comicAlias = [%s], chapterAlias = [%s], comicType = [%s]",
            comicAlias,
            chapterAlias,
            comicType
        )
        val event = "comment"
        val params = Bundle()
        params.putString("comic_alias", comicAlias)
        // The same "comic/chapter" form as the read and like events.
        val typeReference =
            String.format("%1\$s/%2\$s", comicAlias, chapterAlias)
        params.putString("chapter_alias", typeReference)
        params.putString("type", comicType)
        // The comment text is sent as given and may be null, in which case the key holds null.
        params.putString("content", text)
        params.putInt("hour_of_day", currentHourOfDay)
        if (context != null) {
            logEvent(context, event, params)
        }
    }

    /**
     * Subscribe a comic
     *
     * @param context       : Nothing is logged when NULL
     * @param comicAlias    : alias of the comic
     * @param comicType     : type of the comic
     * @param isReadComics  :   0 > unread
     *                          1 > read
     */
    @JvmStatic
    fun logSubscribeComicEvent(
        context: Context?,
        comicAlias: String,
        comicType: String,
        isReadComics: Int
    ) {

        Timber.d(
            "logSubscribeComicEvent() called with: comicAlias = [%s], comicType = [%s], isRead = [%s]",
            comicAlias,
            comicType,
            isReadComics
        )

        val event = "comic_subscribe"
        val params = Bundle()
        params.putString("comic_alias", comicAlias)
        params.putString("type", comicType)
        params.putInt("hour_of_day", currentHourOfDay)
        // Sent unchecked. The doc defines 0 as unread and 1 as read, but any other int is logged
        // as is.
        params.putInt("is_read_comics", isReadComics)
        if (context != null) {
            logEvent(context, event, params)
            logFacebookEvent(context, event, params)
        }
    }

    /**
     * Success upgrading a plus membership
     *
     * @param context      : Nothing is logged when NULL
     * @param directedFrom : Referral source
     */
    @JvmStatic
    fun logPremiumUpgradeSuccessEvent(context: Context?, directedFrom: String) {

        Timber.d("logPremiumUpgradeSuccessEvent() called with: directedFrom = [%s]", directedFrom)

        val event = "upgrade_premium_success"
        val params = Bundle()
        params.putString("directed_from", directedFrom)
        if (context != null) {
            logEvent(context, event, params)
        }
    }

    /**
     * Failed to upgrade a plus membership
     *
     * @param context      : Nothing is logged when NULL
     * @param directedFrom : Referral source
     */
    @JvmStatic
    fun logPremiumUpgradeFailedEvent(context: Context?, directedFrom: String, exitAt: String) {

        Timber.d(
            "logPremiumUpgradeFailedEvent() called with: directedFrom = [%s], exitAt = [%s]",
            directedFrom,
            exitAt
        )

        val event = "upgrade_premium_failed"
        val params = Bundle()
        params.putString("directed_from", directedFrom)
        params.putString("exit_at", exitAt)
        if (context != null) {
            logEvent(context, event, params)
        }
    }

    /**
     * Unsubscribe a comic
     *
     * @param context       : Nothing is logged when NULL
     * @param comicAlias    : alias of the comic
     * @param comicType     : type of the comic
     * @param isReadComics  :   0 > unread
     *                          1 > read
     */
    @JvmStatic
    fun logUnsubscribeComicEvent(
        context: Context?,
        comicAlias: String,
        comicType: String,
        isReadComics: Int
    ) {
        Timber.d(
            "logUnsubscribeComicEvent() called with: comicAlias = [%s], comicType = [%s], isRead = [%s]",
            comicAlias,
            comicType,
            isReadComics
        )
        val event = "comic_unsubscribe"
        val params = Bundle()
        params.putString("comic_alias", comicAlias)
        params.putString("type", comicType)
        params.putInt("hour_of_day", currentHourOfDay)
        // Unchecked in the same way as comic_subscribe, with 0 for unread and 1 for read by
        // convention.
        params.putInt("is_read_comics", isReadComics)
        if (context != null) {
            logEvent(context, event, params)
        }
    }

    /**
     * Click on an editor's choice
     *
     * @param context       : Nothing is logged when NULL
     * @param comicAlias    : alias of the comic
     * @param position      : The position of the editor's choice
     */
    @JvmStatic
    fun logEditorChoiceEvent(context: Context?, comicAlias: String, position: Int) {

        Timber.d(
            "logEditorChoiceEvent() called with: comicAlias = [%s], position = [%s]",
            comicAlias,
            position
        )

        val event = "editor_choice"
        val params = Bundle()
        params.putString("comic_alias", comicAlias)
        params.putInt("position", position)
        if (context != null) {
            logEvent(context, event, params)
        }
    }

    /**
     * Click on a trending comic
     *
     * @param context       : Nothing is logged when NULL
     * @param comicAlias    : alias of the comic
     */
    @JvmStatic
    fun logTrendingEvent(context: Context?, comicAlias: String) {
        Timber.d("logTrendingEvent() called with: comicAlias = [%s]", comicAlias)
        val event = "trending_page"
        val params = Bundle()
        params.putString("comic_alias", comicAlias)
        if (context != null) {
            logEvent(context, event, params)
        }
    }

    /**
     * Click on main banner
     *
     * @param context    : Nothing is logged when NULL
     * @param type       : type of the banner
     * @param reference  : reference of the banner
     * @param position   : The position of the banner on UI
     */
    @JvmStatic
    fun logMainBannerEvent(
        context: Context?,
        type: String?,
        reference: String,
        position: Int
    ) {
        Timber.d(
            "logMainBannerEvent() called with: type = [%s], reference = [%s], position = [%s]",
            type,
            reference,
            position
        )
        val event = "main_banner"
        val params = Bundle()
        // String.format turns a null type into the text "null". For example, type null with
        // reference "42" gives "null/42", never a missing key.
        val typeReference = String.format("%1\$s/%2\$s", type, reference)
        params.putString("type_reference", typeReference)
        params.putInt("position", position)
        if (context != null) {
            logEvent(context, event, params)
        }
    }

    /**
     * Click on episode list button
     *
     * @param context       : Nothing is logged when NULL
     * @param comicAlias    : alias of the comic
     * @param comicType     : type of the comic
     */
    @JvmStatic
    fun logEpisodeListEvent(context: Context?, comicAlias: String, comicType: String) {
        Timber.d(
            "logEpisodeListEvent() called with: comicAlias = [%s], comicType = [%s]",
            comicAlias,
            comicType
        )
        val event = "episode_list"
        val params = Bundle()
        params.putString("comic_alias", comicAlias)
        params.putString("type", comicType)
        params.putInt("hour_of_day", currentHourOfDay)
        if (context != null) {
            logEvent(context, event, params)
        }
    }

    @JvmStatic
    fun logMoreDetailEvent(context: Context?, comicAlias: String, comicType: String) {
        Timber.d(
            "logMoreDetailEvent() called with: comicAlias = [%s], comicType = [%s]",
            comicAlias,
            comicType
        )
        val event = "more_detail"
        val params = Bundle()
        params.putString("comic_alias", comicAlias)
        params.putString("type", comicType)
        params.putInt("hour_of_day", currentHourOfDay)
        if (context != null) {
            logEvent(context, event, params)
        }
    }

    /**
     * Records the opened notification's type, content and reference with the UTC hour. All three
     * may be null and are stored as null.
     */
    @JvmStatic
    fun logOpenNotificationEvent(
        context: Context?,
        content: String?,
        notificationType: String?,
        reference: String?
    ) {
        Timber.d(
            "logOpenNotificationEvent() called with: context = [%s], content = [%s], notificationType = [%s], reference = [%s]",
            context,
            content,
            notificationType,
            reference
        )
        val event = "open_notification"
        val params = Bundle()
        params.putString("type", notificationType)
        params.putString("content", content)
        // Here type_reference holds the bare reference, not the "type/reference" pair the banner
        // events use. A null reference is stored as null.
        params.putString("type_reference", reference)
        params.putInt("hour_of_day", currentHourOfDay)
        if (context != null) {
            logEvent(context, event, params)
        }
    }

    /**
     * Only the content string is sent with this event; there is no hour or type.
     */
    @JvmStatic
    fun logInvalidNotificationDataEvent(context: Context?, content: String) {
        Timber.d(
            "logInvalidNotificationDataEvent() called with: context = [%s], content = [%s]",
            context,
            content
        )
        val event = "invalid_notification"
        val params = Bundle()
        params.putString("content", content)
        if (context != null) {
            logEvent(context,
                event, params
            )
        }
    }

    /**
     * Click on popup banner
     *
     * @param context    : Nothing is logged when NULL
     * @param type       : type of the banner
     * @param reference  : reference of the banner
     * @param position   : The position of the banner on UI
     */
    @JvmStatic
    fun logPopupBannerEvent(
        context: Context?,
        type: String?,
        reference: String?,
        position: Int
    ) {
        Timber.d(
            "logPopupBannerEvent() called with: type = [%s], reference = [%s], position = [%s]",
            type,
            reference,
            position
        )
        val event = "popup_banner"
        val params = Bundle()
        // Either part may be null, and each null is written as "null". Both null gives
        // "null/null".
        val typeReference = String.format("%1\$s/%2\$s", type, reference)
        params.putString("type_reference", typeReference)
        params.putInt("position", position)
        if (context != null) {
            logEvent(context, event, params)
        }
    }

    @JvmStatic
    fun logNotificationCheckEvent(context: Context?) {
        Timber.d("logNotificationCheckEvent() called")
        // Sent with an empty Bundle, so only the event name is recorded from this code.
        val event = "in_app_notification_check"
        val params = Bundle()
        if (context != null) {
            logEvent(context, event, params)
        }
    }

    @JvmStatic
    fun logNotificationOpenEvent(
        context: Context?,
        type: String?,
        reference: String?,
        content: String
    ) {
        Timber.d(
            "logNotificationOpenEvent() called with: type = [%s], reference = [%s], content = [%s]",
            type,
            reference,
            content
        )
        val event = "in_app_notification_open"
        val params = Bundle()
        // A null type or reference becomes the text "null" inside the combined value. A null
        // content is not possible here because content is non-null.
        val typeReference = String.format("%1\$s/%2\$s", type, reference)
        params.putString("type_reference", typeReference)
        params.putString("content", content)
        if (context != null) {
            logEvent(context, event, params)
        }
    }

    /**
     * Click on "see all" button at Plus page
     *
     * @param context       : Nothing is logged when NULL
     */
    @JvmStatic
    fun logPlusAllEvent(context: Context?) {
        Timber.d("logPlusAllEvent() called")
        val event = "plus_see_all"
        val params = Bundle()
        if (context != null) {
            logEvent(context, event, params)
        }
    }

    /**
     * Click on "see all" button at Trending page
     *
     * @param context       : Nothing is logged when NULL
     */
    @JvmStatic
    fun logTrendingAllEvent(context: Context?) {
        Timber.d("logTrendingAllEvent() called")
        val event = "trending_see_all"
        val params = Bundle()
        if (context != null) {
            logEvent(context, event, params)
        }
    }

    /**
     * Click on "see all" button at New-Release page
     *
     * @param context       : Nothing is logged when NULL
     */
    @JvmStatic
    fun logNewReleaseAllEvent(context: Context?) {
        Timber.d("logNewReleaseAllEvent() called")
        val event = "new_release_see_all"
        val params = Bundle()
        if (context != null) {
            logEvent(context, event, params)
        }
    }

    /**
     * Click on a new-release comic
     *
     * @param context       : Nothing is logged when NULL
     * @param comicAlias    : alias of the comic
     * @param position      : The position of the comic
     */
    @JvmStatic
    fun logNewReleaseEvent(context: Context?, comicAlias: String, position: Int) {
        Timber.d(
            "logNewReleaseEvent() called with: comicAlias = [%s], position = [%s]",
            comicAlias,
            position
        )
        val event = "new_release"
        val params = Bundle()
        params.putString("comic_alias", comicAlias)
        params.putInt("position", position)
        if (context != null) {
            logEvent(context, event, params)
        }
    }

    /**
     * Click on a coming-soon comic
     *
     * @param context       : Nothing is logged when NULL
     * @param comicAlias    : alias of the comic
     *
     */
    @JvmStatic
    fun logComingSoonEvent(context: Context?, comicAlias: String) {
        Timber.d("logComingSoonEvent() called with: comicAlias = [%s]", comicAlias)
        val event = "coming_soon"
        val params = Bundle()
        params.putString("comic_alias", comicAlias)
        if (context != null) {
            logEvent(context, event, params)
        }
    }

    /**
     * Click on "see all" button of Challenge page
     *
     * @param context       : Nothing is logged when NULL
     *
     */
    @JvmStatic
    fun logChallengeAllEvent(context: Context?) {
        Timber.d("logChallengeAllEvent() called")
        val event = "challenge_see_all"
        val params = Bundle()
        if (context != null) {
            logEvent(context, event, params)
        }
    }

    /**
     * Click on a Challenge
     *
     * @param context       : Nothing is logged when NULL
     * @param comicAlias    : alias of the comic
     *
     */
    @JvmStatic
    fun logChallengeEvent(context: Context?, comicAlias: String) {
        Timber.d("logChallengeEvent() called with: comicAlias = [%s]", comicAlias)
        val event = "challenge"
        val params = Bundle()
        params.putString("comic_alias", comicAlias)
        if (context != null) {
            logEvent(context, event, params)
        }
    }

    /**
     * Touch on Home button on menu
     *
     * @param context       : Nothing is logged when NULL
     */
    @JvmStatic
    fun logMenuHomeEvent(context: Context?) {
        Timber.d("logMenuHomeEvent() called")
        val event = "menu_home"
        val params = Bundle()
        if (context != null) {
            logEvent(context, event, params)
        }
    }

    /**
     * Touch on All comic button on menu
     *
     * @param context       : Nothing is logged when NULL
     */
    @JvmStatic
    fun logMenuAllComicsEvent(context: Context?) {
        Timber.d("logMenuAllComicsEvent() called")
        val event = "menu_all_comics"
        val params = Bundle()
        if (context != null) {
            logEvent(context, event, params)
        }
    }

    /**
     * Touch on Subscribed button on menu
     *
     * @param context       : Nothing is logged when NULL
     */
    @JvmStatic
    fun logMenuSubscribedEvent(context: Context?) {
        Timber.d("logMenuSubscribedEvent() called")
        val event = "menu_subscribed"
        val params = Bundle()
        if (context != null) {
            logEvent(context,
                event, params
            )
        }
    }

    /**
     * Touch on Challenge button on menu
     *
     * @param context       : Nothing is logged when NULL
     */
    @JvmStatic
    fun logMenuChallengeEvent(context: Context?) {
        Timber.d("logMenuChallengeEvent() called")
        val event = "menu_challenge"
        val params = Bundle()
        if (context != null) {
            logEvent(context, event, params)
        }
    }

    /**
     * Touch on More button on menu
     *
     * @param context       : Nothing is logged when NULL
     */
    @JvmStatic
    fun logMenuMoreEvent(context: Context?) {
        Timber.d("logMenuMoreEvent() called")
        val event = "menu_more"
        val params = Bundle()
        if (context != null) {
            logEvent(context, event, params)
        }
    }

    /**
     * Touch on day of schedule in ALL COMIC page
     *
     * @param context       : Nothing is logged when NULL
     * @param comicAlias    : alias of the comic
     * @param isCurrentDay  : 0 = not on current day,  1 = is current day
     * @param day           : day of week
     */
    @JvmStatic
    fun logAllComicOpenScheduleEvent(
        context: Context?,
        comicAlias: String,
        isCurrentDay: Int,
        day: String
    ) {
        Timber.d(
            "logAllComicOpenScheduleEvent() with: comicAlias = [%s], isCurrentDay = [%s], day = [%s]",
            comicAlias,
            isCurrentDay,
            day
        )
        val event = "all_comic_open_shedule"
        val params = Bundle()
        params.putString("comic_alias", comicAlias)
        // Not validated. Per the doc, 0 means not the current day and 1 means the current day.
        params.putInt("is_current_day", isCurrentDay)
        params.putString("day", day)
        if (context != null) {
            logEvent(context, event, params)
        }
    }

    /**
     * Touch on a genre in ALL COMIC page
     *
     * @param context       : Nothing is logged when NULL
     * @param comicAlias    : alias of the comic
     * @param genre         : genre of comic
     */
    @JvmStatic
    fun logAllComicOpenGenreEvent(context: Context?, comicAlias: String, genre: String) {
        Timber.d(
            "logAllComicOpenGenreEvent() called with: comicAlias = [%s], genre = [%s]",
            comicAlias,
            genre
        )
        val event = "all_comic_open_genre"
        val params = Bundle()
        params.putString("comic_alias", comicAlias)
        params.putString("genre", genre)
        if (context != null) {
            logEvent(context, event, params)
        }
    }

    /**
     * The isUp text is reduced to 0 or 1 before sending; the raw string is not logged.
     */
    @JvmStatic
    fun logOpenSubscribedEvent(context: Context?, comicAlias: String, isUp: String) {
        Timber.d(
            "logOpenSubscribedEvent() called with: comicAlias = [%s], isUp = [%s]",
            comicAlias,
            isUp
        )
        val event = "open_subscribed"
        val params = Bundle()
        params.putString("comic_alias", comicAlias)
        // Only the exact, case-sensitive string "up" gives 1. "UP", "down" and "" all give 0.
        if (isUp == "up") {
            params.putInt("is_up", 1)
        } else {
            params.putInt("is_up", 0)
        }
        if (context != null) {
            logEvent(context,
                event, params
            )
        }
    }

    /**
     * Click on button Manage Plus Membership
     *
     * @param context : Nothing is logged when NULL
     */
    @JvmStatic
    fun logManagePlusEvent(context: Context?) {
        Timber.d("logManagePlusEvent() called")
        val event = "manage_plus"
        val params = Bundle()
        if (context != null) {
            logEvent(context, event, params)
        }
    }

    /**
     * Click on button Open Plus
     *
     * @param context : Nothing is logged when NULL
     */
    @JvmStatic
    fun logOpenPlusEvent(context: Context?) {
        Timber.d("logOpenPlusEvent() called")
        val event = "open_plus"
        val params = Bundle()
        if (context != null) {
            logEvent(context, event, params)
        }
    }

    /**
     * Click on button open change avatar
     *
     * @param context : Nothing is logged when NULL
     */
    @JvmStatic
    fun logEditAvatarEvent(context: Context?) {
        Timber.d("logEditAvatarEvent() called")
        val event = "edit_avatar"
        val params = Bundle()
        if (context != null) {
            logEvent(context, event, params)
        }
    }

    /**
     * Click to continue to read comic
     *
     * @param context      : Nothing is logged when NULL
     * @param comicAlias   : alias of the comic
     * @param chapterAlias : chapter alias
     *
     */
    @JvmStatic
    fun logContinueReadEvent(
        context: Context?,
        comicAlias: String,
        chapterAlias: String
    ) {
        Timber.d(
            "logContinueReadEvent() called with: comicAlias = [%s], chapterAlias = [%s]",
            comicAlias,
            chapterAlias
        )
        val event = "continue_read"
        val params = Bundle()
        params.putString("comic_alias", comicAlias)
        // This stores the bare chapter alias. read_comic puts "comic/chapter" under the same key.
        params.putString("chapter_alias", chapterAlias)
        if (context != null) {
            logEvent(context, event, params)
        }
    }

    /**
     * Orientation is sent as the int given. The comic type may be null and is then stored as null.
     */
    @JvmStatic
    fun logBookFormatReadEvent(
        context: Context?,
        comicAlias: String,
        chapterAlias: String,
        comicType: String?,
        comicOrientation: Int
    ) {
        Timber.d(
            "logBookFormatReadEvent() called with: comicAlias = [%s], chapterAlias = [%s], comicType = [%s], comicOrientation = [%s]",
            comicAlias,
            chapterAlias,
            comicType,
            comicOrientation
        )
        val event = "book_format_read"
        val params = Bundle()
        params.putString("chapter_alias", chapterAlias)
        params.putString("comic_alias", comicAlias)
        params.putInt("hour_of_day", currentHourOfDay)
        params.putString("type", comicType)
        // The raw orientation int is sent alongside the UTC hour.
        params.putInt("orientation", comicOrientation)
        if (context != null) {
            logEvent(context,
                event, params
            )
        }
    }

    @JvmStatic
    fun logBookFormatSettingEvent(context: Context?) {
        Timber.d("logBookFormatSettingEvent() called")
        val event = "book_format_setting"
        val params = Bundle()
        if (context != null) {
            logEvent(context,
                event, params
            )
        }
    }

    /**
     * changeTo is sent unchanged, with no range check.
     */
    @JvmStatic
    fun logBookFormatChangeSettingEvent(context: Context?, changeTo: Int) {
        Timber.d("logBookFormatChangeSettingEvent() called with: changeTo = [%s]", changeTo)
        val event = "book_format_change_setting"
        val params = Bundle()
        params.putInt("change_to", changeTo)
        if (context != null) {
            logEvent(context, event, params)
        }
    }
    /**
     * isFinished is sent as the int given; nothing here restricts it to 0 or 1.
     */
    @JvmStatic
    fun logWatchAdsEvent(context: Context?, isFinished: Int) {
        Timber.d("logWatchAdsEvent() called with: isFinished = [%s]", isFinished)
        val event = "watch_ads"
        val params = Bundle()
        params.putInt("is_finished", isFinished)
        if (context != null) {
            logEvent(context, event, params)
        }
    }
    @JvmStatic
    fun logClaimShareEvent(context: Context?) {
        Timber.d("logClaimShareEvent() called")
        val event = "claim_share"
        val params = Bundle()
        if (context != null) {
            logEvent(context, event, params)
        }
    }
    @JvmStatic
    fun logClaimLoginEvent(context: Context?) {
        Timber.d("logClaimLoginEvent() called")
        val event = "claim_login"
        val params = Bundle()
        if (context != null) {
            logEvent(context, event, params)
        }
    }
    @JvmStatic
    fun logPointPageEvent(context: Context?, directedFrom: String, comicAlias: String) {
        Timber.d(
            "logPointPageEvent() called with: directedFrom = [%s], comicAlias = [%s]",
            directedFrom,
            comicAlias
        )
        val event = "point_page"
        val params = Bundle()
        params.putString("directed_from", directedFrom)
        params.putString("comic_alias", comicAlias)
        if (context != null) {
            logEvent(context, event, params)
        }
    }
    /**
     * chapterAlias is non-null here, unlike unlock_exclusive, where it may be null.
     */
    @JvmStatic
    fun logUnlockEarlyAccessEvent(
        context: Context?,
        comicAlias: String,
        chapterAlias: String,
        isSuccess: Int
    ) {
        Timber.d("logUnlockEarlyAccessEvent() called")
        val event = "unlock_early_access"
        val params = Bundle()
        params.putString("comic_alias", comicAlias)
        params.putString("chapter_alias", chapterAlias)
        params.putInt("is_success", isSuccess)
        if (context != null) {
            logEvent(context,
                event, params
            )
        }
    }
    /**
     * The unlock dialog of a premium chapter was opened; source is the number of the screen it
     * came from.
     */
    @JvmStatic
    fun logUnlockPremiumChapter(
        context: Context?,
        comicAlias: String,
        chapterAlias: String,
        source: Int
    ) {
        Timber.d("logUnlockPremiumChapter() called")
        val event = "unlock_premium_chapter"
        val params = Bundle()
        params.putString("comic_alias", comicAlias)
        params.putString("chapter_alias", chapterAlias)
        params.putInt("source", source)
        if (context != null) {
            logEvent(context,
                event, params
            )
        }
    }
    @JvmStatic
    fun logExclusivePointEvent(context: Context?, comicAlias: String) {
        Timber.d("logExclusivePointEvent() called")
        val event = "exclusive_point"
        val params = Bundle()
        params.putString("comic_alias", comicAlias)
        if (context != null) {
            logEvent(context,
                event, params
            )
        }
    }
    @JvmStatic
    fun logUnlockExclusiveEvent(
        context: Context?,
        comicAlias: String,
        chapterAlias: String?,
        isSuccess: Int
    ) {
        Timber.d(
            "logUnlockExclusiveEvent() called with: comicAlias = [%s], chapterAlias = [%s], isSuccess = [%s]",
            comicAlias,
            chapterAlias,
            isSuccess
        )
        val event = "unlock_exclusive"
        val params = Bundle()
        params.putString("comic_alias", comicAlias)
        // May be null and is then stored as null under chapter_alias.
        params.putString("chapter_alias", chapterAlias)
        params.putInt("is_success", isSuccess)
        if (context != null) {
            logEvent(context,
                event, params
            )
        }
    }
    @JvmStatic
    fun logPointHistoryEvent(context: Context?) {
        Timber.d("logPointHistoryEvent() called")
        val event = "point_history"
        val params = Bundle()
        if (context != null) {
            logEvent(context, event, params)
        }
    }
    @JvmStatic
    fun logShareComicsEvent(
        context: Context?,
        comicAlias: String,
        chapterAlias: String
    ) {
        Timber.d(
            "logShareComicsEvent() called with: comicAlias = [%s], chapterAlias = [%s]",
            comicAlias,
            chapterAlias
        )
        val event = "share_comics"
        val params = Bundle()
        params.putString("comic_alias", comicAlias)
        params.putString("chapter_alias", chapterAlias)
        if (context != null) {
            logEvent(context,
                event, params
            )
        }
    }
    /**
     * Open a recommended comic
     *
     * @param context        : Nothing is logged when NULL
     * @param comicAliasFrom : alias of the comic the user comes from
     * @param comicAliasTo   : alias of the recommended comic
     *
     */
    @JvmStatic
    fun logOpenRecommendedComics(
        context: Context?,
        comicAliasFrom: String,
        comicAliasTo: String
    ) {
        Timber.d(
            "logOpenRecommendedComics() called with: comicAlias = [%s], chapterAlias = [%s]",
            comicAliasFrom,
            comicAliasTo
        )
        val event = "recommended_comic"
        val params = Bundle()
        // Source and target use separate keys, so the recommendation path can be read as a from/to
        // pair.
        params.putString("comic_alias_from", comicAliasFrom)
        params.putString("comic_alias_to", comicAliasTo)
        if (context != null) {
            logEvent(context,
                event, params
            )
        }
    }
    @JvmStatic
    fun logOpenCollection(context: Context?, collectionAlias: String) {
        Timber.d("logOpenCollection() called with: collectionAlias = [%s]", collectionAlias)
        val event = "open_collection"
        val params = Bundle()
        params.putString("collection_alias", collectionAlias)
        if (context != null) {
            logEvent(context, event, params)
        }
    }
    @JvmStatic
    fun logOpenComicCollection(
        context: Context?,
        collectionAlias: String,
        comicAlias: String?
    ) {
        Timber.d(
            "logOpenComicCollection() called with: collectionAlias = [%s], comicAlias = [%s]",
            collectionAlias,
            comicAlias
        )
        val event = "open_comic_collection"
        val params = Bundle()
        params.putString("collection_alias", collectionAlias)
        // comicAlias may be null. The event is still sent with collection_alias set.
        params.putString("comic_alias", comicAlias)
        if (context != null) {
            logEvent(context,
                event, params
            )
        }
    }
    @JvmStatic
    fun resolveContentCategory(comic: ComicData?, referrer: String?): String {
        // A null comic, a null type, or any type other than "comic" or "challenge" gives
        // "undefined". The result is never null.
        if (comic == null) return "undefined"
        val comicType = comic.type
        if (comicType != null) {
            when (comicType) {
                "comic" -> {
                    // Premium takes precedence over early access. A comic flagged as both is
                    // reported as "premium".
                    return if (comic.premium) "premium" else {
                        if (comic.earlyAccess) {
                            // Early access is reported only when the referrer is exactly
                            // "early-access" or "locked", compared case-sensitively. Any other
                            // referrer, including null, gives "official" even for an early-access
                            // comic. For example, isEarlyAccess true with referrer "home" gives
                            // "official".
                            if ("early-access" == referrer || "locked" == referrer) "early-access"
                            else "official"
                        } else "official"
                    }
                }
                "challenge" -> return "challenge"
            }
        }
        return "undefined"
    }
    /**
     * Uses the same categories as resolveContentCategory but ignores the referrer. A non-premium
     * early-access comic always reports "early-access" here, where resolveContentCategory may
     * report "official" for the same comic.
     */
    @JvmStatic
    fun getContentCategory(comic: ComicData?): String {
        // A null comic short-circuits to "undefined" before any field is read.
        if (comic == null) return "undefined"
        val comicType = comic.type
        if (comicType != null) {
            when (comicType) {
                "comic" -> return if (comic.premium) "premium" else if (comic.earlyAccess) "early-access" else "official"
                "challenge" -> return "challenge"
            }
        }
        return "undefined"
    }
    // Logs the encrypted message to Crashlytics, or the plain message if encryption fails
    private fun logEncryptedMessage(tag: String, message: String, key: String) {
        try {
            val encryptedMessage = CryptoUtils.encrypt(message, key)
            Timber.i("encryptedMessage: %s", encryptedMessage)
            // Only the message body is encrypted. The tag stays readable, so entries can still be
            // told apart by "API_CALL" or "NOTIFICATION".
            Crashlytics.log("$tag : $encryptedMessage")
        } catch (ex: Exception) {
            ex.printStackTrace()
            // The fallback line carries neither the tag nor encryption, so the plain message
            // reaches Crashlytics whenever encrypt throws. Only Exception subclasses are caught;
            // an Error thrown during encryption propagates to the caller.
            Crashlytics.log(message)
        }
    }
    @JvmStatic
    fun setUserInfo(displayName: String?, email: String?, userId: String?) {
        // Null values are handed to Crashlytics unchanged.
        Crashlytics.setUserName(displayName)
        Crashlytics.setUserEmail(email)
        // Goes through setUserId so the identifier is set the same way as when it is changed
        // alone.
        setUserId(userId)
    }
    @JvmStatic
    fun setUserId(userId: String?) {
        Crashlytics.setUserIdentifier(userId)
    }
    @JvmStatic
    fun logApiCall(message: String) {
        // API call entries use their own key, separate from notification entries. Reading them
        // back needs this key.
        logEncryptedMessage("API_CALL", message, "YOUR_API_LOG_KEY")
    }
    @JvmStatic
    fun logNotificationMessage(message: String) {
        // Notification entries use a different key from API call entries, so the two cannot be
        // decrypted with the same key.
        logEncryptedMessage("NOTIFICATION", message, "YOUR_NOTIFICATION_LOG_KEY")
    }

    @JvmStatic
    fun logError(logMessage: String, e: Throwable?) {
        // The message is added to the Crashlytics log before the exception is recorded, so it is
        // already present in the log that accompanies that report.
        Crashlytics.log(logMessage)
        Crashlytics.logException(e)
    }

}
