/*
 * Holds the server's reply fields, filled by Gson through reflection; each stays null when absent.
 */
package com.evnenor.discoverAnalytics.model;

public class ResponseObject
{
    private Long number;
    private String checksum;

    public Long getNumber() { return number; }

    public String getChecksum() { return checksum; }
}
