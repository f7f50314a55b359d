/*
 * Groups helpers for a multiplayer game whose data lives in a Firebase Realtime Database under
 * Production/games, plus a move of the androidx.work database file. A session's data sits under
 * sessions/<gameId>, while codes/<tag> maps a join code back to the game id with a role suffix
 * appended. writeTeamCode writes both of these links for a team, and buildPlayerEntry shapes one
 * participant record from the signed-in account. saveParticipants watches a session's participants
 * node through a listener. Separately, migrateWorkDatabase renames the work database and its
 * companion files into the no-backup directory.
 */
package text.range

import android.content.Context
import android.os.Build
import app.account.UserAccount
import app.data2.ParticipantsListener
import app.search.MultiSearchCallback
import app.storage.WorkDbDirectory
import app.storage.WorkDbPaths
import app.work.Logger
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import java.io.File
import java.util.HashMap
import java.util.LinkedHashMap

abstract class GameSessionStore {
    abstract fun execute()

    /**
     * Subclasses must supply execute; this cleanup hook does nothing unless it is overridden.
     */
    open fun onCleanup() {}
    companion object {
        // Analytics user property names; the entry at the same index in
        // FIREBASE_RESERVED_COLUMNS is the short form of each.
        @JvmField
        val FIREBASE_RESERVED_KEYS = arrayOf(
            "firebase_last_notification",
            "first_open_time",
            "first_visit_time",
            "last_deep_link_referrer",
            "user_id",
            "last_advertising_id_reset",
            "first_open_after_install",
            "lifetime_user_engagement",
            "session_user_engagement",
            "non_personalized_ads",
            "ga_session_number",
            "ga_session_id",
            "last_gclid",
            "session_number",
            "session_id")

        /**
         * Two pairs share a short form: ga_session_number and session_number both map to _sno, and
         * ga_session_id and session_id both map to _sid. A lookup from column back to key is
         * therefore not unique.
         */
        @JvmField
        val FIREBASE_RESERVED_COLUMNS = arrayOf(
            "_ln",
            "_fot",
            "_fvt",
            "_ldl",
            "_id",
            "_lair",
            "_fi",
            "_lte",
            "_se",
            "_npa",
            "_sno",
            "_sid",
            "_lgclid",
            "_sno",
            "_sid")

        @JvmStatic
        fun saveParticipants(gameId: String, callback: MultiSearchCallback) {
            val participants = getSessionsRef()
                .child(gameId)
                .child("team_settings")
                .child("participants")
            // The listener gets the callback and the same reference it is attached to. A value
            // event listener fires on each change of the node until it is removed, and nothing
            // here removes it.
            val listener = ParticipantsListener(callback, participants, 0)
            // Registers the listener for value events on the participants node.
            participants.addValueEventListener(listener)
        }

        @JvmStatic
        fun buildPlayerEntry(team: Int, isLeader: Boolean): HashMap<String, Any?> {
            val player = HashMap<String, Any?>()
            val account = UserAccount.getCurrentUser()
            player.put("name", account.name)
            player.put("team", team)
            player.put("profile_url", account.profileurl)
            player.put("is_leader", isLeader)
            // The player map is wrapped in a single entry keyed by the account id. For team 1, a
            // leader with id u7 gives {u7: {name, team: 1, profile_url, is_leader: true}}.
            val entry = HashMap<String, Any?>()
            entry.put(account.id, player)
            return entry
        }

        @JvmStatic
        fun getWorkDatabaseFile(context: Context): File {
            // This resolves the default database location for the name. The file may not exist,
            // which is why migrateWorkDatabase checks exists.
            val databasePath = context.getDatabasePath("androidx.work.workdb")
            return databasePath
        }

        @JvmStatic
        fun getCodesRef(): DatabaseReference {
            // The same "Production" root as getSessionsRef.
            return FirebaseDatabase.getInstance().getReference("Production").child("games").child("codes")
        }

        @JvmStatic
        fun getSessionsRef(): DatabaseReference {
            // Every session path starts here; game g1 lives at Production/games/sessions/g1.
            return FirebaseDatabase.getInstance().getReference("Production").child("games").child("sessions")
        }

        @JvmStatic
        fun migrateWorkDatabase(context: Context) {
            val oldDatabaseFile = getWorkDatabaseFile(context)
            // The migration runs only on API 23 or newer, and only while the old file is still
            // present. After the main file has moved, later calls do nothing.
            if (Build.VERSION.SDK_INT >= 23 && oldDatabaseFile.exists()) {
                Logger.get().debug(WorkDbPaths.TAG, "Migrating WorkDatabase to the no-backup directory")
                val migrationPaths: Map<File, File>
                if (Build.VERSION.SDK_INT >= 23) {
                    val oldDatabasePath = getWorkDatabaseFile(context)
                    val newDatabasePath =
                        if (Build.VERSION.SDK_INT < 23) {
                            getWorkDatabaseFile(context)
                        } else {
                            File(WorkDbDirectory.getNoBackupDir(context), "androidx.work.workdb")
                        }
                    val suffixes = WorkDbPaths.SUFFIXES
                    val capacity = suffixes.size
                    // The map's capacity is never below 16.
                    val destination = LinkedHashMap<File, File>(if (capacity < 16) 16 else capacity)
                    // Each suffix from WorkDbPaths.SUFFIXES pairs a companion file with its counterpart at the
                    // new path.
                    for (suffix in suffixes) {
                        // Each key is the old path with the suffix appended, and each value is the
                        // new path with the same suffix.
                        destination.put(File(oldDatabasePath.getPath() + suffix), File(newDatabasePath.getPath() + suffix))
                    }
                    val pair = Pair(oldDatabasePath, newDatabasePath)
                    if (destination.isEmpty()) {
                        migrationPaths = mapOf(pair)
                    } else {
                        // The main database pair is added last. LinkedHashMap keeps insertion
                        // order, so companion files are renamed before the main file.
                        val destination2 = LinkedHashMap<File, File>(destination)
                        destination2.put(oldDatabasePath, newDatabasePath)
                        migrationPaths = destination2
                    }
                } else {
                    migrationPaths = emptyMap()
                }
                for (entry in migrationPaths.entries) {
                    // A source that is absent is skipped, so missing companion files raise no
                    // error.
                    if (!entry.key.exists()) continue
                    if (entry.value.exists()) {
                        Logger.get().warning(WorkDbPaths.TAG, "Over-writing contents of " + entry.value)
                    }
                    // A failed rename is only logged. Nothing is thrown, and the loop goes on to
                    // the next file.
                    val success = entry.key.renameTo(entry.value)
                    val message: String
                    if (success) {
                        message = "Migrated " + entry.key + "to " + entry.value
                    } else {
                        message = "Renaming " + entry.key + " to " + entry.value + " failed"
                    }
                    Logger.get().debug(WorkDbPaths.TAG, message)
                }
            }
        }

        @JvmStatic
        fun writeTeamCode(teamNo: Int, gameId: String, tag: String) {
            // teamNo picks the role: 0 for a viewer, 1 for team one and 2 for team two. Any other
            // value writes nothing.
            if (teamNo != 0) {
                if (teamNo != 1) {
                    if (teamNo == 2) {
                        val codeValue = "${gameId}game_septeamtwo"
                        getCodesRef().child(tag).setValue(codeValue)
                        val teamTwo = getSessionsRef()
                            .child(gameId)
                            .child("team_settings")
                            .child("team_two")
                        teamTwo.child("code").setValue(tag)
                    }
                } else {
                    // With gameId g1 and tag ABC, this sets codes/ABC to g1game_septeamone and
                    // sessions/g1/team_settings/team_one/code to ABC, so the code and the team
                    // point at each other.
                    val codeValue = "${gameId}game_septeamone"
                    getCodesRef().child(tag).setValue(codeValue)
                    val teamOne = getSessionsRef()
                        .child(gameId)
                        .child("team_settings")
                        .child("team_one")
                    teamOne.child("code").setValue(tag)
                }
            } else {
                // A viewer only gets the codes entry; no team node in the session is written.
                val codeValue = "${gameId}game_sepviewer"
                getCodesRef().child(tag).setValue(codeValue)
            }
        }
    }
}
