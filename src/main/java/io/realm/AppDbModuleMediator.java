/*
 * Maps each of six persistent model classes to the proxy class that stores it, so that schema
 * setup, object creation, copying and inserts can be dispatched by model type. Every method tests
 * the class or table name against the same six types and forwards to the matching proxy's static
 * method, constructor or field, throwing the missing-proxy exception for any other class. Objects
 * that arrive as proxies are mapped back to their model class through getSuperclass before that
 * test. The class set, the schema map, the two name lookups and every branch chain must stay in
 * step when a model is added or removed. The only state is the unmodifiable class set built once
 * at class load.
 */
package io.realm;

import com.zenvato.alaWad3k.kot.model.cache.AppCacheModel;
import com.zenvato.alaWad3k.kot.model.db.AppUser;
import com.zenvato.alaWad3k.kot.model.db.LogoModel;
import com.zenvato.alaWad3k.kot.model.db.RefModel;
import com.zenvato.alaWad3k.kot.model.db.Trend;
import com.zenvato.alaWad3k.kot.model.db.UserDevice;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

import java.util.Iterator;

/**
 * The annotation marks this mediator as a module, and the base class supplies the public entry
 * points that call the Impl methods below.
 */
@io.realm.annotations.RealmModule
class AppDbModuleMediator extends io.realm.internal.RealmProxyMediator {

    /**
     * Holds exactly the six model classes that every branch chain below recognises; a class
     * missing here but present in a chain, or the reverse, leaves the two out of step.
     */
    public static final java.util.Set<java.lang.Class<? extends io.realm.RealmModel>> MODEL_CLASSES;
    static {
        // Sized for six entries, one per model class.
        java.util.HashSet<java.lang.Class<? extends io.realm.RealmModel>> modelClasses = new java.util.HashSet<java.lang.Class<? extends io.realm.RealmModel>>(6);
        modelClasses.add(com.zenvato.alaWad3k.kot.model.cache.AppCacheModel.class);
        modelClasses.add(com.zenvato.alaWad3k.kot.model.db.LogoModel.class);
        modelClasses.add(com.zenvato.alaWad3k.kot.model.db.AppUser.class);
        modelClasses.add(com.zenvato.alaWad3k.kot.model.db.Trend.class);
        modelClasses.add(com.zenvato.alaWad3k.kot.model.db.RefModel.class);
        modelClasses.add(com.zenvato.alaWad3k.kot.model.db.UserDevice.class);
        // The unmodifiable wrapper lets getModelClasses hand out this one instance on every call
        // without callers being able to add or remove classes.
        MODEL_CLASSES = java.util.Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Holds no fields to set up; every operation works only on its arguments and on the proxies'
     * static members.
     */
    public AppDbModuleMediator() {
    }

    /**
     * Builds the column lookup for one model class from the schema read out of the database file,
     * using the matching proxy's nested ColumnInfo type. An unknown class reaches the final branch
     * and throws, so the caller never receives a null.
     */
    @Override
    public final io.realm.internal.ColumnInfo createColumnInfo(Class<? extends io.realm.RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Runs before any branch, so its check on the class argument happens before the class is
        // compared with the six models.
        io.realm.internal.RealmProxyMediator.checkClass(clazz);
        // Each branch reads the proxy's expected schema first, which initialises the proxy class
        if (clazz.equals(com.zenvato.alaWad3k.kot.model.cache.AppCacheModel.class)) {
            OsObjectSchemaInfo expectedInfo = io.realm.AppCacheModelRealmProxy.expectedObjectSchemaInfo;
            return new io.realm.AppCacheModelRealmProxy.AppCacheModelColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.LogoModel.class)) {
            OsObjectSchemaInfo expectedInfo = io.realm.LogoModelRealmProxy.expectedObjectSchemaInfo;
            return new io.realm.LogoModelRealmProxy.LogoModelColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.AppUser.class)) {
            OsObjectSchemaInfo expectedInfo = io.realm.AppUserRealmProxy.expectedObjectSchemaInfo;
            return new io.realm.AppUserRealmProxy.AppUserColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.Trend.class)) {
            OsObjectSchemaInfo expectedInfo = io.realm.TrendRealmProxy.expectedObjectSchemaInfo;
            return new io.realm.TrendRealmProxy.TrendColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.RefModel.class)) {
            OsObjectSchemaInfo expectedInfo = io.realm.RefModelRealmProxy.expectedObjectSchemaInfo;
            return new io.realm.RefModelRealmProxy.RefModelColumnInfo(schemaInfo);
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.UserDevice.class)) {
            OsObjectSchemaInfo expectedInfo = io.realm.UserDeviceRealmProxy.expectedObjectSchemaInfo;
            return new io.realm.UserDeviceRealmProxy.UserDeviceColumnInfo(schemaInfo);
        } else {
            // Reached for any class outside the six models, including a proxy class passed in
            // directly, because the tests use equals and not isAssignableFrom.
            throw
                io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates a managed proxy for a row by first loading the row, column lookup, realm and field
     * settings into the shared object context and then calling the proxy's no-argument
     * constructor. The class argument must be one of the six model classes themselves, not a proxy
     * class.
     */
    @Override
    public final <E extends io.realm.RealmModel> E newInstance(Class<E> clazz, java.lang.Object baseRealm, io.realm.internal.Row row, io.realm.internal.ColumnInfo columnInfo, boolean acceptDefaultValue, java.util.List<java.lang.String> excludeFields) {
        // The context is fetched once so that the same object is filled in before the constructor
        // runs and cleared after it returns.
        final io.realm.BaseRealm.RealmObjectContext objectContext = io.realm.BaseRealm.objectContext.get();
        try {
            // Set before checkClass and before the proxy is constructed, so the context already
            // holds this row when any of the constructors below runs.
            objectContext.set((io.realm.BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // The check runs inside the try, so the finally block still clears the context if it
            // fails.
            io.realm.internal.RealmProxyMediator.checkClass(clazz);
            if (clazz.equals(com.zenvato.alaWad3k.kot.model.cache.AppCacheModel.class)) {
                return clazz.cast(new io.realm.AppCacheModelRealmProxy());
            } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.LogoModel.class)) {
                return clazz.cast(new io.realm.LogoModelRealmProxy());
            } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.AppUser.class)) {
                return clazz.cast(new io.realm.AppUserRealmProxy());
            } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.Trend.class)) {
                return clazz.cast(new io.realm.TrendRealmProxy());
            } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.RefModel.class)) {
                return clazz.cast(new io.realm.RefModelRealmProxy());
            } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.UserDevice.class)) {
                return clazz.cast(new io.realm.UserDeviceRealmProxy());
            } else {
                throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
            }
        } finally {
            // Runs on success and on every throw, including the missing-proxy case, so values set
            // for this row do not remain in the context for a later newInstance call.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared unmodifiable set; callers get the same instance every time.
     */
    @Override
    public final java.util.Set<java.lang.Class<? extends io.realm.RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies an object into the realm, or updates the existing row, by handing it to the matching
     * proxy with that class's column lookup taken from the realm schema. For the LogoModel and
     * UserDevice branches the update flag is not passed on, so it has no effect for those two
     * classes.
     */
    @Override
    public final io.realm.RealmModel copyOrUpdate(io.realm.Realm realm, io.realm.RealmModel realmObject, boolean update, java.util.HashMap cache, java.util.Set flags) {
        // realmObject is either a generated proxy or the original model type
        Class clazz = (realmObject instanceof io.realm.internal.RealmObjectProxy) ? realmObject.getClass().getSuperclass() : realmObject.getClass();

        // For example a Trend proxy resolves to Trend through getSuperclass and takes the Trend
        // branch, while an unmanaged Trend resolves to Trend directly and takes the same branch.
        if (clazz.equals(com.zenvato.alaWad3k.kot.model.cache.AppCacheModel.class)) {
            return (io.realm.RealmModel) clazz.cast(io.realm.AppCacheModelRealmProxy.copyOrUpdate(realm, (io.realm.AppCacheModelRealmProxy.AppCacheModelColumnInfo) realm.schema.getColumnInfo(com.zenvato.alaWad3k.kot.model.cache.AppCacheModel.class), (com.zenvato.alaWad3k.kot.model.cache.AppCacheModel) realmObject, update, cache, flags));
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.LogoModel.class)) {
            // The LogoModel proxy's copyOrUpdate takes no update argument, unlike the
            // AppCacheModel, AppUser, Trend and RefModel branches.
            return (io.realm.RealmModel) clazz.cast(io.realm.LogoModelRealmProxy.copyOrUpdate(realm, (io.realm.LogoModelRealmProxy.LogoModelColumnInfo) realm.schema.getColumnInfo(com.zenvato.alaWad3k.kot.model.db.LogoModel.class), (com.zenvato.alaWad3k.kot.model.db.LogoModel) realmObject, cache, flags));
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.AppUser.class)) {
            return (io.realm.RealmModel) clazz.cast(io.realm.AppUserRealmProxy.copyOrUpdate(realm, (io.realm.AppUserRealmProxy.AppUserColumnInfo) realm.schema.getColumnInfo(com.zenvato.alaWad3k.kot.model.db.AppUser.class), (com.zenvato.alaWad3k.kot.model.db.AppUser) realmObject, update, cache, flags));
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.Trend.class)) {
            return (io.realm.RealmModel) clazz.cast(io.realm.TrendRealmProxy.copyOrUpdate(realm, (io.realm.TrendRealmProxy.TrendColumnInfo) realm.schema.getColumnInfo(com.zenvato.alaWad3k.kot.model.db.Trend.class), (com.zenvato.alaWad3k.kot.model.db.Trend) realmObject, update, cache, flags));
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.RefModel.class)) {
            return (io.realm.RealmModel) clazz.cast(io.realm.RefModelRealmProxy.copyOrUpdate(realm, (io.realm.RefModelRealmProxy.RefModelColumnInfo) realm.schema.getColumnInfo(com.zenvato.alaWad3k.kot.model.db.RefModel.class), (com.zenvato.alaWad3k.kot.model.db.RefModel) realmObject, update, cache, flags));
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.UserDevice.class)) {
            // Like LogoModel, UserDevice is copied without the update flag.
            return (io.realm.RealmModel) clazz.cast(io.realm.UserDeviceRealmProxy.copyOrUpdate(realm, (io.realm.UserDeviceRealmProxy.UserDeviceColumnInfo) realm.schema.getColumnInfo(com.zenvato.alaWad3k.kot.model.db.UserDevice.class), (com.zenvato.alaWad3k.kot.model.db.UserDevice) realmObject, cache, flags));
        } else {
            throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    /**
     * Makes an unmanaged copy of a managed object through its proxy, sharing the cache map across
     * nested copies. The class is always read with getSuperclass, so the argument must be a proxy;
     * a plain model instance resolves to its own parent class, which matches no branch unless that
     * parent is itself one of the six models.
     */
    @Override
    public final io.realm.RealmModel createDetachedCopy(io.realm.RealmModel realmObject, java.util.HashMap cache) {
        // realmObject is a generated proxy, so its superclass is the model class
        Class clazz = realmObject.getClass().getSuperclass();

        // Copies that take a depth start at depth 0
        if (clazz.equals(com.zenvato.alaWad3k.kot.model.cache.AppCacheModel.class)) {
            // AppCacheModel, AppUser and UserDevice copies take no depth argument, while
            // LogoModel, Trend and RefModel take one.
            return (io.realm.RealmModel) clazz.cast(io.realm.AppCacheModelRealmProxy.createDetachedCopy((com.zenvato.alaWad3k.kot.model.cache.AppCacheModel) realmObject, cache));
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.LogoModel.class)) {
            return (io.realm.RealmModel) clazz.cast(io.realm.LogoModelRealmProxy.createDetachedCopy((com.zenvato.alaWad3k.kot.model.db.LogoModel) realmObject, 0, cache));
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.AppUser.class)) {
            return (io.realm.RealmModel) clazz.cast(io.realm.AppUserRealmProxy.createDetachedCopy((com.zenvato.alaWad3k.kot.model.db.AppUser) realmObject, cache));
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.Trend.class)) {
            return (io.realm.RealmModel) clazz.cast(io.realm.TrendRealmProxy.createDetachedCopy((com.zenvato.alaWad3k.kot.model.db.Trend) realmObject, 0, cache));
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.RefModel.class)) {
            return (io.realm.RealmModel) clazz.cast(io.realm.RefModelRealmProxy.createDetachedCopy((com.zenvato.alaWad3k.kot.model.db.RefModel) realmObject, 0, cache));
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.UserDevice.class)) {
            return (io.realm.RealmModel) clazz.cast(io.realm.UserDeviceRealmProxy.createDetachedCopy((com.zenvato.alaWad3k.kot.model.db.UserDevice) realmObject, cache));
        } else {
            throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    /**
     * Each of the six models reaches a not-embedded exception, in line with isEmbedded returning
     * false for all of them, so this method never returns normally. The class comes from the
     * managed object, which must therefore be a proxy.
     */
    @Override
    public final void updateEmbeddedObject(io.realm.Realm realm, io.realm.RealmModel unmanagedObject, io.realm.RealmModel managedObject, java.util.HashMap cache, java.util.Set flags) {
        Class clazz = managedObject.getClass().getSuperclass();
        if (clazz.equals(com.zenvato.alaWad3k.kot.model.cache.AppCacheModel.class)) {
            // The class is named by a literal fully qualified string, which must be edited
            // together with the model class if it is moved or renamed.
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("com.zenvato.alaWad3k.kot.model.cache.AppCacheModel");
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.LogoModel.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("com.zenvato.alaWad3k.kot.model.db.LogoModel");
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.AppUser.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("com.zenvato.alaWad3k.kot.model.db.AppUser");
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.Trend.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("com.zenvato.alaWad3k.kot.model.db.Trend");
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.RefModel.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("com.zenvato.alaWad3k.kot.model.db.RefModel");
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.UserDevice.class)) {
            throw io.realm.internal.RealmProxyMediator.getNotEmbeddedClassException("com.zenvato.alaWad3k.kot.model.db.UserDevice");
        } else {
            // Reached only for a class outside the six models.
            throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    /**
     * Turns a stored table name into its model class and is the exact inverse of
     * getSimpleClassNameImpl. For example getSimpleClassNameImpl(Trend.class) gives "trend", and
     * getClazzImpl("trend") gives Trend.class back.
     */
    @Override
    public final Class<? extends io.realm.RealmModel> getClazzImpl(java.lang.String className) {
        // The name is checked before any equals call, and the literals below must match the names
        // returned by getSimpleClassNameImpl character for character.
        io.realm.internal.RealmProxyMediator.checkClassName(className);
        if (className.equals("app_cache_model")) {
            return com.zenvato.alaWad3k.kot.model.cache.AppCacheModel.class;
        } else if (className.equals("logo_model")) {
            return com.zenvato.alaWad3k.kot.model.db.LogoModel.class;
        } else if (className.equals("app_user")) {
            return com.zenvato.alaWad3k.kot.model.db.AppUser.class;
        } else if (className.equals("trend")) {
            return com.zenvato.alaWad3k.kot.model.db.Trend.class;
        } else if (className.equals("ref_model")) {
            return com.zenvato.alaWad3k.kot.model.db.RefModel.class;
        } else if (className.equals("user_device")) {
            return com.zenvato.alaWad3k.kot.model.db.UserDevice.class;
        } else {
            // A name with a different case or spelling, such as "Trend" in place of "trend", ends
            // up here and throws.
            throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(className);
        }
    }

    /**
     * Collects each proxy's expected schema under its model class, with the same six keys as
     * MODEL_CLASSES.
     */
    @Override
    public final java.util.HashMap<Class<? extends io.realm.RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A new map is built on every call, so a caller may change the returned map without
        // affecting later calls.
        java.util.HashMap<Class<? extends io.realm.RealmModel>, OsObjectSchemaInfo> infoMap = new java.util.HashMap<Class<? extends io.realm.RealmModel>, OsObjectSchemaInfo>(6);
        infoMap.put(com.zenvato.alaWad3k.kot.model.cache.AppCacheModel.class, io.realm.AppCacheModelRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(com.zenvato.alaWad3k.kot.model.db.LogoModel.class, io.realm.LogoModelRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(com.zenvato.alaWad3k.kot.model.db.AppUser.class, io.realm.AppUserRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(com.zenvato.alaWad3k.kot.model.db.Trend.class, io.realm.TrendRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(com.zenvato.alaWad3k.kot.model.db.RefModel.class, io.realm.RefModelRealmProxy.expectedObjectSchemaInfo);
        infoMap.put(com.zenvato.alaWad3k.kot.model.db.UserDevice.class, io.realm.UserDeviceRealmProxy.expectedObjectSchemaInfo);
        return infoMap;
    }

    /**
     * Gives the stored table name for a model class; the names are snake case and not the Java
     * simple names, so Java reflection cannot be used to derive them.
     */
    @Override
    public final java.lang.String getSimpleClassNameImpl(Class<? extends io.realm.RealmModel> clazz) {
        if (clazz.equals(com.zenvato.alaWad3k.kot.model.cache.AppCacheModel.class)) {
            return "app_cache_model";
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.LogoModel.class)) {
            return "logo_model";
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.AppUser.class)) {
            return "app_user";
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.Trend.class)) {
            return "trend";
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.RefModel.class)) {
            return "ref_model";
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.UserDevice.class)) {
            return "user_device";
        } else {
            throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts one object through the matching proxy's static insert and returns that call's
     * result. Both proxies and unmanaged instances are accepted, because the class is resolved
     * with the same proxy test as copyOrUpdate.
     */
    @Override
    public final long insert(io.realm.Realm realm, io.realm.RealmModel object, java.util.HashMap cache) {
        Class clazz = object instanceof io.realm.internal.RealmObjectProxy ? object.getClass().getSuperclass() : object.getClass();

        if (clazz.equals(AppCacheModel.class)) {
            return AppCacheModelRealmProxy.insert(realm, (AppCacheModel) object, cache);
        } else if (clazz.equals(LogoModel.class)) {
            // The cast through Object has no effect at run time; the instance still has to be a
            // LogoModel.
            return LogoModelRealmProxy.insert(realm, (LogoModel) (Object) object, cache);
        } else if (clazz.equals(AppUser.class)) {
            return AppUserRealmProxy.insert(realm, (AppUser) (Object) object, cache);
        } else if (clazz.equals(Trend.class)) {
            return TrendRealmProxy.insert(realm, (Trend) (Object) object, cache);
        } else if (clazz.equals(RefModel.class)) {
            return RefModelRealmProxy.insert(realm, (RefModel) (Object) object, cache);
        } else if (clazz.equals(UserDevice.class)) {
            return UserDeviceRealmProxy.insert(realm, (UserDevice) (Object) object, cache);
        } else {
            throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts every element of a list on the assumption that all elements share the first
     * element's class. The first element selects the proxy, and every later element is handed to
     * that same proxy's iterator insert, so a mixed list is not split by class here. An empty list
     * returns without touching the realm.
     */
    @Override
    public final void insert(io.realm.Realm realm, io.realm.RealmList objects) {
        // One iterator serves both the single insert and the batch insert, so the batch starts at
        // the second element and the first is not inserted twice.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Presized to the list length, and passed to both calls so that the batch insert sees the
        // entries recorded while inserting the first element.
        java.util.HashMap<RealmModel, Long> cache = new java.util.HashMap<RealmModel,Long>(objects.size());
        if (iterator.hasNext()) {
            //  We access the first object to find the class of the objects
            RealmModel first = iterator.next();
            // For example, for a list of three Trend objects, this resolves to Trend, the first is
            // inserted singly, and the remaining two go to TrendRealmProxy's iterator insert.
            Class clazz = first instanceof io.realm.internal.RealmObjectProxy ? first.getClass().getSuperclass() : first.getClass();

            if (clazz.equals(AppCacheModel.class)) {
                AppCacheModelRealmProxy.insert(realm, (AppCacheModel) first, cache);
            } else if (clazz.equals(LogoModel.class)) {
                LogoModelRealmProxy.insert(realm, (LogoModel) first, cache);
            } else if (clazz.equals(AppUser.class)) {
                AppUserRealmProxy.insert(realm, (AppUser) first, cache);
            } else if (clazz.equals(Trend.class)) {
                TrendRealmProxy.insert(realm, (Trend) first, cache);
            } else if (clazz.equals(RefModel.class)) {
                RefModelRealmProxy.insert(realm, (RefModel) first, cache);
            } else if (clazz.equals(UserDevice.class)) {
                UserDeviceRealmProxy.insert(realm, (UserDevice) first, cache);
            } else {
                throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
            }
            // A list of exactly one element stops after the single insert.
            if (iterator.hasNext()) {
                if (clazz.equals(AppCacheModel.class)) {
                    // The class is tested a second time here because the proxy's iterator overload
                    // is a different method from the single-object one above.
                    AppCacheModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(LogoModel.class)) {
                    LogoModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AppUser.class)) {
                    AppUserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Trend.class)) {
                    TrendRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(RefModel.class)) {
                    RefModelRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UserDevice.class)) {
                    UserDeviceRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Uses the same class resolution and six-way dispatch as the single insert, but calls each
     * proxy's insertOrUpdate in place of insert.
     */
    @Override
    public final long insertOrUpdate(io.realm.Realm realm, io.realm.RealmModel object, java.util.HashMap cache) {
        // Proxies resolve through getSuperclass, as in insert, so managed and unmanaged instances
        // take the same branch.
        Class clazz = object instanceof io.realm.internal.RealmObjectProxy ? object.getClass().getSuperclass() : object.getClass();

        if (clazz.equals(AppCacheModel.class)) {
            return AppCacheModelRealmProxy.insertOrUpdate(realm, (AppCacheModel) object, cache);
        } else if (clazz.equals(LogoModel.class)) {
            return LogoModelRealmProxy.insertOrUpdate(realm, (LogoModel) object, cache);
        } else if (clazz.equals(AppUser.class)) {
            return AppUserRealmProxy.insertOrUpdate(realm, (AppUser) object, cache);
        } else if (clazz.equals(Trend.class)) {
            return TrendRealmProxy.insertOrUpdate(realm, (Trend) object, cache);
        } else if (clazz.equals(RefModel.class)) {
            return RefModelRealmProxy.insertOrUpdate(realm, (RefModel) object, cache);
        } else if (clazz.equals(UserDevice.class)) {
            return UserDeviceRealmProxy.insertOrUpdate(realm, (UserDevice) object, cache);
        } else {
            throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reports true for AppUser, Trend and RefModel and false for the other three models. Unlike
     * the other lookups it never throws: isAssignableFrom also accepts proxy subclasses of those
     * three, and any unknown class simply yields false.
     */
    @Override
    public final boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        // These three are the same classes whose copyOrUpdate branches receive the update flag,
        // apart from AppCacheModel, which also receives it.
        return AppUser.class.isAssignableFrom(clazz)
                || Trend.class.isAssignableFrom(clazz)
                || RefModel.class.isAssignableFrom(clazz);
    }

    /**
     * Every one of the six models returns false, and a class outside them throws.
     */
    @Override
    public final <E extends io.realm.RealmModel> boolean isEmbedded(Class<E> clazz) {
        // Adding an embedded model means returning true in its branch here and also giving it a
        // non-throwing branch in updateEmbeddedObject.
        if (clazz.equals(com.zenvato.alaWad3k.kot.model.cache.AppCacheModel.class)) {
            return false;
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.LogoModel.class)) {
            return false;
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.AppUser.class)) {
            return false;
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.Trend.class)) {
            return false;
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.RefModel.class)) {
            return false;
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.UserDevice.class)) {
            return false;
        } else {
            // A proxy class passed in directly also ends up here, since the tests use equals on
            // the model classes.
            throw io.realm.internal.RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reports to the base class a fixed true for every call; no input changes it.
     */
    @Override
    public final boolean transformerApplied() {
        return true;
    }
}
