/*
 * A plain mutable holder for the fields of one file transfer message; it has no behavior.
 */
package com.evnenor.collab.dataTransfer;

class FileTransferMessage
{
    public String type;
    public String command;
    public String resourceId;
    public byte[] payload;
    public long size;
    public boolean finished;

    public FileTransferMessage() {}
}
