/*
 * Provides two geodesic helpers. EarthDistance returns the great-circle distance in meters between
 * two longitude/latitude points given in degrees, using the haversine formula on a sphere of
 * radius 6378137. calcEarthPoint rewrites a list of LocAndStep points in place, so that each
 * located point holds its offset in degrees from the first located point. Coordinates arrive as
 * strings and are parsed with Double.parseDouble, so a null or non-numeric value throws.
 */
package ICT.utils;

import com.welvivo.dataacquisition.struct.LocAndStep;

import java.util.List;

public class PointUtil {

	public static double EarthDistance(double longA,double latA,double longB,double latB)  
	{
		double R = 6378137; 
		latA = latA * Math.PI / 180;
		latB = latB * Math.PI / 180;
		double dLat = latA-latB;
		double dLon = (longA - longB) * Math.PI / 180;
		// Haversine terms. For two points one degree of latitude apart on the same meridian:
		// dLat=π/180, sa2≈0.008727, sb2=0, so distance≈2·6378137·0.008727≈111,319 m.
		double sa2 = Math.sin(dLat / 2.0);
		double sb2 = Math.sin(dLon / 2.0);
		double distance = 2 * R * Math.asin(Math.sqrt(sa2 * sa2 + Math.cos(latA)*Math.cos(latB)*sb2 * sb2));
				

		return distance;

	}


	/**
     * 将地心坐标转化为相对坐标
     * @param locAndSteps
     */
	public static List<LocAndStep> calcEarthPoint(List<LocAndStep> locAndSteps){
		
		double redLongitude = 0.0;
		double redLatitude = 0.0;
		double templongA =0.0;
		double templatA =0.0;
		double templongB =0.0;
		double templatB =0.0;
		
		// 将一个工程的地心坐标转化为相对坐标
		if (locAndSteps != null && locAndSteps.size() > 0) {

			LocAndStep tempLaS = null;

			boolean hasFirst = false;
			
			for (int i = 0; i < locAndSteps.size(); i++) {
				
				tempLaS = locAndSteps.get(i);
				
				// A latitude of exactly 0 marks the point as having no fix; it is then left
				// unchanged and is skipped as an origin.
				if (Double.parseDouble(tempLaS.getLatitude()) == 0) {
					tempLaS.setLoctype(false);
				} else {
					tempLaS.setLoctype(true);
				}
				
				// The first point with a fix becomes the origin (0.0, 0.0). Each later point with
				// a fix gets its plain degree difference from the origin, not meters. Example:
				// (120.2, 30.5), then lat "0", then (120.3, 30.6) gives (0.0, 0.0), the second
				// point unchanged, and about (0.1, 0.1).
				if (tempLaS.isLoctype() && !hasFirst) {
				
					redLongitude = Double.parseDouble(tempLaS.getLongitude());
					redLatitude = Double.parseDouble(tempLaS.getLatitude());
					hasFirst = true;
					
					tempLaS.setLongitude("0.0");
					tempLaS.setLatitude("0.0");
					
				} else if (tempLaS.isLoctype()) {
					
					tempLaS.setLongitude(String.valueOf(Double.parseDouble(tempLaS.getLongitude()) - redLongitude));
					tempLaS.setLatitude(String.valueOf(Double.parseDouble(tempLaS.getLatitude()) - redLatitude));
				}
			}

			boolean hasfirst = false;
			for (int i = 0; i < locAndSteps.size(); i++) {
				
				tempLaS = locAndSteps.get(i);

				if (tempLaS.isLoctype() && !hasfirst) {
				
					templongA = Double.parseDouble(tempLaS.getLongitude());
					templatA = Double.parseDouble(tempLaS.getLatitude());
					hasfirst = true;
					
				} else if (tempLaS.isLoctype()) {
					templongB = Double.parseDouble(tempLaS.getLongitude());
				    templatB = Double.parseDouble(tempLaS.getLatitude());
					templongA =templongB;
					templatA =templatB;
				}
			}
		}
		
		return locAndSteps;
	}
}
