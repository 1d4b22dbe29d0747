/*
 * Turns an XML description of app components into a CheckConfig by walking the stream once with an
 * XmlPullParser and acting only on start tags. Each recognised element is matched against a
 * decoded tag name and adds an activity, alias, service, generic component, meta-data entry,
 * permission, provider or receiver to the config, in document order. Two local cursors carry state
 * between elements: the latest component built and the latest IntentFilter created. Child filter,
 * action, category and data elements attach to whichever of these was set most recently, so their
 * order in the XML matters.
 */
package com.vivo.unionsdk.manifest;

import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Xml;

import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.io.IOException;
import java.io.InputStream;

import protect.strings.runtime.codec.text.StringDecoder;
import protect.strings.runtime.codec.text.StringUnpacker;

import org.xmlpull.v1.XmlPullParser;

public class ManifestParser {
    /**
     * Reads a check configuration from an XML stream; returns null for a null stream.
     * Parsing errors are logged and the entries read so far are returned. The stream is always closed.
     */
    public static CheckConfig parse(Context context, InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        // Holds the most recently created component. A filter element casts it to
        // ActivityComponent and adds the new filter to it, so each filter attaches to the last
        // component element that came before it.
        ComponentInfo componentInfo = null;
        CheckConfig checkConfig = new CheckConfig();
        // Holds the last IntentFilter created. Action, category and data elements add to it, and
        // end tags never clear it, so it stays set after its filter element closes.
        IntentFilter currentFilter = null;
        try {
            try {
                XmlPullParser parser = Xml.newPullParser();
                // The input encoding is passed as a decoded string rather than left for the parser
                // to detect.
                parser.setInput(inputStream, StringDecoder.decode(new byte[0], 52));
                // Event 1 is XmlPullParser.END_DOCUMENT and event 2 is START_TAG. Every other
                // event, including end tags and text, falls through to the continue below.
                for (int eventType = parser.getEventType(); eventType != 1; eventType = parser.next()) {
                    String name = parser.getName();
                    if (eventType == 2) {
                        if (StringUnpacker.unpack(new byte[0], 22).equals(name)) {
                            String activityName = parser.getAttributeValue(null, StringUnpacker.unpack(new byte[0], 14));
                            if (!TextUtils.isEmpty(activityName)) {
                                // Replaces each occurrence of a decoded marker in the class name
                                // with the host app's package name, so the XML can use relative
                                // names. Empty or missing names skip this step.
                                activityName = activityName.replace(StringDecoder.decode(new byte[0], 11), context.getPackageName());
                            }
                            ActivityComponent activityComponent = new ActivityComponent(activityName);
                            // When this flag converts to true, the activity goes into the
                            // component list and gets a theme. Otherwise it is recorded with
                            // addActivity and gets no theme.
                            if (Helpers.stringToBoolean(parser.getAttributeValue(null, StringDecoder.decode(new byte[0], 192)), true)) {
                                checkConfig.addComponent(activityComponent);
                                int themeId = 0;
                                String themeName = parser.getAttributeValue(null, StringUnpacker.unpack(new byte[0], 17));
                                if (!TextUtils.isEmpty(themeName)) {
                                    // Keeps the text after the last separator. If the separator is
                                    // absent, lastIndexOf returns -1, so the substring starts at 0
                                    // and the whole name is used (a theme name with no separator
                                    // gives itself back). A name that ends in the separator gives
                                    // an empty entry, and the theme stays 0.
                                    String themeEntry = themeName.substring(themeName.lastIndexOf(StringDecoder.decode(new byte[0], 184)) + 1, themeName.length());
                                    if (!TextUtils.isEmpty(themeEntry)) {
                                        // getIdentifier returns 0 when no matching resource
                                        // exists. As a result, an unresolved theme and a missing
                                        // theme attribute both end up as theme id 0.
                                        themeId = context.getResources().getIdentifier(themeEntry, StringDecoder.decode(new byte[0], 224), StringUnpacker.unpack(new byte[0], 69));
                                    }
                                }
                                activityComponent.setTheme(themeId);
                            } else {
                                checkConfig.addActivity(activityComponent);
                            }
                            componentInfo = activityComponent;
                        } else {
                            if (StringUnpacker.unpack(new byte[0], 135).equals(name)) {
                                // The alias name is used as given, with no package-name
                                // substitution. It is recorded only when its flag converts to
                                // false, but it still becomes the current component for any
                                // filters that follow.
                                ActivityComponent aliasComponent = new ActivityComponent(parser.getAttributeValue(null, StringDecoder.decode(new byte[0], 218)));
                                if (!Helpers.stringToBoolean(parser.getAttributeValue(null, StringDecoder.decode(new byte[0], 34)), true)) {
                                    checkConfig.addDisabledActivity(aliasComponent);
                                }
                                componentInfo = aliasComponent;
                            } else {
                                // This test is negated, so the matching tag is handled in the
                                // final else branch at the bottom of the chain.
                                if (!StringUnpacker.unpack(new byte[0], 203).equals(name)) {
                                    if (StringUnpacker.unpack(new byte[0], 168).equals(name)) {
                                        IntentFilter newFilter = new IntentFilter();
                                        ((ActivityComponent) componentInfo).addIntentFilter(newFilter);
                                        currentFilter = newFilter;
                                    } else if (StringDecoder.decode(new byte[0], 163).equals(name)) {
                                        currentFilter.addAction(parser.getAttributeValue(null, StringDecoder.decode(new byte[0], 1)));
                                    } else if (StringUnpacker.unpack(new byte[0], 61).equals(name)) {
                                        currentFilter.addCategory(parser.getAttributeValue(null, StringDecoder.decode(new byte[0], 162)));
                                    } else if (StringUnpacker.unpack(new byte[0], 13).equals(name)) {
                                        String scheme = parser.getAttributeValue(null, StringUnpacker.unpack(new byte[0], 78));
                                        if (!TextUtils.isEmpty(scheme)) {
                                            // The data scheme gets the same marker-to-package-name
                                            // replacement as activity names. Empty schemes are
                                            // skipped.
                                            currentFilter.addDataScheme(scheme.replace(StringUnpacker.unpack(new byte[0], 214), context.getPackageName()));
                                        }
                                        String host = parser.getAttributeValue(null, StringUnpacker.unpack(new byte[0], 193));
                                        if (!TextUtils.isEmpty(host)) {
                                            // Sets the host with a null port.
                                            currentFilter.addDataAuthority(host, null);
                                        }
                                        String path = parser.getAttributeValue(null, StringUnpacker.unpack(new byte[0], 124));
                                        if (!TextUtils.isEmpty(path)) {
                                            // Type 0 is PatternMatcher.PATTERN_LITERAL, so the
                                            // path must match exactly.
                                            currentFilter.addDataPath(path, 0);
                                        }
                                    } else if (StringUnpacker.unpack(new byte[0], 182).equals(name)) {
                                        // Services are always added, whatever their attributes
                                        // say.
                                        ComponentInfo service = new ComponentInfo(parser.getAttributeValue(null, StringUnpacker.unpack(new byte[0], 212)));
                                        checkConfig.addService(service);
                                        componentInfo = service;
                                    } else if (StringUnpacker.unpack(new byte[0], 24).equals(name)) {
                                        String metaName = parser.getAttributeValue(null, StringDecoder.decode(new byte[0], 49));
                                        String metaValue = parser.getAttributeValue(null, StringDecoder.decode(new byte[0], 143));
                                        // When the meta-data name equals a specific decoded key,
                                        // the value from the XML is discarded and replaced by a
                                        // fixed decoded value.
                                        if (StringUnpacker.unpack(new byte[0], 234).equals(metaName)) {
                                            metaValue = StringUnpacker.unpack(new byte[0], 39);
                                        }
                                        MetaDataInfo metaDataInfo = new MetaDataInfo(metaName, metaValue);
                                        checkConfig.addMetaData(metaDataInfo);
                                        componentInfo = metaDataInfo;
                                    } else if (StringUnpacker.unpack(new byte[0], 196).equals(name)) {
                                        // Permission, provider and receiver names are added only
                                        // when their flag attribute converts to false. No
                                        // component object is built for them, so the current
                                        // component stays unchanged.
                                        if (!Helpers.stringToBoolean(parser.getAttributeValue(null, StringDecoder.decode(new byte[0], 163)), true)) {
                                            checkConfig.addPermission(parser.getAttributeValue(null, StringUnpacker.unpack(new byte[0], 202)));
                                        }
                                    } else if (StringUnpacker.unpack(new byte[0], 46).equals(name)) {
                                        if (!Helpers.stringToBoolean(parser.getAttributeValue(null, StringUnpacker.unpack(new byte[0], 211)), true)) {
                                            checkConfig.addProvider(parser.getAttributeValue(null, StringUnpacker.unpack(new byte[0], 38)));
                                        }
                                    } else if (StringUnpacker.unpack(new byte[0], 39).equals(name)) {
                                        if (!Helpers.stringToBoolean(parser.getAttributeValue(null, StringDecoder.decode(new byte[0], 219)), true)) {
                                            checkConfig.addReceiver(parser.getAttributeValue(null, StringUnpacker.unpack(new byte[0], 73)));
                                        }
                                    }
                                } else {
                                    // Built for the tag tested by the negated match above. It is
                                    // added only when its flag converts to false, but it becomes
                                    // the current component either way.
                                    ComponentInfo component = new ComponentInfo(parser.getAttributeValue(null, StringDecoder.decode(new byte[0], 104)));
                                    if (!Helpers.stringToBoolean(parser.getAttributeValue(null, StringUnpacker.unpack(new byte[0], 233)), true)) {
                                        checkConfig.addComponent(component);
                                    }
                                    componentInfo = component;
                                }
                            }
                        }
                    } else {
                        continue;
                    }
                }
            } catch (Exception e) {
                // Any exception ends parsing at that point. It is logged, and the entries
                // collected so far are still returned.
                LOG.d(StringUnpacker.unpack(new byte[0], 235), StringDecoder.decode(new byte[0], 206), e);
            }
            return checkConfig;
        } finally {
            if (inputStream != null) {
                try {
                    // Errors raised while closing are swallowed, so the config is returned even if
                    // close fails.
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
