/*
 * Shared Room delete statement for SystemIdInfo rows. The kind picks whether rows match on both
 * work_spec_id and generation, or on work_spec_id alone.
 */
package app.core2;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class SystemIdInfoDeleteQuery extends SharedSQLiteStatement {
    public final int kind;


    public SystemIdInfoDeleteQuery(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // Kind 0 binds two arguments. Any other kind binds one.
        switch (kind) {
            case 0:
                return "DELETE FROM SystemIdInfo where work_spec_id=? AND generation=?";
            default:
                return "DELETE FROM SystemIdInfo where work_spec_id=?";
        }
    }
}
