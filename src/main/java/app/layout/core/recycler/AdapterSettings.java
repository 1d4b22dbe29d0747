package app.layout.core.recycler;

import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Takes direction from key "53", and interaction and gravity bits from key "52", of
 * RecyclerLayoutGroup.
 * <p>
 * Direction 1 lays the items out reversed, from the far end. A list that is not interactive
 * swallows every touch, so it cannot be scrolled by hand. Gravity 0x8 (centre) snaps the item
 * nearest the centre into place after a fling; the other values leave scrolling free.
 */
public class AdapterSettings extends RecyclerView.SimpleOnItemTouchListener {
    public static final int GRAVITY_CENTER = 0x8;

    public final RecyclerView view;
    public final LinearLayoutManager layoutManager;
    public int direction;
    public boolean interactive = true;
    public int gravity;
    public LinearSnapHelper snapHelper;

    public AdapterSettings(RecyclerView view, LinearLayoutManager layoutManager) {
        this.view = view;
        this.layoutManager = layoutManager;
        view.addOnItemTouchListener(this);
    }

    public void setDirection(int direction) {
        this.direction = direction;
        layoutManager.setReverseLayout(direction == 1);
    }

    public void setInteractive(boolean value) {
        this.interactive = value;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        if (gravity == GRAVITY_CENTER) {
            if (snapHelper == null) {
                snapHelper = new LinearSnapHelper();
                snapHelper.attachToRecyclerView(view);
            }
        } else if (snapHelper != null) {
            snapHelper.attachToRecyclerView(null);
            snapHelper = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        return !interactive;
    }
}
