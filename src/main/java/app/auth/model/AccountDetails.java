package app.auth.model;

/**
 * The signed-in account's details as the game's auth layer hands them on.
 */
public class AccountDetails {
}
