/*
 * Screen for requesting a payout of the user's balance to a bank card or other payment account.
 * onCreate wires the inputs and sends two requests whose replies come back through onSuccess by
 * tag: APPLY_AMOUNT_INFO fills the rule text, the balance and the last-used account, and
 * SHARE_STAR_INFO fills the user name. A pick in PaymentMethodPopup arrives in onClick as a view
 * tagged "POP" and rewrites bankName, bankKind, the icon, hints and label. The submit branch then
 * sends those with the typed account and amount. bankNames and bankIcons are parallel arrays, so
 * an index chosen in one names the matching entry in the other.
 */
package com.elrorex.component.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrorex.base.BaseActivity;
import com.elrorex.common.widget.AccountInputWatcher;
import com.elrorex.common.widget.ClearButtonWatcher;
import com.elrorex.common.widget.DecimalInputFilter;
import com.elrorex.common.widget.JsonCallback;
import com.elrorex.component.pop.PaymentMethodPopup;
import com.elrorex.constant.ApiConstants;
import com.elrorex.kpm.R;
import com.elrorex.request.ShareStarRequests;
import com.elrorex.utils.ToastUtils;
import com.elrorex.utils.ViewUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShareStarApplyAmountActivity extends BaseActivity implements
        View.OnClickListener, JsonCallback {

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_share_star_apply_amount);
        setBackVisible(true);
        setRightButton(true, getString(R.string.star_history), 0);
        setHeadColor(R.color.share_start_red);
        setHeadTitle(getString(R.string.star_apply_amount));

        ruleView = (TextView) findView(R.id.tv_rule);
        totalView = (TextView) findView(R.id.tv_total);
        canApplyView = (TextView) findView(R.id.tv_total_can);
        bankNameInput = (EditText) findView(R.id.tv_bank_name);
        amountInput = (EditText) findView(R.id.et_apply_amount);
        accountLabel = (TextView) findView(R.id.tv_bank_account);
        accountInput = (EditText) findView(R.id.et_bank_account);
        bankIcon = (ImageView) findView(R.id.iv_bank_icon);
        nameView = (TextView) findView(R.id.tv_apply_name);

        accountInput.addTextChangedListener(new ClearButtonWatcher(findView(R.id.ib_bank_name), accountInput));
        amountInput.addTextChangedListener(new ClearButtonWatcher(findView(R.id.ib_apply_amount), amountInput));
        amountInput.setFilters(new InputFilter[]{new DecimalInputFilter()});
        // The order must match bankIcons entry for entry, because the popup, the id-as-index
        // lookups in onClick and the name search in onSuccess all rely on index i meaning the same
        // bank in both arrays. The last slot (bank_more here, bank_other in bankIcons) is the
        // free-text entry.
        bankNames = new String[]{getString(R.string.bank_beijing), getString(R.string.bank_gongshang), getString(R.string.bank_guangda), getString(R.string.bank_guangfa), getString(R.string.bank_jianshe), getString(R.string.bank_jiaotong),
                getString(R.string.bank_minsheng), getString(R.string.bank_nongshang), getString(R.string.bank_nongye), getString(R.string.bank_pufa), getString(R.string.bank_shanghai), getString(R.string.bank_xingye),
                getString(R.string.bank_zhaoshang), getString(R.string.bank_zhongguo), getString(R.string.bank_zhonguoyouzheng), getString(R.string.bank_zhongxin), getString(R.string.bank_more)
        };
        // Both requests go out together and may answer in either order; each reply is routed by
        // its tag in onSuccess, and either one clears the loading state.
        ShareStarRequests.requestAccountVerify(this, ApiConstants.APPLY_AMOUNT_INFO);
        ShareStarRequests.requestAccountInfo(this, ApiConstants.SHARE_STAR_INFO);
    }

    private TextView totalView;
    private TextView canApplyView;
    private TextView ruleView;

    EditText bankNameInput;
    private EditText accountInput;
    private ImageView bankIcon;
    private TextView accountLabel;
    private EditText amountInput;
    private TextView nameView;
    private String userName;
    /**
     * Null until the first payment-method pick; after that it is replaced on every pick, so the
     * account field carries one watcher built from the current label text.
     */
    private AccountInputWatcher accountWatcher;


    public int[] bankIcons = {
            R.drawable.bank_beijing, R.drawable.bank_gongshang, R.drawable.bank_guangda, R.drawable.bank_guangfa, R.drawable.bank_jianshe, R.drawable.bank_jiaotong,
            R.drawable.bank_minsheng, R.drawable.bank_nongshang, R.drawable.bank_nongye, R.drawable.bank_pufa, R.drawable.bank_shanghai, R.drawable.bank_xingye,
            R.drawable.bank_zhaoshang, R.drawable.bank_zhongguo, R.drawable.bank_zhonguoyouzheng, R.drawable.bank_zhongxin, R.drawable.bank_other
    };

    /**
     * Filled in onCreate rather than at declaration, because getString needs the activity's
     * resources, which are not available while fields are initialised.
     */
    public String[] bankNames;


    @Override
    public void onSuccess(JSONObject json, String tag) {
        try {
            if (tag.equals(ApiConstants.APPLY_AMOUNT_INFO)) {
                JSONObject result = json.getJSONObject("result");
                JSONArray array = result.getJSONArray("applyRule");
                StringBuilder builder = new StringBuilder();
                // Each applyRule entry contributes its "rule" string plus a newline, so the text
                // keeps a trailing newline after the last rule; an empty array gives empty rule
                // text.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    builder.append(object.getString("rule")).append("\n");
                }
                ViewUtils.setTextValue(ruleView, builder.toString());

                // If any of these four keys is missing, getString throws and the catch skips
                // everything below, leaving the balance text, the account fields and the icon
                // untouched.
                balance = result.getString("currencyBalance");
                bankKind = result.getString("lastBankKind");
                bankName = result.getString("lastBankName");
                bankAccount = result.getString("lastBankAccount");

                // 剩余星币数
                String totalText = String.format(getString(R.string.dqzje), balance);
                // Only the balance digits are styled red. For example, if balance is "250", the
                // span runs from totalText.indexOf("250") to that index plus 3; indexOf takes the
                // first occurrence in the formatted text.
                setStyledText(totalView, totalText, totalText.indexOf(balance), totalText.indexOf(balance) + balance.length(),
                        false, false, 1.0f, true, Color.RED);
                bankNameInput.setText(bankName);
                accountInput.setText(bankAccount);
                // The zhifubao account is matched by its display name and uses a drawable that is
                // outside the two arrays.
                if (getString(R.string.zhifubao).equals(bankName)) {
                    bankIcon.setImageBitmap(getBitmap(R.drawable.zhifubao));
                    ViewUtils.setVisible(bankIcon);
                } else {
                    // Trace: for a name equal to bankNames[3], entries 0–2 each set the last icon,
                    // then bankIcons[3] replaces it and the loop stops. A name matching nothing,
                    // including an empty one, ends on bankIcons[16], the generic icon.
                    for (int i = 0; i < bankNames.length; i++) {
                        if (bankNames[i].equals(bankName)) {
                            bankIcon.setImageBitmap(getBitmap(bankIcons[i]));
                            ViewUtils.setVisible(bankIcon);
                            break;
                        } else {
                            bankIcon.setImageBitmap(getBitmap(bankIcons[bankIcons.length - 1]));
                            ViewUtils.setVisible(bankIcon);
                        }
                    }

                }

            } else if (tag.equals(ApiConstants.SHARE_STAR_INFO)) {
                JSONObject result = json.getJSONObject("result");
                userName = result.getString("userName");
                nameView.setText(userName);

            } else if (tag.equals(ApiConstants.APPLY_AMOUNT_SUBMIT)) {
                // optJSONObject returns null when "result" is absent; the message is then empty
                // and the toast and navigation still run.
                JSONObject result = json.optJSONObject("result");

                String msg = result == null ? "" : result.optString("applyResult");
                // The toast text is a fixed string; the history screen opens before this activity
                // is finished.
                ToastUtils.show(this, getString(R.string.submit_success));
                openActivityPlain(ShareStarAmountHistoryActivity.class);
                finishActivity(getClass());
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Runs for every tag, including after a parse exception, so the loading state is
            // cleared whatever happened above.
            dismissLoading();
        }
    }

    @Override
    public void onFailure(JSONObject json, String tag) {
        // Only a failed apply-info load shows an error dialog; a failed SHARE_STAR_INFO or submit
        // call only clears the loading state.
        if (tag.equals(ApiConstants.APPLY_AMOUNT_INFO)) {
            showErrorDialog(new ApplyAmountDialogListener(this), null, json, true);
        }
        dismissLoading();
    }

    private String balance;
    /**
     * bankKind and bankName are what submit sends. They start as the last-used account from
     * APPLY_AMOUNT_INFO and are overwritten by each popup pick.
     */
    String bankKind;
    String bankName;
    private String bankAccount;
    /**
     * Created on the first tap of the add icon and reused afterwards, so the popup keeps the same
     * arrays.
     */
    private PaymentMethodPopup bankPopup;

    @Override
    public void onClick(View v) {
        // Popup rows carry the tag "POP" and an id that is either an index into
        // bankIcons/bankNames or one of the two negative codes, which can never collide with an
        // index.
        if ("POP".equals(v.getTag())) {
            // The negative ids select the two non-bank accounts. Their bankKind values "0" and "2"
            // differ from the "1" that every bank entry sends.
            if (v.getId() == -1) {
                // The name is fixed for this choice, so the name field is locked.
                bankNameInput.setEnabled(false);
                bankIcon.setImageBitmap(getBitmap(R.drawable.zhifubao));
                accountInput.setHint(getString(R.string.srzfbzh));
                bankName = getString(R.string.zhifubao);
                bankKind = "0";
                bankNameInput.setText(bankName);
                accountLabel.setText(R.string.zfbzh);
            } else if (v.getId() == -2) {
                bankNameInput.setEnabled(false);
                bankIcon.setImageBitmap(getBitmap(R.drawable.weixin));
                accountInput.setHint(getString(R.string.weixinzh));
                bankName = getString(R.string.weixin);
                bankKind = "2";
                bankNameInput.setText(bankName);
                accountLabel.setText(R.string.wxzh);
            } else if (v.getId() == bankIcons.length - 1) {
                // bankName stays empty until the user types, so a submit without a typed name is
                // stopped by the bank-name check in onClick.
                bankName = "";
                bankKind = "1";
                bankNameInput.setHint(R.string.qsryhmc);
                bankNameInput.setText("");
                bankNameInput.setEnabled(true);
                bankNameInput.requestFocus();
                bankNameInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        bankName = s.toString();
                    }
                });

                bankIcon.setImageBitmap(getBitmap(bankIcons[v.getId()]));
                accountInput.setHint(getString(R.string.sryhzh));
                accountLabel.setText(R.string.yhzh);
            } else {
                // Any other id is a listed bank; its name is taken from the same index in
                // bankNames, and the name field is locked.
                bankNameInput.setEnabled(false);
                bankIcon.setImageBitmap(getBitmap(bankIcons[v.getId()]));
                accountInput.setHint(getString(R.string.sryhzh));
                bankName = bankNames[v.getId()];
                bankKind = "1";
                bankNameInput.setText(bankName);
                accountLabel.setText(R.string.yhzh);
            }
            ViewUtils.setVisible(bankIcon);
            // The old watcher is removed before the new one is added. The new one takes the label
            // text that the branch above just changed, so it has to be rebuilt after every pick.
            accountInput.removeTextChangedListener(accountWatcher);
            accountWatcher = new AccountInputWatcher(accountInput, accountLabel.getText());
            accountInput.addTextChangedListener(accountWatcher);
        } else {

            switch (v.getId()) {
                case R.id.btn_title_right:
                    openActivityPlain(ShareStarAmountHistoryActivity.class);
                    break;
                case R.id.tv_submit: {
                    // The checks run in the order account, amount, bank name. The first that fails
                    // shows its toast and breaks out of the switch without sending.
                    if (accountInput.getText().length() == 0) {
                        cSetFocus(accountInput);
                        ToastUtils.show(this, getString(R.string.message_bank_account_empty));
                        break;
                    }
                    if (amountInput.getText().length() == 0) {
                        cSetFocus(amountInput);
                        ToastUtils.show(this, getString(R.string.message_apply_amount_empty));
                        break;
                    }
                    if (bankName == null || bankName.length() == 0 || bankName.equals("")) {
                        ToastUtils.show(this, getString(R.string.message_bank_empty));
                        break;
                    }
                    // The reply comes back through onSuccess with tag APPLY_AMOUNT_SUBMIT, which
                    // navigates to the history screen.
                    ShareStarRequests.applyShareStar(this, bankKind, accountInput.getText().toString(),
                            bankName, amountInput.getText().toString(), ApiConstants.APPLY_AMOUNT_SUBMIT);
                }
                break;
                case R.id.iv_bank_add_icon: {

                    if (bankPopup == null)
                        bankPopup = new PaymentMethodPopup(this, bankIcons, bankNames);
                    ViewUtils.showPopupAtBottom(bankPopup, getWindow()
                            .getDecorView());
                }
                break;
            }
        }
    }

}
