/*
 * Opens record.db and builds its schema. onCreate makes three tables: encrypted readings
 * (BC_Record), per-date keys (BCE) and location/step points (Additional_Record). onUpgrade does
 * not branch on version numbers. It probes for each needed column with checkColumnExist and adds
 * only what is missing, so any older schema reaches the current shape.
 */
package com.welvivo.dataacquisition.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class DBHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "record.db";
	/**
	 * Raising this number makes existing installs run onUpgrade on their next open.
	 */
	private static final int DATABASE_VERSION = 6;

	public DBHelper(Context context) {
		super(context,DATABASE_NAME,null,DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		//记录表，里面存储加密好的测量数据
		db.execSQL("CREATE TABLE if not exists BC_Record (id integer PRIMARY KEY AUTOINCREMENT NOT NULL, bffb varchar(255) NOT NULL, bfpcode varchar(255) NOT NULL, bfpl varchar(255) NOT NULL, bfpvalue varchar(255) NOT NULL, recordtime varchar(255) NOT NULL, encid varchar(255) NOT NULL, recorddate varchar(255) NOT NULL,uuid varchar(255) NOT NULL);");
		//公钥表，按日期存储公钥
		db.execSQL("CREATE TABLE BCE (id integer PRIMARY KEY AUTOINCREMENT NOT NULL, a varchar(255) NOT NULL, b varchar(3000) NOT NULL, date varchar(255) NOT NULL UNIQUE, encid varchar(255) NOT NULL);");
		//经纬度坐标表，存储经纬度，时间，加密ID等
		db.execSQL("CREATE TABLE if not exists Additional_Record (id integer PRIMARY KEY AUTOINCREMENT NOT NULL, uuid varchar(255) NOT NULL, latitude text NOT NULL,longitude text NOT NULL,step text NOT NULL,time text NOT NULL,encid text NOT NULL,distance text,locnum text);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Each step checks the actual columns rather than oldVersion, so a database missing any
		// mix of them is brought up to date.
		if(!checkColumnExist(db, "BC_Record", "recorddate")) {  
			db.execSQL("alter table BC_Record add recorddate varchar(255) ");
			// Rows that existed before the column was added get one fixed value, since the rest of
			// the code reads recorddate from every row.
			db.execSQL(" update BC_Record  set recorddate = '2016-01-14'");
		}
		if(!checkColumnExist(db, "BC_Record", "uuid")) {
			db.execSQL("alter table BC_Record add uuid varchar(255) ");
		}
		// The latitude column serves as a probe for the whole table. If the table is missing, the
		// probe query throws, checkColumnExist returns false, and the table is created.
		if(!checkColumnExist(db, "Additional_Record", "latitude")){
			db.execSQL("CREATE TABLE if not exists Additional_Record (id integer PRIMARY KEY AUTOINCREMENT NOT NULL, uuid varchar(255) NOT NULL, latitude text NOT NULL,longitude text NOT NULL,step text NOT NULL,time text NOT NULL,encid text NOT NULL,distance text,locnum text);");
		}
	}
	//用于在新建表插入列时判断该列是否存在
	private boolean checkColumnExist(SQLiteDatabase db, String tableName, String columnName) { 
		boolean result = false ; 
		Cursor cursor = null ; 
		try{  
		    // LIMIT 0 returns no rows, but the cursor still carries the column names. For example,
		    // a BC_Record without uuid gives getColumnIndex -1, so the result is false.
		    cursor = db.rawQuery( "SELECT * FROM " + tableName + " LIMIT 0" , null ); 
		    result = cursor != null && cursor.getColumnIndex(columnName) != - 1 ; 
		} catch (Exception e) 
		{ 
			// Any error, such as a missing table, yields false; the finally block still closes the
			// cursor.
			return result;
		} finally {
		    if (null != cursor && !cursor.isClosed()) { 
		        cursor .close(); 
		    } 
		} 
		return result ; 
	}
}
