/*
 * Base command that reads a target, value, condition and delay from an XML element and, when
 * executed, pushes the value to a named handler held by the SDK. parse dispatches to
 * parseAttributes, which subclasses override. execute checks the condition, then runs
 * delayedRunner at once or through a Handler. parseExtras is a separate step that a subclass calls
 * itself to pick up scenetype, extend, report and scene.
 */
package com.zk.adengine.lk_command;

import android.os.Handler;

import com.zk.adengine.lk_expression.Expression;
import com.zk.adengine.lk_expression.Expression2;
import com.zk.adengine.lk_sdk.SdkContext;
import com.zk.adengine.lk_sdk.interfaces.NamedHandler;
import com.zk.adengine.lk_view.BaseView;

import org.xmlpull.v1.XmlPullParser;

public class BaseCommand2  {
    public SdkContext sdk;
	public String scene;
	public String report;
	public int sceneType = -1;
	public Expression extend;
	
    public String targetClass;
    public String targetField;
    public String value;
    public Expression2 condition;
    public int delay;
    public Expression2 delayCondition;	
	
	public BaseCommand2 (SdkContext context) {
		sdk = context;
	}
	
	/**
	 * Failures here are printed and not thrown. A non-numeric scenetype leaves sceneType at -1,
	 * and extend, report and scene are still read.
	 */
	public void parseExtras(XmlPullParser xpp) {
		try {
			String scenetype = xpp.getAttributeValue(null, "scenetype");
			if (scenetype != null) {
				try {
					sceneType = Integer.parseInt(scenetype);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
			
			String sExtend = xpp.getAttributeValue(null, "extend");
			if (sExtend != null) {
				extend = new Expression(sdk, sExtend, null);
			}
			
			report = xpp.getAttributeValue(null, "report");
			scene = xpp.getAttributeValue(null, "scene");			
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
    // The entry a trigger calls; commands read here from their attributes.
    public boolean parse(XmlPullParser aXpp, String aParentTag) {
        return parseAttributes(aXpp, aParentTag);
    }

    /**
     * A missing target throws inside the try, and a target without a dot makes substring(0, -1)
     * throw; both return false. With several dots only the first one splits, so "a.b.c" gives
     * class "a" and field "b.c".
     */
    public boolean parseAttributes(XmlPullParser aXpp, String aParentTag) {
        try {
            // target has the form "<element>.<property>"
            String lTarget = aXpp.getAttributeValue(null, "target");

            int ldot = lTarget.indexOf('.');

            targetClass = lTarget.substring(0, ldot);
            targetField = lTarget.substring(ldot + 1);

            value = aXpp.getAttributeValue(null, "value");
            condition = new Expression2(sdk, null,
                    aXpp.getAttributeValue(null, "condition"),
                    1.0f, null, false);
            String sDelay = aXpp.getAttributeValue(null, "delay");
            if (sDelay != null) {
                this.delay = Integer.parseInt(sDelay);
            }
            delayCondition = new Expression2(sdk, null,
                    aXpp.getAttributeValue(null, "delayCondition"),
                    1.0f, null, false);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
	
	public void execute() {
		condition.evaluate(null, null);

		if (condition.getFloatValue() == 0f)
			return;

		// new Handler() binds to the calling thread's Looper, so a delayed execute must come from
		// a thread that has one; the runner then runs on that thread after delay ms.
		if (delayCondition.getFloatValue() == 1f && delay != 0) {
			new Handler().postDelayed(delayedRunner, delay);
		} else {
			delayedRunner.run();
		}
	}	
	
    public Runnable delayedRunner = new Runnable() {
        @Override
        public void run() {
            // An unknown targetClass does nothing. visibility, animation and clickable map to
            // onError, onOpen and onClose with the raw value string. Any other field is parsed as
            // a float, such as "0.5", and sent to the handler as a BaseView.
            NamedHandler lTarget = sdk.namedHandlers.get(targetClass);
            if (lTarget != null) {
                if (targetField.equals("visibility")) {
                    lTarget.onError(value);
                } else if (targetField.equals("animation")) {
                    lTarget.onOpen(value);
                } else if (targetField.equals("clickable")) {
                    lTarget.onClose(value);
                } else {
                    try {
                        // A non-numeric or null value, or a handler that is not a BaseView, throws
                        // here and is only printed.
                        float val = Float.parseFloat(value);
                        ((BaseView) lTarget).onPropertyChanged(targetField, val);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };
	
}
