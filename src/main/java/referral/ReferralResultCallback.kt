package referral

/** The enter-code screen's result of applying a code: the handler made with that screen and code. */
typealias ReferralResultCallback = ReferralActionHandler
