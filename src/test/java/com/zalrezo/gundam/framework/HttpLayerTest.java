/*
 * Tests the HTTP layer: HttpSender.resolveUrl rewrites URLs, and ActivityHttpHelper delivers
 * answers to an IUIDataListener. The listener stores either the parsed model or the error in
 * fields, and each test awaits one of them. wrapper parses the JSON into a
 * ResultWrapper<JsonObject> with Gson, and a failing parser stands in for an unreadable answer.
 * The last test checks that stopRequest leaves both fields untouched.
 */
package com.zalrezo.gundam.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.Backend;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.BaseIndexRequestInfo;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Requests through ActivityHttpHelper reach the backend replacement and come back to the listener. */
@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {
    /**
     * At most one of these is set per request; both null means no answer has come back.
     */
    private Object model;
    private VolleyError error;

    private final IUIDataListener listener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object data) {
            model = data;
        }

        @Override
        public void uiDataError(VolleyError e) {
            error = e;
        }
    };

    private final IAnalysisJson wrapper = new IAnalysisJson() {
        @Override
        public Object getData(String json) {
            // The anonymous TypeToken subclass keeps the generic type ResultWrapper<JsonObject>
            // for Gson.
            return new Gson().fromJson(json, new TypeToken<ResultWrapper<JsonObject>>() {
            }.getType());
        }
    };

    @Test
    public void hostSettingPointsExampleHostsAtTheBackend() throws Exception {
        // url() is the backend's root, and BACKEND_PROPERTY holds the same value, as the restore
        // below shows.
        String backend = Backend.start().url();
        // Example hosts are rewritten to the backend root plus "/" and the host and path, for http
        // and https alike; other hosts pass unchanged.
        assertEquals(backend + "/app.service.example/api/MyFansList?UserID=1",
                HttpSender.resolveUrl("http://app.service.example/api/MyFansList?UserID=1"));
        assertEquals(backend + "/api.cardservice.example/fwapp/x",
                HttpSender.resolveUrl("https://api.cardservice.example/fwapp/x"));
        assertEquals("http://www.other.org/a", HttpSender.resolveUrl("http://www.other.org/a"));
        // Without the property even example hosts pass through; finally restores it for later
        // tests.
        System.clearProperty(HttpSender.BACKEND_PROPERTY);
        try {
            assertEquals("http://app.service.example/a", HttpSender.resolveUrl("http://app.service.example/a"));
        } finally {
            System.setProperty(HttpSender.BACKEND_PROPERTY, backend);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void answerIsParsedOffTheMainThreadAndHandedToTheListener() throws Exception {
        Backend.start();
        BaseIndexRequestInfo request = new BaseIndexRequestInfo();
        // Page 2 for user 1001 goes into the query through toPrames.
        request.setCurrentPage(2);
        request.setUserID(1001);
        new ActivityHttpHelper(listener, wrapper).sendGetRequest(this,
                "http://app.service.example/api/MyFansList?" + request.toPrames(), 5000);
        // The answer is parsed off the main thread and handed over later, so the fields are
        // awaited.
        assertTrue(Backend.await(() -> model != null || error != null));
        assertNull(error);
        ResultWrapper<JsonObject> result = (ResultWrapper<JsonObject>) model;
        assertEquals(1, (int) result.getCode());
        // Page 2 of three fans, two a page: the last one.
        assertEquals(1, result.getData().getAsJsonArray("Rdata").size());
        assertEquals("Cyan", result.getData().getAsJsonArray("Rdata").get(0).getAsJsonObject().get("NickName").getAsString());
        assertEquals(1, result.getData().getAsJsonObject("Pages").get("IsLastPage").getAsInt());
    }

    @Test
    public void errorStatusAndUnreadableAnswerGoToUiDataError() throws Exception {
        Backend.start();
        // An unknown API gives 404, which arrives as error.networkResponse.
        new ActivityHttpHelper(listener, wrapper).sendGetRequest(null,
                "http://app.service.example/api/NoSuchApi", 5000);
        assertTrue(Backend.await(() -> model != null || error != null));
        assertNull(model);
        assertEquals(404, error.networkResponse.statusCode);

        // The error is reset so that the second await waits for the new answer.
        error = null;
        // A parser that throws turns an answer that did arrive into a ParseError.
        new ActivityHttpHelper(listener, new IAnalysisJson() {
            @Override
            public Object getData(String json) {
                throw new IllegalStateException("unreadable: " + json);
            }
        }).sendPostRequest(null, "http://app.service.example/api/MyFansList?UserID=1001&CurrentPage=1",
                new java.util.HashMap<String, String>(), 5000);
        assertTrue(Backend.await(() -> model != null || error != null));
        assertNull(model);
        assertTrue(error instanceof ParseError);
    }

    @Test
    public void stoppedRequestAnswersNoOne() throws Exception {
        Backend.start();
        ActivityHttpHelper helper = new ActivityHttpHelper(listener, wrapper);
        helper.sendGetRequest(null, "http://app.service.example/api/MyFansList?UserID=1001&CurrentPage=1", 5000);
        // The request is stopped right after it is sent; waiting one full second then shows that
        // neither callback ran.
        helper.stopRequest();
        final long until = System.currentTimeMillis() + 1000;
        Backend.await(() -> System.currentTimeMillis() > until);
        assertNull(model);
        assertNull(error);
    }
}
