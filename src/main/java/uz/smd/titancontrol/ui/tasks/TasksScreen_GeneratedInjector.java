package uz.smd.titancontrol.ui.tasks;

/**
 * Entry point through which a component fills TasksScreen's injected fields.
 */
public interface TasksScreen_GeneratedInjector {
  void injectTasksScreen(TasksScreen tasksScreen);
}
