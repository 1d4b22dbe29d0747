package com.vivo.unionsdk.cmd;

/**
 * Tells the server the game handles missed orders. No arguments.
 */
public class MissOrderHandlerCommand extends BaseCommand {
}
