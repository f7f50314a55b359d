package com.zenvato.alaWad3k.kot.repo.app_wide_db;

import androidx.room.RoomDatabase;

import app.user.UserManager;

import com.zenvato.alaWad3k.kot.model.db.AppUser;

import userdata.IncludedLayouts;
import userdata.UserDao;
import userdata.UserDeviceDao;

public abstract class UserDb extends RoomDatabase {
    public static final UserManager DATABASE_VERSION = new UserManager(26, 0);
    /**
     * Shared instance. Being volatile, a value written under the lock is seen by other threads
     * without taking it.
     */
    public static volatile UserDb instance;
    /**
     * Monitor guarding creation of the shared instance.
     */
    public static final Object lock = new Object();

    /** The open database, set once it is built. */
    public static UserDb db;
    public static final Object LOCK = lock;
    /** The user store: loads, replaces and lists what the database keeps of the user. */
    public static final UserManager userManager = DATABASE_VERSION;
    public static final UserManager userStore = DATABASE_VERSION;

    /** The database, opened on first use. */
    public static UserDb getInstance() {
        return UserManager.getInstance(DATABASE_VERSION);
    }

    /** A database built for the signed-in user. */
    public static UserDb getUserDb() {
        return UserManager.getUserDb();
    }

    public UserDb getDatabase() {
        return this;
    }

    public UserDeviceDao userDeviceDao() {
        return getSettingsDao();
    }

    public AppUser loadCurrentUser() {
        return DATABASE_VERSION.loadCurrentUser();
    }

    /** Keeps user as the user of the database. */
    public void updateUser(AppUser user) {
        DATABASE_VERSION.replaceUser(user);
    }

    public void save(AppUser user) {
        DATABASE_VERSION.replaceUser(user);
    }

    public abstract IncludedLayouts getSessionDao();

    public abstract UserDeviceDao getSettingsDao();

    public abstract UserDao getUserDao();
}
