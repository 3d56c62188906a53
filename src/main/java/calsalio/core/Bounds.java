package calsalio.core;

/** 
 * Four integer rectangle edges. 
 */
public class Bounds
{
	/**
	 * Plain edge holder; nothing ties left to right or top to bottom.
	 */
	public int left;

	public int top;

	public int right;

	public int bottom;
}
