/*
 * Runs the library manager screen: one tab lists installed libraries and the other browses a
 * downloaded library index, with install, uninstall and details actions. The first visit to the
 * available tab downloads the index, trying the gzip URL first and then the plain one.
 * handleIndexFile unpacks and parses it, keeps entries for the listed architectures and rebuilds
 * the type and topic spinners, and refreshAvailable combines the type, topic and search filters
 * into the list. Install requests download an archive through the bound DownloadService.
 * onDownloadSuccess routes each file by its DownloadTask tag, and missing dependencies are then
 * fetched either automatically or after the user confirms. A pendingOps counter lets overlapping
 * operations share one progress dialog, and the activity result becomes RESULT_OK once any install
 * or uninstall succeeds.
 */
package name.mivitec.android.arduinodroid.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import name.mivitec.android.arduinodroid.App;
import name.mivitec.android.arduinodroid.analytics.LibraryTracker;
import name.mivitec.android.arduinodroid.download.DownloadCallback;
import name.mivitec.android.arduinodroid.download.DownloadException;
import name.mivitec.android.arduinodroid.download.DownloadService;
import name.mivitec.android.arduinodroid.download.DownloadServiceConnection;
import name.mivitec.android.arduinodroid.libraries.DefaultIndexParser;
import name.mivitec.android.arduinodroid.libraries.IndexParser;
import name.mivitec.android.arduinodroid.libraries.InstalledLibrary;
import name.mivitec.android.arduinodroid.libraries.LibraryManager;
import name.mivitec.android.arduinodroid.libraries.LibraryMetadata;
import name.mivitec.android.arduinodroid.libraries.filter.ArchFilter;
import name.mivitec.android.arduinodroid.libraries.filter.LibraryFilter;
import name.mivitec.android.arduinodroid.libraries.filter.NameFilter;
import name.mivitec.android.arduinodroid.libraries.filter.NoFilter;
import name.mivitec.android.arduinodroid.libraries.filter.SearchFilter;
import name.mivitec.android.arduinodroid.libraries.filter.TopicFilter;
import name.mivitec.android.arduinodroid.libraries.filter.TypeFilter;
import name.mivitec.android.arduinodroid.library.dto.LibraryIndex;
import name.mivitec.android.arduinodroid.library.dto.LibraryInfo;
import name.mivitec.android.arduinodroid.library.dto.LibraryWithVersions;
import name.mivitec.android.arduinodroid2.R;
import name.mivitec.android.helper.Activities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Acts as its own tab listener, download callback and listener for both list adapters, so UI
 * events and download results all arrive on methods of this one instance and share its fields.
 */
public class LibraryManagerActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener, DownloadCallback, AvailableLibraryAdapter.Listener, InstalledLibraryAdapter.Listener {

    private Logger log = LoggerFactory.getLogger(LibraryManagerActivity.class.getSimpleName());

    /**
     * Read from the default shared preferences on every gzipIndexUrl call, so a changed setting
     * applies to the next index download without recreating the activity.
     */
    public static final String INDEX_URL_KEY = "library_index_url";

    /**
     * Built during field initialisation, so App.get() must already return the application when
     * this activity is instantiated; it keeps the installed-library state that reloadInstalled
     * refreshes.
     */
    private LibraryManager libraryManager = new LibraryManager(App.get().getLibrariesDir(), App.get().getSystemLibrariesDir(), App.get().getTempDir());
    /**
     * Set by markChanged after a successful install or uninstall and saved under "CHANGED" across
     * recreation; onCreate uses it to choose between RESULT_OK and RESULT_CANCELED.
     */
    private boolean changed = false;

    /**
     * Assigned in bindViews; the installed tab toggles installedList and the available tab toggles
     * availableContainer.
     */
    private TabLayout tabLayout;
    private RecyclerView installedList;
    private ViewGroup availableContainer;
    private Spinner typeSpinner;
    private Spinner topicSpinner;
    private EditText searchEdit;
    private RecyclerView availableList;

    /**
     * One dialog shared by all overlapping operations: showProgress builds it only when pendingOps
     * goes from 0 to 1, and hideProgress clears it when the count returns to 0 or on a forced
     * hide.
     */
    private Dialog progressDialog;
    private AlertDialog alertDialog;
    /**
     * Receives this activity as its callback; onCreate registers and binds it, and onDestroy
     * unregisters and unbinds it in the same pairing.
     */
    private DownloadServiceConnection downloadConnection = new DownloadServiceConnection(this);
    /**
     * Used only by showProgress, which builds and then shows the shared progressDialog.
     */
    private com.calbetra.IProgressDialogFactory progressHelper = new ProgressDialogFactory();
    /**
     * Counts open progress operations. Example: onDownloadStart takes it to 1, onDownloadSuccess
     * calls dismissProgress and takes it to 0, and installLibrary then takes it to 1 and back to 0
     * in its finally. While it is positive, back asks before leaving.
     */
    private int pendingOps = 0;

    /**
     * Unpacks the gzip index in handleIndexFile; if that fails, the plain index is downloaded
     * instead.
     */
    private name.mivitec.android.helper.GzipExtractor gzipExtractor = new name.mivitec.android.helper.GzipExtractor();
    /**
     * Applied once to each freshly parsed index, so libraryIndex holds only entries this filter
     * accepts for these architecture values, and every later filter works on that reduced set.
     */
    private ArchFilter archFilter = new ArchFilter(new String[]{LibraryInfo.ARCH_ALL, LibraryInfo.ARCH_AVR});
    private IndexParser indexParser = new DefaultIndexParser();


    /**
     * Both are created at the start of onCreate, before searchWatcher or any install can report
     * through libraryTracker.
     */
    private FirebaseAnalytics analytics;
    private LibraryTracker libraryTracker;

    /**
     * Stays null until an index is parsed or restored. showAvailableTab treats null as the cue to
     * download, and refreshAvailable, populateFilters and installDependencies all read it.
     */
    private LibraryIndex libraryIndex;

    /**
     * All available types
     */
    private List<String> types;
    /**
     * Position 0 is always the all-types entry with a NoFilter, followed by one TypeFilter per
     * type in getTypes order, so spinner position i maps directly to typeItems.get(i).
     */
    private List<SpinnerItem> typeItems;
    /**
     * Replaces only the type slot; the topic and search filters keep their values, and
     * refreshAvailable applies all three together.
     */
    private AdapterView.OnItemSelectedListener typeSelectionListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            typeFilter = typeItems.get(i).getFilter();
            refreshAvailable();
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    };
    private List<String> topics;
    /**
     * Built like typeItems: position 0 is the all-topics NoFilter, then one TopicFilter per topic,
     * matching the spinner positions.
     */
    private List<SpinnerItem> topicItems;
    /**
     * Replaces only the topic slot and re-filters with the current type and search filters.
     */
    private AdapterView.OnItemSelectedListener topicSelectionListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            topicFilter = topicItems.get(i).getFilter();
            refreshAvailable();
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    };

    /**
     * Rebuilds searchFilter on every text change; an empty field resets it to NoFilter, so
     * clearing the search shows everything the spinners still allow.
     */
    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String text = charSequence.toString();
            if (text.length() > 0) {
                searchFilter = new SearchFilter(charSequence.toString(), true, true, false);
            } else {
                searchFilter = new NoFilter();
            }

            // Runs for every change, including the empty text left after clearing, before the list
            // is refreshed.
            libraryTracker.trackSearch(text);

            refreshAvailable();
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * Reused list that refreshAvailable clears and refills in a fixed order: type, topic, search.
     */
    private List<LibraryFilter> activeFilters = new ArrayList<LibraryFilter>();
    // default: never return null
    private LibraryFilter typeFilter = new NoFilter();
    private LibraryFilter topicFilter = new NoFilter();
    private LibraryFilter searchFilter = new NoFilter();


    /**
     * Sorts groups by the name of the first entry in each group's list, using case-sensitive
     * String.compareTo, so every group needs at least one entry. Example: "Servo" sorts before
     * "adafruit" because 'S' (83) is less than 'a' (97).
     */
    private Comparator<LibraryWithVersions> libraryComparator = new Comparator<LibraryWithVersions>() {
        @Override
        public int compare(LibraryWithVersions lhs, LibraryWithVersions rhs) {
            return lhs.getLibraries().get(0).getName().compareTo(rhs.getLibraries().get(0).getName());
        }
    };

    private void setCanceledResult() {
        setResult(Activity.RESULT_CANCELED);
    }

    /**
     * Must run after setContentView and before setupViews, because every later step uses these
     * fields.
     */
    private void bindViews() {
        tabLayout = findViewById(R.id.LibraryManager_tabs);
        installedList = findViewById(R.id.LibraryManager_listInstalled);
        availableContainer = findViewById(R.id.LibraryManager_availableContainer);
        typeSpinner = findViewById(R.id.LibraryManager_type);
        topicSpinner = findViewById(R.id.LibraryManager_topic);
        searchEdit = findViewById(R.id.LibraryManager_search);
        availableList = findViewById(R.id.LibraryManager_listAvailable);
    }

    /**
     * Forwards the cancel only while the service connection is up; otherwise the request is
     * dropped with no message.
     */
    private void cancelDownload() {
        if (downloadConnection.isConnected()) {
            downloadConnection.cancelDownload();
        }
    }

    /**
     * Used as a file name for downloads and extracted files. Math.abs removes the sign for every
     * value except Long.MIN_VALUE, which stays negative.
     */
    private static String randomTag() {
        return String.valueOf(Math.abs(new Random().nextLong()));
    }

    private void initAvailableList() {
        availableList.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Order matters: the tabs must exist before showInstalledTab selects tab 0, and both lists
     * need layout managers before any adapter is set.
     */
    private void setupViews() {
        setupToolbar();
        setupTabs();
        setupInstalledList();
        initAvailableList();

        showInstalledTab();

        // if already loaded from a saved instance state
        if (libraryIndex != null) {
            // Reached only when onCreate restored an index; at that point the filters are still
            // their NoFilter defaults, so the full restored index is listed.
            refreshAvailable();
            populateFilters();
        }
    }

    /**
     * Runs after each parse and after a restore. It rebuilds both spinners from libraryIndex,
     * resets them to the "all" entry at position 0 and makes the filter widgets visible.
     */
    private void populateFilters() {
        // type
        types = libraryManager.getTypes(libraryIndex);
        typeItems = new LinkedList<SpinnerItem>();
        typeItems.add(new SpinnerItem(getString(R.string.LibraryManager_allTypes), new NoFilter()));
        for (String type : types) {
            typeItems.add(new SpinnerItem(type, new TypeFilter(type)));
        }
        typeSpinner.setAdapter(new SpinnerAdapter(typeItems));
        typeSpinner.setSelection(0);
        typeSpinner.setOnItemSelectedListener(typeSelectionListener);
        typeSpinner.setVisibility(View.VISIBLE);

        // topic
        topics = libraryManager.getTopics(libraryIndex);
        topicItems = new LinkedList<SpinnerItem>();
        topicItems.add(new SpinnerItem(getString(R.string.LibraryManager_allTopics), new NoFilter()));
        for (String topic : topics) {
            topicItems.add(new SpinnerItem(topic, new TopicFilter(topic)));
        }
        topicSpinner.setAdapter(new SpinnerAdapter(topicItems));
        topicSpinner.setSelection(0);
        topicSpinner.setOnItemSelectedListener(topicSelectionListener);
        topicSpinner.setVisibility(View.VISIBLE);

        // search
        searchEdit.addTextChangedListener(searchWatcher);
        searchEdit.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the layout manager before refreshInstalled creates the adapter.
     */
    private void setupInstalledList() {
        installedList.setLayoutManager(new LinearLayoutManager(this));
        refreshInstalled();
    }

    /**
     * The order the tabs are added fixes the positions onTabSelected and the show methods rely on:
     * 0 is installed and 1 is available.
     */
    private void setupTabs() {
        TabLayout.Tab installedItem = tabLayout.newTab();
        installedItem.setText(R.string.LibraryManager_installed);
        tabLayout.addTab(installedItem);

        TabLayout.Tab availableItem = tabLayout.newTab();
        availableItem.setText(R.string.LibraryManager_available);
        tabLayout.addTab(availableItem);

        tabLayout.setOnTabSelectedListener(this);
    }

    /**
     * The up arrow enabled here is handled in onOptionsItemSelected, which finishes the activity.
     */
    private void setupToolbar() {
        final Toolbar toolbar = findViewById(R.id.LibraryManager_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.Menu_library_manager);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Forces the shared progress dialog closed whatever the count, and also closes a pending
     * back-press confirmation so it does not stay on screen after the download has ended.
     */
    private void dismissProgress() {
        hideProgress(true);
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    /**
     * Records the change for onSaveInstanceState and sets RESULT_OK immediately, so the caller
     * sees it even if the activity ends right afterwards.
     */
    private void markChanged() {
        changed = true;
        setOkResult();
    }

    /**
     * Fetches the index lazily, only on the first visit with no index; later visits reuse
     * libraryIndex.
     */
    private void showAvailableTab() {
        tabLayout.getTabAt(1).select();
        installedList.setVisibility(View.GONE);
        availableContainer.setVisibility(View.VISIBLE);

        if (libraryIndex == null) {
            // never downloaded? then download
            // try gzip first
            downloadIndex(gzipIndexUrl());
        }
    }

    /**
     * Only toggles visibility; the installed list is kept current by refreshInstalled.
     */
    private void showInstalledTab() {
        tabLayout.getTabAt(0).select();
        installedList.setVisibility(View.VISIBLE);
        availableContainer.setVisibility(View.GONE);
    }


    /**
     * While pendingOps is positive, back only shows a non-cancelable question. Yes cancels the
     * download through the service connection, and neither answer closes the activity.
     */
    @Override
    public void onBackPressed() {
        // important: back is pressed cancel operations
        if (pendingOps > 0) {
            AlertDialog.Builder b = new AlertDialog.Builder(LibraryManagerActivity.this);
            b.setTitle(R.string.LibraryManager_confirm);
            b.setMessage(R.string.LibraryManager_confirmCancel);
            b.setCancelable(false);
            b.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    cancelDownload();
                    alertDialog = null;
                }
            });
            b.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    alertDialog = null;
                }
            });
            alertDialog = b.create();
            alertDialog.show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Order: analytics first, then views, then restored state, then setupViews (which may show the
     * restored index), then the service binding, and finally the result code.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        analytics = FirebaseAnalytics.getInstance(LibraryManagerActivity.this);
        libraryTracker = new LibraryTracker(analytics);

        setContentView(R.layout.activity_library_manager);

        bindViews();

        if (savedInstanceState != null) {
            // restore library index
            if (savedInstanceState.containsKey("LIBRARY_FILE")) {
                String libraryPath = savedInstanceState.getString("LIBRARY_FILE");
                // Reads the temp file whose path saveIndex stored under LIBRARY_FILE; a restored
                // index skips the download on the next available-tab visit.
                libraryIndex = (LibraryIndex) MainActivity.readIndex(new File(libraryPath), true);
                for (LibraryInfo library : libraryIndex.libraries) {
                    library.setVersion(library.getVersion());
                }
            }

            if (savedInstanceState.containsKey("CHANGED")) {
                changed = savedInstanceState.getBoolean("CHANGED");
                setOkResult();
            }

        }

        setupViews();

        // The connection is registered before binding so it is ready when the service connects.
        downloadConnection.register();
        bindService(new Intent(this, DownloadService.class), downloadConnection, Context.BIND_AUTO_CREATE);

        // Sets the result that stands if nothing changes in this session; markChanged later
        // switches it to RESULT_OK.
        if (changed) {
            setOkResult();
        } else {
            setCanceledResult();
        }
    }

    /**
     * Undoes what onCreate set up, in reverse order.
     */
    @Override
    protected void onDestroy() {
        downloadConnection.unregister();
        unbindService(downloadConnection);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * saveIndex passes a new temp file, the index, the bundle and the LIBRARY_FILE key to
     * MainActivity.writeIndex, and onCreate later reads that key back as a file path.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // should not lose library index
        if (libraryIndex != null) {
            saveIndex(outState);
        }

        outState.putBoolean("CHANGED", changed);
        super.onSaveInstanceState(outState);
    }

    private void setOkResult() {
        setResult(Activity.RESULT_OK);
    }

    /**
     * Reloads the installed state before building the adapter; refreshAvailable reads the same
     * reloaded state through getInstalledIndex to mark which available libraries are installed.
     */
    private void refreshInstalled() {
        libraryManager.reloadInstalled();
        List<InstalledLibrary> libs = libraryManager.getInstalledList();
        installedList.setAdapter(new InstalledLibraryAdapter(libs, this, App.get().getLibrariesDir()));
    }

    /**
     * Rebuilds the adapter from scratch each time. The three filters are applied together to
     * libraryIndex, which must be non-null, then matchInstalled groups the result with installed
     * state, and the groups are sorted by libraryComparator.
     */
    private void refreshAvailable() {
        activeFilters.clear();
        activeFilters.add(typeFilter);
        activeFilters.add(topicFilter);
        activeFilters.add(searchFilter);

        LibraryIndex index = LibraryManager.filterIndex(libraryIndex, activeFilters);

        List<LibraryWithVersions> packages = LibraryManager.matchInstalled(index, libraryManager.getInstalledIndex());
        Collections.sort(packages, libraryComparator);

        // fill list of available libraries
        availableList.setAdapter(new AvailableLibraryAdapter(packages, this));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab positions follow the order set in setupTabs.
        if (tab.getPosition() == 0) {
            showInstalledTab();
        } else {
            showAvailableTab();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * The index URL is the setting INDEX_URL_KEY, the public gzip index by default; the plain JSON
     * index is the same URL without ".gz".
     */
    private String gzipIndexUrl() {
        return PreferenceManager.getDefaultSharedPreferences(this).getString(INDEX_URL_KEY, "https://downloads.arduino.cc/libraries/library_index.json.gz");
    }

    /**
     * Removes only a trailing ".gz". Example: a URL ending in library_index.json.gz becomes one
     * ending in library_index.json, while a URL without a trailing ".gz" comes back unchanged.
     */
    private String plainIndexUrl() {
        return gzipIndexUrl().replaceFirst("\\.gz$", "");
    }

    /**
     * The IndexDownloadTask tag makes onDownloadSuccess hand the file to handleIndexFile; the file
     * gets a random name in the download dir.
     */
    private void downloadIndex(String url) {
        startDownload(url, new File(libraryManager.getDownloadDir(), randomTag()), new IndexDownloadTask());
    }

    /**
     * A failure is only logged, which leaves the restored activity without an index, so the next
     * available-tab visit downloads it again.
     */
    private void saveIndex(Bundle outState) {
        try {
            MainActivity.writeIndex(File.createTempFile("library", ".tmp"), libraryIndex, outState, "LIBRARY_FILE");
        } catch (IOException e) {
            log.error("Failed to save library index file", e);
        }
    }

    // DownloadCallback
    @Override
    public void onDownloadStart() {
        // Each download adds one pending operation here, and dismissProgress ends it in the
        // success, failure and cancel callbacks.
        showProgress(getString(R.string.LibraryManager_downloading));
    }

    // DownloadCallback
    @Override
    public void onDownloadProgress(long downloaded, long total) {
        // do nothing
    }

    // DownloadCallback
    @Override
    public void onDownloadCancel() {
        // Forcing the dialog closed also clears any cancel question that is still open.
        dismissProgress();
        Toast.makeText(this, R.string.LibraryManager_cancelled, Toast.LENGTH_SHORT).show();
    }

    /**
     * Under Android service rules, starting the service and not only binding to it keeps it
     * running after onDestroy unbinds.
     */
    private void startDownload(String url, File destFile, DownloadTask task) {
        startService(new Intent(this, DownloadService.class));
        downloadConnection.startDownload(url, destFile, task);
    }

    /**
     * For each name, finds matching entries in libraryIndex and downloads the current version as a
     * dependency; each download starts without waiting for the previous one. The first name with
     * no match shows an error and ends the loop. Example: for A, B and C with B missing, A starts
     * downloading, B reports an error, and C is never tried.
     */
    private void installDependencies(final List<String> names) {
        for (String name : names) {
            NameFilter nameFilter = new NameFilter(name);

            // find matching library in the main index
            LibraryIndex fIndex = LibraryManager.filterIndex(libraryIndex, Arrays.asList(new LibraryFilter[]{nameFilter}));

            if (!fIndex.libraries.isEmpty()) {
                LibraryWithVersions versions = new LibraryWithVersions(fIndex.libraries, false);
                LibraryInfo info = currentLibraryInfo(versions);
                downloadLibrary(info.url, true);
            } else {
                // not found in the main index?
                AlertDialog.Builder b = new AlertDialog.Builder(LibraryManagerActivity.this);
                b.setTitle(R.string.LibraryManager_error);
                b.setMessage(getString(R.string.LibraryManager_libNotFound, name));
                b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
                b.show();
                break;
            }
        }
    }

    /**
     * Only the first of overlapping operations builds a dialog, so a later message such as
     * "installing" is not shown while an earlier dialog is still open.
     */
    private void showProgress(String message) {
        if (pendingOps++ == 0) {
            progressDialog = progressHelper.build(this, message);
            progressHelper.show(progressDialog);
        }
    }

    /**
     * Uses the index the group reports as current, so details, install and dependency downloads
     * all pick the same version.
     */
    private LibraryInfo currentLibraryInfo(LibraryWithVersions lvs) {
        int index = lvs.getCurrentVersionIndex();
        return lvs.getLibraries().get(index);
    }

    /**
     * The available list is refreshed only when an index exists, because refreshAvailable filters
     * libraryIndex.
     */
    private void uninstallLibrary(final InstalledLibrary library) {
        libraryTracker.trackUninstall(library);

        libraryManager.uninstall(library);
        refreshInstalled();
        if (libraryIndex != null) {
            refreshAvailable();
        }
        Toast.makeText(LibraryManagerActivity.this, getString(R.string.LibraryManager_libraryUninstalled, library.getName(), library.getVersion()), Toast.LENGTH_SHORT).show();
        markChanged();
        setOkResult();
    }

    /**
     * Decrements the count on every call, forced or not. The dialog closes when the count reaches
     * 0 or force is set; any Throwable from dismiss is ignored and the field is cleared anyway.
     */
    private void hideProgress(boolean force) {
        if (--pendingOps == 0 || force) {
            if (progressDialog != null) {
                try {
                    progressDialog.dismiss();
                } catch (Throwable ignored) {
                }
                progressDialog = null;
            }
        }
    }

    /**
     * The tag is the DownloadTask given to startDownload. The finally deletes the downloaded file
     * once handling returns, so each handler must finish reading it before returning.
     */
    @Override
    public void onDownloadSuccess(String url, File downloadedTo, Object tag) {
        DownloadTask task = (DownloadTask) tag;
        // Closes the download's progress before the handler opens its own unpacking, parsing or
        // installing progress.
        dismissProgress();

        try {
            if (task instanceof IndexDownloadTask) {
                handleIndexFile(url, downloadedTo);
            } else {
                // Only DependencyDownloadTask marks a dependency; PlainDownloadTask and any other
                // tag install as a user request.
                boolean dependency = (task instanceof DependencyDownloadTask);
                installLibrary(url, downloadedTo, dependency);
            }
        } finally {
            if (downloadedTo.exists()) {
                downloadedTo.delete();
            }
        }

    }

    /**
     * An install chosen in the list is never treated as a dependency, so any missing dependencies
     * it has lead to a confirmation question.
     */
    @Override
    public void onInstallRequested(LibraryWithVersions library) {
        installLibrary(library, false);
    }

    /**
     * The question is non-cancelable, so only yes or no closes it, and only yes uninstalls.
     */
    @Override
    public void onUninstallRequested(final InstalledLibrary library) {
        String message = getString(R.string.LibraryManager_confirmDelete, library.getName(), library.getVersion());

        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle(R.string.LibraryManager_confirm);
        b.setMessage(message);
        b.setCancelable(false);
        b.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                uninstallLibrary(library);
            }
        });
        b.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // do nothing
            }
        });
        b.show();
    }

    /**
     * Installs from the archive, refreshes both lists and marks the result changed. It then checks
     * each declared dependency by name against the installed libraries and collects the names that
     * are not found.
     */
    private void installLibrary(String url, File downloadedTo, boolean dependency) {
        log.debug("{} downloaded to {} which is {} a dependency", url, downloadedTo.getAbsolutePath(), dependency ? "" : "NOT");
        showProgress(getString(R.string.LibraryManager_installing));

        try {
            InstalledLibrary installed = libraryManager.install(downloadedTo);
            refreshInstalled();
            refreshAvailable();
            Toast.makeText(LibraryManagerActivity.this, getString(R.string.LibraryManager_libraryInstalled, installed.getName(), installed.getVersion()), Toast.LENGTH_SHORT).show();

            markChanged();
            setOkResult();

            // dependencies?
            final List<String> dependencies = installed.getDependencies();
            // Null means no dependencies are declared, which skips the whole check.
            if (dependencies != null) {
                List<InstalledLibrary> installedDeps = new ArrayList<>();
                List<String> unknownDeps = new ArrayList<>();

                // for each dependency - check that it's installed
                for (String dependencyName : dependencies) {
                    InstalledLibrary lib = libraryManager.findInstalled(dependencyName);
                    if (lib != null) {
                        installedDeps.add(lib);
                    } else {
                        // the library is not installed
                        unknownDeps.add(dependencyName);
                    }
                }

                // if some deps are not installed - install them or prompt for user
                if (!unknownDeps.isEmpty()) {
                    // Dependencies of a dependency are fetched without asking, so one confirmation
                    // pulls in the whole chain. Example: the user installs X, which needs Y, and
                    // confirms; Y arrives as a dependency, and if Y needs Z, Z is downloaded
                    // automatically.
                    if (dependency) {
                        // we're already a dependency - download the next-level automatically
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                installDependencies(unknownDeps);
                            }
                        });
                    } else {
                        // ask for confirmation
                        // Lists each missing name on its own " - " line under the question.
                        String dmsg = getString(R.string.LibraryManager_confirmInstallDeps, installed.getName(), installed.getVersion());
                        // Example: with missing Wire and SPI, the message is the question, a blank
                        // line, " - Wire", " - SPI", a blank line, and then the install prompt.
                        StringBuilder sb = new StringBuilder(dmsg);
                        sb.append("\n");

                        for (String dep : unknownDeps) {
                            sb.append("\n - ");
                            sb.append(dep);
                        }
                        sb.append("\n\n").append(getString(R.string.LibraryManager_installDeps));

                        AlertDialog.Builder b = new AlertDialog.Builder(LibraryManagerActivity.this);
                        b.setTitle(R.string.LibraryManager_confirm);
                        b.setMessage(sb.toString());
                        b.setCancelable(true);
                        b.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                installDependencies(unknownDeps);
                            }
                        });
                        b.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // if not — do nothing
                            }
                        });
                        b.show();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from install, refresh or the dependency check ends up here, and its
            // message is appended to the failure text; the finally still closes the installing
            // progress.
            String msg = getString(R.string.LibraryManager_failedInstall) + ": " + e.getMessage();
            AlertDialog.Builder b = new AlertDialog.Builder(LibraryManagerActivity.this);
            b.setTitle(R.string.LibraryManager_error);
            b.setMessage(msg);
            b.setCancelable(false);
            b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // do nothing
                }
            });
            b.show();

        } finally {
            hideProgress(false);
        }
    }

    /**
     * Called only for index downloads. A file from the gzip URL is unpacked into a new random file
     * first. The index is then parsed, lowercase fields are filled, it is reduced by archFilter,
     * and it is stored before the spinners and list are rebuilt.
     */
    private void handleIndexFile(String url, File file) {
        libraryTracker.trackIndexDownloaded();

        // extract when downloaded from gzip?
        if (url.equals(gzipIndexUrl())) {
            showProgress(getString(R.string.LibraryManager_unpacking));
            File extractedFile = new File(libraryManager.getDownloadDir(), randomTag());
            try {
                gzipExtractor.extract(file, extractedFile);
            } catch (IOException e) {
                // failed to unpack gzip, try plain file instead
                extractedFile.delete();
                // The return inside the catch still runs the finally, so the unpacking progress is
                // hidden and the gzip download deleted before the plain download's own callbacks
                // arrive.
                downloadIndex(plainIndexUrl());
                return;
            } finally {
                hideProgress(false);

                // whatever
                if (file.exists()) {
                    file.delete();
                }
            }

            // From here on, file is the extracted copy, which is deleted after parsing;
            // onDownloadSuccess then finds the original already gone.
            file = extractedFile;
        }

        showProgress(getString(R.string.LibraryManager_parsing));
        try {
            LibraryIndex index = indexParser.parse(file);

            // fill lowCase fields
            index.fillLowCase();

            // filter by architecture: mainly avr
            index = LibraryManager.filterIndex(index, Arrays.asList(new LibraryFilter[]{archFilter}));

            // store
            libraryIndex = index;

            // The spinners are rebuilt before refreshAvailable so that type and topic choices come
            // from the new index.
            populateFilters();

            refreshAvailable();

        } catch (FileNotFoundException e) {
            // Only FileNotFoundException is caught here; any other exception from parsing reaches
            // onDownloadSuccess, whose finally still deletes the download.
            log.error("Failed to parse downloaded index", e);
            // inform parse has failed
            AlertDialog.Builder b = new AlertDialog.Builder(LibraryManagerActivity.this);
            b.setTitle(R.string.LibraryManager_error);
            b.setMessage(R.string.LibraryManager_failedParse);
            b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // do nothing
                }
            });
            b.setCancelable(false);
            b.show();
        } finally {
            hideProgress(false);
            // the file unpacked from the gzip download is read once
            if (url.equals(gzipIndexUrl())) file.delete();

        }
    }

    /**
     * A failed gzip index download shows a toast and retries with the plain URL; any other
     * failure, including the plain index and library archives, shows a non-cancelable error
     * dialog.
     */
    @Override
    public void onDownloadFailed(String url, File file, DownloadException e) {
        dismissProgress();

        if (url.equals(gzipIndexUrl())) {
            Toast.makeText(this, R.string.LibraryManager_failedDownloadGzip, Toast.LENGTH_LONG).show();
            // fall back to plain file
            downloadIndex(plainIndexUrl());
            return;
        }

        String message = getString(R.string.LibraryManager_failedDownloadMessage, url, file.getAbsolutePath(), e.getMessage());
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle(R.string.LibraryManager_failedToDownload);
        b.setMessage(message);
        b.setCancelable(false);
        b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // do nothing
            }
        });
        b.show();
    }

    /**
     * Looks up an installed library by the current version's name. If none is installed, the
     * archive is downloaded. If the same version is installed, only a warning is shown. If another
     * version is installed, yes uninstalls it and calls this method again, which now finds nothing
     * installed and downloads. Example: 1.0 installed and 1.2 current leads to a confirm, then 1.0
     * removed, then 1.2 downloaded.
     */
    private void installLibrary(final LibraryWithVersions library, boolean dependency) {
        libraryTracker.trackInstall(library, dependency);

        LibraryInfo current = currentLibraryInfo(library);

        // check if already installed any version - ask if should be replaced?
        final InstalledLibrary installed = libraryManager.findInstalled(current.getName());
        if (installed != null) {
            // installed the exact same version?
            if (installed.getVersion().equals(current.getVersion())) {
                String message = getString(R.string.LibraryManager_alreadyInstalled, installed.getName(), installed.getVersion());
                AlertDialog.Builder b = new AlertDialog.Builder(LibraryManagerActivity.this);
                b.setTitle(R.string.LibraryManager_warning);
                b.setMessage(message);
                b.setCancelable(false);
                b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // do nothing
                    }
                });
                b.show();
            } else {
                // just confirm
                String message = getString(R.string.LibraryManager_confirmReplaceLibrary, installed.getName(), installed.getVersion(), current.getVersion());
                AlertDialog.Builder b = new AlertDialog.Builder(LibraryManagerActivity.this);
                b.setTitle(R.string.LibraryManager_confirm);
                b.setMessage(message);
                b.setCancelable(false);
                b.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        uninstallLibrary(installed);
                        //recursive call
                        installLibrary(library, dependency);
                    }
                });
                b.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing
                    }
                });
                b.show();
            }

            return;
        }

        downloadLibrary(current.url, dependency);
    }

    /**
     * The tag type records the dependency flag that onDownloadSuccess passes to installLibrary;
     * archives go to the temp dir, while index downloads go to the download dir.
     */
    private void downloadLibrary(String url, boolean dependency) {
        startDownload(url, new File(App.get().getTempDir(), randomTag()), dependency ? new DependencyDownloadTask() : new PlainDownloadTask());
    }


    /**
     * Shows the same current version that install would pick.
     */
    @Override
    public void onLibraryDetails(final LibraryWithVersions library) {
        // show current description
        final LibraryInfo current = library.getLibraries().get(library.getCurrentVersionIndex());
        showLibraryDetails(current);
    }

    @Override
    public void onInstalledDetails(InstalledLibrary library) {
        showLibraryDetails(library);
    }

    /**
     * Null or empty input gives ""; for example, Display and Sensors become "Display, Sensors".
     */
    private String joinList(List<String> items) {
        if (items == null || items.size() == 0) {
            return "";
        }

        StringBuilder sb = new StringBuilder(items.get(0));
        for (int i = 1; i < items.size(); i++) {
            sb.append(", ").append(items.get(i));
        }
        return sb.toString();
    }

    /**
     * Each non-null field adds a "label: value" line, with a newline only between lines that are
     * present; the paragraph always follows a blank line. Example: types Display and an author
     * "A\nB" give "<types label>: Display" and then "<author label>: A B".
     */
    private void showLibraryDetails(final LibraryMetadata library) {
        // compose message
        String title = library.getName() + " " + library.getVersion();

        StringBuilder details = new StringBuilder();
        if (library.getTypes() != null) {
            details.append(getString(R.string.Library_types)).append(": ").append(joinList(library.getTypes()));
        }
        if (library.getCategory() != null) {
            if (details.length() > 0) {
                details.append("\n");
            }
            details.append(getString(R.string.Library_topic)).append(": ").append(library.getCategory());
        }

        if (library.getAuthor() != null) {
            if (details.length() > 0) {
                details.append("\n");
            }
            // Newlines inside the author value become spaces, so it stays on one line.
            details.append(getString(R.string.Library_author)).append(": ").append(library.getAuthor().replace("\n", " "));
        }

        if (library.getMaintainer() != null) {
            if (details.length() > 0) {
                details.append("\n");
            }
            details.append(getString(R.string.Library_maintainer)).append(": ").append(library.getMaintainer());
        }

        if (library.getWebsite() != null) {
            if (details.length() > 0) {
                details.append("\n");
            }
            details.append(getString(R.string.Library_website)).append(": ").append(library.getWebsite());
        }

        if (library.getParagraph() != null) {
            details.append("\n\n");
            details.append(library.getParagraph());
        }

        String message = details.toString();

        AlertDialog.Builder b = new AlertDialog.Builder(LibraryManagerActivity.this);
        b.setTitle(title);
        b.setMessage(message);
        b.setCancelable(true);

        b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });

        // The website line is added for any non-null value, but the visit button appears only for
        // a non-empty one.
        if (library.getWebsite() != null && library.getWebsite().length() > 0) {
            b.setNeutralButton(R.string.Library_visitwebsite, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Activities.openUrl(LibraryManagerActivity.this, library.getWebsite());
                }
            });
        }

        b.show();

    }


    /**
     * Tag to mark the download
     */
    private abstract static class DownloadTask {
    }

    /**
     * The subclasses carry no data; onDownloadSuccess uses only their runtime type to choose
     * between index, user-requested and dependency handling.
     */
    private static class IndexDownloadTask extends DownloadTask {
    }

    private static class PlainDownloadTask extends DownloadTask {
    }

    /**
     * Set by downloadLibrary when dependency is true; it makes the installed library's own missing
     * dependencies download without a question.
     */
    private static class DependencyDownloadTask extends DownloadTask {
    }


}
