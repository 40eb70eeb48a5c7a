package uz.smd.titancontrol.ui.communication;

/**
 * Entry point through which a component fills CommunicationScreen's injected fields.
 */
public interface CommunicationScreen_GeneratedInjector {
  void injectCommunicationScreen(CommunicationScreen communicationScreen);
}
