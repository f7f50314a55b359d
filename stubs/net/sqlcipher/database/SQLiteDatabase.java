// Stand-in for SQLCipher for Android's net.sqlcipher.database.SQLiteDatabase
// (android-database-sqlcipher 4.x). SQLCipher's native library can't load on the JVM, so each call
// is handed on to Android's own android.database.sqlite.SQLiteDatabase (which Robolectric runs).
// Passphrases are accepted and IGNORED: every database file is plain SQLite, not encrypted, and a
// file opened with an empty key always opens. sqlcipher_export(target[, source]) in rawExecSQL is
// carried out here by copying the source schema's tables, rows, indexes, views and triggers.
package net.sqlcipher.database;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import net.sqlcipher.DatabaseErrorHandler;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SQLiteDatabase {

    public static final int OPEN_READWRITE = android.database.sqlite.SQLiteDatabase.OPEN_READWRITE;
    public static final int OPEN_READONLY = android.database.sqlite.SQLiteDatabase.OPEN_READONLY;

    /** Makes cursors for queries; the app passes null. */
    public interface CursorFactory {
    }

    private static final Pattern EXPORT = Pattern.compile(
            "\\s*SELECT\\s+sqlcipher_export\\s*\\(\\s*'([^']+)'\\s*(?:,\\s*'([^']+)'\\s*)?\\)\\s*;?\\s*",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    /** CREATE statement openings as sqlite_master stores them, longest first. */
    private static final String[] CREATE_PREFIXES = {
            "CREATE VIRTUAL TABLE ", "CREATE UNIQUE INDEX ", "CREATE TRIGGER ",
            "CREATE TABLE ", "CREATE INDEX ", "CREATE VIEW "
    };

    private final android.database.sqlite.SQLiteDatabase database;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    /** SQLCipher loads its native library here; Android's SQLite needs nothing loaded. */
    public static void loadLibs(Context context) {
    }

    /** The passphrase's characters as UTF-8 bytes. */
    public static byte[] getBytes(char[] data) {
        ByteBuffer encoded = StandardCharsets.UTF_8.encode(CharBuffer.wrap(data));
        byte[] bytes = new byte[encoded.remaining()];
        encoded.get(bytes);
        return bytes;
    }

    public static SQLiteDatabase openDatabase(String path, String password, CursorFactory factory, int flags) {
        return open(path, flags);
    }

    public static SQLiteDatabase openDatabase(String path, byte[] password, CursorFactory factory, int flags,
                                              SQLiteDatabaseHook hook, DatabaseErrorHandler errorHandler) {
        return open(path, flags);
    }

    /**
     * Opened without Android's android_metadata table, as an export target must start empty; a
     * database exported into gets the source's android_metadata.
     */
    private static SQLiteDatabase open(String path, int flags) {
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openDatabase(
                path, null, flags | android.database.sqlite.SQLiteDatabase.NO_LOCALIZED_COLLATORS));
    }

    public int getVersion() {
        return database.getVersion();
    }

    public void setVersion(int version) {
        database.setVersion(version);
    }

    public SQLiteStatement compileStatement(String sql) {
        return new SQLiteStatement(database.compileStatement(sql));
    }

    /** Runs a statement whose rows, if any, are not wanted. */
    public void rawExecSQL(String sql) {
        Matcher export = EXPORT.matcher(sql);
        if (export.matches()) {
            exportSchema(export.group(1), export.group(2) != null ? export.group(2) : "main");
        } else if (DatabaseUtils.getSqlStatementType(sql) == DatabaseUtils.STATEMENT_SELECT) {
            Cursor cursor = database.rawQuery(sql, null);
            try {
                cursor.moveToFirst();
            } finally {
                cursor.close();
            }
        } else {
            database.execSQL(sql);
        }
    }

    public void close() {
        database.close();
    }

    /** Copies every table with its rows, then indexes, views and triggers, from source into target. */
    private void exportSchema(String target, String source) {
        String to = quote(target);
        String from = quote(source);
        List<String[]> entries = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT type, name, sql FROM " + from + ".sqlite_master"
                + " WHERE sql IS NOT NULL AND substr(name, 1, 7) != 'sqlite_'"
                + " ORDER BY CASE type WHEN 'table' THEN 0 WHEN 'index' THEN 1 ELSE 2 END, rowid", null);
        try {
            while (cursor.moveToNext()) {
                entries.add(new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2)});
            }
        } finally {
            cursor.close();
        }
        for (String[] entry : entries) {
            database.execSQL(inSchema(entry[2], to));
            if ("table".equals(entry[0]) && !entry[2].startsWith("CREATE VIRTUAL TABLE ")) {
                String table = quote(entry[1]);
                database.execSQL("INSERT INTO " + to + "." + table + " SELECT * FROM " + from + "." + table);
            }
        }
        if (DatabaseUtils.longForQuery(database, "SELECT count(*) FROM " + from + ".sqlite_master"
                + " WHERE type = 'table' AND name = 'sqlite_sequence'", null) > 0) {
            database.execSQL("DELETE FROM " + to + ".sqlite_sequence");
            database.execSQL("INSERT INTO " + to + ".sqlite_sequence SELECT * FROM " + from + ".sqlite_sequence");
        }
    }

    /** The stored CREATE statement with the object's name put under the given schema. */
    private static String inSchema(String createSql, String schema) {
        for (String prefix : CREATE_PREFIXES) {
            if (createSql.startsWith(prefix)) {
                return prefix + schema + "." + createSql.substring(prefix.length());
            }
        }
        return createSql;
    }

    private static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }
}
