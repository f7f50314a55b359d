package com.zenvato.alaWad3k.kot.repo.app_wide_db;

import app.db2.a0_2;

import app.user.UserManager;

import userdata.IncludedLayouts;
import userdata.UserDao;
import userdata.UserDeviceDao;

public abstract class UserDb extends a0_2 {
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

    public abstract IncludedLayouts getSessionDao();

    public abstract UserDeviceDao getSettingsDao();

    public abstract UserDao getUserDao();
}
