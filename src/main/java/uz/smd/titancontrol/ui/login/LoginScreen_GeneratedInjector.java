package uz.smd.titancontrol.ui.login;

/**
 * Entry point through which a component fills LoginScreen's injected fields.
 */
public interface LoginScreen_GeneratedInjector {
  void injectLoginScreen(LoginScreen loginScreen);
}
