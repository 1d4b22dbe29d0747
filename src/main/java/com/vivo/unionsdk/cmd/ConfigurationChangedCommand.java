package com.vivo.unionsdk.cmd;

/**
 * Tells the server the game's configuration (orientation, size) changed. No arguments.
 */
public class ConfigurationChangedCommand extends BaseCommand {
}
