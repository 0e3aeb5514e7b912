package com.demo.wifip2p;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One print job as the till sends it, in JSON. printMethodName picks the receipt; the other
 * fields feed that SunmiPrinter call.
 */
public class SendOrderWifiModel {
    public String printMethodName;
    public String businessLogo;
    public String title;
    public String ticketHeaderSetting;
    public int headerAlignment;
    public String tableNumberOrderIdMode;
    public String dateTimeModeInPrint;
    public boolean printTotalInPrint;
    public Order orderDetail;
    public OrderDetail orderDetailModel;
    public PrintStructure printStructure;
    public ArrayList<PrintSetting> printSettings;
    public String footerA;
    public String footerB;
    public String orderTypeHeading;
    /**
     * Maps setting keys, such as the payment titles, to their text.
     */
    public HashMap<String, String> settingsMap;
    public boolean isKitchen;
    public boolean isCashDrawerOpen;
    public SiteSetting printBlockBill;
    public String loginUserName;
    /**
     * amount, tip_amount and grand_total are ready-made text with the currency sign, not numbers.
     */
    public String amount;
    public String tip_amount;
    public String grand_total;
    public String main_content;
    public String please;
}
