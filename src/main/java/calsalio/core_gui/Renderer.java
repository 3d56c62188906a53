package calsalio.core_gui;

//@TODO renderers have to work without invoking constructor (
//at least when draw is called).
//@TODO I could have two contexts (drawing and updating)
// there in initialized (when renderer) applied to that component.

public abstract class Renderer {

    protected boolean active = true;
    protected boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Subclasses draw into the w by h box at (x, y). This class does not interpret options.
     */
    public abstract void render(int x, int y, int w, int h, int options);
}
