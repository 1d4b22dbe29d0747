/*
 * Checks the app's manifest against rules read from a bundled asset and throws if any rule fails.
 * doTask opens the asset, parses it into a CheckConfig, loads the app's ManifestInfo and runs each
 * check method in turn. Every check appends its messages to the shared errors list. reportErrors
 * runs in doTask's finally block, so it runs on every path through the try block. It logs the
 * collected messages and throws IllegalArgumentException when at least one was recorded.
 */
package com.vivo.unionsdk.manifest;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.unionsdk.ManifestInfo;
import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.JsonParser;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.MiitHelper;
import com.vivo.unionsdk.utils.SafetyTask;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import strings.codec.runtime.internal.impl.StringDecoder;
import strings.codec.runtime.internal.impl.ByteDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ManifestChecker extends SafetyTask {

	/**
	 * Shared by all check methods, which only append to it. It is never cleared, so a second
	 * doTask call on the same instance would report the first run's errors again.
	 */
	private ArrayList<String> errors = new ArrayList();
	private Context context;

	public ManifestChecker(Context context) {
		// Keeps the application context rather than the one passed in, so the checker does not
		// hold on to a shorter-lived context for its whole life.
		this.context = context.getApplicationContext();
	}

	/**
	 * Joins every recorded error, each followed by the same separator, into one message and logs
	 * it at info level. The message is built and logged even when the list is empty.
	 */
	private void reportErrors() {
		StringBuilder builder = new StringBuilder();

		// build error messages
		Iterator<String> iterator = errors.iterator();
		String item = null;

		while (iterator.hasNext()) {
			item = iterator.next();
			builder.append(item + ByteDecoder.decode(new byte[] {}, 27));
		}

		// With no errors the builder stays empty, so a fixed fallback text is logged instead of an
		// empty body.
		if (TextUtils.isEmpty(builder.toString())) {
			builder.append(StringDecoder.decode(new byte[] {}, 6));
		}

		String msg = StringDecoder.decode(new byte[] {}, 80) +
			builder.toString() +
			ByteDecoder.decode(new byte[] {}, 236);

		// report errors
		LOG.i(StringDecoder.decode(new byte[] {}, 17), msg);

		// Only a non-empty error list turns into an exception. The fallback text above is logged
		// but never thrown.
		if (!errors.isEmpty()) {
			throw new IllegalArgumentException(ByteDecoder.decode(new byte[] {}, 176) +
									builder.toString() +
									StringDecoder.decode(new byte[] {}, 12)
			);
		}
	}

	/**
	 * An empty configured value means the meta-data key only has to be present. A non-empty
	 * configured value must also equal the app's value exactly.
	 */
	private void checkMetaData(CheckConfig config, ManifestInfo manifestInfo) {
		ArrayList<MetaDataInfo> metas = config.getMetaDataList();
		Bundle bundle = manifestInfo.getMetaData();

		if (metas.isEmpty())
			return;

		// check each meta
		if (bundle == null) {
			// Without any app meta-data bundle, each configured entry counts as missing.
			for (MetaDataInfo meta : metas) {
				errors.add(StringDecoder.decode(new byte[] {}, 30) +
						meta.getName()
				);
			}
		} else {
			String name, value,
					bundleValue;
			for (MetaDataInfo meta : metas) {
				name = meta.getName();
				value = meta.getValue();
				bundleValue = bundle.getString(name);

				// An empty app value counts as missing, not as mismatched. For example, config {k:
				// ""} with app {k: "x"} passes, while config {k: "y"} with app {k: "x"} fails.
				if (TextUtils.isEmpty(bundleValue)) {
					errors.add(ByteDecoder.decode(new byte[] {}, 131) +
							name
					);
				} else if (!TextUtils.isEmpty(value) && !value.equals(bundleValue))
					errors.add(ByteDecoder.decode(new byte[] {}, 34) +
							name
					);
			}
		}
	}

	/**
	 * Looks up each required name only among the app's declared services.
	 */
	private void checkRequiredComponents(CheckConfig config, ManifestInfo manifestInfo) {
		// gather data from the app manifest
		Map<String, ComponentInfo> components = manifestInfo.getServices();

		// check for each element from config
		ArrayList<ComponentInfo> required = config.getRequiredComponents();
		String name;

		for (ComponentInfo info : required) {
			name = info.getName();

			if (components.get(name) == null) {
				errors.add(StringDecoder.decode(new byte[] {}, 62) + name);
			}
		}
	}

	/**
	 * Reports each configured forbidden name that is declared among the app's receivers.
	 */
	private void checkForbiddenReceivers(CheckConfig config, ManifestInfo manifestInfo) {
		// gather data from the app manifest
		Map<String, ActivityComponent> receivers = manifestInfo.getReceivers();

		// check for each element from config
		ArrayList<ActivityComponent> forbidden = config.getForbiddenReceivers();
		ActivityComponent receiver;
		String name;

		for (ActivityComponent info : forbidden) {
			name = info.getName();
			receiver = receivers.get(name);

			if (receiver != null) {
				errors.add(ByteDecoder.decode(new byte[] {}, 2) + name);
			}
		}
	}

	/**
	 * Forbidden components are looked up only among the app's providers.
	 */
	private void checkForbiddenComponents(CheckConfig config, ManifestInfo manifestInfo) {
		// gather data from the app manifest
		Map<String, ComponentInfo> components = manifestInfo.getProviders();

		// check for each element from config
		ArrayList<ComponentInfo> forbidden = config.getForbiddenComponents();
		ComponentInfo component;
		String name;

		for (ComponentInfo info : forbidden) {
			name = info.getName();
			component = components.get(name);

			if (component != null)
				errors.add(ByteDecoder.decode(new byte[] {}, 230) +
						name
				);
		}
	}

	/**
	 * Every early return below still passes through the finally block. A missing asset, a failed
	 * parse or unreadable manifest info therefore ends in reportErrors with at most one error, and
	 * the remaining checks are skipped.
	 */
	@Override
	public void doTask() {

		// read manifest config if any
		InputStream manifestIn = null;

		try {
			try {
				manifestIn = context.getAssets().open(StringDecoder.decode(new byte[] {}, 211));
			} catch (IOException ex) {
				LOG.e(StringDecoder.decode(new byte[] {}, 67), ByteDecoder.decode(new byte[] {}, 164), ex);
			}

			if (manifestIn == null) {
				errors.add(StringDecoder.decode(new byte[] {}, 7));
				return;
			}

			byte[] contents = null;

			try {
				contents = readStream(manifestIn);
			} catch (IOException ex) {
				LOG.e(StringDecoder.decode(new byte[] {}, 118), StringDecoder.decode(new byte[] {}, 81), ex);
			}

			// An unreadable stream is only logged, so this path reaches reportErrors without
			// adding an error and does not throw.
			if (contents == null) {
				LOG.e(StringDecoder.decode(new byte[] {}, 171), ByteDecoder.decode(new byte[] {}, 20));
				return;
			}

			// The bytes are fully buffered first, so the parser reads from memory rather than the
			// asset stream.
			InputStream in = new ByteArrayInputStream(contents);
			CheckConfig config = ManifestParser.parse(context, in);

			if (config == null) {
				errors.add(ByteDecoder.decode(new byte[] {}, 14));
				return;
			}

			ManifestInfo manifestInfo = ManifestReader.loadManifestInfo(context);

			if (manifestInfo == null) {
				errors.add(StringDecoder.decode(new byte[] {}, 235));
				return;
			}

			// Each check only appends to errors, so their order changes only the order of messages
			// in the report.
			checkReceivers(config, manifestInfo);
			checkForbiddenComponents(config, manifestInfo);
			checkForbiddenReceivers(config, manifestInfo);
			checkRequiredComponents(config, manifestInfo);
			checkMetaData(config, manifestInfo);
			checkOutwardConfig();
			checkResourceNames(config);
		} finally {
			// Closes the asset stream before reporting, because reportErrors may throw and end the
			// method.
			FileUtils.closeQuietly(manifestIn);

			// now check for errors
			reportErrors();
		}
	}

	/**
	 * Despite its name, this checks activities. Each required activity must exist, have the same
	 * theme value and have matching intent filters. Each forbidden activity must be absent.
	 */
	private void checkReceivers(CheckConfig config, ManifestInfo manifestInfo) {
		ArrayList<ActivityComponent> activities = config.getActivities();
		ArrayList<ActivityComponent> forbiddenActivities = config.getForbiddenActivities();
		Map<String, ActivityComponent> activitiesX = manifestInfo.getActivities();

		ActivityComponent activity1;
		ActivityComponent activity2;
		ArrayList<IntentFilter> filters1;
		ArrayList<IntentFilter> filters2;
		String name;

		for (ActivityComponent info : activities) {
			name = info.getName();
			activity2 = activitiesX.get(name);

			if (activity2 == null) {
				errors.add(ByteDecoder.decode(new byte[] {}, 94) + name);
			} else if (info.getTheme() != activity2.getTheme())
				errors.add(ByteDecoder.decode(new byte[] {}, 236) + name);
			else {
				filters1 = info.getIntentFilters();
				filters2 = activity2.getIntentFilters();
				// Filters are only compared when the activity exists and its theme matches, so
				// each required activity adds at most one error here before any filter error.
				compareIntentFilters(filters1, filters2, name);
			}
		}

		for (ActivityComponent info : forbiddenActivities) {
			name = info.getName();
			activity1 = activitiesX.get(name);

			if (activity1 != null) {
				errors.add(ByteDecoder.decode(new byte[] {}, 210) + name);
			}
		}
	}

	/**
	 * Does nothing unless MiitHelper reports the outward case.
	 */
	private void checkOutwardConfig() {
		if (!MiitHelper.isOutward())
			return;

		InputStream in = null;
		StringBuilder builder;

		try {
			in = context.getAssets().open(ByteDecoder.decode(new byte[] {}, 142));

			if (in == null) {
				errors.add(ByteDecoder.decode(new byte[] {}, 72));
				return;
			}

			BufferedReader inb = new BufferedReader(new InputStreamReader(in));
			builder = new StringBuilder();

			String line;
			// Lines are joined without their line breaks before JSON parsing.
			while ((line = inb.readLine()) != null)
				builder.append(line);

			JSONObject json = new JSONObject(builder.toString());
			String outwardObj = JsonParser.getString(json, StringDecoder.decode(new byte[] {}, 168));

			if (TextUtils.isEmpty(outwardObj)) {
				errors.add(ByteDecoder.decode(new byte[] {}, 18));
				return;
			}

			// we got the string version of the outward object, parse it as a json object
			json = new JSONObject(outwardObj);

			// The field read here holds another JSON document as a string, which is parsed again
			// for the name.
			String entityId = JsonParser.getString(json, ByteDecoder.decode(new byte[] {}, 59));

			if (!TextUtils.isEmpty(entityId)) {
				String outwardName = JsonParser.getString(new JSONObject(entityId), ByteDecoder.decode(new byte[] {}, 5));

				// Only a non-empty name that differs from the fixed value passes. Every other
				// outcome falls through to the error below.
				if (!TextUtils.isEmpty(outwardName) && !outwardName.equals(ByteDecoder.decode(new byte[] {}, 37))) {
					return;
				}
			}

			errors.add(ByteDecoder.decode(new byte[] {}, 18));
		} catch (IOException ex) {
			LOG.e(ByteDecoder.decode(new byte[] {}, 72), StringDecoder.decode(new byte[] {}, 147), ex);
			// An I/O failure counts as an error only when the asset could not be opened. A failure
			// while reading it is only logged.
			if (in == null)
				errors.add(ByteDecoder.decode(new byte[] {}, 60));
		} catch (JSONException ex) {
			// Malformed JSON is only logged and adds no error.
			LOG.e(ByteDecoder.decode(new byte[] {}, 238), StringDecoder.decode(new byte[] {}, 43), ex);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	/**
	 * leftoverFilter1 starts with the app's filters and leftoverFilter2 with the configured ones.
	 * Each side drops filters that find a match on the other side, and anything left over means
	 * the filter sets differ.
	 */
	private void compareIntentFilters(ArrayList<IntentFilter> filters1, ArrayList<IntentFilter> filters2, String activityName) {
		ArrayList<IntentFilter> leftoverFilter1 = new ArrayList(),
				leftoverFilter2 = new ArrayList();
		int size1 = filters1.size(),
				size2 = filters2.size();

		// If both lists are empty, nothing is left over and no error is added. If the config has
		// one filter and the app has none, leftoverFilter2 keeps that filter and an error is
		// added.
		if (size1 == 0) {
			leftoverFilter1.addAll(filters2);
		} else if (size2 == 0) {
			leftoverFilter2.addAll(filters1);
		} else {
			leftoverFilter2.addAll(filters1);
			leftoverFilter1.addAll(filters2);
			IntentFilter filter1;
			IntentFilter filter2;
			boolean itemFound;

			for (int i = 0; i < size1; i++) {
				filter1 = filters1.get(i);
				itemFound = false;

				for (int j = 0; j < size2; j++) {
					filter2 = filters2.get(j);

					if (filtersMatch(filter1, filter2)) {
						itemFound = true;
						// One configured filter may match, and so remove, several app filters.
						leftoverFilter1.remove(filter2);
					}
				}

				if (itemFound)
					leftoverFilter2.remove(filter1);
			}
		}

		// finally check if any elements remained
		if (leftoverFilter1.size() > 0 || leftoverFilter2.size() > 0) {
			errors.add(StringDecoder.decode(new byte[] {}, 180) + activityName);
		}
	}

	/**
	 * Checks actions, categories, schemes, authorities and paths in that order and stops at the
	 * first part that differs.
	 */
	private boolean filtersMatch(IntentFilter filter1, IntentFilter filter2) {
		// each part must have the same count and every item of filter1 must be found in filter2
		boolean matches;

		// actions
		matches = matchFilterPart(filter1, filter2, 0);

		if (!matches)
			return false;

		// categories
		matches = matchFilterPart(filter1, filter2, 1);

		if (!matches)
			return false;

		// scheme
		matches = matchFilterPart(filter1, filter2, 2);

		if (!matches)
			return false;

		// authority
		matches = matchFilterPart(filter1, filter2, 3);

		if (!matches)
			return false;

		// path
		matches = matchFilterPart(filter1, filter2, 4);

		if (!matches)
			return false;

		return true;
	}

	/**
	 * The parts argument chooses which IntentFilter list to compare: 0 actions, 1 categories, 2
	 * schemes, 3 authority hosts, 4 paths. Any other value leaves both counts at zero, which
	 * matches.
	 */
	private boolean matchFilterPart(IntentFilter filter1, IntentFilter filter2, int parts) {
		int count1 = 0,
				count2 = 0;

		if (parts == 0) {
			count1 = filter1.countActions();
			count2 = filter2.countActions();
		} else if (parts == 1) {
			count1 = filter1.countCategories();
			count2 = filter2.countCategories();
		} else if (parts == 2) {
			count1 = filter1.countDataSchemes();
			count2 = filter2.countDataSchemes();
		} else if (parts == 3) {
			count1 = filter1.countDataAuthorities();
			count2 = filter2.countDataAuthorities();
		} else if (parts == 4) {
			count1 = filter1.countDataPaths();
			count2 = filter2.countDataPaths();
		}

		// Equal counts are required first. After that, the loop only checks that each item of
		// filter1 appears somewhere in filter2.
		if (count1 != count2)
			return false;

		String action1 = null;
		String action2 = null;
		boolean itemFound;

		for (int i = 0; i < count1; i++) {
			action1 = null;
			itemFound = false;

			for (int j = 0; j < count2; j++) {
				action2 = null;

				if (parts == 0) {
					action1 = filter1.getAction(i);
					action2 = filter2.getAction(j);
				} else if (parts == 1) {
					action1 = filter1.getCategory(i);
					action2 = filter2.getCategory(j);
				} else if (parts == 2) {
					action1 = filter1.getDataScheme(i);
					action2 = filter2.getDataScheme(j);
				} else if (parts == 3) {
					// Authorities are compared by host only, so two entries with the same host but
					// different ports count as equal.
					action1 = filter1.getDataAuthority(i).getHost();
					action2 = filter2.getDataAuthority(j).getHost();
				} else if (parts == 4) {
					action1 = filter1.getDataPath(i).getPath();
					action2 = filter2.getDataPath(j).getPath();
				}

				// A single equal entry in filter2 is enough. For example, actions [A, B] against
				// [B, A] match.
				if (action1.equals(action2))
					itemFound = true;
			}

			if (!itemFound)
				return false;
		}

		return true;
	}

	/**
	 * Copies the whole stream into memory in 4096-byte chunks until read returns -1. It does not
	 * close the stream.
	 */
	private static byte[] readStream(InputStream inputStream) throws IOException {
		int len;
		byte[] bytes = new byte[4096];
		ByteArrayOutputStream output = new ByteArrayOutputStream();

		while ((len = inputStream.read(bytes)) != -1)
			output.write(bytes, 0, len);

		return output.toByteArray();
	}

	// report configured resource names that exist in the app's resources
	private void checkResourceNames(CheckConfig config) {
		ArrayList<String> first = config.getFirstResourceNames();
		ArrayList<String> second = config.getSecondResourceNames();
		ArrayList<String> third = config.getThirdResourceNames();

		// getIdentifier returns 0 when no resource of that name and type exists in the app
		// package, so any positive id means the name is present and is reported.
		for (String item : first) {
			if (context.getResources().getIdentifier(item, StringDecoder.decode(new byte[] {}, 238), context.getPackageName()) > 0) {
				errors.add(StringDecoder.decode(new byte[] {}, 32) + item);
			}
		}

		for (String item : second) {
			if (context.getResources().getIdentifier(item, ByteDecoder.decode(new byte[] {}, 168), context.getPackageName()) > 0) {
				errors.add(StringDecoder.decode(new byte[] {}, 108) + item);
			}
		}

		for (String item : third) {
			if (context.getResources().getIdentifier(item, ByteDecoder.decode(new byte[] {}, 243), context.getPackageName()) > 0) {
				errors.add(ByteDecoder.decode(new byte[] {}, 137) + item);
			}
		}
	}
}
