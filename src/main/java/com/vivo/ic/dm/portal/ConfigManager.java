/*
 * Resolves string configuration values by key for a named source, which defaults to the app's
 * package name. The singleton needs a Context from init first; until then every lookup returns the
 * caller's default. For each source name it builds and caches a list with a
 * SharedPreferences-backed source checked first and a file-backed source checked second, and the
 * first non-empty value wins. The preferences source first copies entries from a JSON file whose
 * name starts with its own CRC32 checksum, skipping a file whose checksum is already recorded.
 */
package com.vivo.ic.dm.portal;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

import stringcrypt.runtime.codec.core.impl.StringCodec;
import stringcrypt.runtime.codec.core.impl.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager {
	
	private static ConfigManager instance;
	
	private static final String tag = StringDecoder.decode(new byte[]{}, 123);
	
	/**
	 * Starting value for findFirstValue; it stays null when no source is available and is then
	 * turned into "".
	 */
	private static final String emptyString = null;

	private static final String prefsName = StringCodec.decode(new byte[]{}, 143);

	private static final String cacheFileName = StringDecoder.decode(new byte[]{}, 136);

	private static final String configFileName = StringCodec.decode(new byte[]{}, 246);

	private static final String keyPrefix = StringDecoder.decode(new byte[]{}, 121);

	private static final String fileNameSuffix = StringDecoder.decode(new byte[]{}, 246);
	
	private static final String valueKey = StringDecoder.decode(new byte[]{}, 143);

	private static final String sourceName = StringCodec.decode(new byte[]{}, 232);
	
	private Context context;
	
	/**
	 * Maps each source name to its two Sources, created on first lookup and reused, so their load
	 * state lasts as long as the manager.
	 */
	private Map<String,List<ConfigManager.Source>> sourceMap;
	
	private ConfigManager() {}
	
	public static ConfigManager getInstance() {
		
		if (instance == null)
			synchronized (ConfigManager.class) {
				if (instance == null) {
					instance = new ConfigManager();
				}
			}
		
		return instance;
	}
	
	/**
	 * Looks up a value using the fixed default source name.
	 * 
	 * @param key
	 * @param defaultValue
	 */
	public String getString(String key, String defaultValue) {
		
		return getStringOrDefault(key,defaultValue,StringCodec.decode(new byte[]{}, 15));
	}
	
	/**
	 * Synchronized so the shared sourceMap and each source's lazy loading are touched by one
	 * thread at a time.
	 */
	public synchronized String getStringOrDefault(String key,String defaultValue,String argSourceName) {
		
		if (context == null) {
			Log.e(tag, StringDecoder.decode(new byte[]{}, 27));
			return defaultValue;
		}
		
		if (TextUtils.isEmpty(key)) {
			Log.e(tag, StringCodec.decode(new byte[]{}, 243));
			return defaultValue;
		}
		
		// Only null falls back to the package name; an empty string is used as its own map key.
		if (argSourceName == null)
			argSourceName = context.getPackageName();
		
		if (sourceMap == null)
			sourceMap = new HashMap<String, List<Source>>();
		Log.d(tag, StringCodec.decode(new byte[]{}, 192) + sourceMap.size());
		List<Source> sources = sourceMap.get(argSourceName);
		
		// First lookup for a name creates both sources; the list order sets their priority.
		if (sources == null) {
			sources = new ArrayList<Source>();
			sources.add(new PrefsSource(argSourceName));
			sources.add(new FileSource(argSourceName));
			sourceMap.put(argSourceName, sources);
		}		
		
		String value = findFirstValue(key, sources);

		// findFirstValue never returns null, so an empty result means not found and the default,
		// which may itself be null, is returned.
		if (TextUtils.isEmpty(value) || "".equals(value))
			value = defaultValue;
		
		return value;
	}
	
	public class PrefsSource extends BaseSource implements Source {
		
		/**
		 * Filled from getAll on the first get and then reused, so the preferences are not re-read
		 * on later lookups.
		 */
		private Map<String,?> prefsCache;
		
		/**
		 * Set before any work so a failed import is not retried by this source.
		 */
		private boolean loaded = false;

		public PrefsSource(String packageName) {
			super(packageName);
		}

		private void importFile() {
			
			if (loaded)
				return;
			loaded = true;
			
			File cacheDir = new File(StringCodec.decode(new byte[]{}, 26));
			File sourceFile = null;
			if (cacheDir.exists()) {
				// listFiles returns null on an I/O error or when the path is not a directory;
				// among several matches the first is taken, and listFiles gives no ordering
				// guarantee.
				File[] fList = cacheDir.listFiles(new FileFilter() {
					
					@Override
					public boolean accept(File pathname) {
						if (pathname == null)
							return false;
						
						String path = pathname.getPath();
						if (TextUtils.isEmpty(path))
							return false;
						
						return path.endsWith(packageName);
					}
				});
				
				if (fList != null && fList.length > 0) {
					sourceFile = fList[0];
				}
			}
			
			if (sourceFile == null || !sourceFile.exists()) {
				return;
			}
			
			String fileName = sourceFile.getName();
			// The part of the name before packageName is the checksum; index 0 or -1 means there
			// is none. Example: a name of "abc" + packageName gives index 3 and prefix "abc".
			int index = fileName.lastIndexOf(packageName);
			if (index <= 0) {
				return;
			}
			
			try {
				SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(new byte[]{}, 86), Context.MODE_PRIVATE);
				fileName = fileName.substring(0, index);
				String checksumKey = StringCodec.decode(new byte[]{}, 116) + packageName;
				String checkSum = prefs.getString(checksumKey, "");
				
				// A stored checksum equal to the prefix means this file was already imported.
				if (checkSum.equals(fileName)) {
					Log.i(tag, StringDecoder.decode(new byte[]{}, 184));
					return;
				}
				
				byte[] fileData = ConfigManager.loadFile(ConfigManager.this, sourceFile);
				if (fileData == null) {
					Log.e(tag, StringCodec.decode(new byte[]{}, 249));
					return;
				}
				
				// The CRC32 of the bytes, formatted with the decoded pattern, must equal the name
				// prefix, or the file is rejected as not matching its name.
				CRC32 crc32back = new CRC32();
				crc32back.update(fileData);
				checkSum = String.format(StringCodec.decode(new byte[]{}, 0), crc32back.getValue());
				if (!fileName.equals(checkSum)) {
					Log.e(tag, StringCodec.decode(new byte[]{}, 245));
					return;
				}
				
				Map<String, String> entryMap = ConfigManager.parseConfig(ConfigManager.this, fileData);
				// A null map (no entries array) or an empty one writes nothing, not even the
				// checksum.
				if (entryMap == null || entryMap.size() <= 0)
					return;
				
				SharedPreferences.Editor editor = prefs.edit();
				// The checksum goes into the same commit as the entries, so a later run skips this
				// file only if they were all saved.
				editor.putString(StringDecoder.decode(new byte[]{}, 210) + packageName, checkSum);
				for (Map.Entry<String, String> entry : entryMap.entrySet()) {
					editor.putString(entry.getKey(), entry.getValue());
				}
				
				// refresh preference
				if (!editor.commit()) {
					Log.e(tag, StringDecoder.decode(new byte[]{}, 124));
					return;
				}
				
			} catch (Exception e) {
				Log.e(tag, StringCodec.decode(new byte[]{}, 106), e);
			}
			
		}
		
		/**
		 * Missing keys and non-String values both give "", which findFirstValue treats as not
		 * found.
		 */
		public String get(String nameKey) {
			
			SharedPreferences prefs = context.getSharedPreferences(StringCodec.decode(new byte[]{}, 84), Context.MODE_PRIVATE);

			if (prefsCache == null)
				prefsCache = prefs.getAll();
			
			Object objectVal = prefsCache.get(nameKey);
			
			if (objectVal == null)
				return "";
			else if (objectVal instanceof String)
				return (String) objectVal;
			else
				return "";
		}
		
		@Override
		public boolean isAvailable() {
			
			// imports the matching file once; this source is always usable
			importFile();
			
			return true;
		}
	}
	
	public class FileSource extends BaseSource implements Source {
		
		/**
		 * Stays null until loadOnce, then non-null even if reading failed, so a failed read is not
		 * retried.
		 */
		private Map<String,String> values;

		public FileSource(String packageName) {
			super(packageName);
		}

		/**
		 * The file path is a decoded directory prefix followed by packageName; loadFile returns
		 * null on any read error.
		 */
		private void loadOnce() {
			if (values == null) {
				values = new HashMap<String,String>();
				File configFile = new File(StringCodec.decode(new byte[]{}, 30)
						+ packageName);
				byte[] fileData = ConfigManager.loadFile(ConfigManager.this, configFile);
				if (fileData == null) {
					Log.e(tag, StringCodec.decode(new byte[]{}, 217));
					return;
				}
				try {
					Map<String, String> entryMap = ConfigManager.parseConfig(ConfigManager.this, fileData);
					if (entryMap != null)
						values.putAll(entryMap);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		@Override
		public String get(String key) {
			loadOnce();
			
			String value = values.get(key);
			// Missing and empty values both give "".
			if (TextUtils.isEmpty(value))
				return "";
			else
				return value;
		}

		@Override
		public boolean isAvailable() {
			
			// After loading this source counts as available; before that only if its file exists.
			if (values != null)
				return true;
			
			File configFile = new File(StringDecoder.decode(new byte[]{}, 42)
					+ packageName);
			return configFile.exists();
		}
	}
	
	/**
	 * Sources are asked in list order, unavailable ones are skipped, and the loop stops at the
	 * first non-empty value. Example: preferences give "" and the file gives "x", so "x" is
	 * returned.
	 */
	private String findFirstValue(String key,List<Source> sources) {
		
		String nameValue = emptyString;
		
		for (Source source : sources) {
			
			if (!source.isAvailable())
				continue;
			
			nameValue = source.get(key);
			
			if (!TextUtils.isEmpty(nameValue))
				break;
		}
		
		if (TextUtils.isEmpty(nameValue))
			nameValue = "";
		
		return nameValue;
	}

	/**
	 * Keeps the application context used for lookups.
	 * 
	 * @param context
	 */
	public void init(Context context) {

		if (context == null) {
			Log.e(tag, StringDecoder.decode(new byte[]{}, 237));
			return;
		}

		// Keeps the application context so the singleton holds no reference to the caller's
		// Activity or Service.
		this.context = context.getApplicationContext();
	}

	/**
	 * A place configuration values can be read from.
	 */
	public interface Source {
		boolean isAvailable();
		String get(String nameKey);
	}
	
	public abstract class BaseSource implements Source {
		
		public String packageName;

		public BaseSource(String packageName) {
			this.packageName = packageName;
		}
	}
	
	/**
	 * The bytes are decoded with the charset named by StringCodec and trimmed; null is returned
	 * when the top-level key is absent.
	 */
	private Map<String, String> parseEntries(byte[] data) throws UnsupportedEncodingException, JSONException {
		String json = new String(data,StringCodec.decode(new byte[]{}, 194)).trim();
		JSONObject jsonObj = new JSONObject(json);
		if (!jsonObj.has(StringDecoder.decode(new byte[]{}, 207))) {
			return null;
		}
		JSONArray entries = jsonObj.getJSONArray(StringDecoder.decode(new byte[]{}, 54));
		Map<String,String> entryMap = new HashMap<String,String>();
		
		for (int i = 0; i < entries.length(); i++) {
			// Each element must be an object with both string fields, or getJSONObject or
			// getString throws JSONException; blank keys or values are skipped, and a repeated key
			// keeps the later value.
			JSONObject object = entries.getJSONObject(i);
			String key = object.getString(StringCodec.decode(new byte[]{}, 148));
			String value = object.getString(StringCodec.decode(new byte[]{}, 37));
			
			if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value))
				continue;
			
			entryMap.put(key, value);
		}
		
		return entryMap;
	}

	public static String getTag() {
		return tag;
	}
	
	public static Context getContext(ConfigManager configManager) {
		return configManager.context;
	}
	/**
	 * Static wrappers that the inner sources call with ConfigManager.this to reach the instance's
	 * private parsing and reading.
	 */
	public static Map parseConfig(ConfigManager configManager, byte[] bytes) throws UnsupportedEncodingException, JSONException {
		return configManager.parseEntries(bytes);
	}
	public static byte[] loadFile(ConfigManager configManager, File file) {
		return configManager.readFile(file);
	}

	/**
	 * Reads the whole file into memory; a missing file or read error is logged and gives null, and
	 * both streams are closed in finally, where close failures are only printed.
	 */
	private byte[] readFile(File file) {
		FileInputStream inputStream = null;
		ByteArrayOutputStream byteArrayOutputStream = null;
		try {
			inputStream = new FileInputStream(file);

			byte[] bufCoder = new byte[1024];
			int readCount = -1;
			byteArrayOutputStream = new ByteArrayOutputStream(1024);
			while ((readCount = inputStream.read(bufCoder)) != -1) {
				byteArrayOutputStream.write(bufCoder, 0, readCount);
			}
			byte[] xxData1 = byteArrayOutputStream.toByteArray();

			return xxData1;
		} catch (Exception e) {
			Log.e(tag, StringDecoder.decode(new byte[]{}, 40), e);
			return null;
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (byteArrayOutputStream != null) {
				try {
					byteArrayOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
