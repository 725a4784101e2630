/*
 * Base screen for the app's activities: onCreate locks portrait, registers the instance with the
 * shared navigator stack, installs a common header and content layout, and sets up preferences and
 * the global image loader. Subclasses inflate their view into the content area, open screens
 * through openActivity and leave through back(), which the back key also uses. Requests go through
 * RequestTask; with this activity as JsonCallback, onResponse runs checkResponse, which turns
 * error codes into toasts or a re-login dialog, then calls onSuccess or onFailure.
 * Permission-gated actions resume in onRequestPermissionsResult by request code.
 */
package com.elrorex.base;

import android.Manifest;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elrorex.common.image.ImageLoaderConfig;
import com.elrorex.common.request.RequestTask;
import com.elrorex.common.widget.ClearButtonWatcher;
import com.elrorex.common.widget.JsonCallback;
import com.elrorex.component.activity.DiscountBuyActivity1;
import com.elrorex.component.activity.LoginActivity;
import com.elrorex.component.activity.ProductDetailActivity;
import com.elrorex.constant.CacheConstants;
import com.elrorex.kpm.R;
import com.elrorex.other.apppickimagev3.ui.PhotoWallActivity;
import com.elrorex.other.apppickimagev3.util.BitmapLoader;
import com.elrorex.utils.DialogUtils;
import com.elrorex.utils.FormatUtils;
import com.elrorex.utils.ToastUtils;
import com.elrorex.utils.ViewUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener, JsonCallback {

    /**
     * Points at the global ImageLoader singleton once onCreate has run; displayImage2 and
     * clearImageCache use it.
     */
    public ImageLoader imageLoader;
    /**
     * Static, so it is shared by all BaseActivity instances; openPhotoWall sets it and the
     * request-code-103 permission result reads it to rebuild the same bundle.
     */
    private static String goodsId;
    /**
     * One navigator stack shared by every activity; each onCreate pushes itself onto it, and back,
     * navigateTo, finishActivity and replaceActivity delegate to it.
     */
    static ActivityStack navigator = ActivityStack.getInstance();
    /**
     * When true, back() asks for confirmation before leaving; set through enableExitConfirm.
     */
    public boolean exitConfirmEnabled = false;
    /**
     * The SPFN_GLOBLE store, opened in onCreate; the token-timeout path in translateErrorMessage
     * clears it completely.
     */
    public SharedPreferences prefs;
    public Bundle bundle;
    public Context context;
    protected DisplayImageOptions displayOptions;
    public ViewUtils viewUtils;
    /**
     * The single confirm, message or error dialog of this activity; the dialog helpers build a new
     * one only while none is showing, so a second request is dropped rather than stacked.
     */
    private AlertDialog alertDialog;
    /**
     * Created lazily by showLoading and set to null by dismissLoading, so each show after a
     * dismiss builds a fresh dialog.
     */
    private Dialog loadingDialog;
    protected View contentView;
    protected LinearLayout contentLayout;
    /**
     * The fragment stored by showLoading(BaseFragment) or setCallback; this class only stores it.
     */
    protected BaseFragment callback;

    /**
     * Empty hook that subclasses may override; nothing in this class calls it.
     */
    protected void onContentInflated(int contentResId){

    }

    private void initDisplayOptions() {
        // Built with argument 0, while getListDisplayOptions builds its own set with 1; the result
        // must exist before initImageLoader runs, since that reads it through getDisplayOptions.
        displayOptions = ImageLoaderConfig.initDisplayOptions(0);
    }

    protected void lockPortrait() {
        // Any exception is only logged so onCreate continues.
        try {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void enableExitConfirm() {
        this.exitConfirmEnabled = true;
    }

    public Bitmap getBitmap(int id) {
        // Decodes with this.context, which is only set in onCreate.
        return BitmapLoader.decodeResource(this.context, id);
    }

    protected String getFromActivity() {
        Bundle bundle = this.getIntent().getExtras();
        // Reads the simple class name that startFlaggedActivity stored in the extras; returns an
        // empty string when that key is absent.
        String fromActivity = bundle.getString("fromActivity", "");
        return fromActivity;
    }

    /**
     * Configures the title bar's right button, which must exist in the current layout; clicks go
     * to this activity's onClick. A bgId of 0 leaves the current background, and visiable false
     * hides it with GONE so it takes no space.
     */
    public Button setRightButton(boolean visiable, String str, int bgId) {
        Button button = (Button) findViewById(R.id.btn_title_right);
        button.setOnClickListener(this);
        if (bgId != 0) {
            button.setBackgroundResource(bgId);
        }
        button.setText(str);
        if (visiable) {
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
        }
        return button;
    }

    public void showLoading() {
        // The first call builds the dialog; later calls reuse it and only show it again if hidden,
        // so repeated calls never stack loading dialogs.
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createLoadingDialog(this, getString(R.string.loading));
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } else {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    public void setCallback(BaseFragment callback) {
        this.callback = callback;
    }

    /** Shows the loading dialog for a request whose replies go to this fragment. */
    public void showLoading(BaseFragment callback) {
        setCallback(callback);
        showLoading();
    }

    public void dismissLoading() {
        // Setting the field to null makes the next showLoading create a new dialog; any exception
        // from dismiss is only logged.
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Product detail screens are started without flags, so each call adds a new instance on top.
     * Every other class goes through startFlaggedActivity, which brings an existing instance to
     * the front instead of creating another and records the caller's name. A null bundle is
     * allowed on both paths.
     */
    public final void openActivity(Class<? extends BaseActivity> clazz, Bundle bundle) {
        if (clazz == ProductDetailActivity.class) {
            startActivityNow(clazz, bundle);
        } else {
            Intent intent = new Intent();
            intent.setClass(this, clazz);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startFlaggedActivity(intent);
        }
    }

    /**
     * Passes an empty bundle, so the flagged path attaches no extras beyond fromActivity.
     */
    public final void openActivityPlain(Class<? extends BaseActivity> clazz) {
        openActivity(clazz, new Bundle());
    }

    /**
     * Needs both location permissions and READ_PHONE_STATE; otherwise it asks for all three with
     * request code 100, and onRequestPermissionsResult opens the same screen with the same bundle
     * once granted.
     */
    public void openDiscountBuy(){
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED&& ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED&&ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            Bundle bundle = new Bundle();
            bundle.putString("IK_TITLE","TEST");
            bundle.putString("IK_ID","35");
            bundle.putString("imagePath","http://203.0.113.10/fdfsimg//g1/M00/00/03/rBO4E1rwHEyALR55AAzodQCbVVc081.jpg");
            bundle.putString("IK_COMMON","020012");
            openActivity(DiscountBuyActivity1.class,bundle);
        }
        else {
            ActivityCompat.requestPermissions(BaseActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.READ_PHONE_STATE}, 100);
        }
    }
    
    public void callCustomerService() {
    	// Without CALL_PHONE it requests it under code 105, whose result places the same call;
    	// with it, it dials the number from the kpm_customer_service string resource directly.
    	if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},105);
        } else {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(getString(R.string.kpm_customer_service))));
            PopupWindow pop = new PopupWindow();
            pop.dismiss();
        }
    }

    public boolean hasActivity(Class<? extends BaseActivity> clazz) {
        return navigator.hasActivity(clazz);
    }

    public final boolean navigateTo(Class<? extends BaseActivity> clazz, Bundle bundle) {
        // Returns the navigator's answer; the bundle is handed on to it.
        return navigator.returnTo(clazz, bundle);
    }

    public final boolean isTopActivity(Class<? extends BaseActivity> clazz) {
        return navigator.isTop(clazz);
    }

    public boolean checkLogin() {
        // An empty or missing access token counts as logged out: the login screen is opened and
        // false returned, so callers should stop their action.
        String token = getAccessToken();
        if (token == null || token.length() == 0) {
            this.openActivityPlain(LoginActivity.class);
            return false;
        }
        return true;
    }

    public String getCarId() {
        return this.prefs.getString("SPFK_CARID", "");
    }

    public void saveCategory(String category) {
        // commit writes synchronously on the calling thread; getCategory returns null until this
        // has run.
        this.prefs.edit().putString("CATEGORY", category).commit();
    }

    public String getCategory() {
        return this.prefs.getString("CATEGORY", null);
    }

    public void saveHeadImage(String imagePath) {
        // Blank paths are ignored, so an earlier head image is kept.
        if (!ViewUtils.isBlank(imagePath))
            this.prefs.edit().putString("HEADIMAGE", imagePath).commit();
    }

    public void setStrikeThrough(TextView textView) {
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public void cSetViewGone(View view) {
        view.setVisibility(View.GONE);
    }

    public void cSetViewShow(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public void cSetViewInVis(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    public void cSetFocus(View view) {
        // Both focus flags are set first so the request also works in touch mode; null views are
        // ignored.
        if (view != null) {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.requestFocusFromTouch();
        }
    }

    public void setContentLayout(int resLayout) {
        // Must run after onCreate has set base_activity_layout, which holds ll_content. The
        // inflated view fills the content area; an exception is only logged.
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        try {
            contentView = (View) View.inflate(this, resLayout, null);
            contentLayout.addView(contentView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public View back(View view) {
        // Hides the keyboard first so it does not stay open over the previous screen, then runs
        // back() and returns the given view.
        hideKeyboard();
        this.back();
        return view;
    }

    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only acts when some view holds focus with a window token, since hiding needs that token.
        if (imm.isActive()) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public void back() {
        // With confirmation on, leaving waits for the dialog's positive button, whose
        // BackClickListener performs the navigator back.
        if (this.exitConfirmEnabled) {
            showConfirmDialog(R.string.tip, R.string.is_finish, new BackClickListener(this));
        } else {
            if (navigator != null) {
                navigator.back(this);
            }
        }
    }


    protected void setHeadColor(int color) {
        // color is a color resource id, resolved through the resources.
        findView(R.id.base_head).setBackgroundColor(getResources().getColor(color));
    }

    protected void bindTextWatcher(EditText editText, int buttonId) {
        // ClearButtonWatcher gets the view found by buttonId together with the field.
        editText.addTextChangedListener(new ClearButtonWatcher(findViewById(buttonId), editText));
    }

    /**
     * Two-button dialog with confirm and cancel labels and code 0; the given listener handles the
     * positive button.
     */
    public void showConfirmDialog(int titleId, int contentId, DialogInterface.OnClickListener btnClickListener) {
        showDialog(getString(titleId), getString(contentId), false,
                getString(R.string.confirm),
                getString(R.string.cancel), 0, btnClickListener, null);
    }

    public void showMessage(String title, String content) {
        // Single button; with no listener, showDialog falls back to ItemClickListener with code 0.
        showDialog(title, content, true, getString(R.string.confirm), null, 0, null, null);
    }

    public void showDialogForResult(String title, String content, int code) {
        // Both buttons get the default listeners, each built with this code.
        showCustomDialog(title, content, getString(R.string.confirm),
                getString(R.string.cancel), code);
    }

    public void showDialogWithAction(String title, String content, DialogInterface.OnClickListener on) {
        showDialog(title, content, true, getString(R.string.confirm), null, 0, on, null);
    }

    public void showDialogWithButton(String title, String content, String btnLabel) {
        showDialog(title, content, true, btnLabel, null, 0, null, null);
    }

    public void showCustomDialog(String title, String content, String btnLabelPositive, String btnLabelNegative, int code) {
        showDialog(title, content, false, btnLabelPositive, btnLabelNegative, code, null, null);
    }

    public String readText(EditText editText) {
        String text = editText.getText().toString();
        return text;
    }

    @Deprecated
    public void sendRequest(String url, HashMap<String, String> map, String method) {
        // Shows the loading dialog and sends with this activity as callback, so the reply ends in
        // onSuccess or onFailure.
        this.sendRequestShowLoading(url,map,method,true);
    }

    public void sendRequestWithCallback(String url, HashMap<String, String> map, String method, JsonCallback callback) {
        // Never shows the loading dialog; the reply goes to the given callback, which reaches
        // onResponse here only if that callback is this activity.
        this.sendRequestWithLoading(url, map, method, callback, false);
    }

    public void sendRequestWithLoading(String url, HashMap<String, String> map, String method, JsonCallback callback, boolean loading) {
        if (loading) {
            showLoading();
        }
        // No reference to the task is kept here.
        new RequestTask(this, url, map, callback, method);
    }

    @Deprecated
    public void sendRequestSilently(String url, HashMap<String, String> map, String method,boolean loading) {
        new RequestTask(this, url, map, this, method, false);
    }

    @Deprecated
    public void sendRequestShowLoading(String url, HashMap<String, String> map,String method, boolean loading) {
        if (loading) {
            showLoading();
        }
        new RequestTask(this, url, map, this, method);
    }

    public Boolean checkResponse(JSONObject json) {
        // Responses without stateCode count as success. With it, the boolean state field decides;
        // on failure the code is translated and a toast shown only if showErr is true and a
        // message remains. Example: stateCode "-1", state false, empty errMsg, showErr true gives
        // the connection-unreachable text as a toast and returns false.
        Boolean state = true;
        if (json.has("stateCode")) {
            String errMsg = json.optString("errMsg");
            String code = json.optString("stateCode");
            state = json.optBoolean("state");
            if (!state) {
                String message = translateErrorMessage(errMsg, code);
                if (message != null && json.optBoolean("showErr")) {
                    ToastUtils.show(this, message);
                }
            }
        }
        return state;
    }

    @Override
    public void onResponse(JSONObject json, String method) {
        // Exceptions thrown by checkResponse or the subclass handlers are logged instead of
        // propagating to the caller.
        try {
            Boolean state = checkResponse(json);
            if (state) {
                onSuccess(json, method);
            } else {
                onFailure(json, method);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the text to show, or null. E00005 is handled here: it opens a dialog leading to
     * login, wipes the SPFN_GLOBLE store including the token and returns null so no toast follows.
     * Otherwise a non-empty server message is kept; an empty one is replaced by a local text
     * chosen by code: -2, -1, 200 or 0, or anything else. Example: code "0" with empty errMsg
     * yields the timeout string.
     */
    private String translateErrorMessage(String errMsg, String code) {
        if ("E00005".equals(code)) {
            this.showDialogWithAction(this.getString(R.string.tip), this.getString(R.string.token_time_out), new LoginRedirectListener(this));
            prefs.edit().clear().commit();
            errMsg = null;
        } else if (FormatUtils.isEmpty(errMsg)) {
            if (code.equals("-2")) {
                errMsg = this.getString(R.string.messge_connect_refused);
            } else if (code.equals("-1")) {
                errMsg = this.getString(R.string.messge_connect_unreachable);
            } else {
                if (code.equals("200") || code.equals("0")) {
                    errMsg = this.getString(R.string.messge_connect_timeout);
                } else {
                    errMsg = this.getString(R.string.message_unknow_error);
                }
            }
        }
        return errMsg;
    }

    public void setHeadTitle(String title) {
        ((TextView) findView(R.id.head_title_text)).setText(title);
    }

    private void startFlaggedActivity(Intent intent) {
        // setFlags replaces any flags already on the intent; SINGLE_TOP plus REORDER_TO_FRONT
        // reuse an existing instance of the target in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Carries the caller's simple class name, read back by getFromActivity.
        intent.putExtra("fromActivity", this.getClass().getSimpleName());
        startActivity(intent);
    }

    /**
     * Adds no flags and no fromActivity extra, unlike the path through startFlaggedActivity.
     */
    public final void startActivityNow(Class<? extends BaseActivity> clazz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Deprecated
   public final void removeActivity(Class<? extends BaseActivity> clazz) {
        // Delegates to the navigator with the given class.
        navigator.finishAboveAndPop(clazz);
    }

    public void copyToClipboard(String text) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is the text itself; the toast uses context, which is set in onCreate.
        cmb.setPrimaryClip(ClipData.newPlainText(text, text));
        ToastUtils.show(this.context, getString(R.string.message_copy_success));
    }

    public void showTip(final Context context, String text, final DialogCallback callback) {
        // The context argument, not this activity, hosts the dialog, which starts with an empty
        // string and the given callback.
        final InputDialog inputDialog = new InputDialog(context, R.style.dialog, "", callback);
        inputDialog.setTitle(text).show();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog window from outliving the activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate and before any layout is set.
        lockPortrait();
        // The fragments take their data through constructors, so the system can't rebuild them after
        // process death; each screen adds its own again in onCreate instead.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        // Pushed before the launcher check below, so even an instance that finishes at once is on
        // the navigator stack.
        navigator.push(this);

        // When activities already sit below this one and the intent is a launcher MAIN intent, the
        // instance finishes and skips the rest of setup, leaving context and prefs unset.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        setContentView(R.layout.base_activity_layout);
        this.context = this;
        // Mode 0 is MODE_PRIVATE.
        prefs = getSharedPreferences("SPFN_GLOBLE", 0);
        // Display options must exist before initImageLoader, which passes them to the global
        // configuration.
        this.initDisplayOptions();
        this.initImageLoader(ImageLoader.getInstance());
    }

    public <T extends View> T findView(int id) {
        // Unchecked cast: the caller's target type must match the view, or a ClassCastException is
        // thrown at the assignment.
        return (T) findViewById(id);
    }

    public <T extends View> T findViewIn(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void initImageLoader(ImageLoader loader) {
        // The singleton is configured only on the first call in the process; later activities just
        // keep the reference.
        if (!ImageLoader.getInstance().isInited())
            ImageLoaderConfig.initImageLoader(this.context,CacheConstants.IMAGE_CACHE_DIR,this.getDisplayOptions());
        this.imageLoader = loader;
    }


    public void openPhotoWall(String goodId) {
        // The id goes into the static goodsId so the permission result can reuse it.
        goodsId = goodId;
        if (goodId == null) {
            goodsId = null;
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED&& ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED&&ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            Bundle bundle = new Bundle();
            // Key value 3 without an id, replaced by 1 plus IK_GOODS_ID when one is given; without
            // camera and both storage permissions, request code 103 is used instead.
            bundle.putInt("ACTIVITY_BUNDLE_KEY", 3);
            if (goodsId != null) {
                bundle.putInt("ACTIVITY_BUNDLE_KEY", 1);
                bundle.putString("IK_GOODS_ID", goodId);
            }
            openActivity(PhotoWallActivity.class, bundle);

        } else {
            ActivityCompat.requestPermissions(BaseActivity.this, new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103);
        }

    }

    public void pickContact() {
        // The picked contact comes back to onActivityResult with request code 0; a missing
        // contacts or accounts permission triggers request 102 instead.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED&& ActivityCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS)
                == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0);
        } else {
            ActivityCompat.requestPermissions(BaseActivity.this, new String[]{Manifest.permission.READ_CONTACTS,Manifest.permission.GET_ACCOUNTS}, 102);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed through back(), so exit confirmation and the
        // navigator apply to it too.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An interrupted request delivers an empty result array
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        // Each case repeats the action of the method that asked with that code: 100
        // openDiscountBuy, 103 openPhotoWall, 102 pickContact, 105 callCustomerService; a refusal
        // shows a short toast. Other codes are ignored.
        switch (requestCode) {
            case 100:
                if (granted) {
                    Bundle bundle = new Bundle();
                    bundle.putString("IK_TITLE", "TEST");
                    bundle.putString("IK_ID", "35");
                    bundle.putString("imagePath", "http://203.0.113.10/fdfsimg//g1/M00/00/03/rBO4E1rwHEyALR55AAzodQCbVVc081.jpg");
                    bundle.putString("IK_COMMON", "020012");
                    openActivity(DiscountBuyActivity1.class, bundle);
                } else {
                    Toast.makeText(getApplicationContext(), "获取位置权限失败，请手动开启", Toast.LENGTH_SHORT).show();
                }
                break;
            case 103:
                if (granted) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("ACTIVITY_BUNDLE_KEY", 3);
                    if (goodsId != null) {
                        bundle.putInt("ACTIVITY_BUNDLE_KEY", 1);
                        bundle.putString("IK_GOODS_ID", goodsId);
                    }
                    openActivity(PhotoWallActivity.class, bundle);
                }else {
                    Toast.makeText(getApplicationContext(), "请手动开启相机和存储权限", Toast.LENGTH_SHORT).show();
                }
                break;
            case 102:
                if (granted) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0);
                } else {
                    Toast.makeText(getApplicationContext(), "获取通讯录权限失败，请手动开启", Toast.LENGTH_SHORT).show();
                }
                break;
            case 105:
                if (granted) {
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(getString(R.string.kpm_customer_service))));
                } else {
                    Toast.makeText(getApplicationContext(), "获取拨打电话权限失败，请手动开启", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public void clearImageCache() {
        // The loader is the shared singleton, so both caches are emptied for every screen;
        // imageLoader is only set once onCreate has run.
        imageLoader.clearMemoryCache();
        imageLoader.clearDiskCache();
    }

    public void setBackVisible(boolean visible) {
        // head_back must exist in the current layout.
        if (visible) {
            findViewById(R.id.head_back).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.head_back).setVisibility(View.GONE);
        }
    }

    public void finishActivity(Class<? extends BaseActivity> clss) {
        // Delegates to the navigator with the given class; nothing happens without a navigator.
        if (navigator != null) {
            navigator.finishAllOfClass(clss);
        }
    }

    public boolean isLoggedIn() {
        // Logged in means the stored access token is not blank.
        return !ViewUtils.isBlank(this.getAccessToken());
    }

    public String getAccessToken() {
        return this.prefs.getString("SPFK_ACCESSTOKEN", "");
    }

    public String getHeadImage() {
        return this.prefs.getString("HEADIMAGE", "");
    }

    public void replaceActivity(Class<? extends BaseActivity> clss) {
        // Delegates to the navigator with the given class; nothing happens without a navigator.
        if (navigator != null) {
            navigator.finishAllExceptClass(clss);
        }
    }

    public String getDefaultPhone() {
        // SPFN_UNCLEAR is a separate store; the token-timeout clear of prefs leaves this number in
        // place.
        return this.getSharedPreferences("SPFN_UNCLEAR", Context.MODE_PRIVATE).getString("SPFK_DEFAULT_PHONE", "");
    }

    public void saveDefaultPhone(String phone) {
        this.getSharedPreferences("SPFN_UNCLEAR", Context.MODE_PRIVATE).edit().putString("SPFK_DEFAULT_PHONE", phone).commit();
    }

    public String getUserName() {
        return this.prefs.getString("SPFK_NAME", "");
    }

    public String getMobile() {
        return this.prefs.getString("SPFK_MOBILE", "");
    }

    public String getEmail() {
        return this.prefs.getString("SPFK_EMAIL", "");
    }

    public String getPhone() {
        // Falls back to the saved email when no mobile number is stored, so the result may be an
        // email address or an empty string.
        String phone = getMobile();
        if (phone == null || phone.length() == 0) {
            phone = getEmail();
        }
        return phone;
    }

    public String getPreImage() {
        return this.prefs.getString("SPFK_PREIMAGE", "");
    }

    public void clearPreImage() {
        this.prefs.edit().putString("SPFK_PREIMAGE", "").commit();
    }

    public int getShareStar() {
        // Returns -1 when no value was ever saved.
        return this.prefs.getInt("SPFK_SHARE_STAR", -1);
    }

    public void saveShareStar(int id) {
        this.prefs.edit().putInt("SPFK_SHARE_STAR", id).commit();
    }

    public DisplayImageOptions getListDisplayOptions() {
        // Builds a new options object on every call, using argument 1.
        return ImageLoaderConfig.initDisplayOptions(1);
    }


    public DisplayImageOptions getDisplayOptions() {
        return this.displayOptions;
    }


    public ImageLoader getImageLoader() {
        return this.imageLoader;
    }

    public int getDisplayHeight(){
        // Values come from static fields of KPMApplication, not from this window.
        return KPMApplication.screenHeight;
    }

    public int getDisplayWidth(){
        return KPMApplication.screenWidth;
    }

    /**
     * Applies the chosen spans to characters start up to end, end exclusive. end 0 means up to the
     * end of content; end -1 returns without setting any text. Example: content "¥99.00", start 1,
     * end 0, bold true gives bold "99.00" with "¥" plain. ratio and color only matter when their
     * flag is set.
     */
    public void setStyledText(TextView view, String content, int start, int end, boolean bold,boolean sizeIsChanged,float ratio,boolean colorIsChanged,int color) {
        if(end==0){
            end=content.length();
        }
        if(end==-1)return;
        Spannable spannable = new SpannableString(content);
        if (bold) {
            spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if(sizeIsChanged){
            spannable.setSpan(new RelativeSizeSpan(ratio), start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if(colorIsChanged){
            spannable.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(spannable);
    }

    public void displayImages(ImageView imageView,String url1,String url2,String url3,String url4) {
        // The tag must already hold a map from the four corner ids to their image views.
        Map<Integer,ImageView> imageMap = (Map<Integer, ImageView>)imageView.getTag();
        displayImage2(imageMap.get(R.id.iv_left_top),url1);
        displayImage2(imageMap.get(R.id.iv_right_top),url2);
        displayImage2(imageMap.get(R.id.iv_left_bottom),url3);
        displayImage2(imageMap.get(R.id.iv_right_bottom),url4);
    }

    public void displayImage2(ImageView imageView, String url) {
        // Blank URLs hide the view with GONE; others load with the list display options and make
        // the view visible.
        if (!ViewUtils.isBlank(url)) {
            this.getImageLoader().displayImage(url, imageView, this.getListDisplayOptions());
            ViewUtils.setVisible(imageView);
        } else {
            ViewUtils.setGone(imageView);
        }
    }


    public void waitForLayout(final ViewGroup view) {
        ViewTreeObserver vto = view.getViewTreeObserver();
        // Passes both this activity and the observer to the listener.
        vto.addOnGlobalLayoutListener(new GlobalLayoutListener(this, vto));
    }

    /**
     * Empty hook for subclasses; it receives a width value.
     */
    public void onContentChange(int mWidth) {
    }

    /**
     * Shows a non-cancelable retry dialog for a failed response unless the code equals the E0018
     * string resource. A null translation means the token-timeout dialog was already shown, so
     * nothing more is done. The retry button uses onPositive; the back button appears only when
     * forceBack is true, with BackClickListener2 when onNegative is null.
     */
    public void showErrorDialog(DialogInterface.OnClickListener onPositive, DialogInterface.OnClickListener onNegative, JSONObject json, boolean forceBack) {
        String errMsg = json.optString("errMsg");
        String code = json.optString("stateCode");
        if (!this.getString(R.string.E0018).equals(code)) {
            String message = this.translateErrorMessage(errMsg, code);
            if (message == null) {
                return;
            }
            if (alertDialog == null || !alertDialog.isShowing()) {
                AlertDialog.Builder dialogBuilder = buildTitledDialog(this.getString(R.string.system_tip), message);
                dialogBuilder.setPositiveButton(this.getString(R.string.request_retry), onPositive);
                if (onNegative == null) {
                    onNegative = new BackClickListener2(this);
                }
                if (forceBack) {
                    dialogBuilder.setNegativeButton(this.getString(R.string.request_back), onNegative);
                }
                if (alertDialog == null || !alertDialog.isShowing()) {
                    alertDialog = dialogBuilder.show();
                }
            }
        }
    }

    public void makeBold(TextView view) {
        view.getPaint().setFakeBoldText(true);
    }

    private AlertDialog.Builder buildTitledDialog(String title, String message) {
        // Dialogs built here cannot be dismissed with the back key or an outside touch.
        return new AlertDialog.Builder(this).setTitle(title).setCancelable(false).setMessage(message);
    }

    /**
     * Common builder for the message dialogs. Title and content go into the dialog_commom1 layout
     * rather than the standard title. Missing listeners are replaced by ItemClickListener for the
     * positive and PositionDismissListener for the negative button, both built with code. The
     * negative button is added only when isSingleBtn is false.
     */
    private void showDialog(String title, String content, boolean isSingleBtn,String labelPositive, String labelNegative, int code,
            DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {

        if (alertDialog == null || !alertDialog.isShowing()) {
        	AlertDialog.Builder builder = new AlertDialog.Builder(this);
        	View customView = View.inflate(getApplicationContext(), R.layout.dialog_commom1, null);
        	TextView titleText = (TextView) customView.findViewById(R.id.title);
        	TextView contentText = (TextView) customView.findViewById(R.id.content);
        	titleText.setText(title);
        	contentText.setText(content);
        	builder.setView(customView);
        	if (positive == null) {
                positive = new ItemClickListener(this, code);
            }
        	builder.setPositiveButton(labelPositive, positive);
        	
            if (!isSingleBtn) {
                if (negative == null) {
                    negative = new PositionDismissListener(this, code);
                }
            	builder.setNegativeButton(labelNegative, negative);
            }

            if (alertDialog == null || !alertDialog.isShowing()) {
                alertDialog = builder.show();
                // Positive button color depends on whether a negative label was given: btn_bye for
                // two-button dialogs, gray_dark_bg otherwise.
                if (labelNegative != null) {
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.btn_bye));
                } else {
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.gray_dark_bg));
                }
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.gray_dark_bg));
                // setTextSize with a plain number uses scaled pixels, so 16 follows the user's
                // font size.
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(16);
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(16);
            }
        }
    }

    public int getLoginType() {
        // Returns 0 when no login type was saved.
        return this.prefs.getInt("LOGINTYPE", 0);
    }

    public String getMobileBinding() {
        return this.prefs.getString("MOBILEBINDING", "");
    }

    public String getFirstLaunchFlag(){
        // Empty until markFirstLoaded stores LOADED, in the SPFN_UNCLEAR store that the
        // token-timeout clear does not touch.
        return getSharedPreferences("SPFN_UNCLEAR", Context.MODE_PRIVATE).getString("SPFK_ISFIRST","");
    }

    public void markFirstLoaded(){
        getSharedPreferences("SPFN_UNCLEAR", Context.MODE_PRIVATE).edit().putString("SPFK_ISFIRST","LOADED").commit();
    }

    /**
     * Called by onResponse when checkResponse passes; the request's method string is passed
     * through so one handler can serve several requests.
     */
    public abstract void onSuccess(JSONObject json, String method);

    /**
     * Called by onResponse when state is false, after any toast or re-login dialog from
     * checkResponse.
     */
    public abstract void onFailure(JSONObject json, String method);

}
