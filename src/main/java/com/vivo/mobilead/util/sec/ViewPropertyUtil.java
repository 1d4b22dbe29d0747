/*
 * Computes geometric and visual properties of an ad's views and uses them to build and classify
 * click reports. buildClickInfo fills an AdModel from the touch data, component data and visible
 * rectangle of the clicked area and bound view, then calls applyAreaTriggers. applyAreaTriggers
 * measures the area's effective alpha, size and scale and its overlap with siblings and close
 * buttons. It compares these with server thresholds and records the highest-rate matching range.
 * The ancestor-walking helpers each climb the ViewParent chain while it stays a ViewGroup, and
 * buildViewInfo reuses them to describe a view's position, visibility, alpha, covering siblings
 * and scale path as JSON.
 */
package com.vivo.mobilead.util.sec;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.vivo.ad.card.ExcludedViewB;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.AdConfig3;
import com.vivo.ad.model.AdDataBundle;
import com.vivo.ad.model.AdDisplayConfig;
import com.vivo.ad.model.AdGroup;
import com.vivo.ad.model.AdRange2;
import com.vivo.ad.model.ClickArea;
import com.vivo.ad.model.ClickAreaList;
import com.vivo.ad.widget.AnimationAdView;
import com.vivo.mobilead.dialog.ClickInfoProvider;
import com.vivo.mobilead.dialog.CloseInfoProvider;
import com.vivo.mobilead.dialog.CompntInfoProvider;
import com.vivo.mobilead.lookup.NonTrackableContainer;
import com.vivo.mobilead.lookup.NonTrackableView;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.ViewClickInfo;
import com.vivo.mobilead.smallcard.ExcludedVideoHost;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.util.AdUtils2;
import com.vivo.mobilead.util.VOpenLog;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import strings.encoded.runtime.codec.decoder.ByteDecoder;
import strings.encoded.runtime.codec.decoder.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stateless static helpers; every method reads only its arguments and the live view hierarchy, so
 * all calls must happen on a thread allowed to touch views.
 */
public class ViewPropertyUtil {

    /**
     * Clamps a scale factor into the range 0 to 10000, lifting tiny positive values to 1e-4.
     * Examples: -1 gives 0, 0.00005 gives 1e-4, 20000 gives 10000 and 1.5 stays 1.5. Only an exact
     * non-positive input yields 0, so a cumulative product stays non-zero unless some factor in it
     * was non-positive.
     */
    public static double clampValue(double originValue) {
        if (originValue <= 0) {
            return 0;
        }
        if (originValue <= 1e-4) {
            return 1e-4;
        }
        if (originValue >= 10000) {
            return 10000;
        }

        return originValue;
    }

    /**
     * Returns the smallest alpha on the path from the view up through every ViewGroup ancestor,
     * scaled to 0-100 and truncated. For example, view alpha 0.8 under a parent at 0.5 gives 50.
     * Null input or any exception during the walk gives -1.
     */
    public static int getEffectiveAlpha(View view) {
        if (null == view) {
            return -1;
        }

        // Visibility flags are not considered here, so a GONE view can still report a high alpha.
        float ret = 0;
        try {
            ret = view.getAlpha();
            ViewParent parent = view.getParent();
            while (parent instanceof ViewGroup) {
                ViewGroup parentViewGroup = (ViewGroup) parent;
                if (parentViewGroup.getAlpha() < ret) {
                    ret = parentViewGroup.getAlpha();
                }
                parent = parentViewGroup.getParent();
            }
        } catch (Exception e) {
            return -1;
        }

        // The cast truncates, so an alpha of 0.999 reports 99, not 100.
        return (int) (ret * 100);
    }

    /**
     * Finds the view's position among the parent's children by identity.
     */
    private static int indexOfChild(View view, ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) == view) {
                return i;
            }
        }
        // When the view is not a direct child, the child count is returned, so callers' loops
        // starting at index + 1 examine no siblings.
        return parent.getChildCount();
    }

    /**
     * 获取要上报的点击信息
     *
     * @param adModel 广告点击信息Model
     * @param area    点击区域
     * @param view    广告绑定的view，用于统计坐标
     */
    public static AdModel buildClickInfo(AdConfig mAdConfig, AdModel adModel, View area, View view) {

        // A null model is replaced by a fresh one, so the method always returns a non-null
        // AdModel.
        if (null == adModel) {
            adModel = new AdModel();
        }
        // The clicked area takes precedence over the bound view as the source of touch
        // coordinates, times and distance; without either provider the touch fields keep whatever
        // the model already held.
        ClickInfoProvider clickInfoProvider = null;
        if (area instanceof ClickInfoProvider) {
            clickInfoProvider = (ClickInfoProvider) area;
        } else if (view instanceof ClickInfoProvider) {
            clickInfoProvider = (ClickInfoProvider) view;
        }
        if (clickInfoProvider != null) {
            ViewClickInfo clickInfo = clickInfoProvider.getClickInfo();
            if (clickInfo != null) {
                adModel.downX = clickInfo.getDownX();
                adModel.downY = clickInfo.getDownY();
                adModel.downTime = clickInfo.getDownTime();
                adModel.upX = clickInfo.getUpX();
                adModel.upY = clickInfo.getUpY();
                adModel.upTime = clickInfo.getUpTime();
                adModel.info = clickInfo.getInfo();
                adModel.touchEnded = clickInfo.isTouchEnded() ? 1 : 0;
                adModel.stackValid = clickInfo.isStackValid() ? 1 : 0;
                adModel.duration = clickInfo.getDuration();
                adModel.distance = clickInfo.getDistance();
            }
        }

        // Component data comes only from the bound view, never from the area.
        if (view instanceof CompntInfoProvider) {
            CompntInfoProvider compntInfoProvider = (CompntInfoProvider) view;
            JSONObject adCompntInfo = compntInfoProvider.getAdCompntInfo();
            if (null != adCompntInfo) {
                adModel.adCompntInfos = new JSONArray().put(adCompntInfo);
            }
            JSONObject closeCompntInfo = compntInfoProvider.getCloseCompntInfo();
            if (null != closeCompntInfo) {
                try {
                    // Pulls one string field out of the close component under a decoded key; a
                    // missing key throws, is swallowed and leaves closeInfo unset while the
                    // component itself is still recorded.
                    adModel.closeInfo = closeCompntInfo.getString(StringDecoder.decode
                        (new byte[]{}, 104));
                } catch (Throwable ignore) {
                }
                adModel.closeCompntInfos = new JSONArray().put(closeCompntInfo);
            }

            // Each extra close button contributes its string to closeInfoList and its object to
            // closeCompntInfos, appended after any single close component added above. The first
            // exception stops processing of the remaining entries, but entries already added stay.
            if (view instanceof CloseInfoProvider) {
                try {
                    // 添加多个关闭按钮的信息
                    JSONArray multipleClose =((CloseInfoProvider)view).getCloseCompntInfos();
                    if (multipleClose != null && multipleClose.length() > 0) {
                        for (int i = 0; i < multipleClose.length(); i++) {
                            JSONObject obj = multipleClose.getJSONObject(i);

                            if (obj != null) {
                                String objInfo = obj.getString(StringDecoder.decode
                                    (new byte[]{}, 127));
                                adModel.closeInfoList.add(objInfo);
                                if (null == adModel.closeCompntInfos) {
                                    adModel.closeCompntInfos = new JSONArray();
                                }
                                adModel.closeCompntInfos.put(obj);
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            // Assigned even when the provider returns null, overwriting any earlier value on a
            // reused model.
            adModel.btnCompntInfos = compntInfoProvider.getBtnCompntInfos();
        }

        // The visible rectangle comes from the bound view, not the area; applyAreaTriggers later
        // uses it to query polygon click regions.
        if (view != null) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            adModel.visibleRect = rect;
        }

        // Must run last, because it reads the upX/upY, closeInfo, closeInfoList and visibleRect
        // values filled in above.
        applyAreaTriggers(mAdConfig, area, adModel);

        return adModel;
    }

    /**
     * Classifies a click by checking many conditions and keeps the single highest-rate match in
     * matchedType and matchedRange. Null arguments, a non-trackable area or a missing config level
     * return without touching the model. If the group has a main range, it is taken directly with
     * type -1 and no checks run.
     */
    public static void applyAreaTriggers(final AdConfig adConfig,
        final View area, final AdModel adModel) {
        if (null == adConfig || null == area || null == adModel) {
            return;
        }

        // Areas marked as non-trackable are never classified.
        if (area instanceof NonTrackableContainer ||
            area instanceof NonTrackableView) {
            return;
        }

        // Measurements are taken before the config checks, so they run even when a config level
        // turns out to be missing; -1 results from invisible or failing views fall below typical
        // lower bounds.
        final int areaAlpha = getEffectiveAlpha(area);

        final int areaW = getEffectiveWidth(area);
        final int areaH = getEffectiveHeight(area);

        final double scaleX = getCumulativeScaleX(area);
        final double scaleY = getCumulativeScaleY(area);

        // Each config level must exist; a missing level returns before matchedType is set, so any
        // previous value on the model stays.
        AdConfig2 config2 = adConfig.getControlInfo();
        if (null == config2) {
            return;
        }

        AdDataBundle bundle = config2.getExtraConfig();
        if (null == bundle) {
            return;
        }
        AdGroup adGroup = bundle.getConfig();
        if (null == adGroup) {
            return;
        }

        // A main range overrides the whole rule evaluation below.
        AdRange2 adRange2 = adGroup.getMain();

        // matchedType -1 marks the main range rather than a numbered trigger.
        if (null != adRange2) {
            adModel.matchedType = -1;
            adModel.matchedRange = adRange2;
        } else {
            AdDisplayConfig adDisplayConfig = bundle.getExtraInfo();
            List<AdRange2> adRange2List = adGroup.getItems();

            if (null == adRange2List || adRange2List.isEmpty() || null ==
                adDisplayConfig) {
                return;
            }

            // Ranges are indexed by their max count, which serves as the trigger code looked up
            // below (1, 4, 6 to 13); a later item with the same code replaces an earlier one.
            Map<Integer, AdRange2> adRange2Map = new HashMap<>();
            for (AdRange2 item : adRange2List) {
                adRange2Map.put(item.getMaxCount(), item);
            }

            // 优先级降序
            final TreeMap<AdRange2, Integer> sortedMap = new TreeMap<>(new
                Comparator<AdRange2>() {
                    @Override
                    public int compare(AdRange2 o1, AdRange2 o2) {
                        if (null == o1 || null == o2) {
                            return 0;
                        }

                        final Integer priority1 = o1.getRate();
                        Integer priority2 = o2.getRate();
                        // Orders ranges by descending rate, so firstKey is the highest-rate match.
                        // Ranges with equal rates compare as equal: the map keeps the first
                        // inserted key and only replaces its value. Null ranges compare equal to
                        // everything.
                        return priority2.compareTo(priority1);
                    }
                });

            // 4落点秒数小于
            if (adModel.visibleDuration <= adDisplayConfig.getStartTime()) {
                // Code 4: the ad was visible for no longer than the configured start-time
                // threshold.
                AdRange2 value = adRange2Map.get(4);
                if (null != value) {
                    sortedMap.put(value, 4);
                }
            }

            // 8落点透明度小于
            if (areaAlpha <= adDisplayConfig.getEndTime()) {
                // Code 8: effective alpha (0-100) is at or below the threshold; -1 from a failed
                // measurement also qualifies.
                AdRange2 value = adRange2Map.get(8);
                if (null != value) {
                    sortedMap.put(value, 8);
                }
            }

            // 7落点宽度不在范围内
            if (areaW <= adDisplayConfig.getUpdateTime() || areaW >= adDisplayConfig.getExpireTime()) {
                // Code 7 fires if width lies outside the open interval (update time, expire time);
                // the height check below reuses the same code and range, so either failing puts
                // the same entry.
                AdRange2 value = adRange2Map.get(7);
                if (null != value) {
                    sortedMap.put(value, 7);
                }
            }

            // 7落点高度不在范围内
            if (areaH <= adDisplayConfig.getDuration() || areaH >= adDisplayConfig.getDelay()) {
                AdRange2 value = adRange2Map.get(7);
                if (null != value) {
                    sortedMap.put(value, 7);
                }
            }

            // 6点击自身x轴缩放比例不在范围内
            if (scaleX <= adDisplayConfig.getHeightRatio() || scaleX >= adDisplayConfig.getWidthRatio()) {
                // Code 6 uses the two ratio pairs as lower and upper bounds for X and Y cumulative
                // scale respectively; a -1 scale from an error falls below any non-negative lower
                // bound.
                AdRange2 value = adRange2Map.get(6);
                if (null != value) {
                    sortedMap.put(value, 6);
                }
            }
            // 6点击自身y轴缩放比例不在范围内
            if (scaleY <= adDisplayConfig.getYRatio() || scaleY >= adDisplayConfig.getXRatio()) {
                AdRange2 value = adRange2Map.get(6);
                if (null != value) {
                    sortedMap.put(value, 6);
                }
            }

            // 落点在同一层级其它组件上
            if (adModel.needsRectCheck) {
                // Sibling checks run only when the model asks for them, and only if some
                // later-drawn sibling overlaps the area.
                List<Rect> self = getSiblingRects(area);
                if (null != self && !self.isEmpty()) {
                    AdRange2 value = adRange2Map.get(9);
                    if (null != value) {
                        for (Rect item : self) {
                            // Code 9: the touch-up point lies inside an overlapping sibling;
                            // Rect.contains excludes the right and bottom edges.
                            if (item != null && item.contains((int) adModel.upX, (int) adModel.upY)) {
                                sortedMap.put(value, 9);
                                break;
                            }
                        }
                    }

                    value = adRange2Map.get(11);
                    // Code 11 needs no point test: the existence of any overlapping sibling is
                    // enough when play count is exactly 1.
                    if (adDisplayConfig.getPlayCount() == 1 && null != value) {
                        sortedMap.put(value, 11);
                    }

                    // 落点附近区域与其它组件相交
                    value = adRange2Map.get(10);
                    if (null != value && adDisplayConfig.getRetryCount() > 0) {
                        // Code 10 builds a square of half-side retryCount around the up point. For
                        // example, up (100, 200) with retryCount 10 gives (90, 190, 110, 210), and
                        // any overlapping sibling intersecting it fires.
                        Rect drop = new Rect();
                        drop.left = (int) adModel.upX - adDisplayConfig.getRetryCount();
                        drop.top = (int) adModel.upY - adDisplayConfig.getRetryCount();
                        drop.right = (int) adModel.upX + adDisplayConfig.getRetryCount();
                        drop.bottom = (int) adModel.upY + adDisplayConfig.getRetryCount();
                        for (Rect item : self) {
                            if (item != null && Rect.intersects(item, drop)) {
                                sortedMap.put(value, 10);
                            }
                        }

                    }
                }
            }

            // Code 12: polygon click regions matched against the bound view's visible rectangle;
            // skipped when that rectangle or range 12 is absent.
            markPolygonTrigger(adDisplayConfig.getStyle(), adModel.visibleRect, sortedMap, (int) adModel.upX,
                (int) adModel.upY, adRange2Map.get(12));

            // 判断落点是否在关闭组件区域内
            if (null != adModel.closeInfo) {
                Rect adRect = new Rect();
                try {
                    // closeInfo is expected to split into four integers: left, top, right, bottom.
                    // Too few parts or a non-number discards the rectangle.
                    String[] close = adModel.closeInfo.split(StringDecoder.decode(new byte[]{}, 142));
                    adRect.left = Integer.parseInt(close[0]);
                    adRect.top = Integer.parseInt(close[1]);
                    adRect.right = Integer.parseInt(close[2]);
                    adRect.bottom = Integer.parseInt(close[3]);
                } catch (Throwable ignore) {
                    adRect = null;
                }

                if (adRect != null) {
                    AdRange2 dropClose =
                        adRange2Map.get(1);
                    // Code 1: the touch-up point is inside the close rectangle.
                    if (null != dropClose
                        && adRect.contains((int) adModel.upX, (int) adModel.upY)) {
                        sortedMap.put(dropClose, 1);
                    }

                    // Code 13 grows the close rectangle by repeatFlag on every side. With close
                    // (10, 10, 50, 50) and repeatFlag 5, giving (5, 5, 55, 55), the point (52, 30)
                    // fires 13 while (30, 30) fires 1 instead.
                    AdRange2 dropRepeat =
                        adRange2Map.get(13);
                    int closeNum = adDisplayConfig.getRepeatFlag();
                    if (null != dropRepeat && closeNum > 0) {
                        Rect drop = new Rect();
                        drop.left = adRect.left - closeNum;
                        drop.top = adRect.top - closeNum;
                        drop.right = adRect.right + closeNum;
                        drop.bottom = adRect.bottom + closeNum;

                        if (!adRect.contains((int) adModel.upX, (int) adModel.upY)
                            && drop.contains((int) adModel.upX, (int) adModel.upY)) {
                            sortedMap.put(dropRepeat, 13);
                        }
                    }
                }
            }

            if (null != adModel.closeInfoList
                && !adModel.closeInfoList.isEmpty()) {
                // Parses every listed close rectangle the same way as closeInfo. Empty strings are
                // skipped, and a parse failure keeps the rectangles already parsed but drops the
                // rest.
                List<Rect> adRectList = new ArrayList<>();
                try {
                    for (int i = 0; i < adModel.closeInfoList.size(); i++) {
                        String closeInfo = adModel.closeInfoList.get(i);
                        if (!TextUtils.isEmpty(closeInfo)) {
                            String[] close = closeInfo.split(StringDecoder.decode(new byte[]{},
                                175));
                            Rect closeRect = new Rect();
                            closeRect.left = Integer.parseInt(close[0]);
                            closeRect.top = Integer.parseInt(close[1]);
                            closeRect.right = Integer.parseInt(close[2]);
                            closeRect.bottom = Integer.parseInt(close[3]);
                            adRectList.add(closeRect);
                        }
                    }
                } catch (Throwable ignore) {
                }

                // Applies codes 1 and 13 to each parsed close rectangle; multiple hits simply
                // re-put the same entries.
                if (!adRectList.isEmpty()) {
                    AdRange2 dropClose =
                        adRange2Map.get(1);
                    AdRange2 dropRepeat =
                        adRange2Map.get(13);
                    int closeNum = adDisplayConfig.getRepeatFlag();

                    for (int i = 0; i < adRectList.size(); i++) {
                        Rect adRect = adRectList.get(i);
                        if (null != dropClose
                            && adRect.contains((int) adModel.upX, (int) adModel.upY)) {
                            sortedMap.put(dropClose, 1);
                        }

                        if (null != dropRepeat && closeNum > 0) {
                            Rect drop = new Rect();
                            drop.left = adRect.left - closeNum;
                            drop.top = adRect.top - closeNum;
                            drop.right = adRect.right + closeNum;
                            drop.bottom = adRect.bottom + closeNum;

                            if (!adRect.contains((int) adModel.upX, (int) adModel.upY)
                                && drop.contains((int) adModel.upX, (int) adModel.upY)) {
                                sortedMap.put(dropRepeat, 13);
                            }
                        }
                    }
                }
            }

            // If nothing matched, matchedType and matchedRange keep their previous values.
            if (!sortedMap.isEmpty()) {
                AdRange2 range2 = sortedMap.firstKey();

                if (null != range2) {
                    adModel.matchedType = range2.getMaxCount();
                    adModel.matchedRange = range2;
                }
            }
        }
    }

    /**
     * Puts code 12 on the first polygon area containing the point, then stops. Each argument must
     * be non-null, and the visible rectangle's edges select which area lists apply.
     */
    private static void markPolygonTrigger(AdConfig3 adConfig3, Rect visibleRect,
        final TreeMap<AdRange2, Integer> sortedMap, int dx, int dy,
        AdRange2 adRange2) {
        if (null == adConfig3 || null == visibleRect
            || null == sortedMap || null == adRange2) {
            return;
        }
        // The config returns the click-area lists relevant to the given rectangle bounds; an empty
        // or null result means no polygon trigger.
        List<ClickAreaList> clickAreaLists =
            adConfig3.matchAds(visibleRect.left, visibleRect.top,
                visibleRect.right, visibleRect.bottom);
        if (null == clickAreaLists || clickAreaLists.isEmpty()) {
            return;
        }

        for (ClickAreaList clickAreaList : clickAreaLists) {
            if (null == clickAreaList) {
                continue;
            }

            List<ClickArea> clickAreas = clickAreaList.getClickAreas();
            if (null == clickAreas || clickAreas.isEmpty()) {
                continue;
            }

            for (ClickArea area : clickAreas) {
                if (null == area) {
                    continue;
                }

                // Only the first containing area matters, since one hit is enough to mark the
                // trigger.
                if (area.contains(dx, dy)) {
                    sortedMap.put(adRange2, 12);
                    return;
                }
            }
        }
    }

    /**
     * Returns false only when the model has a minPriority other than -1, control info exists,
     * preview is off and the configured priority is at least minPriority. For example, priority 3
     * with minPriority 2 gives false; every other path returns true.
     */
    public static boolean checkFrequency(AdConfig adConfig, AdModel adModel) {
        if (null == adConfig || null == adModel) {
            return true;
        }

        if (adModel.minPriority == -1) {
            return true;
        }

        AdConfig2 config2 = adConfig.getControlInfo();
        if (null == config2) {
            return true;
        }

        if (config2.isPreviewEnabled()) {
            return true;
        }

        // Equal priorities also block, because the comparison is inclusive.
        if (config2.getPriority() >= adModel.minPriority) {
            return false;
        }

        return true;
    }

    /**
     * 获取View的累计X轴缩放比例
     *
     * @param view 要获取的View
     * @return 累计X轴缩放比例, 如果 View 为 null or 抛错，返回 -1;
     */
    public static double getCumulativeScaleX(View view) {
        if (null == view) {
            return -1;
        }
        try {

            // Each factor is clamped before multiplying, so a zero scale anywhere yields 0 rather
            // than vanishing silently into a tiny product.
            double scaleX = clampValue(view.getScaleX());
            ViewParent parent = view.getParent();
            while (parent instanceof ViewGroup) {
                ViewGroup parentViewGroup = (ViewGroup) parent;
                // Multiplies the ancestors' scales. For example, view 2.0 under parents 0.5 and
                // 1.0 gives 1.0. The final clamp caps the product at 10000.
                scaleX = scaleX * clampValue(parentViewGroup.getScaleX());
                parent = parentViewGroup.getParent();
            }

            return clampValue(scaleX);

        } catch (Throwable throwable) {
            VOpenLog.e(ByteDecoder.decode(new byte[]{}, 42), ByteDecoder.decode
                (new byte[]{}, 182) + throwable.getMessage());
        }
        return -1;
    }

    /**
     * 获取View的累计Y轴缩放比例
     *
     * @param view 要获取的View
     * @return 累计Y轴缩放比例, 如果 View 为 null or 抛错，返回 -1;
     */
    public static double getCumulativeScaleY(View view) {
        if (null == view) {
            return -1;
        }
        try {

            // Same walk as getCumulativeScaleX but on the Y axis; errors are logged and -1
            // returned.
            double scaleY = clampValue(view.getScaleY());
            ViewParent parent = view.getParent();
            while (parent instanceof ViewGroup) {
                ViewGroup parentViewGroup = (ViewGroup) parent;
                scaleY = scaleY * clampValue(parentViewGroup.getScaleY());
                parent = parentViewGroup.getParent();
            }

            return clampValue(scaleY);

        } catch (Throwable throwable) {
            VOpenLog.e(StringDecoder.decode(new byte[]{}, 156), ByteDecoder.decode
                (new byte[]{}, 160) + throwable.getMessage());
        }
        return -1;
    }

    /**
     * 获取View本身透明度，不做递归
     *
     * @param view View
     * @return 透明度（0-100）, 如果 View 为 null or 不可见，返回 -1;
     */
    public static int getViewAlpha(View view) {
        // Unlike getEffectiveAlpha, ancestors are ignored and any non-VISIBLE state (INVISIBLE or
        // GONE) yields -1.
        if (view == null) {
            return -1;
        }

        if (view.getVisibility() != View.VISIBLE) {
            return -1;
        }

        // Truncates, so alpha 0.555 gives 55.
        return (int) (view.getAlpha() * 100);
    }

    /**
     * view树信息
     *
     * @param view View
     * @return jsonobject
     */
    public static JSONObject buildViewInfo(View view) {
        // Bundles screen location, formatted effective visibility, effective alpha, covering
        // siblings and scale path under decoded keys. Any JSON exception discards the whole object
        // and returns null.
        if (view == null) {
            return null;
        }

        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(new byte[]{}, 4), getLocationString
                (view));
            obj.put(ByteDecoder.decode(new byte[]{}, 131), AdUtils2
                .formatVisibility(getEffectiveVisibility(view)));
            obj.put(StringDecoder.decode(new byte[]{}, 118), getEffectiveAlpha(view));
            obj.put(ByteDecoder.decode(new byte[]{}, 60), getCoveringViewInfos
                (view));
            obj.put(StringDecoder.decode(new byte[]{}, 189), getViewPath(view));

            return obj;
        } catch (Exception e) {

        }

        return null;
    }

    /**
     * Copies only the component JSON from a provider view, unlike buildClickInfo, which also
     * parses close strings and touch data. Non-provider views give null.
     */
    public static AdModel buildCompntInfo(View view) {
        if (view instanceof CompntInfoProvider) {
            AdModel adModel = new AdModel();
            CompntInfoProvider compntInfoProvider = (CompntInfoProvider) view;
            JSONObject adCompntInfo = compntInfoProvider.getAdCompntInfo();
            if (null != adCompntInfo) {
                adModel.adCompntInfos = new JSONArray().put(adCompntInfo);
            }

            JSONObject closeCompntInfo = compntInfoProvider.getCloseCompntInfo();
            if (null != closeCompntInfo) {
                adModel.closeCompntInfos = new JSONArray().put(closeCompntInfo);
            }

            JSONArray btnCompntInfos = compntInfoProvider.getBtnCompntInfos();
            adModel.btnCompntInfos = btnCompntInfos;

            return adModel;
        }
        return null;
    }

    /**
     * Description 逐层向上遍历，查找与当前view相交且层级在其之上的兄弟view
     */
    public static JSONArray getCoveringViewInfos(View view) {
        // Returns null for a view that is not VISIBLE, has no on-screen visible part, or has any
        // non-VISIBLE ancestor. Otherwise the array may be empty.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // 如果view不可见
        final Rect areaVisibleRect = new Rect();
        final boolean visible = view.getGlobalVisibleRect(areaVisibleRect);
        if (!visible) {
            return null;
        }
        final Rect viewRect = new Rect();
        view.getGlobalVisibleRect(viewRect);
        final JSONArray coveringViewInfos = new JSONArray();

        // Climbs one level per iteration: at each ancestor, siblings later in child order than the
        // current branch, drawn after it under the default order, are compared against the
        // original view's visible rectangle.
        ViewParent viewParent = view.getParent();
        while (viewParent instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) viewParent;
            if (parent.getVisibility() != View.VISIBLE) {
                return null;
            }
            // At the first level this finds the view itself; above that it finds the ancestor that
            // contains the view.
            int index = indexOfChild(view, parent);

            // Only later siblings are checked; earlier siblings sit beneath under default drawing
            // order.
            for (int i = index + 1; i < parent.getChildCount(); i++) {
                View sibling = parent.getChildAt(i);

                Rect siblingRect = new Rect();
                sibling.getGlobalVisibleRect(siblingRect);

                if (Rect.intersects(viewRect,siblingRect)) {
                    JSONObject viewInfo = getViewRectInfo(sibling);
                    if (null != viewInfo) {
                        coveringViewInfos.put(viewInfo);
                    }
                }
            }

            // Moving up makes the current ancestor the reference child for the next level's
            // sibling scan, while viewRect stays the original view's rectangle.
            view = (View) viewParent;
            viewParent = viewParent.getParent();
        }
        return coveringViewInfos;
    }

    /**
     * Describes a visible view as one JSON entry keyed by its simple class name, holding screen
     * left, top, right and bottom joined by decoded separators. Two siblings of the same class
     * produce separate objects, so no key collides.
     */
    private static JSONObject getViewRectInfo(View view) {
        if (view != null && view.getVisibility() == View.VISIBLE) {
            int[] local = new int[2];
            view.getLocationOnScreen(local);
            int x = local[0];
            int y = local[1];
            int w = view.getWidth();
            int h = view.getHeight();
            StringBuilder viewRect = new StringBuilder();
            viewRect.append(x).append(ByteDecoder.decode(new byte[]{}, 229)).append(y).append(StringDecoder.decode
                (new byte[]{}, 67)).append(x + w).append(StringDecoder.decode
                (new byte[]{}, 80)).append(y + h);
            try {
                JSONObject obj = new JSONObject();
                // The value is, for example, built from location (10, 20) and size 100x50 as 10,
                // 20, 110, 70 with separators between.
                obj.put(view.getClass().getSimpleName(), viewRect.toString());
                return obj;
            } catch (Exception e) {
            }

        }
        return null;
    }

    /**
     * Same upward scan as getCoveringViewInfos but returns the raw global rectangles of
     * overlapping later siblings. applyAreaTriggers uses them for codes 9, 10 and 11; null means
     * hidden, non-empty means at least one overlap.
     */
    public static List<Rect> getSiblingRects(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }

        final Rect drop = new Rect();
        if (!view.getGlobalVisibleRect(drop)) {
            return null;
        }

        List<Rect> siblings = new ArrayList<>();

        ViewParent viewParent = view.getParent();

        while (viewParent instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) viewParent;
            if (parent.getVisibility() != View.VISIBLE) {
                return null;
            }
            // The child index of the view or its containing ancestor; a not-found result skips the
            // level's scan.
            int index = indexOfChild(view, parent);

            for (int i = index + 1; i < parent.getChildCount(); i++) {
                View sibling = parent.getChildAt(i);

                // Video and animation views of these types are skipped, so they never count as
                // overlapping the area.
                if (sibling instanceof NativeVideoView || sibling instanceof AnimationAdView
                    || sibling instanceof ExcludedViewB || sibling instanceof ExcludedVideoHost) {
                    continue;
                }

                Rect siblingRect = new Rect();
                sibling.getGlobalVisibleRect(siblingRect);

                // Compared against the area's own visible rectangle, not the current ancestor's.
                if (Rect.intersects(drop, siblingRect)) {
                    siblings.add(siblingRect);
                }
            }

            view = (View) viewParent;
            viewParent = viewParent.getParent();
        }
        return siblings;
    }

    /**
     * Formats the view's own clamped X and Y scale between decoded literals; ancestors are not
     * included.
     */
    public static String getScaleString(View view) {
        if (view == null) {
            return "";
        }
        // Uses the view's own scales only; getViewPath chains these strings up the tree.
        return StringDecoder.decode
            (new byte[]{}, 9) + clampValue(view.getScaleX())
            + ByteDecoder.decode(new byte[]{}, 13) + clampValue(view.getScaleY())
            + StringDecoder.decode(new byte[]{}, 71);
    }

    /**
     * Returns the same left, top, right, bottom screen rectangle as getViewRectInfo, but as a bare
     * string; a null or non-VISIBLE view gives an empty string.
     */
    public static String getLocationString(View view) {
        if (view != null && view.getVisibility() == View.VISIBLE) {
            int[] local = new int[2];
            view.getLocationOnScreen(local);
            int x = local[0];
            int y = local[1];
            int w = view.getWidth();
            int h = view.getHeight();
            StringBuilder viewRect = new StringBuilder();
            viewRect.append(x).append(StringDecoder.decode
                (new byte[]{}, 221)).append(y).append(StringDecoder.decode
                (new byte[]{}, 240)).append(x + w).append(StringDecoder.decode
                (new byte[]{}, 248)).append(y + h);
            return viewRect.toString();
        }
        return "";
    }

    /**
     * Returns the smallest height among the view and its ViewGroup ancestors. For example, a
     * 300-pixel view in a 200-pixel parent gives 200. Only the view's own visibility is checked,
     * and -1 signals a hidden view or an error.
     */
    public static int getEffectiveHeight(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return -1;
        }
        try {

            int area_h = view.getHeight();
            ViewParent parent = view.getParent();
            while (parent instanceof ViewGroup) {
                ViewGroup parentViewGroup = (ViewGroup) parent;
                // Ancestor heights bound the result, but ancestor offsets are ignored, so this is
                // not a true clipped height.
                area_h = Math.min(area_h, parentViewGroup.getHeight());
                parent = parentViewGroup.getParent();
            }

            return area_h;

        } catch (Throwable t) {
            VOpenLog.e(StringDecoder.decode
                (new byte[]{}, 209), ByteDecoder.decode
                (new byte[]{}, 218) + t.getMessage());
        }
        return -1;

    }

    /**
     * 获取View的View树信息，最多8层
     *
     * @param view 要获取的View
     * @return View Path的字符串
     */
    public static String getViewPath(View view) {
        // Builds a string of scale strings from the view up through at most seven ancestors (eight
        // entries in all), joined by a decoded separator. It ends early at the first non-ViewGroup
        // parent.
        if (view == null) {
            return "";
        }
        // count tracks entries appended; once it reaches 8 the else branch returns, so no
        // separator follows the last entry.
        int count = 1;
        StringBuilder viewPath = new StringBuilder();
        do {
            viewPath.append(getScaleString(view));
            ViewParent parent = view.getParent();
            // The separator is appended only when another entry will follow, so the string never
            // ends with one.
            if (parent instanceof ViewGroup && count < 8) {
                view = (View) parent;
                viewPath.append(ByteDecoder.decode(new byte[]{}, 197));
            } else {
                return viewPath.toString();
            }

            count++;
        } while (count <= 8);

        return viewPath.toString();
    }

    /**
     * Width counterpart of getEffectiveHeight: minimum width over the view and its ViewGroup
     * ancestors, or -1 when hidden or on error.
     */
    public static int getEffectiveWidth(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return -1;
        }
        try {

            int areaW = view.getWidth();
            ViewParent parent = view.getParent();
            while (parent instanceof ViewGroup) {
                ViewGroup p = (ViewGroup) parent;
                // For example, a 400-pixel view inside a 360-pixel parent reports 360.
                areaW = Math.min(areaW, p.getWidth());
                parent = p.getParent();
            }
            return areaW;

        } catch (Throwable t) {
            VOpenLog.e(StringDecoder.decode
                (new byte[]{}, 169), ByteDecoder.decode
                (new byte[]{}, 146) + t.getMessage());
        }

        return -1;
    }

    /**
     * Returns GONE for null, the view's own state if it is not VISIBLE, else the first non-VISIBLE
     * state found walking up; VISIBLE only if every ViewGroup ancestor is visible.
     */
    public static int getEffectiveVisibility(View view) {
        if (view == null) {
            return View.GONE;

        } else if (view.getVisibility() != View.VISIBLE) {
            return view.getVisibility();

        } else {
            ViewParent parent = view.getParent();
            while (parent instanceof ViewGroup) {
                ViewGroup parentViewGroup = (ViewGroup) parent;
                // The nearest hidden ancestor decides the result, so INVISIBLE under a GONE
                // grandparent reports INVISIBLE.
                if (parentViewGroup.getVisibility() != View.VISIBLE) {
                    return parentViewGroup.getVisibility();
                }
                parent = parentViewGroup.getParent();
            }
            return View.VISIBLE;
        }
    }

}
