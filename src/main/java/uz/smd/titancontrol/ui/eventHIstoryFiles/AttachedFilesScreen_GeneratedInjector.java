package uz.smd.titancontrol.ui.eventHIstoryFiles;

/**
 * Entry point through which a component fills AttachedFilesScreen's injected fields.
 */
public interface AttachedFilesScreen_GeneratedInjector {
  void injectAttachedFilesScreen(AttachedFilesScreen attachedFilesScreen);
}
