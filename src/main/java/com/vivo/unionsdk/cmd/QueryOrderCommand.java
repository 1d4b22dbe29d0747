package com.vivo.unionsdk.cmd;

/**
 * Asks for the game's missed orders; they come back as a server command. No arguments.
 */
public class QueryOrderCommand extends BaseCommand {
}
