package com.vivo.mobilead.lottie.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Matrix;
import android.view.animation.LinearInterpolator;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.vivo.mobilead.lottie.animation.Keyframe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY) // runs on any CPU
public class LottieUtilsTest {

    @Test
    public void keyframeProgressIsItsFrameRangeWithinTheComposition() {
        // 40 frames: the parser takes 0.01 off the out point
        LottieComposition composition = LottieCompositionFactory.fromJsonStringSync(
                "{\"v\":\"5.5.2\",\"fr\":30,\"ip\":0,\"op\":40.01,\"w\":10,\"h\":10,\"layers\":[]}", null).getValue();
        Keyframe<Float> keyframe = new Keyframe<>(composition, 0f, 80f, new LinearInterpolator(), 10f, 30f);

        assertEquals(0.25f, keyframe.getStartProgress(), 1e-6f);
        assertEquals(0.75f, keyframe.getEndProgress(), 1e-6f);
        assertTrue(keyframe.containsFrame(0.5f));
        assertFalse(keyframe.containsFrame(0.75f));
        assertFalse(keyframe.containsFrame(0.2f));

        // An open-ended keyframe runs to the end; a static value spans the whole animation.
        assertEquals(1f, new Keyframe<>(composition, 1f, 2f, null, 10f, null).getEndProgress(), 0f);
        Keyframe<Float> still = new Keyframe<>(5f);
        assertEquals(0f, still.getStartProgress(), 0f);
        assertEquals(1f, still.getEndProgress(), 0f);
        assertTrue(still.hasNoInterpolator());
    }

    @Test
    public void matrixScaleAndDegeneracy() {
        Matrix scale = new Matrix();
        scale.setScale(3f, 3f);
        assertEquals(3f, LottieUtils.getMatrixScale(scale), 1e-3f);
        assertFalse(LottieUtils.isMatrixDegenerate(scale));

        Matrix flat = new Matrix();
        flat.setScale(0f, 1f);
        assertTrue(LottieUtils.isMatrixDegenerate(flat));
    }

    @Test
    public void versionAndHashHelpers() {
        assertTrue(LottieUtils.isAtOrAfter(4, 8, 0, 4, 7, 9));
        assertTrue(LottieUtils.isAtOrAfter(4, 7, 9, 4, 7, 9));
        assertFalse(LottieUtils.isAtOrAfter(4, 7, 8, 4, 7, 9));
        assertFalse(LottieUtils.isAtOrAfter(3, 9, 9, 4, 0, 0));

        assertEquals(17, LottieUtils.computeHash(0, 0, 0, 0));
        assertEquals((int) (527 * 2f * 31 * 3f), LottieUtils.computeHash(2, 0, 3, 0));
    }
}
