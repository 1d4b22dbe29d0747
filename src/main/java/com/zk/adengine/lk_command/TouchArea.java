/*
 * A named rectangular touch region whose bounds come from x, y, w and h expressions and whose
 * hidden flag comes from a visibility expression or from commands. parseAttributes builds the
 * expressions, reads Trigger, Normal and Pressed child elements until the closing parent tag, then
 * registers with the view container. The touch callbacks fire the triggers whose action matches
 * the gesture and switch between the normal and pressed unlock scenes. Expression changes come
 * back through onValueChanged to keep bounds and hidden current.
 */
package com.zk.adengine.lk_command;

import android.graphics.RectF;

import com.zk.adengine.lk_expression.Expression2;
import com.zk.adengine.lk_sdk.SdkContext;
import com.zk.adengine.lk_sdk.interfaces.NamedHandler;
import com.zk.adengine.lk_sdk.interfaces.TouchListener;
import com.zk.adengine.lk_unlock.UnlockScene;
import com.zk.adengine.lk_view.TouchGestureHandler;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class TouchArea implements Expression2.ExpressionListener, TouchListener, NamedHandler {
	public SdkContext sdk;
	public String name;
	public boolean hidden;
	public RectF bounds;
	public Expression2 xExpr, yExpr, wExpr, hExpr;
	public Expression2 visibilityExpr;
	public UnlockScene normalUnlock, pressedUnlock;
	public TouchGestureHandler viewContainer;
	public ArrayList<PlayerListener> triggers;
	
	public TouchArea(SdkContext context) {
		sdk = context;
		bounds = new RectF();
		triggers = new ArrayList<PlayerListener>();
	}
	
    /**
     * Bounds are (x, y, x+w, y+h) offset by the container's absolute position. With x 10, y 20, w
     * 100, h 50 and the container at (5, 5), they become (15, 25, 115, 75). Until all four
     * expressions exist, nothing changes.
     */
    public void updateBounds() {
    	if (xExpr == null || yExpr == null || wExpr == null || hExpr == null)
    		return;
    	
    	bounds.set(xExpr.getFloatValue(), yExpr.getFloatValue(), xExpr.getFloatValue() + wExpr.getFloatValue(), yExpr.getFloatValue() + hExpr.getFloatValue());
    	
    	if (viewContainer != null) {
    		bounds.offset(viewContainer.getAbsoluteX(), viewContainer.getAbsoluteY());
    	}
    }	
	
    /**
     * Must be called before parseAttributes, because the container is handed to each unlock scene
     * and receives addCommand at the end of parsing.
     */
    public void setViewContainer(TouchGestureHandler element) {
    	viewContainer = element;
    }	
	
	public boolean parseAttributes(XmlPullParser aXpp, String aParentTag) {
		try {
			name = aXpp.getAttributeValue(null, "name");

	    	xExpr = new Expression2(sdk, null, aXpp.getAttributeValue(null, "x"), 0, this, true);
	    	yExpr = new Expression2(sdk, null, aXpp.getAttributeValue(null, "y"), 0, this, true);
	    	wExpr = new Expression2(sdk, null, aXpp.getAttributeValue(null, "w"), 0, this, true);
	    	hExpr = new Expression2(sdk, null, aXpp.getAttributeValue(null, "h"), 0, this, true);
	    	
	    	visibilityExpr = new Expression2(sdk, "visibility",aXpp.getAttributeValue(null, "visibility"), 1.0f, this, false);
	    	
			// This first rectangle is not offset by the container; later changes go through
			// updateBounds, which does apply the offset.
			bounds.set(xExpr.getFloatValue(), yExpr.getFloatValue(), xExpr.getFloatValue() + wExpr.getFloatValue(), yExpr.getFloatValue() + hExpr.getFloatValue());

			for(;;) {
	    		int eventType = aXpp.next();
	    		
	    		// Reaching the end of the document before the closing parentTag means the element
	    		// never closed, so parsing fails.
	    		if (eventType == XmlPullParser.END_DOCUMENT) {
	    			return false;
	    		}
	    		
	    		if (eventType == XmlPullParser.START_TAG) {
	    			parseChild(aXpp);
	    		}
	    		
	    		if (eventType == XmlPullParser.END_TAG) {
	    			String sName = aXpp.getName();
	    			if (sName.equals(aParentTag))
	    				break;
	    		}
	    	}
			
			// Puts the scenes in their released state, with normal running and pressed finished.
			if (normalUnlock != null) normalUnlock.start();
			if (pressedUnlock != null) pressedUnlock.finish(true);
			
			if (viewContainer != null) {
				this.viewContainer.addCommand(this);			
			}
			
	    	return true;
		} catch (Throwable e) {
			e.printStackTrace();
		}
		
		return false;
	}	
	
	public final void parseChild(XmlPullParser xpp) {
		if ("Trigger".equals(xpp.getName())) {
			PlayerListener newTrigger = new PlayerListener(sdk);
			if (newTrigger.parse(xpp, "Trigger")) {
				triggers.add(newTrigger);
			}
		} else
	    if (xpp.getName().equals("Normal")) {
	    	normalUnlock = new UnlockScene(sdk);
	    	normalUnlock.setContainer(viewContainer);
	    	
	    	if (normalUnlock.parseUntilTag(xpp, "Normal") == false)
	    		normalUnlock = null;
	    } else
	    if (xpp.getName().equals("Pressed")) {
	    	pressedUnlock = new UnlockScene(sdk);
	    	pressedUnlock.setContainer(viewContainer);
	    	
	    	if (pressedUnlock.parseUntilTag(xpp, "Pressed") == false)
	    		pressedUnlock = null;
	    }		
	}
	
	public String getVisibilityName(Expression2 expr, String defaultName) {
		if (expr == null) {
			return defaultName;
		}
		
		return expr.varName;
	}	
	
	@Override
	public String getName() {
		return this.name;
	}
	
    @Override
    public boolean onTouch(float x, float y) {
    	return bounds.contains(x,  y);
    }	
    
    @Override
    public void onMove(float x, float y) {
    }
    
    @Override
    public void onScroll(float x, float y) {
        for(PlayerListener t : triggers) {
        	if (t.action != null &&  t.action.equals("up")) {
        		t.perform();
        	}
        }    
		if (pressedUnlock != null) pressedUnlock.finish(true);
		if (normalUnlock != null) normalUnlock.start(); 
    }

	@Override
	public void onValueChanged(String propertyName, float value) {
		// A change to the visibility variable hides the area when the value is not above 0, such
		// as 0 or -1. Every other change, such as x moving, recomputes the bounds.
		if (propertyName != null && propertyName.equals(getVisibilityName(visibilityExpr, "visibility"))) {
			hidden = !(value > 0);
		} else {
			updateBounds();
		}
	}

	@Override
	public boolean isEnabled() {
		if (hidden) {
			return true;
		}
		
		if (viewContainer != null) {
			return viewContainer.getVisibility() != 1;
		}
		
		return false;
	}

	@Override
	public void onDown(float x, float y) {
	}

	@Override
	public void onPress(float x, float y) {
        // A press fires every "down" trigger in list order, then shows the pressed scene.
        // onScroll, reset and finish fire the "up", "click" and "double" triggers the same way.
        for(PlayerListener t : triggers) {
        	if (t.action != null &&  t.action.equals("down")) {
        		t.perform();
        	}
        }		
		
		if (pressedUnlock != null) pressedUnlock.start();
		if (normalUnlock != null) normalUnlock.finish(true); 
	}

	@Override
	public void reset() {
        for(PlayerListener t : triggers) {
        	if (t.action != null &&  t.action.equals("click")) {
        		t.perform();
        	}
        }		
		
		if (pressedUnlock != null) pressedUnlock.finish(true);
		if (normalUnlock != null) normalUnlock.start(); 
	}

	@Override
	public void finish() {
        for(PlayerListener t : triggers) {
        	if (t.action != null &&  t.action.equals("double")) {
        		t.perform();
        	}
        }		
	}

	@Override
	public void onError(String effect) {
        boolean lVisibility;

        // BaseCommand2 sends visibility values here and clickable values through onClose. So
        // "true" shows the area, "false" hides it, "toggle" flips it, and any other text is
        // ignored.
        if (effect.equals("true"))
            lVisibility = false;
        else if (effect.equals("false")) {
            lVisibility = true;
        } else if (effect.equals("toggle")) {
            lVisibility = !hidden;
        } else {
            return;
        }

        hidden = lVisibility;
	}

	@Override
	public void onClose(String tag) {
		onError(tag);
	}

	@Override
	public void onOpen(String tag) {
	}	
}
