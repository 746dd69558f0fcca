/*
 * Builds Android dialogs for the app, such as confirmations, share and list sheets, catalogs and
 * check-in popups, and returns the Dialog so the caller can close it later. Most confirm-style
 * methods go through buildDialog, which fills one dialog_simple_alert layout and picks a content
 * block by a TYPE_ constant. buildCustomDialog does the same job for dialogs built on
 * ConfirmDialogView, and the other methods inflate their own layouts. The methods that build a
 * window call show() before they set its content, size and gravity. A listener passed in by the
 * caller is never wrapped with dismissal, so it must close the dialog itself.
 */
package com.ixraren.xuetuan.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import com.base.util.Screen;
import com.ixraren.xuetuan.R;
import com.ixraren.xuetuan.adapter.CatalogAdapter;
import com.ixraren.xuetuan.adapter.LessonListAdapter;
import com.ixraren.xuetuan.adapter.ShareAdapter;
import com.ixraren.xuetuan.adapter.SimpleListAdapter;
import com.ixraren.xuetuan.bean.LessonBean;
import com.ixraren.xuetuan.bean.weike.HomeData.KnowledgeModule.KnowledgeItem.CatalogItem;
import com.ixraren.xuetuan.image.ImageLoader;
import com.ixraren.xuetuan.ui.widget.DialogBuilderFactory;
import com.ixraren.xuetuan.ui.widget.DialogBuilderFactory.DialogBuilderConfig;
import com.ixraren.xuetuan.widget.gold.GoldRuleHeaderSignInView;
import com.ixraren.xuetuan.widget.self.ConfirmDialogView;

import java.util.ArrayList;

/**
 * 创建Dialog的工厂
 * 
 */
public class DialogFactory {
    /**
     * Type codes select which content block buildDialog makes visible and fills; anything not
     * matched falls to the switch default and shows only the two buttons.
     */
    private static final int TYPE_SIMPLE = 0;
    private static final int TYPE_CARD = 1;
    private static final int TYPE_TIEZI = 2;
    private static final int TYPE_SHARE = 3;
    private static final int TYPE_TITLE_OR_CONTENT = 4;
    /**
     * The gravity codes share the type codes' number range but travel in their own parameter;
     * buildDialog checks only GRAVITY_LEFT, so GRAVITY_DEFAULT just means leaving the layout's own
     * alignment.
     */
    private static final int GRAVITY_LEFT = 5;
    private static final int GRAVITY_DEFAULT = 6;
    private static final int TYPE_FORUM = 7;

    /**
     * Created on the first getInstance call and reused after that; the factory has no other
     * mutable field, so each method's result depends only on its arguments.
     */
    private static DialogFactory instance;

    private DialogFactory() {
    }

    public static DialogFactory getInstance() {
        if (instance == null) {
            instance = new DialogFactory();
        }
        return instance;
    }

    /**
     * buildDialog falls back to these texts when the title, message or button text is null; the
     * TYPE_TITLE_OR_CONTENT and TYPE_SHARE branches never use the title and message defaults.
     */
    private static final String DEFAULT_TITLE = "提示";
    private static final String DEFAULT_MESSAGE = "您确定吗？";
    private static final String DEFAULT_OK = "确定";
    private static final String DEFAULT_CANCEL = "取消";

    /**
     * 弹出确认上传头像的对话框
     * 
     * @param context
     * @param okListener
     * @return
     */
    public Dialog showUploadAvatarDialog(Context context, OnClickListener okListener) {
        // Null button texts give the default OK and cancel labels and the default title, and a
        // null cancel listener makes the cancel button just close the dialog.
        return showDefaultDialog(context, null, "确认上传头像", null, null, okListener, null);
    }

    /**
     * 弹出确认上传图片的对话框
     * 
     * @param context
     * @param okListener
     * @return
     */
    public Dialog showUploadImageDialog(Context context, OnClickListener okListener) {
        return showDefaultDialog(context, null, "确认上传图片", null, null, okListener, null);
    }

    /**
     * 弹出一个对话框，标题或内容为空时不显示
     * 
     * @param context
     * @param title
     * @param message
     * @param okTxt
     * @param cancelTxt
     * @param okListener
     * @param cancelListener
     * @return
     */
    public Dialog showTitleOrContentDialog(Context context, String title, String message, String okTxt,
            String cancelTxt, OnClickListener okListener, OnClickListener cancelListener) {
        // TYPE_TITLE_OR_CONTENT uses no defaults: a null or empty title hides the title bar, and
        // the message area is filled only when the message is non-empty.
        return buildDialog(context, title, message, okTxt, cancelTxt, okListener, cancelListener, null, null, null,
                TYPE_TITLE_OR_CONTENT, GRAVITY_DEFAULT, null);
    }

    /**
     * 弹出一个带两个按钮的分享样式对话框
     * 
     * @param ok
     * @param cancel
     * @param okListener
     * @param cancelListener
     * @return
     */
    public Dialog showTwoButtonDialog(Context context, String ok, String cancel, OnClickListener okListener,
            OnClickListener cancelListener) {
        // TYPE_SHARE swaps the normal title bar for the share-style one and ignores the title and
        // message.
        return buildDialog(context, null, null, ok, cancel, okListener, cancelListener, null, null, null, TYPE_SHARE,
                GRAVITY_DEFAULT, null);
    }

    /**
     * 弹出一个对话框，有拍照或者从图库中选择两个按钮
     * 
     * @param context
     * @param cameraListener
     * @param gallaryListener
     * @return
     */
    public Dialog showImageSourceDialog(Context context, OnClickListener cameraListener, OnClickListener gallaryListener) {
        // The camera listener goes on the OK button and the gallery listener on the cancel button;
        // because both are non-null, neither button closes the dialog unless its listener does.
        return showDefaultDialog(context, null, "选择图片的来源", "拍照", "图库", cameraListener, gallaryListener);

    }

    /**
     * 弹出一个内容靠左对齐的简单对话框
     * 
     * @param context
     * @param title
     * @param message
     * @param okListener
     * @return
     */
    public Dialog showSimpleDialog(Context context, String title, String message, String okTxt, String cancelTxt,
            OnClickListener okListener, OnClickListener cancelListener) {
        // GRAVITY_LEFT is applied only in the TYPE_SIMPLE branch, where it left-aligns the message
        // text.
        return buildDialog(context, title, message, okTxt, cancelTxt, okListener, cancelListener, null, null, null,
                TYPE_SIMPLE, GRAVITY_LEFT, null);
    }

    /**
     * Same as showDefaultDialog, except that the key listener is attached to the dialog and gets
     * its key events while it is shown.
     */
    public Dialog showKeyDialog(Context context, String title, String message, String okTxt, String cancelTxt,
            OnClickListener okListener, OnClickListener cancelListener, OnKeyListener onKeyListener) {
        return buildDialog(context, title, message, okTxt, cancelTxt, okListener, cancelListener, null, null, null,
                TYPE_SIMPLE, GRAVITY_DEFAULT, onKeyListener);
    }

    public Dialog showDefaultDialog(Context context, String title, String message, String okTxt, String cancelTxt,
            OnClickListener okListener, OnClickListener cancelListener) {
        return buildDialog(context, title, message, okTxt, cancelTxt, okListener, cancelListener, null, null, null,
                TYPE_SIMPLE, GRAVITY_DEFAULT, null);
    }

    public Dialog showForumDialog(Context context, String title, String ok, String cancel, OnClickListener okListener,
            OnClickListener cancelListener, String imgUrl, String name, String intro) {
        // The forum, card and tiezi variants below differ only in which content block and which
        // view ids receive imageUrl, name and intro; the message is always null for them.
        return buildDialog(context, title, null, ok, cancel, okListener, cancelListener, imgUrl, name, intro,
                TYPE_FORUM, GRAVITY_DEFAULT, null);
    }

    public Dialog showCardDialog(Context context, String title, String ok, String cancel, OnClickListener okListener,
            OnClickListener cancelListener, String imgUrl, String name, String intro) {
        return buildDialog(context, title, null, ok, cancel, okListener, cancelListener, imgUrl, name, intro,
                TYPE_CARD, GRAVITY_DEFAULT, null);
    }

    public Dialog showTieziDialog(Context context, String title, String ok, String cancel, OnClickListener okListener,
            OnClickListener cancelListener, String imgUrl, String name, String intro) {
        return buildDialog(context, title, null, ok, cancel, okListener, cancelListener, imgUrl, name, intro,
                TYPE_TIEZI, GRAVITY_DEFAULT, null);
    }

    /**
     * Shared builder behind the show* methods that use dialog_simple_alert. The dialog is already
     * showing when it is returned. name and intro fill the two text fields of the
     * card, tiezi and forum blocks.
     */
    private Dialog buildDialog(Context context, String title, String message, String okText, String cancelText,
            OnClickListener okListener, OnClickListener cancelListener, String imageUrl, String name,
            String intro, int type, int gravity, OnKeyListener onKeyListener) {
        // show() comes before setContentView because AlertDialog sets up its own layout when it is
        // first shown, and that would replace a view set earlier.
        final Dialog dialog = (new AlertDialog.Builder(context)).create();
        View view = ResourceHelper.getInflater().inflate(R.layout.dialog_simple_alert, null);
        dialog.show();
        dialog.getWindow().setContentView(view);

        // Only showKeyDialog passes a key listener; a null one leaves the dialog's default key
        // handling in place.
        if (onKeyListener != null) {
            dialog.setOnKeyListener(onKeyListener);
        }

        // A single dismissal listener is shared by both buttons; a button gets it only when the
        // caller passes no listener for that button, so a supplied listener replaces closing
        // rather than adding to it.
        Button btn = (Button) view.findViewById(R.id.ok);
        btn.setText(okText == null ? DEFAULT_OK : okText);
        OnClickListener dismissListener = new DialogDismissListener(dialog);
        btn.setOnClickListener(okListener == null ? dismissListener : okListener);

        btn = (Button) view.findViewById(R.id.cancel);
        btn.setText(cancelText == null ? DEFAULT_CANCEL : cancelText);
        btn.setOnClickListener(cancelListener != null ? cancelListener : dismissListener);

        // Every branch except TYPE_TITLE_OR_CONTENT sets the title bar text or hides it, and each
        // non-default branch turns on at most one content block in the shared layout.
        switch (type) {
            case TYPE_SIMPLE:
                TextView title_txt = (TextView) view.findViewById(R.id.title);
                title_txt.setText(title == null ? DEFAULT_TITLE : title);

                view.findViewById(R.id.simple_content).setVisibility(View.VISIBLE);
                // Alignment is changed only on request; otherwise the layout's own gravity for the
                // message stays.
                if (gravity == GRAVITY_LEFT) {
                    ((TextView) view.findViewById(R.id.simple_content)).setGravity(Gravity.LEFT);
                }
                ((TextView) view.findViewById(R.id.simple_content)).setText(message == null ? DEFAULT_MESSAGE
                        : message);
                break;
            case TYPE_CARD:
                title_txt = (TextView) view.findViewById(R.id.title);
                title_txt.setText(title == null ? DEFAULT_TITLE : title);

                // name and intro go into the card text fields unchanged, with no defaults, and the
                // photo is loaded from imageUrl by the app's ImageLoader.
                view.findViewById(R.id.content_card).setVisibility(View.VISIBLE);
                ImageLoader.getInstance().display(imageUrl, (ImageView) view.findViewById(R.id.card_photo));
                ((TextView) view.findViewById(R.id.card_title)).setText(name);
                ((TextView) view.findViewById(R.id.card_desc)).setText(intro);
                break;
            case TYPE_TIEZI:
                title_txt = (TextView) view.findViewById(R.id.title);
                title_txt.setText(title == null ? DEFAULT_TITLE : title);

                // The tiezi block uses its own photo, title and description ids; the data flow is
                // the same as in the card branch.
                view.findViewById(R.id.content_tiezi).setVisibility(View.VISIBLE);
                ImageLoader.getInstance().display(imageUrl, (ImageView) view.findViewById(R.id.tiezi_photo));
                ((TextView) view.findViewById(R.id.tiezi_title)).setText(name);
                ((TextView) view.findViewById(R.id.tiezi_desc)).setText(intro);
                break;
            case TYPE_FORUM:
                title_txt = (TextView) view.findViewById(R.id.title);
                title_txt.setText(title == null ? DEFAULT_TITLE : title);

                // The forum block shows imageUrl, name and intro in its photo, name and summary
                // views.
                view.findViewById(R.id.content_forum).setVisibility(View.VISIBLE);
                ImageLoader.getInstance().display(imageUrl, (ImageView) view.findViewById(R.id.forum_photo));
                ((TextView) view.findViewById(R.id.forum_name)).setText(name);
                ((TextView) view.findViewById(R.id.forum_summary)).setText(intro);
                break;
            case TYPE_SHARE:
                // Hides the normal title bar and shows the share-style one, whose content comes
                // from the layout alone.
                view.findViewById(R.id.dialog_title).setVisibility(View.GONE);
                view.findViewById(R.id.dialog_title_share).setVisibility(View.VISIBLE);
                break;
            case TYPE_TITLE_OR_CONTENT:
                // TextUtils.isEmpty treats null and "" alike. Example: title "" and message "Hi"
                // hides the title bar and shows "Hi"; when both are empty, only the buttons
                // remain.
                if (!TextUtils.isEmpty(title)) {
                    ((TextView) view.findViewById(R.id.title)).setText(title);
                } else {
                    view.findViewById(R.id.dialog_title).setVisibility(View.GONE);
                }
                // When the message is empty, the message area is never made visible here, so it
                // keeps the visibility the layout gives it.
                if (!TextUtils.isEmpty(message)) {
                    view.findViewById(R.id.simple_content).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.simple_content)).setText(message);
                }
                break;
            default:
                break;
        }

        // Any dialog returned here is already showing.
        return dialog;
    }

    public Dialog showShareDialog(Context context, OnItemClickListener listener) {
        // Always passes true as the isAnonymous flag to the grid version.
        return showShareGridDialog(context, listener, true);
    }

    /**
     * 弹出选择分享方式的对话框，显示在屏幕底部
     */
    public Dialog showShareGridDialog(Context context, OnItemClickListener listener, final boolean isAnonymous) {
        // The window is sized and moved after show() so that it fills the screen width at the
        // bottom, in the manner of a bottom sheet.
        Dialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(R.layout.dialog_share);

        GridView grid = (GridView) window.findViewById(R.id.grid);
        // isAnonymous is passed straight to ShareAdapter, and the adapter decides what the grid
        // shows.
        grid.setAdapter(new ShareAdapter(isAnonymous));
        // Tapping a grid item only calls the caller's listener; the dialog stays open unless that
        // listener closes it, and the cancel button is the only control here that closes it.
        grid.setOnItemClickListener(listener);
        window.findViewById(R.id.cancel).setOnClickListener(new GridDismissListener(dialog));

        return dialog;

    }

    /**
     * 弹出选择分享方式的对话框，显示在屏幕底部
     */
    public Dialog showShareTextDialog(Context context, OnItemClickListener listener, String text, String content) {
        Dialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(R.layout.dialog_share);

        GridView grid = (GridView) window.findViewById(R.id.grid);
        // Same bottom sheet as showShareGridDialog, but the adapter is built from the given text
        // and content.
        grid.setAdapter(new ShareAdapter(text, content));
        grid.setOnItemClickListener(listener);
        // As in the grid version, only the cancel button closes the dialog; tapping an item does
        // not.
        window.findViewById(R.id.cancel).setOnClickListener(new ListDismissListener(dialog));

        return dialog;

    }

    /**
     * 弹出开始上课对话框
     * 
     * @param context
     */
    public Dialog showUnstartLessonDialog(Context context, View anchor, ArrayList<LessonBean> lessons,
            OnItemClickListener itemClickListener) {
        // lessons must not be null, because its size decides the list height.
        Dialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(R.layout.dialog_lesson_unstart);

        // Fewer than 5 lessons lets the list wrap its rows; 5 or more fixes it at 200dp converted
        // to pixels so it scrolls. Example: 3 lessons give WRAP_CONTENT, and 8 lessons give
        // Screen.dp2px(200).
        int height = 0;

        // 根据数据个数，设置ListView高度
        if (lessons.size() < 5) {
            height = LayoutParams.WRAP_CONTENT;
        } else {
            height = Screen.dp2px(200);
        }
        ListView listView = (ListView) window.findViewById(R.id.list);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        listView.setLayoutParams(params);
        listView.setAdapter(new LessonListAdapter(lessons));
        // Tapping a list item does not close the dialog; the caller's item listener has to do that
        // through the returned Dialog.
        listView.setOnItemClickListener(itemClickListener);

        return dialog;
    }

    /**
     * 创建一个由配置决定内容的对话框
     * 
     * @param context
     * @param layoutId
     * @param config
     */
    public Dialog showConfiguredDialog(Context context, int layoutId, DialogBuilderConfig config) {
        // Layout and content come entirely from DialogBuilderFactory and the config; this factory
        // adds nothing of its own.
        return DialogBuilderFactory.from(context).create(config, layoutId);
    }

    /**
     * 弹出一个简单的列表对话框
     * 
     * @param list
     * @param itemListener
     * @return
     */
    public Dialog showSimpleListDialog(Context context, Object[] list, OnItemClickListener itemListener) {
        // The list items are the given objects shown through SimpleListAdapter in the text1 view
        // of each row; tapping an item does not close the dialog.
        Dialog dialog = new AlertDialog.Builder(context).create();
        View view = ResourceHelper.getInflater().inflate(R.layout.dialog_simple_list, null);
        dialog.show();
        dialog.getWindow().setContentView(view);
        ListView listView = (ListView) dialog.getWindow().findViewById(R.id.list);
        listView.setAdapter(new SimpleListAdapter(context, R.layout.dialog_simple_list_item, android.R.id.text1,
                list));
        listView.setOnItemClickListener(itemListener);
        return dialog;
    }

    /**
     * 创建一个由指定布局构成的对话框，点击空白处不消失
     * 
     * @param title
     * @param msg
     */
    public Dialog showCustomDialog(Context context, int layoutid, CharSequence title, CharSequence msg,
            CharSequence btnOneName, CharSequence btnTwoName, android.view.View.OnClickListener btnOneListener,
            android.view.View.OnClickListener btnTwoListener, DialogInterface.OnCancelListener cancelListener,
            int gravity) {
        // Passes false, so touching outside the dialog does not cancel it; it can still be
        // cancelled by other means such as the back key, which calls cancelListener.
        return buildCustomDialog(context, layoutid, title, msg, btnOneName, btnTwoName, btnOneListener, btnTwoListener,
                cancelListener, gravity, false);
    }

    /**
     * 创建一个由指定布局构成的对话框
     * 
     * @param context
     * @param layoutid
     * @param title
     * @param msg
     * @param btnOneName
     * @param btnTwoName
     * @param btnOneListener
     * @param btnTwoListener
     * @param cancelListener
     * @param gravity
     * @param canceledOnTouchOutside
     *            点击空白处是否消失
     */
    private Dialog buildCustomDialog(Context context, int layoutid, CharSequence title, CharSequence msg,
            CharSequence btnOneName, CharSequence btnTwoName, android.view.View.OnClickListener btnOneListener,
            android.view.View.OnClickListener btnTwoListener, DialogInterface.OnCancelListener cancelListener,
            int gravity, boolean canceledOnTouchOutside) {
        // Texts and listeners are set on the ConfirmDialogView before show(), and the view is
        // attached to the window only after show(), together with full width and the caller's
        // gravity.
        final Dialog dialog = (new AlertDialog.Builder(context)).create();
        ConfirmDialogView view = new ConfirmDialogView(context, layoutid);
        view.setTexts(title, msg, btnOneName, btnTwoName);
        view.setListeners(btnOneListener, btnTwoListener);

        // Outside touch and the cancel listener are set before show(), so they are in force as
        // soon as the dialog is visible; a null cancelListener leaves no cancel callback.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        Window w = dialog.getWindow();
        w.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        w.setGravity(gravity);
        w.setContentView(view);
        return dialog;
    }

    /**
     * The layout must contain a TextView with R.id.title and one with R.id.ok_btn.
     * Outside touches do not close the dialog, so okListener must dismiss it.
     */
    public Dialog showLayoutDialog(Context context, int layoutId, CharSequence title, CharSequence okBtnText,
            OnClickListener okListener) {
        // The layout is inflated with the caller's own context instead of ResourceHelper's
        // inflater, and the button gets a background created by DrawableUtil.
        final Dialog dialog = (new AlertDialog.Builder(context)).create();
        View view = LayoutInflater.from(context).inflate(layoutId, null);

        TextView titleTxt = (TextView) view.findViewById(R.id.title);
        titleTxt.setText(title);

        TextView okBtn = (TextView) view.findViewById(R.id.ok_btn);
        okBtn.setBackgroundDrawable(DrawableUtil.createButtonBackground());
        okBtn.setText(okBtnText);
        okBtn.setOnClickListener(okListener);

        dialog.show();
        // The content view is set after show(), as in buildDialog, so AlertDialog's own layout
        // does not replace it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setContentView(view);
        return dialog;
    }

    /**
     * The layout must contain TextViews with R.id.content and R.id.ok. Nothing here
     * dismisses the dialog on click, so okListener must.
     */
    public Dialog showContentDialog(Context context, int layoutId, CharSequence message, CharSequence okBtnText,
            OnClickListener okListener) {
        // The content view is set after show(), and outside touches keep the platform default for
        // closing the dialog.
        final Dialog dialog = (new AlertDialog.Builder(context)).create();
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        TextView messageTxt = (TextView) view.findViewById(R.id.content);
        messageTxt.setText(message);

        TextView okBtn = (TextView) view.findViewById(R.id.ok);
        okBtn.setText(okBtnText);
        okBtn.setOnClickListener(okListener);

        dialog.show();
        dialog.getWindow().setContentView(view);
        return dialog;
    }

    /**
     * The layout must contain TextViews with R.id.content, R.id.ok and
     * R.id.cancel. Neither listener is wrapped with dismissal.
     */
    public Dialog showTwoButtonLayoutDialog(Context context, int layoutId, CharSequence message,
            CharSequence cancelBtnText, CharSequence okBtnText, OnClickListener cancelListener,
            OnClickListener okListener) {
        // Both listeners are attached exactly as given, so a null listener leaves its button with
        // no click handler.
        final Dialog dialog = (new AlertDialog.Builder(context)).create();
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        TextView messageTxt = (TextView) view.findViewById(R.id.content);
        messageTxt.setText(message);

        TextView okBtn = (TextView) view.findViewById(R.id.ok);
        okBtn.setText(okBtnText);
        okBtn.setOnClickListener(okListener);

        messageTxt.setText(message);

        TextView cancelBtn = (TextView) view.findViewById(R.id.cancel);
        cancelBtn.setText(cancelBtnText);
        cancelBtn.setOnClickListener(cancelListener);

        dialog.show();
        dialog.getWindow().setContentView(view);
        return dialog;
    }

    /**
     * 弹出微课的支付方式
     * 
     * @param context
     * @param btnOneListener
     * @param btnTwoListener
     * @param gravity
     * @return
     */
    public Dialog showWeikePayDialog(Context context, android.view.View.OnClickListener btnOneListener,
            android.view.View.OnClickListener btnTwoListener, int gravity) {
        // Same as the variant with a cancel listener, but with no cancel callback.
        return showWeikePayDialogWithCancel(context, btnOneListener, btnTwoListener, null, gravity);
    }

    public Dialog showWeikePayDialogWithCancel(Context context, android.view.View.OnClickListener btnOneListener,
            android.view.View.OnClickListener btnTwoListener, DialogInterface.OnCancelListener cancelListener,
            int gravity) {
        // Passes true, so unlike showCustomDialog, a touch outside cancels the dialog and calls
        // cancelListener; the title and both button texts come from string resources, and the
        // message is null.
        return buildCustomDialog(context, R.layout.dialog_weike_pay,
                ResourceHelper.getString(R.string.weike_pay_dialog_title), null,
                ResourceHelper.getString(R.string.weike_consult),
                ResourceHelper.getString(R.string.weike_pay), btnOneListener,
                btnTwoListener, cancelListener, gravity, true);
    }

    /**
     * 弹出微课的目录
     * 
     * @param context
     * @param list
     * @param listItemListener
     * @param today
     *            第几天
     * @return
     */
    public Dialog showCatalogDialog(Context context, ArrayList<CatalogItem> list, OnItemClickListener listItemListener,
            int today) {
        // A bottom sheet like the share dialogs; today is passed to CatalogAdapter, and tapping an
        // item leaves the dialog open.
        Dialog dialog = new AlertDialog.Builder(context).create();
        View view = ResourceHelper.getInflater().inflate(R.layout.dialog_weike_catalog, null);
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setContentView(view);

        ListView listView = (ListView) dialog.getWindow().findViewById(R.id.list);
        listView.setAdapter(new CatalogAdapter(list, today));
        listView.setOnItemClickListener(listItemListener);
        return dialog;
    }

    /**
     * 弹出签到对话框
     * 
     * @param context
     * @param today
     *            今天签到是第几天
     * @param signInToday
     *            今天是否已签到
     * @param listener
     * @return
     */
    public Dialog showCheckInDialog(Context context, int today, boolean signInToday, View.OnClickListener listener) {
        // Unlike the bottom sheets, this window wraps its content in both directions and is
        // centred.
        final Dialog dialog = (new AlertDialog.Builder(context)).create();
        View view = ResourceHelper.getInflater().inflate(R.layout.dialog_check_in, null);
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        window.setContentView(view);

        // Maps the running day count onto a 1 to 7 cycle, with multiples of 7 becoming 7. Example:
        // 9 gives 2, and 14 or 0 gives 7; a negative count stays negative, so every cell falls
        // into the unsigned branch.
        int day = today % 7;
        if (day == 0) {
            day = 7;
        }

        int resId = 0;

        // Days before the current one are marked signed, the current day gets signInToday and true
        // as its second argument, and later days are marked unsigned. Example: day 3 with
        // signInToday false gives days 1 and 2 signed, day 3 unsigned, and days 4 to 7 unsigned.
        for (int i = 1; i < 8; i++) {
            resId = getDayResId(i);
            GoldRuleHeaderSignInView signInView = (GoldRuleHeaderSignInView) view.findViewById(resId);
            if (day == i) {
                signInView.setSignInState(signInToday, true, i);
            } else if (day > i) {
                signInView.setSignInState(true, false, i);
            } else {
                signInView.setSignInState(false, false, i);
            }
        }

        // Outside touches do not close the dialog; the button's listener receives no dialog
        // reference here, so the caller has to close it through the returned Dialog.
        dialog.setCanceledOnTouchOutside(false);

        view.findViewById(R.id.btn_signin_today).setOnClickListener(listener);

        return dialog;
    }

    /**
     * Maps a day from 1 to 7 onto its day_N view id and returns 0 for any other value;
     * showCheckInDialog only calls it with 1 to 7.
     */
    private int getDayResId(int day) {
        int resId = 0;
        switch (day) {
            case 1:
                resId = R.id.day_1;
                break;
            case 2:
                resId = R.id.day_2;
                break;
            case 3:
                resId = R.id.day_3;
                break;
            case 4:
                resId = R.id.day_4;
                break;
            case 5:
                resId = R.id.day_5;
                break;
            case 6:
                resId = R.id.day_6;
                break;
            case 7:
                resId = R.id.day_7;
                break;
            default:
                break;
        }
        return resId;
    }

    /**
     * 弹出签到成功显示学币的对话框
     * 
     * @param context
     * @param gold
     *            得到的学币
     * @return
     */
    public Dialog showCheckInSuccessDialog(Context context, int gold) {
        final Dialog dialog = (new AlertDialog.Builder(context)).create();
        View view = ResourceHelper.getInflater().inflate(R.layout.dialog_check_in_success, null);
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        window.setContentView(view);

        // Unlike the check-in dialog, this one closes when the user touches outside it.
        dialog.setCanceledOnTouchOutside(true);

        TextView tv = (TextView) view.findViewById(R.id.gold_num);
        // The gold count is shown with an "x" prefix, so 5 is shown as "x5".
        tv.setText("x" + String.valueOf(gold));
        return dialog;
    }

}
