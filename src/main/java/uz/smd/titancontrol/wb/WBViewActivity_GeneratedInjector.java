package uz.smd.titancontrol.wb;

/**
 * Entry point through which a component fills WBViewActivity's injected fields.
 */
public interface WBViewActivity_GeneratedInjector {
  void injectWBViewActivity(WBViewActivity wBViewActivity);
}
