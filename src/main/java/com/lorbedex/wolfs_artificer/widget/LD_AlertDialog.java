/*
 * Builds a custom alert with a title, either a message or a caller-supplied view, and up to two
 * buttons. The Builder stores each setting. create inflates the layout, fills the title and sets
 * the message text, colouring a keyword when one is given. It swaps the message for contentView if
 * one is set, then wires the positive and negative buttons through setButton. Nothing appears
 * until the caller shows the returned dialog.
 */
package com.lorbedex.wolfs_artificer.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorbedex.wolfs_artificer.R;
import com.lorbedex.wolfs_artificer.util.LD_StringUtil;

/**
 * 自定义提示对话框：标题、消息或自定义 view，以及给出的按钮
 */
public class LD_AlertDialog extends Dialog {

    public LD_AlertDialog(Context context) {
        super(context, R.style.loading_dialog);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private View contentView;
        /**
         * Message text is centred unless setTextGravity changes it.
         */
        private int textGravity = Gravity.CENTER;
        private String keyWord;
        private int keyWordColorId;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setTextGravity(int textGravity) {
            this.textGravity = textGravity;
            return this;
        }

        /**
         * 消息中与 keyWord 匹配的文字显示为 colorId 的颜色
         */
        public Builder setKeyWordAndColor(String keyWord, int colorId) {
            this.keyWord = keyWord;
            this.keyWordColorId = colorId;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public LD_AlertDialog create() {
            LD_AlertDialog dialog = new LD_AlertDialog(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_alert, null);
            ((TextView) layout.findViewById(R.id.alert_title)).setText(title);
            TextView messageView = layout.findViewById(R.id.alert_message);
            // Highlighting needs both a keyword and a message. keyWordColorId is a colour resource
            // id resolved through getColor, and the styled text comes from
            // LD_StringUtil.matcherSearchText.
            if (keyWord != null && message != null) {
                messageView.setText(LD_StringUtil.matcherSearchText(
                        context.getResources().getColor(keyWordColorId), message, keyWord));
            } else {
                messageView.setText(message);
            }
            messageView.setGravity(textGravity);
            // A content view hides the message and is placed in the alert_content frame; the
            // message text is still set but not seen.
            if (contentView != null) {
                messageView.setVisibility(View.GONE);
                ((FrameLayout) layout.findViewById(R.id.alert_content)).addView(contentView);
            }
            // The positive and negative buttons share setButton and differ only in text, listener
            // and the which code passed back (BUTTON_POSITIVE or BUTTON_NEGATIVE).
            setButton(dialog, layout.findViewById(R.id.alert_positive), positiveText,
                    positiveListener, DialogInterface.BUTTON_POSITIVE);
            setButton(dialog, layout.findViewById(R.id.alert_negative), negativeText,
                    negativeListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(layout);
            return dialog;
        }

        private void setButton(final LD_AlertDialog dialog, TextView button, String text,
                               final DialogInterface.OnClickListener listener, final int which) {
            // A button whose text was never set keeps whatever the layout defines and gets no
            // click listener.
            if (text == null) {
                return;
            }
            button.setText(text);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a listener, the dialog stays open unless the listener dismisses it;
                    // without one, a tap just closes it.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
