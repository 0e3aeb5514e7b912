/*
 * Holds one order as plain public fields: identifiers, customer and table references, status and
 * type, money totals, and nested lists of items, splits, payments and products. Nothing is checked
 * or computed here, since callers set and read fields directly. Identity for equals and hashCode
 * rests on _id alone, so two instances act as the same key in hash collections whenever their _id
 * values match.
 */
package com.demo.wifip2p;

import java.util.ArrayList;
import java.util.Objects;

public class Order {


    public int _id;
    public String id;
    public int _customer_id;
    public String customer_id;
    public String customer_name;
    public String table_id;
    public String table_number;
    public String order_status_id;
    public String order_status;
    public boolean is_archived;
    public String order_type_id;
    public String order_type;
    public String order_action_id;
    public String updater_id;
    public String logged_user_name;
    public String comment;
    public String created_at;
    public String updated_at;
    public float sub_total;
    public String no_guest;
    public float total_paid;
    /**
     * These lists have no initializer, so they stay null until a caller assigns them.
     */
    public ArrayList<OrderItem> order_items;
    public String split_type;
    public int split_count;
    public boolean selected;
    public boolean expanded;
    public float tax;
    public ArrayList<OrderSplit> order_splits;
    public ArrayList<OrderPayment> order_payments;
    public float discount;
    public float gratuity;
    public float service_charge;
    public String delivery_date;
    public float delivery_charge;
    public float total;
    public int print_id;
    public String preparation_location_id;
    public Customer customer;
    public String device_id;
    public ArrayList<Product> product_items;


    /**
     * Only _id is compared, and an Order whose _id was never set keeps the int default 0. Two such
     * orders are therefore equal, and a HashSet keeps only one of them.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Order order = (Order) o;
        return _id == order._id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(_id);
    }
}
