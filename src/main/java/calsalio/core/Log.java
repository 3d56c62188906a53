package calsalio.core;

import java.util.Vector;

public class Log
{
	private static Vector messages = new Vector();

    /**
     * Matches exact single-bit types only; a combined type gets an empty prefix.
     */
    private static String prefixFor(int type)
    {
    	switch (type)
    	{
    		case 4: return "Error: ";
    		case 8: return "Warning: ";
    		case 16: return "Info: ";
    		case 32: return "Game data: ";
    		case 64: return "BT: ";
    		case 128: return "Screen: ";
    		default: return "";
    	}
    }

    /**
     * Logs message of a given type. This method automatically adds
     * a time stamp (internally System.currentTimeMillis() & 0xffff).
     * Error, warning, info and BT messages go to the console;
     * screen messages are kept in memory.
     * @param type Type of message.
     * @param msg Message to log
     */
    public static void log(int type, String msg)
    {
    	String prefix = prefixFor(type);
    	
    	// 0x5c is 4|8|16|64, so game data (32) is not printed.
    	if ((type & 0x5c)!=0)
    	{
    		
			System.out.println(	prefix + (System.currentTimeMillis()&0xffff) + ": " + msg);
    	}

    	// Screen entries are inserted newest first, with a 20-bit stamp instead of the console's
    	// 16 bits.
    	if ((type & 0x80)!=0)
    	{
    		messages.insertElementAt(prefix + (System.currentTimeMillis()&0xfffff) + ": " + msg, 0);
    	}	
    }
}
