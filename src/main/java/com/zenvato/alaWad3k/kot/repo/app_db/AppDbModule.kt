/*
 * Groups six model classes into one Realm schema for the app database.
 */
package com.zenvato.alaWad3k.kot.repo.app_db

import com.zenvato.alaWad3k.kot.model.cache.AppCacheModel
import com.zenvato.alaWad3k.kot.model.db.AppUser
import com.zenvato.alaWad3k.kot.model.db.LogoModel
import com.zenvato.alaWad3k.kot.model.db.RefModel
import com.zenvato.alaWad3k.kot.model.db.Trend
import com.zenvato.alaWad3k.kot.model.db.UserDevice

import io.realm.annotations.RealmModule

import io.realm.annotations.RealmNamingPolicy

/**
 * Both naming policies store names in lower case with underscores, so AppCacheModel becomes the
 * table app_cache_model; changing a policy or a listed class changes the stored schema.
 */
@RealmModule(classes = [
    AppCacheModel::class,
    Trend::class,
    AppUser::class,
    LogoModel::class,
    RefModel::class,
    UserDevice::class
], classNamingPolicy = RealmNamingPolicy.LOWER_CASE_WITH_UNDERSCORES, fieldNamingPolicy = RealmNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
class AppDbModule
