package com.zalbetec.comics.util.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.zalbetec.comics.data.model.Comic;
import com.zalbetec.comics.data.repository.api.ComicApi;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.commons.stateview.ZalbetecRestException;

import java.util.Collections;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** How every reply of the backend is read: the envelope, the token it carries, the error codes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiResponseInterceptorTest {

    private StubServer server;
    private Session session;
    private OkHttpClient client;
    private ComicApi comicApi;

    @Before
    public void setUp() {
        server = StubServer.start(0);
        Context context = RuntimeEnvironment.getApplication();
        Gson gson = new Gson();
        session = new Session(context.getSharedPreferences("session", 0), context.getSharedPreferences("meta", 0),
                gson, null, null);
        client = new OkHttpClient.Builder()
                .addInterceptor(new AuthInterceptor(session))
                .addInterceptor(new ApiResponseInterceptor(gson, session))
                .build();
        comicApi = new Retrofit.Builder().baseUrl(server.baseUrl()).client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(ComicApi.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void objectReplyIsUnwrappedForTheApi() {
        Comic comic = comicApi.getComic("sky-runners", Collections.emptyMap()).blockingGet().getData();
        assertEquals("Sky Runners", comic.getTitle());
    }

    @Test
    public void tokenInTheReplyIsSavedAndSentAfterwards() throws Exception {
        assertFalse(session.isLoggedIn());
        Request login = new Request.Builder().url(server.baseUrl() + "login")
                .post(new FormBody.Builder().add("email", "reader@example.com").add("password", "reader123").build())
                .build();
        try (Response response = client.newCall(login).execute()) {
            assertTrue(response.isSuccessful());
        }
        assertFalse(session.getToken().isEmpty());
        // The history needs the Bearer token that AuthInterceptor now adds.
        comicApi.getHistory(Collections.singletonMap("alias_comic", "sky-runners")).blockingGet();
    }

    @Test
    public void serverRefusalsBecomeTheAppsErrorCodes() {
        assertEquals("an unknown token logs out", 3, errorCode(() -> comicApi.getHistory(Collections.singletonMap("alias_comic", "sky-runners")).blockingGet()));
        assertEquals("not found", 2, errorCode(() -> comicApi.getComic("no-such-comic", Collections.emptyMap()).blockingGet()));
    }

    private static int errorCode(Runnable call) {
        try {
            call.run();
        } catch (RuntimeException e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            if (cause instanceof ZalbetecRestException) return ((ZalbetecRestException) cause).getCode();
            throw e;
        }
        fail("the call succeeded");
        return -1;
    }
}
