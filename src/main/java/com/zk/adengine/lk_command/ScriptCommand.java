/*
 * Parses a script element naming a variable and an expression, plus the shared condition and
 * delay. On execute it stores the expression's current result into that SDK variable, either at
 * once or after the delay.
 */
package com.zk.adengine.lk_command;

import android.os.Handler;

import com.zk.adengine.lk_expression.Expression2;
import com.zk.adengine.lk_sdk.SdkContext;

import org.xmlpull.v1.XmlPullParser;

public class ScriptCommand extends BaseCommand2 {
	public String scriptName;
	public Expression2 expression;
	public String expressionText;
	
	public ScriptCommand(SdkContext sdk) {
		super(sdk);
	}
	
	@Override
	public boolean parseAttributes(XmlPullParser xpp, String parentTag) {
		try {
			scriptName = xpp.getAttributeValue(null, "name");		
			expressionText = xpp.getAttributeValue(null, "expression");		
			expression = new Expression2(sdk, null, expressionText, 0,
					null, false);		
			
			condition = new Expression2(sdk, null,
					xpp.getAttributeValue(null, "condition"),
					1.0f, null, false);
			
			String sDelay = xpp.getAttributeValue(null, "delay");
			if (sDelay != null)
				delay = Integer.parseInt(sDelay);
			delayCondition = new Expression2(sdk, null,
					xpp.getAttributeValue(null, "delayCondition"),
					1.0f, null, false);	
			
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

		// A delayed run uses new Handler(), so execute must be called on a thread with a Looper;
		// the variable is then written on that thread.
		if (delayCondition.getFloatValue() == 1f && delay != 0) {
			final Handler lHandler = new Handler();
			lHandler.postDelayed(scriptRunner, delay);
		} else {
			scriptRunner.run();
		}
	}	
	
	public Runnable scriptRunner = new Runnable() {
		@Override
		public void run() {
			expression.evaluate(null, null);
			
			// String concatenation formats the float, so a result of 3 is stored as "3.0" and a
			// fractional one as, for example, "0.25".
			String lValue = "" + expression.getFloatValue();
			sdk.setVariable(scriptName, lValue);
		}
	};		
}
