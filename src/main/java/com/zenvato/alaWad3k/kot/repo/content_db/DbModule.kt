/*
 * Groups five model classes into the Realm schema for the content database.
 */
package com.zenvato.alaWad3k.kot.repo.content_db

import com.zenvato.alaWad3k.kot.model.db.Category
import com.zenvato.alaWad3k.kot.model.db.FASModel
import com.zenvato.alaWad3k.kot.model.db.People
import com.zenvato.alaWad3k.kot.model.db.TemplateRealm
import com.zenvato.alaWad3k.kot.model.firebase.LogoModel

import io.realm.annotations.RealmModule

import io.realm.annotations.RealmNamingPolicy

/**
 * This LogoModel comes from the firebase model package, not the db package that AppDbModule uses;
 * names are stored lower case with underscores, as in template_realm.
 */
@RealmModule(classes = [
    TemplateRealm::class,
    Category::class,
    People::class,
    FASModel::class,
    LogoModel::class
], classNamingPolicy = RealmNamingPolicy.LOWER_CASE_WITH_UNDERSCORES, fieldNamingPolicy = RealmNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
class DbModule
