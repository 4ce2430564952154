/*
 * Runs a script of calls against a live BTMainActivity and prints what each one causes. play
 * launches the activity and installs a security manager that turns System.exit into a ProcessExit.
 * It then feeds each script line to perform, idles the main looper and calls report. perform
 * routes "press" and "back" to the dialog that report last recorded, and maps anything else onto a
 * public method by name and argument count. report compares against toastsSeen and dialogSeen so
 * that each toast or dialog change is printed once.
 */
package com.cydator.sdk.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.Button;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: plays the game's Unity side, and no more, against BTMainActivity launched under
 * Robolectric. The file named by the system property "calls" holds one call a line, its parts
 * tab-separated: a public method of the activity and its arguments (String, int or long), or
 * "press" and the text of a button of the dialog on screen, or "back" for the Back key. Blank lines
 * and lines starting with # are skipped. Log lines, toasts and dialogs are printed as they come;
 * at the end the activity is paused, stopped and destroyed.
 */
@RunWith(RobolectricTestRunner.class)
public class UnitySide {
    /** Thrown in place of System.exit, so that the run can say that the process ends there. */
    private static class ProcessExit extends SecurityException {
        /**
         * The status handed to System.exit, printed when the run stops.
         */
        final int status;

        ProcessExit(int status) {
            this.status = status;
        }
    }

    /**
     * Both the press lookup and report walk buttons in this order, so a press takes the first
     * button whose text matches.
     */
    private static final int[] BUTTONS = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL};

    /**
     * Count of toasts already reported; only the latest text is printed, so when one line shows
     * two toasts, only the second appears.
     */
    private int toastsSeen;
    private AlertDialog dialogSeen;

    @Test
    public void play() throws Exception {
        // Echoes every log line as it is written, which is how the stub SDK calls and Unity
        // messages show up.
        ShadowLog.stream = System.out;
        ActivityController<BTMainActivity> controller = Robolectric.buildActivity(BTMainActivity.class).setup();
        BTMainActivity activity = controller.get();
        report();
        // Every other permission check passes, so only exits are trapped.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ProcessExit(status);
            }
        });
        try {
            // The "calls" property must be set, since Paths.get(null) throws before any line runs.
            for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
                if (line.isBlank() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line.replace('\t', ' '));
                try {
                    // With limit -1, trailing empty parts are kept, so "Login" followed by a tab
                    // calls Login with one empty string instead of failing for having no
                    // arguments.
                    perform(activity, line.split("\t", -1));
                    shadowOf(Looper.getMainLooper()).idle();
                } catch (Throwable e) {
                    // Method.invoke wraps the exit in an InvocationTargetException, hence the walk
                    // down the causes; returning here skips the pause, stop and destroy below.
                    for (Throwable cause = e; cause != null; cause = cause.getCause()) {
                        if (cause instanceof ProcessExit) {
                            System.out.println("System.exit(" + ((ProcessExit) cause).status + "): the process ends here");
                            return;
                        }
                    }
                    // Unwraps one level so that a method's own exception is printed, and the
                    // script continues with its next line.
                    Throwable cause = e.getCause() != null ? e.getCause() : e;
                    System.out.println("threw " + cause);
                }
                report();
            }
        } finally {
            System.setSecurityManager(null);
        }
        controller.pause().stop().destroy();
    }

    private void perform(BTMainActivity activity, String[] parts) throws Exception {
        // "press" with no dialog showing falls through to the method search below.
        boolean dialogShows = dialogSeen != null && dialogSeen.isShowing();
        if (parts[0].equals("press") && dialogShows) {
            for (int which : BUTTONS) {
                Button button = dialogSeen.getButton(which);
                if (button.getText().toString().equals(parts[1])) {
                    button.performClick();
                    return;
                }
            }
            throw new IllegalArgumentException("no button " + parts[1]);
        } else if (parts[0].equals("back")) {
            if (dialogShows) {
                dialogSeen.onBackPressed();
            } else {
                activity.onBackPressed();
            }
            return;
        }
        // getMethods includes inherited public methods, and only the name and argument count are
        // matched, so of two overloads with the same count, whichever getMethods lists first is
        // called.
        for (Method method : activity.getClass().getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (!method.getName().equals(parts[0]) || types.length != parts.length - 1) {
                continue;
            }
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                String text = parts[i + 1];
                // A text that does not parse throws NumberFormatException, and a parameter of any
                // other type makes invoke throw; play prints either. Example: "SendLevelUpEvent",
                // a tab, then 30 passes the int 30.
                args[i] = types[i] == int.class ? (Object) Integer.parseInt(text)
                        : types[i] == long.class ? (Object) Long.parseLong(text) : text;
            }
            Object result = method.invoke(activity, args);
            if (method.getReturnType() != void.class) {
                System.out.println("returned \"" + result + "\"");
            }
            return;
        }
        throw new IllegalArgumentException("no public method " + parts[0] + " with " + (parts.length - 1) + " arguments");
    }

    private void report() {
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A newly shown dialog takes precedence, so when it replaces a closed one, "dialog closed"
        // is not printed for the old dialog.
        if (dialog != null && dialog != dialogSeen && dialog.isShowing()) {
            dialogSeen = dialog;
            StringBuilder buttons = new StringBuilder();
            for (int which : BUTTONS) {
                CharSequence text = dialog.getButton(which).getText();
                // A button with empty text is treated as absent.
                buttons.append(text.length() > 0 ? " [" + text + "]" : "");
            }
            System.out.println("dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage() + buttons);
        } else if (dialogSeen != null && !dialogSeen.isShowing()) {
            System.out.println("dialog closed");
            dialogSeen = null;
        }
    }
}
