package w3

/**
 * The hidden-string helper as the first commit's AppUtils calls it (w3.a_2(name), for NO_DECISION):
 * a marker of its own, told apart from every other value by identity, that keeps the string it is
 * given as it is. Nothing is decoded.
 */
class a_2(val symbol: String)
