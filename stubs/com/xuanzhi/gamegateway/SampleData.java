// Stand-in helper for the game's gateway and account servers: reads the sample data file that their
// stand-ins hold in memory, stubs/gm-data.json, or the file named by the system property gm.data.
package com.xuanzhi.gamegateway;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class SampleData {
	private static JSONObject data;

	/** The entries of the file's list under key, as beans of the type. */
	@SuppressWarnings("unchecked")
	public static synchronized <T> List<T> list(String key, Class<T> type) {
		if (data == null) {
			String path = System.getProperty("gm.data", "stubs/gm-data.json");
			try {
				data = JSONObject.fromObject(new String(Files.readAllBytes(Paths.get(path)), "utf-8"));
			} catch (IOException e) {
				throw new IllegalStateException("can't read the sample data file " + path, e);
			}
		}
		return new ArrayList<T>(JSONArray.toCollection(data.getJSONArray(key), type));
	}
}
