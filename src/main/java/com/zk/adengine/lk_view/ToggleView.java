/*
 * A container view parsed from XML that paints a background color or image beneath its children
 * and gates touch dispatch. On request it reports its first global layout to the SDK handler.
 * Touches are dropped while the view is not clickable, and also when they fall inside the bounds
 * of the view registered as "jump". Those bounds are recomputed on each ACTION_DOWN and reused for
 * the rest of the gesture. Clickability can be set, cleared or toggled by a mode string. A
 * visibility listener, if set, receives each visibility change and is released, along with the
 * children, when the view detaches.
 */
package com.zk.adengine.lk_view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.zk.adengine.lk_interfaces.AdViewHandle;
import com.zk.adengine.lk_sdk.SdkContext;

import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class ToggleView extends BaseView {
	/**
	 * Non-null only between registration and the first successful layout callback, which
	 * unregisters it and clears it.
	 */
	public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
	private ToggleView.VisibilityListener listener;
	private Rect touchBounds = null;
	private AdViewHandle backgroundImage;
	private boolean clickable = true;

	public interface VisibilityListener {
		void onVisibilityChange(View currentView, int visibility);
	}
	
	public ToggleView(SdkContext context) {
		super(context);
	}

	/**
	 * 将 globalLayoutListener 作为成员变量直接赋值
	 */
	private void setupGlobalLayoutListener(String viewListener) {
		try {
			// Only the exact value "1" registers a listener; null, empty or any other value
			// registers nothing.
			if (!TextUtils.isEmpty(viewListener) && "1".equals(viewListener)) {
				globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						try {
							// If the context or its handler is missing, the listener stays
							// registered and runs again on later layouts.
							if (sdkContext != null && sdkContext.handler != null) {
								Map<String, String> map = new HashMap<String, String>();
								if (!TextUtils.isEmpty(name)) {
									map.put("name", name);
								}
								map.put("type", "onGlobalLayout");
								sdkContext.handler.report(ToggleView.this, map);

								// 首次回调后即取消注册，之后不再响应布局变化
								getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
								globalLayoutListener = null;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				};
				getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setVisibilityListener(ToggleView.VisibilityListener listener) {
		this.listener = listener;
	}

	/**
	 * 根据触摸者的区域来判断，是否触摸到 “jump” 控件
	 * @return true：触摸到  jump；false，没触摸到
	 */
	private boolean isTouchInside(MotionEvent e) {
		// Bounds are captured only on ACTION_DOWN, so MOVE and UP events are tested against the
		// same rectangle for the whole gesture.
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			View jump = sdkContext.findView("jump");
			touchBounds = resolveBounds(jump);
		}

		// Null when no "jump" view exists or it is of an unhandled type, in which case every touch
		// passes through.
		if (touchBounds != null) {
			return touchBounds.contains((int) e.getX(), (int) e.getY());
		}
		return false;  // 没触摸到 jump
	}

	/**
	 * Returns null for a missing view or for any type other than BaseView or VideoCoverView.
	 */
	private Rect resolveBounds(final View jump) {
		Rect bounds = null;
		if (jump != null) {
			if (jump instanceof BaseView) {
				bounds = sdkContext.getBounds((BaseView) jump);
			} else if (jump instanceof VideoCoverView) {
				bounds = sdkContext.getCoverBounds((VideoCoverView) jump);
			}
		}
		return bounds;
	}

	/**
	 * 解析控件 ToggleView
	 * @param parser xml 解析器
	 * @param tagName 标签名
	 * @return 解析是否成功
	 */
	public boolean parseToggleView(XmlPullParser parser, String tagName) {
		// Recorded before parsing so that skipToEnd can advance the parser past this element if
		// parsing fails.
		int depth = parser.getDepth();
		try {
			parseBaseAttributes(parser);

			String viewListener = parser.getAttributeValue(null, "viewlistener");
			setupGlobalLayoutListener(viewListener);

			String background = parser.getAttributeValue(null, "bg");
			if (background != null) {
				// A value starting with '#' is parsed as a color such as "#FF0000"; anything else
				// is loaded as an image. An empty value throws here, so the element is skipped and
				// false is returned.
				if (background.charAt(0) == '#') {
					setBackgroundColor(Color.parseColor(background));
				} else {
					backgroundImage = sdkContext.loadImage(background, this, 3);
				}
			}

			return parseChildren(parser, tagName);
		} catch (Exception e) {
			TouchGestureHandler.skipToEnd(parser, depth);
			return false;
		}
	}

	@Override
	public void setClickableMode(String clickableMode) {
		// Any other mode string leaves the state unchanged; "toggle" flips the current state, so
		// two toggles restore it.
		if (clickableMode.equals("true")) {
			clickable = true;
		} else if (clickableMode.equals("false")) {
			clickable = false;
		} else if (clickableMode.equals("toggle")) {
			clickable = !clickable;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (!clickable) {
			return false;  // 无法点击时，不处理触摸事件
		}
		// 触摸落在 “jump” 区域内时，不分发触摸事件
		if (isTouchInside(event)) {
			return false;
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public void draw(Canvas canvas) {
		// The bitmap is drawn at the origin before super.draw, so children render on top of it.
		if (backgroundImage != null && backgroundImage.getBitmap() != null) {
			canvas.drawBitmap(backgroundImage.getBitmap(), 0, 0, null);
		}
		super.draw(canvas);
	}

	@Override
	public boolean isClickable() {
		return clickable;
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Cleared on detach so the listener receives no further visibility changes.
		listener = null;
		try {
			if (getChildCount() > 0) {
				removeAllViews();
			}
		} catch (Throwable e) {

		}
	}

	/**
	 * 在 view 显示状态发生改变时，调用
	 * @param changedView 显示状态发生变化的 view
	 * @param visibility 新的显示状态
	 */
	@Override
	public void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		if (listener != null) {
			// The listener gets changedView paired with its new visibility argument.
			listener.onVisibilityChange(changedView, visibility);
		}
	}
}
