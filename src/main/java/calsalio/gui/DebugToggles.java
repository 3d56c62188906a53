/*
 * Turns key presses into three-digit codes and, when a code is applied, flips one of the static
 * boolean flags, toggles GameMain.animationLoop, or adds money to CareerData. onKey feeds digits
 * into the shared static code and digitCount, '*' clears both, and '#' runs applyCode. applyCode
 * leaves the code in place, so pressing '#' again flips the same flag back. drawOverlay reads
 * showMemoryBar on each call and, when it is set, paints a bar of used heap across the top of the
 * screen.
 */
package calsalio.gui;

import calsalio.core.GameMain;
import calsalio.graphic2d.Graphics2D;

public class DebugToggles
{
  /**
   * The accumulated code, built as hundreds, tens and units, with digitCount holding how many of
   * the three places are filled.
   */
  private static int code = 0;
  private static int digitCount = 0;
  
  public static boolean toggle999 = false;
  public static boolean showMemoryBar = false;
  public static boolean toggle100 = true;
  public static boolean toggle101 = true;
  public static boolean toggle102 = true;
  public static boolean toggle103 = false;
  public static boolean toggle104 = true;
  public static boolean toggle666 = false;
  public static boolean toggle555 = false;
  public static boolean toggle444 = false;
  public static boolean toggle222 = false;
  public static boolean toggle111 = true;
  
  // '*' clears the code, '#' applies it, digits build a three-digit code
  public static void onKey(int keyCode)
  {
    if (keyCode == 42)
    {
      resetCode();
    }
    else if (keyCode == 35)
    {
      applyCode();
    }
    else if ((keyCode >= 48) && (keyCode <= 57))
    {
      // Key codes 48 to 57 are the characters '0' to '9', so the digit is the offset from 48.
      int digit = keyCode - 48;
      // A fourth digit starts a fresh code: keys 1, 2, 3 build 123, and a following 4 clears it
      // and builds 400.
      if (digitCount == 3)
      {
        code = 0;
        digitCount = 0;
      }
      if (digitCount == 0) {
        code += digit * 100;
      }
      if (digitCount == 1) {
        code += digit * 10;
      }
      if (digitCount == 2) {
        code += digit;
      }
      digitCount += 1;
    }
  }
  
  private static void resetCode()
  {
    code = 0;
    digitCount = 0;
  }
  
  private static void applyCode()
  {
    // Places not yet entered stay zero, so keys 7, 7 then '#' apply 770, which matches no case and
    // changes nothing.
    switch (code)
    {
    case 999: 
      toggle999 = !toggle999;
      break;
    case 777: 
      showMemoryBar = !showMemoryBar;
      break;
    case 100: 
      toggle100 = !toggle100;
      break;
    case 101: 
      toggle101 = !toggle101;
      break;
    case 102: 
      toggle102 = !toggle102;
      break;
    case 103: 
      toggle103 = !toggle103;
      break;
    case 104: 
      toggle104 = !toggle104;
      break;
    case 888: 
      GameMain.animationLoop.toggle();
      break;
    case 666: 
      toggle666 = !toggle666;
      break;
    case 555: 
      toggle555 = !toggle555;
      break;
    case 444: 
      toggle444 = !toggle444;
      break;
    case 300: 
      CareerData.money += 1000;
      break;
    case 111: 
      toggle111 = !toggle111;
      break;
    case 222: 
      toggle222 = !toggle222;
    }
  }
  
  public static void drawOverlay()
  {
    if (toggle999) {
      Graphics2D.setColor(16740464);
    }
    float freeRatio;
    int barWidth;
    if (showMemoryBar)
    {
      // Both memory figures are truncated to kilobytes before dividing, which gives the free
      // fraction; one minus it is the used fraction. Example: 3072 KB free of 4096 KB is 0.75 free
      // and 0.25 used, so a 240-pixel screen gets a 60-pixel bar.
      freeRatio = Runtime.getRuntime().freeMemory() / 1024L;
      freeRatio /= (Runtime.getRuntime().totalMemory() / 1024L);
      freeRatio = 1.0F - freeRatio;
      barWidth = (int)(freeRatio * GameMain.screenWidth);
      
      // The full-width strip is painted first, and the used part is painted over it from the left
      // edge.
      Graphics2D.setColor(4255808);
      Graphics2D.fillRect(0, 0, GameMain.screenWidth, 8);
      Graphics2D.setColor(16728128);
      Graphics2D.fillRect(0, 0, barWidth, 8);
    }
    if (toggle444) {
      Graphics2D.setColor(8454000);
    }
  }
}
