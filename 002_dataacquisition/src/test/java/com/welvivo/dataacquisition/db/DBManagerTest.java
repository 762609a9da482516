/*
 * Robolectric test of a directly constructed DBManager without line uuids. Records list in
 * insertion order, a day's key is found by exact date and is null for another day, and
 * clearAllRecords empties the list.
 */
package com.welvivo.dataacquisition.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.welvivo.dataacquisition.struct.ENCBClass;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

	@Test
	public void recordStore() {
		// The manager is built with new rather than a singleton and is closed with closeDB at the
		// end.
		DBManager db = new DBManager(RuntimeEnvironment.getApplication());
		// The fifth argument is the record time in yyyyMMddHHmm form.
		db.saveOneRecord("01", "P1", "1", "3.2", "201705231026", "7");
		db.saveOneRecord("01", "P2", "1", "3.4", "201705231027", "7");
		List<ENCBClass> records = db.getAllRecords();
		assertEquals(2, records.size());
		assertEquals("201705231027", records.get(1).mtime);

		db.saveTodayE("9876543210", "65537", "2017-05-23", "7");
		assertArrayEquals(new String[] { "9876543210", "65537", "7" }, db.getENCINFO("2017-05-23"));
		assertNull(db.getENCINFO("2017-05-24"));

		db.clearAllRecords();
		assertEquals(0, db.getAllRecords().size());
		db.closeDB();
	}
}
