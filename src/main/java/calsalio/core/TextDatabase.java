/*
 * Loads one locale from a packed text table. The file lists rows of hash, ASCII key and pointer,
 * then for each locale a name, one 16-bit string per row and a list of ASCII comments. parse keeps
 * the values and comments only for the requested locale index and skips the others using the
 * length prefixes. Kept values are converted into GameMain.font glyph indices, so the font must be
 * loaded first and the strings drawn with BitmapFont. get finds a key by linear search and returns
 * the value in the same row.
 */
package calsalio.core;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class TextDatabase
{

	private int rowCount;
	private int[] hashes = null;
	private int[] ptrs = null;
	private int stringCount;
	private String[] keyNames;
	private Vector values;
	private Vector comments;
	private Vector keyList;
	/**
	 * Set only after a successful load, so it still holds the previous locale if loading fails.
	 */
	public static int loadedLocale = -1;

	public int getStringCount()
	{
		return stringCount;
	}

        public static TextDatabase load(String fname, int locale) 
        {
            TextDatabase ts = new TextDatabase();
            InputStream in;
            DataInputStream din = null;
            try {
                in = calsalio.system.ResourceLoader.open(fname);
                din = new DataInputStream(in);
                ts.parse(din, locale);
                din.close();
                loadedLocale = locale;
                    
            } catch (Exception e) {
                ts = null;
            }
            return ts;
        }

	public String get (int index, String key)
	{
		// A locale index past the loaded ones is clamped to 0; the lookup itself then matches on
		// the key alone.
		if (index >= stringCount) index = 0;
		try
		{
			for (int i = 0; i < keyList.size(); ++i)
			{
				String str = (String)keyList.elementAt(i);

				if (str.compareTo(key) == 0)
				{
					return (String)values.elementAt(i);
				}
			}

			// Also returned when the requested locale was never present in the file, since values
			// stays null and the lookup throws into the catch below.
			return "NO_STRING_FOUND";
		}
		catch (Exception e)
		{
			return "NO_STRING_FOUND";
		}
	}

	private void parse(DataInputStream din, int index ) throws java.io.IOException
	{
		// read rows count
		rowCount = din.readInt();
		
		// read rows (hashes and file position)
		hashes = new int[rowCount];
		keyList = new Vector();
		ptrs = new int[rowCount];
		
		for (int i=0; i < rowCount; i++)
		{
			hashes[i] = din.readInt();
			
			String t = readAsciiString(din);
			keyList.addElement(t);
			ptrs[i] = din.readInt();
		}
		
		// read string arrays
		stringCount = din.readInt();
		keyNames = new String[stringCount];
		values = null;
		comments = null;

		String str;
		
		// read string arrays
		for (int i=0; i < stringCount; i++)
		{
			str = readLatin1String(din);
			keyNames[i] = str;

			// Every locale block must still be read through, because each string's length must be
			// consumed to reach the next block.
			if (index == i)
				values = new Vector();
			// values
			
			for (int l=0; l < rowCount; l++)
			{
				if (index == i)
				{
					str = readCharString(din);
					values.addElement(str);
				}
				else
				{
					skipWideString(din);
				}

			}
			
			int commentRowsCount = din.readInt();

			if (index == i) // comments for current locale
				comments = new Vector();
			// comments
			for (int l = 0; l < commentRowsCount; l++)
			{
				if (index == i)
				{
					str = readAsciiString(din);
					comments.addElement(str);
				}
				else
				{
					skipString(din);
				}
			}
		}
	}

	/**
	 * Reads a length-prefixed single-byte string.
	 */
	private static byte[] byteBuffer = new byte[1024];

        public static String readAsciiString(DataInputStream din) throws IOException
	{
		int len = din.readInt();
		din.readFully(byteBuffer, 0, len);

		// Shares the 1024-byte static buffer, so a length above 1024 throws; the bytes are decoded
		// with the default charset.
		return new String(byteBuffer, 0, len); 
	}
	
	/**
	 * Reads a length-prefixed 2-byte string, keeping only the low byte of each character.
	 */
	private static byte[] wideBuffer = new byte[2048];

	public static String readLatin1String(DataInputStream din) throws IOException
	{
		int len = din.readInt();
		din.readFully(wideBuffer, 0, len * 2);

		for (int i = 0; i < len; ++i)
		{
			// Takes the second byte of each big-endian 16-bit unit, so only the low 8 bits of each
			// character survive.
			byteBuffer[i] = wideBuffer[i * 2 + 1];
		}

		return new String(byteBuffer, 0, len); 
	}

	private static char[] charBuffer = new char[1024];

	/**
	 * Each 16-bit code becomes its glyph in GameMain.font. Length must not exceed 1024.
	 */
	public static String readCharString(DataInputStream din) throws IOException
	{
		int len = din.readInt();

		for (int i = 0; i < len; ++i)
		{
			short s = din.readShort();

			// A code missing from the font becomes 0xFFFF.
			charBuffer[i] = (char)GameMain.font.indexOfGlyph (s);
		}

		return new String(charBuffer, 0, len); 
	}

	public static void skipString(DataInputStream din) throws IOException
	{
		int len = din.readInt();

		din.readFully(byteBuffer, 0, len);
	}

	public static void skipWideString (DataInputStream din) throws IOException
	{
		int len = din.readInt();

		din.readFully(wideBuffer, 0, len * 2);
	}
}
