/*
 * Runs each download request on its own worker thread and reports progress and outcome as sticky
 * events. Clients post a sticky DownloadRequestEvent or a CancelDownloadEvent on the lifecycle
 * bus, which the service subscribes to between onCreate and onDestroy. Each request becomes a
 * DownloadThread that posts started, progress and then finished, cancelled or error events on the
 * worker bus. The shared threads list tracks active downloads, and the service stops itself once
 * the list empties.
 */
package name.mivitec.android.arduinodroid.download;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import name.mivitec.android.arduinodroid.download.event.CancelDownloadEvent;
import name.mivitec.android.arduinodroid.download.event.DownloadCancelledEvent;
import name.mivitec.android.arduinodroid.download.event.DownloadErrorEvent;
import name.mivitec.android.arduinodroid.download.event.DownloadFinishedEvent;
import name.mivitec.android.arduinodroid.download.event.DownloadProgressEvent;
import name.mivitec.android.arduinodroid.download.event.DownloadRequestEvent;
import name.mivitec.android.arduinodroid.download.event.DownloadStartedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Background download service uses {@link FileDownloader} to do download stuff.
 * It reports download progress using worker {@link EventBus}
 * It receives commands from client using lifecycle {@link EventBus}
 */
public class DownloadService extends Service {

  /**
   * Both buses are static and created lazily by their getters, so clients and the service reach
   * the same instances without binding.
   */
  private static EventBus lifecycleBus, workerBus;
  private static Object lifecycleLock = new Object(), workerLock = new Object();

  /**
   * Active download threads; every access locks on this list because worker threads remove
   * themselves while other threads add and cancel.
   */
  private List<DownloadThread> threads = new ArrayList<>();

  /**
   * Each lock guards only its own bus, so concurrent first calls still create a single instance.
   */
  public static EventBus getWorkerBus() {
    synchronized (workerLock) {
      if (workerBus==null) {
        workerBus = EventBus.builder().build();
      }
      return workerBus;
    }
  }

  /**
   * Downloads the requested url to its file and reports the result via the worker bus
   */
  private class DownloadThread extends Thread implements ProgressListener, Thread.UncaughtExceptionHandler {

    private DownloadRequestEvent request;
    private FileDownloader downloader = new FileDownloader();

    public DownloadThread(DownloadRequestEvent request) {
      this.request = request;

      setUncaughtExceptionHandler(this);
    }

    private void finishThread() {
      synchronized (threads) {
        threads.remove(this);
        if (threads.isEmpty()) {
          stopSelf();
        }
      }
    }

    @Override
    public void onProgress(long downloaded, long total) {
      EventBus bus = getWorkerBus();
      bus.postSticky(new DownloadProgressEvent(downloaded, total));
    }

    public void cancel() {
      downloader.cancel();
    }

    @Override
    public void run() {
      try {
        EventBus bus = getWorkerBus();
        // Clears the previous download's events so a late subscriber doesn't receive its stale
        // outcome along with the new start.
        bus.removeAllStickyEvents();
        
        bus.postSticky(new DownloadStartedEvent());
        boolean finished = downloader.download(request.getUrl(), request.getFile(), 10*1024, this);

        if (finished) {
          DownloadFinishedEvent finishedEvent = new DownloadFinishedEvent(request.getUrl(), request.getFile(), request.getTag());
          bus.postSticky(finishedEvent);
        } else {
          bus.postSticky(new DownloadCancelledEvent());
        }
      } catch (IOException e) {
        reportError(e);
      } finally {
        // Runs on success, cancellation and IOException alike, so the thread leaves the list and
        // can let the service stop.
        finishThread();
      }
    }

    /**
     * Handles what the IOException catch doesn't, such as runtime exceptions, and reports them as
     * download errors too.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable error) {
      reportError(error);
      finishThread();
    }

    private void reportError(Throwable error) {
      DownloadErrorEvent errorEvent = new DownloadErrorEvent(request.getUrl(), request.getFile(),
              new DownloadException(error));
      EventBus bus = getWorkerBus();
      bus.postSticky(errorEvent);
    }
  }

  @Override
  public IBinder onBind(Intent intent) {
    // just empty binder - all commands are received via EventBus
    return new Binder();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // The system won't recreate the service on its own after killing it.
    return START_NOT_STICKY;
  }

  /**
   * Cancels every active download, not just one; with no thread mode given it runs on the thread
   * that posted the event.
   */
  @Subscribe
  public void onCancelDownloadEvent(CancelDownloadEvent event) {
    synchronized (threads) {
      for (DownloadThread thread : threads) {
        thread.cancel();
      }
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // in main thread
    getLifecycleBus().register(this);
  }

  @Override
  public void onDestroy() {
    getLifecycleBus().unregister(this);
    super.onDestroy();
  }

  /**
   * Being sticky, this also receives a request posted before onCreate registered the service;
   * removing it first keeps the same request from starting a second download on a later
   * registration.
   */
  @Subscribe(sticky = true)
  public void onStartDownloadEvent(DownloadRequestEvent requestEvent) {
    getLifecycleBus().removeStickyEvent(requestEvent);
    
    // The thread is listed before it starts, so its own removal in finishThread can't come before
    // it is added.
    synchronized (threads) {
      DownloadThread thread = new DownloadThread(requestEvent);
      threads.add(thread);
      thread.start();
    }
  }

  public static EventBus getLifecycleBus() {
    synchronized (lifecycleLock) {
      if (lifecycleBus==null) {
        lifecycleBus = EventBus.builder().build();
      }
      return lifecycleBus;
    }
  }
}
