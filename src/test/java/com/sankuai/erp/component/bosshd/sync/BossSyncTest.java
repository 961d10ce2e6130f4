package com.sankuai.erp.component.bosshd.sync;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sankuai.erp.component.bosshd.BossHdStandIn;
import com.sankuai.erp.component.bosshd.netclient.ApiClient;
import com.sankuai.erp.component.bosshd.netclient.BossApiResponse;
import com.sankuai.erp.component.bosshd.table.bean.TableAreaAddOrUpdateReq;
import com.sankuai.erp.component.bosshd.table.bean.TableAreaAddOrUpdateResp;
import com.sankuai.erp.component.bosshd.table.bean.TableAreaVO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Background sync: a change the back office saves in the cloud is handed to the POS config
 * centre (route BossHDConfigCenter) by the client's own interceptor, by the rules read at init.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.sankuai.erp.component.bosshd.sandbox")
public class BossSyncTest {

    @Before
    public void setUp() throws Exception {
        BossHdStandIn.start();
    }

    /** An area added, then deleted, reaches the POS as update tableArea, then delete {"id":…}. */
    @Test
    public void savedAreaIsSentToPos() throws Exception {
        // toBlocking().first() runs the request synchronously and returns its single response.
        BossApiResponse<TableAreaAddOrUpdateResp> added = ApiClient.INSTANCE.getBossApi()
                .addTableArea(new TableAreaAddOrUpdateReq(new TableAreaAddOrUpdateReq.Req("吧台", 50)))
                .toBlocking().first();
        assertTrue(added.isSuccess());
        // The hand-off happens after the response, so the log is polled first. The assert that
        // follows repeats the same check so that a failure prints the lines that were sent.
        BossHdStandIn.await(() -> sent("\"action\":\"update\"", "\"entity\":\"tableArea\"", "吧台"));
        assertTrue("update not sent: " + sentLines(), sent("\"action\":\"update\"", "\"entity\":\"tableArea\"", "吧台"));

        // The id is looked up by name in the full area list rather than taken from the add
        // response. It stays 0 if the name is missing.
        int areaId = 0;
        for (TableAreaVO area : ApiClient.INSTANCE.getBossApi().getAllTableAreas().toBlocking().first().getData().tableAreas) {
            if ("吧台".equals(area.getName())) {
                areaId = area.getAreaId();
            }
        }
        ApiClient.INSTANCE.getBossApi().deleteTableArea(areaId).toBlocking().first();
        // In the log message the id sits inside an escaped JSON string, so the fragment keeps the
        // backslashes. For area 12 the text matched is {\"id\":12}.
        String id = "{\\\"id\\\":" + areaId + "}";
        BossHdStandIn.await(() -> sent("\"action\":\"delete\"", "\"entity\":\"tableArea\"", id));
        assertTrue("delete not sent: " + sentLines(), sent("\"action\":\"delete\"", "\"entity\":\"tableArea\"", id));
    }

    /** A read (GET) is never synced. */
    @Test
    public void readsAreNotSent() throws Exception {
        // Clearing the log drops lines from setUp and earlier tests. After the GET, a fixed 300 ms
        // sleep gives any asynchronous send time to be logged before the test checks that none
        // was.
        ShadowLog.clear();
        ApiClient.INSTANCE.getBossApi().getAllTableAreas().toBlocking().first();
        Thread.sleep(300);
        assertTrue(sentLines(), sentLines().isEmpty());
    }

    /**
     * Matches only when a single step3 message contains every part; parts spread over several
     * messages do not count. With no parts given, any step3 line matches.
     */
    private static boolean sent(String... parts) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains("step3")) {
                boolean all = true;
                for (String part : parts) {
                    all &= item.msg.contains(part);
                }
                if (all) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String sentLines() {
        StringBuilder lines = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains("step3")) {
                lines.append(item.msg).append('\n');
            }
        }
        return lines.toString();
    }
}
