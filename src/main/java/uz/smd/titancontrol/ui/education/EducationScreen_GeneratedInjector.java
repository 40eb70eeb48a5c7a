package uz.smd.titancontrol.ui.education;

/**
 * Entry point through which a component fills EducationScreen's injected fields.
 */
public interface EducationScreen_GeneratedInjector {
  void injectEducationScreen(EducationScreen educationScreen);
}
