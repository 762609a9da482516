/*
 * Validates the arguments of two list uploads and one single-record upload, returning 0 when all
 * pass or a code naming the first failing item. Scalar arguments are checked first in a fixed
 * order, each with its own negative code; then each list record is checked field by field, and the
 * code becomes ten times the one-based record position plus the field's position. Every field rule
 * reduces to a parse, format or length test from DataCheckBase, so a null or empty value fails
 * each of them.
 */
package com.welvivo.dataacquisition.util;

import com.welvivo.dataacquisition.struct.AClass;
import com.welvivo.dataacquisition.struct.BClass;

/**
 * 检查数据格式
 */
public class DataCheck extends DataCheckBase {
	
	private DataCheck(){}
	
	/**
	 * 检查客户端上传抄表结果(上行指令：CJUpResult)数据
	 * @param alist 采集点记录表
	 * @param sdata 日期
	 * @param sjid 管理员ID
	 * @param nyid 柠月测验ID
	 * @param remark 手工填报，仪器显示及临时计算的参数、结果、条件
	 * @param account 账号
	 * @param pwd 密码
	 * @return 返回值解释：
	 * 0:正常，检查所有数据；
	 * >0::采集点记录第{该数字}个采集点记录第一项不正确(个位数)，
	 * -2:测量日期不正确;
	 * -3:管理员ID不正确;
	 * -4:nyid不正确;
	 * -5:手工填报，仪器显示及临时计算的参数、结果、条件不正确;
	 * -6:账号不正确;
	 * -7:密码不正确;	
	 */
	public static int checkCJUpResult(AClass[] alist,String sdata,
			String sjid,String nyid,String remark,String account,String pwd){
		// Only the first failure is reported, so sdata is reported before sjid, and any scalar
		// failure before any record failure.
		if(!checkSdata(sdata)){
			return -2;
		}
		if(!checkSjid(sjid)){
			return -3;
		}
		if(!checkNyid(nyid)){
			return -4;
		}
		if(!checkRemark(remark)){
			return -5;
		}
		if(!checkAccount(account)){
			return -6;
		}
		if(!checkPwd(pwd)){
			return -7;
		}
		// A null alist throws NullPointerException here, after every scalar check has passed; an
		// empty array skips the loop and returns 0.
		final int itlen=alist.length;
		// i is one-based, so the first record yields codes 11 to 17, not 1 to 7.
		for(int i=1;i<=itlen;i++){
			AClass aObj=alist[i-1];
			if(!checkPointId(aObj.pointid)){
				// The code is i*10 plus the field position: the third record with a bad pstate
				// returns 3*10+5 = 35.
				return i*10+1;
			}
			if(!checkMtime(aObj.mtime)){
				return i*10+2;
			}
			if(!checkMavalue(aObj.mavalue)){
				return i*10+3;
			}
			if(!checkCvalue(aObj.cvalue)){
				return i*10+4;
			}
			if(!checkPstate(aObj.pstate)){
				return i*10+5;
			}
			if(!checkPreloadh(aObj.preloadh)){
				return i*10+6;
			}

			if(!checkWorkinfo(aObj.workinfo)){
				return i*10+7;
			}
			
		}
		return 0;
	}
	
	
	/**
	 * 客户端上传抄表结果,检查测量日期(sdata)数据
	 */
	private static boolean checkSdata(final String sdata){
		
		// Accepted when SimpleDateFormat with yyyy-MM-dd can parse it; null or empty is rejected
		// before parsing.
		return isDataWithFormat(sdata,"yyyy-MM-dd");
	}
	
	/**
	 * 客户端上传抄表结果,检查管理员ID(sjid)数据
	 */
	private static boolean checkSjid(final String sjid){
		// Must parse as a long, so a leading sign is allowed but decimals and whitespace are not.
		return isLong(sjid);
	}
	
	/**
	 * 客户端上传抄表结果,检查柠月测验ID(nyid)数据
	 */
	private static boolean checkNyid(final String nyid){
		return isLong(nyid);
	}
	
	/**
	 * 客户端上传抄表结果,检查手工填报，仪器显示及临时计算的参数、结果、条件(remark)数据
	 */
	private static boolean checkRemark(final String remark){
		
		// Between 1 and 255 characters, and must contain neither # nor /.
		if(!isStringUnderLength(remark,255)){
			return false;
		}
		if(remark.contains("#")||remark.contains("/")){
			return false;
		}
		
		return true;
	}
	
	/**
	 * 客户端上传抄表结果,检查账号(account)数据
	 */
	private static boolean checkAccount(final String account){
		// Length 1 to 20; contents are not otherwise checked.
		return isStringUnderLength(account,20);
	}
	

	/**
	 * 客户端上传抄表结果,检查密码(pwd)数据
	 */
	private static boolean checkPwd(final String pwd){
		
		// Length must be 6 to 20; the length test comes first, so a null never reaches
		// pwd.length().
		if(!isStringUnderLength(pwd,20)||pwd.length()<6){
			return false;
		}
		
		return true;
	}
	
	/**
	 * 客户端上传抄表结果,检查采集点编号(pointid)数据
	 */
	private static boolean checkPointId(final String pointid){
		return isLong(pointid);
	}
	
	/**
	 * 客户端上传抄表结果,检查抄表日期(mtime)数据
	 */
	private static boolean checkMtime(final String mtime){
		// Only the length is checked: exactly 12 characters, any content.
		return isStringWithLength(mtime,12);
	}
	
	/**
	 * 客户端上传抄表结果,检查抄表读数(mavalue)数据
	 */
	private static boolean checkMavalue(final String mavalue){
		// Accepts anything Double.parseDouble accepts, including negatives and exponent forms such
		// as 1e3.
		return isNumber(mavalue);
	}
	
	/**
	 * 客户端上传抄表结果,检查差量(cvalue)数据
	 */
	private static boolean checkCvalue(final String cvalue){
		return isNumber(cvalue);
	}

	/**
	 * 客户端上传抄表结果,检查采集器运行数据(pstate)数据
	 */
	private static boolean checkPstate(final String pstate){
		// Must fit an int; a value with a decimal point fails even though it is numeric.
		return isInteger(pstate);
	}
	
	/**
	 * 客户端上传抄表结果,检查充值电量(preloadh)数据
	 */
	private static boolean checkPreloadh(final String preloadh){
		return isNumber(preloadh);
	}
	
	/**
	 * 客户端上传抄表结果,检查保留，电能表工作信息(workinfo)数据
	 */
	private static boolean checkWorkinfo(final String workinfo){
		return isInteger(workinfo);
	}
	
	
	/**
	 * 检查标准溶液记录上传(CJUpOriginal)服务器数据
	 * @param blist 标准物/标准溶液记录表
	 * @param equipbrand 仪器厂商
	 * @param instrumodel 仪器名称型号
	 * @param serialnum 仪器出厂唯一编号
	 * @param sjid 管理员ID
	 * @param temperature 实验室温度
	 * @param barometric 实验室气压
	 * @param weather 天气
	 * @param benchmarkids 标准物代号(由智能仪器先合并起来
	 * @param mtype 环境监测点代码
	 * @param mdate 监测日期
	 * @param linecode 监测线路属地编码
	 * @param account 账号
	 * @param pwd 密码
	 * 
	 * @return 返回值解释：
	 * 0:正常，检查所有数据；
	 * >0::采集点记录第{该数字}个采集点记录第一项不正确(个位数)，
	 * -2:仪器厂商不正确;
	 * -3:仪器型号不正确;
	 * -4:仪器出厂唯一编号不正确;
	 * -5:管理员ID不正确;
	 * -6:实验室温度不正确;
	 * -7:实验室气压不正确;
	 * -8:天气不正确;
	 * -9:标准物/标准溶液代号不正确;
	 * -10:环境监测点代码不正确;
	 * -11:监测日期不正确;
	 * -12:监测线路属地编码不正确;
	 * -13:账号不正确;
	 * -14:密码不正确;
	 */
	public static int checkCJUpOriginal(BClass[] blist,String equipbrand,
			String instrumodel,String serialnum,String sjid,String temperature,
			String barometric,String weather,String benchmarkids,String mtype,
			String mdate,String linecode,String account,String pwd){
		
		// Follows the same pattern as checkCJUpResult, with codes -2 through -14 in argument
		// order; sjid, account and pwd reuse that method's rules.
		if(!checkEquipbrand(equipbrand)){
			return -2;
		}
		if(!checkInstrumodel(instrumodel)){
			return -3;
		}
		if(!checkSerialnum(serialnum)){
			return -4;
		}
		if(!checkSjid(sjid)){
			return -5;
		}
		if(!checkTemperature(temperature)){
			return -6;
		}
		if(!checkBarometric(barometric)){
			return -7;
		}
		if(!checkWeather(weather)){
			return -8;
		}
		if(!checkBenchmarkids(benchmarkids)){
			return -9;
		}
		if(!checkMtype(mtype)){
			return -10;
		}
		if(!checkMdate(mdate)){
			return -11;
		}
		if(!checkLinecode(linecode)){
			return -12;
		}
		if(!checkAccount(account)){
			return -13;
		}
		
		if(!checkPwd(pwd)){
			return -14;
		}
		
		// Records are numbered from one as above; a bad bfpl in the second record returns 2*10+3 =
		// 23.
		final int itlen=blist.length;
		for(int i=1;i<=itlen;i++){
			BClass bObj=blist[i-1];
			if(!checkBffb(bObj.bffb)){
				return i*10+1;
			}
			if(!checkBfpcode(bObj.bfpcode)){
				return i*10+2;
			}
			if(!checkBfpl(bObj.bfpl)){
				return i*10+3;
			}
			if(!checkBfpvalue(bObj.bfpvalue)){
				return i*10+4;
			}
			// mtime uses the same exactly-12-characters rule as meter records.
			if(!checkMtime(bObj.mtime)){
				return i*10+5;
			}
		}
		
		return 0;
	}
	
	/**
	 * 检查标准溶液记录上传,检查仪器厂商(equipbrand)数据
	 */
	private static boolean checkEquipbrand(final String equipbrand){
		return isStringUnderLength(equipbrand,20);
	}
	
	/**
	 * 检查标准溶液记录上传,检查仪器型号(instrumodel)数据
	 */
	private static boolean checkInstrumodel(final String instrumodel){
		return isStringUnderLength(instrumodel,10);
	}
	
	/**
	 * 检查标准溶液记录上传,检查仪器出厂唯一编号(serialnum)数据
	 */
	private static boolean checkSerialnum(final String serialnum){
		return isStringUnderLength(serialnum,50);
	}
	
	/**
	 * 检查标准溶液记录上传,检查实验室温度(temperature)数据
	 */
	private static boolean checkTemperature(final String temperature){
		return isNumber(temperature);
	}
	
	/**
	 * 检查标准溶液记录上传,检查实验室气压(barometric)数据
	 */
	private static boolean checkBarometric(final String barometric){
		return isNumber(barometric);
	}
	
	/**
	 * 检查标准溶液记录上传,检查天气(weather)数据
	 */
	private static boolean checkWeather(final String weather){
		return isInteger(weather);
	}
	
	/**
	 * 检查标准溶液记录上传,检查标准物代号(benchmarkids)数据
	 */
	private static boolean checkBenchmarkids(final String benchmarkids){
		// Up to 255 characters; unlike remark, # and / are allowed.
		return isStringUnderLength(benchmarkids,255);
	}
	
	/**
	 * 检查标准溶液记录上传,检查环境监测点代码(mtype)数据
	 */
	private static boolean checkMtype(final String mtype){
		return isStringUnderLength(mtype,10);
	}
	
	/**
	 * 检查标准溶液记录上传,检查监测日期(mdate)数据
	 */
	private static boolean checkMdate(final String mdate){
		return isDataWithFormat(mdate,"yyyy-MM-dd");
	}
	
	/**
	 * 检查标准溶液记录上传,检查监测线路属地编码(linecode)数据
	 */
	private static boolean checkLinecode(final String linecode){
		return isStringUnderLength(linecode,10);
	}
	
	/**
	 * 检查标准溶液记录上传,检查标准物/标准溶液浓度(bffb)数据
	 */
	private static boolean checkBffb(final String bffb){
		// Exactly two characters of any kind.
		return isStringWithLength(bffb,2);
	}

	
	/**
	 * 检查标准溶液记录上传,检查标准物/标准溶液编号(bfpcode)数据
	 */
	private static boolean checkBfpcode(final String bfpcode){
		return isStringUnderLength(bfpcode,20);
	}
	
	/**
	 * 检查标准溶液记录上传,检查进样量(bfpl)数据
	 */
	private static boolean checkBfpl(final String bfpl){
		return isNumber(bfpl);
	}
	
	/**
	 * 检查标准溶液记录上传,检查实测值(bfpvalue)数据
	 */
	private static boolean checkBfpvalue(final String bfpvalue){
		return isNumber(bfpvalue);
	}
	
	/**
	 * 检查标准溶液记录上传(CJUpRecord)服务器数据
	 * @param bffb 标准物/标准溶液浓度	
	 * @param bfpcode 标准物/标准溶液编号
	 * @param bfpl 进样量
	 * @param bfpvalue 实测值
	 * @return 返回值解释：
	 * 0:正常；
	 * -1:标准物/标准溶液浓度不正确;
	 * -2:标准物/标准溶液编号不正确;
	 * -3:进样量不正确;
	 * -4:实测值不正确;
	 */
	public static int checkCjUpRecord(String bffb,String bfpcode,
			String bfpl,String bfpvalue){
		
		// Checks one record's fields directly, so codes run -1 to -4 instead of the position-based
		// codes of the list checks.
		if(!checkBffb(bffb)){
			return -1;
		}
		if(!checkBfpcode(bfpcode)){
			return -2;
		}
		if(!checkBfpl(bfpl)){
			return -3;
		}
		if(!checkBfpvalue(bfpvalue)){
			return -4;
		}
		return 0;
	}
	
}
