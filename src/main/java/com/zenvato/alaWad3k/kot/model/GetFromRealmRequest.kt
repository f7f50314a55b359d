/*
 * Bundles a query type, a result limit and an optional query id that defaults to 0.
 */
package com.zenvato.alaWad3k.kot.model

import app.cards.query.FasQueryType

class GetFromRealmRequest(var queryEnum: FasQueryType, var limit: Int, var queryId: Int = 0) {
}
