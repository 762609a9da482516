/*
 * Validates upload parameters before result or raw data is sent, returning an int code instead of
 * throwing. Each public check tests the header fields in a fixed order, then each array entry in
 * order, and stops at the first failure. A negative code marks a header field, i*10+k marks field
 * k of the 1-based i-th entry, and 0 means everything passed. Field rules come from DataCheckBase,
 * where null, empty and the literal "null" all count as empty.
 */
package com.welvivo.dataacquisition.util;

import com.welvivo.dataacquisition.struct.AClass;
import com.welvivo.dataacquisition.struct.BClass;

/**
  * 
  * description：
 *       传递入来的参数的检验类
  */
public class DataCheck extends DataCheckBase {
		
	private DataCheck() {}
	/**
	 * 检查结果数据上传的参数
	 * @param alist A类数据
	 * @param sdata 日期(yyyy-MM-dd)
	 * @param sjid 水准路线编号
	 * @param nyid
	 * @param remark 备注
	 * @param account 账号
	 * @param random 随机数
	 * @param sname
	 * @param scard
	 * @param uuid
	 * @return 0正确，非0为出错标记
	 */
	public static int checkCJUpResult(AClass[] alist,String sdata, String sjid, String nyid, String remark, String account, String random,String sname,String scard
			,String uuid) {
		
		// The first failing header check decides the code, so reordering these lines changes which
		// code callers see when several fields are bad.
		if (!DataCheck.checkSdata(sdata)) { return -2;}
		if (!DataCheck.checkSjid(sjid)) { return -3;}
		if (!DataCheck.checkNyid(nyid)) { return -4;}
		if (!DataCheck.checkRemark(remark)) {
			return -5;
		}
		
		if (!DataCheck.checkAccount(account)) { return -6;}
		if (!DataCheck.checkRandom(random)) { return -7;}
		
		if (!DataCheck.checkSName(sname)) { return -8;}
		if (!DataCheck.checkSCard(scard)) { return -9;}
		
		// A usable uuid skips the date gate. A null, empty or "null" uuid passes only while the
		// no-argument DateUtil check returns true, and otherwise gets -77.
		if( !"".equals(uuid) && null != uuid && !"null".equals(uuid) ) {} else {
			if( DateUtil.CheckNowDateLess20160905() ) {} else {
				return -77;
			}
		}
		
		// Entry codes are index*10+field. If the third entry has a non-numeric mavalue, i is 3 and
		// the result is 33. alist and its elements must not be null.
		for (int i = 1; i <= alist.length; i++) {
			AClass aObj = alist[i-1];
			if (!DataCheck.checkPointId(aObj.pointid)) {return i*10+1;}
			if (!DataCheck.checkMtime(aObj.mtime)) { return i*10+2;}
			if (!DataCheck.checkMavalue(aObj.mavalue)) { return i*10+3;}
			if (!DataCheck.checkCvalue(aObj.cvalue)) { return i*10+4;}
			if (!DataCheck.checkPstate(aObj.pstate)) { return i*10+5;}
			if (!DataCheck.checkPreloadh(aObj.preloadh)) { return i*10+6;}
			if (!DataCheck.checkWorkinfo(aObj.workinfo)) { return i*10+7;}
			if (!DataCheck.checkPrehigh(aObj.prehigh, aObj.pstate)) { return i*10+8;}
		}
		return 0;
	}

	/**
	 * prehigh must parse as a number only when state is exactly "2". Any other state, including
	 * null, accepts any prehigh, even null.
	 */
	private static boolean checkPrehigh(String prehigh, String state) {
		if( "2".equals(state) ) {
			if( isNumber(prehigh) )
			{return true;}
			return false;
		} else {
			return true;
		}
	}
	private static boolean checkSCard(String scard) {
		// isStringUnderLength allows 1 to 18 characters and rejects null, empty and "null".
		if( isStringUnderLength(scard, 18) ) {
			return true;
		}
		return false;
	}

	private static boolean checkSName(String sname) {
		return isStringUnderLength(sname, 20);
	}

	//yyyy-MM-dd
	private static boolean checkSdata(String sdata) {
		return isDataWithFormat(sdata, "yyyy-MM-dd");
	}
	private static boolean checkSjid(String sjid) {
		return isLong(sjid);
	}
	private static boolean checkNyid(String nyid) {
		return isLong(nyid);
	}
	private static boolean checkRemark(String remark) {//备注中不能含有#、/ 符号
		// The length check runs first and rejects null, so the contains calls below never see a
		// null remark.
		if( !isStringUnderLength(remark, 255) ) {
			return false;
		}
		if( remark.contains("#") || remark.contains("/") ){ 
			return false;
		}
		return true;
	}
	private static boolean checkAccount(String account) {
		return isStringUnderLength(account, 20);
	}
	private static boolean checkPwd(String pwd) {
		return isStringUnderLength(pwd, 20);
	}
	private static boolean checkRandom(String random) {
		return isStringUnderLength(random, 20);
	}
	private static boolean checkPointId(String pointid) {
		return isLong(pointid);
	}
	private static boolean checkMtime(String mtime) {
		// Only the length is checked: 23 matches the pattern yyyy-MM-dd HH:mm:ss.SSS that
		// DateUtil.now produces.
		return isStringWithLength(mtime, 23);
	}
	private static boolean checkMavalue(String mavalue) {
		// Anything Double.parseDouble accepts passes, including exponent forms such as 1e3.
		return isNumber(mavalue);
	}
	private static boolean checkCvalue(String cvalue) {
		return isNumber(cvalue);
	}
	private static boolean checkPstate(String pstate) {
		return isInteger(pstate);
	}
	private static boolean checkPreloadh(String preloadh) {
		return isNumber(preloadh);
	}
	private static boolean checkWorkinfo(String workinfo) {
		return isInteger(workinfo);
	}
	///////原始数据////////////////////////////////////
	/**
	 * 原始数据上传
	 * @param blist B类数据
	 * @param equipbrand 仪器品牌(天宝，徕卡，南方，南方测绘，拓普康，索佳，其他)
	 * @param instrumodel 仪器型号
	 * @param serialnum 仪器编号
	 * @param sjid 水准路线编号
	 * @param temperature 气温
	 * @param barometric 大气压
	 * @param weather 天气
	 * @param benchmarkids 水准基点编号
	 * @param mtype 监测方式
	 * @param mdate 监测日期(yyyy-MM-dd)
	 * @param linecode 路线代码(本期监测路线编码)
	 * @param account 账号
	 * @param random 随机数
	 * @param uuid
	 * @param benchmarkv
	 * @return 0正确，非0为出错标记
	 */
	public static int checkCJUpOriginal(BClass[] blist,String equipbrand,String instrumodel,String serialnum,String sjid, 
			String temperature,String barometric,String weather,String benchmarkids, String mtype,
			String mdate, String linecode,String account, String random,String uuid,String benchmarkv) {
		
		// Header codes here run from -2 to -14, then -77 for the uuid gate and -19 for benchmarkv.
		// This method does not return -1 or -15 to -18.
		if (!DataCheck.checkEquipbrand(equipbrand)) {return -2;}
		if (!DataCheck.checkInstrumodel(instrumodel)) {return -3;}
		if (!DataCheck.checkSerialnum(serialnum)) {return -4;}
		if (!DataCheck.checkSjid(sjid)) {return -5;} //水准路线编号
		if (!DataCheck.checkTemperature(temperature)) {return -6;}
		if (!DataCheck.checkBarometric(barometric)) {return -7;}
		if (!DataCheck.checkWeather(weather)) {return -8;}
		if (!DataCheck.checkBenchmarkids(benchmarkids)) {return -9;}
		if (!DataCheck.checkMtype(mtype)) {return -10;}
		if (!DataCheck.checkMdate(mdate)) {return -11;}
		if (!DataCheck.checkLinecode(linecode)) {return -12;}
		if (!DataCheck.checkAccount(account)) {return -13;}
		if (!DataCheck.checkRandom(random)) {return -14;}
		if( !"".equals(uuid) && null != uuid && !"null".equals(uuid) ) {} else {
			if( DateUtil.CheckNowDateLess20160905() ) {} else {
				return -77;
			}
		}
		
		// benchmarkv is checked after the uuid gate, so a -77 result hides a bad benchmarkv.
		if (!DataCheck.checkBenchmarkv(benchmarkv)) {return -19;}
		
		// Only five fields per entry are checked, coded 1 to 5. If the second entry's bffb is not
		// exactly two characters, the result is 21.
		for (int i = 1; i <= blist.length; i++) {
			BClass bObj = blist[i-1];
			if (!DataCheck.checkBffb(bObj.bffb)) {return i*10+1;} //所在部分编码
			if (!DataCheck.checkBfpcode(bObj.bfpcode)) {return i*10+2;} //本期测点编码
			if (!DataCheck.checkBfpl(bObj.bfpl)) {return i*10+3;} //频率
			if (!DataCheck.checkBfpvalue(bObj.bfpvalue)) {return i*10+4;} //测值
			if (!DataCheck.checkMtime(bObj.mtime)) {return i*10+5;} //监测时间
			
		}
		return 0;
	}
	
	private static boolean checkEquipbrand(String equipbrand) {
		// Needs a non-null equipbrand that exactly matches one of the seven names listed in the
		// method's doc comment; any other spelling fails.
		if ( equipbrand.equals("天宝") || equipbrand.equals("徕卡") || equipbrand.equals("南方") 
				|| equipbrand.equals("南方测绘") || equipbrand.equals("拓普康")
				|| equipbrand.equals("索佳") || equipbrand.equals("其他") ){
			return true;
		}
		return false;
	}
	private static boolean checkInstrumodel(String instrumodel) {
		return isStringUnderLength(instrumodel, 10);
	}
	private static boolean checkSerialnum(String serialnum) {
		return isStringUnderLength(serialnum, 50);
	}
	private static boolean checkTemperature(String temperature) {//气温
		return isNumber(temperature);
	}
	private static boolean checkBarometric(String barometric) {//大气压
		return isNumber(barometric);
	}
	private static boolean checkWeather(String weather) {//天气
		return isInteger(weather);
	}
	private static boolean checkBenchmarkids(String benchmarkids) {
		return isStringUnderLength(benchmarkids, 255);
	}
	private static boolean checkMtype(String mtype){
		return isStringUnderLength(mtype,10);
	}
	private static boolean checkMdate(String mdate){//监测日期yyyy-MM-dd
		return isDataWithFormat(mdate,"yyyy-MM-dd");
	}
	private static boolean checkLinecode(String linecode) {
		return isStringUnderLength(linecode, 10);
	}	
	
	
	private static boolean checkBffb(String bffb) {
		return isStringWithLength(bffb, 2);
	}
	private static boolean checkBfpcode(String bfpcode) {
		return isStringUnderLength(bfpcode, 20);
	}
	private static boolean checkBfpl(String bfpl) {
		return isNumber(bfpl);
	}
	private static boolean checkBfpvalue(String bfpvalue) {
		return isNumber(bfpvalue);
	}
	private static boolean checkBenchmarkv(String benchmarkv) {
		return isStringUnderLength(benchmarkv, 20);
	}
	/**
	 * True when cleartext contains bfpvalue followed by one space. For example, bfpvalue "12.5"
	 * matches "x 12.5 y" but not "12.50".
	 */
	private static boolean checkCleartext(String cleartext, String bfpvalue) {
		return cleartext.contains(bfpvalue + " ");
	}

	/**
	 * Checks one raw record's first four fields the way checkCJUpOriginal checks its entries, but
	 * returns 1 to 4 with no index, or 0 when all pass.
	 */
	public static int checkCjUpRecord(String bffb,String bfpcode,String bfpl,String bfpvalue) {
		
		if (!checkBffb(bffb)) {return 1;} //所在部分编码
		if (!checkBfpcode(bfpcode)) {return 2;} //本期测点编码
		if (!checkBfpl(bfpl)) {return 3;} //频率
		if (!checkBfpvalue(bfpvalue)) {return 4;} //测值
		
		return 0;
	}
	
	public static void main(String[] args) {
		
		// Prints true, because the 18-character sample is within checkSCard's limit.
		System.out.println(DataCheck.checkSCard("123456789012345678"));
	}
	

}
