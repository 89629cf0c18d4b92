/*
 * Shows a video's comments in a paged list with an input bar below it, and hands all network work
 * to a CommentPresenter. initListeners builds the presenter and adapter and links them. initData
 * then wires the list, the click handlers, the load-more callback and a layout listener that
 * watches the keyboard height, so initData depends on initListeners having run first. Tapping the
 * collapsed bar builds a top-level CommentTarget, and the presenter calls back toggleInput to swap
 * the bar for the edit row and raise the keyboard. A sent comment comes back through
 * onCommentSent, and list pages arrive through showComments and appendComments.
 */
package com.sylelor.dianshijumovie.module.comment;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.sylelor.dianshijumovie.R;
import com.sylelor.dianshijumovie.adapter.CommentsAdapter;
import com.sylelor.dianshijumovie.base.BaseActivity;
import com.sylelor.dianshijumovie.entity.CircleItem;
import com.sylelor.dianshijumovie.entity.CommentBody;
import com.sylelor.dianshijumovie.entity.User;
import com.sylelor.dianshijumovie.module.comment.contract.CommentContract;
import com.sylelor.dianshijumovie.module.comment.widgets.CommentListView;
import com.sylelor.dianshijumovie.util.KeyboardHelper;
import com.sylelor.dianshijumovie.util.PersonalPrefs;
import com.sylelor.dianshijumovie.util.UserSession;
import com.sylelor.dianshijumovie.widget.ClickThrottle;
import com.sylelor.dianshijumovie.widget.MRelativeLayout;
import com.sylelor.dianshijumovie.widget.TipView;
import com.sylelor.dianshijumovie.widget.ToastHelper;

import java.util.List;

public class CommentListActivity extends BaseActivity<CommentPresenter> implements CommentContract.View {

    protected final static String TAG = "CommentListActivity";

    /**
     * Replaced in initView by the intent extra, which is null when the launching intent carries no
     * "videoId".
     */
    private String videoId = "";
    private CommentPresenter commentPresenter;
    private CommentsAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Last keyboard height seen by the layout listener, in pixels; starting at 0 means the first
     * layout pass with any other value gets processed.
     */
    private int keyboardHeight;
    /**
     * itemHeight and scrollOffset are written by scrollToReply; screenHeight and editBodyHeight
     * are written by the layout listener on each keyboard change.
     */
    private int itemHeight;
    private int scrollOffset;
    private int screenHeight;
    private int editBodyHeight;
    @BindView(R.id.rv_comment_list)
    RecyclerView recyclerView;
    @BindView(R.id.bodyLayout)
    FrameLayout bodyLayout;
    @BindView(R.id.tipview)
    TipView mTipView;
    @BindView(R.id.body_edit)
    MRelativeLayout body_edit;
    @BindView(R.id.circleEt)
    EditText editText;
    @BindView(R.id.sendIv)
    ImageView sendIv;
    @BindView(R.id.editTextBodyLl)
    LinearLayout edittextbody;

    /**
     * Where the next send goes. startReply sets it, and every toggleInput call overwrites it, so
     * hiding the input with a null target clears it.
     */
    private CommentTarget replyTarget;

    @Override
    protected void initView() {
        videoId = getIntent().getStringExtra("videoId");
    }
    @Override
    protected void initData() {
        body_edit.setDispatchTouch(false);

        layoutManager = new LinearLayoutManager(this);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        // adapter must already exist here, because it is created in initListeners, not in this
        // method.
        recyclerView.setAdapter(adapter);

        sendIv.setOnClickListener(sendClickListener);
        body_edit.setOnClickListener(bodyClickListener);

        setupKeyboardListener();
        // Load more is ignored until commentPresenter exists.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (commentPresenter != null) {
                    commentPresenter.loadMore();
                }
            }
        }, recyclerView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.comm_activity_comment_list;
    }

    @Override
    protected void setLoading(boolean reset) {
        // Load more is turned off while a full load runs; showComments turns it back on when the
        // first page arrives. commentPresenter must be non-null here.
        adapter.setEnableLoadMore(false);
        commentPresenter.loadComments(reset);

        // The count is a separate request, and its result is only shown as a toast.
        commentPresenter.loadCommentCount(videoId);
    }

    View.OnClickListener sendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Repeated taps inside the throttle window are dropped, so one burst of taps sends at
            // most once.
            if (ClickThrottle.isFastClick()) {
                return;
            }
            sendComment();
        }
    };

    View.OnClickListener bodyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (ClickThrottle.isFastClick()) {
                return;
            }
            startReply();
        }
    };

    private void sendComment() {

        // When logged out, the input is closed, which also clears the typed text and replyTarget,
        // before the prompt is shown.
        if (!UserSession.isLoggedIn()) {
            toggleInput(View.GONE, null);
            ToastHelper.show(getString(R.string.login_first));
            return;
        }

        // With no presenter, nothing is sent, but the input still closes below.
        if (commentPresenter != null) {
            final String commentText = editText.getText().toString().trim();
            // Text that is empty after trim, such as "   ", keeps the input open so the user can
            // keep typing.
            if (TextUtils.isEmpty(commentText)) {
                Toast.makeText(this, R.string.comment_content_not_null, Toast.LENGTH_SHORT).show();
                return;
            }
            // The presenter keeps its own reference to replyTarget, so the toggleInput below,
            // which nulls the field, does not affect the request in flight.
            commentPresenter.sendComment(commentText, replyTarget);
        }

        // Closing also empties editText; a failed send therefore loses the typed text.
        toggleInput(View.GONE, null);
    }

    /**
     * Builds a top-level comment target with type "1". If no memberId is stored, the member id is
     * "". This expects commentPresenter to be set.
     */
    private void startReply() {
        if (!UserSession.isLoggedIn()) {
            ToastHelper.show(getString(R.string.login_first));
            return;
        }

        String memberId = PersonalPrefs.getInstance().getString("memberId", "");
        replyTarget = new CommentTarget();
        CommentBody body = new CommentBody();
        body.setCommentType("1");
        body.setVideoId(commentPresenter.videoId);
        body.setMemberId(memberId);
        replyTarget.body = body;
        replyTarget.type = CommentTarget.CommentType.PUBLIC;
        // The presenter calls back toggleInput(VISIBLE, replyTarget). Because position is never
        // set here it stays 0, which onCommentSent later uses.
        commentPresenter.showInput(replyTarget);
    }


    /**
     * @desc 评论发送后回调, 回显数据
     */
    @Override
    public void onCommentSent(int position, CommentTarget target, CircleItem item) {
        // The text is cleared before any branch, so it is emptied even when the list is reloaded
        // instead of updated.
        editText.setText("");

        // If it is the first comment send data refresh.
        if (adapter.getItemCount() < 1) {
            setLoading(true);
            return;
        }

        // Add to comment list display.
        if (target.type == CommentTarget.CommentType.PUBLIC) {
            // A new top-level comment is put at index 0, above all loaded comments.
            adapter.addData(0, item);

            mTipView.setText(mTipView.getText() + 1);

            // For a PUBLIC target built by startReply, position is 0, so this refreshes the row
            // just inserted.
            adapter.notifyItemChanged(position);
        } else if ((target.type == CommentTarget.CommentType.REPLY
                || target.type == CommentTarget.CommentType.REPLY_REPLY) && item != null) {
            // 刷新评论列表显示回复数据
            CircleItem comment = adapter.getItem(position);
            if (item != null) {
                comment.setReplyList(item.getReplyList());
            }
            // The row at position is redrawn with the reply list taken from the server response,
            // replacing the one it showed.
            adapter.notifyItemChanged(position);
        }
    }



    @Override
    public void showComments(List<CircleItem> commentList) {
        body_edit.setDispatchTouch(false);
        // setLoading turned load more off; it is turned back on only after a successful full load.
        adapter.setEnableLoadMore(true);
        // The adapter's list is replaced, not extended, so a reset load drops any earlier pages.
        adapter.setNewData(commentList);
    }

    @Override
    public void appendComments(List<CircleItem> commentList) {
        // The pending load-more state is finished before the page is added; the presenter may
        // follow with loadMoreEnd when the page is short.
        adapter.loadMoreComplete();
        adapter.addData(commentList);
    }

    @Override
    public void onLoginRequired(boolean isVisible) {

    }

    /**
     * setup keyboard listener
     */
    private void setupKeyboardListener() {
        // The listener runs on every global layout of the body, which includes each time the
        // keyboard opens or closes.
        bodyLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        // The visible display frame excludes the area the keyboard covers, so
                        // r.bottom rises when it opens.
                        bodyLayout.getWindowVisibleDisplayFrame(r);

                        int statusBarH = getStatusBarHeight();// 状态栏高度
                        int screenH = bodyLayout.getRootView().getHeight(); // 全屏高度
                        if(r.top != statusBarH ){
                            //沉浸式状态栏时r.top＝0，通过getStatusBarHeight获取状态栏高度
                            r.top = statusBarH ;
                        }


                        // Worked example with a 1920 px root and a 72 px status bar: with no
                        // keyboard, r.bottom is 1920 and keyboardH = 1920 - 1848 = 72; with a
                        // keyboard leaving r.bottom at 1100, keyboardH = 1920 - 1028 = 892. A
                        // hidden keyboard still yields the status bar height, not 0.
                        int keyboardH = screenH - (r.bottom - r.top);
                        Log.d(TAG, "screenH＝ " + screenH +
                                " &keyboardH = " + keyboardH +
                                " &r.bottom=" + r.bottom +
                                " &top=" + r.top + " &statusBarH=" + statusBarH);

                       if(keyboardH ==keyboardHeight){ // 有变化时才处理
                            return;
                        }
                        Logger.e("setViewTreeObserverkeyboardH: " +keyboardH);

                        // Stored only after a change, so repeated layout passes with the same
                        // height do nothing.
                        keyboardHeight = keyboardH;
                        screenHeight = screenH;
                        editBodyHeight = edittextbody.getHeight();

                        // In the example above, 72 is under 150 and counts as hidden. Dismissing
                        // the keyboard by any means closes the input, which discards the draft and
                        // replyTarget.
                        if (keyboardHeight < 150) {//说明是隐藏键盘的状态
                            toggleInput(View.GONE, null);
                        }
                    }
                });
    }

    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight() {
        // Stays 0 when the framework's status_bar_height dimension is not found; r.top is then
        // forced to 0 above.
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first Back press of a key repeat closes an open edit row and consumes the
        // event; otherwise Back goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (edittextbody!=null && edittextbody.getVisibility()== View.VISIBLE){
                CommentListActivity.this.toggleInput(View.GONE, null);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 切换输入框的显示状态
     */
    @Override
    public void toggleInput(int visibility, CommentTarget target) {
        // Every call replaces the target, including with null.
        replyTarget = target;

        edittextbody.setVisibility(visibility);
        // The edit row and the collapsed bar are never both shown.
        if (visibility == View.VISIBLE){
            body_edit.setVisibility(View.GONE);
        }else {
            editText.setText(""); //初始化
            body_edit.setVisibility(View.VISIBLE);
        }
        // Measures the target row before the keyboard changes the layout; it returns at once for a
        // null target.
        scrollToReply(target);

        // With a null target the hint is left as it was, so hiding keeps the last hint.
        if (target != null){
            if (target.type == CommentTarget.CommentType.PUBLIC) {
                editText.setHint(R.string.publish_);
            } else {
                User user = target.user;
                // A reply to a user with nickname "X" gets hint " @X"; a missing user or empty
                // nickname gives " @:".
                if (user != null && !TextUtils.isEmpty(user.getNickname())){
                    editText.setHint(" @"+user.getNickname());
                }else {
                    editText.setHint(" @:");
                }
            }
        }


        // Any other visibility, such as INVISIBLE, leaves focus and the keyboard unchanged.
        if (visibility == View.VISIBLE){
            editText.requestFocus();
            KeyboardHelper.showKeyboard(editText.getContext(), editText);
        }else if (View.GONE == visibility){
            recyclerView.requestFocus();
            KeyboardHelper.hideKeyboard(editText.getContext(), editText);
        }
    }


    /**
     * Measures the target item and, for a reply, the offset of the reply view below it.
     */
    private void scrollToReply(CommentTarget target) {
        if (target == null) { return; }

        // Turns the adapter position into an index among the attached children. For example,
        // target position 7 with first visible item 5 gives child 2.
        int childIndex = target.position - layoutManager.findFirstVisibleItemPosition();
        View convertView = layoutManager.getChildAt(childIndex);

        // If the target row is not on screen, nothing is measured and the earlier values stay.
        if (convertView == null) { return; }

        itemHeight = convertView.getHeight(); // convertView height
        // Only REPLY measures a reply offset; PUBLIC and REPLY_REPLY record only the row height.
        if (target.type == CommentTarget.CommentType.REPLY) {
            CommentListView commentListView = convertView.findViewById(R.id.commentList);
            if (commentListView != null) {
                View replyView = commentListView.getChildAt(target.replyIndex);
                if (replyView != null) {
                    scrollOffset = 0;
                    // Walks up from the reply view to the row, adding at each level the gap
                    // between the child's bottom and its parent's height. For example, a reply
                    // with bottom 40 in a list of height 100 adds 60, then that list with bottom
                    // 300 in a row of height 320 adds 20, for a total of 80.
                    do {
                        int offset = replyView.getBottom();
                        replyView = (View) replyView.getParent();
                        if(replyView !=null){
                            scrollOffset += replyView.getHeight() - offset;
                        }
                    } while (replyView != null && replyView != convertView);
                }
            }
        }
    }

    @Override
    protected void initListeners() {
        // videoId is read in initView, so this must run after it. The presenter also needs the
        // adapter, to end or fail load more.
        commentPresenter = new CommentPresenter(this, videoId);
        adapter = new CommentsAdapter(null, videoId, null, this);
        commentPresenter.adapter = adapter;
    }

}
