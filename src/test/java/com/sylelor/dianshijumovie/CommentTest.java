/*
 * Exercises commenting on the player screen and on CommentListActivity: posting, replying, liking
 * and the login checks, verified both in the views and in the test server's stored comments.
 * postAs seeds a comment through ApiClient directly, bypassing the screens. tap clears the click
 * throttle so that several taps in one test all register. row and content wait for a holder to be
 * bound and read the text inside its ExpandTextView.
 */
package com.sylelor.dianshijumovie;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import apiserver.ApiServer;

import com.sylelor.dianshijumovie.entity.CommentBody;
import com.sylelor.dianshijumovie.entity.UserEntity;
import com.sylelor.dianshijumovie.module.comment.CommentListActivity;
import com.sylelor.dianshijumovie.module.me.LoginActivity;
import com.sylelor.dianshijumovie.module.player.YouTubePlayerActivity;
import com.sylelor.dianshijumovie.network.model.remote.api.ApiClient;
import com.sylelor.dianshijumovie.widget.ClickThrottle;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class CommentTest extends AppTestBase {

    /** A tap after the one-second click throttle has passed. */
    static void tap(View view) {
        // Zeroing the static time of the last click makes every tap look more than a second after
        // the previous one, so the throttle never swallows it.
        ReflectionHelpers.setStaticField(ClickThrottle.class, "lastClickTime", 0L);
        view.performClick();
    }

    /**
     * Keeps only the server's stored comments whose memberId matches the user's, so the size
     * checks and get(0) see that member's comments alone.
     */
    private List<ApiServer.Comment> commentsBy(UserEntity user) {
        return server.comments().stream().filter(c -> c.memberId.equals(user.getMemberId()))
                .collect(Collectors.toList());
    }

    /** Posts a top-level comment at the server through ApiClient as the given user; returns its id. */
    private String postAs(String identifier, String videoId, String text) {
        UserEntity author = login(identifier);
        CommentBody body = new CommentBody();
        body.setCommentType("1");
        body.setVideoId(videoId);
        body.setMemberId(author.getMemberId());
        // The text is sent Base64 encoded; the tests expect the server to store it decoded.
        body.setComment(Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));
        // The result is ignored; completion is observed by waiting for the comment to appear at
        // the server.
        ApiClient.postComment(body).subscribe(entity -> { });
        await(() -> commentsBy(author).size() == 1);
        // get(0) is this comment because the wait above required the author to have exactly one.
        return commentsBy(author).get(0).commentId;
    }

    private static View row(YouTubePlayerActivity player, int position) {
        RecyclerView list = player.findViewById(R.id.rv_comment_list);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text an ExpandTextView (contentTv) shows. */
    private static String content(View row) {
        return ((TextView) ((ViewGroup) row.findViewById(R.id.contentTv)).getChildAt(0)).getText().toString();
    }

    @Test
    public void postedCommentIsListedAndStoredDecoded() {
        UserEntity me = login("comment-writer");
        YouTubePlayerActivity player = PlayerTest.open("v03", 0);
        TextView count = player.findViewById(R.id.tv_comment_count);
        // The count before posting, so the wait below can look for exactly one more.
        int before = Integer.parseInt(count.getText().toString());

        tap(player.findViewById(R.id.body_edit));
        View box = player.findViewById(R.id.editTextBodyLl);
        assertEquals(View.VISIBLE, box.getVisibility());
        EditText input = player.findViewById(R.id.circleEt);
        // Whitespace-only text counts as empty: the send is refused with a toast and the input box
        // stays open.
        input.setText("   ");
        tap(player.findViewById(R.id.sendIv));
        assertEquals(player.getString(R.string.comment_content_not_null), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, box.getVisibility());

        input.setText("好看！Great show");
        tap(player.findViewById(R.id.sendIv));
        await(() -> count.getText().toString().equals(String.valueOf(before + 1)));
        idle(50);
        ApiServer.Comment stored = commentsBy(me).get(0);
        assertEquals("好看！Great show", stored.text);
        assertEquals("v03", stored.videoId);
        // A top-level comment is stored with no parent id.
        assertNull(stored.parentId);
        assertEquals("好看！Great show", content(row(player, 0)));
        // A successful send closes the input box.
        assertEquals(View.GONE, box.getVisibility());
    }

    @Test
    public void tappedCommentGetsReplyAndLike() {
        String commentId = postAs("comment-author", "v14", "第一集就很精彩");
        UserEntity me = login("comment-replier");
        YouTubePlayerActivity player = PlayerTest.open("v14", 0);
        View row = row(player, 0);
        assertEquals("第一集就很精彩", content(row));

        // Tapping a comment's text turns the input into a reply to that comment's author, which
        // shows in the hint.
        tap(row.findViewById(R.id.lly_text_content_body));
        EditText input = player.findViewById(R.id.circleEt);
        assertEquals(" @user comment-author", input.getHint().toString());
        input.setText("同意");
        tap(player.findViewById(R.id.sendIv));
        // Once the reply is sent, the row's nested reply list becomes visible, and the stored
        // reply points at the first comment through parentId.
        await(() -> row(player, 0).findViewById(R.id.commentList).getVisibility() == View.VISIBLE);
        ApiServer.Comment reply = commentsBy(me).get(0);
        assertEquals(commentId, reply.parentId);
        assertEquals("同意", reply.text);

        View praise = row(player, 0).findViewById(R.id.ivPraise);
        assertFalse(praise.isSelected());
        tap(row(player, 0).findViewById(R.id.praise_body));
        // Liking selects the icon, shows a count of 1 and adds this member to the comment's likes
        // at the server.
        await(() -> row(player, 0).findViewById(R.id.ivPraise).isSelected());
        assertEquals("1", ((TextView) row(player, 0).findViewById(R.id.tvPraise_sum)).getText().toString());
        assertTrue(server.comments().stream().filter(c -> c.commentId.equals(commentId)).findFirst().get()
                .likes.contains(me.getMemberId()));
    }

    @Test
    public void loggedOutCommentActionsAskLogin() {
        postAs("comment-author2", "v13", "武打很好看");
        // With no session, opening the input and liking each start LoginActivity instead of
        // acting.
        loggedOut();
        YouTubePlayerActivity player = PlayerTest.open("v13", 0);
        tap(player.findViewById(R.id.body_edit));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        tap(row(player, 0).findViewById(R.id.praise_body));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        int stored = server.comments().size();
        // Sending while logged out only toasts; after idling, the server's comment count must be
        // unchanged.
        tap(player.findViewById(R.id.sendIv));
        assertEquals(player.getString(R.string.login_first), ShadowToast.getTextOfLatestToast());
        idle(100);
        assertEquals(stored, server.comments().size());
    }

    @Test
    public void commentListScreenShowsAndPostsComments() {
        UserEntity me = login("comment-lister");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentListActivity.class)
                .putExtra("videoId", "t02");
        CommentListActivity screen = Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_comment_list);
        idle(200);
        // Video t02 starts with no comments.
        assertEquals(0, list.getAdapter().getItemCount());

        EditText input = screen.findViewById(R.id.circleEt);
        tap(screen.findViewById(R.id.body_edit));
        input.setText(" ");
        tap(screen.findViewById(R.id.sendIv));
        assertEquals(screen.getString(R.string.comment_content_not_null), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.editTextBodyLl).getVisibility());
        input.setText("第一則");
        tap(screen.findViewById(R.id.sendIv));
        await(() -> list.getAdapter().getItemCount() == 1);

        tap(screen.findViewById(R.id.body_edit));
        input.setText("第二則");
        tap(screen.findViewById(R.id.sendIv));
        await(() -> list.getAdapter().getItemCount() == 2);
        idle(50);
        // The newer comment is listed first.
        assertEquals("第二則", content(list.findViewHolderForAdapterPosition(0).itemView));
        assertEquals("第一則", content(list.findViewHolderForAdapterPosition(1).itemView));
        assertEquals(2, commentsBy(me).size());
    }
}
