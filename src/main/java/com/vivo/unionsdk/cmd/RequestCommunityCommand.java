package com.vivo.unionsdk.cmd;

/**
 * Asks for the game's community information; the answer comes back as a server command. No arguments.
 */
public class RequestCommunityCommand extends BaseCommand {
}
