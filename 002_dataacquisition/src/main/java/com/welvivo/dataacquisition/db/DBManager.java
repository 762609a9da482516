/*
 * Wraps one writable connection, opened in the constructor and kept until closeDB, over two
 * tables. BC_Record rows are appended one at a time and later read back as ENCBClass objects or
 * wiped. BCE holds one key row per date. The write methods catch and print exceptions, so a failed
 * insert or delete does not reach the caller.
 */
package com.welvivo.dataacquisition.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welvivo.dataacquisition.struct.ENCBClass;

import java.util.ArrayList;
import java.util.List;

/**
 * 此类实现数据库的各个操作方法
 */
public class DBManager {
	private DBHelper helper;
	private SQLiteDatabase db;

	/** DBManager构造函数 */
	public DBManager(Context context) {
		this.helper = new DBHelper(context);
		// Opening the database here runs DBHelper.onCreate if the file is new, and every method
		// below shares this handle.
		db = helper.getWritableDatabase();
	}

	/** 添加一条记录到record表 */
	public void saveOneRecord(String bffb, String bfpcode, String bfpl,
			String bfpvalue, String mTime, String encid) {

		try {

			// Passing null lets AUTOINCREMENT assign the id. The six values must follow the
			// table's column order.
			db.execSQL(
					"INSERT INTO BC_Record VALUES(null, ?, ?, ?, ?, ?, ?)",
					new String[] { bffb, bfpcode, bfpl, bfpvalue, mTime,
							encid });
		} catch (Exception e) {
			e.printStackTrace();
			
		}

	}

	/** 得到在record表的所有记录 */
	public List<ENCBClass> getAllRecords() {
		List<ENCBClass> encBs = new ArrayList<ENCBClass>();
		
		String sql = "SELECT * FROM BC_Record";
		Cursor c = db.rawQuery(sql, null);

		while (c.moveToNext()) {
			ENCBClass encbClass = new ENCBClass();
			// Columns are looked up by name, so their order doesn't matter, and the id column is
			// never read.
			encbClass.bffb = c.getString(c
					.getColumnIndex("bffb"));
			encbClass.bfpcode = c.getString(c
					.getColumnIndex("bfpcode"));
			encbClass.bfpl = c.getString(c.getColumnIndex("bfpl"));
			encbClass.bfpvalue = c.getString(c.
					getColumnIndex("bfpvalue"));
			encbClass.mtime = c.getString(c
					.getColumnIndex("recordtime"));
			encbClass.enc_id = c.getString(c.getColumnIndex("encid"));

			encBs.add(encbClass);
		}
		
		c.close();
		
		return encBs;
	}

	/* 保存当日的modulus,pube与encid */
	public void saveTodayE(String modulus, String pubE, String date, String enc_id) {

		try {

			// Because date is UNIQUE, saving again for a day that already has a row throws a
			// constraint error. That error is caught here, and the first row stays in place.
			db.execSQL("INSERT INTO BCE VALUES(null, ?, ?, ?, ?)",
					new String[] { modulus, pubE, date, enc_id });
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns {a, b, encid} from the row for date, as modulus, public exponent and id, or null
	 * when no row exists.
	 */
	public String[] getENCINFO(String date) {
		String sql = "SELECT * FROM BCE WHERE date=?";
		Cursor c = db.rawQuery(sql, new String[] { String.valueOf(date) });

		if (c.moveToNext()) {
			String modulus = c.getString(c.getColumnIndex("a"));
			String pubE = c.getString(c.getColumnIndex("b"));
			String enc_id = c.getString(c.getColumnIndex("encid"));

			return new String[] { modulus, pubE, enc_id };
		}
		
		return null;

	}

	/** 清报记录 */
	public void clearAllRecords() {
		try {

			// Deletes only the BC_Record rows; the BCE key rows remain.
			db.execSQL("DELETE FROM BC_Record;");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 关闭数据库 */
	public void closeDB() {
		db.close();
	}
}
