/*
 * Supplies Room with a fixed delete statement chosen by kind: 0 removes a work spec's worktag
 * rows, 1 empties user_device, and any other value empties user.
 */
package app.core2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteRowsQuery extends SharedSQLiteStatement {
  public final int queryKind;
  public final Object arg;

  public DeleteRowsQuery(Object obj, RoomDatabase roomDatabase, int kind) {
    super(roomDatabase);
    this.queryKind = kind;
    this.arg = obj;
  }

  @Override
  public final String createQuery() {
    int i = queryKind;
    if (i == 0) {
      return "DELETE FROM worktag WHERE work_spec_id=?";
    }
    if (i == 1) {
      return "Delete From user_device";
    }
    return "Delete From user";
  }
}
