/*
 * Checks MainActivity's Android-side helpers through Robolectric shadows. showConfirm must build
 * an alert with the given title and message, then call the confirmer's yes() on the positive
 * button and no() on either the negative button or a cancel. showToast must show its text. share
 * must start a chooser that wraps an intent carrying the subject and the text.
 */
package com.dalrevex.line;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.dalrevex.line.helpers.IConfirmer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Dialogs, toasts and sharing from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void confirmToastAndShare() {
        GameHost host = new GameHost();
        StringBuilder answers = new StringBuilder();
        // Appends each answer in turn, so a single string check at the end covers all three
        // dialogs and their order.
        IConfirmer confirmer = new IConfirmer() {
            public void yes() { answers.append("yes "); }
            public void no() { answers.append("no "); }
        };
        host.activity.showConfirm("Purchase", "Sure?", confirmer);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Purchase", shadowOf(dialog).getTitle().toString());
        assertEquals("Sure?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.activity.showConfirm("Purchase", "Sure?", confirmer);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        host.activity.showConfirm("Purchase", "Sure?", confirmer);
        // Dialog.cancel delivers its callback through a message, so the main looper is idled
        // before the answers are read.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        ShadowLooper.idleMainLooper();
        assertEquals("yes no no ", answers.toString());

        host.activity.showToast("Hello");
        assertEquals("Hello", ShadowToast.getTextOfLatestToast());

        host.activity.share("Subject", "Text");
        Intent chooser = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser only wraps the real send intent, which is held in EXTRA_INTENT.
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Subject", shared.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Text", shared.getStringExtra(Intent.EXTRA_TEXT));
    }
}
