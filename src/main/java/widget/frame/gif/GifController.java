/*
 * BaseWidget for GifImageView that takes custom properties by string key, stores them, and hands
 * them to abstract hooks in subclasses. Payload, frame-count and frame-list updates only mark the
 * widget pending. The stored payload is applied on the next refreshWrapper, so several updates
 * before one refresh lead to a single applyPayload. Loop-count and transform values are applied at
 * once.
 */
package widget.frame.gif;

import org.json.JSONArray;

import app.ui.view.base.BaseWidget;
import app.layout.core.LayoutBase;
import rules.value.ValueSource;

public abstract class GifController extends BaseWidget<LayoutBase<GifImageView>, GifImageView> {

    public int loopCount;
    public int frameCount;
    /**
     * Cleared before applyPayload runs, so a property set during applyPayload schedules another
     * application on the following refresh.
     */
    public boolean pending;
    public Object payload;
    public JSONArray frameList;

    public abstract void setLoopCount(int loopCount);

    /**
     * Applies the stored payload if a pending property changed since the last refresh.
     */
    @Override
    public void refreshWrapper() {
        super.refreshWrapper();
        if (pending) {
            pending = false;
            applyPayload(payload);
        }
    }

    @Override
    public boolean applyCustomProperty(String key, ValueSource value) {
        switch (key) {
            case "91":
                payload = value.resolve();
                pending = true;
                return true;

            case "93":
                // loopCount is assigned before the hook runs, so getLoopCount already returns the
                // new value inside setLoopCount.
                setLoopCount(loopCount = value.resolveInt());
                return true;

            case "94":
                frameCount = value.resolveInt();
                pending = true;
                return true;

            case "95":
                frameList = (JSONArray) value.resolve();
                pending = true;
                return true;

            case "96":
                Object matrix = value.resolve();
                // Non-array and empty values are reported as handled without changing anything.
                if (!(matrix instanceof JSONArray)) {
                    return true;
                }

                JSONArray matrixArray = (JSONArray) matrix;
                if (matrixArray.length() == 0) {
                    return true;
                }

                // four values; those with a 1 in the first two or a 0 in the last two, and the identity, are ignored
                float[] matrixValue = new float[]{((float) matrixArray.optDouble(0, 0)), ((float) matrixArray.optDouble(1, 0)), ((float) matrixArray.optDouble(2, 1)), ((float) matrixArray.optDouble(3, 1))};
                if (matrixValue[0] == 1 || matrixValue[1] == 1
                        || matrixValue[2] == 0 || matrixValue[3] == 0
                        || (matrixValue[0] == 0 && matrixValue[1] == 0 && matrixValue[2] == 1 && matrixValue[3] == 1)) {
                    return true;
                }

                setTransform(matrixValue);
                return true;
        }
        // Keys not handled here fall through to BaseWidget.
        return super.applyCustomProperty(key, value);
    }

    public abstract void applyPayload(Object payload);

    public abstract void setTransform(float[] floats);

    public int getLoopCount() {
        return loopCount;
    }
}
