/*
 * Lays out receipts, kitchen tickets, reservation slips, vouchers and reports for a built-in
 * receipt printer reached through an AIDL service. The constructor starts and binds that service,
 * and the connection callback fills woyouService. The two online-order printOrder methods drive
 * that field directly with size, alignment, raw bold and cut commands; every other printing method
 * goes through the AidlUtil singleton's printText, printBitmap and CutPaper. printOrderEpos and
 * printOrderEposNew gate each section on a style entry whose style, size and alignment strings
 * become bold or underline, sizes 30 to 80 and alignments 0 to 2. All of them share the padding
 * and chunking helpers at the end for column layout, and the direct-service methods only work once
 * binding has finished.
 */
package com.demo.wifip2p;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.text.Html;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import woyou.aidlservice.jiuiv5.IWoyouService;

public class SunmiPrinter {
    /**
     * Collects order-type labels that setOrders appends, each followed by ", ". Nothing in this
     * class clears it, so labels from successive calls accumulate for the life of the instance.
     */
    private StringBuffer getOrderType = new StringBuffer();
    /**
     * Collects weekday labels that setDays appends, each with a trailing ", ", accumulating across
     * calls. printVoucher declares a local builder with the same name, so voucher text is not
     * built from this field.
     */
    private StringBuffer getDays = new StringBuffer();
    /**
     * The Context passed to the constructor. The constructor also uses it to start and bind the
     * printer service; the print methods that need a Context take one as an argument.
     */
    private Context context;
    /**
     * Proxy to the bound printer service. It is null until onServiceConnected runs and null again
     * after onServiceDisconnected. The two online printOrder methods call it inside a try, so a
     * call made while it is null throws a NullPointerException that their catch prints, leaving
     * the slip unprinted or partial.
     */
    public IWoyouService woyouService;
    /**
     * Block-separator setting read by the printOrderEpos overload that takes no PrintStructure.
     * This class only ever holds the freshly constructed SiteSetting, so bill dividers between
     * item blocks appear only if that object's value equals "yes", ignoring case.
     */
    private SiteSetting printBlockBill = new SiteSetting();

    /**
     * Binding callbacks for the printer service. They keep woyouService in step with the
     * connection. Binding is asynchronous, so the field stays null for a while after construction,
     * until the system delivers onServiceConnected.
     */
    ServiceConnection connService = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the reference sends later direct calls into the callers' catch blocks with
            // a NullPointerException, instead of to a binder whose service has gone away.
            woyouService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Stub.asInterface wraps the raw IBinder in the generated AIDL proxy. Every later call
            // on woyouService becomes a transaction to the printer service.
            woyouService = IWoyouService.Stub.asInterface(service);
        }
    };

    /**
     * Keeps the context and requests the service connection at once. The methods that use
     * woyouService still depend on the callback having arrived before they run.
     */
    public SunmiPrinter(Context context) {
        this.context = context;
        // Starting and binding happen here, not lazily, so by the time a print is requested the
        // callback has usually run; nothing waits for it.
        startService(context);
    }
    /**
     * start print service
     */
    private void startService(Context context) {
        // An explicit package plus an action names the printer service exactly. Android requires
        // an explicit intent to start or bind a service.
        Intent intent = new Intent();
        intent.setPackage("woyou.aidlservice.jiuiv5");
        intent.setAction("woyou.aidlservice.jiuiv5.IWoyouService");
        // startService keeps the service alive on its own, apart from the binding below. Its
        // result, and any failure to find the service, is not checked.
        context.startService(intent);
        // BIND_AUTO_CREATE creates the service if it is not running. The return value of
        // bindService is ignored, so a failed bind simply leaves woyouService null and the
        // direct-service print methods fail inside their catch.
        context.bindService(intent, connService, Context.BIND_AUTO_CREATE);
    }

    /**
     * Opens the drawer through the AidlUtil singleton rather than woyouService, so it uses the
     * same path as the AidlUtil-based print methods, not the field bound here.
     */
    public void openCashDrawer(){
        AidlUtil.getInstance().openCashDrawer();
    }

    /**
     * Test print: shows a toast, prints a fixed sentence and the caller's value, then cuts. There
     * is no try, so an exception from AidlUtil reaches the caller.
     */
    public void printDemo(String value, Context context) {
        // The toast shows the value together with the string form of the AidlUtil instance, so the
        // caller can see which singleton the print went through.
        ToastUtils.makeToast(context, value + " AidlUtil.getInstance() "+ AidlUtil.getInstance());
        // The fixed sentence prints at 32, bold, not underlined, alignment 0 (left), in the same
        // argument order every AidlUtil.printText call in this class uses.
        AidlUtil.getInstance().printText("Test prinnt Test prinnt Test prinnt Test prinnt",32f,true,false,0);
        AidlUtil.getInstance().printText(value, 32, true, false, 0);
        // This is the only cut in the class that passes a Context; every other method calls the
        // no-argument CutPaper.
        AidlUtil.getInstance().CutPaper(context);

    }

    /**
     * Slip for a card-reader payment built from caller-formatted strings: optional bitmap, welcome
     * line, heading, amount block, balance and status lines, then the date and code. There is no
     * try, so any exception from AidlUtil reaches the caller and the paper is not cut.
     */
    public void printCardReaderReceipt(Bitmap bitmap, String heading, String welcome, int align, String splitbill, String splitamount, String total_amt_to_pay, String old_balance, String total_sale_amount, String status, String receipt_date_time, String code) {
        if (bitmap != null) {
            AidlUtil.getInstance().printBitmap(bitmap);
        }

        // Only the welcome line uses the align argument. Every other line on this slip has a fixed
        // alignment, 1 for centered or 0 for left, following the codes used throughout the class.
        AidlUtil.getInstance().printText(welcome, 32f, true, false, align);
        // The heading prints at 40 bold, centered, just under the welcome line.
        AidlUtil.getInstance().printText(heading, 40f, true, false, 1);
        // Dashed divider at 24 separating the heading from the amounts.
        AidlUtil.getInstance().printText("--------------------------------", 24f, true, false, 1);
        // The split label and split amount print as a pair only when splitamount is non-empty;
        // splitbill is never printed without its amount.
        if (!Validators.isNullOrEmpty(splitamount)) {
            AidlUtil.getInstance().printText(splitbill, 36f, true, false, 1);
            AidlUtil.getInstance().printText(splitamount, 36f, true, false, 1);
        }
        // The amount to pay is printed at 52, the largest size on this slip, centered.
        AidlUtil.getInstance().printText(total_amt_to_pay, 52f, true, false, 1);
        // Old balance and status are left aligned at 26, while the sale total between them is
        // centered; the alternation comes from the fixed alignment arguments.
        AidlUtil.getInstance().printText(old_balance, 26f, true, false, 0);
        AidlUtil.getInstance().printText(total_sale_amount, 26f, true, false, 1);
        AidlUtil.getInstance().printText(status, 26f, true, false, 0);
        AidlUtil.getInstance().printText("--------------------------------", 24f, true, false, 1);
        AidlUtil.getInstance().printText(receipt_date_time, 32f, true, false, 1);
        // The code line closes the slip, centered at 32, straight before the cut.
        AidlUtil.getInstance().printText(code, 32f, true, false, 1);
        // Cut without a Context, as in every method except printDemo.
        AidlUtil.getInstance().CutPaper();
    }

    /**
     * Payment slip like printCardReaderReceipt, but the amount and payment-type strings are
     * reformatted first and the split amount always prints.
     */
    public void printMotoReceipt(Bitmap bitmap, String heading, String welcome, int align, String total_amt_to_pay, String paymentType, String status, String splitamount, String receipt_date_time, String code) {
        // The whole body is in a try. A failure, such as a null total_amt_to_pay or paymentType
        // reaching replace, stops printing at that point, leaves the paper uncut and only prints a
        // stack trace.
        try {
            if (bitmap != null) {
                AidlUtil.getInstance().printBitmap(bitmap);
            }

            AidlUtil.getInstance().printText(welcome, 32f, true, false, align);
            AidlUtil.getInstance().printText(heading, 40f, true, false, 1);
            AidlUtil.getInstance().printText("-------------------------------------", 30f, false, false, 1);
            // The pound sign (U+00A3) and every newline are removed, and " GBP" is appended two
            // lines down. So "£12.50\n" prints as "12.50 GBP".
            String total_amt_to_pay_format = total_amt_to_pay.replace("\u00a3", "");
            String total_amt_to_pay_format_1 = total_amt_to_pay_format.replace("\n", "");
            // The reformatted amount prints at 52 bold, centered, as on the card-reader slip.
            AidlUtil.getInstance().printText(total_amt_to_pay_format_1 + " GBP", 52f, true, false, 1);
            // Moves the space to after the colon: "Type :Card" becomes "Type: Card". Text without
            // " :" is left as it is.
            String paymentType_format = paymentType.replace(" :", ": ");
            AidlUtil.getInstance().printText(paymentType_format, 22f, true, false, 0);
            AidlUtil.getInstance().printText(status, 26f, true, false, 1);
            // Unlike the card-reader slip, splitamount prints unconditionally here, even when it
            // is empty.
            AidlUtil.getInstance().printText(splitamount, 26f, true, false, 1);
            AidlUtil.getInstance().printText("--------------------------------", 24f, true, false, 1);
            AidlUtil.getInstance().printText(receipt_date_time, 32f, true, false, 1);
            AidlUtil.getInstance().printText(code, 32f, true, false, 1);
            // Cut after the code line; any earlier exception skips it.
            AidlUtil.getInstance().CutPaper();
        } catch (Exception e) {
            // Failures are only reported as a stack trace; the caller gets no signal that the slip
            // is incomplete.
            e.printStackTrace();
        }
    }

    /**
     * Prints an online order directly through woyouService, using the PrintStructure stored under
     * "Online Kitchen" or "Online Bill" in the settings list. Sections run in a fixed order and
     * each is skipped when its visibility flag is off. The printer keeps size, alignment and bold
     * between calls, so a skipped section changes how the next one looks unless that section sets
     * its own.
     */
    public void printOrder(Bitmap bitmap, OrderDetail printModel, List<PrintSetting> printSettingList, boolean isKitchen) {
        // Numeric order type used by later sections: 0 for an empty type, 1 for "delivery", 2 for
        // "pickup", and -1 for anything else. Values above 0 get a time line, 1 gets the address,
        // and 0 or more get the Requested for block.
        int orderType = -1;
        PrintStructure printStructure = null;
        // Running font size. Each item row and addon line sets it again before printing, and the
        // comments section overwrites it with 40 or 32.
        float fontSize = 32;
        // The loop does not stop at a match, so when several entries share the wanted name the
        // last one wins. If none match, printStructure stays null and the first visibility check
        // below throws inside the try, after bold and the bitmap have already been sent.
        for (int i = 0; i < printSettingList.size(); i++) {
            if (isKitchen) {
                // Setting names are compared ignoring case, and every entry's name must be
                // non-null because equalsIgnoreCase is called on it.
                if (printSettingList.get(i).name.equalsIgnoreCase("Online Kitchen")) {
                    printStructure = printSettingList.get(i).print_structure;
                }
            } else {
                if (printSettingList.get(i).name.equalsIgnoreCase("Online Bill")) {
                    printStructure = printSettingList.get(i).print_structure;
                }
            }
        }

        // The empty check comes first, so equalsIgnoreCase is never called on a null order_type.
        if (Validators.isNullOrEmpty(printModel.order_type)) {
            orderType = 0;
        } else if (printModel.order_type.equalsIgnoreCase("delivery")) {
            orderType = 1;
        } else if (printModel.order_type.equalsIgnoreCase("pickup")) {
            orderType = 2;
        }

        {
            try {
                // Bold is switched on once for the whole slip. The comment, instruction, customer,
                // payment and receipt-time sections turn it off after their text, so later lines
                // print plain until the next boldOn.
                woyouService.sendRAWData(ESCUtil.boldOn(), null);

                // The logo is centered and followed by a newline, so the next text starts on a
                // fresh line.
                if (bitmap != null) {
                    woyouService.setAlignment(1, null);
                    woyouService.printBitmap(bitmap, null);
                    woyouService.printText("\n", null);
                }

                // Compares today's date, formatted dd-MM-yyyy, with the order's created timestamp
                // converted from the microsecond ISO pattern to the same form. Any mismatch, past
                // or future, prints the large warning line.
                if (printStructure.online_title.visibility) {
                    if(!CommonFunctions.getCurrentTimeFormatted("dd-MM-yyyy").equalsIgnoreCase(CommonFunctions.formatUnknownDateTime(printModel.created, "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", "dd-MM-yyyy"))) {
                        // The warning is printed at 40, centered, before the rest of the header.
                        woyouService.setFontSize(40, null);
                        woyouService.setAlignment(1, null);
                        woyouService.printText("This Order Is Not For Today\n\n", null);
                    }
                }

                // A fixed centered line at 26 naming where the order came from, followed by a
                // blank line.
                if (printStructure.online_site.visibility) {
                    woyouService.setAlignment(1, null);
                    woyouService.setFontSize(26, null);
                    woyouService.printText("Mealhub.example sent you order\n\n", null);
                }

                // The label comes from CommonFunctions.getOnlineOrderType applied to the numeric
                // code above, so -1 and 0 each get whatever label that function gives them.
                if (printStructure.online_order_type.visibility) {
                    woyouService.setAlignment(1, null);
                    woyouService.setFontSize(36, null);
                    woyouService.printText(CommonFunctions.getOnlineOrderType(orderType) + "\n", null);
                    woyouService.setAlignment(1, null);
                    woyouService.setFontSize(30, null);
                    // Html.fromHtml turns the trailing <br> into a line break and returns a
                    // Spanned; concatenating it with "" turns it into the String that printText
                    // takes. The same idiom ends every divider on this slip.
                    woyouService.printText("" + Html.fromHtml("------------------------------------<br>"), null);

                }

                // The order number prints at 36 with whatever alignment the previous section left.
                // With the order-type section shown, that is centered.
                if (printStructure.online_order_no.visibility) {
                    woyouService.setFontSize(36, null);
                    woyouService.printText("ORDER NO: " + printModel.order_number + "\n", null);
                }

                // Only delivery and pickup (orderType above 0) show a time. The divider at the end
                // of this block still prints for the other types.
                if (printStructure.online_order_date.visibility) {
                    if (orderType > 0) {
                        // assoonas equal to "now", ignoring case, prints ASAP. assoonas must be
                        // non-null for delivery and pickup orders, since equalsIgnoreCase is
                        // called on it.
                        if (printModel.assoonas.equalsIgnoreCase("now")) {
                            woyouService.printText("ASAP\n", null);
                        } else {
                            // Otherwise the slip shows delivery_time, a space, and delivery_date
                            // reformatted from yyyy-MM-dd to dd-MM-yyyy; the newline is sent as a
                            // separate call.
                            woyouService.printText(printModel.delivery_time + " " + CommonFunctions.formatUnknownDateTime(printModel.delivery_date, "yyyy-MM-dd", "dd-MM-yyyy"), null);
                            woyouService.printText("\n", null);
                        }
                    }
                    // Divider at 30 using the alignment already in effect.
                    woyouService.setFontSize(30, null);
                    woyouService.printText("" + Html.fromHtml("------------------------------------<br>"), null);
                }

                // Each row below sets its own size and alignment, so this size only matters until
                // the first row prints. With an empty cart_view the block goes straight to its
                // closing divider.
                if (printStructure.online_items.visibility) {
                    if (isKitchen) {
                        // Kitchen slips start the block at 40 and bills at 30; the per-row
                        // settings further down replace these before any text is sent.
                        woyouService.setFontSize(40, null);
                    } else {
                        woyouService.setFontSize(30, null);
                    }
                    woyouService.setAlignment(0, null);
                    // One row per cart line, followed by that line's addon lines. The quantity
                    // sits in a three- or four-character column ahead of the name.
                    for (OrderProductDetail orderProductDetail : printModel.cart_view) {
                        String showName = orderProductDetail.menu_name;
                        // Kitchen slips use short_name when it is non-empty and fall back to
                        // menu_name; bills always use menu_name.
                        if (isKitchen && !Validators.isNullOrEmpty(orderProductDetail.short_name)) {
                            showName = orderProductDetail.short_name;
                        }
                        // The quantity is turned into text so its length decides the column
                        // padding below.
                        String quantity = String.valueOf(orderProductDetail.quantity);
                        String lessName;
                        String padding = quantity;
                        // Kitchen rows wrap names at 20 characters and carry no price.
                        // getProductNameWithPad places the value after the first line of a wrapped
                        // name.
                        if (isKitchen) {
                            lessName = getProductNameWithPad(showName, "", 20);
                        } else {
                            // Bill rows wrap at 28 and append total_price formatted through
                            // MyApp.df.
                            lessName = getProductNameWithPad(showName, MyApp.df.Companion.format(orderProductDetail.total_price), 28);
                        }

                        // Builds the quantity column: one digit gives " 5 " (3 chars), two digits
                        // "12 " (3), three digits "123 " (4), four digits "1234" (4). Longer
                        // quantities pass through unchanged.
                        if (quantity.length() <= 1) {
                            padding = " " + padding + " ";
                        } else if (quantity.length() <= 2) {
                            padding = padding + " ";
                        } else if (quantity.length() <= 3) {
                            padding = padding + " ";
                        } else if (quantity.length() <= 4) {
                            padding = padding + "";
                        }

                        // The padded name is not trimmed here, so a wrapped name's short last
                        // chunk keeps its trailing spaces before the newline.
                        String viewPrice = lessName + "\n";
                        // Kitchen rows print at 36 and bill rows at 30. The addon lines below
                        // reuse this size on bills.
                        fontSize = 30;
                        if (isKitchen) {
                            fontSize = 36;
                        }
                        // Each row resets left alignment and size so that nothing carried over
                        // from an earlier addon line changes it.
                        woyouService.setAlignment(0, null);
                        woyouService.setFontSize(fontSize, null);

                        // Quantity column, padded name and newline go out in one printText call.
                        woyouService.printText(padding + viewPrice, null);
                        // subaddons_name holds the item's addons as one comma-separated string.
                        // Each piece becomes its own indented line.
                        String subaddonsName = orderProductDetail.subaddons_name;
                        if (!Validators.isNullOrEmpty(subaddonsName)) {
                            // The try covers the whole addon loop. One failing piece logs under
                            // Addon_Error and skips the rest of that item's addons, while the
                            // remaining cart lines still print.
                            try {
                                // A string without commas yields one piece, so a single addon
                                // needs no separator.
                                String[] subAddons = subaddonsName.split(",");
                                for (String subAddon : subAddons) {
                                    // Addon text wraps at 20 characters on bills and at 16 on
                                    // kitchen slips, where the size is forced to 36.
                                    int namePadding = 20;
                                    if (isKitchen) {
                                        fontSize = 36;
                                        namePadding = 16;
                                    }
                                    // getSubaddonWithPadOnline keeps only the part after the first
                                    // colon when there is one, indents by three spaces and ends
                                    // every returned line with a newline.
                                    String newLine = getSubaddonWithPadOnline(subAddon, namePadding);
                                    woyouService.setAlignment(0, null);
                                    woyouService.setFontSize(fontSize, null);
                                    woyouService.printText(newLine, null);
                                }
                            } catch (Exception e) {
                                // The log message is the exception's own message; the slip itself
                                // shows no sign that addons were skipped.
                                Log.e("Addon_Error", e.getMessage());
                            }

                        }
                    }

                    // Closes the item list with a centered divider at 30.
                    woyouService.setAlignment(1, null);
                    woyouService.setFontSize(30, null);
                    woyouService.printText("" + Html.fromHtml("------------------------------------<br>"), null);
                }

                // Totals start here at 32, left aligned. The charge lines after it set neither
                // size nor alignment, so when this section is hidden they inherit the centered 30
                // of the item divider.
                if (printStructure.online_sub_total.visibility) {
                    woyouService.setAlignment(0, null);
                    woyouService.setFontSize(32, null);
                    // padRightSpaces pads the label to 25 columns before the pound sign.
                    // "SubTotal:" has 9 characters and gets 16 spaces, so the amounts line up
                    // under each other.
                    woyouService.printText(padRightSpaces("SubTotal:", 25) + "£" + MyApp.df.Companion.format(printModel.order_sub_total) + "\n", null);
                }

                // Delivery charge only when the section is enabled and the amount is above zero.
                if (printStructure.online_delivery_charge.visibility) {
                    // Each optional charge prints only when its amount is above zero, so zero or
                    // negative values are left off the slip.
                    if (printModel.delivery_charge > 0) {
                        woyouService.printText(padRightSpaces("Delivery Charge:", 25) + "£" + MyApp.df.Companion.format(printModel.delivery_charge) + "\n", null);
                    }
                }
                if (printStructure.online_service_charge.visibility) {
                    // The service charge is also dropped when service_charge_status equals "no",
                    // ignoring case. A null status does not count as "no", because
                    // equalsIgnoreCase is called on the literal.
                    if (printModel.service_charge > 0 && !"no".equalsIgnoreCase(printModel.service_charge_status)) {
                        woyouService.printText(padRightSpaces("Service Charge:", 25) + "£" + MyApp.df.Companion.format(printModel.service_charge) + "\n", null);
                    }
                }
                if (printStructure.online_driver_tip.visibility) {
                    if (printModel.driver_tip > 0) {
                        woyouService.printText(padRightSpaces("Driver Tip:", 25) + "£" + MyApp.df.Companion.format(printModel.driver_tip) + "\n", null);
                    }
                }
                if (printStructure.online_loyalty.visibility) {
                    if (printModel.reward_offer > 0) {
                        // The 23-character loyalty label still fits the 25-column pad, leaving two
                        // spaces before the pound sign.
                        woyouService.printText(padRightSpaces("Loyalty Point Discount:", 25) + "£" + MyApp.df.Companion.format(printModel.reward_offer) + "\n", null);
                    }
                }
                if (printStructure.online_offer.visibility) {
                    if (printModel.offer_amount > 0) {
                        woyouService.printText(padRightSpaces("Offer:", 25) + "£" + MyApp.df.Companion.format(printModel.offer_amount) + "\n", null);
                    }
                }
                // The grand total prints at 36, larger than the other amounts, using the label
                // "Total:  " padded to the same 25 columns.
                if (printStructure.online_grand_total.visibility) {
                    woyouService.setFontSize(36, null);
                    woyouService.printText(padRightSpaces("Total:  ", 25) + "£" + MyApp.df.Companion.format(printModel.order_grand_total) + "\n", null);
                    // Size and alignment are reset for the divider under the total, which leaves
                    // the printer centered for the next section.
                    woyouService.setFontSize(30, null);
                    woyouService.setAlignment(1, null);
                    woyouService.printText("" + Html.fromHtml("------------------------------------<br>"), null);
                }
                // The comment block sets left alignment even when there is nothing to print. It
                // prints only for a non-empty order_description.
                if (printStructure.online_comment.visibility) {
                    woyouService.setAlignment(0, null);
                    if (!Validators.isNullOrEmpty(printModel.order_description)) {
                        // The comment text is bold, and kitchen slips use 40 so the comment is
                        // larger than on the bill at 32.
                        woyouService.sendRAWData(ESCUtil.boldOn(), null);
                        // The shared fontSize variable is overwritten here; nothing after this
                        // block reads it again.
                        if (isKitchen) {
                            fontSize = 40;
                        } else {
                            fontSize = 32;
                        }
                        woyouService.setFontSize(fontSize, null);
                        woyouService.printText("Comments: " + printModel.order_description + "\n", null);
                        woyouService.sendRAWData(ESCUtil.boldOff(), null);
                        woyouService.setAlignment(1, null);
                        woyouService.setFontSize(26, null);
                        woyouService.printText("" + Html.fromHtml("------------------------------------<br>"), null);
                    }
                }
                // Same pattern as the comment block: bold text at 32, then bold off and a centered
                // divider at 26. Everything is skipped when delivery_instruction is empty,
                // whatever the order type.
                if (printStructure.online_delivery_instruction.visibility) {
                    if (!Validators.isNullOrEmpty(printModel.delivery_instruction)) {
                        woyouService.sendRAWData(ESCUtil.boldOn(), null);
                        woyouService.setFontSize(32, null);
                        woyouService.printText("Delivery Instructions: " + printModel.delivery_instruction + "\n", null);
                        woyouService.sendRAWData(ESCUtil.boldOff(), null);
                        woyouService.setAlignment(1, null);
                        woyouService.setFontSize(26, null);
                        woyouService.printText("" + Html.fromHtml("--------------------------------------<br>"), null);
                    }
                }
                // Customer block, bold at 32 and left aligned, closed by a centered divider.
                if (printStructure.online_customer_details.visibility) {
                    woyouService.setAlignment(0, null);
                    woyouService.setFontSize(32, null);
                    woyouService.sendRAWData(ESCUtil.boldOn(), null);

                    // The name is always printed, so a null customer_name shows as "Cust Name:
                    // null" through string concatenation.
                    woyouService.printText("Cust Name: " + printModel.customer_name + "\n", null);
                    if (!Validators.isNullOrEmpty(printModel.customer_phone)) {
                        woyouService.printText("Cust No: " + printModel.customer_phone + "\n", null);
                    }
                    woyouService.sendRAWData(ESCUtil.boldOff(), null);
                    woyouService.setAlignment(1, null);
                    woyouService.setFontSize(30, null);
                    woyouService.printText("" + Html.fromHtml("--------------------------------------<br>"), null);
                }
                // Address section; its visibility flag alone is not enough, as the type check
                // below shows.
                if (printStructure.online_delivery_address.visibility) {
                    // Only delivery orders (orderType 1) print an address. Every other type skips
                    // the block, divider included.
                    if (orderType == 1) {
                        // The address is printed whole with a newline added.
                        String addressLine = printModel.address + '\n';
                        woyouService.setFontSize(32, null);
                        woyouService.sendRAWData(ESCUtil.boldOn(), null);
                        woyouService.setAlignment(0, null);
                        woyouService.printText("Del. address: " + addressLine, null);
                        woyouService.sendRAWData(ESCUtil.boldOff(), null);
                        woyouService.setFontSize(26, null);
                        woyouService.setAlignment(1, null);
                        woyouService.printText("" + Html.fromHtml("--------------------------------------<br>"), null);
                    }
                }
                // Requested-time block, printed at 36 and left aligned, then a centered divider.
                if (printStructure.online_requested_for.visibility) {
                    // Any recognized type (0, 1 or 2) prints the requested time; only an
                    // unrecognized order_type (-1) skips it.
                    if (orderType >= 0) {

                        woyouService.setAlignment(0, null);
                        woyouService.setFontSize(36, null);
                        woyouService.setAlignment(0, null);
                        woyouService.printText("Requested for: ", null);
                        // The same ASAP-or-time rule as the order date section, but here the
                        // newline is part of the same printText call.
                        if (printModel.assoonas.equalsIgnoreCase("now")) {
                            woyouService.printText("ASAP\n", null);
                        } else {
                            woyouService.printText(printModel.delivery_time + " " + CommonFunctions.formatUnknownDateTime(printModel.delivery_date, "yyyy-MM-dd", "dd-MM-yyyy") + "\n", null);
                        }
                        woyouService.setFontSize(26, null);
                        woyouService.setAlignment(1, null);
                        woyouService.printText("" + Html.fromHtml("--------------------------------------<br>"), null);


                        woyouService.setAlignment(0, null);
                        // The confirmed time prints only for an accepted order with a non-empty
                        // preparation value. status must be non-null because equalsIgnoreCase is
                        // called on it.
                        if (printModel.status.equalsIgnoreCase("accepted") && !Validators.isNullOrEmpty(printModel.preparation)) {

                            woyouService.setFontSize(36, null);
                            woyouService.setAlignment(0, null);
                            woyouService.printText("Confirmed for: ", null);
                            woyouService.printText(printModel.preparation + "\n", null);

                            woyouService.setFontSize(26, null);
                            woyouService.setAlignment(1, null);
                            woyouService.printText("" + Html.fromHtml("--------------------------------------<br>"), null);

                        }
                    }
                }

                // Paid or unpaid heading at 36, bold, left aligned, with bold switched off right
                // after it.
                if (printStructure.online_payment_status.visibility) {
                    woyouService.setAlignment(0, null);
                    woyouService.setFontSize(36, null);
                    woyouService.sendRAWData(ESCUtil.boldOn(), null);
                    // A payment_status of "np", ignoring case, prints Unpaid. Every other value,
                    // including an empty one, prints Paid. A null value throws, because
                    // equalsIgnoreCase is called on it.
                    woyouService.printText("Order " + (printModel.payment_status.equalsIgnoreCase("np") ? "Unpaid" : "Paid") + "\n", null);
                    woyouService.sendRAWData(ESCUtil.boldOff(), null);

                }
                // Payment type line at 26 followed by a centered divider at 30.
                if (printStructure.online_payment_method.visibility) {
                    woyouService.setFontSize(26, null);
                    String paymentMethod = "";
                    // Each recognized payment_method overwrites the label in turn. Since the names
                    // differ, at most one matches; an unrecognized method leaves an empty label
                    // after "Payment Type : ".
                    paymentMethod = printModel.payment_method.equalsIgnoreCase("stripe") ? "ONLINE" : paymentMethod;
                    paymentMethod = printModel.payment_method.equalsIgnoreCase("cod") ? "COD" : paymentMethod;
                    // Two different method names, "wallet" and "credit", both print as WALLET.
                    paymentMethod = printModel.payment_method.equalsIgnoreCase("wallet") || printModel.payment_method.equalsIgnoreCase("credit") ? "WALLET" : paymentMethod;
                    paymentMethod = printModel.payment_method.equalsIgnoreCase("paypal") ? "PAYPAL" : paymentMethod;
                    woyouService.printText(" Payment Type : " + paymentMethod + "\n", null);

                    woyouService.setFontSize(30, null);
                    woyouService.setAlignment(1, null);
                    woyouService.printText("" + Html.fromHtml("--------------------------------------<br>"), null);
                }
                // Receipt-time block, bold at 32, left aligned.
                if (printStructure.online_receipt_time.visibility) {
                    woyouService.sendRAWData(ESCUtil.boldOn(), null);
                    woyouService.setAlignment(0, null);
                    woyouService.setFontSize(32, null);
                    woyouService.printText("Receipt Time:\n", null);
                    // The receipt time is the device's current time in dd/MM/yyyy hh:mm a, not the
                    // order's creation time.
                    String dateString = CommonFunctions.getCurrentTimeFormatted("dd/MM/yyyy hh:mm a");
                    woyouService.printText(dateString + "\n", null);
                    woyouService.sendRAWData(ESCUtil.boldOff(), null);

                }

                // The status prints as stored, using the size and alignment left by the
                // receipt-time block when that is shown.
                if (printStructure.online_order_status.visibility) {
                    woyouService.printText("Order status: " +
                            printModel.status + "\n", null);
                    // A "failed" order also gets its reason here. The failed-reason section
                    // further down prints the same Reason line, so with both sections on it
                    // appears twice.
                    if (printModel.status.equalsIgnoreCase("failed")) {
                        woyouService.printText("Reason: " + printModel.failed_reason + "\n", null);
                    }
                }
                // Bold is turned on here and not turned off again before the cut, so the
                // restaurant line, the reason and the footer all print bold.
                if (printStructure.online_restaurant_address.visibility) {
                    woyouService.sendRAWData(ESCUtil.boldOn(), null);
                    woyouService.setFontSize(28, null);
                    // Business name and address are joined with ", " on one line at 28.
                    woyouService.printText(printModel.selected_business_name + ", " + printModel.selected_business_address + "\n", null);
                }

                // A second, separate switch for the failure reason, with the same "failed" test as
                // the order-status section.
                if (printStructure.online_failed_reason.visibility) {
                    if (printModel.status.equalsIgnoreCase("failed")) {
                        woyouService.printText("Reason: " + printModel.failed_reason + "\n", null);
                    }
                }
                // Fixed thank-you line, inheriting the last size and alignment set.
                if (printStructure.online_footer.visibility) {
                    woyouService.printText("Thanks!\n",null);
                }
                // Three line feeds go out before the raw cut command, putting space between the
                // last text and the cut.
                woyouService.lineWrap(3, null);
                // The cut is sent as raw ESC bytes from ESCUtil rather than through a service
                // method.
                woyouService.sendRAWData(ESCUtil.cutPaper(), null);
            } catch (Exception e) {
                // A failure anywhere stops the slip where it is, sends no cut, and is only written
                // to standard output.
                System.out.println(e);

            }
        }
    }


    //PrintReceipt
    public void printOrder(Bitmap logoBitmap, OrderDetail order_detail, boolean print_itemflag) {
        // Fixed-layout variant of the online printOrder: nearly the same sections, but with no
        // PrintStructure, so every section always prints. print_itemflag takes the role of
        // isKitchen, giving short names, no prices and larger item and comment text.
        String newLine;
        int order_type;

        // Same mapping as the settings-driven printOrder: 0 for an empty type, 1 for delivery, 2
        // for pickup.
        if (Validators.isNullOrEmpty(order_detail.order_type)) {
            order_type = 0;//dinin
        } else if (order_detail.order_type.equalsIgnoreCase("delivery")) {
            order_type = 1;//delivery
        } else if (order_detail.order_type.equalsIgnoreCase("pickup")) {
            order_type = 2;
        } else {
            // Any other type becomes -1, which suppresses the time line, the address and the
            // Requested for block.
            order_type = -1;
        }

        // Newline literal appended to most lines, since the service's printText takes the text
        // exactly as given.
        newLine = "\n";
        // The order number is read once here and printed in the header.
        String order_num = order_detail.order_number;

        // Every service call is inside this try. The first failure, including a null woyouService
        // before binding completes, ends the slip uncut and is printed to standard output.
        try {
            //bold text
            woyouService.sendRAWData(ESCUtil.boldOn(),null);

            // printer service exceptions need to be caught
            //logo
            if (logoBitmap != null) {
                // Logo centered, then a newline so the following text starts below it.
                woyouService.setAlignment(1, null);

                woyouService.printBitmap(logoBitmap, null);
                woyouService.printText(newLine, null);
            }

            // Date-only form of the created timestamp, read with the microsecond ISO pattern and
            // written as dd-MM-yyyy.
            String order_time = CommonFunctions.formatUnknownDateTime(order_detail.created, "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", "dd-MM-yyyy");
            // Any difference from today's date in the same form prints the large warning line.
            if (!CommonFunctions.getCurrentTimeFormatted("dd-MM-yyyy").equalsIgnoreCase(order_time))
            {
                woyouService.setFontSize(40f, null);
                woyouService.setAlignment(1, null);
                woyouService.printText("This Order Is Not For Today\n\n", null);
            }

            // Two blank lines, the fixed sender line, then the order-type label and the order
            // number form the header, all without any conditions.
            woyouService.setAlignment(1, null);
            woyouService.setFontSize(26f, null);
            // Two newlines in one call give two blank lines above the sender line.
            woyouService.printText(newLine + newLine, null);
            woyouService.printText("shop.example sent you order" + newLine + newLine, null);
            woyouService.setAlignment(1, null);
            woyouService.setFontSize(36f, null);
            // The type label comes from CommonFunctions.getOnlineOrderType for the numeric code
            // above.
            woyouService.printText(CommonFunctions.getOnlineOrderType(order_type) + newLine, null);
            woyouService.setAlignment(1, null);
            woyouService.setFontSize(30f, null);
            woyouService.printText(Html.fromHtml("------------------------------------<br>") + "", null);
            // Order number at 36, centered, because the previous divider left that alignment.
            woyouService.setFontSize(36f, null);
            woyouService.printText("ORDER NO: " + order_num + newLine, null);

            // The time line is shown only for delivery and pickup; other types go straight to the
            // divider.
            if(order_type > 0)
            {
                // "now", ignoring case, prints ASAP; assoonas must be non-null for these two
                // types.
                if (order_detail.assoonas.equalsIgnoreCase("now"))
                {
                    woyouService.printText("ASAP"  + newLine, null);
                }
                else
                {
                    woyouService.printText(order_detail.delivery_time + " " + CommonFunctions.formatUnknownDateTime(order_detail.delivery_date, "yyyy-MM-dd", "dd-MM-yyyy") + newLine, null);
                }
            }

            // Divider closing the header, always printed.
            woyouService.setFontSize(30f, null);
            woyouService.printText(Html.fromHtml("------------------------------------<br>") + "", null);

            //content
            if (print_itemflag) {
                // Each row below sets its own size, so this setting only covers the gap before the
                // first row.
                woyouService.setFontSize(40f, null);
            } else {
                woyouService.setFontSize(30f, null);
            }
            woyouService.setAlignment(0, null);

            // Row size chosen per item below: 36 with print_itemflag, 30 otherwise.
            int fontsize = 0;

            // One row per cart line followed by its addon lines, as in the settings-driven
            // variant.
            for (OrderProductDetail detail_obj : order_detail.cart_view) {
                String prodtitle;
                // With print_itemflag the short name is preferred when non-empty; otherwise
                // menu_name is always used.
                if (print_itemflag) {
                    if (Validators.isNullOrEmpty(detail_obj.short_name)) {
                        prodtitle = detail_obj.menu_name;
                    } else {
                        prodtitle = detail_obj.short_name;
                    }
                } else {
                    prodtitle = detail_obj.menu_name;
                }

                // The quantity text decides the padding of the quantity column.
                String qty = String.valueOf(detail_obj.quantity);
                // Name column width: 28 with a price, 20 without. The same variable is reused
                // later as the addon width.
                int rowitemsize = 28;
                if (print_itemflag) {
                    rowitemsize = 20;
                }
                // The price is passed only when print_itemflag is false, formatted from
                // total_price by MyApp.df; with the flag set an empty value is appended.
                String res = getProductNameWithPad(prodtitle, (print_itemflag == false ? MyApp.df.Companion.format(detail_obj.total_price) : ""), rowitemsize);
                // Quantity column built as in the other printOrder: " 3 ", "12 ", "123 ", "1234".
                if (qty.length() <= 1) {
                    qty = " " + qty + " ";
                } else if (qty.length() <= 2) {
                    qty = qty + " ";
                } else if (qty.length() <= 3) {
                    qty = qty + " ";
                } else if (qty.length() <= 4) {
                    qty = qty + "";
                }
                // Quantity, padded name and newline go out as one printText call, untrimmed.
                String row = qty + res + newLine;

                // Size is set per row so that an addon line of the previous item cannot leave a
                // different one.
                if (print_itemflag) {
                    fontsize = 36;
                } else {
                    fontsize = 30;
                }

                woyouService.setAlignment(0, null);
                woyouService.setFontSize(fontsize, null);
                woyouService.printText(row, null);

                //Subaddon details
                if (!Validators.isNullOrEmpty(detail_obj.subaddons_name)) {
                    // A failing addon piece logs under Addon_Error and ends this item's addon
                    // lines; the cart loop goes on with the next item.
                    try {
                        // The comma-separated addon string is split into one piece per line.
                        String[] ary = detail_obj.subaddons_name.split(",");
                        //sub items
                        if (print_itemflag) {
                            // Addon lines print at 36 with a 16-character wrap when print_itemflag
                            // is set, and at 30 with a 20-character wrap otherwise.
                            fontsize = 36;
                            rowitemsize = 16;
                        } else {
                            fontsize = 30;
                            rowitemsize = 20;
                        }
                        // Each piece is formatted and printed on its own, left aligned.
                        for (String s : ary) {
                            // getSubaddonWithPadOnline keeps only the text after the first colon,
                            // indents it three spaces and ends every line with a newline.
                            String addonLine = getSubaddonWithPadOnline(s, rowitemsize);

                            woyouService.setAlignment(0, null);
                            woyouService.setFontSize(fontsize, null);
                            woyouService.printText(addonLine, null);
                        }
                    } catch (Exception ex) {
                        // Only the exception message is logged; the printout carries no marker.
                        Log.e("Addon_Error", ex.getMessage());
                    }
                }

            }//for

            //Divider
            woyouService.setAlignment(1, null);
            // Centered divider at 30 after the last item.
            woyouService.setFontSize(30f, null);
            woyouService.printText(Html.fromHtml("------------------------------------<br>") + "", null);

            // Totals reset to left aligned 32, because the divider before them was centered at 30.
            woyouService.setAlignment(0, null);
            woyouService.setFontSize(32f, null);
            // SubTotal always prints, zero included, with the label padded to 25 columns.
            woyouService.printText(padRightSpaces("SubTotal:", 25) + "£" + MyApp.df.Companion.format(order_detail.order_sub_total) + newLine, null);
            // Optional lines print only for amounts above zero.
            if (order_detail.delivery_charge > 0) {
                woyouService.printText(padRightSpaces("Delivery Charge:", 25) + "£" + MyApp.df.Companion.format(order_detail.delivery_charge) + newLine, null);
            }

            // Here the offer comes right after the delivery charge; the settings-driven variant
            // prints it last, after the loyalty discount.
            if (order_detail.offer_amount > 0)
            {
                woyouService.printText(padRightSpaces("Offer:", 25) + "£" + MyApp.df.Companion.format(order_detail.offer_amount) + newLine, null);
            }

            // A status of "no", ignoring case, suppresses the service charge even when the amount
            // is positive; a null status does not.
            if (order_detail.service_charge > 0 && !"no".equalsIgnoreCase(order_detail.service_charge_status))
            {
                woyouService.printText(padRightSpaces("Service Charge:", 25) + "£" + MyApp.df.Companion.format(order_detail.service_charge) + newLine, null);
            }

            // Driver tip, only when above zero.
            if (order_detail.driver_tip > 0)
            {
                woyouService.printText(padRightSpaces("Driver Tip:", 25) + "£" + MyApp.df.Companion.format(order_detail.driver_tip) + newLine, null);
            }

            // Loyalty discount, only when above zero.
            if (order_detail.reward_offer > 0)
            {
                woyouService.printText(padRightSpaces("Loyalty Point Discount:", 25) + "£" + MyApp.df.Companion.format(order_detail.reward_offer) + newLine, null);
            }

            // Grand total at 36, larger than the other amounts.
            woyouService.setFontSize(36f, null);
            woyouService.printText(padRightSpaces("Total:  ", 25) + "£" + MyApp.df.Companion.format(order_detail.order_grand_total) + newLine, null);

            woyouService.setFontSize(30f, null);
            woyouService.setAlignment(1, null);
            // Centered divider at 30 after the totals.
            woyouService.printText(Html.fromHtml("------------------------------------<br>") + "", null);

            woyouService.setAlignment(0, null);
            //Comments
            if (!Validators.isNullOrEmpty(order_detail.order_description)) {
                // bold text
                woyouService.sendRAWData(ESCUtil.boldOn(), null);
                // The comment is larger (40) when print_itemflag is set and 32 otherwise; the
                // block and its divider are skipped for an empty description.
                woyouService.setFontSize(print_itemflag == true ? 40f : 32f, null);
                woyouService.printText("Comments: " + order_detail.order_description + newLine, null);
                woyouService.sendRAWData(ESCUtil.boldOff(), null);

                woyouService.setAlignment(1, null);
                woyouService.setFontSize(26f, null);
                woyouService.printText(Html.fromHtml("------------------------------------<br>") + "", null);
            }

            // Delivery instructions print for any order type whenever the text is non-empty, in
            // bold at 32.
            if (!Validators.isNullOrEmpty(order_detail.delivery_instruction)) {
                // bold text
                woyouService.sendRAWData(ESCUtil.boldOn(), null);
                woyouService.setFontSize(32f, null);
                woyouService.printText("Delivery Instructions: " + order_detail.delivery_instruction + newLine, null);
                woyouService.sendRAWData(ESCUtil.boldOff(), null);

                woyouService.setAlignment(1, null);
                woyouService.setFontSize(26f, null);
                woyouService.printText(Html.fromHtml("--------------------------------------<br>") + "", null);
            }

            // Customer block at 32, left aligned, bold for the name and phone.
            woyouService.setAlignment(0, null);
            woyouService.setFontSize(32f, null);
            //Customer name and phone
            woyouService.sendRAWData(ESCUtil.boldOn(),null);
            // The name is always printed, so a null customer_name shows as "Cust Name: null".
            woyouService.printText("Cust Name: " + order_detail.customer_name + newLine, null);
            if (!Validators.isNullOrEmpty(order_detail.customer_phone)) {
                woyouService.printText("Cust No: " + order_detail.customer_phone + newLine, null);
            }
            woyouService.sendRAWData(ESCUtil.boldOff(),null);

            woyouService.setAlignment(1, null);
            woyouService.setFontSize(30f, null);
            woyouService.printText(Html.fromHtml("--------------------------------------<br>") + "", null);

            // Only order_type 1 prints the address, bold at 32, followed by a centered divider.
            if (order_type == 1) {
                String ad = order_detail.address + "\n";

                woyouService.setFontSize(32f, null);
                woyouService.sendRAWData(ESCUtil.boldOn(),null);
                woyouService.setAlignment(0, null);
                woyouService.printText("Del. address: " + ad, null);
                woyouService.sendRAWData(ESCUtil.boldOff(),null);

                woyouService.setFontSize(26f, null);
                woyouService.setAlignment(1, null);
                woyouService.printText(Html.fromHtml("--------------------------------------<br>") + "", null);
            }

            // The requested time prints for every recognized type and is skipped only for -1.
            if (order_type >= 0) {
                woyouService.setAlignment(0, null);
                woyouService.setFontSize(36f, null);
                woyouService.setAlignment(0, null);
                woyouService.printText("Requested for: ", null);
                // Same ASAP-or-time rule as the header time line.
                if (order_detail.assoonas.equalsIgnoreCase("now"))
                {
                    woyouService.printText("ASAP"  + newLine, null);
                }
                else
                {
                    woyouService.printText(order_detail.delivery_time + " " + CommonFunctions.formatUnknownDateTime(order_detail.delivery_date, "yyyy-MM-dd", "dd-MM-yyyy") + newLine, null);
                }
                woyouService.setFontSize(26f, null);
                woyouService.setAlignment(1, null);
                woyouService.printText(Html.fromHtml("--------------------------------------<br>") + "", null);

                woyouService.setAlignment(0, null);
                // The confirmed time needs an accepted status and a non-empty preparation; status
                // must be non-null.
                if (order_detail.status.equalsIgnoreCase("accepted") && !Validators.isNullOrEmpty(order_detail.preparation))
                {
                    woyouService.setFontSize(36f, null);
                    woyouService.setAlignment(0, null);
                    woyouService.printText("Confirmed for: ", null);
                    woyouService.printText(order_detail.preparation  + newLine, null);
                    woyouService.setFontSize(26f, null);
                    woyouService.setAlignment(1, null);
                    woyouService.printText(Html.fromHtml("--------------------------------------<br>") + "", null);
                }
            }




            // Paid or unpaid heading at 36, bold, left aligned.
            woyouService.setAlignment(0, null);
            woyouService.setFontSize(36f, null);
            woyouService.sendRAWData(ESCUtil.boldOn(),null);
            // "np", ignoring case, means Unpaid; every other value prints Paid.
            String paid_unpaid = order_detail.payment_status.equalsIgnoreCase("np") ? "Unpaid" : "Paid";
            woyouService.printText("Order " + paid_unpaid + newLine, null);
            woyouService.sendRAWData(ESCUtil.boldOff(),null);
            woyouService.setFontSize(26f, null);


            // Each check can overwrite the previous one, and an unrecognized method prints an
            // empty label.
            String payment_type = "";
            if (order_detail.payment_method.equalsIgnoreCase("stripe")) {
                payment_type = "ONLINE";
            }
            if (order_detail.payment_method.equalsIgnoreCase("cod")) {
                payment_type = "COD";
            }
            // "wallet" and "credit" both map to WALLET.
            if (order_detail.payment_method.equalsIgnoreCase("wallet") || order_detail.payment_method.equalsIgnoreCase("credit")) {
                payment_type = "WALLET";
            }
            if (order_detail.payment_method.equalsIgnoreCase("paypal")) {
                payment_type = "PAYPAL";
            }
            woyouService.printText(" Payment Type : " + payment_type + newLine, null);

            woyouService.setFontSize(30f, null);
            woyouService.setAlignment(1, null);
            woyouService.printText(Html.fromHtml("--------------------------------------<br>") + "", null);

            // Receipt-time block, bold at 32, left aligned.
            woyouService.sendRAWData(ESCUtil.boldOn(),null);
            woyouService.setAlignment(0, null);
            woyouService.setFontSize(32f, null);
            woyouService.printText("Receipt Time:" + newLine, null);
            // The time comes from the device clock at print time.
            woyouService.printText(CommonFunctions.getCurrentTimeFormatted("dd/MM/yyyy hh:mm a") + newLine, null);
            woyouService.sendRAWData(ESCUtil.boldOff(),null);


            // Status line, plus the failure reason for a "failed" order; unlike the
            // settings-driven variant the reason appears only once.
            woyouService.printText("Order status: " + order_detail.status + newLine, null);
            if(order_detail.status.equalsIgnoreCase("failed"))
            {
                woyouService.printText("Reason: " + order_detail.failed_reason + newLine, null);
            }

            // Bold is switched on here and stays on through the footer and the cut.
            woyouService.sendRAWData(ESCUtil.boldOn(),null);
            woyouService.setFontSize(28.0f, null);
            woyouService.printText(order_detail.selected_business_name + ", " + order_detail.selected_business_address + newLine, null);
            woyouService.printText("Thanks!" + newLine, null);
            // Three line feeds, then the raw cut command from ESCUtil.
            woyouService.lineWrap(3, null);
            woyouService.sendRAWData(ESCUtil.cutPaper(), null);
        }
        catch (Exception e)
        {
            // A failure ends the slip uncut and is only written to standard output.
            System.out.println(e);
        }
    }

    /**
     * Prints a point-of-sale order through AidlUtil, each section gated by its entry in
     * printStructure. An entry's style string sets bold or underline, size0 to size5 give sizes 30
     * to 80 in steps of 10, and left, center or right give alignments 0, 1 and 2; any other string
     * keeps plain, 30 and left. printDoneHandler is told when the slip ends, both after the cut
     * and after a caught failure.
     */
    public void printOrderEpos(Bitmap bm, String title, String cafe_name, int centerArrange, String cafe_contact_number, boolean isTaxAllowed, Order order, PrintStructure printStructure, String footer_msg1, String footer_msg2, String orderTypeName, HashMap<String, String> payment_titles, boolean isKitchenPrint, SiteSetting siteSettingBlockSeperator, String serverInfo, PrintDone printDoneHandler)
    {
        // This parse runs before the try, so a non-numeric order_type_id throws straight to the
        // caller and printDoneHandler is not called. An empty id counts as 0.
        int orderTypeId = Validators.isNullOrEmpty(order.order_type_id) ? 0 : Integer.parseInt(order.order_type_id);

        // Everything after the parse is inside this try. An exception leaves the slip partly
        // printed and uncut but still reports completion.
        try
        {
            // Customer bills start with the logo and the cafe name; kitchen slips skip both.
            if(!isKitchenPrint)
            {
                // A null bitmap simply skips the logo.
                if(bm != null)
                {
                    AidlUtil.getInstance().printBitmap(bm);
                }
                if(!Validators.isNullOrEmpty(cafe_name) && !isKitchenPrint)
                {
                    // The cafe name prints bold at 30 in centerArrange, the alignment the caller
                    // passes for the header.
                    AidlUtil.getInstance().printText(cafe_name, 30, true, false, centerArrange);
                }
            }


            //region printOrderType
            if (printStructure.header_order_type.visibility)
            {
                // The order-type banner appears only on kitchen slips, as "** name **"; bills show
                // the type further down instead.
                if (isKitchenPrint)
                {
                    boolean isBoldSelected = false;
                    boolean isUnderLineSelected = false;
                    float fontSize = 30;
                    int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                    // Only "underline" or "bold" change the flags, so both can never be set
                    // together. A null style string makes the String switch throw a
                    // NullPointerException, which the outer catch turns into an early finish.
                    switch (printStructure.header_order_type.style)
                    {
                        case "underline":
                            isUnderLineSelected = true;
                            break;
                        case "bold":
                            isBoldSelected = true;
                            break;
                    }

                    // Size names map linearly: sizeN gives 30 + 10N, so size3 prints at 60.
                    // Unknown names keep 30.
                    switch (printStructure.header_order_type.size)
                    {
                        case "size0":
                            fontSize = 30;
                            break;
                        case "size1":
                            fontSize = 40;
                            break;
                        case "size2":
                            fontSize = 50;
                            break;
                        case "size3":
                            fontSize = 60;
                            break;
                        case "size4":
                            fontSize = 70;
                            break;
                        case "size5":
                            fontSize = 80;
                            break;
                    }

                    // Alignment strings map to the codes in the comment above: left 0, center 1,
                    // right 2. Unknown strings keep 0.
                    switch (printStructure.header_order_type.alignment)
                    {
                        case "left":
                            alignment = 0;
                            break;
                        case "center":
                            alignment = 1;
                            break;
                        case "right":
                            alignment = 2;
                            break;
                    }

                    // Nothing prints when orderTypeName is empty, even though the section is
                    // enabled.
                    if (!Validators.isNullOrEmpty(orderTypeName))
                    {
                        // The banner text is wrapped in asterisks on both sides.
                        AidlUtil.getInstance().printText("** " + orderTypeName + " **", fontSize, isBoldSelected, isUnderLineSelected, alignment);
                    }
                }
            }
            //endregion

            //region printCustomeName
            if(printStructure.header_customer_name.visibility)
            {
                // Customer-name header for both kitchen slips and bills; header_customer_name is
                // read without a null check here, so it must exist. The same entry drives a second
                // name section near the footer, so an enabled entry shows the name twice.
                boolean isBoldSelected = false;
                boolean isUnderLineSelected = false;
                float fontSize = 30;
                int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                switch (printStructure.header_customer_name.style)
                {
                    case "underline":
                        isUnderLineSelected = true;
                        break;
                    case "bold":
                        isBoldSelected = true;
                        break;
                }

                switch (printStructure.header_customer_name.size)
                {
                    case "size0":
                        fontSize = 30;
                        break;
                    case "size1":
                        fontSize = 40;
                        break;
                    case "size2":
                        fontSize = 50;
                        break;
                    case "size3":
                        fontSize = 60;
                        break;
                    case "size4":
                        fontSize = 70;
                        break;
                    case "size5":
                        fontSize = 80;
                        break;
                }

                switch (printStructure.header_customer_name.alignment)
                {
                    case "left":
                        alignment = 0;
                        break;
                    case "center":
                        alignment = 1;
                        break;
                    case "right":
                        alignment = 2;
                        break;
                }

                // Only order type ids "2" and "5" carry the name here. Calling equalsIgnoreCase on
                // the literal keeps a null id from throwing.
                if (("2".equalsIgnoreCase(order.order_type_id) || "5".equalsIgnoreCase(order.order_type_id)) && !Validators.isNullOrEmpty(order.customer_name))
                {
                    AidlUtil.getInstance().printText(order.customer_name, fontSize, isBoldSelected, isUnderLineSelected, alignment);
                }
            }
            //endregion

            AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);


            // The title section is kitchen-only and prints the title argument with a divider under
            // it; an empty title prints neither. A divider has already been printed
            // unconditionally just before this section.
            if (printStructure.title.visibility && isKitchenPrint)
            {
                boolean isBoldSelected = false;
                boolean isUnderLineSelected = false;
                float fontSize = 30;
                int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                switch (printStructure.title.style)
                {
                    case "underline":
                        isUnderLineSelected = true;
                        break;
                    case "bold":
                        isBoldSelected = true;
                        break;
                }

                switch (printStructure.title.size)
                {
                    case "size0":
                        fontSize = 30;
                        break;
                    case "size1":
                        fontSize = 40;
                        break;
                    case "size2":
                        fontSize = 50;
                        break;
                    case "size3":
                        fontSize = 60;
                        break;
                    case "size4":
                        fontSize = 70;
                        break;
                    case "size5":
                        fontSize = 80;
                        break;
                }

                switch (printStructure.title.alignment)
                {
                    case "left":
                        alignment = 0;
                        break;
                    case "center":
                        alignment = 1;
                        break;
                    case "right":
                        alignment = 2;
                        break;
                }

                // The title uses the style entry's size and flags; its divider is always plain 30,
                // left aligned.
                if (!Validators.isNullOrEmpty(title))
                {
                    AidlUtil.getInstance().printText(title, fontSize, isBoldSelected, isUnderLineSelected, alignment);

                    AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);
                }
            }

            //region printOrderNumber
            if(printStructure.order_no.visibility)
            {
                // Order number section; order_no is read without a null check, so it must exist.
                boolean isBoldSelected = false;
                boolean isUnderLineSelected = false;
                float fontSize = 30;
                int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                switch (printStructure.order_no.style)
                {
                    case "underline":
                        isUnderLineSelected = true;
                        break;
                    case "bold":
                        isBoldSelected = true;
                        break;
                }

                switch (printStructure.order_no.size)
                {
                    case "size0":
                        fontSize = 30;
                        break;
                    case "size1":
                        fontSize = 40;
                        break;
                    case "size2":
                        fontSize = 50;
                        break;
                    case "size3":
                        fontSize = 60;
                        break;
                    case "size4":
                        fontSize = 70;
                        break;
                    case "size5":
                        fontSize = 80;
                        break;
                }

                switch (printStructure.order_no.alignment)
                {
                    case "left":
                        alignment = 0;
                        break;
                    case "center":
                        alignment = 1;
                        break;
                    case "right":
                        alignment = 2;
                        break;
                }

                // An _id of zero or below is not printed, though the section stays enabled.
                if(order._id > 0)
                {
                    AidlUtil.getInstance().printText("Order No: " + order._id, fontSize, isBoldSelected, isUnderLineSelected, alignment);
                }

                // The divider under the order number is added only on kitchen slips.
                if(isKitchenPrint)
                {
                    AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);
                }
            }
            //endregion

            //region printTableDineInDetails
            if(printStructure.table_no.visibility && printStructure.no_of_diners.visibility)
            {
                // With both table and diners enabled, only order type 1 prints them: two styled
                // lines followed by one shared divider. Other types print nothing here, and the
                // single-field branch below is not tried.
                if (orderTypeId == 1)
                {
                    //Table no
                    {
                        // Table line, styled from the table_no entry; it is skipped when
                        // table_number is empty.
                        boolean isBoldSelected = false;
                        boolean isUnderLineSelected = false;
                        float fontSize = 30;
                        int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                        switch (printStructure.table_no.style)
                        {
                            case "underline":
                                isUnderLineSelected = true;
                                break;
                            case "bold":
                                isBoldSelected = true;
                                break;
                        }

                        switch (printStructure.table_no.size)
                        {
                            case "size0":
                                fontSize = 30;
                                break;
                            case "size1":
                                fontSize = 40;
                                break;
                            case "size2":
                                fontSize = 50;
                                break;
                            case "size3":
                                fontSize = 60;
                                break;
                            case "size4":
                                fontSize = 70;
                                break;
                            case "size5":
                                fontSize = 80;
                                break;
                        }

                        switch (printStructure.table_no.alignment)
                        {
                            case "left":
                                alignment = 0;
                                break;
                            case "center":
                                alignment = 1;
                                break;
                            case "right":
                                alignment = 2;
                                break;
                        }

                        // An empty or null table number leaves out the line, but the shared
                        // divider below still prints.
                        if(!Validators.isNullOrEmpty(order.table_number))
                        {
                            AidlUtil.getInstance().printText("Table No: " + order.table_number, fontSize, isBoldSelected, isUnderLineSelected, alignment);
                        }
                    }
                    //No of diners
                    {
                        // Diners line, styled separately from the no_of_diners entry.
                        boolean isBoldSelected = false;
                        boolean isUnderLineSelected = false;
                        float fontSize = 30;
                        int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                        switch (printStructure.no_of_diners.style)
                        {
                            case "underline":
                                isUnderLineSelected = true;
                                break;
                            case "bold":
                                isBoldSelected = true;
                                break;
                        }

                        switch (printStructure.no_of_diners.size)
                        {
                            case "size0":
                                fontSize = 30;
                                break;
                            case "size1":
                                fontSize = 40;
                                break;
                            case "size2":
                                fontSize = 50;
                                break;
                            case "size3":
                                fontSize = 60;
                                break;
                            case "size4":
                                fontSize = 70;
                                break;
                            case "size5":
                                fontSize = 80;
                                break;
                        }

                        switch (printStructure.no_of_diners.alignment)
                        {
                            case "left":
                                alignment = 0;
                                break;
                            case "center":
                                alignment = 1;
                                break;
                            case "right":
                                alignment = 2;
                                break;
                        }

                        // The three leading spaces in the text indent the diners line in this
                        // combined layout.
                        if(!Validators.isNullOrEmpty(order.no_guest))
                        {
                            AidlUtil.getInstance().printText("   No of Diners: " + order.no_guest, fontSize, isBoldSelected, isUnderLineSelected, alignment);
                        }
                    }

                    // One divider closes both lines, printed even when both values were empty.
                    AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);
                }
            }
            else
            {
                //region printTableNumber
                if(printStructure.table_no.visibility)
                {
                    // Table number alone: printed for type 1 without an emptiness check, so a null
                    // table_number shows as "Table No: null", and always followed by a divider.
                    if (orderTypeId == 1)
                    {
                        boolean isBoldSelected = false;
                        boolean isUnderLineSelected = false;
                        float fontSize = 30;
                        int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                        switch (printStructure.table_no.style)
                        {
                            case "underline":
                                isUnderLineSelected = true;
                                break;
                            case "bold":
                                isBoldSelected = true;
                                break;
                        }

                        switch (printStructure.table_no.size)
                        {
                            case "size0":
                                fontSize = 30;
                                break;
                            case "size1":
                                fontSize = 40;
                                break;
                            case "size2":
                                fontSize = 50;
                                break;
                            case "size3":
                                fontSize = 60;
                                break;
                            case "size4":
                                fontSize = 70;
                                break;
                            case "size5":
                                fontSize = 80;
                                break;
                        }

                        switch (printStructure.table_no.alignment)
                        {
                            case "left":
                                alignment = 0;
                                break;
                            case "center":
                                alignment = 1;
                                break;
                            case "right":
                                alignment = 2;
                                break;
                        }

                        // Table line and divider are sent together whenever this branch runs.
                        AidlUtil.getInstance().printText("Table No: " + order.table_number, fontSize, isBoldSelected, isUnderLineSelected, alignment);

                        AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);
                    }
                }
                //endregion

                //region printNumberOfDiners
                if(printStructure.no_of_diners.visibility )
                {
                    // Diners alone: unlike the table line, both the text and its divider need a
                    // non-empty no_guest.
                    if (orderTypeId == 1)
                    {
                        boolean isBoldSelected = false;
                        boolean isUnderLineSelected = false;
                        float fontSize = 30;
                        int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                        switch (printStructure.no_of_diners.style)
                        {
                            case "underline":
                                isUnderLineSelected = true;
                                break;
                            case "bold":
                                isBoldSelected = true;
                                break;
                        }

                        switch (printStructure.no_of_diners.size)
                        {
                            case "size0":
                                fontSize = 30;
                                break;
                            case "size1":
                                fontSize = 40;
                                break;
                            case "size2":
                                fontSize = 50;
                                break;
                            case "size3":
                                fontSize = 60;
                                break;
                            case "size4":
                                fontSize = 70;
                                break;
                            case "size5":
                                fontSize = 80;
                                break;
                        }

                        switch (printStructure.no_of_diners.alignment)
                        {
                            case "left":
                                alignment = 0;
                                break;
                            case "center":
                                alignment = 1;
                                break;
                            case "right":
                                alignment = 2;
                                break;
                        }

                        // Empty diner counts leave out both the line and its divider.
                        if(!Validators.isNullOrEmpty(order.no_guest))
                        {
                            AidlUtil.getInstance().printText("No of Diners: " + order.no_guest, fontSize, isBoldSelected, isUnderLineSelected, alignment);

                            AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);
                        }
                    }
                }
                //endregion
            }

            // Date and time strings stay null when created_at is empty, which later hides the date
            // and time lines.
            String order_printDate = null;
            String order_printTime = null;

            //region printOrderDateTime
            if (!Validators.isNullOrEmpty(order.created_at))
            {
                // A timestamp containing "Z" is read with the microsecond ISO pattern, anything
                // else with "yyyy-MM-dd HH:mm:ss". Both branches produce dd-MM-yyyy and hh:mm a
                // strings.
                if (order.created_at.contains("Z"))
                {
                    order_printDate = CommonFunctions.formatUnknownDateTime(order.created_at, "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", "dd-MM-yyyy");
                    order_printTime = CommonFunctions.formatUnknownDateTime(order.created_at, "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", "hh:mm a");
                }
                else
                {
                    order_printDate = CommonFunctions.formatUnknownDateTime(order.created_at, "yyyy-MM-dd HH:mm:ss", "dd-MM-yyyy");
                    order_printTime = CommonFunctions.formatUnknownDateTime(order.created_at, "yyyy-MM-dd HH:mm:ss", "hh:mm a");
                }
            }
            //endregion

            if (printStructure.order_date != null && printStructure.order_date.visibility)
            {
                // Date section; order_date may be null here, which skips it.
                boolean isBoldSelected = false;
                boolean isUnderLineSelected = false;
                float fontSize = 30;
                int alignment = 0; //0 = Left Alignment, 1 = Center alignment, 2 = Right alignment

                switch (printStructure.order_date.style)
                {
                    case "underline":
                        isUnderLineSelected = true;
                        break;
                    case "bold":
                        isBoldSelected = true;
                        break;
                }

                switch (printStructure.order_date.size)
                {
                    case "size0":
                        fontSize = 30;
                        break;
                    case "size1":
                        fontSize = 40;
                        break;
                    case "size2":
                        fontSize = 50;
                        break;
                    case "size3":
                        fontSize = 60;
                        break;
                    case "size4":
                        fontSize = 70;
                        break;
                    case "size5":
                        fontSize = 80;
                        break;
                }

                switch (printStructure.order_date.alignment)
                {
                    case "left":
                        alignment = 0;
                        break;
                    case "center":
                        alignment = 1;
                        break;
                    case "right":
                        alignment = 2;
                        break;
                }

                // Both branches print the same date text. When the time section is also enabled,
                // the divider is left to follow the time line, so date and time sit together above
                // one divider.
                if(!Validators.isNullOrEmpty(order_printDate))
                {
                    if(printStructure.order_time != null && printStructure.order_time.visibility)
                    {
                        AidlUtil.getInstance().printText("Date :" + order_printDate + " ", fontSize, isBoldSelected, isUnderLineSelected, alignment);
                    }
                    else
                    {
                        AidlUtil.getInstance().printText("Date :" + order_printDate + " ", fontSize, isBoldSelected, isUnderLineSelected, alignment);

                        AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);
                    }
                }
            }

            // The time line and its divider need a non-null formatted time; a null order_time
            // entry skips the section.
            if (printStructure.order_time != null && printStructure.order_time.visibility)
            {
                boolean isBoldSelected = false;
                boolean isUnderLineSelected = false;
                float fontSize = 30;
                int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = Right alignment

                switch (printStructure.order_time.style)
                {
                    case "underline":
                        isUnderLineSelected = true;
                        break;
                    case "bold":
                        isBoldSelected = true;
                        break;
                }

                switch (printStructure.order_time.size)
                {
                    case "size0":
                        fontSize = 30;
                        break;
                    case "size1":
                        fontSize = 40;
                        break;
                    case "size2":
                        fontSize = 50;
                        break;
                    case "size3":
                        fontSize = 60;
                        break;
                    case "size4":
                        fontSize = 70;
                        break;
                    case "size5":
                        fontSize = 80;
                        break;
                }

                switch (printStructure.order_time.alignment)
                {
                    case "left":
                        alignment = 0;
                        break;
                    case "center":
                        alignment = 1;
                        break;
                    case "right":
                        alignment = 2;
                        break;
                }

                if(!Validators.isNullOrEmpty(order_printTime))
                {
                    // Time is prefixed with "Time :" and printed in the time entry's own style.
                    AidlUtil.getInstance().printText("Time :" + order_printTime, fontSize, isBoldSelected, isUnderLineSelected, alignment);

                    AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);
                }
            }

            //region printOrderType
            if(orderTypeId > 1 && !isKitchenPrint)
            {
                // Bills for type ids above 1 show the order type text; the divider below prints
                // even when order_type is empty.
                if(!Validators.isNullOrEmpty(order.order_type))
                {
                    AidlUtil.getInstance().printText("Order Type: " + order.order_type, 30, false, false, 0);
                }

                AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);
            }
            //endregion

            //region printOrderItems
            //region printItemsHeader
            if(printStructure.items_header.visibility)
            {
                // Column heading above the items. items_header must exist, and the addon base
                // heading below reuses its style.
                boolean isBoldSelected = false;
                boolean isUnderLineSelected = false;
                float fontSize = 30;
                int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                switch (printStructure.items_header.style)
                {
                    case "underline":
                        isUnderLineSelected = true;
                        break;
                    case "bold":
                        isBoldSelected = true;
                        break;
                }

                switch (printStructure.items_header.size)
                {
                    case "size0":
                        fontSize = 30;
                        break;
                    case "size1":
                        fontSize = 40;
                        break;
                    case "size2":
                        fontSize = 50;
                        break;
                    case "size3":
                        fontSize = 60;
                        break;
                    case "size4":
                        fontSize = 70;
                        break;
                    case "size5":
                        fontSize = 80;
                        break;
                }

                switch (printStructure.items_header.alignment)
                {
                    case "left":
                        alignment = 0;
                        break;
                    case "center":
                        alignment = 1;
                        break;
                    case "right":
                        alignment = 2;
                        break;
                }

                // The heading is the fixed text "Qty Name" in the header's style.
                AidlUtil.getInstance().printText("Qty Name", fontSize, isBoldSelected, isUnderLineSelected, alignment);
            }
            //endregion

            if(printStructure.items.visibility)
            {
                // Item style read once and used for every row; items must exist because its
                // visibility is read without a check.
                boolean isBoldSelected = false;
                boolean isUnderLineSelected = false;
                float fontSize = 30;
                int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                switch (printStructure.items.style)
                {
                    case "underline":
                        isUnderLineSelected = true;
                        break;
                    case "bold":
                        isBoldSelected = true;
                        break;
                }

                switch (printStructure.items.size)
                {
                    case "size0":
                        fontSize = 30;
                        break;
                    case "size1":
                        fontSize = 40;
                        break;
                    case "size2":
                        fontSize = 50;
                        break;
                    case "size3":
                        fontSize = 60;
                        break;
                    case "size4":
                        fontSize = 70;
                        break;
                    case "size5":
                        fontSize = 80;
                        break;
                }

                switch (printStructure.items.alignment)
                {
                    case "left":
                        alignment = 0;
                        break;
                    case "center":
                        alignment = 1;
                        break;
                    case "right":
                        alignment = 2;
                        break;
                }

                // Holds the previous item so dividers can be placed where the block or misc status
                // changes.
                OrderItem prevItem = null;

                // One row per order item, followed by its instruction, addon and ingredient lines.
                for (OrderItem item : order.order_items)
                {
                    // Kitchen slips prefer product_short_name when non-empty; bills always use
                    // product_name.
                    String itemName = isKitchenPrint ? !Validators.isNullOrEmpty(item.product_short_name) ? item.product_short_name : item.product_name : item.product_name;
                    // Kitchen slips carry no price; bills format the item total with MyApp.df.
                    String itemPrice = isKitchenPrint ? "" : MyApp.df.Companion.format(item.total);
                    // Kitchen names wrap at 25 with no price, bill names at 28 with the formatted
                    // total. For "ABCDEFGHIJ" with width 4 and value "9.99" the helper gives "ABCD
                    // 9.99\nEFGH\n   IJ  ".
                    String itemNameWithPrice = isKitchenPrint ? getProductNameWithPad(itemName, itemPrice, 25) : getProductNameWithPad(itemName, itemPrice, 28);

                    String itemQty = String.valueOf(item.quantity);

                    // Quantity column as elsewhere: " 2 ", "10 ", "100 ", "1000".
                    if (itemQty.length() <= 1){ itemQty = " " + itemQty + " "; }
                    else if (itemQty.length() <= 2){ itemQty = "" + itemQty + " "; }
                    else if (itemQty.length() <= 3){ itemQty = "" + itemQty + " "; }
                    else if (itemQty.length() <= 4){ itemQty = "" + itemQty; }

                    // When the previous item had a block_id, a change of block, compared ignoring
                    // case, draws a centered divider. A null block_id on the current item counts
                    // as a change.
                    if (prevItem != null && prevItem.block_id != null)
                    {
                        // Kitchen slips always get the block divider; bills only when
                        // siteSettingBlockSeperator exists and its value is "yes", ignoring case.
                        if (!prevItem.block_id.equalsIgnoreCase(item.block_id))
                        {
                            if (isKitchenPrint)
                            {
                                AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);
                            }
                            else if (siteSettingBlockSeperator != null && siteSettingBlockSeperator.value != null && siteSettingBlockSeperator.value.equalsIgnoreCase("yes"))
                            {
                                AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);
                            }
                        }
                    }
                    else
                    {
                        // When the previous item had no block_id, a switch from a misc item to a
                        // non-misc one draws a divider on kitchen slips only, in the current item
                        // style. The first item never gets a divider because prevItem is still
                        // null.
                        if (prevItem != null && prevItem.misc && !item.misc)
                        {
                            if (isKitchenPrint)
                            {
                                AidlUtil.getInstance().printText("-------------------------------------", 30, isBoldSelected, isUnderLineSelected, 1);
                            }
                        }
                    }

                    // trim removes the padding and any trailing newline left by
                    // getProductNameWithPad, so "ABCD 9.99\nEFGH\n   IJ  " becomes "ABCD
                    // 9.99\nEFGH\n   IJ" after the quantity.
                    String fullItemName = itemQty + itemNameWithPrice.trim();

                    // Kitchen and bill rows are sent the same way; they differ only in the name,
                    // price and width chosen above.
                    if (!isKitchenPrint)
                    {
                        AidlUtil.getInstance().printText(fullItemName, fontSize, isBoldSelected, isUnderLineSelected, alignment);

                        if (!Validators.isNullOrEmpty(item.special_instruction))
                        {
                            // Special instructions print bold at 30, indented by three spaces,
                            // under the row when present.
                            AidlUtil.getInstance().printText("   Instruction: " + item.special_instruction, 30, true, false, 0);
                        }
                    }
                    else
                    {
                        AidlUtil.getInstance().printText(fullItemName, fontSize, isBoldSelected, isUnderLineSelected, alignment);

                        if (!Validators.isNullOrEmpty(item.special_instruction))
                        {
                            AidlUtil.getInstance().printText("   Instruction: " + item.special_instruction, 30, true, false, 0);
                        }
                    }

                    // Addon lines print for every addon. items_subaddon visibility only decides
                    // whether the "Choose Your Base:" heading comes first, and that entry must
                    // exist when the item has addons.
                    if (item.order_item_addons.size() > 0)
                    {
                        // The saved values below keep the item style intact across the heading.
                        if (printStructure.items_subaddon.visibility)
                        {
                            // The addon header takes the items header style; the item style is put back after it
                            boolean itemBold = isBoldSelected, itemUnderline = isUnderLineSelected;
                            float itemFontSize = fontSize;
                            int itemAlignment = alignment;
                            isBoldSelected = false;
                            isUnderLineSelected = false;
                            fontSize = 30;
                            alignment = 0;

                            switch (printStructure.items_header.style)
                            {
                                case "underline":
                                    isUnderLineSelected = true;
                                    break;
                                case "bold":
                                    isBoldSelected = true;
                                    break;
                            }

                            switch (printStructure.items_header.size)
                            {
                                case "size0":
                                    fontSize = 30;
                                    break;
                                case "size1":
                                    fontSize = 40;
                                    break;
                                case "size2":
                                    fontSize = 50;
                                    break;
                                case "size3":
                                    fontSize = 60;
                                    break;
                                case "size4":
                                    fontSize = 70;
                                    break;
                                case "size5":
                                    fontSize = 80;
                                    break;
                            }

                            switch (printStructure.items_header.alignment)
                            {
                                case "left":
                                    alignment = 0;
                                    break;
                                case "center":
                                    alignment = 1;
                                    break;
                                case "right":
                                    alignment = 2;
                                    break;
                            }

                            // The heading uses the items_header settings computed just above.
                            AidlUtil.getInstance().printText("Choose Your Base:", fontSize, isBoldSelected, isUnderLineSelected, alignment);
                            isBoldSelected = itemBold; isUnderLineSelected = itemUnderline; fontSize = itemFontSize; alignment = itemAlignment;
                        }

                        // Each addon is indented three spaces and wrapped at 30 by
                        // getSubaddonWithPad, then printed bold at 30, left aligned, whatever the
                        // item style.
                        for (OrderItemAddon addon : item.order_item_addons)
                        {
                            if (!isKitchenPrint)
                            {
                                AidlUtil.getInstance().printText(getSubaddonWithPad(addon.addon_name, 30), 30, true, false, 0);
                            }
                            else
                            {
                                AidlUtil.getInstance().printText(getSubaddonWithPad(addon.addon_name, 30), 30, true, false, 0);
                            }
                        }
                    }

                    // Ingredient modifiers follow the addons; every item must have non-null addon
                    // and ingredient lists.
                    for (OrderItemIngredient ingredient : item.order_item_ingredients)
                    {
                        String ingredient_str = ingredient.ingredient_name;

                        // A "with" ingredient gets its quantity and "Extra": "Onion" with quantity
                        // 2 reads "  2 Extra Onion".
                        if(ingredient.with)
                        {
                            ingredient_str = "  " + ingredient.quantity + " Extra " + ingredient_str;
                        }

                        // "without" prefixes "No "; with both flags set the line reads "No   2
                        // Extra Onion".
                        if (ingredient.without)
                        {
                            ingredient_str = "No " + ingredient_str;
                        }

                        if (!isKitchenPrint)
                        {
                            AidlUtil.getInstance().printText(getSubaddonWithPad(ingredient_str, 30), 30, true, false, 0);
                        }
                        else
                        {
                            AidlUtil.getInstance().printText(getSubaddonWithPad(ingredient_str, 30), 30, true, false, 0);
                        }
                    }

                    // Remembered for the divider checks on the next item.
                    prevItem = item;
                }

                // Divider after the last item, printed even when order_items is empty.
                AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);
            }
            //endregion

            if (isTaxAllowed)
            {
                //region printOrderBill
                if(printStructure.subtotal.visibility)
                {
                    // Amount lines print only when isTaxAllowed is true; each then follows its own
                    // style entry, and all six entries must exist because their visibility is read
                    // directly.
                    boolean isBoldSelected = false;
                    boolean isUnderLineSelected = false;
                    float fontSize = 30;
                    int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                    switch (printStructure.subtotal.style)
                    {
                        case "underline":
                            isUnderLineSelected = true;
                            break;
                        case "bold":
                            isBoldSelected = true;
                            break;
                    }

                    switch (printStructure.subtotal.size)
                    {
                        case "size0":
                            fontSize = 30;
                            break;
                        case "size1":
                            fontSize = 40;
                            break;
                        case "size2":
                            fontSize = 50;
                            break;
                        case "size3":
                            fontSize = 60;
                            break;
                        case "size4":
                            fontSize = 70;
                            break;
                        case "size5":
                            fontSize = 80;
                            break;
                    }

                    switch (printStructure.subtotal.alignment)
                    {
                        case "left":
                            alignment = 0;
                            break;
                        case "center":
                            alignment = 1;
                            break;
                        case "right":
                            alignment = 2;
                            break;
                    }

                    // SubTotal always prints when enabled, zero included.
                    AidlUtil.getInstance().printText("SubTotal :" + MyApp.df.Companion.format(order.sub_total), fontSize, isBoldSelected, isUnderLineSelected, alignment);
                }

                if(printStructure.discount.visibility)
                {
                    // Discount section, in the order subtotal, discount, delivery, service charge,
                    // gratuity, total.
                    boolean isBoldSelected = false;
                    boolean isUnderLineSelected = false;
                    float fontSize = 30;
                    int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                    switch (printStructure.discount.style)
                    {
                        case "underline":
                            isUnderLineSelected = true;
                            break;
                        case "bold":
                            isBoldSelected = true;
                            break;
                    }

                    switch (printStructure.discount.size)
                    {
                        case "size0":
                            fontSize = 30;
                            break;
                        case "size1":
                            fontSize = 40;
                            break;
                        case "size2":
                            fontSize = 50;
                            break;
                        case "size3":
                            fontSize = 60;
                            break;
                        case "size4":
                            fontSize = 70;
                            break;
                        case "size5":
                            fontSize = 80;
                            break;
                    }

                    switch (printStructure.discount.alignment)
                    {
                        case "left":
                            alignment = 0;
                            break;
                        case "center":
                            alignment = 1;
                            break;
                        case "right":
                            alignment = 2;
                            break;
                    }

                    // Discount, delivery, service charge and gratuity lines each need an amount
                    // above zero.
                    if(order.discount > 0)
                    {
                        AidlUtil.getInstance().printText("Discount :" + MyApp.df.Companion.format(order.discount), fontSize, isBoldSelected, isUnderLineSelected, alignment);
                    }
                }

                if(printStructure.delivery_charge.visibility)
                {
                    // Delivery charge section.
                    boolean isBoldSelected = false;
                    boolean isUnderLineSelected = false;
                    float fontSize = 30;
                    int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                    switch (printStructure.delivery_charge.style)
                    {
                        case "underline":
                            isUnderLineSelected = true;
                            break;
                        case "bold":
                            isBoldSelected = true;
                            break;
                    }

                    switch (printStructure.delivery_charge.size)
                    {
                        case "size0":
                            fontSize = 30;
                            break;
                        case "size1":
                            fontSize = 40;
                            break;
                        case "size2":
                            fontSize = 50;
                            break;
                        case "size3":
                            fontSize = 60;
                            break;
                        case "size4":
                            fontSize = 70;
                            break;
                        case "size5":
                            fontSize = 80;
                            break;
                    }

                    switch (printStructure.delivery_charge.alignment)
                    {
                        case "left":
                            alignment = 0;
                            break;
                        case "center":
                            alignment = 1;
                            break;
                        case "right":
                            alignment = 2;
                            break;
                    }

                    // Zero delivery charges are left off.
                    if(order.delivery_charge > 0)
                    {
                        AidlUtil.getInstance().printText("Delivery charge :" + MyApp.df.Companion.format(order.delivery_charge), fontSize, isBoldSelected, isUnderLineSelected, alignment);
                    }
                }

                if(printStructure.service_charge.visibility)
                {
                    // Service charge section; unlike the online slips there is no status check
                    // here.
                    boolean isBoldSelected = false;
                    boolean isUnderLineSelected = false;
                    float fontSize = 30;
                    int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                    switch (printStructure.service_charge.style)
                    {
                        case "underline":
                            isUnderLineSelected = true;
                            break;
                        case "bold":
                            isBoldSelected = true;
                            break;
                    }

                    switch (printStructure.service_charge.size)
                    {
                        case "size0":
                            fontSize = 30;
                            break;
                        case "size1":
                            fontSize = 40;
                            break;
                        case "size2":
                            fontSize = 50;
                            break;
                        case "size3":
                            fontSize = 60;
                            break;
                        case "size4":
                            fontSize = 70;
                            break;
                        case "size5":
                            fontSize = 80;
                            break;
                    }

                    switch (printStructure.service_charge.alignment)
                    {
                        case "left":
                            alignment = 0;
                            break;
                        case "center":
                            alignment = 1;
                            break;
                        case "right":
                            alignment = 2;
                            break;
                    }

                    // Zero service charges are left off.
                    if(order.service_charge > 0)
                    {
                        AidlUtil.getInstance().printText("Service charge :" + MyApp.df.Companion.format(order.service_charge), fontSize, isBoldSelected, isUnderLineSelected, alignment);
                    }
                }

                if(printStructure.gratuity.visibility)
                {
                    // Gratuity section, printed after the service charge in this variant.
                    boolean isBoldSelected = false;
                    boolean isUnderLineSelected = false;
                    float fontSize = 30;
                    int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                    switch (printStructure.gratuity.style)
                    {
                        case "underline":
                            isUnderLineSelected = true;
                            break;
                        case "bold":
                            isBoldSelected = true;
                            break;
                    }

                    switch (printStructure.gratuity.size)
                    {
                        case "size0":
                            fontSize = 30;
                            break;
                        case "size1":
                            fontSize = 40;
                            break;
                        case "size2":
                            fontSize = 50;
                            break;
                        case "size3":
                            fontSize = 60;
                            break;
                        case "size4":
                            fontSize = 70;
                            break;
                        case "size5":
                            fontSize = 80;
                            break;
                    }

                    switch (printStructure.gratuity.alignment)
                    {
                        case "left":
                            alignment = 0;
                            break;
                        case "center":
                            alignment = 1;
                            break;
                        case "right":
                            alignment = 2;
                            break;
                    }

                    // Zero gratuity is left off.
                    if(order.gratuity > 0)
                    {
                        AidlUtil.getInstance().printText("Gratuity :" + MyApp.df.Companion.format(order.gratuity), fontSize, isBoldSelected, isUnderLineSelected, alignment);
                    }
                }

                if(printStructure.grand_total.visibility)
                {
                    // Grand total section.
                    boolean isBoldSelected = false;
                    boolean isUnderLineSelected = false;
                    float fontSize = 30;
                    int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                    switch (printStructure.grand_total.style)
                    {
                        case "underline":
                            isUnderLineSelected = true;
                            break;
                        case "bold":
                            isBoldSelected = true;
                            break;
                    }

                    switch (printStructure.grand_total.size)
                    {
                        case "size0":
                            fontSize = 30;
                            break;
                        case "size1":
                            fontSize = 40;
                            break;
                        case "size2":
                            fontSize = 50;
                            break;
                        case "size3":
                            fontSize = 60;
                            break;
                        case "size4":
                            fontSize = 70;
                            break;
                        case "size5":
                            fontSize = 80;
                            break;
                    }

                    switch (printStructure.grand_total.alignment)
                    {
                        case "left":
                            alignment = 0;
                            break;
                        case "center":
                            alignment = 1;
                            break;
                        case "right":
                            alignment = 2;
                            break;
                    }

                    // The grand total prints whenever its section is enabled, zero included.
                    AidlUtil.getInstance().printText("Total : " + MyApp.df.Companion.format(order.total), fontSize, isBoldSelected, isUnderLineSelected, alignment);
                }

                // The divider depends on which sections are enabled, not on whether any line
                // printed, so it appears even when every optional amount was zero.
                if(printStructure.subtotal.visibility || printStructure.discount.visibility || printStructure.delivery_charge.visibility || printStructure.service_charge.visibility || printStructure.gratuity.visibility || printStructure.grand_total.visibility)
                {
                    AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);
                }

                //endregion
            }

            //region PaymentDetails
            if(printStructure.payment_detail_header != null && printStructure.payment_detail_header.visibility)
            {
                // The payment-details heading prints whenever enabled, even for an order with no
                // payments.
                boolean isBoldSelected = false;
                boolean isUnderLineSelected = false;
                float fontSize = 30;
                int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                switch (printStructure.payment_detail_header.style)
                {
                    case "underline":
                        isUnderLineSelected = true;
                        break;
                    case "bold":
                        isBoldSelected = true;
                        break;
                }

                switch (printStructure.payment_detail_header.size)
                {
                    case "size0":
                        fontSize = 30;
                        break;
                    case "size1":
                        fontSize = 40;
                        break;
                    case "size2":
                        fontSize = 50;
                        break;
                    case "size3":
                        fontSize = 60;
                        break;
                    case "size4":
                        fontSize = 70;
                        break;
                    case "size5":
                        fontSize = 80;
                        break;
                }

                switch (printStructure.payment_detail_header.alignment)
                {
                    case "left":
                        alignment = 0;
                        break;
                    case "center":
                        alignment = 1;
                        break;
                    case "right":
                        alignment = 2;
                        break;
                }

                AidlUtil.getInstance().printText("Payment Details: ", fontSize, isBoldSelected, isUnderLineSelected, alignment);
            }

            // With payments present, a divider always follows: after the payment lines when
            // payment_detail is enabled, or alone when it is disabled or missing.
            if (order.order_payments != null && order.order_payments.size() > 0)
            {
                // A missing payment_detail entry still yields the divider in the last branch.
                if(printStructure.payment_detail != null)
                {
                    if(printStructure.payment_detail.visibility)
                    {
                        boolean isBoldSelected = false;
                        boolean isUnderLineSelected = false;
                        float fontSize = 30;
                        int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                        switch (printStructure.payment_detail.style)
                        {
                            case "underline":
                                isUnderLineSelected = true;
                                break;
                            case "bold":
                                isBoldSelected = true;
                                break;
                        }

                        switch (printStructure.payment_detail.size)
                        {
                            case "size0":
                                fontSize = 30;
                                break;
                            case "size1":
                                fontSize = 40;
                                break;
                            case "size2":
                                fontSize = 50;
                                break;
                            case "size3":
                                fontSize = 60;
                                break;
                            case "size4":
                                fontSize = 70;
                                break;
                            case "size5":
                                fontSize = 80;
                                break;
                        }

                        switch (printStructure.payment_detail.alignment)
                        {
                            case "left":
                                alignment = 0;
                                break;
                            case "center":
                                alignment = 1;
                                break;
                            case "right":
                                alignment = 2;
                                break;
                        }

                        // One line per payment, all in the payment_detail style.
                        for (OrderPayment payment : order.order_payments)
                        {
                            // Cash payments take the "cash_payment_type" title and every other
                            // method the "card_payment_type" title. A missing key gives null from
                            // the HashMap, which prints as "null Payment : ...".
                            // payment_method_name must be non-null.
                            String payment_name = payment.payment_method_name.equalsIgnoreCase("cash") ? payment_titles.get("cash_payment_type") + " Payment : " + MyApp.df.Companion.format(payment.amount) : payment_titles.get("card_payment_type") + " Payment : " + MyApp.df.Companion.format(payment.amount);

                            AidlUtil.getInstance().printText(payment_name, fontSize, isBoldSelected, isUnderLineSelected, alignment);
                        }

                        // Divider after the last payment line.
                        AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);
                    }

                    else
                    {
                        AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);
                    }
                }
                else
                {
                    AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);
                }
            }
            //endregion

            //region OrderServedBy
            if(printStructure.serve_by.visibility)
            {
                // Served-by section; serve_by must exist because its visibility is read without a
                // check.
                boolean isBoldSelected = false;
                boolean isUnderLineSelected = false;
                float fontSize = 30;
                int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                switch (printStructure.serve_by.style)
                {
                    case "underline":
                        isUnderLineSelected = true;
                        break;
                    case "bold":
                        isBoldSelected = true;
                        break;
                }

                switch (printStructure.serve_by.size)
                {
                    case "size0":
                        fontSize = 30;
                        break;
                    case "size1":
                        fontSize = 40;
                        break;
                    case "size2":
                        fontSize = 50;
                        break;
                    case "size3":
                        fontSize = 60;
                        break;
                    case "size4":
                        fontSize = 70;
                        break;
                    case "size5":
                        fontSize = 80;
                        break;
                }

                switch (printStructure.serve_by.alignment)
                {
                    case "left":
                        alignment = 0;
                        break;
                    case "center":
                        alignment = 1;
                        break;
                    case "right":
                        alignment = 2;
                        break;
                }

                // The server name comes from order.logged_user_name.
                String order_server_info  = "Served By: " + order.logged_user_name;

                AidlUtil.getInstance().printText(order_server_info, fontSize, isBoldSelected, isUnderLineSelected, alignment);

                AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);
            }
            //endregion

            //region OrderCustomerDetail
            if(printStructure.customer_detail  != null && printStructure.customer_detail.visibility)
            {
                // Customer block: name and mobile each need a non-empty value, and order.customer
                // must be non-null because its mobile is read directly.
                boolean isBoldSelected = false;
                boolean isUnderLineSelected = false;
                float fontSize = 30;
                int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                switch (printStructure.customer_detail.style)
                {
                    case "underline":
                        isUnderLineSelected = true;
                        break;
                    case "bold":
                        isBoldSelected = true;
                        break;
                }

                switch (printStructure.customer_detail.size)
                {
                    case "size0":
                        fontSize = 30;
                        break;
                    case "size1":
                        fontSize = 40;
                        break;
                    case "size2":
                        fontSize = 50;
                        break;
                    case "size3":
                        fontSize = 60;
                        break;
                    case "size4":
                        fontSize = 70;
                        break;
                    case "size5":
                        fontSize = 80;
                        break;
                }

                switch (printStructure.customer_detail.alignment)
                {
                    case "left":
                        alignment = 0;
                        break;
                    case "center":
                        alignment = 1;
                        break;
                    case "right":
                        alignment = 2;
                        break;
                }

                if(!Validators.isNullOrEmpty(order.customer_name))
                {
                    AidlUtil.getInstance().printText("Cust Name:" + order.customer_name, fontSize, isBoldSelected, isUnderLineSelected, alignment);
                }

                // The mobile number is read from the nested customer object, not from the order.
                if(!Validators.isNullOrEmpty(order.customer.mobile))
                {
                    AidlUtil.getInstance().printText("Cust No:" + order.customer.mobile, fontSize, isBoldSelected, isUnderLineSelected, alignment);
                }

                String fullCompleteAddress = null;
                // Type id 3 adds a one-line address from the customer's house number, street,
                // state, country and postcode.
                if(orderTypeId == 3)
                {
                    // Null parts of the address print as "null", since the string is built by
                    // plain concatenation.
                    fullCompleteAddress = "Address : " + order.customer.house_no + "," + order.customer.street + ", " + order.customer.state + ", " + order.customer.country + ", " + order.customer.postcode;

                    AidlUtil.getInstance().printText(fullCompleteAddress, fontSize, isBoldSelected, isUnderLineSelected, alignment);
                }

                // The closing divider appears only when at least one of the three lines printed.
                if(!Validators.isNullOrEmpty(order.customer_name) || !Validators.isNullOrEmpty(order.customer.mobile) || !Validators.isNullOrEmpty(fullCompleteAddress))
                {
                    AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);
                }
            }
            //endregion

            //region Payment Status
            if(printStructure.payment_status  != null && printStructure.payment_status.visibility)
            {
                // Payment status compares total with total_paid through
                // CommonFunctions.orderPaymentStatus, calling it up to three times. A result other
                // than -1, 1 or 0 prints no status, but the divider still follows.
                boolean isBoldSelected = false;
                boolean isUnderLineSelected = false;
                float fontSize = 30;
                int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                switch (printStructure.payment_status.style)
                {
                    case "underline":
                        isUnderLineSelected = true;
                        break;
                    case "bold":
                        isBoldSelected = true;
                        break;
                }

                switch (printStructure.payment_status.size)
                {
                    case "size0":
                        fontSize = 30;
                        break;
                    case "size1":
                        fontSize = 40;
                        break;
                    case "size2":
                        fontSize = 50;
                        break;
                    case "size3":
                        fontSize = 60;
                        break;
                    case "size4":
                        fontSize = 70;
                        break;
                    case "size5":
                        fontSize = 80;
                        break;
                }

                switch (printStructure.payment_status.alignment)
                {
                    case "left":
                        alignment = 0;
                        break;
                    case "center":
                        alignment = 1;
                        break;
                    case "right":
                        alignment = 2;
                        break;
                }

                // -1 = unpaid, 1 = paid, 0 = partially paid
                if(CommonFunctions.orderPaymentStatus(order.total, order.total_paid) == -1)
                {
                    // The printed wording comes from payment_titles, so missing keys show as
                    // "null".
                    AidlUtil.getInstance().printText("Payment Status: " + payment_titles.get("unpaid_payment_title"), fontSize, isBoldSelected, isUnderLineSelected, alignment);
                }
                else if(CommonFunctions.orderPaymentStatus(order.total, order.total_paid) == 1)
                {
                    AidlUtil.getInstance().printText("Payment Status: " + payment_titles.get("paid_payment_title"), fontSize, isBoldSelected, isUnderLineSelected, alignment);
                }
                else if(CommonFunctions.orderPaymentStatus(order.total, order.total_paid) == 0)
                {
                    AidlUtil.getInstance().printText("Payment Status: " + payment_titles.get("partial_payment_title"), fontSize, isBoldSelected, isUnderLineSelected, alignment);
                }

                // Divider printed whenever the section is enabled.
                AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);
            }
            //endregion

            //region Order Comment
            if(!Validators.isNullOrEmpty(order.comment))
            {
                // The order comment is not tied to any style entry: it prints whenever non-empty,
                // at 40 on kitchen slips and 30 on bills.
                AidlUtil.getInstance().printText("Comment: " + order.comment, isKitchenPrint ? 40 : 30, false, false, 0);
                AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);
            }
            //endregion

                //region printOrderType
                if (printStructure.footer_order_type != null && printStructure.footer_order_type.visibility && isKitchenPrint)
                {
                    // Footer repeat of the order-type banner, kitchen slips only and only when the
                    // entry exists.
                    boolean isBoldSelected = false;
                    boolean isUnderLineSelected = false;
                    float fontSize = 30;
                    int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                    switch (printStructure.footer_order_type.style)
                    {
                        case "underline":
                            isUnderLineSelected = true;
                            break;
                        case "bold":
                            isBoldSelected = true;
                            break;
                    }

                    switch (printStructure.footer_order_type.size)
                    {
                        case "size0":
                            fontSize = 30;
                            break;
                        case "size1":
                            fontSize = 40;
                            break;
                        case "size2":
                            fontSize = 50;
                            break;
                        case "size3":
                            fontSize = 60;
                            break;
                        case "size4":
                            fontSize = 70;
                            break;
                        case "size5":
                            fontSize = 80;
                            break;
                    }

                    switch (printStructure.footer_order_type.alignment)
                    {
                        case "left":
                            alignment = 0;
                            break;
                        case "center":
                            alignment = 1;
                            break;
                        case "right":
                            alignment = 2;
                            break;
                    }

                    // The banner needs a non-empty orderTypeName, as at the top.
                    if (!Validators.isNullOrEmpty(orderTypeName))
                    {
                        AidlUtil.getInstance().printText("** " + orderTypeName + " **", fontSize, isBoldSelected, isUnderLineSelected, alignment);
                    }
                }
                //endregion

                //region printTableNumber
                if (printStructure.footer_table_number  != null && printStructure.footer_table_number.visibility && isKitchenPrint)
                {
                    // Footer table number for kitchen slips: a divider first, then the number with
                    // an extra newline.
                    boolean isBoldSelected = false;
                    boolean isUnderLineSelected = false;
                    float fontSize = 30;
                    int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                    switch (printStructure.footer_table_number.style)
                    {
                        case "underline":
                            isUnderLineSelected = true;
                            break;
                        case "bold":
                            isBoldSelected = true;
                            break;
                    }

                    switch (printStructure.footer_table_number.size)
                    {
                        case "size0":
                            fontSize = 30;
                            break;
                        case "size1":
                            fontSize = 40;
                            break;
                        case "size2":
                            fontSize = 50;
                            break;
                        case "size3":
                            fontSize = 60;
                            break;
                        case "size4":
                            fontSize = 70;
                            break;
                        case "size5":
                            fontSize = 80;
                            break;
                    }

                    switch (printStructure.footer_table_number.alignment)
                    {
                        case "left":
                            alignment = 0;
                            break;
                        case "center":
                            alignment = 1;
                            break;
                        case "right":
                            alignment = 2;
                            break;
                    }

                    // Nothing prints here, divider included, when table_number is empty.
                    if(!Validators.isNullOrEmpty(order.table_number))
                    {
                        AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);
                        AidlUtil.getInstance().printText("Table No: " + order.table_number + "\n", fontSize, isBoldSelected, isUnderLineSelected, alignment);
                    }
                }
                //endregion

                //region printOrderNumber
                if (printStructure.footer_order_number  != null && printStructure.footer_order_number.visibility && isKitchenPrint)
                {
                    // Footer order number for kitchen slips.
                    boolean isBoldSelected = false;
                    boolean isUnderLineSelected = false;
                    float fontSize = 30;
                    int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                    switch (printStructure.footer_order_number.style)
                    {
                        case "underline":
                            isUnderLineSelected = true;
                            break;
                        case "bold":
                            isBoldSelected = true;
                            break;
                    }

                    switch (printStructure.footer_order_number.size)
                    {
                        case "size0":
                            fontSize = 30;
                            break;
                        case "size1":
                            fontSize = 40;
                            break;
                        case "size2":
                            fontSize = 50;
                            break;
                        case "size3":
                            fontSize = 60;
                            break;
                        case "size4":
                            fontSize = 70;
                            break;
                        case "size5":
                            fontSize = 80;
                            break;
                    }

                    switch (printStructure.footer_order_number.alignment)
                    {
                        case "left":
                            alignment = 0;
                            break;
                        case "center":
                            alignment = 1;
                            break;
                        case "right":
                            alignment = 2;
                            break;
                    }

                    // Any non-zero _id prints here, whereas the header order number needs it
                    // positive.
                    if(order._id != 0)
                    {
                        AidlUtil.getInstance().printText("Order No: " + order._id + "\n", fontSize, isBoldSelected, isUnderLineSelected, alignment);
                    }
                }
                //endregion

                //region printCustomeName
                if (printStructure.header_customer_name  != null && printStructure.header_customer_name.visibility)
                {
                    // Second customer-name section: the same entry and type-id rule as the header
                    // one, now placed near the footer and null-checked.
                    boolean isBoldSelected = false;
                    boolean isUnderLineSelected = false;
                    float fontSize = 30;
                    int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                    switch (printStructure.header_customer_name.style)
                    {
                        case "underline":
                            isUnderLineSelected = true;
                            break;
                        case "bold":
                            isBoldSelected = true;
                            break;
                    }

                    switch (printStructure.header_customer_name.size)
                    {
                        case "size0":
                            fontSize = 30;
                            break;
                        case "size1":
                            fontSize = 40;
                            break;
                        case "size2":
                            fontSize = 50;
                            break;
                        case "size3":
                            fontSize = 60;
                            break;
                        case "size4":
                            fontSize = 70;
                            break;
                        case "size5":
                            fontSize = 80;
                            break;
                    }

                    switch (printStructure.header_customer_name.alignment)
                    {
                        case "left":
                            alignment = 0;
                            break;
                        case "center":
                            alignment = 1;
                            break;
                        case "right":
                            alignment = 2;
                            break;
                    }

                    // Only type ids "2" and "5" with a non-empty name print it.
                    if (("2".equalsIgnoreCase(order.order_type_id) || "5".equalsIgnoreCase(order.order_type_id)) && !Validators.isNullOrEmpty(order.customer_name))
                    {
                        AidlUtil.getInstance().printText(order.customer_name, fontSize, isBoldSelected, isUnderLineSelected, alignment);
                    }
                }
                //endregion

                //region Footer
                if(printStructure.footer  != null && printStructure.footer.visibility)
                {
                    // Footer messages print in the footer style, each only when non-empty.
                    boolean isBoldSelected = false;
                    boolean isUnderLineSelected = false;
                    float fontSize = 30;
                    int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                    switch (printStructure.footer.style)
                    {
                        case "underline":
                            isUnderLineSelected = true;
                            break;
                        case "bold":
                            isBoldSelected = true;
                            break;
                    }

                    switch (printStructure.footer.size)
                    {
                        case "size0":
                            fontSize = 30;
                            break;
                        case "size1":
                            fontSize = 40;
                            break;
                        case "size2":
                            fontSize = 50;
                            break;
                        case "size3":
                            fontSize = 60;
                            break;
                        case "size4":
                            fontSize = 70;
                            break;
                        case "size5":
                            fontSize = 80;
                            break;
                    }

                    switch (printStructure.footer.alignment)
                    {
                        case "left":
                            alignment = 0;
                            break;
                        case "center":
                            alignment = 1;
                            break;
                        case "right":
                            alignment = 2;
                            break;
                    }

                    // footer_msg1 comes before footer_msg2, and either can be omitted alone.
                    if(!Validators.isNullOrEmpty(footer_msg1))
                    {
                        AidlUtil.getInstance().printText(footer_msg1, fontSize, isBoldSelected, isUnderLineSelected, alignment);
                    }

                    if(!Validators.isNullOrEmpty(footer_msg2))
                    {
                        AidlUtil.getInstance().printText(footer_msg2, fontSize, isBoldSelected, isUnderLineSelected, alignment);
                    }
                }
                //endregion

                AidlUtil.getInstance().CutPaper();

            // Completion is reported after the cut on success.
            printDoneHandler.onPrintDone();

        }
        catch (Exception ex)
        {
            // Completion is reported first on failure, so the caller goes on whether or not the
            // slip finished.
            printDoneHandler.onPrintDone();
            // The full stack trace goes to LogUtils under the PRINT:: tag.
            LogUtils.e("PRINT::", Log.getStackTraceString(ex));
            System.out.println(ex);
        }
    }


    /**
     * Variant of printOrderEpos with no try: it null-checks more style entries and falls back for
     * missing ones, takes the served-by name from served_by, and shows the order and table lines
     * through order_info when their entries are missing. mPrintDone is called just before the
     * final cut, and an exception anywhere skips both.
     */
    public void printOrderEposNew(Bitmap resizedBitmap, String extra_info, String restaurant_name, int restaurant_logo_align, String order_info, String restaurant_address, Order order, PrintStructure printStructure, boolean isSubtotal, String footer_msg_1, String footer_msg_2, String footer_order_type, HashMap<String, String> payment_types_labels, boolean isKitchen, boolean isCashOnly, SiteSetting setting, String served_by, PrintDone mPrintDone){

        // Style state shared by every section. Each style switch below sets both flags in all its
        // cases, default included, so a section's look never carries over from the previous one.
        boolean isBold = false;
        boolean isUnderline = false;
        // Alignment and size variables are reused across unrelated sections:
        // footer_table_font_size carries the size for most of them, and footer_font_size for the
        // title, diners and footer.
        int font_alignment = 0;
        int footer_alignment = 0;
        int customer_name_alignment = 0;
        int customer_detail_alignment = 0;
        int orders_alignment = 0;
        int table_no_alignment = 0;
        int order_no_alignment = 0;
        int footer_table_number_alignment = 0;
        int footer_order_type_alignment = 0;
        int diners_alignment = 0;
        int order_date_alignment = 0;
        int order_time_alignment = 0;
        int order_comp_alignment = 0;
        int payment_status_alignment = 0;
        int serve_by_alignment = 0;
        int payment_detail_alignment = 0;
        int header_order_type_alignment = 0;
        int header_customer_name_alignment = 0;
        // Every size starts at 30, the same value the size switches fall back to.
        int footer_font_size = 30;
        int footer_order_type_font_size = 30;
        int footer_table_font_size = 30;
        int customer_name_font_size = 30;

        // Order type id, 0 when empty.
        int orderTypeID = 0;

        if (!Validators.isNullOrEmpty(order.order_type_id)) {

            // A non-numeric id throws NumberFormatException to the caller before anything prints.
            orderTypeID = Integer.parseInt(order.order_type_id);
        }


        // Bill slips begin with the logo; kitchen slips skip it.
        if(!isKitchen) {

            if (resizedBitmap != null) {

                AidlUtil.getInstance().printBitmap(resizedBitmap);

            }
        }


        // Bill slips then print the restaurant name bold at 30, in the logo's alignment.
        if(!isKitchen) {

            AidlUtil.getInstance().printText(restaurant_name, 30, true, false, restaurant_logo_align);
        }


        // Kitchen-only header: order-type banner, customer name, a divider and the extra_info
        // title. These entries are read without null checks, so they must exist.
        if(isKitchen){

            // The order-type banner prints the footer_order_type text in the header_order_type
            // style.
            if(printStructure.header_order_type.visibility){

                // "default" and any unknown style both clear bold and underline; a null style
                // string still throws in the switch.
                switch (printStructure.header_order_type.style){

                    case "bold":

                        isBold = true;
                        isUnderline = false;
                        break;

                    case "underline":

                        isBold = false;
                        isUnderline = true;
                        break;

                    case "default":
                    default:

                        isBold = false;
                        isUnderline = false;
                        break;
                }

                // Size goes into footer_order_type_font_size, which the footer banner later sets
                // again from its own entry.
                switch (printStructure.header_order_type.size){

                    case "size0":

                        footer_order_type_font_size = 30;

                        break;

                    case "size1":

                        footer_order_type_font_size = 40;

                        break;

                    case "size2":

                        footer_order_type_font_size = 50;

                        break;

                    case "size3":

                        footer_order_type_font_size = 60;

                        break;

                    case "size4":

                        footer_order_type_font_size = 70;

                        break;

                    case "size5":

                        footer_order_type_font_size = 80;

                        break;

                    // Unknown sizes fall to an explicit default of 30, and the alignment switches
                    // send unknown values to left; the outcome matches printOrderEpos.
                    default:
                        footer_order_type_font_size = 30;
                }

                // "left" shares its case with default, so any unrecognized alignment prints at 0.
                switch (printStructure.header_order_type.alignment){

                    case "left":
                    default:

                        header_order_type_alignment = 0;
                        break;

                    case "center":

                        header_order_type_alignment = 1;
                        break;

                    case "right":

                        header_order_type_alignment = 2;
                        break;

                }

                // The banner needs a non-empty footer_order_type argument.
                if(!Validators.isNullOrEmpty(footer_order_type)){

                    AidlUtil.getInstance().printText("** "+footer_order_type+" **", footer_order_type_font_size, isBold, isUnderline, header_order_type_alignment);
                }

            }


            // Kitchen header customer name, printed for type ids "2" and "5" only.
            if(printStructure.header_customer_name.visibility){

                switch (printStructure.header_customer_name.style){

                    case "bold":

                        isBold = true;
                        isUnderline = false;
                        break;

                    case "underline":

                        isBold = false;
                        isUnderline = true;
                        break;

                    case "default":
                    default:

                        isBold = false;
                        isUnderline = false;
                        break;
                }

                switch (printStructure.header_customer_name.size){

                    case "size0":

                        customer_name_font_size = 30;

                        break;

                    case "size1":

                        customer_name_font_size = 40;

                        break;

                    case "size2":

                        customer_name_font_size = 50;

                        break;

                    case "size3":

                        customer_name_font_size = 60;

                        break;

                    case "size4":

                        customer_name_font_size = 70;

                        break;

                    case "size5":

                        customer_name_font_size = 80;

                        break;

                    default:
                        customer_name_font_size = 30;
                }

                switch (printStructure.header_customer_name.alignment){

                    case "left":
                    default:

                        header_customer_name_alignment = 0;
                        break;

                    case "center":

                        header_customer_name_alignment = 1;
                        break;

                    case "right":

                        header_customer_name_alignment = 2;
                        break;

                }

                // The customer name is printed only for order types 2 and 5.
                if("2".equalsIgnoreCase(order.order_type_id) || "5".equalsIgnoreCase(order.order_type_id)) {
                    // An empty name prints nothing, even for those type ids.
                    if(!Validators.isNullOrEmpty(order.customer_name)){
                        AidlUtil.getInstance().printText(order.customer_name, customer_name_font_size, isBold, isUnderline, header_customer_name_alignment);
                    }                }

            }

            // ********************************** Lines
            AidlUtil.getInstance().printText(  "-------------------------------------", 30, false, false, 1);

            // Kitchen title section: it prints extra_info, followed by a left divider, only when
            // that text is non-empty.
            if(printStructure.title.visibility){

                switch (printStructure.title.style){

                    case "bold":

                        isBold = true;
                        isUnderline = false;
                        break;

                    case "underline":

                        isBold = false;
                        isUnderline = true;
                        break;

                    case "default":
                    default:

                        isBold = false;
                        isUnderline = false;
                        break;
                }

                switch (printStructure.title.size){

                    case "size0":

                        footer_font_size = 30;

                        break;

                    case "size1":

                        footer_font_size = 40;

                        break;

                    case "size2":

                        footer_font_size = 50;

                        break;

                    case "size3":

                        footer_font_size = 60;

                        break;

                    case "size4":

                        footer_font_size = 70;

                        break;

                    case "size5":

                        footer_font_size = 80;

                        break;

                    default:
                        footer_font_size = 30;
                }

                switch (printStructure.title.alignment){

                    case "left":
                    default:

                        font_alignment = 0;
                        break;

                    case "center":

                        font_alignment = 1;
                        break;

                    case "right":

                        font_alignment = 2;
                        break;

                }

                // The title's size comes from footer_font_size, which the diners and footer
                // sections later overwrite.
                if (!Validators.isNullOrEmpty(extra_info)) {

                    AidlUtil.getInstance().printText(extra_info, footer_font_size, isBold, isUnderline, font_alignment);
                    AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);

                }
            }
        }


        // When an order_no entry exists it decides the order line; only when it is missing does
        // order_info take over.
        if (printStructure.order_no != null) {


            if(printStructure.order_no.visibility){

                switch (printStructure.order_no.style){

                    case "bold":

                        isBold = true;
                        isUnderline = false;
                        break;

                    case "underline":

                        isBold = false;
                        isUnderline = true;
                        break;

                    case "default":
                    default:

                        isBold = false;
                        isUnderline = false;
                        break;
                }

                switch (printStructure.order_no.size){

                    case "size0":

                        footer_table_font_size = 30;

                        break;

                    case "size1":

                        footer_table_font_size = 40;

                        break;

                    case "size2":

                        footer_table_font_size = 50;

                        break;

                    case "size3":

                        footer_table_font_size = 60;

                        break;

                    case "size4":

                        footer_table_font_size = 70;

                        break;

                    case "size5":

                        footer_table_font_size = 80;

                        break;

                    default:
                        footer_table_font_size = 30;
                }

                switch (printStructure.order_no.alignment){

                    case "left":
                    default:

                        order_no_alignment = 0;
                        break;

                    case "center":

                        order_no_alignment = 1;
                        break;

                    case "right":

                        order_no_alignment = 2;
                        break;

                }

                // The initial assignment is always replaced by one of the two branches below.
                String order_info_string = "Order ID: " + order.id + "";

                // Prefers the server id and falls back to _id when id is empty: an empty id and
                // _id 42 give "Order ID: 42".
                if(Validators.isNullOrEmpty(order.id)){

                    order_info_string = "Order ID: " + order._id + "";

                } else  {

                    order_info_string = "Order ID: " + order.id + "";

                }

                AidlUtil.getInstance().printText(order_info_string, footer_table_font_size, isBold, isUnderline, order_no_alignment);

                // Kitchen slips get a divider under the order id.
                if(isKitchen){
                    AidlUtil.getInstance().printText(  "-------------------------------------", 30, false, false, 0);
                }
            }

        } else if(order_info != null){

            // order_info = order_number, table_number, both, none

            String order_number = "";


            // With order_info "order_number" or "both" the id line is built.
            if(order_info.equalsIgnoreCase("order_number") || order_info.equalsIgnoreCase("both")) {

                if(Validators.isNullOrEmpty(order.id)){

                    order_number = "Order ID: " + order._id + "";

                } else {

                    order_number = "Order ID: " + order.id + "";

                }

            }

            // For any other order_info value the string stays empty, and printText is still called
            // with it.
            AidlUtil.getInstance().printText(order_number, 30, false, false, 0);

        }

        // The combined table-and-diners block needs both entries present. The order_info fallback
        // below runs only when one of them is missing, not when both exist but are hidden.
        if(printStructure.table_no != null && printStructure.no_of_diners != null){

            // Both visible
            if(printStructure.table_no.visibility && printStructure.no_of_diners.visibility) {

                // Both lines print only for order type 1. The table line has no emptiness check,
                // so a null table_number prints "Table No: null".
                if(orderTypeID == 1) {

                    // Table No: 10
                    switch (printStructure.table_no.style){

                        case "bold":

                            isBold = true;
                            isUnderline = false;
                            break;

                        case "underline":

                            isBold = false;
                            isUnderline = true;
                            break;

                        case "default":
                        default:

                            isBold = false;
                            isUnderline = false;
                            break;
                    }

                    switch (printStructure.table_no.size){

                        case "size0":

                            footer_table_font_size = 30;

                            break;

                        case "size1":

                            footer_table_font_size = 40;

                            break;

                        case "size2":

                            footer_table_font_size = 50;

                            break;

                        case "size3":

                            footer_table_font_size = 60;

                            break;

                        case "size4":

                            footer_table_font_size = 70;

                            break;

                        case "size5":

                            footer_table_font_size = 80;

                            break;

                        default:
                            footer_table_font_size = 30;
                    }

                    switch (printStructure.table_no.alignment){

                        case "left":
                        default:

                            table_no_alignment = 0;
                            break;

                        case "center":

                            table_no_alignment = 1;
                            break;

                        case "right":

                            table_no_alignment = 2;
                            break;

                    }

                    // Table line in the table_no style, held in footer_table_font_size.
                    AidlUtil.getInstance().printText("Table No: " + order.table_number + "", footer_table_font_size, isBold, isUnderline, table_no_alignment);

                    // Diners:  5

                    switch (printStructure.no_of_diners.style){

                        case "bold":

                            isBold = true;
                            isUnderline = false;
                            break;

                        case "underline":

                            isBold = false;
                            isUnderline = true;
                            break;

                        case "default":
                        default:

                            isBold = false;
                            isUnderline = false;
                            break;
                    }

                    switch (printStructure.no_of_diners.size){

                        case "size0":

                            footer_font_size = 30;

                            break;

                        case "size1":

                            footer_font_size = 40;

                            break;

                        case "size2":

                            footer_font_size = 50;

                            break;

                        case "size3":

                            footer_font_size = 60;

                            break;

                        case "size4":

                            footer_font_size = 70;

                            break;

                        case "size5":

                            footer_font_size = 80;

                            break;

                        default:
                            footer_font_size = 30;
                    }

                    switch (printStructure.no_of_diners.alignment){

                        case "left":
                        default:

                            diners_alignment = 0;
                            break;

                        case "center":

                            diners_alignment = 1;
                            break;

                        case "right":

                            diners_alignment = 2;
                            break;

                    }

                    // The diners line is indented and ends with an extra newline before the
                    // divider.
                    AidlUtil.getInstance().printText("   No of Diner: " + order.no_guest + "\n", footer_font_size, isBold, isUnderline, diners_alignment);

                    // One divider closes the table and diners lines.
                    AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);



                }


            }

        } else  if(order_info != null){

            // order_info = order_number, table_number, both, none

            String table_no = "";


            // Fallback for type 1 only.
            if(orderTypeID == 1){



                // "table_number" or "both" gives a single line with the table and the diner count.
                if(order_info.equalsIgnoreCase("table_number") || order_info.equalsIgnoreCase("both")){

                    table_no = "Table No: "+ order.table_number + "  No of Diners:  " + order.no_guest + "";

                }

                // "none" and any other value leave the line empty, so nothing prints below.
                if(order_info.equalsIgnoreCase("none")){

                    table_no = "";

                }


                // The table line and its closing divider print only when text was built.
                if(table_no.length() > 0){

                    // A leading divider separates this line from the extra_info title when that
                    // was given.
                    if (!Validators.isNullOrEmpty(extra_info)) {
                        // Show line before table no
                        AidlUtil.getInstance().printText(  "-------------------------------------", 30, false, false, 0);
                    }

                    // Plain text at 30, left aligned, with no style entry.
                    AidlUtil.getInstance().printText(table_no, 30, false, false, 0);
                    AidlUtil.getInstance().printText(  "-------------------------------------", 30, false, false, 0);
                }
            }

        }

        // ********************************************************************** Order Date and Time
        String order_date = "";
        // created_at is read without a null check here, so it must be set.
        String order_time = "";
        // The "Z" test picks the microsecond ISO pattern; anything else is read as "yyyy-MM-dd
        // HH:mm:ss".
        if(order.created_at.contains("Z")){
            order_date = CommonFunctions.formatUnknownDateTime(order.created_at, "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", "dd-MM-yyyy");
            order_time = CommonFunctions.formatUnknownDateTime(order.created_at, "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", "hh:mm a");
        } else {
            order_date = CommonFunctions.formatUnknownDateTime(order.created_at, "yyyy-MM-dd HH:mm:ss", "dd-MM-yyyy");
            order_time = CommonFunctions.formatUnknownDateTime(order.created_at, "yyyy-MM-dd HH:mm:ss", "hh:mm a");
        }

        // Date section, skipped when the entry is missing.
        if (printStructure.order_date != null) {


            if(printStructure.order_date.visibility){

                switch (printStructure.order_date.style){

                    case "bold":

                        isBold = true;
                        isUnderline = false;
                        break;

                    case "underline":

                        isBold = false;
                        isUnderline = true;
                        break;

                    case "default":
                    default:

                        isBold = false;
                        isUnderline = false;
                        break;
                }

                switch (printStructure.order_date.size){

                    case "size0":

                        footer_table_font_size = 30;

                        break;

                    case "size1":

                        footer_table_font_size = 40;

                        break;

                    case "size2":

                        footer_table_font_size = 50;

                        break;

                    case "size3":

                        footer_table_font_size = 60;

                        break;

                    case "size4":

                        footer_table_font_size = 70;

                        break;

                    case "size5":

                        footer_table_font_size = 80;

                        break;

                    default:
                        footer_table_font_size = 30;
                }

                switch (printStructure.order_date.alignment){

                    case "left":
                    default:

                        order_date_alignment = 0;
                        break;

                    case "center":

                        order_date_alignment = 1;
                        break;

                    case "right":

                        order_date_alignment = 2;
                        break;

                }

                // An empty formatted date prints neither the line nor a divider.
                if(!Validators.isNullOrEmpty(order_date)){

                    // With the time also shown, the date is labelled "Date " without a colon and
                    // no divider follows; otherwise "Date :" and a divider.
                    if(printStructure.order_time != null && printStructure.order_time.visibility) {

                        AidlUtil.getInstance().printText("Date " + order_date + " ", footer_table_font_size, isBold, isUnderline, order_date_alignment);
                    } else {
                        AidlUtil.getInstance().printText("Date :" + order_date + " ", footer_table_font_size, isBold, isUnderline, order_date_alignment);

                        AidlUtil.getInstance().printText(  "-------------------------------------", 30, false, false, 0);

                    }
                }


            }
        }

        // Time section, skipped when the entry is missing.
        if (printStructure.order_time != null) {


            if(printStructure.order_time.visibility){

                switch (printStructure.order_time.style){

                    case "bold":

                        isBold = true;
                        isUnderline = false;
                        break;

                    case "underline":

                        isBold = false;
                        isUnderline = true;
                        break;

                    case "default":
                    default:

                        isBold = false;
                        isUnderline = false;
                        break;
                }

                switch (printStructure.order_time.size){

                    case "size0":

                        footer_table_font_size = 30;

                        break;

                    case "size1":

                        footer_table_font_size = 40;

                        break;

                    case "size2":

                        footer_table_font_size = 50;

                        break;

                    case "size3":

                        footer_table_font_size = 60;

                        break;

                    case "size4":

                        footer_table_font_size = 70;

                        break;

                    case "size5":

                        footer_table_font_size = 80;

                        break;

                    default:
                        footer_table_font_size = 30;
                }

                switch (printStructure.order_time.alignment){

                    case "left":
                    default:

                        order_time_alignment = 0;
                        break;

                    case "center":

                        order_time_alignment = 1;
                        break;

                    case "right":

                        order_time_alignment = 2;
                        break;

                }

                // The time line ends with an extra newline before its divider.
                if(!Validators.isNullOrEmpty(order_time)){

                    AidlUtil.getInstance().printText("Time :" + order_time + "\n", footer_table_font_size, isBold, isUnderline, order_time_alignment);

                    AidlUtil.getInstance().printText(  "-------------------------------------", 30, false, false, 0);


                }
            }
        }

        // Bills for type ids above 1 print the order type, followed by a centered divider; the
        // text prints even when order_type is empty.
        if(orderTypeID > 1 && !isKitchen) {

            AidlUtil.getInstance().printText("Order Type: " + order.order_type + "", 32, false, false, 0);

            AidlUtil.getInstance().printText(  "-------------------------------------", 30, false, false, 1);


        }

        // ********************************************************************** Order Items Header
        if(printStructure.items_header != null) {
            // Without an items_header entry, a plain "Qty Name" heading prints at 32; with one,
            // its visibility and style decide.
            if (printStructure.items_header.visibility) {

                switch (printStructure.items_header.style) {

                    case "bold":

                        isBold = true;
                        isUnderline = false;
                        break;

                    case "underline":

                        isBold = false;
                        isUnderline = true;
                        break;

                    case "default":
                    default:

                        isBold = false;
                        isUnderline = false;
                        break;
                }

                switch (printStructure.items_header.size) {

                    case "size0":

                        footer_table_font_size = 30;

                        break;

                    case "size1":

                        footer_table_font_size = 40;

                        break;

                    case "size2":

                        footer_table_font_size = 50;

                        break;

                    case "size3":

                        footer_table_font_size = 60;

                        break;

                    case "size4":

                        footer_table_font_size = 70;

                        break;

                    case "size5":

                        footer_table_font_size = 80;

                        break;

                    default:
                        footer_table_font_size = 30;
                }

                switch (printStructure.items_header.alignment) {

                    case "left":
                    default:

                        orders_alignment = 0;
                        break;

                    case "center":

                        orders_alignment = 1;
                        break;

                    case "right":

                        orders_alignment = 2;
                        break;

                }

                // Heading in the items_header style.
                AidlUtil.getInstance().printText("Qty Name", footer_table_font_size, isBold, isUnderline, orders_alignment);

            }
        } else {

            // Fallback heading when no entry exists.
            AidlUtil.getInstance().printText("Qty Name", 32, false, false, 0);

        }

        // ********************************************************************** Order Items Header

        // ********************************************************************** Order Items
        if (printStructure.items.visibility) {

            // Item rows; items must exist because its visibility is read without a check.
            switch (printStructure.items.style) {

                case "bold":

                    isBold = true;
                    isUnderline = false;
                    break;

                case "underline":

                    isBold = false;
                    isUnderline = true;
                    break;

                case "default":
                default:

                    isBold = false;
                    isUnderline = false;
                    break;
            }

            switch (printStructure.items.size) {

                case "size0":

                    footer_table_font_size = 30;

                    break;

                case "size1":

                    footer_table_font_size = 40;

                    break;

                case "size2":

                    footer_table_font_size = 50;

                    break;

                case "size3":

                    footer_table_font_size = 60;

                    break;

                case "size4":

                    footer_table_font_size = 70;

                    break;

                case "size5":

                    footer_table_font_size = 80;

                    break;

                default:
                    footer_table_font_size = 30;
            }

            switch (printStructure.items.alignment) {

                case "left":
                default:

                    orders_alignment = 0;
                    break;

                case "center":

                    orders_alignment = 1;
                    break;

                case "right":

                    orders_alignment = 2;
                    break;

            }

            // The last block id and misc flag play the role of prevItem in printOrderEpos.
            String lastBlockID = null;
            // Both start empty, so the first item never has a divider above it.
            boolean lastItemMisc = false;

            // One row per order item, followed by its instruction, addon and ingredient lines.
            for (OrderItem item : order.order_items) {

                String product = item.product_name;

                // Kitchen slips prefer product_short_name; bills use product_name.
                if (isKitchen && !Validators.isNullOrEmpty(item.product_short_name)) {
                    product = item.product_short_name;
                }

                // Quantity text for the column padding below.
                String quantity = String.valueOf(item.quantity);
                String cost = "";

                // Cost stays empty on kitchen slips, so no price is appended there.
                if (!isKitchen) {
                    cost = MyApp.df.Companion.format(item.total);
                }

                // Name width is 25 for kitchen slips and 28 for bills.
                String paddedWithSpacesWithCost = getProductNameWithPad(product, cost, isKitchen ? 25 : 28);

                // Adjust quantity
                if (quantity.length() <= 1) {
                    quantity = " " + quantity + " ";
                } else if (quantity.length() <= 2) {
                    quantity = quantity + " ";
                } else if (quantity.length() <= 3) {
                    quantity = quantity + " ";
                } else if (quantity.length() <= 4) {
                    quantity = "" + quantity;
                }

                // A block change draws a centered divider on kitchen slips, or on bills when
                // setting's value is "yes". A null block id on the current item counts as a
                // change.
                if (lastBlockID != null) {

                    // Block ids are compared ignoring case.
                    if(!lastBlockID.equalsIgnoreCase(item.block_id)) {

                        // setting may be null; the chained checks then leave bills without block
                        // dividers.
                        if(isKitchen || (setting != null && setting.value != null && setting.value.equalsIgnoreCase("yes"))) {
                            AidlUtil.getInstance().printText(  "-------------------------------------", 30, false, false, 1);
                        }

                    }

                } else if (lastItemMisc) {

                    // When the last item had no block id, a misc-to-regular change draws a divider
                    // on kitchen slips, in the current item style.
                    if(!item.misc && isKitchen){

                        AidlUtil.getInstance().printText(  "-------------------------------------", 30, isBold, isUnderline, 1);

                    }

                }

                // Quantity column followed by the trimmed name, so padding and trailing newlines
                // are dropped.
                String item_text_print = quantity + paddedWithSpacesWithCost.trim();

                // Bill rows show instructions at 30.
                if (!isKitchen) { // Print item

                    AidlUtil.getInstance().printText(item_text_print, footer_table_font_size, isBold, isUnderline, orders_alignment);

                    if (!Validators.isNullOrEmpty(item.special_instruction)) { // Item Special instruction

                        String part_2 = "   Instruction: " + item.special_instruction;
                        AidlUtil.getInstance().printText(part_2, 30, true, false, 0);

                    }

                } else {

                    AidlUtil.getInstance().printText(item_text_print, footer_table_font_size, isBold, isUnderline, orders_alignment);

                    // Kitchen rows show instructions at 40, larger than on bills and larger than
                    // in printOrderEpos.
                    if (!Validators.isNullOrEmpty(item.special_instruction)) { // Item Special instruction

                        String part_2 = "   Instruction: " + item.special_instruction;
                        AidlUtil.getInstance().printText(part_2, 40, true, false, 0);

                    }


                }

                // Addon lines always print. items_subaddon visibility only controls the "Choose
                // Your Base:" heading, and that entry must exist because its visibility is read.
                if (item.order_item_addons.size() > 0) {

                    // Takes its style from items_header, or from items_subaddon when there is no
                    // items_header. The item style is put back after it.
                    if(printStructure.items_subaddon.visibility) { // Choose Your Base:, styled like the items header
                        PrintStyle baseStyle = printStructure.items_header != null ? printStructure.items_header : printStructure.items_subaddon;
                        boolean itemBold = isBold, itemUnderline = isUnderline;
                        int itemFontSize = footer_table_font_size, itemAlignment = orders_alignment;

                        switch (baseStyle.style) {

                            case "bold":

                                isBold = true;
                                isUnderline = false;
                                break;

                            case "underline":

                                isBold = false;
                                isUnderline = true;
                                break;

                            case "default":
                            default:

                                isBold = false;
                                isUnderline = false;
                                break;
                        }

                        switch (baseStyle.size) {

                            case "size0":

                                footer_table_font_size = 30;

                                break;

                            case "size1":

                                footer_table_font_size = 40;

                                break;

                            case "size2":

                                footer_table_font_size = 50;

                                break;

                            case "size3":

                                footer_table_font_size = 60;

                                break;

                            case "size4":

                                footer_table_font_size = 70;

                                break;

                            case "size5":

                                footer_table_font_size = 80;

                                break;

                            default:
                                footer_table_font_size = 30;
                        }

                        switch (baseStyle.alignment) {

                            case "left":
                            default:

                                orders_alignment = 0;
                                break;

                            case "center":

                                orders_alignment = 1;
                                break;

                            case "right":

                                orders_alignment = 2;
                                break;

                        }

                        // The heading uses the values from baseStyle.
                        AidlUtil.getInstance().printText("Choose Your Base:", footer_table_font_size, isBold, isUnderline, orders_alignment);
                        isBold = itemBold; isUnderline = itemUnderline; footer_table_font_size = itemFontSize; orders_alignment = itemAlignment;

                    }


                    // Addons print indented, wrapped at 30, bold at 30, on both slip types.
                    for (OrderItemAddon addon : item.order_item_addons) {

                        if (!isKitchen) { // Print Item Addons

                            String addonLine = getSubaddonWithPad(addon.addon_name, 30);
                            AidlUtil.getInstance().printText(addonLine, 30, true, false, 0);

                        } else {

                            String addonLine = getSubaddonWithPad(addon.addon_name, 30);
                            AidlUtil.getInstance().printText(addonLine, 30, true, false, 0);

                        }
                    }

                }

                // Ingredient lines use the same wording as printOrderEpos.
                if (item.order_item_ingredients.size() > 0) {

                    for (OrderItemIngredient ingredient : item.order_item_ingredients) {

                        String addonName = ingredient.ingredient_name;

                        // A "with" ingredient becomes "  2 Extra Onion" for quantity 2, and
                        // "without" adds "No " in front.
                        if (ingredient.with) {
                            addonName = "  " + ingredient.quantity + " Extra " + addonName;
                        }

                        if (ingredient.without) {
                            addonName = "No " + addonName;
                        }

                        if (!isKitchen) { // Print Item Ingredients

                            String addonLine = getSubaddonWithPad(addonName, 30);
                            AidlUtil.getInstance().printText(addonLine, 30, true, false, 0);

                        } else {

                            String addonLine = getSubaddonWithPad(addonName, 30);
                            AidlUtil.getInstance().printText(addonLine, 30, true, false, 0);

                        }

                    }

                }

                // Recorded after printing, so the next iteration compares against this item.
                lastItemMisc = item.misc;
                lastBlockID = item.block_id;

            }

            // Divider closing the item list.
            AidlUtil.getInstance().printText(  "-------------------------------------", 30, false, false, 0);

        }

        // ********************************************************************** Order Items

        // ********************************************************************** Order Amounts
        if(isSubtotal){

            // Amounts print only when isSubtotal is true. This variant's order is subtotal,
            // discount, gratuity, service charge, delivery charge, then total.
            if(printStructure.subtotal.visibility){

                switch (printStructure.subtotal.style){

                    case "bold":

                        isBold = true;
                        isUnderline = false;
                        break;

                    case "underline":

                        isBold = false;
                        isUnderline = true;
                        break;

                    case "default":
                    default:

                        isBold = false;
                        isUnderline = false;
                        break;
                }

                switch (printStructure.subtotal.size){

                    case "size0":

                        footer_table_font_size = 30;

                        break;

                    case "size1":

                        footer_table_font_size = 40;

                        break;

                    case "size2":

                        footer_table_font_size = 50;

                        break;

                    case "size3":

                        footer_table_font_size = 60;

                        break;

                    case "size4":

                        footer_table_font_size = 70;

                        break;

                    case "size5":

                        footer_table_font_size = 80;

                        break;

                    default:
                        footer_table_font_size = 30;
                }

                switch (printStructure.subtotal.alignment){

                    case "left":
                    default:

                        font_alignment = 0;
                        break;

                    case "center":

                        font_alignment = 1;
                        break;

                    case "right":

                        font_alignment = 2;
                        break;

                }

                // SubTotal is formatted by MyApp.df and printed even at zero.
                String subtotal = MyApp.df.Companion.format(order.sub_total);

                AidlUtil.getInstance().printText("SubTotal :" + subtotal + "" , footer_table_font_size, isBold, isUnderline, font_alignment);

            }


            // Discount section; all six amount entries must exist.
            if(printStructure.discount.visibility){

                switch (printStructure.discount.style){

                    case "bold":

                        isBold = true;
                        isUnderline = false;
                        break;

                    case "underline":

                        isBold = false;
                        isUnderline = true;
                        break;

                    case "default":
                    default:

                        isBold = false;
                        isUnderline = false;
                        break;
                }

                switch (printStructure.discount.size){

                    case "size0":

                        footer_table_font_size = 30;

                        break;

                    case "size1":

                        footer_table_font_size = 40;

                        break;

                    case "size2":

                        footer_table_font_size = 50;

                        break;

                    case "size3":

                        footer_table_font_size = 60;

                        break;

                    case "size4":

                        footer_table_font_size = 70;

                        break;

                    case "size5":

                        footer_table_font_size = 80;

                        break;

                    default:
                        footer_table_font_size = 30;
                }

                switch (printStructure.discount.alignment){

                    case "left":
                    default:

                        font_alignment = 0;
                        break;

                    case "center":

                        font_alignment = 1;
                        break;

                    case "right":

                        font_alignment = 2;
                        break;

                }

                // The amount is formatted before the check but printed only when above zero. The
                // gratuity, service and delivery lines follow the same rule.
                String discount = MyApp.df.Companion.format(order.discount);

                if(order.discount > 0){

                    AidlUtil.getInstance().printText("Discount :" + discount + "" , footer_table_font_size, isBold, isUnderline, font_alignment);

                }
            }

            // Gratuity
            if(printStructure.gratuity.visibility){

                switch (printStructure.gratuity.style){

                    case "bold":

                        isBold = true;
                        isUnderline = false;
                        break;

                    case "underline":

                        isBold = false;
                        isUnderline = true;
                        break;

                    case "default":
                    default:

                        isBold = false;
                        isUnderline = false;
                        break;
                }

                switch (printStructure.gratuity.size){

                    case "size0":

                        footer_table_font_size = 30;

                        break;

                    case "size1":

                        footer_table_font_size = 40;

                        break;

                    case "size2":

                        footer_table_font_size = 50;

                        break;

                    case "size3":

                        footer_table_font_size = 60;

                        break;

                    case "size4":

                        footer_table_font_size = 70;

                        break;

                    case "size5":

                        footer_table_font_size = 80;

                        break;

                    default:
                        footer_table_font_size = 30;
                }

                switch (printStructure.gratuity.alignment){

                    case "left":
                    default:

                        font_alignment = 0;
                        break;

                    case "center":

                        font_alignment = 1;
                        break;

                    case "right":

                        font_alignment = 2;
                        break;

                }

                // Gratuity only when above zero.
                String gratuity = MyApp.df.Companion.format(order.gratuity);

                if(order.gratuity > 0){

                    AidlUtil.getInstance().printText("Gratuity :" + gratuity + "" , footer_table_font_size, isBold, isUnderline, font_alignment);

                }
            }


            // Service Charge
            if(printStructure.service_charge.visibility){

                switch (printStructure.service_charge.style){

                    case "bold":

                        isBold = true;
                        isUnderline = false;
                        break;

                    case "underline":

                        isBold = false;
                        isUnderline = true;
                        break;

                    case "default":
                    default:

                        isBold = false;
                        isUnderline = false;
                        break;
                }

                switch (printStructure.service_charge.size){

                    case "size0":

                        footer_table_font_size = 30;

                        break;

                    case "size1":

                        footer_table_font_size = 40;

                        break;

                    case "size2":

                        footer_table_font_size = 50;

                        break;

                    case "size3":

                        footer_table_font_size = 60;

                        break;

                    case "size4":

                        footer_table_font_size = 70;

                        break;

                    case "size5":

                        footer_table_font_size = 80;

                        break;

                    default:
                        footer_table_font_size = 30;
                }

                switch (printStructure.service_charge.alignment){

                    case "left":
                    default:

                        font_alignment = 0;
                        break;

                    case "center":

                        font_alignment = 1;
                        break;

                    case "right":

                        font_alignment = 2;
                        break;

                }

                // Service charge only when above zero, with no status check.
                String service_charge = MyApp.df.Companion.format(order.service_charge);

                if(order.service_charge > 0){

                    AidlUtil.getInstance().printText("Service charge :" + service_charge + "" , footer_table_font_size, isBold, isUnderline, font_alignment);

                }
            }


            // Delivery Charge
            if(printStructure.delivery_charge.visibility){

                switch (printStructure.delivery_charge.style){

                    case "bold":

                        isBold = true;
                        isUnderline = false;
                        break;

                    case "underline":

                        isBold = false;
                        isUnderline = true;
                        break;

                    case "default":
                    default:

                        isBold = false;
                        isUnderline = false;
                        break;
                }

                switch (printStructure.delivery_charge.size){

                    case "size0":

                        footer_table_font_size = 30;

                        break;

                    case "size1":

                        footer_table_font_size = 40;

                        break;

                    case "size2":

                        footer_table_font_size = 50;

                        break;

                    case "size3":

                        footer_table_font_size = 60;

                        break;

                    case "size4":

                        footer_table_font_size = 70;

                        break;

                    case "size5":

                        footer_table_font_size = 80;

                        break;

                    default:
                        footer_table_font_size = 30;
                }

                switch (printStructure.delivery_charge.alignment){

                    case "left":
                    default:

                        font_alignment = 0;
                        break;

                    case "center":

                        font_alignment = 1;
                        break;

                    case "right":

                        font_alignment = 2;
                        break;

                }

                // Delivery charge only when above zero.
                String delivery_charge = MyApp.df.Companion.format(order.delivery_charge);

                if(order.delivery_charge > 0){

                    AidlUtil.getInstance().printText("Delivery charge :" + delivery_charge + "" , footer_table_font_size, isBold, isUnderline, font_alignment);

                }
            }


            // Order Total
            if(printStructure.grand_total.visibility){

                switch (printStructure.grand_total.style){

                    case "bold":

                        isBold = true;
                        isUnderline = false;
                        break;

                    case "underline":

                        isBold = false;
                        isUnderline = true;
                        break;

                    case "default":
                    default:

                        isBold = false;
                        isUnderline = false;
                        break;
                }

                switch (printStructure.grand_total.size){

                    case "size0":

                        footer_table_font_size = 30;

                        break;

                    case "size1":

                        footer_table_font_size = 40;

                        break;

                    case "size2":

                        footer_table_font_size = 50;

                        break;

                    case "size3":

                        footer_table_font_size = 60;

                        break;

                    case "size4":

                        footer_table_font_size = 70;

                        break;

                    case "size5":

                        footer_table_font_size = 80;

                        break;

                    default:
                        footer_table_font_size = 30;
                }

                switch (printStructure.grand_total.alignment){

                    case "left":
                    default:

                        font_alignment = 0;
                        break;

                    case "center":

                        font_alignment = 1;
                        break;

                    case "right":

                        font_alignment = 2;
                        break;

                }

                // Grand total printed whenever enabled.
                String total = MyApp.df.Companion.format(order.total);

                AidlUtil.getInstance().printText("Total : " + total + "", footer_table_font_size, isBold, isUnderline, font_alignment);

            }

            // Divider shown when any amount entry is enabled, whatever was printed.
            if(printStructure.subtotal.visibility || printStructure.discount.visibility || printStructure.delivery_charge.visibility || printStructure.service_charge.visibility || printStructure.gratuity.visibility || printStructure.grand_total.visibility){

                AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);

            }

        }

        // ********************************************************************** Order Amounts

        // ********************************************************************** Payment Details

        if(order.order_payments != null && order.order_payments.size() > 0) {

            // Unlike printOrderEpos, the payment heading here appears only when the order has
            // payments.
            if (printStructure.payment_detail_header != null) {
                if (printStructure.payment_detail_header.visibility) {

                    switch (printStructure.payment_detail_header.style) {

                        case "bold":

                            isBold = true;
                            isUnderline = false;
                            break;

                        case "underline":

                            isBold = false;
                            isUnderline = true;
                            break;

                        case "default":
                        default:

                            isBold = false;
                            isUnderline = false;
                            break;
                    }

                    switch (printStructure.payment_detail_header.size) {

                        case "size0":

                            footer_table_font_size = 30;

                            break;

                        case "size1":

                            footer_table_font_size = 40;

                            break;

                        case "size2":

                            footer_table_font_size = 50;

                            break;

                        case "size3":

                            footer_table_font_size = 60;

                            break;

                        case "size4":

                            footer_table_font_size = 70;

                            break;

                        case "size5":

                            footer_table_font_size = 80;

                            break;

                        default:
                            footer_table_font_size = 30;
                    }

                    switch (printStructure.payment_detail_header.alignment) {

                        case "left":
                        default:

                            payment_detail_alignment = 0;
                            break;

                        case "center":

                            payment_detail_alignment = 1;
                            break;

                        case "right":

                            payment_detail_alignment = 2;
                            break;

                    }

                    // Heading text is fixed; only its look comes from the entry.
                    AidlUtil.getInstance().printText("Payment Details: ", footer_table_font_size, isBold, isUnderline, payment_detail_alignment);

                }
            }

            // A divider ends the payment area whatever the state of the payment_detail entry.
            if (printStructure.payment_detail != null) {

                if (printStructure.payment_detail.visibility) {

                    switch (printStructure.payment_detail.style) {

                        case "bold":

                            isBold = true;
                            isUnderline = false;
                            break;

                        case "underline":

                            isBold = false;
                            isUnderline = true;
                            break;

                        case "default":
                        default:

                            isBold = false;
                            isUnderline = false;
                            break;
                    }

                    switch (printStructure.payment_detail.size) {

                        case "size0":

                            footer_table_font_size = 30;

                            break;

                        case "size1":

                            footer_table_font_size = 40;

                            break;

                        case "size2":

                            footer_table_font_size = 50;

                            break;

                        case "size3":

                            footer_table_font_size = 60;

                            break;

                        case "size4":

                            footer_table_font_size = 70;

                            break;

                        case "size5":

                            footer_table_font_size = 80;

                            break;

                        default:
                            footer_table_font_size = 30;
                    }

                    switch (printStructure.payment_detail.alignment) {

                        case "left":
                        default:

                            payment_detail_alignment = 0;
                            break;

                        case "center":

                            payment_detail_alignment = 1;
                            break;

                        case "right":

                            payment_detail_alignment = 2;
                            break;

                    }

                    // One line per payment.
                    for (OrderPayment payment : order.order_payments) {

                        String payment_line = "";

                        // Cash payments use the "cash_payment_type" label and every other method
                        // the "card_payment_type" label; payment_method_name must be non-null.
                        if(payment.payment_method_name.equalsIgnoreCase("cash")){
                            payment_line = payment_types_labels.get("cash_payment_type") + " Payment : " + MyApp.df.Companion.format(payment.amount);
                        }else{
                            payment_line = payment_types_labels.get("card_payment_type") + " Payment : " + MyApp.df.Companion.format(payment.amount);
                        }

                        AidlUtil.getInstance().printText(payment_line, footer_table_font_size, isBold, isUnderline, payment_detail_alignment);

                    }

                    // Divider after the listed payments.
                    AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);


                }else{
                    // Disabled details still get the divider.
                    AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);

                }

            }else{
                // A missing entry also gets the divider.
                AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);

            }
        }

        // ********************************************************************** Payment Details

        // *************************************************************************** Served By

        if(printStructure.serve_by.visibility){

            // The served-by line uses the served_by argument; serve_by is read without a null
            // check, so it must exist.
            switch (printStructure.serve_by.style){

                case "bold":

                    isBold = true;
                    isUnderline = false;
                    break;

                case "underline":

                    isBold = false;
                    isUnderline = true;
                    break;

                case "default":
                default:

                    isBold = false;
                    isUnderline = false;
                    break;
            }

            switch (printStructure.serve_by.size){

                case "size0":

                    footer_table_font_size = 30;

                    break;

                case "size1":

                    footer_table_font_size = 40;

                    break;

                case "size2":

                    footer_table_font_size = 50;

                    break;

                case "size3":

                    footer_table_font_size = 60;

                    break;

                case "size4":

                    footer_table_font_size = 70;

                    break;

                case "size5":

                    footer_table_font_size = 80;

                    break;

                default:
                    footer_table_font_size = 30;
            }

            switch (printStructure.serve_by.alignment){

                case "left":
                default:

                    serve_by_alignment = 0;
                    break;

                case "center":

                    serve_by_alignment = 1;
                    break;

                case "right":

                    serve_by_alignment = 2;
                    break;

            }

            // A null served_by prints as "Served By: null".
            String served_by_line = "Served By: " + served_by + "";

            // Line and divider are printed together.
            AidlUtil.getInstance().printText(served_by_line, footer_table_font_size, isBold, isUnderline, serve_by_alignment);
            AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);


        }

        // *************************************************************************** Served By

        // ********************************************************************** Customer Details
        if(printStructure.customer_detail != null) {
            // Customer details follow the same rules as printOrderEpos, with order.customer
            // required non-null.
            if (printStructure.customer_detail.visibility) {

                switch (printStructure.customer_detail.style) {

                    case "bold":

                        isBold = true;
                        isUnderline = false;
                        break;

                    case "underline":

                        isBold = false;
                        isUnderline = true;
                        break;

                    case "default":
                    default:

                        isBold = false;
                        isUnderline = false;
                        break;
                }

                switch (printStructure.customer_detail.size) {

                    case "size0":

                        footer_table_font_size = 30;

                        break;

                    case "size1":

                        footer_table_font_size = 40;

                        break;

                    case "size2":

                        footer_table_font_size = 50;

                        break;

                    case "size3":

                        footer_table_font_size = 60;

                        break;

                    case "size4":

                        footer_table_font_size = 70;

                        break;

                    case "size5":

                        footer_table_font_size = 80;

                        break;

                    default:
                        footer_table_font_size = 30;
                }

                switch (printStructure.customer_detail.alignment) {

                    case "left":
                    default:

                        customer_detail_alignment = 0;
                        break;

                    case "center":

                        customer_detail_alignment = 1;
                        break;

                    case "right":

                        customer_detail_alignment = 2;
                        break;

                }

                // The name prints only when non-empty.
                if(!Validators.isNullOrEmpty(order.customer_name)) {
                    AidlUtil.getInstance().printText("Cust Name:" + order.customer_name, footer_table_font_size, isBold, isUnderline, customer_detail_alignment);
                }

                // Mobile comes from the nested customer object.
                if(!Validators.isNullOrEmpty(order.customer.mobile)) {
                    AidlUtil.getInstance().printText("Cust No:" + order.customer.mobile, footer_table_font_size, isBold, isUnderline, customer_detail_alignment);
                }

                String address = null;

                // Type id 3 prints the assembled address, with null parts shown as "null".
                if(orderTypeID == 3){

                    address = "Address : "+order.customer.house_no+","+order.customer.street+", "+order.customer.state+", "+order.customer.country+", "+order.customer.postcode;

                    AidlUtil.getInstance().printText(address, footer_table_font_size, isBold, isUnderline, customer_detail_alignment);
                }

                // The divider needs at least one of the three lines.
                if(!Validators.isNullOrEmpty(order.customer_name) || !Validators.isNullOrEmpty(order.customer.mobile) || !Validators.isNullOrEmpty(address)){
                    AidlUtil.getInstance().printText(  "-------------------------------------", 30, false, false, 0);

                }
            }
        }

        // ********************************************************************** Customer Details

        // ********************************************************************** Payment Status
        if(printStructure.payment_status != null) {

            // Payment status from CommonFunctions.orderPaymentStatus, as in printOrderEpos.
            if (printStructure.payment_status.visibility) {

                switch (printStructure.payment_status.style) {

                    case "bold":

                        isBold = true;
                        isUnderline = false;
                        break;

                    case "underline":

                        isBold = false;
                        isUnderline = true;
                        break;

                    case "default":
                    default:

                        isBold = false;
                        isUnderline = false;
                        break;
                }

                switch (printStructure.payment_status.size) {

                    case "size0":

                        footer_table_font_size = 30;

                        break;

                    case "size1":

                        footer_table_font_size = 40;

                        break;

                    case "size2":

                        footer_table_font_size = 50;

                        break;

                    case "size3":

                        footer_table_font_size = 60;

                        break;

                    case "size4":

                        footer_table_font_size = 70;

                        break;

                    case "size5":

                        footer_table_font_size = 80;

                        break;

                    default:
                        footer_table_font_size = 30;
                }

                switch (printStructure.payment_status.alignment) {

                    case "left":
                    default:

                        payment_status_alignment = 0;
                        break;

                    case "center":

                        payment_status_alignment = 1;
                        break;

                    case "right":

                        payment_status_alignment = 2;
                        break;

                }

                // The function can be called up to three times for the same totals.
                if (CommonFunctions.orderPaymentStatus(order.total, order.total_paid) == -1) {

                    AidlUtil.getInstance().printText("Payment Status: " + payment_types_labels.get("unpaid_payment_title"), footer_table_font_size, isBold, isUnderline, payment_status_alignment);

                } else if (CommonFunctions.orderPaymentStatus(order.total, order.total_paid) == 1) {

                    AidlUtil.getInstance().printText("Payment Status: " + payment_types_labels.get("paid_payment_title"), footer_table_font_size, isBold, isUnderline, payment_status_alignment);

                } else if (CommonFunctions.orderPaymentStatus(order.total, order.total_paid) == 0) {

                    AidlUtil.getInstance().printText("Payment Status: " + payment_types_labels.get("partial_payment_title"), footer_table_font_size, isBold, isUnderline, payment_status_alignment);

                }

                // Divider printed even when no status matched.
                AidlUtil.getInstance().printText(  "-------------------------------------", 30, false, false, 0);

            }
        }
        // ********************************************************************** Payment Status

        // ********************************************************************** Notes
        if(printStructure.order_comment != null) {
            // Here the order comment is tied to the order_comment entry and prints only when the
            // entry exists, is visible, and the comment is non-empty.
            if (printStructure.order_comment.visibility) {

                switch (printStructure.order_comment.style) {

                    case "bold":

                        isBold = true;
                        isUnderline = false;
                        break;

                    case "underline":

                        isBold = false;
                        isUnderline = true;
                        break;

                    case "default":
                    default:

                        isBold = false;
                        isUnderline = false;
                        break;
                }

                switch (printStructure.order_comment.size) {

                    case "size0":

                        footer_table_font_size = 30;

                        break;

                    case "size1":

                        footer_table_font_size = 40;

                        break;

                    case "size2":

                        footer_table_font_size = 50;

                        break;

                    case "size3":

                        footer_table_font_size = 60;

                        break;

                    case "size4":

                        footer_table_font_size = 70;

                        break;

                    case "size5":

                        footer_table_font_size = 80;

                        break;

                    default:
                        footer_table_font_size = 30;
                }

                switch (printStructure.order_comment.alignment) {

                    case "left":
                    default:

                        order_comp_alignment = 0;
                        break;

                    case "center":

                        order_comp_alignment = 1;
                        break;

                    case "right":

                        order_comp_alignment = 2;
                        break;

                }

                // The comment text and its divider are printed together.
                if(!Validators.isNullOrEmpty(order.comment)){
                    AidlUtil.getInstance().printText("Comment: " + order.comment, footer_table_font_size, isBold, isUnderline, order_comp_alignment);
                    AidlUtil.getInstance().printText(  "-------------------------------------", 30, false, false, 0);
                }
            }
        }
        // ********************************************************************** Notes

        // ********************************************************************** Order Type
        if(printStructure.footer_order_type != null) {
            // Footer banner for kitchen slips, sized through footer_order_type_font_size.
            if (printStructure.footer_order_type.visibility && isKitchen) {

                switch (printStructure.footer_order_type.style) {

                    case "bold":

                        isBold = true;
                        isUnderline = false;
                        break;

                    case "underline":

                        isBold = false;
                        isUnderline = true;
                        break;

                    case "default":
                    default:

                        isBold = false;
                        isUnderline = false;
                        break;
                }

                switch (printStructure.footer_order_type.size) {

                    case "size0":

                        footer_order_type_font_size = 30;

                        break;

                    case "size1":

                        footer_order_type_font_size = 40;

                        break;

                    case "size2":

                        footer_order_type_font_size = 50;

                        break;

                    case "size3":

                        footer_order_type_font_size = 60;

                        break;

                    case "size4":

                        footer_order_type_font_size = 70;

                        break;

                    case "size5":

                        footer_order_type_font_size = 80;

                        break;

                    default:
                        footer_order_type_font_size = 30;
                }

                switch (printStructure.footer_order_type.alignment) {

                    case "left":
                    default:

                        footer_order_type_alignment = 0;
                        break;

                    case "center":

                        footer_order_type_alignment = 1;
                        break;

                    case "right":

                        footer_order_type_alignment = 2;
                        break;

                }

                // Needs a non-empty footer_order_type argument.
                if(!Validators.isNullOrEmpty(footer_order_type)){
                    AidlUtil.getInstance().printText("** "+footer_order_type+" **", footer_order_type_font_size, isBold, isUnderline, footer_order_type_alignment);
                }

            }
        }
        // ********************************************************************** Order Type

        // ********************************************************************** Table No
        if(printStructure.footer_table_number != null) {
            // Footer table number for kitchen slips; a divider comes before it.
            if (printStructure.footer_table_number.visibility && isKitchen) {

                switch (printStructure.footer_table_number.style) {

                    case "bold":

                        isBold = true;
                        isUnderline = false;
                        break;

                    case "underline":

                        isBold = false;
                        isUnderline = true;
                        break;

                    case "default":
                    default:

                        isBold = false;
                        isUnderline = false;
                        break;
                }

                switch (printStructure.footer_table_number.size) {

                    case "size0":

                        footer_table_font_size = 30;

                        break;

                    case "size1":

                        footer_table_font_size = 40;

                        break;

                    case "size2":

                        footer_table_font_size = 50;

                        break;

                    case "size3":

                        footer_table_font_size = 60;

                        break;

                    case "size4":

                        footer_table_font_size = 70;

                        break;

                    case "size5":

                        footer_table_font_size = 80;

                        break;

                    default:
                        footer_table_font_size = 30;
                }

                switch (printStructure.footer_table_number.alignment) {

                    case "left":
                    default:

                        footer_table_number_alignment = 0;
                        break;

                    case "center":

                        footer_table_number_alignment = 1;
                        break;

                    case "right":

                        footer_table_number_alignment = 2;
                        break;

                }

                // Nothing prints when table_number is empty.
                if(!Validators.isNullOrEmpty(order.table_number)) {
                    AidlUtil.getInstance().printText(  "-------------------------------------", 30, false, false, 0);
                    AidlUtil.getInstance().printText("Table No: " + order.table_number + "\n", footer_table_font_size, isBold, isUnderline, footer_table_number_alignment);
                }

            }
        }
        // ********************************************************************** Table No

        // ********************************************************************** Order Number
        if(printStructure.footer_order_number != null) {
            // Footer order number for kitchen slips.
            if (printStructure.footer_order_number.visibility && isKitchen) {

                switch (printStructure.footer_order_number.style) {

                    case "bold":

                        isBold = true;
                        isUnderline = false;
                        break;

                    case "underline":

                        isBold = false;
                        isUnderline = true;
                        break;

                    case "default":
                    default:

                        isBold = false;
                        isUnderline = false;
                        break;
                }

                switch (printStructure.footer_order_number.size) {

                    case "size0":

                        footer_table_font_size = 30;

                        break;

                    case "size1":

                        footer_table_font_size = 40;

                        break;

                    case "size2":

                        footer_table_font_size = 50;

                        break;

                    case "size3":

                        footer_table_font_size = 60;

                        break;

                    case "size4":

                        footer_table_font_size = 70;

                        break;

                    case "size5":

                        footer_table_font_size = 80;

                        break;

                    default:
                        footer_table_font_size = 30;
                }

                switch (printStructure.footer_order_number.alignment) {

                    case "left":
                    default:

                        order_no_alignment = 0;
                        break;

                    case "center":

                        order_no_alignment = 1;
                        break;

                    case "right":

                        order_no_alignment = 2;
                        break;

                }

                // Printed for any non-zero _id.
                if(order._id != 0){
                    AidlUtil.getInstance().printText("Order No: " + order._id + "\n", footer_table_font_size, isBold, isUnderline, order_no_alignment);
                }

            }
        }
        // ********************************************************************** Order Number

        // ********************************************************************** Customer Name
        if(printStructure.header_customer_name != null) {
            // Unlike the kitchen-only header name, this footer-side name prints on bills too, for
            // type ids 2 and 5.
            if (printStructure.header_customer_name.visibility) {

                switch (printStructure.header_customer_name.style) {

                    case "bold":

                        isBold = true;
                        isUnderline = false;
                        break;

                    case "underline":

                        isBold = false;
                        isUnderline = true;
                        break;

                    case "default":
                    default:

                        isBold = false;
                        isUnderline = false;
                        break;
                }

                switch (printStructure.header_customer_name.size) {

                    case "size0":

                        footer_table_font_size = 30;

                        break;

                    case "size1":

                        footer_table_font_size = 40;

                        break;

                    case "size2":

                        footer_table_font_size = 50;

                        break;

                    case "size3":

                        footer_table_font_size = 60;

                        break;

                    case "size4":

                        footer_table_font_size = 70;

                        break;

                    case "size5":

                        footer_table_font_size = 80;

                        break;

                    default:
                        footer_table_font_size = 30;
                }

                switch (printStructure.header_customer_name.alignment) {

                    case "left":
                    default:

                        customer_name_alignment = 0;
                        break;

                    case "center":

                        customer_name_alignment = 1;
                        break;

                    case "right":

                        customer_name_alignment = 2;
                        break;

                }

                // Calling on the literal keeps a null type id from throwing.
                if("2".equalsIgnoreCase(order.order_type_id) || "5".equalsIgnoreCase(order.order_type_id)) {

                    if(!Validators.isNullOrEmpty(order.customer_name)) {
                        AidlUtil.getInstance().printText(order.customer_name, footer_table_font_size, isBold, isUnderline, customer_name_alignment);
                    }
                }

            }
        }

        // ********************************************************************** Customer Name

        // ********************************************************************** Footer
        if(printStructure.footer != null) {
            // Footer messages, each printed only when non-empty.
            if (printStructure.footer.visibility) {

                switch (printStructure.footer.style) {

                    case "bold":

                        isBold = true;
                        isUnderline = false;
                        break;

                    case "underline":

                        isBold = false;
                        isUnderline = true;
                        break;

                    case "default":
                    default:

                        isBold = false;
                        isUnderline = false;
                        break;
                }

                switch (printStructure.footer.size) {

                    case "size0":

                        footer_font_size = 30;

                        break;

                    case "size1":

                        footer_font_size = 40;

                        break;

                    case "size2":

                        footer_font_size = 50;

                        break;

                    case "size3":

                        footer_font_size = 60;

                        break;

                    case "size4":

                        footer_font_size = 70;

                        break;

                    case "size5":

                        footer_font_size = 80;

                        break;

                    default:
                        footer_font_size = 30;
                }

                switch (printStructure.footer.alignment) {

                    case "left":
                    default:

                        footer_alignment = 0;
                        break;

                    case "center":

                        footer_alignment = 1;
                        break;

                    case "right":

                        footer_alignment = 2;
                        break;

                }

                // footer_msg_1 comes before footer_msg_2.
                if (!Validators.isNullOrEmpty(footer_msg_1)) {

                    AidlUtil.getInstance().printText(footer_msg_1, footer_font_size, isBold, isUnderline, footer_alignment);

                }

                if(!Validators.isNullOrEmpty(footer_msg_2)){

                    AidlUtil.getInstance().printText(footer_msg_2, footer_font_size, isBold, isUnderline, footer_alignment);
                }

            }
        }

        // ********************************************************************** Footer

        mPrintDone.onPrintDone();
        // The cut is sent after the completion callback, so code run from the callback starts
        // before the cut is requested.
        AidlUtil.getInstance().CutPaper();
    }

    /*
     * Prints orders and reservation lists through the AIDL printer.
     */

    public void printOrderEpos(Bitmap bitmap, String headerLine2, String headerLine1, int headerAlignment, String printOrderID, String showSaleDate, Order order, boolean showPrices, String footerLine1, String footerLine2, String reprintText, HashMap<String, String> strings, boolean isKitchenBill, boolean printOnlyFoodItems) {

        // Fixed-layout order print with no style entries. printOrderID, showSaleDate and
        // showPrices pick the optional parts, and isKitchenBill switches to the kitchen layout.
        int order_type = 0;
        // Misc flag of the last item, used for dividers between misc and regular items.
        boolean previousMisc = false;
        // The type id parsed here (0 when empty) drives the table, order-type and address lines; a
        // non-numeric id throws to the caller.
        if (Validators.isNullOrEmpty(order.order_type_id) == false) {
            order_type = Integer.parseInt(order.order_type_id);
        }
        // start print header area
        if (isKitchenBill == false && bitmap != null) {
            // Bills start with the logo.
            AidlUtil.getInstance().printBitmap(bitmap);
        }
        // headerLine1 is printed bold at 32 in headerAlignment on bills only.
        if (isKitchenBill == false)
            AidlUtil.getInstance().printText(headerLine1, 32, true, false, headerAlignment);
        if (isKitchenBill == true) {
            // Kitchen slips open with the reprint banner at 40, bold and centered.
            AidlUtil.getInstance().printText("** " + reprintText + " **", 40, true, false, 1);
            // Only type id "2" adds the customer name here; "5" is not included in this variant.
            if ("2".equalsIgnoreCase(order.order_type_id)) {
                if (Validators.isNullOrEmpty(order.customer_name) == false) {
                    AidlUtil.getInstance().printText(order.customer_name, 40, false, false, 1);
                }
            }
            // Divider closing the kitchen header.
            AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);
        }
        // headerLine2 prints centered at 40 on both slip types when non-empty.
        if (Validators.isNullOrEmpty(headerLine2) == false)
            AidlUtil.getInstance().printText(headerLine2, 40, false, false, 1);


        // end print header area
        String orderNoTable = "";
        // printOrderID selects "order_number", "table_number", "both" or "none", and a null value
        // skips the block. For type 1 with "both", id 42, table 7 and 4 guests this builds "Order
        // ID: 42\nTable No: 7  No of Diners:  4".
        if (printOrderID != null) {
            // check print bill serial no  or order code or both || check has dine table name or no
            if (printOrderID.equalsIgnoreCase("order_number") || printOrderID.equalsIgnoreCase("both")) {
                // An empty id falls back to _id.
                if (Validators.isNullOrEmpty(order.id)) {
                    orderNoTable += "Order ID: " + order._id;
                } else {
                    orderNoTable += "Order ID: " + order.id;
                }
            }
            // The table part is added only for type 1.
            if (order_type == 1) {
                if (printOrderID.equalsIgnoreCase("table_number") || printOrderID.equalsIgnoreCase("both")) {
                    // A newline separates the two parts only when an id line was built first.
                    if (orderNoTable.length() > 1) {
                        orderNoTable += "\n";
                    }
                    // Table and diners share one line, separated by two spaces.
                    orderNoTable += "Table No: " + order.table_number + "  No of Diners:  " + order.no_guest;

                }
            }
            // The "none" check runs last, so it clears anything built above.
            if (printOrderID.equalsIgnoreCase("none")) {
                orderNoTable = "";
            }
            // The block prints only when something was built.
            if (orderNoTable.length() > 0) {
                // A leading divider is added when headerLine2 was printed.
                if (Validators.isNullOrEmpty(headerLine2) == false)
                    AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);
                AidlUtil.getInstance().printText(orderNoTable, 32, false, false, 0);
                AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);
            }
        }

        // Date line, printed only when showSaleDate is non-empty.
        String formattedDate = "";
        if (Validators.isNullOrEmpty(showSaleDate) == false) {
            formattedDate = "";
            // "date_time" and any other unrecognized value print both date and time with the
            // "Order Date Time: " prefix.
            String outputFormat = "dd-MM-yyyy hh:mm a";
            String prefix = "Order Date Time: ";
            if (showSaleDate.equalsIgnoreCase("date_time")) {
                outputFormat = "dd-MM-yyyy hh:mm a";
                prefix = "Order Date Time: ";
            }

            // "time" prints hh:mm a with "Order Time: ".
            if (showSaleDate.equalsIgnoreCase("time")) {
                outputFormat = "hh:mm a";
                prefix = "Order Time: ";
            }
            // "date" prints dd-MM-yyyy with "Order Date: ".
            if (showSaleDate.equalsIgnoreCase("date")) {
                outputFormat = "dd-MM-yyyy";
                prefix = "Order Date: ";
            }


            // created_at must be non-null for the "Z" test; "Z" selects the microsecond ISO
            // pattern.
            if (order.created_at.contains("Z") == true) {
                formattedDate = prefix + CommonFunctions.formatUnknownDateTime(order.created_at, "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", outputFormat);
            } else {
                formattedDate = prefix + CommonFunctions.formatUnknownDateTime(order.created_at, "yyyy-MM-dd HH:mm:ss", outputFormat);
            }
            // Date line at 32, left aligned, with no divider after it.
            AidlUtil.getInstance().printText(formattedDate, 32, false, false, 0);
        }
        // end print the orderno and Table
        // if isKitchenBill true then hide this section
        if (order_type > 1 && isKitchenBill == false) {
            // Bills for type ids above 1 name the order type, followed by a divider.
            AidlUtil.getInstance().printText("Order Type: " + order.order_type, 32, false, false, 0);
            AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);
        }

        // Header of order item
        AidlUtil.getInstance().printText("Qty Name", 32, false, false, 0);

        // print order items
        String previousBlock = null;
        // Item loop; the "Qty Name" heading before it is printed for every slip.
        for (OrderItem item : order.order_items) {
            String productName = item.product_name;
            // Kitchen slips use the short name when non-empty.
            if (isKitchenBill == true && Validators.isNullOrEmpty(item.product_short_name) == false) {
                productName = item.product_short_name;
            }
            // Quantity text for the column padding.
            String qty = String.valueOf(item.quantity);
            String total = "";
            // Only bills carry the formatted item total.
            if (isKitchenBill == false) {
                total = MyApp.df.Companion.format(item.total);
            }
            String productLine = "";
            // Name width is 25 on kitchen slips and 28 on bills.
            if (isKitchenBill == true) {
                productLine = getProductNameWithPad(productName, total, 25);
            } else {
                productLine = getProductNameWithPad(productName, total, 28);
            }

            // Quantity column: " 2 ", "10 ", "100 ", "1000".
            if (qty.length() <= 1) {
                qty = " " + qty + " ";
            } else if (qty.length() <= 2) {
                qty = qty + " ";
            } else if (qty.length() <= 3) {
                qty = qty + " ";
            } else if (qty.length() <= 4) {
                qty = "" + qty;
            }


            // Block dividers: on bills they depend on printBlockBill, and on kitchen slips a
            // change of block always draws one. These dividers are shorter than the section
            // dividers.
            if (previousBlock != null) {
                if (previousBlock.equalsIgnoreCase(item.block_id) == false) {
                    if (isKitchenBill == false) {
                        // printBlockBill is the field set up with the object, not an argument.
                        if (printBlockBill != null && printBlockBill.value != null && printBlockBill.value.equalsIgnoreCase("yes")) {
                            AidlUtil.getInstance().printText("-----------------------------", 30, false, false, 1);
                        }
                    } else {
                        // Kitchen slips draw a divider at every block change.
                        AidlUtil.getInstance().printText("-----------------------------", 30, false, false, 1);
                    }
                }
            } else {
                // With no previous block, a misc-to-regular change draws a divider on kitchen
                // slips only.
                if (previousMisc == true && item.misc == false) {// previous item was misc and this one is not
                    if (isKitchenBill == true) {
                        AidlUtil.getInstance().printText("-----------------------------", 30, false, false, 1);
                    }
                }
            }
            // The trimmed name follows the quantity column, dropping trailing padding and
            // newlines.
            productLine = qty + productLine.trim();
            // Bill rows and instructions print bold at 30.
            if (isKitchenBill == false) {
                AidlUtil.getInstance().printText(productLine, 30, true, false, 0);
                if (Validators.isNullOrEmpty(item.special_instruction) == false) {

                    AidlUtil.getInstance().printText("   Instruction: " + item.special_instruction, 30, true, false, 0);
                }
            } else {
                // Kitchen rows and instructions print bold at 40.
                AidlUtil.getInstance().printText(productLine, 40, true, false, 0);
                if (Validators.isNullOrEmpty(item.special_instruction) == false) {
                    AidlUtil.getInstance().printText("   Instruction: " + item.special_instruction, 40, true, false, 0);

                }
            }
            // Addons print the same way on both slip types: indented, wrapped at 30, bold at 30.
            // No base heading is printed in this variant.
            for (OrderItemAddon orderAddon : item.order_item_addons) {
                if (isKitchenBill == false) {
                    String addonLine = getSubaddonWithPad(orderAddon.addon_name, 30);
                    AidlUtil.getInstance().printText(addonLine, 30, true, false, 0);
                } else {
                    String addonLine = getSubaddonWithPad(orderAddon.addon_name, 30);
                    AidlUtil.getInstance().printText(addonLine, 30, true, false, 0);

                }

            }
            // Ingredients follow the addons, with the same modifier wording as the other variants.
            for (OrderItemIngredient orderAddon : item.order_item_ingredients) {
                String ingredientName = orderAddon.ingredient_name;
                // "with" gives "  2 Extra Onion" for quantity 2.
                if (orderAddon.with == true) {
                    ingredientName = "  " + orderAddon.quantity + " Extra " + ingredientName;
                }
                // "without" adds "No " in front, after any "with" text.
                if (orderAddon.without == true) {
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
            // Remembered for the next item's divider checks.
            previousMisc = item.misc;
            previousBlock = item.block_id;
        }

        ////Total
        if (showPrices == true) {
            // Amount block shown only when showPrices is true, opened and closed by dividers.
            AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);
            // padRightSpaces with width 1 leaves every label unchanged, since each is longer than
            // one character.
            String total = padRightSpaces("SubTotal :", 1);
            total = total + MyApp.df.Companion.format(order.sub_total);
            // Amount lines are right aligned (2) at 32.
            AidlUtil.getInstance().printText(total, 32, false, false, 2);
            if (order.delivery_charge > 0) {
                total = padRightSpaces("Delivery charge :", 1);
                total = total + MyApp.df.Companion.format(order.delivery_charge);
                AidlUtil.getInstance().printText(total, 32, false, false, 2);
            }
            // Optional charges need amounts above zero; the order is delivery, gratuity, service
            // charge, then discount.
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
            // Discount comes last before the total here.
            if (order.discount > 0) {
                total = padRightSpaces("Discount :", 1);
                total = total + MyApp.df.Companion.format(order.discount);
                AidlUtil.getInstance().printText(total, 32, false, false, 2);
            }
            // The total always prints within the block, bold.
            total = "Total : " + MyApp.df.Companion.format(order.total);
            AidlUtil.getInstance().printText(total, 32, true, false, 2);

            AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);
        }

        //check  if payment available
        if (order.order_payments != null && order.order_payments.size() > 0) {
            // Payments always print when present, with no style setting.
            AidlUtil.getInstance().printText("Payment Details:", 32, false, false, 0);
            String paymentText = "";
            for (OrderPayment orderPayment : order.order_payments) {

                if (orderPayment.payment_method_name.equalsIgnoreCase("cash") == true) {
                    // Cash uses the "cash_payment_type" title and everything else
                    // "card_payment_type"; each line already ends in a newline.
                    paymentText = strings.get("cash_payment_type") + " Payment : " + MyApp.df.Companion.format(orderPayment.amount) + "\n";
                } else {
                    paymentText = strings.get("card_payment_type") + " Payment : " + MyApp.df.Companion.format(orderPayment.amount) + "\n";
                }
                // Each payment line at 32, left aligned.
                AidlUtil.getInstance().printText(paymentText, 32, false, false, 0);
            }
            // Divider after the payments.
            AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);
        }

        // The served-by line is unconditional here and uses order.logged_user_name.
        String staffName = "Served By: " + order.logged_user_name;
        AidlUtil.getInstance().printText(staffName, 32, false, false, 0);
        AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);
        // The customer name prints only when non-empty.
        if (Validators.isNullOrEmpty(order.customer_name) == false) {
            AidlUtil.getInstance().printText("Cust Name:" + order.customer_name, 32, false, false, 0);
        }
        // order.customer must be non-null, since its mobile is read directly.
        if (Validators.isNullOrEmpty(order.customer.mobile) == false) {
            AidlUtil.getInstance().printText("Cust No:" + order.customer.mobile, 32, false, false, 0);
        }
        // Check if order type is home delivery than print shipping address
        if (order_type == 3) {
            // Type id 3 prints the assembled address, with null parts shown as "null".
            String Address = "Address : " + order.customer.house_no + "," + order.customer.street + ", " + order.customer.state + ", " + order.customer.country + ", " + order.customer.postcode;
            AidlUtil.getInstance().printText(Address, 32, false, false, 0);
        }

        // Status wording comes from the strings map; a result outside -1, 1 and 0 prints nothing.
        if (CommonFunctions.orderPaymentStatus(order.total, order.total_paid) == -1) {
            AidlUtil.getInstance().printText("Payment Status: " + strings.get("unpaid_payment_title"), 32, false, false, 0);
        } else if (CommonFunctions.orderPaymentStatus(order.total, order.total_paid) == 1) {
            AidlUtil.getInstance().printText("Payment Status: " + strings.get("paid_payment_title"), 32, false, false, 0);
        } else if (CommonFunctions.orderPaymentStatus(order.total, order.total_paid) == 0) {
            AidlUtil.getInstance().printText("Payment Status: " + strings.get("partial_payment_title"), 32, false, false, 0);
        }

        // This divider always prints after the customer and status lines.
        AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);

        // The comment is larger (40) on kitchen slips than on bills (32).
        if (Validators.isNullOrEmpty(order.comment) == false) {
            AidlUtil.getInstance().printText("Comment: " + order.comment, isKitchenBill == true ? 40 : 32, false, false, 0);
            AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);
        }
        // Kitchen slips repeat the reprint banner at the bottom.
        if (isKitchenBill == true) {
            AidlUtil.getInstance().printText("** " + reprintText + " **", 40, true, false, 1);
        }
        //////////////////////////////////start receipt footer
        if (Validators.isNullOrEmpty(footerLine1) == false)
            AidlUtil.getInstance().printText(footerLine1, 32, false, false, 1);
        // Footer lines print centered at 32, each only when non-empty.
        if (Validators.isNullOrEmpty(footerLine2) == false)
            AidlUtil.getInstance().printText(footerLine2, 32, false, false, 1);

        // Cut with no completion callback; exceptions in this method reach the caller.
        AidlUtil.getInstance().CutPaper();
    }


    /**
     * Prints a list of reservations, taking both Reservation and OnlineReservation objects from
     * one list; any other object builds nothing and is skipped.
     */
    public void printReservationList(Bitmap bitmap, String footerLine1, String headerLine1, int headerAlignment, ArrayList<Object> reservationsList, String title, String footerLine2, String rangeFrom, String rangeTo) {
        // The whole body is in a try, so an exception ends the list uncut and only prints a stack
        // trace.
        try {

            if (bitmap != null) {
                AidlUtil.getInstance().printBitmap(bitmap);
            }

            // headerLine1 uses the caller's alignment.
            AidlUtil.getInstance().printText(headerLine1, 32, true, false, headerAlignment);


            // footerLine1 is printed here near the top, as a centered 40 bold line, when
            // non-empty.
            if (Validators.isNullOrEmpty(footerLine1) == false)
                AidlUtil.getInstance().printText(footerLine1, 40, true, false, 1);

            // Divider before the range line.
            AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);

            // Range text: "All" when rangeFrom is null.
            String range = "All";
            if (rangeFrom != null) {
                // "Show All" when both ends are "0"; otherwise "from - to", e.g. "5 - 10".
                if (rangeFrom.equalsIgnoreCase("0") && rangeTo.equalsIgnoreCase("0")) {
                    range = "Show All";
                } else {
                    range = rangeFrom + " - " + rangeTo;
                }
            }
            // Range line bold at 32, left aligned.
            AidlUtil.getInstance().printText(range, 32, true, false, 0);

            AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);


            // Each entry is built into one multi-line string and printed with a single call.
            for (Object obj : reservationsList) {
                // An object of any other type leaves this builder empty.
                StringBuilder reservation = new StringBuilder();
                // Reservation layout: name padded to 22 columns then the date; a second line with
                // the phone, or 22 blanks, and the time; an optional table; diners padded to 18
                // with the status; and any special instruction.
                if (obj instanceof Reservation) {
                    reservation = new StringBuilder();
                    Reservation objReservation = (Reservation) obj;
                    String nameDistance = "Name: " + objReservation.customer_name;
                    // For a 9-character name, "Name: " plus the name is 15 characters, so 7 spaces
                    // bring the date to column 23.
                    reservation.append(padRightSpaces(nameDistance, 22));// add space for name
                    // The date column takes the same pattern as the time lines below: ISO for values
                    // with a "Z", else "yyyy-MM-dd HH:mm:ss".
                    reservation.append(CommonFunctions.formatUnknownDateTime(objReservation.reservation_date_time, objReservation.reservation_date_time.toLowerCase().contains("z") ? "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'" : "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy"));

                    // The "Z" check works on the lowercased timestamp, so "z" is accepted too;
                    // reservation_date_time must be non-null.
                    if (Validators.isNullOrEmpty(objReservation.telephone) == false) {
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
                            // 22 spaces keep the time under the date when there is no phone.
                            reservation.append(padRightSpaces("", 22));// add space for phone number
                            reservation.append(CommonFunctions.formatUnknownDateTime(objReservation.reservation_date_time, "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", "hh:mm a"));

                        } else {
                            reservation.append("\n");
                            reservation.append(padRightSpaces("", 22));// add space for phone number
                            reservation.append(CommonFunctions.formatUnknownDateTime(objReservation.reservation_date_time, "yyyy-MM-dd HH:mm:ss", "hh:mm a"));

                        }
                    }
                    // Table line only when table_number is non-empty.
                    if (Validators.isNullOrEmpty(objReservation.table_number) == false) {
                        reservation.append("\n");
                        reservation.append("Table: ");
                        reservation.append(objReservation.table_number);
                    }


                    reservation.append("\n");
                    // Diners are padded to 18 columns, so the status starts at the same column on
                    // every entry.
                    reservation.append(padRightSpaces("Dinner: " + objReservation.diners, 18));// add space for dinner
                    reservation.append("Status: ");
                    reservation.append(objReservation.reservation_status);

                    // Special instruction on its own line when present.
                    if (Validators.isNullOrEmpty(objReservation.special_instruction) == false) {
                        reservation.append("\n");
                        reservation.append("Special Instruction: ");
                        reservation.append(objReservation.special_instruction);
                    }
                }
                // Online reservation layout, built the same way from differently named fields.
                if (obj instanceof OnlineReservation) {
                    reservation = new StringBuilder();
                    OnlineReservation objReservation = (OnlineReservation) obj;
                    String nameDistance = "Name: " + objReservation.customer_name;
                    reservation.append(padRightSpaces(nameDistance, 22));// add space for name


                    // booking_date is read as yyyy-MM-dd and printed as dd/MM/yyyy.
                    reservation.append(CommonFunctions.formatUnknownDateTime(objReservation.booking_date, "yyyy-MM-dd", "dd/MM/yyyy"));

                    // booking_time is printed as stored, after the padded phone column.
                    if (Validators.isNullOrEmpty(objReservation.booking_phone) == false) {
                        reservation.append("\n");
                        reservation.append(padRightSpaces("Number: " + objReservation.booking_phone, 22));// add space for phone number

                        reservation.append(objReservation.booking_time);

                    } else {
                        // Without a phone, the time line ends with its own newline, so a blank
                        // line appears before the diners line.
                        reservation.append("\n");
                        reservation.append(padRightSpaces("", 22));// add space for phone number
                        reservation.append(objReservation.booking_time);
                        reservation.append("\n");
                    }


                    // Newline before the diners line in both cases.
                    reservation.append("\n");
                    reservation.append(padRightSpaces("Dinner: " + objReservation.guest_count, 18));// add space for dinner
                    reservation.append("Status: ");
                    reservation.append(objReservation.status);

                    // A cancelled booking (status "cancel") shows its reason when one is given;
                    // status must be non-null.
                    if (objReservation.status.equalsIgnoreCase("cancel") == true) {
                        if (Validators.isNullOrEmpty(objReservation.cancel_reason) == false) {
                            reservation.append("\n");
                            reservation.append("Reason: ");
                            reservation.append(objReservation.cancel_reason);
                        }
                    }

                    // Booking instructions print only for statuses other than "cancel".
                    if (Validators.isNullOrEmpty(objReservation.booking_instruction) == false && objReservation.status.equalsIgnoreCase("cancel") == false) {
                        reservation.append("\n");
                        reservation.append("Booking Instruction: ");
                        reservation.append(objReservation.booking_instruction);
                    }
                }
                // Only non-empty entries print, each followed by a divider.
                if (reservation.toString().length() > 0) {
                    AidlUtil.getInstance().printText(reservation.toString(), 32, true, false, 0);
                    AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);
                }
            }


            // title and footerLine2 close the list and are passed to AidlUtil without an emptiness
            // check.
            AidlUtil.getInstance().printText(title, 32, true, false, 1);
            AidlUtil.getInstance().printText(footerLine2, 32, true, false, 1);

            // Cut after the closing lines.
            AidlUtil.getInstance().CutPaper();
        } catch (Exception ex) {
            // Failures end the list uncut and only print a stack trace.
            ex.printStackTrace();
        }
    }


    /**
     * Prints one Reservation: header, customer, date and time, diners, deposit for non-online
     * bookings, special instructions, then two footer lines, all inside a try that only prints a
     * stack trace on failure.
     */
    public void printReservation(final Bitmap bitmap, final String subTitle, final String tableMap, final int textAlign, final Reservation reservation, final String footerMessageone, final String footerMessageTwo) {
        try {
            if (bitmap != null) {
                AidlUtil.getInstance().printBitmap(bitmap);
            }
            // tableMap is the first text line, bold at 32 in textAlign.
            AidlUtil.getInstance().printText(tableMap, 32, true, false, textAlign);
            // subTitle prints centered at 40 when non-empty.
            if (!Validators.isNullOrEmpty(subTitle))
                AidlUtil.getInstance().printText(subTitle, 40, true, false, 1);

            AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);
            // The customer name prints unconditionally, so a null name shows as "null".
            AidlUtil.getInstance().printText("Customer Name: " + reservation.customer_name, 32, false, false, 0);
            // The phone line only when non-empty.
            if (!Validators.isNullOrEmpty(reservation.telephone))
                AidlUtil.getInstance().printText("Customer Number  : " + reservation.telephone, 32, false, false, 0);

            AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);
            // A lowercased "z" selects the microsecond ISO pattern, otherwise "yyyy-MM-dd
            // HH:mm:ss". The date prints as dd/MM/yyyy and the time as hh:mm a.
            if (reservation.reservation_date_time.toLowerCase().contains("z")) {
                AidlUtil.getInstance().printText("Reservation Date : " + CommonFunctions.formatUnknownDateTime(reservation.reservation_date_time, "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", "dd/MM/yyyy"), 32, false, false, 0);
                AidlUtil.getInstance().printText("Reservation Time : " + CommonFunctions.formatUnknownDateTime(reservation.reservation_date_time, "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", "hh:mm a"), 32, false, false, 0);
            } else {
                AidlUtil.getInstance().printText("Reservation Date : " + CommonFunctions.formatUnknownDateTime(reservation.reservation_date_time, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy"), 32, false, false, 0);
                AidlUtil.getInstance().printText("Reservation Time : " + CommonFunctions.formatUnknownDateTime(reservation.reservation_date_time, "yyyy-MM-dd HH:mm:ss", "hh:mm a"), 32, false, false, 0);
            }
            // The diner count always prints.
            AidlUtil.getInstance().printText("No of Diners     : " + reservation.diners, 32, false, false, 0);
            // Deposit details only for bookings not marked online_reservation.
            if (!reservation.online_reservation) {
                if (!Validators.isNullOrEmpty(reservation.deposit_type))
                    AidlUtil.getInstance().printText("Deposit Type     : " + reservation.deposit_type, 32, false, false, 0);
                // The deposit amount prints even when deposit_type is empty.
                AidlUtil.getInstance().printText("Deposit Amount   : " + reservation.deposit_amount, 32, false, false, 0);
            }
            AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);
            // Special instructions with their own divider, only when present.
            if (!Validators.isNullOrEmpty(reservation.special_instruction)) {
                AidlUtil.getInstance().printText("Special Instructions : " + reservation.special_instruction, 32, false, false, 0);
                AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);
            }

            // Both footer messages are passed without an emptiness check.
            AidlUtil.getInstance().printText(footerMessageone, 32, true, false, 1);
            AidlUtil.getInstance().printText(footerMessageTwo, 32, true, false, 1);
            // Cut after the footer.
            AidlUtil.getInstance().CutPaper();
        } catch (Exception e) {
            // Failures end the slip uncut and only print a stack trace.
            e.printStackTrace();
        }
    }

    /**
     * Prints a voucher: the code and formatted amount large and centered, then one notes block
     * with the name, the validity dates, and the weekdays and order types the voucher is
     * restricted on.
     */
    public void printVoucher(final Bitmap bitmap, final String subTitle, final String tableMap, final int textAlign, final Voucher voucher, final String footerMessageone, final String footerMessageTwo) {
        try {
            if (bitmap != null) {
                AidlUtil.getInstance().printBitmap(bitmap);
            }
            AidlUtil.getInstance().printText(tableMap, 32, true, false, textAlign);
            if (!Validators.isNullOrEmpty(subTitle))
                AidlUtil.getInstance().printText(subTitle, 40, true, false, 1);
            AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);
            // The voucher code prints bold at 40, centered, between two dividers.
            AidlUtil.getInstance().printText(voucher.voucher_code, 40, true, false, 1);
            AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);
            // The amount is formatted by MyApp.df with no currency sign added.
            AidlUtil.getInstance().printText(MyApp.df.Companion.format(voucher.voucher_amount), 40, true, false, 1);
            // The notes are assembled into one string and printed with a single call.
            StringBuilder notes = new StringBuilder();
            notes.append("Name: ").append(voucher.customer_name).append("\n");
            notes.append("VALIDITY \n");
            // start_date is read with the "yyyy-MM-dd HH:mm:ss" pattern and printed as dd/MM/yyyy.
            notes.append("VALID FROM : ").append(CommonFunctions.formatUnknownDateTime(voucher.start_date, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy")).append("\n");

            // An empty end_date, or one containing "203", prints "No Expiry"; any other is
            // reformatted to dd/MM/yyyy.
            if (!Validators.isNullOrEmpty(voucher.end_date) && !voucher.end_date.contains("203"))
                notes.append("VALID Till : ").append(CommonFunctions.formatUnknownDateTime(voucher.end_date, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy")).append("\n");
            else
                notes.append("VALID Till : No Expiry").append("\n");


            // The "NOT VALID" heading always prints, even with no restriction lines after it.
            notes.append("NOT VALID ").append("\n");

            // Weekday restrictions only when week_day is non-empty.
            if (!Validators.isNullOrEmpty(voucher.week_day)) {
                // week_day is a comma-separated list of codes 0 to 6, mapped Monday to Sunday.
                String[] days = voucher.week_day.split(",");
                // This local builder hides the getDays field, so setDays has no effect on the
                // voucher text.
                final StringBuilder getDays = new StringBuilder();

                // Empty codes between commas are skipped.
                for (String day : days) {
                    if (!Validators.isNullOrEmpty(day)) {
                        if (day.equalsIgnoreCase("0"))
                            getDays.append("Monday");
                        if (day.equalsIgnoreCase("1"))
                            getDays.append("Tuesday");
                        if (day.equalsIgnoreCase("2"))
                            getDays.append("Wednesday");
                        if (day.equalsIgnoreCase("3"))
                            getDays.append("Thursday");
                        if (day.equalsIgnoreCase("4"))
                            getDays.append("Friday");
                        if (day.equalsIgnoreCase("5"))
                            getDays.append("Saturday");
                        if (day.equalsIgnoreCase("6"))
                            getDays.append("Sunday");
                        // A separator is appended after each non-empty code once the builder has
                        // text, leaving a trailing comma: "0,2" gives "Monday, Wednesday, ". An
                        // unrecognized first code adds neither a name nor a separator.
                        if (getDays.length() > 0)
                            getDays.append(", ");
                    }
                }
                // Weekday restriction line with the "Not Valid on: " prefix.
                notes.append("Not Valid on: ").append(getDays.toString()).append("\n");

            }

            // Order-type restrictions only when order_type_id is non-empty.
            if (!Validators.isNullOrEmpty(voucher.order_type_id)) {
                // Codes 1 to 6 map to Dine In, Collection, Delivery, Bar, Waiting and Web Order;
                // "1,3" gives "Dine In, Delivery, ".
                String[] oderType = voucher.order_type_id.split(",");
                // A local builder again, separate from the getOrderType field.
                final StringBuilder getOrderType = new StringBuilder();
                for (String orderT : oderType) {
                    if (!Validators.isNullOrEmpty(orderT)) {
                        if (orderT.equalsIgnoreCase("1"))
                            getOrderType.append("Dine In");
                        if (orderT.equalsIgnoreCase("2"))
                            getOrderType.append("Collection");
                        if (orderT.equalsIgnoreCase("3"))
                            getOrderType.append("Delivery");
                        if (orderT.equalsIgnoreCase("4"))
                            getOrderType.append("Bar");
                        if (orderT.equalsIgnoreCase("5"))
                            getOrderType.append("Waiting");
                        if (orderT.equalsIgnoreCase("6"))
                            getOrderType.append("Web Order");
                        // Same trailing separator rule as the weekday list.
                        if (getOrderType.length() > 0)
                            getOrderType.append(", ");
                    }
                }
                // This line uses the same "Not Valid on: " prefix as the weekday line.
                notes.append("Not Valid on: ").append(getOrderType.toString()).append("\n");
            }
            // The notes print as one multi-line text at 32, left aligned.
            AidlUtil.getInstance().printText(notes.toString(), 32, false, false, 0);
            AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);
            AidlUtil.getInstance().printText(footerMessageone, 32, true, false, 1);
            AidlUtil.getInstance().printText(footerMessageTwo, 32, true, false, 1);

            // Cut after the footer lines.
            AidlUtil.getInstance().CutPaper();
        } catch (Exception e) {
            // Failures end the voucher uncut and only print a stack trace.
            e.printStackTrace();
        }
    }

    /**
     * Prints a report from a list of ReportTextModel and SalesReport rows under a header with
     * optional date and user lines. There is no try, so failures reach the caller.
     */
    public void printFullReport(final Bitmap bitmap, final String subTitle, final int textAlign, final String headerMessage, final String currentDate, final String userName, ArrayList<Object> principalArrayList, final String footerMessageone, final String footerMessageTwo) {
        if (bitmap != null) {
            AidlUtil.getInstance().printBitmap(bitmap);
        }
        // subTitle is the first text line, bold at 32 in textAlign.
        AidlUtil.getInstance().printText(subTitle, 32, true, false, textAlign);
        if (!Validators.isNullOrEmpty(headerMessage))
            AidlUtil.getInstance().printText(headerMessage, 40, true, false, 1);

        AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);

        // Date line and divider only when currentDate is non-empty.
        if (!Validators.isNullOrEmpty(currentDate)) {
            AidlUtil.getInstance().printText("Date: " + currentDate, 32, true, false, 1);
            AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);
        }
        // User-name line and divider only when userName is non-empty.
        if (!Validators.isNullOrEmpty(userName)) {
            AidlUtil.getInstance().printText("User name: " + userName, 32, true, false, 1);
            AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);
        }


        // Objects of other types are passed over silently.
        for (Object object : principalArrayList) {
            if (object instanceof ReportTextModel) {
                ReportTextModel reportTextModel = (ReportTextModel) object;
                String str;
                // Non-header rows lay out title and value in one column.
                if (!reportTextModel.isHeader) {
                    if (!Validators.isNullOrEmpty(reportTextModel.value)) {
                        // A value containing the pound sign loses it and gains " GBP", with the
                        // title padded to 24 columns instead of 28: "£5.00" prints as "5.00 GBP".
                        if (reportTextModel.value.contains("\u00a3"))
                            str = getTitleWithPad(reportTextModel.title, reportTextModel.value.replace("\u00a3", "") + " GBP", 24);
                        else
                            str = getTitleWithPad(reportTextModel.title, reportTextModel.value, 28);
                    } else {
                        // An empty value leaves the padded title followed by one space.
                        str = getTitleWithPad(reportTextModel.title, "", 28);
                    }
                } else str = "\n" + reportTextModel.title;

                // Header rows get a leading newline and print bold at 34; other rows print plain
                // at 32.
                AidlUtil.getInstance().printText(str, reportTextModel.isHeader ? 34 : 32, reportTextModel.isHeader, false, 0);
            }

            // Sales rows: a name with its count, and the total.
            if (object instanceof SalesReport) {
                SalesReport catSalesReport = (SalesReport) object;
                String str;
                // product_name is used, or category_name when that is empty.
                String name = catSalesReport.product_name;
                if (Validators.isNullOrEmpty(name)) name = catSalesReport.category_name;
                // "x(count)" follows the name directly: "Tea" with count 3 becomes "Teax(3)".
                name += ("x(" + catSalesReport.count + ")");
                // The row's total is the value for getTitleWithPad, at width 28.
                str = getTitleWithPad(name, catSalesReport.total, 28);
                AidlUtil.getInstance().printText(str, 32, false, false, 0);
            }
        }

        // Divider after the last row.
        AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);

        AidlUtil.getInstance().printText(footerMessageone, 32, true, false, 1);
        AidlUtil.getInstance().printText(footerMessageTwo, 32, true, false, 1);

        // Cut after the footer messages.
        AidlUtil.getInstance().CutPaper();
    }


    /**
     * Lays out a title and value in a fixed-width column. A title up to maxLen is padded and
     * followed by a space and the value; a longer one is cut into maxLen chunks. For "ABCDEFGHIJ"
     * with maxLen 4 and value "9.99" the result is "ABCD 9.99\nEFGH\nIJ  ".
     */
    private String getTitleWithPad(String title, String value, int maxLen) {
        String str;
        // Titles of exactly maxLen characters take the short path: padding adds nothing, then a
        // space and the value.
        if (title.length() > maxLen) {
            StringBuilder sb = new StringBuilder();
            boolean gotPrice = false;
            for (String part : getParts(title, maxLen)) {
                // Full chunks end in a newline, and only the first gets the value. When the title
                // length is an exact multiple of maxLen the output ends with a newline.
                if (part.length() >= maxLen) {
                    sb.append(part);
                    if (!gotPrice) {
                        sb.append(" ").append(value);
                        gotPrice = true;
                    }
                    sb.append("\n");
                } else {
                    // The short final chunk is padded but has no newline.
                    sb.append(padRightSpaces(part, maxLen));
                }

            }
            str = sb.toString();
        } else {
            // Short titles give one line: padded title, space, value.
            str = padRightSpaces(title, maxLen) + " " + value;
        }
        return str;
    }

    /**
     * Same layout as getTitleWithPad, except that a short final chunk is indented by three spaces,
     * the width of a one-digit quantity column: "ABCDEFGHIJ", 4 and "9.99" give "ABCD 9.99\nEFGH\n
     * IJ  ".
     */
    private String getProductNameWithPad(String title, String value, int maxLen) {
        String str;
        if (title.length() > maxLen) {
            StringBuilder sb = new StringBuilder();
            boolean gotPrice = false;
            for (String part : getParts(title, maxLen)) {
                // Full chunks are not indented; only the first carries the value.
                if (part.length() >= maxLen) {
                    sb.append(part);
                    if (!gotPrice) {
                        sb.append(" ").append(value);
                        gotPrice = true;
                    }
                    sb.append("\n");
                } else {
                    // The indent applies only to the shorter last chunk.
                    sb.append("   ").append(padRightSpaces(part, maxLen));
                }
            }
            str = sb.toString();
        } else {
            // Names of maxLen or fewer characters give "name", padding, a space and the value.
            str = padRightSpaces(title, maxLen) + " " + value;
        }
        return str;
    }


    /**
     * Formats one addon for the woyouService paths. Every returned line is indented three spaces
     * and ends in a newline.
     */
    private String getSubaddonWithPadOnline(String subAddon, int maxLen) {
        String str;
        // With a colon, only the text between the first colon and the next one is kept:
        // "Base:Thin" gives "   Thin" padded to maxLen.
        if (subAddon.contains(":")) {
            String[] segments = subAddon.split(":");
            // The text after the colon is measured untrimmed, but each printed part is trimmed.
            if (segments[1].length() > maxLen) {
                StringBuilder sb = new StringBuilder();
                for (String part : getParts(segments[1], maxLen)) {
                    // Full chunks are indented without padding; the shorter last one is also
                    // padded.
                    if (part.length() >= maxLen)
                        sb.append("   ").append(part.trim()).append("\n");
                    else
                        sb.append("   ").append(padRightSpaces(part.trim(), maxLen)).append("\n");
                }
                str = sb.toString();
            } else {
                str = "   " + padRightSpaces(segments[1].trim(), maxLen) + "\n";
            }
        } else if (subAddon.length() > maxLen) {
            StringBuilder sb = new StringBuilder();
            for (String part : getParts(subAddon, maxLen)) {
                if (part.length() >= maxLen) sb.append("   ").append(part.trim()).append("\n");
                else sb.append("   ").append(padRightSpaces(part.trim(), maxLen)).append("\n");
            }
            str = sb.toString();
        } else {
            // Short text becomes one padded, indented line ending in a newline.
            str = "   " + padRightSpaces(subAddon.trim(), maxLen) + "\n";
        }
        return str;
    }

    /**
     * AidlUtil counterpart of getSubaddonWithPadOnline: the same colon rule, chunking and
     * three-space indent, but no newline after the last line. "Sauce:ABCDEFGHIJ" with maxLen 4
     * gives "   ABCD\n   EFGH\n   IJ  ".
     */
    private String getSubaddonWithPad(String subAddon, int maxLen) {
        String str;
        // index counts the parts so the newline can be left off after the last one.
        int index = 0;

        if (subAddon.contains(":")) {
            String[] segments = subAddon.split(":");
            // Only the part after the first colon is measured and printed.
            if (segments[1].length() > maxLen) {

                StringBuilder sb = new StringBuilder();

                // Parts from getParts, each shorter than or equal to maxLen.
                List<String> list = getParts(segments[1], maxLen);
                int len = list.size();

                // line break between parts, none after the last one
                for (String part : list) {
                    if (part.length() >= maxLen)
                        sb.append("   ").append(part.trim());
                    else
                        sb.append("   ").append(padRightSpaces(part.trim(), maxLen));
                    // A newline follows every part except the last.
                    if (index < len - 1)
                        sb.append("\n");
                    ++index;
                }
                str = sb.toString();
            } else {
                str = "   " + padRightSpaces(segments[1].trim(), maxLen);
            }
        } else if (subAddon.length() > maxLen) {
            StringBuilder sb = new StringBuilder();

            List<String> list = getParts(subAddon, maxLen);
            int len = list.size();

            for (String part : list) {
                if (part.length() >= maxLen)
                    sb.append("   ").append(part.trim());
                else
                    sb.append("   ").append(padRightSpaces(part.trim(), maxLen));
                if (index < len - 1)
                    sb.append("\n");
                ++index;
            }
            str = sb.toString();
        } else {
            // Short text without a colon: indent plus padding, with no newline.
            str = "   " + padRightSpaces(subAddon.trim(), maxLen);
        }
        return str;
    }


    /**
     * Left-justifies str in a field of maxLen characters using String.format. Longer strings come
     * back unchanged, never cut: "Total:" with 10 gives "Total:    ".
     */
    public static String padRightSpaces(String str, int maxLen) {
        // maxLen goes straight into the format string, so it must be at least 1.
        return String.format("%1$-" + maxLen + "s", str);
    }

    /**
     * Right-justifies str in maxLen characters: "7" with 3 gives "  7".
     */
    public static String padLeftSpace(String str, int maxLen) {
        return String.format("%1$" + maxLen + "s", str);
    }

    /**
     * Splits string into consecutive pieces of maxBlock characters, the last possibly shorter:
     * "abcdefgh" with 3 gives "abc", "def", "gh".
     */
    public static List<String> getParts(String string, int maxBlock) {
        List<String> parts = new ArrayList<String>();
        int len = string.length();
        // An empty string gives an empty list, and maxBlock must be positive for the loop to
        // advance.
        for (int i = 0; i < len; i += maxBlock) {
            parts.add(string.substring(i, Math.min(len, i + maxBlock)));
        }
        return parts;
    }

    /**
     * Writes data to the app-private file print.txt.
     */
    private void writeToFile(String data, Context context) {
        try {
            // MODE_PRIVATE replaces any earlier contents and keeps the file to this app.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput("print.txt", Context.MODE_PRIVATE));
            // The whole string is written at once, then the writer is closed.
            outputStreamWriter.write(data);
            outputStreamWriter.close();
        } catch (IOException e) {
            // An IOException is only logged; the caller gets no result.
            Log.e("Exception", "File write failed: " + e.toString());
        }
    }

    /**
     * Appends the weekday name for a code 0 to 6, with ", ", to the getDays field; other codes add
     * nothing, and a null code makes the String switch throw. Calling with "0" then "2" leaves
     * "Monday, Wednesday, ".
     */
    public void setDays(String day) {
        switch (day) {
            case "0":
                getDays.append("Monday, ");
                break;
            case "1":
                getDays.append("Tuesday, ");
                break;
            case "2":
                getDays.append("Wednesday, ");
                break;
            case "3":
                getDays.append("Thursday, ");
                break;
            case "4":
                getDays.append("Friday, ");
                break;
            case "5":
                getDays.append("Saturday, ");
                break;
            case "6":
                getDays.append("Sunday, ");
                break;
        }
    }

    /**
     * Appends the order-type label for a code 1 to 6, with ", ", to getOrderType; other codes add
     * nothing. "1" then "3" leaves "Dine In, Delivery, ".
     */
    public void setOrders(String orderType) {
        switch (orderType) {
            case "1":
                getOrderType.append("Dine In, ");
                break;
            case "2":
                getOrderType.append("Collection, ");
                break;
            case "3":
                getOrderType.append("Delivery, ");
                break;
            case "4":
                getOrderType.append("Bar, ");
                break;
            case "5":
                getOrderType.append("Waiting, ");
                break;
            case "6":
                getOrderType.append("Web Order, ");
                break;
        }
    }
}
