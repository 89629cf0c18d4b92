/*
 * Drives the player's share sheet and checks each button's started intent for action, target and
 * text. It also checks the Facebook result toast and the clipboard copy, and that a player whose
 * detail failed to load opens no sheet. share() acts on the player field, so a test sets player
 * before calling it.
 */
package com.sylelor.dianshijumovie;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sylelor.dianshijumovie.module.me.complaint.ComplaintActivity;
import com.sylelor.dianshijumovie.module.player.YouTubePlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ShareTest extends AppTestBase {

    /**
     * This is the expected link for video v06 opened at episode index 2, matching
     * PlayerTest.open("v06", 2) below.
     */
    private static final String URL = "http://com.sylelor.dianshijumovie/video?videoId=v06&index=2";
    private static final String TEXT = "《曼谷之戀》好精彩唷，推薦給你們，來看看吧~";

    private YouTubePlayerActivity player;

    /** Opens the share sheet from the player, taps the given button and returns what it started. */
    private Intent share(int button) {
        player.findViewById(R.id.btn_share).performClick();
        idle(10);
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        idle(10);
        // This is null when the button starts no activity, which the copy check relies on.
        return shadowOf(player).getNextStartedActivity();
    }

    @Test
    public void everyShareButtonReachesItsShare() {
        PlayerTest.installYouTube();
        player = PlayerTest.open("v06", 2);

        Intent twitter = share(R.id.btn_share_twitter);
        assertEquals(Intent.ACTION_SEND, twitter.getAction());
        // Only the start and end of the Twitter text are checked; the other shares must match
        // TEXT, a space and URL exactly.
        assertTrue(twitter.getStringExtra(Intent.EXTRA_TEXT).startsWith("《曼谷之戀》"));
        assertTrue(twitter.getStringExtra(Intent.EXTRA_TEXT).endsWith(URL));

        Intent facebook = share(R.id.btn_share_facebook);
        assertEquals(Intent.ACTION_SEND, facebook.getAction());
        assertEquals(TEXT + " " + URL, facebook.getStringExtra(Intent.EXTRA_TEXT));
        Uri image = facebook.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream's last path segment is a resource id, and resolving its name proves that the
        // attached image is the launcher icon.
        assertEquals(player.getPackageName() + ":mipmap/ic_launcher",
                player.getResources().getResourceName(Integer.parseInt(image.getLastPathSegment())));
        // Feeding RESULT_OK back for the Facebook intent must make the player show the
        // share-success toast.
        shadowOf(player).receiveResult(facebook, Activity.RESULT_OK, new Intent());
        assertEquals(player.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());

        Intent line = share(R.id.btn_share_Line);
        // Line is targeted through the intent's package.
        assertEquals("jp.naver.line.android", line.getPackage());
        assertEquals(TEXT + " " + URL, line.getStringExtra(Intent.EXTRA_TEXT));

        Intent message = share(R.id.btn_share_message);
        // SMS goes through ACTION_SENDTO with an empty smsto: address and the text in the sms_body
        // extra.
        assertEquals(Intent.ACTION_SENDTO, message.getAction());
        assertEquals("smsto:", message.getDataString());
        assertEquals(TEXT + " " + URL, message.getStringExtra("sms_body"));

        assertNull(share(R.id.btn_copy));
        ClipboardManager clipboard = (ClipboardManager) player.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(TEXT + " " + URL, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Intent complaint = share(R.id.btn_complaint);
        assertEquals(ComplaintActivity.class.getName(), complaint.getComponent().getClassName());
        assertEquals("v06", complaint.getStringExtra("videoId"));

        // the link names the episode playing when the sheet opens
        PlayerTest.episode(player, 0).performClick();
        // This lets the episode switch settle, so the next share reads the new index.
        idle(50);
        assertTrue(share(R.id.btn_share_twitter).getStringExtra(Intent.EXTRA_TEXT).endsWith("index=0"));
    }

    @Test
    public void noShareSheetWithoutDetail() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YouTubePlayerActivity.class)
                .putExtra("video_id", "no-such-video");
        player = Robolectric.buildActivity(YouTubePlayerActivity.class, intent).setup().get();
        // no-such-video matches no video on the server, so the detail load fails and the player
        // shows the network error toast. After that, the share button must open nothing.
        await(() -> player.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));
        player.findViewById(R.id.btn_share).performClick();
        idle(10);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
