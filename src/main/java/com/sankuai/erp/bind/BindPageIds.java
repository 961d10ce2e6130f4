/*
 * Groups string identifiers per screen of the binding module as nested interfaces, whose fields
 * are implicitly public static final. Most groups hold a pageId, a pageKey, the matching
 * fragment's class name and event keys lettered from D upward. className is computed from the
 * fragment class when the group is initialized, so it follows any rename of that fragment. Screen
 * code looks these up by group name, so keys for one screen stay together.
 */
package com.sankuai.erp.bind;

import com.sankuai.erp.bind.account.AccountManagerFragment;
import com.sankuai.erp.bind.guide.GuideCheckPosFragment;
import com.sankuai.erp.bind.guide.GuideLoginRegisterFragment;
import com.sankuai.erp.bind.guide.GuideNetworkFragment;
import com.sankuai.erp.bind.login.fragments.FirstLoginFragment;
import com.sankuai.erp.bind.logined.LoginedFragment;
import com.sankuai.erp.bind.newlogin.LoginNewAccountFragment;
import com.sankuai.erp.bind.register.RegisterFragment;
import com.sankuai.erp.bind.register.RegisterSuccessFragment;
import com.sankuai.erp.bind.registerinfo.RestaurantInfoFragment;
import com.sankuai.erp.bind.registerinfo.RestaurantManagementModelFragment;
import com.sankuai.erp.bind.registerinfo.RestaurantTypeFragment;
import com.sankuai.erp.bind.welcome.WelcomeFragment;

public class BindPageIds {

    /**
     * Keys for LoginNewAccountFragment, with four event keys from D to G.
     */
    public interface LoginNewAccountPage {
        String pageId = "40739300";
        String pageKey = "c_h4aat6zn";
        /**
         * getCanonicalName yields the dotted fully qualified name, the same form used by every
         * className here.
         */
        String className = LoginNewAccountFragment.class.getCanonicalName();

        String eventKeyD = "b_douvikpl";
        String eventKeyE = "b_65idxfop";
        String eventKeyF = "b_kkzuyxj4";
        String eventKeyG = "b_ohq4z2hq";
    }

    /**
     * Keys for AccountManagerFragment, with event keys D to I.
     */
    public interface AccountManagerPage {
        String pageId = "40739297";
        String pageKey = "c_68g04c09";
        String className = AccountManagerFragment.class.getCanonicalName();

        String eventKeyD = "b_u98qowdq";
        String eventKeyE = "b_dc8ecn6p";
        String eventKeyF = "b_4p0sstib";
        String eventKeyG = "b_k3w7h17v";
        String eventKeyH = "b_346lx7if";
        String eventKeyI = "b_ilbr6nkt";
    }

    /**
     * Keys for LoginedFragment, which has the longest list, D to P.
     */
    public interface LoginedPage {
        String pageId = "40739219";
        String pageKey = "c_busy21eb";
        String className = LoginedFragment.class.getCanonicalName();

        String eventKeyD = "b_368m6n8s";
        String eventKeyE = "b_9djzsmr8";
        String eventKeyF = "b_t86r8i7f";
        String eventKeyG = "b_7fw4smv8";
        String eventKeyH = "b_njy9uidd";
        String eventKeyI = "b_n80ljb9p";
        String eventKeyJ = "b_uyv9owin";
        String eventKeyK = "b_5hjj3cdp";
        String eventKeyL = "b_707eab16";
        String eventKeyM = "b_qc219tz6";
        String eventKeyN = "b_mwfka150";
        String eventKeyO = "b_eco_2vne4513_mc";
        String eventKeyP = "b_eco_u3q0hhny_mc";
    }

    /**
     * Keys for FirstLoginFragment, with event keys D to J.
     */
    public interface FirstLoginPage {
        String pageId = "40739218";
        String pageKey = "c_6954o8ou";
        String className = FirstLoginFragment.class.getCanonicalName();

        String eventKeyD = "b_7c60aqu3";
        String eventKeyE = "b_t6qx8teh";
        String eventKeyF = "b_3woqqv6p";
        String eventKeyG = "b_03x4xn3t";
        String eventKeyH = "b_sgwf27vt";
        String eventKeyI = "b_liqu1sjd";
        String eventKeyJ = "b_s6ukuaez";
    }

    /**
     * Keys for RegisterSuccessFragment, with a single event key.
     */
    public interface RegisterSuccessPage {
        String pageId = "40739216";
        String pageKey = "c_6xb8dqe8";
        String className = RegisterSuccessFragment.class.getCanonicalName();

        String eventKeyD = "b_vg7l9gy5";
    }

    /**
     * Keys for RestaurantManagementModelFragment, with event keys D and E.
     */
    public interface ManagementModelPage {
        String pageId = "40739214";
        String pageKey = "c_819870m6";
        String className = RestaurantManagementModelFragment.class.getCanonicalName();

        String eventKeyD = "b_m6xx7utc";
        String eventKeyE = "b_sfca5ikp";
    }

    /**
     * Keys for RestaurantTypeFragment, with event keys D and E.
     */
    public interface RestaurantTypePage {
        String pageId = "40739212";
        String pageKey = "c_8l2y3vg1";
        String className = RestaurantTypeFragment.class.getCanonicalName();

        String eventKeyD = "b_q9aona7w";
        String eventKeyE = "b_7bk3yavp";
    }

    /**
     * Keys for RestaurantInfoFragment, with event keys D to G.
     */
    public interface RestaurantInfoPage {
        String pageId = "40739100";
        String pageKey = "c_a79jhm2k";
        String className = RestaurantInfoFragment.class.getCanonicalName();

        String eventKeyD = "b_1clqx4pn";
        String eventKeyE = "b_3kpjk204";
        String eventKeyF = "b_4oi4k7nn";
        String eventKeyG = "b_wd9wkfnk";
    }

    /**
     * Keys for RegisterFragment, with event keys D to J.
     */
    public interface RegisterPage {
        String pageId = "40739099";
        String pageKey = "c_elev71e2";
        String className = RegisterFragment.class.getCanonicalName();

        String eventKeyD = "b_uvajo9jb";
        String eventKeyE = "b_6oyde133";
        String eventKeyF = "b_ys0rxc4j";
        String eventKeyG = "b_90okg2hr";
        String eventKeyH = "b_v98pxs1t";
        String eventKeyI = "b_103tdyti";
        String eventKeyJ = "b_xeogpzvj";
    }

    /**
     * Keys for WelcomeFragment, with event keys D to K.
     */
    public interface WelcomePage {
        String pageId = "40739016";
        String pageKey = "c_m5vzl09i";
        String className = WelcomeFragment.class.getCanonicalName();

        String eventKeyD = "b_9bcyzbcw";
        String eventKeyE = "b_glw0vpoo";
        String eventKeyF = "b_2nn56dm9";
        String eventKeyG = "b_2ykkmjxe";
        String eventKeyH = "b_9bbpe53j";
        String eventKeyI = "b_4woqlrrx";
        String eventKeyJ = "b_1fvydtf2";
        String eventKeyK = "b_eco_hrwpy2es_mc";
    }

    /**
     * Keys for GuideLoginRegisterFragment, with event keys D and E.
     */
    public interface GuideLoginRegisterPage{
        String pageId = "41864121";
        String pageKey = "c_eco_8gfyaexr";
        String className = GuideLoginRegisterFragment.class.getCanonicalName();
        String eventKeyD = "b_eco_hltmycct_mc";
        String eventKeyE = "b_eco_qzemo1ap_mc";
    }

    /**
     * Keys for GuideCheckPosFragment: pageId, pageKey and class name, but no event keys.
     */
    public interface GuideCheckPosPage{
        String pageId = "41864115";
        String pageKey = "c_eco_auf4hza5";
        String className = GuideCheckPosFragment.class.getCanonicalName();
    }

    /**
     * Keys for GuideNetworkFragment. It has no pageId, so code reading pageId from a group cannot
     * use this one.
     */
    public interface GuideNetworkPage{
        String pageKey = "c_eco_q9ot48nu";
        /**
         * Holds the same string as pageKey, so either name yields one key.
         */
        String pageKeyAlt = "c_eco_q9ot48nu";
        String className = GuideNetworkFragment.class.getCanonicalName();
    }
}
