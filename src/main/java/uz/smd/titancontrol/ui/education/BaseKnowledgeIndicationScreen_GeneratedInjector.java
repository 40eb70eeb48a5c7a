package uz.smd.titancontrol.ui.education;

/**
 * Entry point through which a component fills BaseKnowledgeIndicationScreen's injected fields.
 */
public interface BaseKnowledgeIndicationScreen_GeneratedInjector {
  void injectBaseKnowledgeIndicationScreen(
      BaseKnowledgeIndicationScreen baseKnowledgeIndicationScreen);
}
