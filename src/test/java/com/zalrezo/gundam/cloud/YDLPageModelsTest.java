/*
 * Sends the topic-page model and the no-result search model to the backend and checks the raw
 * answer text. asText hands the JSON string through unparsed, so the listener stores it as it
 * came. Because an error also stores a value, the await ends on failure as well.
 */
package com.zalrezo.gundam.cloud;

import static org.junit.Assert.assertTrue;

import com.android.volley.VolleyError;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;
import com.zalrezo.gundam.Backend;
import com.zalrezo.gundam.fengwo.ydl.model.YDLSearchGameNotDataViewModel;
import com.zalrezo.gundam.fengwo.ydl.model.YDLTopicePageActivityModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The topic page and the search-without-result view load their data from the backend. */
@RunWith(RobolectricTestRunner.class)
public class YDLPageModelsTest {
    /**
     * Null until the listener fires; it then holds the raw JSON or the sentinel "error".
     */
    private String answer;

    private final IAnalysisJson asText = new IAnalysisJson() {
        @Override
        public Object getData(String json) {
            // Returning the JSON unchanged lets the asserts search for plain substrings.
            return json;
        }
    };

    private final IUIDataListener listener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {
            answer = (String) object;
        }

        @Override
        public void uiDataError(VolleyError error) {
            // This sentinel ends the await too, and then fails the contains checks with the answer
            // as the message.
            answer = "error";
        }
    };

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @Test
    public void theTopicPageLoadsTheGamesOfItsTag() throws Exception {
        // Tag 7 is requested; the answer must name "星海战纪" and hold a "Code":1 field.
        new YDLTopicePageActivityModel(listener, asText, 7).sendGetRequest(RuntimeEnvironment.getApplication());
        assertTrue(Backend.await(() -> answer != null));
        assertTrue(answer, answer.contains("星海战纪") && answer.contains("\"Code\":1"));
    }

    @Test
    public void theSearchWithoutResultLoadsTheHotWords() throws Exception {
        new YDLSearchGameNotDataViewModel(listener, asText).sendGetRequest(RuntimeEnvironment.getApplication());
        assertTrue(Backend.await(() -> answer != null));
        // Words in the answer must include the game name "幻境守护者".
        assertTrue(answer, answer.contains("幻境守护者"));
    }
}
