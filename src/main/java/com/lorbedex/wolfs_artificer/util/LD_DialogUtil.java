package com.lorbedex.wolfs_artificer.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedex.wolfs_artificer.R;
import com.lorbedex.wolfs_artificer.widget.LD_ActionSheet;
import com.lorbedex.wolfs_artificer.widget.LD_AlertDialog;

/**
 * dialog 共用工具类
 */
public class LD_DialogUtil {

    /**
     * 显示 带有一个标题 一个信息 和两个按钮 三个事件监听的自定义dialog
     *
     * @param context          上下文
     * @param title            标题
     * @param msg              显示的消息
     * @param positiveTxt      正面按钮文本
     * @param positionListener 点击监听
     * @param negativeTxt      负面按钮文本
     * @param negativeListener 点击监听
     */
    public static void showDialog(Context context, String title, String msg, String positiveTxt, final DialogInterface.OnClickListener positionListener, String negativeTxt, final DialogInterface.OnClickListener negativeListener) {
        // Every overload here creates and shows the dialog at once, so context must be able to
        // host a window, such as an Activity.
        LD_AlertDialog.Builder builder = new LD_AlertDialog.Builder(context);
        builder.setTitle(title).setPositiveButton(positiveTxt, positionListener).setNegativeButton(negativeTxt, negativeListener).setMessage(msg);
        LD_AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 使用自定义view 自定义的title 自定义的ok cancel文本
     *
     * @param context          上下文
     * @param title            标题
     * @param positiveTxt      正面按钮文本
     * @param positionListener 点击监听
     * @param negativeTxt      负面按钮文本
     * @param negativeListener 点击监听
     * @param view             自定义的view 弹出的view对象
     * @param isSystem         是否是系统dialog
     */
    public static void showDialog(
            Context context,
            String title,
            View view,
            String positiveTxt,
            final DialogInterface.OnClickListener positionListener,
            String negativeTxt,
            final DialogInterface.OnClickListener negativeListener,
            boolean isSystem
    ) {
        // With isSystem false this is the same dialog as the next overload, but without the
        // system-alert window type.
        LD_AlertDialog.Builder builder = new LD_AlertDialog.Builder(context);
        builder.setTitle(title).setPositiveButton(positiveTxt, positionListener).setNegativeButton(negativeTxt, negativeListener).setContentView(view);
        LD_AlertDialog dialog = builder.create();
        if (isSystem) {
            // A system-alert window needs the SYSTEM_ALERT_WINDOW permission; without it show()
            // throws a BadTokenException.
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        dialog.show();
    }

    /**
     * 使用自定义view 自定义的title 自定义的ok cancel文本
     *
     * @param context          上下文
     * @param title            标题
     * @param positiveTxt      正面按钮文本
     * @param positionListener 点击监听
     * @param negativeTxt      负面按钮文本
     * @param negativeListener 点击监听
     * @param view             自定义的view 弹出的view对象
     */
    public static void showDialog(
            Context context,
            String title,
            View view,
            String positiveTxt,
            final DialogInterface.OnClickListener positionListener,
            String negativeTxt,
            final DialogInterface.OnClickListener negativeListener
    ) {
        // This overload and the String msg one with the same number of arguments differ only in
        // the third argument's type, so a bare null there won't compile; cast it to View or
        // String.
        LD_AlertDialog.Builder builder = new LD_AlertDialog.Builder(context);
        builder.setTitle(title).setPositiveButton(positiveTxt, positionListener).setNegativeButton(negativeTxt, negativeListener).setContentView(view);
        LD_AlertDialog dialog = builder.create();
        // Unlike the overload taking isSystem, this one always applies the system-alert type, so
        // every call needs that permission.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.show();
    }

    /**
     * 显示 带有一个标题 一个信息 和一个按钮 一个事件监听的自定义dialog
     *
     * @param context          上下文
     * @param title            标题
     * @param msg              显示的消息
     * @param positiveTxt      正面按钮文本
     * @param positionListener 点击监听
     */
    public static void showDialog(
            Context context,
            String title,
            String msg,
            String positiveTxt,
            final DialogInterface.OnClickListener positionListener
    ) {
        LD_AlertDialog.Builder builder = new LD_AlertDialog.Builder(context);
        builder.setTitle(title).setPositiveButton(positiveTxt, positionListener).setMessage(msg);
        LD_AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * 显示 带有一个标题 一个信息 和一个按钮 一个事件监听的自定义dialog
     *
     * @param context          上下文
     * @param txtGravity       文字排列方式
     * @param title            标题
     * @param msg              显示的消息
     * @param positiveTxt      正面按钮文本
     * @param positionListener 点击监听
     */
    public static void showDialog(
            Context context,
            String title,
            String msg,
            int txtGravity,
            String positiveTxt,
            final DialogInterface.OnClickListener positionListener
    ) {
        // Argument order is title, msg, gravity, then button text and listener.
        LD_AlertDialog.Builder builder = new LD_AlertDialog.Builder(context);
        builder.setTitle(title).setPositiveButton(positiveTxt, positionListener).setMessage(msg).setTextGravity(txtGravity);
        LD_AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 显示 带有一个标题 一个信息 和一个按钮 一个事件监听的自定义dialog
     *
     * @param context              上下文
     * @param title                标题
     * @param msg                  显示的消息
     * @param txtGravity           文字排列方式
     * @param setspannableString   需要修改颜色的关键词
     * @param setForegroundColorId 需要修改的颜色
     * @param positiveTxt          正面按钮文本
     * @param positionListener     点击监听
     */
    public static void showDialog(
            Context context,
            String title,
            String msg,
            String setspannableString,
            int setForegroundColorId,
            int txtGravity,
            String positiveTxt,
            final DialogInterface.OnClickListener positionListener
    ) {
        // The keyword comes before two adjacent ints, color then gravity; swapping those two still
        // compiles.
        LD_AlertDialog.Builder builder = new LD_AlertDialog.Builder(context);
        builder.setTitle(title).setPositiveButton(positiveTxt, positionListener).setMessage(msg).setTextGravity(txtGravity).setKeyWordAndColor(setspannableString, setForegroundColorId);
        LD_AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * 加载进度条
     *
     * @param context  上下文
     * @param message  加载的文本信息
     */
    public static Dialog ProgressLoadingDialog(
            Context context,
            String message
    ) {
        // The dialog is returned without being shown; the caller owns show() and dismiss().
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout root must be a LinearLayout holding tipTextView and tipImageView, or the cast
        // or the setText call below fails.
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.loading_progressdialog, null);

        TextView tipTextView = layout.findViewById(R.id.tipTextView);
        tipTextView.setText(message);
        ImageView tipImage = layout.findViewById(R.id.tipImageView);

        // Back cannot close it, so the caller has to dismiss it on every path, including errors,
        // or it stays on screen.
        Dialog progressLoadingDialog = new Dialog(context, R.style.loading_dialog);
        progressLoadingDialog.setCancelable(false);// 不可以用“返回键”取消
        //定义布局样式 进度条的背景
        progressLoadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        // 加载动画
        Animation loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.rotationanimate);
        // The rotation is attached to the icon here, so callers need not start it after show().
        tipImage.startAnimation(loadingAnimation);
        return progressLoadingDialog;
    }


    /**
     * 显示ActionSheet选项对话框
     *
     * @param context 上下文
     * @param cancel  取消按钮文本
     * @param listner 选项点击监听
     * @param others  选项文本
     */
    public static void showActionSheet(
            Context context,
            String cancel,
            final LD_ActionSheet.Builder.OnActionSheetselectListener listner,
            String... others
    ) {
        // Each entry of others becomes one option; cancel supplies the separate cancel button's
        // text.
        LD_ActionSheet.Builder builder = new LD_ActionSheet.Builder(context);
        builder.setcancelString(cancel).setItems(others).setListner(listner);
        LD_ActionSheet actionDialog = builder.create();
        actionDialog.show();
    }


}
