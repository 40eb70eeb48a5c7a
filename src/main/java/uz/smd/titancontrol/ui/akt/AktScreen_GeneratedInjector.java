package uz.smd.titancontrol.ui.akt;

/**
 * Entry point through which a component fills AktScreen's injected fields.
 */
public interface AktScreen_GeneratedInjector {
  void injectAktScreen(AktScreen aktScreen);
}
