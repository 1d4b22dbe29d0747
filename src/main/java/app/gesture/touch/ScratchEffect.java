/*
 * Scratch-off mask: touch down and swipe moves add circles to a path that clip cuts out of the
 * canvas, while a grid of cells one diameter wide records which areas were touched. The grid is
 * sized on the first touch down after construction or a reset. When the marked share reaches the
 * threshold, tryReset clears the path if the chosen mode is 1.
 */
package app.gesture.touch;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Region;
import android.view.MotionEvent;
import android.view.View;

import org.json.JSONObject;

import app.util.grid.CellGrid;
import app.view.gesture.overlay.OverlayLayer;
import rules.value.ValueWrapper;

public class ScratchEffect implements TouchListener, OverlayLayer {

    public final ParamSet config;

    public final boolean resetOnRelease;

    public final int minDelta;

    public boolean armed;

    public final int eraseThreshold;
    public final int radius;
    public final int cellSize;

    public final int releaseMode;
    public final int touchMode;

    public final Path path = new Path();


    public ScratchEffect(final ParamSet config) {
        this.config = config;
        JSONObject json = config.json;
        if (json == null || json.length() <= 0) {
            eraseThreshold = radius = cellSize = releaseMode = touchMode = minDelta = 0;
            resetOnRelease = false;
            armed = !isDelayed();
            return;
        }

        resetOnRelease = json.optInt("dm") == 1;
        minDelta = json.optInt("imnd", 0);
        // Must follow the minDelta assignment, because isDelayed reads it.
        armed = !isDelayed();
        eraseThreshold = json.optInt("et");
        radius = ValueWrapper.wrap(json.opt("er")).resolveInt();
        // Cells are one circle diameter wide; a radius of 20 gives 40-pixel cells.
        cellSize = radius * 2;
        releaseMode = json.optInt("ers", 0);
        touchMode = json.optInt("erf", 0);
    }

    @Override
    public ParamSet getConfig() {
        return config;
    }

    @Override
    public boolean handlesMove() {
        return true;
    }

    @Override
    public int getDelay() {return minDelta > 0 ? minDelta: 0;}

    @Override
    public boolean isDelayed() {return minDelta > 0;}

    @Override
    public OverlayLayer getListener() {
        return this;
    }

    @Override
    public void reset() {
        armed = !isDelayed();
    }

    // Clears the scratched path when the selected mode is 1.
    public final boolean tryReset(final boolean resetOnRelease, final View view) {
        if ((resetOnRelease ? releaseMode : touchMode) == 1) {
            path.reset();
            view.invalidate();
            // Zero columns makes the next onTouchDown re-read the view size and start a fresh,
            // unmarked grid.
            columns = 0;
            return true;
        }
        return false;
    }

    @Override
    public Boolean onTouchDown(final View v, final MotionEvent event, final PointF velocity) {
        final float x = event.getX();
        final float y = event.getY();
        // Example: radius 20 on a 100 by 90 view gives ceil(2.5)=3 columns and ceil(2.25)=3 rows,
        // so 9 cells.
        if (columns <= 0) { // cache sizes
            viewWidth = v.getWidth();
            viewHeight = v.getHeight();

            columns = (int) Math.ceil(viewWidth * 1.0 / cellSize);
            rows = (int) Math.ceil(viewHeight * 1.0 / cellSize);
            grid = new CellGrid(columns * rows);
        }
        markCell(x, y);
        path.addCircle(x, y, radius, Path.Direction.CW);
        v.invalidate();
        return null;
    }

    @Override
    public Boolean onSwipeStart(View v, MotionEvent event, PointF velocity, PointF delta) {
        boolean stateChanged = false;
        if (!armed) {
            armed = true;
            // Acts only once while disarmed; releaseMode is used if reset-on-release holds and the
            // threshold is met, else touchMode.
            stateChanged = resetOnRelease && isEnoughErased();
            tryReset(stateChanged, v);
        }
        return stateChanged ? true : null;
    }

    @Override
    public Boolean onSwipeMove(View v, MotionEvent event, PointF velocity, PointF delta) {
        final float x = event.getX();
        final float y = event.getY();
        // Points outside the cached view size are ignored, so they neither mark cells nor extend
        // the path.
        if (x < 0 || x > viewWidth || y < 0 || y > viewHeight) {
            return null;
        }

        markCell(x, y);

        boolean stateChanged = resetOnRelease && armed && isEnoughErased();
        // The circle is skipped only when a threshold reset actually cleared the path.
        if (!stateChanged || !tryReset(true, v)) {
            path.addCircle(x, y, radius, Path.Direction.CW);
            v.invalidate();
        }
        return stateChanged ? true : null;
    }

    @Override
    public Boolean onSwipeEnd(View v, MotionEvent event, PointF velocity, PointF delta) {
        boolean afterReset = armed && isEnoughErased();
        tryReset(afterReset, v);
        return afterReset ? true : null;
    }


    public int columns;
    public int rows;

    public int viewWidth;

    public int viewHeight;

    public CellGrid grid;

    public final void markCell(final float x, final float y) {
        if (cellSize <= 0) {
            return;
        }
        // map the point to a grid cell, clamping to the edge cells
        int cx = x <= 0 ? 0 : (x >= viewWidth ? columns - 1 : (int) x / cellSize);
        int cy = y <= 0 ? 0 : (y >= viewHeight ? rows - 1 : (int) y / cellSize);
        // Cells are indexed column by column: with 3 rows, point (85, 50) in 40-pixel cells is cx
        // 2, cy 1, cell 2*3+1=7.
        final int cell = cy != 0 ? cx * rows + cy : cx * rows;
        grid.mark(cell, true);
    }

    public final boolean isEnoughErased() {
        // Integer percentage: 7 of 20 cells gives 700/20=35, compared with eraseThreshold; it
        // needs a grid, so a touch down must come first.
        return grid.getErasedCount() * 100 / grid.getSize() >= eraseThreshold;
    }

    @Override
    public void draw(Canvas c, int width, int height) {
    }
    @Override
    public void clip(Canvas c, int width, int height) {
        if (!path.isEmpty()) {
            // DIFFERENCE removes every scratched circle from the clip, so later drawing on the
            // canvas leaves those areas uncovered.
            c.clipPath(path, Region.Op.DIFFERENCE);
        }
    }
}
