package com.vivo.unionsdk.cmd;

/**
 * Asks for the player's real-name (age) information; the answer comes back as a server command. No arguments.
 */
public class GetRealNameInfoCommand extends BaseCommand {
}
