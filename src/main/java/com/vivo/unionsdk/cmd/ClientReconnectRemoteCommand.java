package com.vivo.unionsdk.cmd;

/**
 * Tells the server the game's link came back after the service dropped. No arguments.
 */
public class ClientReconnectRemoteCommand extends BaseCommand {
}
