// Stand-in for Room's QueryInterceptorDatabase (Room 2.3+, not in the Room 2.2.5 on the class path); only its type is used.
package androidx.room;

public final class QueryInterceptorDatabase {
}
