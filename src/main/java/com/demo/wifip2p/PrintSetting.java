/*
 * Pairs a print setting's id, name and service string with the PrintStructure that styles each
 * receipt section.
 */
package com.demo.wifip2p;

public class PrintSetting {
    public String id;
    public String name;
    public String service;
    public PrintStructure print_structure;
}
