/*
 * Prefixes "http:" to a URL unless it already starts with "http:" or "https:". Null throws, and
 * strings shorter than five characters always get the prefix.
 */
package com.braneno.patientmaster.utils;

public class UrlUtil {
	/*
	 * 这个方法对URL不完整的进行补全
	 */

	public static String getUrl(String old) {
		if (old == null)
			throw new NullPointerException();

		if (old.length() < 5) {
			old = "http:" + old;
		} else {

			if (!"http:".equals(old.substring(0, 5)) && !old.startsWith("https:")) {
				old = "http:" + old;
			}
		}

		return old;
	}

}
