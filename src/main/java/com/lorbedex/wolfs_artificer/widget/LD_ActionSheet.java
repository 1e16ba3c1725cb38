/*
 * Builds a dialog anchored to the bottom of the screen that lists text options above a cancel
 * button. The Builder collects the cancel text, the option strings and a selection listener.
 * create inflates the sheet and adds one centred TextView per option, each wired so a tap closes
 * the dialog and reports that option's index. The dialog's window is then set to full width at the
 * bottom.
 */
package com.lorbedex.wolfs_artificer.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedex.wolfs_artificer.R;
import com.lorbedex.wolfs_artificer.util.LD_CompDeviceInfoUtils;

/**
 * 底部弹出的选项列表
 */
public class LD_ActionSheet extends Dialog {

    public LD_ActionSheet(Context context) {
        super(context, R.style.loading_dialog);
    }

    public static class Builder {
        private Context context;
        private String cancelString;
        /**
         * Defaults to no options, so calling create without setItems shows only the cancel button.
         */
        private String[] items = new String[0];
        private OnActionSheetselectListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setcancelString(String cancelString) {
            this.cancelString = cancelString;
            return this;
        }

        public Builder setItems(String... items) {
            this.items = items;
            return this;
        }

        public Builder setListner(OnActionSheetselectListener listener) {
            this.listener = listener;
            return this;
        }

        public LD_ActionSheet create() {
            final LD_ActionSheet dialog = new LD_ActionSheet(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_actionsheet, null);
            LinearLayout itemsView = layout.findViewById(R.id.actionsheet_items);
            // One value from convertOfDip(context, 14) pads all four sides of every option.
            int padding = LD_CompDeviceInfoUtils.convertOfDip(context, 14);
            for (int i = 0; i < items.length; i++) {
                // Copied into a final local so each click listener reports its own index. With
                // options "A", "B", "C", tapping "B" reports 1.
                final int position = i;
                TextView item = new TextView(context);
                item.setText(items[i]);
                item.setGravity(Gravity.CENTER);
                item.setPadding(padding, padding, padding, padding);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes before the listener runs. The listener is read from
                        // the Builder at tap time, so if none is set the tap only closes the
                        // dialog.
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onSelect(position);
                        }
                    }
                });
                itemsView.addView(item);
            }
            TextView cancel = layout.findViewById(R.id.actionsheet_cancel);
            // If setcancelString was never called, the cancel button gets null text and shows
            // blank.
            cancel.setText(cancelString);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setContentView(layout);
            // Gravity and size are applied after setContentView, on the dialog's own window.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return dialog;
        }

        public interface OnActionSheetselectListener {
            /**
             * @param position 选中的选项下标，从 0 开始
             */
            void onSelect(int position);
        }
    }
}
