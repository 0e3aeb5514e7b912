package com.demo.wifip2p;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.text.Html;
import android.util.Log;
import java.util.List;

import woyou.aidlservice.jiuiv5.IWoyouService;

public class SunmiPrinter {
    private StringBuffer getOrderType;
    private StringBuffer getDays;
    private Context context;
    public IWoyouService woyouService;
    private SiteSetting printBlockBill = new SiteSetting();

    /**
     * Holds the printer service binder. It is cleared on disconnect, so callers must handle a null
     * field after the service is lost.
     */
    ServiceConnection connService = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            woyouService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            woyouService = IWoyouService.Stub.asInterface(service);
        }
    };

    /**
     * Binding starts in the constructor, but the connection arrives asynchronously. Until
     * onServiceConnected runs, woyouService is null and printOrder fails inside its own catch
     * block.
     */
    public SunmiPrinter(Context context) {
        this.context = context;
        startService(context);
    }
    /**
     * start print service
     */
    private void startService(Context context) {
        Intent intent = new Intent();
        // The intent is explicit by package and action, as service binding requires. startService
        // keeps the service running on its own while bindService attaches to it.
        intent.setPackage("woyou.aidlservice.jiuiv5");
        intent.setAction("woyou.aidlservice.jiuiv5.IWoyouService");
        context.startService(intent);
        context.bindService(intent, connService, Context.BIND_AUTO_CREATE);
    }

    public void openCashDrawer(){
        AidlUtil.getInstance().openCashDrawer();
    }

    public void printDemo(String value, Context context) {
        ToastUtils.makeToast(context, value + " AidlUtil.getInstance() "+ AidlUtil.getInstance());
        AidlUtil.getInstance().printText("Test prinnt Test prinnt Test prinnt Test prinnt",32f,true,false,0);
        AidlUtil.getInstance().printText(value, 32, true, false, 0);
        AidlUtil.getInstance().CutPaper(context);

    }

    /**
     * Prints through the shared AidlUtil helper instead of this class's own binding. The split
     * bill lines are included only when a split amount is present.
     */
    public void printCardReaderReceipt(Bitmap bitmap, String heading, String welcome, int align, String splitbill, String splitamount, String total_amt_to_pay, String old_balance, String total_sale_amount, String status, String receipt_date_time, String code) {
        if (bitmap != null) {
            AidlUtil.getInstance().printBitmap(bitmap);
        }

        AidlUtil.getInstance().printText(welcome, 32f, true, false, align);
        AidlUtil.getInstance().printText(heading, 40f, true, false, 1);
        AidlUtil.getInstance().printText("--------------------------------", 24f, true, false, 1);
        if (!Validators.isNullOrEmpty(splitamount)) {
            AidlUtil.getInstance().printText(splitbill, 36f, true, false, 1);
            AidlUtil.getInstance().printText(splitamount, 36f, true, false, 1);
        }
        AidlUtil.getInstance().printText(total_amt_to_pay, 52f, true, false, 1);
        AidlUtil.getInstance().printText(old_balance, 26f, true, false, 0);
        AidlUtil.getInstance().printText(total_sale_amount, 26f, true, false, 1);
        AidlUtil.getInstance().printText(status, 26f, true, false, 0);
        AidlUtil.getInstance().printText("--------------------------------", 24f, true, false, 1);
        AidlUtil.getInstance().printText(receipt_date_time, 32f, true, false, 1);
        AidlUtil.getInstance().printText(code, 32f, true, false, 1);
        AidlUtil.getInstance().CutPaper();
    }

    public void printMotoReceipt(Bitmap bitmap, String heading, String welcome, int align, String total_amt_to_pay, String paymentType, String status, String splitamount, String receipt_date_time, String code) {
        try {
            if (bitmap != null) {
                AidlUtil.getInstance().printBitmap(bitmap);
            }

            AidlUtil.getInstance().printText(welcome, 32f, true, false, align);
            AidlUtil.getInstance().printText(heading, 40f, true, false, 1);
            AidlUtil.getInstance().printText("-------------------------------------", 30f, false, false, 1);
            // Strips the pound sign and newlines from the total and then appends " GBP". A null
            // total or payment type throws, and the error is only printed, which leaves a partial
            // receipt with no cut.
            String total_amt_to_pay_format = total_amt_to_pay.replace("\u00a3", "");
            String total_amt_to_pay_format_1 = total_amt_to_pay_format.replace("\n", "");
            AidlUtil.getInstance().printText(total_amt_to_pay_format_1 + " GBP", 52f, true, false, 1);
            // Moves the colon so that "Type :" reads "Type: ".
            String paymentType_format = paymentType.replace(" :", ": ");
            AidlUtil.getInstance().printText(paymentType_format, 22f, true, false, 0);
            AidlUtil.getInstance().printText(status, 26f, true, false, 1);
            AidlUtil.getInstance().printText(splitamount, 26f, true, false, 1);
            AidlUtil.getInstance().printText("--------------------------------", 24f, true, false, 1);
            AidlUtil.getInstance().printText(receipt_date_time, 32f, true, false, 1);
            AidlUtil.getInstance().printText(code, 32f, true, false, 1);
            AidlUtil.getInstance().CutPaper();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the online order receipt, or the kitchen ticket when isKitchen is true, straight on
     * the bound printer service. Each section prints only when its visibility flag in the matching
     * print structure is set.
     */
    public void printOrder(Bitmap bitmap, OrderDetail printModel, List<PrintSetting> printSettingList, boolean isKitchen) {
        int orderType = -1;
        PrintStructure printStructure = null;
        float price = 32;
        // The last setting whose name matches "Online Kitchen" or "Online Bill", ignoring case,
        // wins. If none matches, printStructure stays null and the first visibility check throws
        // inside the try.
        for (int i = 0; i < printSettingList.size(); i++) {
            if (isKitchen) {
                if (printSettingList.get(i).name.equalsIgnoreCase("Online Kitchen")) {
                    printStructure = printSettingList.get(i).print_structure;
                }
            } else {
                if (printSettingList.get(i).name.equalsIgnoreCase("Online Bill")) {
                    printStructure = printSettingList.get(i).print_structure;
                }
            }
        }

        // Order type codes: 0 for an empty type, 1 for delivery, 2 for pickup. Any other text
        // leaves -1, which hides the delivery and pickup time block under the order date and the
        // whole "Requested for" block.
        if (Validators.isNullOrEmpty(printModel.order_type)) {
            orderType = 0;
        } else if (printModel.order_type.equalsIgnoreCase("delivery")) {
            orderType = 1;
        } else if (printModel.order_type.equalsIgnoreCase("pickup")) {
            orderType = 2;
        }

        {
            try {
                // Bold is switched on once here and also before several later sections. Sections
                // that switch it off reset the printer's state, so later sections print bold only
                // if they turn it on again.
                woyouService.sendRAWData(ESCUtil.boldOn(), null);

                // Any exception thrown anywhere in this block, including a NullPointerException
                // when no setting matched, is caught below and only printed, so the receipt stops
                // at that point and no cut is sent.
                if (bitmap != null) {
                    woyouService.setAlignment(1, null);
                    woyouService.printBitmap(bitmap, null);
                    woyouService.printText("\n", null);
                }

                if (printStructure.online_title.visibility) {
                    // Warns only when today's date, formatted dd-MM-yyyy, differs from the order's
                    // created timestamp after conversion to the same pattern. The created value is
                    // parsed with microsecond precision and a literal 'Z'.
                    if(!CommonFunctions.getCurrentTimeFormatted("dd-MM-yyyy").equalsIgnoreCase(CommonFunctions.formatUnknownDateTime(printModel.created, "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", "dd-MM-yyyy"))) {
                        woyouService.setFontSize(40, null);
                        woyouService.setAlignment(1, null);
                        woyouService.printText("This Order Is Not For Today\n\n", null);
                    }
                }

                if (printStructure.online_site.visibility) {
                    woyouService.setAlignment(1, null);
                    woyouService.setFontSize(26, null);
                    woyouService.printText("Mealhub.example sent you order\n\n", null);
                }

                if (printStructure.online_order_type.visibility) {
                    woyouService.setAlignment(1, null);
                    woyouService.setFontSize(36, null);
                    woyouService.printText(CommonFunctions.getOnlineOrderType(orderType) + "\n", null);
                    woyouService.setAlignment(1, null);
                    woyouService.setFontSize(30, null);
                    woyouService.printText("" + Html.fromHtml("------------------------------------<br>"), null);

                }

                if (printStructure.online_order_no.visibility) {
                    woyouService.setFontSize(36, null);
                    woyouService.printText("ORDER NO: " + printModel.order_number + "\n", null);
                }

                if (printStructure.online_order_date.visibility) {
                    // The time is printed only for delivery and pickup orders (type above 0). An
                    // order with no type still gets the separator below.
                    if (orderType > 0) {
                        if (printModel.assoonas.equalsIgnoreCase("now")) {
                            woyouService.printText("ASAP\n", null);
                        } else {
                            woyouService.printText(printModel.delivery_time + " " + CommonFunctions.formatUnknownDateTime(printModel.delivery_date, "yyyy-MM-dd", "dd-MM-yyyy"), null);
                            woyouService.printText("\n", null);
                        }
                    }
                    woyouService.setFontSize(30, null);
                    woyouService.printText("" + Html.fromHtml("------------------------------------<br>"), null);
                }

                if (printStructure.online_items.visibility) {
                    if (isKitchen) {
                        woyouService.setFontSize(40, null);
                    } else {
                        woyouService.setFontSize(30, null);
                    }
                    woyouService.setAlignment(0, null);
                    // Each item line is the quantity padding followed by the padded name. The bill
                    // passes the formatted total price to the padding helper with width 28, and
                    // the kitchen ticket passes an empty price with width 20.
                    for (OrderProductDetail orderProductDetail : printModel.cart_view) {
                        String showName = orderProductDetail.menu_name;
                        if (isKitchen && !Validators.isNullOrEmpty(orderProductDetail.short_name)) {
                            showName = orderProductDetail.short_name;
                        }
                        String quantty = String.valueOf(orderProductDetail.quantity);
                        String shortprice = String.valueOf(orderProductDetail.total_price);
                        String lessName;
                        String padding = quantty;
                        if (isKitchen) {
                            lessName = getProductNameWithPad(showName, "", 20);
                        } else {
                            lessName = getProductNameWithPad(showName, MyApp.df.Companion.format(orderProductDetail.total_price), 28);
                        }

                        // Pads the quantity so that item names line up. For example, "1" becomes "
                        // 1 " and "12" becomes "12 ", both three wide. "123" also gets a trailing
                        // space, which makes it four wide, and quantities of four or more digits
                        // get no padding.
                        if (quantty.length() <= 1) {
                            padding = " " + padding + " ";
                        } else if (quantty.length() <= 2) {
                            padding = padding + " ";
                        } else if (quantty.length() <= 3) {
                            padding = padding + " ";
                        } else if (quantty.length() <= 4) {
                            padding = padding + "";
                        }

                        String viewPrice = lessName + "\n";
                        // The item font is reset for every item because the addon loop below may
                        // leave a different size set.
                        price = 30;
                        if (isKitchen) {
                            price = 36;
                        }
                        woyouService.setAlignment(0, null);
                        woyouService.setFontSize(price, null);

                        woyouService.printText(padding + viewPrice, null);
                        String subaddonsName = orderProductDetail.subaddons_name;
                        if (!Validators.isNullOrEmpty(subaddonsName)) {
                            try {
                                String addons_collection = orderProductDetail.subaddons_name;
                                // Addons are split on commas and each one is printed on its own
                                // padded line. The kitchen ticket uses a narrower name width (16
                                // instead of 20) to fit its larger 36 font. A failure in one
                                // item's addons is logged, and the remaining items still print.
                                String[] subAddons = addons_collection.split(",");
                                for (String Subaddon : subAddons) {
                                    int namePadding = 20;
                                    if (isKitchen) {
                                        price = 36;
                                        namePadding = 16;
                                    }
                                    String newLine = getSubaddonWithPadOnline(Subaddon, namePadding);
                                    woyouService.setAlignment(0, null);
                                    woyouService.setFontSize(price, null);
                                    woyouService.printText(newLine, null);
                                }
                            } catch (Exception e) {
                                Log.e("Addon_Error", e.getMessage());
                            }

                        }
                    }

                    woyouService.setAlignment(1, null);
                    woyouService.setFontSize(30, null);
                    woyouService.printText("" + Html.fromHtml("------------------------------------<br>"), null);
                }

                if (printStructure.online_sub_total.visibility) {
                    woyouService.setAlignment(0, null);
                    woyouService.setFontSize(32, null);
                    // Labels are right-padded to 25 characters so that the pound amounts start in
                    // the same column. "Loyalty Point Discount:" is 23 characters long, so it
                    // still fits.
                    woyouService.printText(padRightSpaces("SubTotal:", 25) + "£" + MyApp.df.Companion.format(printModel.order_sub_total) + "\n", null);
                }

                if (printStructure.online_delivery_charge.visibility) {
                    // Charges, tip, loyalty discount and offer lines appear only when their amount
                    // is above zero. The service charge also needs a status other than "no",
                    // compared ignoring case; a null status counts as not "no".
                    if (printModel.delivery_charge > 0) {
                        woyouService.printText(padRightSpaces("Delivery Charge:", 25) + "£" + MyApp.df.Companion.format(printModel.delivery_charge) + "\n", null);
                    }
                }
                if (printStructure.online_service_charge.visibility) {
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
                        woyouService.printText(padRightSpaces("Loyalty Point Discount:", 25) + "£" + MyApp.df.Companion.format(printModel.reward_offer) + "\n", null);
                    }
                }
                if (printStructure.online_offer.visibility) {
                    if (printModel.offer_amount > 0) {
                        woyouService.printText(padRightSpaces("Offer:", 25) + "£" + MyApp.df.Companion.format(printModel.offer_amount) + "\n", null);
                    }
                }
                if (printStructure.online_grand_total.visibility) {
                    woyouService.setFontSize(36, null);
                    // "Total:" carries two trailing spaces, but padding to 25 keeps its amount in
                    // the same column as the other lines.
                    woyouService.printText(padRightSpaces("Total:  ", 25) + "£" + MyApp.df.Companion.format(printModel.order_grand_total) + "\n", null);
                    woyouService.setFontSize(30, null);
                    woyouService.setAlignment(1, null);
                    woyouService.printText("" + Html.fromHtml("------------------------------------<br>"), null);
                }
                if (printStructure.online_comment.visibility) {
                    woyouService.setAlignment(0, null);
                    if (!Validators.isNullOrEmpty(printModel.order_description)) {
                        woyouService.sendRAWData(ESCUtil.boldOn(), null);
                        if (isKitchen) {
                            price = 40;
                        } else {
                            price = 32;
                        }
                        woyouService.setFontSize(price, null);
                        woyouService.printText("Comments: " + printModel.order_description + "\n", null);
                        woyouService.sendRAWData(ESCUtil.boldOff(), null);
                        woyouService.setAlignment(1, null);
                        woyouService.setFontSize(26, null);
                        woyouService.printText("" + Html.fromHtml("------------------------------------<br>"), null);
                    }
                }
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
                if (printStructure.online_customer_details.visibility) {
                    woyouService.setAlignment(0, null);
                    woyouService.setFontSize(32, null);
                    woyouService.sendRAWData(ESCUtil.boldOn(), null);

                    woyouService.printText("Cust Name: " + printModel.customer_name + "\n", null);
                    if (!Validators.isNullOrEmpty(printModel.customer_phone)) {
                        woyouService.printText("Cust No: " + printModel.customer_phone + "\n", null);
                    }
                    woyouService.sendRAWData(ESCUtil.boldOff(), null);
                    woyouService.setAlignment(1, null);
                    woyouService.setFontSize(30, null);
                    woyouService.printText("" + Html.fromHtml("--------------------------------------<br>"), null);
                }
                if (printStructure.online_delivery_address.visibility) {
                    if (orderType == 1) {
                        // The address is printed whole with a newline added. The split loop that
                        // follows has an empty body and changes nothing.
                        String addressLine = printModel.address + '\n';
                        for (String addr1 : addressLine.split("[\\\\s,]+")) {
                        }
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
                if (printStructure.online_requested_for.visibility) {
                    // This runs for every recognised type (0, 1 or 2) and is skipped only for
                    // unrecognised types. A "now" value in assoonas prints ASAP; any other value
                    // prints the delivery time and date.
                    if (orderType >= 0) {

                        woyouService.setAlignment(0, null);
                        woyouService.setFontSize(36, null);
                        woyouService.setAlignment(0, null);
                        woyouService.printText("Requested for: ", null);
                        if (printModel.assoonas.equalsIgnoreCase("now")) {
                            woyouService.printText("ASAP\n", null);
                        } else {
                            woyouService.printText(printModel.delivery_time + " " + CommonFunctions.formatUnknownDateTime(printModel.delivery_date, "yyyy-MM-dd", "dd-MM-yyyy") + "\n", null);
                        }
                        woyouService.setFontSize(26, null);
                        woyouService.setAlignment(1, null);
                        woyouService.printText("" + Html.fromHtml("--------------------------------------<br>"), null);


                        woyouService.setAlignment(0, null);
                        // The confirmed time is added only for accepted orders that have a
                        // preparation value.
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

                if (printStructure.online_payment_status.visibility) {
                    woyouService.setAlignment(0, null);
                    woyouService.setFontSize(36, null);
                    woyouService.sendRAWData(ESCUtil.boldOn(), null);
                    // Only the code "np", ignoring case, counts as unpaid. Every other value,
                    // including empty, prints Paid.
                    woyouService.printText("Order " + (printModel.payment_status.equalsIgnoreCase("np") ? "Unpaid" : "Paid") + "\n", null);
                    woyouService.sendRAWData(ESCUtil.boldOff(), null);

                }
                if (printStructure.online_payment_method.visibility) {
                    woyouService.setFontSize(26, null);
                    String paymentMethod = "";
                    // Each check overrides the previous one only on a match, so an unknown method
                    // leaves the label blank. Both "wallet" and "credit" map to WALLET.
                    paymentMethod = printModel.payment_method.equalsIgnoreCase("stripe") ? "ONLINE" : paymentMethod;
                    paymentMethod = printModel.payment_method.equalsIgnoreCase("cod") ? "COD" : paymentMethod;
                    paymentMethod = printModel.payment_method.equalsIgnoreCase("wallet") || printModel.payment_method.equalsIgnoreCase("credit") ? "WALLET" : paymentMethod;
                    paymentMethod = printModel.payment_method.equalsIgnoreCase("paypal") ? "PAYPAL" : paymentMethod;
                    woyouService.printText(" Payment Type : " + paymentMethod + "\n", null);

                    woyouService.setFontSize(30, null);
                    woyouService.setAlignment(1, null);
                    woyouService.printText("" + Html.fromHtml("--------------------------------------<br>"), null);
                }
                if (printStructure.online_receipt_time.visibility) {
                    woyouService.sendRAWData(ESCUtil.boldOn(), null);
                    woyouService.setAlignment(0, null);
                    woyouService.setFontSize(32, null);
                    woyouService.printText("Receipt Time:\n", null);
                    // The receipt time is the moment of printing, not when the order was placed.
                    String dateString = CommonFunctions.getCurrentTimeFormatted("dd/MM/yyyy hh:mm a");
                    woyouService.printText(dateString + "\n", null);
                    woyouService.sendRAWData(ESCUtil.boldOff(), null);

                }

                if (printStructure.online_order_status.visibility) {
                    // If the failed-reason section is also visible, a failed order prints its
                    // reason twice.
                    woyouService.printText("Order status: " +
                            printModel.status + "\n", null);
                    if (printModel.status.equalsIgnoreCase("failed")) {
                        woyouService.printText("Reason: " + printModel.failed_reason + "\n", null);
                    }
                }
                if (printStructure.online_restaurant_address.visibility) {
                    woyouService.sendRAWData(ESCUtil.boldOn(), null);
                    woyouService.setFontSize(28, null);
                    woyouService.printText(printModel.selected_business_name + ", " + printModel.selected_business_address + "\n", null);
                }

                if (printStructure.online_failed_reason.visibility) {
                    if (printModel.status.equalsIgnoreCase("failed")) {
                        woyouService.printText("Reason: " + printModel.failed_reason + "\n", null);
                    }
                }
                if (printStructure.online_footer.visibility) {
                    woyouService.printText("Thanks!\n",null);
                }
                // Feeds three lines before the cut so that the last text clears the cutter.
                woyouService.lineWrap(3, null);
                woyouService.sendRAWData(ESCUtil.cutPaper(), null);
            } catch (Exception e) {
                System.out.println(e);

            }
        }
    }

}
