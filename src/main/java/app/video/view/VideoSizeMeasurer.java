/*
 * Computes a view size that keeps the video's aspect ratio within the parent's MeasureSpec modes
 * and sizes. setVideoSize stores the video dimensions, and measure returns the width and height as
 * a Pair. The fields are volatile so a size set on one thread is seen by the measuring thread.
 */
package app.video.view;

import android.util.Pair;
import android.view.View.MeasureSpec;

public class VideoSizeMeasurer{

    public volatile int videoWidth;
    public volatile int videoHeight;
    /**
     * 视频比例
     **/
    public Pair<Integer, Integer> measure(int widthSpecMode, int heightSpecMode, int specSizeWidth, int specSizeHeight) {
        // An unknown size gives (0, 0); this also keeps the divisions below from dividing by zero.
        if (videoWidth == 0 || videoHeight == 0) {
            return new Pair<Integer, Integer>(0, 0);
        }

        int widthSize = specSizeWidth;
        int heightSize = specSizeHeight;
        // When both sides are fixed, the ratios are compared by cross-multiplying. Example: a
        // 1920x1080 video in a 1000x1000 spec gives 1920000 against 1080000, so the height becomes
        // 1000*1080/1920 = 562 by integer division, and the result is 1000x562.
        if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                /*
                 * 视频尺寸宽高未铺满控件, 以widthSize作为基准, 将videoWidth(视频宽)放大到widthSize, 然后计算videoHeight(视频高)对
                 * 应放大的值与heightSize的关系
                 */
            if (videoWidth * specSizeHeight < videoHeight * widthSize) {
                // The video is relatively taller than the view, so the width shrinks to match the
                // fixed height.
                widthSize = specSizeHeight * videoWidth / videoHeight;
            } else {
                // 反之
                if (videoWidth * specSizeHeight > videoHeight * widthSize) {
                    heightSize = specSizeWidth * videoHeight / videoWidth;
                }
            }
        } else if (widthSpecMode == MeasureSpec.EXACTLY) {
            // Only the width is fixed, so the height follows the ratio and is capped at the
            // AT_MOST limit; the width is not changed when the cap applies.
            heightSize = widthSize * videoHeight / videoWidth;
            if (heightSpecMode == MeasureSpec.AT_MOST && heightSize > specSizeHeight) {
                heightSize = specSizeHeight;
            }
        } else if (heightSpecMode == MeasureSpec.EXACTLY) {
            widthSize = heightSize * videoWidth / videoHeight;
            if (widthSpecMode == MeasureSpec.AT_MOST && widthSize > specSizeWidth) {
                widthSize = specSizeWidth;
            }
        } else {
                /*不用关注widthSize和heightSize, 因为减小widthSize时, 也要同时减小heightSize, 故用videoWidth 和 videoHeight来表示长宽*/
            widthSize = videoWidth;
            heightSize = videoHeight;
            if (heightSpecMode == MeasureSpec.AT_MOST && heightSize > specSizeHeight) {
                heightSize = specSizeHeight;
                widthSize = heightSize * videoWidth / videoHeight;
            }
            if (widthSpecMode == MeasureSpec.AT_MOST && widthSize > specSizeWidth) {
                widthSize = specSizeWidth;
                heightSize = widthSize * videoHeight / videoWidth;
            }
        }
        /*最终的Ratio调整后的宽度和高度*/
        return new Pair<Integer, Integer>(widthSize, heightSize);
    }

    /**
     * Set the videoSize
     */
    public void setVideoSize(int videoWidth, int videoHeight) {
        // Call this before the next measure; until both values are non-zero, measure returns (0,
        // 0).
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }
}
