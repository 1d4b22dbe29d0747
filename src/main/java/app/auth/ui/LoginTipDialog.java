package app.auth.ui;

/**
 * The tip shown while a sign-in is in progress; a pay channel keeps the one it shows.
 */
public class LoginTipDialog {
}
