package app.util

import app.codec.holder.TypedHolder
import app.core2.TaggedHolder
import app.record.Record

/**
 * EnumNames' request builder, which nothing calls: it works on library internals merged into TaggedHolder that stay
 * out of the build, so it stands apart from EnumNames and out of the build with them.
 */
object EnumNamesRequest {
    fun buildRequest(eventType: TypedHolder, event: TaggedHolder): Record {
        // The handler key is attached to event first, so the record is built with it in place.
        event.setEventHandler(eventType.createKey())
        return event.buildRecord()
    }
}
