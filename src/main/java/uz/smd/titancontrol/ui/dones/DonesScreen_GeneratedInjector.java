package uz.smd.titancontrol.ui.dones;

/**
 * Entry point through which a component fills DonesScreen's injected fields.
 */
public interface DonesScreen_GeneratedInjector {
  void injectDonesScreen(DonesScreen donesScreen);
}
