package com.zenbenex;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Pattern;

/**
 * Parses patterns map from string and file inputs respectively.
 */
public class PatternMapLoader
{
	public static String keyValueSeparator;
	public static String entrySeparator;
	private static final String[] labels;
	
	static
	{
		String[] values = new String[4];
		String[] target = values;
		int slot = 0;
		String encoded = "";
		int next = 3;
		decode: while (true)
		{
			int current = next;
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int index = 0;
			int limit = length;
			char[] buffer = chars;
			int step;
			if (length == 1)
			{
				step = 0;
			}
			else
			{
				step = 1;
			}
			while (true)
			{
				if (step == 0)
				{
					char[] work = buffer;
					int position = index;
					while (true)
					{
						char c = work[position];
						int mask;
						switch (index % 5)
						{
							case 0:
								mask = '\u001c';
								break;
							case 1:
								mask = '\u0005';
								break;
							case 2:
								mask = '\u0007';
								break;
							case 3:
								mask = '\u0010';
								break;
							default:
								mask = 'J';
								break;
						}
						work[position] = (char) (c ^ mask);
						index++;
						if ((limit = limit) != 0)
						{
							break;
						}
						work = buffer;
						position = limit;
					}
					step = 1;
					continue;
				}
				if ((limit = limit) <= index)
				{
					String value = new String(buffer).intern();
					int remaining = limit;
					switch (current)
					{
						case 0:
							target[slot] = value;
							target = values;
							slot = 2;
							encoded = "";
							next = 1;
							continue decode;
						case 1:
							target[slot] = value;
							target = values;
							slot = 3;
							encoded = "";
							next = 2;
							continue decode;
						case 2:
							target[slot] = value;
							labels = values;
							break decode;
						case 3:
							entrySeparator = value;
							encoded = "";
							next = 4;
							continue decode;
						case 4:
							keyValueSeparator = value;
							encoded = "";
							next = -1;
							continue decode;
						default:
							target[slot] = value;
							target = values;
							slot = 1;
							encoded = "";
							next = 0;
							continue decode;
					}
				}
				step = 0;
			}
		}
	}
	
    
    /**
	 * Parses map segment from given string.
	 */
    public static Map<Pattern,String> parseMap(String mapSegment)
	{
        int count = MessageFormatter.count;
		String[] tokens;
		Map<Pattern,String> pairs = new LinkedHashMap<Pattern, String>();
		tokens = mapSegment.split(entrySeparator.replace("",labels[3]));
		String separator2 = keyValueSeparator.replace("", labels[3]);
		for (int i = 0; i < tokens.length; ++i)
		{
			String [] keyValue = tokens[i].split(separator2, -1);

			if (count == 0 && keyValue.length == 2)
			{
				pairs.put(Pattern.compile(keyValue[0]) , keyValue[1]);
			}
			if (count != 0)
				break;
		}
		
		return pairs;
	}

	/**
	 * Parses map from given properties file.
     * <br>If the file lacks the map property, an IllegalStateException
     * naming the file is thrown.
	 */
	public static Map<Pattern,String> loadMap(File f)
	{
		if (f.getName().endsWith(labels[1]))
		{
			Properties properties = new Properties();
			try
			{
				try (FileInputStream in = new FileInputStream(f))
				{
					properties.load(in);
				}
				String segment = properties.getProperty(labels[2]);

				if (MessageFormatter.count == 0 && segment == null)
				{
					throw new IllegalStateException(labels[0] + f + "");
				}
				return parseMap(segment);
			}
			catch (IOException x)
			{
				throw new RuntimeException(x);
			}
		}
		throw new UnsupportedOperationException();
	}
	
	private PatternMapLoader(){}
}
