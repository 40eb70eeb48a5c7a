package uz.smd.titancontrol.ui.help;

/**
 * Entry point through which a component fills HelpScreen's injected fields.
 */
public interface HelpScreen_GeneratedInjector {
  void injectHelpScreen(HelpScreen helpScreen);
}
