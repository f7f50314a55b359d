package app.work

import app.core2.WorkSpec
import java.util.UUID

/**
 * Identity, spec and tags are fixed once the record is built.
 */
abstract class WorkRecord(
    val id: UUID,
    val workSpec: WorkSpec,
    val tags: Set<String>
)
