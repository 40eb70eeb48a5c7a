package uz.smd.titancontrol.ui.main;

/**
 * Entry point through which a component fills MainScreen's injected fields.
 */
public interface MainScreen_GeneratedInjector {
  void injectMainScreen(MainScreen mainScreen);
}
