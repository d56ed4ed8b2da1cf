/*
 * Hosts one message from the controller's current session. On create or on a new intent it takes
 * the controller from ControllerProvider and binds its session, then shows a dialog picked by the
 * creative type; an action creative instead goes straight to handleMessage. handleMessage tracks
 * and logs the first display, then acts by message type: open a URL, keep the activity open for a
 * blocking URL, pass a nested creative back to the controller, or start an email. It then marks
 * the session handled and usually finishes. Dialogs are found by the tag "message_dialog", which
 * drives both duplicate checks and back handling.
 */
package com.brivirel.am3.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.brivirel.am3.ScreenState;
import com.brivirel.am3.controller.ControllerProvider;
import com.brivirel.am3.controller.LinkHandler;
import com.brivirel.am3.controller.MessageController;
import com.brivirel.am3.log.UrlLogger;
import com.brivirel.am3.model.MessageResult;
import com.brivirel.am3.model.MessageSession;
import com.brivirel.am3.model.SpotConfig;
import com.brivirel.am3.model.SpotHolder;
import com.brivirel.am3.model.creative.ActionCreative;
import com.brivirel.am3.model.creative.Creative;
import com.brivirel.am3.model.creative.CreativeType;
import com.brivirel.am3.model.message.EmailMessage;
import com.brivirel.am3.model.message.Message;
import com.brivirel.am3.model.message.MessageType;
import com.brivirel.am3.model.message.UrlMessage;

import java.util.List;

public class MessageActivity
    extends FragmentActivity
{
    /**
     * Set in onCreate and onNewIntent; every tracker, logger and send call goes through it.
     */
    private MessageController controller;
    /**
     * Taken from the controller by bindSession and null until then, so the getters below need it
     * bound first.
     */
    private MessageSession session;

    /**
     * Fires a click and an impression independently when the message's track events list holds
     * those exact strings; a null message or list does nothing.
     */
    private void trackAction(Message message) {
        if (message == null) return;

        List<String> events = message.getTrackEvents();

        if (events == null) return;

        if (events.contains("click")) {
            controller.getTracker().trackClick(getAppConfig(), getSpot());
        }

        if (events.contains("impression")) {
            controller.getTracker().trackImpression(getAppConfig(), getSpot());
        }
    }
    /**
     * Resolves and opens the URL like openUrl but without UrlLogger; handleMessage keeps the
     * activity open for this type.
     */
    private void handleBlocking(UrlMessage message) {
        handleUrl(message, false);
    }

    /**
     * Copies the current session with the creative swapped in and the message cleared, marked
     * silent, unhandled and dismissible. The controller's answer decides whether this activity
     * stays: true keeps it open.
     */
    private boolean sendCreative(Creative creative) {
        MessageSession messageSession = new MessageSession(session);
        messageSession.setCreative(creative);
        messageSession.setMessage(null);
        messageSession.setSilent(true);
        messageSession.setHandled(false);
        messageSession.setDismissible(true);

        return controller.sendMessage(messageSession);
    }

    private void sendEmail(EmailMessage message) {
        // Any failure, such as no app accepting ACTION_SEND, is swallowed so handleMessage still
        // goes on to finish.
        try {
            final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.setType("message/rfc822");
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { message.getRecipient() });
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, message.getSubject());
            emailIntent.putExtra(Intent.EXTRA_TEXT, message.getBody());

            startActivity(emailIntent);
        } catch (Exception ignored) {
        }
    }

    private void openUrl(UrlMessage message) {
        handleUrl(message, true);
    }

    /**
     * The URL comes from the first non-empty source: the message itself, then the config's URL map
     * entry keyed by the message type, then the config's default URL. For example, a Url message
     * with no URL but a map entry for Url opens that entry's URL.
     */
    private void handleUrl(UrlMessage message, boolean tag) {
        String url = message.getUrl();

        if(TextUtils.isEmpty(url)) {
            SpotConfig config = session.getConfig();
            if(config.getUrls() != null) {
                UrlMessage urlMessage = config.getUrls().get(message.getType());
                if (urlMessage != null) {
                    url = urlMessage.getUrl();
                }
            }

            if(TextUtils.isEmpty(url)) {
                url = config.getDefaultUrl();
            }
        }

        // Logs the resolved value even when it is still empty.
        if (tag) {
            UrlLogger.log(url);
        }

        if (!TextUtils.isEmpty(url)) {
            // LinkHandler gets the first chance; when it reports true, no intent is started.
            if (LinkHandler.getInstance().handle(message, session.getSpotHolder(), url)) {
                return;
            }

            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url.startsWith("www.") ? "http://" + url : url));

                startActivity(intent);
            } catch (Exception ignored) {
            }
        }
    }

    private void bindSession(MessageController controller) {
        session = controller.getSession();
    }

    /**
     * Graphic and Text creatives get their dialog under the shared tag. An Action creative shows
     * nothing and its message is handled at once; any other type leaves the dialog null and
     * nothing appears.
     */
    protected void showMessageDialog() {
        FragmentManager fragment = getSupportFragmentManager();
        DialogFragment dialog = null;
        Creative creative = getCreative();

        switch (creative.getCreativeType()) {
            case Graphic:
                dialog = new GraphicDialog();
                break;
            case Text:
                dialog = new TextDialog();
                break;
            case Action:
                handleMessage(((ActionCreative)creative).getMessage());
                return;
        }

        if (dialog != null) {
            dialog.show(fragment, "message_dialog");
        }
    }

    public void logEvent(Message message, String event) {
        if (message == null) return;

        controller.getLogger().log(session.getSpotHolder(), message, event);
    }

    /**
     * Closes whichever controller the provider holds now, not the field, and finishes even when
     * there is none.
     */
    public void finishActivity() {
        MessageController controller = ControllerProvider.getInstance().getController();
        if (controller != null) {
            controller.close();
        }
        finish();
    }

    protected void dismissDialog() {
        DialogFragment fragment = (DialogFragment)getSupportFragmentManager().findFragmentByTag("message_dialog");

        if (fragment != null) {
            fragment.dismiss();
        }
    }

    /*
        API
     */

    public SpotConfig getAppConfig() {
        return session.getConfig();
    }

    public Creative getCreative() {
        return session.getCreative();
    }

    public SpotHolder getSpot() {
        return session.getSpotHolder();
    }

    /**
     * The first pass, while the session is not yet displayed, records a spot impression unless it
     * is already tracked. It also tracks and logs a non-action creative. A null message then just
     * finishes.
     */
    protected void handleMessage(Message message) {
        if (!session.isDisplayed()) {
            if (!session.isTracked()) {
                controller.getTracker().trackSpotImpression(getSpot().getSpot().getId());
            }
            if (getCreative().getCreativeType() != CreativeType.Action) {
                trackAction(getCreative());
                logEvent(getCreative(), "_1d6b5aac3ee656f48a18fcaae17b5503");
            }
        }

        if (message == null) {
            finishActivity();
            return;
        }

        // Stays true except for Blocking, and for Creative when the controller accepts the nested
        // session.
        boolean finish = true;

        // Pre-action logging happens only on the first display.
        if (!session.isDisplayed()) {
            // service messages (creatives) are not logged here
            if (message.getType() != MessageType.Creative) {
                logEvent(message, "_db0ab7c959c027987ac120a6f8ddf73e");
            }
        }

        switch(message.getType()) {
            case Url:
                openUrl((UrlMessage)message);
                break;
            case Blocking:
                handleBlocking((UrlMessage)message);
                finish = false;
                break;
                case Creative:
                finish = !sendCreative((Creative)message);
                break;
            case Email:
                sendEmail((EmailMessage)message);
                break;
        }

        // Tracking and the post-action log also happen only on the first display, and only after
        // the action has run.
        if (!session.isDisplayed()) {
            if (message.getType() != MessageType.Creative) {
                trackAction(message);
                logEvent(message, "_1d6b5aac3ee656f48a18fcaae17b5503");
            }
        }

        // Set before finishing, so the controller sees the session as handled when close runs.
        session.setHandled(true);

        if (finish) {
            finishActivity();
        }
    }

    protected void handleResult(MessageResult result) {
        // A missing result is treated like a null message: the activity finishes.
        if (result == null) {
            finishActivity();
            return;
        }

        handleMessage(result.getMessage());
    }

    @Override
    public void onBackPressed() {
        // finish on back only when no message dialog is shown
        if (!isDialogShowing()) {
            finishActivity();
        }
    }

    /*
        LIFECYCLE
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a controller, or while its screen state is not ON_SCREEN, there is nothing to
        // show.
        controller = ControllerProvider.getInstance().getController();
        if (controller == null || (controller.getScreenState() != ScreenState.ON_SCREEN)) {
            finishActivity();
            return;
        }

        bindSession(controller);
        // The session is read before resume is called and then checked for null.
        controller.resume();

        if (session == null) {
            finishActivity();
            return;
        }

        // A dialog fragment kept across recreation is still found by its tag, so a second one is
        // not shown.
        if (!isDialogShowing()) {
            showMessageDialog();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Unlike onCreate, the screen state is not checked here.
        controller = ControllerProvider.getInstance().getController();
        if (controller == null) {
            finishActivity();
            return;
        }

        bindSession(controller);

        // The old dialog is dismissed before the new session's dialog is shown.
        if (isDialogShowing()) {
            dismissDialog();
        }

        if (session == null) {
            finishActivity();
            return;
        }

        showMessageDialog();
    }

    /**
     * True when any fragment is registered under the dialog tag.
     */
    protected boolean isDialogShowing() {
        return (DialogFragment)getSupportFragmentManager().findFragmentByTag("message_dialog") != null;
    }
}
