/*
 * Plain record of one sprite's texture file name, pixel size and mirror flag.
 */
package calsalio.alpineski;

public class SpriteInfo
{
	public String  textureName;
	public int     width, height;
	public boolean flipped;
}
