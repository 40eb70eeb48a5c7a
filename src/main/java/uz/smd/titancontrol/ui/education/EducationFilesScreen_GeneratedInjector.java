package uz.smd.titancontrol.ui.education;

/**
 * Entry point through which a component fills EducationFilesScreen's injected fields.
 */
public interface EducationFilesScreen_GeneratedInjector {
  void injectEducationFilesScreen(EducationFilesScreen educationFilesScreen);
}
