/*
 * Career garage screen with a ring of five upgrade slot buttons, three of them visible at a time,
 * plus arrow widgets that scroll the ring. Stat bars compare the skier's current values with the
 * values after the focused upgrade, next to money, name, price and level pips. selectedIndex is
 * the first visible upgrade type and focusIndex is the cursor among the three visible slots. Their
 * sum mod 5 is the focused type, which update, purchaseUpgrade and updateSelection all use.
 * Scrolling moves the cursor until it reaches an edge, then turns the ring and calls refreshSlots.
 * Buying goes through CareerData.buyUpgrade and then opens a message panel.
 */
package calsalio.gui;

import calsalio.alpineski.Upgrade;
import calsalio.core.FontRenderer;
import calsalio.core.GameMain;
import calsalio.core_gui.BouncingWidget;
import calsalio.core_gui.Button;
import calsalio.core_gui.Screen;
import calsalio.core_gui.TextListPanel;
import calsalio.core_gui.Widget;
import calsalio.graphic2d.Graphics2D;
import calsalio.graphic2d.Image;
import calsalio.graphic2d.ImageLoader;
import calsalio.system.Assets;
import calsalio.system.Layout;
import calsalio.system.OptionsMenu;

public class CareerUpgradeScreen extends LogoScreen
{
  /**
   * releaseBack and releaseForward look these arrow IDs up by the literal values 100 and 101, so
   * changing one here means changing it there too.
   */
  private final int UPGRADE_BUTTON_ID = 100;
  private final int CONFIRM_BUTTON_ID = 101;
  private final int SPARE_BUTTON_ID = 102;
  /**
   * The slot buttons use ids 110 to 114, one per upgrade type; activateWidget tests this range
   * with literal values.
   */
  private final int FIRST_SLOT_ID = 110;

  private Image yellowBar = null;
  private Image blueBar = null;
  private Image lightBlueBar = null;
  private Image cashBar = null;
  private Image background = null;

  /**
   * Left x of the first visible slot; the i-th visible slot is placed at slotsStartX + i *
   * slotStep.
   */
  private int slotsStartX;
  private int slotStep;

  // pierwszy widoczny typ ulepszenia 0-4
  public int selectedIndex = 0;

  // kursor na jednym z 3 widocznych ulepszen 0-2
  public int focusIndex = 1;

  public CareerUpgradeScreen()
  {
    setButtons(Assets.okIcon,Assets.okIconActive,Assets.backIcon,Assets.backIconActive);
    setTitle(GameMain.texts.get(OptionsMenu.language,"ID_CAREER_GARAGE"));
    yellowBar = ImageLoader.load("/yellow_bar.png");
    blueBar = ImageLoader.load("/blue_bar.png");
    lightBlueBar = ImageLoader.load("/light_blue_bar.png");
    background = ImageLoader.load("/bg.png");
    cashBar = ImageLoader.load("/cash_bar.png");

    // 5 slotow ulepszen, z ktorych widoczne sa 3
    int slotY=GameMain.screenHeight - Assets.bottomBar.getHeight() - Assets.slotBar.getHeight()/2;
    int slotWidth=Assets.slotActive.getWidth();
    int mg=slotWidth/20;
    // The first slot sits left of the centred slot by a margin of slotWidth / 20 plus the focus
    // image width. For example, with a 240 px screen, slotWidth 40, mg 2 and a 44 px focus image:
    // 120 - 20 - 2 - 44 = 54, and slotStep = 120 - 22 - 54 = 44, so the middle focus image spans
    // 98 to 142, centred on 120.
    slotsStartX = GameMain.screenWidth/2 - slotWidth/2 - mg - Assets.slotFocus.getWidth();
    slotStep = GameMain.screenWidth/2 - Assets.slotFocus.getWidth()/2 - slotsStartX;
    int slotYPos = slotY - Assets.slotFocus.getHeight()/2;
    for (int i = 0; i < 5; i++)
    {
      // All five buttons get provisional positions here; refreshSlots later hides two of them and
      // moves the other three.
      Widget w = new Button(slotsStartX + i*slotStep, slotYPos, Assets.slotActive, Assets.slotFocus, Assets.slotInactive, FIRST_SLOT_ID + i);
      w.setOverlay(Assets.upgradeIcons[i]);
      addWidget(w);
    }
    // The slot buttons must already be added, or refreshSlots and updateSelection find no widgets
    // to change.
    selectedIndex = 0;
    focusIndex = 1;
    refreshSlots();
    updateSelection();

    // strzalki nawigacyjne
    int arrowSize=Assets.slotActive.getWidth();
    // Each arrow sits about one and a half slot widths plus a twentieth from the screen centre.
    int arrowYOff = arrowSize + arrowSize/20 + arrowSize/2;
    int arrowY=GameMain.screenHeight - Assets.bottomBar.getHeight() - Assets.slotBar.getHeight()/2 - Assets.arrowRight.getHeight()/2;
    // The right arrow carries CONFIRM_BUTTON_ID and the left arrow carries UPGRADE_BUTTON_ID;
    // activateWidget turns their release into pressForward and pressBack.
    BouncingWidget arrowRight = new BouncingWidget(GameMain.screenWidth/2 + arrowYOff, arrowY, Assets.arrowRight, Assets.arrowRightActive, CONFIRM_BUTTON_ID);
    arrowRight.setOwner(this);
    arrowRight.setScale(1.0f);
    addWidget(arrowRight);

    BouncingWidget arrowLeft = new BouncingWidget(GameMain.screenWidth/2 - arrowYOff- Assets.arrowLeft.getWidth(), arrowY, Assets.arrowLeft, Assets.arrowLeftActive, UPGRADE_BUTTON_ID);
    arrowLeft.setOwner(this);
    arrowLeft.setScale(-1.0f);
    addWidget(arrowLeft);
  }

  /**
   * Hides all five slots and clears their clicked state. It then shows the three slots that follow
   * selectedIndex, wrapping mod 5, so selectedIndex 4 shows types 4, 0 and 1. A slot gets the
   * active image only when it has a next upgrade whose cost is no more than CareerData.money.
   */
  private void refreshSlots()
  {
    for(int i=0; i<5; i++)
    {
      Widget w = findWidget(FIRST_SLOT_ID + i);
      if (w!=null)
      {
        w.setVisible(false);
        w.clearClicked(false);
      }
    }

    for(int i=0; i<3; i++)
    {
      int ul=(selectedIndex + i)%5;
      Widget w = findWidget(FIRST_SLOT_ID + ul);
      if (w!=null)
      {
        w.setVisible(true);
        w.setLeft(slotsStartX + i*slotStep);
        Upgrade u = CareerData.nextUpgrade(ul);
        if (u != null)
        {
          if (u.cost <= CareerData.money)
            w.setImage(Assets.slotActive);
          else
            w.setImage(Assets.slotInactive);
        }
        else
          w.setImage(Assets.slotInactive);
      }
    }
  }

  /**
   * The cursor moves right until position 2; after that the ring turns by one (4 wraps to 0).
   * Either way the focused type moves forward by one.
   */
  private void scrollRight()
  {
    if (focusIndex<2) focusIndex++;
    else
    {
      selectedIndex++;
      selectedIndex%=5;
      refreshSlots();
    }
    updateSelection();
  }

  private void scrollLeft()
  {
    if (focusIndex>0) focusIndex--;
    else
    {
      selectedIndex--;
      // Wraps 0 back to 4 without depending on the sign of Java's % on a negative value.
      if (selectedIndex<0) selectedIndex+=5;
      refreshSlots();
    }
    updateSelection();
  }

  /**
   * Clears the clicked state of every slot, then marks only the focused type, (selectedIndex +
   * focusIndex) % 5; for example 4 + 2 gives type 1.
   */
  private void updateSelection()
  {
    for(int i=0; i<5; i++)
    {
      Widget w = findWidget(FIRST_SLOT_ID + i);
      if (w!=null)
        w.clearClicked(false);
    }
    Widget w = findWidget(FIRST_SLOT_ID + ((selectedIndex+focusIndex)%5));
    if (w!=null)
    {
      unclickAll();
      w.clearClicked(true);
    }
  }

  /**
   * The inner area is the content area minus the Layout margins on each side.
   */
  public void onShow()
  {
    innerLeft = Layout.marginLeft;
    innerWidth = contentWidth - Layout.marginLeft - Layout.marginRight;

    innerTop = Layout.marginTop;
    contentSpan = contentHeight - Layout.marginTop - Layout.marginBottom;
  }

  public void drawBackground()
  {
    Graphics2D.setColor(-1);
    Graphics2D.fillRect(0,0,GameMain.screenWidth,GameMain.screenHeight);
    Graphics2D.drawImage(background,0,GameMain.screenHeight - Assets.okIconActive.getHeight(),36);
    Graphics2D.drawImage(Assets.topBar, GameMain.screenWidth >> 1, 0, 17);
    Graphics2D.drawImage(Assets.bottomBar, GameMain.screenWidth >> 1, GameMain.screenHeight, 33);
  }

  public void update()
  {
    // Next upgrade for the focused type. When it is null, only the current stat bars are drawn and
    // no price is shown.
    Upgrade u=CareerData.nextUpgrade((selectedIndex+focusIndex)%5);
    String s;
    int x,y;

    Graphics2D.drawImage(Assets.statsPanel,0,Assets.topBar.getHeight(),20);
    // Stat bars are offset from the right edge by one fifth of the stats panel width.
    int xx=Assets.statsPanel.getWidth()/5+0;
    x=GameMain.screenWidth;
    y=Assets.topBar.getHeight()-Assets.cashBadge.getHeight()/2+cashBar.getHeight()/2;
    y+=lightBlueBar.getHeight()/2;
    Graphics2D.drawImage(lightBlueBar,x,y,24);
    Graphics2D.drawImage(Assets.powerIcon,x-lightBlueBar.getWidth(),y+lightBlueBar.getHeight(),3);
    FontRenderer.drawString(GameMain.texts.get(OptionsMenu.language,"ID_CAREER_POWER_LEVEL"),x,y-1,24,0);
    Graphics2D.drawImage(Assets.barEmpty,x-xx,y+lightBlueBar.getHeight(),10);
    if (u!=null)
    {
      // The upgrade bar is clipped to barFill width * (current + upgrade delta) * 3, and the
      // current fill is then drawn over it clipped to the current value alone, so only the gain
      // shows in the upgrade image. For example, a 60 px bar with current 0.2 and delta 0.1 clips
      // to 54 px and 36 px, leaving 18 px of gain visible.
      Graphics2D.setClip(x-xx-Assets.barFill.getWidth(),y+lightBlueBar.getHeight()-Assets.barFill.getHeight()/2,(int)(Assets.barFill.getWidth()*(CareerData.profile.ys[0]+u.skierParams[0][1])*3.0f),Assets.barFill.getHeight());
      Graphics2D.drawImage(Assets.barUpgrade,x-xx,y+lightBlueBar.getHeight(),10);
      Graphics2D.setClip(0,0,GameMain.screenWidth,GameMain.screenHeight);
    }
    Graphics2D.setClip(x-xx-Assets.barFill.getWidth(),y+lightBlueBar.getHeight()-Assets.barFill.getHeight()/2,(int)(Assets.barFill.getWidth()*CareerData.profile.ys[0]*3.0f),Assets.barFill.getHeight());
    Graphics2D.drawImage(Assets.barFill,x-xx,y+lightBlueBar.getHeight(),10);
    Graphics2D.setClip(0,0,GameMain.screenWidth,GameMain.screenHeight);

    // Each stat row sits 1.5 bar heights below the last. Power uses ys and skierParams[0][1],
    // agility uses zs and [0][2], and speed uses xs and [0][0].
    y+=3*lightBlueBar.getHeight()/2;
    Graphics2D.drawImage(lightBlueBar,x,y,24);
    Graphics2D.drawImage(Assets.agilityIcon,x-lightBlueBar.getWidth(),y+lightBlueBar.getHeight(),3);
    FontRenderer.drawString(GameMain.texts.get(OptionsMenu.language,"ID_CAREER_AGILITY_LEVEL"),x,y-1,24,0);
    Graphics2D.drawImage(Assets.barEmpty,x-xx,y+lightBlueBar.getHeight(),10);
    if (u!=null)
    {
      Graphics2D.setClip(x-xx-Assets.barFill.getWidth(),y+lightBlueBar.getHeight()-Assets.barFill.getHeight()/2,(int)(Assets.barFill.getWidth()*(CareerData.profile.zs[0]+u.skierParams[0][2])*3.0f),Assets.barFill.getHeight());
      Graphics2D.drawImage(Assets.barUpgrade,x-xx,y+lightBlueBar.getHeight(),10);
    }
    Graphics2D.setClip(x-xx-Assets.barFill.getWidth(),y+lightBlueBar.getHeight()-Assets.barFill.getHeight()/2,(int)(Assets.barFill.getWidth()*CareerData.profile.zs[0]*3.0f),Assets.barFill.getHeight());
    Graphics2D.drawImage(Assets.barFill,x-xx,y+lightBlueBar.getHeight(),10);
    Graphics2D.setClip(0,0,GameMain.screenWidth,GameMain.screenHeight);

    y+=3*lightBlueBar.getHeight()/2;
    Graphics2D.drawImage(lightBlueBar,x,y,24);
    Graphics2D.drawImage(Assets.speedIcon,x-lightBlueBar.getWidth(),y+lightBlueBar.getHeight(),3);
    FontRenderer.drawString(GameMain.texts.get(OptionsMenu.language,"ID_CAREER_SPEED_LEVEL"),x,y-1,24,0);
    Graphics2D.drawImage(Assets.barEmpty,x-xx,y+lightBlueBar.getHeight(),10);
    if (u!=null)
    {
      Graphics2D.setClip(x-xx-Assets.barFill.getWidth(),y+lightBlueBar.getHeight()-Assets.barFill.getHeight()/2,(int)(Assets.barFill.getWidth()*(CareerData.profile.xs[0]+u.skierParams[0][0])*3.0f),Assets.barFill.getHeight());
      Graphics2D.drawImage(Assets.barUpgrade,x-xx,y+lightBlueBar.getHeight(),10);
    }
    Graphics2D.setClip(x-xx-Assets.barFill.getWidth(),y+lightBlueBar.getHeight()-Assets.barFill.getHeight()/2,(int)(Assets.barFill.getWidth()*CareerData.profile.xs[0]*3.0f),Assets.barFill.getHeight());
    Graphics2D.drawImage(Assets.barFill,x-xx,y+lightBlueBar.getHeight(),10);
    Graphics2D.setClip(0,0,GameMain.screenWidth,GameMain.screenHeight);

    x=GameMain.screenWidth;
    y=Assets.topBar.getHeight()-Assets.cashBadge.getHeight()/2;
    Graphics2D.drawImage(cashBar,x,y,10);
    FontRenderer.drawString(GameMain.font.encode("$" + CareerData.money),x-2,y,10,0);
    Graphics2D.setClip(0,0,GameMain.screenWidth,GameMain.screenHeight);

    // nazwa i cena wybranego ulepszenia
    y = GameMain.screenHeight - Assets.okIconActive.getHeight();
    Graphics2D.drawImage(yellowBar,0,y,6);
    // The name is looked up by the focused type, and the price is added only when a next upgrade
    // exists.
    s = GameMain.texts.get(OptionsMenu.language,"ID_CAREER_UPGRADE_TYPE_" + ((selectedIndex+focusIndex)%5));
    if (u != null)
      s += GameMain.font.encode("   $" + u.cost);
    FontRenderer.drawString(s,GameMain.screenWidth>>1,y,3,0);
    Graphics2D.drawImage(blueBar,0,GameMain.screenHeight - Assets.okIconActive.getHeight()- Assets.slotActive.getHeight() - 3*blueBar.getHeight()/2,20);

    x=GameMain.screenWidth;
    y=GameMain.screenHeight - Assets.bottomBar.getHeight() - Assets.slotBar.getHeight();
    // 4 pipy poziomu
    int sx = Assets.levelPipOn.getWidth();
    // Pips lit equal the level plus one, out of four; level 1 lights two pips and leaves two dark.
    int lc=(CareerData.getLevel((selectedIndex+focusIndex)%5))+1;
    x-=4*sx;
    for(int i=0; i<4; i++)
    {
      Graphics2D.drawImage(i<lc?Assets.levelPipOn:Assets.levelPipOff,x+i*sx,y,6);
    }
    x=GameMain.screenWidth;
    y=GameMain.screenHeight - Assets.bottomBar.getHeight() - Assets.slotBar.getHeight();
    FontRenderer.drawString(GameMain.texts.get(OptionsMenu.language,"ID_CAREER_UPGRADE_LEVEL"),x-4*sx,y,10,0);
    if (u == null)
    {
    }
    else
    {
      if (u.cost>CareerData.money)
      {
      }
      else
      {
      }
    }
  }

  public boolean releaseBack()
  {
    // Looks up the left arrow by its literal id and gives it focus.
    Widget b=findWidget(100);
    if (b!=null)
    {
      b.setFocused(true);
      return true;
    }
    return false;
  }

  public boolean onOk()
  {
    // Buys the focused upgrade; pressConfirm also ends up here.
    purchaseUpgrade();
    return true;
  }
  public boolean pressForward()
  {
    scrollRight();
    return true;
  }
  public boolean pressBack()
  {
    scrollLeft();
    return true;
  }
  public boolean pressConfirm()
  {
    return onOk();
  }
  /**
   * releaseBack and releaseForward give focus to the arrow widgets and return false if the widget
   * is not found.
   */
  public boolean releaseForward()
  {
    Widget b=findWidget(101);
    if (b!=null)
    {
      b.setFocused(true);
      return true;
    }
    return false;
  }
  /**
   * Back leaves the garage for the career screen.
   */
  public boolean onBack()
  {
    Screen.setCurrent(new CareerScreen());
    return true;
  }
  public void purchaseUpgrade()
  {
    // A result of -2 means too little money and -1 means no upgrades are left; any other value
    // shows the bought message. The slots are refreshed afterwards because the money and next
    // upgrades may have changed their images.
    int i=CareerData.buyUpgrade((selectedIndex+focusIndex)%5);
    if (i==-2) showMessage("","ID_UPGRADE_NO_ENOUGH_MONEY");
    else if (i==-1) showMessage("","ID_UPGRADE_NO_MORE_UPGRADES");
    else showMessage("","ID_UPGRADE_BOUGHT_NITRO");
    refreshSlots();
    updateSelection();
  }
  public void showMessage(String header, String text)
  {
    // Opens a looping text panel with only an OK button. It is built with this screen passed in
    // and replaces the current screen.
    TextListPanel p=new TextListPanel(true,this);
    text=GameMain.texts.get(OptionsMenu.language,text);
    p.setButtons(Assets.okIcon,Assets.okIconActive,null,null);
    p.onShow();
    p.setText(text,"+");
    p.setLooping(true);
    Screen.setCurrent(p);
  }
  /**
   * A slot event with btn true moves the cursor to the clicked slot if it is one of the three
   * visible ones; any other slot event buys the focused upgrade. For example, with selectedIndex
   * 3, id 110 matches (3 + 2) % 5 = 0, so focusIndex becomes 2. If the superclass already handled
   * the event, the method returns true straight after this slot handling.
   */
  public boolean activateWidget(int id,boolean btn)
  {
    if(super.activateWidget(id,btn))
    {
      if (id>=110 && id<115)
      {
        if (btn)
        {
          if (id == FIRST_SLOT_ID + selectedIndex) focusIndex = 0;
          else if (id == FIRST_SLOT_ID + (selectedIndex + 1) % 5) focusIndex = 1;
          else if (id == FIRST_SLOT_ID + (selectedIndex + 2) % 5) focusIndex = 2;
          updateSelection();
        }
        else
          purchaseUpgrade();
      }
      return true;
    }
    if (id >= 110 && id < 115)
    {
      if (btn)
      {
        if (id == FIRST_SLOT_ID + selectedIndex) focusIndex = 0;
        else if (id == FIRST_SLOT_ID + (selectedIndex + 1) % 5) focusIndex = 1;
        else if (id == FIRST_SLOT_ID + (selectedIndex + 2) % 5) focusIndex = 2;
        updateSelection();
      }
      else
        purchaseUpgrade();
    }
    // Arrow releases arrive with btn false; all focus is cleared before scrolling in the matching
    // direction.
    if (!btn)
    {
      unfocusAll();
      if (id==UPGRADE_BUTTON_ID)
      {
        pressBack();
        return true;
      }
      if (id==CONFIRM_BUTTON_ID)
      {
        pressForward();
        return true;
      }
    }
    return false;
  }
}
