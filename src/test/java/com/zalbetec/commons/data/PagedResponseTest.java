package com.zalbetec.commons.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PagedResponseTest {

    /** A list page, as the reply interceptor rewrites it, gives the query of the next page without its null fields. */
    @Test
    public void nextPageQueryComesFromTheCursorOfTheReply() {
        String body = "{\"data\":[{\"id\":1},{\"id\":2}],\"timestamp\":5,\"more\":true,"
                + "\"cursor\":{\"previous\":null,\"current\":\"c1\",\"next\":\"c2\",\"count\":20}}";
        PagedResponse<Map<String, Object>> page = new Gson().fromJson(body,
                new TypeToken<PagedResponse<Map<String, Object>>>() { }.getType());

        assertEquals(2, page.getItems().size());
        assertTrue(page.getMore());
        assertEquals(Map.of("current", "c1", "next", "c2", "count", "20"), page.getCursor().toMap());
    }
}
