/*
 * Hosts one BaseWidget inside an Android ViewGroup and hands drawing, layout and measuring to it.
 * It also builds a root view for embedding, which may be wrapped with a background-colour layer.
 * Named animation states are kept in the tracker. Attaching the root view plays the initial
 * content once, and later attaches resume the paused states. Detaching stops the context
 * animations and pauses the states. Gesture callbacks and state-change callbacks both end in
 * applyConfig. setAdListener and setViewListener register callbacks on core, so attachWidget must
 * run before them.
 */
package app.ad.view.bridge;

import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yq.mmmjgd.vivo.R;

import adsdk.nativead.dynamic.core.AdContext;
import adsdk.nativead.dynamic.core.PlaybackHandle;
import ui.animation.property.AnimationController;
import ui.animation.property.AnimationEvent;
import ui.animation.property.StateAnimatorManager;
import rules.binding.JsonRecord;
import rules.binding.RecordListener;
import app.ui.core.view.spec.AnimationSpec;
import app.ui.view.base.BaseWidget;
import app.ui.view.base.ChildLayoutParams;
import adsdk.nativead.dynamic.core.widget.LayoutListener;
import app.layout.core.ContainerLayout;

import org.json.JSONObject;

public class NativeAdView extends ViewGroup implements AdViewHost, BaseWidget.AttachListener {

    /**
     * Holds the named animation controllers. The states are rebuilt on each attachWidget and
     * looked up by group name.
     */
    private final StateAnimatorManager tracker;
    public BaseWidget core;
    private final AdContext adContext;
    private ForwardingListener forwarder;
    private RecordListener adListener;
    private View rootView;
    private String sourceTag;
    /**
     * Stays true until the root view first attaches after attachWidget. It decides between
     * starting the initial content and resuming paused states.
     */
    private boolean firstAttach = true;

    public NativeAdView(AdContext adContext) {
        super(adContext.getContext());
        this.adContext = adContext;
        tracker = new StateAnimatorManager();
    }

    public void loadContent(String groupName) {
        callWidget(groupName, null);
    }

    /**
     * Group names with no matching state are ignored silently.
     */
    public void callWidget(String groupName, AnimationEvent event) {
        AnimationController res = findWidget(groupName);
        if (res == null) {
            return;
        }
        res.start(event);
    }

    public AnimationController findWidget(String id) {
        return tracker.getState(id);
    }


    public void setAdListener(RecordListener listener) {
        // Registers this view as the attach callback only when going from no listener to a
        // listener, so repeated calls don't register it again. core must already be set at this
        // point.
        if (listener != null && adListener == null) {
            // 首次设置监听器时注册回调
            this.core.setAttachCallback(this);
        }
        this.adListener = listener;
    }

    public void setSourceTag(String tag) {
        this.sourceTag = tag;
    }

    @Override
    public void onStateChanged(BaseWidget container, JsonRecord entry) {
        // Without a listener the whole change is dropped, including the config step.
        if (adListener == null) {
            return;
        }
        adListener.onStateChanged(container, entry);
        // The entry's name becomes the group to start, its source is merged into core, and its
        // extras go onto the container.
        applyConfig(container, entry.name, entry.source, entry.extras);
    }

    public String getSourceTag() {
        return sourceTag == null ? "" : sourceTag;
    }

    public StateAnimatorManager getTracker() {
        return tracker;
    }

    public BaseWidget getCore() {
        return core;
    }

    @Override
    public AdContext getAdContext() {
        return adContext;
    }

    @Override
    public void applyProperties(String key, JSONObject obj) {
        if (null != core){
            core.applyProperties(key,obj);
        }
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    public void attachWidget(BaseWidget widget) {
        if (widget == null) {
            return;
        }
        // Replacing the widget rebuilds the states and resets firstAttach, so the new content's
        // initial group plays on the next attach.
        this.core = widget;
        this.tracker.buildStates();
        firstAttach = true;
        View rePaintView = widget.getView();
        if (rePaintView != null) {
            ChildLayoutParams layoutParams = new ChildLayoutParams(widget.getActionHandler());
            // A null context counts as having no background colour.
            String backgroundColor = adContext != null ? adContext.getBackgroundColor() : "";
            // 有背景色时用FrameLayout包裹，背景色视图在下一帧加入
            if (!TextUtils.isEmpty(backgroundColor) ) {
                View view = new View(rePaintView.getContext());
                // Color.parseColor throws IllegalArgumentException when the string can't be
                // parsed.
                view.setBackgroundColor(Color.parseColor(backgroundColor));
                view.setTag(R.string.fe8, "gdtdmmt");
                final FrameLayout frameLayout = new FrameLayout(rePaintView.getContext());
                frameLayout.setLayoutParams(layoutParams);
                frameLayout.addView(rePaintView);
                // Runs on a later main-loop pass. The colour view is added as the frame's last
                // child and fills it. The indexOfChild check keeps it from being added twice.
                frameLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null != view && null != frameLayout) {
                            int index = frameLayout.indexOfChild(view);
                            if (index < 0) {
                                view.setLayoutParams(new FrameLayout.LayoutParams(
                                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                                frameLayout.addView(view);
                            }
                        }
                    }
                });
                // The frame, not the widget view, becomes what getRootView returns.
                rootView = frameLayout;
            } else {
                rePaintView.setLayoutParams(layoutParams);
                rootView = rePaintView;
            }
            rootView.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    PlaybackHandle showAnimation = adContext.getShowAnimation();
                    if (showAnimation != null) {
                        showAnimation.start();
                    }
                    PlaybackHandle idleAnimation = adContext.getIdleAnimation();
                    if (idleAnimation != null) {
                        idleAnimation.start();
                    }
                    // The first attach after attachWidget plays the initial content. Every later
                    // attach resumes the states that detach paused.
                    if (firstAttach) {
                        firstAttach = false;
                        loadContent(AnimationSpec.INITIAL_CONTENT);
                    } else {
                        tracker.resumeAll();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    PlaybackHandle showAnimation = adContext.getShowAnimation();
                    if (showAnimation != null) {
                        showAnimation.stop();
                    }
                    PlaybackHandle idleAnimation = adContext.getIdleAnimation();
                    if (idleAnimation != null) {
                        idleAnimation.stop();
                    }
                    // Pausing here lets the next attach resume the states instead of starting them
                    // again.
                    tracker.pauseAll();
                }
            });
        } else if (widget instanceof ContainerLayout) {
            rootView = this;
        }
    }

    /**
     * Runs up to three independent steps in order. First it starts the group named by args_s, then
     * it merges args_o into core, then it applies obj to grp, which need not be core. Any null or
     * empty part is skipped. For example, an empty name with a non-empty obj only changes grp.
     */
    public void applyConfig(BaseWidget grp, String args_s, JSONObject args_o, JSONObject obj) {

        if (!TextUtils.isEmpty(args_s)) {
            loadContent(args_s);
        }
        if (args_o != null && args_o.length() > 0) {
            applyExtras(args_o);
        }
        if (obj != null && obj.length() > 0) {
            grp.applyJsonProperties(obj);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (core != null) {
            this.core.draw(canvas);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (core != null) {
            this.core.dispatchLayout(changed, l, t, r, b);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super sets a provisional size. When core exists, that size is replaced by the core's
        // wrapper size, worked out from the same specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (core != null) {
            this.core.updateSize(widthMeasureSpec, heightMeasureSpec);
            this.setMeasuredDimension(core.getWrapperWidth(), core.getWrapperHeight());
        }
    }

    public void applyExtras(JSONObject jVar) {
        if (this.core != null) {
            this.core.applyJsonProperties(jVar);
        }
    }

    public void setViewListener(LayoutListener cvlVar) {
        if (this.core == null) {
            return;
        }
        //setAnimationHolder 和forwarder 相配合使用
        if (forwarder == null) {
            forwarder = new ForwardingListener(this);
            this.core.setAnimationHolder(forwarder);
        }
        this.forwarder.setDelegate(cvlVar);//设置代理
    }
}
