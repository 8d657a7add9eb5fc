package name.mivitec.android.arduinodroid.download;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.io.File;

import name.mivitec.android.arduinodroid.download.event.CancelDownloadEvent;
import name.mivitec.android.arduinodroid.download.event.DownloadCancelledEvent;
import name.mivitec.android.arduinodroid.download.event.DownloadErrorEvent;
import name.mivitec.android.arduinodroid.download.event.DownloadFinishedEvent;
import name.mivitec.android.arduinodroid.download.event.DownloadProgressEvent;
import name.mivitec.android.arduinodroid.download.event.DownloadRequestEvent;
import name.mivitec.android.arduinodroid.download.event.DownloadStartedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Represents connection to {@link DownloadService} and thus can to perform downloads.
 * Down from Activity to a service calls are performed using lifecycle {@link EventBus} ({@link #startDownload(String, File, Object)})
 * Reports operations results/progress though this class methods {@link DownloadCallback}  (posted by worker {@link EventBus} events)
 */
public class DownloadServiceConnection implements ServiceConnection {
  private DownloadCallback callback;
  /**
   * Reflects bind state only. startDownload and cancelDownload do not check it.
   */
  private boolean connected;

  public DownloadServiceConnection(DownloadCallback callback) {
    this.callback = callback;
  }

  /**
   * Up call (Activity > Service)
   * @param url
   * @param file
   * @param tag object to be passed back to callback on completion. It's in the responsibility of client code
   *            to save/restore whatever it needs
   */
  public void startDownload(String url, File file, Object tag) {
    // The tag travels inside the request and comes back only with a successful finish.
    DownloadRequestEvent requestEvent = new DownloadRequestEvent(url, file, tag);
    DownloadService.getLifecycleBus().postSticky(requestEvent);
  }

  public boolean isConnected() {
    return connected;
  }

  /**
   * Call this in activity onStart/onCreate to start receiving download events
   */
  public void register() {
    // Must be paired with unregister on the same worker bus, or this object keeps receiving
    // events.
    EventBus bus = DownloadService.getWorkerBus();
    bus.register(this);
  }

  /**
   * Call this in activity onStop/onDestroy to stop receiving download events
   */
  public void unregister() {
    EventBus bus = DownloadService.getWorkerBus();
    bus.unregister(this);
  }

  /**
   * ThreadMode.MAIN runs every callback on the main thread. Sticky lets a connection registered
   * after an event was sent still receive the latest one.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onDownloadCancelled(DownloadCancelledEvent downloadCancelledEvent) {
    DownloadService.getWorkerBus().removeAllStickyEvents();

    callback.onDownloadCancel();
  }

  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onDownloadError(DownloadErrorEvent downloadErrorEvent) {
    DownloadService.getWorkerBus().removeAllStickyEvents();

    callback.onDownloadFailed(downloadErrorEvent.getUrl(), downloadErrorEvent.getFile(), downloadErrorEvent.getError());
  }

  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onDownloadFinished(DownloadFinishedEvent downloadFinishedEvent) {
    DownloadService.getWorkerBus().removeAllStickyEvents();

    callback.onDownloadSuccess(downloadFinishedEvent.getUrl(), downloadFinishedEvent.getFile(), downloadFinishedEvent.getTag());
  }

  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onDownloadProgress(DownloadProgressEvent downloadProgressEvent) {
    callback.onDownloadProgress(downloadProgressEvent.getDownloaded(), downloadProgressEvent.getTotal());
  }

  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onDownloadStarted(DownloadStartedEvent downloadStartedEvent) {
    callback.onDownloadStart();
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder service) {
    // Set only by binding. The binder carries no commands, so this flag is informational.
    this.connected = true;
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
    this.connected = false;
  }

  public void cancelDownload() {
    // The event carries no url or file, so every running download in the service is cancelled.
    DownloadService.getLifecycleBus().post(new CancelDownloadEvent());
  }
}
