package unnamed;

import androidx.room.RoomDatabase;

public final class PeriscopeDestinationDaoImpl implements PeriscopeDestinationDao {
    public final RoomDatabase database;

    public PeriscopeDestinationDaoImpl(final RoomDatabase database) {
        this.database = database;
    }
}
