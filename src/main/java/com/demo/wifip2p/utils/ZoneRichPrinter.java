/*
 * Formats an order as either a customer receipt or a kitchen ticket and sends it to a receipt
 * printer through the ZQPrinterSDK instance held in zonerich, one text line at a time.
 * connectPrinter opens the link to the host on port 9100 and stores the SDK's result in nRet, and
 * it reads that value on its next call to decide whether to close the old link first.
 * printOrderEpos and printOrderEposNew walk a fixed order of sections: logo, header, order and
 * table details, date and time, items, totals, payments, served by, customer, payment status,
 * comment and footer. For each section they read PrintStructure to decide whether it appears and
 * how it is styled. Both methods share the formatter field and getProductNameWithPad for price
 * alignment, and both end with a paper cut and a PrintDone callback.
 */
package com.demo.wifip2p.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.demo.wifip2p.CommonFunctions;
import com.demo.wifip2p.LogUtils;
import com.demo.wifip2p.MyApp;
import com.demo.wifip2p.Order;
import com.demo.wifip2p.OrderItem;
import com.demo.wifip2p.OrderItemAddon;
import com.demo.wifip2p.OrderItemIngredient;
import com.demo.wifip2p.OrderPayment;
import com.demo.wifip2p.PrintDone;
import com.demo.wifip2p.PrintStructure;
import com.demo.wifip2p.SiteSetting;
import com.demo.wifip2p.SunmiPrinter;
import com.demo.wifip2p.Validators;
import com.zqprintersdk.ZQPrinterSDK;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;

/**
 * Holds one SDK handle and the result of the last connect attempt. Neither print method connects
 * or checks nRet, so connectPrinter has to be called first. Each print call writes to whatever
 * link the SDK has open at that moment, and neither print method closes the link when it finishes.
 */
public class ZoneRichPrinter {
    Context context;
    private StringBuffer getDays;
    private StringBuffer getOrderType;
    /**
     * Result of the most recent connect attempt. It starts at -1, takes the value Prn_Connect
     * returns, and is forced back to -1 when connecting throws. connectPrinter treats 0 as an open
     * link. No method here clears it after a disconnect, so after openCashDrawer it still holds
     * the value from the last connect.
     */
    public int nRet = -1;
    /**
     * US number format, so the decimal separator is a dot whatever the device locale is. Both
     * print methods apply the pattern 0.00 before using it, so 5 formats as 5.00 and 12.5 as
     * 12.50. The item loops depend on that fixed two-decimal form when they pad prices into
     * columns.
     */
    DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
    private Activity activity;
    /**
     * Public SDK handle that every printer call in this class goes through. The constructor
     * creates it, and connectPrinter replaces it only in the branch where it has become null.
     */
    public ZQPrinterSDK zonerich;

    /**
     * The activity is stored because every Prn_Connect call passes it as the second argument.
     * Constructing the object creates the SDK handle but does not connect; nRet stays at -1 until
     * connectPrinter runs.
     */
    public ZoneRichPrinter(Activity activity) {
        this.activity = activity;
        zonerich = new ZQPrinterSDK();
    }

    /**
     * Appends the fixed port 9100 to the given host. If nRet is anything but 0, it connects
     * straight away. If nRet is 0, it first closes the open link so the new address replaces it.
     * Any exception sets nRet to -1, so callers read nRet after the call instead of catching
     * errors. Example: on the first call nRet is -1 and only Prn_Connect runs; on a later call
     * after a result of 0, Prn_Disconnect runs and then Prn_Connect.
     */
    public void connectPrinter(String ip) {
        try {
            if (nRet != 0) {
                nRet = zonerich.Prn_Connect(ip + ":9100", activity);
            } else if (zonerich != null) {
                disconnectPrinter();
                nRet = zonerich.Prn_Connect(ip + ":9100", activity);
            } else {
                zonerich = new ZQPrinterSDK();
                nRet = zonerich.Prn_Connect(ip + ":9100", activity);
            }
        } catch (Exception e) {
            nRet = -1;
        }
    }

    /**
     * Closes the SDK link but leaves nRet unchanged, so connectPrinter still treats the link as
     * open on its next call.
     */
    private void disconnectPrinter() {
        zonerich.Prn_Disconnect();
    }

    /**
     * Sends the drawer command and then closes the link, so a later print needs another
     * connectPrinter call. Because nRet is not cleared, that call takes the
     * disconnect-then-connect branch and disconnects again before connecting.
     */
    public void openCashDrawer() {
        zonerich.Prn_OpenCashbox();
        disconnectPrinter();
    }

    /**
     * Prints the given text unstyled; the concatenation turns a null argument into the word null.
     * It then sends ten blank lines in one centred call and cuts the paper. It neither connects
     * nor disconnects, so it relies on a link that is already open.
     */
    public void printDemo(String text) {
        zonerich.Prn_PrintText("" + text, 0, 0, 0);
        zonerich.Prn_PrintText("\n \n \n \n \n \n \n \n \n \n", 1, 0, 0);
        zonerich.Prn_CutPaper();
    }

    // Each section maps its configured style to a print style flag (bold 2, underline 4, reverse 8),
    // its size to the combined width and height multipliers, and its alignment to 0 (left), 1 (center) or 2 (right).
    public void printOrderEpos(Bitmap bitmap, String title, String headerText, int headerAlignment, String extraText,
            boolean showTotals, Order order, PrintStructure printStructure, String footerLine1, String footerLine2,
            String orderTypeLabel, HashMap<String, String> map, boolean kitchenCopy, SiteSetting siteSetting,
            String servedBy, PrintDone printDone) {
        // Parsed before the try block, so a non-numeric id throws to the caller and printDone is
        // never called. A null or empty id becomes 0, which matches none of the type tests below:
        // 1 for table lines, above 1 for the order type line, and 3 for the address.
        int orderTypeId = Validators.isNullOrEmpty(order.order_type_id) ? 0 : Integer.parseInt(order.order_type_id);
        // Re-applied on every call because the formatter field is shared. The item loop counts on
        // exactly two decimals to work out how much padding each price needs.
        formatter.applyPattern("0.00");
        try {
            // style, size and align are set again by each section before that section prints, so
            // no setting carries from one section to the next. Only lastAlignment keeps a value
            // across sections on purpose.
            int style;
            int size;
            int align;
            int lastAlignment;
            // The logo prints only on customer copies. The alignment is set to centre before the
            // bitmap goes out, and a plain newline separates the image from the header text.
            if (!kitchenCopy && bitmap != null) {
                zonerich.Prn_SetAlignment(1);
                zonerich.Prn_PrintBitmap(bitmap, 0);
                zonerich.Prn_PrintText("\n", 0, 0, 0);
            }
            if (!kitchenCopy) {
                // An alignment of 0 or 1 prints the whole header block in one bold call. Any other
                // value splits the header on newlines and sends each line through padLeftSpace
                // with width 35, printed left-aligned and bold, so that padding alone positions
                // the text. Kitchen tickets skip the header completely.
                if (headerAlignment < 2) {
                    zonerich.Prn_PrintText(headerText + "\n", headerAlignment, 2, 0);
                } else {
                    for (String line : headerText.split("\n")) {
                        zonerich.Prn_PrintText(SunmiPrinter.padLeftSpace(line, 35) + "\n", 0, 2, 0);
                    }
                }
            }
            // Starts at 0 and takes the alignment of each styled section shown before the date. It
            // lets a later line borrow the position of the last visible section.
            lastAlignment = 0;
            // Kitchen-only banner that wraps the label in asterisks, so a label of Delivery prints
            // ** Delivery **. header_order_type is read without a null check. When the label is
            // null or empty the banner is skipped, but lastAlignment still takes this section's
            // alignment.
            if (printStructure.header_order_type.visibility && kitchenCopy) {
                switch (printStructure.header_order_type.style) {
                    case "bold":
                        style = 2;
                        break;
                    case "underline":
                        style = 4;
                        break;
                    case "reverse":
                        style = 8;
                        break;
                    default:
                        style = 0;
                        break;
                }
                // The size value packs two multipliers into one int: size1 is 1 | 16 = 17, size2
                // is 2 | 32 = 34 and size3 is 3 | 48 = 51. Any other name, including size0, falls
                // back to 0, which is normal size.
                switch (printStructure.header_order_type.size) {
                    case "size1":
                        size = 1 | 16;
                        break;
                    case "size2":
                        size = 2 | 32;
                        break;
                    case "size3":
                        size = 3 | 48;
                        break;
                    default:
                        size = 0;
                        break;
                }
                switch (printStructure.header_order_type.alignment) {
                    case "center":
                        align = 1;
                        break;
                    case "right":
                        align = 2;
                        break;
                    default:
                        align = 0;
                        break;
                }
                lastAlignment = align;
                if (!Validators.isNullOrEmpty(orderTypeLabel)) {
                    zonerich.Prn_PrintText("** " + orderTypeLabel + " **\n", align, style, size);
                }
            }
            // Unlike the banner above, this entry is null-checked, so a structure without it skips
            // the line. The name prints only for the type id strings 2 and 5. order_type_id is
            // dereferenced here, so a null id throws and the catch ends the ticket with printDone.
            if (printStructure.header_customer_name != null && printStructure.header_customer_name.visibility
                    && kitchenCopy) {
                switch (printStructure.header_customer_name.style) {
                    case "bold":
                        style = 2;
                        break;
                    case "underline":
                        style = 4;
                        break;
                    case "reverse":
                        style = 8;
                        break;
                    default:
                        style = 0;
                        break;
                }
                switch (printStructure.header_customer_name.size) {
                    case "size1":
                        size = 1 | 16;
                        break;
                    case "size2":
                        size = 2 | 32;
                        break;
                    case "size3":
                        size = 3 | 48;
                        break;
                    default:
                        size = 0;
                        break;
                }
                switch (printStructure.header_customer_name.alignment) {
                    case "center":
                        align = 1;
                        break;
                    case "right":
                        align = 2;
                        break;
                    default:
                        align = 0;
                        break;
                }
                if (order.order_type_id.equalsIgnoreCase("2") || order.order_type_id.equalsIgnoreCase("5")) {
                    zonerich.Prn_PrintText(order.customer_name + "\n", align, style, size);
                }
                lastAlignment = align;
            }
            // This rule prints on every ticket, kitchen or customer, whichever header sections
            // above were shown. It closes the header block.
            zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
            // Kitchen-only title with a blank line before it and its own rule under it. An empty
            // title prints neither the title nor the rule, yet lastAlignment still changes to the
            // title's alignment.
            if (printStructure.title.visibility && kitchenCopy) {
                switch (printStructure.title.style) {
                    case "bold":
                        style = 2;
                        break;
                    case "underline":
                        style = 4;
                        break;
                    case "reverse":
                        style = 8;
                        break;
                    default:
                        style = 0;
                        break;
                }
                switch (printStructure.title.size) {
                    case "size1":
                        size = 1 | 16;
                        break;
                    case "size2":
                        size = 2 | 32;
                        break;
                    case "size3":
                        size = 3 | 48;
                        break;
                    default:
                        size = 0;
                        break;
                }
                switch (printStructure.title.alignment) {
                    case "center":
                        align = 1;
                        break;
                    case "right":
                        align = 2;
                        break;
                    default:
                        align = 0;
                        break;
                }
                if (!Validators.isNullOrEmpty(title)) {
                    zonerich.Prn_PrintText("\n" + title + "\n", align, style, size);
                    zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                }
                lastAlignment = align;
            }
            // Shown on both copies using order._id. Only kitchen tickets get a rule right after
            // it; on customer copies the table or date lines follow directly.
            if (printStructure.order_no.visibility) {
                switch (printStructure.order_no.style) {
                    case "bold":
                        style = 2;
                        break;
                    case "underline":
                        style = 4;
                        break;
                    case "reverse":
                        style = 8;
                        break;
                    default:
                        style = 0;
                        break;
                }
                switch (printStructure.order_no.size) {
                    case "size1":
                        size = 1 | 16;
                        break;
                    case "size2":
                        size = 2 | 32;
                        break;
                    case "size3":
                        size = 3 | 48;
                        break;
                    default:
                        size = 0;
                        break;
                }
                switch (printStructure.order_no.alignment) {
                    case "center":
                        align = 1;
                        break;
                    case "right":
                        align = 2;
                        break;
                    default:
                        align = 0;
                        break;
                }
                zonerich.Prn_PrintText("Order No: " + order._id + "\n", align, style, size);
                if (kitchenCopy) {
                    zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                }
                lastAlignment = align;
            }
            // The three branches exclude each other and apply only to dine-in type 1. When both
            // entries are visible the combined line prints; otherwise whichever single entry is
            // visible prints. In the combined case lastAlignment ends up as the diners alignment,
            // because that entry is mapped last.
            if (printStructure.table_no.visibility && printStructure.no_of_diners.visibility && orderTypeId == 1) {
                switch (printStructure.table_no.style) {
                    case "bold":
                        style = 2;
                        break;
                    case "underline":
                        style = 4;
                        break;
                    case "reverse":
                        style = 8;
                        break;
                    default:
                        style = 0;
                        break;
                }
                switch (printStructure.table_no.size) {
                    case "size1":
                        size = 1 | 16;
                        break;
                    case "size2":
                        size = 2 | 32;
                        break;
                    case "size3":
                        size = 3 | 48;
                        break;
                    default:
                        size = 0;
                        break;
                }
                switch (printStructure.table_no.alignment) {
                    case "center":
                        align = 1;
                        break;
                    case "right":
                        align = 2;
                        break;
                    default:
                        align = 0;
                        break;
                }
                // Table number and diner count share one line
                zonerich.Prn_PrintText("Table No: " + order.table_number, align, style, size);
                // The table text above ends without a newline, so the three leading spaces in the
                // diners text are the only gap between the two values. Style and size are mapped
                // again from the diners entry before it prints.
                switch (printStructure.no_of_diners.style) {
                    case "bold":
                        style = 2;
                        break;
                    case "underline":
                        style = 4;
                        break;
                    case "reverse":
                        style = 8;
                        break;
                    default:
                        style = 0;
                        break;
                }
                switch (printStructure.no_of_diners.size) {
                    case "size1":
                        size = 1 | 16;
                        break;
                    case "size2":
                        size = 2 | 32;
                        break;
                    case "size3":
                        size = 3 | 48;
                        break;
                    default:
                        size = 0;
                        break;
                }
                switch (printStructure.no_of_diners.alignment) {
                    case "center":
                        align = 1;
                        break;
                    case "right":
                        align = 2;
                        break;
                    default:
                        align = 0;
                        break;
                }
                zonerich.Prn_PrintText("   No of Diner: " + order.no_guest + "\n", align, style, size);
                zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                lastAlignment = align;
            } else if (printStructure.table_no.visibility && orderTypeId == 1) {
                switch (printStructure.table_no.style) {
                    case "bold":
                        style = 2;
                        break;
                    case "underline":
                        style = 4;
                        break;
                    case "reverse":
                        style = 8;
                        break;
                    default:
                        style = 0;
                        break;
                }
                switch (printStructure.table_no.size) {
                    case "size1":
                        size = 1 | 16;
                        break;
                    case "size2":
                        size = 2 | 32;
                        break;
                    case "size3":
                        size = 3 | 48;
                        break;
                    default:
                        size = 0;
                        break;
                }
                switch (printStructure.table_no.alignment) {
                    case "center":
                        align = 1;
                        break;
                    case "right":
                        align = 2;
                        break;
                    default:
                        align = 0;
                        break;
                }
                zonerich.Prn_PrintText("Table No: " + order.table_number + "\n", align, style, size);
                zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                lastAlignment = align;
            } else if (printStructure.no_of_diners.visibility && orderTypeId == 1) {
                switch (printStructure.no_of_diners.style) {
                    case "bold":
                        style = 2;
                        break;
                    case "underline":
                        style = 4;
                        break;
                    case "reverse":
                        style = 8;
                        break;
                    default:
                        style = 0;
                        break;
                }
                switch (printStructure.no_of_diners.size) {
                    case "size1":
                        size = 1 | 16;
                        break;
                    case "size2":
                        size = 2 | 32;
                        break;
                    case "size3":
                        size = 3 | 48;
                        break;
                    default:
                        size = 0;
                        break;
                }
                switch (printStructure.no_of_diners.alignment) {
                    case "center":
                        align = 1;
                        break;
                    case "right":
                        align = 2;
                        break;
                    default:
                        align = 0;
                        break;
                }
                zonerich.Prn_PrintText("No of Diner: " + order.no_guest + "\n", align, style, size);
                zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                lastAlignment = align;
            }
            String orderDate;
            String orderTime;
            // A Z anywhere in created_at selects the ISO-style pattern with six fractional-second
            // digits; anything else is read with the plain yyyy-MM-dd HH:mm:ss pattern. Both are
            // converted to a dd-MM-yyyy date and an hh:mm a time. created_at has to be non-null,
            // or contains throws and the catch ends the ticket.
            if (order.created_at.contains("Z")) {
                orderDate = CommonFunctions.formatUnknownDateTime(order.created_at, "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", "dd-MM-yyyy");
                orderTime = CommonFunctions.formatUnknownDateTime(order.created_at, "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", "hh:mm a");
            } else {
                orderDate = CommonFunctions.formatUnknownDateTime(order.created_at, "yyyy-MM-dd HH:mm:ss", "dd-MM-yyyy");
                orderTime = CommonFunctions.formatUnknownDateTime(order.created_at, "yyyy-MM-dd HH:mm:ss", "hh:mm a");
            }
            // When the time is also shown, the date line ends with a space and no newline, so the
            // time text lands on the same printed line. When the time is hidden, a newline and a
            // rule close the date line here.
            if (printStructure.order_date != null && printStructure.order_date.visibility) {
                switch (printStructure.order_date.style) {
                    case "bold":
                        style = 2;
                        break;
                    case "underline":
                        style = 4;
                        break;
                    case "reverse":
                        style = 8;
                        break;
                    default:
                        style = 0;
                        break;
                }
                switch (printStructure.order_date.size) {
                    case "size1":
                        size = 1 | 16;
                        break;
                    case "size2":
                        size = 2 | 32;
                        break;
                    case "size3":
                        size = 3 | 48;
                        break;
                    default:
                        size = 0;
                        break;
                }
                switch (printStructure.order_date.alignment) {
                    case "center":
                        align = 1;
                        break;
                    case "right":
                        align = 2;
                        break;
                    default:
                        align = 0;
                        break;
                }
                if (!Validators.isNullOrEmpty(orderDate)) {
                    // Both branches send the same date text. They differ only in whether the line
                    // is closed here or left open for the time.
                    if (printStructure.order_time != null && printStructure.order_time.visibility) {
                        zonerich.Prn_PrintText("Date :" + orderDate + " ", align, style, size);
                    } else {
                        zonerich.Prn_PrintText("Date :" + orderDate + " ", align, style, size);
                        zonerich.Prn_PrintText("\n------------------------------------------------\n", 0, 0, 0);
                    }
                }
                lastAlignment = align;
            }
            // Only the style and size of order_time are mapped; its alignment setting is never
            // read in this method. If the date was hidden, lastAlignment may come from an earlier
            // section such as the order number or the table line.
            if (printStructure.order_time != null && printStructure.order_time.visibility) {
                switch (printStructure.order_time.style) {
                    case "bold":
                        style = 2;
                        break;
                    case "underline":
                        style = 4;
                        break;
                    case "reverse":
                        style = 8;
                        break;
                    default:
                        style = 0;
                        break;
                }
                switch (printStructure.order_time.size) {
                    case "size1":
                        size = 1 | 16;
                        break;
                    case "size2":
                        size = 2 | 32;
                        break;
                    case "size3":
                        size = 3 | 48;
                        break;
                    default:
                        size = 0;
                        break;
                }
                // The time follows the date on the same line, so it keeps the last alignment
                if (!Validators.isNullOrEmpty(orderTime)) {
                    zonerich.Prn_PrintText("Time :" + orderTime + "\n", lastAlignment, style, size);
                    zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                }
            }
            // Customer copies of orders with a type id above 1 name the order type in plain text
            // followed by a rule. Kitchen tickets and dine-in receipts skip this line.
            if (orderTypeId > 1 && !kitchenCopy) {
                zonerich.Prn_PrintText("Order Type: " + order.order_type + "\n", 0, 0, 0);
                zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
            }
            // Fixed column heading with no rule under it, so the first item line follows directly
            // below the heading.
            if (printStructure.items_header.visibility) {
                switch (printStructure.items_header.style) {
                    case "bold":
                        style = 2;
                        break;
                    case "underline":
                        style = 4;
                        break;
                    case "reverse":
                        style = 8;
                        break;
                    default:
                        style = 0;
                        break;
                }
                switch (printStructure.items_header.size) {
                    case "size1":
                        size = 1 | 16;
                        break;
                    case "size2":
                        size = 2 | 32;
                        break;
                    case "size3":
                        size = 3 | 48;
                        break;
                    default:
                        size = 0;
                        break;
                }
                switch (printStructure.items_header.alignment) {
                    case "center":
                        align = 1;
                        break;
                    case "right":
                        align = 2;
                        break;
                    default:
                        align = 0;
                        break;
                }
                zonerich.Prn_PrintText("Qty  Name\n", align, style, size);
            }
            // The item style is mapped once before the loop and reused for every product line.
            // Instruction, addon and ingredient lines use fixed or separate styles.
            if (printStructure.items.visibility) {
                // Kept apart from style, size and align because the addon block inside the loop
                // overwrites those for each item. Without separate variables, the second product
                // line would print in the addon styling.
                int itemStyle;
                int itemSize;
                int itemAlign;
                switch (printStructure.items.style) {
                    case "bold":
                        itemStyle = 2;
                        break;
                    case "underline":
                        itemStyle = 4;
                        break;
                    case "reverse":
                        itemStyle = 8;
                        break;
                    default:
                        itemStyle = 0;
                        break;
                }
                switch (printStructure.items.size) {
                    case "size1":
                        itemSize = 1 | 16;
                        break;
                    case "size2":
                        itemSize = 2 | 32;
                        break;
                    case "size3":
                        itemSize = 3 | 48;
                        break;
                    default:
                        itemSize = 0;
                        break;
                }
                switch (printStructure.items.alignment) {
                    case "center":
                        itemAlign = 1;
                        break;
                    case "right":
                        itemAlign = 2;
                        break;
                    default:
                        itemAlign = 0;
                        break;
                }
                // Both values describe the item printed just before, so each separator decision
                // looks one step back. Both start empty, so the first item never gets a rule above
                // it.
                String previousBlockId = null;
                boolean previousMisc = false;
                for (OrderItem item : order.order_items) {
                    String productName;
                    // Kitchen tickets use the short product name when one is set; customer copies
                    // always use the full product name.
                    if (kitchenCopy && !Validators.isNullOrEmpty(item.product_short_name)) {
                        productName = item.product_short_name;
                    } else {
                        productName = item.product_name;
                    }
                    // Quantities of one to three characters get one trailing space and
                    // four-character ones get none, so 2 becomes "2 ", 12 becomes "12 " and 1234
                    // stays "1234". Longer values pass through unchanged. The result is joined
                    // directly to the product name.
                    String quantity = String.valueOf(item.quantity);
                    if (quantity.length() <= 1) {
                        quantity = quantity + " ";
                    } else if (quantity.length() <= 2) {
                        quantity = quantity + " ";
                    } else if (quantity.length() <= 3) {
                        quantity = quantity + " ";
                    } else if (quantity.length() <= 4) {
                        quantity = "" + quantity;
                    }
                    // Formatted prices of length 4 to 7 are left-padded to 8 characters: 5.00 gets
                    // four spaces, 12.50 three, 123.45 two and 1234.50 one, so the prices line up
                    // on the right. Prices of any other length are used exactly as formatted, with
                    // no padding.
                    int totalLength = formatter.format(item.total).length();
                    String price = null;
                    if (totalLength <= 7 && totalLength > 2) {
                        if (totalLength == 4) {
                            price = "    " + formatter.format(item.total);
                        }
                        if (totalLength == 5) {
                            price = "   " + formatter.format(item.total);
                        }
                        if (totalLength == 6) {
                            price = "  " + formatter.format(item.total);
                        }
                        if (totalLength == 7) {
                            price = " " + formatter.format(item.total);
                        }
                    } else {
                        price = formatter.format(item.total);
                    }
                    // Kitchen tickets carry no price. The line is built below from quantity and
                    // name only, with no padding.
                    if (kitchenCopy) {
                        price = "";
                    }
                    // Customer lines hand the name and price to getProductNameWithPad. The name
                    // width depends on the unpadded price length: 3 gives 40, 4 to 8 gives 39, and
                    // anything longer gives 38. For 5.00, length 4, the name gets width 39,
                    // followed by a space and the 8-character price field.
                    String itemLine = kitchenCopy ? quantity + productName
                            : totalLength == 3 ? getProductNameWithPad(quantity + productName, price, 40)
                            : totalLength <= 8 && totalLength >= 4
                            ? getProductNameWithPad(quantity + productName, price, 39)
                            : getProductNameWithPad(quantity + productName, price, 38);
                    // A change of block id prints a short centred rule, but only on kitchen
                    // tickets or when the site setting value is yes in any case. Because && binds
                    // tighter than ||, kitchenCopy alone is enough. A null block id on the current
                    // item counts as a change, because equalsIgnoreCase(null) returns false.
                    if (previousBlockId != null) {
                        if (!previousBlockId.equalsIgnoreCase(item.block_id) && (kitchenCopy || siteSetting != null
                                && siteSetting.value != null && siteSetting.value.equalsIgnoreCase("yes"))) {
                            zonerich.Prn_PrintText("----------------------------------\n", 1, 0, 0);
                        }
                    } else if (previousMisc && !item.misc && kitchenCopy) {
                        zonerich.Prn_PrintText("----------------------------------\n", 1, 0, 0);
                    }
                    zonerich.Prn_PrintText(itemLine + "\n", itemAlign, itemStyle, itemSize);
                    // Instructions print bold, left-aligned, at normal size and indented under the
                    // item, whatever style the items entry sets.
                    if (!Validators.isNullOrEmpty(item.special_instruction)) {
                        zonerich.Prn_PrintText("  Instruction: " + item.special_instruction + "\n", 0, 2, 0);
                    }
                    // order_item_addons must be non-null. The Choose Your Base heading depends on
                    // items_subaddon visibility, but every addon name prints regardless, bold and
                    // indented two spaces.
                    if (item.order_item_addons.size() > 0) {
                        if (printStructure.items_subaddon.visibility) {
                            switch (printStructure.items_subaddon.style) {
                                case "bold":
                                    style = 2;
                                    break;
                                case "underline":
                                    style = 4;
                                    break;
                                case "reverse":
                                    style = 8;
                                    break;
                                default:
                                    style = 0;
                                    break;
                            }
                            switch (printStructure.items_subaddon.size) {
                                case "size1":
                                    size = 1 | 16;
                                    break;
                                case "size2":
                                    size = 2 | 32;
                                    break;
                                case "size3":
                                    size = 3 | 48;
                                    break;
                                default:
                                    size = 0;
                                    break;
                            }
                            switch (printStructure.items_subaddon.alignment) {
                                case "center":
                                    align = 1;
                                    break;
                                case "right":
                                    align = 2;
                                    break;
                                default:
                                    align = 0;
                                    break;
                            }
                            zonerich.Prn_PrintText("Choose Your Base:\n", align, style, size);
                        }
                        for (OrderItemAddon orderItemAddon : item.order_item_addons) {
                            zonerich.Prn_PrintText("  " + orderItemAddon.addon_name + "\n", 0, 2, 0);
                        }
                    }
                    // A with flag adds the quantity and the word Extra, and a without flag then
                    // puts No in front of the result. An ingredient flagged both ways prints as "
                    // No   2 Extra Cheese"; an ingredient with neither flag prints its bare name
                    // with no indent.
                    for (OrderItemIngredient orderItemIngredient : item.order_item_ingredients) {
                        String ingredientName = orderItemIngredient.ingredient_name;
                        if (orderItemIngredient.with) {
                            ingredientName = "  " + orderItemIngredient.quantity + " Extra " + ingredientName;
                        }
                        if (orderItemIngredient.without) {
                            ingredientName = "  No " + ingredientName;
                        }
                        zonerich.Prn_PrintText(ingredientName + "\n", 0, 2, 0);
                    }
                    // Stores this item's flags for the separator check on the next item.
                    previousMisc = item.misc;
                    previousBlockId = item.block_id;
                }
                // Closes the item list once, after the last item. It prints even when the order
                // has no items.
                zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
            }
            // showTotals gates the whole block. Sub Total and Total print whenever their entries
            // are visible, even at zero. Discount, delivery, service charge and gratuity also need
            // a positive amount. All amounts go through MyApp.df, not the local formatter.
            if (showTotals) {
                if (printStructure.subtotal.visibility) {
                    switch (printStructure.subtotal.style) {
                        case "bold":
                            style = 2;
                            break;
                        case "underline":
                            style = 4;
                            break;
                        case "reverse":
                            style = 8;
                            break;
                        default:
                            style = 0;
                            break;
                    }
                    switch (printStructure.subtotal.size) {
                        case "size1":
                            size = 1 | 16;
                            break;
                        case "size2":
                            size = 2 | 32;
                            break;
                        case "size3":
                            size = 3 | 48;
                            break;
                        default:
                            size = 0;
                            break;
                    }
                    switch (printStructure.subtotal.alignment) {
                        case "center":
                            align = 1;
                            break;
                        case "right":
                            align = 2;
                            break;
                        default:
                            align = 0;
                            break;
                    }
                    zonerich.Prn_PrintText("Sub Total: " + MyApp.df.Companion.format(order.sub_total) + "\n", align, style, size);
                }
                if (printStructure.discount.visibility) {
                    switch (printStructure.discount.style) {
                        case "bold":
                            style = 2;
                            break;
                        case "underline":
                            style = 4;
                            break;
                        case "reverse":
                            style = 8;
                            break;
                        default:
                            style = 0;
                            break;
                    }
                    switch (printStructure.discount.size) {
                        case "size1":
                            size = 1 | 16;
                            break;
                        case "size2":
                            size = 2 | 32;
                            break;
                        case "size3":
                            size = 3 | 48;
                            break;
                        default:
                            size = 0;
                            break;
                    }
                    switch (printStructure.discount.alignment) {
                        case "center":
                            align = 1;
                            break;
                        case "right":
                            align = 2;
                            break;
                        default:
                            align = 0;
                            break;
                    }
                    // A zero or negative discount prints nothing, even when the entry is visible.
                    if (order.discount > 0.0f) {
                        zonerich.Prn_PrintText("Discount: " + MyApp.df.Companion.format(order.discount) + "\n", align, style, size);
                    }
                }
                if (printStructure.delivery_charge.visibility) {
                    switch (printStructure.delivery_charge.style) {
                        case "bold":
                            style = 2;
                            break;
                        case "underline":
                            style = 4;
                            break;
                        case "reverse":
                            style = 8;
                            break;
                        default:
                            style = 0;
                            break;
                    }
                    switch (printStructure.delivery_charge.size) {
                        case "size1":
                            size = 1 | 16;
                            break;
                        case "size2":
                            size = 2 | 32;
                            break;
                        case "size3":
                            size = 3 | 48;
                            break;
                        default:
                            size = 0;
                            break;
                    }
                    switch (printStructure.delivery_charge.alignment) {
                        case "center":
                            align = 1;
                            break;
                        case "right":
                            align = 2;
                            break;
                        default:
                            align = 0;
                            break;
                    }
                    if (order.delivery_charge > 0.0f) {
                        zonerich.Prn_PrintText("Delivery Charge: " + MyApp.df.Companion.format(order.delivery_charge) + "\n", align, style, size);
                    }
                }
                if (printStructure.service_charge.visibility) {
                    switch (printStructure.service_charge.style) {
                        case "bold":
                            style = 2;
                            break;
                        case "underline":
                            style = 4;
                            break;
                        case "reverse":
                            style = 8;
                            break;
                        default:
                            style = 0;
                            break;
                    }
                    switch (printStructure.service_charge.size) {
                        case "size1":
                            size = 1 | 16;
                            break;
                        case "size2":
                            size = 2 | 32;
                            break;
                        case "size3":
                            size = 3 | 48;
                            break;
                        default:
                            size = 0;
                            break;
                    }
                    switch (printStructure.service_charge.alignment) {
                        case "center":
                            align = 1;
                            break;
                        case "right":
                            align = 2;
                            break;
                        default:
                            align = 0;
                            break;
                    }
                    if (order.service_charge > 0.0f) {
                        zonerich.Prn_PrintText("Service Charge: " + MyApp.df.Companion.format(order.service_charge) + "\n", align, style, size);
                    }
                }
                if (printStructure.gratuity.visibility) {
                    switch (printStructure.gratuity.style) {
                        case "bold":
                            style = 2;
                            break;
                        case "underline":
                            style = 4;
                            break;
                        case "reverse":
                            style = 8;
                            break;
                        default:
                            style = 0;
                            break;
                    }
                    switch (printStructure.gratuity.size) {
                        case "size1":
                            size = 1 | 16;
                            break;
                        case "size2":
                            size = 2 | 32;
                            break;
                        case "size3":
                            size = 3 | 48;
                            break;
                        default:
                            size = 0;
                            break;
                    }
                    switch (printStructure.gratuity.alignment) {
                        case "center":
                            align = 1;
                            break;
                        case "right":
                            align = 2;
                            break;
                        default:
                            align = 0;
                            break;
                    }
                    if (order.gratuity > 0.0f) {
                        zonerich.Prn_PrintText("Gratuity: " + MyApp.df.Companion.format(order.gratuity) + "\n", align, style, size);
                    }
                }
                if (printStructure.grand_total.visibility) {
                    switch (printStructure.grand_total.style) {
                        case "bold":
                            style = 2;
                            break;
                        case "underline":
                            style = 4;
                            break;
                        case "reverse":
                            style = 8;
                            break;
                        default:
                            style = 0;
                            break;
                    }
                    switch (printStructure.grand_total.size) {
                        case "size1":
                            size = 1 | 16;
                            break;
                        case "size2":
                            size = 2 | 32;
                            break;
                        case "size3":
                            size = 3 | 48;
                            break;
                        default:
                            size = 0;
                            break;
                    }
                    switch (printStructure.grand_total.alignment) {
                        case "center":
                            align = 1;
                            break;
                        case "right":
                            align = 2;
                            break;
                        default:
                            align = 0;
                            break;
                    }
                    zonerich.Prn_PrintText("Total: " + MyApp.df.Companion.format(order.total) + "\n", align, style, size);
                }
                // The closing rule depends only on the visibility flags. If the only visible
                // entries are charges that are zero, the rule prints with no total lines above it.
                if (printStructure.subtotal.visibility || printStructure.discount.visibility || printStructure.delivery_charge.visibility || printStructure.service_charge.visibility || printStructure.gratuity.visibility || printStructure.grand_total.visibility) {
                    zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                }
            }
            // Skipped when the payment list is null or empty. A missing payment_detail entry
            // prints no lines and no rule; a present but hidden entry prints only the rule.
            if (order.order_payments != null && order.order_payments.size() > 0) {
                if (printStructure.payment_detail_header != null && printStructure.payment_detail_header.visibility) {
                    switch (printStructure.payment_detail_header.style) {
                        case "bold":
                            style = 2;
                            break;
                        case "underline":
                            style = 4;
                            break;
                        case "reverse":
                            style = 8;
                            break;
                        default:
                            style = 0;
                            break;
                    }
                    switch (printStructure.payment_detail_header.size) {
                        case "size1":
                            size = 1 | 16;
                            break;
                        case "size2":
                            size = 2 | 32;
                            break;
                        case "size3":
                            size = 3 | 48;
                            break;
                        default:
                            size = 0;
                            break;
                    }
                    switch (printStructure.payment_detail_header.alignment) {
                        case "center":
                            align = 1;
                            break;
                        case "right":
                            align = 2;
                            break;
                        default:
                            align = 0;
                            break;
                    }
                    zonerich.Prn_PrintText("Payment Details: \n", align, style, size);
                }
                if (printStructure.payment_detail != null) {
                    if (printStructure.payment_detail.visibility) {
                        switch (printStructure.payment_detail.style) {
                            case "bold":
                                style = 2;
                                break;
                            case "underline":
                                style = 4;
                                break;
                            case "reverse":
                                style = 8;
                                break;
                            default:
                                style = 0;
                                break;
                        }
                        switch (printStructure.payment_detail.size) {
                            case "size1":
                                size = 1 | 16;
                                break;
                            case "size2":
                                size = 2 | 32;
                                break;
                            case "size3":
                                size = 3 | 48;
                                break;
                            default:
                                size = 0;
                                break;
                        }
                        switch (printStructure.payment_detail.alignment) {
                            case "center":
                                align = 1;
                                break;
                            case "right":
                                align = 2;
                                break;
                            default:
                                align = 0;
                                break;
                        }
                        for (OrderPayment orderPayment : order.order_payments) {
                            // A method name of cash, in any letter case, takes the cash label from
                            // map; every other method takes the card label. A missing label key is
                            // concatenated as the text null.
                            String paymentLine = orderPayment.payment_method_name.equalsIgnoreCase("cash") ? map.get("cash_payment_type") + " Payment : " + MyApp.df.Companion.format(orderPayment.amount) + "\n" : map.get("card_payment_type") + " Payment : " + MyApp.df.Companion.format(orderPayment.amount) + "\n";
                            zonerich.Prn_PrintText(paymentLine, align, style, size);
                        }
                        zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                    } else {
                        zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                    }
                }
            }
            // serve_by is read without a null check, so a structure without it throws here and the
            // catch ends the ticket. A null servedBy prints as the word null.
            if (printStructure.serve_by.visibility) {
                switch (printStructure.serve_by.style) {
                    case "bold":
                        style = 2;
                        break;
                    case "underline":
                        style = 4;
                        break;
                    case "reverse":
                        style = 8;
                        break;
                    default:
                        style = 0;
                        break;
                }
                switch (printStructure.serve_by.size) {
                    case "size1":
                        size = 1 | 16;
                        break;
                    case "size2":
                        size = 2 | 32;
                        break;
                    case "size3":
                        size = 3 | 48;
                        break;
                    default:
                        size = 0;
                        break;
                }
                switch (printStructure.serve_by.alignment) {
                    case "center":
                        align = 1;
                        break;
                    case "right":
                        align = 2;
                        break;
                    default:
                        align = 0;
                        break;
                }
                zonerich.Prn_PrintText("Served By: " + servedBy + "\n", align, style, size);
                zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
            }
            // Only a present, visible customer_detail prints anything here; this method has no
            // plain fallback. order.customer must be non-null, because its mobile is read even
            // when only the name is set. The rule prints only after at least one line, so an order
            // with no name, no mobile and a type other than 3 prints nothing here.
            if (printStructure.customer_detail != null && printStructure.customer_detail.visibility) {
                switch (printStructure.customer_detail.style) {
                    case "bold":
                        style = 2;
                        break;
                    case "underline":
                        style = 4;
                        break;
                    case "reverse":
                        style = 8;
                        break;
                    default:
                        style = 0;
                        break;
                }
                switch (printStructure.customer_detail.size) {
                    case "size1":
                        size = 1 | 16;
                        break;
                    case "size2":
                        size = 2 | 32;
                        break;
                    case "size3":
                        size = 3 | 48;
                        break;
                    default:
                        size = 0;
                        break;
                }
                switch (printStructure.customer_detail.alignment) {
                    case "center":
                        align = 1;
                        break;
                    case "right":
                        align = 2;
                        break;
                    default:
                        align = 0;
                        break;
                }
                if (!Validators.isNullOrEmpty(order.customer_name)) {
                    zonerich.Prn_PrintText("Cust Name: " + order.customer_name + "\n", align, style, size);
                }
                if (!Validators.isNullOrEmpty(order.customer.mobile)) {
                    zonerich.Prn_PrintText("Cust No: " + order.customer.mobile + "\n", align, style, size);
                }
                String address = null;
                if (orderTypeId == 3) {
                    address = "Address: " + order.customer.house_no + "," + order.customer.street + ", " + order.customer.state + ", " + order.customer.country + ", " + order.customer.postcode;
                    zonerich.Prn_PrintText(address + "\n", align, style, size);
                }
                if (!Validators.isNullOrEmpty(order.customer_name) || !Validators.isNullOrEmpty(order.customer.mobile) || !Validators.isNullOrEmpty(address)) {
                    zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                }
            }
            if (printStructure.payment_status.visibility) {
                switch (printStructure.payment_status.style) {
                    case "bold":
                        style = 2;
                        break;
                    case "underline":
                        style = 4;
                        break;
                    case "reverse":
                        style = 8;
                        break;
                    default:
                        style = 0;
                        break;
                }
                switch (printStructure.payment_status.size) {
                    case "size1":
                        size = 1 | 16;
                        break;
                    case "size2":
                        size = 2 | 32;
                        break;
                    case "size3":
                        size = 3 | 48;
                        break;
                    default:
                        size = 0;
                        break;
                }
                switch (printStructure.payment_status.alignment) {
                    case "center":
                        align = 1;
                        break;
                    case "right":
                        align = 2;
                        break;
                    default:
                        align = 0;
                        break;
                }
                // Checked in order. Exactly zero paid counts as unpaid, even when the total is
                // also zero. Otherwise total and paid are compared as formatted text, so amounts
                // that format the same count as paid; failing that, any positive payment is
                // partial. A negative total_paid that does not match prints no status text, but
                // the rule below still prints.
                if (order.total_paid == 0.0f) {
                    zonerich.Prn_PrintText("Payment Status: " + map.get("unpaid_payment_title") + "\n", align, style, size);
                } else if (MyApp.df.Companion.format(order.total).equalsIgnoreCase(MyApp.df.Companion.format(order.total_paid))) {
                    zonerich.Prn_PrintText("Payment Status: " + map.get("paid_payment_title") + "\n", align, style, size);
                } else if (order.total_paid > 0.0f) {
                    zonerich.Prn_PrintText("Payment Status: " + map.get("partial_payment_title") + "\n", align, style, size);
                }
                zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
            }
            // With no order_comment entry, a comment still prints whenever one is present. Kitchen
            // tickets print it at size 17, the same value size1 maps to, and customer copies at
            // normal size. When the entry exists, its visibility and styling decide instead.
            if (printStructure.order_comment == null) {
                if (!Validators.isNullOrEmpty(order.comment)) {
                    if (kitchenCopy) {
                        zonerich.Prn_PrintText("Comment: " + order.comment + "\n", 0, 0, 17);
                    } else {
                        zonerich.Prn_PrintText("Comment: " + order.comment + "\n", 0, 0, 0);
                    }
                    zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                }
            } else if (printStructure.order_comment.visibility) {
                switch (printStructure.order_comment.style) {
                    case "bold":
                        style = 2;
                        break;
                    case "underline":
                        style = 4;
                        break;
                    case "reverse":
                        style = 8;
                        break;
                    default:
                        style = 0;
                        break;
                }
                switch (printStructure.order_comment.size) {
                    case "size1":
                        size = 1 | 16;
                        break;
                    case "size2":
                        size = 2 | 32;
                        break;
                    case "size3":
                        size = 3 | 48;
                        break;
                    default:
                        size = 0;
                        break;
                }
                switch (printStructure.order_comment.alignment) {
                    case "center":
                        align = 1;
                        break;
                    case "right":
                        align = 2;
                        break;
                    default:
                        align = 0;
                        break;
                }
                if (!Validators.isNullOrEmpty(order.comment)) {
                    zonerich.Prn_PrintText("Comment: " + order.comment + "\n", align, style, size);
                    zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                }
            }
            // Repeats the kitchen banner at the foot of the ticket with footer_order_type's own
            // styling. This entry is read without a null check.
            if (printStructure.footer_order_type.visibility && kitchenCopy) {
                switch (printStructure.footer_order_type.style) {
                    case "bold":
                        style = 2;
                        break;
                    case "underline":
                        style = 4;
                        break;
                    case "reverse":
                        style = 8;
                        break;
                    default:
                        style = 0;
                        break;
                }
                switch (printStructure.footer_order_type.size) {
                    case "size1":
                        size = 1 | 16;
                        break;
                    case "size2":
                        size = 2 | 32;
                        break;
                    case "size3":
                        size = 3 | 48;
                        break;
                    default:
                        size = 0;
                        break;
                }
                switch (printStructure.footer_order_type.alignment) {
                    case "center":
                        align = 1;
                        break;
                    case "right":
                        align = 2;
                        break;
                    default:
                        align = 0;
                        break;
                }
                if (!Validators.isNullOrEmpty(orderTypeLabel)) {
                    zonerich.Prn_PrintText("** " + orderTypeLabel + " **\n", align, style, size);
                }
            }
            // Repeats the customer name at the foot of kitchen tickets with the header entry's
            // styling. As in the header, it applies only to type ids 2 and 5.
            if (printStructure.header_customer_name != null && printStructure.header_customer_name.visibility && kitchenCopy) {
                switch (printStructure.header_customer_name.style) {
                    case "bold":
                        style = 2;
                        break;
                    case "underline":
                        style = 4;
                        break;
                    case "reverse":
                        style = 8;
                        break;
                    default:
                        style = 0;
                        break;
                }
                switch (printStructure.header_customer_name.size) {
                    case "size1":
                        size = 1 | 16;
                        break;
                    case "size2":
                        size = 2 | 32;
                        break;
                    case "size3":
                        size = 3 | 48;
                        break;
                    default:
                        size = 0;
                        break;
                }
                switch (printStructure.header_customer_name.alignment) {
                    case "center":
                        align = 1;
                        break;
                    case "right":
                        align = 2;
                        break;
                    default:
                        align = 0;
                        break;
                }
                if (order.order_type_id.equalsIgnoreCase("2") || order.order_type_id.equalsIgnoreCase("5")) {
                    zonerich.Prn_PrintText(order.customer_name + "\n", align, style, size);
                }
            }
            // Each footer line prints only when it is non-empty, and both lines use the same
            // styling.
            if (printStructure.footer.visibility) {
                switch (printStructure.footer.style) {
                    case "bold":
                        style = 2;
                        break;
                    case "underline":
                        style = 4;
                        break;
                    case "reverse":
                        style = 8;
                        break;
                    default:
                        style = 0;
                        break;
                }
                switch (printStructure.footer.size) {
                    case "size1":
                        size = 1 | 16;
                        break;
                    case "size2":
                        size = 2 | 32;
                        break;
                    case "size3":
                        size = 3 | 48;
                        break;
                    default:
                        size = 0;
                        break;
                }
                switch (printStructure.footer.alignment) {
                    case "center":
                        align = 1;
                        break;
                    case "right":
                        align = 2;
                        break;
                    default:
                        align = 0;
                        break;
                }
                if (!Validators.isNullOrEmpty(footerLine1)) {
                    zonerich.Prn_PrintText(footerLine1 + "\n", align, style, size);
                }
                if (!Validators.isNullOrEmpty(footerLine2)) {
                    zonerich.Prn_PrintText(footerLine2 + "\n", align, style, size);
                }
            }
            // A centred newline and three line feeds advance the paper before the cut. The cut's
            // return value is only logged, and printDone fires after it. The link is left open for
            // the next job.
            zonerich.Prn_PrintText("\n", 1, 0, 0);
            zonerich.Prn_LineFeed(3);
            LogUtils.e("Prn_CutPaper::", "Prn_CutPaper done result is " + zonerich.Prn_CutPaper());
            printDone.onPrintDone();
        } catch (Exception e) {
            printDone.onPrintDone();
            LogUtils.e("PRINT::", Log.getStackTraceString(e));
            e.printStackTrace();
            System.out.println(e);
        }
    }


    /**
     * Prints the same section sequence as printOrderEpos, with these differences. The title also
     * appears on customer copies. The order_number string chooses the order and table lines when
     * those entries are missing. Missing serve_by, customer_detail, payment_detail or
     * order_comment entries fall back to plain lines. Totals print in the order sub total,
     * delivery, gratuity, service, discount, total. openDrawer pulses the cash drawer before the
     * cut. header_text is the title text and header is the top block.
     */
    public void printOrderEposNew(Bitmap compressedbitmap, String header_text, String header, int header_alignment, String order_number, String details, Order order, PrintStructure printStructure, boolean subtotal, String footer_text1, String footer_text2, String header_order_type, HashMap<String, String> labels, boolean is_kitchen, boolean openDrawer, SiteSetting retail_use_item_block, String serve_by, PrintDone printDone) {
        // Parsed outside the try, as in printOrderEpos, so a non-numeric id throws to the caller
        // without printDone. A null or empty id becomes 0.
        int order_type_id = Validators.isNullOrEmpty(order.order_type_id) ? 0 : Integer.parseInt(order.order_type_id);
        formatter.applyPattern("0.00");
        try {
            if (!is_kitchen && compressedbitmap != null) {
                zonerich.Prn_SetAlignment(1);
                zonerich.Prn_PrintBitmap(compressedbitmap, 0);
                zonerich.Prn_PrintText("\n", 0, 0, 0);
            }
            if (!is_kitchen) {
                // Alignments 0 and 1 go to the SDK as they are; larger values print each header
                // line bold at normal size, passed through padLeftSpace with width 35.
                if (header_alignment < 2) {
                    zonerich.Prn_PrintText(header + "\n", header_alignment, 2, 0);
                } else {
                    String[] headerList = header.split("\n");
                    for (String value : headerList) {
                        zonerich.Prn_PrintText(SunmiPrinter.padLeftSpace(value, 35) + "\n", 0, 2, 0);
                    }
                }
            }
            // Each section maps its style, size and alignment names to the printer's colour, size and alignment codes
            String size, colour, textAlign;
            // The colour string holds the style flag and size holds the low multiplier digit,
            // while tmpSize holds the high part. Each print call ORs tmpSize with the parsed size,
            // so size3 gives 48 | 3 = 51, size1 gives 16 | 1 = 17, and size0 or an unknown name
            // gives 0.
            int tmpSize, tmpColour, tmpAlign;
            // Kitchen banner with the label in asterisks, as in printOrderEpos. header_order_type
            // is read without a null check.
            if (is_kitchen && printStructure.header_order_type.visibility) {
                switch (printStructure.header_order_type.style) {
                    case "default":
                        colour = 0 + "";
                        break;
                    case "bold":
                        colour = 2 + "";
                        break;
                    case "underline":
                        colour = 4 + "";
                        break;
                    case "reverse":
                        colour = 8 + "";
                        break;
                    default:
                        colour = 0 + "";
                        break;
                }
                // The flag is built as text and parsed back, so tmpColour is always 0, 2, 4 or 8.
                // The explicit default case gives the same 0 as the fallback.
                tmpColour = Integer.parseInt(colour);

                switch (printStructure.header_order_type.size) {
                    case "size0":
                        tmpSize = 0;
                        size = 0 + "";
                        break;
                    case "size1":
                        tmpSize = 16;
                        size = 1 + "";
                        break;
                    case "size2":
                        tmpSize = 32;
                        size = 2 + "";
                        break;
                    case "size3":
                        tmpSize = 48;
                        size = 3 + "";
                        break;
                    default:
                        tmpSize = 0;
                        size = 0 + "";
                        break;
                }
                switch (printStructure.header_order_type.alignment) {
                    case "left":
                        textAlign = 0 + "";
                        break;
                    case "center":
                        textAlign = 1 + "";
                        break;
                    case "right":
                        textAlign = 2 + "";
                        break;
                    default:
                        textAlign = 0 + "";
                        break;
                }
                tmpAlign = Integer.parseInt(textAlign);
                if (!Validators.isNullOrEmpty(header_order_type)) {
                    zonerich.Prn_PrintText("** " + header_order_type + " **\n", tmpAlign, tmpColour, tmpSize | Integer.parseInt(size));
                }
            }
            // Prints the customer name on kitchen tickets only for type id 2, and only when the
            // name is non-empty. The comparison starts from the literal, so a null order_type_id
            // just fails the test instead of throwing.
            if (is_kitchen && printStructure.header_customer_name != null && printStructure.header_customer_name.visibility) {
                switch (printStructure.header_customer_name.style) {
                    case "default":
                        colour = 0 + "";
                        break;
                    case "bold":
                        colour = 2 + "";
                        break;
                    case "underline":
                        colour = 4 + "";
                        break;
                    case "reverse":
                        colour = 8 + "";
                        break;
                    default:
                        colour = 0 + "";
                        break;
                }
                tmpColour = Integer.parseInt(colour);

                switch (printStructure.header_customer_name.size) {
                    case "size0":
                        tmpSize = 0;
                        size = 0 + "";
                        break;
                    case "size1":
                        tmpSize = 16;
                        size = 1 + "";
                        break;
                    case "size2":
                        tmpSize = 32;
                        size = 2 + "";
                        break;
                    case "size3":
                        tmpSize = 48;
                        size = 3 + "";
                        break;
                    default:
                        tmpSize = 0;
                        size = 0 + "";
                        break;
                }
                switch (printStructure.header_customer_name.alignment) {
                    case "left":
                        textAlign = 0 + "";
                        break;
                    case "center":
                        textAlign = 1 + "";
                        break;
                    case "right":
                        textAlign = 2 + "";
                        break;
                    default:
                        textAlign = 0 + "";
                        break;
                }
                tmpAlign = Integer.parseInt(textAlign);
                if ("2".equalsIgnoreCase(order.order_type_id)) {
                    if (!Validators.isNullOrEmpty(order.customer_name))
                        zonerich.Prn_PrintText(order.customer_name + "\n", tmpAlign, tmpColour, tmpSize | Integer.parseInt(size));
                }
            }

            // Unconditional rule after the header block, on both copies.
            zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);

            // Unlike printOrderEpos, the title shows on customer copies too. An empty header_text
            // prints neither the title nor its rule.
            if (printStructure.title.visibility) {
                switch (printStructure.title.style) {
                    case "default":
                        colour = 0 + "";
                        break;
                    case "bold":
                        colour = 2 + "";
                        break;
                    case "underline":
                        colour = 4 + "";
                        break;
                    case "reverse":
                        colour = 8 + "";
                        break;
                    default:
                        colour = 0 + "";
                        break;
                }
                tmpColour = Integer.parseInt(colour);

                switch (printStructure.title.size) {
                    case "size0":
                        tmpSize = 0;
                        size = 0 + "";
                        break;
                    case "size1":
                        tmpSize = 16;
                        size = 1 + "";
                        break;
                    case "size2":
                        tmpSize = 32;
                        size = 2 + "";
                        break;
                    case "size3":
                        tmpSize = 48;
                        size = 3 + "";
                        break;
                    default:
                        tmpSize = 0;
                        size = 0 + "";
                        break;
                }
                switch (printStructure.title.alignment) {
                    case "left":
                        textAlign = 0 + "";
                        break;
                    case "center":
                        textAlign = 1 + "";
                        break;
                    case "right":
                        textAlign = 2 + "";
                        break;
                    default:
                        textAlign = 0 + "";
                        break;
                }
                tmpAlign = Integer.parseInt(textAlign);
                if (!Validators.isNullOrEmpty(header_text)) {
                    zonerich.Prn_PrintText("\n" + header_text + "\n", tmpAlign, tmpColour, tmpSize | Integer.parseInt(size));
                    zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                }
            }
            // A present order_no entry decides by its visibility alone. Only when the entry is
            // missing does the order_number string choose what prints.
            if (printStructure.order_no != null) {
                if (printStructure.order_no.visibility) {

                    switch (printStructure.order_no.style) {
                        case "default":
                            colour = 0 + "";
                            break;
                        case "bold":
                            colour = 2 + "";
                            break;
                        case "underline":
                            colour = 4 + "";
                            break;
                        case "reverse":
                            colour = 8 + "";
                            break;
                        default:
                            colour = 0 + "";
                            break;
                    }
                    tmpColour = Integer.parseInt(colour);

                    switch (printStructure.order_no.size) {
                        case "size0":
                            tmpSize = 0;
                            size = 0 + "";
                            break;
                        case "size1":
                            tmpSize = 16;
                            size = 1 + "";
                            break;
                        case "size2":
                            tmpSize = 32;
                            size = 2 + "";
                            break;
                        case "size3":
                            tmpSize = 48;
                            size = 3 + "";
                            break;
                        default:
                            tmpSize = 0;
                            size = 0 + "";
                            break;
                    }
                    switch (printStructure.order_no.alignment) {
                        case "left":
                            textAlign = 0 + "";
                            break;
                        case "center":
                            textAlign = 1 + "";
                            break;
                        case "right":
                            textAlign = 2 + "";
                            break;
                        default:
                            textAlign = 0 + "";
                            break;
                    }
                    tmpAlign = Integer.parseInt(textAlign);
                    // order.id is used when it is non-empty; otherwise the text falls back to
                    // order._id.
                    String ticketDetails = Validators.isNullOrEmpty(order.id) ? "Order ID: " + order._id : "Order ID: " + order.id;
                    zonerich.Prn_PrintText(ticketDetails + "\n", tmpAlign, tmpColour, tmpSize | Integer.parseInt(size));
                    if (is_kitchen)
                        zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                }
            } else if (order_number != null) {
                String ticketDetails = "";
                if (order_number.equalsIgnoreCase("order_number") || order_number.equalsIgnoreCase("both")) {
                    ticketDetails = Validators.isNullOrEmpty(order.id) ? "Order ID: " + order._id : "Order ID: " + order.id;
                }
                zonerich.Prn_PrintText(ticketDetails, 0, 0, 0);
            }
            // With both entries present, table and diners print together only for type 1 when both
            // are visible. A single visible entry prints nothing here.
            if (printStructure.table_no != null && printStructure.no_of_diners != null) {
                if (printStructure.table_no.visibility && printStructure.no_of_diners.visibility) {
                    if (order_type_id == 1) {
                        switch (printStructure.table_no.style) {
                            case "default":
                                colour = 0 + "";
                                break;
                            case "bold":
                                colour = 2 + "";
                                break;
                            case "underline":
                                colour = 4 + "";
                                break;
                            case "reverse":
                                colour = 8 + "";
                                break;
                            default:
                                colour = 0 + "";
                                break;
                        }
                        tmpColour = Integer.parseInt(colour);

                        switch (printStructure.table_no.size) {
                            case "size0":
                                tmpSize = 0;
                                size = 0 + "";
                                break;
                            case "size1":
                                tmpSize = 16;
                                size = 1 + "";
                                break;
                            case "size2":
                                tmpSize = 32;
                                size = 2 + "";
                                break;
                            case "size3":
                                tmpSize = 48;
                                size = 3 + "";
                                break;
                            default:
                                tmpSize = 0;
                                size = 0 + "";
                                break;
                        }
                        switch (printStructure.table_no.alignment) {
                            case "left":
                                textAlign = 0 + "";
                                break;
                            case "center":
                                textAlign = 1 + "";
                                break;
                            case "right":
                                textAlign = 2 + "";
                                break;
                            default:
                                textAlign = 0 + "";
                                break;
                        }
                        tmpAlign = Integer.parseInt(textAlign);

                        // No newline here, so the diners text that follows joins this line, with
                        // three leading spaces as the gap.
                        zonerich.Prn_PrintText("Table No: " + order.table_number, tmpAlign, tmpColour, tmpSize | Integer.parseInt(size));

                        switch (printStructure.no_of_diners.style) {
                            case "default":
                                colour = 0 + "";
                                break;
                            case "bold":
                                colour = 2 + "";
                                break;
                            case "underline":
                                colour = 4 + "";
                                break;
                            case "reverse":
                                colour = 8 + "";
                                break;
                            default:
                                colour = 0 + "";
                                break;
                        }
                        tmpColour = Integer.parseInt(colour);

                        switch (printStructure.no_of_diners.size) {
                            case "size0":
                                tmpSize = 0;
                                size = 0 + "";
                                break;
                            case "size1":
                                tmpSize = 16;
                                size = 1 + "";
                                break;
                            case "size2":
                                tmpSize = 32;
                                size = 2 + "";
                                break;
                            case "size3":
                                tmpSize = 48;
                                size = 3 + "";
                                break;
                            default:
                                tmpSize = 0;
                                size = 0 + "";
                                break;
                        }
                        switch (printStructure.no_of_diners.alignment) {
                            case "left":
                                textAlign = 0 + "";
                                break;
                            case "center":
                                textAlign = 1 + "";
                                break;
                            case "right":
                                textAlign = 2 + "";
                                break;
                            default:
                                textAlign = 0 + "";
                                break;
                        }
                        tmpAlign = Integer.parseInt(textAlign);
                        zonerich.Prn_PrintText("   No of Diner: " + order.no_guest + "\n", tmpAlign, tmpColour, tmpSize | Integer.parseInt(size));
                        zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                    }
                }

            } else if (order_number != null) {
                String ticketDetails = "";
                if (order_type_id == 1 && (order_number.equalsIgnoreCase("table_number") || order_number.equalsIgnoreCase("both"))) {
                    ticketDetails = "Table No: " + order.table_number + "  No of Diners:  " + order.no_guest;
                }
                if (order_number.equalsIgnoreCase("none")) {
                    ticketDetails = "";
                }
                if (order_number.length() > 0) {
                    if (!Validators.isNullOrEmpty(header_text))
                        ticketDetails = "\n------------------------------------------------\n" + ticketDetails + "\n------------------------------------------------\n";
                    else
                        ticketDetails = ticketDetails + "\n------------------------------------------------\n";
                    zonerich.Prn_PrintText(ticketDetails, 0, 0, 0);
                }
            }
            // Same pattern choice as printOrderEpos, with the test written the other way round: no
            // Z means the plain yyyy-MM-dd HH:mm:ss pattern.
            String date, time;
            if (!order.created_at.contains("Z")) {
                date = CommonFunctions.formatUnknownDateTime(order.created_at, "yyyy-MM-dd HH:mm:ss", "dd-MM-yyyy");
                time = CommonFunctions.formatUnknownDateTime(order.created_at, "yyyy-MM-dd HH:mm:ss", "hh:mm a");
            } else {
                date = CommonFunctions.formatUnknownDateTime(order.created_at, "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", "dd-MM-yyyy");
                time = CommonFunctions.formatUnknownDateTime(order.created_at, "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", "hh:mm a");
            }
            // The date uses its own alignment. When the time is visible, the line is left open
            // with a trailing space so the time joins it.
            if (printStructure.order_date != null && printStructure.order_date.visibility) {
                switch (printStructure.order_date.style) {
                    case "default":
                        colour = 0 + "";
                        break;
                    case "bold":
                        colour = 2 + "";
                        break;
                    case "underline":
                        colour = 4 + "";
                        break;
                    case "reverse":
                        colour = 8 + "";
                        break;
                    default:
                        colour = 0 + "";
                        break;
                }
                tmpColour = Integer.parseInt(colour);

                switch (printStructure.order_date.size) {
                    case "size0":
                        tmpSize = 0;
                        size = 0 + "";
                        break;
                    case "size1":
                        tmpSize = 16;
                        size = 1 + "";
                        break;
                    case "size2":
                        tmpSize = 32;
                        size = 2 + "";
                        break;
                    case "size3":
                        tmpSize = 48;
                        size = 3 + "";
                        break;
                    default:
                        tmpSize = 0;
                        size = 0 + "";
                        break;
                }
                switch (printStructure.order_date.alignment) {
                    case "left":
                        textAlign = 0 + "";
                        break;
                    case "center":
                        textAlign = 1 + "";
                        break;
                    case "right":
                        textAlign = 2 + "";
                        break;
                    default:
                        textAlign = 0 + "";
                        break;
                }
                tmpAlign = Integer.parseInt(textAlign);

                if (!Validators.isNullOrEmpty(date)) {
                    if (printStructure.order_time != null && printStructure.order_time.visibility) {
                        zonerich.Prn_PrintText("Date :" + date + " ", tmpAlign, tmpColour, tmpSize | Integer.parseInt(size));
                    } else {
                        zonerich.Prn_PrintText("Date :" + date + " ", tmpAlign, tmpColour, tmpSize | Integer.parseInt(size));
                        zonerich.Prn_PrintText("\n------------------------------------------------\n", 0, 0, 0);
                    }
                }
            }
            // Here order_time's own alignment is mapped and passed with the time text, instead of
            // repeating the date's alignment.
            if (printStructure.order_time != null && printStructure.order_time.visibility) {
                switch (printStructure.order_time.style) {
                    case "default":
                        colour = 0 + "";
                        break;
                    case "bold":
                        colour = 2 + "";
                        break;
                    case "underline":
                        colour = 4 + "";
                        break;
                    case "reverse":
                        colour = 8 + "";
                        break;
                    default:
                        colour = 0 + "";
                        break;
                }
                tmpColour = Integer.parseInt(colour);

                switch (printStructure.order_time.size) {
                    case "size0":
                        tmpSize = 0;
                        size = 0 + "";
                        break;
                    case "size1":
                        tmpSize = 16;
                        size = 1 + "";
                        break;
                    case "size2":
                        tmpSize = 32;
                        size = 2 + "";
                        break;
                    case "size3":
                        tmpSize = 48;
                        size = 3 + "";
                        break;
                    default:
                        tmpSize = 0;
                        size = 0 + "";
                        break;
                }
                switch (printStructure.order_time.alignment) {
                    case "left":
                        textAlign = 0 + "";
                        break;
                    case "center":
                        textAlign = 1 + "";
                        break;
                    case "right":
                        textAlign = 2 + "";
                        break;
                    default:
                        textAlign = 0 + "";
                        break;
                }
                tmpAlign = Integer.parseInt(textAlign);
                if (!Validators.isNullOrEmpty(time)) {
                    zonerich.Prn_PrintText("Time :" + time + "\n", tmpAlign, tmpColour, tmpSize | Integer.parseInt(size));
                    zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                }
            }
            // Customer copies of orders with a type id above 1 get a plain order type line and a
            // rule.
            if (!is_kitchen && order_type_id > 1) {
                String ordertype = "Order Type: " + order.order_type + "\n";
                zonerich.Prn_PrintText(ordertype, 0, 0, 0);
                zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
            }
            if (printStructure.items_header.visibility) {
                switch (printStructure.items_header.style) {
                    case "default":
                        colour = 0 + "";
                        break;
                    case "bold":
                        colour = 2 + "";
                        break;
                    case "underline":
                        colour = 4 + "";
                        break;
                    case "reverse":
                        colour = 8 + "";
                        break;
                    default:
                        colour = 0 + "";
                        break;
                }
                tmpColour = Integer.parseInt(colour);

                switch (printStructure.items_header.size) {
                    case "size0":
                        tmpSize = 0;
                        size = 0 + "";
                        break;
                    case "size1":
                        tmpSize = 16;
                        size = 1 + "";
                        break;
                    case "size2":
                        tmpSize = 32;
                        size = 2 + "";
                        break;
                    case "size3":
                        tmpSize = 48;
                        size = 3 + "";
                        break;
                    default:
                        tmpSize = 0;
                        size = 0 + "";
                        break;
                }
                switch (printStructure.items_header.alignment) {
                    case "left":
                        textAlign = 0 + "";
                        break;
                    case "center":
                        textAlign = 1 + "";
                        break;
                    case "right":
                        textAlign = 2 + "";
                        break;
                    default:
                        textAlign = 0 + "";
                        break;
                }
                tmpAlign = Integer.parseInt(textAlign);
                zonerich.Prn_PrintText("Qty  Name\n", tmpAlign, tmpColour, tmpSize | Integer.parseInt(size));
            }
            // Item styling is mapped once before the loop, and each product line reuses it.
            if (printStructure.items.visibility) {
                switch (printStructure.items.style) {
                    case "default":
                        colour = 0 + "";
                        break;
                    case "bold":
                        colour = 2 + "";
                        break;
                    case "underline":
                        colour = 4 + "";
                        break;
                    case "reverse":
                        colour = 8 + "";
                        break;
                    default:
                        colour = 0 + "";
                        break;
                }
                tmpColour = Integer.parseInt(colour);

                switch (printStructure.items.size) {
                    case "size0":
                        tmpSize = 0;
                        size = 0 + "";
                        break;
                    case "size1":
                        tmpSize = 16;
                        size = 1 + "";
                        break;
                    case "size2":
                        tmpSize = 32;
                        size = 2 + "";
                        break;
                    case "size3":
                        tmpSize = 48;
                        size = 3 + "";
                        break;
                    default:
                        tmpSize = 0;
                        size = 0 + "";
                        break;
                }
                switch (printStructure.items.alignment) {
                    case "left":
                        textAlign = 0 + "";
                        break;
                    case "center":
                        textAlign = 1 + "";
                        break;
                    case "right":
                        textAlign = 2 + "";
                        break;
                    default:
                        textAlign = 0 + "";
                        break;
                }
                tmpAlign = Integer.parseInt(textAlign);

                // prevBlockId and isMisc hold the previous item's block id and misc flag. isMisc
                // describes the previous item, not the current one.
                String prevBlockId = null;
                boolean isMisc = false;
                for (OrderItem item : order.order_items) {
                    String productName;
                    if (is_kitchen && !Validators.isNullOrEmpty(item.product_short_name))
                        productName = item.product_short_name;
                    else
                        productName = item.product_name;
                    // Same quantity rule as printOrderEpos: up to three characters get one
                    // trailing space, so 7 becomes "7 ", and four characters get none.
                    String qty = String.valueOf(item.quantity);
                    if (qty.length() <= 1) {
                        qty += " ";
                    } else if (qty.length() <= 2) {
                        qty += " ";
                    } else if (qty.length() <= 3) {
                        qty += " ";
                    } else if (qty.length() <= 4) {
                        qty = qty + "";
                    }
                    // total holds the right-aligned price, while len keeps the unpadded length
                    // that later picks the name width. For example, 99.99 has length 5, becomes "
                    // 99.99", and selects width 39.
                    String total = formatter.format(item.total);
                    int len = total.length();
                    if (len <= 7 && len > 2) {
                        if (len == 4) {
                            total = "    " + formatter.format(item.total);
                        }
                        if (len == 5) {
                            total = "   " + formatter.format(item.total);
                        }
                        if (len == 6) {
                            total = "  " + formatter.format(item.total);
                        }
                        if (len == 7) {
                            total = " " + formatter.format(item.total);
                        }
                    } else {
                        total = formatter.format(item.total);
                    }
                    if (is_kitchen)
                        total = "";

                    // Kitchen lines are quantity plus name with no price or padding. Customer
                    // lines are padded to a width chosen from len: 3 gives 40, 4 to 8 gives 39,
                    // and longer gives 38.
                    if (is_kitchen)
                        productName = qty + productName;
                    else {
                        if (len == 3) {
                            productName = qty + productName;
                            productName = getProductNameWithPad(productName, total, 40);
                        } else if (len <= 8 && len >= 4) {
                            int pad = 39;
                            productName = qty + productName;
                            productName = getProductNameWithPad(productName, total, pad);
                        } else {
                            int pad = 38;
                            productName = qty + productName;
                            productName = getProductNameWithPad(productName, total, pad);
                        }
                    }
                    // Separator between item blocks, or after a misc item on kitchen tickets
                    if (prevBlockId != null) {
                        if (!prevBlockId.equalsIgnoreCase(item.block_id)) {
                            if (is_kitchen || (retail_use_item_block != null && retail_use_item_block.value != null && retail_use_item_block.value.equalsIgnoreCase("yes")))
                                zonerich.Prn_PrintText("----------------------------------\n", 1, 0, 0);
                        }
                    } else if (isMisc && !item.misc && is_kitchen) {
                        zonerich.Prn_PrintText("----------------------------------\n", 1, 0, 0);
                    }

                    // Printed after any separator, so the rule sits between blocks and not after
                    // the last one.
                    zonerich.Prn_PrintText(productName + "\n", tmpAlign, tmpColour, tmpSize | Integer.parseInt(size));
                    if (!Validators.isNullOrEmpty(item.special_instruction)) {
                        zonerich.Prn_PrintText("  Instruction: " + item.special_instruction + "\n", 0, 2, 0);
                    }
                    // Here the heading and the addon names are both inside the visibility check,
                    // so a hidden items_subaddon hides the addons entirely. Addon lines also use
                    // the subaddon styling instead of fixed bold.
                    if (item.order_item_addons.size() > 0) {
                        if (printStructure.items_subaddon.visibility) {
                            // Separate addon variables keep tmpAlign, tmpColour and tmpSize
                            // intact. Those are set once before the loop and must still hold the
                            // item styling for the next product line.
                            String addonSize, addonColour, addonTextAlign;
                            int addonTmpSize, addonTmpColour, addonTmpAlign;
                            switch (printStructure.items_subaddon.style) {
                                case "default":
                                    addonColour = 0 + "";
                                    break;
                                case "bold":
                                    addonColour = 2 + "";
                                    break;
                                case "underline":
                                    addonColour = 4 + "";
                                    break;
                                case "reverse":
                                    addonColour = 8 + "";
                                    break;
                                default:
                                    addonColour = 0 + "";
                                    break;
                            }
                            addonTmpColour = Integer.parseInt(addonColour);

                            switch (printStructure.items_subaddon.size) {
                                case "size0":
                                    addonTmpSize = 0;
                                    addonSize = 0 + "";
                                    break;
                                case "size1":
                                    addonTmpSize = 16;
                                    addonSize = 1 + "";
                                    break;
                                case "size2":
                                    addonTmpSize = 32;
                                    addonSize = 2 + "";
                                    break;
                                case "size3":
                                    addonTmpSize = 48;
                                    addonSize = 3 + "";
                                    break;
                                default:
                                    addonTmpSize = 0;
                                    addonSize = 0 + "";
                                    break;
                            }
                            switch (printStructure.items_subaddon.alignment) {
                                case "left":
                                    addonTextAlign = 0 + "";
                                    break;
                                case "center":
                                    addonTextAlign = 1 + "";
                                    break;
                                case "right":
                                    addonTextAlign = 2 + "";
                                    break;
                                default:
                                    addonTextAlign = 0 + "";
                                    break;
                            }
                            addonTmpAlign = Integer.parseInt(addonTextAlign);
                            zonerich.Prn_PrintText("Choose Your Base:\n", addonTmpAlign, addonTmpColour, addonTmpSize | Integer.parseInt(addonSize));
                            for (OrderItemAddon addon : item.order_item_addons) {
                                String addonDet = "  " + addon.addon_name + "\n";
                                zonerich.Prn_PrintText(addonDet, addonTmpAlign, addonTmpColour, addonTmpSize | Integer.parseInt(addonSize));
                            }
                        }
                    }

                    // Ingredient lines print bold, left-aligned and at normal size. The Extra and
                    // No prefixes combine the same way as in printOrderEpos.
                    for (OrderItemIngredient ingredient : item.order_item_ingredients) {
                        String ingredients = ingredient.ingredient_name;
                        if (ingredient.with)
                            ingredients = "  " + ingredient.quantity + " Extra " + ingredients;
                        if (ingredient.without)
                            ingredients = "  No " + ingredients;
                        String ingDetails = ingredients + "\n";
                        zonerich.Prn_PrintText(ingDetails, 0, 2, 0);
                    }
                    isMisc = item.misc;
                    prevBlockId = item.block_id;
                }
                // Closing rule after the last item.
                zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
            }
            // Each total line tests the subtotal flag first, so when it is false the structure
            // entries are never read, even if they are null. Gratuity and service charge come
            // before the discount here.
            if (subtotal && printStructure.subtotal.visibility) {
                switch (printStructure.subtotal.style) {
                    case "default":
                        colour = 0 + "";
                        break;
                    case "bold":
                        colour = 2 + "";
                        break;
                    case "underline":
                        colour = 4 + "";
                        break;
                    case "reverse":
                        colour = 8 + "";
                        break;
                    default:
                        colour = 0 + "";
                        break;
                }
                tmpColour = Integer.parseInt(colour);

                switch (printStructure.subtotal.size) {
                    case "size0":
                        tmpSize = 0;
                        size = 0 + "";
                        break;
                    case "size1":
                        tmpSize = 16;
                        size = 1 + "";
                        break;
                    case "size2":
                        tmpSize = 32;
                        size = 2 + "";
                        break;
                    case "size3":
                        tmpSize = 48;
                        size = 3 + "";
                        break;
                    default:
                        tmpSize = 0;
                        size = 0 + "";
                        break;
                }
                switch (printStructure.subtotal.alignment) {
                    case "left":
                        textAlign = 0 + "";
                        break;
                    case "center":
                        textAlign = 1 + "";
                        break;
                    case "right":
                        textAlign = 2 + "";
                        break;
                    default:
                        textAlign = 0 + "";
                        break;
                }
                tmpAlign = Integer.parseInt(textAlign);
                zonerich.Prn_PrintText("Sub Total: " + MyApp.df.Companion.format(order.sub_total) + "\n", tmpAlign, tmpColour, tmpSize | Integer.parseInt(size));
            }
            if (subtotal && printStructure.delivery_charge.visibility) {
                switch (printStructure.delivery_charge.style) {
                    case "default":
                        colour = 0 + "";
                        break;
                    case "bold":
                        colour = 2 + "";
                        break;
                    case "underline":
                        colour = 4 + "";
                        break;
                    case "reverse":
                        colour = 8 + "";
                        break;
                    default:
                        colour = 0 + "";
                        break;
                }
                tmpColour = Integer.parseInt(colour);

                switch (printStructure.delivery_charge.size) {
                    case "size0":
                        tmpSize = 0;
                        size = 0 + "";
                        break;
                    case "size1":
                        tmpSize = 16;
                        size = 1 + "";
                        break;
                    case "size2":
                        tmpSize = 32;
                        size = 2 + "";
                        break;
                    case "size3":
                        tmpSize = 48;
                        size = 3 + "";
                        break;
                    default:
                        tmpSize = 0;
                        size = 0 + "";
                        break;
                }
                switch (printStructure.delivery_charge.alignment) {
                    case "left":
                        textAlign = 0 + "";
                        break;
                    case "center":
                        textAlign = 1 + "";
                        break;
                    case "right":
                        textAlign = 2 + "";
                        break;
                    default:
                        textAlign = 0 + "";
                        break;
                }
                tmpAlign = Integer.parseInt(textAlign);
                // Only a positive delivery charge prints.
                if (order.delivery_charge > 0)
                    zonerich.Prn_PrintText("Delivery Charge: " + MyApp.df.Companion.format(order.delivery_charge) + "\n", tmpAlign, tmpColour, tmpSize | Integer.parseInt(size));
            }
            if (subtotal && printStructure.gratuity.visibility) {
                switch (printStructure.gratuity.style) {
                    case "default":
                        colour = 0 + "";
                        break;
                    case "bold":
                        colour = 2 + "";
                        break;
                    case "underline":
                        colour = 4 + "";
                        break;
                    case "reverse":
                        colour = 8 + "";
                        break;
                    default:
                        colour = 0 + "";
                        break;
                }
                tmpColour = Integer.parseInt(colour);

                switch (printStructure.gratuity.size) {
                    case "size0":
                        tmpSize = 0;
                        size = 0 + "";
                        break;
                    case "size1":
                        tmpSize = 16;
                        size = 1 + "";
                        break;
                    case "size2":
                        tmpSize = 32;
                        size = 2 + "";
                        break;
                    case "size3":
                        tmpSize = 48;
                        size = 3 + "";
                        break;
                    default:
                        tmpSize = 0;
                        size = 0 + "";
                        break;
                }
                switch (printStructure.gratuity.alignment) {
                    case "left":
                        textAlign = 0 + "";
                        break;
                    case "center":
                        textAlign = 1 + "";
                        break;
                    case "right":
                        textAlign = 2 + "";
                        break;
                    default:
                        textAlign = 0 + "";
                        break;
                }
                tmpAlign = Integer.parseInt(textAlign);
                if (order.gratuity > 0)
                    zonerich.Prn_PrintText("Gratuity: " + MyApp.df.Companion.format(order.gratuity) + "\n", tmpAlign, tmpColour, tmpSize | Integer.parseInt(size));
            }

            if (subtotal && printStructure.service_charge.visibility) {
                switch (printStructure.service_charge.style) {
                    case "default":
                        colour = 0 + "";
                        break;
                    case "bold":
                        colour = 2 + "";
                        break;
                    case "underline":
                        colour = 4 + "";
                        break;
                    case "reverse":
                        colour = 8 + "";
                        break;
                    default:
                        colour = 0 + "";
                        break;
                }
                tmpColour = Integer.parseInt(colour);

                switch (printStructure.service_charge.size) {
                    case "size0":
                        tmpSize = 0;
                        size = 0 + "";
                        break;
                    case "size1":
                        tmpSize = 16;
                        size = 1 + "";
                        break;
                    case "size2":
                        tmpSize = 32;
                        size = 2 + "";
                        break;
                    case "size3":
                        tmpSize = 48;
                        size = 3 + "";
                        break;
                    default:
                        tmpSize = 0;
                        size = 0 + "";
                        break;
                }
                switch (printStructure.service_charge.alignment) {
                    case "left":
                        textAlign = 0 + "";
                        break;
                    case "center":
                        textAlign = 1 + "";
                        break;
                    case "right":
                        textAlign = 2 + "";
                        break;
                    default:
                        textAlign = 0 + "";
                        break;
                }
                tmpAlign = Integer.parseInt(textAlign);
                if (order.service_charge > 0)
                    zonerich.Prn_PrintText("Service Charge: " + MyApp.df.Companion.format(order.service_charge) + "\n", tmpAlign, tmpColour, tmpSize | Integer.parseInt(size));
            }

            if (subtotal && printStructure.discount.visibility) {
                switch (printStructure.discount.style) {
                    case "default":
                        colour = 0 + "";
                        break;
                    case "bold":
                        colour = 2 + "";
                        break;
                    case "underline":
                        colour = 4 + "";
                        break;
                    case "reverse":
                        colour = 8 + "";
                        break;
                    default:
                        colour = 0 + "";
                        break;
                }
                tmpColour = Integer.parseInt(colour);

                switch (printStructure.discount.size) {
                    case "size0":
                        tmpSize = 0;
                        size = 0 + "";
                        break;
                    case "size1":
                        tmpSize = 16;
                        size = 1 + "";
                        break;
                    case "size2":
                        tmpSize = 32;
                        size = 2 + "";
                        break;
                    case "size3":
                        tmpSize = 48;
                        size = 3 + "";
                        break;
                    default:
                        tmpSize = 0;
                        size = 0 + "";
                        break;
                }
                switch (printStructure.discount.alignment) {
                    case "left":
                        textAlign = 0 + "";
                        break;
                    case "center":
                        textAlign = 1 + "";
                        break;
                    case "right":
                        textAlign = 2 + "";
                        break;
                    default:
                        textAlign = 0 + "";
                        break;
                }
                tmpAlign = Integer.parseInt(textAlign);
                if (order.discount > 0)
                    zonerich.Prn_PrintText("Discount: " + MyApp.df.Companion.format(order.discount) + "\n", tmpAlign, tmpColour, tmpSize | Integer.parseInt(size));
            }
            if (subtotal && printStructure.grand_total.visibility) {
                switch (printStructure.grand_total.style) {
                    case "default":
                        colour = 0 + "";
                        break;
                    case "bold":
                        colour = 2 + "";
                        break;
                    case "underline":
                        colour = 4 + "";
                        break;
                    case "reverse":
                        colour = 8 + "";
                        break;
                    default:
                        colour = 0 + "";
                        break;
                }
                tmpColour = Integer.parseInt(colour);

                switch (printStructure.grand_total.size) {
                    case "size0":
                        tmpSize = 0;
                        size = 0 + "";
                        break;
                    case "size1":
                        tmpSize = 16;
                        size = 1 + "";
                        break;
                    case "size2":
                        tmpSize = 32;
                        size = 2 + "";
                        break;
                    case "size3":
                        tmpSize = 48;
                        size = 3 + "";
                        break;
                    default:
                        tmpSize = 0;
                        size = 0 + "";
                        break;
                }
                switch (printStructure.grand_total.alignment) {
                    case "left":
                        textAlign = 0 + "";
                        break;
                    case "center":
                        textAlign = 1 + "";
                        break;
                    case "right":
                        textAlign = 2 + "";
                        break;
                    default:
                        textAlign = 0 + "";
                        break;
                }
                tmpAlign = Integer.parseInt(textAlign);
                zonerich.Prn_PrintText("Total: " + MyApp.df.Companion.format(order.total) + "\n", tmpAlign, tmpColour, tmpSize | Integer.parseInt(size));
            }
            // As in the other method, this closing rule depends only on visibility, not on whether
            // any total line printed.
            if (subtotal && (printStructure.subtotal.visibility || printStructure.discount.visibility || printStructure.delivery_charge.visibility || printStructure.service_charge.visibility || printStructure.gratuity.visibility || printStructure.grand_total.visibility)) {
                zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
            }

            // With no payment_detail entry, payments print plainly under a fixed heading, followed
            // by a rule. This block and the next never both run, because one needs the entry null
            // and the other non-null.
            if (printStructure.payment_detail == null && order.order_payments != null && order.order_payments.size() > 0) {
                zonerich.Prn_PrintText("Payment Details:\n", 0, 0, 0);
                for (OrderPayment tempo : order.order_payments) {
                    String payd;
                    if (tempo.payment_method_name.equalsIgnoreCase("cash")) {
                        payd = labels.get("cash_payment_type") + " Payment : " + MyApp.df.Companion.format(tempo.amount) + "\n";
                    } else {
                        payd = labels.get("card_payment_type") + " Payment : " + MyApp.df.Companion.format(tempo.amount) + "\n";
                    }
                    zonerich.Prn_PrintText(payd, 0, 0, 0);
                }
                zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
            }
            if (printStructure.payment_detail != null && order.order_payments != null && order.order_payments.size() > 0) {
                if (printStructure.payment_detail_header != null && printStructure.payment_detail_header.visibility) {
                    switch (printStructure.payment_detail_header.style) {
                        case "default":
                            colour = 0 + "";
                            break;
                        case "bold":
                            colour = 2 + "";
                            break;
                        case "underline":
                            colour = 4 + "";
                            break;
                        case "reverse":
                            colour = 8 + "";
                            break;
                        default:
                            colour = 0 + "";
                            break;
                    }
                    tmpColour = Integer.parseInt(colour);

                    switch (printStructure.payment_detail_header.size) {
                        case "size0":
                            tmpSize = 0;
                            size = 0 + "";
                            break;
                        case "size1":
                            tmpSize = 16;
                            size = 1 + "";
                            break;
                        case "size2":
                            tmpSize = 32;
                            size = 2 + "";
                            break;
                        case "size3":
                            tmpSize = 48;
                            size = 3 + "";
                            break;
                        default:
                            tmpSize = 0;
                            size = 0 + "";
                            break;
                    }
                    switch (printStructure.payment_detail_header.alignment) {
                        case "left":
                            textAlign = 0 + "";
                            break;
                        case "center":
                            textAlign = 1 + "";
                            break;
                        case "right":
                            textAlign = 2 + "";
                            break;
                        default:
                            textAlign = 0 + "";
                            break;
                    }
                    tmpAlign = Integer.parseInt(textAlign);
                    zonerich.Prn_PrintText("Payment Details: \n", tmpAlign, tmpColour, tmpSize | Integer.parseInt(size));
                }
                // Always true here, because the enclosing test already requires a non-null
                // payment_detail. A hidden entry still leaves a rule.
                if (printStructure.payment_detail != null) {
                    if (printStructure.payment_detail.visibility) {
                        switch (printStructure.payment_detail.style) {
                            case "default":
                                colour = 0 + "";
                                break;
                            case "bold":
                                colour = 2 + "";
                                break;
                            case "underline":
                                colour = 4 + "";
                                break;
                            case "reverse":
                                colour = 8 + "";
                                break;
                            default:
                                colour = 0 + "";
                                break;
                        }
                        tmpColour = Integer.parseInt(colour);

                        switch (printStructure.payment_detail.size) {
                            case "size0":
                                tmpSize = 0;
                                size = 0 + "";
                                break;
                            case "size1":
                                tmpSize = 16;
                                size = 1 + "";
                                break;
                            case "size2":
                                tmpSize = 32;
                                size = 2 + "";
                                break;
                            case "size3":
                                tmpSize = 48;
                                size = 3 + "";
                                break;
                            default:
                                tmpSize = 0;
                                size = 0 + "";
                                break;
                        }
                        switch (printStructure.payment_detail.alignment) {
                            case "left":
                                textAlign = 0 + "";
                                break;
                            case "center":
                                textAlign = 1 + "";
                                break;
                            case "right":
                                textAlign = 2 + "";
                                break;
                            default:
                                textAlign = 0 + "";
                                break;
                        }
                        tmpAlign = Integer.parseInt(textAlign);
                        // Same cash or card labelling as the plain list, with the payment_detail
                        // styling applied to every line.
                        for (OrderPayment tempo : order.order_payments) {
                            String payd;
                            if (tempo.payment_method_name.equalsIgnoreCase("cash")) {
                                payd = labels.get("cash_payment_type") + " Payment : " + MyApp.df.Companion.format(tempo.amount) + "\n";
                            } else {
                                payd = labels.get("card_payment_type") + " Payment : " + MyApp.df.Companion.format(tempo.amount) + "\n";
                            }
                            zonerich.Prn_PrintText(payd, tmpAlign, tmpColour, tmpSize | Integer.parseInt(size));
                        }
                        zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                    } else {
                        zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                    }
                }
            }
            // With no serve_by entry, the line prints plainly. header_text is not read after this
            // point, so overwriting it only builds this text.
            if (printStructure.serve_by == null) {
                header_text = "Served By: " + serve_by;
                zonerich.Prn_PrintText(header_text + "\n", 0, 0, 0);
                zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
            } else {
                if (printStructure.serve_by.visibility) {
                    switch (printStructure.serve_by.style) {
                        case "default":
                            colour = 0 + "";
                            break;
                        case "bold":
                            colour = 2 + "";
                            break;
                        case "underline":
                            colour = 4 + "";
                            break;
                        case "reverse":
                            colour = 8 + "";
                            break;
                        default:
                            colour = 0 + "";
                            break;
                    }
                    tmpColour = Integer.parseInt(colour);

                    switch (printStructure.serve_by.size) {
                        case "size0":
                            tmpSize = 0;
                            size = 0 + "";
                            break;
                        case "size1":
                            tmpSize = 16;
                            size = 1 + "";
                            break;
                        case "size2":
                            tmpSize = 32;
                            size = 2 + "";
                            break;
                        case "size3":
                            tmpSize = 48;
                            size = 3 + "";
                            break;
                        default:
                            tmpSize = 0;
                            size = 0 + "";
                            break;
                    }
                    switch (printStructure.serve_by.alignment) {
                        case "left":
                            textAlign = 0 + "";
                            break;
                        case "center":
                            textAlign = 1 + "";
                            break;
                        case "right":
                            textAlign = 2 + "";
                            break;
                        default:
                            textAlign = 0 + "";
                            break;
                    }
                    tmpAlign = Integer.parseInt(textAlign);
                    zonerich.Prn_PrintText("Served By: " + serve_by + "\n", tmpAlign, tmpColour, tmpSize | Integer.parseInt(size));
                    zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                }
            }
            // With no customer_detail entry, customer lines print plain. order.customer must
            // be non-null even when it has no mobile. Address parts are joined as they are, so a
            // null part prints as "null".
            if (printStructure.customer_detail == null) {
                if (!Validators.isNullOrEmpty(order.customer_name))
                    zonerich.Prn_PrintText("Cust Name:" + order.customer_name + "\n", 0, 0, 0);

                if (!Validators.isNullOrEmpty(order.customer.mobile))
                    zonerich.Prn_PrintText("Cust No:" + order.customer.mobile + "\n", 0, 0, 0);

                String result = null;
                // The address is built for type 3 only. Its label has a space before the colon,
                // unlike the styled branch below.
                if (order_type_id == 3) {
                    result = "Address : " + order.customer.house_no + "," + order.customer.street + ", " + order.customer.state + ", " + order.customer.country + ", " + order.customer.postcode;
                    zonerich.Prn_PrintText(result + "\n", 0, 0, 0);
                }
                // The rule needs at least one customer line. With no name, no mobile and a type
                // other than 3, nothing prints here.
                if (!Validators.isNullOrEmpty(order.customer_name) || !Validators.isNullOrEmpty(order.customer.mobile) || !Validators.isNullOrEmpty(result))
                    zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
            } else if (printStructure.customer_detail.visibility) {
                switch (printStructure.customer_detail.style) {
                    case "default":
                        colour = 0 + "";
                        break;
                    case "bold":
                        colour = 2 + "";
                        break;
                    case "underline":
                        colour = 4 + "";
                        break;
                    case "reverse":
                        colour = 8 + "";
                        break;
                    default:
                        colour = 0 + "";
                        break;
                }
                tmpColour = Integer.parseInt(colour);

                switch (printStructure.customer_detail.size) {
                    case "size0":
                        tmpSize = 0;
                        size = 0 + "";
                        break;
                    case "size1":
                        tmpSize = 16;
                        size = 1 + "";
                        break;
                    case "size2":
                        tmpSize = 32;
                        size = 2 + "";
                        break;
                    case "size3":
                        tmpSize = 48;
                        size = 3 + "";
                        break;
                    default:
                        tmpSize = 0;
                        size = 0 + "";
                        break;
                }
                switch (printStructure.customer_detail.alignment) {
                    case "left":
                        textAlign = 0 + "";
                        break;
                    case "center":
                        textAlign = 1 + "";
                        break;
                    case "right":
                        textAlign = 2 + "";
                        break;
                    default:
                        textAlign = 0 + "";
                        break;
                }
                tmpAlign = Integer.parseInt(textAlign);
                String result = null;
                if (!Validators.isNullOrEmpty(order.customer_name))
                    zonerich.Prn_PrintText("Cust Name: " + order.customer_name + "\n", tmpAlign, tmpColour, tmpSize | Integer.parseInt(size));

                if (!Validators.isNullOrEmpty(order.customer.mobile))
                    zonerich.Prn_PrintText("Cust No: " + order.customer.mobile + "\n", tmpAlign, tmpColour, tmpSize | Integer.parseInt(size));

                if (order_type_id == 3) {
                    result = "Address: " + order.customer.house_no + "," + order.customer.street + ", " + order.customer.state + ", " + order.customer.country + ", " + order.customer.postcode;
                    zonerich.Prn_PrintText(result + "\n", tmpAlign, tmpColour, tmpSize | Integer.parseInt(size));
                }
                if (!Validators.isNullOrEmpty(order.customer_name) || !Validators.isNullOrEmpty(order.customer.mobile) || !Validators.isNullOrEmpty(result))
                    zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
            }
            // Same status rules as printOrderEpos, but the entry is null-checked and the text
            // comes from labels. Exactly zero paid is unpaid, matching formatted amounts are paid,
            // and a positive payment otherwise is partial.
            if (printStructure.payment_status != null && printStructure.payment_status.visibility) {

                switch (printStructure.payment_status.style) {
                    case "default":
                        colour = 0 + "";
                        break;
                    case "bold":
                        colour = 2 + "";
                        break;
                    case "underline":
                        colour = 4 + "";
                        break;
                    case "reverse":
                        colour = 8 + "";
                        break;
                    default:
                        colour = 0 + "";
                        break;
                }
                tmpColour = Integer.parseInt(colour);

                switch (printStructure.payment_status.size) {
                    case "size0":
                        tmpSize = 0;
                        size = 0 + "";
                        break;
                    case "size1":
                        tmpSize = 16;
                        size = 1 + "";
                        break;
                    case "size2":
                        tmpSize = 32;
                        size = 2 + "";
                        break;
                    case "size3":
                        tmpSize = 48;
                        size = 3 + "";
                        break;
                    default:
                        tmpSize = 0;
                        size = 0 + "";
                        break;
                }
                switch (printStructure.payment_status.alignment) {
                    case "left":
                        textAlign = 0 + "";
                        break;
                    case "center":
                        textAlign = 1 + "";
                        break;
                    case "right":
                        textAlign = 2 + "";
                        break;
                    default:
                        textAlign = 0 + "";
                        break;
                }
                tmpAlign = Integer.parseInt(textAlign);
                if (order.total_paid == 0f) {
                    String paymentDet = "Payment Status: " + labels.get("unpaid_payment_title") + "\n";
                    zonerich.Prn_PrintText(paymentDet, tmpAlign, tmpColour, tmpSize | Integer.parseInt(size));
                } else {
                    if (MyApp.df.Companion.format(order.total).equalsIgnoreCase(MyApp.df.Companion.format(order.total_paid))) {
                        String paymentDet = "Payment Status: " + labels.get("paid_payment_title") + "\n";
                        zonerich.Prn_PrintText(paymentDet, tmpAlign, tmpColour, tmpSize | Integer.parseInt(size));
                    } else if (order.total_paid > 0f) {
                        String paymentDet = "Payment Status: " + labels.get("partial_payment_title") + "\n";
                        zonerich.Prn_PrintText(paymentDet, tmpAlign, tmpColour, tmpSize | Integer.parseInt(size));
                    }
                }
                zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
            }
            // A present but hidden order_comment suppresses the comment entirely. Only a missing
            // entry uses the fixed fallback below.
            if (printStructure.order_comment != null) {
                if (printStructure.order_comment.visibility) {
                    switch (printStructure.order_comment.style) {
                        case "default":
                            colour = 0 + "";
                            break;
                        case "bold":
                            colour = 2 + "";
                            break;
                        case "underline":
                            colour = 4 + "";
                            break;
                        case "reverse":
                            colour = 8 + "";
                            break;
                        default:
                            colour = 0 + "";
                            break;
                    }
                    tmpColour = Integer.parseInt(colour);

                    switch (printStructure.order_comment.size) {
                        case "size0":
                            tmpSize = 0;
                            size = 0 + "";
                            break;
                        case "size1":
                            tmpSize = 16;
                            size = 1 + "";
                            break;
                        case "size2":
                            tmpSize = 32;
                            size = 2 + "";
                            break;
                        case "size3":
                            tmpSize = 48;
                            size = 3 + "";
                            break;
                        default:
                            tmpSize = 0;
                            size = 0 + "";
                            break;
                    }
                    switch (printStructure.order_comment.alignment) {
                        case "left":
                            textAlign = 0 + "";
                            break;
                        case "center":
                            textAlign = 1 + "";
                            break;
                        case "right":
                            textAlign = 2 + "";
                            break;
                        default:
                            textAlign = 0 + "";
                            break;
                    }
                    tmpAlign = Integer.parseInt(textAlign);
                    if (!Validators.isNullOrEmpty(order.comment)) {
                        String commentDetails = "Comment: " + order.comment + "\n";
                        zonerich.Prn_PrintText(commentDetails, tmpAlign, tmpColour, tmpSize | Integer.parseInt(size));
                        zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                    }
                }
            } else if (!Validators.isNullOrEmpty(order.comment)) {
                // The kitchen fallback prints at size 17, the value size1 maps to (1 | 16),
                // left-aligned and unstyled.
                if (is_kitchen) {
                    String commentDetails = "Comment: " + order.comment + "\n";
                    zonerich.Prn_PrintText(commentDetails, 0, 0, 17);
                    zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                } else {
                    String commentDetails = "Comment: " + order.comment + "\n";
                    zonerich.Prn_PrintText(commentDetails, 0, 0, 0);
                    zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                }
            }
            // Bottom banner on kitchen tickets, using the header_order_type label with the
            // footer_order_type styling.
            if (is_kitchen && printStructure.footer_order_type.visibility) {
                switch (printStructure.footer_order_type.style) {
                    case "default":
                        colour = 0 + "";
                        break;
                    case "bold":
                        colour = 2 + "";
                        break;
                    case "underline":
                        colour = 4 + "";
                        break;
                    case "reverse":
                        colour = 8 + "";
                        break;
                    default:
                        colour = 0 + "";
                        break;
                }
                tmpColour = Integer.parseInt(colour);

                switch (printStructure.footer_order_type.size) {
                    case "size0":
                        tmpSize = 0;
                        size = 0 + "";
                        break;
                    case "size1":
                        tmpSize = 16;
                        size = 1 + "";
                        break;
                    case "size2":
                        tmpSize = 32;
                        size = 2 + "";
                        break;
                    case "size3":
                        tmpSize = 48;
                        size = 3 + "";
                        break;
                    default:
                        tmpSize = 0;
                        size = 0 + "";
                        break;
                }
                switch (printStructure.footer_order_type.alignment) {
                    case "left":
                        textAlign = 0 + "";
                        break;
                    case "center":
                        textAlign = 1 + "";
                        break;
                    case "right":
                        textAlign = 2 + "";
                        break;
                    default:
                        textAlign = 0 + "";
                        break;
                }
                tmpAlign = Integer.parseInt(textAlign);
                if (!Validators.isNullOrEmpty(header_order_type)) {
                    zonerich.Prn_PrintText("** " + header_order_type + " **\n", tmpAlign, tmpColour, tmpSize | Integer.parseInt(size));
                }
            }
            // Repeats the type 2 customer name at the foot of kitchen tickets with the header
            // entry's styling. An empty name prints nothing.
            if (is_kitchen && printStructure.header_customer_name != null && printStructure.header_customer_name.visibility) {
                switch (printStructure.header_customer_name.style) {
                    case "default":
                        colour = 0 + "";
                        break;
                    case "bold":
                        colour = 2 + "";
                        break;
                    case "underline":
                        colour = 4 + "";
                        break;
                    case "reverse":
                        colour = 8 + "";
                        break;
                    default:
                        colour = 0 + "";
                        break;
                }
                tmpColour = Integer.parseInt(colour);

                switch (printStructure.header_customer_name.size) {
                    case "size0":
                        tmpSize = 0;
                        size = 0 + "";
                        break;
                    case "size1":
                        tmpSize = 16;
                        size = 1 + "";
                        break;
                    case "size2":
                        tmpSize = 32;
                        size = 2 + "";
                        break;
                    case "size3":
                        tmpSize = 48;
                        size = 3 + "";
                        break;
                    default:
                        tmpSize = 0;
                        size = 0 + "";
                        break;
                }
                switch (printStructure.header_customer_name.alignment) {
                    case "left":
                        textAlign = 0 + "";
                        break;
                    case "center":
                        textAlign = 1 + "";
                        break;
                    case "right":
                        textAlign = 2 + "";
                        break;
                    default:
                        textAlign = 0 + "";
                        break;
                }
                tmpAlign = Integer.parseInt(textAlign);
                if ("2".equalsIgnoreCase(order.order_type_id)) {
                    if (!Validators.isNullOrEmpty(order.customer_name))
                        zonerich.Prn_PrintText(order.customer_name + "\n", tmpAlign, tmpColour, tmpSize | Integer.parseInt(size));
                }
            }
            // footer is read without a null check. Both lines share its styling, and each is
            // skipped when empty.
            if (printStructure.footer.visibility) {
                switch (printStructure.footer.style) {
                    case "default":
                        colour = 0 + "";
                        break;
                    case "bold":
                        colour = 2 + "";
                        break;
                    case "underline":
                        colour = 4 + "";
                        break;
                    case "reverse":
                        colour = 8 + "";
                        break;
                    default:
                        colour = 0 + "";
                        break;
                }
                tmpColour = Integer.parseInt(colour);

                switch (printStructure.footer.size) {
                    case "size0":
                        tmpSize = 0;
                        size = 0 + "";
                        break;
                    case "size1":
                        tmpSize = 16;
                        size = 1 + "";
                        break;
                    case "size2":
                        tmpSize = 32;
                        size = 2 + "";
                        break;
                    case "size3":
                        tmpSize = 48;
                        size = 3 + "";
                        break;
                    default:
                        tmpSize = 0;
                        size = 0 + "";
                        break;
                }
                switch (printStructure.footer.alignment) {
                    case "left":
                        textAlign = 0 + "";
                        break;
                    case "center":
                        textAlign = 1 + "";
                        break;
                    case "right":
                        textAlign = 2 + "";
                        break;
                    default:
                        textAlign = 0 + "";
                        break;
                }
                tmpAlign = Integer.parseInt(textAlign);
                if (!Validators.isNullOrEmpty(footer_text1)) {
                    String commentDetails = footer_text1 + "\n";
                    zonerich.Prn_PrintText(commentDetails, tmpAlign, tmpColour, tmpSize | Integer.parseInt(size));
                }
                if (!Validators.isNullOrEmpty(footer_text2)) {
                    String commentDetails = footer_text2 + "\n";
                    zonerich.Prn_PrintText(commentDetails, tmpAlign, tmpColour, tmpSize | Integer.parseInt(size));
                }

            }

            // Three centred newlines and three line feeds advance the paper. When openDrawer is
            // set, the drawer is pulsed before the cut. The cut's result is not checked, and the
            // link stays open.
            zonerich.Prn_PrintText("\n", 1, 0, 0);
            zonerich.Prn_PrintText("\n", 1, 0, 0);
            zonerich.Prn_PrintText("\n", 1, 0, 0);
            zonerich.Prn_LineFeed(3);
            if (openDrawer) {
                zonerich.Prn_OpenCashbox();
            }
            zonerich.Prn_CutPaper();
            printDone.onPrintDone();
        } catch (Exception e) {
            printDone.onPrintDone();
            LogUtils.e("PRINT::", Log.getStackTraceString(e));
            System.out.println(e);
        }
    }

    /**
     * Builds one customer item line. productName is the quantity plus the name, details is the
     * padded price, and pad is the name width the caller chose. A name that fits goes through
     * padRightSpaces with that width, followed by a space and the price. A longer name is split by
     * SunmiPrinter.getParts using pad and assembled piece by piece. Callers add the final newline
     * themselves.
     */
    private String getProductNameWithPad(String productName, String details, int pad) {
        String fullprodname;
        if (productName.length() > pad) {
            StringBuilder sb = new StringBuilder();
            // Stays false until the price has been attached, so only the first full-width piece
            // carries the price.
            boolean isFirst = false;
            // Full-width parts end with a newline, the price follows the first one; shorter parts are indented
            for (String sub : SunmiPrinter.getParts(productName, pad)) {
                if (sub.length() >= pad) {
                    sb.append(sub);
                    if (!isFirst) {
                        sb.append(" ");
                        sb.append(details);
                        isFirst = true;
                    }
                    sb.append("\n");
                } else {
                    // A shorter piece is indented three spaces, passed through padRightSpaces with
                    // width pad, and gets no newline of its own.
                    sb.append("   ");
                    sb.append(SunmiPrinter.padRightSpaces(sub, pad));
                }
            }
            fullprodname = sb.toString();
        } else {
            // A name no longer than pad stays on one line, with the price after a single space.
            fullprodname = SunmiPrinter.padRightSpaces(productName, pad) + " " + details;
        }
        return fullprodname;
    }
}
