/*
 * Throws a DatabaseIOException whose cause is the given SQLException, so the method never returns
 * normally.
 */
package unnamed;

import android.database.SQLException;

import androidx.media3.database.DatabaseIOException;

public final class DatabaseIOThrower {

    public static void throwDatabaseIO(SQLException cause) throws DatabaseIOException {
        throw new DatabaseIOException(cause);
    }
}
