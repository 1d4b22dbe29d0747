package com.vivo.unionsdk.open;

/**
 * Constants of the game-facing API.
 */
public class VivoConstants {

    /** Where {@code jumpTo} takes the player. */
    public enum JumpType {
        FORUM,
        SECRETARY
    }
}
