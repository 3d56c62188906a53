/*
 * Both buttons end on a fresh OptionsMenu. OK first runs clearSaveData, which removes the
 * best-results, configuration, replays, game-state and career records through Storage.delete, then
 * resets the option settings and achievements.
 */
package calsalio.gui;

import calsalio.core.GameMain;
import calsalio.system.Assets;
import calsalio.system.OptionsMenu;
import calsalio.system.Storage;

/**
 * Confirms clearing saved data. onBack returns to options untouched; only onOk clears.
 */
public class ResetDataScreen extends BaseMenu 
{
    public ResetDataScreen() 
    {
        super(false);
        onShow();
        setTitle( calsalio.core.GameMain.texts.get(OptionsMenu.language, "OPTIONS_RESETAPP_DATA"));
        addItem( calsalio.core.GameMain.texts.get(OptionsMenu.language, "RESET_APPLICATION_TB"));
        setButtons(Assets.okIcon, Assets.okIconActive, Assets.cancelIcon, Assets.cancelIconActive);        
   }
    
    public boolean onBack() 
    {
        setCurrent( new OptionsMenu() );
        return true;
    }
    
    public boolean onOk()
    {
        // Clearing runs before the new OptionsMenu is built, so that menu is created after the
        // settings are reset.
        clearSaveData();
        setCurrent( new OptionsMenu() );
        return true;
    }
    
    private void clearSaveData()
    {
        deleteRecord( "BestResults" );
        deleteRecord( "Configuration" );
        deleteRecord( "Replays" );
        deleteRecord( "GameState" );
        deleteRecord( "Career" );
        
        // Besides the stored records, the option settings and achievements are reset through their
        // own reset calls.
        OptionsMenu.resetSettings();        
        GameMain.achievements.reset();
    }
    
   private void deleteRecord(String recordName)
    {
        Storage.delete( recordName );
    }
}
