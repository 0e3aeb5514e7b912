/*
 * Checks the shared order and date helpers against fixed inputs with known answers.
 */
package com.demo.wifip2p;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CommonFunctionsTest {

    @Test
    public void paymentStatusIsUnpaidPartlyPaidOrPaid() {
        // Amounts become whole pence first. 19.99 is 1999, below 2000, so partly paid; 25 is 2500,
        // so overpaying still counts as paid; and 0.3 against three summed 0.1 values compares 30
        // with 30.
        assertEquals(-1, CommonFunctions.orderPaymentStatus(20f, 0f));
        assertEquals(0, CommonFunctions.orderPaymentStatus(20f, 19.99f));
        assertEquals(1, CommonFunctions.orderPaymentStatus(20f, 20f));
        assertEquals(1, CommonFunctions.orderPaymentStatus(20f, 25f));
        assertEquals(1, CommonFunctions.orderPaymentStatus(0.3f, 0.1f + 0.1f + 0.1f));
    }

    @Test
    public void onlineOrderTypeLabels() {
        assertEquals("DINE IN", CommonFunctions.getOnlineOrderType(0));
        assertEquals("DELIVERY", CommonFunctions.getOnlineOrderType(1));
        assertEquals("PICKUP", CommonFunctions.getOnlineOrderType(2));
        assertEquals("", CommonFunctions.getOnlineOrderType(-1));
    }

    @Test
    public void formatsDatesFromTheGivenPattern() {
        // The pattern quotes T and Z as literals and takes six fraction digits, so 18:30:45
        // formats as 06:30 PM. Text that fails to parse, such as tomorrow, comes back unchanged,
        // and null gives empty.
        String iso = "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'";
        assertEquals("06:30 PM", CommonFunctions.formatUnknownDateTime("2026-03-04T18:30:45.999999Z", iso, "hh:mm a"));
        assertEquals("04/03/2026", CommonFunctions.formatUnknownDateTime("2026-03-04 18:30:45", "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy"));
        assertEquals("04-03-2026", CommonFunctions.formatUnknownDateTime("2026-03-04", "yyyy-MM-dd", "dd-MM-yyyy"));
        assertEquals("tomorrow", CommonFunctions.formatUnknownDateTime("tomorrow", iso, "hh:mm a"));
        assertEquals("", CommonFunctions.formatUnknownDateTime(null, iso, "hh:mm a"));
    }
}
