package uz.smd.titancontrol.ui.report;

/**
 * Entry point through which a component fills ReportScreen's injected fields.
 */
public interface ReportScreen_GeneratedInjector {
  void injectReportScreen(ReportScreen reportScreen);
}
