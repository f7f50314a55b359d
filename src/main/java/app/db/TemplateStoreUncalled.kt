package app.db

import gj.t_2

/**
 * TemplateStore kind 16's members that nothing calls: they work on classes of a library whose names are scrambled
 * (gj.*, b9.a_2) and that the build does not have, so they stand apart from TemplateStore and out of the build.
 */
object TemplateStoreUncalled {
    fun TemplateStore.resolveFirst(): t_2? {
        return if ((first as b9.a_2).a) (first as b9.a_2).a() else null
    }

    fun TemplateStore.resolveSecond(): t_2? {
        return if ((second as b9.a_2).a) (second as b9.a_2).a() else null
    }

    fun TemplateStore.withOptions(source: gj.m_2, version: Boolean, includeRuntime: Boolean): TemplateStore {
        // Returns a new kind 16 holder with a fresh b9.a_2 in first. It shares this instance's
        // second object rather than a copy.
        return TemplateStore(16, b9.a_2(source, version, includeRuntime), second as b9.a_2)
    }
}
