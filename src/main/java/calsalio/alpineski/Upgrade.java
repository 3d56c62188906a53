/*
 * Reads one upgrade row from a data table whose row 0 holds the column headers: type, level, cost
 * and a 3-by-3 grid of float parameters, one row of the grid per skier type. The first header that
 * cannot be found prints an error and makes readUpgrade return false, and any fields read before
 * it stay set.
 */
package calsalio.alpineski;

import calsalio.core.DataTable;

public class Upgrade {

	public int type;
	public int level;
	public int cost;
    /**
     * skierParams[t][p] holds parameter p+1 for skier type t, taken from the
     * UPGRADE_SKIERTYPE<t>_PARAM<p+1>_VALUE column.
     */
    public float[][] skierParams;
	
	/**
	 * Each column is found by searching row 0 for its header text, and the cell is then read from
	 * the given row. Cell text that is not a number makes parseInt or parseFloat throw
	 * NumberFormatException, which is not caught here.
	 */
	public boolean readUpgrade(DataTable ini, int row) {
		int col;
		col=ini.findColumn(0, "UPGRADE_TYPE");
		if(col<0) {
			System.out.println("UPGRADE_TYPE ERROR");
			return false;
		}
		type=Integer.parseInt( ini.getCell(row, col) );
        
		col=ini.findColumn(0, "UPGRADE_LEVEL");
		if(col<0) {
			System.out.println("UPGRADE_LEVEL ERROR");
			return false;
		}
		level=Integer.parseInt( ini.getCell(row, col) );
		
		col=ini.findColumn(0, "UPGRADE_COST");
		if(col<0) {
			System.out.println("UPGRADE_COST ERROR");
			return false;
		}
		cost=Integer.parseInt( ini.getCell(row, col) );
        
		// A new array is made on each call before the first parameter is read, so a read that
		// stops early can leave it partly filled.
		skierParams=new float[3][3];
        
		col=ini.findColumn(0, "UPGRADE_SKIERTYPE0_PARAM1_VALUE");
		if(col<0) {
			System.out.println("UPGRADE_SKIERTYPE0_PARAM1_VALUE ERROR");
			return false;
		}
		skierParams[0][0]=Float.parseFloat( ini.getCell(row, col) );

		col=ini.findColumn(0, "UPGRADE_SKIERTYPE0_PARAM2_VALUE");
		if(col<0) {
			System.out.println("UPGRADE_SKIERTYPE0_PARAM2_VALUE ERROR");
			return false;
		}
		skierParams[0][1]=Float.parseFloat( ini.getCell(row, col) );
		
		col=ini.findColumn(0, "UPGRADE_SKIERTYPE0_PARAM3_VALUE");
		if(col<0) {
			System.out.println("UPGRADE_SKIERTYPE0_PARAM3_VALUE ERROR");
			return false;
		}
		skierParams[0][2]=Float.parseFloat( ini.getCell(row, col) );

		col=ini.findColumn(0, "UPGRADE_SKIERTYPE1_PARAM1_VALUE");
		if(col<0) {
			System.out.println("UPGRADE_SKIERTYPE1_PARAM1_VALUE ERROR");
			return false;
		}
		skierParams[1][0]=Float.parseFloat( ini.getCell(row, col) );

		col=ini.findColumn(0, "UPGRADE_SKIERTYPE1_PARAM2_VALUE");
		if(col<0) {
			System.out.println("UPGRADE_SKIERTYPE1_PARAM2_VALUE ERROR");
			return false;
		}
		skierParams[1][1]=Float.parseFloat( ini.getCell(row, col) );
		
		col=ini.findColumn(0, "UPGRADE_SKIERTYPE1_PARAM3_VALUE");
		if(col<0) {
			System.out.println("UPGRADE_SKIERTYPE1_PARAM3_VALUE ERROR");
			return false;
		}
		skierParams[1][2]=Float.parseFloat( ini.getCell(row, col) );
		
		col=ini.findColumn(0, "UPGRADE_SKIERTYPE2_PARAM1_VALUE");
		if(col<0) {
			System.out.println("UPGRADE_SKIERTYPE2_PARAM1_VALUE ERROR");
			return false;
		}
		skierParams[2][0]=Float.parseFloat( ini.getCell(row, col) );

		col=ini.findColumn(0, "UPGRADE_SKIERTYPE2_PARAM2_VALUE");
		if(col<0) {
			System.out.println("UPGRADE_SKIERTYPE2_PARAM2_VALUE ERROR");
			return false;
		}
		skierParams[2][1]=Float.parseFloat( ini.getCell(row, col) );
		
		col=ini.findColumn(0, "UPGRADE_SKIERTYPE2_PARAM3_VALUE");
		if(col<0) {
			System.out.println("UPGRADE_SKIERTYPE2_PARAM3_VALUE ERROR");
			return false;
		}
		skierParams[2][2]=Float.parseFloat( ini.getCell(row, col) );
		
		return true;
	}
	
}
