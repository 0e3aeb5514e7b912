/*
 * Small replacement for the Zonerich printer SDK (com.zqprintersdk), which no registry serves. It
 * holds only the calls the app makes: it connects to the printer at "host:port" over TCP and sends
 * the text and ESC/POS commands on that connection. Each call returns 0 on success, or
 * ERR_NOT_CONNECTED / ERR_IO.
 */
package com.zqprintersdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class ZQPrinterSDK {
    public static final int ERR_NOT_CONNECTED = -1;
    public static final int ERR_IO = -2;
    private static final int CONNECT_TIMEOUT_MS = 5000;

    private Socket socket;
    private OutputStream out;

    public int Prn_Connect(String address, Context context) {
        int colon = address.lastIndexOf(':');
        try {
            Socket connection = new Socket();
            connection.connect(new InetSocketAddress(address.substring(0, colon),
                    Integer.parseInt(address.substring(colon + 1))), CONNECT_TIMEOUT_MS);
            socket = connection;
            out = connection.getOutputStream();
            return 0;
        } catch (IOException | RuntimeException e) {
            return ERR_IO;
        }
    }

    public int Prn_Disconnect() {
        if (socket == null) {
            return ERR_NOT_CONNECTED;
        }
        try {
            socket.close();
            return 0;
        } catch (IOException e) {
            return ERR_IO;
        } finally {
            socket = null;
            out = null;
        }
    }

    /**
     * style: bold 2, underline 4, reverse 8; size: width factor in the low bits and height factor
     * times 16 in the high bits; alignment: 0 left, 1 center, 2 right.
     */
    public int Prn_PrintText(String text, int alignment, int style, int size) {
        int width = Math.max(1, size & 0x0F);
        int height = Math.max(1, size >> 4);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bytes.write(new byte[]{0x1B, 'a', (byte) alignment,
                0x1B, 'E', (byte) ((style & 2) != 0 ? 1 : 0),
                0x1B, '-', (byte) ((style & 4) != 0 ? 1 : 0),
                0x1D, 'B', (byte) ((style & 8) != 0 ? 1 : 0),
                0x1D, '!', (byte) (((width - 1) << 4) | (height - 1))}, 0, 15);
        byte[] encoded = text.getBytes(StandardCharsets.UTF_8);
        bytes.write(encoded, 0, encoded.length);
        return send(bytes.toByteArray());
    }

    public int Prn_SetAlignment(int alignment) {
        return send(new byte[]{0x1B, 'a', (byte) alignment});
    }

    public int Prn_LineFeed(int lines) {
        return send(new byte[]{0x1B, 'd', (byte) lines});
    }

    /**
     * Sends the bitmap as a GS v 0 raster image, a dot printed for each dark pixel.
     */
    public int Prn_PrintBitmap(Bitmap bitmap, int mode) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int rowBytes = (width + 7) / 8;
        byte[] image = new byte[8 + rowBytes * height];
        byte[] header = {0x1D, 'v', '0', (byte) mode, (byte) rowBytes, (byte) (rowBytes >> 8),
                (byte) height, (byte) (height >> 8)};
        System.arraycopy(header, 0, image, 0, header.length);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = bitmap.getPixel(x, y);
                int luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
                if (Color.alpha(pixel) > 127 && luminance < 128) {
                    image[8 + y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return send(image);
    }

    public int Prn_OpenCashbox() {
        return send(new byte[]{0x1B, 'p', 0, 25, (byte) 250});
    }

    public int Prn_CutPaper() {
        return send(new byte[]{0x1D, 'V', 66, 0});
    }

    private int send(byte[] data) {
        if (out == null) {
            return ERR_NOT_CONNECTED;
        }
        try {
            out.write(data);
            out.flush();
            return 0;
        } catch (IOException e) {
            return ERR_IO;
        }
    }
}
