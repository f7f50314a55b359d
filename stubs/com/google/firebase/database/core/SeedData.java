// Seed data of the Realtime Database stand-in: values the app reads from its server and never writes itself,
// here test values of ours. Production/keys holds the search service's keys (c_name, c_pass, sig), read at
// sign-in, and the content database's code (db_code). Production/DB/trend holds the trending templates the
// home feed reads (key, then the template's id, version, name and image size; numbers as the server sends them).
// Production/DB/logos holds the logos the stickers panel lists (key: the logo's id, then its name and version;
// their pictures are the media stand-in's stubs/server/media/logos/<id>_<ver>.png).
package com.google.firebase.database.core;

final class SeedData {
    static final Object[][] VALUES = {
            {"Production/keys/c_name", "test-search-name"},
            {"Production/keys/c_pass", "test-search-pass"},
            {"Production/keys/sig", "test-sig"},
            {"Production/keys/db_code", "test-db-code"},
            {"Production/DB/trend/1/id", 5L}, {"Production/DB/trend/1/ver", 1L},
            {"Production/DB/trend/1/name", "يا فرحة ما تمت"},
            {"Production/DB/trend/1/width", 720L}, {"Production/DB/trend/1/height", 720L},
            {"Production/DB/trend/2/id", 3L}, {"Production/DB/trend/2/ver", 1L},
            {"Production/DB/trend/2/name", "ايه اللي انت بتقوله ده"},
            {"Production/DB/trend/2/width", 640L}, {"Production/DB/trend/2/height", 480L},
            {"Production/DB/logos/1/name", "مربع"}, {"Production/DB/logos/1/ver", 1L},
            {"Production/DB/logos/2/name", "معين"}, {"Production/DB/logos/2/ver", 1L},
    };

    private SeedData() {
    }
}
