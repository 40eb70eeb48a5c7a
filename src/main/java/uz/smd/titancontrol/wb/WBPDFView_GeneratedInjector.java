package uz.smd.titancontrol.wb;

/**
 * Entry point through which a component fills WBPDFView's injected fields.
 */
public interface WBPDFView_GeneratedInjector {
  void injectWBPDFView(WBPDFView wBPDFView);
}
