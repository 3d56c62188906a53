package calsalio.alpineski;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Ordered track objects. List order is draw order, and it decides where the skier is drawn among
 * them.
 */
public class ObjectList
{

	public int load(DataInputStream in)throws IOException
	{
		// Loading replaces the previous contents.
		clear();

		// Stream holds an int count, then the object records. Objects whose load returns 0 or less
		// are left out.
		int numOfObjects = in.readInt();

		for (int i = 0; i < numOfObjects; ++i)
		{
			TrackObject to = new TrackObject();

			if (to.load(in) > 0)
			{
				if (to != null)
					items.addElement(to);
			}
		}

		// Always returns 1. An IOException leaves the objects read so far in the list.
		return 1;
	}

	public int size()
	{
		return items.size();
	}

	public TrackObject get(int index)
	{
		return (TrackObject)items.elementAt(index);
	}

	public void clear()
	{
		items.removeAllElements();
	}

	// used when skier is not present and game just draw items
	public void updateAll(float camX, float camY)
	{
		int size = items.size();

		for (int i = 0; i < size; ++i)
		{
			TrackObject to = (TrackObject)items.elementAt(i);

			to.draw(camX, camY);
		}
	}


	/* draws all objects in order; the skier is rendered once, just before the first object whose bottom edge lies below the skier's bottom; returns 1 if the skier was rendered */
	public int updateAndCheck(float camX, float camY, Skier s)
	{
		int skierBottomY = s.getBottomY();

		int skierDrawn = 0;

		int size = items.size();

		if (size > 0)
		{
			for (int i = 0; i < size; ++i)
			{
				TrackObject to = (TrackObject)items.elementAt(i);

				// The object's bottom edge in world coordinates.
				int once = to.worldY + to.height;

				if (skierDrawn == 0 && once > skierBottomY)
				{
					s.render();
					skierDrawn = 1;
				}

				to.draw(camX, camY);

			}

		}

		// Returns 0 when no object's bottom lies below the skier's, including an empty list; the
		// skier was not rendered here in that case.
		if (skierDrawn == 1)
			return 1;
		else
			return 0;
	}

	protected Vector items = new Vector();

}
