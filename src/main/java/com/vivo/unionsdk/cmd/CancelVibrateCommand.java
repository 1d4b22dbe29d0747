package com.vivo.unionsdk.cmd;

/**
 * Stops the game vibration. No arguments.
 */
public class CancelVibrateCommand extends BaseCommand {
}
