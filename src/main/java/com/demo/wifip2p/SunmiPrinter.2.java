package com.demo.wifip2p;
import android.graphics.Bitmap;
import android.text.Html;
import android.util.Log;

import woyou.aidlservice.jiuiv5.IWoyouService;

/**
 * Builds one receipt on a Sunmi printer through the bound woyouService; every call goes through
 * that field, so it must be set before printOrder runs.
 */
public class SunmiPrinter {
    public IWoyouService woyouService;

    //PrintReceipt
    public void printOrder(Bitmap logoBitmap, OrderDetail order_detail, boolean print_itemflag) {
        String newLine;
        int order_type;

        // Maps the order type text to a code: null or empty gives 0, "delivery" gives 1, "pickup"
        // gives 2, and anything else gives -1. Later blocks test these codes with > 0, == 1 and >=
        // 0, so keep the numbering if you add a type.
        if (Validators.isNullOrEmpty(order_detail.order_type)) {
            order_type = 0;//dinin
        } else if (order_detail.order_type.equalsIgnoreCase("delivery")) {
            order_type = 1;//delivery
        } else if (order_detail.order_type.equalsIgnoreCase("pickup")) {
            order_type = 2;
        } else {
            order_type = -1;
        }

        newLine = "\n";
        String order_num = order_detail.order_number;

        // Any exception from the printer service or from the order data, such as a null assoonas,
        // status or payment_method, ends the print at that point and is only written to stdout.
        // Lines already sent stay on the paper, and no cut command is sent.
        try {
            //bold text
            woyouService.sendRAWData(ESCUtil.boldOn(),null);

            // printer service exceptions need to be caught
            //logo
            if (logoBitmap != null) {
                // An alignment value of 1 centres the content and 0 aligns it left. Each block
                // sets its own alignment and size because the printer keeps the last setting it
                // was given.
                woyouService.setAlignment(1, null);

                woyouService.printBitmap(logoBitmap, null);
                woyouService.printText(newLine, null);
            }

            // The created stamp has six fractional digits and a literal Z. It is turned into
            // dd-MM-yyyy so it can be compared as text with today's date in the same format.
            String order_time = CommonFunctions.formatUnknownDateTime(order_detail.created, "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", "dd-MM-yyyy");
            if (!CommonFunctions.getCurrentTimeFormatted("dd-MM-yyyy").equalsIgnoreCase(order_time))
            {
                woyouService.setFontSize(40f, null);
                woyouService.setAlignment(1, null);
                woyouService.printText("This Order Is Not For Today\n\n", null);
            }

            woyouService.setAlignment(1, null);
            woyouService.setFontSize(26f, null);
            woyouService.printText(newLine + newLine, null);
            woyouService.printText("shop.example sent you order" + newLine + newLine, null);
            woyouService.setAlignment(1, null);
            woyouService.setFontSize(36f, null);
            woyouService.printText(CommonFunctions.getOnlineOrderType(order_type) + newLine, null);
            woyouService.setAlignment(1, null);
            woyouService.setFontSize(30f, null);
            // Html.fromHtml turns the <br> into a line break. Appending "" converts the returned
            // Spanned to a String for printText.
            woyouService.printText(Html.fromHtml("------------------------------------<br>") + "", null);
            woyouService.setFontSize(36f, null);
            woyouService.printText("ORDER NO: " + order_num + newLine, null);

            // The requested time is printed in the header only for delivery (1) and pickup (2).
            // Dine-in (0) and unknown types (-1) skip it here.
            if(order_type > 0)
            {
                if (order_detail.assoonas.equalsIgnoreCase("now"))
                {
                    woyouService.printText("ASAP"  + newLine, null);
                }
                else
                {
                    woyouService.printText(order_detail.delivery_time + " " + CommonFunctions.formatUnknownDateTime(order_detail.delivery_date, "yyyy-MM-dd", "dd-MM-yyyy") + newLine, null);
                }
            }

            woyouService.setFontSize(30f, null);
            woyouService.printText(Html.fromHtml("------------------------------------<br>") + "", null);

            //content
            if (print_itemflag) {
                woyouService.setFontSize(40f, null);
            } else {
                woyouService.setFontSize(30f, null);
            }
            woyouService.setAlignment(0, null);

            int fontsize = 0;

            for (OrderProductDetail detail_obj : order_detail.cart_view) {
                String prodtitle;
                if (print_itemflag) {
                    // A short_name is used only in item mode and only when it is present;
                    // otherwise menu_name is used.
                    if (Validators.isNullOrEmpty(detail_obj.short_name)) {
                        prodtitle = detail_obj.menu_name;
                    } else {
                        prodtitle = detail_obj.short_name;
                    }
                } else {
                    prodtitle = detail_obj.menu_name;
                }

                String qty = String.valueOf(detail_obj.quantity);
                String total_price = String.valueOf(detail_obj.total_price);
                // This is the column width passed to getProductNameWithPad. It is narrower in item
                // mode (20) than in receipt mode (28) because the font there is larger (36 against
                // 30).
                double rowitemsize = 28;
                if (print_itemflag) {
                    rowitemsize = 20;
                }
                String res = getProductNameWithPad(prodtitle, (print_itemflag == false ? MyApp.df.Companion.format(detail_obj.total_price) : ""), (int) rowitemsize);
                // Pads the quantity so that the names line up. "5" becomes " 5 ", and "12" or
                // "123" gets one trailing space. "1234" is left as it is, and longer values are
                // not changed.
                if (qty.length() <= 1) {
                    qty = " " + qty + " ";
                } else if (qty.length() <= 2) {
                    qty = qty + " ";
                } else if (qty.length() <= 3) {
                    qty = qty + " ";
                } else if (qty.length() <= 4) {
                    qty = qty + "";
                }
                String row = qty + res + newLine;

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
                    // Addons are a comma-separated list with one printed line per entry. A failure
                    // while printing addons is logged and the loop goes on to the next product.
                    try {
                        String[] ary = detail_obj.subaddons_name.split(",");
                        //sub items
                        if (print_itemflag) {
                            fontsize = 36;
                            // Addon lines use a narrower width than the product line: 16 in item
                            // mode and 20 in receipt mode.
                            rowitemsize = 16;
                        } else {
                            fontsize = 30;
                            rowitemsize = 20;
                        }
                        for (String s : ary) {
                            String _res = getSubaddonWithPadOnline(s, (int) rowitemsize);

                            woyouService.setAlignment(0, null);
                            woyouService.setFontSize(fontsize, null);
                            woyouService.printText(_res, null);
                        }
                    } catch (Exception ex) {
                        Log.e("Addon_Error", ex.getMessage());
                    }
                }

            }//for

            //Divider
            woyouService.setAlignment(1, null);
            woyouService.setFontSize(30f, null);
            woyouService.printText(Html.fromHtml("------------------------------------<br>") + "", null);

            woyouService.setAlignment(0, null);
            woyouService.setFontSize(32f, null);
            // Labels are padded to 25 characters so the £ amounts line up. Each optional charge
            // line prints only when its amount is above zero.
            woyouService.printText(padRightSpaces("SubTotal:", 25) + "£" + MyApp.df.Companion.format(order_detail.order_sub_total) + newLine, null);
            if (order_detail.delivery_charge > 0) {
                woyouService.printText(padRightSpaces("Delivery Charge:", 25) + "£" + MyApp.df.Companion.format(order_detail.delivery_charge) + newLine, null);
            }

            if (order_detail.offer_amount > 0)
            {
                woyouService.printText(padRightSpaces("Offer:", 25) + "£" + MyApp.df.Companion.format(order_detail.offer_amount) + newLine, null);
            }

            // The service charge is left out when its status is "no" in any letter case, even if
            // the amount is positive. A null status still prints it.
            if (order_detail.service_charge > 0 && !"no".equalsIgnoreCase(order_detail.service_charge_status))
            {
                woyouService.printText(padRightSpaces("Service Charge:", 25) + "£" + MyApp.df.Companion.format(order_detail.service_charge) + newLine, null);
            }

            if (order_detail.driver_tip > 0)
            {
                woyouService.printText(padRightSpaces("Driver Tip:", 25) + "£" + MyApp.df.Companion.format(order_detail.driver_tip) + newLine, null);
            }

            if (order_detail.reward_offer > 0)
            {
                woyouService.printText(padRightSpaces("Loyalty Point Discount:", 25) + "£" + MyApp.df.Companion.format(order_detail.reward_offer) + newLine, null);
            }

            woyouService.setFontSize(36f, null);
            woyouService.printText(padRightSpaces("Total:  ", 25) + "£" + MyApp.df.Companion.format(order_detail.order_grand_total) + newLine, null);

            woyouService.setFontSize(30f, null);
            woyouService.setAlignment(1, null);
            woyouService.printText(Html.fromHtml("------------------------------------<br>") + "", null);

            woyouService.setAlignment(0, null);
            //Comments
            if (!Validators.isNullOrEmpty(order_detail.order_description)) {
                // bold text
                woyouService.sendRAWData(ESCUtil.boldOn(), null);
                woyouService.setFontSize(print_itemflag == true ? 40f : 32f, null);
                woyouService.printText("Comments: " + order_detail.order_description + newLine, null);
                woyouService.sendRAWData(ESCUtil.boldOff(), null);

                woyouService.setAlignment(1, null);
                woyouService.setFontSize(26f, null);
                woyouService.printText(Html.fromHtml("------------------------------------<br>") + "", null);
            }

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

            woyouService.setAlignment(0, null);
            woyouService.setFontSize(32f, null);
            //Customer name and phone
            woyouService.sendRAWData(ESCUtil.boldOn(),null);
            woyouService.printText("Cust Name: " + order_detail.customer_name + newLine, null);
            if (!Validators.isNullOrEmpty(order_detail.customer_phone)) {
                woyouService.printText("Cust No: " + order_detail.customer_phone + newLine, null);
            }
            woyouService.sendRAWData(ESCUtil.boldOff(),null);

            woyouService.setAlignment(1, null);
            woyouService.setFontSize(30f, null);
            woyouService.printText(Html.fromHtml("--------------------------------------<br>") + "", null);

            // The address block is printed only for deliveries. The address gets a trailing
            // newline so printText ends the line.
            if (order_type == 1) {
                String ad = order_detail.address + "\n";

                String[] str_split =ad.split("[\\\\s,]+");
                for(String s:str_split){
                }

                woyouService.setFontSize(32f, null);
                woyouService.sendRAWData(ESCUtil.boldOn(),null);
                woyouService.setAlignment(0, null);
                woyouService.printText("Del. address: " + ad, null);
                woyouService.sendRAWData(ESCUtil.boldOff(),null);

                woyouService.setFontSize(26f, null);
                woyouService.setAlignment(1, null);
                woyouService.printText(Html.fromHtml("--------------------------------------<br>") + "", null);
            }

            // The requested and confirmed times print for dine-in, delivery and pickup, but not
            // for unknown types (-1).
            if (order_type >= 0) {
                woyouService.setAlignment(0, null);
                woyouService.setFontSize(36f, null);
                woyouService.setAlignment(0, null);
                woyouService.printText("Requested for: ", null);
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
                // "Confirmed for" appears only when the status is accepted and a preparation value
                // is present.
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




            woyouService.setAlignment(0, null);
            woyouService.setFontSize(36f, null);
            woyouService.sendRAWData(ESCUtil.boldOn(),null);
            // Only the payment_status value "np" in any letter case prints as Unpaid. Every other
            // value prints as Paid.
            String paid_unpaid = order_detail.payment_status.equalsIgnoreCase("np") ? "Unpaid" : "Paid";
            woyouService.printText("Order " + paid_unpaid + newLine, null);
            woyouService.sendRAWData(ESCUtil.boldOff(),null);
            woyouService.setFontSize(26f, null);


            // An unrecognised payment_method leaves payment_type empty, so the label prints with
            // no value. "wallet" and "credit" both print as WALLET.
            String payment_type = "";
            if (order_detail.payment_method.equalsIgnoreCase("stripe")) {
                payment_type = "ONLINE";
            }
            if (order_detail.payment_method.equalsIgnoreCase("cod")) {
                payment_type = "COD";
            }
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

            woyouService.sendRAWData(ESCUtil.boldOn(),null);
            woyouService.setAlignment(0, null);
            woyouService.setFontSize(32f, null);
            woyouService.printText("Receipt Time:" + newLine, null);
            // This is the time of printing, not the time the order was created, and it uses a
            // 12-hour clock with AM/PM.
            woyouService.printText(CommonFunctions.getCurrentTimeFormatted("dd/MM/yyyy hh:mm a") + newLine, null);
            woyouService.sendRAWData(ESCUtil.boldOff(),null);


            woyouService.printText("Order status: " + order_detail.status + newLine, null);
            // A failure reason is printed only when the status is "failed".
            if(order_detail.status.equalsIgnoreCase("failed"))
            {
                woyouService.printText("Reason: " + order_detail.failed_reason + newLine, null);
            }

            woyouService.sendRAWData(ESCUtil.boldOn(),null);
            woyouService.setFontSize(28.0f, null);
            woyouService.printText(order_detail.selected_business_name + ", " + order_detail.selected_business_address + newLine, null);
            woyouService.printText("Thanks!" + newLine, null);
            // The three blank lines feed the last text past the cutter before the raw cut command
            // is sent.
            woyouService.lineWrap(3, null);
            woyouService.sendRAWData(ESCUtil.cutPaper(), null);
        }
        catch (Exception e)
        {
            System.out.println(e);
        }
    }
}
