/*
 * IMAP chunk listener whose chunkReceived returns false for every chunk.
 */
package unnamed;

import org.apache.commons.net.imap.IMAP;

public final class ImapChunkListenerStub implements IMAP.IMAPChunkListener {
    @Override
    public boolean chunkReceived(IMAP imap) {
        return false;
    }
}
