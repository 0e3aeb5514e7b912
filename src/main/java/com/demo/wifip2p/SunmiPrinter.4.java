package com.demo.wifip2p;
import android.graphics.Bitmap;
import java.util.HashMap;

/**
 * Builds a printed order ticket by calling the AidlUtil printer singleton once per line, so the
 * order of the calls is the order of the lines on the paper.
 */
public class SunmiPrinter {

    /**
     * Prints a kitchen ticket when isKitchen is true and a customer receipt otherwise, then runs
     * mPrintDone and cuts the paper. Each section of printStructure brings its own visibility,
     * style, size and alignment. Style "bold" or "underline" sets exactly one flag and any other
     * value clears both. Size "size0" to "size5" maps to 30 + 10 × N (for example "size3" gives
     * 60), and any other value gives 30. Alignment "center" gives 1, "right" gives 2, and anything
     * else gives 0 (left).
     */
    public void printOrderEposNew(Bitmap resizedBitmap, String extra_info, String restaurant_name, int restaurant_logo_align, String order_info, String restaurant_address, Order order, PrintStructure printStructure, boolean isSubtotal, String footer_msg_1, String footer_msg_2, String footer_order_type, HashMap<String, String> payment_types_labels, boolean isKitchen, boolean isCashOnly, SiteSetting setting, String served_by, PrintDone mPrintDone){

        // These two flags are shared by every section. Each section's style switch sets both of
        // them before that section prints, so a section never takes over the previous section's
        // style.
        boolean isBold = false;
        boolean isUnderline = false;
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
        // The font size variables are reused across sections. Each visible section overwrites the
        // one it uses before printing with it.
        int footer_font_size = 30;
        int footer_order_type_font_size = 30;
        int footer_table_font_size = 30;
        int customer_name_font_size = 30;

        // Stays 0 when order_type_id is null or empty, so no branch that tests for type 1, 3 or a
        // type above 1 will match.
        int orderTypeID = 0;

        if (!Validators.isNullOrEmpty(order.order_type_id)) {

            // Integer.parseInt throws NumberFormatException if order_type_id is not numeric, and
            // that aborts the whole print.
            orderTypeID = Integer.parseInt(order.order_type_id);
        }


        // The logo and the restaurant name are printed only on customer receipts. Kitchen tickets
        // start directly with the order details.
        if(!isKitchen) {

            if (resizedBitmap != null) {

                AidlUtil.getInstance().printBitmap(resizedBitmap);

            }
        }


        if(!isKitchen) {

            AidlUtil.getInstance().printText(restaurant_name, 30, true, false, restaurant_logo_align);
        }


        if(isKitchen){

            if(printStructure.header_order_type.visibility){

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

                // The header order type size is stored in the same variable as the footer order
                // type size. The footer section later sets this variable again from its own
                // setting.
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

                    default:
                        footer_order_type_font_size = 30;
                }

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

                // The marker line is printed only when the caller passes a label. For example,
                // "Takeaway" prints as "** Takeaway **".
                if(!Validators.isNullOrEmpty(footer_order_type)){

                    AidlUtil.getInstance().printText("** "+footer_order_type+" **", footer_order_type_font_size, isBold, isUnderline, header_order_type_alignment);
                }

            }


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

                // Here order_type_id must not be null, because equalsIgnoreCase is called on it
                // directly. The customer name is printed only for order types 2 and 5.
                if(order.order_type_id.equalsIgnoreCase("2") || order.order_type_id.equalsIgnoreCase("5")) {
                    if(!Validators.isNullOrEmpty(order.customer_name)){
                        AidlUtil.getInstance().printText(order.customer_name, customer_name_font_size, isBold, isUnderline, header_customer_name_alignment);
                    }                }

            }

            // ********************************** Lines
            AidlUtil.getInstance().printText(  "-------------------------------------", 30, false, false, 1);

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

                // The title section prints the extra_info text followed by a separator line. If
                // extra_info is empty, nothing is printed, even when the title is visible.
                if (!Validators.isNullOrEmpty(extra_info)) {

                    AidlUtil.getInstance().printText(extra_info, footer_font_size, isBold, isUnderline, font_alignment);
                    AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);

                }
            }
        }


        // When an order_no structure exists, it decides this line. Otherwise the older order_info
        // string is used, and that branch prints a line even when it is empty.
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

                String order_info_string = "Order ID: " + order.id + "";

                // Falls back to the local _id when the server id is null or empty.
                if(Validators.isNullOrEmpty(order.id)){

                    order_info_string = "Order ID: " + order._id + "";

                } else  {

                    order_info_string = "Order ID: " + order.id + "";

                }

                AidlUtil.getInstance().printText(order_info_string, footer_table_font_size, isBold, isUnderline, order_no_alignment);

                // Only kitchen tickets get a separator directly under the order id.
                if(isKitchen){
                    AidlUtil.getInstance().printText(  "-------------------------------------", 30, false, false, 0);
                }
            }

        } else if(order_info != null){

            // order_info = order_number, table_number, both, none

            String order_number = "";


            // Only "order_number" and "both" fill in the text. For "table_number" and "none" an
            // empty line is still printed.
            if(order_info.equalsIgnoreCase("order_number") || order_info.equalsIgnoreCase("both")) {

                if(Validators.isNullOrEmpty(order.id)){

                    order_number = "Order ID: " + order._id + "";

                } else {

                    order_number = "Order ID: " + order.id + "";

                }

            }

            AidlUtil.getInstance().printText(order_number, 30, false, false, 0);

        }

        // This else branch runs only when table_no or no_of_diners is missing from the structure.
        // The table line uses order_info in that case.
        if(printStructure.table_no != null && printStructure.no_of_diners != null){

            // Both visible
            if(printStructure.table_no.visibility && printStructure.no_of_diners.visibility) {

                // Table number and number of diners print only for order type 1, and only when
                // both sections are visible.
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

                    // The trailing "\n" adds a blank line after the diners line.
                    AidlUtil.getInstance().printText("   No of Diner: " + order.no_guest + "\n", footer_font_size, isBold, isUnderline, diners_alignment);

                    AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);



                }


            }

        } else  if(order_info != null){

            // order_info = order_number, table_number, both, none

            String table_no = "";


            if(orderTypeID == 1){



                // Example output: "Table No: 10  No of Diners:  4".
                if(order_info.equalsIgnoreCase("table_number") || order_info.equalsIgnoreCase("both")){

                    table_no = "Table No: "+ order.table_number + "  No of Diners:  " + order.no_guest + "";

                }

                if(order_info.equalsIgnoreCase("none")){

                    table_no = "";

                }


                if(table_no.length() > 0){

                    // A separator goes before the table line only when extra_info is present.
                    if (!Validators.isNullOrEmpty(extra_info)) {
                        // Show line before table no
                        AidlUtil.getInstance().printText(  "-------------------------------------", 30, false, false, 0);
                    }

                    AidlUtil.getInstance().printText(table_no, 30, false, false, 0);
                    AidlUtil.getInstance().printText(  "-------------------------------------", 30, false, false, 0);
                }
            }

        }

        // ********************************************************************** Order Date and Time
        String order_date = "";
        String order_time = "";
        // Timestamps containing "Z" are parsed as ISO with six fractional digits. Any other
        // timestamp is parsed as "yyyy-MM-dd HH:mm:ss". Both kinds print as a date like
        // "05-03-2024" and a time like "07:30 PM". Here created_at must not be null.
        if(order.created_at.contains("Z")){
            order_date = CommonFunctions.formatUnknownDateTime(order.created_at, "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", "dd-MM-yyyy");
            order_time = CommonFunctions.formatUnknownDateTime(order.created_at, "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", "hh:mm a");
        } else {
            order_date = CommonFunctions.formatUnknownDateTime(order.created_at, "yyyy-MM-dd HH:mm:ss", "dd-MM-yyyy");
            order_time = CommonFunctions.formatUnknownDateTime(order.created_at, "yyyy-MM-dd HH:mm:ss", "hh:mm a");
        }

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

                if(!Validators.isNullOrEmpty(order_date)){

                    // When the time section is also visible, the date line omits its colon and its
                    // separator, so the time line and the separator after it follow directly.
                    if(printStructure.order_time != null && printStructure.order_time.visibility) {

                        AidlUtil.getInstance().printText("Date " + order_date + " ", footer_table_font_size, isBold, isUnderline, order_date_alignment);
                    } else {
                        AidlUtil.getInstance().printText("Date :" + order_date + " ", footer_table_font_size, isBold, isUnderline, order_date_alignment);

                        AidlUtil.getInstance().printText(  "-------------------------------------", 30, false, false, 0);

                    }
                }


            }
        }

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

                if(!Validators.isNullOrEmpty(order_time)){

                    AidlUtil.getInstance().printText("Time :" + order_time + "\n", footer_table_font_size, isBold, isUnderline, order_time_alignment);

                    AidlUtil.getInstance().printText(  "-------------------------------------", 30, false, false, 0);


                }
            }
        }

        // Receipts show the order type only for type ids above 1. Kitchen tickets show it in the
        // header marker line instead.
        if(orderTypeID > 1 && !isKitchen) {

            AidlUtil.getInstance().printText("Order Type: " + order.order_type + "", 32, false, false, 0);

            AidlUtil.getInstance().printText(  "-------------------------------------", 30, false, false, 1);


        }

        // ********************************************************************** Order Items Header
        if(printStructure.items_header != null) {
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

                AidlUtil.getInstance().printText("Qty Name", footer_table_font_size, isBold, isUnderline, orders_alignment);

            }
        } else {

            // Without an items_header structure, a plain header is printed at size 32 and aligned
            // left.
            AidlUtil.getInstance().printText("Qty Name", 32, false, false, 0);

        }

        // ********************************************************************** Order Items Header

        // ********************************************************************** Order Items
        if (printStructure.items.visibility) {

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

            // Remembers the previous item's block and misc flag so that separators can be placed
            // between groups of items.
            String lastBlockID = null;
            boolean lastItemMisc = false;

            for (OrderItem item : order.order_items) {

                String product = item.product_name;

                // Kitchen tickets use the short name when one is set.
                if (isKitchen && !Validators.isNullOrEmpty(item.product_short_name)) {
                    product = item.product_short_name;
                }

                String quantity = String.valueOf(item.quantity);
                String cost = "";

                if (!isKitchen) {
                    cost = MyApp.df.Companion.format(item.total);
                }

                // The padded width is 25 characters on kitchen tickets, which carry no price, and
                // 28 on receipts, which append the price.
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

                if (lastBlockID != null) {

                    // A change of block_id starts a new group. A null block_id after a non-null
                    // one counts as a change. Receipts draw this separator only when the site
                    // setting value is "yes".
                    if(!lastBlockID.equalsIgnoreCase(item.block_id)) {

                        if(isKitchen || (setting != null && setting.value != null && setting.value.equalsIgnoreCase("yes"))) {
                            AidlUtil.getInstance().printText(  "-------------------------------------", 30, false, false, 1);
                        }

                    }

                } else if (lastItemMisc) {

                    if(!item.misc && isKitchen){

                        // Uses the items' current bold and underline flags, unlike the other
                        // separators.
                        AidlUtil.getInstance().printText(  "-------------------------------------", 30, isBold, isUnderline, 1);

                    }

                }

                // trim removes the padding around the name and cost, so the quantity column
                // supplies the only leading spacing.
                String item_text_print = quantity + paddedWithSpacesWithCost.trim();

                if (!isKitchen) { // Print item

                    AidlUtil.getInstance().printText(item_text_print, footer_table_font_size, isBold, isUnderline, orders_alignment);

                    if (!Validators.isNullOrEmpty(item.special_instruction)) { // Item Special instruction

                        String part_2 = "   Instruction: " + item.special_instruction;
                        AidlUtil.getInstance().printText(part_2, 30, true, false, 0);

                    }

                } else {

                    AidlUtil.getInstance().printText(item_text_print, footer_table_font_size, isBold, isUnderline, orders_alignment);

                    if (!Validators.isNullOrEmpty(item.special_instruction)) { // Item Special instruction

                        String part_2 = "   Instruction: " + item.special_instruction;
                        // Instructions are printed larger on kitchen tickets (40) than on receipts
                        // (30).
                        AidlUtil.getInstance().printText(part_2, 40, true, false, 0);

                    }


                }

                if (item.order_item_addons.size() > 0) {

                    // Takes its style from items_header. It overwrites footer_table_font_size and
                    // orders_alignment, so the items that follow keep those header values.
                    if(printStructure.items_subaddon.visibility) { // Choose Your Base:, styled like the items header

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

                        AidlUtil.getInstance().printText("Choose Your Base:", footer_table_font_size, isBold, isUnderline, orders_alignment);

                    }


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

                if (item.order_item_ingredients.size() > 0) {

                    for (OrderItemIngredient ingredient : item.order_item_ingredients) {

                        String addonName = ingredient.ingredient_name;

                        // "with" turns the name into something like "  2 Extra Cheese", and
                        // "without" adds the prefix "No ". When both flags are set, both changes
                        // apply.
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

                lastItemMisc = item.misc;
                lastBlockID = item.block_id;

            }

            AidlUtil.getInstance().printText(  "-------------------------------------", 30, false, false, 0);

        }

        // ********************************************************************** Order Items

        // ********************************************************************** Order Amounts
        if(isSubtotal){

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

                String subtotal = MyApp.df.Companion.format(order.sub_total);

                AidlUtil.getInstance().printText("SubTotal :" + subtotal + "" , footer_table_font_size, isBold, isUnderline, font_alignment);

            }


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

                String discount = MyApp.df.Companion.format(order.discount);

                // The discount is formatted first but printed only when it is above zero. Gratuity
                // and service charge follow the same rule.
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

                String service_charge = MyApp.df.Companion.format(order.service_charge);

                if(order.service_charge > 0){

                    AidlUtil.getInstance().printText("Service charge :" + service_charge + "" , footer_table_font_size, isBold, isUnderline, font_alignment);

                }
            }


            // Discount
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

                String discount = MyApp.df.Companion.format(order.discount);

                if(order.discount > 0){

                    AidlUtil.getInstance().printText("Discount :" + discount + "" , footer_table_font_size, isBold, isUnderline, font_alignment);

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

                String total = MyApp.df.Companion.format(order.total);

                AidlUtil.getInstance().printText("Total : " + total + "", footer_table_font_size, isBold, isUnderline, font_alignment);

            }

            // One separator closes the amounts block if any amount section is set visible, even
            // when none of the values printed a line.
            if(printStructure.subtotal.visibility || printStructure.discount.visibility || printStructure.delivery_charge.visibility || printStructure.service_charge.visibility || printStructure.gratuity.visibility || printStructure.grand_total.visibility){

                AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);

            }

        }

        // ********************************************************************** Order Amounts

        // ********************************************************************** Payment Details

        if(order.order_payments != null && order.order_payments.size() > 0) {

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

                    AidlUtil.getInstance().printText("Payment Details: ", footer_table_font_size, isBold, isUnderline, payment_detail_alignment);

                }
            }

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

                    for (OrderPayment payment : order.order_payments) {

                        String payment_line = "";

                        // Payment methods other than "cash" all print with the card label. A label
                        // missing from the map appears as the text "null".
                        if(payment.payment_method_name.equalsIgnoreCase("cash")){
                            payment_line = payment_types_labels.get("cash_payment_type") + " Payment : " + MyApp.df.Companion.format(payment.amount);
                        }else{
                            payment_line = payment_types_labels.get("card_payment_type") + " Payment : " + MyApp.df.Companion.format(payment.amount);
                        }

                        AidlUtil.getInstance().printText(payment_line, footer_table_font_size, isBold, isUnderline, payment_detail_alignment);

                    }

                    AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);


                }else{
                    AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);

                }

            }else{
                AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);

            }
        }

        // ********************************************************************** Payment Details

        // *************************************************************************** Served By

        if(printStructure.serve_by.visibility){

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

            // If served_by is null, the line reads "Served By: null".
            String served_by_line = "Served By: " + served_by + "";

            AidlUtil.getInstance().printText(served_by_line, footer_table_font_size, isBold, isUnderline, serve_by_alignment);
            AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);


        }

        // *************************************************************************** Served By

        // ********************************************************************** Customer Details
        if(printStructure.customer_detail != null) {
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

                if(!Validators.isNullOrEmpty(order.customer_name)) {
                    AidlUtil.getInstance().printText("Cust Name:" + order.customer_name, footer_table_font_size, isBold, isUnderline, customer_detail_alignment);
                }

                // Here order.customer must not be null.
                if(!Validators.isNullOrEmpty(order.customer.mobile)) {
                    AidlUtil.getInstance().printText("Cust No:" + order.customer.mobile, footer_table_font_size, isBold, isUnderline, customer_detail_alignment);
                }

                String address = null;

                // The delivery address is printed only for order type 3.
                if(orderTypeID == 3){

                    address = "Address : "+order.customer.house_no+","+order.customer.street+", "+order.customer.state+", "+order.customer.country+", "+order.customer.postcode;

                    AidlUtil.getInstance().printText(address, footer_table_font_size, isBold, isUnderline, customer_detail_alignment);
                }

                // A separator is printed only if at least one customer line was printed.
                if(!Validators.isNullOrEmpty(order.customer_name) || !Validators.isNullOrEmpty(order.customer.mobile) || !Validators.isNullOrEmpty(address)){
                    AidlUtil.getInstance().printText(  "-------------------------------------", 30, false, false, 0);

                }
            }
        }

        // ********************************************************************** Customer Details

        // ********************************************************************** Payment Status
        if(printStructure.payment_status != null) {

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

                // A status of -1 selects the unpaid label, 1 the paid label and 0 the partial
                // label. Any other value prints no status line, but the separator below is still
                // printed.
                if (CommonFunctions.orderPaymentStatus(order.total, order.total_paid) == -1) {

                    AidlUtil.getInstance().printText("Payment Status: " + payment_types_labels.get("unpaid_payment_title"), footer_table_font_size, isBold, isUnderline, payment_status_alignment);

                } else if (CommonFunctions.orderPaymentStatus(order.total, order.total_paid) == 1) {

                    AidlUtil.getInstance().printText("Payment Status: " + payment_types_labels.get("paid_payment_title"), footer_table_font_size, isBold, isUnderline, payment_status_alignment);

                } else if (CommonFunctions.orderPaymentStatus(order.total, order.total_paid) == 0) {

                    AidlUtil.getInstance().printText("Payment Status: " + payment_types_labels.get("partial_payment_title"), footer_table_font_size, isBold, isUnderline, payment_status_alignment);

                }

                AidlUtil.getInstance().printText(  "-------------------------------------", 30, false, false, 0);

            }
        }
        // ********************************************************************** Payment Status

        // ********************************************************************** Notes
        if(printStructure.order_comment != null) {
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

                if(!Validators.isNullOrEmpty(order.comment)){
                    AidlUtil.getInstance().printText("Comment: " + order.comment, footer_table_font_size, isBold, isUnderline, order_comp_alignment);
                    AidlUtil.getInstance().printText(  "-------------------------------------", 30, false, false, 0);
                }
            }
        }
        // ********************************************************************** Notes

        // ********************************************************************** Order Type
        if(printStructure.footer_order_type != null) {
            // The footer sections for order type, table number and order number print only on
            // kitchen tickets.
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

                if(!Validators.isNullOrEmpty(footer_order_type)){
                    AidlUtil.getInstance().printText("** "+footer_order_type+" **", footer_order_type_font_size, isBold, isUnderline, footer_order_type_alignment);
                }

            }
        }
        // ********************************************************************** Order Type

        // ********************************************************************** Table No
        if(printStructure.footer_table_number != null) {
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

                // On kitchen tickets the separator is printed above the table line, not below it.
                if(!Validators.isNullOrEmpty(order.table_number)) {
                    AidlUtil.getInstance().printText(  "-------------------------------------", 30, false, false, 0);
                    AidlUtil.getInstance().printText("Table No: " + order.table_number + "\n", footer_table_font_size, isBold, isUnderline, footer_table_number_alignment);
                }

            }
        }
        // ********************************************************************** Table No

        // ********************************************************************** Order Number
        if(printStructure.footer_order_number != null) {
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

                // An _id of 0 means no local order number, so the line is skipped.
                if(order._id != 0){
                    AidlUtil.getInstance().printText("Order No: " + order._id + "\n", footer_table_font_size, isBold, isUnderline, order_no_alignment);
                }

            }
        }
        // ********************************************************************** Order Number

        // ********************************************************************** Customer Name
        if(printStructure.header_customer_name != null) {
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

                // The customer name is repeated here, near the end of the ticket, for order types
                // 2 and 5, on both kinds of ticket.
                if(order.order_type_id.equalsIgnoreCase("2") || order.order_type_id.equalsIgnoreCase("5")) {

                    if(!Validators.isNullOrEmpty(order.customer_name)) {
                        AidlUtil.getInstance().printText(order.customer_name, footer_table_font_size, isBold, isUnderline, customer_name_alignment);
                    }
                }

            }
        }

        // ********************************************************************** Customer Name

        // ********************************************************************** Footer
        if(printStructure.footer != null) {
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

                // The two footer messages share one style and are each printed only when they are
                // non-empty.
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
        AidlUtil.getInstance().CutPaper();
    }

}
