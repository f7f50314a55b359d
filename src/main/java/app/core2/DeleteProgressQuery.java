/*
 * Supplies Room with one of two fixed delete statements on WorkProgress, chosen by the kind given
 * at construction: 0 deletes one work spec's rows, and any other value empties the table.
 */
package app.core2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteProgressQuery extends SharedSQLiteStatement {
  public final int queryKind;

  public DeleteProgressQuery(RoomDatabase roomDatabase, int kind) {
    super(roomDatabase);
    this.queryKind = kind;
  }

  @Override
  public final String createQuery() {
    int i = queryKind;
    if (i == 0) {
      return "DELETE from WorkProgress where work_spec_id=?";
    }
    return "DELETE FROM WorkProgress";
  }
}
