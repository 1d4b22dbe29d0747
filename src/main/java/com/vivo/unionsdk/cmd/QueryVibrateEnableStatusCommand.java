package com.vivo.unionsdk.cmd;

/**
 * Asks whether game vibration is enabled; the answer comes back as a server command. No arguments.
 */
public class QueryVibrateEnableStatusCommand extends BaseCommand {
}
