package com.vivo.unionsdk.cmd;

/**
 * Opens the game secretary. No arguments.
 */
public class ShowSecretaryCommand extends BaseCommand {
}
