/*
 * Loads a ski track from a resource stream and turns its object layers into lookup tables. read
 * fills ten sections: index 0 is created empty, and 1 to 9 come from the file. load then builds
 * track points, checkpoints and edge lists from section 9, and gate hazards from section 2. The
 * draw methods tile the snow background against the camera and update only the section columns
 * near the camera's y. Index lookups past the end of a table return 1000000, or null for hazards.
 */
package calsalio.alpineski;

import calsalio.core.GameMain;
import calsalio.core.Log;
import calsalio.graphic2d.Graphics2D;
import calsalio.graphic2d.Image;
import calsalio.graphic2d.ImageLoader;
import calsalio.system.ResourceLoader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class WorldMap {
    protected Image background = null;
    protected Section[] sections = null;
    protected int        checkpointCount;
    /**
     * The worldY of each checkpoint marker in section 9, in column-then-object order.
     */
    protected int[]      checkpoints = null;
    protected int        trackPointCount;
    /**
     * Bottom centre of each track point marker in section 9.
     */
    protected MapPoint[] trackPoints = null;
    protected int        hazardCount;
    /**
     * Bottom centre of each gate in section 2, together with its colour and object.
     */
    protected MapPoint[] hazards = null;
    /**
     * Edge markers from section 9, each list kept as a chain of strictly rising y.
     */
    protected PointList   leftEdges = null;
    protected PointList   rightEdges = null;
    public WorldMap() {
        background = ImageLoader.loadImage("/snow.png");
    }    
    /**
     * Returns 0 if the file cannot be opened or read, in which case no table is built; otherwise
     * returns 1. When SkiGame.lastRank is 2, no hazards are built, so getTrackType reports 0 for
     * that load.
     */
    public int load(String fileName) {
        try {
            InputStream streamPT = ResourceLoader.open(fileName);
            DataInputStream stream = new DataInputStream(streamPT);
            read(stream);
        } catch(Exception e) {
            Log.log(16,"WorldMap "+fileName+" loading error!!!");            
            return 0;
        }
        buildTrackPoints();
        if (SkiGame.lastRank != 2) buildHazards();
        else {
            hazardCount = 0;
            hazards = null;
        }
        buildCheckpoints();
        buildEdges();
        return 1;        
    }
    /**
     * Calls reset first, so loading again drops the previous track. The sprite table is cleared,
     * filled from the stream before the sections are read, and cleared again at the end.
     */
    public int read(DataInputStream stream) throws IOException {
        reset();                
        SpriteTable.clear();
        SpriteTable.load(stream);                
        // Ten slots; the build steps index sections 2 and 9 directly.
        sections = new Section[10];
        int i = 0;
        // section 0 is not stored in the file
        sections[i] = new Section();
        for(i=1;i<10;i++) {
            sections[i] = new Section();
            sections[i].read(stream);
        }    
        SpriteTable.clear();
        return 1;        
    }
    /**
     * Finds where the tile grid falls from the camera position modulo 92 world units, then steps
     * that start back at least once until it is at or before the screen edge, scales it, and
     * covers the screen with copies of the image. For example, baseX 100 and cameraX 250 give
     * 250%92 = 66, then 34, then -58, so tiling starts at -58/scaleFactor.
     */
    public void drawBackground(float cameraX, float cameraY) {
        int w = background.getWidth();
        int h = background.getHeight();
        int bgX = (int)cameraX % 92;
        int bgY = (int)cameraY % 92;            
        int leftBorder = Skier.baseX-bgX;
        do leftBorder -= 92; while (leftBorder > 0);
        int skipy = Skier.baseY-bgY;
        do skipy -= 92; while (skipy > 0);                
        bgX = leftBorder/SkiGame.scaleFactor;
        bgY = skipy/SkiGame.scaleFactor;
        for(int x=bgX;x<GameMain.screenWidth;x+=w) for(int y=bgY;y<GameMain.screenHeight;y+=h) Graphics2D.drawImage(background,x,y, 20);
    }
    /**
     * Divides camera y by 128 to choose the columns: cameraY 1000 gives 7, so columns 5 through
     * 7+SkiGame.maxLevel are updated in each section from nFrom to nTo, and Section clamps the
     * ends.
     */
    public void drawSections(float cameraX, float cameraY, int nFrom, int nTo) {
        int skipRatio = (int)cameraY/128;
        for(int i=nFrom;i<=nTo;i++) sections[i].drawRange(skipRatio-2,skipRatio+SkiGame.maxLevel,cameraX,cameraY);
    }
    /**
     * Uses the same column window on section 2 alone, passing the skier on to drawRangeWith.
     */
    public void drawObjects(float cameraX, float cameraY,Skier pRabbiT) {
        int skipRatio = (int)cameraY/128;
        sections[2].drawRangeWith(skipRatio-2,skipRatio+SkiGame.maxLevel,cameraX,cameraY,pRabbiT);
    }
    /**
     * Leaves the edge lists untouched; buildEdges replaces them on the next load.
     */
    public void reset() {
        if (sections != null) {
            for(int i=0;i<10;i++) if (sections[i] != null) {
                sections[i].clear();
                sections[i] = null;
            }
            sections = null;
        }
        checkpointCount = 0;
        checkpoints = null;
        hazardCount = 0;
        hazards = null;
        trackPointCount = 0;
        trackPoints = null;
    }
    /**
     * Makes two passes over section 2: the first counts the gates, and the second allocates
     * exactly that many points and fills them in the same order. Each point is the gate's bottom
     * centre, so worldX 100, width 20, worldY 500 and height 40 give (110, 540).
     */
    private void buildHazards() {
        hazardCount = 0;        
        int nColumns = sections[2].getColumnCount();
        for(int col=0;col<nColumns;col++) {
            ObjectList olPT = sections[2].getColumn(col);
            int nObjects = olPT.size();
            for(int obj=0;obj<nObjects;obj++) {
                TrackObject     toPT = olPT.get(obj);
                if (toPT.isRedGate) hazardCount++;
                else if (toPT.isBlueGate) hazardCount++;                
            }
        }
        if (hazardCount == 0) return;
        hazards = new MapPoint[hazardCount];
        int counter = 0;
        for(int col=0;col<nColumns;col++) {
            ObjectList olPT = sections[2].getColumn(col);
            int nObjects = olPT.size();
            for(int obj=0;obj<nObjects;obj++) {
                TrackObject     toPT = olPT.get(obj);
                if (toPT.isRedGate) {
                    hazards[counter] = new MapPoint();
                    hazards[counter].x = toPT.worldX+toPT.width/2;
                    hazards[counter].y = toPT.worldY+toPT.height;
                    hazards[counter].isBlue = false;
                    hazards[counter].object = toPT;
                    counter++;
                } else if (toPT.isBlueGate) {
                    hazards[counter] = new MapPoint();
                    hazards[counter].x = toPT.worldX+toPT.width/2;
                    hazards[counter].y = toPT.worldY+toPT.height;
                    hazards[counter].isBlue = true;
                    hazards[counter].object = toPT;
                    counter++;
                }
            }
        }
    }
    public int getHazardCount() {return hazardCount;}
    /**
     * 1 when the track has gates to pass, 0 when it has none, as in downhill.
     */
    public int getTrackType() {return hazardCount > 0 ? 1 : 0;}
    /**
     * Checks only the upper bound; past the last gate it returns null.
     */
    public MapPoint getHazard(int nIndex) {
        if (nIndex < hazardCount) return hazards[nIndex];
        return null;
    }
    /**
     * Returns 1000000 past the last gate instead of reading the array.
     */
    public int getHazardDistance(int nIndex) {
        if (nIndex < hazardCount) return hazards[nIndex].y;
        return 1000000;
    }
    /**
     * Uses the same count-then-fill passes on section 9, keeping only each checkpoint's worldY.
     */
    private void buildCheckpoints() {
        checkpointCount = 0;        
        int nColumns = sections[9].getColumnCount();
        for(int col=0;col<nColumns;col++) {
            ObjectList olPT = sections[9].getColumn(col);
            int nObjects = olPT.size();
            for(int obj=0;obj<nObjects;obj++) {
                TrackObject     toPT = olPT.get(obj);
                if (toPT.isCheckpoint) checkpointCount++;
            }
        }
        if (checkpointCount == 0) return;
        checkpoints = new int[checkpointCount];
        int counter = 0;
        for(int col=0;col<nColumns;col++) {
            ObjectList olPT = sections[9].getColumn(col);
            int nObjects = olPT.size();
            for(int obj=0;obj<nObjects;obj++) {
                TrackObject     toPT = olPT.get(obj);
                if (toPT.isCheckpoint) {
                    checkpoints[counter] = toPT.worldY;
                    counter++;
                }
            }
        }
    }
    public int getCheckpointCount() {return checkpointCount;}    
    /**
     * Returns 1000000 past the last checkpoint.
     */
    public int getCheckpoint(int nIndex) {
        if (nIndex < checkpointCount) return checkpoints[nIndex];
        return 1000000;
    }
    /**
     * addPoint drops any marker whose y is not above the previous kept one, so edge y values of
     * 10, 30, 20, 40 in scan order keep 10, 30 and 40.
     */
    private void buildEdges() {
        leftEdges = new PointList();
        rightEdges = new PointList();
        int nColumns = sections[9].getColumnCount();
        for(int col=0;col<nColumns;col++) {
            ObjectList olPT = sections[9].getColumn(col);
            int nObjects = olPT.size();
            for(int obj=0;obj<nObjects;obj++) {
                TrackObject     toPT = olPT.get(obj);
                if (toPT.isLeftEdge) leftEdges.addPoint(toPT.worldX,toPT.worldY);                
                else if (toPT.isRightEdge) rightEdges.addPoint(toPT.worldX,toPT.worldY);
            }
        }
    }
    public PointList getLeftEdges() {return leftEdges;}
    public PointList getRightEdges() {return rightEdges;}
    /**
     * Uses the same count-then-fill passes on section 9, storing each track point's bottom centre
     * as the hazards do.
     */
    private void buildTrackPoints() {
        trackPointCount = 0;        
        int nColumns = sections[9].getColumnCount();
        for(int col=0;col<nColumns;col++) {
            ObjectList olPT = sections[9].getColumn(col);
            int nObjects = olPT.size();
            for(int obj=0;obj<nObjects;obj++) {
                TrackObject     toPT = olPT.get(obj);
                if (toPT.isTrackPoint) trackPointCount++;
            }
        }
        if (trackPointCount == 0) return;
        trackPoints = new MapPoint[trackPointCount];
        int counter = 0;
        for(int col=0;col<nColumns;col++) {
            ObjectList olPT = sections[9].getColumn(col);
            int nObjects = olPT.size();
            for(int obj=0;obj<nObjects;obj++) {
                TrackObject     toPT = olPT.get(obj);
                if (toPT.isTrackPoint) {
                    trackPoints[counter] = new MapPoint();
                    trackPoints[counter].x = toPT.worldX+toPT.width/2;
                    trackPoints[counter].y = toPT.worldY+toPT.height;
                    counter++;
                }
            }
        }
    } 
    public int getTrackPointCount() {return trackPointCount;}   
    /**
     * Both track point getters return 1000000 past the end.
     */
    public int getTrackPointDistance(int nIndex) {        
        if (nIndex < trackPointCount) return trackPoints[nIndex].y;
        return 1000000;
    }
    public int getTrackPointX(int nIndex) {
        if (nIndex < trackPointCount) return trackPoints[nIndex].x;
        return 1000000;
    }    
}
