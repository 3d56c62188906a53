/*
 * Holds map points whose y values strictly rise, and finds, from a start index, the next point
 * whose y is greater than a given value.
 */
package calsalio.alpineski;

import java.util.Vector;

class PointList {
	
	private Vector points=null;
	
	public PointList() {
		points=new Vector();
	}
	public int size() { return points.size(); }
	public MapPoint getPoint(int idx) {
		if(idx>=0 && idx<points.size()) return (MapPoint)points.elementAt(idx);
		return null;
	}
	public int findNextAbove(float fValue, int startingIndex) {
		int i;
		int n=points.size();
		// Returns -1 for a start outside 0..n-2 or one already past fValue; the last point is
		// never checked, so ys 0,10,20,30 with fValue 25 give -1.
		if(startingIndex<0 || startingIndex>n-2) return -1;
		if(((MapPoint)points.elementAt(startingIndex)).y>fValue) return -1;
		for(i=startingIndex+1;i<n-1;i++) {
			if(((MapPoint)points.elementAt(i)).y>fValue) return i;
		}
		return -1;
	}
	public void addPoint(int wX, int wY) {
		int n=points.size();
		// points are kept in strictly increasing y order
		if(n>0) {
			MapPoint LP=getPoint(n-1);
			if(wY<=LP.y) return;
		}
		MapPoint NP=new MapPoint();
		NP.x=wX;        
		NP.y=wY;
		points.addElement(NP);        
	}
}
