package uz.smd.titancontrol.ui.settings;

/**
 * Entry point through which a component fills SettingsScreen's injected fields.
 */
public interface SettingsScreen_GeneratedInjector {
  void injectSettingsScreen(SettingsScreen settingsScreen);
}
