/*
 * Builds a dialog from a layout resource and theme, then sizes its window and centres it on
 * screen, all within the constructor.
 */
package ads.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import ads.core3.AdManager;

public class CenterDialog extends Dialog {

    public CenterDialog(Context context, float width, float height,int viewRes,int style) {
        super(context,style);
        setContentView(viewRes);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = AdManager.OOo0o0O(context,width);//宽度
        // A negative height is kept as given, so layout constants such as WRAP_CONTENT (-2) pass
        // through; zero or positive values go through AdManager.OOo0o0O.
        if (height <0) {
            lp.height=(int)height;
        }else {
            lp.height = AdManager.OOo0o0O(context,height);//高度
        }
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

}
