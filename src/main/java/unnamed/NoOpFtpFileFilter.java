package unnamed;

import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPFileFilter;

/**
 * Filters nothing out: every file is accepted.
 */
public final class NoOpFtpFileFilter implements FTPFileFilter {
    @Override
    public boolean accept(FTPFile file) {
        return true;
    }
}
