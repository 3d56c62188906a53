/*
 * Start-up sound prompt built on InfoPanel: OK turns music on and lifts a muted mode, back turns
 * music off and sets the mode to muted, and both then open a new SplashScreen. The confirm key is
 * routed to the back handler.
 */
package calsalio.gui;

import calsalio.core.Music;
import calsalio.core_gui.Screen;
import calsalio.system.SoundState;

public class SoundOptionPanel extends InfoPanel
{

    public SoundOptionPanel(String title, String text, int backgroundColor, String arrow_, int frameCount, long animPeriod)
    {
        super(title, text, backgroundColor, arrow_, frameCount, animPeriod);
    }

    /**
     * Only a MUTED mode is changed to ENABLED; any other mode value is kept as it is.
     */
    public boolean onOk()
    {
        Music.enable();
        if (SoundState.mode == SoundState.MUTED)
            SoundState.mode = SoundState.ENABLED;
        openNextScreen();
        return true;
    }

    /**
     * Any mode other than MUTED is set to MUTED, so the result is MUTED in every case.
     */
    public boolean onBack()
    {
        Music.disable();
        if (SoundState.mode != SoundState.MUTED)
            SoundState.mode = SoundState.MUTED;
        openNextScreen();
        return true;
    }

    public boolean releaseConfirm()
    {
        return super.releaseConfirm();
        
    }
     
     /**
      * Confirm runs onBack, so this key turns sound off.
      */
     public boolean pressConfirm()
     {
         return onBack();
     }
    private void openNextScreen()
    {
        Screen.setCurrent(new SplashScreen());
    }
}
