// Seed data of the Realtime Database stand-in: values the app reads from its server and never writes itself,
// here test values of ours. Production/keys holds the search service's keys (c_name, c_pass, sig), read at
// sign-in, and the content database's code (db_code).
package com.google.firebase.database.core;

final class SeedData {
    static final String[][] VALUES = {
            {"Production/keys/c_name", "test-search-name"},
            {"Production/keys/c_pass", "test-search-pass"},
            {"Production/keys/sig", "test-sig"},
            {"Production/keys/db_code", "test-db-code"},
    };

    private SeedData() {
    }
}
