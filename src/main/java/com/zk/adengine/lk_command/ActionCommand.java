/*
 * Parses an action element into a command name plus the shared condition, delay and extra
 * attributes, then runs it at once or after a delay. "unlock" and "vibrate" are handled here with
 * a 50 ms vibration; any other name goes to the SDK callback with the scene type and the extend
 * text.
 */
package com.zk.adengine.lk_command;

import android.os.Handler;
import android.os.Looper;

import com.zk.adengine.lk_expression.Expression2;
import com.zk.adengine.lk_sdk.SdkContext;

import org.xmlpull.v1.XmlPullParser;

public class ActionCommand extends BaseCommand2 {
	public String command;
	
	public ActionCommand(SdkContext sdk) {
		super(sdk);
	}
	
	@Override
	public boolean parseAttributes(XmlPullParser xpp, String parentTag) {
		try {
			command = xpp.getAttributeValue(null, "command");
			condition = new Expression2(sdk, null,
					xpp.getAttributeValue(null, "condition"),
					1.0f, null, false);
			
			String sDelay = xpp.getAttributeValue(null, "delay");
			if (sDelay != null)
				delay = Integer.parseInt(sDelay);
			delayCondition = new Expression2(sdk, null,
					xpp.getAttributeValue(null, "delayCondition"),
					1.0f, null, false);	
			
			parseExtras(xpp);
			
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	@Override
	public void execute() {
		condition.evaluate(null, null);
		
		if (condition.getFloatValue() == 0f)
			return;

		// Delays only when delayCondition currently reads exactly 1 and delay is non-zero; delay
		// 300 then posts action 300 ms later on the main Looper, so any calling thread works.
		if (delayCondition.getFloatValue() == 1f && delay != 0) {
			final Handler lHandler = new Handler(Looper.getMainLooper());
			lHandler.postDelayed(action, delay);
		} else {
			action.run();
		}
	}
	
	public Runnable action = new Runnable() {
		@Override
		public void run() {
			if (command.equals("unlock")) {
				sdk.vibrate(50L);
				sdk.callback.unlock();
			} else if (command.equals("vibrate")){
				sdk.vibrate(50L);
			} else {
				String cmdPara = null;
				if (extend != null) {
					cmdPara = extend.getValue();
				}
				
				sdk.callback.runCommand(command, sceneType, cmdPara);
			}

		}
	};		
	
	
}
