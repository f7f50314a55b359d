/*
 * Routes work for five model classes (People, LogoModel, TemplateRealm, Category, FASModel) to the
 * matching classes w1_2, i2_2, c2_2, q1_2 and s1_2. It does this by comparing the requested class
 * with each model class in turn. Each if-else chain keeps the same five-way order and ends in a
 * throw for any other class. In c, o, p and q the class of a passed object is worked out first: an
 * rn.j instance stands for its superclass, and anything else stands for its own class. Two methods
 * translate between each model class and a fixed table name, and the static modelClasses set holds
 * the same five classes the chains test.
 */
package io.realm;

import com.zenvato.alaWad3k.kot.model.cache.AppCacheModel;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Extends rn.k_2, whose static methods h, i and k build the throwables this class throws.
 */
@io.realm.annotations.RealmModule
class DbModuleMediator extends rn.k_2 {

    /**
     * Fixed, read-only set of the five supported model classes, built once when the class loads. j
     * returns this same instance, so every caller shares it.
     */
    public static final java.util.Set<Class<? extends RealmModel>> modelClasses;
    static {
        // The initial capacity of 5 only sizes the backing table and does not limit the number of
        // entries.
        java.util.Set<Class<? extends RealmModel>> modelClasshashSet = new java.util.HashSet<Class<? extends RealmModel>>(5);
        modelClasshashSet.add(com.zenvato.alaWad3k.kot.model.db.People.class);
        modelClasshashSet.add(com.zenvato.alaWad3k.kot.model.firebase.LogoModel.class);
        modelClasshashSet.add(com.zenvato.alaWad3k.kot.model.db.TemplateRealm.class);
        modelClasshashSet.add(com.zenvato.alaWad3k.kot.model.db.Category.class);
        modelClasshashSet.add(com.zenvato.alaWad3k.kot.model.db.FASModel.class);
        // Because of the unmodifiable wrapper, add or remove through modelClasses throws
        // UnsupportedOperationException, while the builder set stays local to this block.
        modelClasses = java.util.Collections.unmodifiableSet(modelClasshashSet);
    }

    public DbModuleMediator() {
    }

    /**
     * Builds a new map on each call, from each model class to a static OsObjectSchemaInfo field of
     * its counterpart. TemplateRealm reads c2_2.e, and the other four read a field named c. The
     * keys are the same five classes as modelClasses, so a class added there needs an entry here
     * too.
     */
    @Override
    public final HashMap g() {
        java.util.HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new java.util.HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(5);
        infoMap.put(com.zenvato.alaWad3k.kot.model.db.People.class, w1_2.c);
        infoMap.put(com.zenvato.alaWad3k.kot.model.firebase.LogoModel.class, i2_2.c);
        infoMap.put(com.zenvato.alaWad3k.kot.model.db.TemplateRealm.class, c2_2.e);
        infoMap.put(com.zenvato.alaWad3k.kot.model.db.Category.class, q1_2.c);
        infoMap.put(com.zenvato.alaWad3k.kot.model.db.FASModel.class, s1_2.c);
        return infoMap;
    }

    /**
     * Returns a new column-info object of the counterpart's a_2 type, built from the schemaInfo
     * passed in. For example, People yields new w1_2.a_2(schemaInfo). rn.k_2.a(clazz) runs before
     * any comparison, so it sees every class, including ones that end in the throw.
     */
    @Override
    public final rn.c_2 d(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        rn.k_2.a(clazz);

        // each branch reads the proxy's schema info before building its column info
        if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.People.class)) {
            OsObjectSchemaInfo objectSchemaInfo = w1_2.c;
            return new w1_2.a_2(schemaInfo);
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.firebase.LogoModel.class)) {
            OsObjectSchemaInfo objectSchemaInfo = i2_2.c;
            return new i2_2.a_2(schemaInfo);
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.TemplateRealm.class)) {
            OsObjectSchemaInfo objectSchemaInfo = c2_2.e;
            return new c2_2.a_2(schemaInfo);
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.Category.class)) {
            OsObjectSchemaInfo objectSchemaInfo = q1_2.c;
            return new q1_2.a_2(schemaInfo);
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.FASModel.class)) {
            OsObjectSchemaInfo objectSchemaInfo = s1_2.c;
            return new s1_2.a_2(schemaInfo);
        } else {
            throw rn.k_2.h(clazz);
        }
    }

    /**
     * Creates an object for clazz by calling the counterpart's no-argument constructor, for
     * example new w1_2() for People. The realm, row, column info, default-value flag and excluded
     * fields are not passed to that constructor; they go only to b on the object taken from
     * BaseRealm.F.
     */
    @Override
    public final <E extends RealmModel> E s(Class<E> clazz, Object baseRealm, rn.l_2 row, rn.c_2 columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        final BaseRealm.RealmObjectContext realmThreadState = BaseRealm.F.get();
        try {
            // b receives the arguments before any constructor runs, since the constructors take
            // none of them directly.
            realmThreadState.b((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            rn.k_2.a(clazz);

            if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.People.class)) {
                return (E) clazz.cast(new w1_2());
            } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.firebase.LogoModel.class)) {
                return (E) clazz.cast(new i2_2());
            } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.TemplateRealm.class)) {
                return (E) clazz.cast(new c2_2());
            } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.Category.class)) {
                return (E) clazz.cast(new q1_2());
            } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.FASModel.class)) {
                return (E) clazz.cast(new s1_2());
            } else {
                throw rn.k_2.h(clazz);
            }
        } finally {
            // a() runs on every exit from the try block: when a new object is returned, when the
            // unknown-class throw leaves it, and when b itself fails.
            realmThreadState.a();
        }
    }

    /**
     * Returns the shared unmodifiable set itself, not a copy.
     */
    @Override
    public final java.util.Set<Class<? extends RealmModel>> j() {
        return modelClasses;
    }

    /**
     * Hands obj to the counterpart's static c, together with the column info that realm.G.a gives
     * for the class, the update flag, cache and flags, and returns that result cast to the model
     * class. For example, an rn.j instance whose superclass is Category is routed to q1_2.c with
     * the Category column info.
     */
    @Override
    public final RealmModel c(Realm realm, RealmModel obj, boolean update, HashMap cache, Set flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (obj instanceof rn.j) ? (Class<RealmModel>) obj.getClass().getSuperclass() : (Class<RealmModel>) obj.getClass();

        if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.People.class)) {
            return (RealmModel) clazz.cast(w1_2.c(realm, (w1_2.a_2) realm.G.a(com.zenvato.alaWad3k.kot.model.db.People.class), (com.zenvato.alaWad3k.kot.model.db.People) obj, update, cache, flags));
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.firebase.LogoModel.class)) {
            // The LogoModel counterpart takes no update argument, so the update flag never reaches
            // it.
            return (RealmModel) clazz.cast(i2_2.c(realm, (i2_2.a_2) realm.G.a(com.zenvato.alaWad3k.kot.model.firebase.LogoModel.class), (com.zenvato.alaWad3k.kot.model.firebase.LogoModel) obj, cache, flags));
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.TemplateRealm.class)) {
            return (RealmModel) clazz.cast(c2_2.c(realm, (c2_2.a_2) realm.G.a(com.zenvato.alaWad3k.kot.model.db.TemplateRealm.class), (com.zenvato.alaWad3k.kot.model.db.TemplateRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.Category.class)) {
            return (RealmModel) clazz.cast(q1_2.c(realm, (q1_2.a_2) realm.G.a(com.zenvato.alaWad3k.kot.model.db.Category.class), (com.zenvato.alaWad3k.kot.model.db.Category) obj, update, cache, flags));
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.FASModel.class)) {
            return (RealmModel) clazz.cast(s1_2.c(realm, (s1_2.a_2) realm.G.a(com.zenvato.alaWad3k.kot.model.db.FASModel.class), (com.zenvato.alaWad3k.kot.model.db.FASModel) obj, update, cache, flags));
        } else {
            throw rn.k_2.h(clazz);
        }
    }

    /**
     * Sends object to the counterpart's static e with realm and cache and returns the long it
     * yields. The branch is chosen by the resolved runtime class, not by the declared
     * AppCacheModel type.
     */
    @Override
    public final long o(Realm realm, AppCacheModel object, HashMap cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<AppCacheModel> clazz = (object instanceof rn.j) ? (Class<AppCacheModel>) object.getClass().getSuperclass() : (Class<AppCacheModel>) object.getClass();

        if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.People.class)) {
            return w1_2.e(realm, (com.zenvato.alaWad3k.kot.model.db.People) (Object) object, cache);
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.firebase.LogoModel.class)) {
            return i2_2.e(realm, (com.zenvato.alaWad3k.kot.model.firebase.LogoModel) (Object) object, cache);
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.TemplateRealm.class)) {
            return c2_2.e(realm, (com.zenvato.alaWad3k.kot.model.db.TemplateRealm) (Object) object, cache);
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.Category.class)) {
            return q1_2.e(realm, (com.zenvato.alaWad3k.kot.model.db.Category) (Object) object, cache);
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.FASModel.class)) {
            return s1_2.e(realm, (com.zenvato.alaWad3k.kot.model.db.FASModel) (Object) object, cache);
        } else {
            throw rn.k_2.h(clazz);
        }
    }

    /**
     * Handles a whole collection with one class choice. The first element's class picks the
     * branch, that element goes to the counterpart's e, and the rest of the same iterator goes to
     * the counterpart's f, all sharing one cache. An empty collection does nothing, and with a
     * single element f is never called.
     */
    @Override
    public final void p(Realm realm, w0_2 objects) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = null;
        // The cache is created once per call and sized to the collection, so e for the first
        // element and f for the rest share it.
        java.util.HashMap cache = new java.util.HashMap<>(objects.size());
        java.util.Iterator iterator = objects.iterator();

        if (iterator.hasNext()) {
            RealmModel object = (RealmModel) iterator.next();
            // Only this first element's class is worked out. Later elements are not checked here
            // and go to whichever f this class selects.
            clazz = (object instanceof rn.j) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();
            if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.People.class)) {
                w1_2.e(realm, (com.zenvato.alaWad3k.kot.model.db.People) object, cache);
            } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.firebase.LogoModel.class)) {
                i2_2.e(realm, (com.zenvato.alaWad3k.kot.model.firebase.LogoModel) object, cache);
            } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.TemplateRealm.class)) {
                c2_2.e(realm, (com.zenvato.alaWad3k.kot.model.db.TemplateRealm) object, cache);
            } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.Category.class)) {
                q1_2.e(realm, (com.zenvato.alaWad3k.kot.model.db.Category) object, cache);
            } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.FASModel.class)) {
                s1_2.e(realm, (com.zenvato.alaWad3k.kot.model.db.FASModel) object, cache);
            } else {
                throw rn.k_2.h(clazz);
            }
            // The iterator has already moved past the first element, so f receives only the
            // remaining ones.
            if (iterator.hasNext()) {
                if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.People.class)) {
                    w1_2.f(realm, iterator, cache);
                } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.firebase.LogoModel.class)) {
                    i2_2.f(realm, iterator, cache);
                } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.TemplateRealm.class)) {
                    c2_2.f(realm, iterator, cache);
                } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.Category.class)) {
                    q1_2.f(realm, iterator, cache);
                } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.FASModel.class)) {
                    s1_2.f(realm, iterator, cache);
                } else {
                    throw rn.k_2.h(clazz);
                }
            }
        }
    }

    /**
     * Same routing as o, but it takes a RealmModel and calls each counterpart's g, returning the
     * long from g unchanged.
     */
    @Override
    public final long q(Realm realm, RealmModel object, HashMap cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof rn.j) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

        if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.People.class)) {
            return w1_2.g(realm, (com.zenvato.alaWad3k.kot.model.db.People) object, cache);
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.firebase.LogoModel.class)) {
            return i2_2.g(realm, (com.zenvato.alaWad3k.kot.model.firebase.LogoModel) object, cache);
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.TemplateRealm.class)) {
            return c2_2.g(realm, (com.zenvato.alaWad3k.kot.model.db.TemplateRealm) object, cache);
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.Category.class)) {
            return q1_2.g(realm, (com.zenvato.alaWad3k.kot.model.db.Category) object, cache);
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.FASModel.class)) {
            return s1_2.g(realm, (com.zenvato.alaWad3k.kot.model.db.FASModel) object, cache);
        } else {
            throw rn.k_2.h(clazz);
        }
    }

    /**
     * Returns the result of the counterpart's d for object, with the shared cache. People,
     * Category and FASModel pass an extra 0 before the cache, while LogoModel and TemplateRealm do
     * not, so each branch must match its own d signature.
     */
    @Override
    public final RealmModel e(RealmModel object, HashMap cache) {
        // object is always a managed proxy, so its superclass is the model class
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) object.getClass().getSuperclass();

        if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.People.class)) {
            return (RealmModel) clazz.cast(w1_2.d((com.zenvato.alaWad3k.kot.model.db.People) object, 0, cache));
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.firebase.LogoModel.class)) {
            return (RealmModel) clazz.cast(i2_2.d((com.zenvato.alaWad3k.kot.model.firebase.LogoModel) object, cache));
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.TemplateRealm.class)) {
            return (RealmModel) clazz.cast(c2_2.d((com.zenvato.alaWad3k.kot.model.db.TemplateRealm) object, cache));
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.Category.class)) {
            return (RealmModel) clazz.cast(q1_2.d((com.zenvato.alaWad3k.kot.model.db.Category) object, 0, cache));
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.FASModel.class)) {
            return (RealmModel) clazz.cast(s1_2.d((com.zenvato.alaWad3k.kot.model.db.FASModel) object, 0, cache));
        } else {
            throw rn.k_2.h(clazz);
        }
    }

    /**
     * Answers false for each of the five classes and throws for any other, so it never returns
     * true.
     */
    @Override
    public final <E extends RealmModel> boolean r(Class<E> clazz) {
        if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.People.class)) {
            return false;
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.firebase.LogoModel.class)) {
            return false;
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.TemplateRealm.class)) {
            return false;
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.Category.class)) {
            return false;
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.FASModel.class)) {
            return false;
        } else {
            throw rn.k_2.h(clazz);
        }
    }

    /**
     * Every path throws. For the five model classes it throws what rn.k_2.k builds from that
     * class's fully qualified name, and for any other class it throws what h builds.
     */
    @Override
    public final void u(Realm original, RealmModel obj, RealmModel packageDetail, HashMap cache, Set flags) {
        // The class comes from packageDetail's superclass with no rn.j check, unlike the class
        // resolution in c, o, p and q.
        Class<?> clazz = packageDetail.getClass().getSuperclass();


        if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.People.class)) {
            throw rn.k_2.k("com.zenvato.alaWad3k.kot.model.db.People");
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.firebase.LogoModel.class)) {
            throw rn.k_2.k("com.zenvato.alaWad3k.kot.model.firebase.LogoModel");
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.TemplateRealm.class)) {
            throw rn.k_2.k("com.zenvato.alaWad3k.kot.model.db.TemplateRealm");
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.Category.class)) {
            throw rn.k_2.k("com.zenvato.alaWad3k.kot.model.db.Category");
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.FASModel.class)) {
            throw rn.k_2.k("com.zenvato.alaWad3k.kot.model.db.FASModel");
        } else {
            throw rn.k_2.h(clazz);
        }
    }

    /**
     * Maps each model class to its fixed table name, the inverse of f. For example,
     * m(TemplateRealm.class) is "template_realm", and f("template_realm") gives
     * TemplateRealm.class back. Matching uses Class.equals, so a subclass or proxy class ends in
     * the throw.
     */
    @Override
    public final String m(Class<? extends RealmModel> clazz) {
        if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.People.class)) {
            return "people";
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.firebase.LogoModel.class)) {
            return "logo_model";
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.TemplateRealm.class)) {
            return "template_realm";
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.Category.class)) {
            return "category";
        } else if (clazz.equals(com.zenvato.alaWad3k.kot.model.db.FASModel.class)) {
            return "fas_model";
        } else {
            throw rn.k_2.h(clazz);
        }
    }

    /**
     * Table-name lookup that mirrors m. rn.k_2.b(tableName) runs before the first comparison.
     */
    @Override
    public final Class<? extends RealmModel> f(String tableName) {
        rn.k_2.b(tableName);
        // Comparison is exact and case-sensitive, so "People" or "Logo_Model" fall through to the
        // throw.
        if (tableName.equals("people")) {
            return com.zenvato.alaWad3k.kot.model.db.People.class;
        } else if (tableName.equals("logo_model")) {
            return com.zenvato.alaWad3k.kot.model.firebase.LogoModel.class;
        } else if (tableName.equals("template_realm")) {
            return com.zenvato.alaWad3k.kot.model.db.TemplateRealm.class;
        } else if (tableName.equals("category")) {
            return com.zenvato.alaWad3k.kot.model.db.Category.class;
        } else if (tableName.equals("fas_model")) {
            return com.zenvato.alaWad3k.kot.model.db.FASModel.class;
        } else {
            // Any name outside the five tables throws what rn.k_2.i builds from that name.
            throw rn.k_2.i(tableName);
        }
    }

    /**
     * Constant true for every call; it reads no argument or state.
     */
    @Override
    public final boolean t() {
        return true;
    }

    /**
     * True when clazz is People, TemplateRealm, Category or FASModel, or a subtype of one. Because
     * isAssignableFrom is used, a proxy subclass also passes here, unlike the exact matches
     * elsewhere. LogoModel is not among the four checks, and an unlisted class returns false
     * instead of throwing.
     */
    @Override
    public final boolean n(Class<? extends RealmModel> clazz) {
        return com.zenvato.alaWad3k.kot.model.db.People.class.isAssignableFrom(clazz) || com.zenvato.alaWad3k.kot.model.db.TemplateRealm.class.isAssignableFrom(clazz) || com.zenvato.alaWad3k.kot.model.db.Category.class.isAssignableFrom(clazz) || com.zenvato.alaWad3k.kot.model.db.FASModel.class.isAssignableFrom(clazz);
    }
}
