package com.zenvato.alaWad3k.kot.model

import com.zenvato.alaWad3k.kot.repo.content_db.ContentDbQuery

/**
 * queryId defaults to 0, so callers may leave it out.
 */
class GetFromRealmRequest(var queryEnum: ContentDbQuery, var limit: Int, var queryId: Int = 0) {
}
