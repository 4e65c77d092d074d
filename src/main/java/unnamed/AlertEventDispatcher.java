/*
 * Takes incoming lifecycle, result and UI callbacks and passes each one on to up to four optional
 * listener sinks: alerts, warnings, notices and beacons. Each callback reads the sinks it cares
 * about and sends them through dispatchIfPresent, so a sink that is not set is skipped without
 * error. The sinks are public fields that the static setters replace. Some events reach several
 * sinks in a fixed order; for example, onResult goes to alerts, then notices, then beacons.
 */
package unnamed;

public final class AlertEventDispatcher extends BaseEventSource implements ViewBinding, Job, Emitter, ResultCallback, EventListener2, Notifier, Observer, Validator {
   public AlertListener alertsSink;
   public WarningListener warningsSink;
   public NoticeListener noticesSink;
   public BeaconListener beaconsSink;
   /**
    * Created once per dispatcher around this instance, and getEventRelay returns this same object
    * every time.
    */
   public final EventRelay eventRelay = new EventRelay(this, null);

   /**
    * Replaces the alert sink and returns the same listener, so the call can be used as an
    * expression; passing null silences alerts, because dispatchIfPresent skips null listeners.
    */
   public static AlertListener setAlertsSink(AlertEventDispatcher dispatcher, AlertListener listener) {
      dispatcher.alertsSink = listener;
      return listener;
   }

   public static WarningListener setWarningsSink(AlertEventDispatcher dispatcher, WarningListener listener) {
      dispatcher.warningsSink = listener;
      return listener;
   }

   public static NoticeListener setNoticesSink(AlertEventDispatcher dispatcher, NoticeListener listener) {
      dispatcher.noticesSink = listener;
      return listener;
   }

   public static BeaconListener setBeaconsSink(AlertEventDispatcher dispatcher, BeaconListener listener) {
      dispatcher.beaconsSink = listener;
      return listener;
   }

   // Hands the listener to the sink only when one is set
   public static <T> void dispatchIfPresent(T listener, EventSink<T> sink) {
      if (listener != null) {
         sink.accept(listener);
      }
   }

   @Override
   public final void onStarted() {
      // Reads the field once into a local, so the null check and the call both see the same
      // listener even if the field is reassigned in between.
      BeaconListener beacons = this.beaconsSink;
      dispatchIfPresent(beacons, BeaconListener::onStarted);
   }

   @Override
   public final void onStopped() {
      BeaconListener beacons = this.beaconsSink;
      dispatchIfPresent(beacons, BeaconListener::onStopped);
   }

   @Override
   public final void onPaused() {
      BeaconListener beacons = this.beaconsSink;
      dispatchIfPresent(beacons, BeaconListener::onPaused);
   }

   @Override
   public final void onResumed() {
      BeaconListener beacons = this.beaconsSink;
      dispatchIfPresent(beacons, BeaconListener::onResumed);
   }

   public final EventRelay getEventRelay() {
      return this.eventRelay;
   }

   @Override
   public final void onReady() {
      NoticeListener notices = this.noticesSink;
      dispatchIfPresent(notices, NoticeListener::onReady);
   }

   @Override
   public final void onEvent(String name, String value) {
      AlertListener alerts = this.alertsSink;
      dispatchIfPresent(alerts, listener -> listener.onEvent(name, value));
   }

   @Override
   public final void onResult(ResultData result) {
      AlertListener alerts = this.alertsSink;
      dispatchIfPresent(alerts, new AlertPayloadConsumer(result));
      NoticeListener notices = this.noticesSink;
      dispatchIfPresent(notices, listener -> listener.onResult(result));
      BeaconListener beacons = this.beaconsSink;
      dispatchIfPresent(beacons, listener -> listener.onResult(result));
   }

   @Override
   public final void onItem(ItemInfo item, String name, String detail) {
      AlertListener alerts = this.alertsSink;
      dispatchIfPresent(alerts, listener -> listener.onItem(item, name, detail));
      NoticeListener notices = this.noticesSink;
      dispatchIfPresent(notices, listener -> listener.onItem(item, name, detail));
   }

   @Override
   public final void onEventData(EventData data) {
      NoticeListener notices = this.noticesSink;
      dispatchIfPresent(notices, listener -> listener.onEventData(data));
      AlertListener alerts = this.alertsSink;
      dispatchIfPresent(alerts, listener -> listener.onEventData(data));
   }

   @Override
   public final void onOpened() {
      AlertListener alerts = this.alertsSink;
      dispatchIfPresent(alerts, AlertListener::onOpened);
      NoticeListener notices = this.noticesSink;
      dispatchIfPresent(notices, NoticeListener::onOpened);
   }

   @Override
   public final void onClosed() {
      AlertListener alerts = this.alertsSink;
      dispatchIfPresent(alerts, AlertListener::onClosed);
      NoticeListener notices = this.noticesSink;
      dispatchIfPresent(notices, NoticeListener::onClosed);
   }

   @Override
   public final void onClicked() {
      AlertListener alerts = this.alertsSink;
      dispatchIfPresent(alerts, AlertListener::onClicked);
      NoticeListener notices = this.noticesSink;
      dispatchIfPresent(notices, NoticeListener::onClicked);
   }

   @Override
   public final void onRecorded() {
      AlertListener alerts = this.alertsSink;
      dispatchIfPresent(alerts, AlertListener::onRecorded);
   }

   @Override
   public final void onLeft() {
      AlertListener alerts = this.alertsSink;
      dispatchIfPresent(alerts, AlertListener::onLeft);
      NoticeListener notices = this.noticesSink;
      dispatchIfPresent(notices, NoticeListener::onLeft);
   }

   @Override
   public final void onStateChanged(int state) {
      BeaconListener beacons = this.beaconsSink;
      dispatchIfPresent(beacons, listener -> listener.onStateChanged(state));
   }

   @Override
   public final void onEnded() {
      BeaconListener beacons = this.beaconsSink;
      dispatchIfPresent(beacons, BeaconListener::onEnded);
   }

   @Override
   public final void onShown() {
      AlertListener alerts = this.alertsSink;
      dispatchIfPresent(alerts, AlertListener::onShown);
      NoticeListener notices = this.noticesSink;
      dispatchIfPresent(notices, NoticeListener::onShown);
   }

   @Override
   public final void onLoaded() {
      AlertListener alerts = this.alertsSink;
      dispatchIfPresent(alerts, AlertListener::onLoaded);
      WarningListener warnings = this.warningsSink;
      dispatchIfPresent(warnings, WarningListener::onLoaded);
   }
}
