/*
 * Drives the app's screens through Robolectric and asserts what they render and which activity
 * each click starts. Each test first writes gender and language into the "meta_pref" preferences,
 * then builds an activity. It waits on the TextViews that appear, and it builds any started
 * intent's activity itself to go on to the next screen. The remote config values and the Rx
 * computation scheduler are global, so each test that replaces them restores them in a finally
 * block. Static helpers walk the view tree to read texts, tabs, pager pages and buttons, and they
 * hide views that are not visible or not yet created.
 */
package com.zalbetec.comics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zalbetec.comics.presentation.challenge.genretab.ChallengeGenreTabActivity;
import com.zalbetec.comics.presentation.challenge.seeall.SeeAllChallengeActivity;
import com.zalbetec.comics.presentation.collection.CollectionActivity;
import com.zalbetec.comics.presentation.earlyaccess.EarlyAccessActivity;
import com.zalbetec.comics.presentation.exclusivecomics.ExclusiveComicsActivity;
import com.zalbetec.comics.presentation.readpage.ReadPageActivity;
import com.zalbetec.comics.presentation.login.LoginActivity;

import com.zalbetec.comics.presentation.chapterlist.ChapterListActivity;
import com.zalbetec.comics.presentation.main.MainActivity;
import com.zalbetec.comics.presentation.main.QueryNormalizer;
import com.zalbetec.comics.presentation.newrelease.NewReleaseActivity;
import com.zalbetec.comics.presentation.onboarding.OnboardingActivity;
import com.zalbetec.comics.presentation.singlefragment.SingleFragmentActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Start, browse and search jobs (issue 12), run from the app's start against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest extends TestBackend {

    @Test
    public void onboardingTakesLanguageAndGenderThenSuggestsThreeComicsAndOpensMain() {
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        ((RadioButton) onboarding.findViewById(R.id.rbEnglish)).setChecked(true);
        // Choosing English and pressing Next must reveal the gender step; that visibility is the
        // only sign the first step was accepted.
        onboarding.findViewById(R.id.btnNext).performClick();
        assertEquals(View.VISIBLE, onboarding.findViewById(R.id.consParentGender).getVisibility());

        Button next = onboarding.findViewById(R.id.btnNextGender);
        assertFalse("Next stays disabled until a gender is picked", next.isEnabled());
        onboarding.findViewById(R.id.cardGenderFemale).performClick();
        assertTrue(next.isEnabled());
        next.performClick();

        // The suggestions come in asynchronously, so the test waits for exactly three titles
        // before reading them; an assertion straight after the click would see an empty list.
        TestBackend.waitUntil(() -> texts(onboarding.findViewById(R.id.rvPickPopular), R.id.txtTitle).size() == 3);
        RecyclerView suggestions = onboarding.findViewById(R.id.rvPickPopular);
        // The server's three most trending comics for "female" in English.
        assertEquals(List.of("Sky Runners", "Moon Bakery", "Iron Garden"), texts(suggestions, R.id.txtTitle));
        // Picking a suggestion hands its alias to MainActivity as the "comicAlias" extra rather
        // than opening the comic directly.
        suggestions.getChildAt(0).performClick();

        Intent main = shadowOf(onboarding).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("sky-runners", main.getStringExtra("comicAlias"));
        // The choices are persisted in "meta_pref" under "gender" and "language", the same keys
        // startMain writes for returning users.
        assertEquals("female", meta().getString("gender", ""));
        assertEquals("en", meta().getString("language", ""));
    }

    @Test
    public void homeShowsTheSectionsFromTheServer() {
        MainActivity main = startMain("male");
        View home = main.findViewById(R.id.rootHome);
        // Trending is the list that is waited on; the other sections are asserted without their
        // own wait, so they must be filled by the time it is.
        TestBackend.waitUntil(() -> !texts(home.findViewById(R.id.rvTrending), R.id.txvTitle).isEmpty());
        assertEquals(View.VISIBLE, home.findViewById(R.id.slideShowBanner).getVisibility());
        assertEquals(List.of("Sky Runners", "Iron Garden"), texts(home.findViewById(R.id.rvEditorsChoice), R.id.txvTitle));
        assertEquals(List.of("Star Harbor"), texts(home.findViewById(R.id.rvComingSoon), R.id.txvTitle));
        // Only the first new-release title is checked, and that list uses txtTitle where the other
        // sections use txvTitle.
        assertEquals("The Last Bus", texts(home.findViewById(R.id.rvNewRelease), R.id.txtTitle).get(0));
        assertEquals(List.of("Sky Runners", "Iron Garden", "The Last Bus", "Paper Crowns"), texts(home.findViewById(R.id.rvTrending), R.id.txvTitle));
    }

    @Test
    public void genderSwitchReloadsHomeForTheOtherGender() {
        MainActivity main = startMain("male");
        View trending = main.findViewById(R.id.rvTrending);
        TestBackend.waitUntil(() -> texts(trending, R.id.txvTitle).contains("Paper Crowns"));
        // This sets the male baseline: "Paper Crowns" present and "Moon Bakery" absent; after the
        // switch the two swap.
        assertFalse(texts(trending, R.id.txvTitle).contains("Moon Bakery"));

        main.findViewById(R.id.switchGender).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the flip animation, then the reload
        TestBackend.waitUntil(() -> texts(trending, R.id.txvTitle).contains("Moon Bakery"));
        assertFalse(texts(trending, R.id.txvTitle).contains("Paper Crowns"));
        // The switch also rewrites the stored gender, so later starts open with female content.
        assertEquals("female", meta().getString("gender", ""));
    }

    @Test
    public void searchShowsPopularThenResultsAndOpensTheComic() {
        MainActivity main = startMain("male");
        TestBackend.waitUntil(() -> !texts(main.findViewById(R.id.rvTrending), R.id.txvTitle).isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // frames: the toolbar menu settles
        main.findViewById(R.id.search_bar).performClick();
        View popular = main.findViewById(R.id.rvRecentPopular);
        // Clicking the search bar opens the popular list before any query is typed.
        TestBackend.waitUntil(() -> !texts(popular, R.id.txvComicTitle).isEmpty());
        assertEquals(List.of("Sky Runners", "Moon Bakery"), texts(popular, R.id.txvComicTitle));

        MenuItem searchItem = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search_second);
        // The search bar's click must expand the toolbar's second search item; its action view is
        // the SearchView that takes the queries below.
        assertTrue(searchItem.isActionViewExpanded());
        SearchView searchView = (SearchView) searchItem.getActionView();
        // Leading and trailing spaces plus mixed case still match "Garden", because the query is
        // normalized (see searchQueryIsLowerCasedAndTrimmed).
        searchView.setQuery("  Garden ", false);
        View results = main.findViewById(R.id.rvSearchResult);
        TestBackend.waitUntil(() -> !texts(results, R.id.txvTitle).isEmpty());
        assertEquals(List.of("Iron Garden", "Garden Knight"), texts(results, R.id.txvTitle));
        ((ViewGroup) results).getChildAt(0).performClick();
        // This intent is read before the empty query below, so it is the one started by the result
        // click.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ChapterListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("iron-garden", opened.getStringExtra("comic_alias"));

        searchView.setQuery(" ", false); // an empty query goes back to popular
        TestBackend.waitUntil(popular::isShown);
        assertFalse(results.isShown());
    }

    @Test
    public void searchQueryIsLowerCasedAndTrimmed() throws Exception {
        // Inner spacing is kept and only the ends are stripped: "  Sky RUNNERS \n" becomes "sky
        // runners".
        assertEquals("sky runners", QueryNormalizer.Companion.getInstance().apply("  Sky RUNNERS \n"));
        // A whitespace-only query normalizes to "", which is the case that sends search back to
        // the popular list.
        assertEquals("", QueryNormalizer.Companion.getInstance().apply(" \t "));
    }

    @Test
    public void allComicsByScheduleThenByGenre() {
        MainActivity main = startMain("male");
        main.findViewById(R.id.ic_allComics).performClick();
        // tabs returns an empty list until the fragment's view and TabLayout exist, so polling its
        // size is safe during loading.
        TestBackend.waitUntil(() -> tabs(main, "103").size() > 0);
        assertEquals(List.of("Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Completed"), tabs(main, "103"));
        // Selecting by title relies on tabs returning titles in tab order, so indexOf gives the
        // tab's position.
        selectTab(main, "103", "Friday");
        // page looks up the pager's current page; it is null until that page exists, and texts
        // then yields an empty list, so the wait simply keeps polling.
        TestBackend.waitUntil(() -> List.of("Iron Garden").equals(texts(page(main, "103"), R.id.txtTitle)));

        // The genre view lives in a different fragment tag from the schedule view, so its tabs are
        // read separately.
        main.findViewById(R.id.txvByGenre).performClick();
        TestBackend.waitUntil(() -> tabs(main, "102").size() > 0);
        assertEquals(List.of("Plus", "Action", "Romance", "Comedy", "Fantasy", "Horror", "Sci-Fi", "Drama"), tabs(main, "102"));
        selectTab(main, "102", "Horror");
        TestBackend.waitUntil(() -> List.of("The Last Bus").equals(texts(page(main, "102"), R.id.txtTitle)));
    }

    @Test
    public void trendingSeeAllShowsTrendingComicsPerGenre() {
        MainActivity main = startMain("male");
        View home = main.findViewById(R.id.rootHome);
        TestBackend.waitUntil(() -> home.findViewById(R.id.btnTrendingMore).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.btnTrendingMore).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SingleFragmentActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records the started intent, so the test builds SingleFragmentActivity
        // from that intent itself.
        SingleFragmentActivity screen = Robolectric.buildActivity(SingleFragmentActivity.class, intent).setup().get();
        // The whole window is searched because the list sits inside a tabbed pager rather than
        // under a known id.
        TestBackend.waitUntil(() -> texts(screen.getWindow().getDecorView(), R.id.txvTitle).size() > 0);
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        // Genres by the server's trending totals; the first tab ranks Sky Runners (header) then Paper Crowns.
        assertEquals(List.of("Fantasy", "Action", "Comedy", "Romance", "Plus", "Sci-Fi", "Drama", "Horror"), titles);
        // Only txvTitle texts are counted here, so the header's title, if it uses another id, is
        // not in this list.
        assertEquals(List.of("Paper Crowns"), texts(screen.getWindow().getDecorView(), R.id.txvTitle));
    }

    @Test
    public void newReleasesSeeAllListsTheServersNewestComics() {
        MainActivity main = startMain("male");
        View home = main.findViewById(R.id.rootHome);
        TestBackend.waitUntil(() -> home.findViewById(R.id.btnNewReleaseMore).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.btnNewReleaseMore).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NewReleaseActivity.class.getName(), intent.getComponent().getClassName());
        NewReleaseActivity list = Robolectric.buildActivity(NewReleaseActivity.class, intent).setup().get();
        // Only the first four are compared; subList(0, 4) throws if fewer than four titles are
        // shown, so the list must hold at least four once it is non-empty.
        TestBackend.waitUntil(() -> !texts(list.findViewById(R.id.rv), R.id.txtTitle).isEmpty());
        assertEquals(List.of("The Last Bus", "Iron Garden", "Sky Runners", "Moon Bakery"), texts(list.findViewById(R.id.rv), R.id.txtTitle).subList(0, 4));
    }

    @Test
    public void subscribedTabLoggedOutShowsUnauthorizedStateWhoseActionOpensLogin() {
        MainActivity main = startMain("male");
        main.findViewById(R.id.ic_subscribed).performClick();
        View tab = main.findViewById(R.id.relContainer);
        // The tab container becomes visible before its state view is inflated, so both conditions
        // are needed before the title and button are read.
        TestBackend.waitUntil(() -> tab.isShown() && tab.findViewById(R.id.btnAction) != null);
        // The expected title comes from the app's string resource, so the check does not depend on
        // the wording.
        assertEquals(main.getString(R.string.title_state_unauthorized), ((TextView) tab.findViewById(R.id.txvTitle)).getText().toString());
        tab.findViewById(R.id.btnAction).performClick();
        // The unauthorized state's action button starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void plusAndEarlyAccessListsShowTheServersComicsOfThatType() {
        meta().edit().putString("gender", "male").putString("language", "id").commit(); // both lists serve Indonesian only
        // No gender/language helper is used here because startMain forces "en".
        ExclusiveComicsActivity plus = Robolectric.buildActivity(ExclusiveComicsActivity.class).setup().get();
        TestBackend.waitUntil(() -> !texts(plus.findViewById(R.id.rv), R.id.txtTitle).isEmpty());
        assertEquals(List.of("Rumah Kabut"), texts(plus.findViewById(R.id.rv), R.id.txtTitle));

        EarlyAccessActivity early = Robolectric.buildActivity(EarlyAccessActivity.class).setup().get();
        TestBackend.waitUntil(() -> !texts(early.findViewById(R.id.rv), R.id.txtTitle).isEmpty());
        assertEquals(List.of("Pendekar Angin"), texts(early.findViewById(R.id.rv), R.id.txtTitle));
    }

    @Test
    public void plusListInAnotherLanguageOffersARetryThatKeepsTheScreen() {
        meta().edit().putString("gender", "male").putString("language", "en").commit();
        ExclusiveComicsActivity plus = Robolectric.buildActivity(ExclusiveComicsActivity.class).setup().get();
        View retry = plus.findViewById(R.id.btnAction);
        // The retry button is checked straight after setup with no wait; the English request for
        // this list ends in the retry state.
        assertTrue(retry.isShown());
        retry.performClick();
        // A retry that fails again leaves the same retry state showing instead of closing the
        // screen.
        assertTrue(retry.isShown());
    }

    @Test
    public void collectionCardOpensTheCollectionWhoseComicOpensTheReaderAtItsFirstChapter() {
        // The collection section shows on home only when "collection_enabled" is "true".
        FirebaseRemoteConfig.setTestFetchedValues(Map.of("collection_enabled", "true"));
        try {
            MainActivity main = startMain("male");
            RecyclerView cards = main.findViewById(R.id.rvCollection);
            TestBackend.waitUntil(() -> cards.isShown() && cards.getChildCount() > 0);
            cards.getChildAt(0).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(CollectionActivity.class.getName(), intent.getComponent().getClassName());

            CollectionActivity collection = Robolectric.buildActivity(CollectionActivity.class, intent).setup().get();
            assertEquals("Stories for the Night", collection.getSupportActionBar().getTitle().toString());
            assertEquals("Picked by the editors.", ((TextView) collection.findViewById(R.id.htmlView)).getText().toString().trim());
            RecyclerView comics = collection.findViewById(R.id.rv);
            // The order is not fixed, so a sorted copy is compared; the unsorted order is still
            // needed below to know which comic was clicked.
            List<String> titles = new ArrayList<>(texts(comics, R.id.title));
            Collections.sort(titles);
            assertEquals(List.of("Moon Bakery", "Rumah Kabut", "The Last Bus"), titles);

            // The title of the first item, in layout order, decides which alias the reader must
            // receive.
            String first = texts(comics, R.id.title).get(0);
            comics.getChildAt(0).performClick();
            Intent reader = shadowOf(collection).getNextStartedActivity();
            assertEquals(ReadPageActivity.class.getName(), reader.getComponent().getClassName());
            // Aliases are not derived from titles: "The Last Bus" maps to "last-bus", not
            // "the-last-bus".
            String alias = Map.of("Moon Bakery", "moon-bakery", "Rumah Kabut", "rumah-kabut", "The Last Bus", "last-bus").get(first);
            assertEquals(alias, reader.getStringExtra("comic_alias"));
            // The one-shot's only chapter is "oneshot"; the others start at ep-1.
            assertEquals(alias.equals("last-bus") ? "oneshot" : "ep-1", reader.getStringExtra("chapter_alias"));
        } finally {
            // Restoring null keeps "collection_enabled" from carrying into later tests that expect
            // the section hidden.
            FirebaseRemoteConfig.setTestFetchedValues(null);
        }
    }

    @Test
    public void challengeTabShowsTheServersTabsBannersAndLists() {
        MainActivity main = startMain("male");
        main.findViewById(R.id.ic_challenge).performClick();
        // Exactly two tabs are awaited, so a partially built tab list is not read.
        TestBackend.waitUntil(() -> tabs(main, "105").size() == 2);
        assertEquals(List.of("Challenge", "Winners"), tabs(main, "105"));
        View tab = main.getSupportFragmentManager().findFragmentByTag("105").getView();
        // Volume 2: "New challengers" by release (latest first), "Most voted" by votes. The Winners page beside it
        // loads at the same time and its titles follow this page's, so the wait is for both of this page's lists.
        List<String> volumeTwo = List.of("Quiet Tide", "Neon Fox", "Neon Fox", "Quiet Tide");
        // The size check comes first so subList(0, 4) cannot throw while fewer than four titles
        // exist.
        TestBackend.waitUntil(() -> texts(tab, R.id.txtTitle).size() >= 4 && volumeTwo.equals(texts(tab, R.id.txtTitle).subList(0, 4)));
        // The banner loads separately from the lists, so it gets its own wait before its text is
        // read.
        TestBackend.waitUntil(() -> tab.findViewById(R.id.slideShowBanner).isShown());
        // The banner's caption shares the txvTitle id, so texts finds it among the tab's titles.
        assertTrue(texts(tab, R.id.txvTitle).contains("Volume 2 is open for votes"));
    }

    @Test
    public void challengeSeeAllAndGenreTabsListTheVolumesComics() {
        MainActivity main = startMain("male");
        main.findViewById(R.id.ic_challenge).performClick();
        // The wait is on the "New challengers" list itself: the Winners page beside it loads at the same time.
        TestBackend.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("105").getView() != null
                && texts(main.getSupportFragmentManager().findFragmentByTag("105").getView().findViewById(R.id.rv), R.id.txtTitle).contains("Quiet Tide"));
        // The fragment view is fetched again after the wait because it may not have existed when
        // the wait began.
        View tab = main.getSupportFragmentManager().findFragmentByTag("105").getView();
        ViewGroup newChallengers = (ViewGroup) tab.findViewById(R.id.rv);
        newChallengers.getChildAt(newChallengers.getChildCount() - 1).performClick(); // the list's "see all" item
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SeeAllChallengeActivity.class.getName(), intent.getComponent().getClassName());
        SeeAllChallengeActivity seeAll = Robolectric.buildActivity(SeeAllChallengeActivity.class, intent).setup().get();
        // Exactly two titles are awaited: the see-all screen lists the volume's comics once each.
        TestBackend.waitUntil(() -> texts(seeAll.findViewById(R.id.rv), R.id.txtTitle).size() == 2);
        assertEquals(List.of("Quiet Tide", "Neon Fox"), texts(seeAll.findViewById(R.id.rv), R.id.txtTitle));
        // The first tile is the first comic (the grid has no header row) and opens it.
        ((ViewGroup) seeAll.findViewById(R.id.rv)).getChildAt(0).performClick();
        assertEquals("quiet-tide", shadowOf(seeAll).getNextStartedActivity().getStringExtra("comic_alias"));

        // The Genres button has no id this test can use, so findButton looks it up by its label.
        Button genres = findButton(tab, "Genres");
        genres.performClick();
        // getNextStartedActivity removed the see-all intent earlier, so this call returns the one
        // started by the Genres click.
        intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ChallengeGenreTabActivity.class.getName(), intent.getComponent().getClassName());
        ChallengeGenreTabActivity genreTabs = Robolectric.buildActivity(ChallengeGenreTabActivity.class, intent).setup().get();
        TabLayout tabLayout = genreTabs.findViewById(R.id.tabLayout);
        // Tabs are created only after the genres arrive, so the titles are read once at least one
        // exists.
        TestBackend.waitUntil(() -> tabLayout.getTabCount() > 0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) titles.add(String.valueOf(tabLayout.getTabAt(i).getText()));
        assertEquals(List.of("Action", "Romance", "Fantasy", "Drama"), titles);
        // One page per genre (all kept alive), each listing the volume's comics of that genre.
        TestBackend.waitUntil(() -> texts(genreTabs.getWindow().getDecorView(), R.id.txtTitle).size() == 4);
        // Titles are in page order, one per genre in tab order, because every page stays alive and
        // is laid out.
        assertEquals(List.of("Neon Fox", "Quiet Tide", "Neon Fox", "Quiet Tide"), texts(genreTabs.getWindow().getDecorView(), R.id.txtTitle));
    }

    /** Rules the paged lists and the search rest on: paging stops at the server's last page; typing is debounced 200 ms. */
    @Test
    public void pagedListStopsRequestingAfterTheLastPage() {
        meta().edit().putString("gender", "male").putString("language", "id").commit();
        EarlyAccessActivity early = Robolectric.buildActivity(EarlyAccessActivity.class).setup().get();
        TestBackend.waitUntil(() -> !texts(early.findViewById(R.id.rv), R.id.txtTitle).isEmpty());
        // The server said more=false: a further load request must not fetch (a fetch would append page one again).
        early.onLoadRequested();
        early.onLoadRequested();
        // There is no event to wait on when nothing should happen, so the test just lets one
        // second of wall time pass.
        long end = System.currentTimeMillis() + 1000;
        TestBackend.waitUntil(() -> System.currentTimeMillis() >= end);
        // Any extra fetch would have appended "Pendekar Angin" a second time, so a single entry
        // shows paging stopped.
        assertEquals(List.of("Pendekar Angin"), texts(early.findViewById(R.id.rv), R.id.txtTitle));
    }

    @Test
    public void searchWaitsFor200msOfQuietBeforeSearching() {
        TestScheduler clock = new TestScheduler();
        // RxJavaPlugins now hands out the TestScheduler wherever the computation scheduler is
        // asked for, so the debounce timer moves only when clock.advanceTimeBy is called.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            MainActivity main = startMain("male");
            TestBackend.waitUntil(() -> !texts(main.findViewById(R.id.rvTrending), R.id.txvTitle).isEmpty());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            main.findViewById(R.id.search_bar).performClick();
            View popular = main.findViewById(R.id.rvRecentPopular);
            TestBackend.waitUntil(popular::isShown);
            SearchView searchView = (SearchView) ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search_second).getActionView();
            View results = main.findViewById(R.id.rvSearchResult);

            // The timeline runs from "Sky" at 0 ms to "Garden" at 150 ms, which restarts the 200
            // ms wait; at 349 ms that wait is 1 ms short.
            searchView.setQuery("Sky", false);
            clock.advanceTimeBy(150, TimeUnit.MILLISECONDS);
            searchView.setQuery("Garden", false); // within 200 ms: "sky" is dropped
            clock.advanceTimeBy(199, TimeUnit.MILLISECONDS);
            // Any work already posted to the main thread is drained, so a result delivered early
            // would be visible to the next assertion.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(results.isShown());
            // At 350 ms, 200 ms after "Garden", the debounce fires and only the "garden" search
            // runs.
            clock.advanceTimeBy(1, TimeUnit.MILLISECONDS);
            TestBackend.waitUntil(() -> !texts(results, R.id.txvTitle).isEmpty());
            assertEquals(List.of("Iron Garden", "Garden Knight"), texts(results, R.id.txvTitle));
        } finally {
            // Passing null restores the default computation scheduler for later tests.
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }

    /**
     * Searches depth-first, in child order, for the first Button whose text equals the label;
     * contentEquals compares text of any CharSequence type. Returns null when none matches.
     */
    private static Button findButton(View root, String text) {
        if (root instanceof Button && text.contentEquals(((Button) root).getText())) return (Button) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * These are the preferences that hold the "gender" and "language" keys the tests write and
     * read.
     */
    private static SharedPreferences meta() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("meta_pref", Context.MODE_PRIVATE);
    }

    /** The app as a returning user starts it: gender and language already chosen. */
    private static MainActivity startMain(String gender) {
        // commit writes synchronously, so the values are stored before MainActivity reads them
        // during setup.
        meta().edit().putString("gender", gender).putString("language", "en").commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the tab titles of the fragment with this tag, in tab order, or an empty list while
     * its view or TabLayout does not exist yet; the fragment itself must already be added.
     */
    private static List<String> tabs(MainActivity main, String tag) {
        List<String> out = new ArrayList<>();
        View view = main.getSupportFragmentManager().findFragmentByTag(tag).getView();
        TabLayout tabs = view == null ? null : view.findViewById(R.id.tabLayout);
        for (int i = 0; tabs != null && i < tabs.getTabCount(); i++) out.add(String.valueOf(tabs.getTabAt(i).getText()));
        return out;
    }

    private static void selectTab(MainActivity main, String tag, String title) {
        // The title must be one of the tabs; otherwise indexOf gives -1 and no tab is found.
        TabLayout tabs = main.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.tabLayout);
        tabs.getTabAt(tabs(main, tag).indexOf(title)).select();
    }

    /** The page of the tab selected on this all-comics fragment. */
    private static View page(MainActivity main, String tag) {
        Fragment allComics = main.getSupportFragmentManager().findFragmentByTag(tag);
        ViewPager pager = allComics.getView().findViewById(R.id.viewPager);
        // The tag follows FragmentPagerAdapter's "android:switcher:<pager id>:<position>" form, so
        // it names the page at the current position.
        Fragment current = allComics.getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem());
        return current == null ? null : current.getView();
    }

    /** The texts of the visible non-empty TextViews with this id under root, in layout order. */
    static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View view, int id, List<String> out) {
        // A view that is GONE or INVISIBLE is skipped along with its whole subtree, so hidden
        // empty states or old pages never add texts; a null view adds nothing.
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        // Empty TextViews are skipped, so rows not yet bound with data are not counted as titles.
        if (view.getId() == id && view instanceof TextView && ((TextView) view).length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), id, out);
        }
    }
}
