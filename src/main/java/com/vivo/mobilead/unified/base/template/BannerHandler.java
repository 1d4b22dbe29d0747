package com.vivo.mobilead.unified.base.template;

import android.util.Pair;
import android.view.View;

import com.vivo.ad.model.BaseAdInfo;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.mobilead.unified.base.template.listener.AdActionListener;
import com.vivo.mobilead.unified.base.template.nativeview.NativeExpressView;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows a finger on a template's banner view and judges whether it was a slide. The touch
 * handler adds the raw points of a gesture (down, moves, up); the slide is the straight distance
 * from the first point to the last, and counts from the base distance on; for card-style ads the
 * vertical part of it must also reach the threshold distance. A hidden banner takes no slide.
 */
public class BannerHandler {
    private final ViewBase bannerView;
    private final View nativeView;
    private final List<Pair<Float, Float>> trackPoints = new ArrayList<>();
    private AdActionListener actionListener;
    private BaseAdInfo adInfo;
    private VafContext vafContext;
    private NativeExpressView expressView;
    private double baseDistance;
    private double thresholdDistance;
    private float scale = 1f;
    private int type = -1;
    private boolean hidden;

    public BannerHandler(ViewBase bannerView, View nativeView) {
        this.bannerView = bannerView;
        this.nativeView = nativeView;
    }

    public void setActionListener(AdActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setAdInfo(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setBaseDistance(double baseDistance) {
        this.baseDistance = baseDistance;
    }

    public void setThresholdDistance(double thresholdDistance) {
        this.thresholdDistance = thresholdDistance;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVafContext(VafContext vafContext) {
        this.vafContext = vafContext;
    }

    public void setExpressView(NativeExpressView expressView) {
        this.expressView = expressView;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void reset() {
        trackPoints.clear();
    }

    public void addTrackPoint(Pair<Float, Float> point) {
        if (point != null && point.first != null && point.second != null) {
            trackPoints.add(point);
        }
    }

    public int getTrackPointCount() {
        return trackPoints.size();
    }

    /** The straight distance from the gesture's first point to its last (0 under two points). */
    public double getSlideDistance(BaseAdInfo adInfo) {
        if (trackPoints.size() < 2) {
            return 0;
        }
        Pair<Float, Float> first = trackPoints.get(0);
        Pair<Float, Float> last = trackPoints.get(trackPoints.size() - 1);
        return Math.hypot(last.first - first.first, last.second - first.second);
    }

    /** The vertical distance from the gesture's first point to its last (0 under two points). */
    public double getAdapterSlide(BaseAdInfo adInfo) {
        if (trackPoints.size() < 2) {
            return 0;
        }
        return Math.abs(trackPoints.get(trackPoints.size() - 1).second - trackPoints.get(0).second);
    }

    public boolean isSlideValid(double slide) {
        return !hidden && slide >= baseDistance;
    }

    public boolean isAdapterSlideValid(double slide) {
        return !hidden && slide >= thresholdDistance;
    }
}
