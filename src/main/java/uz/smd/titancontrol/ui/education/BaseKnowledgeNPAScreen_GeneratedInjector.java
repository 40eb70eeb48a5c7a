package uz.smd.titancontrol.ui.education;

/**
 * Entry point through which a component fills BaseKnowledgeNPAScreen's injected fields.
 */
public interface BaseKnowledgeNPAScreen_GeneratedInjector {
  void injectBaseKnowledgeNPAScreen(BaseKnowledgeNPAScreen baseKnowledgeNPAScreen);
}
