package app.nativebridge.callback;

/**
 * The result of a share, login or mini-program call, handed to a {@link ResultCallback}.
 */
public class ResponseData {
}
