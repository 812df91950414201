/*
 * Checks three start-up paths with Robolectric: a Branch link carried by the start screen's launch
 * intent, Firebase messages turned into notifications, and a directions reply turned into routes
 * of points. The link test creates a real short link through Branch on one screen instance, then
 * opens a second instance with that link. The notification test runs the messaging service
 * directly and inspects the shadowed NotificationManager. The directions test feeds hand-built
 * JSON to DirectionsParser and checks the flat list it builds for each route.
 */
package com.qualavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.qualavan.FCM.FCMessageService;
import com.qualavan.FCM.InstanceIDService;
import com.qualavan.Utils.AppUtils;
import com.qualavan.directions.DirectionsParser;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.LinkProperties;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

public class PushLinkRouteTest extends AppCase {

    @Test
    public void aStartWithoutALinkClearsTheFlagAndAStartThroughABranchLinkKeepsTheLink() {
        // The flag is set to true first, so the later assertFalse shows that a start without a
        // link resets it rather than merely leaving it unset.
        AppUtils.clickedBranchLink = true;
        ActivityController<LoginSignUpActivity> plain = Robolectric.buildActivity(LoginSignUpActivity.class).setup();
        String[] made = new String[1];
        // The callback writes into a one-element array because a lambda can only capture
        // effectively final locals, and the array lets the URL escape the callback.
        new BranchUniversalObject().generateShortUrl(plain.get(), new LinkProperties(), (url, error) -> made[0] = url);
        // generateShortUrl answers through its callback, so the link must exist before it can be
        // reused below.
        waitFor(() -> made[0] != null);
        assertFalse(AppUtils.clickedBranchLink);
        plain.pause().stop().destroy();

        // An ACTION_VIEW intent whose data is the generated URL is how a link click reaches the
        // screen.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(made[0]));
        Activity start = Robolectric.buildActivity(LoginSignUpActivity.class, link).setup().get();
        // The flag is waited on rather than read at once, because the referral is resolved after
        // setup() returns.
        waitFor(() -> AppUtils.clickedBranchLink);
        assertEquals(made[0], AppUtils.referringLink);
        assertFalse(start.isFinishing());
    }

    @Test
    public void notificationMessageIsShownAndDataOnlyMessageIsNot() {
        FCMessageService service = Robolectric.buildService(FCMessageService.class).create().get();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // This bundle has no notification keys, so it forms a data-only message and must post
        // nothing.
        Bundle data = new Bundle();
        data.putString("order_id", "7");
        service.onMessageReceived(new RemoteMessage(data));
        assertEquals(0, shadowOf(manager).size());

        // The copy keeps order_id and adds a body, which makes it a notification message carrying
        // the same data.
        Bundle message = new Bundle(data);
        message.putString("gcm.notification.body", "Your nurse is on the way");
        service.onMessageReceived(new RemoteMessage(message));
        // Index 0 is taken because the data-only message above posted nothing.
        Notification shown = shadowOf(manager).getNotification(0);
        assertEquals("Qualavan", shadowOf(shown).getContentTitle());
        assertEquals("Your nurse is on the way", shadowOf(shown).getContentText());
        // The saved intent of the PendingIntent shows which screen a tap on the notification
        // opens.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(LoginSignUpActivity.class.getName(), opens.getComponent().getClassName());

        // A refreshed token is expected to be logged under this tag, so the test only checks that
        // at least one such log line exists.
        Robolectric.buildService(InstanceIDService.class).create().get().onTokenRefresh();
        assertTrue(ShadowLog.getLogsForTag("FCM_TOKEN: ").size() > 0);
    }

    @Test
    public void directionsReplyBecomesRoutesOfPoints() throws Exception {
        JSONObject reply = new JSONObject("{\"routes\":[{\"legs\":[{\"distance\":{\"text\":\"12 km\"},"
                + "\"duration\":{\"text\":\"18 mins\"},\"steps\":[{\"polyline\":{\"points\":\"_p~iF~ps|U_ulLnnqC\"}},"
                + "{\"polyline\":{\"points\":\"_mqNvxq`@\"}}]}]}]}");
        List<List<HashMap<String, String>>> routes = new DirectionsParser().parseRoutes(reply);
        assertEquals(1, routes.size());
        List<HashMap<String, String>> route = routes.get(0);
        assertEquals("12 km", route.get(0).get("distance"));
        assertEquals("18 mins", route.get(1).get("duration"));
        // The route holds 5 entries: a distance entry at index 0, a duration entry at index 1,
        // then the three points decoded from the two steps' polylines, in step order.
        assertEquals(5, route.size());
        assertEquals("38.5", route.get(2).get("lat"));
        assertEquals("-120.2", route.get(2).get("lng"));
        assertEquals("40.7", route.get(3).get("lat"));
        assertEquals("-120.95", route.get(3).get("lng"));
        assertEquals("2.552", route.get(4).get("lat"));
        assertEquals("-5.503", route.get(4).get("lng"));

        // A reply with a status but no routes array gives an empty list rather than an exception.
        assertTrue(new DirectionsParser().parseRoutes(new JSONObject("{\"status\":\"ZERO_RESULTS\"}")).isEmpty());

        // The %s sets each leg's distance text, so each leg can be told apart by the distance at
        // index 0 of its route.
        String leg = "{\"distance\":{\"text\":\"%s\"},\"duration\":{\"text\":\"9 mins\"},"
                + "\"steps\":[{\"polyline\":{\"points\":\"_mqNvxq`@\"}}]}";
        routes = new DirectionsParser().parseRoutes(new JSONObject("{\"routes\":[{\"legs\":[" + String.format(leg, "A")
                + "," + String.format(leg, "A2") + "]},{\"legs\":[" + String.format(leg, "B") + "]}]}"));
        assertEquals(2, routes.size());
        assertEquals("A", routes.get(0).get(0).get("distance"));
        // Route 0 has two legs, each with one step, yet holds 4 entries against 3 for the one-leg
        // route 1, so the second leg adds only one entry and index 0 keeps the first leg's
        // distance A.
        assertEquals(4, routes.get(0).size());
        assertEquals("B", routes.get(1).get(0).get("distance"));
        assertEquals(3, routes.get(1).size());
    }
}
