/*
 * Checks ComplaintActivity's reason picker and submit button: the chosen reason, the member and
 * any free text must reach the test server's complaints. open starts the screen for a video id,
 * and click taps through the throttle and idles briefly. complaintAbout returns the stored
 * complaint for that video, or null until one arrives, which is what the awaits poll for.
 */
package com.sylelor.dianshijumovie;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sylelor.dianshijumovie.entity.UserEntity;
import com.sylelor.dianshijumovie.module.me.complaint.ComplaintActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ComplaintTest extends AppTestBase {

    private static ComplaintActivity open(String videoId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComplaintActivity.class)
                .putExtra("videoId", videoId);
        return Robolectric.buildActivity(ComplaintActivity.class, intent).setup().get();
    }

    private static void click(ComplaintActivity screen, int id) {
        CommentTest.tap(screen.findViewById(id));
        idle(10);
    }

    private Map<String, String> complaintAbout(String videoId) {
        return server.complaints().stream().filter(c -> videoId.equals(c.get("videoId"))).findFirst().orElse(null);
    }

    @Test
    public void pickedReasonIsSubmittedToServer() {
        UserEntity me = login("complainer");
        ComplaintActivity screen = open("v07");
        click(screen, R.id.complaint_political);
        // Picking a second reason moves the check mark: only the latest reason's marker stays
        // visible, and the next-step button becomes clickable.
        click(screen, R.id.complaint_porn);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_complaint_porn).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.btn_complaint_political).getVisibility());
        assertTrue(screen.findViewById(R.id.complaint_next_step).isClickable());

        click(screen, R.id.complaint_next_step);
        await(() -> complaintAbout("v07") != null);
        // The server receives the reason as a code string, together with the logged-in member's
        // id.
        assertEquals("2", complaintAbout("v07").get("complaintReason"));
        assertEquals(me.getMemberId(), complaintAbout("v07").get("memberId"));
        await(() -> screen.getString(R.string.op_success).equals(ShadowToast.getTextOfLatestToast()));
        // Idles just past a second after the success toast, by which time the screen must be
        // finishing.
        idle(1100);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void otherReasonNeedsText() {
        ComplaintActivity screen = open("v08");
        View next = screen.findViewById(R.id.complaint_next_step);
        EditText text = screen.findViewById(R.id.edittext_complaint);
        click(screen, R.id.complaint_other_reason);
        // Choosing the other reason keeps next step disabled until the text box holds something.
        assertFalse(next.isClickable());

        text.setText("字幕與畫面不同步");
        assertTrue(next.isClickable());
        // The counter shows typed length over a limit of 50. The 8-character text gives 8/50;
        // clearing it gives 0/50 and disables next step again.
        assertEquals("8/50", ((TextView) screen.findViewById(R.id.text_num)).getText().toString());
        text.setText("");
        assertFalse(next.isClickable());
        assertEquals("0/50", ((TextView) screen.findViewById(R.id.text_num)).getText().toString());

        text.setText("字幕與畫面不同步");
        click(screen, R.id.complaint_next_step);
        await(() -> complaintAbout("v08") != null);
        assertEquals("7", complaintAbout("v08").get("complaintReason"));
        assertEquals("字幕與畫面不同步", complaintAbout("v08").get("otherReasonMsg"));
    }
}
