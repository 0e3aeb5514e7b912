/*
 * A matching id with a null type must still compare unequal.
 */
package com.demo.wifip2p;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class OrderTypeTest {

    @Test
    public void anOrderTypeIsNotEqualToOneWithoutAType() {
        assertFalse(new OrderType("1", "Dine In").equals(new OrderType("1", null)));
    }
}
