package calsalio.core_gui;

import calsalio.core.GameMain;
import calsalio.core.KeyEvent;
import calsalio.core.PointerEvent;
import calsalio.graphic2d.Graphics2D;
import calsalio.graphic2d.Image;

import java.util.Vector;
import javax.microedition.lcdui.Canvas;

/**
 * Widgets are kept in the order added. Lookups return the first match by tag.
 */
public abstract class Screen {

    /**
     * Tags for the soft-key widgets. Screens that are not current never draw them.
     */
    public static int CMD_OK = 1;
    public static int CMD_CANCEL = 2;
    protected static Screen current = null;
    protected String title;
    protected float time = 0;
    protected boolean running = false;
    //##GUI_STATE
    //Screen coords
    protected int contentLeft;
    protected int contentTop;
    protected int contentWidth;
    protected int contentHeight;
    //This X is window local, not screen local.
    //Quite the oposite of contentLeft;
    protected int innerLeft;
    protected int innerTop;
    protected int innerWidth;
    protected int contentSpan;
    protected boolean busy = false;
    protected boolean hidden = false;
    protected boolean dismissed = false;
    protected int counter = 0;
    //@TODO move these with GUI state
    protected Screen parent = null;
    protected Vector widgets = null;
    private boolean looping = false;
    //screen "title" is potentially an animated set of buttons.
    protected int titleHeight = 15 + 96 + 40; //@TODO remove hardcoding.

    /**
     * Allows null. The new screen loses focus, and advanceTime(0) runs its per-frame layout once
     * before the first frame.
     */
    public static void setCurrent(Screen s) {
        current = s;
        if (current != null) {
            current.onHide();
            //This call is to procede object creation by zero frames.
            current.advanceTime(0);
        }
    }

    public static Screen getCurrent() {
        return current;
    }

    public void setLooping(boolean value) {
        looping = value;
    }

    public float getTime() {
        return time;
    }

    public boolean isRunning() {
        return running;
    }

    protected void addWidget(Widget widget) {
        widgets.addElement(widget);
    }

    protected Widget findWidget(int tag) {
        int cnt = widgets.size();
        for (int i = 0; i < cnt; i++) {
            Widget w = (Widget) widgets.elementAt(i);
            if (w.getTag() == tag) {
                return w;
            }
        }
        return null;
    }

    /**
     * Removes only the first widget with that tag.
     */
    protected boolean removeWidget(int tag) {
        int cnt = widgets.size();
        for (int i = 0; i < cnt; i++) {
            if (((Widget) widgets.elementAt(i)).getTag() == tag) {
                widgets.removeElementAt(i);
                return true;
            }
        }
        return false;
    }

    protected boolean removeWidgetsFrom(int tag) {
        // Walking backwards keeps a removal from skipping the next element.
        for (int i = widgets.size() - 1; i >= 0; i--) {
            if (((Widget) widgets.elementAt(i)).getTag() >= tag) {
                widgets.removeElementAt(i);
            }
        }
        return true;
    }

    protected Widget widgetAt(int x, int y) {
        int cnt = widgets.size();
        for (int i = 0; i < cnt; i++) {
            Widget w = (Widget) widgets.elementAt(i);
            if (w.hitTest(x, y)) {
                return w;
            }
        }
        return null;
    }

    protected void unfocusAll() {
        int cnt = widgets.size();
        for (int i = 0; i < cnt; i++) {
            ((Widget) widgets.elementAt(i)).setFocused(false);
        }
    }

    protected void unclickAll() {
        int cnt = widgets.size();
        for (int i = 0; i < cnt; i++) {
            ((Widget) widgets.elementAt(i)).clearClicked(false);
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setParent(Screen p) {
        parent = p;
    }

    public Screen getParent() {
        return parent;
    }

    public void setHidden(boolean value) {
        hidden = value;
    }

    //This is nasty stuff. Think in terms of two golden buttons. Resize the screen
    public void setButtons(Image leftImage, Image leftImageClicked, Image rightImage, Image rightImageClicked) {
        // Removing first keeps repeated calls from stacking duplicates. A null image only removes
        // the widget.
        removeWidget(CMD_OK);

        if (leftImage != null) {
            //Position for ok button. Bottom-left.
            int width = leftImage.getWidth();
            int height = leftImage.getHeight();
            int xPos = 0;
            // Bottom-left. For example, screen height 320 and an image 40 high gives y 280.
            int yPos = GameMain.screenHeight - height;

            // The normal image doubles as the disabled image.
            addWidget(new Widget(xPos, yPos, leftImage, leftImageClicked, leftImage, CMD_OK));
        }

        removeWidget(CMD_CANCEL);

        if (rightImage != null) {
            //Position for back button.
            int width = rightImage.getWidth();
            int height = rightImage.getHeight();

            // Bottom-right, at screen width minus image width.
            int xPos = GameMain.screenWidth - width;

            //Visible part is at the buttom
            int yPos = GameMain.screenHeight - height;
            addWidget(new Widget(xPos, yPos, rightImage, rightImageClicked, rightImage, CMD_CANCEL));
        }
    }

    protected void drawTitle() {
        if (title != null) {
            GameMain.font.drawString(title, 20, 20, 0);
        }
    }

    public void advanceTime(float localTime) {
        // Time accumulates here, and BouncingWidget reads it through getTime.
        time += localTime;
    }

    //## ACTIONS
    public void onShow() {
    }

    public void onHide() {
        unfocusAll();
    }

    /**
     * Focuses and clicks the CMD_OK widget. Returns false if there is none.
     */
    public boolean clickOkButton() {
        Widget lButton = findWidget(CMD_OK);
        unfocusAll();
        if (lButton != null) {
            lButton.setFocused(true);
            lButton.clearClicked(true);
            return true;
        }
        return false;
    }

    public boolean clickCancelButton() {
        Widget rButton = findWidget(CMD_CANCEL);
        unfocusAll();
        if (rButton != null) {
            rButton.setFocused(true);
            rButton.clearClicked(true);
            return true;
        }
        return false;
    }

    //@TODO remove that from here.
    public boolean releaseConfirm() {
        return clickOkButton();
    }

    //@TODO need to revamp that. It's going to be messed up.
    //Back key and pointer event are going to be different
    public boolean releaseBack() {
        return false;
    }

    public boolean releaseForward() {
        return false;
    }

    //When console keys are enabled. E.g. when there is a list component
    //I am not sure if I should put "console" into the name of the method.
    //perhaps "State Enabled" would be better.
    public boolean releasePrev() {
        return false;
    }

    //When console keys are enabled
    public boolean releaseNext() {
        return false;
    }

    public boolean onOk() {
        return false;
    }

    public boolean onBack() {
        return false;
    }

    public boolean activateWidget(int tag, boolean selected) {

        if (selected) {
            Widget lButton = findWidget(tag);
            unfocusAll();
            lButton.setFocused(true);
            lButton.clearClicked(true);
            return true;
        }

        return false;
    }

    public boolean pressPrev() {
        return false;
    }

    public boolean pressNext() {
        return false;
    }

    public boolean pressBack() {
        return false;
    }

    public boolean pressForward(){
        return false;
    }

    public boolean pressConfirm() {
        return onOk();
    }

    //@TODO remove hardcoding
    public boolean keyPressed(int key) {
        return false;
    }

    //@TODO remove hardcoding
    public boolean keyReleased(int key) {
        return false;
    }

    //@TODO so weak.
    //@also, I hate that function cannot say that event was not handled and we
    //should move to next frame.
    public boolean handleKey(KeyEvent event) {

        if (event.pressed) {
            // Every press clears focus before it is dispatched.
            unfocusAll();

            //Handle Presses
            //Keys
            //@TODO too much hardcoding move this to separate function
            if (event.key == GameMain.leftSoftKey) {
                // Soft keys only ask onOk or onBack on press. clickOkButton and
                // clickCancelButton run on release.
                return onOk();
            } else if (event.key == GameMain.rightSoftKey) {
                return onBack();
            } else if (event.key == Canvas.FIRE) {
                return pressConfirm();
            } else if (event.key == Canvas.UP) {
                return pressPrev();
            } else if (event.key == Canvas.DOWN) {
                return pressNext();
            } else if (event.key == Canvas.LEFT) {
                return pressBack();
            } else if (event.key == Canvas.RIGHT) {
                return pressForward();
            } else { //Handle unknown keys
                return keyPressed(event.key);
            }
        }
        //Handle Releases
        else {
            //Keys
            //@TODO too much hardcoding move this to separate function
            if (event.key == GameMain.leftSoftKey) {
                return clickOkButton();
            } else if (event.key == GameMain.rightSoftKey) {
                return clickCancelButton();
            } else if (event.key == Canvas.FIRE) {
                return releaseConfirm();
            } else if (event.key == Canvas.LEFT) {
                return releaseBack();
            } else if (event.key == Canvas.RIGHT) {
                return releaseForward();
            } else if (event.key == Canvas.DOWN) {
                return releaseNext();
            } else if (event.key == Canvas.UP) {
                return releasePrev();
            } else {
                return keyReleased(event.key);
            }
        }
    }

    //@TODO turn into seperate function and remove hardcoding.
    public boolean handlePointer(PointerEvent event) {
        Widget widget;
        if (event.pressed) {
            // Overlapping widgets go to the first one added.
            widget = widgetAt(event.x, event.y);
            if (widget != null) {
                activateWidget(widget.getTag(), true);
                return true;
            }
        } else {
            //released
            widget = widgetAt(event.x, event.y);
            // Acts only on a widget that was focused or clicked by the press. A Button counts only
            // through clicked.
            if (widget != null && (widget.isFocused() || widget.isClicked())) {
                unfocusAll();
                int tag = widget.getTag();

                // OK and CANCEL return onOk and onBack instead of activating.
                if (tag == CMD_OK) {
                    return onOk();
                } else if (tag == CMD_CANCEL) {
                    return onBack();
                }

                return activateWidget(tag, false);
            } else {
                unfocusAll();
            }
        }

        return false;
    }

    //@WARNING
    //will crash on resize?
    public void runFrame() {

        // The parent's frame runs first, so it draws under this one. Because it is not current,
        // its soft-key widgets are skipped.
        if (looping && parent != null) {
            parent.runFrame();
        }

        //not sure is that's a good idea. Could make possible draw and update
        //functions off sync.
        drawBackground();
        drawTitle();

        // Layout is reset before update and drawing, and layout() runs last every frame.
        resetLayout();

        update();
        drawWidgets();

        layout();
    }

    protected void drawWidgets() {

        // Only the current screen draws CMD_OK and CMD_CANCEL.
        if (getCurrent() == this) {

            //Not applying offset here.
            Graphics2D.setClip(0, 0, GameMain.screenWidth, GameMain.screenHeight);

            int cnt = widgets.size();
            for (int i = 0; i < cnt; i++) {
                ((Widget) widgets.elementAt(i)).draw();
            }
        } else {

            //Not applying offset here.
            Graphics2D.setClip(0, 0, GameMain.screenWidth, GameMain.screenHeight);

            //@TODO ugly, really
            int cnt = widgets.size();
            for (int i = 0; i < cnt; i++) {
                Widget widget = ((Widget) widgets.elementAt(i));
                //@TODO total hardcore
                if (widget != null && widget.getTag() != CMD_OK && widget.getTag() != CMD_CANCEL) {
                    widget.draw();
                }
            }
        }
    }

    public abstract void update();

    //Organize this class to three methods: draw, update and handleInput
    public abstract void drawBackground();

    public abstract void layout();

    public Screen() {
        running = false;
        parent = null;
        widgets = new Vector();
        // Subclass constructors such as ListScreen's read contentHeight, which is set here.
        resetLayout();
    }

    public void resetLayout() {
        //UI layout. Needs revamp.
        int height = GameMain.screenHeight - 12 - titleHeight;

        contentLeft = 0;
        contentTop = titleHeight;
        contentWidth = GameMain.screenWidth;
        contentHeight = height;
    }
}
