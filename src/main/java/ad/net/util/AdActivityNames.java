/*
 * Supplies three component class names. Each is taken from CustomPkgConstants when that getter
 * returns a value, and otherwise from a string built into this class.
 */
package ad.net.util;

import com.qq.e.comm.constants.CustomPkgConstants;

import ad.codec.string.runtime.impl.ByteDecoder;
import ad.codec.string.runtime.impl.StringDecoder;

public class AdActivityNames {

    public static String getPortraitAdActivityName() {
        String portraitADActivityName = CustomPkgConstants.getPortraitADActivityName();
        // Only a null from the configured getter selects the built-in fallback; an empty but
        // non-null name is returned as it is.
        portraitADActivityName = portraitADActivityName == null ? ByteDecoder.decode(new byte[] {
		}, 19): portraitADActivityName;
        return portraitADActivityName;
    }

    public static String getAdActivityName() {
        String adActivityName = CustomPkgConstants.getADActivityName();
        adActivityName = adActivityName == null ? StringDecoder.decode(new byte[] {
		}, 172) : adActivityName;
        return adActivityName;
    }

    public static String getDownloadServiceName() {
        String downLoadServiceName = CustomPkgConstants.getDownLoadServiceName();
        downLoadServiceName = downLoadServiceName == null ? StringDecoder.decode(new byte[]{
		}, 28) : downLoadServiceName;
        return downLoadServiceName;
    }

}
