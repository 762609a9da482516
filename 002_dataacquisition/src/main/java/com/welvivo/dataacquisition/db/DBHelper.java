/*
 * Creates the local SQLite database with two tables the first time it is opened; DBManager wraps
 * it for reads and writes.
 */
package com.welvivo.dataacquisition.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Data base access helper
 */
class DBHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "record.db";
	private static final int DATABASE_VERSION = 1;

	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// The column order here fixes the positional INSERT in DBManager.saveOneRecord: id first,
		// then the six text columns.
		String createrecordsql = "CREATE TABLE BC_Record (id integer PRIMARY KEY AUTOINCREMENT NOT NULL, bffb varchar(255) NOT NULL, bfpcode varchar(255) NOT NULL, bfpl varchar(255) NOT NULL, bfpvalue varchar(255) NOT NULL, recordtime varchar(255) NOT NULL, encid varchar(255) NOT NULL);";
			db.execSQL(createrecordsql);
			
		// date is UNIQUE, so there can be at most one row per date, and a second insert for the
		// same date fails.
		String createEsql = "CREATE TABLE BCE (id integer PRIMARY KEY AUTOINCREMENT NOT NULL, a varchar(255) NOT NULL, b varchar(3000) NOT NULL, date varchar(255) NOT NULL UNIQUE, encid varchar(255) NOT NULL)";
			db.execSQL(createEsql);

	}

	/**
	 * This method is empty, so raising DATABASE_VERSION would leave the existing tables unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
