/*
 * Holds one column's renderer items, its width as a fraction of the content width and an alignment
 * type, where type 1 means centred.
 */
package calsalio.core_gui;

import java.util.Vector;

public class Column {
	public Vector items = new Vector();
	public float weight = 1.0f;
	public int type = 0;

	public Column(float weight,int type) {
		this.weight = weight;
		this.type = type;
	}
	public void clearItems() {
		items = new Vector();
	}
}
