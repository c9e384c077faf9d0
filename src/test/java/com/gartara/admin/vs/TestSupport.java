/*
 * Shared helpers for the Robolectric tests. server() launches the web service as a separate Java
 * process, waits until port 8765 accepts connections, and stops it after the test class. The
 * process's output goes to a log file that serverLog and sentTo read back. The remaining helpers
 * drive the UI on the main looper: waiting for progress dialogs, reading the latest message,
 * tapping Ok, picking list rows and typing. assertChecks combines them into validation walks.
 */
package com.gartara.admin.vs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.Socket;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** Starts the web service stand-in in stubs/ and drives the app's dialogs and spinners. */
final class TestSupport {
    /** Written by the server, read by the tests: a file, since Robolectric gives each its own statics. */
    private static final File LOG = new File("target/webservice.log");

    /** A fresh server for a test class, at web_path's port, logging what reaches it. */
    static ExternalResource server() {
        // before runs ahead of the first test of the class that holds the rule, and after runs
        // once its tests end.
        return new ExternalResource() {
            private Process server;

            @Override
            protected void before() throws Throwable {
                // Launches the same JVM that runs the tests, which runs the single source file
                // directly. Both output streams go to LOG, overwriting it, so each class starts
                // with a fresh log.
                server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/webservice/WebService.java")
                        .redirectErrorStream(true).redirectOutput(LOG).start();
                // Polls every 100 ms for up to 30 seconds. A successful connect means the server
                // is listening, and try-with-resources closes that probe socket at once.
                long deadline = System.currentTimeMillis() + 30000;
                while (true) {
                    try (Socket socket = new Socket("127.0.0.1", 8765)) {
                        return;
                    } catch (Exception notYet) {
                        // Fails early, with the log so far in the message, if the process has
                        // exited, instead of waiting out the whole deadline.
                        if (!server.isAlive() || System.currentTimeMillis() > deadline) {
                            fail("web service did not start: " + serverLog());
                        }
                        Thread.sleep(100);
                    }
                }
            }

            @Override
            protected void after() {
                server.destroy();
                try {
                    // Waiting for exit means the next class does not start its server while this
                    // process still holds the port.
                    server.waitFor();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag that catching InterruptedException cleared.
                    Thread.currentThread().interrupt();
                }
            }
        };
    }

    /**
     * Reads the whole file on every call, so the result holds whatever the server process has
     * written up to now.
     */
    static String serverLog() throws Exception {
        return new String(Files.readAllBytes(LOG.toPath()), "UTF-8");
    }

    /** Posts a form straight to the server, as another client of the web service would. */
    static void post(String page, String form) throws Exception {
        // Setting doOutput and writing a body makes this a POST. Reading the input stream sends it
        // and waits for the reply, which is thrown away.
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:8765/" + page).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.getBytes("UTF-8"));
        connection.getInputStream().close();
    }

    /** The last request to page that reached the server, as "page {key=value, ...}". */
    static String sentTo(String page) throws Exception {
        // Keeps the last match, so a later request to the same page replaces an earlier one;
        // returns null when the page never appears.
        String last = null;
        for (String line : serverLog().split("\n")) {
            // Requiring a space after the page name stops one page from matching a longer name
            // that begins with it.
            if (line.startsWith(page + " ")) {
                last = line;
            }
        }
        return last;
    }

    /** Taps Ok on the latest dialog and runs what the tap posts. */
    static void clickOk() {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Idling after the tap makes any activity it starts visible to getNextStartedActivity
        // before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, where Volley hands its replies, until done holds. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Allows 15 seconds overall. Each pass idles the main looper, tests done, then sleeps 20
        // ms so the request threads can make progress.
        long deadline = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            // Fails the test once the deadline passes with done still false.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }

    /** Waits until every request's progress dialog has closed. */
    static void idleUntilLoaded() throws InterruptedException {
        idleUntil(() -> {
            // Done when no progress dialog shown since the last reset is still showing. With none
            // shown at all it returns at once, so a request whose dialog opens later is not waited
            // for.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    /**
     * True if any progress dialog was shown since the last ShadowDialog reset, even one already
     * closed.
     */
    static boolean requestSent() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog) {
                return true;
            }
        }
        return false;
    }

    static String latestMessage() {
        // Throws if no dialog has been shown yet or the latest one has no message view.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Opens a multispinnerfilter spinner's list and picks the given rows (ticks them, then Ok). */
    static String[] pick(View spinner, int... rows) {
        // The click opens the spinner's list as an AlertDialog, which is then read as the latest
        // one.
        spinner.performClick();
        android.app.AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        // Names are copied before any row is ticked, so the full list comes back whatever is
        // picked.
        String[] names = new String[list.getListView().getCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(list.getListView().getItemAtPosition(i));
        }
        for (int row : rows) {
            shadowOf(list).clickOnItem(row);
        }
        // A pick may already have closed the list, so Ok is pressed only while it is still
        // showing.
        if (list.isShowing()) {
            list.getButton(Dialog.BUTTON_POSITIVE).performClick();
        }
        return names;
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Each row {field id, text, message}: types the text, submits, and expects the message. */
    static void assertChecks(Activity activity, int submit, Object[][] rows) {
        // Fields are never cleared between rows, so each row builds on the text left by those
        // before it.
        for (Object[] row : rows) {
            type(activity, (Integer) row[0], (String) row[1]);
            activity.findViewById(submit).performClick();
            // Putting the typed text in the failure message shows which row failed.
            assertEquals("after " + row[1], row[2], latestMessage());
            // Closing each message before the next click leaves only one message dialog open at a
            // time.
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    /**
     * Private constructor, since the class holds only static helpers.
     */
    private TestSupport() {
    }
}
