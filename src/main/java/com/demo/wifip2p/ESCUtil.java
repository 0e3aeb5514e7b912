package com.demo.wifip2p;

/**
 * ESC/POS command bytes sent to the printer as raw data.
 */
public class ESCUtil {
    /**
     * Prefix bytes of ESC/POS commands: ESC is 0x1B, GS is 0x1D.
     */
    private static final byte ESC = 0x1B;
    private static final byte GS = 0x1D;

    public static byte[] boldOn() {
        return new byte[]{ESC, 'E', 1};
    }

    public static byte[] boldOff() {
        return new byte[]{ESC, 'E', 0};
    }

    public static byte[] underlineOn() {
        return new byte[]{ESC, '-', 1};
    }

    public static byte[] underlineOff() {
        return new byte[]{ESC, '-', 0};
    }

    /**
     * Feeds the paper to the cutter and cuts it.
     */
    public static byte[] cutPaper() {
        // GS V 66 n feeds to the cut position and cuts; n of 0 adds no extra feed.
        return new byte[]{GS, 'V', 66, 0};
    }

    /**
     * Pulses the cash drawer kick-out connector.
     */
    public static byte[] openCashDrawer() {
        // ESC p pin 0, on 25 and off 250 in 2 ms units; the cast is needed because 250 exceeds
        // Java's signed byte range.
        return new byte[]{ESC, 'p', 0, 25, (byte) 250};
    }
}
