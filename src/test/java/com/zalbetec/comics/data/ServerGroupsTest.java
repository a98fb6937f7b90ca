/*
 * Calls the app's own Retrofit interfaces against the stub server, using the Retrofit and Gson the
 * started app's Dagger component built, so the app's client and interceptor take part.
 * fromComponent reaches into the app's injector by reflection to read those two bindings before
 * each test. Logging in through the app's login interface leaves the token in the app's Session,
 * so later calls in the same test run as that user. Raw bodies are parsed with the app's Gson, and
 * error/errorCode turn a failed blocking call into the app's rest exception.
 */
package com.zalbetec.comics.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalbetec.comics.TestBackend;
import com.zalbetec.comics.ZalbetecApp;
import com.zalbetec.comics.data.injection.AppComponentImpl;
import com.zalbetec.comics.data.model.Comic;
import com.zalbetec.comics.data.model.ComicReadHistory;
import com.zalbetec.comics.data.model.ContestComic;
import com.zalbetec.comics.data.model.Genre;
import com.zalbetec.comics.data.model.PointBalance;
import com.zalbetec.comics.data.model.Section;
import com.zalbetec.comics.data.model.SectionGroup;
import com.zalbetec.comics.data.repository.api.ChapterApi;
import com.zalbetec.comics.data.repository.api.ComicApi;
import com.zalbetec.comics.data.repository.api.PointsApi;
import com.zalbetec.comics.presentation.challenge.bygenre.ChallengeApi;
import com.zalbetec.comics.presentation.home.HomeApi;
import com.zalbetec.comics.presentation.invitefriends.InviteFriendsApi;
import com.zalbetec.comics.presentation.loginwithemail.LoginWithEmailApi;
import com.zalbetec.comics.presentation.readpage.ReadPageRestInterface;
import com.zalbetec.comics.presentation.register.RegisterRestInterface;
import com.zalbetec.comics.presentation.sectionstab.SectionTabService;
import com.zalbetec.comics.util.helper.ApiService;
import com.zalbetec.commons.data.PagedResponse;
import com.zalbetec.commons.stateview.ZalbetecRestException;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import javax.inject.Provider;

import dagger.android.DispatchingAndroidInjector;
import io.reactivex.Single;
import okio.BufferedSource;
import retrofit2.Retrofit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The stub server's endpoint groups that no job test reaches, through the app's own Retrofit
 * interfaces and client (ApiResponseInterceptor included), as the started app's component builds them.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerGroupsTest extends TestBackend {

    /**
     * An anonymous TypeToken subclass keeps the generic type PagedResponse<ContestComic>, shared
     * by every contest parse.
     */
    private static final Type CONTEST = new TypeToken<PagedResponse<ContestComic>>() { }.getType();

    private static StubServer server;
    private Retrofit retrofit;
    private Gson gson;

    /**
     * Read per test from the application Robolectric creates for that test.
     */
    @Before
    public void setUp() throws Exception {
        retrofit = fromComponent("retrofitProvider");
        gson = fromComponent("gsonProvider");
    }

    @Test
    public void challengeHomeBlockSectionsAndTheirListsParseIntoTheAppsModels() throws Exception {
        // The two challengers are sorted before comparing because shuffle=true lets their order
        // vary.
        PagedResponse<ContestComic> latest = parse(retrofit.create(HomeApi.class).fetchChallenge(params("count", "9", "shuffle", "true")), CONTEST);
        assertEquals(List.of("neon-fox", "quiet-tide"), aliases(latest).stream().sorted().collect(Collectors.toList()));

        PagedResponse<SectionGroup> tab = parse(retrofit.create(SectionTabService.class).fetchSection("challenge", params()),
                new TypeToken<PagedResponse<SectionGroup>>() { }.getType());
        assertEquals(List.of("Challenge", "Winners"), tab.getItems().stream().map(SectionGroup::getTitle).collect(Collectors.toList()));

        // A list section's api and parameters, and a button's reference, go to the server as GET {apiPath}.
        Section winners = tab.getItems().get(1).getSections().get(0);
        assertEquals("winner_list", winners.getViewType());
        Map<String, String> query = new HashMap<>();
        // The section's parameters become the query map sent with its api path.
        winners.getParameters().forEach(p -> query.put(p.getKey(), p.getValue()));
        ApiService api = retrofit.create(ApiService.class);
        PagedResponse<ContestComic> ranked = parse(api.fetchUrl(winners.getApi(), query), CONTEST);
        assertEquals(List.of("garden-knight", "pixel-hearts"), aliases(ranked));
        assertEquals(2, ranked.getItems().get(1).getChallenge().getWinnerRank());

        // The first button-type section of the first group; its first extra's reference is the
        // path of the genre list.
        String genresPath = tab.getItems().get(0).getSections().stream().filter(s -> s.getViewType().startsWith("button"))
                .findFirst().get().getExtras().get(0).getReference();
        PagedResponse<Genre> genres = parse(api.fetchUrl(genresPath, params()), new TypeToken<PagedResponse<Genre>>() { }.getType());
        // Each genre is reduced to alias:total and sorted, so order on the server does not matter.
        assertEquals(List.of("action:1", "drama:1", "fantasy:1", "romance:1"),
                genres.getItems().stream().map(g -> g.getAlias() + ":" + g.getTotal()).sorted().collect(Collectors.toList()));

        // An unknown tab makes the server answer with error code 2.
        assertEquals(2, errorCode(() -> retrofit.create(SectionTabService.class).fetchSection("no-such-tab", params()).blockingGet()));
    }

    @Test
    public void challengersPageByVotesShowTheReadersSubscriptionAndUnknownVolumeIsNotFound() throws Exception {
        logIn("reader@example.com", "reader123");
        ChallengeApi challenge = retrofit.create(ChallengeApi.class);
        // One item per page: the first page holds one challenger and reports more; its cursor's
        // next value is sent back as current for the second page.
        PagedResponse<ContestComic> first = parse(challenge.challenge("2", params("count", "1")), CONTEST);
        assertEquals(List.of("neon-fox"), aliases(first));
        assertTrue(first.isMore());
        PagedResponse<ContestComic> second = parse(challenge.challenge("2", params("count", "1", "current", first.getCursor().getNext())), CONTEST);
        assertEquals(List.of("quiet-tide"), aliases(second));
        assertFalse(second.isMore());
        assertFalse(second.getItems().get(0).getIsSubscribe());

        // Subscribing through ComicApi shows on the next challengers page, here filtered to the
        // romance genre.
        retrofit.create(ComicApi.class).subscribeComic("quiet-tide", params()).blockingGet();
        PagedResponse<ContestComic> romance = parse(challenge.challenge("2", params("genre", "romance")), CONTEST);
        assertEquals(List.of("quiet-tide"), aliases(romance));
        assertTrue(romance.getItems().get(0).getIsSubscribe());

        // Volume 9 is unknown, answered with error code 2 as for the unknown tab.
        assertEquals(2, errorCode(() -> challenge.challenge("9", params()).blockingGet()));
    }

    @Test
    public void readingPositionIsKeptAndUnlockingWithoutEnoughKeysIsRefused() throws Exception {
        logIn("fresh@example.com", "fresh123");
        ReadPageRestInterface reader = retrofit.create(ReadPageRestInterface.class);
        // The percentage travels as text, 40.0, and comes back as a number.
        reader.addHistory(params("alias_comic", "sky-runners", "alias_chapter", "ep-2", "percentage", "40.0")).blockingGet();
        ComicReadHistory kept = retrofit.create(ComicApi.class).getHistory(params("alias_comic", "sky-runners")).blockingGet().getData();
        assertEquals("ep-2", kept.getChapterAlias());
        assertEquals(40.0, kept.getPercentage(), 0.001);

        // The chapter needs 4 keys and the fresh account has 0, so the purchase is refused with
        // the server's message.
        ZalbetecRestException refused = error(() -> retrofit.create(ChapterApi.class).purchaseChapter("moon-bakery", "ep-4", params()).blockingGet());
        assertEquals("Not enough keys: this episode needs 4, you have 0", refused.getMessage());
        PointsApi points = retrofit.create(PointsApi.class);
        // The refusal leaves the balance at 0.
        assertEquals(0, points.getUserProfile(params()).blockingGet().getData().getPoint());
    }

    @Test
    public void referralRedeemedOnceCountsForTheCodesOwner() throws Exception {
        logIn("collector@example.com", "collect123");
        PointsApi points = retrofit.create(PointsApi.class);
        // The bonus is measured as the balance difference, so the account's earlier points do not
        // matter.
        int before = points.getUserProfile(params()).blockingGet().getData().getPoint();
        RegisterRestInterface referral = retrofit.create(RegisterRestInterface.class);
        referral.submitReferral(params("referral_code", "RINA1", "device_code", "refferal0123456789abcdef")).blockingGet();
        int bonus = points.getUserProfile(params()).blockingGet().getData().getPoint() - before;
        assertTrue(bonus > 0);
        // A second code from another device is still refused, since the account has used one.
        ZalbetecRestException again = error(() -> referral.submitReferral(params("referral_code", "RINA1", "device_code", "refferal-other")).blockingGet());
        assertEquals("You have already used a referral code", again.getMessage());

        // Switching to the code's owner: the referral info counts one redemption worth exactly the
        // bonus measured above.
        logIn("reader@example.com", "reader123");
        PointBalance invited = retrofit.create(InviteFriendsApi.class).getReferralInfo(params()).blockingGet().getData();
        assertEquals(1, invited.getCount());
        assertEquals(bonus, invited.getPoint());
    }

    /** Logs in through the app's login interface; the interceptor keeps the token in the app's Session. */
    private void logIn(String email, String password) {
        // The reply is dropped; only the token the interceptor keeps matters.
        retrofit.create(LoginWithEmailApi.class).postLogin(params("email", email, "password", password, "login_type", "email")).blockingGet();
    }

    private <T> PagedResponse<T> parse(Single<BufferedSource> reply, Type type) throws Exception {
        // try-with-resources closes the body after the whole of it is read as UTF-8 and parsed
        // into the given type.
        try (BufferedSource body = reply.blockingGet()) {
            return gson.fromJson(body.readUtf8(), type);
        }
    }

    private static List<String> aliases(PagedResponse<? extends Comic> page) {
        return page.getItems().stream().map(Comic::getAlias).collect(Collectors.toList());
    }

    private static Map<String, String> params(String... pairs) {
        Map<String, String> out = new HashMap<>();
        // Arguments alternate key and value; an odd count throws ArrayIndexOutOfBoundsException at
        // the last key, and no arguments give an empty map.
        for (int i = 0; i < pairs.length; i += 2) out.put(pairs[i], pairs[i + 1]);
        return out;
    }

    private static int errorCode(Callable<?> call) {
        return error(call).getCode();
    }

    private static ZalbetecRestException error(Callable<?> call) {
        try {
            // blockingGet may pass the failure on wrapped, so the cause is checked first and the
            // exception itself only when it has none.
            call.call();
        } catch (Exception e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            if (cause instanceof ZalbetecRestException) return (ZalbetecRestException) cause;
            throw new AssertionError(e);
        }
        // fail throws, so the return only satisfies the compiler.
        fail("the call succeeded");
        return null;
    }

    /** A binding of the started app's component, read from the component its injector belongs to. */
    @SuppressWarnings("unchecked")
    private static <T> T fromComponent(String provider) throws Exception {
        // The app's injector is a DispatchingAndroidInjector whose private injectorFactories map
        // holds the generated factories.
        Object injector = ((ZalbetecApp) RuntimeEnvironment.getApplication()).androidInjector();
        Field factories = DispatchingAndroidInjector.class.getDeclaredField("injectorFactories");
        factories.setAccessible(true);
        for (Object factory : ((Map<?, ?>) factories.get(injector)).values()) {
            // A factory that holds a field of the component type gives the component; the named
            // provider field is read off it, and the first such factory ends the search.
            for (Field outer : factory.getClass().getDeclaredFields()) {
                if (outer.getType() != AppComponentImpl.class) continue;
                outer.setAccessible(true);
                Field binding = AppComponentImpl.class.getDeclaredField(provider);
                binding.setAccessible(true);
                return ((Provider<T>) binding.get(outer.get(factory))).get();
            }
        }
        // Reached when no factory holds a field of the component type.
        throw new AssertionError("no component found");
    }
}
