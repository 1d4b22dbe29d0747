/*
 * Passes a widget's gesture start, trigger and end callbacks on to a delegate that can be swapped
 * out. When no delegate is set, start and end do nothing. Trigger always pushes the gesture's
 * group, defaults and overrides into the owning NativeAdView.
 */
package app.ad.view.bridge;

import app.ui.view.base.BaseWidget;
import adsdk.nativead.dynamic.core.widget.LayoutListener;
import app.gesture.touch.ParamSet;

public  class ForwardingListener implements BaseWidget.LayoutHolder {
    public final NativeAdView adView;//在构造方法里注入此参数（final）
    public LayoutListener delegate;//对于在此adView上设置的listener

    public ForwardingListener(NativeAdView adView) {
        this.adView = adView;
    }

    @Override
    public void onGestureStart(BaseWidget container, ParamSet args) {
        if (delegate == null) {
            return;
        }
        delegate.onBegin(container, args);
    }

    public void setDelegate(LayoutListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean onGestureTriggered(BaseWidget container, ParamSet args) {
        boolean result = false;
        if (delegate != null) {
            result = delegate.onApply(container, args);//转递事件
        }
        // This runs after the delegate and ignores the delegate's result, so config is applied
        // even when no delegate is set. The delegate's answer is still what gets returned.
        adView.applyConfig(container, args.group, args.defaults, args.overrides);
        return result;
    }

    @Override
    public void onGestureEnd(BaseWidget container, ParamSet args) {
        if (delegate == null) {
            return;
        }
        delegate.onEnd(container, args);
    }
}
