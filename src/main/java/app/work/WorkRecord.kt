/*
 * Abstract base that pairs a work id with its WorkSpec and tags.
 */
package app.work

import androidx.work.impl.model.WorkSpec
import java.util.UUID

abstract class WorkRecord(
    val id: UUID,
    val workSpec: WorkSpec,
    val tags: Set<String>
)
