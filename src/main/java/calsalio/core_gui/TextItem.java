/*
 * Draws one text cell, left-aligned at x or centred in its width when align is 1, as the column
 * panel's per-row renderer.
 */
package calsalio.core_gui;

import calsalio.core.FontRenderer;

public class TextItem extends Renderer {
    public String text;
    public int fontId = 0;

    public TextItem(String str) {
        text = str;
    }

    public void render(int x, int y, int w, int h,int align) {        
        if(align == 1){
            FontRenderer.drawString(text, x + w/2 , y,17, fontId);
        }
        else FontRenderer.drawString(text, x, y , 20, fontId);
    }
}
