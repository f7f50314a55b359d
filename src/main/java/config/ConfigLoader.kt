package config

import app.handlers.PurchasesSetup

/** Loads the billing configuration, which must be in place before any purchase screen opens. */
object ConfigLoader {
    fun load() {
        PurchasesSetup.configure()
    }
}
