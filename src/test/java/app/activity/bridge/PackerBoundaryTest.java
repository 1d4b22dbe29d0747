package app.activity.bridge;

import static org.junit.Assert.assertThrows;

import com.yq.mmmjgd.vivo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.core.dialog.CenterDialog;
import com.ui.roundimage.RoundedImageView;

/**
 * The native-bodied shells are joined as the code says, and a call into one reaches the packer
 * boundary: its body is in the packer's native library, which is not here.
 */
@RunWith(RobolectricTestRunner.class)
public class PackerBoundaryTest {
    @Test
    public void nativeBodiesStopAtThePackerBoundary() {
        // The menus read the game's config through PayManager, which hands on to GameSdk.
        assertThrows(UnsatisfiedLinkError.class, () -> PayManager.getInstance().getConfigVigameValue("email"));
        assertThrows(UnsatisfiedLinkError.class, () -> PayManager.getInstance().openPrivacyPolicy());
        // A bridge task posted by the engine side.
        assertThrows(UnsatisfiedLinkError.class, () -> new NoArgTaskG(new GameSdk()).run());
        // The centred dialog takes its layout and style, then sizes itself through AdManager's dp conversion.
        assertThrows(UnsatisfiedLinkError.class, () -> new CenterDialog(RuntimeEnvironment.getApplication(), 300, -2,
                android.R.layout.simple_list_item_1, R.style.sdk_dialog));
        // The rounded image view is built from code on AppCompat's resources; its corner setter is native.
        RoundedImageView image = new RoundedImageView(RuntimeEnvironment.getApplication());
        assertThrows(UnsatisfiedLinkError.class, () -> image.OOooOO0(12));
    }
}
