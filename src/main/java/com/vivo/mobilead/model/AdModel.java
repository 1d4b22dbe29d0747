package com.vivo.mobilead.model;

import android.view.View;

import com.vivo.ad.model.BaseAdInfo;
import com.vivo.mobilead.model.click.ClickConfig;
import com.vivo.mobilead.model.click.ClickScene;

/**
 * The click-event model a click view builds and hands to AdWidgetClickListener (coordinates, area,
 * jump info, report fields). Click views make it with one of the create overloads and chain the
 * fluent setters; the report and jump code read its fields back.
 * The area of a click is the String NativeManager.getArea(View) gives, the jump flag the boolean of
 * NativeManager.handlerJump(View).
 */
public class AdModel {
    /** Coordinates the click view reported (raw screen and view-local). */
    public int rawX;
    public int rawY;
    public int clickX;
    public int clickY;
    /** Down and up points of the touch, filled from the view's ViewClickInfo. */
    public float downX;
    public float downY;
    public float upX;
    public float upY;
    public long downTime;
    public long upTime;
    public int visibleWidth;
    public int visibleHeight;
    public int clickId;
    public ClickConfig extraInfo;
    public ClickConfig clickConfig;
    public ClickScene clickScene;
    public ClickConfig triggerType;
    public String clickArea;
    public String area;
    public String ext;
    public boolean clicked;
    public boolean jump;
    public int clickType;
    public int clickMode;
    public int clickSource;
    public int clickResult;
    public int closeType;
    public int scene;
    public int adType;
    /** Kind of the view the model stands for (the same numbers views carry as their tag). */
    public int type;
    public int source;
    public int sourceType;
    public int slideType;
    public int interactionType;
    public int resultCode;
    public int flag;
    public double ratio;
    public double angle;
    public double offset;
    public double distance;
    public int direction;
    public String sourceId;
    public String sourceTag;
    public String sourceAppend;
    public String reportTag;
    public BackUrlInfo backUrlInfo;
    public View view;
    private BaseAdInfo adInfo;

    public AdModel() {
    }

    private static AdModel create(int rawX, int rawY, int x, int y, boolean clicked) {
        AdModel model = new AdModel();
        model.rawX = rawX;
        model.rawY = rawY;
        model.clickX = x;
        model.clickY = y;
        model.clicked = clicked;
        return model;
    }

    /** A click at (rawX, rawY) / (x, y) in the given scene. */
    public static AdModel create(int rawX, int rawY, int x, int y, boolean clicked, ClickScene scene) {
        AdModel model = create(rawX, rawY, x, y, clicked);
        model.clickScene = scene;
        return model;
    }

    /** A click at (rawX, rawY) / (x, y) with its click config (area kind, sub position, click type). */
    public static AdModel create(int rawX, int rawY, int x, int y, boolean clicked, ClickConfig config) {
        AdModel model = create(rawX, rawY, x, y, clicked);
        model.clickConfig = config;
        model.extraInfo = config;
        return model;
    }

    public AdModel withView(View view) {
        this.view = view;
        return this;
    }

    public AdModel bindView(View view) {
        return withView(view);
    }

    public AdModel setView(View view) {
        return withView(view);
    }

    public AdModel withArea(String area) {
        this.area = area;
        this.clickArea = area;
        return this;
    }

    public AdModel setArea(String area) {
        return withArea(area);
    }

    public AdModel setClickArea(String area) {
        return withArea(area);
    }

    public AdModel withJump(boolean jump) {
        this.jump = jump;
        return this;
    }

    public AdModel setJump(boolean jump) {
        return withJump(jump);
    }

    public AdModel setJumpInfo(boolean jump) {
        return withJump(jump);
    }

    public AdModel setJumpType(boolean jump) {
        return withJump(jump);
    }

    public AdModel setClickInfo(boolean jump) {
        return withJump(jump);
    }

    public AdModel withRatio(double ratio) {
        this.ratio = ratio;
        return this;
    }

    public AdModel withAngle(double angle) {
        this.angle = angle;
        return this;
    }

    public AdModel withClickMode(int clickMode) {
        this.clickMode = clickMode;
        return this;
    }

    public AdModel setDownX(double downX) {
        this.downX = (float) downX;
        return this;
    }

    public AdModel setDownY(double downY) {
        this.downY = (float) downY;
        return this;
    }

    public AdModel setClickType(int clickType) {
        this.clickType = clickType;
        return this;
    }

    public AdModel setOffset(double offset) {
        this.offset = offset;
        return this;
    }

    public AdModel setInteractionType(int interactionType) {
        this.interactionType = interactionType;
        return this;
    }

    public AdModel setAdInfo(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
        return this;
    }

    public BaseAdInfo getAdInfo() {
        return adInfo;
    }

    public BaseAdInfo getBaseAdInfo() {
        return adInfo;
    }

    public AdModel setTriggerType(ClickConfig triggerType) {
        this.triggerType = triggerType;
        return this;
    }

    public AdModel setRawX(int rawX) {
        this.rawX = rawX;
        return this;
    }

    public AdModel setRawY(int rawY) {
        this.rawY = rawY;
        return this;
    }

    public AdModel setX(int x) {
        this.clickX = x;
        return this;
    }

    public AdModel setY(int y) {
        this.clickY = y;
        return this;
    }

    public AdModel setSource(int source) {
        this.source = source;
        return this;
    }

    public AdModel setSourceId(String sourceId) {
        this.sourceId = sourceId;
        return this;
    }

    public AdModel setClicked(boolean clicked) {
        this.clicked = clicked;
        return this;
    }

    public AdModel setClick(boolean clicked) {
        return setClicked(clicked);
    }

    public AdModel setAdType(int adType) {
        this.adType = adType;
        return this;
    }

    public AdModel setSlideType(int slideType) {
        this.slideType = slideType;
        return this;
    }

    public AdModel setDistance(double distance) {
        this.distance = distance;
        return this;
    }

    public AdModel setDirection(int direction) {
        this.direction = direction;
        return this;
    }

    public AdModel setSlideDirection(int direction) {
        return setDirection(direction);
    }

    public AdModel setResultCode(int resultCode) {
        this.resultCode = resultCode;
        return this;
    }

    public AdModel setSourceAppend(String sourceAppend) {
        this.sourceAppend = sourceAppend;
        return this;
    }

    public AdModel setReportTag(String reportTag) {
        this.reportTag = reportTag;
        return this;
    }

    public AdModel setBackUrl(BackUrlInfo backUrlInfo) {
        this.backUrlInfo = backUrlInfo;
        return this;
    }

    public AdModel setFlag(int flag) {
        this.flag = flag;
        return this;
    }

    public AdModel setSourceType(int sourceType) {
        this.sourceType = sourceType;
        return this;
    }

    public AdModel setClickResult(int clickResult) {
        this.clickResult = clickResult;
        return this;
    }

    public AdModel setClickSource(int clickSource) {
        this.clickSource = clickSource;
        return this;
    }

    /** A click that came from a slide rather than a tap. */
    public boolean isSlideClick() {
        return triggerType == ClickConfig.slide;
    }

    /** The report tag the click is reported under (the loader's tag, set with setReportTag). */
    public String getReportSuffix() {
        return reportTag;
    }
}
