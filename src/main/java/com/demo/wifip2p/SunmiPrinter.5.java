package com.demo.wifip2p;

import android.graphics.Bitmap;
import java.util.ArrayList;
import java.util.HashMap;

/*
 * Prints orders and reservation lists through the AIDL printer.
 */
public class SunmiPrinter {
    private SiteSetting printBlockBill = new SiteSetting();

    /**
     * Prints one receipt or kitchen ticket for an order, top to bottom, and always ends with a
     * paper cut. A kitchen bill drops the logo, the order-type line and item prices, and uses
     * larger text. The order, its items, add-ons, ingredients and customer must be non-null, since
     * each is dereferenced unguarded.
     */
    public void printOrderEpos(Bitmap bitmap, String headerLine2, String headerLine1, int headerSize, String printOrderID, String showSaleDate, Order order, boolean showPrices, String footerLine1, String footerLine2, String reprintText, HashMap<String, String> strings, boolean isKitchenBill, boolean printOnlyFoodItems) {

        int order_type = 0;
        boolean previousMisc = false;
        if (Validators.isNullOrEmpty(order.order_type_id) == false) {
            // order_type stays 0 when no type id is set. A non-numeric id throws
            // NumberFormatException before anything is printed.
            order_type = Integer.parseInt(order.order_type_id);
        }
        // start print header area
        if (isKitchenBill == false && bitmap != null) {
            AidlUtil.getInstance().printBitmap(bitmap);
        }
        if (isKitchenBill == false)
            AidlUtil.getInstance().printText(headerLine1, 32, true, false, headerSize);
        if (isKitchenBill == true) {
            AidlUtil.getInstance().printText("** " + reprintText + " **", 40, true, false, 1);
            // Unlike the numeric check above, this dereferences order_type_id directly, so a
            // kitchen bill with a null type id throws here.
            if (order.order_type_id.equalsIgnoreCase("2")) {
                if (Validators.isNullOrEmpty(order.customer_name) == false) {
                    AidlUtil.getInstance().printText(order.customer_name, 40, false, false, 1);
                }
            }
            AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);
        }
        if (Validators.isNullOrEmpty(headerLine2) == false)
            AidlUtil.getInstance().printText(headerLine2, 40, false, false, 1);


        // end print header area
        String orderNoTable = "";
        // A null printOrderID skips the whole order-number and table block, and so does "none".
        // Any other unmatched value just leaves orderNoTable empty.
        if (printOrderID != null) {
            // check print bill serial no  or order code or both || check has dine table name or no
            if (printOrderID.equalsIgnoreCase("order_number") || printOrderID.equalsIgnoreCase("both")) {
                if (Validators.isNullOrEmpty(order.id)) {
                    orderNoTable += "Order ID: " + order._id;
                } else {
                    orderNoTable += "Order ID: " + order.id;
                }
            }
            if (order_type == 1) {
                if (printOrderID.equalsIgnoreCase("table_number") || printOrderID.equalsIgnoreCase("both")) {
                    // The table line only gets a newline when an order id was already added, so
                    // "both" on a dine-in order prints two lines.
                    if (orderNoTable.length() > 1) {
                        orderNoTable += "\n";
                    }
                    orderNoTable += "Table No: " + order.table_number + "  No of Diners:  " + order.no_guest;

                }
            }
            if (printOrderID.equalsIgnoreCase("none")) {
                orderNoTable = "";
            }
            if (orderNoTable.length() > 0) {
                // A separator goes above the id block only when headerLine2 was printed, so the id
                // never sits flush against the header text.
                if (Validators.isNullOrEmpty(headerLine2) == false)
                    AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);
                AidlUtil.getInstance().printText(orderNoTable, 32, false, false, 0);
                AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);
            }
        }

        String formattedDate = "";
        if (Validators.isNullOrEmpty(showSaleDate) == false) {
            formattedDate = "";
            String outputFormat = "dd-MM-yyyy hh:mm a";
            String prefix = "Order Date Time: ";
            if (showSaleDate.equalsIgnoreCase("date_time")) {
                outputFormat = "dd-MM-yyyy hh:mm a";
                prefix = "Order Date Time: ";
            }

            if (showSaleDate.equalsIgnoreCase("time")) {
                outputFormat = "hh:mm a";
                prefix = "Order Time: ";
            }
            if (showSaleDate.equalsIgnoreCase("date")) {
                outputFormat = "dd-MM-yyyy";
                prefix = "Order Date: ";
            }


            // created_at comes in two shapes. A value containing "Z" is parsed as ISO with six
            // fractional digits, anything else as "yyyy-MM-dd HH:mm:ss". created_at must be
            // non-null whenever showSaleDate is set.
            if (order.created_at.contains("Z") == true) {
                formattedDate = prefix + CommonFunctions.formatUnknownDateTime(order.created_at, "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", outputFormat);
            } else {
                formattedDate = prefix + CommonFunctions.formatUnknownDateTime(order.created_at, "yyyy-MM-dd HH:mm:ss", outputFormat);
            }
            AidlUtil.getInstance().printText(formattedDate, 32, false, false, 0);
        }
        // end print the orderno and Table
        // if isKitchenBill true then hide this section
        if (order_type > 1 && isKitchenBill == false) {
            AidlUtil.getInstance().printText("Order Type: " + order.order_type, 32, false, false, 0);
            AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);
        }

        // Header of order item
        AidlUtil.getInstance().printText("Qty Name", 32, false, false, 0);

        // print order items
        String previousBlock = null;
        for (OrderItem item : order.order_items) {
            String productName = item.product_name;
            if (isKitchenBill == true && Validators.isNullOrEmpty(item.product_short_name) == false) {
                productName = item.product_short_name;
            }
            String qty = String.valueOf(item.quantity);
            String total = "";
            if (isKitchenBill == false) {
                total = MyApp.df.Companion.format(item.total);
            }
            String productLine = "";
            if (isKitchenBill == true) {
                // Kitchen lines get a narrower name column (25 against 28), because they print at
                // size 40 instead of 30.
                productLine = getProductNameWithPad(productName, total, 25);
            } else {
                productLine = getProductNameWithPad(productName, total, 28);
            }

            // Pads the quantity toward a fixed-width column: "5" becomes " 5 " and "12" becomes
            // "12 ". Five or more digits are left unpadded and push the name right.
            if (qty.length() <= 1) {
                qty = " " + qty + " ";
            } else if (qty.length() <= 2) {
                qty = qty + " ";
            } else if (qty.length() <= 3) {
                qty = qty + " ";
            } else if (qty.length() <= 4) {
                qty = "" + qty;
            }


            // Block separators only appear between consecutive items whose block_id differs. The
            // receipt shows them only when printBlockBill is "yes"; the kitchen bill always shows
            // them.
            if (previousBlock != null) {
                // equalsIgnoreCase with a null block_id returns false, so an item without a block
                // counts as a block change.
                if (previousBlock.equalsIgnoreCase(item.block_id) == false) {
                    if (isKitchenBill == false) {
                        if (printBlockBill != null && printBlockBill.value != null && printBlockBill.value.equalsIgnoreCase("yes")) {
                            AidlUtil.getInstance().printText("-----------------------------", 30, false, false, 1);
                        }
                    } else {
                        AidlUtil.getInstance().printText("-----------------------------", 30, false, false, 1);
                    }
                }
            } else {
                // This misc-to-non-misc check only runs while previousBlock is still null. Once
                // any item has set a block, it is never reached.
                if (previousMisc == true && item.misc == false) {// previous item was misc and this one is not
                    if (isKitchenBill == true) {
                        AidlUtil.getInstance().printText("-----------------------------", 30, false, false, 1);
                    }
                }
            }
            // The padded name is trimmed before the quantity is prepended, so the name column's
            // trailing spaces never reach the printer.
            productLine = qty + productLine.trim();
            if (isKitchenBill == false) {
                AidlUtil.getInstance().printText(productLine, 30, true, false, 0);
                if (Validators.isNullOrEmpty(item.special_instruction) == false) {

                    AidlUtil.getInstance().printText("   Instruction: " + item.special_instruction, 30, true, false, 0);
                }
            } else {
                AidlUtil.getInstance().printText(productLine, 40, true, false, 0);
                if (Validators.isNullOrEmpty(item.special_instruction) == false) {
                    AidlUtil.getInstance().printText("   Instruction: " + item.special_instruction, 40, true, false, 0);

                }
            }
            for (OrderItemAddon orderAddon : item.order_item_addons) {
                if (isKitchenBill == false) {
                    String addonLine = getSubaddonWithPad(orderAddon.addon_name, 30);
                    AidlUtil.getInstance().printText(addonLine, 30, true, false, 0);
                } else {
                    String addonLine = getSubaddonWithPad(orderAddon.addon_name, 30);
                    AidlUtil.getInstance().printText(addonLine, 30, true, false, 0);

                }

            }
            for (OrderItemIngredient orderAddon : item.order_item_ingredients) {
                String ingredientName = orderAddon.ingredient_name;
                if (orderAddon.with == true) {
                    // Extra ingredients are shown with their count, as "  2 Extra Cheese".
                    ingredientName = "  " + orderAddon.quantity + " Extra " + ingredientName;
                }
                if (orderAddon.without == true) {
                    // When both with and without are set, the result reads "No   2 Extra ...",
                    // because the "No" prefix is applied after the "Extra" rewrite.
                    ingredientName = "No " + ingredientName;
                }
                if (isKitchenBill == false) {
                    String addonLine = getSubaddonWithPad(ingredientName, 30);
                    AidlUtil.getInstance().printText(addonLine, 30, true, false, 0);
                } else {
                    String addonLine = getSubaddonWithPad(ingredientName, 30);
                    AidlUtil.getInstance().printText(addonLine, 30, true, false, 0);

                }

            }
            previousMisc = item.misc;
            previousBlock = item.block_id;
        }

        ////Total
        if (showPrices == true) {
            AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);
            // The width is 1, so the label is followed by at most one space. Alignment comes from
            // the right-aligned print call, not from the padding.
            String total = padRightSpaces("SubTotal :", 1);
            total = total + MyApp.df.Companion.format(order.sub_total);
            AidlUtil.getInstance().printText(total, 32, false, false, 2);
            // Optional charges and the discount print only when positive. Zero or negative amounts
            // are left off.
            if (order.delivery_charge > 0) {
                total = padRightSpaces("Delivery charge :", 1);
                total = total + MyApp.df.Companion.format(order.delivery_charge);
                AidlUtil.getInstance().printText(total, 32, false, false, 2);
            }
            if (order.gratuity > 0) {
                total = padRightSpaces("Gratuity :", 1);
                total = total + MyApp.df.Companion.format(order.gratuity);
                AidlUtil.getInstance().printText(total, 32, false, false, 2);
            }
            if (order.service_charge > 0) {
                total = padRightSpaces("Service charge :", 1);
                total = total + MyApp.df.Companion.format(order.service_charge);
                AidlUtil.getInstance().printText(total, 32, false, false, 2);
            }
            if (order.discount > 0) {
                total = padRightSpaces("Discount :", 1);
                total = total + MyApp.df.Companion.format(order.discount);
                AidlUtil.getInstance().printText(total, 32, false, false, 2);
            }
            total = "Total : " + MyApp.df.Companion.format(order.total);
            AidlUtil.getInstance().printText(total, 32, true, false, 2);

            AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);
        }

        //check  if payment available
        if (order.order_payments != null && order.order_payments.size() > 0) {
            AidlUtil.getInstance().printText("Payment Details:", 32, false, false, 0);
            String paymentText = "";
            for (OrderPayment orderPayment : order.order_payments) {

                // Each payment is labelled as either cash or card, using the localized strings
                // map. Any method that is not "cash" prints as card, and a missing key prints
                // "null".
                if (orderPayment.payment_method_name.equalsIgnoreCase("cash") == true) {
                    paymentText = strings.get("cash_payment_type") + " Payment : " + MyApp.df.Companion.format(orderPayment.amount) + "\n";
                } else {
                    paymentText = strings.get("card_payment_type") + " Payment : " + MyApp.df.Companion.format(orderPayment.amount) + "\n";
                }
                AidlUtil.getInstance().printText(paymentText, 32, false, false, 0);
            }
            AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);
        }

        String staffName = "Served By: " + order.logged_user_name;
        AidlUtil.getInstance().printText(staffName, 32, false, false, 0);
        AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);
        if (Validators.isNullOrEmpty(order.customer_name) == false) {
            AidlUtil.getInstance().printText("Cust Name:" + order.customer_name, 32, false, false, 0);
        }
        // order.customer is dereferenced here without a null check, on every print.
        if (Validators.isNullOrEmpty(order.customer.mobile) == false) {
            AidlUtil.getInstance().printText("Cust No:" + order.customer.mobile, 32, false, false, 0);
        }
        // Check if order type is home delivery than print shipping address
        if (order_type == 3) {
            String Address = "Address : " + order.customer.house_no + "," + order.customer.street + ", " + order.customer.state + ", " + order.customer.country + ", " + order.customer.postcode;
            AidlUtil.getInstance().printText(Address, 32, false, false, 0);
        }

        // orderPaymentStatus is compared as -1 unpaid, 1 paid and 0 partial. Any other return
        // value prints no status line.
        if (CommonFunctions.orderPaymentStatus(order.total, order.total_paid) == -1) {
            AidlUtil.getInstance().printText("Payment Status: " + strings.get("unpaid_payment_title"), 32, false, false, 0);
        } else if (CommonFunctions.orderPaymentStatus(order.total, order.total_paid) == 1) {
            AidlUtil.getInstance().printText("Payment Status: " + strings.get("paid_payment_title"), 32, false, false, 0);
        } else if (CommonFunctions.orderPaymentStatus(order.total, order.total_paid) == 0) {
            AidlUtil.getInstance().printText("Payment Status: " + strings.get("partial_payment_title"), 32, false, false, 0);
        }

        AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);

        if (Validators.isNullOrEmpty(order.comment) == false) {
            // The comment is enlarged on kitchen bills, the same size as item lines there.
            AidlUtil.getInstance().printText("Comment: " + order.comment, isKitchenBill == true ? 40 : 32, false, false, 0);
            AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);
        }
        if (isKitchenBill == true) {
            // The reprint banner is repeated at the bottom of kitchen bills, so it is visible
            // whichever end is read first.
            AidlUtil.getInstance().printText("** " + reprintText + " **", 40, true, false, 1);
        }
        //////////////////////////////////start receipt footer
        if (Validators.isNullOrEmpty(footerLine1) == false)
            AidlUtil.getInstance().printText(footerLine1, 32, false, false, 1);
        if (Validators.isNullOrEmpty(footerLine2) == false)
            AidlUtil.getInstance().printText(footerLine2, 32, false, false, 1);

        // Cutting last lets every earlier line reach the paper before the cut.
        AidlUtil.getInstance().CutPaper();
    }


    /**
     * Prints a reservation list. Entries may be Reservation or OnlineReservation; any other object
     * builds an empty text and prints nothing. All errors are swallowed and logged, so a failure
     * mid-list leaves the paper uncut.
     */
    public void printReservationList(Bitmap bitmap, String footerLine1, String headerLine1, int headerSize, ArrayList<Object> reservationsList, String title, String footerLine2, String rangeFrom, String rangeTo) {
        try {

            if (bitmap != null) {
                AidlUtil.getInstance().printBitmap(bitmap);
            }

            AidlUtil.getInstance().printText(headerLine1, 32, true, false, headerSize);


            if (Validators.isNullOrEmpty(footerLine1) == false)
                AidlUtil.getInstance().printText(footerLine1, 40, true, false, 1);

            AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);

            // A null rangeFrom prints "All", and "0" to "0" prints "Show All". rangeTo must be
            // non-null whenever rangeFrom is set.
            String range = "All";
            if (rangeFrom != null) {
                if (rangeFrom.equalsIgnoreCase("0") && rangeTo.equalsIgnoreCase("0")) {
                    range = "Show All";
                } else {
                    range = rangeFrom + " - " + rangeTo;
                }
            }
            AidlUtil.getInstance().printText(range, 32, true, false, 0);

            AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);


            for (Object obj : reservationsList) {
                StringBuilder reservation = new StringBuilder();
                if (obj instanceof Reservation) {
                    reservation = new StringBuilder();
                    Reservation objReservation = (Reservation) obj;
                    String nameDistance = "Name: " + objReservation.customer_name;
                    reservation.append(padRightSpaces(nameDistance, 22));// add space for name
                    // The date column is always parsed as "yyyy-MM-dd HH:mm:ss", even for values
                    // that the time lines below treat as ISO "Z" strings.
                    reservation.append(CommonFunctions.formatUnknownDateTime(objReservation.reservation_date_time, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy"));

                    if (Validators.isNullOrEmpty(objReservation.telephone) == false) {
                        // The check lowercases the value, so either "Z" or "z" selects the ISO
                        // pattern with six fractional digits.
                        if (objReservation.reservation_date_time.toLowerCase().contains("z")) {
                            reservation.append("\n");
                            reservation.append(padRightSpaces("Number: " + objReservation.telephone, 22));// add space for phone number
                            reservation.append(CommonFunctions.formatUnknownDateTime(objReservation.reservation_date_time, "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", "hh:mm a"));

                        } else {
                            reservation.append("\n");
                            reservation.append(padRightSpaces("Number: " + objReservation.telephone, 22));// add space for phone number
                            reservation.append(CommonFunctions.formatUnknownDateTime(objReservation.reservation_date_time, "yyyy-MM-dd HH:mm:ss", "hh:mm a"));

                        }
                    } else {

                        if (objReservation.reservation_date_time.toLowerCase().contains("z")) {
                            reservation.append("\n");
                            // With no phone, a blank 22-wide field keeps the time under the date
                            // column.
                            reservation.append(padRightSpaces("", 22));// add space for phone number
                            reservation.append(CommonFunctions.formatUnknownDateTime(objReservation.reservation_date_time, "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", "hh:mm a"));

                        } else {
                            reservation.append("\n");
                            reservation.append(padRightSpaces("", 22));// add space for phone number
                            reservation.append(CommonFunctions.formatUnknownDateTime(objReservation.reservation_date_time, "yyyy-MM-dd HH:mm:ss", "hh:mm a"));

                        }
                    }
                    if (Validators.isNullOrEmpty(objReservation.table_number) == false) {
                        reservation.append("\n");
                        reservation.append("Table: ");
                        reservation.append(objReservation.table_number);
                    }


                    reservation.append("\n");
                    // "Dinner" is padded to 18 so that "Status" starts in the same column on every
                    // entry.
                    reservation.append(padRightSpaces("Dinner: " + objReservation.diners, 18));// add space for dinner
                    reservation.append("Status: ");
                    reservation.append(objReservation.reservation_status);

                    if (Validators.isNullOrEmpty(objReservation.special_instruction) == false) {
                        reservation.append("\n");
                        reservation.append("Special Instruction: ");
                        reservation.append(objReservation.special_instruction);
                    }
                }
                if (obj instanceof OnlineReservation) {
                    reservation = new StringBuilder();
                    OnlineReservation objReservation = (OnlineReservation) obj;
                    String nameDistance = "Name: " + objReservation.customer_name;
                    reservation.append(padRightSpaces(nameDistance, 22));// add space for name


                    // Online bookings store the date and time separately. Only the date is
                    // reformatted; booking_time is printed as stored.
                    reservation.append(CommonFunctions.formatUnknownDateTime(objReservation.booking_date, "yyyy-MM-dd", "dd/MM/yyyy"));

                    if (Validators.isNullOrEmpty(objReservation.booking_phone) == false) {
                        reservation.append("\n");
                        reservation.append(padRightSpaces("Number: " + objReservation.booking_phone, 22));// add space for phone number

                        reservation.append(objReservation.booking_time);

                    } else {
                        reservation.append("\n");
                        reservation.append(padRightSpaces("", 22));// add space for phone number
                        reservation.append(objReservation.booking_time);
                        // This extra newline exists only in the no-phone branch, so those entries
                        // get a blank line before the diners line.
                        reservation.append("\n");
                    }


                    reservation.append("\n");
                    reservation.append(padRightSpaces("Dinner: " + objReservation.guest_count, 18));// add space for dinner
                    reservation.append("Status: ");
                    reservation.append(objReservation.status);

                    // Cancelled bookings show their reason instead of the booking instruction. The
                    // two never both print.
                    if (objReservation.status.equalsIgnoreCase("cancel") == true) {
                        if (Validators.isNullOrEmpty(objReservation.cancel_reason) == false) {
                            reservation.append("\n");
                            reservation.append("Reason: ");
                            reservation.append(objReservation.cancel_reason);
                        }
                    }

                    if (Validators.isNullOrEmpty(objReservation.booking_instruction) == false && objReservation.status.equalsIgnoreCase("cancel") == false) {
                        reservation.append("\n");
                        reservation.append("Booking Instruction: ");
                        reservation.append(objReservation.booking_instruction);
                    }
                }
                // Empty text means the object matched neither type, and such entries get no
                // separator either.
                if (reservation.toString().length() > 0) {
                    AidlUtil.getInstance().printText(reservation.toString(), 32, true, false, 0);
                    AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);
                }
            }


            AidlUtil.getInstance().printText(title, 32, true, false, 1);
            // footerLine2 is printed without an empty check, unlike footerLine1.
            AidlUtil.getInstance().printText(footerLine2, 32, true, false, 1);

            AidlUtil.getInstance().CutPaper();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
