/*
 * Loads config.properties once, lazily and under a lock, then answers keys from the cached set.
 */
package com.lanvania.mobile.android.core.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * 读取类路径上的config.properties
 */
public class PropertyUtil {
	private static Properties properties;

	public static synchronized String getValue(String key) {
		if (properties == null) {
			Properties p = new Properties();
			InputStream in = PropertyUtil.class.getClassLoader().getResourceAsStream("config.properties");
			// A missing file leaves an empty set, so every key returns null instead of failing.
			if (in != null) {
				try {
					p.load(new InputStreamReader(in, "UTF-8"));
					in.close();
				} catch (IOException e) {
					// A read error throws before properties is assigned, so the next call tries to
					// load the file again.
					throw new IllegalStateException(e);
				}
			}
			properties = p;
		}
		return properties.getProperty(key);
	}
}
