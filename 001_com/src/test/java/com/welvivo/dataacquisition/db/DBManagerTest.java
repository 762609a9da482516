/*
 * Robolectric tests of DBManager's measure-line storage. Records and track points are accepted
 * only after setmeasureLineUuid, and they are read back and deleted per line uuid. The last test
 * opens a record.db at schema version 1 through DBManager and uses it. Each test resets the
 * singletons so getInstance opens the database anew.
 */
package com.welvivo.dataacquisition.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.welvivo.constant.VisitData;
import com.welvivo.dataacquisition.Singletons;
import com.welvivo.dataacquisition.struct.ENCBClass;
import com.welvivo.dataacquisition.struct.LocAndStep;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

	private Context context;

	@Before
	public void setUp() throws Exception {
		Singletons.reset();
		context = RuntimeEnvironment.getApplication();
	}

	/**
	 * Saves one record that differs only in point code and returns DBManager's status, 0 when the
	 * record is stored.
	 */
	private static int save(DBManager db, String bfpcode) {
		return db.saveOneRecord("01", bfpcode, "1", "3.2", "2017-05-23 10:26:19.700", "7", "2017-05-23");
	}

	@Test
	public void recordsPerMeasureLine() {
		DBManager db = DBManager.getInstance(context);
		// With no measure line set, the save is refused with -77, the same code DataCheck gives
		// for an empty line uuid.
		assertEquals(-77, save(db, "P0"));
		db.setmeasureLineUuid("L1");
		assertEquals(0, save(db, "P1"));
		assertEquals(0, save(db, "P2"));
		db.setmeasureLineUuid("L2");
		assertEquals(0, save(db, "P3"));
		// After switching to L2 and saving P3 the count is 1, so getMeasRecordCount counts only
		// the current line's records.
		assertEquals(1, db.getMeasRecordCount());
		db.setmeasureLineUuid("L1");
		// Setting L1 again loads its two stored records into VisitData.count_record.
		assertEquals(2, VisitData.count_record);

		List<ENCBClass> records = db.getAllRecords("L1");
		assertEquals(2, records.size());
		assertEquals("P1", records.get(0).bfpcode);
		// enc_id and recorddate come from the sixth and seventh saveOneRecord arguments.
		assertEquals("7", records.get(0).enc_id);
		assertEquals("2017-05-23", records.get(0).recorddate);
		// Temp_getAllRecords ignores the line and returns all three records.
		assertEquals(3, db.Temp_getAllRecords().size());

		// delRecords removes only L1's two rows and leaves P3 of L2; clearAllRecords then empties
		// the whole table.
		db.delRecords("L1");
		assertEquals(0, db.getAllRecords("L1").size());
		assertEquals(1, db.Temp_getAllRecords().size());
		db.clearAllRecords();
		assertEquals(0, db.Temp_getAllRecords().size());
	}

	@Test
	public void trackStore() {
		DBManager db = DBManager.getInstance(context);
		// Track points are refused with the same -77 before any line is set.
		assertEquals(-77, db.saveAdditionalRecord("30.1", "120.1", "5", "t1", "7", "1", 0));
		db.setmeasureLineUuid("L3");
		// A line with no stored points counts as the first step and reports 0 steps.
		assertTrue(db.checkIsFirstStep("L3"));
		assertEquals(0, db.getMeasStep());
		assertEquals(0, db.saveAdditionalRecord("30.1", "120.1", "5", "t1", "7", "1", 0));
		assertEquals(0, db.saveAdditionalRecord("30.2", "120.2", "9", "t2", "7", "2", 0));
		// type 1 replaces the line's last point
		assertEquals(0, db.saveAdditionalRecord("30.3", "120.3", "12", "t3", "7", "3", 1));

		List<LocAndStep> track = db.getLocAndStepByUuid("L3");
		// Three saves leave two points: the first with step 5, and a last point that now carries
		// the type-1 call's latitude 30.3 and locnum 3.
		assertEquals(2, track.size());
		assertEquals("5", track.get(0).step);
		assertEquals("30.3", track.get(1).latitude);
		assertEquals("3", track.get(1).locnum);
		// getMeasStep reports the step of the newest point, 12, and the line no longer counts as
		// first step.
		assertEquals(12, db.getMeasStep());
		assertFalse(db.checkIsFirstStep("L3"));
	}

	@Test
	public void upgradeOfVersionOneDatabase() {
		// record.db as the earlier version (dataacquisition, schema version 1) left it
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("record.db"), null);
		// The BC_Record table has no record-date or line column, so the asserted recorddate
		// 2016-01-14, the date part of the stored recordtime, can only come from DBManager's
		// handling of this schema.
		old.execSQL("CREATE TABLE BC_Record (id integer PRIMARY KEY AUTOINCREMENT NOT NULL, bffb varchar(255) NOT NULL, bfpcode varchar(255) NOT NULL, bfpl varchar(255) NOT NULL, bfpvalue varchar(255) NOT NULL, recordtime varchar(255) NOT NULL, encid varchar(255) NOT NULL);");
		old.execSQL("CREATE TABLE BCE (id integer PRIMARY KEY AUTOINCREMENT NOT NULL, a varchar(255) NOT NULL, b varchar(3000) NOT NULL, date varchar(255) NOT NULL UNIQUE, encid varchar(255) NOT NULL)");
		old.execSQL("INSERT INTO BC_Record VALUES(null, '01', 'P1', '1', '3.2', '2016-01-14 08:00:00.000', '7')");
		old.execSQL("INSERT INTO BCE VALUES(null, '9876543210', '65537', '2016-01-14', '7')");
		// The stored version 1 is what DBManager reads when it opens the file below.
		old.setVersion(1);
		old.close();

		// Opening through getInstance must keep the row written above and make the tables usable
		// for the current save calls.
		DBManager db = DBManager.getInstance(context);
		List<ENCBClass> records = db.Temp_getAllRecords();
		assertEquals(1, records.size());
		assertEquals("2016-01-14", records.get(0).recorddate);
		// Either date argument can match. Here the key row's date, 2016-01-14, is the second
		// argument, and it comes back as modulus, exponent and encid.
		assertArrayEquals(new String[] { "9876543210", "65537", "7" }, db.getENCINFO("2016-01-15", "2016-01-14"));
		db.setmeasureLineUuid("L1");
		// Saves of a record and a track point succeed on the tables opened from version 1.
		assertEquals(0, save(db, "P2"));
		assertEquals(0, db.saveAdditionalRecord("30.1", "120.1", "5", "t1", "7", "1", 0));
	}
}
