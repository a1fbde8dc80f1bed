/*
 * Loads class sessions into the classes fragment's list; the integer mode picks the Gson type
 * token used for parsing and the scroll listener attached afterwards. On success the response is
 * turned into JSON and parsed into a list. A new ClassSessionAdapter that reports select and info
 * events back to the fragment is built. The recycler view's layout manager, decorations and scroll
 * listener are then replaced, and an empty result is handled. Any exception during the rebuild is
 * logged and sent to Crashlytics rather than thrown, leaving the list as far as it got. On failure
 * the hosting BaseActivity shows an error from the response.
 */
package app.scheduling.classes;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.schedulicity.R;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

import activities.BaseActivity;
import app.api.ResponseHandler;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import logging.Logger;
import app.scheduling.list.ClassSessionAdapter;
import loading.LoadingDialogManager;
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;
import app.utils.ReviewAndBookUtilsKt;

public final class ClassLoadCallback implements ResponseHandler {
    /**
     * 0 parses with SessionsTypeToken and attaches a DateScrollListener; any other value uses
     * SessionsTypeTokenAlt and a RecordScrollListener.
     */
    public final int mode;
    public final ClassesFragment fragment;

    public ClassLoadCallback(ClassesFragment fragment, int mode) {
        this.mode = mode;

        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object content, boolean success) {
        switch(mode){
            case 0:
                String sessionsData;
                ArrayList sessions = null;
                // Hidden first, on success and failure alike.
                LoadingDialogManager.getInstance().hide();
                if(success) {
                    try {
                        // The previous adapter is emptied before a new one replaces it; on the
                        // very first load there is none.
                        if ((fragment).sessionAdapter != null) {
                            (fragment).sessionAdapter.clearSessions();
                        }
                        // The response object is serialized back to JSON so Gson can rebuild it as
                        // a typed list whose element type comes from the token.
                        sessionsData = ReviewAndBookUtilsKt.toJson(content);
                        Type type =
                            new SessionsTypeToken(
                                (fragment)).getType();
                        // Gson gives null for null or empty JSON input; a null list fails at the
                        // latest at the size check below, and the catch logs it.
                        sessions = new Gson().fromJson(sessionsData, type);
                        // The fragment itself receives select and info callbacks from the new
                        // adapter.
                        ClassesFragment activity = (fragment);
                        Context context = (fragment).getContext();
                        (fragment).sessionAdapter =
                            new ClassSessionAdapter(context, sessions);
                        (fragment).sessionAdapter.selectListener = activity;
                        (fragment).sessionAdapter.infoListener = activity;
                        // A fresh layout manager is stored on the fragment so the scroll listener
                        // built below follows the one the recycler view uses. itemDecoration is
                        // removed before being added again, so repeated loads do not stack it;
                        // index -1 appends it.
                        LinearLayoutManager manager = (fragment).layoutManager =
                            new LinearLayoutManager((fragment).getActivity());
                        (fragment).recyclerView.setLayoutManager(manager);
                        (fragment).recyclerView.removeItemDecoration((fragment).itemDecoration);
                        (fragment).recyclerView.addItemDecoration((fragment).itemDecoration, -1);
                        (fragment).recyclerView.setAdapter((fragment).sessionAdapter);
                        // notify observers that the whole data set changed
                        (fragment).sessionAdapter.notifyDataSetChanged();
                        // The sticky header decoration is rebuilt only if one already exists,
                        // because it is built on a specific adapter and the old adapter is being
                        // replaced. The new one goes in at index 1 of the decoration list.
                        if ((fragment).spacingDecoration != null) {
                            (fragment)
                                .recyclerView.removeItemDecoration((fragment).spacingDecoration);
                            StickyHeaderDecoration decoration =
                                (fragment).spacingDecoration =
                                    new StickyHeaderDecoration((fragment).sessionAdapter);
                            (fragment).recyclerView.addItemDecoration(decoration, 1);
                        }
                        // The listener of the previous load goes, so listeners do not pile up.
                        (fragment).recyclerView.removeOnScrollListener((fragment).loadScrollListener);
                        (fragment).loadScrollListener = new DateScrollListener(
                                (fragment), (fragment).layoutManager);
                        (fragment).recyclerView.addOnScrollListener((fragment).loadScrollListener);
                        /*
                         * If a class filter is active and no classes were loaded,
                         * clear the filter, load the classes again and reset the
                         * filter button to "all classes".
                         */
                        if ((sessions.size() == 0)) {
                            // Example: with filterCourseId "12" and zero sessions, the filter
                            // becomes "", loadClassSessions is called again and the button reads
                            // all classes. With a null or empty filter the no-classes text is
                            // shown instead, so an empty filter never triggers a reload here.
                            if (((fragment).filterCourseId != null) &&
                                ((fragment).filterCourseId.length() > 0)) {
                                (fragment).filterCourseId = "";
                                (fragment).loadClassSessions();
                                (fragment).classFilterButton.setText(
                                    (fragment).getResources().getString(R.string.all_classes));
                            } else {
                                (fragment).noClassesText.setVisibility(View.VISIBLE);
                            }
                        } else {
                            (fragment).noClassesText.setVisibility(View.INVISIBLE);
                        }
                    } catch (Exception e) {
                        // Swallowed after logging locally and recording to Crashlytics; the user
                        // sees no error for a parsing or view failure.
                        Logger.log(e);
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                } else {
                    // The cast requires the host to be a BaseActivity; a detached fragment yields
                    // null and the error is not shown.
                    BaseActivity activity = (BaseActivity) (fragment).getActivity();
                    if(activity != null) {
                        activity.showErrorFromResponse(content);
                    }
                }
                break;
            default:
                // Same steps as mode 0, except for the token, the scroll listener class and an
                // isEmpty check in place of size() == 0.
                ArrayList sess = null;
                LoadingDialogManager.getInstance().hide();
                if(success) {
                    try {
                        if ((fragment).sessionAdapter != null) {
                            (fragment).sessionAdapter.clearSessions();
                        }
                        sessionsData = ReviewAndBookUtilsKt.toJson(content);
                        Type type =
                            new SessionsTypeTokenAlt(
                                (fragment)).getType();
                        // As in mode 0, a null parse result fails at the latest at the emptiness
                        // check and is caught below.
                        sess = new Gson().fromJson(sessionsData, type);
                        ClassesFragment activity = (fragment);
                        Context context = (fragment).getContext();
                        (fragment).sessionAdapter =
                            new ClassSessionAdapter(context, sess);
                        (fragment).sessionAdapter.selectListener = activity;
                        (fragment).sessionAdapter.infoListener = activity;
                        LinearLayoutManager manager = (fragment).layoutManager =
                            new LinearLayoutManager((fragment).getActivity());
                        (fragment).recyclerView.setLayoutManager(manager);
                        (fragment).recyclerView.removeItemDecoration((fragment).itemDecoration);
                        (fragment).recyclerView.addItemDecoration((fragment).itemDecoration, -1);
                        (fragment).recyclerView.setAdapter((fragment).sessionAdapter);
                        // notify observers that the whole data set changed
                        (fragment).sessionAdapter.notifyDataSetChanged();
                        // Rebuilt only when present, as in mode 0, because the decoration is built
                        // on the adapter just replaced.
                        if ((fragment).spacingDecoration != null) {
                            (fragment)
                                .recyclerView.removeItemDecoration((fragment).spacingDecoration);
                            StickyHeaderDecoration decoration =
                                (fragment).spacingDecoration =
                                    new StickyHeaderDecoration((fragment).sessionAdapter);
                            (fragment).recyclerView.addItemDecoration(decoration, 1);
                        }
                        // The listener of the previous load goes, so listeners do not pile up.
                        (fragment).recyclerView.removeOnScrollListener((fragment).loadScrollListener);
                        (fragment).loadScrollListener = new RecordScrollListener(
                                (fragment), (fragment).layoutManager);
                        (fragment).recyclerView.addOnScrollListener((fragment).loadScrollListener);
                        /*
                         * If a class filter is active and no classes were loaded,
                         * clear the filter, load the classes again and reset the
                         * filter button to "all classes".
                         */
                        if ((sess.isEmpty())) {
                            // Same rule as mode 0: a non-empty filter is cleared and the sessions
                            // are loaded again; otherwise the empty-state text appears.
                            if (((fragment).filterCourseId != null) &&
                                ((fragment).filterCourseId.length() > 0)) {
                                (fragment).filterCourseId = "";
                                (fragment).loadClassSessions();
                                (fragment).classFilterButton.setText(
                                    (fragment).getResources().getString(R.string.all_classes));
                            } else {
                                (fragment).noClassesText.setVisibility(View.VISIBLE);
                            }
                        } else {
                            (fragment).noClassesText.setVisibility(View.INVISIBLE);
                        }
                    } catch (Exception e) {
                        Logger.log(e);
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                } else {
                    // Errors go to the hosting BaseActivity, and only while the fragment is
                    // attached.
                    BaseActivity activity = (BaseActivity) (fragment).getActivity();
                    if(activity != null) {
                        activity.showErrorFromResponse(content);
                    }
                }
                break;
        }
    }
}
