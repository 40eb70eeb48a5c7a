package uz.smd.titancontrol.ui.docs;

/**
 * Entry point through which a component fills DocsScreen's injected fields.
 */
public interface DocsScreen_GeneratedInjector {
  void injectDocsScreen(DocsScreen docsScreen);
}
