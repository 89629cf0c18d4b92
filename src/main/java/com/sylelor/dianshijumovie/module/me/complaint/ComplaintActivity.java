/*
 * Shows a complaint form for one video: the user picks one of seven reasons, can type a
 * description (needed only for the last reason), and submits both to the server. start() puts the
 * video id in the intent, and initData() reads it back and maps reason codes 1 to 7 to their
 * check-mark images. Reason clicks and the text watcher both go through updateReasonSelection(),
 * which redraws the marks and enables or disables the submit button. A submit tap reads the text
 * and the stored reason and passes them to submitComplaint(), which closes the screen one second
 * after a success response.
 */
package com.sylelor.dianshijumovie.module.me.complaint;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylelor.dianshijumovie.R;
import com.sylelor.dianshijumovie.base.BaseActivity;
import com.sylelor.dianshijumovie.entity.BaseInfo;
import com.sylelor.dianshijumovie.network.model.remote.api.ApiClient;
import com.sylelor.dianshijumovie.util.KeyboardHelper;
import com.sylelor.dianshijumovie.util.ToastUtils;
import com.sylelor.dianshijumovie.widget.ClickThrottle;
import com.sylelor.dianshijumovie.widget.SimpleTextWatcher;
import com.sylelor.dianshijumovie.widget.StringResources;
import com.sylelor.dianshijumovie.widget.ToastHelper;

import io.reactivex.subscribers.DisposableSubscriber;

import java.util.HashMap;

public class ComplaintActivity extends BaseActivity {


    @BindView(R.id.title)
    public TextView toolbar;

    @BindView(R.id.btn_clear)
    public TextView btnClear;

    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.text_num)
    TextView textNum;

    @BindView(R.id.complaint_next_step)
    Button btnNextStep;

    @BindView(R.id.edittext_complaint)
    EditText complaintText;

    @BindView(R.id.btn_complaint_violent)
    ImageView btnComplaintViolent;

    @BindView(R.id.btn_complaint_porn)
    ImageView btnComplaintPorn;

    @BindView(R.id.btn_complaint_political)
    ImageView btnComplaintPolitical;

    @BindView(R.id.btn_complaint_slander)
    ImageView btnComplaintSlander;

    @BindView(R.id.btn_complaint_infringement)
    ImageView btnComplaintInfringement;

    @BindView(R.id.btn_complaint_video_problem)
    ImageView btnComplaintVideoProblem;

    @BindView(R.id.btn_complaint_other_reason)
    ImageView btnComplaintOtherReason;

    /**
     * Maps reason codes 1 to 7 to the image that marks that reason as chosen; it is filled in
     * initData(), so updateReasonSelection() must not run before that.
     */
    private HashMap<Integer, ImageView> reasonViews;

    /**
     * Currently chosen reason code, 1 to 7; 0 means no reason has been picked yet.
     */
    private int selectedReason = 0;
    private String videoId;
    private String complaintContent;
    /**
     * Tracks whether the description box is empty; updateReasonSelection() reads it to decide
     * whether reason 7 may be submitted.
     */
    private boolean contentEmpty = true;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_complaint;
    }

    /**
     * 跳转到ComplaintActivity 的静态方法
     */
    public static void start(Activity context, String videoId){
        Intent intent = new Intent(context, ComplaintActivity.class);
        // The key "videoId" must match the one initData() reads back.
        intent.putExtra("videoId",videoId);
        context.startActivity(intent);
    }

    @Override
    protected void setLoading(boolean loading) {

    }

    @Override
    protected void initData() {

        // Null when the launching intent lacks the "videoId" extra; that value is later passed
        // unchanged to submitComplaint().
        videoId = getIntent().getStringExtra("videoId");

        btnClear.setVisibility(View.INVISIBLE);

        // Keys must stay 1 to 7 with no gaps, because updateReasonSelection() loops over exactly
        // that range and calls get(i) on each.
        reasonViews = new HashMap<>();
        reasonViews.put(1, btnComplaintViolent);
        reasonViews.put(2, btnComplaintPorn);
        reasonViews.put(3, btnComplaintPolitical);
        reasonViews.put(4, btnComplaintSlander);
        reasonViews.put(5, btnComplaintInfringement);
        reasonViews.put(6, btnComplaintVideoProblem);
        reasonViews.put(7, btnComplaintOtherReason);

        // Each edit updates the counter and reapplies the current reason, so typing into an empty
        // box unlocks the button for reason 7 and clearing it locks the button again; e.g. with
        // reason 7 chosen, typing "a" shows "1/50" and turns the button red.
        complaintText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                textNum.setText(String.valueOf(s.length()) + "/50");
                if (s.length() != 0) {
                    contentEmpty = false;
                    updateReasonSelection(selectedReason);
                } else {
                    contentEmpty = true;
                    updateReasonSelection(selectedReason);
                }
            }
        });
    }

    @Override
    protected void initListeners() {

    }

    @OnClick({
            R.id.complaint_violent,
            R.id.complaint_porn,
            R.id.complaint_political,
            R.id.complaint_slander,
            R.id.complaint_infringement,
            R.id.complaint_video_problem,
            R.id.complaint_other_reason,
            R.id.complaint_statement})
    public void onViewClicked(View view) {
        // Each reason row sets a fixed code that must match the key of its mark image in
        // reasonViews, e.g. the violent row sets 1 and reasonViews.get(1) is the violent mark.
        switch (view.getId()) {
            case R.id.complaint_violent:
                selectedReason = 1;
                updateReasonSelection(selectedReason);
                break;
            case R.id.complaint_porn:
                selectedReason = 2;
                updateReasonSelection(selectedReason);
                break;
            case R.id.complaint_political:
                selectedReason = 3;
                updateReasonSelection(selectedReason);
                break;
            case R.id.complaint_slander:
                selectedReason = 4;
                updateReasonSelection(selectedReason);
                break;
            case R.id.complaint_infringement:
                selectedReason = 5;
                updateReasonSelection(selectedReason);
                break;
            case R.id.complaint_video_problem:
                selectedReason = 6;
                updateReasonSelection(selectedReason);
                break;
            case R.id.complaint_other_reason:
                selectedReason = 7;
                updateReasonSelection(selectedReason);
                break;
            case R.id.complaint_statement:
                // Opens the statement page without changing the current selection.
                startActivity(new Intent(this, ComplaintStatementActivity.class));
                break;
            default:
                break;
        }
    }


    private void updateReasonSelection(int reason){


        // Covers codes 1 to 7 inclusive; reason 0 hides every mark.
        for (int i = 1; i < 8; i++) {
            if (i == reason) {
                reasonViews.get(i).setVisibility(View.VISIBLE);
            } else {
                reasonViews.get(i).setVisibility(View.INVISIBLE);
            }
        }

        // "Other reason" needs a description before the complaint can be sent
        if (reason == 7 && contentEmpty) {
            btnNextStep.setBackgroundColor(getResources().getColor(R.color.background_gray));
            btnNextStep.setClickable(false);
        } else if (reason != 0){
            btnNextStep.setBackgroundColor(getResources().getColor(R.color.red));
            btnNextStep.setClickable(true);
        }
    }


    @OnClick({R.id.btn_back, R.id.complaint_next_step})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.complaint_next_step:
                // Taps for which ClickThrottle.isFastClick() returns true are dropped without
                // submitting.
                if (ClickThrottle.isFastClick()) {
                    return;
                } else {

                    // Text is read at tap time, so it may be empty when reasons 1 to 6 are chosen.
                    complaintContent = complaintText.getText().toString();

                    KeyboardHelper.hideSoftInput(ComplaintActivity.this, btnNextStep);

                    // The reason goes to the server as its decimal string, e.g. code 5 becomes
                    // "5".
                    submitComplaint(videoId, String.valueOf(selectedReason), complaintContent);

                }

                break;
            default:
                break;

        }
    }




    /**
     * Shows the progress bar, sends the complaint through ApiClient and reacts to the BaseInfo
     * response.
     */
    public void submitComplaint(String videoId, String reason, String complaintContent) {


        mProgressBar.setVisibility(View.VISIBLE);

        ApiClient.submitComplaint(videoId, reason, complaintContent).subscribe(new DisposableSubscriber() {
            @Override
            public void onNext(Object o) {

                // The subscriber is untyped, so each emitted item is cast, and an item that is not
                // a BaseInfo throws ClassCastException here.
                handleResult((BaseInfo) o);
            }

            public void handleResult(BaseInfo result) {

                mProgressBar.setVisibility(View.INVISIBLE);
                // Only the exact code string "200" counts as success; any other code shows the
                // same network-error toast as a failed request.
                if (result.getCode().equals("200")) {
                    ToastHelper.show(StringResources.getString(R.string.op_success));
                    // Finishing waits 1000 ms so the success toast is seen before the screen
                    // closes; the delay is posted through the progress bar.
                    mProgressBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    },1000L);
                } else {
                    ToastUtils.showNetworkError();
                }
            }

            @Override
            public void onError(Throwable t) {
                ToastUtils.showNetworkError();
                mProgressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onComplete() {

                mProgressBar.setVisibility(View.INVISIBLE);
            }
        });
    }
}
