package com.vivo.unionsdk.cmd;

/**
 * Registers the game for secretary messages. No arguments.
 */
public class RegisterSecretaryCommand extends BaseCommand {
}
