/*
 * Exercises order and data endpoints of the local server. It checks results both through the JSON
 * answers and by counting rows directly in the server's database with count. Most tests only touch
 * their own order ids. The recover test, however, expects t1 first on its page, so a row-level
 * check on the database is the only way to see side effects such as print jobs and stored invoice
 * titles.
 */
package com.sankuai.sjst.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sankuai.sjst.LocalServerTestSupport;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.Test;

/**
 * Orders and data: dish ordering, invoice, pre-bill print, order recover, data fix, operation
 * logs and sell-offs.
 */
public class OrderDataApiTest extends LocalServerTestSupport {

    /**
     * Returns the first column of the first row, so the query must produce at least one row (a
     * COUNT always does).
     */
    private static long count(String sql) throws Exception {
        try (Connection connection = DriverManager.getConnection(dbUrl, "sa", "");
             ResultSet rs = connection.createStatement().executeQuery(sql)) {
            rs.next();
            return rs.getLong(1);
        }
    }

    @Test
    public void dishOrderingInvoiceAndPreBillWorkOnTheTableOrder() throws Exception {
        String dishes = "{\"orderId\":\"t1\",\"tableId\":\"A1\",\"customerCount\":2,\"orderDishes\":"
                + "[{\"dishId\":1,\"name\":\"soup\",\"price\":300,\"count\":2}]}";
        // 300 × 2 gives 600 for the new table order t1.
        assertEquals(600, ok(post("/api/v2/dinner/dish/ordering", dishes)).getAsJsonObject().get("amount").getAsInt());
        // Ordering again on the same order adds to it: one more soup at 300 raises the amount from
        // 600 to 900.
        JsonObject more = ok(post("/api/v2/dinner/dish/ordering", dishes.replace("\"count\":2", "\"count\":1")))
                .getAsJsonObject();
        assertEquals(900, more.get("amount").getAsInt());

        assertTrue(ok(put("/api/v1/pos/order/invoice", "{\"orderId\":\"t1\",\"orderInvoice\":{\"title\":\"ACME\",\"amount\":900}}")).getAsBoolean());
        // An invoice for an order that doesn't exist is refused with error code 3001.
        assertEquals(3001, errorCode(put("/api/v1/pos/order/invoice", "{\"orderId\":\"none\",\"orderInvoice\":{\"amount\":1}}")));
        assertTrue(ok(post("/api/v1/pos/order/printPreBill", "{\"orderId\":\"t1\"}")).getAsBoolean());
        assertEquals(1, count("SELECT COUNT(*) FROM print_job WHERE type = 'preBill' AND content LIKE '%soup%'"));
        assertEquals(1, count("SELECT COUNT(*) FROM orders WHERE order_id = 't1' AND invoice_title = 'ACME' AND print_count = 1"));

        JsonObject page = ok(get("/order/recover?offsetOrderId=0&limit=10&beginTime=0")).getAsJsonObject();
        JsonArray orders = page.getAsJsonArray("orders");
        assertEquals("t1", orders.get(0).getAsJsonObject().get("orderId").getAsString());
        // Two dish lines, because the two ordering calls each added their own line rather than
        // merging the soups.
        assertEquals(2, orders.get(0).getAsJsonObject().getAsJsonArray("dishes").size());
        // a page that is not full is the last: the next offset 0 ends the POS's paging
        assertEquals(0, page.get("nextOffsetOrderId").getAsLong());

        // a weighed dish counts by its weight: 1.25 kg at 20.00 a kg
        assertEquals(3400, ok(post("/api/v2/dinner/dish/ordering", "{\"orderId\":\"t1\",\"tableId\":\"A1\",\"customerCount\":2,\"orderDishes\":"
                + "[{\"dishId\":2,\"name\":\"peanuts\",\"price\":2000,\"count\":1,\"weight\":true,\"weightCount\":1.25}]}")).getAsJsonObject().get("amount").getAsInt());
    }

    @Test
    public void dataFixSetsReceivedFromThePays() throws Exception {
        ok(post("/api/v2/pos/order/snackCheckout", snackCheckout("f1", 500, 500)));
        // Corrupts the received amount, which should equal the 500 paid, so the fix has something
        // to repair.
        sql("UPDATE orders SET received = 1 WHERE order_id = 'f1'");
        assertEquals(1, ok(post("/api/v1/pos/data/fix?version=3", "")).getAsJsonObject().get("fixedCount").getAsInt());
        assertEquals(1, count("SELECT COUNT(*) FROM orders WHERE order_id = 'f1' AND received = 500"));
        // A second run finds nothing left to fix.
        assertEquals(0, ok(post("/api/v1/pos/data/fix?version=3", "")).getAsJsonObject().get("fixedCount").getAsInt());
    }

    @Test
    public void operationLogsAreSavedAndQueriedByType() throws Exception {
        // Operation logs are posted without the common query or cookies, through the
        // three-argument post.
        assertTrue(ok(post("/log/v1/operation/save", "{\"type\":7,\"orderId\":\"o1\",\"content\":\"open drawer\"}", null))
                .getAsBoolean());
        ok(post("/log/v1/operation/save", "{\"type\":8,\"content\":\"other\"}", null));
        JsonObject logs = ok(get("/api/v1/pos/operation/logs?type=7&startTime=0")).getAsJsonObject();
        assertEquals(1, logs.get("totalCount").getAsInt());
        assertEquals("open drawer", logs.getAsJsonArray("items").get(0).getAsJsonObject().get("content").getAsString());
        // Without a type filter both saved logs count; startTime=0 includes every log.
        assertEquals(2, ok(get("/api/v1/pos/operation/logs?startTime=0")).getAsJsonObject().get("totalCount").getAsInt());
    }

    @Test
    public void sellOffsAreSavedAndCleared() throws Exception {
        assertTrue(ok(post("/api/v1/sellingoffs", "[{\"dishId\":5,\"name\":\"fish\",\"remain\":0},{\"dishId\":6,\"remain\":3}]"))
                .getAsBoolean());
        JsonArray list = ok(get("/api/v1/sellingoffs")).getAsJsonArray();
        assertEquals(2, list.size());
        // The list comes back with dish 5 first, and its zero remain is kept.
        assertEquals(0, list.get(0).getAsJsonObject().get("remain").getAsInt());
        ok(post("/api/v1/sellingoffs", "[{\"dishId\":5}]"));
        // Posting only dish 5 leaves one entry, so a post does not just add to the stored list.
        assertEquals(1, ok(get("/api/v1/sellingoffs")).getAsJsonArray().size());
    }
}
