/*
 * Singleton that owns the writable database and the uuid of the current measurement line. It
 * stores encrypted readings in BC_Record, location/step points in Additional_Record and per-date
 * keys in BCE. Call getInstance(context) first, which also creates the Location and CountStep
 * singletons. Call setmeasureLineUuid before saving: save methods return -77 with no line, -1 on
 * error and 0 on success. pauseMeasureLine and changeIsOnPauseToResume work as a pair, and
 * quitMeasureLine stops the line's step counting and location services and clears the uuid.
 */
package com.welvivo.dataacquisition.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.welvivo.constant.VisitData;
import com.welvivo.dataacquisition.location.Location;
import com.welvivo.dataacquisition.step.CountStep;
import com.welvivo.dataacquisition.struct.ENCBClass;
import com.welvivo.dataacquisition.struct.LocAndStep;

import java.util.ArrayList;
import java.util.List;

public class DBManager {
	private DBHelper helper;
	private SQLiteDatabase db;
	/**
	 * Current line; null before setmeasureLineUuid and after quitMeasureLine. It scopes saves,
	 * counts and step restore.
	 */
	private String uuid;
	private boolean isCountStepOnPause = false;//记录CountStep是否在pause前处于暂停状态

	private DBManager(Context context) {
		helper = new DBHelper(context);
		db = helper.getWritableDatabase();
	}

	private static DBManager dbmanager = null;
	private static Location location = null;
	private static CountStep countstep = null;

	/**
	 * Each static is created independently, so after quitMeasureLine nulls location and countstep,
	 * the next call recreates them while keeping the same DBManager and database.
	 */
	public static DBManager getInstance(Context context) {
		if (dbmanager == null) {
			dbmanager = new DBManager(context);
		}
		if (location == null) {
			location = Location.getInstance(context);
		}
		if (countstep == null) {
			countstep = CountStep.getInstance(context);
		}
		return dbmanager;
	}

	public int saveOneRecord(String bffb, String bfpcode, String bfpl,
			String bfpvalue, String mTime, String encid, String date) {
		try {
			//非法操作 检查
			if("".equals(uuid)||null==uuid||"null".equals(uuid)) return -77;
			// Positional VALUES must follow BC_Record's column order: id (null gives
			// autoincrement), the readings, recordtime, encid, recorddate, then uuid last.
			db.execSQL("INSERT INTO BC_Record VALUES(null, ?, ?, ?, ?, ?, ?,?,?)",
					new String[] { bffb, bfpcode, bfpl, bfpvalue, mTime,
							encid, date, uuid });
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	public int saveAdditionalRecord(String latitude, String longitude, String step, String mtime, String enc_id,String loctype,int type) {
		try {
			//非法操作 检查
			if("".equals(uuid)||null==uuid||"null".equals(uuid)) return -77;
			//type 为 1 时先删掉该测量线的最后一条记录,再插入
			if (type==1){
				int delResult = delLastLoc(uuid);
				if (delResult==-1) return -1;
			}

			// The columns are uuid, latitude, longitude, step, time, encid, distance (left null)
			// and locnum, so loctype is stored in locnum.
			db.execSQL("INSERT INTO Additional_Record VALUES(null,?,?,?,?,?,?,null,?)",
					new String[] { uuid, latitude, longitude, step, mtime,
							enc_id,loctype });

			return 0;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	public int delLastLoc(String uuid){
		try{
			// The subquery picks the highest id for the line. With no rows it yields null, nothing
			// is deleted, and 0 is still returned.
			String sql  = "delete from Additional_Record where id = (select  id from Additional_Record where uuid = ? order by id desc limit 1)";
			db.execSQL(sql, new String[] { String.valueOf(uuid) });
		}catch (SQLException e){
			e.printStackTrace();
			return -1;
		}
		return 0;
	}

	/**
	 * Returns an empty list when the line has no readings; the uuid itself is not copied into
	 * ENCBClass.
	 */
	public List<ENCBClass> getAllRecords(String uuid) {
		List<ENCBClass> encBs = new ArrayList<ENCBClass>();

		String sql = "select * from BC_Record where uuid = ?";
		Cursor c = db.rawQuery(sql, new String[] { String.valueOf(uuid) });

		while (c.moveToNext()) {
			ENCBClass encbClass = new ENCBClass();
			encbClass.bffb = c.getString(c.getColumnIndex("bffb"));
			encbClass.bfpcode = c.getString(c.getColumnIndex("bfpcode"));
			encbClass.bfpl = c.getString(c.getColumnIndex("bfpl"));
			encbClass.bfpvalue = c.getString(c.getColumnIndex("bfpvalue"));
			encbClass.mtime = c.getString(c.getColumnIndex("recordtime"));
			encbClass.enc_id = c.getString(c.getColumnIndex("encid"));

			encbClass.recorddate = c.getString(c.getColumnIndex("recorddate"));

			encBs.add(encbClass);
		}
		c.close();
		return encBs;
	}

	/**
	 * Reads every line's readings, ignoring uuid.
	 */
	public List<ENCBClass> Temp_getAllRecords() {
		List<ENCBClass> encBs = new ArrayList<ENCBClass>();

		String sql = "select * from BC_Record ;";
		Cursor c = db.rawQuery(sql, null);

		while (c.moveToNext()) {
			ENCBClass encbClass = new ENCBClass();
			encbClass.bffb = c.getString(c.getColumnIndex("bffb"));
			encbClass.bfpcode = c.getString(c.getColumnIndex("bfpcode"));
			encbClass.bfpl = c.getString(c.getColumnIndex("bfpl"));
			encbClass.bfpvalue = c.getString(c.getColumnIndex("bfpvalue"));
			encbClass.mtime = c.getString(c.getColumnIndex("recordtime"));
			encbClass.enc_id = c.getString(c.getColumnIndex("encid"));
			encbClass.recorddate = c.getString(c.getColumnIndex("recorddate"));
			encBs.add(encbClass);
		}
		c.close();
		return encBs;
	}

	public void saveTodayE(String modulus, String pubE, String date,
			String enc_id) {
		try {
			// BCE.date is UNIQUE, so a second key for a stored date throws here and is only
			// printed; the first key for that date is kept.
			db.execSQL("INSERT INTO BCE VALUES(null, ?, ?, ?, ?)",
					new String[] { modulus, pubE, date, enc_id });
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * 按日期获取密钥，取 date 或 lastdate 对应的第一条记录，没有则返回空
	 * 
	 * @param date
	 * @param lastdate
	 * @return
	 */
	public String[] getENCINFO(String date, String lastdate) {
		// Without ORDER BY, when both dates match, whichever row SQLite yields first is returned.
		// The array holds columns a, b and encid.
		Cursor c = db.rawQuery("SELECT * FROM BCE WHERE date=? or date=?",
				new String[] { String.valueOf(date), String.valueOf(lastdate) });
		if (c.moveToNext()) {
			String modulus = c.getString(c.getColumnIndex("a"));
			String pubE = c.getString(c.getColumnIndex("b"));
			String enc_id = c.getString(c.getColumnIndex("encid"));
			c.close();
			return new String[] { modulus, pubE, enc_id };
		}
		c.close();
		return null;
	}

	/**根据UUID删除对应测量线
	 * @param uuid
	 */
	public void delRecords(String uuid) {
		try {
			db.execSQL("DELETE FROM BC_Record where uuid = ?;", new String[] { String.valueOf(uuid) });
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			db.execSQL("DELETE FROM Additional_Record where uuid = ?;", new String[] { String.valueOf(uuid) });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Only BC_Record is emptied; Additional_Record and BCE keep their rows.
	 */
	public void clearAllRecords() {
		try {
			db.execSQL("DELETE FROM BC_Record;");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 进入测量模式
	 * @param uuid
	 */
	public void setmeasureLineUuid(String uuid) {
		// Must be assigned first, because getMeasRecordCount and getMeasStep read this field. A
		// new line restores count 0 and step 0.
		this.uuid = uuid;

		//重置测量总点数
		VisitData.count_record = getMeasRecordCount();

		//恢复步数
		CountStep.getInstance().setStep(getMeasStep());
	}
	public void quitMeasureLine(){
		CountStep.getInstance().quit();
		// Nulling the statics makes the next getInstance(context) create fresh Location and
		// CountStep instances; until a new uuid is set, saves return -77.
		countstep = null;
		Location.getInstance().stop();
		location = null;
		uuid = null;
	}
	/**
	 * 暂停测量，释放被占用的一些全局资源，这里只有步数
	 */
	public void pauseMeasureLine() {
		CountStep.getInstance().onPause();
		// The flag lets changeIsOnPauseToResume resume step counting only after a pause, and only
		// once.
		isCountStepOnPause = true;
	}

	public String getshare() {
		return uuid;
	}
	//获取该uuid对应的测量线的测量总点数
	public int getMeasRecordCount(){
		int tempint=0;
		try{
			//非法操作 检查
			if("".equals(uuid)||null==uuid||"null".equals(uuid)) return 0;
			// count() always returns one row, and its column is named "count(uuid)".
			Cursor mCursor = db.rawQuery("select count(uuid) from BC_Record where uuid=?;", new String[] { uuid });
			if(mCursor.getCount()!=0){
				mCursor.moveToNext();
				tempint=Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("count(uuid)")));
			}
			mCursor.close();
			return tempint;
		}catch(Exception e){
			e.printStackTrace();
			return -1;
		}
	}

	public List<LocAndStep> getLocAndStepByUuid(String uuid){
		List<LocAndStep> encstep = new ArrayList<LocAndStep>();
		// distance is not selected; locnum carries the loctype passed to saveAdditionalRecord.
		String sql = "select id,uuid,latitude,longitude,step,time,encid,locnum from Additional_Record where uuid = ?";
		Cursor c = db.rawQuery(sql,new String[] { String.valueOf(uuid) });

		while (c.moveToNext()){
			LocAndStep bean=new LocAndStep();
			bean.id = c.getString(c.getColumnIndex("id"));
			bean.uuid = c.getString(c.getColumnIndex("uuid"));
			bean.latitude = c.getString(c.getColumnIndex("latitude"));
			bean.longitude = c.getString(c.getColumnIndex("longitude"));
			bean.step = c.getString(c.getColumnIndex("step"));
			bean.time = c.getString(c.getColumnIndex("time"));
			bean.encid = c.getString(c.getColumnIndex("encid"));
			bean.locnum = c.getString(c.getColumnIndex("locnum"));
			encstep.add(bean);
		}
		c.close();

		return encstep;

	}

	/**
	 * 查询当前测量线最后一条附加记录的step步数
	 * @return
	 */
	public int getMeasStep(){
		int tempint = 0;
		try {

			//非法操作 检查
			if("".equals(uuid)||null==uuid||"null".equals(uuid)) return 0;
			// step is stored as text and parsed. For example, a last row with "152" returns 152;
			// non-numeric text falls into the catch and returns -1.
			Cursor mCursor = db.rawQuery("select step from Additional_Record where uuid=? order by id desc limit 1;", new String[] { uuid });
			if(mCursor.getCount()!=0){
				mCursor.moveToNext();
				tempint=Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("step")));
			}
			mCursor.close();
			return tempint;
		}catch(Exception e){
			e.printStackTrace();
			return -1;
		}
	}
	/**
	 * 判断是否是第一次打点
	 */
	public boolean checkIsFirstStep(String uuid){

		// Uses the parameter, not the current line, and returns true when the line has no points
		// yet.
		Cursor mCursor = db.rawQuery("select * from Additional_Record where uuid=?;", new String[] { String.valueOf(uuid) });
		if(mCursor.getCount()!=0){
			mCursor.close();
			return false;
		}else{
			mCursor.close();
			return true;
		}
	}


	/**
	 * 恢复PAUSE前CountStep的状态
	 */
	public void changeIsOnPauseToResume(){
		//只有处于暂停状态才恢复
		if(isCountStepOnPause){
			CountStep.getInstance().onResume();
			isCountStepOnPause = false;
		}
	}
}
