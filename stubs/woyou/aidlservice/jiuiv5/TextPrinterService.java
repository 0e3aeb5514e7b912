/*
 * Stand-in for the Sunmi device's built-in printer service, which only exists on the device. It
 * lays out what it is sent as text lines, each marked with its alignment (L, C, R), font size and
 * B for bold or U for underline; a bitmap is one marker line. When the paper is cut, the finished
 * receipt is written to standard output and kept in receipts(); so is each opening of the cash
 * drawer, at once.
 */
package woyou.aidlservice.jiuiv5;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TextPrinterService extends IWoyouService.Stub {
    private final List<String> receipts = new ArrayList<>();
    private final StringBuilder page = new StringBuilder();
    private final StringBuilder line = new StringBuilder();
    private float fontSize = 24;
    private int alignment;
    private boolean bold;
    private boolean underline;

    public synchronized List<String> receipts() {
        return new ArrayList<>(receipts);
    }

    public synchronized void clear() {
        receipts.clear();
        page.setLength(0);
        line.setLength(0);
    }

    @Override
    public synchronized void printText(String text, ICallback callback) {
        for (char c : String.valueOf(text).toCharArray()) {
            if (c == '\n') {
                endLine();
            } else {
                line.append(c);
            }
        }
    }

    @Override
    public synchronized void setFontSize(float fontSize, ICallback callback) {
        this.fontSize = fontSize;
    }

    @Override
    public synchronized void setAlignment(int alignment, ICallback callback) {
        this.alignment = alignment;
    }

    @Override
    public synchronized void lineWrap(int lines, ICallback callback) {
        for (int i = 0; i < lines; i++) {
            endLine();
        }
    }

    @Override
    public synchronized void printBitmap(Bitmap bitmap, ICallback callback) {
        if (line.length() > 0) {
            endLine();
        }
        page.append("[bitmap ").append(bitmap.getWidth()).append('x').append(bitmap.getHeight()).append("]\n");
    }

    /**
     * Reads the ESC/POS commands the app sends: ESC E (bold), ESC - (underline), ESC a
     * (alignment), ESC p (cash drawer), GS V (cut) and line feeds; other bytes print as text.
     */
    @Override
    public synchronized void sendRAWData(byte[] data, ICallback callback) {
        for (int i = 0; i < data.length; i++) {
            int b = data[i] & 0xFF;
            int next = i + 1 < data.length ? data[i + 1] : -1;
            if (b == 0x1B && next == 'E' && i + 2 < data.length) {
                bold = (data[i += 2] & 1) != 0;
            } else if (b == 0x1B && next == '-' && i + 2 < data.length) {
                // Any nonzero byte turns underline on, so '0' (48) does too; in ESC/POS both 0 and
                // 48 turn it off.
                underline = data[i += 2] != 0;
            } else if (b == 0x1B && next == 'a' && i + 2 < data.length) {
                // The byte is kept as sent, so ESC/POS '1' (49) for center is shown as L.
                alignment = data[i += 2];
            } else if (b == 0x1B && next == 'p') {
                i += 4;
                publish("[cash drawer opened]\n");
            } else if (b == 0x1D && next == 'V') {
                i += (i + 2 < data.length && data[i + 2] >= 65) ? 3 : 2;
                cut();
            } else if (b == '\n') {
                endLine();
            } else if (b >= 0x20) {
                line.append((char) b);
            }
        }
    }

    private void endLine() {
        char align = alignment == 1 ? 'C' : alignment == 2 ? 'R' : 'L';
        page.append(String.format(Locale.US, "%c%-3d%s%s %s\n", align, (int) fontSize,
                bold ? "B" : " ", underline ? "U" : " ", line));
        line.setLength(0);
    }

    private void cut() {
        if (line.length() > 0) {
            endLine();
        }
        page.append("[cut]\n");
        publish(page.toString());
        page.setLength(0);
    }

    private void publish(String receipt) {
        receipts.add(receipt);
        System.out.print(receipt);
        System.out.flush();
    }
}
