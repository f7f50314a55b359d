package whatsnew

/** The "what's new" feature list adapter (MultiTypeAdapter's feature mode). */
typealias FeatureAdapter = app.colors.MultiTypeAdapter
