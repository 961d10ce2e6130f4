/*
 * Drives a grid of saved accounts in which adapter position 0 is a fixed "log in new account" tile
 * and positions 1..n show the account at list index position−1. The owner hands over the list with
 * setAccounts and moves every bean between normal (1) and delete (2) state with setAccountState.
 * On each bind, an AccountViewHolder reads that bean state to choose between an item click that
 * reports the account and a visible delete icon. Deleting removes the bean from the shared list
 * and switches the current user to a neighbour when the deleted bean was current. It then drops
 * the bean's stored data through BindSettings. Clicks leave through ItemClickListener and
 * DeleteListener.
 */
package com.sankuai.erp.bind.account;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.sankuai.erp.bind.R;
import com.sankuai.erp.bind.bean.AccountManagerBean;
import com.sankuai.erp.bind.log.BindLog;
import com.sankuai.erp.bind.settings.BindSettings;
import com.sankuai.erp.bind.utils.AccountUtil;
import com.sankuai.erp.bind.widget.CircleTransform;
import com.sankuai.erp.platform.util.ToastUtils;

import java.util.List;

public class AccountAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "Bind_AccountAdapter";

    /**
     * View types returned by getItemViewType: only position 0 gets the add tile, every other
     * position an account tile.
     */
    private static final int TYPE_ADD_ITEM = 1;
    private static final int TYPE_ACCOUNT_ITEM = 2;


    // 需要用*遮盖的最小长度
    private static final int MASK_THRESHOLD = 11;

    /**
     * Shown in place of an empty name; the mask constants below build the shortened name and the
     * masked login id.
     */
    private static final String EMPTY_PLACEHOLDER = "--";
    private static final String MASK_TEXT = "****";
    private static final String MASK_CHAR = "*";
    private static final String ELLIPSIS = "...";

    /**
     * Taken from the parent in onCreateViewHolder, so it is set before any bind uses it for Glide,
     * colors, strings and toasts.
     */
    private Context context;
    /**
     * Held by reference as passed to setAccounts, so removals in deleteAccount shrink the caller's
     * list too.
     */
    private List<AccountManagerBean> accounts;
    private ItemClickListener itemClickListener;
    private DeleteListener deleteListener;
    // 当前账号状态，删除多还是正常（1：正常，2：删除）
    private int currentType = 1;

    /**
     * Fired on every delete-icon tap, before the adapter decides whether the account may actually
     * be removed.
     */
    interface DeleteListener {
        void onDelete();
    }

    public AccountAdapter2() {
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_ADD_ITEM;
        } else {
            return TYPE_ACCOUNT_ITEM;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Cached for the holders, which use it later, outside this method.
        this.context = parent.getContext();

        if (viewType == TYPE_ADD_ITEM) {
            View addItemView = LayoutInflater.from(context).inflate(R.layout.bind_account_manager_recycler_add_item, parent, false);
            return new AddViewHolder(addItemView);
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.bind_account_manager_recycler_item, parent, false);
            return new AccountViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The position check keeps an AddViewHolder from binding anywhere but the first slot.
        if (holder instanceof AddViewHolder && position == 0) {
            ((AddViewHolder) holder).bindClick();
        } else if (holder instanceof AccountViewHolder) {
            ((AccountViewHolder) holder).bind(position);
        }

    }

    @Override
    public int getItemCount() {
        // With no list, not even the add tile is shown; otherwise one extra slot precedes the
        // accounts, so 3 accounts give 4 items.
        if (accounts == null) {
            return 0;
        } else {
            return accounts.size() + 1;
        }
    }

    public void setAccounts(List<AccountManagerBean> accounts) {
        this.accounts = accounts;
        // A full refresh, because the whole list reference may change.
        notifyDataSetChanged();
    }

    /**
     * A null or empty list returns early without touching currentType; any other state value is
     * stored in currentType but leaves the beans unchanged.
     */
    public void setAccountState(int state) {
        if (accounts == null || accounts.isEmpty()) {
            return;
        }
        currentType = state;
        for (AccountManagerBean bean : accounts) {
            if (bean != null) {
                if (state == 1 || state == 2) {
                    bean.setState(state);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 删除该位置上的用户信息
     */
    private void deleteAccount(int position, AccountManagerBean account) {
        // Positions are shifted by the add tile, so only 1..size are valid and the bean sits at
        // position−1.
        if (accounts == null || position <= 0 || position > accounts.size()) {
            return;
        }
        BindLog.verbose(TAG, "delete position : " + position);

        accounts.remove(position - 1);
        notifyDataSetChanged();

        /**
         * 判断删除的是否是当前的账号，
         * 如果是，在切换到下一个账号；
         * 如果不是，只需要把列表删除该账号
         */
        if (account != null) {
            // Runs after the removal, so getNextAccount picks from the shortened list.
            checkIfDeleteSelf(position, account);

            // 删除账号
            BindSettings.INSTANCE.deleteUserData(account);
        }
    }

    /**
     * 判断删除的账号是不是当前的账号，
     * 是，切换下一个账号
     * 否，不处理
     */
    private void checkIfDeleteSelf(int position, AccountManagerBean account) {
        if (account == null) {
            return;
        }
        if (account.getStaffTO() == null) {
            return;
        }
        BindLog.verbose(TAG, "checkIfDeleteSelf, position = " + position);
        // Switches only when the deleted bean equals the stored current user and the replacement
        // has a staff record; otherwise the current user stays as it was.
        AccountManagerBean currentAccount = BindSettings.INSTANCE.getCurrentUser();
        if (currentAccount.getStaffTO() != null) {
            // 当前账号不为空，且可以找到下一个账号，删除该账号
            if (currentAccount.equals(account) && position >= 1 && accounts.size() >= 1) {
                AccountManagerBean nextAccount = getNextAccount(position);

                if (nextAccount.getStaffTO() != null) {
                    BindSettings.INSTANCE.setCurrentUser(nextAccount);
                }

            }

        }
    }


    /**
     * Called after the removal, so index position−1 now holds the account that followed the
     * deleted one; if the deleted one was last, position−2 gives the one before it. Example: with
     * 3 accounts, deleting at position 3 leaves size 2, and 3 > 2 selects index 1; deleting at
     * position 2 selects index 1, the former third account. An index failure is logged, and the
     * AccountManagerBean created up front is returned instead.
     */
    private AccountManagerBean getNextAccount(int position) {
        // 默认下次登录的人员是被删除人员后面的，没有则是前面的
        BindLog.verbose(TAG, "getNextAccount");
        AccountManagerBean nextAccountManagerBean = new AccountManagerBean();
        try {
            nextAccountManagerBean = position <= accounts.size() ? accounts.get(position - 1) : accounts.get(position - 2);
        } catch (Exception e) {
            BindLog.verbose(TAG, e);
        }
        BindLog.verbose(TAG, "nextAccount");
        return nextAccountManagerBean;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * 添加新账号
     */
    class AddViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout loginNewItem;

        public AddViewHolder(View itemView) {
            super(itemView);
            loginNewItem = itemView.findViewById(R.id.ll_account_login_new_item);
        }

        /**
         * Checks itemClickListener at click time, so a listener set after binding still receives
         * the click.
         */
        public void bindClick() {
            loginNewItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BindLog.verbose(TAG, "登陆新账号");
                    if (itemClickListener != null) {
                        itemClickListener.onLoginNewClick();
                    }
                }
            });
        }
    }


    /**
     * 员工item
     */
    class AccountViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout itemLayout;
        private ImageView photoView;
        private ImageView deleteView;
        private TextView nameView;
        private TextView idView;

        public AccountViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.ll_account_item);
            photoView = itemView.findViewById(R.id.iv_account_staff_photo);
            deleteView = itemView.findViewById(R.id.iv_account_staff_delete);
            nameView = itemView.findViewById(R.id.tv_account_staff_name);
            idView = itemView.findViewById(R.id.tv_account_staff_id);
        }

        public void bind(final int position) {
            // Positions outside 1..size and null beans are skipped, leaving the recycled view as
            // it was.
            if (accounts == null || position > accounts.size() || position <= 0) {
                return;
            }
            final AccountManagerBean account = accounts.get(position - 1);
            if (account == null) {
                return;
            }
            BindLog.verbose(TAG, account.toString());
            // Reads name and login id from the bean's staff record, which must be present here.
            String name = account.getStaffTO().getName();
            String id = String.valueOf(account.getStaffTO().getBizAcctLogin());

            boolean isAdmin = AccountUtil.isSuperAdmin(account);
            // 设置头像（管理员头像/男头像/女头像）
            int placeholderId;
            // Super admins get the admin avatar and the fixed admin label in place of their own
            // name.
            if (isAdmin) {
                // 如果是管理员
                placeholderId = R.mipmap.bind_admin_logo_placeholder;
                name = "管理员";
            } else {
                // A non-admin with no poiId, no name and no role name also gets the admin avatar;
                // otherwise gender 1 picks the male placeholder and any other value the female
                // one.
                if (account.getStaffTO().getPoiId() == null
                        && TextUtils.isEmpty(account.getStaffTO().getName())
                        && TextUtils.isEmpty(account.getStaffTO().getRoleName())) {
                    placeholderId = R.mipmap.bind_admin_logo_placeholder;
                } else {
                    if (account.getStaffTO().getGender() == 1) {
                        placeholderId = R.mipmap.bind_ic_login_male_placeholder;
                    } else {
                        placeholderId = R.mipmap.bind_ic_login_female_placeholder;
                    }
                }
            }
            // The placeholder resource, drawn in the same bordered circle, is loaded as the
            // thumbnail, so it shows until the avatar arrives.
            final DrawableRequestBuilder<Integer> errorRes = Glide.with(context)
                    .load(Integer.valueOf(placeholderId))
                    .transform(new BitmapTransformation[]{new CircleTransform(context, 2.0F, ContextCompat.getColor(context, R.color.widgetDivideLineColor))});
            Glide.with(context).load(account.getStaffTO().getAvatar())
                    .dontAnimate()
                    .placeholder(placeholderId)
                    .transform(new BitmapTransformation[]{new CircleTransform(context, 2.0F, ContextCompat.getColor(context, R.color.widgetDivideLineColor))})
                    .thumbnail(errorRes)
                    .into(photoView);

            // 设置id与name（超过6个用省略号替代；加*遮盖手机号码）
            if (TextUtils.isEmpty(name)) {
                name = EMPTY_PLACEHOLDER;
            }
            // Names over 6 characters are shortened by maskName; an 8-character name becomes 3
            // characters, "..." and 2 characters.
            if (name.length() > 6) {
                name = maskName(name);
            }
            // id comes from String.valueOf, so it is never null; maskId only changes ids of 11 or
            // more characters.
            if (!TextUtils.isEmpty(id)) {
                id = maskId(id);
            }
            nameView.setText(name);
            idView.setText(String.valueOf(id));

            // State 1 hides the delete icon and makes the tile selectable. State 2 shows the icon,
            // with a disabled look for admins, and drops the tile click. Other values change
            // neither, so a recycled view keeps its previous setup.
            if (account.getState() == 1) {
                deleteView.setVisibility(View.INVISIBLE);
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BindLog.verbose(TAG, "点击Item");
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(account, position);
                        }
                    }
                });
            } else if (account.getState() == 2) {
                deleteView.setImageResource(isAdmin ? R.mipmap.bind_ic_account_delete_disable : R.mipmap.bind_ic_account_delete);
                deleteView.setVisibility(View.VISIBLE);
                itemLayout.setOnClickListener(null);
            }

            // Set in every state, but the icon is only visible in state 2.
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BindLog.verbose(TAG, "delete this item");
                    // Reported even when the deletion below is refused.
                    if (deleteListener != null) {
                        deleteListener.onDelete();
                    }
                    // The last remaining account and super admins are never removed; each refusal
                    // shows its own toast.
                    if (accounts.size() > 1 && !AccountUtil.isSuperAdmin(account)) {
                        deleteAccount(position, account);
                    } else {
                        if (AccountUtil.isSuperAdmin(account)) {
                            ToastUtils.show(context.getString(R.string.bind_account_delete_toast_admin));
                        } else {
                            ToastUtils.show(context.getString(R.string.bind_account_delete_toast));
                        }
                    }
                }
            });
        }

        /**
         * 显示名字时,只展示前三个与最后两个字符；
         * 其余的用省略号替代；
         */
        private String maskName(String name) {
            // Relies on bind passing only names longer than 6; "ABCDEFGH" goes through replace(3,
            // 6, "...") and becomes "ABC...GH".
            StringBuilder nameBuilder = new StringBuilder(name);
            nameBuilder.replace(3, name.length() - 2, ELLIPSIS);
            name = nameBuilder.toString();
            return name;
        }

        /**
         * 当手机号码不少于11位的时候，保留前三位与后四位，中间的字符换成*
         */
        private String maskId(String id) {
            if (id.length() < MASK_THRESHOLD) {
                return id;
            }
            // The mask has one star per hidden character: 4 for 11 characters, plus one for each
            // character beyond, so the result keeps the input length. "12345678901" goes through
            // replace(3, 7, "****") and becomes "123****8901"; a 13-character id gets 6 stars over
            // indices 3..8.
            StringBuilder idBuilder = new StringBuilder(id);
            StringBuilder maskBuilder = new StringBuilder(MASK_TEXT);
            for (int i = MASK_THRESHOLD; i < id.length(); i++) {
                maskBuilder.append(MASK_CHAR);
            }
            idBuilder.replace(3, id.length() - 4, maskBuilder.toString());
            id = idBuilder.toString();
            return id;
        }

    }

    /**
     * Implemented by the owning screen; onItemClick receives the adapter position, which is one
     * more than the list index.
     */
    public interface ItemClickListener {
        // 点击Item
        void onItemClick(AccountManagerBean bean, int position);

        // 点击添加新账号
        void onLoginNewClick();
    }
}
