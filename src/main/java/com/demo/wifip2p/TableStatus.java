package com.demo.wifip2p;

/**
 * Status of a floor table.
 */
public class TableStatus {
}
