// Stand-in for Firebase Realtime Database's internal com.google.firebase.database.core.view.View: the cached data of
// one query; only its query (obfuscated field name as the app's copy uses it).
package com.google.firebase.database.core.view;

public final class View {
    public QuerySpec a;
}
