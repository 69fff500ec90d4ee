package com.hl.deeniyatsyllabus.dao;

import storage.DatabaseFiles;

import app.core.AppApplication;
import app.db.BookDao;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.io.File;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class AppDatabase extends RoomDatabase {

    public static volatile AppDatabase INSTANCE;

    /**
     * Builds a new instance, closing the one before it, whenever none exists, the database file is
     * present, or the fallback file is missing. The cached instance is returned only when it exists,
     * the file is absent and the fallback exists.
     */
    public static AppDatabase getDatabase() {
        File databaseFile = DatabaseFiles.getDatabaseFile();
        if (INSTANCE == null || databaseFile.exists() ||
                !DatabaseFiles.getFallbackFile().exists()) {
            synchronized (AppDatabase.class) {
                RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(AppApplication.getContext(),
                        AppDatabase.class, "content.db")
                        .allowMainThreadQueries()
                        .fallbackToDestructiveMigration();
                // Only a present file seeds "content.db" and gets the DatabaseFiles open hook.
                if (databaseFile.exists()) {
                    builder.createFromFile(databaseFile);
                    builder.addCallback(new Callback() {
                        @Override
                        public void onCreate(SupportSQLiteDatabase db) {
                            DatabaseFiles.onDatabaseOpened();
                        }
                    });
                }
                if (INSTANCE != null) {
                    INSTANCE.close();
                }
                INSTANCE = builder.build();
            }
        }
        return INSTANCE;
    }

    public abstract BookDao contentDao();
}
