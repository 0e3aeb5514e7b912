/*
 * Builds fixed test data whose numbers agree with one another, so tests can check totals and
 * payment states in the printed text. structure and job fill every field with known values, and
 * order and onlineOrder give one local and one online order. assertContainsAll checks each
 * expected piece against the printout.
 */
package com.demo.wifip2p;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Test data: orders, print structures and print jobs as a till would send them; and the check of
 * what was printed.
 */
final class Jobs {
    private Jobs() {
    }

    /**
     * Fails on the first missing part, with that part and the whole printout in the message; an
     * empty list of parts passes.
     */
    static void assertContainsAll(String printed, String... parts) {
        for (String part : parts) {
            assertTrue(part + " in\n" + printed, printed.contains(part));
        }
    }

    /** Every section of the structure visible, bold, size1 and centred. */
    static PrintStructure structure() {
        PrintStructure structure = new PrintStructure();
        try {
            // Only public fields are set. field.set throws an uncaught IllegalArgumentException
            // for any public field that a PrintStyle cannot be assigned to.
            for (Field field : PrintStructure.class.getFields()) {
                PrintStyle style = new PrintStyle();
                style.visibility = true;
                style.size = "size1";
                style.style = "bold";
                style.alignment = "center";
                field.set(structure, style);
            }
        } catch (IllegalAccessException e) {
            // Turns the checked reflection error into a test failure.
            throw new AssertionError(e);
        }
        return structure;
    }

    static Order order() {
        Order order = new Order();
        order._id = 4711;
        order.id = "4711";
        order.order_type_id = "1";
        order.order_type = "Dine In";
        order.table_number = "T12";
        order.no_guest = "3";
        order.customer_name = "Ada Lovelace";
        order.comment = "Window seat";
        order.created_at = "2026-03-04 18:30:00";
        // The sub total adds the pizza line, 2 x 9.75 = 19.5, its 1.00 addon and the 3.00
        // lemonade: 19.5 + 1 + 3 = 23.5.
        order.sub_total = 23.5f;
        order.total = 23.5f;
        // Paid 10 of 23.50, which is 1000 of 2350 pence, so orderPaymentStatus gives 0, partly
        // paid.
        order.total_paid = 10f;
        Customer customer = new Customer();
        customer.mobile = "07700900123";
        customer.house_no = "12";
        customer.street = "Analytical Street";
        customer.state = "London";
        customer.postcode = "N1 9GU";
        customer.country = "UK";
        order.customer = customer;
        OrderItem item = new OrderItem();
        item.product_name = "Margherita Pizza";
        item.product_short_name = "Margh";
        item.price = 9.75f;
        item.quantity = 2;
        item.total = 19.5f;
        OrderItemAddon addon = new OrderItemAddon();
        addon.addon_name = "Extra Basil";
        addon.price = 1f;
        addon.total = 1f;
        addon.quantity = 1;
        item.order_item_addons.add(addon);
        OrderItemIngredient ingredient = new OrderItemIngredient();
        ingredient.ingredient_name = "Olives";
        ingredient.without = true;
        item.order_item_ingredients.add(ingredient);
        OrderItem drink = new OrderItem();
        drink.product_name = "Lemonade";
        drink.product_short_name = "Lemo";
        drink.price = 3f;
        drink.total = 3f;
        order.order_items = new ArrayList<>();
        order.order_items.add(item);
        order.order_items.add(drink);
        order.order_payments = new ArrayList<>();
        OrderPayment payment = new OrderPayment();
        payment.payment_method_name = "Card";
        payment.amount = 10f;
        // The one card payment matches total_paid, 10.
        order.order_payments.add(payment);
        return order;
    }

    static HashMap<String, String> paymentTitles() {
        HashMap<String, String> titles = new HashMap<>();
        // One title for each state orderPaymentStatus can give (unpaid, paid and partly paid),
        // plus cash and card labels.
        titles.put("unpaid_payment_title", "UNPAID");
        titles.put("paid_payment_title", "PAID");
        titles.put("partial_payment_title", "PART PAID");
        titles.put("cash_payment_type", "Cash");
        titles.put("card_payment_type", "Card");
        return titles;
    }

    static OrderDetail onlineOrder() {
        OrderDetail detail = new OrderDetail();
        detail.order_number = "WEB-889";
        detail.order_type = "delivery";
        // Same layout as the ISO pattern in CommonFunctionsTest: a literal T, six fraction digits
        // and a literal Z.
        detail.created = "2026-03-04T18:30:00.000000Z";
        detail.assoonas = "now";
        detail.status = "accepted";
        detail.service_charge_status = "no";
        detail.selected_business_name = "Babbage Bistro";
        detail.selected_business_address = "2 Engine Lane";
        detail.customer_name = "Grace Hopper";
        detail.customer_phone = "07700900456";
        detail.address = "1 Compiler Road";
        detail.payment_status = "paid";
        detail.payment_method = "card";
        detail.order_sub_total = 15f;
        detail.delivery_charge = 2.5f;
        // A 15.00 sub total plus 2.50 delivery gives the 17.50 grand total.
        detail.order_grand_total = 17.5f;
        OrderProductDetail line = new OrderProductDetail();
        line.menu_name = "Pad Thai";
        line.short_name = "PadT";
        line.quantity = 1;
        line.total_price = 15f;
        line.subaddons_name = "Spice:Hot";
        detail.cart_view = new ArrayList<>();
        detail.cart_view.add(line);
        return detail;
    }

    /** A job for printOrderEpos, printOrderEposNew (any other name) and the card receipts. */
    static SendOrderWifiModel job(String printMethodName) {
        SendOrderWifiModel job = new SendOrderWifiModel();
        job.printMethodName = printMethodName;
        job.title = "Thank you";
        job.ticketHeaderSetting = "Babbage Bistro";
        job.headerAlignment = 1;
        job.tableNumberOrderIdMode = "Table T12";
        job.dateTimeModeInPrint = "04/03/2026 18:30";
        job.printTotalInPrint = true;
        job.orderDetail = order();
        job.printStructure = structure();
        job.footerA = "Footer one";
        job.footerB = "Footer two";
        job.orderTypeHeading = "Dine In";
        job.settingsMap = paymentTitles();
        job.loginUserName = "Charles";
        // The card amounts agree: 23.50 plus a 2.00 tip gives the 25.50 grand total, and 23.50
        // equals the order total.
        job.amount = "\u00a323.50";
        job.tip_amount = "\u00a32.00";
        job.grand_total = "\u00a325.50";
        job.main_content = "Payment Type : VISA";
        job.please = "Approved";
        // One print setting with its own full structure.
        PrintSetting bill = new PrintSetting();
        bill.name = "Online Bill";
        bill.print_structure = structure();
        job.printSettings = new ArrayList<>();
        job.printSettings.add(bill);
        job.orderDetailModel = onlineOrder();
        return job;
    }
}
