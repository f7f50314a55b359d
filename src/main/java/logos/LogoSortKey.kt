package logos

import com.zenvato.alaWad3k.kot.model.db.LogoModel

/** The key logos are sorted by: when each was last used. */
class LogoSortKey : (LogoModel) -> Comparable<*>? {
    override fun invoke(logo: LogoModel): Comparable<*>? = logo.used

    companion object {
        @JvmField
        val instance = LogoSortKey()
    }
}
