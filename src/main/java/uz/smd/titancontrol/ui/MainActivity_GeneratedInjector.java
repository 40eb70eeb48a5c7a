package uz.smd.titancontrol.ui;

/**
 * Entry point through which a component fills MainActivity's injected fields.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
