/*
 * Tests ShuJuMaiDianManager's log files and CollectDataManager's events against the Backend
 * server. Each recorder appends an entry plus a [douhao] separator to its kind's file under the
 * reporting directory. readSDcard returns a file's text ending in {}, and redAllMsg turns the
 * separators into commas and wraps each kind in a named array of one JSON object. initHttpRequest
 * sends the logs only once they are large and deletes the directory when the server takes them.
 * The directory outlives each test, so tests clear it first or wait for the record they just
 * wrote.
 */
package com.zalrezo.gundam.script;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.telephony.TelephonyManager;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalrezo.gundam.Backend;
import com.zalrezo.gundam.constants.Constants;
import com.zalrezo.gundam.manager.ShuJuMaiDianManager;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.model.request.SearchRequestInfo;
import com.zalrezo.gundam.model.request.TopicAttentionRequestInfo;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/** Data reporting: events kept in log files, sent together once they grow large. */
@RunWith(RobolectricTestRunner.class)
public class ReportingTest {
    /**
     * The same directory the manager writes into. It lives on the file system, so its contents
     * persist from test to test in a run.
     */
    private final File dir = new File(Constants.FENGWO_FILE + ShuJuMaiDianManager.SHUJUMAIDIAN_DIR);

    @Test
    public void recordsAreKeptAndJoinedIntoOneReport() throws Exception {
        // the logs outlive other tests that wrote to them: start from none
        File[] old = dir.listFiles();
        // listFiles gives null when the directory is missing, and the loop then deletes nothing.
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        ShuJuMaiDianManager m = ShuJuMaiDianManager.getInstance();
        m.ShuJuMaiDian_GZLS2(RuntimeEnvironment.getApplication(), new TopicAttentionRequestInfo());
        m.ShuJuMaiDian_GZLS2(RuntimeEnvironment.getApplication(), new TopicAttentionRequestInfo());
        m.ShuJuMaiDian_RJQD(RuntimeEnvironment.getApplication(), 3);
        // other tests may have written start records before: wait for this one
        assertTrue(Backend.await(() -> m.readSDcard(ShuJuMaiDianManager.SHUJUMAIDIAN_FILE_RJQD).contains("\"Type\": 3,")));

        String follows = m.readSDcard(ShuJuMaiDianManager.SHUJUMAIDIAN_FILE_GZLS);
        assertTrue(follows.startsWith("{\"Type\": \"topic\""));
        // Two follow records leave two separators, so split yields three pieces, the last being
        // the closing {}.
        assertEquals(2, follows.split("\\[douhao\\]").length - 1);
        assertTrue(follows.endsWith("[douhao]{}"));
        // a log never written gives an empty list
        assertEquals("", m.readSDcard(ShuJuMaiDianManager.SHUJUMAIDIAN_FILE_SSLS));

        String report = m.redAllMsg();
        // Kinds appear in a fixed order with the search history first, and an empty kind still
        // shows as an empty array.
        assertTrue(report.startsWith("{\"SouoSuLS\": [  ],\"GuanZhuLS\": [ {"));
        // In the joined report each separator became a comma, so the last entry is followed by
        // ",{}".
        assertTrue(report.contains("},{}"));
        assertTrue(report.contains("\"AppStart\": [ {\"Type\": 3,"));
        assertTrue(report.endsWith("{} ]}"));

        // with every kind of record, a search with quotes, an operator's name and no readable IMEI,
        // the report stays one JSON object, each kind under its own name
        Application app = RuntimeEnvironment.getApplication();
        // Gives the login record an operator name to write, which is then awaited in its log.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperatorName("中国移动");
        Gson gson = new Gson();
        // The search key holds quotes and a backslash, which the report must escape to stay
        // parseable.
        m.ShuJuMaiDian_SSLS(app, 1, gson.fromJson("{\"SearchKey\": \"高达 \\\"RX\\\" \\\\78\"}",
                SearchRequestInfo.class), new Date());
        m.ShuJuMaiDian_JBYX(app, gson.fromJson("{\"ScriptID\": 5001}", TwitterInfo.class), 2);
        // Written straight to the install log with its separator, the same shape the recorders
        // write.
        m.writeToSDFile("{\"PackName\": \"com.page.game\"}[douhao]", ShuJuMaiDianManager.SHUJUMAIDIAN_FILE_AZXZ);
        m.ShuJuMaiDian_YHDL(app);
        assertTrue(Backend.await(() -> m.readSDcard(ShuJuMaiDianManager.SHUJUMAIDIAN_FILE_YHDL).contains("中国移动")));
        // Jackson with STRICT_DUPLICATE_DETECTION throws on a name repeated in one object. Reading
        // every token therefore shows both that the text is valid JSON and that no kind appears
        // twice.
        JsonParser json = new JsonFactory().enable(JsonParser.Feature.STRICT_DUPLICATE_DETECTION)
                .createParser(m.redAllMsg());
        while (json.nextToken() != null) {
            // a fault or a name given twice throws
        }
    }

    @Test
    public void logsAreSentOnlyWhenLargeAndDeletedOnceTheServerTakesThem() throws Exception {
        BackendServer server = Backend.start();
        JsonArray bury = server.data("bridge").getAsJsonArray("bury");
        ShuJuMaiDianManager m = ShuJuMaiDianManager.getInstance();
        m.ShuJuMaiDian_GZLS2(RuntimeEnvironment.getApplication(), new TopicAttentionRequestInfo());
        // A single small follow record is below the send size, so this call sends nothing.
        m.initHttpRequest(RuntimeEnvironment.getApplication());
        // A fixed pause, since nothing is sent and so there is no event to wait for.
        Thread.sleep(300);
        assertEquals(0, bury.size());

        StringBuilder big = new StringBuilder();
        // 3000 pieces of "search-" plus a number make 31,890 characters, enough to trigger
        // sending.
        for (int i = 0; i < 3000; i++) {
            big.append("search-").append(i);
        }
        m.writeToSDFile("{\"SearchKey\": \"" + big + "\"}[douhao]", ShuJuMaiDianManager.SHUJUMAIDIAN_FILE_SSLS);
        m.initHttpRequest(RuntimeEnvironment.getApplication());
        // The directory is removed only after the server takes the report, so its absence is the
        // signal to wait for.
        assertTrue(Backend.await(() -> !dir.exists()));
        assertEquals(1, bury.size());
        JsonObject sent = bury.get(0).getAsJsonObject();
        // All kinds go in one report with BuryType 1, and the last appended search is inside its
        // Data.
        assertEquals("1", sent.get("BuryType").getAsString());
        assertTrue(sent.get("Data").getAsString().contains("search-2999"));
        // The small follow log went with the report and was deleted as well.
        assertFalse(new File(dir, ShuJuMaiDianManager.SHUJUMAIDIAN_FILE_GZLS).exists());
    }

    @Test
    public void aSecondEventTellsTheTimeSpentOnThePage() throws Exception {
        BackendServer server = Backend.start();
        final JsonArray collect = server.data("bridge").getAsJsonArray("collect");
        final int before = collect.size();
        CollectDataManager.getInstance().onEvent(RuntimeEnvironment.getApplication(), "first page", "", "1007");
        // The 20 ms between the two events is the least time the second one must report as PageLT.
        Thread.sleep(20);
        CollectDataManager.getInstance().onEvent(RuntimeEnvironment.getApplication(), "second page", "", "1008");
        assertTrue(Backend.await(() -> collect.size() == before + 2));
        long pageLT = -1;
        for (int i = before; i < collect.size(); i++) {
            JsonObject event = collect.get(i).getAsJsonObject();
            if ("second page".equals(event.get("EventName").getAsString())) {
                pageLT = event.get("PageLT").getAsLong();
            }
        }
        assertTrue(pageLT >= 20);
    }

    @Test
    public void eventsCarryTheCodeBeforeThemAndAppMarketHomeStartsOver() throws Exception {
        BackendServer server = Backend.start();
        final JsonArray collect = server.data("bridge").getAsJsonArray("collect");
        final int before = collect.size();
        // Order matters, because each event carries the code sent just before it as LastEventCode.
        CollectDataManager.getInstance().onEvent(RuntimeEnvironment.getApplication(), "TopicId", "5", "1008");
        CollectDataManager.getInstance().onEvent(RuntimeEnvironment.getApplication(), "market", "", "5003");
        CollectDataManager.getInstance().onEvent(RuntimeEnvironment.getApplication(), "click", "", "5027");
        assertTrue(Backend.await(() -> collect.size() == before + 3));
        Map<String, JsonObject> byCode = new HashMap<String, JsonObject>();
        for (int i = before; i < collect.size(); i++) {
            byCode.put(collect.get(i).getAsJsonObject().get("EventCode").getAsString(), collect.get(i).getAsJsonObject());
        }
        // 5003 starts over, so it gets an empty LastEventCode instead of 1008.
        assertEquals("", byCode.get("5003").get("LastEventCode").getAsString());
        assertEquals("5003", byCode.get("5027").get("LastEventCode").getAsString());
        // FGUID stays the same across the start-over, so only the last code is reset.
        assertEquals(byCode.get("1008").get("FGUID"), byCode.get("5027").get("FGUID"));
    }
}
