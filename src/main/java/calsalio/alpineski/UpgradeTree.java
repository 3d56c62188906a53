/*
 * Loads every upgrade row from the upgrades data file when constructed, skipping rows whose
 * columns cannot be found. Upgrades can then be looked up by list index, by type, or by type and
 * level, with the first match in file order winning.
 */
package calsalio.alpineski;

import calsalio.core.DataTable;
import java.util.Vector;

public class UpgradeTree {

	private Vector upgrades;
	
	public UpgradeTree() {
		upgrades=new Vector();
		loadUpgrades("/upgrades_db.txt");
	}
	
	public Upgrade getUpgrade(int idx) {
		if(idx>=0 && idx<upgrades.size()) return (Upgrade)upgrades.elementAt(idx);
		return null;
	}
	
	/**
	 * Counts the matches first so the array has the exact size, then fills it in file order;
	 * returns null rather than an empty array when nothing matches.
	 */
	public Upgrade[] getUpgrades(int type) {
		Upgrade[] lst;
		int count=0;
		int n=upgrades.size();
		for(int i=0;i<n;i++) if( getUpgrade(i).type==type ) count++;
		if(count==0) return null;
		lst=new Upgrade[ count ];
		count=0;
		for(int i=0;i<n;i++) if( getUpgrade(i).type==type ) {
			lst[count]=getUpgrade(i);
			count++;
		}
		return lst;
	}

	public Upgrade getUpgrade(int type, int level) {
		Upgrade u;
		int n=upgrades.size();
		for(int i=0;i<n;i++) {
			u=getUpgrade(i);
			if( u.type==type && u.level==level ) return u;  
		}
		return null;
	}
	
	public boolean loadUpgrades(String fname) {
		DataTable ini=new DataTable();
		ini.load(fname);
		int rows=ini.getRowCount();
		// row 0 holds the column headers
		for(int i=1;i<rows;i++) {
			Upgrade NU=new Upgrade();
			if(NU.readUpgrade(ini, i)) upgrades.addElement(NU);
		}
		return true;
	}
	
}
