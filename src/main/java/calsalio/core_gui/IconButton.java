/*
 * An image button with a normal image and a focused image, whose drawing bobs up and down over
 * time. Its box is extended by padding above and below the image, and becomes 10 by 10 plus
 * padding when either image is missing. In draw, the bob is the amplitude times padding times
 * sin(5 × the owner's time), truncated, so with padding 3 and an amplitude of ±1 the offset stays
 * within 3 pixels either way. A negative amplitude inverts the phase. setTop subtracts padding
 * just as the constructor does, and keeps the height.
 */
package calsalio.core_gui;

import calsalio.core.FontRenderer;
import calsalio.graphic2d.Graphics2D;
import calsalio.graphic2d.Image;

public class IconButton extends Widget {

	private int padding = 3;
	private float amplitude = 1.0f;

	public IconButton() {

	}

	public void setAmplitude(float vl) {
		amplitude = vl;
	}

	public IconButton(int left, int top, Image one, Image two, int id) {
		tag = id;
		this.top = top - padding;
		this.left = left;
		if (one != null && two != null) {
			images = new Image[2];
			images[0] = one;
			images[1] = two;

			this.bottom = this.top + images[0].getHeight() + 2 * padding;
			this.right = this.left + images[0].getWidth();
		} else {
			images = null;
			this.bottom = this.top + 10 + 2 * padding;
			this.right = this.left + 10;
		}

		this.tag = id;
		focused = false;
		visible = true;
		enabled = true;
	}
	
	public void setLeft(int vl) {
		int w = this.right - this.left;
		this.left = vl;
		this.right = this.left + w;
	}
	
	public void setTop(int vl) {
		int w = this.bottom - this.top;
		this.top = vl - padding;
		this.bottom = this.top + w;
	}

	public void draw() {
		if (visible) {
			int amp = (int) (amplitude * padding * Math
					.sin(5.0F * owner.getTime()));
			int aTop = top + padding + amp;
			if (focused == false && images != null && images[0] != null)
				Graphics2D.drawImage(images[0], left, aTop,
						20);
			else if (focused == true && images != null && images[1] != null)
				Graphics2D.drawImage(images[1], left, aTop,
						20);

			if (text != null && text.length() > 0)
				FontRenderer.drawString(text, (left + right) / 2,
						(aTop + bottom) / 2, 3, textColor);
		}

	}
}
