package app.pay.sdk;

/**
 * The pay manager's handler of the exit confirmation; its work is done by the manager's
 * native exit tasks.
 */
public class ExitCallback {

    public ExitCallback() {
    }
}
