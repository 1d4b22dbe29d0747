/*
 * A draggable floating icon lives in its own window through the WindowManager. After a drag it
 * snaps to the nearest left or right edge, and after a delay it tucks half of itself off-screen,
 * tilted and translucent. The caller may run loadFloatInitPosition first to set the direction
 * codes, then initFloat to attach the view, which is invisible after the next frame, and then
 * firstShowFloat to show it at the computed spot. dispatchTouchEvent drives the state: DOWN
 * cancels pending hide tasks and pops the icon back out, MOVE drags it inside clamped bounds, and
 * UP snaps it to an edge and schedules a hide task on a Timer. Timer tasks and window updates
 * reach the view through ThreadUtil.runOnMainThread, and the hide-task queue is static, so every
 * instance shares it.
 */
package app.device;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.cache.sdk.SdkManager;
import app.imageloader.util.Logger;
import app.imageloader.util.ThreadUtil;
import ads.core2.AdController;
import app.codec.text.ByteDecoder;
import app.codec.text.StringDecoder;

public class FloatView extends RelativeLayout {
    /**
     * Pixel margin on all four sides of the icon inside this layout, so the window is a little
     * larger than the image.
     */
    private static final int FLOAT_ICON_MARGIN = 15;
    private static final int DEFAULT_FLOAT_SIZE = 150;

    /**
     * Pending hide tasks from UP events and hiddenFloat2. Tasks stay here after they run, until
     * the next ACTION_DOWN cancels and clears them all, including those of other instances.
     */
    private static ConcurrentLinkedQueue<TimerTask> mHiddenTaskQeque = new ConcurrentLinkedQueue<>();
    public WindowManager mWindowManager;
    /**
     * Stays null until initFloat runs; firstShowFloat, popFloat and isRightFloat (before any
     * touch) dereference it, so initFloat must come first.
     */
    public WindowManager.LayoutParams mFloatLayoutParams;
    private ImageView mFloatIcon = null;
    /**
     * Horizontal code: 1 places the icon at the right edge, -1 or any value at or below 0 at the
     * left edge, and any other positive value is used as a raw x in pixels.
     */
    private int mFloatDirectionX = -1;
    /**
     * Vertical code: 1 gives the upper area, -1 the lower area, 0 the middle, other negatives 10%
     * of the height, and other positive values are used as a raw y in pixels.
     */
    private int mFloatDirectionY = 1;

    /**
     * Subtracted from right-edge positions in landscape, and used as the top limit while dragging.
     */
    private int mStatusBarHeight;
    private int mStartX;
    private int mStartY;
    private boolean isDrag = false;
    /**
     * A drag starts only when the finger moves more than this many pixels from the DOWN point on
     * either axis.
     */
    private int mTouchSlop = 5;
    private float xInScreen = -1;//上一次触摸事件的x
    /**
     * The touch offset inside the view. layoutUpDate subtracts it from raw coordinates so the
     * grabbed point stays under the finger.
     */
    public float yInView;
    private float xInView;
    /**
     * Set once in the constructor, so a later rotation does not update these sizes, while
     * isLandscape reads the live configuration.
     */
    public int mScreenWidth;
    public int mScreenHeight;
    private static final String TAG = StringDecoder.decode(new byte[]{}, 23);
    /**
     * Filled by onLayout and 0 before the first layout, so the position computed in initFloat uses
     * zero size; firstShowFloat recomputes with whatever onLayout has stored by then.
     */
    public int mHeight;
    public int mWidth;
    /**
     * Set true by each frame of the snap animation and false by DOWN and MOVE; the UP hide task
     * hides the icon only when this is true.
     */
    private boolean isWelt = true;//是否完全靠边
    private int mWeltMoveDistance = 0;//靠边显示，需要往一边移动的距离
    private boolean mHidden = false;//是否是隐藏状态
    /**
     * True only while a drag past the slop is in progress; hiddenFloat refuses to hide during it.
     */
    private boolean isMove = false;
    /**
     * One background thread runs every scheduled hide task, so the tasks must hop to the main
     * thread before they touch views.
     */
    private Timer mTimer;
    private static final String KEY_FLOAT_DIRECTION = StringDecoder.decode(new byte[]{}, 108);
    
    public FloatView(Context context) {
        this(context, null);
    }

    public FloatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mTimer = new Timer();

        //获取状态栏高度
        mStatusBarHeight = getStatusBarHeight();
        // If the status-bar dimension cannot be resolved, a fixed 100 px is used.
        if(mStatusBarHeight <= 0) {
            mStatusBarHeight = 100;//默认状态栏高度
        }

        //获取屏幕的宽高
        Pair<Integer, Integer> screenSize = DeviceInfo.getPhysicalScreenSize(context);

        mScreenWidth = screenSize.first;
        mScreenHeight = screenSize.second;

        // The current activity may be null; isHiddenStatusBar then reports false.
        Activity activity = SdkManager.getInstance().getCurrentActivity();
        boolean hiddenStatusBar = isHiddenStatusBar(activity);

        // In landscape with a fullscreen activity, the status-bar height is added to the width,
        // e.g. 1920 + 100 = 2020. The right-edge formulas later subtract it again in landscape.
        if (hiddenStatusBar && isLandscape()) {//横屏且隐藏了状态栏
            mScreenWidth += mStatusBarHeight;//拓展宽度
        }

        Logger.logInfo(StringDecoder.decode(new byte[]{}, 116), ByteDecoder.decode(new byte[]{}, 12) + mScreenWidth + StringDecoder.decode(new byte[]{}, 212) + mScreenHeight + ByteDecoder.decode(new byte[]{}, 211) + mStatusBarHeight);

        mWindowManager = (WindowManager) getContext().getSystemService(StringDecoder.decode(new byte[]{}, 202));

        setClickable(true);

        // The icon image is a drawable looked up by name through ResourceIdHelper; firstShowFloat
        // later swaps in a second drawable.
        mFloatIcon = new ImageView(context);
        mFloatIcon.setImageResource(ResourceIdHelper.getDrawableId(getContext(), StringDecoder.decode(new byte[]{}, 183)));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(FLOAT_ICON_MARGIN, FLOAT_ICON_MARGIN, FLOAT_ICON_MARGIN, FLOAT_ICON_MARGIN);
        addView(mFloatIcon, params);
    }

    public void initFloat(int defaultFloatIconWidth, int defaultFloatIconHeight) {
        // TYPE_APPLICATION_PANEL attaches the window to the app's own window. NO_LIMITS lets x go
        // negative or past the screen so half the icon can hide off-screen. NOT_TOUCH_MODAL lets
        // touches outside the icon reach the windows behind it, and NOT_FOCUSABLE keeps key focus
        // away from it.
        mFloatLayoutParams = new WindowManager.LayoutParams(defaultFloatIconWidth,
                        defaultFloatIconHeight, WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                (WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE), PixelFormat.RGBA_8888);

        // Top-left gravity makes x and y plain offsets from the screen corner, matching the raw
        // touch coordinates used while dragging.
        mFloatLayoutParams.gravity = Gravity.START | Gravity.TOP;

        //=======================
        //初始化位置
        Pair<Integer, Integer> position = getFloatPosition();

        mFloatLayoutParams.x = position.first;
        mFloatLayoutParams.y = position.second;

        mWindowManager.addView(this, mFloatLayoutParams);

        //添加后在下一帧隐藏
        this.post(new Runnable() {
            @Override public void run() {
                Logger.logInfo(ByteDecoder.decode(new byte[]{}, 100), StringDecoder.decode(new byte[]{}, 139));
                setVisibility(INVISIBLE);//隐藏，不可见，但占空间
            }
        });
    }

    /**
     * Turns the direction codes into a start position. For example, on a 1080x2340 screen with a
     * width of 180, X=1 gives x=900, Y=1 gives y=234, and Y=-1 gives y=2106.
     */
    public Pair<Integer, Integer> getFloatPosition() {
        Logger.logInfo(ByteDecoder.decode(new byte[]{}, 121), StringDecoder.decode(new byte[]{}, 233) + mFloatDirectionX + StringDecoder.decode(new byte[]{}, 5) + mFloatDirectionY);

        int defaultX = mFloatDirectionX;
        if (mFloatDirectionX != -1) {
            if (mFloatDirectionX == 1) {
                defaultX = mScreenWidth - mWidth;
            } else if (mFloatDirectionX <= 0) {
                defaultX = 0;
            }
        } else {
            defaultX = 0;
        }

        int defaultY = mFloatDirectionY;
        if(mFloatDirectionY == 1) {//上
            defaultY = (int) (mScreenHeight * 0.1);

            // In landscape the upper position is pushed below the status-bar area.
            if (isLandscape()) {
                defaultY += mStatusBarHeight;
            }
        } else if(mFloatDirectionY == -1){//下
            defaultY = (int) (mScreenHeight * 0.9);

            // In landscape the lower position is raised from 90% to 80% of the height.
            if (isLandscape()) {
                defaultY = (int) (mScreenHeight * 0.8);
            }

        } else if(mFloatDirectionY == 0) {//中间
            defaultY = (int) (mScreenHeight * 0.5);
        } else if(mFloatDirectionY <= 0) {
            defaultY = (int) (mScreenHeight * 0.1);
        }

        Logger.logInfo(ByteDecoder.decode(new byte[]{}, 25), StringDecoder.decode(new byte[]{}, 210) + defaultX + ByteDecoder.decode(new byte[]{}, 188) + defaultY);

        return new Pair<>(defaultX, defaultY);
    }

    /**
     * Reads a two-part setting from AdController and stores the parts as the direction codes. An
     * empty value, a missing separator or more than two parts returns early. A non-numeric part or
     * a single part throws, the exception is swallowed, and the old codes remain. It must run
     * before initFloat or firstShowFloat to affect their position.
     */
    public void loadFloatInitPosition() {
        String value = AdController.getInstance().getValue(ByteDecoder.decode(new byte[]{}, 76));
        if (TextUtils.isEmpty(value)) {
            return;
        }

        if (!value.contains(ByteDecoder.decode(new byte[]{}, 223))) {
            return;
        }

        //只有两个的时候
        String[] sizeDef = value.split(ByteDecoder.decode(new byte[]{}, 113));

        if (sizeDef == null || (sizeDef.length > 2)) {
            return;
        }

        try {
            Integer x1 = Integer.valueOf(sizeDef[0]);
            Integer y1 = Integer.valueOf(sizeDef[1]);

            Logger.logInfo(StringDecoder.decode(new byte[]{}, 134), ByteDecoder.decode(new byte[]{}, 50) + x1 + ByteDecoder.decode(new byte[]{}, 165) + y1);

            mFloatDirectionX = x1;
            mFloatDirectionY = y1;
        } catch (Exception ignored) { }
    }

    /**
     * Uses the last raw touch x when a touch has happened, and the window x otherwise. The
     * threshold is half the width by integer division, e.g. 1080 gives 540.
     */
    public boolean isRightFloat() {//悬浮窗是否在右边
        if (xInScreen != -1) {//刚刚触摸了屏幕
            return xInScreen > mScreenWidth / 2;
        } else {
            return mFloatLayoutParams.x > mScreenWidth / 2;
        }
    }

    /**
     * Only records state and moves the window; the event is always passed on to super, so click
     * handling keeps working.
     */
    @Override public boolean dispatchTouchEvent(final MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isMove = false;
                isWelt = false;
                //记录起始坐标
                mStartX = (int) event.getRawX();
                mStartY = (int) event.getRawY();

                yInView = event.getY();
                xInView = event.getX();
                xInScreen = event.getRawX();
                Logger.logInfo(StringDecoder.decode(new byte[]{}, 236), StringDecoder.decode(new byte[]{}, 254) + event.getRawX() + ByteDecoder.decode(new byte[]{}, 37) + event.getRawY() + ByteDecoder.decode(new byte[]{}, 6) + event.getX() + StringDecoder.decode(new byte[]{}, 254) + event.getY());

                //一旦触发down事件，表示可以删除最近一次的延迟任务了
                clearHiddenQeque();

                // A DOWN on a hidden icon restores its look and pulls it fully back to its edge
                // before any drag begins.
                restFloatStatus();
                break;

            case MotionEvent.ACTION_MOVE:
                isWelt = false;
                int endX = (int) event.getRawX();
                int endY = (int) event.getRawY();
                int dx = endX - mStartX;
                int dy = endY - mStartY;

                // Example: dx=4 and dy=6 count as a move because 6 > 5. Once set, isDrag stays
                // true until UP.
                boolean move = Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop;
                if (move) {
                    isDrag = true;
                    isMove = true;//移动状态
                    FloatMenu.dismissPopWindow();//菜单消失
                }

                Logger.logInfo(ByteDecoder.decode(new byte[]{}, 214), ByteDecoder.decode(new byte[]{}, 176) + isDrag + StringDecoder.decode(new byte[]{}, 58) + event.getRawX() + StringDecoder.decode(new byte[]{}, 33) + event.getRawY() + StringDecoder.decode(new byte[]{}, 154) + event.getX() + ByteDecoder.decode(new byte[]{}, 235) + event.getY());

                // layoutUpDate changes the params only while dragging; the update below is still
                // posted, and it reapplies the current params.
                layoutUpDate(event);

                updateViewLayout(mFloatLayoutParams);

                xInScreen = event.getRawX();

                mHidden = false;
                break;
            case MotionEvent.ACTION_UP:
                isMove = false;
                xInScreen = event.getRawX();

                // A tap without a drag does not snap the icon; its position stays as popFloat set
                // it on DOWN.
                if (isDrag) {//移动了才靠边
                    //手指离开后靠边
                    startAnim();
                    isDrag = false;
                }

                Logger.logInfo(StringDecoder.decode(new byte[]{}, 213), ByteDecoder.decode(new byte[]{}, 138) + event.getRawX() + StringDecoder.decode(new byte[]{}, 207) + event.getRawY() + ByteDecoder.decode(new byte[]{}, 215) + event.getX() + StringDecoder.decode(new byte[]{}, 53) + event.getY());
                //启动定时器，进入隐藏态
                TimerTask hiddenTask = genHiddenTask1();

                mHiddenTaskQeque.add(hiddenTask);

                mTimer.schedule(hiddenTask, 5000L);
                break;
        }

        return super.dispatchTouchEvent(event);
    }

    public boolean isHidden() {
        return mHidden;
    }

    /**
     * Runs on the Timer thread and checks isWelt and mHidden there; hiddenFloat checks isMove and
     * mHidden again on the main thread.
     */
    private TimerTask genHiddenTask1() {
        return new TimerTask() {
            @Override public void run() {
                Logger.logInfo(StringDecoder.decode(new byte[]{}, 93), StringDecoder.decode(new byte[]{}, 134));

                Logger.logInfo(StringDecoder.decode(new byte[]{}, 181), ByteDecoder.decode(new byte[]{}, 20) + isWelt + StringDecoder.decode(new byte[]{}, 51) + isRightFloat() + ByteDecoder.decode(new byte[]{}, 245) + mHidden);

                if (isWelt && !mHidden) {//已靠边且未隐藏

                    ThreadUtil.runOnMainThread(new Runnable() {
                        @Override public void run() {
                            hiddenFloat();
                        }
                    });
                }
            }
        };
    }

    /**
     * Unlike genHiddenTask1 it does not require the snapped state, so it hides wherever the icon
     * is, subject only to hiddenFloat's own checks.
     */
    private TimerTask genHiddenTask2() {
        return new TimerTask() {
            @Override public void run() {
                Logger.logInfo(ByteDecoder.decode(new byte[]{}, 49), ByteDecoder.decode(new byte[]{}, 119));

                ThreadUtil.runOnMainThread(new Runnable() {
                    @Override public void run() {
                        hiddenFloat();
                    }
                });
            }
        };
    }

    /**
     * Parks half the icon past the nearer edge, at 0.8 alpha, tilted 45 degrees toward the screen
     * around its center. For example, with a width of 1080 and mWidth 180, portrait right gives
     * x=990 and left gives x=-90. Landscape right with a width of 2020 and a status bar of 100
     * gives 2020-90-100=1830.
     */
    private void hiddenFloat() {
        Logger.logInfo(ByteDecoder.decode(new byte[]{}, 145), ByteDecoder.decode(new byte[]{}, 213) + isMove + ByteDecoder.decode(new byte[]{}, 198) + mHidden);

        if (isMove) {//移动中，不要再去隐藏窗口了
            return;
        }

        if (mHidden) {//已经隐藏了不用再去隐藏了
            return;
        }

        Logger.logInfo(StringDecoder.decode(new byte[]{}, 119), ByteDecoder.decode(new byte[]{}, 182) + mWidth + ByteDecoder.decode(new byte[]{}, 47) + (mWidth / 2));

        FloatMenu.dismissPopWindow();

        mFloatIcon.setAlpha(0.8f);

        // The flag is set before the layout update is posted, so a second hide arriving before
        // that update returns early.
        mHidden = true;
        if (isRightFloat()) {//靠近右边
            mFloatIcon.setPivotX(mFloatIcon.getWidth() / 2f);
            mFloatIcon.setPivotY(mFloatIcon.getHeight() / 2f);
            mFloatIcon.setRotation(-45f);

            if (isLandscape()) {
                mFloatLayoutParams.x = mScreenWidth - mWidth / 2 - mStatusBarHeight;//半个图标隐藏在屏幕外面
            } else {
                mFloatLayoutParams.x = mScreenWidth - mWidth / 2;//半个图标隐藏在屏幕外面
            }

            Logger.logInfo(ByteDecoder.decode(new byte[]{}, 173), StringDecoder.decode(new byte[]{}, 91) + mFloatLayoutParams.x + StringDecoder.decode(new byte[]{}, 226) + mFloatLayoutParams.y);
            updateViewLayout(mFloatLayoutParams);
        }else {
            mFloatIcon.setPivotX(mFloatIcon.getWidth() / 2f);
            mFloatIcon.setPivotY(mFloatIcon.getHeight() / 2f);
            mFloatIcon.setRotation(45f);

            mFloatLayoutParams.x = -(mWidth / 2);

            Logger.logInfo(StringDecoder.decode(new byte[]{}, 200), ByteDecoder.decode(new byte[]{}, 140) + mFloatLayoutParams.x + ByteDecoder.decode(new byte[]{}, 168) + mFloatLayoutParams.y);
            updateViewLayout(mFloatLayoutParams);
        }
    }

    /**
     * Clamps the dragged position. For example, with a height of 2340, mHeight 180 and a menu
     * height of 600, bottom is 2340-180-200=1960, and minY is 100+150=250 in portrait or just the
     * status bar in landscape. Space for part of the pop menu stays free at both ends.
     */
    private void layoutUpDate(MotionEvent event) {
        if (!isDrag) {
            return;
        }

        int left = (int) (event.getRawX() - xInView);
        int top = (int) (event.getRawY() - yInView);
        int startY = FloatMenu.getPopMenuHeight() / 3;
        int bottom = mScreenHeight - mHeight - startY;
        int right = mScreenWidth - mWidth;

        int minY = isLandscape() ? mStatusBarHeight : mStatusBarHeight + FloatMenu.getPopMenuHeight() / 4;

        if(isLandscape()) {
            Logger.logInfo(ByteDecoder.decode(new byte[]{}, 145), ByteDecoder.decode(new byte[]{}, 128) + top + ByteDecoder.decode(new byte[]{}, 50) + left + ByteDecoder.decode(new byte[]{}, 94) + minY + StringDecoder.decode(new byte[]{}, 10) + bottom);
        } else {
            Logger.logInfo(StringDecoder.decode(new byte[]{}, 170), StringDecoder.decode(new byte[]{}, 29) + top + ByteDecoder.decode(new byte[]{}, 160) + left + ByteDecoder.decode(new byte[]{}, 124) + minY + StringDecoder.decode(new byte[]{}, 226) + bottom);
        }

        if (top <= minY) {//上下边界约束
            top = minY;
        } else if (top >= bottom) {
            top = bottom;
        }

        // x is held between 0 and screen width minus view width, so the icon never leaves the
        // screen while dragged.
        if (left < 0) {//左右边界约束
            left = 0;
        } else if (left > right) {
            left = right;
        }

        mFloatLayoutParams.x = left;
        mFloatLayoutParams.y = top;
    }

    /**
     * Chooses the edge from the window x, not from the touch x that isRightFloat prefers. For
     * example, x=700 on a 1080 screen with mWidth 180 animates to 900 in 200 ms.
     */
    private void startAnim() {

        ValueAnimator anim;
        if(mFloatLayoutParams.x < mScreenWidth / 2) {//靠左边

            mWeltMoveDistance = 0;
            Logger.logInfo(StringDecoder.decode(new byte[]{}, 65), StringDecoder.decode(new byte[]{}, 30) + mWeltMoveDistance);
            anim = ValueAnimator.ofInt(mFloatLayoutParams.x, mWeltMoveDistance);

        } else {//靠右边
            if(isLandscape()) {
                mWeltMoveDistance = mScreenWidth - mWidth - mStatusBarHeight;
            }else {
                mWeltMoveDistance = mScreenWidth - mWidth;
            }

            Logger.logInfo(StringDecoder.decode(new byte[]{}, 247), ByteDecoder.decode(new byte[]{}, 126) + mWeltMoveDistance);
            anim = ValueAnimator.ofInt(mFloatLayoutParams.x, mWeltMoveDistance);
        }

        anim.setDuration(200);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator animation) {
                // Set on every frame, so the snapped state is true from the first frame, before
                // the animation ends.
                isWelt = true;

                int animatedValue = (int) animation.getAnimatedValue();
                mFloatLayoutParams.x = animatedValue;

                updateViewLayout(mFloatLayoutParams);
            }
        });
        anim.start();
    }

    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight() {
        // Looks up a dimension resource by name, type and package. It returns 0 when the
        // identifier is not found, which makes the constructor use its fallback.
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier(ByteDecoder.decode(new byte[]{}, 51), StringDecoder.decode(new byte[]{}, 190), StringDecoder.decode(new byte[]{}, 250));
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        return statusBarHeight;
    }

    /**
     * 判断一个Activity的状态栏是否隐藏
     */
    private boolean isHiddenStatusBar(Activity activity) {
        if (activity == null) {
            return false;
        }

        // The bar counts as hidden only when SYSTEM_UI_FLAG_FULLSCREEN is set in the decor view's
        // visibility flags; other flags are ignored.
        boolean result = false;

        //获取Activity的window
        Window window = activity.getWindow();
        //获取DecorView
        View decorView = window.getDecorView();
        //获取DecorView的系统UI可见性标志
        int systemUiVisibility = decorView.getSystemUiVisibility();
        //判断是否隐藏状态栏
        if ((systemUiVisibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == View.SYSTEM_UI_FLAG_FULLSCREEN) {
            result = true;
        }

        return result;
    }

    /**
     * Reads the current configuration on every call, so the result follows rotation.
     */
    private boolean isLandscape() {//是不是横屏
        android.content.res.Configuration mConfiguration = getResources().getConfiguration(); //获取设置的配置信息
        int orientation = mConfiguration.orientation; //获取屏幕方向

        boolean islandscape = orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;

        return islandscape;
    }

    @Override public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        //计算宽高
        mWidth = getWidth();
        mHeight = getHeight();
    }

    /**
     * Posts to the main thread, so it can be called from the Timer thread. The runnable reads the
     * shared params object when it runs, so it applies the latest values. Nothing happens when the
     * view is detached or the API level is below KITKAT, where isAttachedToWindow is missing.
     */
    private void updateViewLayout(final WindowManager.LayoutParams params) {
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && isAttachedToWindow()) {
                    mWindowManager.updateViewLayout(FloatView.this, params);
                }
            }
        });
    }

    public int getFloatDirectionY() {
        return mFloatDirectionY;
    }

    public int getFloatDirectionX() {
        return mFloatDirectionX;
    }

    /**
     * Schedules a hide that ignores the snapped state; it is queued, so the next DOWN cancels it.
     * Timer.schedule throws IllegalArgumentException for a negative delay.
     */
    public void hiddenFloat2(long millisecond) {
        TimerTask hiddenTask = genHiddenTask2();

        mHiddenTaskQeque.add(hiddenTask);

        mTimer.schedule(hiddenTask, millisecond);
    }

    /**
     * Undoes hiddenFloat's translucency and tilt, then moves the icon back onto the screen through
     * popFloat.
     */
    private void restFloatStatus() {
        //状态恢复
        mFloatIcon.setAlpha(1.0f);//透明度还原
        mFloatIcon.setPivotX(mFloatIcon.getWidth() / 2f);
        mFloatIcon.setPivotY(mFloatIcon.getHeight() / 2f);
        mFloatIcon.setRotation(0);
        Logger.logInfo(ByteDecoder.decode(new byte[]{}, 116), StringDecoder.decode(new byte[]{}, 196) + mHidden + StringDecoder.decode(new byte[]{}, 242) + isRightFloat());
        popFloat();
    }

    /**
     * Puts the icon fully on its current side. In landscape with a width of 2020, mWidth 180 and a
     * status bar of 100, the right side gives 1840-100=1740, which matches startAnim's landscape
     * target. On the left, a hidden x of -90 becomes 0.
     */
    private void popFloat() {
        if (isRightFloat()) {//悬浮窗在右边
            if (mHidden) {
                mHidden = false;
                mFloatLayoutParams.x = mScreenWidth - mWidth;
            } else {// 不在隐藏区域，把图标移出来
                if (mFloatLayoutParams.x < (mScreenWidth - mWidth)) {
                    mFloatLayoutParams.x = mScreenWidth - mWidth;
                }
            }

            // The status-bar offset is subtracted on every call on the right side, whether or not
            // the icon was hidden.
            if (isLandscape()) {
                mFloatLayoutParams.x = mFloatLayoutParams.x - mStatusBarHeight;
            }

        } else {//左边
            if (mHidden) {
                mHidden = false;
                mFloatLayoutParams.x = 0;
            } else {// 不在隐藏区域，把图标移出来
                if (mFloatLayoutParams.x > 0) {
                    mFloatLayoutParams.x = 0;
                }
            }
        }

        Logger.logInfo(ByteDecoder.decode(new byte[]{}, 32), ByteDecoder.decode(new byte[]{}, 187) + mFloatLayoutParams.x);
        updateViewLayout(mFloatLayoutParams);

    }

    /**
     * Calling cancel on a task that has already run has no effect, so clearing the whole queue is
     * harmless for finished tasks.
     */
    private static void clearHiddenQeque() {
        if (mHiddenTaskQeque.isEmpty()) {
            return;
        }

        for (TimerTask task : mHiddenTaskQeque) {
            if (task != null) {
                task.cancel();
            }
        }

        mHiddenTaskQeque.clear();//清空任务
    }

    /**
     * Shows the icon with its second drawable and recomputes its position from the direction codes
     * with the size that onLayout last stored.
     */
    public void firstShowFloat() {
        setVisibility(VISIBLE);
        setClickable(true);
        mFloatIcon.setImageResource(ResourceIdHelper.getDrawableId(getContext(), ByteDecoder.decode(new byte[]{}, 101)));

        //=======================
        //初始化位置
        Pair<Integer, Integer> position = getFloatPosition();

        mFloatLayoutParams.x = position.first;
        mFloatLayoutParams.y = position.second;
        updateViewLayout(mFloatLayoutParams);
    }
}
