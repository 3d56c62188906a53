/*
 * Lets the player pick a nationality by stepping a static index with two arrow widgets or
 * back/forward input, and draws the name, panel and flag for the current index. The index is
 * static, so it outlives this screen; both exits reset it to the default. OK first stores it in
 * the missions data after resetPlayer, then opens the career upgrade screen. Arrow taps call the
 * same stepping as the back/forward presses, which wrap around the flag array and skip index 21.
 */
package calsalio.gui;

import calsalio.alpineski.SkiGame;
import calsalio.core_gui.BouncingWidget;
import calsalio.core_gui.TextFrame;
import calsalio.core_gui.Widget;
import calsalio.graphic2d.Graphics2D;
import calsalio.system.Assets;
import calsalio.system.Layout;
import calsalio.system.OptionsMenu;

import javax.microedition.lcdui.Graphics;

public class NationalityScreen extends LogoScreen
{

    public static int defaultNationality = 0;
    public static int nationalityIndex = defaultNationality;
    /**
     * These ids let the arrow widgets be found again for focus and let taps be told apart.
     */
    private final int leftButtonId = 100;
    private final int rightButtonId = 101;

    public NationalityScreen()
    {
        setButtons(Assets.okIcon, Assets.okIconActive, Assets.backIcon, Assets.backIconActive );
        setTitle( calsalio.core.GameMain.texts.get(OptionsMenu.language, "ID_CHOOSE_NATIONALITY"));
        // Centres the left arrow on a quarter of the width: with width 240 and a 20-pixel arrow, x
        // is 60 - 10 = 50. Both arrows sit half a panel height below the screen centre.
        int xPos = calsalio.core.GameMain.screenWidth / 4 - Assets.arrowLeft.getWidth() / 2;
        int yPos = calsalio.core.GameMain.screenHeight / 2 + Assets.nationalityPanel.getHeight() / 2;

        BouncingWidget widget = new BouncingWidget( xPos, yPos,
                Assets.arrowLeft, Assets.arrowLeftActive, leftButtonId );
        widget.setOwner( this );
        widget.setScale( 1.0F );


        addWidget( widget );

        xPos = calsalio.core.GameMain.screenWidth - (calsalio.core.GameMain.screenWidth / 4) - Assets.arrowRight.getWidth() / 2;
        widget = new BouncingWidget(xPos, yPos,
                Assets.arrowRight, Assets.arrowRightActive, rightButtonId);
        widget.setOwner(this);
        widget.setScale(-1.0F);

        addWidget(widget);
    }

    public void onShow()
    {
        // The inner area is the content area minus the Layout margins on each side.
        innerLeft = Layout.marginLeft;
        innerWidth = contentWidth - Layout.marginLeft - Layout.marginRight;
        innerTop = Layout.marginTop;
        contentSpan = contentHeight - Layout.marginTop - Layout.marginBottom;
    }

    public void update()
    {
        Graphics2D.drawImage( Assets.nationalityPanel,calsalio.core.GameMain.screenWidth >> 1, calsalio.core.GameMain.screenHeight >> 1, Graphics.VCENTER | Graphics.HCENTER );
        // The name key is built from the index, so index 5 reads "ID_NATIONALITY_5". The text's
        // bottom edge sits three quarters of a panel height above the screen centre.
        TextFrame.drawFramedText( calsalio.core.GameMain.texts.get(OptionsMenu.language, "ID_NATIONALITY_" + nationalityIndex), 0, (calsalio.core.GameMain.screenWidth >> 1), (calsalio.core.GameMain.screenHeight >> 1) - Assets.nationalityPanel.getHeight() * 3 / 4, Graphics.BOTTOM | Graphics.HCENTER );

        Graphics2D.drawImage( Assets.flagFrame,calsalio.core.GameMain.screenWidth >> 1, (calsalio.core.GameMain.screenHeight >> 1) + Assets.nationalityPanel.getHeight() / 2, Graphics.TOP | Graphics.HCENTER );
        // The flag is drawn over its frame at the same anchor, so flags needs an entry for every
        // index the stepping can reach.
        Graphics2D.drawImage( Assets.flags[nationalityIndex], calsalio.core.GameMain.screenWidth >> 1, (calsalio.core.GameMain.screenHeight >> 1) + Assets.nationalityPanel.getHeight() / 2, Graphics.TOP | Graphics.HCENTER );
    }

    public boolean onBack()
    {
        setCurrent( new GenderSelectScreen() );
        // The index is static, so it is reset here to make the next instance start at the default.
        nationalityIndex = defaultNationality;
        return true;
    }

    public boolean onOk()
    {
        // The nationality is assigned after resetPlayer, so whatever the reset sets is replaced by
        // the chosen index.
        SkiGame.instance.getMissions().resetPlayer();
        SkiGame.instance.getMissions().nationality = nationalityIndex;
        nationalityIndex = defaultNationality;
        setCurrent( new CareerUpgradeScreen() );
        return true;
    }

    public boolean activateWidget(int id, boolean via)
    {
        // The base class gets the first chance; only activations it leaves unhandled and that do
        // not come via count as arrow taps, and all focus is cleared before stepping.
        if ( super.activateWidget(id, via) )
            return true;
        else if ( via == false )
        {
            unfocusAll();

            if ( id == leftButtonId )
            {
                pressBack();
                return true;
            }
            else if ( id == rightButtonId )
            {
                pressForward();
                return true;
            }
        }
        return false;
    }

    public boolean releaseBack() 
    {
        // releaseBack focuses the left arrow; releaseForward focuses the right one.
        Widget wd = findWidget( leftButtonId );
        if (wd != null)
        {
            wd.setFocused( true );
            return true;
        }
        return false;
    }
    
    public boolean releaseForward() 
    {
        Widget wd = findWidget(rightButtonId);
        if (wd != null) 
        {
            wd.setFocused(true);
            return true;
        }
        return false;
    }    
    
    public boolean pressBack()
    {
        // index 21 is never offered
        nationalityIndex--;
        // Stepping back from 22 gives 21, which becomes 20; stepping back from 0 gives -1, which
        // wraps to the last flag index.
        if ( nationalityIndex == 21 )
            nationalityIndex = 20;
        if ( nationalityIndex < 0 )
        {
            nationalityIndex = Assets.flags.length - 1;
        }
        return true;
    }   
    
    public boolean pressForward()
    {
        nationalityIndex++;
        // Stepping forward from 20 gives 21, which becomes 22; going past the last flag index
        // wraps to 0.
        if ( nationalityIndex == 21 )
            nationalityIndex = 22;
        if ( nationalityIndex >= Assets.flags.length )
            nationalityIndex = 0;
        return true;
    }   
    
    public boolean releaseConfirm()
    {
        // Confirming stores the selection the same way onOk does.
        return onOk();
    }    

}
