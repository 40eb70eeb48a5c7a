package uz.smd.titancontrol.ui.radar;

/**
 * Entry point through which a component fills RadarScreen's injected fields.
 */
public interface RadarScreen_GeneratedInjector {
  void injectRadarScreen(RadarScreen radarScreen);
}
