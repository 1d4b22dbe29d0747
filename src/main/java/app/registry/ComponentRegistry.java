package app.registry;

/**
 * Common base of the SDK managers (AdAgentManager, SdkManager, GameSdkManager, AdRequest,
 * SocketClient); their members are their own.
 */
public class ComponentRegistry {
}
