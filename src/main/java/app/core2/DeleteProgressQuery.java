package app.core2;

import app.db2.RoomDatabase;
import app.util2.SqlStatement;

public final class DeleteProgressQuery extends SqlStatement {
  public final int queryKind;

  public DeleteProgressQuery(RoomDatabase roomDatabase, int kind) {
    super(roomDatabase);
    this.queryKind = kind;
  }

  @Override
  public final String createQuery() {
    // Kind 0 deletes the rows of one work spec id bound to the parameter. Any other kind clears
    // the whole table.
    int i = queryKind;
    if (i == 0) {
      return "DELETE from WorkProgress where work_spec_id=?";
    }
    return "DELETE FROM WorkProgress";
  }
}
