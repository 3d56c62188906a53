/*
 * Holds one map layer as an array of object columns loaded from a stream, and updates a chosen
 * range of those columns each frame; read clears any earlier columns before loading new ones.
 */
package calsalio.alpineski;

import java.io.DataInputStream;
import java.io.IOException;

public class Section {
	protected ObjectList[] columns=null;
	protected int columnCount = 0;
	public Section() {}
	public int read(DataInputStream stream) throws IOException {       
		clear();
		columnCount = stream.readInt();
		columns = new ObjectList[columnCount];
		for(int i=0; i<columnCount;i++) {
			columns[i] = new ObjectList();
			columns[i].load(stream);
		}
		return 1;
	}
	public ObjectList getColumn(int nIndex) {return columns[nIndex];}
	public int getColumnCount() {return columnCount;}
	/**
	 * Bounds are clamped to the existing columns, so a window running past either end just covers
	 * fewer columns, and an empty section updates nothing.
	 */
	public void drawRange(int nFirst, int nLast,float curPixelX, float curPixelY) {
		if (nFirst < 0) nFirst = 0;
		if (nLast  >= columnCount) nLast = columnCount-1;
		for(int i=nFirst;i<=nLast;i++) columns[i].updateAll(curPixelX,curPixelY);
	}
	public void drawRangeWith(int nFirst, int nLast,float curPixelX, float curPixelY, Skier pRabbiT) {
		if (nFirst < 0) nFirst = 0;
		if (nLast  >= columnCount) nLast = columnCount-1;
		int nRabbits = 0;
		for(int i=nFirst;i<=nLast;i++) nRabbits += columns[i].updateAndCheck(curPixelX,curPixelY,pRabbiT);
		// The skier is rendered here only when the updateAndCheck results over the whole range add
		// up to zero.
		if (nRabbits == 0) pRabbiT.render();
	}
	public void clear() {
	    if (columns != null) {
	        for (int i = 0; i < columnCount; i++) if (columns[i]!=null) {
	            columns[i].clear();
	            columns[i] = null;
	        }
	        columns = null;
	    }
	    columnCount = 0;
	}
}
