/*
 * Defines the SQLite schema for local storage: four tables holding family members, health plans,
 * plan check-ins and metric log entries. SQLiteOpenHelper calls onCreate only when the database
 * file does not exist yet; it creates every table and then inserts one member row, so a fresh
 * database starts with exactly one member. Plans, check-ins and metric rows refer to members and
 * plans through plain integer id columns that default to 0, and no foreign keys are declared.
 */
package com.cylelor.adapp.data

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class AppDatabase(context: Context) : SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {

    companion object {
        const val DB_NAME = "quanjia_plan.db"
        /**
         * Raising this number makes SQLiteOpenHelper call onUpgrade on an existing database
         * instead of onCreate.
         */
        const val DB_VERSION = 1

        private const val CREATE_MEMBER = """CREATE TABLE family_member (
                id INTEGER PRIMARY KEY AUTOINCREMENT,
                name TEXT NOT NULL,
                relation TEXT DEFAULT '本人',
                gender INTEGER DEFAULT 0,
                birthday TEXT DEFAULT '',
                sortOrder INTEGER DEFAULT 0,
                createdAt INTEGER
            )"""

        private const val CREATE_PLAN = """CREATE TABLE health_plan (
                id INTEGER PRIMARY KEY AUTOINCREMENT,
                memberId INTEGER DEFAULT 0,
                title TEXT NOT NULL,
                category TEXT DEFAULT '自定义',
                kind INTEGER DEFAULT 0,
                dailyTimes INTEGER DEFAULT 1,
                targetValue TEXT DEFAULT '',
                startValue TEXT DEFAULT '',
                unit TEXT DEFAULT '',
                remindTime TEXT DEFAULT '',
                startDate TEXT DEFAULT '',
                status INTEGER DEFAULT 0,
                note TEXT DEFAULT '',
                colorIndex INTEGER DEFAULT 0,
                sortOrder INTEGER DEFAULT 0,
                createdAt INTEGER
            )"""

        /**
         * Each row links a plan and a member to a date string, with count defaulting to 1 when not
         * supplied.
         */
        private const val CREATE_CHECKIN = """CREATE TABLE plan_checkin (
                id INTEGER PRIMARY KEY AUTOINCREMENT,
                planId INTEGER DEFAULT 0,
                memberId INTEGER DEFAULT 0,
                date TEXT DEFAULT '',
                count INTEGER DEFAULT 1,
                createdAt INTEGER
            )"""

        /**
         * Readings are stored as TEXT, so callers must parse value and value2 themselves.
         */
        private const val CREATE_METRIC = """CREATE TABLE metric_log (
                id INTEGER PRIMARY KEY AUTOINCREMENT,
                planId INTEGER DEFAULT 0,
                memberId INTEGER DEFAULT 0,
                value TEXT DEFAULT '',
                value2 TEXT DEFAULT '',
                date TEXT DEFAULT '',
                time TEXT DEFAULT '',
                note TEXT DEFAULT '',
                createdAt INTEGER
            )"""
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(CREATE_MEMBER)
        db.execSQL(CREATE_PLAN)
        db.execSQL(CREATE_CHECKIN)
        db.execSQL(CREATE_METRIC)
        // Runs after the CREATE statements because the insert needs family_member to exist; being
        // first, it gets id 1 under AUTOINCREMENT.
        seedDefaultMember(db)
    }

    /**
     * No statements run here, so an upgrade keeps the existing tables as they are.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    private fun seedDefaultMember(db: SQLiteDatabase) {
        val v = ContentValues().apply {
            put("name", "我")
            put("relation", "本人")
            put("gender", 0)
            put("birthday", "")
            put("sortOrder", 0)
            put("createdAt", System.currentTimeMillis())
        }
        // The row id returned by insert, or -1 on failure, is not checked.
        db.insert("family_member", null, v)
    }
}
