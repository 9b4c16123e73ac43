/*
 * Shared constants: an invalid pick result, sentinel position and index values, and distance
 * tolerances; the simulation ignores particle pairs closer than SAME_POINT.
 */
package Physics;

public class Define {

	public static final int invalid = -1;
	public final static double UNKNOWN_POSITION = -9999.9;
	public final static int UNKNOWN_INDEX = 9999;
	
	public final static double dZERO_TOLERANCE	= 0.000001; // tolerance de zero
	
	public final static double SAME_POINT = 0.001;
	
	public final static double WORK_TOLERANCE = 0.1;
	
	public final static double SAVE_DISTANCE = 2;
	
	
}
