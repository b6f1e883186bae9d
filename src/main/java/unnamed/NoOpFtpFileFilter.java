package unnamed;

import org.apache.commons.net.ftp.FTPFileFilter;

/**
 * Adds no methods of its own, so it relies only on the interface.
 */
public final class NoOpFtpFileFilter implements FTPFileFilter {}
