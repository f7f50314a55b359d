// Stand-in for SQLCipher for Android's net.sqlcipher.database.SupportFactory
// (android-database-sqlcipher 4.x): the open-helper factory that gives Room an encrypted database.
// SQLCipher's native library can't load here, so this hands Room Android's own SQLite through
// androidx.sqlite's FrameworkSQLiteOpenHelperFactory (androidx.sqlite:sqlite-framework). The
// passphrase is kept but not used: the database files are NOT encrypted.
package net.sqlcipher.database;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SupportFactory implements SupportSQLiteOpenHelper.Factory {

    private final byte[] passphrase;

    public SupportFactory(byte[] passphrase) {
        this.passphrase = passphrase;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new FrameworkSQLiteOpenHelperFactory().create(configuration);
    }
}
