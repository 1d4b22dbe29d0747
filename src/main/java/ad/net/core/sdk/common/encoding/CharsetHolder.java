package ad.net.core.sdk.common.encoding;

import java.nio.charset.Charset;

/**
 * 文本编解码统一使用的字符集
 */
public class CharsetHolder {
    public static final Charset CHARSET = Charset.forName("UTF-8");
    public static final Charset Return_NAME = CHARSET;
}
