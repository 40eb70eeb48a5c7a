package uz.smd.titancontrol.ui.alert;

/**
 * Entry point through which a component fills CameraMessageScreen's injected fields.
 */
public interface CameraMessageScreen_GeneratedInjector {
  void injectCameraMessageScreen(CameraMessageScreen cameraMessageScreen);
}
