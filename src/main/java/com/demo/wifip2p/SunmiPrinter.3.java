package com.demo.wifip2p;

import android.graphics.Bitmap;
import android.util.Log;
import java.util.HashMap;

public class SunmiPrinter
{
    /**
     * Prints one order receipt, or a kitchen ticket when isKitchenPrint is true, as a fixed
     * sequence of sections sent to the printer through AidlUtil. Each section is gated by its
     * PrintStructure entry's visibility flag and styled by that entry's style, size and alignment
     * strings. printDoneHandler.onPrintDone() is called once the sequence completes and again from
     * the catch block, so the caller is notified both after a full print and after an exception.
     */
    public void printOrderEpos(Bitmap bm, String title, String cafe_name, int centerArrange, String cafe_contact_number, boolean isTaxAllowed, Order order, PrintStructure printStructure, String footer_msg1, String footer_msg2, String orderTypeName, HashMap<String, String> payment_titles, boolean isKitchenPrint, SiteSetting siteSettingBlockSeperator, String serverInfo, PrintDone printDoneHandler)
    {
        // A null or empty order_type_id becomes 0, and 0 matches none of the order-type checks
        // below (1, greater than 1, 3). A non-numeric id throws NumberFormatException here, before
        // anything is printed. The catch block still reports completion in that case.
        int orderTypeId = Validators.isNullOrEmpty(order.order_type_id) ? 0 : Integer.parseInt(order.order_type_id);

        try
        {
            if(!isKitchenPrint)
            {
                if(bm != null)
                {
                    AidlUtil.getInstance().printBitmap(bm);
                }
                if(!Validators.isNullOrEmpty(cafe_name) && !isKitchenPrint)
                {
                    AidlUtil.getInstance().printText(cafe_name, 30, true, false, centerArrange);
                }
            }


            //region printOrderType
            if (printStructure.header_order_type.visibility)
            {
                // The header order-type banner prints only on kitchen tickets. Receipts show the
                // order type in the "Order Type:" line further down.
                if (isKitchenPrint)
                {
                    boolean isBoldSelected = false;
                    boolean isUnderLineSelected = false;
                    // Each styled section starts from the same defaults: size 30, left alignment,
                    // plain text. A style, size or alignment string that matches no case keeps
                    // these defaults. A null string in any of these switches throws
                    // NullPointerException, which ends the print in the catch block.
                    float fontSize = 30;
                    int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                    switch (printStructure.header_order_type.style)
                    {
                        case "underline":
                            isUnderLineSelected = true;
                            break;
                        case "bold":
                            isBoldSelected = true;
                            break;
                    }

                    // Sizes size0 to size5 map to 30 to 80 in steps of 10. For example, size3
                    // gives 60.
                    switch (printStructure.header_order_type.size)
                    {
                        case "size0":
                            fontSize = 30;
                            break;
                        case "size1":
                            fontSize = 40;
                            break;
                        case "size2":
                            fontSize = 50;
                            break;
                        case "size3":
                            fontSize = 60;
                            break;
                        case "size4":
                            fontSize = 70;
                            break;
                        case "size5":
                            fontSize = 80;
                            break;
                    }

                    switch (printStructure.header_order_type.alignment)
                    {
                        case "left":
                            alignment = 0;
                            break;
                        case "center":
                            alignment = 1;
                            break;
                        case "right":
                            alignment = 2;
                            break;
                    }

                    if (!Validators.isNullOrEmpty(orderTypeName))
                    {
                        AidlUtil.getInstance().printText("** " + orderTypeName + " **", fontSize, isBoldSelected, isUnderLineSelected, alignment);
                    }
                }
            }
            //endregion

            //region printCustomeName
            if(printStructure.header_customer_name.visibility)
            {
                boolean isBoldSelected = false;
                boolean isUnderLineSelected = false;
                float fontSize = 30;
                int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                switch (printStructure.header_customer_name.style)
                {
                    case "underline":
                        isUnderLineSelected = true;
                        break;
                    case "bold":
                        isBoldSelected = true;
                        break;
                }

                switch (printStructure.header_customer_name.size)
                {
                    case "size0":
                        fontSize = 30;
                        break;
                    case "size1":
                        fontSize = 40;
                        break;
                    case "size2":
                        fontSize = 50;
                        break;
                    case "size3":
                        fontSize = 60;
                        break;
                    case "size4":
                        fontSize = 70;
                        break;
                    case "size5":
                        fontSize = 80;
                        break;
                }

                switch (printStructure.header_customer_name.alignment)
                {
                    case "left":
                        alignment = 0;
                        break;
                    case "center":
                        alignment = 1;
                        break;
                    case "right":
                        alignment = 2;
                        break;
                }

                // The customer name is printed only when order_type_id is "2" or "5".
                if ((order.order_type_id.equalsIgnoreCase("2") || order.order_type_id.equalsIgnoreCase("5")) && !Validators.isNullOrEmpty(order.customer_name))
                {
                    AidlUtil.getInstance().printText(order.customer_name, fontSize, isBoldSelected, isUnderLineSelected, alignment);
                }
            }
            //endregion

            AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);


            // The title block prints only on kitchen tickets. Its separator is printed only when
            // the title is non-empty.
            if (printStructure.title.visibility && isKitchenPrint)
            {
                boolean isBoldSelected = false;
                boolean isUnderLineSelected = false;
                float fontSize = 30;
                int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                switch (printStructure.title.style)
                {
                    case "underline":
                        isUnderLineSelected = true;
                        break;
                    case "bold":
                        isBoldSelected = true;
                        break;
                }

                switch (printStructure.title.size)
                {
                    case "size0":
                        fontSize = 30;
                        break;
                    case "size1":
                        fontSize = 40;
                        break;
                    case "size2":
                        fontSize = 50;
                        break;
                    case "size3":
                        fontSize = 60;
                        break;
                    case "size4":
                        fontSize = 70;
                        break;
                    case "size5":
                        fontSize = 80;
                        break;
                }

                switch (printStructure.title.alignment)
                {
                    case "left":
                        alignment = 0;
                        break;
                    case "center":
                        alignment = 1;
                        break;
                    case "right":
                        alignment = 2;
                        break;
                }

                if (!Validators.isNullOrEmpty(title))
                {
                    AidlUtil.getInstance().printText(title, fontSize, isBoldSelected, isUnderLineSelected, alignment);

                    AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);
                }
            }

            //region printOrderNumber
            if(printStructure.order_no.visibility)
            {
                boolean isBoldSelected = false;
                boolean isUnderLineSelected = false;
                float fontSize = 30;
                int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                switch (printStructure.order_no.style)
                {
                    case "underline":
                        isUnderLineSelected = true;
                        break;
                    case "bold":
                        isBoldSelected = true;
                        break;
                }

                switch (printStructure.order_no.size)
                {
                    case "size0":
                        fontSize = 30;
                        break;
                    case "size1":
                        fontSize = 40;
                        break;
                    case "size2":
                        fontSize = 50;
                        break;
                    case "size3":
                        fontSize = 60;
                        break;
                    case "size4":
                        fontSize = 70;
                        break;
                    case "size5":
                        fontSize = 80;
                        break;
                }

                switch (printStructure.order_no.alignment)
                {
                    case "left":
                        alignment = 0;
                        break;
                    case "center":
                        alignment = 1;
                        break;
                    case "right":
                        alignment = 2;
                        break;
                }

                // The order number is printed only when _id is positive.
                if(order._id > 0)
                {
                    AidlUtil.getInstance().printText("Order No: " + order._id, fontSize, isBoldSelected, isUnderLineSelected, alignment);
                }

                // Receipts get no separator after the order number, so the next section follows
                // directly.
                if(isKitchenPrint)
                {
                    AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);
                }
            }
            //endregion

            //region printTableDineInDetails
            if(printStructure.table_no.visibility && printStructure.no_of_diners.visibility)
            {
                // Table details are printed only for orderTypeId 1.
                if (orderTypeId == 1)
                {
                    //Table no
                    {
                        boolean isBoldSelected = false;
                        boolean isUnderLineSelected = false;
                        float fontSize = 30;
                        int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                        switch (printStructure.table_no.style)
                        {
                            case "underline":
                                isUnderLineSelected = true;
                                break;
                            case "bold":
                                isBoldSelected = true;
                                break;
                        }

                        switch (printStructure.table_no.size)
                        {
                            case "size0":
                                fontSize = 30;
                                break;
                            case "size1":
                                fontSize = 40;
                                break;
                            case "size2":
                                fontSize = 50;
                                break;
                            case "size3":
                                fontSize = 60;
                                break;
                            case "size4":
                                fontSize = 70;
                                break;
                            case "size5":
                                fontSize = 80;
                                break;
                        }

                        switch (printStructure.table_no.alignment)
                        {
                            case "left":
                                alignment = 0;
                                break;
                            case "center":
                                alignment = 1;
                                break;
                            case "right":
                                alignment = 2;
                                break;
                        }

                        if(!Validators.isNullOrEmpty(order.table_number))
                        {
                            AidlUtil.getInstance().printText("Table No: " + order.table_number, fontSize, isBoldSelected, isUnderLineSelected, alignment);
                        }
                    }
                    //No of diners
                    {
                        boolean isBoldSelected = false;
                        boolean isUnderLineSelected = false;
                        float fontSize = 30;
                        int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                        switch (printStructure.no_of_diners.style)
                        {
                            case "underline":
                                isUnderLineSelected = true;
                                break;
                            case "bold":
                                isBoldSelected = true;
                                break;
                        }

                        switch (printStructure.no_of_diners.size)
                        {
                            case "size0":
                                fontSize = 30;
                                break;
                            case "size1":
                                fontSize = 40;
                                break;
                            case "size2":
                                fontSize = 50;
                                break;
                            case "size3":
                                fontSize = 60;
                                break;
                            case "size4":
                                fontSize = 70;
                                break;
                            case "size5":
                                fontSize = 80;
                                break;
                        }

                        switch (printStructure.no_of_diners.alignment)
                        {
                            case "left":
                                alignment = 0;
                                break;
                            case "center":
                                alignment = 1;
                                break;
                            case "right":
                                alignment = 2;
                                break;
                        }

                        if(!Validators.isNullOrEmpty(order.no_guest))
                        {
                            // The three-space indent sets the diners line apart from the table
                            // line in the combined layout. The separate layout below prints it
                            // without the indent.
                            AidlUtil.getInstance().printText("   No of Diners: " + order.no_guest, fontSize, isBoldSelected, isUnderLineSelected, alignment);
                        }
                    }

                    // In the combined layout, one separator follows both lines. It is printed even
                    // when neither value is present.
                    AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);
                }
            }
            else
            {
                //region printTableNumber
                if(printStructure.table_no.visibility)
                {
                    if (orderTypeId == 1)
                    {
                        boolean isBoldSelected = false;
                        boolean isUnderLineSelected = false;
                        float fontSize = 30;
                        int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                        switch (printStructure.table_no.style)
                        {
                            case "underline":
                                isUnderLineSelected = true;
                                break;
                            case "bold":
                                isBoldSelected = true;
                                break;
                        }

                        switch (printStructure.table_no.size)
                        {
                            case "size0":
                                fontSize = 30;
                                break;
                            case "size1":
                                fontSize = 40;
                                break;
                            case "size2":
                                fontSize = 50;
                                break;
                            case "size3":
                                fontSize = 60;
                                break;
                            case "size4":
                                fontSize = 70;
                                break;
                            case "size5":
                                fontSize = 80;
                                break;
                        }

                        switch (printStructure.table_no.alignment)
                        {
                            case "left":
                                alignment = 0;
                                break;
                            case "center":
                                alignment = 1;
                                break;
                            case "right":
                                alignment = 2;
                                break;
                        }

                        AidlUtil.getInstance().printText("Table No: " + order.table_number, fontSize, isBoldSelected, isUnderLineSelected, alignment);

                        AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);
                    }
                }
                //endregion

                //region printNumberOfDiners
                if(printStructure.no_of_diners.visibility )
                {
                    if (orderTypeId == 1)
                    {
                        boolean isBoldSelected = false;
                        boolean isUnderLineSelected = false;
                        float fontSize = 30;
                        int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                        switch (printStructure.no_of_diners.style)
                        {
                            case "underline":
                                isUnderLineSelected = true;
                                break;
                            case "bold":
                                isBoldSelected = true;
                                break;
                        }

                        switch (printStructure.no_of_diners.size)
                        {
                            case "size0":
                                fontSize = 30;
                                break;
                            case "size1":
                                fontSize = 40;
                                break;
                            case "size2":
                                fontSize = 50;
                                break;
                            case "size3":
                                fontSize = 60;
                                break;
                            case "size4":
                                fontSize = 70;
                                break;
                            case "size5":
                                fontSize = 80;
                                break;
                        }

                        switch (printStructure.no_of_diners.alignment)
                        {
                            case "left":
                                alignment = 0;
                                break;
                            case "center":
                                alignment = 1;
                                break;
                            case "right":
                                alignment = 2;
                                break;
                        }

                        if(!Validators.isNullOrEmpty(order.no_guest))
                        {
                            AidlUtil.getInstance().printText("No of Diners: " + order.no_guest, fontSize, isBoldSelected, isUnderLineSelected, alignment);

                            AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);
                        }
                    }
                }
                //endregion
            }

            // Both values stay null when created_at is empty, and then neither the date line nor
            // the time line prints.
            String order_printDate = null;
            String order_printTime = null;

            //region printOrderDateTime
            if (!Validators.isNullOrEmpty(order.created_at))
            {
                // A timestamp containing "Z" is parsed as ISO with six fractional digits. Any
                // other timestamp is parsed as "yyyy-MM-dd HH:mm:ss". For example, "2020-01-02
                // 15:04:05" prints as "02-01-2020" and "03:04 PM".
                if (order.created_at.contains("Z"))
                {
                    order_printDate = CommonFunctions.formatUnknownDateTime(order.created_at, "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", "dd-MM-yyyy");
                    order_printTime = CommonFunctions.formatUnknownDateTime(order.created_at, "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", "hh:mm a");
                }
                else
                {
                    order_printDate = CommonFunctions.formatUnknownDateTime(order.created_at, "yyyy-MM-dd HH:mm:ss", "dd-MM-yyyy");
                    order_printTime = CommonFunctions.formatUnknownDateTime(order.created_at, "yyyy-MM-dd HH:mm:ss", "hh:mm a");
                }
            }
            //endregion

            if (printStructure.order_date != null && printStructure.order_date.visibility)
            {
                boolean isBoldSelected = false;
                boolean isUnderLineSelected = false;
                float fontSize = 30;
                int alignment = 0; //0 = Left Alignment, 1 = Center alignment, 2 = Right alignment

                switch (printStructure.order_date.style)
                {
                    case "underline":
                        isUnderLineSelected = true;
                        break;
                    case "bold":
                        isBoldSelected = true;
                        break;
                }

                switch (printStructure.order_date.size)
                {
                    case "size0":
                        fontSize = 30;
                        break;
                    case "size1":
                        fontSize = 40;
                        break;
                    case "size2":
                        fontSize = 50;
                        break;
                    case "size3":
                        fontSize = 60;
                        break;
                    case "size4":
                        fontSize = 70;
                        break;
                    case "size5":
                        fontSize = 80;
                        break;
                }

                switch (printStructure.order_date.alignment)
                {
                    case "left":
                        alignment = 0;
                        break;
                    case "center":
                        alignment = 1;
                        break;
                    case "right":
                        alignment = 2;
                        break;
                }

                if(!Validators.isNullOrEmpty(order_printDate))
                {
                    // When the time line is also shown, no separator is printed here. The time
                    // block prints the separator after the time line, so date and time stay
                    // together under one divider.
                    if(printStructure.order_time != null && printStructure.order_time.visibility)
                    {
                        AidlUtil.getInstance().printText("Date :" + order_printDate + " ", fontSize, isBoldSelected, isUnderLineSelected, alignment);
                    }
                    else
                    {
                        AidlUtil.getInstance().printText("Date :" + order_printDate + " ", fontSize, isBoldSelected, isUnderLineSelected, alignment);

                        AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);
                    }
                }
            }

            // This block does not depend on the date block. It prints whenever a time was parsed,
            // even when the date entry is hidden.
            if (printStructure.order_time != null && printStructure.order_time.visibility)
            {
                boolean isBoldSelected = false;
                boolean isUnderLineSelected = false;
                float fontSize = 30;
                int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = Right alignment

                switch (printStructure.order_time.style)
                {
                    case "underline":
                        isUnderLineSelected = true;
                        break;
                    case "bold":
                        isBoldSelected = true;
                        break;
                }

                switch (printStructure.order_time.size)
                {
                    case "size0":
                        fontSize = 30;
                        break;
                    case "size1":
                        fontSize = 40;
                        break;
                    case "size2":
                        fontSize = 50;
                        break;
                    case "size3":
                        fontSize = 60;
                        break;
                    case "size4":
                        fontSize = 70;
                        break;
                    case "size5":
                        fontSize = 80;
                        break;
                }

                switch (printStructure.order_time.alignment)
                {
                    case "left":
                        alignment = 0;
                        break;
                    case "center":
                        alignment = 1;
                        break;
                    case "right":
                        alignment = 2;
                        break;
                }

                if(!Validators.isNullOrEmpty(order_printTime))
                {
                    AidlUtil.getInstance().printText("Time :" + order_printTime, fontSize, isBoldSelected, isUnderLineSelected, alignment);

                    AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);
                }
            }

            //region printOrderType
            if(orderTypeId > 1 && !isKitchenPrint)
            {
                if(!Validators.isNullOrEmpty(order.order_type))
                {
                    AidlUtil.getInstance().printText("Order Type: " + order.order_type, 30, false, false, 0);
                }

                AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);
            }
            //endregion

            //region printOrderItems
            //region printItemsHeader
            if(printStructure.items_header.visibility)
            {
                boolean isBoldSelected = false;
                boolean isUnderLineSelected = false;
                float fontSize = 30;
                int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                switch (printStructure.items_header.style)
                {
                    case "underline":
                        isUnderLineSelected = true;
                        break;
                    case "bold":
                        isBoldSelected = true;
                        break;
                }

                switch (printStructure.items_header.size)
                {
                    case "size0":
                        fontSize = 30;
                        break;
                    case "size1":
                        fontSize = 40;
                        break;
                    case "size2":
                        fontSize = 50;
                        break;
                    case "size3":
                        fontSize = 60;
                        break;
                    case "size4":
                        fontSize = 70;
                        break;
                    case "size5":
                        fontSize = 80;
                        break;
                }

                switch (printStructure.items_header.alignment)
                {
                    case "left":
                        alignment = 0;
                        break;
                    case "center":
                        alignment = 1;
                        break;
                    case "right":
                        alignment = 2;
                        break;
                }

                // The header text is fixed. Only its styling comes from items_header.
                AidlUtil.getInstance().printText("Qty Name", fontSize, isBoldSelected, isUnderLineSelected, alignment);
            }
            //endregion

            if(printStructure.items.visibility)
            {
                boolean isBoldSelected = false;
                boolean isUnderLineSelected = false;
                float fontSize = 30;
                int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                switch (printStructure.items.style)
                {
                    case "underline":
                        isUnderLineSelected = true;
                        break;
                    case "bold":
                        isBoldSelected = true;
                        break;
                }

                switch (printStructure.items.size)
                {
                    case "size0":
                        fontSize = 30;
                        break;
                    case "size1":
                        fontSize = 40;
                        break;
                    case "size2":
                        fontSize = 50;
                        break;
                    case "size3":
                        fontSize = 60;
                        break;
                    case "size4":
                        fontSize = 70;
                        break;
                    case "size5":
                        fontSize = 80;
                        break;
                }

                switch (printStructure.items.alignment)
                {
                    case "left":
                        alignment = 0;
                        break;
                    case "center":
                        alignment = 1;
                        break;
                    case "right":
                        alignment = 2;
                        break;
                }

                OrderItem prevItem = null;

                for (OrderItem item : order.order_items)
                {
                    // Kitchen tickets prefer product_short_name and fall back to product_name when
                    // the short name is empty. Receipts always use product_name.
                    String itemName = isKitchenPrint ? !Validators.isNullOrEmpty(item.product_short_name) ? item.product_short_name : item.product_name : item.product_name;
                    // Kitchen tickets carry no prices, so the price part is empty and only the
                    // name is padded.
                    String itemPrice = isKitchenPrint ? "" : MyApp.df.Companion.format(item.total);
                    // Kitchen lines are padded to 25 columns and receipt lines to 28. The quantity
                    // prefix added below takes up the remaining width of the line.
                    String itemNameWithPrice = isKitchenPrint ? getProductNameWithPad(itemName, itemPrice, 25) : getProductNameWithPad(itemName, itemPrice, 28);

                    String itemQty = String.valueOf(item.quantity);

                    // Quantities are padded into a column of up to four characters. For example, 5
                    // becomes " 5 ", 12 becomes "12 ", 123 becomes "123 ", and 1234 is left as is.
                    // Quantities of five or more digits are not padded and push the name to the
                    // right.
                    if (itemQty.length() <= 1){ itemQty = " " + itemQty + " "; }
                    else if (itemQty.length() <= 2){ itemQty = "" + itemQty + " "; }
                    else if (itemQty.length() <= 3){ itemQty = "" + itemQty + " "; }
                    else if (itemQty.length() <= 4){ itemQty = "" + itemQty; }

                    // A centred separator is printed between consecutive items whose block_id
                    // differs. Kitchen tickets always get it. Receipts get it only when the
                    // block-separator site setting's value is "yes", ignoring case. The comparison
                    // needs the previous item's block_id to be non-null.
                    if (prevItem != null && prevItem.block_id != null)
                    {
                        if (!prevItem.block_id.equalsIgnoreCase(item.block_id))
                        {
                            if (isKitchenPrint)
                            {
                                AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);
                            }
                            else if (siteSettingBlockSeperator != null && siteSettingBlockSeperator.value != null && siteSettingBlockSeperator.value.equalsIgnoreCase("yes"))
                            {
                                AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 1);
                            }
                        }
                    }
                    else
                    {
                        // When the previous item has no block_id, the only separator rule is the
                        // move from a misc item to a non-misc one, and it applies to kitchen
                        // tickets only.
                        if (prevItem != null && prevItem.misc && !item.misc)
                        {
                            if (isKitchenPrint)
                            {
                                // This separator uses the current item style, so it can be bold or
                                // underlined, unlike the plain separators elsewhere.
                                AidlUtil.getInstance().printText("-------------------------------------", 30, isBoldSelected, isUnderLineSelected, 1);
                            }
                        }
                    }

                    // trim() removes the padding at both ends of the padded name. The quantity
                    // column set above is the only fixed-width part that remains.
                    String fullItemName = itemQty + itemNameWithPrice.trim();

                    if (!isKitchenPrint)
                    {
                        AidlUtil.getInstance().printText(fullItemName, fontSize, isBoldSelected, isUnderLineSelected, alignment);

                        if (!Validators.isNullOrEmpty(item.special_instruction))
                        {
                            // Instructions are always printed bold, left-aligned and at size 30,
                            // whatever the items style is.
                            AidlUtil.getInstance().printText("   Instruction: " + item.special_instruction, 30, true, false, 0);
                        }
                    }
                    else
                    {
                        AidlUtil.getInstance().printText(fullItemName, fontSize, isBoldSelected, isUnderLineSelected, alignment);

                        if (!Validators.isNullOrEmpty(item.special_instruction))
                        {
                            AidlUtil.getInstance().printText("   Instruction: " + item.special_instruction, 30, true, false, 0);
                        }
                    }

                    if (item.order_item_addons.size() > 0)
                    {
                        if (printStructure.items_subaddon.visibility)
                        {
                            // The addon header overwrites the item style, which then applies to the following items too
                            isBoldSelected = false;
                            isUnderLineSelected = false;
                            fontSize = 30;
                            alignment = 0;

                            switch (printStructure.items_header.style)
                            {
                                case "underline":
                                    isUnderLineSelected = true;
                                    break;
                                case "bold":
                                    isBoldSelected = true;
                                    break;
                            }

                            switch (printStructure.items_header.size)
                            {
                                case "size0":
                                    fontSize = 30;
                                    break;
                                case "size1":
                                    fontSize = 40;
                                    break;
                                case "size2":
                                    fontSize = 50;
                                    break;
                                case "size3":
                                    fontSize = 60;
                                    break;
                                case "size4":
                                    fontSize = 70;
                                    break;
                                case "size5":
                                    fontSize = 80;
                                    break;
                            }

                            switch (printStructure.items_header.alignment)
                            {
                                case "left":
                                    alignment = 0;
                                    break;
                                case "center":
                                    alignment = 1;
                                    break;
                                case "right":
                                    alignment = 2;
                                    break;
                            }

                            // The base header is printed only for items that have addons, and only
                            // when items_subaddon is visible. The addon lines below print either
                            // way.
                            AidlUtil.getInstance().printText("Choose Your Base:", fontSize, isBoldSelected, isUnderLineSelected, alignment);
                        }

                        for (OrderItemAddon addon : item.order_item_addons)
                        {
                            if (!isKitchenPrint)
                            {
                                // Addon lines are always printed bold, left-aligned and at size
                                // 30, on both receipts and kitchen tickets.
                                AidlUtil.getInstance().printText(getSubaddonWithPad(addon.addon_name, 30), 30, true, false, 0);
                            }
                            else
                            {
                                AidlUtil.getInstance().printText(getSubaddonWithPad(addon.addon_name, 30), 30, true, false, 0);
                            }
                        }
                    }

                    // Ingredient lines follow the addon lines for each item, in list order.
                    for (OrderItemIngredient ingredient : item.order_item_ingredients)
                    {
                        String ingredient_str = ingredient.ingredient_name;

                        if(ingredient.with)
                        {
                            // For example, with quantity 2, "Cheese" becomes "  2 Extra Cheese".
                            ingredient_str = "  " + ingredient.quantity + " Extra " + ingredient_str;
                        }

                        if (ingredient.without)
                        {
                            // The "No " prefix is applied after the "Extra" step, so an ingredient
                            // flagged both ways prints as "No   2 Extra Cheese".
                            ingredient_str = "No " + ingredient_str;
                        }

                        if (!isKitchenPrint)
                        {
                            AidlUtil.getInstance().printText(getSubaddonWithPad(ingredient_str, 30), 30, true, false, 0);
                        }
                        else
                        {
                            AidlUtil.getInstance().printText(getSubaddonWithPad(ingredient_str, 30), 30, true, false, 0);
                        }
                    }

                    // prevItem is updated at the end of each iteration so the separator checks
                    // above compare each item with the one printed just before it.
                    prevItem = item;
                }

                // One closing separator is printed after the item list. It is printed even when
                // order_items is empty.
                AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);
            }
            //endregion

            if (isTaxAllowed)
            {
                //region printOrderBill
                if(printStructure.subtotal.visibility)
                {
                    boolean isBoldSelected = false;
                    boolean isUnderLineSelected = false;
                    float fontSize = 30;
                    int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                    switch (printStructure.subtotal.style)
                    {
                        case "underline":
                            isUnderLineSelected = true;
                            break;
                        case "bold":
                            isBoldSelected = true;
                            break;
                    }

                    switch (printStructure.subtotal.size)
                    {
                        case "size0":
                            fontSize = 30;
                            break;
                        case "size1":
                            fontSize = 40;
                            break;
                        case "size2":
                            fontSize = 50;
                            break;
                        case "size3":
                            fontSize = 60;
                            break;
                        case "size4":
                            fontSize = 70;
                            break;
                        case "size5":
                            fontSize = 80;
                            break;
                    }

                    switch (printStructure.subtotal.alignment)
                    {
                        case "left":
                            alignment = 0;
                            break;
                        case "center":
                            alignment = 1;
                            break;
                        case "right":
                            alignment = 2;
                            break;
                    }

                    AidlUtil.getInstance().printText("SubTotal :" + MyApp.df.Companion.format(order.sub_total), fontSize, isBoldSelected, isUnderLineSelected, alignment);
                }

                if(printStructure.discount.visibility)
                {
                    boolean isBoldSelected = false;
                    boolean isUnderLineSelected = false;
                    float fontSize = 30;
                    int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                    switch (printStructure.discount.style)
                    {
                        case "underline":
                            isUnderLineSelected = true;
                            break;
                        case "bold":
                            isBoldSelected = true;
                            break;
                    }

                    switch (printStructure.discount.size)
                    {
                        case "size0":
                            fontSize = 30;
                            break;
                        case "size1":
                            fontSize = 40;
                            break;
                        case "size2":
                            fontSize = 50;
                            break;
                        case "size3":
                            fontSize = 60;
                            break;
                        case "size4":
                            fontSize = 70;
                            break;
                        case "size5":
                            fontSize = 80;
                            break;
                    }

                    switch (printStructure.discount.alignment)
                    {
                        case "left":
                            alignment = 0;
                            break;
                        case "center":
                            alignment = 1;
                            break;
                        case "right":
                            alignment = 2;
                            break;
                    }

                    // Discount, delivery, service and gratuity lines print only for positive
                    // amounts. SubTotal and Total always print when visible.
                    if(order.discount > 0)
                    {
                        AidlUtil.getInstance().printText("Discount :" + MyApp.df.Companion.format(order.discount), fontSize, isBoldSelected, isUnderLineSelected, alignment);
                    }
                }

                if(printStructure.delivery_charge.visibility)
                {
                    boolean isBoldSelected = false;
                    boolean isUnderLineSelected = false;
                    float fontSize = 30;
                    int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                    switch (printStructure.delivery_charge.style)
                    {
                        case "underline":
                            isUnderLineSelected = true;
                            break;
                        case "bold":
                            isBoldSelected = true;
                            break;
                    }

                    switch (printStructure.delivery_charge.size)
                    {
                        case "size0":
                            fontSize = 30;
                            break;
                        case "size1":
                            fontSize = 40;
                            break;
                        case "size2":
                            fontSize = 50;
                            break;
                        case "size3":
                            fontSize = 60;
                            break;
                        case "size4":
                            fontSize = 70;
                            break;
                        case "size5":
                            fontSize = 80;
                            break;
                    }

                    switch (printStructure.delivery_charge.alignment)
                    {
                        case "left":
                            alignment = 0;
                            break;
                        case "center":
                            alignment = 1;
                            break;
                        case "right":
                            alignment = 2;
                            break;
                    }

                    if(order.delivery_charge > 0)
                    {
                        AidlUtil.getInstance().printText("Delivery charge :" + MyApp.df.Companion.format(order.delivery_charge), fontSize, isBoldSelected, isUnderLineSelected, alignment);
                    }
                }

                if(printStructure.service_charge.visibility)
                {
                    boolean isBoldSelected = false;
                    boolean isUnderLineSelected = false;
                    float fontSize = 30;
                    int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                    switch (printStructure.service_charge.style)
                    {
                        case "underline":
                            isUnderLineSelected = true;
                            break;
                        case "bold":
                            isBoldSelected = true;
                            break;
                    }

                    switch (printStructure.service_charge.size)
                    {
                        case "size0":
                            fontSize = 30;
                            break;
                        case "size1":
                            fontSize = 40;
                            break;
                        case "size2":
                            fontSize = 50;
                            break;
                        case "size3":
                            fontSize = 60;
                            break;
                        case "size4":
                            fontSize = 70;
                            break;
                        case "size5":
                            fontSize = 80;
                            break;
                    }

                    switch (printStructure.service_charge.alignment)
                    {
                        case "left":
                            alignment = 0;
                            break;
                        case "center":
                            alignment = 1;
                            break;
                        case "right":
                            alignment = 2;
                            break;
                    }

                    if(order.service_charge > 0)
                    {
                        AidlUtil.getInstance().printText("Service charge :" + MyApp.df.Companion.format(order.service_charge), fontSize, isBoldSelected, isUnderLineSelected, alignment);
                    }
                }

                if(printStructure.gratuity.visibility)
                {
                    boolean isBoldSelected = false;
                    boolean isUnderLineSelected = false;
                    float fontSize = 30;
                    int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                    switch (printStructure.gratuity.style)
                    {
                        case "underline":
                            isUnderLineSelected = true;
                            break;
                        case "bold":
                            isBoldSelected = true;
                            break;
                    }

                    switch (printStructure.gratuity.size)
                    {
                        case "size0":
                            fontSize = 30;
                            break;
                        case "size1":
                            fontSize = 40;
                            break;
                        case "size2":
                            fontSize = 50;
                            break;
                        case "size3":
                            fontSize = 60;
                            break;
                        case "size4":
                            fontSize = 70;
                            break;
                        case "size5":
                            fontSize = 80;
                            break;
                    }

                    switch (printStructure.gratuity.alignment)
                    {
                        case "left":
                            alignment = 0;
                            break;
                        case "center":
                            alignment = 1;
                            break;
                        case "right":
                            alignment = 2;
                            break;
                    }

                    if(order.gratuity > 0)
                    {
                        AidlUtil.getInstance().printText("Gratuity :" + MyApp.df.Companion.format(order.gratuity), fontSize, isBoldSelected, isUnderLineSelected, alignment);
                    }
                }

                if(printStructure.grand_total.visibility)
                {
                    boolean isBoldSelected = false;
                    boolean isUnderLineSelected = false;
                    float fontSize = 30;
                    int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                    switch (printStructure.grand_total.style)
                    {
                        case "underline":
                            isUnderLineSelected = true;
                            break;
                        case "bold":
                            isBoldSelected = true;
                            break;
                    }

                    switch (printStructure.grand_total.size)
                    {
                        case "size0":
                            fontSize = 30;
                            break;
                        case "size1":
                            fontSize = 40;
                            break;
                        case "size2":
                            fontSize = 50;
                            break;
                        case "size3":
                            fontSize = 60;
                            break;
                        case "size4":
                            fontSize = 70;
                            break;
                        case "size5":
                            fontSize = 80;
                            break;
                    }

                    switch (printStructure.grand_total.alignment)
                    {
                        case "left":
                            alignment = 0;
                            break;
                        case "center":
                            alignment = 1;
                            break;
                        case "right":
                            alignment = 2;
                            break;
                    }

                    AidlUtil.getInstance().printText("Total : " + MyApp.df.Companion.format(order.total), fontSize, isBoldSelected, isUnderLineSelected, alignment);
                }

                // The bill separator prints when any bill entry is visible. This holds even when
                // every visible charge is zero and so none of those lines printed.
                if(printStructure.subtotal.visibility || printStructure.discount.visibility || printStructure.delivery_charge.visibility || printStructure.service_charge.visibility || printStructure.gratuity.visibility || printStructure.grand_total.visibility)
                {
                    AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);
                }

                //endregion
            }

            //region PaymentDetails
            if(printStructure.payment_detail_header != null && printStructure.payment_detail_header.visibility)
            {
                boolean isBoldSelected = false;
                boolean isUnderLineSelected = false;
                float fontSize = 30;
                int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                switch (printStructure.payment_detail_header.style)
                {
                    case "underline":
                        isUnderLineSelected = true;
                        break;
                    case "bold":
                        isBoldSelected = true;
                        break;
                }

                switch (printStructure.payment_detail_header.size)
                {
                    case "size0":
                        fontSize = 30;
                        break;
                    case "size1":
                        fontSize = 40;
                        break;
                    case "size2":
                        fontSize = 50;
                        break;
                    case "size3":
                        fontSize = 60;
                        break;
                    case "size4":
                        fontSize = 70;
                        break;
                    case "size5":
                        fontSize = 80;
                        break;
                }

                switch (printStructure.payment_detail_header.alignment)
                {
                    case "left":
                        alignment = 0;
                        break;
                    case "center":
                        alignment = 1;
                        break;
                    case "right":
                        alignment = 2;
                        break;
                }

                AidlUtil.getInstance().printText("Payment Details: ", fontSize, isBoldSelected, isUnderLineSelected, alignment);
            }

            // Whenever at least one payment exists, a separator is printed on every path, even
            // when payment_detail is null or hidden.
            if (order.order_payments != null && order.order_payments.size() > 0)
            {
                if(printStructure.payment_detail != null)
                {
                    if(printStructure.payment_detail.visibility)
                    {
                        boolean isBoldSelected = false;
                        boolean isUnderLineSelected = false;
                        float fontSize = 30;
                        int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                        switch (printStructure.payment_detail.style)
                        {
                            case "underline":
                                isUnderLineSelected = true;
                                break;
                            case "bold":
                                isBoldSelected = true;
                                break;
                        }

                        switch (printStructure.payment_detail.size)
                        {
                            case "size0":
                                fontSize = 30;
                                break;
                            case "size1":
                                fontSize = 40;
                                break;
                            case "size2":
                                fontSize = 50;
                                break;
                            case "size3":
                                fontSize = 60;
                                break;
                            case "size4":
                                fontSize = 70;
                                break;
                            case "size5":
                                fontSize = 80;
                                break;
                        }

                        switch (printStructure.payment_detail.alignment)
                        {
                            case "left":
                                alignment = 0;
                                break;
                            case "center":
                                alignment = 1;
                                break;
                            case "right":
                                alignment = 2;
                                break;
                        }

                        // One line is printed per payment, in list order.
                        for (OrderPayment payment : order.order_payments)
                        {
                            // Any method whose name is not "cash", ignoring case, is labelled with
                            // the card title. The titles come from payment_titles, and a missing
                            // key prints as "null".
                            String payment_name = payment.payment_method_name.equalsIgnoreCase("cash") ? payment_titles.get("cash_payment_type") + " Payment : " + MyApp.df.Companion.format(payment.amount) : payment_titles.get("card_payment_type") + " Payment : " + MyApp.df.Companion.format(payment.amount);

                            AidlUtil.getInstance().printText(payment_name, fontSize, isBoldSelected, isUnderLineSelected, alignment);
                        }

                        AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);
                    }

                    else
                    {
                        AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);
                    }
                }
                else
                {
                    AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);
                }
            }
            //endregion

            //region OrderServedBy
            if(printStructure.serve_by.visibility)
            {
                boolean isBoldSelected = false;
                boolean isUnderLineSelected = false;
                float fontSize = 30;
                int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                switch (printStructure.serve_by.style)
                {
                    case "underline":
                        isUnderLineSelected = true;
                        break;
                    case "bold":
                        isBoldSelected = true;
                        break;
                }

                switch (printStructure.serve_by.size)
                {
                    case "size0":
                        fontSize = 30;
                        break;
                    case "size1":
                        fontSize = 40;
                        break;
                    case "size2":
                        fontSize = 50;
                        break;
                    case "size3":
                        fontSize = 60;
                        break;
                    case "size4":
                        fontSize = 70;
                        break;
                    case "size5":
                        fontSize = 80;
                        break;
                }

                switch (printStructure.serve_by.alignment)
                {
                    case "left":
                        alignment = 0;
                        break;
                    case "center":
                        alignment = 1;
                        break;
                    case "right":
                        alignment = 2;
                        break;
                }

                // The served-by line and its separator are printed whenever serve_by is visible,
                // even when logged_user_name is empty.
                String order_server_info  = "Served By: " + order.logged_user_name;

                AidlUtil.getInstance().printText(order_server_info, fontSize, isBoldSelected, isUnderLineSelected, alignment);

                AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);
            }
            //endregion

            //region OrderCustomerDetail
            if(printStructure.customer_detail  != null && printStructure.customer_detail.visibility)
            {
                boolean isBoldSelected = false;
                boolean isUnderLineSelected = false;
                float fontSize = 30;
                int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                switch (printStructure.customer_detail.style)
                {
                    case "underline":
                        isUnderLineSelected = true;
                        break;
                    case "bold":
                        isBoldSelected = true;
                        break;
                }

                switch (printStructure.customer_detail.size)
                {
                    case "size0":
                        fontSize = 30;
                        break;
                    case "size1":
                        fontSize = 40;
                        break;
                    case "size2":
                        fontSize = 50;
                        break;
                    case "size3":
                        fontSize = 60;
                        break;
                    case "size4":
                        fontSize = 70;
                        break;
                    case "size5":
                        fontSize = 80;
                        break;
                }

                switch (printStructure.customer_detail.alignment)
                {
                    case "left":
                        alignment = 0;
                        break;
                    case "center":
                        alignment = 1;
                        break;
                    case "right":
                        alignment = 2;
                        break;
                }

                if(!Validators.isNullOrEmpty(order.customer_name))
                {
                    AidlUtil.getInstance().printText("Cust Name:" + order.customer_name, fontSize, isBoldSelected, isUnderLineSelected, alignment);
                }

                if(!Validators.isNullOrEmpty(order.customer.mobile))
                {
                    AidlUtil.getInstance().printText("Cust No:" + order.customer.mobile, fontSize, isBoldSelected, isUnderLineSelected, alignment);
                }

                String fullCompleteAddress = null;
                // The address is printed only for orderTypeId 3. Each customer address field is
                // joined in with a comma.
                if(orderTypeId == 3)
                {
                    fullCompleteAddress = "Address : " + order.customer.house_no + "," + order.customer.street + ", " + order.customer.state + ", " + order.customer.country + ", " + order.customer.postcode;

                    AidlUtil.getInstance().printText(fullCompleteAddress, fontSize, isBoldSelected, isUnderLineSelected, alignment);
                }

                // A non-null fullCompleteAddress always counts here, so type-3 orders always get
                // this separator.
                if(!Validators.isNullOrEmpty(order.customer_name) || !Validators.isNullOrEmpty(order.customer.mobile) || !Validators.isNullOrEmpty(fullCompleteAddress))
                {
                    AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);
                }
            }
            //endregion

            //region Payment Status
            if(printStructure.payment_status  != null && printStructure.payment_status.visibility)
            {
                boolean isBoldSelected = false;
                boolean isUnderLineSelected = false;
                float fontSize = 30;
                int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                switch (printStructure.payment_status.style)
                {
                    case "underline":
                        isUnderLineSelected = true;
                        break;
                    case "bold":
                        isBoldSelected = true;
                        break;
                }

                switch (printStructure.payment_status.size)
                {
                    case "size0":
                        fontSize = 30;
                        break;
                    case "size1":
                        fontSize = 40;
                        break;
                    case "size2":
                        fontSize = 50;
                        break;
                    case "size3":
                        fontSize = 60;
                        break;
                    case "size4":
                        fontSize = 70;
                        break;
                    case "size5":
                        fontSize = 80;
                        break;
                }

                switch (printStructure.payment_status.alignment)
                {
                    case "left":
                        alignment = 0;
                        break;
                    case "center":
                        alignment = 1;
                        break;
                    case "right":
                        alignment = 2;
                        break;
                }

                // -1 = unpaid, 1 = paid, 0 = partially paid
                if(CommonFunctions.orderPaymentStatus(order.total, order.total_paid) == -1)
                {
                    AidlUtil.getInstance().printText("Payment Status: " + payment_titles.get("unpaid_payment_title"), fontSize, isBoldSelected, isUnderLineSelected, alignment);
                }
                else if(CommonFunctions.orderPaymentStatus(order.total, order.total_paid) == 1)
                {
                    AidlUtil.getInstance().printText("Payment Status: " + payment_titles.get("paid_payment_title"), fontSize, isBoldSelected, isUnderLineSelected, alignment);
                }
                else if(CommonFunctions.orderPaymentStatus(order.total, order.total_paid) == 0)
                {
                    AidlUtil.getInstance().printText("Payment Status: " + payment_titles.get("partial_payment_title"), fontSize, isBoldSelected, isUnderLineSelected, alignment);
                }

                AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);
            }
            //endregion

            //region Order Comment
            if(!Validators.isNullOrEmpty(order.comment))
            {
                // On kitchen tickets the comment is printed at size 40 instead of 30.
                AidlUtil.getInstance().printText("Comment: " + order.comment, isKitchenPrint ? 40 : 30, false, false, 0);
                AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);
            }
            //endregion

                //region printOrderType
                if (printStructure.footer_order_type != null && printStructure.footer_order_type.visibility && isKitchenPrint)
                {
                    boolean isBoldSelected = false;
                    boolean isUnderLineSelected = false;
                    float fontSize = 30;
                    int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                    switch (printStructure.footer_order_type.style)
                    {
                        case "underline":
                            isUnderLineSelected = true;
                            break;
                        case "bold":
                            isBoldSelected = true;
                            break;
                    }

                    switch (printStructure.footer_order_type.size)
                    {
                        case "size0":
                            fontSize = 30;
                            break;
                        case "size1":
                            fontSize = 40;
                            break;
                        case "size2":
                            fontSize = 50;
                            break;
                        case "size3":
                            fontSize = 60;
                            break;
                        case "size4":
                            fontSize = 70;
                            break;
                        case "size5":
                            fontSize = 80;
                            break;
                    }

                    switch (printStructure.footer_order_type.alignment)
                    {
                        case "left":
                            alignment = 0;
                            break;
                        case "center":
                            alignment = 1;
                            break;
                        case "right":
                            alignment = 2;
                            break;
                    }

                    if (!Validators.isNullOrEmpty(orderTypeName))
                    {
                        AidlUtil.getInstance().printText("** " + orderTypeName + " **", fontSize, isBoldSelected, isUnderLineSelected, alignment);
                    }
                }
                //endregion

                //region printTableNumber
                if (printStructure.footer_table_number  != null && printStructure.footer_table_number.visibility && isKitchenPrint)
                {
                    boolean isBoldSelected = false;
                    boolean isUnderLineSelected = false;
                    float fontSize = 30;
                    int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                    switch (printStructure.footer_table_number.style)
                    {
                        case "underline":
                            isUnderLineSelected = true;
                            break;
                        case "bold":
                            isBoldSelected = true;
                            break;
                    }

                    switch (printStructure.footer_table_number.size)
                    {
                        case "size0":
                            fontSize = 30;
                            break;
                        case "size1":
                            fontSize = 40;
                            break;
                        case "size2":
                            fontSize = 50;
                            break;
                        case "size3":
                            fontSize = 60;
                            break;
                        case "size4":
                            fontSize = 70;
                            break;
                        case "size5":
                            fontSize = 80;
                            break;
                    }

                    switch (printStructure.footer_table_number.alignment)
                    {
                        case "left":
                            alignment = 0;
                            break;
                        case "center":
                            alignment = 1;
                            break;
                        case "right":
                            alignment = 2;
                            break;
                    }

                    if(!Validators.isNullOrEmpty(order.table_number))
                    {
                        // In the footer, the separator comes before the table line, and only when
                        // a table number exists.
                        AidlUtil.getInstance().printText("-------------------------------------", 30, false, false, 0);
                        // The trailing newline leaves an empty line after the footer value.
                        AidlUtil.getInstance().printText("Table No: " + order.table_number + "\n", fontSize, isBoldSelected, isUnderLineSelected, alignment);
                    }
                }
                //endregion

                //region printOrderNumber
                if (printStructure.footer_order_number  != null && printStructure.footer_order_number.visibility && isKitchenPrint)
                {
                    boolean isBoldSelected = false;
                    boolean isUnderLineSelected = false;
                    float fontSize = 30;
                    int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                    switch (printStructure.footer_order_number.style)
                    {
                        case "underline":
                            isUnderLineSelected = true;
                            break;
                        case "bold":
                            isBoldSelected = true;
                            break;
                    }

                    switch (printStructure.footer_order_number.size)
                    {
                        case "size0":
                            fontSize = 30;
                            break;
                        case "size1":
                            fontSize = 40;
                            break;
                        case "size2":
                            fontSize = 50;
                            break;
                        case "size3":
                            fontSize = 60;
                            break;
                        case "size4":
                            fontSize = 70;
                            break;
                        case "size5":
                            fontSize = 80;
                            break;
                    }

                    switch (printStructure.footer_order_number.alignment)
                    {
                        case "left":
                            alignment = 0;
                            break;
                        case "center":
                            alignment = 1;
                            break;
                        case "right":
                            alignment = 2;
                            break;
                    }

                    // This check is != 0, while the header uses > 0. A negative _id therefore
                    // prints here but not in the header.
                    if(order._id != 0)
                    {
                        AidlUtil.getInstance().printText("Order No: " + order._id + "\n", fontSize, isBoldSelected, isUnderLineSelected, alignment);
                    }
                }
                //endregion

                //region printCustomeName
                if (printStructure.header_customer_name  != null && printStructure.header_customer_name.visibility)
                {
                    boolean isBoldSelected = false;
                    boolean isUnderLineSelected = false;
                    float fontSize = 30;
                    int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                    switch (printStructure.header_customer_name.style)
                    {
                        case "underline":
                            isUnderLineSelected = true;
                            break;
                        case "bold":
                            isBoldSelected = true;
                            break;
                    }

                    switch (printStructure.header_customer_name.size)
                    {
                        case "size0":
                            fontSize = 30;
                            break;
                        case "size1":
                            fontSize = 40;
                            break;
                        case "size2":
                            fontSize = 50;
                            break;
                        case "size3":
                            fontSize = 60;
                            break;
                        case "size4":
                            fontSize = 70;
                            break;
                        case "size5":
                            fontSize = 80;
                            break;
                    }

                    switch (printStructure.header_customer_name.alignment)
                    {
                        case "left":
                            alignment = 0;
                            break;
                        case "center":
                            alignment = 1;
                            break;
                        case "right":
                            alignment = 2;
                            break;
                    }

                    if ((order.order_type_id.equalsIgnoreCase("2") || order.order_type_id.equalsIgnoreCase("5")) && !Validators.isNullOrEmpty(order.customer_name))
                    {
                        AidlUtil.getInstance().printText(order.customer_name, fontSize, isBoldSelected, isUnderLineSelected, alignment);
                    }
                }
                //endregion

                //region Footer
                if(printStructure.footer  != null && printStructure.footer.visibility)
                {
                    boolean isBoldSelected = false;
                    boolean isUnderLineSelected = false;
                    float fontSize = 30;
                    int alignment = 0; //0 = Left alignment, 1 = Center alignment, 2 = right alignment

                    switch (printStructure.footer.style)
                    {
                        case "underline":
                            isUnderLineSelected = true;
                            break;
                        case "bold":
                            isBoldSelected = true;
                            break;
                    }

                    switch (printStructure.footer.size)
                    {
                        case "size0":
                            fontSize = 30;
                            break;
                        case "size1":
                            fontSize = 40;
                            break;
                        case "size2":
                            fontSize = 50;
                            break;
                        case "size3":
                            fontSize = 60;
                            break;
                        case "size4":
                            fontSize = 70;
                            break;
                        case "size5":
                            fontSize = 80;
                            break;
                    }

                    switch (printStructure.footer.alignment)
                    {
                        case "left":
                            alignment = 0;
                            break;
                        case "center":
                            alignment = 1;
                            break;
                        case "right":
                            alignment = 2;
                            break;
                    }

                    // Each footer message prints on its own line, and only when it is non-empty.
                    if(!Validators.isNullOrEmpty(footer_msg1))
                    {
                        AidlUtil.getInstance().printText(footer_msg1, fontSize, isBoldSelected, isUnderLineSelected, alignment);
                    }

                    if(!Validators.isNullOrEmpty(footer_msg2))
                    {
                        AidlUtil.getInstance().printText(footer_msg2, fontSize, isBoldSelected, isUnderLineSelected, alignment);
                    }
                }
                //endregion

                AidlUtil.getInstance().CutPaper();

            // Completion is reported after the cut so the caller can start the next job.
            printDoneHandler.onPrintDone();

        }
        catch (Exception ex)
        {
            // Completion is reported on failure too, so a caller waiting on the handler is not
            // left waiting. The partial output stays on the paper uncut.
            printDoneHandler.onPrintDone();
            LogUtils.e("PRINT::", Log.getStackTraceString(ex));
            System.out.println(ex);
        }
    }

}
