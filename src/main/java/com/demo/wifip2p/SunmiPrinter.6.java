package com.demo.wifip2p;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Prints receipts through the AidlUtil singleton. In every print method the paper is cut last, so
 * each job ends in one cut.
 */
public class SunmiPrinter {
    private StringBuffer getDays, getOrderType;

    /**
     * Prints a reservation slip. Any exception is caught and logged, so a failure partway through
     * leaves a partly printed slip with no cut.
     */
    public void printReservation(final Bitmap bitmap2, final String subTitle, final String tableMap, final int textAlign, final Reservation reservation, final String footerMessageone, final String footerMessageTwo) {
        try {
            if (bitmap2 != null) {
                AidlUtil.getInstance().printBitmap(bitmap2);
            }
            AidlUtil.getInstance().printText(tableMap, 32, true, false, textAlign);
            if (!Validators.isNullOrEmpty(subTitle))
                AidlUtil.getInstance().printText(subTitle, 40, true, false, 1);

            AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);
            AidlUtil.getInstance().printText("Customer Name: " + reservation.customer_name, 32, false, false, 0);
            if (!Validators.isNullOrEmpty(reservation.telephone))
                AidlUtil.getInstance().printText("Customer Number  : " + reservation.telephone, 32, false, false, 0);

            AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);
            // A 'z' or 'Z' anywhere in the value selects the ISO pattern with six fractional
            // digits. Any other value is parsed as "yyyy-MM-dd HH:mm:ss".
            if (reservation.reservation_date_time.toLowerCase().contains("z")) {
                AidlUtil.getInstance().printText("Reservation Date : " + CommonFunctions.formatUnknownDateTime(reservation.reservation_date_time, "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", "dd/MM/yyyy"), 32, false, false, 0);
                AidlUtil.getInstance().printText("Reservation Time : " + CommonFunctions.formatUnknownDateTime(reservation.reservation_date_time, "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", "hh:mm a"), 32, false, false, 0);
            } else {
                AidlUtil.getInstance().printText("Reservation Date : " + CommonFunctions.formatUnknownDateTime(reservation.reservation_date_time, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy"), 32, false, false, 0);
                AidlUtil.getInstance().printText("Reservation Time : " + CommonFunctions.formatUnknownDateTime(reservation.reservation_date_time, "yyyy-MM-dd HH:mm:ss", "hh:mm a"), 32, false, false, 0);
            }
            AidlUtil.getInstance().printText("No of Diners     : " + reservation.diners, 32, false, false, 0);
            // Deposit lines appear only for reservations that are not online. The amount prints
            // even when the deposit type is empty.
            if (!reservation.online_reservation) {
                if (!Validators.isNullOrEmpty(reservation.deposit_type))
                    AidlUtil.getInstance().printText("Deposit Type     : " + reservation.deposit_type, 32, false, false, 0);
                AidlUtil.getInstance().printText("Deposit Amount   : " + reservation.deposit_amount, 32, false, false, 0);
            }
            AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);
            // The closing rule line prints only with the instructions, so an empty instruction
            // leaves no extra divider.
            if (!Validators.isNullOrEmpty(reservation.special_instruction)) {
                AidlUtil.getInstance().printText("Special Instructions : " + reservation.special_instruction, 32, false, false, 0);
                AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);
            }

            AidlUtil.getInstance().printText(footerMessageone, 32, true, false, 1);
            AidlUtil.getInstance().printText(footerMessageTwo, 32, true, false, 1);
            AidlUtil.getInstance().CutPaper();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints a voucher: code, amount, then one text block of validity notes. Like the reservation
     * slip, it swallows exceptions before the cut.
     */
    public void printVoucher(final Bitmap bitmap2, final String subTitle, final String tableMap, final int textAlign, final Voucher voucher, final String footerMessageone, final String footerMessageTwo) {
        try {
            if (bitmap2 != null) {
                AidlUtil.getInstance().printBitmap(bitmap2);
            }
            AidlUtil.getInstance().printText(tableMap, 32, true, false, textAlign);
            if (!Validators.isNullOrEmpty(subTitle))
                AidlUtil.getInstance().printText(subTitle, 40, true, false, 1);
            AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);
            AidlUtil.getInstance().printText(voucher.voucher_code, 40, true, false, 1);
            AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);
            // The amount is formatted with the app-wide formatter from MyApp, not concatenated
            // raw.
            AidlUtil.getInstance().printText(MyApp.Companion.getDf().format(voucher.voucher_amount), 40, true, false, 1);
            StringBuilder notes = new StringBuilder();
            notes.append("Name: ").append(voucher.customer_name).append("\n");
            notes.append("VALIDITY \n");
            notes.append("VALID FROM : ").append(CommonFunctions.formatUnknownDateTime(voucher.start_date, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy")).append("\n");

            // Any end date containing "203" is printed as "No Expiry", the same as an empty end
            // date.
            if (!Validators.isNullOrEmpty(voucher.end_date) && !voucher.end_date.contains("203"))
                notes.append("VALID Till : ").append(CommonFunctions.formatUnknownDateTime(voucher.end_date, "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy")).append("\n");
            else
                notes.append("VALID Till : No Expiry").append("\n");


            notes.append("NOT VALID ").append("\n");

            if (!Validators.isNullOrEmpty(voucher.week_day)) {
                String[] days = voucher.week_day.split(",");
                final StringBuilder getDays = new StringBuilder();

                // Codes 0 to 6 map Monday to Sunday. Unknown and empty codes add no name. Once any
                // name is present, each later non-empty code appends ", ". Codes "0,6" give
                // "Monday, Sunday, ", so the text always ends with a separator.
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
                        if (getDays.length() > 0)
                            getDays.append(", ");
                    }
                }
                notes.append("Not Valid on: ").append(getDays.toString()).append("\n");

            }

            if (!Validators.isNullOrEmpty(voucher.order_type_id)) {
                String[] oderType = voucher.order_type_id.split(",");
                final StringBuilder getOrderType = new StringBuilder();
                // Order type codes start at 1, not 0. Separators follow the same rule as the day
                // list above.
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
                        if (getOrderType.length() > 0)
                            getOrderType.append(", ");
                    }
                }
                notes.append("Not Valid on: ").append(getOrderType.toString()).append("\n");
            }
            // All notes print as one call, aligned left. The embedded "\n" characters supply the
            // line breaks.
            AidlUtil.getInstance().printText(notes.toString(), 32, false, false, 0);
            AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);
            AidlUtil.getInstance().printText(footerMessageone, 32, true, false, 1);
            AidlUtil.getInstance().printText(footerMessageTwo, 32, true, false, 1);

            AidlUtil.getInstance().CutPaper();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other print methods, this one has no try/catch, so printer exceptions reach the
     * caller. Only ReportTextModel and SalesReport entries print; other objects are skipped.
     */
    public void printFullReport(final Bitmap bitmap2, final String subTitle, final int textAlign, final String headerMessage, final String currentDate, final String userName, ArrayList<Object> principalArrayList, final String footerMessageone, final String footerMessageTwo) {
        if (bitmap2 != null) {
            AidlUtil.getInstance().printBitmap(bitmap2);
        }
        AidlUtil.getInstance().printText(subTitle, 32, true, false, textAlign);
        if (!Validators.isNullOrEmpty(headerMessage))
            AidlUtil.getInstance().printText(headerMessage, 40, true, false, 1);

        AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);

        if (!Validators.isNullOrEmpty(currentDate)) {
            AidlUtil.getInstance().printText("Date: " + currentDate, 32, true, false, 1);
            AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);
        }
        if (!Validators.isNullOrEmpty(userName)) {
            AidlUtil.getInstance().printText("User name: " + userName, 32, true, false, 1);
            AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);
        }


        for (Object object : principalArrayList) {
            if (object instanceof ReportTextModel) {
                ReportTextModel reportTextModel = (ReportTextModel) object;
                String str;
                if (!reportTextModel.isHeader) {
                    if (!Validators.isNullOrEmpty(reportTextModel.value)) {
                        // A value containing "£" loses the symbol and gains " GBP". The title
                        // width drops from 28 to 24 to absorb those 4 extra characters, so the
                        // line keeps the same total width.
                        if (reportTextModel.value.contains("\u00a3"))
                            str = getTitleWithPad(reportTextModel.title, reportTextModel.value.replace("\u00a3", "") + " GBP", 24);
                        else
                            str = getTitleWithPad(reportTextModel.title, reportTextModel.value, 28);
                    } else {
                        str = getTitleWithPad(reportTextModel.title, "", 28);
                    }
                } else str = "\n" + reportTextModel.title;

                AidlUtil.getInstance().printText(str, reportTextModel.isHeader ? 34 : 32, reportTextModel.isHeader, false, 0);
            }

            if (object instanceof SalesReport) {
                SalesReport catSalesReport = (SalesReport) object;
                String str;
                String name = catSalesReport.product_name;
                if (Validators.isNullOrEmpty(name)) name = catSalesReport.category_name;
                // Appended with no space. Name "Cola" with count 3 becomes "Colax(3)".
                name += ("x(" + catSalesReport.count + ")");
                str = getTitleWithPad(name, catSalesReport.total, 28);
                AidlUtil.getInstance().printText(str, 32, false, false, 0);
            }
        }

        AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);

        AidlUtil.getInstance().printText(footerMessageone, 32, true, false, 1);
        AidlUtil.getInstance().printText(footerMessageTwo, 32, true, false, 1);

        AidlUtil.getInstance().CutPaper();
    }


    /**
     * Pads the title to maxLen and appends the value. A longer title is cut into maxLen chunks.
     * The value follows the first full chunk, then a newline. The short final chunk is padded to
     * maxLen with no value and no newline. With maxLen 28, a 30-char title gives "<28 chars>
     * value\n" and then 2 chars padded to 28. A title that splits exactly into full chunks ends
     * with "\n".
     */
    private String getTitleWithPad(String title, String value, int maxLen) {
        String str;
        if (title.length() > maxLen) {
            StringBuilder sb = new StringBuilder();
            boolean gotPrice = false;
            for (String str2 : getParts(title, maxLen)) {
                if (str2.length() >= maxLen) {
                    sb.append(str2);
                    if (!gotPrice) {
                        sb.append(" ").append(value);
                        gotPrice = true;
                    }
                    sb.append("\n");
                } else {
                    sb.append(padRightSpaces(str2, maxLen));
                }

            }
            str = sb.toString();
        } else {
            str = padRightSpaces(title, maxLen) + " " + value;
        }
        return str;
    }

    /**
     * Same as getTitleWithPad, except the short final chunk is indented three spaces.
     */
    private String getProductNameWithPad(String title, String value, int maxLen) {
        String str;
        if (title.length() > maxLen) {
            StringBuilder sb = new StringBuilder();
            boolean gotPrice = false;
            for (String str2 : getParts(title, maxLen)) {
                if (str2.length() >= maxLen) {
                    sb.append(str2);
                    if (!gotPrice) {
                        sb.append(" ").append(value);
                        gotPrice = true;
                    }
                    sb.append("\n");
                } else {
                    sb.append("   ").append(padRightSpaces(str2, maxLen));
                }
            }
            str = sb.toString();
        } else {
            str = padRightSpaces(title, maxLen) + " " + value;
        }
        return str;
    }


    /**
     * Only the text after the first ':' is used; any later ':' segments are dropped. Each output
     * line is indented three spaces and ends with "\n", including the last one.
     */
    private String getSubaddonWithPadOnline(String subAddon, int maxLen) {
        String str;
        if (subAddon.contains(":")) {
            String str2 = subAddon;
            String[] str3 = str2.split(":");
            // Full-width chunks are trimmed, not padded. Only the short final chunk is padded to
            // maxLen.
            if (str3[1].length() > maxLen) {
                StringBuilder sb = new StringBuilder();
                for (String str4 : getParts(String.valueOf(str3[1]), maxLen)) {
                    if (str4.length() >= maxLen)
                        sb.append("   ").append(str4.trim()).append("\n");
                    else
                        sb.append("   ").append(padRightSpaces(str4.trim(), maxLen)).append("\n");
                }
                str = sb.toString();
            } else {
                str = "   " + padRightSpaces(str3[1].trim(), maxLen) + "\n";
            }
        } else if (subAddon.length() > maxLen) {
            StringBuilder sb = new StringBuilder();
            for (String str2 : getParts(subAddon, maxLen)) {
                if (str2.length() >= maxLen) sb.append("   ").append(str2.trim()).append("\n");
                else sb.append("   ").append(padRightSpaces(str2.trim(), maxLen)).append("\n");
            }
            str = sb.toString();
        } else {
            str = "   " + padRightSpaces(subAddon.trim(), maxLen) + "\n";
        }
        return str;
    }

    /**
     * Same layout as getSubaddonWithPadOnline, but with no newline after the last line, so the
     * caller controls the line end.
     */
    private String getSubaddonWithPad(String subAddon, int maxLen) {
        String str;
        // This counter is shared by both splitting branches, but only one of them runs per call.
        int index = 0;

        if (subAddon.contains(":")) {
            String str2 = subAddon;
            String[] str3 = str2.split(":");
            if (str3[1].length() > maxLen) {

                StringBuilder sb = new StringBuilder();

                List<String> list = getParts(String.valueOf(str3[1]), maxLen);
                int len = list.size();

                // line break between parts, none after the last one
                for (String str4 : list) {
                    if (str4.length() >= maxLen)
                        sb.append("   ").append(str4.trim());
                    else
                        sb.append("   ").append(padRightSpaces(str4.trim(), maxLen));
                    if (index < len - 1)
                        sb.append("\n");
                    ++index;
                }
                str = sb.toString();
            } else {
                str = "   " + padRightSpaces(str3[1].trim(), maxLen);
            }
        } else if (subAddon.length() > maxLen) {
            StringBuilder sb = new StringBuilder();

            List<String> list = getParts(subAddon, maxLen);
            int len = list.size();

            for (String str4 : list) {
                if (str4.length() >= maxLen)
                    sb.append("   ").append(str4.trim());
                else
                    sb.append("   ").append(padRightSpaces(str4.trim(), maxLen));
                if (index < len - 1)
                    sb.append("\n");
                ++index;
            }
            str = sb.toString();
        } else {
            str = "   " + padRightSpaces(subAddon.trim(), maxLen);
        }
        return str;
    }


    /**
     * Left-justifies to at least maxLen characters. "ab" with 5 gives "ab   ". A longer string is
     * returned whole, not truncated.
     */
    public static String padRightSpaces(String str, int maxLen) {
        return String.format("%1$-" + maxLen + "s", str);
    }

    /**
     * Right-justifies: "ab" with 5 gives "   ab".
     */
    public static String padLeftSpace(String str, int maxLen) {
        return String.format("%1$" + maxLen + "s", str);
    }

    /**
     * Splits into consecutive maxBlock-sized pieces, with the remainder last. "abcdefgh" with 3
     * gives "abc", "def", "gh". An empty string gives an empty list.
     */
    public static List<String> getParts(String string, int maxBlock) {
        List<String> parts = new ArrayList<String>();
        int len = string.length();
        for (int i = 0; i < len; i += maxBlock) {
            parts.add(string.substring(i, Math.min(len, i + maxBlock)));
        }
        return parts;
    }

    private void writeToFile(String data, Context context) {
        try {
            // MODE_PRIVATE replaces print.txt on every call, so only the latest data is kept.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(context.openFileOutput("print.txt", Context.MODE_PRIVATE));
            outputStreamWriter.write(data);
            outputStreamWriter.close();
        } catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
        }
    }

    /**
     * Appends to the getDays field, not the local builders in printVoucher. Each name carries its
     * own trailing ", ". Codes outside "0" to "6" are ignored.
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
     * Appends to the getOrderType field. Codes "1" to "6" use the same labels as printVoucher;
     * anything else is ignored.
     */
    public void setOrders(String day) {
        switch (day) {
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
