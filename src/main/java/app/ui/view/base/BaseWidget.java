/*
 * Binds a widget's Android view and its layout wrapper to ad data: it applies properties from
 * fixed values and from JSON payloads, and redraws when an overlay matches watched values.
 * applyJsonProperties drives the data path. Observers and bindings read the payload, and animation
 * holders receive item arrays. Dynamic properties are then resolved, compared against cachedValues
 * and passed through applyProperty, which tries style keys, then actionHandler, then
 * propertyHandler, before the wrapper is refreshed. Visibility is kept as a 0/1/2 code, mirrored
 * onto the view and combined with ancestor codes so child listeners hear inherited changes. The
 * gesture handler and event router are each created once, lazily, only after stateChecker reports
 * ready and their holder or callback is set.
 */
package app.ui.view.base;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import adsdk.nativead.dynamic.core.AdContext;
import app.ad.ui.view.BlendHandler;
import app.ui.core.view.spec.AnimationSpec;
import app.ad.view.bridge.JsonEventSink;
import app.ad.view.bridge.NativeAdView;
import app.gesture.touch.ParamSet;
import app.gesture.touch.TouchGestureHandler;
import app.layout.core.ContainerLayout;
import app.layout.core.LayoutBase;
import app.view.gesture.overlay.OverlayLayer;
import app.view.gesture.overlay.StubLayer;
import rules.binding.JsonRecord;
import rules.binding.EventRouter;
import rules.value.AbstractValue;
import rules.value.ColorParser;
import rules.value.ExtractorHolder;
import rules.value.LiteralValue;
import rules.value.ValueSource;
import rules.value.ValueWrapper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 自定义控件的基类
 * Base class for all custom widgets.
 * <p>
 * 提供统一的动画绑定、属性应用和数据绑定。
 */
public abstract class BaseWidget<T extends LayoutBase<V>, V extends View> implements JsonEventSink {

    /**
     * Passed to the EventRouter built in initChildLayout; setAttachCallback stores it and
     * immediately tries to build that router.
     */
    public interface AttachListener { void onStateChanged(BaseWidget bm, JsonRecord node); }

    /**
     * Created at most once by initChildLayout; once non-null, later calls neither build nor route
     * again.
     */
    public EventRouter layoutManager;
    public AttachListener attachCallback;

    /** 是否已调整过相机距离 */
    public boolean hasCameraDistance;

    /**
     * Re-resolved from each JSON payload in applyJsonProperties, keyed by the same property
     * strings that applyStyleProperty switches on.
     */
    public Map<String, AbstractValue> dynamicProperties;
    /**
     * Fixed values applied by applyStaticProperties without reading any JSON payload.
     */
    public Map<String, LiteralValue> staticProperties;

    /**
     * Last wrapped value applied per dynamic property; an empty map marks the next payload as the
     * first binding, so it must be non-null before JSON is applied.
     */
    public Map<String, LiteralValue> cachedValues;

    public T wrapper;
    public PropertyHandler propertyHandler;
    public LayoutSpec actionHandler;
    public AdContext context;
    public ContainerLayout layoutHelper;
    public V view;

    public NativeAdView styleSheet;
    public StubLayer overlay;

    public LayoutHolder animationHolder;


    public List<JsonRecord> bindings;
    public Map<AnimationSpec, ExtractorHolder> animations;
    public List<ParamSet> observers;
    public TouchGestureHandler renderer;

    // 可见性：0 可见，1 不可见，2 隐藏
    public int visibility;
    /**
     * Set directly by the "45" property and only read back through getElevation; the view itself
     * is not touched.
     */
    public int elevation;


    /**
     * Gates readiness through isReadyToRender and tells applyJsonProperties whether a payload was
     * already handled; must be set before any readiness-gated method runs.
     */
    public ValueResolver stateChecker;
    public List<ChildListener> childListeners;
    /**
     * Last code (0, 1 or 2) reported to child listeners; it starts at 0, so a first computed value
     * of 0 produces no notification.
     */
    public int currentVisibility;

    public final void bindEvent(ValueSource source) {
        // Watches an array-valued source in the context scope; on each emission the overlay
        // decides whether the values match, and only then requestDraw forces the view to draw.
        ColorParser.watchArray(source, getContext().getScope(), new ColorParser.ArrayObserver() {
            @Override
            public void render(Object[] values) {
                if (BaseWidget.this.overlay.matchesArguments(values)) {
                    BaseWidget.this.requestDraw();
                }
            }
        });
    }

    public void loadResource(ValueSource source) {
        // Same pattern as bindEvent for a single int; a match calls requestDraw, which also clears
        // willNotDraw so onDraw actually runs.
        ColorParser.watchValue(source, getContext().getScope(), new ColorParser.IntObserver() {
            @Override
            public void render(int value) {
                if (BaseWidget.this.overlay.handlesAction(value)) {
                    BaseWidget.this.requestDraw();
                }
            }
        });
    }

    public void onFlagsChanged(int mask) {
        // These direct overlay checks only invalidate, so they redraw only a view that already
        // draws, unlike the watcher callbacks that call requestDraw.
        if (overlay.acceptsState(mask)) {
            BaseWidget.this.invalidate();
        }
    }

    public void onNodeStateChanged(int mask) {
        if (overlay.isStateActive(mask)) {
            BaseWidget.this.invalidate();
        }
    }

    public void onPaddingChanged(int[] values) {
        if (overlay.matchesStates(values)) {
            BaseWidget.this.invalidate();
        }
    }

    public void onInvalidateState(int state) {
        if (overlay.handlesAction(state)) {
            BaseWidget.this.invalidate();
        }
    }

    public void onScrollChanged(int[] values) {
        if (overlay.matchesActions(values)) {
            BaseWidget.this.invalidate();
        }
    }

    public void loadImage(String imagePath) {
        // Null or empty paths do nothing; otherwise the string is wrapped as a value source and
        // watched, with the overlay's acceptsState check gating each redraw.
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }

        ColorParser.watchValue(ValueWrapper.wrap(imagePath), context.getScope(), new ColorParser.IntObserver() {
            @Override
            public void render(int index) {
                if (BaseWidget.this.overlay.acceptsState(index)) {
                    BaseWidget.this.requestDraw();
                }
            }
        });

    }

    public final boolean isVisible() {
        // Compares the stored code, not the view's own visibility, so only code 0 counts as
        // visible.
        return visibility == 0;
    }

    public final int getVisibility() {
        return visibility;
    }

    /**
     * 获取实际可见性（考虑父节点可见性继承）
     * 父节点为 INVISIBLE 时，子节点也视为 INVISIBLE
     * 传入 View 的可见性常量，返回 0 可见、1 不可见、2 隐藏
     */
    public final int computeVisibility(int newVisibility) {
        // A GONE view or own code 2 returns 2 at once, since nothing can be more hidden. Otherwise
        // the walk up keeps the largest code seen. Example: VISIBLE passed in, own 0, parent 0,
        // grandparent 1 gives 1; a grandparent at 2 would return 2 immediately.
        if (newVisibility == View.GONE || visibility == 2) {
            return 2;
        }

        int finalVisibility = newVisibility == View.INVISIBLE ? 1 : visibility;
        // 检查父节点可见性，如果父节点是 INVISIBLE，当前节点也视为 INVISIBLE
        BaseWidget<?, ?> parent = getLayoutHelper();
        while (parent != null) {
            int parentVisibility = parent.getVisibility();
            if (parentVisibility > finalVisibility) { // 父节点取较大值
                finalVisibility = parentVisibility;
                if (finalVisibility == 2) {
                    return 2;
                }
            }
            // 继续向上查找父节点
            parent = parent.getLayoutHelper();
        }

        return finalVisibility;
    }

    /**
     * 可见性变化时通知监听者
     */
    public final void notifyVisibilityChanged(View changedView, int viewVisibility) {
        // With no listeners the computation is skipped and currentVisibility is not updated.
        // Otherwise listeners hear only real changes, each getting old and new codes, and
        // currentVisibility is updated after all of them run, so a listener reading it still sees
        // the old code.
        List<ChildListener> listeners = this.childListeners;
        if (listeners != null && listeners.size() > 0) {
            int newVisibility = computeVisibility(viewVisibility);
            if (newVisibility == currentVisibility) {
                return;
            }
            for (ChildListener listener : this.childListeners) {
                listener.onChildVisibilityChanged(this, currentVisibility, newVisibility);
            }
            currentVisibility = newVisibility;
        }
    }

    public void setVisibility(int visibility) {
        // The raw code is stored even outside 0 to 2; such a value leaves the view VISIBLE through
        // the default branch while isVisible reports false.
        this.visibility = visibility;
        V targetView = getView();
        if (targetView != null) {
            switch (this.visibility) {
                case 1:
                    targetView.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    targetView.setVisibility(View.GONE);
                    break;
                case 0:
                default:
                    targetView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }


    public int getElevation() {
        return elevation;
    }

    public ValueResolver getStateChecker() {
        return stateChecker;
    }

    public Rect getVisibleRect() {
        V targetView = getView();
        // Null covers a missing view, one not shown, and one fully clipped.
        if (targetView == null || !targetView.isShown()) {
            return null;
        }

        Rect clipRect = new Rect();
        if (!targetView.getGlobalVisibleRect(clipRect)) {
            return null;
        }

        // 获取 view 在 Screen 中的位置
        int[] screenPos = new int[2];
        targetView.getLocationOnScreen(screenPos);

        // 获取 view 在 Window 中的位置
        int[] windowPos = new int[2];
        targetView.getLocationInWindow(windowPos);

        // getGlobalVisibleRect gives window coordinates; adding the window's offset on screen
        // converts them to screen coordinates. Example: screen position (0, 63) and window
        // position (0, 0) give dy 63, so top 100 becomes 163 with width and height unchanged.
        int dx = screenPos[0] - windowPos[0];
        if (dx != 0) {
            clipRect.right += dx;
            clipRect.left += dx;
        }

        int dy = screenPos[1] - windowPos[1];
        if (dy != 0) {
            clipRect.bottom += dy;
            clipRect.top += dy;
        }

        return clipRect;
    }


    public void setAttachCallback(AttachListener listener) {
        this.attachCallback = listener;
        // One of the two triggers for building the event router; if the widget is not ready yet,
        // initChildLayout has to run again later.
        initChildLayout();
    }

    public void addChildListener(ChildListener listener) {
        // Null is ignored, the list is created on first add, and duplicates are kept, so a
        // listener added twice is notified twice.
        if (listener == null) {
            return;
        }
        if (childListeners == null) {
            childListeners = new ArrayList<>();
        }
        childListeners.add(listener);
    }

    public boolean isReadyToRender() {
        return stateChecker.isReady();
    }

    public void applyJsonProperties(JSONObject jsonObject) {
        if (jsonObject == null || jsonObject.length() <= 0) {
            return;
        }
        // A payload the checker reports as handled is skipped entirely. Otherwise observers fill
        // first, then bindings extract, then animation holders get items, and only then are
        // dynamic properties resolved; observers, bindings and cachedValues must be non-null here.
        if (!this.stateChecker.isHandled(jsonObject)) {
            // 触发widget对象的数据绑定
            for (ParamSet observer : this.observers) {
                observer.fillFrom(jsonObject);
            }

            // 触发json数据绑定
            for (JsonRecord binding : this.bindings) {
                binding.extract(jsonObject);
            }

            applyAnimations(jsonObject);

            // 更新属性
            if (dynamicProperties == null || dynamicProperties.size() == 0) {
                return;
            }

            // On the first binding each property's asSource form is used and every value is
            // applied without comparison. Later payloads cast the property itself to a source and
            // apply only values that differ from the cache. If every value resolves to null, the
            // cache stays empty and the next payload is again treated as the first.
            boolean isFirstBinding = cachedValues.size() == 0;
            boolean propertyChanged = false;

            for (Map.Entry<String, AbstractValue> entry : dynamicProperties.entrySet()) {
                AbstractValue property = entry.getValue();
                ValueSource extractor = isFirstBinding ? property.asSource() : (ValueSource) property;
                Object resolvedValue = extractor.resolve(jsonObject);
                // A null result leaves both the cached value and the view as they were.
                if (resolvedValue == null) {
                    continue;
                }

                LiteralValue newValue = ValueWrapper.wrap(resolvedValue);
                String propertyName = entry.getKey();
                if (isFirstBinding || !newValue.equals(cachedValues.get(propertyName))) {
                    cachedValues.put(propertyName, newValue);
                    applyProperty(propertyName, newValue);
                    propertyChanged = true;
                }
            }

            // 触发更新的属性更新到真实的view中
            if (propertyChanged) {
                refreshWrapper();
            }
        }
    }

    /**
     * 设置动画持有者
     */
    public void setAnimationHolder(LayoutHolder holder) {
        // Storing the holder triggers creation of the gesture handler, which startObservers skips
        // if the widget is not ready or the handler already exists.
        this.animationHolder = holder;
        startObservers();
    }

    /**
     * 默认的属性查找方式
     */

    public final boolean applyProperty(String property, ValueSource value) {
        // The first handler returning true wins. A key that applyCustomProperty (and by default
        // applyStyleProperty) accepts never reaches actionHandler or propertyHandler.
        return applyCustomProperty(property, value) || this.actionHandler.apply(property, value)
                || propertyHandler.apply(property, value);
    }

    public void applyStaticProperties() {
        // 设置不需要动态更新的属性
        if (staticProperties != null && staticProperties.size() > 0) {
            Set<Map.Entry<String, LiteralValue>> entries = staticProperties.entrySet();
            Iterator<Map.Entry<String, LiteralValue>> iter = entries.iterator();
            while (iter.hasNext()) {
                Map.Entry<String, LiteralValue> entry = iter.next();
                // 直接使用默认值
                applyProperty(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * 子类扩展的属性解析
     *
     * @param property 属性key
     * @param value    属性值
     * @return 是否解析了该属性
     */
    public boolean applyCustomProperty(String property, ValueSource value) {
        // Subclasses may override this to claim extra keys; the default passes actionHandler's
        // parent size so pivot, padding, scroll and the "18" value can be resolved against it.
        return applyStyleProperty(property, value, actionHandler.getParentWidth(), actionHandler.getParentHeight());
    }

    /**
     * 获取上下文
     */
    public final AdContext getContext() {
        return context;
    }

    @Override
    public void applyProperties(String event, JSONObject data) {}

    /**
     * 获取View的Wrapper，涉及布局相关的统一调整都作用于wrapper
     */
    public T getWrapper() {
        return wrapper;
    }

    /**
     * 获取样式属性处理接口
     */
    public PropertyHandler getPropertyHandler() {
        return propertyHandler;
    }

    /**
     * 获取动作处理接口
     */
    public LayoutSpec getActionHandler() {
        return actionHandler;
    }

    /**
     * 获取父容器控件
     */
    public final ContainerLayout getLayoutHelper() {
        return layoutHelper;
    }

    /**
     * 设置wrapper的大小
     *
     * @param width
     * @param height
     */
    public void setWrapperSize(int width, int height) {
        // Only measures; pushing changed layout parameters is refreshWrapper's job.
        wrapper.measure(width, height);
    }


    public void setWrapperBounds(boolean changed, int left, int top, int right, int bottom) {
        if (changed) {
            wrapper.layout(left, top, right, bottom);
        }
    }

    public void refreshWrapper() {
        wrapper.applyParams();
    }

    public int getWrapperHeight() {
        return wrapper.getHeight();
    }

    public int getWrapperWidth() {
        return wrapper.getWidth();
    }

    /**
     * 静态属性的处理
     *
     * @param property 属性名
     * @param value    属性值
     * @return 是否处理了该属性
     */
    public final boolean applyStyleProperty(String property, ValueSource value, int parentWidth, int parentHeight) {
        // Unknown keys return false so applyProperty falls through to the other handlers. Keys
        // "40", "41" and "18" turn a numeric value into an int against the parent size, and keys
        // "37", "19" and "47" register watchers through bindEvent, loadResource and loadImage
        // instead of setting a value right away.
        boolean applied = true;
        switch (property) {
            case "15":
                setVisibility(value.resolveInt());
                break;
            case "17":
                setAlpha(value.resolveFloat());
                break;
            case "45":
                this.elevation = value.resolveInt();
                break;
            case "42":
                setRotation(value.resolveFloat());
                break;
            case "65":
                setRotationX(value.resolveFloat());
                break;
            case "66":
                setRotationY(value.resolveFloat());
                break;
            case "40":
                setPivotX(value.resolveNumeric().resolveMode(parentWidth, parentHeight));
                break;
            case "41":
                setPivotY(value.resolveNumeric().resolveMode(parentWidth, parentHeight));
                break;
            case "26":
                applyBlendMode(value.resolveInt());
                break;
            case "37":
                bindEvent(value);
                break;
            case "19":
                loadResource(value);
                break;
            case "47":
                loadImage(value.toString());
                break;
            case "48":
                Pair<Float, Float> translation = ColorParser.resolveTranslation(value);
                // A null pair leaves the view unchanged, and inside a pair a null component leaves
                // that axis alone.
                if (translation != null) {
                    setTranslation(translation.first, translation.second);
                }
                break;
            case "49":
                Pair<Float, Float> scale = ColorParser.resolveScale(value);
                if (scale != null) {
                    setScale(scale.first, scale.second);
                }
                break;
            case "viewTag":
                // The tag is the value's string form, not the value object itself.
                V targetView = getView();
                if (targetView != null) {
                    targetView.setTag(value.toString());
                }
                break;
            case "18":
                onNodeStateChanged(value.resolveNumeric().resolveMode(parentWidth, parentHeight));
                break;
            case "16":
                onFlagsChanged(ColorParser.resolveFlags(value));
                break;
            case "67":
                onPaddingChanged(ColorParser.resolvePadding(value, parentWidth, parentHeight));
                break;
            case "20":
                onScrollChanged(ColorParser.resolveScroll(value, parentWidth, parentHeight));
                break;
            default:
                applied = false;
        }
        return applied;
    }

    public StubLayer getStyleEvaluator() {
        return overlay;
    }

    public final void updateSize(int width, int height) {
        setWrapperSize(width, height);
    }

    public final void setPivotX(int pivotX) {
        V targetView = getView();
        if (targetView == null) {
            return;
        }
        targetView.setPivotX(pivotX);
    }

    public final void setPivotY(int pivotY) {
        V targetView = getView();
        if (targetView == null) {
            return;
        }
        targetView.setPivotY(pivotY);
    }

    public final void setTranslation(Float translationX, Float translationY) {
        V targetView = getView();
        if (targetView == null) {
            return;
        }

        if (translationX != null) {
            targetView.setTranslationX(translationX);
        }

        if (translationY != null) {
            targetView.setTranslationY(translationY);
        }
    }

    public final void setScale(Float scaleX, Float scaleY) {
        V targetView = getView();
        if (targetView == null) {
            return;
        }

        if (scaleX != null) {
            targetView.setScaleX(scaleX);
        }

        if (scaleY != null) {
            targetView.setScaleY(scaleY);
        }
    }

    public final void applyBlendMode(int blendMode) {
        V targetView = getView();
        if (targetView == null) {
            return;
        }

        // Blend modes are delegated to the context's handler and are ignored when none is present.
        BlendHandler blendHandler = context.getBlendHandler();
        if (blendHandler == null) {
            return;
        }
        blendHandler.setBlendMode(targetView, blendMode);
    }

    public final void setRotation(float rotation) {
        V targetView = getView();
        if (targetView == null) {
            return;
        }
        targetView.setRotation(rotation);
    }

    public final void setRotationX(float rotationX) {
        V targetView = getView();
        if (targetView == null) {
            return;
        }
        // Camera distance is adjusted once, before the first X or Y rotation is applied.
        applyCameraDistance();

        targetView.setRotationX(rotationX);
    }

    public final void applyCameraDistance() {
        // The flag is set before the SDK check, so below Jelly Bean the adjustment is never
        // retried. This reads the view field directly rather than getView(). Example: an unset
        // distance (at most 0) becomes 1920 × 2.56576 ≈ 4926.26, and an existing 1280 becomes ≈
        // 3284.17.
        if (hasCameraDistance) {
            return;
        }
        V targetView = this.view;
        if (targetView == null) {
            return;
        }

        hasCameraDistance = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            float currentCameraDistance = targetView.getCameraDistance();
            // 未设置相机距离时以 1920 为基准
            targetView.setCameraDistance((currentCameraDistance <= 0 ? 1920.0f : currentCameraDistance)
                    * 2.56576f);
        }
    }

    public final void setRotationY(float rotationY) {
        V targetView = getView();
        if (targetView == null) {
            return;
        }
        applyCameraDistance();

        targetView.setRotationY(rotationY);
    }

    public final void setAlpha(float alpha) {
        V targetView = getView();
        if (targetView == null) {
            return;
        }
        targetView.setAlpha(alpha);
    }

    public void startObservers() {
        // Requires readiness, a holder, no existing handler and at least one observer; the handler
        // is built once and bound to the observers present at that moment.
        if (!isReadyToRender()) {
            return;
        }
        if (this.animationHolder == null || this.renderer != null || this.observers.size() <= 0) {
            return;
        }

        this.renderer = new TouchGestureHandler(this, this.animationHolder);
        this.renderer.bindListeners(this.observers);
    }

    public final void initChildLayout() {
        // Requires readiness, an attach callback, no router yet, and at least one binding.
        if (!isReadyToRender() || this.attachCallback == null || this.layoutManager != null) {
            return;
        }

        List<JsonRecord> childBindings = this.bindings;
        if (childBindings == null || childBindings.size() <= 0) {
            return;
        }

        this.layoutManager = new EventRouter(this, this.attachCallback);
        // Routing happens here only if there is no parent or the parent is ready when the router
        // is created. Later calls to this method will not route because layoutManager is already set.
        if (this.layoutHelper == null || this.layoutHelper.isReadyToRender()) {
            this.layoutManager.route(this.bindings);
        }
    }

    public final void applyAnimations(JSONObject jsonObject) {
        // A null or empty map is a no-op.
        if (this.animations == null) {
            return;
        }
        if (this.animations.size() <= 0) {
            return;
        }
        Set<Map.Entry<AnimationSpec, ExtractorHolder>> animationEntries = this.animations.entrySet();
        Iterator<Map.Entry<AnimationSpec, ExtractorHolder>> iter = animationEntries.iterator();
        while (iter.hasNext()) {
            Map.Entry<AnimationSpec, ExtractorHolder> entry = iter.next();
            ExtractorHolder mutableItems = entry.getValue();
            if (mutableItems == null) {
                continue;
            }
            ValueSource extractor = mutableItems.getExtractor();
            // Each extractor resolves against the payload, and null results are skipped.
            Object values = extractor.resolve(jsonObject);
            if (values == null) {
                continue;
            }
            try {
                // The resolved value's text must parse as a JSON array; if parsing throws, the
                // holder keeps its previous items.
                JSONArray oldItems = new JSONArray(values.toString());
                mutableItems.setItems(oldItems);
            } catch (Throwable e) {

            }
        }
    }

    public interface StateChecker {
    }

    public interface ChildListener {
        /**
         * Old and new are the 0/1/2 codes from computeVisibility, not View constants.
         */
        void onChildVisibilityChanged(BaseWidget child, int oldVisibility, int newVisibility);
    }

    /**
     * Holder type given to setAnimationHolder and, together with this widget, to the gesture
     * handler built in startObservers.
     */
    public interface LayoutHolder extends AnimationHolder {
    }



    public final void draw(Canvas canvas) {
        // Rendering goes through onDraw, which does nothing here.
        onDraw(canvas);
    }

    /**
     * 自定义渲染
     */
    public void onDraw(Canvas canvas) {
        // 子类覆写实现自定义渲染
    }

    public V getView() {
        return view;
    }

    public final void invalidate() {
        V targetView = getView();
        if (targetView == null) {
            return;
        }
        targetView.invalidate();
    }

    /**
     * 确保 view 会执行绘制，再刷新
     */
    public final void requestDraw() {
        V targetView = getView();
        // A view with willNotDraw set skips onDraw even when invalidated, so the flag is cleared
        // before invalidating.
        if (targetView != null && targetView.willNotDraw()) {
            targetView.setWillNotDraw(false);
        }
        invalidate();
    }

    public void attachOverlay(OverlayLayer provider) {
        // Null providers are ignored; overlay must already exist to receive the layer.
        if (provider == null) {
            return;
        }
        this.overlay.addLayer(provider);
    }

    public NativeAdView getStyleSheet() {
        return styleSheet;
    }

    public List<ParamSet> getObservers() {
        return observers;
    }

    public final void dispatchLayout(boolean changed, int l, int t, int r, int b) {
        // Goes through setWrapperBounds, so unchanged bounds skip the wrapper layout call.
        setWrapperBounds(changed, l, t, r, b);
    }
}
