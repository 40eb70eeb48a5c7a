package uz.smd.titancontrol.ui.tasks;

/**
 * Entry point through which a component fills TaskScreen's injected fields.
 */
public interface TaskScreen_GeneratedInjector {
  void injectTaskScreen(TaskScreen taskScreen);
}
