// Stand-in for SQLCipher for Android's net.sqlcipher.DatabaseErrorHandler (android-database-sqlcipher
// 4.x). The app passes null for it when opening a database; no member of it is called.
package net.sqlcipher;

public interface DatabaseErrorHandler {
}
