// Stand-in for Firebase Realtime Database's internal com.google.firebase.database.core.view.QuerySpec: a query at a
// path, named by the app's copy of a sync-tree visitor. Holds nothing.
package com.google.firebase.database.core.view;

public final class QuerySpec {
}
