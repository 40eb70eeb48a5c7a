package uz.smd.titancontrol.ui.geo;

/**
 * Entry point through which a component fills GeoScreen's injected fields.
 */
public interface GeoScreen_GeneratedInjector {
  void injectGeoScreen(GeoScreen geoScreen);
}
