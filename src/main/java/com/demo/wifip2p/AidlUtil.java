/*
 * Keeps one process-wide binding to the printer service and turns print, cut and drawer requests
 * into calls on its remote interface. connectPrinterService starts the bind, and the connection
 * callback later stores the interface in woyouService. Every other method reads woyouService and
 * does nothing while it is null. Style and paper commands go through sendRAWData with byte arrays
 * from ESCUtil, and the other steps use the interface's own calls.
 */
package com.demo.wifip2p;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.RemoteException;

import woyou.aidlservice.jiuiv5.IWoyouService;

/**
 * Singleton over the Sunmi printer service: binds it once and prints through it. Print calls made
 * before the service is connected are dropped.
 */
public class AidlUtil {
    private static final String SERVICE_PACKAGE = "woyou.aidlservice.jiuiv5";
    private static final String SERVICE_ACTION = "woyou.aidlservice.jiuiv5.IWoyouService";
    private static final AidlUtil instance = new AidlUtil();

    /**
     * Written only by connService's callbacks: set on connect and cleared on disconnect, so
     * isConnect turns false again if the service goes away.
     */
    private IWoyouService woyouService;

    private final ServiceConnection connService = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            woyouService = IWoyouService.Stub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            woyouService = null;
        }
    };

    private AidlUtil() {
    }

    public static AidlUtil getInstance() {
        return instance;
    }

    /**
     * Binding is asynchronous, so isConnect stays false until onServiceConnected runs. The
     * application context keeps the binding from depending on the caller's screen, and
     * BIND_AUTO_CREATE starts the service if it is not running.
     */
    public void connectPrinterService(Context context) {
        Intent intent = new Intent();
        intent.setPackage(SERVICE_PACKAGE);
        intent.setAction(SERVICE_ACTION);
        context.getApplicationContext().bindService(intent, connService, Context.BIND_AUTO_CREATE);
    }

    public boolean isConnect() {
        return woyouService != null;
    }

    /**
     * Prints content as one line; align is 0 left, 1 center, 2 right.
     */
    public void printText(String content, float size, boolean isBold, boolean isUnderLine, int align) {
        if (woyouService == null) {
            return;
        }
        // Bold and underline are set on every call, so the previous line's style does not carry
        // over. A RemoteException stops the remaining steps and is only printed.
        try {
            woyouService.sendRAWData(isBold ? ESCUtil.boldOn() : ESCUtil.boldOff(), null);
            woyouService.sendRAWData(isUnderLine ? ESCUtil.underlineOn() : ESCUtil.underlineOff(), null);
            woyouService.setAlignment(align, null);
            woyouService.setFontSize(size, null);
            woyouService.printText(content, null);
            woyouService.lineWrap(1, null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void printBitmap(Bitmap bitmap) {
        if (woyouService == null) {
            return;
        }
        try {
            // Alignment 1 centres the image, following the codes printText documents.
            woyouService.setAlignment(1, null);
            woyouService.printBitmap(bitmap, null);
            woyouService.lineWrap(1, null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void CutPaper() {
        if (woyouService == null) {
            return;
        }
        try {
            // Three blank lines are fed before the cut command.
            woyouService.lineWrap(3, null);
            woyouService.sendRAWData(ESCUtil.cutPaper(), null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores the context and does the same as CutPaper().
     */
    public void CutPaper(Context context) {
        CutPaper();
    }

    public void openCashDrawer() {
        if (woyouService == null) {
            return;
        }
        try {
            woyouService.sendRAWData(ESCUtil.openCashDrawer(), null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
