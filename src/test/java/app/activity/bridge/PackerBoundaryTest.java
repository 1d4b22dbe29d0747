package app.activity.bridge;

import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
    }
}
