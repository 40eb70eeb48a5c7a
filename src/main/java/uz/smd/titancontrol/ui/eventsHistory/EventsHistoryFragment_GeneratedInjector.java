package uz.smd.titancontrol.ui.eventsHistory;

/**
 * Entry point through which a component fills EventsHistoryFragment's injected fields.
 */
public interface EventsHistoryFragment_GeneratedInjector {
  void injectEventsHistoryFragment(EventsHistoryFragment eventsHistoryFragment);
}
