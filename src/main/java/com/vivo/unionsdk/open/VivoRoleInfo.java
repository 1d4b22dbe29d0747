package com.vivo.unionsdk.open;

/**
 * The player's in-game role, reported by the game.
 */
public class VivoRoleInfo {
}
