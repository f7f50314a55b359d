package app.billing

/** The billing service the connection last handed over, or null. */
object BillingTracker {
    @JvmField
    var billingService: Any? = null
}
