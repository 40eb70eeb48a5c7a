package uz.smd.titancontrol.ui.education;

/**
 * Entry point through which a component fills BaseKnowledgeItemScreen's injected fields.
 */
public interface BaseKnowledgeItemScreen_GeneratedInjector {
  void injectBaseKnowledgeItemScreen(BaseKnowledgeItemScreen baseKnowledgeItemScreen);
}
