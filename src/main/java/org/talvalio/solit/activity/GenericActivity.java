/*
 * Base activity with helpers shared by the app's screens. It can start another activity by class
 * and read events through the DAO into sorted lists. It can show a dialog only on first launch,
 * and it supplies a WebView client that hands mail, phone and web links to other apps.
 */
package org.talvalio.solit.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.MailTo;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.talvalio.solit.dao.CommonDao;
import org.talvalio.solit.exceptions.SolitApplicationException;
import org.talvalio.solit.model.Day;
import org.talvalio.solit.model.Event;
import org.talvalio.solit.model.Section;

public class GenericActivity extends Activity {
    protected void startActivity(Class classFile) {
        Intent intent = new Intent(this, classFile);
        startActivity(intent);
    }

    /**
     * Returns one section's events for one day, in Event's natural order. If the DAO fails, a
     * toast is shown and an empty list is returned, so callers never see the exception.
     */
    protected List<Event> getEventsForSectionAndDay(CommonDao dao, Section section, Day day) {
        List<Event> events = new ArrayList<Event>();
        try {
            events = dao.getEvents(day, section);
        } catch (SolitApplicationException e) {
            Toast.makeText(this, "Datbase error. Please, reinstall the application", 2000).show();
        }
        Collections.sort(events);
        return events;
    }

    /**
     * Handles failure the same way as the per-section query, but covers every event the DAO holds.
     */
    protected List<Event> getAllEvents(CommonDao dao) {
        List<Event> events = new ArrayList<Event>();
        try {
            events = dao.getAllEvents();
        } catch (SolitApplicationException e) {
            Toast.makeText(this, "Datbase error. Please, reinstall the application", 2000).show();
        }
        Collections.sort(events);
        return events;
    }

    /**
     * The "number" key is a seen-flag: 0 or absent means the dialog has not been shown yet. In
     * that case the dialog is shown once and the flag is set to 1. Because getPreferences is per
     * activity class, each subclass keeps its own flag.
     */
    protected void firstLaunchingDialog(int dialog) {
        SharedPreferences settings = getPreferences(MODE_PRIVATE);
        int i = settings.getInt("number", 0);
        if (i == 0) {
            onCreateDialog(dialog);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("number", 1);
            editor.commit();
        }
    }

    public class LocalWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("mailto:")) {
                MailTo mt = MailTo.parse(url);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_EMAIL, new String[] {mt.getTo()});
                intent.putExtra(Intent.EXTRA_TEXT, "");
                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                intent.putExtra(Intent.EXTRA_CC, "");
                intent.setType("message/rfc822");
                startActivity(intent);
                view.reload();
            } else if (url.startsWith("tel:")) {
                Uri dialUri = Uri.parse(url);
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, dialUri);
                startActivity(dialIntent);
            } else if (url.startsWith("http:")) {
                Uri uri = Uri.parse(url);
                Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(viewIntent);
            } else {
                view.loadUrl(url);
            }
            // Returning true stops the WebView from loading the URL itself. Any other scheme,
            // https included, is loaded into the same view by the else branch.
            return true;
        }
    }

}
