/*
 * Feeds a list view with e-passport accounts. Each row shows a login line and, when present, a
 * merchant number. A null list counts as empty. Rows are recycled, and the view holder stored in
 * each row's tag saves repeated lookups of its two text views.
 */
package com.sankuai.erp.bind.findaccount;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.epassport.modules.password.model.AccInfo;
import com.sankuai.erp.bind.R;

import java.util.List;

public class AccountAdapter2 extends BaseAdapter {

    /**
     * May be null. Per BaseAdapter, a bound list view shows a new value only after
     * notifyDataSetChanged is called.
     */
    List<AccInfo.Account> accounts;

    public void setAccounts(List<AccInfo.Account> accounts) {
        this.accounts = accounts;
    }

    @Override
    public int getCount() {
        return accounts == null ? 0 : accounts.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this does not check for null. It is only valid for positions below
        // getCount.
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids do not follow an account when the list is
        // replaced or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated only when none is recycled. The holder is created once and kept in
        // the row's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bind_pass_word_account_item, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }

        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        viewHolder.loginText.setText("账号:" + accounts.get(position).getLogin());
        String  part_key  =  accounts.get(position).part_key;
        // A null, empty or "0" part_key shows a blank number, while "123" shows with its label.
        // Setting the blank text is needed, because a recycled row would otherwise keep the
        // previous account's number.
        if(!TextUtils.isEmpty(part_key) && !"0".equals(part_key)){
            viewHolder.numberText.setText("商户编号：" + accounts.get(position).part_key);
        } else {
            viewHolder.numberText.setText("");
        }
        return convertView;
    }

    /**
     * Caches the two text views of one row so getView does not look them up on every bind.
     */
    private class ViewHolder {

        public TextView loginText;
        public TextView numberText;

        public ViewHolder(View view) {
            loginText = view.findViewById(R.id.account_text);
            numberText = view.findViewById(R.id.account_num);
        }

    }
}
