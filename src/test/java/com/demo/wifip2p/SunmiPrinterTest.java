/*
 * Calls SunmiPrinter's print methods directly and checks the receipt text the registered printer
 * records. The @Before method registers the service binding, builds an activity, connects through
 * AidlUtil and idles the main looper so the bind can complete. It then clears receipts, so
 * printed() counts only the test's own job. Tests cover reservations in two date formats and of
 * mixed row types, voucher day and order-type labels, report rows, and the static padding helpers.
 */
package com.demo.wifip2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SunmiPrinterTest {
    private MainActivity activity;
    private SunmiPrinter printer;

    @Before
    public void connectPrinter() {
        // The binding must be registered before AidlUtil connects, or the bind finds no service.
        PrintHost.registerPrinter();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        printer = new SunmiPrinter(activity);
        AidlUtil.getInstance().connectPrinterService(activity);
        // The service connection callback is delivered through the main looper, so the connection
        // is not usable until the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        PrintHost.PRINTER.clear();
    }

    /**
     * Fails unless exactly one receipt was recorded, then returns it.
     */
    private static String printed() {
        assertEquals(1, PrintHost.PRINTER.receipts().size());
        return PrintHost.PRINTER.receipts().get(0);
    }

    private Bitmap logo() {
        return BitmapFactory.decodeResource(activity.getResources(), R.drawable.printer_tiffinotom_logo_small);
    }

    @Test
    public void printDemo() {
        printer.printDemo("Hello till", activity);

        // "Test prinnt" is asserted exactly as it is printed, spelling included.
        Jobs.assertContainsAll(printed(), "L32 B  Test prinnt", "L32 B  Hello till", "[cut]");
    }

    @Test
    public void openCashDrawer() {
        printer.openCashDrawer();

        // Opening the drawer records one line and no cut.
        assertEquals("[cash drawer opened]\n", printed());
    }

    @Test
    public void printOrderForAnOnlineOrder() {
        printer.printOrder(logo(), Jobs.onlineOrder(), true);

        Jobs.assertContainsAll(printed(), "[bitmap 96x32]", "WEB-889", " 1 PadT", "Hot", "17.50", "Grace Hopper", "[cut]");
    }

    @Test
    public void printOrderEposWithFourteenArguments() {
        printer.printOrderEpos(logo(), "Open till late", "Babbage Bistro", 1, "Order 4711", "04/03/2026",
                Jobs.order(), true, "Footer one", "Footer two", "REPRINT", Jobs.paymentTitles(), false, false);

        Jobs.assertContainsAll(printed(), "[bitmap 96x32]", "Babbage Bistro", "Margherita Pizza", "Extra Basil", "19.50", "23.50",
                "PART PAID", "Footer two", "[cut]");
    }

    @Test
    public void printOrderEposKitchenBillWithoutAnOrderType() {
        Order order = Jobs.order();
        order.order_type_id = null;

        printer.printOrderEpos(null, "", "Babbage Bistro", 1, "Order 4711", "04/03/2026",
                order, false, "", "", "REPRINT", Jobs.paymentTitles(), true, false);

        // Only a prefix of the item name is checked for the kitchen bill.
        Jobs.assertContainsAll(printed(), "** REPRINT **", "Margh", "[cut]");
    }

    @Test
    public void printReservationListReadsAnIsoDate() {
        Reservation reservation = new Reservation();
        reservation.customer_name = "Ada";
        // A timestamp with microseconds and a Z suffix. The expected lines show it printed as
        // day/month/year, with 19:00 shown as "07:00 PM".
        reservation.reservation_date_time = "2026-03-04T19:00:00.000000Z";
        reservation.reservation_status = "Booked";

        printer.printReservationList(null, "", "Babbage Bistro", 1, new ArrayList<>(Arrays.asList(reservation)), "", "", null, null);

        Jobs.assertContainsAll(printed(), "Name: Ada             04/03/2026", "07:00 PM");
    }

    @Test
    public void printReservationListPrintsEachRowType() {
        Reservation walkIn = new Reservation();
        walkIn.customer_name = "Ada";
        walkIn.reservation_date_time = "2026-03-04 19:00:00";
        walkIn.telephone = "0123";
        walkIn.table_number = "T7";
        walkIn.diners = 4;
        walkIn.reservation_status = "Booked";
        OnlineReservation online = new OnlineReservation();
        online.customer_name = "Grace";
        online.booking_date = "2026-03-05";
        online.booking_time = "20:15";
        online.guest_count = "2";
        online.status = "cancel";
        online.cancel_reason = "Flight delayed";
        online.booking_instruction = "High chair";
        // Mixes a walk-in reservation, a cancelled online booking and a plain String, so each kind
        // of row is handled.
        ArrayList<Object> rows = new ArrayList<>(Arrays.asList(walkIn, online, "not a reservation"));

        printer.printReservationList(null, "Bookings", "Babbage Bistro", 1, rows, "End of list", "Footer", "0", "0");

        String receipt = printed();
        Jobs.assertContainsAll(receipt, "Name: Ada             04/03/2026", "Number: 0123          07:00 PM",
                "Table: T7", "Dinner: 4         Status: Booked", "Name: Grace           05/03/2026",
                "Reason: Flight delayed", "Show All");
        // The online booking's instruction is not printed, at least for this cancelled booking.
        assertFalse(receipt, receipt.contains("High chair"));
        // Counting the pieces of a split with limit -1, minus one, gives how many times the dashed
        // rule occurs: four.
        assertEquals(receipt, 4, receipt.split("-------------------------------------", -1).length - 1);
    }

    @Test
    public void printReservation() {
        Reservation reservation = new Reservation();
        reservation.customer_name = "Ada";
        // An empty telephone drops the "Customer Number" line, as checked below.
        reservation.telephone = "";
        reservation.reservation_date_time = "2026-03-04T19:00:00.000000Z";
        reservation.diners = 4;
        reservation.deposit_type = "Card";
        reservation.deposit_amount = 20f;

        printer.printReservation(logo(), "Reservation", "Babbage Bistro", 1, reservation, "See you", "Soon");

        String receipt = printed();
        Jobs.assertContainsAll(receipt, "Customer Name: Ada", "Reservation Date : 04/03/2026",
                "Reservation Time : 07:00 PM", "Deposit Amount   : 20.0");
        assertFalse(receipt, receipt.contains("Customer Number"));
    }

    @Test
    public void printVoucher() {
        Voucher voucher = new Voucher();
        voucher.voucher_code = "GIFT-42";
        voucher.voucher_amount = 25f;
        voucher.customer_name = "Grace";
        voucher.start_date = "2026-01-01 00:00:00";
        // The asserted labels show the codes mapping 0 to Monday, 6 to Sunday and order type 3 to
        // Delivery. Each label is followed by ", ".
        voucher.week_day = "0,6";
        voucher.order_type_id = "3";

        printer.printVoucher(null, "Gift voucher", "Babbage Bistro", 1, voucher, "Enjoy", "Thanks");

        Jobs.assertContainsAll(printed(), "C40 B  GIFT-42", "C40 B  25.00", "Name: Grace", "VALID FROM : 01/01/2026",
                "VALID Till : No Expiry", "Not Valid on: Monday, Sunday, ", "Not Valid on: Delivery, ");
    }

    @Test
    public void printFullReportPrintsEachRowType() {
        ArrayList<Object> rows = new ArrayList<>(Arrays.asList(
                new ReportTextModel("Sales", null, true),
                new ReportTextModel("Card", "\u00a312.50", false),
                new ReportTextModel("Refunds", "", false)));
        SalesReport cola = new SalesReport();
        cola.product_name = "Cola";
        cola.count = "3";
        cola.total = "4.50";
        rows.add(cola);

        printer.printFullReport(null, "Babbage Bistro", 1, "Z report", "04/03/2026", "Charles", rows, "End", "");

        Jobs.assertContainsAll(printed(), "L34 B  Sales", "Card                     12.50 GBP", "Refunds                      \n",
                "Colax(3)                     4.50", "User name: Charles", "[cut]");
    }

    @Test
    public void setDaysAndSetOrdersCollectTheirLabels() {
        printer.setDays("2");
        printer.setDays("9");
        printer.setOrders("6");

        // getDays and getOrderType are private fields read by reflection. Only "Wednesday, " is
        // recorded, so "2" maps to Wednesday and "9" adds nothing, while "6" maps to Web Order.
        assertEquals("Wednesday, ", ReflectionHelpers.getField(printer, "getDays").toString());
        assertEquals("Web Order, ", ReflectionHelpers.getField(printer, "getOrderType").toString());
    }

    @Test
    public void paddingHelpers() {
        assertEquals("ab   ", SunmiPrinter.padRightSpaces("ab", 5));
        assertEquals("   ab", SunmiPrinter.padLeftSpace("ab", 5));
        // The string is split into chunks of three characters, and the last chunk keeps the two
        // characters that remain.
        assertEquals(Arrays.asList("abc", "def", "gh"), SunmiPrinter.getParts("abcdefgh", 3));
    }
}
