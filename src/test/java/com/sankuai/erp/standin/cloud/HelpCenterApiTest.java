package com.sankuai.erp.standin.cloud;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;

import org.junit.Test;

/**
 * Help centre: search finds an article by its words and makes the word trending; hot articles group by category.
 */
public class HelpCenterApiTest extends CloudStandInTestSupport {

    @Test
    public void searchFindsArticleAndWordTrends() throws Exception {
        store.add(CloudStore.HELP_PROBLEMS, CloudStore.row("category", "Printing", "title", "Printer offline", "summary",
                "Check the cable", "url", "http://127.0.0.1/help/1", "enterPage", 1, "hot", true));
        store.add(CloudStore.HELP_PROBLEMS, CloudStore.row("category", "Tables", "title", "Merge tables", "summary", "",
                "url", "http://127.0.0.1/help/2", "enterPage", 2, "hot", false));

        JsonArray hits = ok(get("/api/v1/helpcenter/problems/es?key=Printer&pageNo=1&pageSize=10", null)).getAsJsonObject()
                .getAsJsonArray("hits");
        assertEquals(1, hits.size());
        assertEquals("<em>Printer</em> offline", hits.get(0).getAsJsonObject().get("titleHighlight").getAsString());
        assertEquals("Printer", ok(get("/api/v1/helpcenter/trendingwords", null)).getAsJsonObject().getAsJsonArray("trenWords")
                .get(0).getAsJsonObject().get("word").getAsString());

        JsonArray hot = ok(get("/api/v1/helpcenter/problems/top/5", null)).getAsJsonObject().getAsJsonArray("hotProblemsResult");
        assertEquals(1, hot.size());
        assertEquals("Printing", hot.get(0).getAsJsonObject().get("category").getAsString());
        assertEquals("Tables", ok(get("/api/v1/helpcenter/other/problems?enterPage=1", null)).getAsJsonObject()
                .getAsJsonArray("helpOtherProblemsResults").get(0).getAsJsonObject().get("name").getAsString());
    }
}
