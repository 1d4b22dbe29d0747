/*
 * Plays one ad video in a TextureView through a MediaPlayer, with position, size, sound and
 * reporting read from the attributes of an XML element. parseAttributes fills the expressions and
 * fields. Once a surface exists and the view is attached, visible and set to auto-play, setSource
 * calls prepareSource, which builds a player and prepares it asynchronously. onPrepared then calls
 * startPlayback, which takes audio focus, sets the "<name>.play" variable, notifies the SDK
 * listener and starts reporting. Progress reports repeat on a main-looper handler every
 * sdk.progressInterval, and pause and end reports cancel them. The flags autoPlay, attached and
 * prepared, together with the visibility value, gate every automatic start; parsing requires the
 * parent to be a ViewGroup.
 */
package com.zk.adengine.lk_view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.AudioManager.OnAudioFocusChangeListener;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnInfoListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaPlayer.OnVideoSizeChangedListener;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.TextureView.SurfaceTextureListener;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import com.zk.adengine.lk_expression.Expression;
import com.zk.adengine.lk_expression.Expression2;
import com.zk.adengine.lk_sdk.SdkContext;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * The view is its own surface-texture listener, prepared listener and expression listener; the
 * constructor and parsePosition wire those roles to itself.
 */
public class AdVideoView extends TextureView implements SurfaceTextureListener, OnPreparedListener, Expression2.ExpressionListener
{
    /**
     * Fired from the player's info listener when MEDIA_INFO_VIDEO_RENDERING_START arrives, meaning
     * the first frame has been drawn.
     */
    public interface RenderStartListener
    {
        void onRenderStart();
    }
    /**
     * Message 0 sends a progress report and then reschedules itself only while a player exists and
     * autoPlay is true. Clearing autoPlay, as completion or setPlayingState(false) does, ends the
     * chain after the next tick. A thrown error also ends it, because no new message is posted.
     * startReport posts the first message, and reportPosition and reportEnd cancel all pending
     * ones.
     */
    private Handler progressHandler = new Handler(Looper.getMainLooper())
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            if (msg.what == 0)
            {
                try
                {
                    runProgressTick(AdVideoView.this);//执行上报操作
                    if (null != mediaPlayer && autoPlay)
                    {
                        sendEmptyMessageDelayed(0, sdk.progressInterval);
                    }
                } catch (Throwable e)
                {}
            }            
        }
    };
    
    /**
     * Exposed through getOrder; nothing in this class assigns it.
     */
    public int order;
    /**
     * The x and y expressions call back into onValueChanged, which moves the parent container
     * rather than this view.
     */
    public Expression2 xExpression;
    public Expression2 yExpression;
    public Expression2 widthExpression;
    public Expression2 heightExpression;
    /**
     * For non-living videos this holds sdk.basePath plus the src attribute; for living ones it
     * holds the raw src, later parsed as a Uri.
     */
    public String source;
    public boolean looping;
    public String name;
    public Expression2 visibilityExpression;
    public boolean autoPlay;
    public String scaleType;
    /**
     * Applied to both channels. It defaults to 0, so without a sound attribute or a setVolume call
     * the video plays silent.
     */
    public float volume = 0.f;
    private boolean muted = false;
    
    private String scene;
    /**
     * True only when scene is non-empty and the report flag is exactly "1"; every eventSink call
     * checks it.
     */
    private boolean reportEnabled = false;
    private int sceneType = -1;
    private Map extras;
    /**
     * Set by reportEnd so a later pause sends no pause report; startReport clears it again.
     */
    private boolean ended = false;
    public  boolean audioFocused;
    private boolean audioFocusEnabled = false;
    /**
     * Toggled only by attach and detach, and required for every automatic start.
     */
    public  boolean attached;
    /**
     * Selects how prepareSource hands the source to the player: as a path, or as a Uri with a
     * context.
     */
    public  boolean living;
    /**
     * Fraction of the video played, computed as current position divided by duration on pause and
     * on surface destruction.
     */
    public  float   playedRatio;
    private RenderStartListener renderListener;    
    public  MediaPlayer mediaPlayer;
    /**
     * Cached in onPrepared and passed to every report; it stays 0 until the first prepare
     * completes.
     */
    private int duration;
    /**
     * Snapshot taken once in the constructor. It blocks audio-focus requests and forces zero
     * volume in onPrepared for the life of the view.
     */
    private boolean musicActive;    
    public  Surface surface;
    public  AudioManager audioManager;    
    public  SdkContext sdk;
    /**
     * False from prepareAsync until onPrepared. startPlayback, pausePlayback and stop do nothing
     * with the player while it is false.
     */
    public  boolean prepared;
    
    /**
     * Registering the view as its own texture listener is what lets onSurfaceTextureAvailable
     * start loading later.
     */
    public AdVideoView(SdkContext context, RenderStartListener renderStartListener)
    {
        super(context.context);
        sdk = context;
        setSurfaceTextureListener(this);
        
		// 检测是否有音乐在播放，以避免打断
		audioManager = (AudioManager) context.context.getSystemService(Context.AUDIO_SERVICE);
		if (null != audioManager)
		{
			musicActive = audioManager.isMusicActive();
		}
        this.renderListener = renderStartListener;
    }
        
    /**
     * A missing "play" attribute means auto-play; any value other than a case-insensitive "true"
     * turns auto-play off.
     */
    private void parseAutoPlay(XmlPullParser parser)
    {
        String v = parser.getAttributeValue(null, "play");
        autoPlay = (v!=null)?Boolean.parseBoolean(v):true;
    }
    
    /**
     * With no attribute the value defaults to 1.0, meaning visible; show, hide and
     * toggleVisibility compare against exactly 1.0 and 0.0.
     */
    private void parseVisibility(XmlPullParser parser)
    {
        String v = parser.getAttributeValue(null, "visibility");
        visibilityExpression = new Expression2(sdk, "visibility", v, 1.0f, null, false);
    }
    
    /**
     * The "fill" default makes onVideoSizeChanged return early, so the parsed size is kept
     * whatever the video's aspect ratio.
     */
    private void parseScaleType(XmlPullParser parser)
    {
        scaleType = parser.getAttributeValue(null, "scaleType");
        if (scaleType == null)
        {
            scaleType = "fill";
        }
    }
     
    /**
     * Nothing happens until onPrepared has set prepared. The steps run in order: audio focus,
     * start, "<name>.play" = "1", the listener's onOpen, then reporting. Any exception is printed
     * and swallowed.
     */
    private void startPlayback()
    {
        try
        {
            if (null != mediaPlayer && prepared)
            {
                if (audioFocusEnabled)
                {
                    requestAudioFocus();
                }
                mediaPlayer.start();
                if (null != name)
                {
                    sdk.variables.setVariable(name + ".play", "1");
                }                

                if (null != sdk.videoStateListener)
                {
                    sdk.videoStateListener.onOpen(this.name);
                }
                
                startReport();
            }
        } catch (Throwable e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Width comes from "w", falling back to "width", and height from "h", falling back to
     * "height".
     */
    private void parseSize(XmlPullParser parser)
    {
        String wWidth = parser.getAttributeValue(null, "w");
        if (wWidth == null)
        {
            wWidth = parser.getAttributeValue(null, "width");
        }
        
        // 默认宽度取屏幕短边，默认高度取长边（portrait时取短边的16:9）
        float longSide = SdkContext.screenWidth;
        float layoutHeight = SdkContext.screenHeight;
        float shortSide;
        // For a 1080x1920 screen, shortSide is 1080 and longSide is 1920. In portrait the default
        // height is 16*1080/9 = 1920; otherwise it is the long side, 1920. The default width is
        // the short side, 1080.
        if (longSide > layoutHeight)
        {
            shortSide = layoutHeight;
        }
        else
        {
            shortSide = longSide;
            longSide = layoutHeight;
        }
        float defaultHeight = sdk.portrait ? 16.0f * shortSide / 9.0f : longSide;
        widthExpression = new Expression2(sdk, "width", wWidth, shortSide, null, true);
        
        String wHeight = parser.getAttributeValue(null, "h");
        if (wHeight == null)
        {
            wHeight = parser.getAttributeValue(null, "height");
        }
        heightExpression = new Expression2(sdk, "height", wHeight, defaultHeight, null, true);
    }
    
    /**
     * Both coordinates default to 0, and the view is passed as listener so that later value
     * changes reach onValueChanged.
     */
    private void parsePosition(XmlPullParser parser)
    {
        xExpression = new Expression2(sdk, "x", parser.getAttributeValue(null, "x"), 0.0f, this, true);
        yExpression = new Expression2(sdk, "y", parser.getAttributeValue(null, "y"), 0.0f, this, true);
    }
    
    /**
     * The measure specs are ignored and the view takes the expression sizes, so parseSize must run
     * before the first measure pass.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        setMeasuredDimension((int)widthExpression.getValue(), (int)heightExpression.getValue());
    }
    
    /**
     * Any old player is released first. Without a surface the call ends with no player at all, and
     * onSurfaceTextureAvailable or attach has to call again later. The new player only prepares;
     * onPrepared decides whether it plays.
     */
    private void prepareSource(String source)
    {
        if (this.mediaPlayer != null)
        {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        
        if (this.surface != null)
        {
            try
            {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setSurface(surface);
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setOnCompletionListener(new OnCompletionListener()
                {
                    @Override
                    public void onCompletion(MediaPlayer mp)
                    {
                        try
                        {
                            // Clearing autoPlay stops the progress chain and keeps attach or show
                            // from restarting playback on their own.
                            autoPlay = false;
                            
                            if (name != null)
                            {
                                sdk.variables.setVariable(name + ".play", "0");
                            }
                            
                            // With looping on, the player restarts by itself, so no end report is
                            // sent.
                            if (!looping)
                            {
                                runEnd(AdVideoView.this);
                            }
                        } catch (Throwable e)
                        {}
                    }
                });
                mediaPlayer.setOnInfoListener(new OnInfoListener()
                {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra)
                    {
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START)
                        {
                            if (null != getRenderListener(AdVideoView.this))
                            {
                                getRenderListener(AdVideoView.this).onRenderStart();
                            }
                        }
                        return false;
                    }
                });
                // Reset puts the player back in the idle state. Returning true tells MediaPlayer
                // the error was handled, so onCompletion is not called for it.
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener()
                {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra)
                    {
                        mp.reset();
                        return true;
                    }
                });
                // Only "fit_width" and "fit_height" resize the view, and zero video sizes are
                // ignored. For example, with fit_width, a width of 1080 and a 1920x1080 video,
                // newHeight = 1080*1080/1920 = 607.5. With a previous height of 1920, delta =
                // (607.5-1920)/2 = -656.25, so y grows by 656.25 and the view stays centred.
                // requestLayout makes onMeasure pick up the new size.
                mediaPlayer.setOnVideoSizeChangedListener(new OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                        if (scaleType.equals("fill"))
                            return;
                        
                        if (width == 0 || height == 0)
                            return;
                        
                        if (scaleType.equals("fit_width"))
                        {
                            float newHeight = widthExpression.getValue() * height / width;
                            float delta = (newHeight - heightExpression.getValue()) / 2.0f;
                            heightExpression.setValue(newHeight);
                            
                            float newy = getYValue() - delta;
                            yExpression.setValue(newy);
                        }
                        else if (scaleType.equals("fit_height"))
                        {
                            float newWidth = heightExpression.getValue() * width / height;
                            float delta = (newWidth - widthExpression.getValue()) / 2.0f;
                            widthExpression.setValue(newWidth);
                            
                            float newx = getXValue() - delta;
                            xExpression.setValue(newx);
                        }

                        requestLayout();
                    }
                });
                // The new player is already idle; reset simply precedes setDataSource, which is
                // only valid in the idle state.
                mediaPlayer.reset();
                                
                // 预加载，播放由onPrepared回调控制
                if (!living)
                {
                    String tempFile = source;
                    mediaPlayer.setDataSource(tempFile);
                    mediaPlayer.setLooping(this.looping);
                    if (!this.muted)
                    {
                        mediaPlayer.setVolume(this.volume, this.volume);
                    }
                    else
                    {
                        mediaPlayer.setVolume(0.f, 0.f);
                    }
                }
                else
                {
                    mediaPlayer.setDataSource(getContext(), Uri.parse(this.source));
                    mediaPlayer.setLooping(this.looping);
                    if (!this.muted)
                    {
                        mediaPlayer.setVolume(this.volume, this.volume);
                    }
                    else
                    {
                        mediaPlayer.setVolume(0.f, 0.f);
                    }
                }

                // Clearing prepared before prepareAsync blocks start and pause calls until
                // onPrepared runs.
                prepared = false;
                mediaPlayer.prepareAsync();
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Focus is requested only when volume is non-zero, no music was active at construction,
     * isStreamActive(4) is false and a listener exists. audioFocused is set before the result is
     * known, so abandonAudioFocus runs even after a denied request. The request asks for transient
     * gain on the music stream.
     */
    private boolean requestAudioFocus()
    {
        boolean result = false;
        if(this.volume != 0 && !musicActive && !isStreamActive(4)    
            && null != this.audioFocusListener)
        {
            this.audioFocused = true;
            if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == this.audioManager.requestAudioFocus(this.audioFocusListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT))
            {
                result = true;
            }                        
        }

        return result;
    }
    
    /**
     * Acts only after a requestAudioFocus call got past its guard, and returns true only when the
     * manager grants the abandonment.
     */
    private boolean abandonAudioFocus()
    {
        boolean result = false;
        if(this.audioFocused && null != audioFocusListener)
        {
            this.audioFocused = false; 
            if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus(audioFocusListener))
            {
                result = true;
            }  
        }
        return result;
    }
    
    /**
     * Sends the live player position together with the duration cached in onPrepared.
     */
    private void reportProgress() 
    {
        if (reportEnabled && mediaPlayer != null)
        {
            sdk.eventSink.reportProgress(scene, sceneType, mediaPlayer.getCurrentPosition(), duration, extras);
        }
    }
    
    /**
     * Every loss, and the may-duck and exclusive transient gains, set the volume to 0. Full and
     * transient gain set it to 1.0 rather than the parsed sound value. setVolume still forces 0
     * while muted.
     */
    private OnAudioFocusChangeListener audioFocusListener = new OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {
            switch(focusChange)
            {
                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    //静音
                    setVolume(0.0f);
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                    //恢复音量
                    setVolume(1.0f);
                    break;
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE:
                    setVolume(0.0f);
                    break;
                default:
                    break;
            }
        }
        
    };
    
    /**
     * A value of exactly 1.0 hides the view; any other value shows it. Hiding pauses the player
     * directly instead of through pausePlayback, so no pause report, variable update or focus
     * release happens.
     */
    private void toggleVisibility()
    {
        if (visibilityExpression.getValue() == 1.0f)
        {
            visibilityExpression.setValue(0.0f);
            setVisibility(View.INVISIBLE);
            
            if (null != mediaPlayer && mediaPlayer.isPlaying())
            {
                mediaPlayer.pause();
            }
        }
        else
        {
            visibilityExpression.setValue(1.0f);
            setVisibility(View.VISIBLE);
    
            if (autoPlay && attached)
            {
                startPlayback();
            }
        }
    }
    
    /**
     * Pending progress ticks are cancelled before the check, so even after the end report no stale
     * tick survives.
     */
    private void reportPosition()
    {
        try
        {
            progressHandler.removeCallbacksAndMessages(null);
            if (ended)
            {
                return;
            }
            if (reportEnabled && mediaPlayer != null)
            {
                int position = mediaPlayer.getCurrentPosition();
                sdk.eventSink.reportPause(scene, sceneType, position, duration, extras);
            }
        } catch (Throwable e)
        {}
    }
    
    /**
     * Reports the duration as both position and total, because the video has finished.
     */
    private void reportEnd()
    {
        progressHandler.removeCallbacksAndMessages(null);
        ended = true;
        if (reportEnabled)
        {
            this.sdk.eventSink.reportEnd(scene, sceneType, duration, duration, extras);
        }
    }
    
    /**
     * For example, scene "" with report "1" gives false, and scene "a" with report "true" also
     * gives false.
     */
    private void updateReportEnabled(String report)
    {
        reportEnabled = !TextUtils.isEmpty(scene) && "1".equals(report);
    }
    
    /**
     * Requires the parent to be a VideoCoverView, which shows the given bitmap as the cover.
     */
    private void parseDefaultBitmap(XmlPullParser parser)
    {
        String source = parser.getAttributeValue(null, "defaultBitmap");
        if (source != null)
        {
            ((VideoCoverView)getParent()).setSource(source);;
        }
    }
    
    private void parseName(XmlPullParser parser)
    {
        name = parser.getAttributeValue(null, "name");
    }
    
    /**
     * Acts only when the value is exactly 0.0. hide acts only at exactly 1.0, so any other value
     * makes both of them no-ops.
     */
    private void show()
    {
        if (visibilityExpression.getValue() == 0.0f)
        {
            visibilityExpression.setValue(1.0f);
            setVisibility(View.VISIBLE);
            
            if (autoPlay && attached)
            {
                startPlayback();
            }
        }
    }
    
    /**
     * Resets ended and restarts the tick chain from a clean queue. It sends nothing when reporting
     * is disabled.
     */
    private void startReport()
    {
        try
        {
            if (reportEnabled)
            {            
                ended = false;
                sdk.eventSink.reportStart(scene, sceneType, duration, extras);
                progressHandler.removeMessages(0);
                progressHandler.sendEmptyMessageDelayed(0, sdk.progressInterval);
            }
        } catch (Throwable e)
        {
        }
    }
    
    private void hide()
    {
        if (visibilityExpression.getValue() == 1.0f)
        {
            visibilityExpression.setValue(0.0f);
            setVisibility(View.INVISIBLE);
            if (null != mediaPlayer && mediaPlayer.isPlaying())
            {
                mediaPlayer.pause();
            }
        }
    }
    
    /**
     * A non-numeric scenetype throws NumberFormatException, which is caught; that also skips
     * parsing of "extend", so extras stay unset. The "extend" expression delivers its result
     * asynchronously to setExtras through runSetExtras.
     */
    private void parseScene(XmlPullParser parser)
    {
       scene = parser.getAttributeValue(null, "scene");       
       updateReportEnabled(parser.getAttributeValue(null, "report"));
       try
       {
           String scenetype = parser.getAttributeValue(null, "scenetype");
           if (scenetype != null)
           {
               sceneType = Integer.parseInt(scenetype);
           }
           
           String extend = parser.getAttributeValue(null, "extend");
           if (extend != null)
           {
               new Expression(sdk, extend, new Expression.Callback2()
               {
                   public void onResult(String result)
                   {
                       runSetExtras(AdVideoView.this, result);
                   }
               });
           }
       }
       catch (Throwable e)
       {}
    }
    
    /**
     * Audio-focus handling stays off unless the attribute parses as "true".
     */
    private void parseAudioFocus(XmlPullParser parser)
    {
        String audioFocus = parser.getAttributeValue(null, "audioFocus");
        if(audioFocus != null)
        {
            audioFocusEnabled = Boolean.parseBoolean(audioFocus);
        }
    }
    
    /**
     * Calls the hidden AudioSystem.isStreamActive(int, int) by reflection, passing 0 as the second
     * argument. Any failure, such as a missing class or method, is printed and yields false.
     */
    public static boolean isStreamActive(int streamType)
    {
        boolean isMusicActive = false;
        try
        {
            Class<?> localClass = Class.forName("android.media.AudioSystem");
            if (localClass != null)
            {
                Class<?>[] arrayOfClass = new Class[2];
                arrayOfClass[0] = Integer.TYPE;
                arrayOfClass[1] = Integer.TYPE;
                Method localMethod = localClass.getDeclaredMethod("isStreamActive", arrayOfClass);
                if (localMethod != null)
                {
                    isMusicActive = (Boolean) localMethod.invoke(null, streamType, 0);
                }
            }

        } catch (Throwable e)
        {
            e.printStackTrace();
        }
        return isMusicActive;
    }
    
    /**
     * The pause report is sent before the pause, reading the position the player is at. Then focus
     * is released if enabled, the player pauses, "<name>.play" becomes "0", the played ratio is
     * stored and the listener is told.
     */
    private void pausePlayback()
    {
        try
        {
            if (null != mediaPlayer && prepared)
            {
                reportPosition();
                
                if (audioFocusEnabled)
                {
                    abandonAudioFocus();
                }
                mediaPlayer.pause();

                if (null != name)
                {
                    sdk.variables.setVariable(name + ".play", "0");
                }
                playedRatio = (float)mediaPlayer.getCurrentPosition() / mediaPlayer.getDuration();

                if (null != sdk.videoStateListener)
                {
                    sdk.videoStateListener.onPause(this.name);
                }
            }
        } catch (Throwable e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * An unparsable value becomes 0, while a missing attribute keeps the current volume. The
     * variable is always published; with a null name the key becomes "null.sound".
     */
    private void parseSound(XmlPullParser parser)
    {
        float volume = 0;
        String soundStr = parser.getAttributeValue(null, "sound");
        if(soundStr != null)
        {
            try
            {
                volume = Float.parseFloat(soundStr);
            } catch (Exception e)
            {
                volume = 0;
            }
            this.volume = volume;
        }
        sdk.variables.setVariable(name + ".sound", this.volume + "");
    }
    
    /**
     * prepared drops immediately and the parent is redrawn. The release runs 10 ms later, and only
     * if the view is still detached, so an attach within that window keeps the player. When
     * getHandler returns null, nothing is posted and the player is not released.
     */
    private void releasePlayerDelayed()
    {
        try
        {
            if (null != mediaPlayer)
            {
                prepared = false;
                VideoCoverView coverView = (VideoCoverView)getParent();
                coverView.invalidate();
                Handler handler = getHandler();
                if (null != handler)
                {
                    handler.postDelayed(new Runnable()
                    {
                        public void run()
                        {
                            if (null != mediaPlayer && !attached)
                            {
                                mediaPlayer.release();
                                mediaPlayer = null;
                            }
                        }
                    }, 10L);
                }
            }
        } catch (Throwable e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * The map is reused and cleared first, so invalid JSON or an empty result leaves it empty.
     * Each non-empty key is stored with its value as a string from optString.
     */
    private void setExtras(String result)
    {
        try
        {
            if (null == extras)
            {
                extras =  new HashMap();
            }
            extras.clear();
            if (!TextUtils.isEmpty(result))
            {
                JSONObject jsonObject = new JSONObject(result);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext())
                {
                    String key = iterator.next().toString();
                    if(!TextUtils.isEmpty(key))
                    {
                        String value = jsonObject.optString(key);
                        extras.put(key, value);
                    }
                }
            }
        }
        catch (Throwable e)
        {}
    }
    
    /**
     * These static helpers let the anonymous listeners and handler reach private members.
     */
    public static void runSetExtras(AdVideoView view, String result)
    {
        view.setExtras(result);
    }
    
    public static void runEnd(AdVideoView view)
    {
        view.reportEnd();
    }
    
    public static void runProgressTick(AdVideoView view)
    {
        view.reportProgress();
    }
    
    public static RenderStartListener getRenderListener(AdVideoView view)
    {
        return view.renderListener;
    }
    
    public float getProgress()
    {
        return playedRatio;
    }
    
    public int getOrder()
    {
        return order;
    }
    
    public float getHeightValue()
    {
        if (heightExpression != null)
        {
            return heightExpression.getValue();
        }
        
        return 0.0f;
    }

    /**
     * Only "true", "false" and "toggle" do anything; other strings are ignored, and a null mode
     * throws.
     */
    public void setPlaybackState(String mode)
    {
        if (mode.equals("true"))
        {
            show(); 
        }
        else if (mode.equals("false"))
        {
            hide();
        }
        else if (mode.equals("toggle"))
        {
            toggleVisibility();
        }
    }
    
    /**
     * Prepares again even when the source is unchanged, so each call rebuilds the player from
     * scratch.
     */
    public void setSource(String source)
    {
        if (!source.equals(this.source))
        {
            this.source = source;
        }        
        prepareSource(this.source);
    }
    
    /**
     * Moves the parent container, so the cover view and the video shift together.
     */
    @Override
    public void onValueChanged(String target, float value)
    {
        if (target == null)
        {
            return;
        }
        
        try
        {
            if (target.equals("x"))
            {
                ViewGroup coverView = (ViewGroup)getParent();
                coverView.setTranslationX(value);
            }
            else if (target.equals("y"))
            {                
                ViewGroup coverView = (ViewGroup)getParent();
                coverView.setTranslationY(value);
            }
        }
        catch (Throwable e)
        {}            
    }
    
    /**
     * While muted, any requested level is stored as 0. The published "<name>.sound" variable
     * therefore always matches what the player gets.
     */
    public void setVolume(final float v)
    {
        try
        {            
            if (muted)
            {
                this.volume = 0;
            }
            else
            {
                this.volume = v;
            }
            sdk.variables.setVariable(name + ".sound", this.volume + "");

            if (null != mediaPlayer)
            {
                mediaPlayer.setVolume(this.volume, this.volume);
            }
        }
        catch (Throwable e)
        {}        
    }
    
    /**
     * Unmuting sets the player to 1.0 instead of the stored volume, which this method leaves
     * unchanged.
     */
    public void setMuted(boolean muted)
    {
        try
        {
            this.muted = muted;
            
            if (null != mediaPlayer)
            {
                mediaPlayer.setVolume(muted?0.0f:1.0f, muted?0.0f:1.0f);
            }
        }
        catch (Throwable e)
        {}        
    }
    
    public float getWidthValue()
    {
        if (widthExpression != null)
        {
            return widthExpression.getValue();
        }
        
        return 0.0f;
    }
    
    public String getName()
    {        
        return name;   
    }
    
    public float getXValue()
    {
        if (xExpression != null)
        {
            return xExpression.getValue();
        }
        
        return 0.0f;
    }
    
    /**
     * Clearing attached first lets a pending delayed release go ahead and blocks automatic
     * restarts.
     */
    public void detach()
    {
        attached = false;
        pausePlayback();
    }
    
    public float getYValue()
    {
        if (yExpression != null)
        {
            return yExpression.getValue();
        }
        
        return 0.0f;
    }
    
    /**
     * Returns early when autoPlay already matches. Without a surface only the flag changes, and
     * playback waits for onSurfaceTextureAvailable. With recreatePlayer, playing rebuilds the
     * player through setSource, and stopping releases it after the pause.
     */
    public void setPlayingState(boolean playing, boolean recreatePlayer)
    {
        if (autoPlay == playing)
        {
            return;
        }
        autoPlay = playing;
        if (null != surface)
        {
            if (playing)
            {
                if (attached && (visibilityExpression.getValue() == 1.f))
                {
                    if (recreatePlayer)
                    {
                        setSource(source);
                    }
                    else
                    {
                        startPlayback();
                    }
                }
            }
            else
            {
                pausePlayback();
                if(recreatePlayer)
                {
                    releasePlayerDelayed();
                }                
            }
        }            
    }    
    
    /**
     * The order matters: name comes first so parseSound publishes under the right key, and looping
     * comes before the source. The last two lines apply the initial position to the parent. The
     * method always returns true.
     */
    public boolean parseAttributes(XmlPullParser parser)
    {
        parseName(parser);
        parsePosition(parser);
        parseSize(parser);
        parseAutoPlay(parser);
        parseLooping(parser);
        parseSound(parser);
        parseSource(parser);
        parseScaleType(parser);
        parseVisibility(parser);
        parseDefaultBitmap(parser);
        parseAudioFocus(parser);
        parseScene(parser);
        ((ViewGroup)getParent()).setTranslationX(xExpression.getValue());
        ((ViewGroup)getParent()).setTranslationY(yExpression.getValue());       
        
        return true;
    }

    /**
     * Any "count" attribute forces looping off, even when "looping" is "true".
     */
    private void parseLooping(XmlPullParser parser)
    {
        String loopStr = parser.getAttributeValue(null, "looping");
        if(loopStr != null)
        {
            looping = Boolean.parseBoolean(loopStr);
        }
        String countStr = parser.getAttributeValue(null, "count"); 
        if(countStr != null)
        {
            looping = false;
        }
    }
    
    /**
     * "living" must be read before "src" because it decides the prefix. A missing src leaves a
     * non-living source equal to sdk.basePath alone.
     */
    private void parseSource(XmlPullParser parser)
    {
        String livingStr = parser.getAttributeValue(null, "living");
        if(livingStr!=null)
        {
            this.living = Boolean.parseBoolean(livingStr);
        }
        
        String sourceStr = parser.getAttributeValue(null, "src");
        if (sourceStr == null)
        {
            sourceStr = "";
        }
        
        if(!living)
        {
            this.source = sdk.basePath + sourceStr;
        }
        else
        {
            this.source = sourceStr;   
        }
    }

    // Pauses and rewinds, so the next start plays from the beginning.
    public void stop()
    {
        pausePlayback();
        // Seeking is only valid on a prepared player; otherwise stop only pauses.
        if (null != mediaPlayer && prepared)
        {
            mediaPlayer.seekTo(0);
        }
    }

    /**
     * The player release is delayed, but the Surface wrapper is released at once.
     */
    public void release()
    {
        try
        {
            releasePlayerDelayed();
            if (surface != null)
            {
                surface.release();
                surface = null;
            }
        } catch (Throwable e)
        {}
    }
    
    /**
     * If the SDK was released while preparing, the player is discarded. Otherwise the duration is
     * cached. With auto-play, attached and visible, playback starts at zero volume if music was
     * active at construction or the view is muted. Otherwise a non-living video is moved to
     * position 0 without playing.
     */
    @Override
    public void onPrepared(MediaPlayer mp)
    {
        try
        {
            if (sdk.released)
            {
                if (mediaPlayer != null)
                {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

                return;
            }
            
            prepared = true;
            if (null != mediaPlayer)
            {
                duration = mediaPlayer.getDuration();
                if (autoPlay && (attached) && (visibilityExpression.getValue() == 1.f))
                {
                    if(musicActive||muted)
                    {
                        mediaPlayer.setVolume(0.f, 0.f);
                    }
                    else
                    {
                        mediaPlayer.setVolume(this.volume, this.volume);
                    }                    
                    startPlayback();
                }
                else if (!living)
                {
                    mediaPlayer.seekTo(0);
                }
            }
        } catch (Throwable e)
        {}
    }

    /**
     * Loading waits for auto-play, attached and visible; otherwise attach or setPlayingState
     * creates the player later.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height)
    {
        this.surface = new Surface(surface);
        if(autoPlay && attached && (visibilityExpression.getValue() == 1.f))
        {
            setSource(this.source);
        }
    }
    
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height)
    {
    }
    
    /**
     * The ratio is saved before the player is released. Returning true tells TextureView the
     * SurfaceTexture may be released and nothing more will render into it.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface)
    {
    	prepared = false;
        try
        {
            if (null != mediaPlayer)
            {
                playedRatio = (float)mediaPlayer.getCurrentPosition() / mediaPlayer.getDuration();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Throwable e)
        {
        }

        try
        {
            if (null != this.surface)
            {
                this.surface.release();
                this.surface = null;
            }
        }
        catch (Throwable e)
        {
        }
    	return true;
    }
    
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface)
    {
    }

    /**
     * With no player it builds one through setSource; otherwise it calls startPlayback, which
     * needs the player to be prepared.
     */
    public void attach()
    {
        attached = true;
        if (this.autoPlay && (visibilityExpression.getValue() == 1.f))
        {
            if(mediaPlayer == null)
            {
                setSource(this.source);
            }
            else
            {
                startPlayback();
            }
            
        }
    }

    public MediaPlayer getMediaPlayer()
    {
        return mediaPlayer;
    }
    
    /**
     * Scene is assigned before updateReportEnabled, which reads it. setSource comes last and only
     * builds a player once a surface exists.
     */
    public void configure(String url, int sceneType, String scene, String data, String enabled) {
    	this.sceneType = sceneType;
        this.scene = scene;
        setExtras(data);
        this.updateReportEnabled(enabled);
        setSource(url);
    }
}
