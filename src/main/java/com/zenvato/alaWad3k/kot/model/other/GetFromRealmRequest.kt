/*
 * Bundles a FasQueryType, a limit and a query id defaulting to 0.
 */
package com.zenvato.alaWad3k.kot.model.other

import app.cards.query.FasQueryType

class GetFromRealmRequest(
    var queryEnum: FasQueryType,
    var limit: Int,
    var queryId: Int = 0
)
