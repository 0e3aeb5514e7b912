package com.demo.wifip2p;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAccessor;
import java.util.Locale;

/**
 * Date formatting and order rules shared by the printers.
 */
public class CommonFunctions {

    public static String getCurrentTimeFormatted(String pattern) {
        // Locale.US keeps month and AM/PM names in English whatever the device locale.
        return DateTimeFormatter.ofPattern(pattern, Locale.US).format(LocalDateTime.now());
    }

    /**
     * Reads value with inputPattern and writes it with outputPattern. A null value gives "", and a
     * value that does not match inputPattern is returned as it is.
     */
    public static String formatUnknownDateTime(String value, String inputPattern, String outputPattern) {
        if (value == null) {
            return "";
        }
        try {
            TemporalAccessor dateTime = DateTimeFormatter.ofPattern(inputPattern, Locale.US).parse(value);
            return DateTimeFormatter.ofPattern(outputPattern, Locale.US).format(dateTime);
        } catch (RuntimeException e) {
            // Also reached for a bad pattern, or when outputPattern needs fields the input lacks,
            // such as a time from a date-only value.
            return value;
        }
    }

    /**
     * The label of an online order type code: 0 dine in, 1 delivery, 2 pickup; -1, an unknown
     * type, has none.
     */
    public static String getOnlineOrderType(int orderType) {
        switch (orderType) {
            case 0:
                return "DINE IN";
            case 1:
                return "DELIVERY";
            case 2:
                return "PICKUP";
            default:
                return "";
        }
    }

    /**
     * -1 when nothing is paid, 0 when part of the total is paid, 1 when the total is paid. Amounts
     * are compared to the penny.
     */
    public static int orderPaymentStatus(float total, float totalPaid) {
        // Whole pence make float noise compare equal: 0.1f+0.1f+0.1f counts as paid against 0.3f.
        // Overpaying also gives 1, and a zero total with nothing paid gives -1.
        long totalPence = Math.round(total * 100.0);
        long paidPence = Math.round(totalPaid * 100.0);
        if (paidPence <= 0) {
            return -1;
        }
        return paidPence < totalPence ? 0 : 1;
    }
}
