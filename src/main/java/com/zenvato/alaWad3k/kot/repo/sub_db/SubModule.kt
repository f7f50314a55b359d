/*
 * Groups Subsidiary and FASModel into a Realm schema with lower-case, underscored names; FASModel
 * is also listed in DbModule.
 */
package com.zenvato.alaWad3k.kot.repo.sub_db

import com.zenvato.alaWad3k.kot.model.db.FASModel
import com.zenvato.alaWad3k.kot.model.db.Subsidiary

import io.realm.annotations.RealmModule

import io.realm.annotations.RealmNamingPolicy

@RealmModule(classes = [
    Subsidiary::class,
    FASModel::class],
    classNamingPolicy = RealmNamingPolicy.LOWER_CASE_WITH_UNDERSCORES,
    fieldNamingPolicy = RealmNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
class SubModule
