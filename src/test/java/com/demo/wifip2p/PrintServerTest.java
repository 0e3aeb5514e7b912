/*
 * Runs jobs end to end: each job built by Jobs.job is turned into JSON with Gson, sent over a
 * socket to port 1995, and then the text the registered printer records is searched for expected
 * lines. The @Before call starts the server only once per JVM and clears earlier receipts, so each
 * test sees just its own receipt. Several tests change one or two fields of a job to reach other
 * paths: a missing order type, a missing items header, and a discount with a delivery charge.
 */
package com.demo.wifip2p;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrintServerTest {

    @Before
    public void startServer() {
        PrintHost.startServer();
    }

    /**
     * Waits up to ten seconds for a receipt. The receipt list is the assertion message, so a wrong
     * count shows what was actually printed.
     */
    private static String print(SendOrderWifiModel job) throws Exception {
        PrintHost.send(new Gson().toJson(job));
        List<String> receipts = PrintHost.awaitReceipts(1, Duration.ofSeconds(10));
        assertEquals(receipts.toString(), 1, receipts.size());
        return receipts.get(0);
    }

    @Test
    public void printOrderEpos() throws Exception {
        Jobs.assertContainsAll(print(Jobs.job("printOrderEpos")), "Babbage Bistro", "Table No: T12",
                " 2 Margherita Pizza             19.50", "Extra Basil", "No Olives", "Total : 23.50",
                "Card Payment : 10.00", "Payment Status: PART PAID", "Comment: Window seat", "[cut]");
    }

    @Test
    public void anyOtherNamePrintsOrderEposNew() throws Exception {
        Jobs.assertContainsAll(print(Jobs.job("printOrderEposNew")), "Margherita Pizza", "Extra Basil",
                "23.50", "Payment Status: PART PAID", "Served By: Charles", "[cut]");
    }

    @Test
    public void printOrderEposWithoutAnOrderType() throws Exception {
        SendOrderWifiModel job = Jobs.job("printOrderEpos");
        job.orderDetail.order_type_id = null;

        Jobs.assertContainsAll(print(job), "Ada Lovelace", "Total : 23.50", "[cut]");
    }

    @Test
    public void printOrderEposNewWithoutAnOrderTypeOrItemsHeader() throws Exception {
        SendOrderWifiModel job = Jobs.job("printOrderEposNew");
        job.orderDetail.order_type_id = null;
        job.printStructure.items_header = null;

        // Strings such as "C40 B" are prefixes the printer records before each line; they appear
        // to carry alignment, size and bold.
        Jobs.assertContainsAll(print(job), "C40 B  Choose Your Base:", "C40 B   1 Lemonade", "Footer two", "[cut]");
    }

    @Test
    public void printOrderEposNewPrintsTheDiscountOnceAndTheDeliveryCharge() throws Exception {
        SendOrderWifiModel job = Jobs.job("printOrderEposNew");
        job.orderDetail.discount = 1.5f;
        job.orderDetail.delivery_charge = 2.25f;

        String receipt = print(job);
        Jobs.assertContainsAll(receipt, "Delivery charge :2.25", "Total : 23.50");
        // With limit -1 the split keeps empty trailing pieces, so exactly two pieces means the
        // discount line appears exactly once.
        assertEquals(receipt, 2, receipt.split("Discount :1.50", -1).length);
    }

    @Test
    public void printorderPrintsTheOnlineOrder() throws Exception {
        Jobs.assertContainsAll(print(Jobs.job("printorder")), "[bitmap 96x32]", "DELIVERY", "ORDER NO: WEB-889",
                " 1 Pad Thai                     15.00", "Hot", "\u00a317.50", "Cust Name: Grace Hopper",
                "Order Paid", "[cut]");
    }

    @Test
    public void printMotoReceipt() throws Exception {
        Jobs.assertContainsAll(print(Jobs.job("printMotoReceipt")), "C40 B  Thank you", "C52 B  23.50 GBP",
                "Payment Type:  VISA", "Approved", "Footer two", "[cut]");
    }

    @Test
    public void printCardReaderReceipt() throws Exception {
        Jobs.assertContainsAll(print(Jobs.job("printCardReaderReceipt")), "\u00a323.50", "\u00a32.00",
                "C52 B  \u00a325.50", "Payment Type : VISA", "Footer one", "[cut]");
    }
}
