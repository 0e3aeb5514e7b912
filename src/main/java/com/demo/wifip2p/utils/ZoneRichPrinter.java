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
 * Drives one networked receipt printer through a single ZQPrinterSDK instance and lays out order
 * receipts and kitchen tickets from a configurable PrintStructure. Each section's style, size and
 * alignment come from the structure, and the order of the print calls is the order of lines on
 * paper.
 */
public class ZoneRichPrinter {
    Context context;
    private StringBuffer getDays;
    private StringBuffer getOrderType;
    /**
     * Holds the result of the last connect attempt. It starts at -1 so the first connectPrinter
     * call goes straight to a connect without disconnecting. After a connect that returned 0,
     * every later call disconnects first and then reconnects.
     */
    public int nRet = -1;
    DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
    private Activity activity;
    public ZQPrinterSDK zonerich;

    /**
     * The SDK instance is created here, so zonerich is non-null from construction onward. The null
     * branch in connectPrinter is reached only if the field is reassigned to null from outside,
     * since it is public.
     */
    public ZoneRichPrinter(Activity activity) {
        this.activity = activity;
        zonerich = new ZQPrinterSDK();
    }

    public void connectPrinter(String str) {
        try {
            // A non-zero nRet means no known live connection, either because none was ever made or
            // because the last attempt failed, so a plain connect is enough.
            if (nRet != 0) {
                nRet = zonerich.Prn_Connect(str + ":9100", activity);
            } else if (zonerich != null) {
                // nRet is not reset here, so it still reads 0 until the next Prn_Connect result
                // replaces it.
                disconnectPrinter();
                nRet = zonerich.Prn_Connect(str + ":9100", activity);
            } else {
                zonerich = new ZQPrinterSDK();
                nRet = zonerich.Prn_Connect(str + ":9100", activity);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Closes the current session without touching nRet, so nRet can still read 0 after this
     * returns.
     */
    private void disconnectPrinter() {
        zonerich.Prn_Disconnect();
    }

    /**
     * Opens the drawer and then drops the connection. Any later print needs connectPrinter first,
     * and because nRet still reads 0 at that point, that call will disconnect once more before
     * reconnecting.
     */
    public void openCashDrawer() {
        zonerich.Prn_OpenCashbox();
        disconnectPrinter();
    }

    /**
     * Prints the text followed by ten blank lines, centered, so the text clears the cutter before
     * the paper is cut. The prefix "" turns a null argument into the text "null" rather than
     * passing null to the SDK.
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
        // A missing or empty order type id counts as 0, which matches none of the type-specific
        // sections. A non-numeric id throws NumberFormatException here, before the try block, so
        // printDone is not called in that case.
        int orderTypeId = Validators.isNullOrEmpty(order.order_type_id) ? 0 : Integer.parseInt(order.order_type_id);
        // Fixes item prices to two decimals with US separators, for example 12.5 becomes "12.50".
        // The padding further down depends on this exact string length.
        formatter.applyPattern("0.00");
        try {
            // These values are reassigned by every section's switches before use. No section
            // inherits a style, size or alignment from an earlier section, except the order time,
            // which takes lastAlignment.
            int style;
            int size;
            int align;
            // Remembers the alignment of the most recently configured header section, so the time
            // can follow the date on the same line.
            int lastAlignment;
            // The logo is printed only on customer copies, centered, followed by a blank line to
            // separate it from the header text.
            if (!kitchenCopy && bitmap != null) {
                zonerich.Prn_SetAlignment(1);
                zonerich.Prn_PrintBitmap(bitmap, 0);
                zonerich.Prn_PrintText("\n", 0, 0, 0);
            }
            if (!kitchenCopy) {
                // Alignments 0 and 1 are passed to the SDK as they are. Any value of 2 or more is
                // done by hand: each line is left-padded to 35 characters and printed
                // left-aligned. Lines already longer than 35 characters get no padding.
                if (headerAlignment < 2) {
                    // The header text is always printed in style 2, which is bold in the mapping
                    // used throughout this method.
                    zonerich.Prn_PrintText(headerText + "\n", headerAlignment, 2, 0);
                } else {
                    for (String line : headerText.split("\n")) {
                        zonerich.Prn_PrintText(SunmiPrinter.padLeftSpace(line, 35) + "\n", 0, 2, 0);
                    }
                }
            }
            lastAlignment = 0;
            // The order-type banner appears only on kitchen copies and only when its section is
            // enabled. If the label is empty, nothing prints, but lastAlignment still changes.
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
                switch (printStructure.header_order_type.size) {
                    case "size1":
                        // Size combines a width factor (1, 2 or 3) with a height factor in the
                        // high bits (16, 32 or 48). For example, size2 gives 2 | 32 = 34, which is
                        // double width and double height. Any size not listed falls back to 0, the
                        // normal size.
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
            // header_customer_name is null-checked before use, unlike title or order_no, so
            // configurations may omit it. The same section is printed again in the footer area
            // further down.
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
                // Only order types "2" and "5" print the customer name. This dereferences
                // order_type_id directly, so a null id throws here even though the parse above
                // tolerated it. The catch block then still reports completion.
                if (order.order_type_id.equalsIgnoreCase("2") || order.order_type_id.equalsIgnoreCase("5")) {
                    zonerich.Prn_PrintText(order.customer_name + "\n", align, style, size);
                }
                lastAlignment = align;
            }
            // This 48-character rule matches the printer's full line width at normal size. The
            // shorter 34-character centered rules used between item blocks are deliberately
            // narrower.
            zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
            // Title lines are kitchen-only. A leading newline separates the title from the rule
            // above, and the rule after the title is printed only when a title was actually
            // printed.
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
                // The order number is shown on both copies. Only the kitchen copy gets a rule
                // right after it.
                zonerich.Prn_PrintText("Order No: " + order._id + "\n", align, style, size);
                if (kitchenCopy) {
                    zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                }
                lastAlignment = align;
            }
            // Table and diner details apply only to order type 1. When both are visible they share
            // one line: the table part has no newline and the diners part starts with spaces. The
            // three branches are exclusive, so at most one rule is printed here.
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
            // A timestamp containing "Z" is read as ISO with six fractional digits, and anything
            // else as "yyyy-MM-dd HH:mm:ss". Both are reformatted to "dd-MM-yyyy" and 12-hour
            // "hh:mm a". A null created_at throws here.
            if (order.created_at.contains("Z")) {
                orderDate = CommonFunctions.formatUnknownDateTime(order.created_at, "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", "dd-MM-yyyy");
                orderTime = CommonFunctions.formatUnknownDateTime(order.created_at, "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", "hh:mm a");
            } else {
                orderDate = CommonFunctions.formatUnknownDateTime(order.created_at, "yyyy-MM-dd HH:mm:ss", "dd-MM-yyyy");
                orderTime = CommonFunctions.formatUnknownDateTime(order.created_at, "yyyy-MM-dd HH:mm:ss", "hh:mm a");
            }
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
                    // When time is also visible, the date ends with a space instead of a newline
                    // so the time can follow it. Otherwise the date line closes with its own rule,
                    // and the leading "\n" ends the date line first.
                    if (printStructure.order_time != null && printStructure.order_time.visibility) {
                        zonerich.Prn_PrintText("Date :" + orderDate + " ", align, style, size);
                    } else {
                        zonerich.Prn_PrintText("Date :" + orderDate + " ", align, style, size);
                        zonerich.Prn_PrintText("\n------------------------------------------------\n", 0, 0, 0);
                    }
                }
                lastAlignment = align;
            }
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
                    // The time has no alignment switch of its own and uses lastAlignment, so if
                    // the date section is hidden, it takes the alignment of whichever header
                    // section ran last. If the time text is empty and the date was visible, the
                    // date line is left without a newline.
                    zonerich.Prn_PrintText("Time :" + orderTime + "\n", lastAlignment, style, size);
                    zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                }
            }
            // The order type name appears on customer copies for every type above 1. Type 1 orders
            // show table details instead.
            if (orderTypeId > 1 && !kitchenCopy) {
                zonerich.Prn_PrintText("Order Type: " + order.order_type + "\n", 0, 0, 0);
                zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
            }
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
                // This header line is not padded. The item lines below start with the quantity,
                // then the name, matching the "Qty  Name" heading.
                zonerich.Prn_PrintText("Qty  Name\n", align, style, size);
            }
            if (printStructure.items.visibility) {
                int itemStyle;
                int itemSize;
                int itemAlign;
                // Item style, size and alignment are computed once and reused for every item line.
                // Sub-addon sections compute their own styles inside the loop.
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
                String previousBlockId = null;
                boolean previousMisc = false;
                // order_items, order_item_addons and order_item_ingredients are iterated without
                // null checks, so each of them must be non-null.
                for (OrderItem item : order.order_items) {
                    String productName;
                    // Kitchen copies prefer the short product name when one is set, and fall back
                    // to the full name otherwise.
                    if (kitchenCopy && !Validators.isNullOrEmpty(item.product_short_name)) {
                        productName = item.product_short_name;
                    } else {
                        productName = item.product_name;
                    }
                    String quantity = String.valueOf(item.quantity);
                    // Quantities of one to three digits get one trailing space before the name,
                    // and four digits get none. Longer quantities are also left without a space.
                    if (quantity.length() <= 1) {
                        quantity = quantity + " ";
                    } else if (quantity.length() <= 2) {
                        quantity = quantity + " ";
                    } else if (quantity.length() <= 3) {
                        quantity = quantity + " ";
                    } else if (quantity.length() <= 4) {
                        quantity = "" + quantity;
                    }
                    // The price is right-aligned to a width of 8 by left-padding with spaces. For
                    // example, "5.00" has length 4 and gets four spaces, making "    5.00", while
                    // "1234.00" has length 7 and gets one space. Length 3 or anything over 7 is
                    // left unpadded, and length 3 gets a wider pad width below.
                    int totalLength = String.valueOf(formatter.format(item.total)).length();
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
                    // Kitchen copies carry no prices, so the item line below is just the quantity
                    // and the name.
                    if (kitchenCopy) {
                        price = "";
                    }
                    // The third argument to getProductNameWithPad varies with price length: 40 for
                    // length 3, 39 for lengths 4 to 8, and 38 for longer prices. This keeps
                    // receipt lines within the printer width.
                    String itemLine = kitchenCopy ? quantity + productName
                            : totalLength == 3 ? getProductNameWithPad(quantity + productName, price, 40)
                            : totalLength <= 8 && totalLength >= 4
                            ? getProductNameWithPad(quantity + productName, price, 39)
                            : getProductNameWithPad(quantity + productName, price, 38);
                    // A centered short rule separates groups of items that have different block_id
                    // values. On kitchen copies it is always drawn, and on receipts only when the
                    // site setting value is "yes". A null block_id on the current item also counts
                    // as a change.
                    if (previousBlockId != null) {
                        if (!previousBlockId.equalsIgnoreCase(item.block_id) && (kitchenCopy || siteSetting != null
                                && siteSetting.value != null && siteSetting.value.equalsIgnoreCase("yes"))) {
                            zonerich.Prn_PrintText("----------------------------------\n", 1, 0, 0);
                        }
                    } else if (previousMisc && !item.misc && kitchenCopy) {
                        zonerich.Prn_PrintText("----------------------------------\n", 1, 0, 0);
                    }
                    zonerich.Prn_PrintText(itemLine + "\n", itemAlign, itemStyle, itemSize);
                    if (!Validators.isNullOrEmpty(item.special_instruction)) {
                        zonerich.Prn_PrintText("  Instruction: " + item.special_instruction + "\n", 0, 2, 0);
                    }
                    // The "Choose Your Base:" heading depends on the section's visibility, but
                    // addon names are printed whenever the item has addons. They are indented two
                    // spaces and printed bold.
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
                    for (OrderItemIngredient orderItemIngredient : item.order_item_ingredients) {
                        String ingredientName = orderItemIngredient.ingredient_name;
                        // An ingredient can be both with and without. In that case the "No" prefix
                        // wraps the "Extra" text, for example "  No   2 Extra Cheese".
                        if (orderItemIngredient.with) {
                            ingredientName = "  " + orderItemIngredient.quantity + " Extra " + ingredientName;
                        }
                        if (orderItemIngredient.without) {
                            ingredientName = "  No " + ingredientName;
                        }
                        zonerich.Prn_PrintText(ingredientName + "\n", 0, 2, 0);
                    }
                    previousMisc = item.misc;
                    previousBlockId = item.block_id;
                }
                zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
            }
            // Totals print only when the caller asks for them. Discount, delivery, service charge
            // and gratuity are skipped when zero or negative, while the subtotal and total always
            // print when visible.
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
                // The closing rule depends on visibility, not on whether anything printed. When
                // only zero-valued charges are visible, a rule still appears.
                if (printStructure.subtotal.visibility || printStructure.discount.visibility || printStructure.delivery_charge.visibility || printStructure.service_charge.visibility || printStructure.gratuity.visibility || printStructure.grand_total.visibility) {
                    zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                }
            }
            // Payments are shown only when at least one exists. When payment_detail is present but
            // hidden, a rule is still printed. When payment_detail is null, no rule is printed at
            // all.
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
                            // Any method other than "cash", compared case-insensitively, uses the
                            // card label. Labels come from the map, and a missing key prints as
                            // "null".
                            String paymentLine = orderPayment.payment_method_name.equalsIgnoreCase("cash") ? map.get("cash_payment_type") + " Payment : " + MyApp.df.Companion.format(orderPayment.amount) + "\n" : map.get("card_payment_type") + " Payment : " + MyApp.df.Companion.format(orderPayment.amount) + "\n";
                            zonerich.Prn_PrintText(paymentLine, align, style, size);
                        }
                        zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                    } else {
                        zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
                    }
                }
            }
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
                // order.customer must be non-null whenever this section is visible, even if the
                // customer has no mobile number.
                if (!Validators.isNullOrEmpty(order.customer.mobile)) {
                    zonerich.Prn_PrintText("Cust No: " + order.customer.mobile + "\n", align, style, size);
                }
                String address = null;
                // Type 3 orders always print an address line built from the customer fields.
                // Missing parts print as "null" because they are joined without checks.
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
                // Paid status is decided by comparing totals as formatted strings, so tiny float
                // differences below the display precision still count as fully paid. A negative
                // total_paid that does not match the total prints a status label of none, but the
                // rule after it still prints.
                if (order.total_paid == 0.0f) {
                    zonerich.Prn_PrintText("Payment Status: " + map.get("unpaid_payment_title") + "\n", align, style, size);
                } else if (MyApp.df.Companion.format(order.total).equalsIgnoreCase(MyApp.df.Companion.format(order.total_paid))) {
                    zonerich.Prn_PrintText("Payment Status: " + map.get("paid_payment_title") + "\n", align, style, size);
                } else if (order.total_paid > 0.0f) {
                    zonerich.Prn_PrintText("Payment Status: " + map.get("partial_payment_title") + "\n", align, style, size);
                }
                zonerich.Prn_PrintText("------------------------------------------------\n", 0, 0, 0);
            }
            // With no comment section configured, a non-empty comment is still printed. Kitchen
            // copies pass 17 as the size (1 | 16), which is double width and double height.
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
            // The kitchen customer name is repeated after the footer order type, with the same
            // type "2" or "5" rule as the header. It does not update lastAlignment.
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
            // Trailing feeds move the last line past the cutter before the cut. The cut result is
            // only logged and is not checked.
            zonerich.Prn_PrintText("\n", 1, 0, 0);
            zonerich.Prn_LineFeed(3);
            LogUtils.e("Prn_CutPaper::", "Prn_CutPaper done result is " + zonerich.Prn_CutPaper());
            // printDone is called exactly once, whether printing succeeded or threw inside the try
            // block. The connection is left open in both cases.
            printDone.onPrintDone();
        } catch (Exception e) {
            printDone.onPrintDone();
            LogUtils.e("PRINT::", Log.getStackTraceString(e));
            e.printStackTrace();
            System.out.println(e);
        }
    }

}
