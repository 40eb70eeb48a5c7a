package uz.smd.titancontrol.ui.message;

/**
 * Entry point through which a component fills MessagesScreen's injected fields.
 */
public interface MessagesScreen_GeneratedInjector {
  void injectMessagesScreen(MessagesScreen messagesScreen);
}
