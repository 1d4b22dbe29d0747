package app.auth.model;

/**
 * The result of a sign-in as the game's auth layer hands it on.
 */
public class AuthInfo {
}
