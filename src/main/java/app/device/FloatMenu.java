/*
 * Shows a draggable floating button over a matching game activity, with a popup menu beside it
 * holding agreement, privacy, email, more-games, music and notice entries. showFloat checks every
 * 5 s, at most nine times, for a live activity whose class name matches a configured name, then
 * hands it to showFloatView. showFloatView builds the float view, wires its drag and click
 * handlers, inflates the menu popup and opens it once with its content hidden so it gets laid out.
 * All state is static and shared: the popup and its views, the offsets that place the menu next to
 * the float, and a queue of timer tasks. Each timer task closes the menu and hides the float 5 s
 * after it is scheduled.
 */
package app.device;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdavik.views.TipHelper;

import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

import ads.core2.AdController;
import app.activity.bridge.PayManager;
import app.cache.sdk.SdkManager;
import app.codec.StringCipher;
import app.codec.StringDecoder;
import app.imageloader.util.Logger;
import app.imageloader.util.ThreadUtil;
import sdk.core.ConfigManager;

public class FloatMenu {


    /**
     * Created once in initPopWindow; most methods below assume it is non-null, so they may run
     * only after showFloatView's setup runnable.
     */
    private static PopupWindow mUnionPopWindow;
    /**
     * The inflated menu layout. Its width and height are read to place the menu and are 0 until it
     * has been laid out.
     */
    private static View mUnionDialogView;
    /**
     * The activity's content view, used as the anchor for the first hidden showing of the popup.
     */
    private static View mContentView;

    /**
     * Each menu entry is a clickable container plus an icon and a label, all looked up by resource
     * name in initView.
     */
    private static View mBtnAgreement;
    private static ImageView mAgreeImg;
    private static TextView mAgreeTxt;

    private static View mBtnNotice;
    private static ImageView mNotiveImg;
    private static TextView mNotiveTxt;

    private static View mBtnEmail;
    private static ImageView mEmailImg;
    private static TextView mEmailTxt;

    private static View mBtnMoreGame;
    private static ImageView mMoreGameImg;
    private static TextView mMoreGameTxt;

    private static View mBtnPrivacy;
    private static ImageView mPrivacyImg;
    private static TextView mPrivacyTxt;

    private static View mBtnMusic;
    private static ImageView mMusicImg;
    private static TextView mMusicTxt;

    /**
     * Built in showFloatView; the menu offsets are relative to this view.
     */
    private static FloatView mFloatView;
    /**
     * X offset passed to showAsDropDown with the float as anchor; negative when the float sits on
     * the right, so the menu opens to its left.
     */
    private static int mFloatXOff;
    private static int mFloatYOff;

    /**
     * Also serves as the retry interval in showFloat, and firstShow waits this minus one second
     * (4000 ms).
     */
    public static final long POP_WINDOW_DISMISS_TIME = 5000l;

    /**
     * Delay passed to hiddenFloat2 whenever the menu closes through a click or a timer task.
     */
    public static final long FLOAT_VIEW_HIDDEN_TIME = 1000l;

    /**
     * Delay between the end of setup and firstShowFloat, which is 1 s before firstShow opens the
     * menu.
     */
    public static final long FIRST_SHOW_TIME = 3000l;

    /**
     * Pending auto-close tasks. schedule adds one each time and clearPopWindowDismissQeque cancels
     * all of them, so a click resets the 5 s countdown.
     */
    private static ConcurrentLinkedQueue<TimerTask> mPopWindowDismissQeque = new ConcurrentLinkedQueue<>();

    /**
     * A single Timer thread runs the tasks, which is why dismissPopWindow moves its work to the
     * main thread.
     */
    private static Timer mTimer = new Timer();


    /**
     * Cached channel code; 0 means not probed yet. A failed probe (-1) is not cached, so every
     * later call probes again.
     */
    private static int mCurrentChannel;


    private static final int MAX_INIT_TIMES = 10;

    /**
     * Counts showFloat calls. With the limit of 10, calls 1 to 9 post an attempt and the tenth and
     * later return at once.
     */
    private static int mInitTimes = 0;

    // 显示的按键的数量
    private static int mVisibleCnt = 2;

    private static boolean isShowingPopMenu;
    private static final String TAG = StringCipher.decode(new byte[]{}, 198);
    /**
     * Gap in pixels between the float and the menu, on either side.
     */
    private static final int mFlotViewSpace = 10;

    /**
     * Float size in dp; initShowForSize converts it to pixels for both width and height.
     */
    public static int mFlotViewSize = 55;
    /**
     * Set once the content view is found, so the float and menu are built at most once per
     * process.
     */
    private static boolean showed;

    /**
     * Shrinks icons and labels as more entries are shown: 5 or more entries use 18 dp icons with 7
     * sp text, 4 entries use 22 dp with 10, and fewer use 25 dp with 12. It must run after
     * initPopMenuVisible has finished counting.
     */
    private static void adjustMenuViewSize() {

        int size = 25;
        int textSize = 12;

        if (mVisibleCnt >= 5) {
            size = 18;
            textSize = 7;
        } else if (mVisibleCnt >= 4) {
            size = 22;
            textSize = 10;
        }

        // At density 2.0 the default 25 dp becomes 50 px; the text sizes need no conversion
        // because setTextSize(float) takes scaled pixels.
        size = dip2px(SdkManager.getInstance().getContext(), size);

        ViewGroup.LayoutParams musicLayoutParams = mMusicImg.getLayoutParams();
        musicLayoutParams.width = size;
        musicLayoutParams.height = size;
        mMusicImg.setLayoutParams(musicLayoutParams);

        ViewGroup.LayoutParams agreeLayoutParams = mAgreeImg.getLayoutParams();
        agreeLayoutParams.width = size;
        agreeLayoutParams.height = size;
        mAgreeImg.setLayoutParams(agreeLayoutParams);

        ViewGroup.LayoutParams privacyLayoutParams = mPrivacyImg.getLayoutParams();
        privacyLayoutParams.width = size;
        privacyLayoutParams.height = size;
        mPrivacyImg.setLayoutParams(privacyLayoutParams);

        ViewGroup.LayoutParams emailLayoutParams = mEmailImg.getLayoutParams();
        emailLayoutParams.width = size;
        emailLayoutParams.height = size;
        mEmailImg.setLayoutParams(emailLayoutParams);

        ViewGroup.LayoutParams moreGameLayoutParams = mMoreGameImg.getLayoutParams();
        moreGameLayoutParams.width = size;
        moreGameLayoutParams.height = size;
        mMoreGameImg.setLayoutParams(moreGameLayoutParams);

        ViewGroup.LayoutParams notiveLayoutParams = mNotiveImg.getLayoutParams();
        notiveLayoutParams.width = size;
        notiveLayoutParams.height = size;
        mNotiveImg.setLayoutParams(notiveLayoutParams);

        mAgreeTxt.setTextSize(textSize);
        mPrivacyTxt.setTextSize(textSize);
        mEmailTxt.setTextSize(textSize);
        mMoreGameTxt.setTextSize(textSize);
        mNotiveTxt.setTextSize(textSize);
        mMusicTxt.setTextSize(textSize);


    }

    /**
     * Probes five class names in order. The first one that loads decides the code, from 1001 to
     * 1005, and the result is cached in mCurrentChannel.
     */
    private static int checkChannel() {

        if (mCurrentChannel > 0) {
            return mCurrentChannel;
        }

        if (checkClass(StringDecoder.decode(new byte[]{}, 23))) {
            mCurrentChannel = 1001;
            return mCurrentChannel;
        }

        if (checkClass(StringDecoder.decode(new byte[]{}, 52))) {
            mCurrentChannel = 1002;
            return mCurrentChannel;
        }

        if (checkClass(StringDecoder.decode(new byte[]{}, 30))) {
            mCurrentChannel = 1003;
            return mCurrentChannel;
        }

        if (checkClass(StringDecoder.decode(new byte[]{}, 115))) {
            mCurrentChannel = 1004;
            return mCurrentChannel;
        }

        if (checkClass(StringDecoder.decode(new byte[]{}, 186))) {
            mCurrentChannel = 1005;
            return mCurrentChannel;
        }

        return -1;
    }


    /**
     * Catching Throwable also turns linkage and initializer errors into false, not only a missing
     * class. A successful forName also initializes the class.
     */
    private static boolean checkClass(String clsName) {
        try {
            Class.forName(clsName);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }


    /**
     * Returns true only if the activity's class name equals one of two configured names. The first
     * name is fetched under a key supplied by AdController, the second under a fixed key. A null
     * config value gives false, because equals(null) is false.
     */
    private static boolean checkGameActivity(Activity activity) {
        String name = activity.getClass().getName();

        boolean isNeedFlag = false;

        String remoteLua = AdController.getInstance().getGameActivityClassName();

        String gameActLua = ConfigManager.getInstance().fetchConfig(remoteLua);

        String stringExtra = ConfigManager.getInstance().fetchConfig(StringDecoder.decode(new byte[]{}, 79));

        Logger.logInfo(StringDecoder.decode(new byte[]{}, 131), StringCipher.decode(new byte[]{}, 243) + name
                + StringDecoder.decode(new byte[]{}, 53) + remoteLua + StringDecoder.decode(new byte[]{}, 32) + stringExtra + StringCipher.decode(new byte[]{},
                19) + gameActLua);

        if (name.equals(gameActLua) || name.equals(stringExtra)) {
            isNeedFlag = true;
        }

        return isNeedFlag;

    }

    /**
     * TimerTask.cancel stops a task that has not run yet; tasks that already ran are simply
     * dropped from the queue.
     */
    private static void clearPopWindowDismissQeque() {
        if (mPopWindowDismissQeque.isEmpty()) {
            return;
        }
        Iterator<TimerTask> iterator = mPopWindowDismissQeque.iterator();

        while (iterator.hasNext()) {
            TimerTask next = iterator.next();
            if (next != null) {
                next.cancel();
            }
        }
        mPopWindowDismissQeque.clear();
    }


    /**
     * Tells a drag from a tap by counting ACTION_MOVE events, not by distance. After 10 moves
     * onTouch returns true, including on ACTION_UP, so the view's own touch handling skips that
     * release and no click fires after a drag.
     */
    public static class DragTouchListener implements OnTouchListener {

        public int touchSlop = 0;    //移动次数
        public final int MIN_TOUCH_SLOP = 10;
        public boolean isMoved;

        private DragTouchListener() {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Reset on each new gesture, so one long drag does not make every later tap
                    // count as a drag.
                    isMoved = false;
                    touchSlop = 0;
                    Logger.logInfo(StringDecoder.decode(new byte[]{}, 128), StringCipher.decode(new byte[]{}, 173) + isShowingPopMenu);
                    break;
                case MotionEvent.ACTION_UP:
                    Logger.logInfo(StringDecoder.decode(new byte[]{}, 43), StringCipher.decode(new byte[]{}, 214) + isShowingPopMenu);
                    break;
                case MotionEvent.ACTION_MOVE:
                    touchSlop++;
                    if (touchSlop >= MIN_TOUCH_SLOP) {
                        isMoved = true;
                    }
                    // This is the only place the flag can become true, by copying the popup's real
                    // state while the finger moves.
                    isShowingPopMenu = mUnionPopWindow.isShowing();
                    Logger.logInfo(StringCipher.decode(new byte[]{}, 51), StringDecoder.decode(new byte[]{}, 208) + isShowingPopMenu);
                    break;
            }
            return isMoved;
        }
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel: 55 dp at density 1.5 gives 82.5 +
     * 0.5, so 83 px.
     */
    private static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Timer tasks call this off the main thread, so the popup is touched only inside the posted
     * runnable. The flag is cleared only if the popup was actually showing.
     */
    public static void dismissPopWindow() {
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (mUnionPopWindow.isShowing()) {
                    mUnionPopWindow.dismiss();
                    isShowingPopMenu = false;
                }
            }
        });
    }


    /**
     * Four seconds after setup, opens the menu automatically beside the float, unless the float is
     * hidden. It then always queues the 5 s auto-close, using the offsets from initDefaultXy.
     */
    private static void firstShow() {
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mFloatView.isHidden()) {
                    Logger.logInfo(StringDecoder.decode(new byte[]{}, 35), StringDecoder.decode(new byte[]{}, 230) + mFloatXOff
                            + StringCipher.decode(new byte[]{}, 242) + mFloatYOff);
                    popMenu(mFloatXOff, mFloatYOff);
                }
                schedule();

            }
        }, (POP_WINDOW_DISMISS_TIME - 1000l));
    }

    /**
     * Sizes the float, then opens the popup under the content view at half the screen height with
     * its content made invisible. It closes again after 1.5 s, giving the menu a layout pass
     * without being seen.
     */
    private static void initShowForSize() {

        int px = dip2px(SdkManager.getInstance().getContext(), mFlotViewSize);

        mFloatView.initFloat(px, px);

        mFloatView.setClickable(false);


        int offY = mFloatView.mScreenHeight / 2;

        mUnionPopWindow.showAsDropDown(mContentView, 0, offY);

        mUnionDialogView.setVisibility(View.INVISIBLE);

        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissPopWindow();
            }
        }, 1500l);
    }

    /**
     * Each call makes a new task because a TimerTask can be scheduled only once.
     */
    private static TimerTask genDismissTask() {

        return new TimerTask() {
            @Override
            public void run() {
                dismissPopWindow();
                mFloatView.hiddenFloat2(FLOAT_VIEW_HIDDEN_TIME);
            }
        };

    }


    /**
     * Returns 0 until the menu has been laid out.
     */
    public static int getPopMenuHeight() {
        return mUnionDialogView.getHeight();
    }

    public static int getPopMenuWidth() {
        return mUnionDialogView.getWidth();
    }

    /**
     * showAsDropDown places the menu below the anchor, so the y offset first goes up by the
     * float's height and then by half the extra height of the menu, which centres it beside the
     * float. With both heights 150 and the menu 300 high, y = -150 - 75 = -225. With a 400 px menu
     * and the float on the right, x = -410.
     */
    private static void initDefaultXy() {

        if (mFloatView.isRightFloat()) {
            Logger.logInfo(StringDecoder.decode(new byte[]{}, 244), StringDecoder.decode(new byte[]{}, 165));
            mFloatXOff = -(mUnionDialogView.getWidth() + mFlotViewSpace);
        } else {
            Logger.logInfo(StringDecoder.decode(new byte[]{}, 237), StringDecoder.decode(new byte[]{}, 67));
            mFloatXOff = mFloatView.mWidth + mFlotViewSpace;
        }

        mFloatYOff = -mFloatView.mHeight + -((mUnionDialogView.getHeight() - mFloatView.getHeight()) / 2);


        Logger.logInfo(StringDecoder.decode(new byte[]{}, 36), StringCipher.decode(new byte[]{}, 47)
                + mFloatXOff + StringDecoder.decode(new byte[]{}, 31) + mFloatYOff + StringCipher.decode(new byte[]{}, 4)
                + mFloatView.mWidth + StringCipher.decode(new byte[]{}, 42) + mFloatView.mHeight + StringCipher.decode(new byte[]{}, 200) +
                mUnionDialogView.getWidth()
                + StringCipher.decode(new byte[]{}, 78) + mUnionDialogView.getHeight() + StringCipher.decode(new byte[]{},
                87) + mFloatView.isRightFloat());

    }


    /**
     * Makes the float toggle the menu. Every click first cancels pending auto-close tasks. An open
     * menu is closed and the float hidden after 1 s. Otherwise the x offset is recomputed, because
     * a drag may have moved the float to the other side, and the menu opens. A fresh 5 s
     * auto-close is always queued.
     */
    private static void initFloatViewOnClick() {
        mFloatView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.logInfo(StringDecoder.decode(new byte[]{}, 71), StringCipher.decode(new byte[]{}, 143) + isShowingPopMenu);
                clearPopWindowDismissQeque();
                if (isShowingPopMenu) {
                    dismissPopWindow();
                    mFloatView.hiddenFloat2(FLOAT_VIEW_HIDDEN_TIME);
                    return;
                }

                clearPopWindowDismissQeque();

                if (mFloatView.isRightFloat()) {
                    //右侧应该调整x
                    mFloatXOff = -(mUnionDialogView.getWidth() + mFlotViewSpace);
                    Logger.logInfo(StringCipher.decode(new byte[]{}, 233), StringCipher.decode(new byte[]{}, 159) + mFloatXOff
                            + StringDecoder.decode(new byte[]{}, 133) + mFloatYOff);

                    if (!mFloatView.isHidden()) {
                        popMenu(mFloatXOff, mFloatYOff);
                    }
                } else {
                    mFloatXOff = mFloatView.mWidth + mFlotViewSpace;
                    Logger.logInfo(StringCipher.decode(new byte[]{}, 54), StringDecoder.decode(new byte[]{}, 230) + mFloatXOff
                            + StringDecoder.decode(new byte[]{}, 227) + mFloatYOff);
                    if (!mFloatView.isHidden()) {
                        popMenu(mFloatXOff, mFloatYOff);
                    }
                }
                schedule();

            }
        });
    }


    /**
     * Turns on optional entries and adds one to mVisibleCnt for each. For example, channel 1001
     * with an email set and music on, but notice off, gives 2 + 1 + 1 + 1 = 5 entries, the
     * smallest size in adjustMenuViewSize. Channels 1003 to 1005 and unknown channels never get
     * email or more games.
     */
    private static void initPopMenuVisible() {

        int channel = checkChannel();


        String email = PayManager.getInstance().getConfigVigameValue(StringCipher.decode(new byte[]{}, 241));

        if (!TextUtils.isEmpty(email)) {
            //在邮箱设置并且在指定渠道中
            if (channel == 1001 || channel == 1002) {
                mBtnEmail.setVisibility(View.VISIBLE);
                mVisibleCnt++;
            }
        }

        if (channel == 1001) {
            mBtnMoreGame.setVisibility(View.VISIBLE);
            mVisibleCnt++;
        }

        if (BackgroundMusic.openBgMusic()) {
            mVisibleCnt++;
            mBtnMusic.setVisibility(View.VISIBLE);
        }

        if (isShowNotice()) {
            mVisibleCnt++;
            mBtnNotice.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Builds the popup around the inflated layout. The popup is not focusable, so the game keeps
     * its input, and it is outside-touchable, so taps outside reach the interceptor. The order
     * matters: initView sets visibility and sizes before the popup measures its wrapped content,
     * and firstShow is queued last.
     */
    private static void initPopWindow() {
        Context context = SdkManager.getInstance().getContext();
        //布局文件
        int float_menu = ResourceIdHelper.getLayoutId(context, StringDecoder.decode(new byte[]{}, 5));

        //布局
        mUnionDialogView = LayoutInflater.from(context).inflate(float_menu, null, false);

        //按键是否显示可以在这里调节，要重新调节大小
        initView(mUnionDialogView);
        //弹出窗口
        mUnionPopWindow = new PopupWindow(mUnionDialogView,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                false);
        //可触摸
        mUnionPopWindow.setOutsideTouchable(true);
        //设置popwindow的背景颜色
        mUnionPopWindow.setBackgroundDrawable(new ColorDrawable(0));
        // 始终隐藏软键盘
        mUnionPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Deferred through post so the menu's width and height are read later instead of right
        // after inflation, when they are still 0.
        mUnionDialogView.post(new Runnable() {
            @Override
            public void run() {
                initDefaultXy();
            }
        });

        mUnionPopWindow.setTouchInterceptor(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // An outside tap closes the menu 200 ms later and hides the float after 50 ms.
                // This happens only if the menu is still open and the float not hidden by then, so
                // a click on the float in between is not undone twice.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    Logger.logInfo(StringCipher.decode(new byte[]{}, 8), StringCipher.decode(new byte[]{}, 16));
                    ThreadUtil.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Logger.logInfo(StringCipher.decode(new byte[]{}, 77),
                                    StringCipher.decode(new byte[]{}, 71));
                            if (!mFloatView.isHidden() && mUnionPopWindow.isShowing()) {
                                dismissPopWindow();
                                mFloatView.hiddenFloat2(50l);
                            }
                        }
                    }, 200l);
                    // Consuming the outside event stops the popup's default handling of it.
                    return true;
                }
                return false;
            }
        });

        firstShow();
    }

    /**
     * Resolves every id by its resource name at runtime and binds the shared fields. Visibility is
     * set before sizing because the size depends on the visible count. Most entries close the menu
     * and then act. The music entry keeps the menu open and restarts its 5 s countdown.
     */
    private static void initView(View dialog_float_menu) {
        Context context = SdkManager.getInstance().getContext();
        int btnAgreement = ResourceIdHelper.getId(context, StringDecoder.decode(new byte[]{}, 241));
        int btnEmail = ResourceIdHelper.getId(context, StringDecoder.decode(new byte[]{}, 159));
        int btnMoreGame = ResourceIdHelper.getId(context, StringCipher.decode(new byte[]{}, 134));
        int btnPrivacy = ResourceIdHelper.getId(context, StringDecoder.decode(new byte[]{}, 17));
        int btnMusic = ResourceIdHelper.getId(context, StringDecoder.decode(new byte[]{}, 174));
        int musicImg = ResourceIdHelper.getId(context, StringDecoder.decode(new byte[]{}, 107));
        int btnNotice = ResourceIdHelper.getId(context, StringDecoder.decode(new byte[]{}, 53));

        int btnAgreeImg = ResourceIdHelper.getId(context, StringDecoder.decode(new byte[]{}, 115));
        int btnPrivacyImg = ResourceIdHelper.getId(context, StringDecoder.decode(new byte[]{}, 11));
        int btnEmailImg = ResourceIdHelper.getId(context, StringCipher.decode(new byte[]{}, 64));
        int btnMoreGameImg = ResourceIdHelper.getId(context, StringDecoder.decode(new byte[]{}, 231));

        int btnPopNoticeImg = ResourceIdHelper.getId(context, StringDecoder.decode(new byte[]{}, 214));
        int btnAgreementTxt = ResourceIdHelper.getId(context, StringCipher.decode(new byte[]{}, 206));
        int btnPrivacyTxt = ResourceIdHelper.getId(context, StringCipher.decode(new byte[]{}, 166));
        int btnEmailTxt = ResourceIdHelper.getId(context, StringCipher.decode(new byte[]{}, 91));
        int btnMoreGameTxt = ResourceIdHelper.getId(context, StringDecoder.decode(new byte[]{}, 103));
        int btnPopNoticeTxt = ResourceIdHelper.getId(context, StringCipher.decode(new byte[]{}, 53));
        int btnMusicTxt = ResourceIdHelper.getId(context, StringDecoder.decode(new byte[]{}, 61));


        //按钮view
        mBtnAgreement = dialog_float_menu.findViewById(btnAgreement);
        mBtnEmail = dialog_float_menu.findViewById(btnEmail);
        mBtnMoreGame = dialog_float_menu.findViewById(btnMoreGame);
        mBtnPrivacy = dialog_float_menu.findViewById(btnPrivacy);
        mBtnMusic = dialog_float_menu.findViewById(btnMusic);
        mBtnNotice = dialog_float_menu.findViewById(btnNotice);

        mMusicImg = (ImageView) dialog_float_menu.findViewById(musicImg);
        mAgreeImg = (ImageView) dialog_float_menu.findViewById(btnAgreeImg);
        mPrivacyImg = (ImageView) dialog_float_menu.findViewById(btnPrivacyImg);
        mEmailImg = (ImageView) dialog_float_menu.findViewById(btnEmailImg);
        mMoreGameImg = (ImageView) dialog_float_menu.findViewById(btnMoreGameImg);
        mNotiveImg = (ImageView) dialog_float_menu.findViewById(btnPopNoticeImg);

        mAgreeTxt = (TextView) dialog_float_menu.findViewById(btnAgreementTxt);
        mPrivacyTxt = (TextView) dialog_float_menu.findViewById(btnPrivacyTxt);
        mEmailTxt = (TextView) dialog_float_menu.findViewById(btnEmailTxt);
        mMoreGameTxt = (TextView) dialog_float_menu.findViewById(btnMoreGameTxt);
        mNotiveTxt = (TextView) dialog_float_menu.findViewById(btnPopNoticeTxt);
        mMusicTxt = (TextView) dialog_float_menu.findViewById(btnMusicTxt);


        // if should visible
        initPopMenuVisible();
        //调节观察
        adjustMenuViewSize();


        mBtnAgreement.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopWindow();
                PayManager.getInstance().openUserAgreement();
            }
        });
        mBtnMusic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearPopWindowDismissQeque();
                schedule();
                // The callback reports the new playing state; the label and icon switch to match
                // it.
                BackgroundMusic.openMusicSw(new BackgroundMusic.MusicCallback() {
                    @Override
                    public void onMusic(boolean isPlay) {
                        if (isPlay) {
                            mMusicTxt.setText(StringCipher.decode(new byte[]{}, 204));
                            mMusicImg.setImageResource(ResourceIdHelper.getDrawableId(SdkManager.getInstance().getContext(), StringCipher.decode(new byte[]{}, 71)));
                        } else {
                            mMusicTxt.setText(StringCipher.decode(new byte[]{}, 200));
                            mMusicImg.setImageResource(ResourceIdHelper.getDrawableId(SdkManager.getInstance().getContext(), StringDecoder.decode(new byte[]{}, 57)));
                        }
                    }
                });
            }
        });

        mBtnEmail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopWindow();

                // The second config value wins if non-empty. If both are empty, a fixed fallback
                // text is shown, so the tip never gets an empty message.
                String emailValue = PayManager.getInstance().getConfigVigameValue(StringCipher.decode(new byte[]{}, 7));

                String email = PayManager.getInstance().getConfigVigameValue(StringDecoder.decode(new byte[]{}, 63));
                if (!TextUtils.isEmpty(email)) {
                    emailValue = email;
                }

                if (TextUtils.isEmpty(emailValue)) {
                    emailValue = StringCipher.decode(new byte[]{}, 119);
                }

                TipHelper tip = new TipHelper(SdkManager.getInstance().getCurrentActivity());
                tip.showTip2(StringDecoder.decode(new byte[]{}, 49), emailValue);


            }
        });
        mBtnMoreGame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopWindow();
                PayManager.getInstance().openMoreGame();
            }
        });

        mBtnPrivacy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopWindow();
                PayManager.getInstance().openPrivacyPolicy();
            }
        });

        mBtnNotice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopWindow();
                showNoticeDialog(SdkManager.getInstance().getCurrentActivity());
            }
        });
    }

    /**
     * True only when the config value matches a fixed word, ignoring case; a missing or empty
     * value gives false.
     */
    public static boolean isShowNotice() {
        String showNotice = AdController.getInstance().getConfig(StringDecoder.decode(new byte[]{}, 58));
        if (TextUtils.isEmpty(showNotice)) {
            return false;
        }

        if (showNotice.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 234))) {
            return true;
        }
        return false;
    }

    // 在悬浮窗旁弹出菜单
    private static void popMenu(int x, int y) {

        mUnionDialogView.setVisibility(View.VISIBLE);

        int bgDrawable = ResourceIdHelper.getDrawableId(SdkManager.getInstance().getContext(),
                StringDecoder.decode(new byte[]{}, 62));

        mUnionDialogView.setBackgroundResource(bgDrawable);

        if (!(DeviceInfo.isLowerThenAndroid7() || mFloatView == null || !mFloatView.isAttachedToWindow())) {


            mUnionPopWindow.showAsDropDown(mFloatView, x, y);
            // Re-applies position and size after the show so the popup matches the menu's current
            // dimensions.
            mUnionPopWindow.update(mFloatView, x, y, mUnionDialogView.getWidth(), mUnionDialogView.getHeight());

            Logger.logInfo(StringCipher.decode(new byte[]{}, 165),
                    StringCipher.decode(new byte[]{}, 38) + x + StringDecoder.decode(new byte[]{}, 143)
                            + y + StringDecoder.decode(new byte[]{}, 176) + mUnionDialogView.getWidth()
                            + StringDecoder.decode(new byte[]{}, 148) + mUnionDialogView.getHeight());
        }

    }

    /**
     * Queues and starts a 5 s close-and-hide task. Tasks stay in the queue after running until the
     * next clear.
     */
    private static void schedule() {
        TimerTask task = genDismissTask();

        mPopWindowDismissQeque.add(task);
        mTimer.schedule(task, POP_WINDOW_DISMISS_TIME);
    }

    /**
     * Prefers the current activity and falls back to the top activity. It rejects one that is
     * finishing or destroyed. The first element reports success, and the second is non-null only
     * when it is true.
     */
    private static Pair<Boolean, Activity> getRunningActivity() {

        Activity currentActivity = SdkManager.getInstance().getCurrentActivity();
        if (currentActivity == null) {
            Logger.logInfo(StringDecoder.decode(new byte[]{}, 71), StringDecoder.decode(new byte[]{}, 123));
            currentActivity = SdkManager.getInstance().getTopActivity();
            if (currentActivity == null) {
                Logger.logInfo(StringCipher.decode(new byte[]{}, 119),
                        StringCipher.decode(new byte[]{}, 227));
                return new Pair<>(false, null);
            }
        }

        if (currentActivity.isFinishing()) {
            Logger.logInfo(StringDecoder.decode(new byte[]{}, 109), StringDecoder.decode(new byte[]{}, 5));
            return new Pair<>(false, null);
        }

        // isDestroyed exists only from API 17, so the version check comes first.
        if (Build.VERSION.SDK_INT >= 17 && currentActivity.isDestroyed()) {
            Logger.logInfo(StringCipher.decode(new byte[]{}, 252), StringDecoder.decode(new byte[]{}, 93));
            return new Pair<>(false, null);
        }

        if (Build.VERSION.SDK_INT >= 17 && currentActivity.isDestroyed()) {
            Logger.logInfo(StringCipher.decode(new byte[]{}, 173),
                    StringCipher.decode(new byte[]{}, 9));
            return new Pair<>(false, null);
        }

        return new Pair<>(true, currentActivity);
    }

    /**
     * Opens a notice dialog that neither back nor an outside tap can close; only its button
     * dismisses it. The width is set after show to 90% of the screen, so 1080 px gives 972 px.
     */
    private static void showNoticeDialog(Activity activity) {
        int styleId =
                ResourceIdHelper.getStyleId(SdkManager.getInstance().getContext(), StringCipher.decode(new byte[]{}, 25));
        int noticeBtnId = ResourceIdHelper.getId(SdkManager.getInstance().getContext(), StringCipher.decode(new byte[]{}, 78));
        int dialogId = ResourceIdHelper.getLayoutId(activity, StringDecoder.decode(new byte[]{}, 90));

        Logger.logInfo(StringDecoder.decode(new byte[]{}, 69),
                StringDecoder.decode(new byte[]{}, 144) + styleId + StringDecoder.decode(new byte[]{}, 48) + dialogId
                        + StringDecoder.decode(new byte[]{}, 124) + noticeBtnId);

        final Dialog dialog = new Dialog(activity, styleId);
        View view = LayoutInflater.from(activity).inflate(dialogId, null);

        TextView noticeBtn = (TextView) view.findViewById(noticeBtnId);

        noticeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

            }
        });
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.width = (int) ((activity.getResources().getDisplayMetrics().widthPixels * 0.9));
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * The setup runs in a runnable posted to the content view, on the main thread. When no content
     * view is found, showed stays false so a later call can try again.
     */
    public static void showFloatView(final Activity activity) {


        if (showed) {
            return;
        }

        mContentView = activity.findViewById(android.R.id.content);

        if (mContentView == null) {
            return;
        }

        showed = true;

        mContentView.post(new Runnable() {
            @Override
            public void run() {
                Logger.logInfo(StringCipher.decode(new byte[]{}, 112),
                        StringCipher.decode(new byte[]{}, 243) + activity.getClass().getName());
                mFloatView = new FloatView(activity);


                mFloatView.loadFloatInitPosition();

                mFloatView.setOnTouchListener(new DragTouchListener());

                initFloatViewOnClick();
                initPopWindow();
                // Needs mFloatView for the screen height and mUnionPopWindow from initPopWindow,
                // so it must come after both.
                initShowForSize();

                ThreadUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mFloatView.firstShowFloat();
                    }
                }, FIRST_SHOW_TIME);

            }
        });

    }


    /**
     * Each attempt waits 5 s and then looks for a live activity. If the activity is not the game
     * activity, it calls itself again and uses up another of the nine attempts. If no live
     * activity exists, it stops without retrying.
     */
    public static void showFloat() {
        if (++mInitTimes >= MAX_INIT_TIMES) {
            return;
        }
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                Pair<Boolean, Activity> pair = getRunningActivity();
                if (!pair.first) {
                    return;
                }

                Activity activity = pair.second;

                if (!checkGameActivity(activity)) {
                    Logger.logInfo(StringCipher.decode(new byte[]{}, 69), StringCipher.decode(new byte[]{}, 140));
                    showFloat();
                } else {
                    showFloatView(activity);
                }

            }
        }, POP_WINDOW_DISMISS_TIME);


    }
}
