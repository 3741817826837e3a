/*
 * Shows stored signal history as a time graph. onCreateView counts rows in SignalDatabase, then
 * loadGraph either shows the error layout or clears the TimeGraphController and starts a
 * HistoryLoadTask for that count. The options menu can reopen the delete dialog, or refresh by
 * cancelling a running load and loading again from a fresh count. The instance is retained, so
 * dbSize, graphController and loadTask live through rotation, while views are looked up again for
 * each new view. dbSize is also written to the Bundle so it survives a full re-creation.
 */
package com.velnetia.wifibuddy.fragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import com.velnetia.wifibuddy.R;
import com.velnetia.wifibuddy.graph.HistoryLoadTask;
import com.velnetia.wifibuddy.graph.TimeGraphController;
import com.velnetia.wifibuddy.helper.ConfirmDeleteDialog;
import com.velnetia.wifibuddy.storage.SignalDatabase;

public class GraphStrengthFragment extends Fragment {

    /**
     * Static, so other classes can reach the current layouts and spinner directly. They are
     * reassigned on every onCreateView, so they always point at the newest view.
     */
    public static LinearLayout graphLayout, errorLayout;
    public static ProgressBar progressBar;
    /**
     * Opened anew in each onCreateView and closed at its end. Later calls such as countTimes
     * reopen the database through SQLiteOpenHelper.
     */
    SignalDatabase historyDb;
    /**
     * Row count that decides between the empty layout and a load. It is also passed to
     * HistoryLoadTask and ConfirmDeleteDialog.
     */
    public int dbSize;
    private Context context;
    private TimeGraphController graphController;
    /**
     * Holds the latest load so that refresh can cancel it before starting another.
     */
    private AsyncTask<Context, Integer, String> loadTask;
    Button backButton;

    /**
     * Empty constructor that the framework uses when it re-creates the fragment. Here context
     * stays null until onCreateView sets it.
     */
    public GraphStrengthFragment() {
    }


    /**
     * onCreateView replaces the context given here with the hosting activity.
     */
    @SuppressLint("ValidFragment")
    public GraphStrengthFragment(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        setHasOptionsMenu(true);

        View layout = inflater.inflate(R.layout.fragment_graph_strength, container, false);

        // Retained across rotation, so each new view takes the activity it is built for.
        context = getActivity();

        // Both objects are rebuilt per view, so they hold the current activity rather than one
        // destroyed by rotation.
        historyDb = new SignalDatabase(context);
        graphController = new TimeGraphController(context);

        // After re-creation the saved count is reused rather than querying again. On a fresh start
        // the strength table is counted.
        if (savedInstanceState != null) {
            dbSize = savedInstanceState.getInt("dbSize");
        } else {
            dbSize = historyDb.countStrengths();
        }

        errorLayout = (LinearLayout) layout.findViewById(R.id.fullgraph_error_layout);
        graphLayout = (LinearLayout) layout.findViewById(R.id.graph_strength_layout);
        backButton = (Button) layout.findViewById(R.id.fullgraph_alt_btn_back);
        progressBar = (ProgressBar) layout.findViewById(R.id.progress_spinner);
        // The spinner starts hidden; HistoryLoadTask gets it through the static progressBar field.
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.GONE);

        // Must stay after the view lookups and the graphController setup, because loadGraph uses
        // both.
        loadGraph(dbSize);

        backButton.setOnClickListener(new BackButtonListener(this));

        // Closing here only drops the open connection, because the helper reopens on the next
        // query.
        historyDb.close();
        return layout;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is retained across configuration changes, so dbSize and graphController
        // survive, while views are looked up again in each onCreateView.
        setRetainInstance(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_hist_graph, menu);
    }

    // Returns true when there are no values to draw.
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public boolean loadGraph(int dbSize) {
        boolean empty = false;
        if (dbSize != 0) {
            errorLayout.setVisibility(View.GONE);
            graphLayout.setVisibility(View.VISIBLE);
            // The graph is cleared and redrawn empty before the task refills it, so points from a
            // previous load do not stay.
            graphController.clearGraph();
            graphController.drawGraph();
            // Before Honeycomb, execute already runs tasks in parallel. On later releases it runs
            // them one at a time, so the thread pool executor is used to keep this load from
            // waiting behind other AsyncTasks.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                loadTask = new HistoryLoadTask(graphController, context, dbSize).execute();
            } else {
                loadTask = new HistoryLoadTask(graphController, context, dbSize)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } else {
            // A count of 0 shows the error layout and starts no task.
            errorLayout.setVisibility(View.VISIBLE);
            graphLayout.setVisibility(View.GONE);
            empty = true;
        }
        return empty;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_delete:
                FlurryAgent.logEvent("Delete_From_History_Graph");
                // The dialog gets the current count and is shown under this fragment's tag.
                new ConfirmDeleteDialog(context, dbSize).show(getFragmentManager(), getTag());
                break;
            case R.id.action_refresh:
                FlurryAgent.logEvent("Refresh_From_History_Graph");
                // The running load stops before the new one starts.
                if (TimeGraphController.loading && loadTask != null) {
                    loadTask.cancel(true);
                }

                // Refresh counts the time table, while the first load counts the strength table.
                // The new value replaces dbSize, so it is also what gets saved on rotation.
                dbSize = historyDb.countTimes();

                // loadGraph returns true only when the count was 0, so the toast appears only for
                // an empty table.
                if (loadGraph(dbSize)) {
                    Toast.makeText(context, "No values to fetch!", Toast.LENGTH_SHORT).show();
                }

                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Both handled items end here, returning true to mark the click as consumed.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        FlurryAgent.onPageView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back under the same "dbSize" key in onCreateView.
        outState.putInt("dbSize", dbSize);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        new HistoryLoadTask(graphController, context, dbSize).cancel(true);
    }
}
