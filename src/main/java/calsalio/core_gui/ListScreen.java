/*
 * Builds a vertically scrolling list from Button rows that are kept both in items and in the
 * screen's widgets, tagged 1000 plus their index. A half-open window [firstVisible, lastVisible)
 * of at most pageSize rows is shown, and keys or arrow buttons (tags 100 and 101) move the
 * selection by one, wrapping at either end. Each advanceTime marks the selected row as clicked,
 * hides every row, then shows and positions only the window's rows, centered in contentSpan.
 * Subclasses supply onSelectionChanged and onSelect.
 */
package calsalio.core_gui;

import calsalio.core.GameMain;
import calsalio.graphic2d.Image;

import java.util.Vector;

//@TODO you are out
public abstract class ListScreen extends Screen {

    private final int prevButtonId = 100;
    private final int nextButtonId = 101;
    /**
     * Same Button objects as in widgets; the index here always equals tag minus 1000.
     */
    protected Vector items = new Vector();
    private int firstVisible = 0;
    private int lastVisible = 0;
    protected boolean navEnabled = true;

    protected int selected = 0;

    public abstract void onSelectionChanged(int oldIndex, int newIndex);

    public abstract void onSelect(int index);

    protected int pageSize = 0;

    /**
     * Removes every widget tagged 1000 or more, which is every row. The arrows and the OK/CANCEL
     * buttons have lower tags and stay. The window resets to the first page.
     */
    public void clearItems() {
        items.removeAllElements();
        removeWidgetsFrom(1000);
        firstVisible = 0;
        selected = 0;
        lastVisible = pageSize;
    }

    /**
     * contentHeight is already set by Screen's constructor through resetLayout. pageSize is the
     * number of 26-pixel rows that fit: a span of 260 gives 10 rows.
     */
    public ListScreen() {
        hidden = false;
        contentSpan = contentHeight - calsalio.system.Layout.marginTop - calsalio.system.Layout.marginBottom;
        firstVisible = 0;
        selected = 0;
        lastVisible = contentSpan / 26;
        pageSize = lastVisible;
        buildButtons();
    }

    /**
     * Backgrounds alternate by the parity of the current count, so the first row (count 0) uses
     * the even images.
     */
    public void addItem(String text) {

        boolean even = items.size() % 2 == 0;

        //TODO remove hardcoding from here
        Image normalImage = null;
        Image focusedImage = null;

        normalImage = (even ? calsalio.system.Assets.evenItem : calsalio.system.Assets.oddItem);
        focusedImage = (even ? calsalio.system.Assets.evenItemFocused : calsalio.system.Assets.oddItemFocused);

        addItemFull(text, focusedImage, normalImage, focusedImage, false);
    }

    /**
     * The selected flag only makes the row's text blink; it does not change the list selection.
     */
    public void addToggleItem(String text, boolean selected) {

        boolean even = items.size() % 2 == 0;
        Image normalImage = null;
        Image focusedImage = null;
        normalImage = (even ? calsalio.system.Assets.evenItem : calsalio.system.Assets.oddItem);
        focusedImage = (even ? calsalio.system.Assets.evenItemFocused : calsalio.system.Assets.oddItemFocused);

        addItemFull(text, focusedImage, normalImage, focusedImage, selected);
    }

    /**
     * The tag is taken before the row is appended, which keeps tag minus 1000 equal to its index.
     * The row is centered horizontally by image width, or at left 0 with no image, and it gets its
     * real top only in advanceTime.
     */
    public void addItemFull(String text, Image normalImage, Image focusedImage, Image disabledImage, boolean selected) {
        //@TODO remove hardcoding. 1000 is first "slot"
        int tag = 1000 + items.size();

        //We don't place it right away. That's what we do all that lifting for in advanceTime.
        int left = 0;
        if (normalImage != null) {
            left = (GameMain.screenWidth - normalImage.getWidth()) / 2;
        }

        Button button = new Button(left, 0, normalImage, focusedImage, disabledImage, tag);
        button.setText(text);
        button.setTextColor(0);
        button.setBlinking(selected);
        addWidget(button);
        items.addElement(button);
    }

    /**
     * A pointer press focuses the hit widget and, for a row, moves the selection to it. A pointer
     * release arrives with isPointer false, and it scrolls only on the arrow tags. For any other
     * tag it returns false.
     */
    public boolean activateWidget(int tag, boolean isPointer) {

        if (isPointer) {
            Widget widget = findWidget(tag);
            unfocusAll();
            widget.setFocused(true);
            if (tag >= 1000) {
                selected = tag - 1000;
            }
            return true;
        }

        if (tag == prevButtonId) {
            pressPrev();
            return true;
        }

        if (tag == nextButtonId) {
            pressNext();
            return true;
        }

        return false;
    }

    //When buttons are visible
    public boolean releasePrev() {
        Widget button = findWidget(prevButtonId);
        if (button != null) {
            button.setFocused(true);
        }
        return true;
    }

    //When buttons are visible
    public boolean releaseNext() {
        Widget button = findWidget(nextButtonId);
        if (button != null) {
            button.setFocused(true);
        }
        return true;
    }

    /**
     * Returns true even when navigation is off, so the key still counts as handled.
     */
    public boolean pressPrev() {
        if (navEnabled) {
            scrollUp();
        }
        return true;
    }

    public boolean pressNext() {
        if (navEnabled) {
            scrollDown();
        }
        return true;
    }

    public boolean pressConfirm() {
        if (navEnabled && selected != -1) {
            onSelect(selected);
        }
        return true;
    }

    /**
     * Moves the selection up by one and slides the window when the selection leaves its top. At
     * index 0 it wraps to the last row and shows the final page: with 12 rows and pageSize 10 this
     * gives selected 11 and window 2..12, and with 5 rows the start clamps to 0 and the window
     * becomes 0..10.
     */
    protected void scrollUp() {
        //@TODO is it ok to hardcode?
        int scrollSpeed = 1;

        if (selected > 0) {
            int oldSelectionIndex = selected;
            selected -= scrollSpeed;
            onSelectionChanged(oldSelectionIndex,selected);
            if (selected < firstVisible) {
                firstVisible -= scrollSpeed;
                lastVisible -= scrollSpeed;
                // Moves any part of the window that falls below zero back onto lastVisible, so the
                // window keeps its length.
                if (firstVisible < 0) {
                    lastVisible += -1 * (firstVisible);
                    firstVisible = 0;
                }
            }
        } else {
            //TODO unfocus current for smooth scrolling

            selected = items.size() - 1;
            lastVisible = selected + 1;
            firstVisible = lastVisible - pageSize;
            if (firstVisible < 0) {
                firstVisible = 0;
                lastVisible = pageSize;
            }
        }
    }

    /**
     * Moves the selection down and slides the window once the selection reaches lastVisible. With
     * pageSize 10, going from 9 to 10 gives window 1..11. On the last row it wraps back to the
     * first page.
     */
    public void scrollDown() {
        int scrollSpeed = 1;
        int itemCount = items.size();

        if (selected < itemCount - 1) {
            int oldSelectionIndex = selected;
            selected += scrollSpeed;
            onSelectionChanged(oldSelectionIndex,selected);
            if (selected >= lastVisible) {
                firstVisible += scrollSpeed;
                lastVisible += scrollSpeed;
            }
        } else {
            //TODO unfocus current for smooth scrolling
            firstVisible = 0;
            selected = 0;
            lastVisible = pageSize;
        }
    }

    public void update() {
    }

    /**
     * The order matters: refreshSelection marks the selected row as clicked, clearSelections hides
     * all rows, and the loop then shows and places only the window's rows. When all rows fit, the
     * block is centered: a span of 260 with 4 rows gives a set height of 104, 156 free pixels and
     * a start of 78. When they don't fit, the start comes from the window's rows alone.
     */
    public void advanceTime(float localTime) {
        super.advanceTime(localTime);
        refreshSelection();
        clearSelections();

        int lineHeight = 26; //@TODO remove hardcoding.
        int setHeight = items.size() * lineHeight;
        int free = contentSpan - setHeight;

        //Depending on whether screen fits all items vertically,
        //we select different start position.
        int start = 0;

        if (free < 0) {
            //Screen doesn't fit all items, so we use number of visible items
            // to position items on the screen.
            int visibleCount = lastVisible - firstVisible;
            int visibleHeight = visibleCount * lineHeight;
            int overflow = contentSpan - visibleHeight;
            start = overflow / 2;
        } else {
            start = free / 2;
        }

        // The loop is also bounded by the row count, because lastVisible can be pageSize while
        // there are fewer rows.
        for (int i = firstVisible; i < lastVisible && i < items.size(); i++) {
            int top = start + contentTop + innerTop + (i - firstVisible) * lineHeight;
            Button button = (Button) items.elementAt(i);
            button.setVisible(true);
            button.setTop(top);
        }

        // Each arrow is hidden at its end of the list. This needs the arrows from buildButtons,
        // which clearItems leaves in place.
        if (firstVisible == 0) {
            findWidget(prevButtonId).setVisible(false);
        } else {
            findWidget(prevButtonId).setVisible(true);
        }

        if (lastVisible >= items.size()) {
            findWidget(nextButtonId).setVisible(false);
        } else {
            findWidget(nextButtonId).setVisible(true);
        }
    }

    //@TODO rename method
    protected void clearSelections() {
        int cnt = items.size();
        for (int i = 0; i < cnt; i++) {
            ((Button) items.elementAt(i)).setVisible(false);
        }
    }

    /**
     * Recomputes the margins and contentSpan; pageSize is not recomputed here.
     */
    public void onShow() {
        innerLeft = calsalio.system.Layout.marginLeft;
        innerWidth = contentWidth - calsalio.system.Layout.marginLeft - calsalio.system.Layout.marginRight;
        innerTop = calsalio.system.Layout.marginTop;
        contentSpan = contentHeight - calsalio.system.Layout.marginTop - calsalio.system.Layout.marginBottom;
    }

    public boolean onOk() {
        return false;
    }

    public boolean onBack() {
        return false;
    }

    /**
     * Clears clicked on every widget, then sets it on the row at the selection index. If no row
     * has that tag, nothing stays marked.
     */
    public void refreshSelection() {
        unclickAll();

        //@TODO Too much hardcoding.
        Widget button = findWidget(1000 + selected);
        if (button != null) {
            button.clearClicked(true);
        }
    }

    /**
     * Runs from the constructor while the list is still empty. With lineHeight 26, the up arrow
     * sits 13 + 2 pixels above contentTop and the down arrow 11 pixels above the content bottom.
     * Both are centered using the up arrow's width.
     */
    private void buildButtons() {

        //@TODO remove hardcoding
        int lineHeight = 26; //@TODO remove hardcoding.
        int setHeight = items.size() * lineHeight;
        int free = contentSpan - setHeight;

        int start = 0;

        if (free < 0) {
            //Screen doesn't fit all items, so we use number of visible items
            // to position items on the screen.
            int visibleCount = lastVisible - firstVisible;
            int visibleHeight = visibleCount * lineHeight;
            int overflow = contentSpan - visibleHeight;
            start = overflow / 2;
        } else {
            start = free / 2;
        }

        int headerPadding = contentTop - lineHeight / 2 - lineHeight / 10; //@TODO remove hardcoding
        int footerPadding = contentTop + contentHeight - lineHeight / 2 + lineHeight / 10; //@TODO remove hardcoding

        int offset = calsalio.system.Assets.panel.getWidth();
        offset = offset / 20 + offset / 2; //@TODO remove hardcoding

        int padding = calsalio.system.Assets.topBar.getHeight() + GameMain.font.getHeight() * 3; //@TODO remove hardcoding

        int xPos = GameMain.screenWidth / 2 - calsalio.system.Assets.arrowUpImage.getWidth() / 2;

        IconButton prev = new IconButton(xPos, headerPadding, calsalio.system.Assets.arrowUpImage, calsalio.system.Assets.arrowUpFocusedImage, prevButtonId);
        prev.setOwner(this);
        prev.setAmplitude(1.0f);
        addWidget(prev);
        prev.setVisible(true);

        IconButton next = new IconButton(xPos, footerPadding, calsalio.system.Assets.arrowDownImage, calsalio.system.Assets.arrowDownFocusedImage, nextButtonId);
        next.setOwner(this);
        next.setAmplitude(-1.0f);

        addWidget(next);
        next.setVisible(true);
    }
}
