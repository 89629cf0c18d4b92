/*
 * A bottom-sheet dialog offering share targets, a copy action, a complaint entry and cancel.
 * onCreateView inflates the layout and binds it with ButterKnife, which routes every button to
 * onViewClicked. That method forwards each share or complaint choice to the ShareListener, and for
 * the copy button it puts the share text and url on the clipboard. The dialog is dismissed in
 * every case.
 */
package com.sylelor.dianshijumovie.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.sylelor.dianshijumovie.R;
import com.sylelor.dianshijumovie.util.ToastUtils;

public class ShareBottomDialog extends BottomBaseDialog<ShareBottomDialog> {

    private Context context;

    /**
     * May be null; each callback is then skipped, but the dialog still dismisses.
     */
    private ShareListener listener;

    public interface ShareListener{
        void onTwitter();
        void onLine();
        void onFacebook();
        void onMessage();
        void onComplaint();
    }

    private String shareText;

    private String url;

    public ShareBottomDialog(Context context, ShareListener listener, String shareText, String url) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.shareText = shareText;
        this.url = url;
    }

    @Override
    public View onCreateView() {
        showAnim(null);
        final View view = View.inflate(context, R.layout.view_dialog_bottom_share, null);
        // Binding here attaches the click handlers of all seven buttons to onViewClicked.
        ButterKnife.bind(this, view);
        return view;
    }

    private void copyToClipboard(String text){
        ClipboardManager manager = (ClipboardManager)context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            // If no clipboard service is available nothing is copied, yet the copied toast still
            // appears.
            ClipData data = ClipData.newPlainText("copy", text);
            manager.setPrimaryClip(data);
        }
        ToastUtils.show(context.getString(R.string.copied));
    }

    @Override
    public void setUiBeforShow() {

    }



    @OnClick({R.id.btn_complaint, R.id.btn_copy, R.id.btn_share_facebook, R.id.btn_share_Line, R.id.btn_share_twitter, R.id.btn_share_message, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_complaint:
                if(listener!=null){
                    listener.onComplaint();
                }
                dismiss();
                break;
            case R.id.btn_copy:
                // For shareText Watch now and url x, the clipboard receives "Watch now x"; a null
                // on either side becomes the text null.
                copyToClipboard(shareText +" "+url);
                dismiss();
                break;
            case R.id.btn_share_facebook:
                if(listener!=null){
                    listener.onFacebook();
                }
                dismiss();
                break;
            case R.id.btn_share_Line:
                if(listener!=null){
                    listener.onLine();
                }
                dismiss();
                break;
            case R.id.btn_share_twitter:
                if(listener!=null){
                    listener.onTwitter();
                }
                dismiss();
                break;
            case R.id.btn_share_message:
                if(listener!=null){
                    listener.onMessage();
                }
                dismiss();
                break;
            // Cancel only closes the dialog and calls no listener method.
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }
}
