package uz.smd.titancontrol.ui.alert;

/**
 * Entry point through which a component fills AlertMessageScreen's injected fields.
 */
public interface AlertMessageScreen_GeneratedInjector {
  void injectAlertMessageScreen(AlertMessageScreen alertMessageScreen);
}
