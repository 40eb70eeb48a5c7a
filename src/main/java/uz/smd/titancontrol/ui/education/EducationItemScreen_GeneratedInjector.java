package uz.smd.titancontrol.ui.education;

/**
 * Entry point through which a component fills EducationItemScreen's injected fields.
 */
public interface EducationItemScreen_GeneratedInjector {
  void injectEducationItemScreen(EducationItemScreen educationItemScreen);
}
