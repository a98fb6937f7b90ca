/*
 * Static helpers shared across screens. A genre list becomes one colored HTML span, and counts are
 * shortened to a k, M, B or T form. Comic, chapter and menu references become explicit Intents
 * that start the reading, chapter list, comment, points, login or web screens. handleDeepLink is
 * the central router: it dispatches on the reference type, mostly through openComicPage and
 * openReadPage, and logs one banner analytics event at the end. The share helpers open a system
 * chooser with REQUEST_CODE. The last two methods map in both directions between a scroll
 * percentage and a list index plus span offset.
 */
package com.zalbetec.comics.util.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import androidx.core.text.HtmlCompat;
import androidx.core.util.Pair;

import com.zalbetec.comics.R;
import com.zalbetec.comics.data.model.ChapterResponse;
import com.zalbetec.comics.data.model.Comic;
import com.zalbetec.comics.data.model.ContentReference;
import com.zalbetec.comics.data.model.Genre;
import com.zalbetec.comics.data.comic.dto.ComicData;
import com.zalbetec.comics.presentation.chapterlist.ChapterListActivity;
import com.zalbetec.comics.presentation.comments.CommentActivity;
import com.zalbetec.comics.presentation.invitefriends.InviteFriendsActivity;
import com.zalbetec.comics.presentation.login.LoginActivity;
import com.zalbetec.comics.presentation.main.MainContract;
import com.zalbetec.comics.presentation.myaccount.MyAccountActivity;
import com.zalbetec.comics.presentation.newrelease.NewReleaseActivity;
import com.zalbetec.comics.presentation.notification.NotificationActivity;
import com.zalbetec.comics.presentation.points.PointsActivity;
import com.zalbetec.comics.presentation.pointshistory.PointHistoryActivity;
import com.zalbetec.comics.presentation.premiumsubscription.PremiumSubscriptionActivity;
import com.zalbetec.comics.presentation.readpage.ReadPageActivity;
import com.zalbetec.comics.util.analytics.AnalyticsLogger;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

public class ComicUtils {

    /**
     * Request code used by every share chooser here, so the caller's onActivityResult sees 50 for
     * any of them.
     */
    public static final Integer REQUEST_CODE = 50;

    /**
     * Returns null for a null or empty list, so callers must handle a null Spanned.
     */
    public static Spanned formatTags(List<Genre> genreList) {
        Spanned formattedText = null;

        if (genreList != null && genreList.size() > 0) {

            // The first genre's color is applied to every name; the colors of the other genres are
            // ignored.
            String color = genreList.get(0).getColor();
            String htmlText = "";
            for (int i = 0; i < genreList.size(); i++) {
                String string = genreList.get(i).getName();

                // Every name except the last gets a trailing " - " inside its own font tag, so
                // Action and Drama become "Action - " and "Drama", each wrapped with the shared
                // color.
                if (i == genreList.size() - 1) {
                    htmlText = htmlText.concat("<font color=" + color + ">"
                            + string + "</font>");
                } else {
                    htmlText = htmlText.concat("<font color=" + color + ">"
                            + string + " - " + "</font>");
                }

                // Parsing runs inside the loop, so the value kept is the one built on the last
                // pass, which holds all names. API 24 and above use the platform parser; older
                // versions use HtmlCompat with the same legacy mode.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    formattedText = Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY);
                } else {
                    formattedText = HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY);
                }
            }

        }

        return formattedText;
    }

    public static String abbreviateCount(int count) {
        // Values below 1000, including negatives, come back unchanged as plain digits.
        if (count < 1000) return "" + count;
        // exp is the number of thousand-groups, taken as log base 1000 and truncated: 1,500 gives
        // 1 and 2,345,678 gives 2. It selects both the divisor and the suffix letter.
        int exp = (int) (Math.log(count) / Math.log(1000));
        // Caps the suffix at T, the fourth letter of kMBT.
        if (exp > 4) {
            exp = 4;
        }
        // Divides by 1000 to the power exp and truncates to one decimal instead of rounding:
        // 2,345,678 / 1,000,000 = 2.345678, which becomes 2.3.
        BigDecimal result = new BigDecimal(count / Math.pow(1000, exp)).setScale(1, BigDecimal.ROUND_DOWN);
        // exp - 1 indexes into kMBT, so 2.3 with exp 2 prints as 2.3M. The decimal separator
        // follows the device locale.
        return String.format(Locale.getDefault(), "%.1f%c", result, "kMBT".charAt(exp - 1));
    }

    public static void openComic(Context context, Comic comic) {
        openComicPage(context, comic.getTitle(), comic.getAlias(), comic.getIsShort());
    }

    public static void openComicPage(Context context, String title, String alias, boolean isShort) {
        timber.log.Timber.d("open comic %s from %s", title, context.getClass().getSimpleName());
        // A short comic skips the chapter list and opens the read page on the special chapter
        // alias "detail" with the header shown. Any other comic opens the chapter list, titled
        // with the given title.
        if (isShort) {
            Intent intent = new Intent(context, ReadPageActivity.class);
            intent.putExtra("comic_alias", alias);
            intent.putExtra("chapter_alias", "detail");
            intent.putExtra("header_enabled", true);
            // from_notification is added only when the caller is NotificationActivity; in every
            // other case the extra is absent.
            if (context instanceof NotificationActivity) {
                intent.putExtra("from_notification", true);
            }
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, ChapterListActivity.class);
            intent.putExtra("comic_alias", alias);
            intent.putExtra("comic_title", title);
            if (context instanceof NotificationActivity) {
                intent.putExtra("from_notification", true);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Opens the reader for one chapter, using comic alias com and chapter alias chap, with the
     * same extra keys as openComicPage.
     */
    public static void openReadPage(Context context, String com, String chap) {
        Intent intent = new Intent(context, ReadPageActivity.class);
        intent.putExtra("comic_alias", com);
        intent.putExtra("chapter_alias", chap);
        // The header is shown only for the "detail" chapter, which matches what openComicPage
        // sends for short comics.
        intent.putExtra("header_enabled", "detail".equals(chap));
        if (context instanceof NotificationActivity) {
            intent.putExtra("from_notification", true);
        }
        context.startActivity(intent);
    }

    /**
     * Shares the comic's share URL as plain text through a system chooser whose title includes the
     * comic title.
     */
    public static void shareComic(Activity activity, ComicData comic) {
        timber.log.Timber.d("SEND-> %s", comic.getShareUrl());
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, comic.getShareUrl());
        sendIntent.setType("text/plain");
        Intent shareCallback = Intent.createChooser(sendIntent, activity.getString(R.string.message_share_comic, comic.getTitle()));
        // Starting the chooser for a result with REQUEST_CODE lets the calling activity react when
        // the chooser closes.
        activity.startActivityForResult(shareCallback, REQUEST_CODE);
    }

    /**
     * Uses the same chooser pattern with a fixed subject and chooser title; the body is the
     * referral inserted into the message_share_referral string.
     */
    public static void shareReferral(Activity activity, String referral) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        String shareBody = activity.getString(R.string.message_share_referral, referral);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        Intent shareCallback = Intent.createChooser(sendIntent, "Share via");
        activity.startActivityForResult(shareCallback, REQUEST_CODE);
    }

    /**
     * Returns a new array on each call, holding only the tab name Popular.
     */
    public static JSONArray getDefaultTabs() {
        JSONArray array = new JSONArray();
        array.put("Popular");
        return array;
    }

    /**
     * The chooser title uses the comic title and the episode, so response.getComic() must not be
     * null or this throws.
     */
    public static void shareChapter(Activity activity, ChapterResponse response) {
        timber.log.Timber.d("SEND-> %s", response.getShareUrl());
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, response.getShareUrl());
        sendIntent.setType("text/plain");
        Intent shareCallback = Intent.createChooser(sendIntent, activity.getString(R.string.message_share_chapter,
                response.getComic().getTitle(), response.getEpisode()));
        activity.startActivityForResult(shareCallback, REQUEST_CODE);

        // Logged right after the chooser starts, whether or not anything is finally shared.
        AnalyticsLogger.logShareComicsEvent(activity, response.getComic().getAlias(), response.getAlias());
    }

    /**
     * Routes a banner or menu ContentReference to a screen based on its type and reference string.
     * The position and the reference go to analytics, and eventName becomes the WebView title for
     * internal links.
     */
    public static void handleDeepLink(Activity activity, ContentReference data, int position,
                                      Boolean isLoggedIn, String eventName) {

        // A null or empty reference only logs the banner event and returns, so no routing code
        // below sees null. "".equals accepts null, so the order of the two checks is harmless.
        if ("".equals(data.getReference()) || data.getReference() == null) {
            AnalyticsLogger.logMainBannerEvent(activity, data.getType(), data.getReference(), position);
            return;
        }

        String url;

        // For the comic type, a reference of the form comicAlias/chapterAlias opens that chapter,
        // and a split with any other part count opens nothing. A bare alias opens the comic page
        // as non-short with an empty title.
        if ("comic".equals(data.getType())) {
            if (data.getReference().contains("/")) {
                String[] ref = data.getReference().split("/");
                if (ref.length == 2) {
                    openReadPage(activity, ref[0], ref[1]);
                }
            } else {
                openComicPage(activity, "", data.getReference(), false);
            }
        } else if ("link".equals(data.getType()) || "url".equals(data.getType())) {
            url = data.getReference();
            if (data.isExternal()) {
                Navigator.openUrl(activity, url);
            } else {
                Navigator.openWebView(activity, url, eventName);
            }


        } else if ("comic-challenge".equals(data.getType())) {
            if (data.getReference().contains("/")) {
                String[] ref = data.getReference().split("/");
                if (ref.length == 2) {
                    openReadPage(activity, ref[0], ref[1]);
                }
            } else {
                openComicPage(activity, "", data.getReference(), false);
            }

        } else if ("comic-oneshoot".equals(data.getType())) {
            // Only the two-part comic/chapter form is accepted here; a bare alias splits into one
            // part and opens nothing.
            String[] ref = data.getReference().split("/");
            if (ref.length == 2) {
                openReadPage(activity, ref[0], ref[1]);
            }
        } else if ("menu".equals(data.getType())) {
            // Menu references split on isSpecialReference. Ordinary ones open specific screens;
            // special ones switch the main screen's tab or are returned to the caller.
            if (!data.isSpecialReference()) {
                if ("upgrade".equals(data.getReference())) {
                    Intent intent = new Intent(activity, PremiumSubscriptionActivity.class);
                    intent.putExtra("directed_from", "menu");
                    activity.startActivity(intent);

                } else if ("profile".equals(data.getReference())) {
                    activity.startActivity(new Intent(activity, MyAccountActivity.class));

                } else if ("new-releases".equals(data.getReference())) {
                    Intent intent = new Intent(activity, NewReleaseActivity.class);
                    activity.startActivity(intent);

                } else if ("schedule".equals(data.getReference())) {
                    // schedule points at the all-comics tab when the host is the main view. From
                    // any other activity it returns the type and reference as RESULT_OK and
                    // finishes, leaving the caller to route it.
                    if (activity instanceof MainContract.View2) {
                        ((MainContract.View2) activity).showPopupCount(R.id.ic_allComics);
                    } else {
                        Intent data1 = new Intent();
                        data1.putExtra("extra_type", data.getType());
                        data1.putExtra("extra_reference", data.getReference());
                        activity.setResult(Activity.RESULT_OK, data1);
                        activity.finish();
                    }

                } else if ("key".equals(data.getReference())) {
                    // The points screens need a session, so a logged-out user is sent to login
                    // instead.
                    if (isLoggedIn) {

                        Intent intent = new Intent(activity, PointsActivity.class);
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        activity.startActivity(intent);
                    }
                } else if ("key-history".equals(data.getReference())) {
                    if (isLoggedIn) {

                        Intent intent = new Intent(activity, PointHistoryActivity.class);
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        activity.startActivity(intent);
                    }
                }
            } else {
                // On the main view the reference picks a tab; an unknown special reference does
                // nothing here.
                if (activity instanceof MainContract.View2) {
                    if ("challenge".equals(data.getReference())) {
                        ((MainContract.View2) activity).showPopupCount(R.id.ic_challenge);

                    } else if ("all-comics".equals(data.getReference())) {
                        ((MainContract.View2) activity).showPopupCount(R.id.ic_allComics);

                    } else if ("subscribed".equals(data.getReference())) {
                        ((MainContract.View2) activity).showPopupCount(R.id.ic_subscribed);

                    } else if ("home".equals(data.getReference())) {
                        ((MainContract.View2) activity).showPopupCount(R.id.ic_home);

                    }
                } else {
                    // Outside the main view the choice is passed back through setResult, and this
                    // activity finishes.
                    Intent data1 = new Intent();
                    data1.putExtra("extra_type", data.getType());
                    data1.putExtra("extra_reference", data.getReference());
                    activity.setResult(Activity.RESULT_OK, data1);
                    activity.finish();
                }
            }
        } else if ("chapter".equals(data.getType())) {
            // chapter behaves like comic-oneshoot: only the comicAlias/chapterAlias form opens the
            // reader.
            String[] ref = data.getReference().split("/");
            if (ref.length == 2) {
                openReadPage(activity, ref[0], ref[1]);
            }
        } else if ("comment".equals(data.getType())) {
            String[] ref = data.getReference().split("/");
            // Comments need exactly three parts: comic alias, chapter alias and parent id. For
            // example, a/b/7 opens the comments for chapter b of comic a under parent 7.
            if (ref.length == 3) {
                Intent intent = new Intent(activity, CommentActivity.class);
                intent.putExtra("comic_alias", ref[0]);
                intent.putExtra("chapter_alias", ref[1]);
                intent.putExtra("comic_parent_id", ref[2]);
                activity.startActivity(intent);
            }
        } else if ("referral".equals(data.getReference())) {
            if (isLoggedIn) {
                activity.startActivity(new Intent(activity, InviteFriendsActivity.class));
            } else {
                activity.startActivity(new Intent(activity, LoginActivity.class));
            }
        } else if ("bundle-key".equals(data.getReference())) {
            // bundle-key and free-key open the points screen on the key_store or free_keys tab, or
            // open login when the user is logged out.
            if (isLoggedIn) {
                Intent intent = new Intent(activity, PointsActivity.class);
                intent.putExtra("select_tab", "key_store");
                activity.startActivity(intent);
            } else {
                activity.startActivity(new Intent(activity, LoginActivity.class));
            }
        } else if ("free-key".equals(data.getReference())) {
            if (isLoggedIn) {
                Intent intent = new Intent(activity, PointsActivity.class);
                intent.putExtra("select_tab", "free_keys");
                activity.startActivity(intent);
            } else {
                activity.startActivity(new Intent(activity, LoginActivity.class));
            }
        }
        // Runs after every branch that did not return early, including unmatched types and the
        // finish paths, so each call is logged once.
        AnalyticsLogger.logMainBannerEvent(activity, data.getType(), data.getReference(), position);
    }

    /**
     * From the given percentage, find the RecyclerView index and offset
     * @param slicePercentage the percentage to find rv index and its offset
     * @param spanSize RV layout manager's span size
     * @param itemCount RV total items count
     * @return Pair of first as index, second as offset
     */
    public static Pair<Integer, Integer> slicePercentageToRvIndex(double slicePercentage,int spanSize,int itemCount){
        // Truncates toward zero: 10 items at 25 percent gives 2.5, so the index is 2.
        int index = (int) ((itemCount)*slicePercentage/100);
        // offset counts span cells past that index. With span 4, the same case gives 4 * 10 * 25 /
        // 100 = 10 cells, minus 4 * 2 = 8, so the offset is 2, normally between 0 and spanSize -
        // 1.
        int offset = (int) ((spanSize* itemCount*slicePercentage/100))-(spanSize*index);

        timber.log.Timber.d("slicePercentageToMinRvIndexOffset: %f is index %d, offset %d",slicePercentage,index,offset);

        return Pair.create(index,offset);
    }

    /**
     * Compute slice percentage min max from RV index and offset
     * @param rvIndex RV index
     * @param rvOffset RV offset
     * @param spanSize Layout manager span size
     * @param itemCount RV total item count
     * @return Pair of first as min, second as max
     */
    public static Pair<Double,Double> rvIndexToSlicePercentage(int rvIndex,int rvOffset,int spanSize,int itemCount){
        // Zero items or a zero span makes this zero. The divisions below are in floating point, so
        // that yields NaN or infinity rather than an exception.
        int spanItemCount = spanSize*itemCount;
        // This is the reverse mapping: index 2, offset 2, span 4 and 10 items give (8 + 2) / 40 *
        // 100 = 25.
        double min = ((double)(rvIndex*spanSize+rvOffset))/spanItemCount*100 ;
        // max adds one index's worth of span cells: (4 + 10) / 40 * 100 = 35.
        double max = ((double)spanSize+(double)(rvIndex*spanSize+rvOffset))/spanItemCount*100;

        // Clamps the bounds to the range 0 to 100, since a negative offset or the last index could
        // push them outside it.
        if (min<0){
            min=0;
        }
        if (max>100){
            max=100;
        }

        timber.log.Timber.d("rvIndexOffsetToSlicePercentageMinMax: index %d, offset %d is %f - %f",rvIndex,rvOffset,min,max);
        return Pair.create(min,max);
    }
}
